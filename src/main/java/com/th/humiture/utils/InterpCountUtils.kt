package com.th.humiture.utils

import com.th.common.utils.CFConvertUtil
import java.util.Locale

object InterpCountUtils {
    // 更新输出值
    fun updateHumiInterpData(humiInterpolation: Float,value:Float, isAdd:Boolean,callback:(Float)->Unit) {
        // Stepping stops once the offset has reached ±20; no callback fires then.
        if(isAdd&&(humiInterpolation >= 20.0f)){
            return
        }
        if(!isAdd&&(humiInterpolation <= -20.0f)){
            return
        }
        // Locale.US keeps a dot separator so toFloat can parse it.
        String.format(Locale.US, "%.1f", (humiInterpolation  + value)).toFloat().also{
            callback(it)
        }
    }

    // 更新输出值
    fun updateTempInterpData(tempInterpolation: Float,value:Float, isAdd:Boolean,callback:(Float)->Unit) {
        // ±3.0 °C equals ±5.4 °F, so the limit follows the display unit.
        if(isAdd&&(tempInterpolation >= (if (CFConvertUtil.isTemperatureC()) 3.0f else 5.4f))){
            return
        }
        if(!isAdd&&(tempInterpolation <= (if (CFConvertUtil.isTemperatureC()) -3.0f else -5.4f))){
            return
        }
        String.format(Locale.US, "%.1f", (tempInterpolation + value)).toFloat().also{
            callback(it)
        }
    }

}
