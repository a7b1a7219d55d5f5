/*
 * Centered, full-width tip dialog whose single button closes it. onCreateDialog inflates the
 * layout, sets the window placement and wires the button. The show and dismiss overrides act only
 * when the fragment's state allows it.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.databinding.DialogHelpTipsBinding
import com.th.common.ext.clickNoRepeat

class HelpTipsDialog : DialogFragment(){

    companion object {
        private const val TAG = "HelpTipsDialog"
    }

    private lateinit var mBinding:DialogHelpTipsBinding
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added or resumed, or when the manager has
        // saved its state, which avoids a commit after onSaveInstanceState.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager) {
         show(manager,TAG)
    }

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        mBinding = DialogHelpTipsBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        // Touching outside closes the dialog, but the key listener below swallows the back key, so
        // a back press does nothing.
        dialog.setCanceledOnTouchOutside(true)

        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else {
                false
            }
        }
        dialog.setOnShowListener {

        }
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = wlp
        initView()
        return dialog
    }

    private fun initView() {
        mBinding.tvYes.clickNoRepeat {
            dismiss()
        }
    }

    /**
     * Reports false while the dialog has not been created yet.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }
}
