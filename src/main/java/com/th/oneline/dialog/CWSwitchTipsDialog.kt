/*
 * The dialog is built by hand in onCreateDialog from the shared confirm layout. The caller sets
 * callback before Confirm is tapped; if it is still null, Confirm only closes the dialog.
 */
package com.th.oneline.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogConfirmBinding
import com.th.common.ext.clickNoRepeat

/**
 * Asks before the line-2 light's colour-temperature channel is switched; Confirm runs the
 * callback (which sends the switch), Cancel only closes.
 */
class CWSwitchTipsDialog : BaseDialogFragment() {

    var callback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogConfirmBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        binding.tvTipMsg.setText(R.string.cw_switch_tips)
        binding.tvCancel.clickNoRepeat { dismiss() }
        binding.tvSure.clickNoRepeat {
            // Runs before dismiss, so the callback fires while the dialog is still showing.
            callback?.invoke()
            dismiss()
        }
        dialog.window?.apply {
            // The window attributes are read, changed and assigned back, because the window
            // applies the centred, full-width layout only when they are set again.
            attributes = attributes.also {
                it.gravity = Gravity.CENTER
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        return dialog
    }
}
