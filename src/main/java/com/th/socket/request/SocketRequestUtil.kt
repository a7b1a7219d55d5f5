/*
 * Wraps the socket-device HTTP calls: each method puts its arguments into an ordered map, posts it
 * as a JSON body tied to the given lifecycle owner, and turns the HttpData reply into a callback.
 * Methods that take a ResultCallback treat only code 1 as success and send anything else to
 * onFailed as an exception. Methods that take a RequestCallback hand back a single value instead,
 * with null or false standing for failure. The object keeps no fields, so the calls are
 * independent and can be made in any order.
 */
package com.th.socket.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.bean.SocketInfoBean
import com.th.common.bean.SocketLogBean
import com.th.common.ext.toIntE
import com.th.common.http.exception.ResultException
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.request.ResultCallback
import com.th.common.utils.AppUtils
import com.th.socket.api.GetLoopTaskApi
import com.th.socket.api.GetSocketDetailApi
import com.th.socket.api.GetSocketLogApi
import com.th.socket.api.GetTimedTasksApi
import com.th.socket.api.SetRepeatJobApi
import com.th.socket.api.SwitchSocketApi
import com.th.socket.bean.TimedTask
import com.th.common.bean.LoopTask

object SocketRequestUtil {

    /**
     * Looks up one device by name. A missing reply or any code other than 1 becomes a
     * ResultException carrying the server message and the whole reply. Transport errors go to
     * onFailed unchanged, and a successful reply may still deliver null data.
     */
    fun getSocketDetail(lifecycleOwner: LifecycleOwner, deviceName: String, callback: ResultCallback<SocketInfoBean>) {
        val data = LinkedHashMap<String, Any>()
        data["deviceName"] = deviceName
        val api = GetSocketDetailApi()
        EasyHttp.post(lifecycleOwner).api(api).body(JsonBody(data)).request(object : OnHttpListener<HttpData<SocketInfoBean?>?> {
                override fun onSucceed(result: HttpData<SocketInfoBean?>?) {
                    // A null reply and a bad code share this path; result?.message then yields a
                    // null message.
                    if (result == null || result.code != 1) {
                        callback.onFailed(ResultException(result?.message, result))
                        return
                    }
                    callback.onSuccess(result.data)
                }

                override fun onFail(e: Exception?) {
                    callback.onFailed(e)
                }
            })
    }

    /**
     * Forwards the reply's data without checking its code. A transport failure delivers null, so
     * the caller sees a failure the same way it sees null data.
     */
    fun getSocketLog(lifecycleOwner: LifecycleOwner, deviceId: Long, requestCallback: RequestCallback<List<SocketLogBean?>?>) {
        val data = LinkedHashMap<String, Any>()
        data["deviceId"] = deviceId
        val api = GetSocketLogApi()
        EasyHttp.post(lifecycleOwner).api(api).body(JsonBody(data)).request(object : OnHttpListener<HttpData<List<SocketLogBean?>?>?> {
                override fun onSucceed(result: HttpData<List<SocketLogBean?>?>?) {
                    // When the reply object itself is null, the callback is never invoked.
                    result?.let {
                        requestCallback.result(it.data)
                    }
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(null)
                }
            })
    }

    /**
     * Only non-null task data reaches the callback; a null reply or null data leaves the callback
     * uncalled, and only a transport failure yields null.
     */
    fun getTaskDetail(lifecycleOwner: LifecycleOwner, deviceId: Long, requestCallback: RequestCallback<LoopTask?>) {
        val data = LinkedHashMap<String, Any>()
        data["deviceId"] = deviceId
        val api = GetLoopTaskApi()
        EasyHttp.post(lifecycleOwner).api(api).body(JsonBody(data)).request(object : OnHttpListener<HttpData<LoopTask?>?> {
                override fun onSucceed(result: HttpData<LoopTask?>?) {
                    result?.data?.let {
                        requestCallback.result(it)
                    }
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(null)
                }
            })
    }

    /**
     * Follows the same code-1 rule as getSocketDetail, but with the device id as the key.
     */
    fun getTimedTasks(lifecycleOwner: LifecycleOwner, deviceId: Long, callback: ResultCallback<List<TimedTask?>?>) {
        val data = LinkedHashMap<String, Any>()
        data["deviceId"] = deviceId
        val api = GetTimedTasksApi()
        EasyHttp.post(lifecycleOwner).api(api).body(JsonBody(data)).request(object : OnHttpListener<HttpData<List<TimedTask?>?>?> {
                override fun onSucceed(result: HttpData<List<TimedTask?>?>?) {
                    if (result == null || result.code != 1) {
                        callback.onFailed(ResultException(result?.message, result))
                        return
                    }
                    callback.onSuccess(result.data)
                }

                override fun onFail(e: Exception) {
                    callback.onFailed(e)
                }
            })
    }

    /**
     * Saves a repeating schedule. The start and end times are sent as separate hour and minute
     * fields, while the open and close times are folded into minutes since midnight.
     */
    fun setRepeatJob(lifecycleOwner: LifecycleOwner, deviceId: Long, dataString: String, startTimeH: Int,
                     startTimeM: Int, endTimeH: Int, endTimeM: Int,
                     openH: Int, openM: Int, closeH: Int, closeM: Int, finishState: Byte,
                     weekList: ArrayList<Int>, openState: Int, requestCallback: RequestCallback<Boolean?>) {
        val map = LinkedHashMap<String, Any>()
        map["deviceId"] = deviceId
        map["data"] = dataString
        map["startTimeHour"] = startTimeH
        map["startTimeMinute"] = startTimeM
        map["endTimeHour"] = endTimeH
        map["endTimeMinute"] = endTimeM
        map["openTime"] = openH * 60 + openM //上开时间 从 0 点到上结束时间的分钟数(12:20设置的上开时间计算结果是740)
        // The close time uses the same folding; for example, closeH 2 with closeM 5 sends 125.
        map["closeTime"] = closeH * 60 + closeM
        map["loopEndType"] = finishState.toIntE()
        map["week"] = weekList
        map["type"] = openState

        EasyHttp.post(lifecycleOwner).api(SetRepeatJobApi()).body(JsonBody(map)).request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    // A null reply produces no callback and no toast.
                    result?.let {
                        // A failed code reports false and shows a message looked up from that
                        // code.
                        if (it.isRequestSucceed) {
                            requestCallback.result(true)
                        } else {
                            requestCallback.result(false)
                            ToastUtils.show(RequestHandler.getFailString(it.code))
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    requestCallback.result(false)
                    // The application context is used because no UI context is passed in.
                    ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.getAppContext(),e))
                }
            })

    }

    /**
     * 开关开关
     * @param lifecycleOwner
     * @param deviceId
     * @param instruction 指令数据
     * @param switchState
     * @param requestCallback
     */
    fun switchSocket(lifecycleOwner: LifecycleOwner, deviceId: Long, instruction: String, switchState: Int,
                     requestCallback: RequestCallback<Boolean?>?) {
        // A zero id returns at once, without calling the callback.
        if (deviceId == 0L) return
        val map = LinkedHashMap<String, Any>()
        map["deviceId"] = deviceId
        // TextUtils.isEmpty is true for both null and "", so the data key is left out entirely
        // rather than sent empty.
        if (!TextUtils.isEmpty(instruction)) {
            map["data"] = instruction
        }
        map["deviceSwitchStatus"] = switchState
        EasyHttp.post(lifecycleOwner).api(SwitchSocketApi()).body(JsonBody(map)).request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    result?.let {
                        // With a null callback, a failed code shows no toast, because the toast is
                        // shown only when a callback exists.
                        if (it.isRequestSucceed) {
                            requestCallback?.result(true)
                        } else if (requestCallback != null) {
                            requestCallback.result(false)
                            ToastUtils.show(RequestHandler.getFailString(it.code))
                        }

                    }

                }

                override fun onFail(e: Exception?) {
                    // Here too the network-error toast appears only when a callback was supplied.
                    requestCallback?.let {
                        it.result(false)
                        ToastUtils.show(RequestHandler.getNetErrorMessage(AppUtils.getAppContext(),e))
                    }
                }
            })
    }

}
