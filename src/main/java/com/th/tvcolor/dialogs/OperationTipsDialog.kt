/*
 * Shows a centered operation tip with one OK button and runs a caller-supplied action when OK is
 * pressed. Callers set the action with bindOkClick before showing. Both show and dismiss are
 * guarded, so repeated or early calls do nothing. The back key is consumed, but a touch outside
 * closes the dialog without running the action.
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
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorDialogOperationTipsBinding

internal class OperationTipsDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "RecommendDialog"
    }

    private lateinit var mBinding: TvcolorDialogOperationTipsBinding

    /**
     * Action run on OK; it defaults to doing nothing, so OK still just closes the dialog if
     * bindOkClick was never called.
     */
    private var mOkClick: () -> Unit = {}

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added or resumed, or after the manager has
        // saved its state, where committing the fragment transaction would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    private fun initView() {
        mBinding.tvcolorTvOk.clickNoRepeat {
            mOkClick.invoke()
            dismiss()
        }
    }

    fun bindOkClick(okClick: () -> Unit) {
        mOkClick = okClick
    }

    override fun dismiss() {
        // Ignored unless the fragment is added and resumed, so a second tap or a call before
        // display does nothing.
        if (!isAdded || !isResumed) return
        super.dismiss()
    }

    fun isShowing() = dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = TvcolorDialogOperationTipsBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        // Returning true for the back key consumes it, so back never closes the dialog; other keys
        // pass through.
        dialog.setOnKeyListener { _, keyCode, _ ->
             keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.setOnShowListener {
        }
        val window: Window? = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        initView()
        return dialog
    }

}
