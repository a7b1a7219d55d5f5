/*
 * Requests one page of classic items from NewClassicApi, sending the language, app version, device
 * pid and the firmware version stored for the current device MAC. The raw response goes to a
 * listener whose type the caller chooses.
 */
package com.th.hc.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.request.PostRequest
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import com.th.hc.api.NewClassicApi
import java.util.HashMap

object NewClassicUtil {

    /**
     * T is not constrained here, so the listener's declared type alone decides how the response is
     * parsed.
     */
    fun <T : Any?> getClassic(
        lifecycleOwner: LifecycleOwner,
        page:Int,
        listener: OnHttpListener<T>
    ) {
        val pid = PidUtil.getPid()
        val map = HashMap<String, Any>()
        map["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        map["versionNumber"] = AppUtils.getAppVersionNameAsParam()
        map["devicePid"] = pid
        map["page"] = page
        map["limit"] = 20
        // The firmware version is looked up under DeviceSessionManager's current MAC, so it
        // follows whichever device is active at call time.
        map["deviceVersion"] = SharedPrefs.getFirmwareVersion(DeviceSessionManager.getInstance().currentMac)
        (EasyHttp.post(lifecycleOwner)
            .api(NewClassicApi())
            .body(JsonBody(map)) as PostRequest).request(listener)
    }

}
