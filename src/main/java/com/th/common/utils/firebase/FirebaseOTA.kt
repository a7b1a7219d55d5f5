/*
 * Reports the start of an OTA upgrade with the device PID and both version numbers, and reports
 * its outcome, adding a failure reason only when it failed.
 */
package com.th.common.utils.firebase

import com.th.common.ext.toEnableString

object FirebaseOTA {

    //OTA点击开始升级
    private const val OTA_START_UPDATE = "OTA点击开始升级"

    //OTA升级结果
    private const val OTA_UPDATE_RESULT = "OTA升级结果"

    fun otaStartUpdate(pid:String?,deviceVersion: String?, serviceVersion: String?) {

        val params = LinkedHashMap<String, String>()
        params["设备PID"] = pid ?: ""
        params["设备当前版本号"] = deviceVersion?: ""
        params["设备服务器版本号"] = serviceVersion?: ""

        // Uses the overload that takes the PID as a leading argument; a null PID becomes an empty
        // string.
        FirebaseUtils.track(pid?:"",OTA_START_UPDATE, params.toString())
    }

    //OTA升级结果
    fun otaUpdateResult(result:Boolean,content: String?) {

        val params = LinkedHashMap<String, String>()
        params["升级是否成功"] = result.toEnableString()
        if (!result) {
            params["失败原因"] = content?: ""
        }

        FirebaseUtils.track(OTA_UPDATE_RESULT, params.toString())
    }
}
