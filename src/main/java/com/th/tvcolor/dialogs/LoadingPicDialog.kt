/*
 * Shows a loading dialog whose progress view can only move forward, plus a tip line about the
 * network. It uses the same guarded show and dismiss as the other dialogs, and back presses and
 * outside touches do not close it. updateProgress and updateTip use the binding, so they need
 * onCreateDialog to have run first; otherwise the lateinit binding throws. resetProgressValue lets
 * a new round start again from zero.
 */
package com.th.tvcolor.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorDialogLoadingPicBinding

class LoadingPicDialog : BaseDialogFragment() {
    private lateinit var mBinding: TvcolorDialogLoadingPicBinding
    /**
     * Holds the highest progress passed to the view so far.
     */
    private var mProgressCnt = 0

    companion object {
        private const val TAG = "LoadingPicDialog"
    }

    /**
     * The same guard as the other dialogs: it skips a second add and skips showing once the
     * manager's state is saved.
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

    }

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
        mBinding = TvcolorDialogLoadingPicBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding!!.root)
        dialog.setCanceledOnTouchOutside(false)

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

    /**
     * Clears only the stored value, not the view, so the next positive value is shown.
     */
    fun resetProgressValue() {
        mProgressCnt = 0
    }

    fun updateProgress(progressCnt: Int) {
        // Progress only moves forward: with 30 stored, a call with 20 is ignored and a call with
        // 45 is stored and shown, and a value equal to the stored one is also ignored.
        if(progressCnt > mProgressCnt) {
            mProgressCnt = progressCnt
            mBinding.loadingView.updateProgress(mProgressCnt)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTip(isDetectingSameNet: Boolean) {
        // Passing false shows the not-on-same-LAN tip, and passing true clears the text.
        if (!isDetectingSameNet) {
            mBinding.tvTip.text = getString(R.string.not_on_same_lan_tips)
        } else {
            mBinding.tvTip.text = ""
        }
    }
}
