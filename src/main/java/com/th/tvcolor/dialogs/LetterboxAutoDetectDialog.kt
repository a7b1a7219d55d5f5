/*
 * Lets the user turn letterbox auto detection on or off. The dialog starts from the current value
 * in the protocol's blue bean, where 0 means on and 1 means off. A checkbox changes only a local
 * copy; confirm writes that copy back to the bean and sends it through TVColorCommandUtil, while
 * cancel drops it. The show and dismiss overrides guard against repeated or badly timed fragment
 * transactions, and the back key cannot close the dialog.
 */
package com.th.tvcolor.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorDialogLetterboxAutoDetectBinding
import protocol.MagicProtocol

class LetterboxAutoDetectDialog : BaseDialogFragment() {
    private lateinit var mBinding: TvcolorDialogLetterboxAutoDetectBinding
    private var mLetterboxAutoDetect = 1

    companion object {
        private const val TAG = "LetterboxAutoDetectDialog"
    }

    /**
     * Showing is skipped if the fragment is already added or resumed, or if the manager has saved
     * its state, because committing after state is saved throws an IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    private fun initView() {
        // The checkbox starts checked only when the stored byte is 0; any other value, such as 1,
        // leaves it unchecked.
        mLetterboxAutoDetect = MagicProtocol.getInstance().blueBean.BYTE116.toIntE()
        // 0 means auto detection is on, 1 means it is off
        mBinding.cbEtterboxAutoDetectSet.isChecked = mLetterboxAutoDetect == 0
        // Maps checked to 0 and unchecked to 1, without touching the bean until confirm.
        mBinding.cbEtterboxAutoDetectSet.setOnCheckedChangeListener { _, isChecked ->
            mLetterboxAutoDetect = if(isChecked) {
                0
            } else {
                1
            }
        }

        // The bean is updated before the command is sent, so later reads of BYTE116 see the new
        // value.
        mBinding.tvSure.clickNoRepeat {
            MagicProtocol.getInstance().blueBean.BYTE116 = mLetterboxAutoDetect.toByte()
            TVColorCommandUtil.setIgnoreBlackBorder(mLetterboxAutoDetect.toByte())
            dismiss()
        }

        // Closes without writing, so a changed checkbox has no effect.
        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    /**
     * Dismiss is ignored unless the fragment is both added and resumed.
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    fun isShowing(): Boolean {
        return this.dialog?.isShowing ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = TvcolorDialogLetterboxAutoDetectBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding!!.root)
        dialog.setCanceledOnTouchOutside(false)

        // Returning true for the back keycode consumes it, so back never closes the dialog, and
        // this together with setCanceledOnTouchOutside(false) leaves only the buttons to close it.
        dialog.setOnKeyListener { _, keyCode, _ -> // Intercept the back key
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.setOnShowListener { }
        val window = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        initView()
        return dialog
    }
}
