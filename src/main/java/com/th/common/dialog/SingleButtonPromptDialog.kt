/*
 * Shows a centred, full-width prompt with a title, a tip and a single button that closes it. The
 * two-argument-plus-manager show stores the texts before showing, and initView copies them into
 * the layout once onCreateDialog has inflated it. Back presses and outside touches do not close
 * it, so only the button dismisses. The show and dismiss overrides turn calls made in the wrong
 * fragment state into no-ops.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogSingleButtonPromptBinding
import com.th.common.ext.clickNoRepeat

class SingleButtonPromptDialog : BaseDialogFragment() {

    /**
     * Empty means keep whatever text the layout already has; see initView.
     */
    private var mTitleText = ""

    private var mTipContent = ""

    private lateinit var mBinding: DialogSingleButtonPromptBinding

    private fun initView() {
        if (mTitleText.isNotEmpty()) {
            mBinding.tvTitle.text = mTitleText
        }

        if (mTipContent.isNotEmpty()) {
            mBinding.tvTip.text = mTipContent
        }

        mBinding.tvGotIt.clickNoRepeat {
            dismiss()
        }
    }

    fun show(
        manager: FragmentManager,
        titleText: String,
        tipContent: String
    ) {
        mTitleText = titleText
        mTipContent = tipContent
        // Uses the class TAG, unlike the plain show(manager, tag) override, which takes any tag.
        show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        //only dismiss when added and resumed
        if (this.isAdded && this.isResumed) {
            super.dismiss()
        }
    }

    fun isShowing(): Boolean {
        // False before the dialog exists or after it is gone, because dialog is null then.
        return this.dialog?.isShowing ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mBinding = DialogSingleButtonPromptBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)

        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnKeyListener { dialog, keyCode, _ ->
            //拦截返回键事件
            keyCode == KeyEvent.KEYCODE_BACK
        }

        dialog.setOnShowListener {

        }

        dialog.window?.let { window ->
            window.attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Assigning the attributes back makes the window apply the gravity and width changed
            // in place above.
            window.attributes = window.attributes
        }

        // Must follow the inflate above, because mBinding is lateinit.
        initView()

        return dialog
    }

    companion object {

        private const val TAG = "SingleButtonPromptDialog"
    }
}
