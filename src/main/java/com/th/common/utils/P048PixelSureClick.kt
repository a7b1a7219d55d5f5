/*
 * Click handler that passes the shared IntRef's value times 36 to the sure action, then dismisses
 * the dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View
import kotlin.jvm.internal.Ref

internal class P048PixelSureClick(
    private val sureAction: (Int) -> Unit,
    private val num: Ref.IntRef,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // For example, an IntRef holding 3 sends 108.
        sureAction(num.element * 36)
        dialog.dismiss()
    }
}
