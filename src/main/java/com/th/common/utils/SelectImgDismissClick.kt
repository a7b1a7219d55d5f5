/*
 * Click handler that ignores the clicked view and only dismisses the given dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class SelectImgDismissClick(
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
