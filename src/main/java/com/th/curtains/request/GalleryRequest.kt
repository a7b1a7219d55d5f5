/*
 * Posts one page query to the gallery-page endpoint and passes the parsed page to the caller's
 * callback. The query holds the class id, page size, page number, app language and device PID. A
 * single instance, built when the companion initializes, serves all callers. The callback gets
 * null for a failed request and also for a successful reply without data, so it cannot tell the
 * two cases apart.
 */
package com.th.curtains.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.GalleryPage
import com.th.common.http.model.HttpData
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.PidUtil
import com.th.curtains.api.GalleryPageApi

/** Cloud requests for the pictures and animations of one gallery class. */
class GalleryRequest private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): GalleryRequest = instance

        private val instance = GalleryRequest()
    }

    /** Page [page] (from 1) of [limit] effects of the class; null on failure. */
    fun requestGalleryPage(
        owner: LifecycleOwner, galleryClassId: Long, limit: Int, page: Int,
        resultListener: RequestCallback<GalleryPage?>
    ) {
        val body = LinkedHashMap<String, Any>()
        // The values go into the JSON as given, with no range check on limit or page, and their
        // insertion order becomes the key order.
        body["galleryClassId"] = galleryClassId
        body["limit"] = limit
        body["page"] = page
        body["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        body["devicePid"] = PidUtil.getPid()
        // The call returns at once; the page arrives later through one of the listener methods
        // below.
        EasyHttp.post(owner)
            .api(GalleryPageApi())
            .body(JsonBody(body))
            .request(object : OnHttpListener<HttpData<GalleryPage>> {
                override fun onSucceed(result: HttpData<GalleryPage>?) {
                    // result itself may be null, so the safe call yields null instead of throwing.
                    resultListener.result(result?.data)
                }

                override fun onFail(e: Exception?) {
                    // The stack trace is only printed, and the caller sees the same null as for an
                    // empty reply.
                    e?.printStackTrace()
                    resultListener.result(null)
                }
            })
    }
}
