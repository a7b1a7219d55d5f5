/*
 * Click handler that runs the supplied cancel action first and then dismisses the given dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class SuggestSetPwdCancelClick(
    private val cancelAction: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        cancelAction()
        dialog.dismiss()
    }
}
