/*
 * Sends the humiture device's HTTP requests through EasyHttp and reports each outcome to the
 * caller through a RequestCallback or a Kotlin function. Each method builds its JSON body from a
 * parameter map, posts it to one api class and turns the HttpData reply into a plain result. Fetch
 * methods pass the payload or null. Setting methods pass true or false from isRequestSucceed. Some
 * also show a toast with the server message or a network error text. The object keeps no state of
 * its own; methods that need the current device read it from DeviceSessionManager at call time, so
 * no call depends on an earlier call having been made.
 */
package com.th.humiture.utils

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.bean.BlueMessage
import com.th.common.bean.HumitureHomepageDisplayDataBean
import com.th.common.bean.HumitureRecordDayDataBean
import com.th.common.bean.HumitureRecordMonthYearDataBean
import com.th.common.bean.HumitureSettingsDataBean
import com.th.common.bean.MainHumitureBean
import com.th.common.ext.attachZero
import com.th.common.ext.blankReplace
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.DeviceSessionManager
import com.th.humiture.R as HumitureR
import com.th.humiture.api.CollectModeApi
import com.th.humiture.api.ConfirmOTATypeApi
import com.th.humiture.api.DeleteExportEmailApi
import com.th.humiture.api.ExportEmailApi
import com.th.humiture.api.ExportEmailListApi
import com.th.humiture.api.ExportEmailVerifyApi
import com.th.humiture.api.FastDataApi
import com.th.humiture.api.HumidityTipApi
import com.th.humiture.api.HumitureDayDataApi
import com.th.humiture.api.HumitureDisplayAppHomeApi
import com.th.humiture.api.HumitureDisplayTypeApi
import com.th.humiture.api.HumitureHomeDataApi
import com.th.humiture.api.HumitureHomepageDisplayVoApi
import com.th.humiture.api.HumitureMonthDataApi
import com.th.humiture.api.HumitureSettingsApi
import com.th.humiture.api.HumitureYearDataApi
import com.th.humiture.api.LastTimeApi
import com.th.humiture.api.MainHumitureApi
import com.th.humiture.api.SetBatteryRemindApi
import com.th.humiture.api.SetHumiRemindApi
import com.th.humiture.api.SetTempRemindApi
import com.th.humiture.api.TemperatureTipApi
import com.th.humiture.api.TimeZoneApi
import com.th.humiture.api.UploadDifferenceApi
import com.th.humiture.bean.ExportResult
import com.th.humiture.bean.LastTimeBean
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import okhttp3.Call
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * A stateless singleton: each function sends one request on its own, and calls can be made in any
 * order. Most bodies use a LinkedHashMap, so the JSON fields keep the order in which they are put.
 */
object HumitureRequest {
    /**
     * 获取数据
     */
    @SuppressLint("CheckResult")
    fun getMainHumitureData(lifecycleOwner: LifecycleOwner, callback: RequestCallback<MainHumitureBean?>) {
        // Unlike the other fetch methods, no body is attached; the request carries only what
        // MainHumitureApi and EasyHttp add themselves.
        EasyHttp.post(lifecycleOwner)
            .api(MainHumitureApi())
            .request(object : OnHttpListener<HttpData<MainHumitureBean?>?> {
                override fun onSucceed(result: HttpData<MainHumitureBean?>?) {
                    // A missing reply and a reply without data both yield null, so the caller
                    // cannot tell an empty answer from a failed one.
                    if (result?.data != null) {
                        callback.result(result.data!!)
                    } else {
                        callback.result(null)
                    }
                }

                // Failures are silent here: the callback gets null and no toast is shown.
                override fun onFail(e: Exception) {
                    callback.result(null)
                }
            })
    }

    /**
     * 获取首页数据
     */
    @SuppressLint("CheckResult")
    fun getHomePageData(lifecycleOwner: LifecycleOwner, cloudName: String, callback: RequestCallback<MainHumitureBean>) {
        // The caller supplies the device name directly, whereas getDayData, getMonthData and
        // getYearData look up the selected device themselves.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params.put("deviceName", cloudName)
        EasyHttp.post(lifecycleOwner)
            .api(HumitureHomeDataApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<MainHumitureBean?>?> {
                override fun onSucceed(result: HttpData<MainHumitureBean?>?) {
                    if (result?.data != null) {
                        callback.result(result.data)
                    } else {
                        callback.result(null)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(null)
                }
            })
    }

    /**
     * 获取小时（日）历史数据
     */
    @SuppressLint("CheckResult")
    fun getDayData(lifecycleOwner: LifecycleOwner,
                   formattedDateTime: String,
                   current: Int,
                   callback: RequestCallback<HumitureRecordDayDataBean>
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // When no device is selected, the cloudName lookup falls back to an empty string and the
        // request is still sent with that value.
        params.put("deviceName", DeviceSessionManager.getInstance().selectedEqui?.cloudName ?: "")
        params.put("time", formattedDateTime)
        // current is passed through from the caller unchanged; this method gives it no meaning of
        // its own.
        params.put("current", current)
        LogUtil.log("=getDayData==>" + JsonBody(params))
        EasyHttp.post(lifecycleOwner)
            .api(HumitureDayDataApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<HumitureRecordDayDataBean?>?> {
                override fun onSucceed(result: HttpData<HumitureRecordDayDataBean?>?) {
                    if (result?.data != null) {
                        callback.result(result.data)
                    } else {
                        callback.result(null)
                    }
                }

                // The callback is told of the failure before the network error toast is shown, so
                // a caller that dismisses a loading view does so before the message appears.
                override fun onFail(e: Exception) {
                    callback.result(null)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 获取月历史数据
     */
    @SuppressLint("CheckResult")
    fun getMonthData(
        lifecycleOwner: LifecycleOwner,
        year: Int,
        month: Int,
        callback: RequestCallback<HumitureRecordMonthYearDataBean>
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params.put("deviceName", DeviceSessionManager.getInstance().selectedEqui?.cloudName ?: "")
        // The time value is the year, a hyphen, then whatever month.attachZero() returns. For year
        // 2024 the string starts "2024-".
        val date = "$year-".plus(month.attachZero())
        params.put("time", date)
        // Note the argument order: isCurrentMonth takes month first, then year, which is the
        // reverse of this method's parameters. current is 1 for the month the helper reports as
        // current and 2 for any other month.
        params.put("current", if (CFConvertUtil.isCurrentMonth(month, year)) 1 else 2)
        LogUtil.loge("===getMonthData=>" + JsonBody(params))
        EasyHttp.post(lifecycleOwner)
            .api(HumitureMonthDataApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<HumitureRecordMonthYearDataBean?>?> {
                override fun onSucceed(result: HttpData<HumitureRecordMonthYearDataBean?>?) {
                    if (result?.data != null) {
                        callback.result(result.data)
                    } else {
                        callback.result(null)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(null)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 获取年历史数据
     */
    @SuppressLint("CheckResult")
    fun getYearData(lifecycleOwner: LifecycleOwner,
                    callback: RequestCallback<HumitureRecordMonthYearDataBean>): Unit {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["deviceName"] = DeviceSessionManager.getInstance().selectedEqui?.cloudName ?: ""
        // The year always comes from the device clock through Calendar.getInstance(), never from
        // the caller, and is sent as its decimal string. A call made during 2025 therefore sends
        // "2025" with current fixed at 1.
        params["time"] = Calendar.getInstance().get(Calendar.YEAR).toString()
        params["current"] = 1
        LogUtil.loge("===getYearData=>" + JsonBody(params))
        EasyHttp.post(lifecycleOwner)
            .api(HumitureYearDataApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<HumitureRecordMonthYearDataBean?>?> {
                override fun onSucceed(result: HttpData<HumitureRecordMonthYearDataBean?>?) {
                    if (result?.data != null) {
                        callback.result(result.data)
                    } else {
                        callback.result(null)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(null)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 获取设置页面数据
     */
    @SuppressLint("CheckResult")
    fun getSettingsData(
        lifecycleOwner: LifecycleOwner,
        deviceName: String,
        callback: RequestCallback<HumitureSettingsDataBean>
    ) {
        // The same null-on-anything-else contract as the other fetch methods applies, and a
        // network failure shows no toast.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params.put("deviceName", deviceName)
        EasyHttp.post(lifecycleOwner)
            .api(HumitureSettingsApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<HumitureSettingsDataBean?>?> {
                override fun onSucceed(result: HttpData<HumitureSettingsDataBean?>?) {
                    if (result?.data != null) {
                        callback.result(result.data)
                    } else {
                        callback.result(null)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(null)
                }
            })
    }

    /**
     * 快捷设备上线数据查询
     * @param deviceName 设备名
     */
    @SuppressLint("CheckResult")
    fun fastData(lifecycleOwner: LifecycleOwner, deviceName: String) {
        // Only deviceName is sent, and nothing is passed back to the caller whatever the server
        // answers.
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["deviceName"] = deviceName
        EasyHttp.post(lifecycleOwner)
            .api(FastDataApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<HumitureSettingsDataBean?>?> {
                override fun onSucceed(result: HttpData<HumitureSettingsDataBean?>?) {
                    if (result?.data != null) {}
                }

                override fun onFail(e: Exception) {}
            })
    }

    /**
     * 设置温度单位
     */
    @SuppressLint("CheckResult")
    fun setTemperatureUnit(
        lifecycleOwner: LifecycleOwner,
        deviceName: String,
        display: Int,
        callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["deviceName"] = deviceName
        // display is forwarded as given; this method does not check its range.
        params["display"] = display
        EasyHttp.post(lifecycleOwner)
            .api(HumitureDisplayTypeApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    // A null reply yields false without a toast, while a reply the server rejects
                    // yields false and then a toast with result.message.
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }
                        // This toast runs after the callback, so anything the callback shows can
                        // be covered by the error message.
                        if (!result.isRequestSucceed) {
                            ToastUtils.show(result.message)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 首页设置显示或关闭
     */
    @SuppressLint("CheckResult")
    fun setHumitureHomepageDisplayVo(
        lifecycleOwner: LifecycleOwner, deviceName: String, confirm: Int, display: Int,
        callback: RequestCallback<HumitureHomepageDisplayDataBean>
    ) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["deviceName"] = deviceName
        // confirm and display are sent exactly as received, in the order deviceName, confirm,
        // display.
        params["confirm"] = confirm
        params["display"] = display
        LogUtil.loge("JsonBody==>" + JsonBody(params))
        EasyHttp.post(lifecycleOwner)
            .api(HumitureHomepageDisplayVoApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<HumitureHomepageDisplayDataBean?>?> {
                override fun onSucceed(result: HttpData<HumitureHomepageDisplayDataBean?>?) {
                    if (result != null) {
                        // A successful reply passes result.data as is, which may itself be null.
                        // The caller therefore gets null both for a rejected request and for a
                        // success without a payload.
                        if (result.isRequestSucceed) {
                            callback.result(result.data)
                        } else {
                            callback.result(null)
                        }
                        if (!result.isRequestSucceed) {
                            ToastUtils.show(result.message)
                        }
                    } else {
                        callback.result(null)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(null)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 设置首页显示
     */
    @SuppressLint("CheckResult")
    fun setDisplayHome(lifecycleOwner: LifecycleOwner, deviceName: String, confirm: Int, display: Int) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["deviceName"] = deviceName
        params["confirm"] = confirm
        params["display"] = display
        // deviceName, confirm and display are placed in the body. The outcome is reported only
        // through toasts, never through a callback.
        EasyHttp.post(lifecycleOwner)
            .api(HumitureDisplayAppHomeApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                // A null reply shows nothing, and a successful one shows nothing either; only a
                // rejected reply leads to a toast.
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (!result.isRequestSucceed) {
                            ToastUtils.show(result.message)
                        }
                    }
                }

                override fun onFail(e: Exception) {
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 上报温湿度差值
     */
    @SuppressLint("CheckResult")
    fun uploadDifference(
        lifecycleOwner: LifecycleOwner,
        cloudName: String,
        tempDifference: Int,
        humiDifference: Int,
        callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["deviceName"] = cloudName
        // The humidity difference goes under valueH and the temperature difference under valueT.
        // The parameter order (temperature first) differs from the body order (humidity first), so
        // callers must not swap the two Ints.
        params["valueH"] = humiDifference
        params["valueT"] = tempDifference
        EasyHttp.post(lifecycleOwner)
            .api(UploadDifferenceApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    // Success here is judged by isRequestSucceed. A response that reports success
                    // yields true even when it carries no data.
                    if (result?.isRequestSucceed == true) {
                        callback.result(true)
                    } else {
                        callback.result(false)
                    }
                }

                // A network failure reports false but shows no toast, unlike setTemperatureUnit.
                override fun onFail(e: Exception) {
                    callback.result(false)
                }
            })
    }

    /**
     * 设置时区
     */
    fun setTimezone(deviceName: String, timezone: Byte) {
        // A HashMap gives no fixed key order, unlike the LinkedHashMap used by the other methods,
        // so the order of the fields in the JSON body is not predictable. The request is bound to
        // ApplicationLifecycle rather than to a caller's lifecycle owner.
        val params: MutableMap<String, Any?> = HashMap()
        params["deviceName"] = deviceName
        // The timezone is sent as a Byte value, so the caller must already have fitted it into the
        // range -128 to 127.
        params["timezone"] = timezone
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(TimeZoneApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>> {
                override fun onSucceed(result: HttpData<Any?>) {
                }

                override fun onFail(e: Exception) {
                }
            })
    }

    /**
     * 获取邮箱导出获取收件人
     */
    @SuppressLint("CheckResult")
    fun  getExportEmailList(lifecycleOwner: LifecycleOwner, requestCallback: (List<String>) -> Unit) {
        // No body is sent; the recipient list is requested by the api class alone.
        EasyHttp.post(lifecycleOwner)
            .api(ExportEmailListApi())
            .request(object : OnHttpListener<HttpData<List<String>>> {
                // The callback always receives a non-null list. A reply without data and a failed
                // request both give an empty list, so an empty result does not prove that no
                // recipients exist.
                override fun onSucceed(result: HttpData<List<String>>?) {
                    if (result?.data != null) {
                        requestCallback.invoke(result.data!!)
                    } else {
                        requestCallback.invoke(arrayListOf())
                    }
                }

                override fun onFail(e: Exception) {
                    requestCallback.invoke(arrayListOf())
                }
            })
    }

    /**
     * 删除导出邮件接口
     */
    @SuppressLint("CheckResult")
    fun deleteExportEmail(lifecycleOwner: LifecycleOwner, email: String, requestResult: (Boolean) -> Unit) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        // The address goes through blankReplace before it is sent, so the body can differ from the
        // email string the caller passed in.
        params["receiverEmail"] = email.blankReplace()
        // The request is bound to ApplicationLifecycle, not to the caller's lifecycle owner.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(DeleteExportEmailApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    // A null reply counts as a failure, so requestResult receives exactly one
                    // Boolean on every success path.
                    val isRequestSucceed = result?.isRequestSucceed ?: false
                    //结果回调
                    requestResult.invoke(isRequestSucceed)
                    // The generic tip here comes from the common module's R, while
                    // exportDataVerifyEmail uses the humiture module's string of the same name.
                    if (!isRequestSucceed) ToastUtils.show(R.string.request_error_common_tip)
                }

                override fun onFail(e: Exception) {
                    requestResult.invoke(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 验证导出邮箱
     */
    @SuppressLint("CheckResult")
    fun exportDataVerifyEmail(lifecycleOwner: LifecycleOwner, receiverEmail: String, captcha: String,
                              requestCallback: (Boolean) -> Unit) {
        // 构建请求
        val params: MutableMap<String, Any> = LinkedHashMap()
        // The captcha is sent as the caller typed it; unlike deleteExportEmail, the address is not
        // passed through blankReplace.
        params["receiverEmail"] = receiverEmail
        params["captcha"] = captcha
        EasyHttp.post(lifecycleOwner)
            .api(ExportEmailVerifyApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any>?> {
                // super.onStart keeps EasyHttp's own start handling. The BlueMessage with
                // "HTTP_START" then reaches every subscriber of the default EventBus.
                override fun onStart(call: Call?) {
                    super.onStart(call)
                    EventBus.getDefault().post(BlueMessage("HTTP_START"))
                }

                // Pairs with onStart: subscribers receive "HTTP_END" after super.onEnd has run, so
                // a START is followed by an END once the call finishes.
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    EventBus.getDefault().post(BlueMessage("HTTP_END"))
                }

                // On a rejected reply the toast is shown before the callback, the reverse of the
                // order used by the setting methods. A null reply gives false without a toast.
                override fun onSucceed(result: HttpData<Any>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            requestCallback.invoke(true)
                        } else {
                            ToastUtils.show(HumitureR.string.request_error_common_tip)
                            requestCallback.invoke(false)
                        }
                    } else {
                        requestCallback.invoke(false)
                    }
                }

                // The network error toast is shown first, then false is passed to the callback.
                override fun onFail(e: Exception) {
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                    requestCallback.invoke(false)
                }
            })
    }

    /**
     * 邮箱数据导出
     */
    @SuppressLint("CheckResult")
    fun exportData(lifecycleOwner: LifecycleOwner, cloudName: String, receiverEmails: List<String>, timeStart: String,
                   timeEnd: String, requestCallback: (ExportResult?) -> Unit) {
        // 构建请求
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["deviceName"] = cloudName
        // The list of recipients is placed in the body as a single value. timeEnd is put before
        // timeStart, so the JSON lists them in that order.
        params["receiverEmails"] = receiverEmails
        params["timeEnd"] = timeEnd
        params["timeStart"] = timeStart
        EasyHttp.post(lifecycleOwner)
            .api(ExportEmailApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<ExportResult>?> {
                // result?.data goes straight to the callback, so null stands for a missing reply,
                // a reply without data or a failure alike. No toast is ever shown from this
                // method.
                override fun onSucceed(result: HttpData<ExportResult>?) {
                    requestCallback.invoke(result?.data)
                }

                override fun onFail(e: Exception) {
                    requestCallback.invoke(null)
                }
            })
    }

    /**
     * Fetches the last-time record for the given cloud name. The callback receives the data or
     * null.
     */
    @SuppressLint("CheckResult")
    fun getLastTime(lifecycleOwner: LifecycleOwner, cloudName: String, callback: RequestCallback<LastTimeBean>) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params.put("deviceName", cloudName)
        EasyHttp.post(lifecycleOwner)
            .api(LastTimeApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<LastTimeBean?>?> {
                // onFail is declared before onSucceed; the order of the overrides has no effect on
                // which one EasyHttp calls.
                override fun onFail(e: Exception) {
                    callback.result(null)
                }

                override fun onSucceed(result: HttpData<LastTimeBean?>?) {
                    if (result?.data != null) {
                        callback.result(result.data)
                    } else {
                        callback.result(null)
                    }
                }
            })
    }

    /**
     * 设置湿度提醒
     */
    @SuppressLint("CheckResult")
    fun setHumiRemind(
        lifecycleOwner: LifecycleOwner, cloudName: String, mode: Int, value: Int,
        maxValue: Int, minValue: Int, callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["deviceName"] = cloudName
        params["mode"] = mode
        // Which limit fields are sent depends on mode. Modes 1 and 2 send only value, and mode 3
        // sends only maxValue and minValue. Any other mode sends just deviceName and mode, so the
        // three numbers are ignored. For example, mode 3 with maxValue 70 and minValue 30 gives a
        // body of deviceName, mode 3, maxValue 70, minValue 30.
        when (mode) {
            1, 2 -> params["value"] = value
            3 -> {
                params["maxValue"] = maxValue
                params["minValue"] = minValue
            }
        }
        EasyHttp.post(lifecycleOwner)
            .api(SetHumiRemindApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                // Neither a rejected reply nor a network failure shows a toast here; the caller
                // learns the outcome only from the Boolean.
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(false)
                }
            })
    }

    /**
     * 设定温度提醒
     */
    @SuppressLint("CheckResult")
    fun setTempRemind(
        lifecycleOwner: LifecycleOwner, cloudName: String, mode: Int, value: Int, maxValue: Int,
        minValue: Int, callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["deviceName"] = cloudName
        params["mode"] = mode
        // The same mode rules as setHumiRemind apply: 1 or 2 sends value, 3 sends maxValue and
        // minValue, and any other mode sends neither.
        when (mode) {
            1, 2 -> params["value"] = value
            3 -> {
                params["maxValue"] = maxValue
                params["minValue"] = minValue
            }
        }
        EasyHttp.post(lifecycleOwner)
            .api(SetTempRemindApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(false)
                }
            })
    }

    /**
     * 设置电池电量提醒
     */
    @SuppressLint("CheckResult")
    fun setBatteryRemind(
        lifecycleOwner: LifecycleOwner, cloudName: String, mode: Int, value: Int,
        callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        // Unlike the humidity and temperature reminders, value is sent for every mode.
        params.put("deviceName", cloudName)
        params.put("mode", mode)
        params.put("value", value)
        EasyHttp.post(lifecycleOwner)
            .api(SetBatteryRemindApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                // The outcome comes only from isRequestSucceed, and no toast is shown on any path.
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(false)
                }
            })
    }

    /**
     * 设置湿度显示模式
     */
    @SuppressLint("CheckResult")
    fun setHumidityDisplayType(
        lifecycleOwner: LifecycleOwner, deviceName: String, mode: Int, value: Int,
        callback: RequestCallback<Boolean>
    ) {
        // mode and value are sent together regardless of mode; this method does not check either
        // of them.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params.put("deviceName", deviceName)
        params.put("mode", mode)
        params.put("value", value)
        EasyHttp.post(lifecycleOwner)
            .api(HumidityTipApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }
                        // A rejected reply shows the server's own message after the callback has
                        // received false.
                        if (!result.isRequestSucceed) {
                            ToastUtils.show(result.message)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 设置温度显示模式
     */
    @SuppressLint("CheckResult")
    fun setTempDisplayType(
        lifecycleOwner: LifecycleOwner, deviceName: String, mode: Int, value: Int,
        callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["deviceName"] = deviceName
        params["mode"] = mode
        // Same body shape as setHumidityDisplayType, but the request goes to TemperatureTipApi.
        params["value"] = value
        EasyHttp.post(lifecycleOwner)
            .api(TemperatureTipApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }

                        // This check repeats the earlier isRequestSucceed test, so the toast
                        // appears only after a false result has already been delivered.
                        if (!result.isRequestSucceed) {
                            ToastUtils.show(result.message)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 设置数据收集模式
     */
    @SuppressLint("CheckResult")
    fun setCollectMode(
        lifecycleOwner: LifecycleOwner, deviceName: String, mode: Int,
        value: Int, callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params.put("deviceName", deviceName)
        params.put("mode", mode)
        params.put("value", value)
        EasyHttp.post(lifecycleOwner)
            .api(CollectModeApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>?> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }
                        // Unlike the other setters, a toast is shown for success too, using the
                        // module's fixed operation strings rather than the server message. A null
                        // reply still gives false with no toast.
                        if (result.isRequestSucceed) {
                            ToastUtils.show(HumitureR.string.operation_success)
                        } else {
                            ToastUtils.show(HumitureR.string.operation_failed)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                override fun onFail(e: Exception) {
                    callback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

    /**
     * 是否确认OTA升级
     */
    @SuppressLint("CheckResult")
    fun setConfirmOTA(
        lifecycleOwner: LifecycleOwner, deviceName: String, firmwareVersionNew: String,
        callback: RequestCallback<Boolean>
    ) {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params["deviceName"] = deviceName
        // The firmware version string is sent unchanged; the server decides from deviceName and
        // this value whether the upgrade is confirmed.
        params["firmwareVersionNew"] = firmwareVersionNew
        EasyHttp.post(lifecycleOwner)
            .api(ConfirmOTATypeApi())
            .body(JsonBody(params))
            .request(object : OnHttpListener<HttpData<Any?>> {
                override fun onSucceed(result: HttpData<Any?>?) {
                    if (result != null) {
                        if (result.isRequestSucceed) {
                            callback.result(true)
                        } else {
                            callback.result(false)
                        }
                        // A rejected reply passes false and then shows result.message, while a
                        // null reply gives false silently.
                        if (!result.isRequestSucceed) {
                            ToastUtils.show(result.message)
                        }
                    } else {
                        callback.result(false)
                    }
                }

                // A network failure gives false and a toast, so the caller should not show a
                // second error of its own.
                override fun onFail(e: Exception) {
                    callback.result(false)
                    ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                }
            })
    }

}
