/*
 * Shows a bottom sheet where the user chooses between two byte states, OPEN (0x01) and CLOSE
 * (0x00). The caller's choice is highlighted first. Tapping an option highlights it, reports the
 * byte to the callback and closes the sheet. show() and dismiss() are guarded so they do nothing
 * when the fragment is in the wrong lifecycle state.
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
import com.th.common.databinding.DialogLoopTaskFinishStateBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.ResourceUtils

class LoopTaskFinishStateDialog : DialogFragment() {

    private lateinit var mBinding: DialogLoopTaskFinishStateBinding

    companion object {
        const val OPEN: Byte = 0x01.toByte()
        const val CLOSE: Byte = 0x00.toByte()
    }

    /**
     * Set by show() before the dialog is created, then read once by initView() from
     * onCreateDialog, so it sets the first highlight.
     */
    private var mSelectType: Byte = CLOSE
    private var mCallback: RequestCallback<Byte>? = null

    private fun initView() {
        // The callback is passed as null here, so the starting selection only updates the views
        // and neither reports nor dismisses.
        selectState(mSelectType, null)

        mBinding.openLayout.clickNoRepeat {
            selectState(OPEN, mCallback)
        }

        mBinding.closeLayout.clickNoRepeat {
            selectState(CLOSE, mCallback)
        }
    }

    /**
     * A value other than OPEN or CLOSE matches neither branch and leaves the icons as laid out,
     * but a non-null callback still receives it. With a null callback a tap only moves the
     * highlight and the sheet stays open.
     */
    private fun selectState(selectState: Byte, callback: RequestCallback<Byte>?) {
        when (selectState) {
            OPEN -> {
                mBinding.selectOpenIcon.visibility = View.VISIBLE
                mBinding.selectCloseIcon.visibility = View.INVISIBLE
                mBinding.openDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
                mBinding.closeDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }

            CLOSE -> {
                mBinding.selectOpenIcon.visibility = View.INVISIBLE
                mBinding.selectCloseIcon.visibility = View.VISIBLE
                mBinding.openDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                mBinding.closeDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
            }
        }
        callback?.apply {
            result(selectState)
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the call when the fragment is already added or resumed, or the manager has saved
        // its state. This avoids a second copy of the sheet and the exception FragmentManager
        // throws for a commit after onSaveInstanceState.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, selectType: Byte, callback: RequestCallback<Byte>?) {
        mSelectType = selectType
        mCallback = callback
        show(manager, LoopTaskFinishStateDialog::class.java.simpleName)
    }

    override fun dismiss() {
        // A dismiss before the fragment is added and resumed is ignored instead of being sent to
        // the fragment manager.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = Dialog(requireContext(), R.style.BottomDialog)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogLoopTaskFinishStateBinding.inflate(layoutInflater)
        mDialog.setContentView(mBinding.root)
        // Tapping outside closes the sheet without calling the callback.
        mDialog.setCanceledOnTouchOutside(true)

        mDialog.window?.apply {
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
        initView()
        return mDialog
    }

}
