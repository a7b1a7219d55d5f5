/*
 * A bottom-anchored, full-width dialog that lets the user pick one of three byte-coded modes and
 * report the choice through a callback. The caller's show(manager, selectType, callback) stores
 * the starting selection and the callback, then shows the fragment. onCreateDialog inflates the
 * binding, places the window, and calls initView, which draws the starting highlight and wires the
 * clicks. Each option tap runs selectState, which redraws the highlight and updates mSelectType.
 * Confirm then reports that value and closes the dialog. The selection must be stored before
 * showing, because initView reads it when the dialog is built.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.databinding.DialogOutageMemoryBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.ResourceUtils

class OutageMemoryDialog : DialogFragment() {

    companion object {
        /**
         * Byte codes shared with the caller, both for the starting selection and for the value
         * reported on confirm.
         */
        const val OUTAGE_CLOSE: Byte = 0x00
        const val OUTAGE_OPEN: Byte = 0x01
        const val OUTAGE_MEMORY: Byte = 0x02
    }

    private lateinit var mBinding: DialogOutageMemoryBinding
    /**
     * The current choice. It defaults to close and is overwritten by show and by every option tap.
     */
    private var mSelectType = OUTAGE_CLOSE
    private var mCallback: RequestCallback<Byte>? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped while the fragment is already added or resumed, so repeated calls do
        // not stack dialogs. It is also skipped once the manager has saved its state, where
        // committing the show transaction would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager, selectType: Byte, callback: RequestCallback<Byte>?
    ) {
        // These fields are assigned before showing because onCreateDialog, through initView, reads
        // them when it builds the view.
        mSelectType = selectType
        mCallback = callback
        show(manager, OutageMemoryDialog::class.java.simpleName)
    }

    private fun initView() {
        // Draws the starting selection before any taps.
        selectState(mSelectType, null)
        mBinding.openLayout.clickNoRepeat {
            selectState(OUTAGE_OPEN, mCallback)
        }
        mBinding.closeLayout.clickNoRepeat {
            selectState(OUTAGE_CLOSE, mCallback)
        }
        mBinding.memoryLayout.clickNoRepeat {
            selectState(OUTAGE_MEMORY, mCallback)
        }
        mBinding.cancel.clickNoRepeat {
            dismiss()
        }
        mBinding.confirm.clickNoRepeat {
            // With no callback, confirm neither reports a value nor dismisses the dialog.
            mCallback?.let {
                it.result(mSelectType)
                dismiss()
            }
        }
    }

    private fun selectState(state: Byte, callback: RequestCallback<Byte>?) {
        // Exactly one tick icon is shown and its label gets the highlight color, while the other
        // two labels get the neutral color. A byte matching none of the three codes, such as 0x03,
        // leaves the views as they were but is still stored below.
        if (state == OUTAGE_OPEN) {
            mBinding.selectOpenIcon.visibility = View.VISIBLE
            mBinding.selectCloseIcon.visibility = View.INVISIBLE
            mBinding.selectMemoryIcon.visibility = View.INVISIBLE
            mBinding.openDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
            mBinding.closeDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.memoryDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        } else if (state == OUTAGE_CLOSE) {
            mBinding.selectOpenIcon.visibility = View.INVISIBLE
            mBinding.selectCloseIcon.visibility = View.VISIBLE
            mBinding.selectMemoryIcon.visibility = View.INVISIBLE
            mBinding.openDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.closeDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
            mBinding.memoryDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        } else if (state == OUTAGE_MEMORY) {
            mBinding.selectOpenIcon.visibility = View.INVISIBLE
            mBinding.selectCloseIcon.visibility = View.INVISIBLE
            mBinding.selectMemoryIcon.visibility = View.VISIBLE
            mBinding.openDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.closeDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.memoryDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
        }
        mSelectType = state
    }

    override fun dismiss() {
        // Closing is ignored unless the fragment is both added and resumed.
        if (!isAdded || !isResumed) {
            return
        }
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here rather than in onCreateView, so initView must run after
        // this inflation.
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogOutageMemoryBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val lp = window?.attributes
        // Anchors the window to the bottom edge and stretches it across the full screen width.
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        initView()
        return dialog
    }
}
