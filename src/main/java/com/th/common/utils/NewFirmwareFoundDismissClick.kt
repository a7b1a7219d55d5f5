/*
 * Click handler that only dismisses its dialog and ignores the clicked view.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

class NewFirmwareFoundDismissClick(
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}
