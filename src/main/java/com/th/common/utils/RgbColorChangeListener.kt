/*
 * Listener that turns each red, green and blue change into one color, stores it in the shared
 * IntRef and forwards it.
 */
package com.th.common.utils

import android.graphics.Color
import com.th.common.widget.RGBInputView
import kotlin.jvm.internal.Ref

class RgbColorChangeListener(
    private val finalColor: Ref.IntRef,
    private val colorChangeListener: (Int) -> Unit
) : RGBInputView.OnColorChangeListener {
    override fun onColorChange(red: Int, green: Int, blue: Int) {
        // Color.rgb sets alpha to 255, so 255, 0, 0 gives opaque red.
        finalColor.element = Color.rgb(red, green, blue)
        colorChangeListener(finalColor.element)
    }
}
