/*
 * Posts JSON requests for the full-colour modes of one class and for the list of classes. Both are
 * keyed by device pid, app language, app version and the firmware version stored for the current
 * device session's MAC. Each response is unwrapped the same way. A non-null HttpData with code 1
 * passes its data to onSuccess, and anything else becomes a ResultException sent through onFailed.
 * Exceptions raised by the HTTP layer are forwarded unchanged.
 */
package com.th.bulb.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.bulb.request.api.QCModeClassApi
import com.th.bulb.request.api.QCModeListApi
import com.th.common.bean.QCMode
import com.th.common.bean.QCModeClass
import com.th.common.http.exception.ResultException
import com.th.common.http.model.HttpData
import com.th.common.request.ResultCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs
import java.util.LinkedHashMap

object QCModeRequest {

    /**
     * Takes the same parameters as getQCModeClass plus fullColorClass set to classID, and sends
     * them to QCModeListApi.
     */
    fun getQCModeByClass(
        lifecycleOwner: LifecycleOwner,
        pid: String,
        classID: Long,
        listener: ResultCallback<List<QCMode>>
    ) {
        // LinkedHashMap keeps the keys in insertion order in the JSON body.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        params["devicePid"] = pid
        // The firmware version is read from SharedPrefs for whichever MAC DeviceSessionManager
        // holds at call time, not looked up from the pid passed in.
        params["deviceVersion"] = SharedPrefs.getFirmwareVersion(
            DeviceSessionManager.getInstance()
                .currentMac
        )
        params["versionNumber"] = AppUtils.getAppVersionNameAsParam()
        params["fullColorClass"] = classID

        EasyHttp.post(lifecycleOwner)
            .api(QCModeListApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<List<QCMode>>?> {
                override fun onSucceed(result: HttpData<List<QCMode>>?) {
                    // Only code 1 counts as success; a null result yields a ResultException built
                    // with a null message and a null result.
                    if (result == null || result.code != 1) {
                        listener.onFailed(ResultException(result?.message, result))
                    } else {
                        listener.onSuccess(result.data)
                    }
                }

                // Exceptions from the HTTP layer reach the listener without being wrapped.
                override fun onFail(e: Exception?) {
                    listener.onFailed(e)
                }
            })
    }

    /**
     * Requests the class list through QCModeClassApi with no class filter.
     */
    fun getQCModeClass(
        lifecycleOwner: LifecycleOwner,
        pid: String,
        listener: ResultCallback<List<QCModeClass>>
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        params["devicePid"] = pid
        params["deviceVersion"] = SharedPrefs.getFirmwareVersion(
            DeviceSessionManager.getInstance()
                .currentMac
        )
        params["versionNumber"] = AppUtils.getAppVersionNameAsParam()
        EasyHttp.post(lifecycleOwner)
            .api(QCModeClassApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<List<QCModeClass>>?> {
                override fun onSucceed(result: HttpData<List<QCModeClass>>?) {
                    if (result == null || result.code != 1) {
                        listener.onFailed(ResultException(result?.message, result))
                    } else {
                        listener.onSuccess(result.data)
                    }
                }

                override fun onFail(e: Exception?) {
                    listener.onFailed(e)
                }
            })
    }
}
