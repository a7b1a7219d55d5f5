/*
 * Describes one scanned WiFi network; band, BSSID and saved flags are set after construction, and
 * identity rests on the SSID alone.
 */
package com.th.common.bean

import android.text.TextUtils

data class WiFiScanInfo(
    val ssid: String,
    val rssi: Int,
    val authMode: String,
) {
    var is24G = false
    var is5G = false
    var deviceScan = false
    var bssid: String? = ""
    var isSaved: Boolean = false
    var savedAndConfigSuccess = false//标记是否是已经保存并且配网成功的wifi

    private val is24GAnd5G: Boolean get() = is24G && is5G

    /**
     * Rssi, authMode and the flags are ignored, so the same SSID seen twice compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is WiFiScanInfo) {
            return false
        }
        return TextUtils.equals(other.ssid, ssid)
    }

    /**
     * Kept consistent with equals, so hash sets keep one entry per SSID.
     */
    override fun hashCode(): Int {
        return ssid.hashCode()
    }

    /**
     * Flags only ever turn on: 2412 sets is24G, 5180 sets is5G; out-of-range values change
     * nothing.
     */
    fun setFrequency(frequency: Int) {
        if (frequency in 2401 until 2500)
            this.is24G = true
        if (frequency in 4901 until 5900)
            this.is5G = true
    }

    override fun toString(): String {
        return StringBuilder()
            .append("ssid=").append(ssid)
            .append(",rssi=").append(rssi)
            .append(",authMode=").append(authMode)
            .append(", is24G = ").append(is24G)
            .append(", is5G=").append(is5G)
            .append(", is24GAnd5G=").append(is24GAnd5G)
            .append(", deviceScan=").append(deviceScan)
            .append(", bssid=").append(bssid)
            .toString()
    }

}
