/*
 * Click handler that records a confirmation for the given mac value in SharedPrefs and then
 * dismisses the dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class P048PixelConfirmClick(
    private val mac: String,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        SharedPrefs.setSfP048PixelConfirm(mac)
        dialog.dismiss()
    }
}
