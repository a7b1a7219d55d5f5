/*
 * Builds JSON session and chat messages for an assistant and pushes them through
 * WifiDeviceManager's sendRawMessage, and fetches suggested questions over HTTP. Each send method
 * fills a fresh map with a "type" code and a "messageType" code, adds any payload, serializes it
 * with the shared Gson and sends the string. Connect and reconnect use type 3, disconnect uses
 * type 4, and content messages use type 5 with a messageType chosen per content kind. Callers
 * reach the one instance through the companion's lazy property.
 */
package com.th.assistant.util

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.assistant.api.AssistantChangeQuestionApi
import com.th.assistant.api.AssistantFileApi.HelpFileParams
import com.th.common.bean.AssistantChatBean
import com.th.common.bean.AssistantDeviceBean
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.wifi.WifiDeviceManager

/**
 * The private constructor means the companion's instance is the only way to get an object.
 */
class AssistantMsgUtil private constructor() {

    /**
     * Reused by every method for the outer message, so no per-call Gson is built for it.
     */
    private val mGson: Gson = Gson()

    /**
     * 连接
     */
    fun connect() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["type"] = 3
        map["messageType"] = 5
        map["language"] = AppUtils.getHttpApiLanguageParam()
        WifiDeviceManager.getInstance().sendRawMessage(mGson.toJson(map))
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["type"] = 4
        map["messageType"] = 5
        WifiDeviceManager.getInstance().sendRawMessage(mGson.toJson(map))
    }

    /**
     * 获取想问的问题列表，失败或为空时回调空列表
     */
    fun getWantAsk(lifecycleOwner: LifecycleOwner, callback: RequestCallback<List<AssistantChatBean.HelpProblem>>) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["languageType"] = AppUtils.getHttpApiLanguageParam()
        EasyHttp.post(lifecycleOwner)
            .api(AssistantChangeQuestionApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<List<AssistantChatBean.HelpProblem>>> {
                override fun onSucceed(result: HttpData<List<AssistantChatBean.HelpProblem>>?) {
                    // Non-empty data goes to the callback, and the return leaves onSucceed so the
                    // callback runs only once.
                    result?.data?.takeIf { it.isNotEmpty() }?.let { data ->
                        callback.result(data)
                        return
                    }
                    // Null or empty data falls through to here; a toast is shown only when the
                    // server flagged the request as unsuccessful.
                    result?.let {
                        if (it.isRequestSucceed.not()) {
                            ToastUtils.show(it.message)
                        }
                    }
                    // The caller always gets a result, an empty list, on this path.
                    callback.result(mutableListOf())
                }

                // On network failure the caller gets an empty list first, then the error message
                // is toasted.
                override fun onFail(e: Exception?) {
                    callback.result(mutableListOf())
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }

            })
    }

    /**
     * 重连
     */
    fun reconnect() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["type"] = 3
        map["messageType"] = 7
        map["language"] = AppUtils.getHttpApiLanguageParam()
        WifiDeviceManager.getInstance().sendRawMessage(mGson.toJson(map))
    }

    /**
     * 数据
     */
    fun sendDevice(messageType: Int, devices: List<AssistantDeviceBean>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["type"] = 5
        map["messageType"] = messageType
        // The list becomes a JSON string before it goes into the map, so the outer JSON carries
        // messageInfo as an escaped string such as "[{...}]", not as a nested array.
        val messageInfo = Gson().toJson(devices)
        map["messageInfo"] = messageInfo
        WifiDeviceManager.getInstance().sendRawMessage(mGson.toJson(map))
    }

    /**
     * 发送图片
     */
    fun sendImage(imgInfo: HelpFileParams) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["type"] = 5
        map["messageType"] = 2
        map["messageInfo"] = imgInfo.src
        map["messageImgWidth"] = imgInfo.srcWidth
        map["messageImgHeight"] = imgInfo.srcHeight
        WifiDeviceManager.getInstance().sendRawMessage(mGson.toJson(map))
    }

    /**
     * 发送文本
     */
    fun sendText(text: String) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["type"] = 5
        map["messageType"] = 1
        map["messageInfo"] = text
        WifiDeviceManager.getInstance().sendRawMessage(mGson.toJson(map))
    }

    companion object {

        /**
         * SYNCHRONIZED creates exactly one object on first access, even when several threads reach
         * it at once.
         */
        val instance: AssistantMsgUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AssistantMsgUtil()
        }
    }
}
