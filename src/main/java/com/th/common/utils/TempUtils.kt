/*
 * Converts channel values into an opaque colour and into a whole-number percentage string.
 */
package com.th.common.utils

import android.graphics.Color
import java.math.RoundingMode
import java.text.DecimalFormat

object TempUtils {

    fun rgbwToColor(red: Int, green: Int, blue: Int, white: Int): Int {
        // white blends each channel toward the white level. For example, red 200 with white 128
        // gives 200×0.498 + 128×0.502 ≈ 163.
        val whiteFactor = white / 255f
        val redComponent = (red * (1 - whiteFactor) + white * whiteFactor).toInt().coerceIn(0, 255)
        val greenComponent =
            (green * (1 - whiteFactor) + white * whiteFactor).toInt().coerceIn(0, 255)
        val blueComponent =
            (blue * (1 - whiteFactor) + white * whiteFactor).toInt().coerceIn(0, 255)
        return Color.argb(255, redComponent, greenComponent, blueComponent)
    }

    fun tempConvertPercent(temp: Int, max: Int = 255): String {
        val format = DecimalFormat("###,###")
        // Rounds up to a whole number away from zero, so 128 of 255 (50.2) gives "51%".
        format.roundingMode = RoundingMode.UP
        return format.format(temp.toDouble() / max * 100f) + "%"
    }
}
