/*
 * No-argument callback that runs the continue action and then dismisses the dialog it was built
 * with.
 */
package com.th.common.utils

import android.app.AlertDialog

internal class LoginTipContinueClick(
    private val continueAction: () -> Unit,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        continueAction()
        dialog.dismiss()
    }

}
