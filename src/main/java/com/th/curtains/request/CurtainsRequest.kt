/*
 * Posts the app language and device PID to the gallery-class endpoint and passes the parsed class
 * list to the caller's callback. One shared instance serves all callers. The callback receives
 * null both when the request fails and when a successful reply carries no data.
 */
package com.th.curtains.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.GalleryClass
import com.th.common.http.model.HttpData
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.PidUtil
import com.th.curtains.api.GalleryClassApi

/** Cloud requests of the curtain's gallery screen. */
class CurtainsRequest private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): CurtainsRequest = instance

        /**
         * Created when the companion initializes, so every getInstance call returns this one
         * object.
         */
        private val instance = CurtainsRequest()
    }

    /** The gallery classes (tabs); null on failure. */
    fun requestGalleryClasses(owner: LifecycleOwner, resultListener: RequestCallback<List<GalleryClass>?>) {
        // LinkedHashMap keeps the keys in insertion order in the JSON body.
        val body = LinkedHashMap<String, Any>()
        body["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        body["devicePid"] = PidUtil.getPid()
        // The request runs asynchronously, so this method returns before either listener method is
        // called.
        EasyHttp.post(owner)
            .api(GalleryClassApi())
            .body(JsonBody(body))
            .request(object : OnHttpListener<HttpData<List<GalleryClass>>> {
                override fun onSucceed(result: HttpData<List<GalleryClass>>?) {
                    resultListener.result(result?.data)
                }

                override fun onFail(e: Exception?) {
                    // The exception is only printed; callers learn of the failure only through the
                    // null result.
                    e?.printStackTrace()
                    resultListener.result(null)
                }
            })
    }
}
