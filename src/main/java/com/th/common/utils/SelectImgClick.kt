/*
 * Click handler that runs the supplied select action first and then dismisses the given dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class SelectImgClick(
    private val selectImgAction: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        selectImgAction()
        dialog.dismiss()
    }

}
