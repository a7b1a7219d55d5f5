/*
 * Wraps two EasyHttp POSTs that read and write pat-light scenes, keyed by a pat-light pid and MAC.
 * getPatLight reduces every outcome to one RequestCallback call: the list on success, and null for
 * a null response, a failed response or a network error. operatePatLight serializes the scene list
 * into the body and passes the caller's listener through untouched.
 */
package com.th.hc.request

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.request.PostRequest
import com.hjq.toast.ToastUtils
import com.th.common.bean.PatLightBean
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.hc.api.GetPatLightApi
import com.th.hc.api.OperatePatLightApi
import org.json.JSONArray
import java.util.HashMap

object PatLightUtil {

    fun getPatLight(
        lifecycleOwner: LifecycleOwner,
        patLightPid:String,
        patLightMac:String,
        callback: RequestCallback<List<PatLightBean>?>) {
        val map = HashMap<String, Any>()
        map["patLightPid"] = patLightPid
        map["patLightMac"] = patLightMac
        (EasyHttp.post(lifecycleOwner)
            .api(GetPatLightApi())
            .body(JsonBody(map)) as PostRequest).request(object : OnHttpListener<HttpData<List<PatLightBean>>?> {
                // There are three paths here. A succeeded response gives its data, which may
                // itself be null, while both a failed response and a null response give null.
                override fun onSucceed(response: HttpData<List<PatLightBean>>?) {
                    if (response != null) {
                        if (response.isRequestSucceed){
                            callback.result(response.data)
                        }else{
                            callback.result(null)
                        }
                    }else{
                        callback.result(null)
                    }
                }

                // The callback gets null before the toast shows, so a caller cannot tell a network
                // error from an empty or rejected result.
                override fun onFail(throwable: Exception?) {
                    callback.result(null)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(throwable))
                }
            })
    }


    fun operatePatLight(
        lifecycleOwner: LifecycleOwner,
        patLightPid:String,
        patLightMac:String,
        sceneList:List<PatLightBean>,
        listener:OnHttpListener<HttpData<Any>>) {
        val map = HashMap<String, Any>()
        map["patLightPid"] = patLightPid
        map["patLightMac"] = patLightMac
        // Gson writes the beans as JSON text using their field names, and JSONArray parses that
        // text back, so the body holds the list as a nested array.
        map["patLightList"] = JSONArray(Gson().toJson(sceneList))

        (EasyHttp.post(lifecycleOwner)
            .api(OperatePatLightApi())
            .body(JsonBody(map)) as PostRequest)
            .request(listener)
    }
}
