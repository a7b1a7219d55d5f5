/*
 * Click handler that closes the given dialog on any click, ignoring which view was clicked.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class KnowDialogWithTitleDismiss(
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }

}
