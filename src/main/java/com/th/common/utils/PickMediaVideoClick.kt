/*
 * Click handler that runs videoPick and then dismisses the dialog, so the callback runs while the
 * dialog still shows.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

class PickMediaVideoClick(
    private val videoPick: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(p1: View) {
        videoPick.invoke()
        dialog.dismiss()
    }
}
