/*
 * Click handler that dismisses the given dialog without calling any action.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class RgbDismissClick(
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }

}
