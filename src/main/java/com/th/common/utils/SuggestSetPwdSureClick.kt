/*
 * Click handler that runs the supplied sure action first and then dismisses the given dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.view.View

internal class SuggestSetPwdSureClick(
    private val sureAction: () -> Unit,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        sureAction()
        dialog.dismiss()
    }

}
