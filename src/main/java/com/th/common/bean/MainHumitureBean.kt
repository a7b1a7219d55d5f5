/*
 * Carries one device's humidity and temperature reading, kept as strings, with its time, battery
 * level, warning settings, offsets and name. Gson maps the JSON keys given in the annotations onto
 * these fields, and three helpers turn the integer flags into booleans.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class MainHumitureBean(
    @SerializedName("humi")
    var humi: String,
    @SerializedName("temp")
    var temp: String,
    @SerializedName("time")
    var time: String,
    @SerializedName("type")
    var type: Int = 1,      //温度类型(0:摄氏度)
    @SerializedName("online")
    var online: Int = 0,       //设备在线状态(1 在线 0 离线)
    @SerializedName("battery")
    var battery: Int,
    @SerializedName("deviceBaerttyWarnValue")
    var deviceBaerttyWarnValue: Int,    //设备低电量提醒值
    @SerializedName("deviceHumiDifference")
    var deviceHumiDifference: Int, //设备湿度差值
    @SerializedName("deviceTempDifference")
    var deviceTempDifference: Int,        //设备温度差值
    @SerializedName("deviceBaerttyWarn")
    var deviceBaerttyWarn: Int,      //设备电量是否提醒(1:提醒,0:不提醒)
    @SerializedName("deviceName")
    var deviceName: String
) {
    /**
     * True only for 1; 0 or any other value means no low-battery reminder.
     */
    fun isDeviceBaerttyWarn(): Boolean {
        return deviceBaerttyWarn == 1
    }

    /**
     * Online defaults to 0, so a bean built without it reads as offline.
     */
    fun isOnline(): Boolean {
        return online == 1
    }

    /**
     * Type 0 means Celsius, so the default of 1 makes this false.
     */
    fun isTempC(): Boolean {
        return type == 0
    }
}
