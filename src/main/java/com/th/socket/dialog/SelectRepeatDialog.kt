/*
 * Shows a bottom-anchored, full-width list of repeat choices with type codes 0, 1 and 2, plus a
 * cancel row coded -1, and reports the chosen code through callback. The caller passes the current
 * mode to show, which stores it in mMode before the fragment transaction. When the view is
 * created, initView rebuilds the rows and binds them through a CommonAdapter, highlighting the row
 * whose type equals mMode. Tapping any row other than cancel passes its type to callback, and
 * every tap then dismisses the dialog.
 */
package com.th.socket.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.th.common.adapter.CommonAdapter
import com.th.common.adapter.RecycleViewLineDivider
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.common.ext.resToString
import com.th.socket.R
import com.th.socket.bean.CommonTimeItem
import com.th.socket.databinding.DialogAddTimerBinding
import com.th.socket.databinding.ItemRepeatOptionBinding

class SelectRepeatDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: DialogAddTimerBinding
    /**
     * Type code of the row to highlight; it stays 0 unless set through show(manager, mode), so the
     * plain show marks the first row.
     */
    private var mMode = 0
    var callback: ((Int) -> Unit)? = null

    /**
     * The mode is stored first so that initView, which runs later when the view is created, sees
     * it; an empty string is used as the fragment tag.
     */
    fun show(manager: FragmentManager, mode: Int) {
        this.mMode = mode
        show(manager, "")
    }

    /**
     * 重写show，仅在未添加、未恢复且状态未保存时显示
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the transaction when the fragment is already attached or the manager has saved
        // state, since committing after state is saved throws IllegalStateException.
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * 重写dismiss，仅在已添加且已恢复时关闭
     */
    override fun dismiss() {
        if (!this.isAdded || !this.isResumed) return
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before the dialog's content is attached, so it is done here rather than in
        // onStart.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAddTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun onStart() {
        super.onStart()
        // Size and gravity are applied in onStart, once the dialog window is set up; the width
        // fills the screen and the height wraps the rows.
        dialog!!.window!!.run {
            this.attributes?.gravity = Gravity.BOTTOM
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
        }
    }

    private fun initView() {
        // Cleared first so that a recreated view does not append a second set of rows.
        contents.clear()
        contents.add(CommonTimeItem(0, R.string.once.resToString()))
        contents.add(CommonTimeItem(1, R.string.everyday.resToString()))
        contents.add(CommonTimeItem(2, R.string.socket_custom.resToString()))
        contents.add(CommonTimeItem(-1, R.string.cancel.resToString()))
        binding.list.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                RecycleViewLineDivider(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    R.drawable.divider_countdown
                )
            )
            adapter =
                object : CommonAdapter<CommonTimeItem, ItemRepeatOptionBinding>(
                    requireContext(),
                    contents
                ) {
                    @SuppressLint("SetTextI18n")
                    // 数据绑定
                    override fun convert(
                        v: ItemRepeatOptionBinding,
                        t: CommonTimeItem,
                        position: Int
                    ) {
                        v.run {
                            text.text = t.content
                            // With mMode 1, only the everyday row shows the tick and the highlight
                            // colour; a mode that matches no type leaves every row grey.
                            if (mMode == t.type) {
                                ivSelect.visibility = View.VISIBLE
                                text.setTextColor(R.color.color_10BAEE.resToColor())
                            } else {
                                ivSelect.visibility = View.GONE
                                text.setTextColor(R.color.color_4E4E4E.resToColor())
                            }
                            contentLayout.clickNoRepeat {
                                val contentItem = contents[position]
                                // 除取消按钮之外的其他按钮都当成是确认选择
                                if (contentItem.type != -1) {
                                    callback?.invoke(contentItem.type)
                                }
                                dismiss()
                            }
                        }
                    }

                    // ViewBinding
                    override fun getViewBinding(
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemRepeatOptionBinding {
                        return ItemRepeatOptionBinding.inflate(layoutInflater, parent, false)
                    }
                }
        }
    }

    /**
     * Initialised at construction even though it is declared last, so initView can use it.
     */
    private val contents: MutableList<CommonTimeItem> = mutableListOf()
}
