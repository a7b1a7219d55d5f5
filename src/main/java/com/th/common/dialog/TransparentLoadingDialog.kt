/*
 * Shows a full-screen, undimmed loading overlay with a rotating image. Back-key releases are
 * passed to a caller-supplied action. `onCreateDialog` builds the window and its listeners. The
 * three-argument `show` stores the action that the key listener calls.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogWaitingProgressBinding
import com.th.common.utils.AnimUtils

class TransparentLoadingDialog : BaseDialogFragment() {

    /**
     * Defaults to a no-op, so a back press before `show` stores an action does nothing extra.
     */
    private var onBackPressed: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        dialog.requestWindowFeature(1)
        val binding = DialogWaitingProgressBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            false
        }
        dialog.setOnShowListener {
            // Started from the show listener so the rotation begins once the dialog is visible.
            AnimUtils.executeRotRepeatAnim(binding.ivLoading)
        }

        val window = dialog.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        return dialog
    }

    fun show(manager: FragmentManager, tag: String?, onBackPressed: () -> Unit) {
        super.show(manager, tag)

        // Assigning after `super.show` still works because the key listener reads this property
        // when a key arrives, not when it is created.
        this.onBackPressed = onBackPressed
    }
}
