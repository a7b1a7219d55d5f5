/*
 * Collects device details: a hex device ID read from MediaDrm, the brand and model, and the OS
 * release. It also builds a parameter map that adds the language and, when known, a region code.
 */
package com.th.common.utils

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.Build
import okhttp3.internal.and
import java.util.Locale
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class SysUtils private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): SysUtils = instance

        @get:JvmName("sharedInstance")
        val instance: SysUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SysUtils()
        }
    }

    private fun byte2HexStr(b: ByteArray): String {
        var string = ""
        for (temp in b) {
            // Masking with 0xFF keeps negative bytes from sign-extending. A byte of -1 becomes
            // "ff", and 10 becomes "a", which is padded below to "0a". So n bytes give 2n
            // upper-case hex digits.
            var s = Integer.toHexString(temp and 0xFF)
            if (s.length == 1) {
                s = "0${s}"
            }
            string += s
        }
        return string.uppercase(Locale.US).trim()
    }


    /**
     * 生成设备唯一标识
     */
    fun getDeviceID(): String {
        val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        var wvDrm: MediaDrm? = null
        var widevineId = ""
        try {
            // Only UnsupportedSchemeException is caught, and in that case an empty string is
            // returned. Other exceptions still pass through finally.
            wvDrm = MediaDrm(WIDEVINE_UUID)
            val widevineIdBytes = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            widevineId = byte2HexStr(widevineIdBytes)
        } catch (e: UnsupportedSchemeException) {
            e.printStackTrace()
        } finally {
            // From API 28 (P) on, close is used in place of the deprecated release.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                wvDrm?.close()
            } else {
                @Suppress("DEPRECATION")
                wvDrm?.release()
            }
        }

        return widevineId
    }


    /**
     * 获得手机品牌型号信息
     * @return
     */
    fun getPhoneBuildInfo(): String {
        return Build.BRAND + " " + Build.MODEL
    }

    /**
     * 获取手机系统版本
     * @return
     */
    fun getPhoneSysVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getSysInfoParams(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["model"] = getPhoneBuildInfo()
        result["language"] = AppUtils.getHttpApiLanguageParam()
        result["systemVersion"] = getPhoneSysVersion()
        val address = LocationHelper.getInstance().lastAddress
        // regionCode is added only when both the last address and its country code are non-null.
        // The other three keys are always present.
        if (address != null) {
            val countryCode = address.countryCode
            if (countryCode != null) {
                result["regionCode"] = countryCode
            }
        }
        return result
    }
}
