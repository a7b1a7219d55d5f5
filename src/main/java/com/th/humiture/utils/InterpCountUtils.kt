/*
 * Steps humidity or temperature offsets by a sensitivity amount, rounds the result to one decimal,
 * and passes it to a UI callback. No update happens once the offset has already reached its limit
 * in the chosen direction: ±20 for humidity, and ±3.0 °C or ±5.4 °F for temperature.
 */
package com.th.humiture.utils

import com.th.common.utils.CFConvertUtil
import java.util.Locale

object InterpCountUtils {
    // 更新输出值
    fun updateHumiInterpData(humiDifference: Float, sensitivity: Float, isUp: Boolean, updateHumiUIAction: (Float) -> Unit) {
        if(isUp&&(humiDifference >= 20.0f)){
            return
        }
        if(!isUp&&(humiDifference <= -20.0f)){
            return
        }
        // The limit is checked before the step is added, so the result can pass it. For example,
        // 19.5 + 1.0 gives 20.5.
        String.format(Locale.US, "%.1f", (humiDifference  + sensitivity)).toFloat().also{
            updateHumiUIAction(it)
        }
    }

    // 更新输出值
    fun updateTempInterpData(tempDifference: Float, sensitivity: Float, isUp: Boolean, updateTempUIAction: (Float) -> Unit) {
        if(isUp&&(tempDifference >= (if (CFConvertUtil.isTemperatureC()) 3.0f else 5.4f))){
            return
        }
        if(!isUp&&(tempDifference <= (if (CFConvertUtil.isTemperatureC()) -3.0f else -5.4f))){
            return
        }
        String.format(Locale.US, "%.1f", (tempDifference + sensitivity)).toFloat().also{
            updateTempUIAction(it)
        }
    }

}
