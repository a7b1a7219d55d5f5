/*
 * Sends the help-center requests as JSON POSTs through EasyHttp, each tied to the caller's
 * lifecycleOwner, and reports the outcome through a callback. Every method builds a LinkedHashMap
 * of parameters, which keeps keys in insertion order, wraps it in a JsonBody and picks one of the
 * four path classes. A response counts as good only when it is non-null and isRequestSucceed is
 * true. Any other outcome gives the callback null, or onFailed for goodSupport. The callback
 * always runs before any toast. Network errors are turned into a toast message through
 * RequestHandler.
 */
package com.th.help.utils

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.bean.HelpAnswerBean
import com.th.common.bean.HelpPageBean
import com.th.common.bean.HelpTitleBean
import com.th.common.http.exception.ResultException
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.help.R
import com.th.help.api.AnswerByIdApi
import com.th.help.api.GetHelpTitleApi
import com.th.help.api.GoodSupportApi
import com.th.help.api.HelpPageApi
import com.xiaojinzi.component.support.LogUtil

object HelpCenterRequest {
    /**
     * Fetches the help page with only the language parameter. The callback gets data.data on
     * success and null otherwise. A response the server rejected also toasts the server's message.
     */
    fun getHelpPageData(lifecycleOwner: LifecycleOwner, callback: RequestCallback<HelpPageBean>){
        val mapParam = LinkedHashMap<String, Any>()
        mapParam["languageType"] = AppUtils.getHttpApiLanguageParam()
        EasyHttp.post(lifecycleOwner).api(HelpPageApi()).body(JsonBody(mapParam)).request(object :OnHttpListener<HttpData<HelpPageBean>>{
            override fun onSucceed(data: HttpData<HelpPageBean>?) {
                if (data != null) {
                    if (data.isRequestSucceed) {
                        callback.result(data.data)
                    } else {
                        callback.result(null)
                    }
                    // Runs after the callback, so a rejected response first gives the callback
                    // null and then shows the message.
                    if (!data.isRequestSucceed) {
                        ToastUtils.show(data.message)
                    }
                } else {
                    callback.result(null)
                }
            }
            // A transport failure gives the callback null before the error toast appears.
            override fun onFail(e: Exception?) {
                callback.result(null)
                val message = RequestHandler.getNetErrorMessage(e)
                ToastUtils.show(message)
            }

        })
    }

    /**
     * Fetches one answer by helpId. It logs the body first, then handles the response like
     * getHelpPageData: the result or null, plus a toast of the server message when the server
     * rejects the request.
     */
    fun getAnswerById(lifecycleOwner: LifecycleOwner, helpId:Int, callback: RequestCallback<HelpAnswerBean>){
        val mapParam = LinkedHashMap<String, Any>()
        mapParam["helpId"] = helpId
        mapParam["languageType"] = AppUtils.getHttpApiLanguageParam()
        LogUtil.loge("=getAnswerById=>${JsonBody(mapParam)}")
        EasyHttp.post(lifecycleOwner).api(AnswerByIdApi()).body(JsonBody(mapParam)).request(object :OnHttpListener<HttpData<HelpAnswerBean>>{
            override fun onSucceed(data: HttpData<HelpAnswerBean>?) {
                if (data != null) {
                    if (data.isRequestSucceed) {
                        callback.result(data.data)
                    } else {
                        callback.result(null)
                    }
                    if (!data.isRequestSucceed) {
                        ToastUtils.show(data.message)
                    }
                } else {
                    callback.result(null)
                }
            }
            override fun onFail(e: Exception?) {
                callback.result(null)
                val message = RequestHandler.getNetErrorMessage(e)
                ToastUtils.show(message)
            }

        })
    }

    /**
     * Searches help titles by free text, sent as helpProblem. A rejected response only gives the
     * callback null with no toast; a toast appears only on transport failure.
     */
    fun helpProblemSearchHelpData(lifecycleOwner: LifecycleOwner,helpProblem:String,callback: com.th.common.interfaces.RequestCallback<List<HelpTitleBean>>){
        val mapParam = LinkedHashMap<String, Any>()
        mapParam["helpProblem"] = helpProblem
        mapParam["languageType"] = AppUtils.getHttpApiLanguageParam()
        EasyHttp.post(lifecycleOwner).api(GetHelpTitleApi()).body(JsonBody(mapParam)).request(object :OnHttpListener<HttpData<List<HelpTitleBean>>>{
            override fun onSucceed(data: HttpData<List<HelpTitleBean>>?) {
                if (data != null) {
                    if (data.isRequestSucceed) {
                        callback.result(data.data)
                    } else {
                        callback.result(null)
                    }
                } else {
                    callback.result(null)
                }
            }
            override fun onFail(e: Exception?) {
                callback.result(null)
                val message = RequestHandler.getNetErrorMessage(e)
                ToastUtils.show(message)
            }

        })

    }

    /**
     * Uses the same title endpoint as the text search, but sends the numeric helpClass key
     * instead. It logs the body, and a rejected response gives the callback null without a toast.
     */
    fun helpClassSearchHelpData(lifecycleOwner: LifecycleOwner, helpClass:Int, callback: com.th.common.interfaces.RequestCallback<List<HelpTitleBean>>){
        val mapParam = LinkedHashMap<String, Any>()
        mapParam["helpClass"] = helpClass
        mapParam["languageType"] = AppUtils.getHttpApiLanguageParam()
        LogUtil.loge("==helpClassSearchHelpData=>${JsonBody(mapParam)}")
        EasyHttp.post(lifecycleOwner).api(GetHelpTitleApi()).body(JsonBody(mapParam)).request(object :OnHttpListener<HttpData<List<HelpTitleBean>>>{
            override fun onSucceed(data: HttpData<List<HelpTitleBean>>?) {
                if (data != null) {
                    if (data.isRequestSucceed) {
                        callback.result(data.data)
                    } else {
                        callback.result(null)
                    }
                } else {
                    callback.result(null)
                }
            }
            override fun onFail(e: Exception?) {
                callback.result(null)
                val message = RequestHandler.getNetErrorMessage(e)
                ToastUtils.show(message)
            }

        })

    }

    /**
     * Sends the device pid under the key helpPid on the title endpoint. A rejected response gives
     * the callback null silently, while a transport failure also shows a toast.
     */
    fun devPidSearchHelpData(lifecycleOwner: LifecycleOwner, devPid:String, callback: com.th.common.interfaces.RequestCallback<List<HelpTitleBean>>){
        val mapParam = LinkedHashMap<String, Any>()
        mapParam["helpPid"] = devPid
        mapParam["languageType"] = AppUtils.getHttpApiLanguageParam()
        LogUtil.loge("==devPidSearchHelpData=>${JsonBody(mapParam)}")
        EasyHttp.post(lifecycleOwner).api(GetHelpTitleApi()).body(JsonBody(mapParam)).request(object :OnHttpListener<HttpData<List<HelpTitleBean>>>{
            override fun onSucceed(data: HttpData<List<HelpTitleBean>>?) {
                if (data != null) {
                    if (data.isRequestSucceed) {
                        callback.result(data.data)
                    } else {
                        callback.result(null)
                    }
                } else {
                    callback.result(null)
                }
            }
            override fun onFail(e: Exception?) {
                callback.result(null)
                val message = RequestHandler.getNetErrorMessage(e)
                ToastUtils.show(message)
            }

        })

    }

    /**
     * Posts a rating for one helpId, without the language parameter. On success it shows the
     * thank-you toast and passes the server message to onSuccess. A rejected response calls
     * onFailed with a ResultException that carries the whole response, then toasts the message. A
     * null response or a transport failure calls onFailed(null).
     */
    fun goodSupport(lifecycleOwner: LifecycleOwner,goodSupport: Int,helpId: Int,callback: com.th.common.request.ResultCallback<String>){
        val mapParam = LinkedHashMap<String, Any>()
        mapParam["goodSupport"] = goodSupport
        mapParam["helpId"] = helpId
        EasyHttp.post(lifecycleOwner).api(GoodSupportApi()).body(JsonBody(mapParam)).request(object :OnHttpListener<HttpData<Any>>{
            override fun onSucceed(data: HttpData<Any>?) {
                if (data != null) {
                    if (data.isRequestSucceed) {
                        ToastUtils.show(R.string.thank_you)
                        callback.onSuccess(data.message)
                    } else {
                        callback.onFailed(ResultException(data.message,data))
                    }
                    if (!data.isRequestSucceed) {
                        ToastUtils.show(data.message)
                    }
                } else {
                    callback.onFailed(null)
                }
            }
            override fun onFail(e: Exception?) {
                callback.onFailed(null)
                val message = RequestHandler.getNetErrorMessage(e)
                ToastUtils.show(message)
            }

        })
    }
}
