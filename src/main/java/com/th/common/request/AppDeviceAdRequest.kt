/*
 * Fetches the device ad by posting the app language and the value of PidUtil.getPid() as a JSON
 * body. The result goes to the caller's callback, where null stands for a failure or an empty
 * answer.
 */
package com.th.common.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.http.model.HttpData
import com.th.common.utils.AppUtils
import com.th.common.utils.PidUtil

object AppDeviceAdRequest {

    /**
     * 获取广告
     */
    fun getAd(lifecycleOwner: LifecycleOwner, callback: (AppDeviceAdApi.AppDeviceAdBean?) -> Unit) {
        val mBuilder =
            mutableMapOf<String, Any>().apply {
                put("appLanguage", AppUtils.getHttpApiLanguageParam())
                put("deviceAdMold", PidUtil.getPid())
            }

        // The request is bound to the caller's lifecycleOwner, not to the application lifecycle
        // that AppInitRequest uses.
        EasyHttp.post(lifecycleOwner)
            .api(AppDeviceAdApi())
            .body(JsonBody(mBuilder))
            .request(object : OnHttpListener<HttpData<AppDeviceAdApi.AppDeviceAdBean>> {

                override fun onSucceed(result: HttpData<AppDeviceAdApi.AppDeviceAdBean>?) {
                    val resultBean = result?.getData()
                    // A null response and a response with null data both reach the callback as
                    // null, just like a failed request at onFail, so callers cannot tell these
                    // cases apart.
                    if (result == null || resultBean == null) {
                        callback.invoke(null)
                    } else {
                        callback.invoke(resultBean)
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    callback(null)
                }
            })
    }

}
