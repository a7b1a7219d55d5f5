/*
 * Click handler that runs the bleGroup callback first and then dismisses the dialog it was given.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

class ChooseSameModelTypeBleClick(
    private val bleGroup: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(p1: View) {
        bleGroup.invoke()
        dialog.dismiss()
    }
}
