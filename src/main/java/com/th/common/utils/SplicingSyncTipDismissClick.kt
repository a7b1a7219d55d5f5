/*
 * Click handler that closes the given dialog on any click and does nothing else.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class SplicingSyncTipDismissClick(
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
