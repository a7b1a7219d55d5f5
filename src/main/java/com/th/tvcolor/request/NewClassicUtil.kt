/*
 * Sends one paged POST to NewClassicApi with the language, the app version name, the device PID,
 * the page number, a fixed limit of 20 and the firmware version stored for the current session's
 * MAC, and hands the response to the caller's listener.
 */
package com.th.tvcolor.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.utils.SharedPrefs
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.tvcolor.api.NewClassicApi

object NewClassicUtil {


    /**
     * The result type T is left to the caller, so the same request serves any listener type the
     * caller chooses.
     */
    fun <T> getClassic(lifecycleOwner: LifecycleOwner, page: Int, listener: OnHttpListener<T>) {
        val pid = PidUtil.getPid()
        val params = HashMap<String, Any?>()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        params["versionNumber"] = AppUtils.getAppVersionNameAsParam()
        params["devicePid"] = pid
        params["page"] = page
        params["limit"] = 20
        val currentMacAddress = DeviceSessionManager.getInstance().currentMac
        params["deviceVersion"]  = SharedPrefs.getFirmwareVersion(currentMacAddress)
        EasyHttp.post(lifecycleOwner)
            .api(NewClassicApi())
            .body(JsonBody(params))
            .request(listener)
    }
}
