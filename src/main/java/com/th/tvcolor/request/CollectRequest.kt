/*
 * Builds JSON POST requests through EasyHttp for a favorites feature: saving a model, paging
 * through saved models, loading the tab categories, and sending a speed value for a model. Each
 * method fills a map and wraps it in JsonBody. It binds the call to the given LifecycleOwner and
 * passes the parsed result to the caller's listener. The page and tab requests both send the
 * language parameter, the PID from PidUtil, and the firmware version stored for the MAC of the
 * current device session, all read when the call is made.
 */
package com.th.tvcolor.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.ModelItem
import com.th.common.http.model.HttpData
import com.th.common.http.model.HttpListData
import com.th.common.utils.SharedPrefs
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.tvcolor.api.ClassicSpeedApi
import com.th.tvcolor.api.CollectApi
import com.th.tvcolor.api.CollectListApi
import com.th.tvcolor.api.CollectTabApi
import com.th.tvcolor.api.ModeClassApi

/**
 * 收藏夹请求
 */
object CollectRequest {

    /**
     * 收藏
     */
    fun collectItem(lifecycleOwner: LifecycleOwner, modelId: Int, listener: OnHttpListener<HttpData<Any>>) {
        val body = mutableMapOf<String, Any?>()
        // The body carries only the model id; nothing else identifies the user or device here.
        body["modelId"] = modelId
        EasyHttp.post(lifecycleOwner)
            .api(CollectApi())
            .body(JsonBody(body))
            .request(listener)
    }


    fun getCollectPage(lifecycleOwner: LifecycleOwner, collectType: Int, page: Int, listener: OnHttpListener<HttpListData<ModelItem>>) {
        val params = HashMap<String, Any?>()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        params["collectType"] = collectType
        params["page"] = page
        // Page size is fixed at 20, so the caller moves through results only by raising page.
        params["limit"] = 20
        params["modelPid"] = PidUtil.getPid()
        // The MAC is read on every call, so switching devices between pages changes the firmware
        // version sent for later pages.
        val currentMacAddress = DeviceSessionManager.getInstance().currentMac
        params["modelPidVersion"]  = SharedPrefs.getFirmwareVersion(currentMacAddress)
        EasyHttp.post(lifecycleOwner)
            .api(CollectListApi())
            .body(JsonBody(params))
            .request(listener)
    }

    fun getCollectTab(lifecycleOwner: LifecycleOwner, listener: OnHttpListener<HttpData<List<ModeClassApi.ModeClassBean>>>) {
        val params = HashMap<String, Any?>()
        params["appLanguage"] = AppUtils.getHttpApiLanguageParam()
        // Same PID and firmware values as the page request, but under the modelClass-prefixed keys
        // this endpoint takes.
        params["modelClassPid"] = PidUtil.getPid()
        val currentMacAddress = DeviceSessionManager.getInstance().currentMac
        params["modelClassPidVersion"]  = SharedPrefs.getFirmwareVersion(currentMacAddress)
        EasyHttp.post(lifecycleOwner)
            .api(CollectTabApi())
            .body(JsonBody(params))
            .request(listener)
    }




    fun setSpeed(lifecycleOwner: LifecycleOwner, modelId:Int, speed:Int) {
        val params = HashMap<String, Any?>()
        params["modelId"] = modelId
        params["modelSpeed"] = speed
        EasyHttp.post(lifecycleOwner)
            .api(ClassicSpeedApi())
            .body(JsonBody(params))
            .request(object :OnHttpListener<HttpData<Any>>{
                // Both outcomes are ignored, so callers of setSpeed get no signal of whether the
                // speed was stored.
                override fun onSucceed(result: HttpData<Any>?) {
                }

                override fun onFail(e: java.lang.Exception?) {
                }
            })
    }


}
