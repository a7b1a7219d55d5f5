/*
 * Keeps one FileLoggerAndUploader per device MAC in a shared singleton map, so several devices can
 * log at the same time. initLogger creates or reuses the entry for a MAC and clears its file. The
 * other methods look up the MAC and do nothing when it is unknown. deleteLogFile is the only call
 * that removes an entry.
 */
package com.th.common.utils.logger

import com.th.common.utils.AppUtils
import java.util.LinkedHashMap

class LogUploader private constructor() {
    private val uploader: MutableMap<String, FileLoggerAndUploader> = LinkedHashMap()
    fun initLogger(fromPage: Int, mac: String, deviceName: String, pid: String) {
        // An existing entry is kept, so calling this again reuses the old file name and only
        // empties that file.
        if (!uploader.containsKey(mac)) {
            uploader[mac] = FileLoggerAndUploader(
                AppUtils.getAppContext().filesDir.absolutePath, deviceName
            )
        }
        uploader[mac]?.clearLogFile()

        // Any other fromPage value writes no header line.
        when (fromPage) {
            FROM_PAGE_MULTI_ADD -> logStep(
                mac, "-----在批量添加页面，添加设备日志-----"
            )

            FROM_PAGE_SINGLE_ADD -> logStep(
                mac, "-----从单添加设备页面，添加设备日志-----"
            )

            FROM_PAGE_DEVICE_SETTING -> logStep(
                mac, "-----从设备信息页，进入WiFi设置页面-----"
            )
        }
    }

    fun logStep(mac: String, log: String) {
        uploader[mac]?.logStep(log)
    }

    /**
     * 释放文件上传器资源
     */
    fun releaseUploader(mac: String) {
        uploader[mac]?.finishLogging()
    }

    fun deleteLogFile(mac: String) {
        uploader[mac]?.deleteLogFile()
        uploader.remove(mac)
    }

    fun uploadLogFile(mac: String, cloudName: String) {
        uploader[mac]?.uploadFileAsync(cloudName)
    }

    companion object {
        @JvmStatic
        fun getInstance(): LogUploader = instance

        const val FROM_PAGE_MULTI_ADD = 1
        const val FROM_PAGE_SINGLE_ADD = 2
        const val FROM_PAGE_DEVICE_SETTING = 3

        @get:JvmName("sharedInstance")
        val instance: LogUploader by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LogUploader()
        }
    }
}
