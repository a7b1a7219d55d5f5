/*
 * Shows a loading dialog that the user cannot close and whose progress view only moves forward.
 * show and dismiss are guarded by fragment state, and the window is centered at full width.
 * updateProgress keeps the highest value seen in mProgressCnt, and resetProgressValue lowers it to
 * start a new run.
 */
package com.th.hc.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.hc.R
import com.th.hc.databinding.HcDialogLoadingTipBinding

class LoadingTipDialog : BaseDialogFragment() {
    companion object {
        private const val TAG = "LoadingPicDialog"
    }

    private lateinit var mBinding: HcDialogLoadingTipBinding
    /**
     * Starts at 100, so until resetProgressValue runs, only values above 100 reach the view.
     */
    private var mProgressCnt = 100


    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added or resumed, or when the manager has
        // saved its state, because committing then throws an IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    private fun initView() {
    }


    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    fun isShowing(): Boolean {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            return true
        }
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mBinding = HcDialogLoadingTipBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        mBinding.tvTip.text = ""
        dialog.setCanceledOnTouchOutside(false)
        // Consuming the back key, together with no cancel on outside touch, leaves dismiss as the
        // only way to close the dialog.
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent -> if (keyCode == KeyEvent.KEYCODE_BACK) true else false }
        dialog.setOnShowListener {
        }

        val window = dialog.window
        val lp = window?.attributes

        if (lp != null) {
            lp.gravity = Gravity.CENTER
        }

        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        window?.attributes = lp

        initView()

        return dialog
    }

    fun resetProgressValue() {
        mProgressCnt = 10
    }

    // 只有进度增加时才更新
    fun updateProgress(progressCnt: Int) {
        // Only strictly larger values pass: after a reset to 10, 20 is shown, then 15 is ignored.
        // mBinding is set only in onCreateDialog, so this must run after the dialog is created.
        if (progressCnt > mProgressCnt) {
            mProgressCnt = progressCnt
            mBinding.loadingView.updateProgress(progressCnt)
        }
    }

}
