/*
 * Shows a centered, full-width dialog with a title, a tip and a single OK button that runs a
 * caller-supplied action and then closes. The four-argument show stores the texts and the action,
 * then goes through the guarded show. onCreateDialog inflates the binding and calls initView,
 * which copies those fields into the views and wires the button. Outside touches and the back key
 * do not close it.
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
import com.th.common.databinding.DialogNewSingleBtnPromptBinding
import com.th.common.ext.clickNoRepeat

class NewSingleBtnPromptDialog : BaseDialogFragment() {
    private var mSureClick: () -> Unit = {}
    private var mTitleText: String = ""
    private var mTipContent: String = ""
    private lateinit var mBinding: DialogNewSingleBtnPromptBinding

    companion object {
        private const val TAG = "NewSingleBtnPromptDialog"
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing if the fragment is already attached or the manager has saved its state,
        // since committing a fragment transaction after state is saved throws.
        if (isAdded || isResumed || manager.isStateSaved) return
        super.show(manager, tag)
    }

    /**
     * The fields must be set before show, because initView reads them when the dialog is created.
     */
    fun show(manager: FragmentManager, tile: String, tip: String, sureClick: () -> Unit) {
        mSureClick = sureClick
        mTitleText = tile
        mTipContent = tip
        show(manager, TAG)
    }

    private fun initView() {
        // An empty string keeps whatever text the layout already defines.
        if (mTitleText.isNotEmpty()) {
            mBinding.title.text = mTitleText
        }
        if (mTipContent.isNotEmpty()) {
            mBinding.tip.text = mTipContent
        }
        mBinding.ok.clickNoRepeat {
            mSureClick()
            dismiss()
        }
    }

    override fun dismiss() {
        // Dismiss calls made while the fragment is not both attached and resumed are ignored.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    fun isShowing(): Boolean {
        // Returns false when no dialog has been created yet.
        return dialog?.isShowing ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding is created here, so initView must run after this line.
        mBinding = DialogNewSingleBtnPromptBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Swallow the back key so the dialog can only be closed via the OK button
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.setOnShowListener {
        }
        val window = dialog.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        initView()
        return dialog
    }
}
