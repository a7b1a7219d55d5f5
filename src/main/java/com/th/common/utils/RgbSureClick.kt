/*
 * Confirm handler for a color dialog: when the color is black it shows a toast and leaves the
 * dialog open; otherwise it passes the stored color on and closes the dialog.
 */
package com.th.common.utils

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.widget.RGBInputView
import kotlin.jvm.internal.Ref

internal class RgbSureClick(
    private val pickerRGB: RGBInputView,
    private val sureAction: (Int) -> Unit,
    private val finalColor: Ref.IntRef,
    private val dialog: AlertDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The black check reads the view's own current color, while the value sent is finalColor,
        // which is set elsewhere.
        if (pickerRGB.getColor() == Color.BLACK) {
            ToastUtils.show(R.string.zero_color_tip)
        } else {
            sureAction(finalColor.element)
            dialog.dismiss()
        }
    }
}
