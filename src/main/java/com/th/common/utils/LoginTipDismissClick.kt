/*
 * Click handler that dismisses the given dialog and does nothing else.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class LoginTipDismissClick(
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
