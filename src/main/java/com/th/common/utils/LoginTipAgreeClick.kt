/*
 * Click handler that gates the continue action on a checkbox: when it is checked, the action runs
 * and the dialog closes at once; otherwise an agreement dialog is shown instead.
 */
package com.th.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox

internal class LoginTipAgreeClick(
    private val cbAgree: CheckBox,
    private val activity: Activity,
    private val continueAction: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!cbAgree.isChecked) {
            activity.let {
                // The callbacks passed are LoginTipContinueClick, which runs the action and closes
                // this dialog, and LoginTipNoOp, which does nothing.
                SetAgreementUtils.getInstance().showAgreementDialog(
                    it,
                    LoginTipContinueClick(continueAction, dialog),
                    LoginTipNoOp
                )
            }
        } else {
            continueAction()
            dialog.dismiss()
        }
    }
}
