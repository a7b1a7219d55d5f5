/*
 * Sends the collect-related requests as JSON POST bodies through EasyHttp, each bound to the
 * caller's LifecycleOwner. Every method fills a map, wraps it in a JsonBody and hands the response
 * to the caller's listener, except setSpeed, which drops the response. getCollectPage and
 * getCollectTab both add the language parameter, the pid and the firmware version for the current
 * device MAC, but under different key names. The object keeps no state between calls.
 */
package com.th.hc.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.ModelItem
import com.th.common.http.model.HttpData
import com.th.common.http.model.HttpListData
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import com.th.tvcolor.api.ClassicSpeedApi
import com.th.tvcolor.api.CollectApi
import com.th.tvcolor.api.CollectListApi
import com.th.tvcolor.api.CollectTabApi
import com.th.hc.api.ModeClassApi
import java.util.HashMap
import java.util.LinkedHashMap

object CollectRequest {

    /**
     * 搜藏画
     */
    fun collectItem(lifecycleOwner: LifecycleOwner, modelId:Int, listener: OnHttpListener<HttpData<Any>>) {
        // The body carries a single key, so it is just {"modelId": modelId}.
        val map = LinkedHashMap<String, Any>()
        map["modelId"] = modelId
        EasyHttp.post(lifecycleOwner)
            .api(CollectApi())
            .body(JsonBody(map))
            .request(listener)
    }


    /**
     * 搜藏mode list
     */
    fun getCollectPage(
        lifecycleOwner: LifecycleOwner,
        collectType: Int,
        page:Int,
        listener: OnHttpListener<HttpListData<ModelItem>>) {
        val map = HashMap<String, Any>()
        map["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        map["collectType"] = collectType
        map["page"] = page
        // The page size is fixed at 20. The caller's page number is sent unchanged, so page 3 asks
        // for items 41 to 60 if the server counts pages from 1.
        map["limit"] = 20
        // The pid and firmware version belong to the device at DeviceSessionManager's current MAC.
        // This endpoint names them modelPid and modelPidVersion.
        map["modelPid"] = PidUtil.getPid()
        map["modelPidVersion"] = SharedPrefs.getFirmwareVersion(DeviceSessionManager.getInstance().currentMac)
        EasyHttp.post(lifecycleOwner)
            .api(CollectListApi())
            .body(JsonBody(map))
            .request(listener)
    }


    /**
     * 搜藏tab 条目
     */
    fun getCollectTab(
        lifecycleOwner: LifecycleOwner,
        listener: OnHttpListener<HttpData<List<ModeClassApi.ModelClass>>>
    ) {
        val map = HashMap<String, Any>()
        map["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        map["modelClassPid"] = PidUtil.getPid()
        // These are the same pid and firmware values as in getCollectPage, sent under the keys
        // this endpoint expects.
        map["modelClassPidVersion"] = SharedPrefs.getFirmwareVersion(DeviceSessionManager.getInstance().currentMac)
        EasyHttp.post(lifecycleOwner)
            .api(CollectTabApi())
            .body(JsonBody(map))
            .request(listener)
    }

    /**
     * The speed update is fire-and-forget, and the caller gets no signal of success or failure.
     */
    fun setSpeed(lifecycleOwner: LifecycleOwner, modelId:Int,speed:Int) {
        val map = HashMap<String, Any>()
        map["modelId"] = modelId
        map["modelSpeed"] = speed
        EasyHttp.post(lifecycleOwner).api(ClassicSpeedApi()).body(JsonBody(map)).request(object : OnHttpListener<HttpData<Any>> {
            // The response of a speed update is not used
            override fun onSucceed(result: HttpData<Any>?) {
            }

            // Failures are swallowed here, so a rejected speed change leaves no trace on the
            // client.
            override fun onFail(e: Exception?) {
            }
        })
    }
}
