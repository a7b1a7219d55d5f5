/*
 * Shows a dialog pinned to the bottom of the screen that picks between switching on and switching
 * off, highlights the current choice and only reports it when it is confirmed. Callers set the
 * starting choice through show(manager, isOpen), which maps it to mSelected before the guarded
 * show runs. Tapping a row only moves mSelected and redraws the list. tvConfirm sends mSelected ==
 * 0 to callback and closes the dialog, while tvCancel closes it without reporting. The binding is
 * created in onCreateView, the list is set up in onViewCreated and the window is placed in
 * onStart.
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
import com.th.socket.databinding.DialogCountdownSwitchBinding
import com.th.socket.databinding.ItemCountdownSwitchBinding

class CountdownSwitchDialog : DialogFragment() {

    /**
     * Receives true when the on row is confirmed and false when the off row is confirmed.
     */
    var callback: ((Boolean) -> Unit)? = null
    lateinit var binding: DialogCountdownSwitchBinding

    private val contents = mutableListOf<String>()

    // 0 = switch on, 1 = switch off
    var mSelected = 0


    /**
     * Ignored when the dialog is already added or resumed, or after the manager has saved its
     * state, which would make the commit throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * For example, isOpen false sets mSelected to 1, so the off row starts highlighted; an empty
     * tag is passed to the guarded show.
     */
    fun show(manager: FragmentManager, isOpen: Boolean) {
        mSelected = if (isOpen) 0 else 1
        show(manager, "")
    }

    private fun initView() {
        // Clearing before adding keeps exactly two entries when the view is recreated.
        contents.clear()
        contents.add(R.string.switch_on.resToString())
        contents.add(R.string.switch_off.resToString())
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
                object : CommonAdapter<String, ItemCountdownSwitchBinding>(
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
                        t: String,
                        position: Int
                    ) {
                        v.label.text = t
                        // Only the row whose index equals mSelected gets the highlight colour, so
                        // each redraw also resets the previously selected row.
                        if (mSelected == position) {
                            v.label.setTextColor(R.color.color_10BAEE.resToColor())
                        } else {
                            v.label.setTextColor(R.color.color_4E4E4E.resToColor())
                        }
                        v.contentLayout.clickNoRepeat {
                            // Redraws every row so that both the old and the new selection change
                            // colour; nothing is sent to callback until confirm.
                            mSelected = position
                            notifyDataSetChanged()
                        }
                    }
                }
            tvCancel.clickNoRepeat {
                dismiss()
            }
            tvConfirm.clickNoRepeat {
                // Index 0 is the on row, so a selection of 0 yields true and a selection of 1
                // yields false.
                callback?.invoke(mSelected == 0)
                dismiss()
            }
        }
    }


    override fun dismiss() {
        // Only dismisses while added and resumed; other calls are dropped.
        if (isAdded && isResumed) super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removes the title bar, which has to be done before the dialog's content is set.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogCountdownSwitchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the window exists by then; together these lines anchor the
        // dialog at the bottom at full width over a transparent background.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.bg_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
