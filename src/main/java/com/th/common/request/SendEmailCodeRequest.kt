/*
 * Posts an email code request through SendEmailCodeApi and passes the outcome to a caller's
 * callback. The start and end of each request go out on the default EventBus as BlueMessage
 * events. The callback gets true only when the reply marks the request as succeeded. Any other
 * outcome passes false and shows a toast.
 */
package com.th.common.request

import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.bean.BlueMessage
import com.th.common.ext.blankReplace
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import org.greenrobot.eventbus.EventBus
import okhttp3.Call

object SendEmailCodeRequest {

    /**
     * 邮箱验证-注册
     */
    const val EMAIL_CODE_TYPE_REGISTER = 1
    /**
     * These values are sent as emailType, and the caller picks one per use case.
     */
    const val EMAIL_CODE_TYPE_LOGIN = 2
    const val EMAIL_CODE_TYPE_CHANGE_PWD = 3
    const val EMAIL_CODE_TYPE_FORGET_PWD = 4
    const val EMAIL_CODE_TYPE_BIND_ALEXA = 5
    const val EMAIL_CODE_TYPE_BIND_APPLE = 6
    const val EMAIL_CODE_TYPE_TOURIST = 7
    const val EMAIL_CODE_TYPE_HUMITURE_EXPORT_DATA = 8
    /**
     * 发送验证码
     */
    fun sendEmailCode(email: String, emailType: Int, requestResult: (Boolean) -> Unit) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["receiverEmail"] = email.blankReplace()//邮箱地址
        params["emailType"] = emailType//邮箱类型
        JsonBody(params).run {
            // The request is bound to ApplicationLifecycle rather than to a screen's lifecycle.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(SendEmailCodeApi())
                .body(this)
                .request(object : OnHttpListener<HttpData<Any>> {
                    override fun onStart(call: Call?) {
                        super.onStart(call)
                        EventBus.getDefault().post(BlueMessage("HTTP_START"))
                    }

                    override fun onEnd(call: Call?) {
                        super.onEnd(call)
                        EventBus.getDefault().post(BlueMessage("HTTP_END"))
                    }

                    override fun onSucceed(result: HttpData<Any>?) {
                        (result?.isRequestSucceed ?: false).let {
                            requestResult(it)
                            if (!it) {
                                ToastUtils.show(R.string.request_error_common_tip)
                            }
                        }
                    }

                    // The callback gets false first, and then the message from RequestHandler for
                    // this exception is shown.
                    override fun onFail(e: Exception?) {
                        requestResult(false)
                        ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                    }
                })
        }
    }

}
