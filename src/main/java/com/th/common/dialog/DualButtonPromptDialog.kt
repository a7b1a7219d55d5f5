/*
 * Shows a centered confirmation dialog with two buttons. The got-it button only dismisses, while
 * the sure button runs a caller-supplied callback and then dismisses. Each show overload stores
 * the texts and callback in fields before showing. onCreateDialog inflates the layout and initView
 * copies the fields into it, so values must be set before show. Fields keep their values between
 * shows on the same instance, and an empty field leaves the layout's own text.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogDualButtonPromptBinding
import com.th.common.ext.clickNoRepeat

class DualButtonPromptDialog : BaseDialogFragment() {
    companion object {
        private final val TAG = "DualButtonPromptDialog"
    }
    private lateinit var mBinding: DialogDualButtonPromptBinding
    /**
     * An empty string means the layout's default text is kept.
     */
    private var mTitleText = ""
    private var mSureBtnText = ""
    private var mTipContent = ""
    /**
     * Defaults to a no-op, so the sure button only dismisses if no callback was given.
     */
    private var mSureClick: () -> Unit = {}

    /**
     * Returns without showing if already added or resumed, or if state is saved, avoiding
     * IllegalStateException.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || isResumed || manager.isStateSaved) {
            return
        }
        super.show(manager, tag)
    }

    /**
     * Sets only content and callback. The title and button text keep earlier values, which are
     * empty on a new instance.
     */
    fun show(manager: FragmentManager, tipContent: String, sureClick: () -> Unit) {
        mSureClick = sureClick
        mTipContent = tipContent
        show(manager, TAG)
    }
    fun show(manager: FragmentManager, titleText: String,  tipContent: String, sureClick: () -> Unit) {
        mSureClick = sureClick
        mTitleText = titleText
        mTipContent = tipContent
        show(manager, TAG)
    }
    fun show(manager: FragmentManager, titleText: String,  tipContent: String, sureBtnText: String, sureClick: () -> Unit) {
        mSureClick = sureClick
        mTitleText = titleText
        mTipContent = tipContent
        mSureBtnText = sureBtnText
        show(manager, TAG)
    }

    /**
     * Runs once inside onCreateDialog, so later changes to the fields are not shown.
     */
    private fun initView() {
        if (mTitleText.isNotEmpty()) {
            mBinding.tvTitle.text = mTitleText
        }
        if (mTipContent.isNotEmpty()) {
            mBinding.tvTip.text = mTipContent
        }
        if (mSureBtnText.isNotEmpty()) {
            mBinding.tvSure.text = mSureBtnText
        }
        mBinding.tvGotIt.clickNoRepeat {
            dismiss()
        }
        mBinding.tvSure.clickNoRepeat {
            // The callback runs before dismiss, so it still runs when the dismiss guard skips
            // closing.
            mSureClick.invoke()
            dismiss()
        }
    }

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * Returns false when no dialog exists, before onCreateDialog or after it is destroyed.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogDualButtonPromptBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 不需要返回按钮退出时，执行
                true
            } else {
                false // 默认返回 false
            }
        }
        dialog.window?.apply {
            val lp: WindowManager.LayoutParams? = this.attributes
            lp?.gravity = Gravity.CENTER
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the attributes makes the window apply the changed gravity and width.
            this.attributes = lp
        }
        dialog.setOnShowListener {

        }
        // Must follow inflate and setContentView because it writes to mBinding.
        initView()
        return dialog
    }

}
