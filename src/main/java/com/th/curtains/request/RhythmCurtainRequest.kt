/*
 * Fetches the rhythm curtain list in one request and forwards the parsed list to the callback. The
 * request carries only the app language and the device PID. The companion builds the single
 * instance eagerly. A failed request and a successful reply without data both reach the callback
 * as null.
 */
package com.th.curtains.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.RhythmCurtain
import com.th.common.http.model.HttpData
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.PidUtil
import com.th.curtains.api.RhythmListApi

/** The curtain rhythm effects of the first rhythm screen (all classes at once). */
class RhythmCurtainRequest private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): RhythmCurtainRequest = instance

        private val instance = RhythmCurtainRequest()
    }

    /** null on failure */
    fun getRhythmCurtainList(owner: LifecycleOwner, resultListener: RequestCallback<List<RhythmCurtain>?>) {
        // LinkedHashMap fixes the JSON key order to the insertion order below.
        val body = LinkedHashMap<String, Any>()
        body["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        body["devicePid"] = PidUtil.getPid()
        // The request is asynchronous, so this method returns before the callback runs.
        EasyHttp.post(owner)
            .api(RhythmListApi())
            .body(JsonBody(body))
            .request(object : OnHttpListener<HttpData<List<RhythmCurtain>>> {
                override fun onSucceed(result: HttpData<List<RhythmCurtain>>?) {
                    // A null reply or a null data field both reach the caller as null.
                    resultListener.result(result?.data)
                }

                override fun onFail(e: Exception?) {
                    // The exception is only printed; failure reaches the caller only as a null
                    // list.
                    e?.printStackTrace()
                    resultListener.result(null)
                }
            })
    }
}
