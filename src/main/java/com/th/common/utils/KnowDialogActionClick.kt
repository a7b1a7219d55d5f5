/*
 * Click handler for a dialog view that runs the supplied sure action and then dismisses the
 * dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class KnowDialogActionClick(
    private val sureAction: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        sureAction()
        dialog.dismiss()
    }

}
