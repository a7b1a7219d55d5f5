/*
 * Wraps two message requests behind callback methods: getMessageList posts a page number through
 * MessageListApi, and deleteMessage posts a list of ids through DeleteMessageApi. Both bind the
 * request to the given lifecycle owner and report through RequestCallback instead of throwing. The
 * list call yields null on any failure, and the delete call yields false, adding a toast when a
 * reason is known.
 */
package com.project.huancaiapp.https

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.bean.SystemMessageBean
import com.th.common.http.model.HttpData
import com.th.common.http.model.HttpListData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils

object MessageRequestUtil {

    /**
     * A failed request and a null reply both reach the callback as null, so callers cannot tell
     * them apart. The page number is sent as given.
     */
    fun getMessageList(
        lifecycleOwner: LifecycleOwner,
        page: Int,
        requestCallback: RequestCallback<HttpListData<SystemMessageBean>>
    ) {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["page"] = page //int 当前页
        // The page size is fixed here, so callers can choose which page to fetch but not how many
        // items a page holds.
        param["limit"] = 20 //int 分页单位
        EasyHttp.post(lifecycleOwner)
            .api(MessageListApi())
            .body(JsonBody(param))
            .request(object : OnHttpListener<HttpListData<SystemMessageBean>> {
                override fun onSucceed(result: HttpListData<SystemMessageBean>?) {
                    if (result != null) requestCallback.result(result)
                    else requestCallback.result(null)
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(null)
                }
            })
    }

    /**
     * The callback gets true only when the reply is non-null and isRequestSucceed is set. msgIds,
     * even an empty list, is sent unchanged under pushIds.
     */
    fun deleteMessage(lifecycleOwner: LifecycleOwner, msgIds: List<Int>, requestCallback: RequestCallback<Boolean>) {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["pushIds"] = msgIds //消息id
        EasyHttp.post(lifecycleOwner)
            .api(DeleteMessageApi())
            .body(JsonBody(param))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            requestCallback.result(true)
                        } else {
                            // The callback runs before the toast, whose text is looked up from the
                            // reply's result code.
                            requestCallback.result(false)
                            ToastUtils.show(RequestHandler.getFailString(result.code))
                        }
                    } else {
                        // A null reply yields false without showing any toast.
                        requestCallback.result(false)
                    }
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(false)
                    // Network-level failures show a message built from the exception and the
                    // application context.
                    ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.getAppContext(), e))
                }
            })
    }
}
