/*
 * Converts raw temperatures, given in tenths of a degree Celsius, into one-decimal Celsius or
 * Fahrenheit numbers and display strings. The unit choice for each device is a SharedPrefs boolean
 * keyed by the selected device's mac. isTemperatureC reads it and setTemperatureUnit writes it, so
 * formatTempToFloat and getTemperature follow whichever device DeviceSessionManager has selected.
 * Rounding is done by formatting with "%.1f" under Locale.US and parsing the text back. The file
 * also compares dates with today and reads a star-separated record file into a callback.
 */
package com.th.common.utils

import java.io.File
import java.util.Calendar
import java.util.Locale

object CFConvertUtil {
    /**
     * 原始值/10,保留一位小数
     */
    fun convertTemp(temp: Float): Float {
        // Locale.US keeps a dot as the decimal mark, so toFloat can parse the text back; a raw 253
        // gives 25.3.
        return "%.1f".format(Locale.US, temp / 10).toFloat()
    }

    /**
     * 原始值/10 后摄氏度转华氏度,保留一位小数
     */
    fun convertTempC2F(temp: Float): Float {
        // A raw 253 becomes 25.3 °C, which is 77.54 °F and rounds to 77.5.
        return "%.1f".format(Locale.US, convertC2F(temp / 10)).toFloat()
    }

    /**
     * 原始值/10,保留一位小数
     */
    fun convertTemp(temp: String): String {
        // Throws NumberFormatException if temp is not numeric text.
        return "%.1f".format(Locale.US, temp.toFloat() / 10)
    }

    /**
     * 原始值/10 后摄氏度转华氏度,保留一位小数
     */
    fun convertTempC2F(temp: String): String {
        return "%.1f".format(Locale.US, convertC2F(temp.toFloat() / 10))
    }

    /**
     * 摄氏度转华氏度
     */
    fun convertC2F(c: Float): Float {

        return (9 * c / 5 + 32)
    }

    /**
     * toFixed1 转换摄氏度为华氏
     */
    fun convertC2FFormat(c: Float): Float {
        val df = convertC2F(c)

        return "%.1f".format(Locale.US, df).toFloat()
    }

    /**
     * 华氏度转摄氏度
     */
    fun convertF2C(f: Float): Float {
        return 5 * (f - 32) / 9
    }

    /**
     * 根据是否是华氏度进行强转,将float 转成 string
     * @param isTempC 当前燃烧仓设置的信息,true:当前的燃烧仓设置是摄氏度,转华氏度需要强转
     * @param temp 摄氏度温度原始值,内部会/10
     * @param cloudName 当前连接设备的蓝牙名称
     */
    fun formatTempFloatToString(isTempC: Boolean, temp: Float, cloudName: String): String {
        // The unit here comes from the isTempC argument, whereas formatTempToFloat reads the
        // stored preference.
        val tp = if (isTempC) convertTemp(temp) else convertTempC2F(temp)

        return "%.1f".format(Locale.US, tp)
    }

    /**
     * 获取所需要的温度信息,主要用来兼容燃烧仓/辅件C/F切换
     * @param temp 摄氏度温度原始值,内部会/10
     * @param cloudName 当前连接设备的蓝牙名称
     */
    fun formatTempToFloat(temp: Float, cloudName: String): Float {
        val tp = if (!isTemperatureC()) convertTempC2F(temp) else convertTemp(temp)

        return "%.1f".format(Locale.US, tp).toFloat()
    }

    fun formatToFloat(f: Float): Float {
        return "%.1f".format(Locale.US, f).toFloat()
    }

    /**
     * 格式化温度,除去.0,并且根据当前设设备状态添加 °F,°C
     * @param withUnit 是否添加° °F,°C单位,默认不添加
     */
    fun getTemperature(numC: Float, withUnit: Boolean = false): String {

        // numC is already in degrees Celsius, not a raw tenths value.
        val result = if (!isTemperatureC()) {
            //华氏度
            val numF = "%.1f".format(Locale.US, convertC2F(numC))
            //小数点变成0的去掉0
            if (numF.endsWith("0")) {
                // "%.1f" always leaves one decimal, so a trailing 0 means ".0" and only the
                // integer part is kept: 77.0 becomes "77", while 77.5 stays as it is.
                numF.substring(0, numF.indexOf("."))
            } else {
                numF
            }.let { if (withUnit) "$it°F" else it }
        } else {
            var numCC = "%.1f".format(Locale.US, numC)
            //小数点变成0的去掉0
            if (numCC.endsWith("0")) {
                numCC.substring(0, numCC.indexOf("."))
            } else {
                numCC
            }.let { if (withUnit) "$it°C" else it }
        }

        return result
    }

    /**
     * 摄氏度温差转华氏度温差
     */
    fun interpolationConvertTempC2F(c: Float): Float {
        // A temperature difference has no 32 offset, so a 10 °C span is 18 °F.
        return "%.1f".format(Locale.US, (9 * c / 5)).toFloat()
    }

    /**
     * 华氏度温差转摄氏度温差
     */
    fun interpolationConvertTempF2C(f: Float): Float {
        return "%.1f".format(Locale.US, (5 * f / 9)).toFloat()
    }

    fun isCurrentDay(day: Int, month: Int, year: Int): Boolean {
        val instance = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so month is expected as 1 to 12.
        val isCurrentDay = instance.get(Calendar.YEAR) == year
                && instance.get(Calendar.MONTH) + 1 == month
                && instance.get(Calendar.DATE) == day
        return isCurrentDay
    }

    fun isCurrentMonth(month: Int, year: Int): Boolean {
        val instance = Calendar.getInstance()
        return instance.get(Calendar.YEAR) == year
                && instance.get(Calendar.MONTH) + 1 == month
    }

    /**
     * 根据当前选中的设备判断是否为摄氏度
     */
    fun isTemperatureC(): Boolean {
        val currEqui = DeviceSessionManager.getInstance().getSelectedEqui()
        // When no device is selected, the result is Fahrenheit, the same as a missing preference.
        if (currEqui == null) return false

        return SharedPrefs.getBooleanValueOr("temptureIsC_${currEqui.mac}", false)
    }

    /**
     * 设置当前选中的设备是否为摄氏度单位
     */
    fun setTemperatureUnit(isC: Boolean) {
        // Does nothing when no device is selected.
        val currEqui = DeviceSessionManager.getInstance().getSelectedEqui() ?: return
        SharedPrefs.setBooleanValue("temptureIsC_${currEqui.mac}", isC)
    }

    /**
     * 读取并解析文本记录文件,按 * 分割
     *
     * @param recordFile 记录文件
     * @param callback 回调, 第一个参数标识是否解析成功, 第二个为结果列表
     */
    fun parseUnzipData(recordFile: File, callback: (Boolean, List<String>) -> Unit) {

        // Records that the callback has already run, so an exception thrown inside the callback
        // does not lead to a second, failing call.
        var delivered = false
        try {
            if (recordFile.exists()) {
                val dealData = recordFile.readText()
                "dealData: $dealData".log()
                // An empty file yields a list holding one empty string, not an empty list.
                val records = dealData.split("*").toMutableList()
                delivered = true
                callback(true, records)
            } else {
                delivered = true
                callback(false, arrayListOf())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            //异常
            if (!delivered) callback(false, arrayListOf())
        }
    }

}
