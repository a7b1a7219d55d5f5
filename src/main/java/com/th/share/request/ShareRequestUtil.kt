/*
 * Wraps the device-sharing endpoints as POST calls scoped to a lifecycle owner, each reporting
 * back through a RequestCallback. The three write operations (agree, cancel, share) send a JSON
 * body keyed by deviceId and shareUserMail, report a Boolean, and toast a message on refusal or
 * network failure. The two list queries pass the contact list from the response data, or null, and
 * show no toast.
 */
package com.th.share.request

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.bean.SocketShareContact
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.share.api.AgreeShareApi
import com.th.share.api.CancelShareApi
import com.th.share.api.RecentContactsApi
import com.th.share.api.ShareDeviceApi
import com.th.share.api.SharedContactsApi

object ShareRequestUtil {

    /**
     * Accepts a share of deviceId for userEmail; here the device id arrives as Int, while the
     * other calls take Long.
     */
    fun agreeShare(
        lifecycleOwner: LifecycleOwner,
        deviceId: Int,
        userEmail: String,
        requestCallback: RequestCallback<Boolean>
    ) {
        // LinkedHashMap keeps deviceId before shareUserMail in iteration order, and the JSON body
        // is built from that map.
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["deviceId"] = deviceId
        param["shareUserMail"] = userEmail
        EasyHttp.post(lifecycleOwner)
            .api(AgreeShareApi())
            .body(JsonBody(param))
            .request(object :
                OnHttpListener<HttpData<Any>?> {
                override fun onSucceed(result: HttpData<Any>?) {
                    result?.let {
                        // A response that arrives but is not marked successful still reports
                        // false, and its server code is turned into a user-facing message by
                        // RequestHandler.
                        if (it.isRequestSucceed()) {
                            requestCallback.result(true)
                        } else {
                            requestCallback.result(false)
                            ToastUtils.show(RequestHandler.getFailString(it.getCode()))
                        }
                    }
                }

                // Failures without a usable response land here; the toast text is derived from the
                // exception by RequestHandler, using the application context.
                override fun onFail(e: Exception?) {
                    requestCallback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.appContext, e))
                }
            })
    }

    /**
     * Same request and callback flow as agreeShare, against the cancel endpoint with a Long device
     * id.
     */
    fun cancelShare(
        lifecycleOwner: LifecycleOwner,
        deviceId: Long,
        userEmail: String,
        requestCallback: RequestCallback<Boolean>
    ) {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["deviceId"] = deviceId
        param["shareUserMail"] = userEmail
        EasyHttp.post(lifecycleOwner)
            .api(CancelShareApi())
            .body(JsonBody(param))
            .request(object :
                OnHttpListener<HttpData<Any>?> {
                override fun onSucceed(result: HttpData<Any>?) {
                    result?.let {
                        // True means the server accepted the removal; otherwise the callback gets
                        // false and the server code is shown as a toast.
                        if (it.isRequestSucceed()) {
                            requestCallback.result(true)
                        } else {
                            requestCallback.result(false)
                            ToastUtils.show(RequestHandler.getFailString(it.getCode()))
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.appContext, e))
                }
            })
    }

    /**
     * Fetches recent contacts without a request body; callers receive the response's data list,
     * which may itself be null.
     */
    fun getRecentContacts(
        lifecycleOwner: LifecycleOwner,
        requestCallback: RequestCallback<List<SocketShareContact>>
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(RecentContactsApi())
            .request(object  :
                OnHttpListener<HttpData<List<SocketShareContact>>?> {
                override fun onSucceed(result: HttpData<List<SocketShareContact>>?) {
                    // A null response body also reports null to the callback.
                    result?.let {
                        requestCallback.result(it.data)
                    }?:let {
                        requestCallback.result(null)
                    }
                }

                // Network failures report null silently; unlike the Boolean calls, no toast is
                // shown.
                override fun onFail(e: Exception?) {
                    requestCallback.result(null)
                }
            })
    }

    /**
     * Lists the contacts a device is shared with, sending only deviceId in the body; results and
     * failures map exactly as in getRecentContacts.
     */
    fun getShareContacts(
        lifecycleOwner: LifecycleOwner,
        deviceId: Long,
        requestCallback: RequestCallback<List<SocketShareContact>>
    ) {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["deviceId"] = deviceId
        EasyHttp.post(lifecycleOwner)
            .api(SharedContactsApi())
            .body(JsonBody(param))
            .request(object  :
                OnHttpListener<HttpData<List<SocketShareContact>>?> {
                override fun onSucceed(result: HttpData<List<SocketShareContact>>?) {
                    result?.let {
                        requestCallback.result(it.data)
                    }?:let {
                        requestCallback.result(null)
                    }
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(null)
                }
            })
    }

    /**
     * Shares deviceId with the user at userEmail; success, refusal and network-failure handling
     * mirror agreeShare.
     */
    fun shareDevice(
        lifecycleOwner: LifecycleOwner,
        deviceId: Long,
        userEmail: String,
        requestCallback: RequestCallback<Boolean>
    ) {
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["deviceId"] = deviceId
        param["shareUserMail"] = userEmail
        EasyHttp.post(lifecycleOwner)
            .api(ShareDeviceApi())
            .body(JsonBody(param))
            .request(object :
                OnHttpListener<HttpData<Any>?> {
                override fun onSucceed(result: HttpData<Any>?) {
                    result?.let {
                        // Success is decided by the wrapper's isRequestSucceed check, so a
                        // delivered response can still yield false.
                        if (it.isRequestSucceed()) {
                            requestCallback.result(true)
                        } else {
                            requestCallback.result(false)
                            ToastUtils.show(RequestHandler.getFailString(it.getCode()))
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.appContext, e))
                }
            })
    }
}
