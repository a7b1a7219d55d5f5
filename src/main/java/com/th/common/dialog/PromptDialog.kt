/*
 * Shows a centred, full-width prompt with a title, a tip and two buttons, and runs the caller's
 * confirm or cancel lambda before closing. Each show overload stores its texts and lambdas in
 * fields, then calls the guarded show(manager, tag). onCreateDialog then inflates the binding,
 * shapes the window and calls initView, which copies the fields into the views. Fields are never
 * reset, so an overload that omits a text keeps whatever an earlier call on the same instance set.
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
import com.th.common.databinding.DialogPromptBinding
import com.th.common.ext.clickNoRepeat

class PromptDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "DialogPromptBinding"
    }

    private lateinit var mBinding: DialogPromptBinding

    /**
     * An empty value means keep the layout's own text, because initView only writes non-empty
     * values.
     */
    private var mTitleText = ""
    private var mTipContent = ""
    private var mBtnText1 = ""
    private var mBtnText2 = ""
    private var mSureClick: () -> Unit = {}
    private var mCancelClick: () -> Unit = {}

    /**
     * Returns silently when the dialog is already added or the manager has saved its state, since
     * committing then would throw. Lambdas stored by the caller stay in place either way.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || isResumed) return
        if (!manager.isStateSaved) {
            super.showNow(manager, tag)
        }
    }

    fun show(manager: FragmentManager, sureClick: () -> Unit, cancelClick: () -> Unit) {
        mSureClick = sureClick
        mCancelClick = cancelClick
        show(manager, TAG)
    }

    fun show(
        manager: FragmentManager,
        tipContent: String,
        sureClick: () -> Unit,
        cancelClick: () -> Unit,
    ) {
        mSureClick = sureClick
        mCancelClick = cancelClick
        mTipContent = tipContent
        show(manager, TAG)
    }

    fun show(
        manager: FragmentManager,
        tipContent: String,
        btnText2: String,
        sureClick: () -> Unit,
        cancelClick: () -> Unit,
    ) {
        mSureClick = sureClick
        mCancelClick = cancelClick
        mTipContent = tipContent
        mBtnText2 = btnText2
        show(manager, TAG)
    }

    fun show(
        manager: FragmentManager,
        titleText: String,
        tipContent: String,
        btnText1: String,
        btnText2: String,
        sureClick: () -> Unit,
        cancelClick: () -> Unit,
    ) {
        mSureClick = sureClick
        mCancelClick = cancelClick
        mTitleText = titleText
        mTipContent = tipContent
        mBtnText1 = btnText1
        mBtnText2 = btnText2
        show(manager, TAG)
    }

    private fun initView() {
        if (mTitleText.isNotEmpty()) {
            mBinding.tvTitle.text = mTitleText
        }
        if (mTipContent.isNotEmpty()) {
            mBinding.tvTip.text = mTipContent
        }
        if (mBtnText1.isNotEmpty()) {
            mBinding.tvCancel.text = mBtnText1
        }
        if (mBtnText2.isNotEmpty()) {
            mBinding.tvSure.text = mBtnText2
        }

        // Each lambda runs before dismiss, so a callback that throws leaves the dialog open.
        mBinding.tvCancel.clickNoRepeat {
            mCancelClick()
            dismiss()
        }
        mBinding.tvSure.clickNoRepeat {
            mSureClick()
            dismiss()
        }
    }

    /**
     * Ignored unless the fragment is both added and resumed, so a tap arriving after the host
     * paused leaves the dialog up.
     */
    override fun dismiss() {
        if (isAdded && isResumed) super.dismiss()
    }

    fun isShowing(): Boolean {
        val dialog = dialog
        return dialog?.isShowing == true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding is created here rather than in onCreateView, and initView below depends on
        // it, so initView must stay after this line.
        mBinding = DialogPromptBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)

        // Outside touches are ignored. The key listener returns true for the back key, which
        // consumes it, so back does not close the dialog either; other keys pass through.
        dialog.setCanceledOnTouchOutside(false)
        // dialog返回键处理
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        dialog.setOnShowListener {

        }

        //设置位置
        dialog.window?.apply {
            // The attributes are edited and then assigned back so the centred gravity and
            // parent-wide width take effect.
            var lp = attributes
            lp?.let {
                //居中
                it.gravity = Gravity.CENTER
                //充满父容器
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            attributes = lp
        }

        initView()
        return dialog
    }
}
