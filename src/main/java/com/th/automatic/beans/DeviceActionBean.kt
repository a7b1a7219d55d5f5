/*
 * Holds a serializable lighting action made of an on/off switch plus brightness, temperature,
 * color and mode values, each of which counts only when its isHas flag is set.
 */
package com.th.automatic.beans

import android.graphics.Color
import java.io.Serializable

/**
 *   灯光行为
 */

data class DeviceActionBean(
    var switch: Boolean = true,
    var isHasBright: Boolean = false,
    var brightValue: Int = 50,
    var isHasTemp: Boolean = false,
    var tempValue: Int = 50,
    var isHasColor: Boolean = false,
    var colorValue: Int = Color.RED,
    var isHasMode: Boolean = false,
    var modeValue: Int = 17
) : Serializable {

    /**
     * Temperature, color and mode are mutually exclusive: each of these setters clears the other
     * two flags, so passing false leaves none set, while brightness stays independent.
     */
    fun setSingleChoiceTemp(has: Boolean) {
        isHasTemp = has
        isHasColor = false
        isHasMode = false
    }

    fun setSingleChoiceColor(has: Boolean) {
        isHasTemp = false
        isHasColor = has
        isHasMode = false
    }

    fun setSingleChoiceMode(has: Boolean) {
        isHasTemp = false
        isHasColor = false
        isHasMode = has
    }


}
