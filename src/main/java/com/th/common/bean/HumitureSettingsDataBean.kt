/*
 * Holds one device's humidity and temperature settings as read from JSON by Gson, with each
 * property bound to a key of the same name. The integer fields act as codes or numbers, and the
 * String fields hold warning and collect-mode values as text. The member functions turn these
 * codes into booleans: display type 0 means Celsius, firmwareRedDot 1 means an update is
 * available, and deviceHomeDisplay 1 means the device is shown on the home page.
 */
package com.th.common.bean

import com.google.gson.annotations.SerializedName

data class HumitureSettingsDataBean(
    @SerializedName("deviceId")
    var deviceId: Int,
    @SerializedName("firmwareVersion")
    var firmwareVersion: String,
    @SerializedName("firmwareVersionNew")
    var firmwareVersionNew: String,
    @SerializedName("firmwareRedDot")
    var firmwareRedDot: Int,
    @SerializedName("deviceTempDisplayType")
    var deviceTempDisplayType: Int,
    @SerializedName("deviceTempWarn")
    var deviceTempWarn: Int,
    @SerializedName("deviceTempWarnValue")
    var deviceTempWarnValue: String,
    @SerializedName("deviceHumiWarn")
    var deviceHumiWarn: Int,
    @SerializedName("deviceHumiWarnValue")
    var deviceHumiWarnValue: String,
    @SerializedName("deviceCollectMode")
    var deviceCollectMode: Int,
    @SerializedName("deviceCollectModeValue")
    var deviceCollectModeValue: String,
    @SerializedName("deviceHomeDisplay")
    var deviceHomeDisplay: Int,
    @SerializedName("deviceBaerttyWarn")
    var deviceBaerttyWarn: Int,
    @SerializedName("deviceBaerttyWarnValue")
    var deviceBaerttyWarnValue: Int,
    @SerializedName("deviceHumiDifference")
    var deviceHumiDifference: Int,
    @SerializedName("deviceHumiWarnMaxValue")
    var deviceHumiWarnMaxValue: Int,
    @SerializedName("deviceHumiWarnMinValue")
    var deviceHumiWarnMinValue: Int,
    @SerializedName("deviceTempDifference")
    var deviceTempDifference: Int,
    @SerializedName("deviceTempWarnMaxValue")
    var deviceTempWarnMaxValue: Int,
    @SerializedName("deviceTempWarnMinValue")
    var deviceTempWarnMinValue: Int,
    @SerializedName("humi")
    var humi: Int,
    @SerializedName("temp")
    var temp: Int
){
    // Any display type other than 0, such as 1, makes this return false, so it is read as not
    // Celsius.
    fun isTempTypeC():Boolean{
        return deviceTempDisplayType == 0
    }

    /**
     * 固件是否有更新
     */
    fun isHaveFirmware():Boolean = firmwareRedDot == 1

    /***
     * 是否显示到主页
     */
    fun isDeviceHomeDisplay():Boolean{
        return deviceHomeDisplay == 1
    }

    // This applies the same test as isDeviceHomeDisplay, so a change to the meaning of
    // deviceHomeDisplay must be made in both.
    fun isShowMainPage():Boolean{
        return deviceHomeDisplay == 1
    }
}
