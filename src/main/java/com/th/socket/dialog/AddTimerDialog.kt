/*
 * Shows a full-width dialog pinned to the bottom of the screen with three rows: switch on (type
 * 1), switch off (type 2) and cancel. onCreateView drops the title bar and inflates the binding.
 * onViewCreated then fills the list and attaches the adapter, and onStart places and sizes the
 * window. Tapping a row reports that row's type through callback unless the row is cancel, then
 * closes the dialog. show and dismiss are guarded so that they do nothing when the fragment's
 * state does not allow them.
 */
package com.th.socket.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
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
import com.th.socket.databinding.ItemCountdownSwitchBinding

class AddTimerDialog : DialogFragment() {

    /**
     * Receives the chosen type, 1 or 2; if it is left null, taps only close the dialog.
     */
    var callback: ((Int) -> Unit)? = null
    /**
     * Assigned in onCreateView, so initView must run after it; calling initView from onViewCreated
     * keeps that order.
     */
    lateinit var binding: DialogAddTimerBinding

    private val contents = mutableListOf<CommonTimeItem>()

    /**
     * Skips the show when the dialog is already added or resumed, or when the manager has saved
     * its state, because committing a show after state is saved throws.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    private fun initView() {
        // Clearing first keeps exactly three entries if the view is recreated and initView runs
        // again.
        contents.clear()
        contents.add(CommonTimeItem(1, R.string.switch_on.resToString()))
        contents.add(CommonTimeItem(2, R.string.switch_off.resToString()))
        // type -1 marks the cancel entry, which only closes the dialog
        contents.add(CommonTimeItem(-1, R.string.cancel.resToString()))
        binding.apply {
            list.layoutManager = LinearLayoutManager(requireContext())
            list.addItemDecoration(
                RecycleViewLineDivider(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    R.drawable.divider_countdown
                )
            )
            list.adapter =
                object : CommonAdapter<CommonTimeItem, ItemCountdownSwitchBinding>(
                    requireContext(),
                    contents
                ) {
                    override fun getViewBinding(
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemCountdownSwitchBinding {
                        return ItemCountdownSwitchBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )
                    }

                    override fun convert(
                        v: ItemCountdownSwitchBinding,
                        t: CommonTimeItem,
                        position: Int
                    ) {
                        v.label.text = t.content
                        v.label.setTextColor(R.color.color_4E4E4E.resToColor())
                        v.contentLayout.clickNoRepeat {
                            // Here contents[position] and t are the same entry; for example,
                            // tapping the second row passes 2 to callback and then dismisses.
                            val item = contents[position]
                            if (item.type != -1) {
                                callback?.invoke(item.type)
                            }
                            dismiss()
                        }
                    }
                }
        }
    }


    /**
     * Only dismisses while added and resumed; a call in any other state is dropped without effect.
     */
    override fun dismiss() {
        if (isAdded && isResumed) super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog's content view is set, so it is
        // done at view creation.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogAddTimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window changes are made in onStart because the dialog's window exists by then; bottom
        // gravity with MATCH_PARENT width spreads the dialog along the lower edge.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.bg_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
