/*
 * Records OTA events: starting an upgrade with the device PID and its current and server versions,
 * and the upgrade outcome. Each call fills a new ordered map and stores null strings as empty
 * text.
 */
package com.th.common.utils.flurry

import com.th.common.ext.toEnableString

object FlurryOTA {

    /**
     * OTA升级
     */
    private const val OTA_START_UPDATE = "OTA点击开始升级"

    private const val OTA_EDIT_NAME_CANCEL = "OTA升级结果"

    fun otaStartUpdate(pid: String?, deviceVersion: String?, serviceVersion: String?) {
        val map = LinkedHashMap<String, String>()

        map["设备PID"] = pid ?: ""
        map["设备当前版本号"] = deviceVersion ?: ""
        map["设备服务器版本号"] = serviceVersion ?: ""
    }

    /**
     * @param result true成功 false失败
     * @param content 升级失败原因
     */
    fun otaUpdateResult(result: Boolean, content: String?) {
        val map = LinkedHashMap<String, String>()

        map["升级是否成功"] = result.toEnableString()
        // The failure reason is added only when result is false.
        if (!result) {
            map["失败原因"] = content ?: ""
        }
    }

}
