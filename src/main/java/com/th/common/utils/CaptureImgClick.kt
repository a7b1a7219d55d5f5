/*
 * Click handler for a dialog view that runs the supplied capture action first and then dismisses
 * the given dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class CaptureImgClick(
    private val captureImgAction: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        captureImgAction()
        dialog.dismiss()
    }

}
