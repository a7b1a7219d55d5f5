/*
 * Runs the app's side of Wi-Fi provisioning against the backend and builds the Bluetooth command
 * packets that the flow sends. configNet posts the device's identity to the provisioning API. If
 * the reply already holds the result, dealConfigResult handles it at once; otherwise an 11-second
 * timer falls back to checkConfigResult. Every outcome writes isWifiConfig to the database and to
 * the session's selected device, then posts an EVENT_WIFI_CONFIG_STATE EventBus message. The four
 * HTTP calls each retry once through their own boolean flag in this singleton, and each has a
 * cancel method that clears that flag and cancels the request by its tag. The remaining helpers
 * choose opcodes for new or legacy firmware and pack bind-result and test commands.
 */
package com.th.common.utils.wifi

import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.th.common.R
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckWifiDeviceBean
import com.th.common.bean.ConfNetSecondBean
import com.th.common.bean.EventBusMessage
import com.th.common.command.AppCommandUtils
import com.th.common.http.model.HttpData
import com.th.common.request.CheckConfNet2ResultApi
import com.th.common.request.ConfNetSecondApi
import com.th.common.request.DeviceStateApi
import com.th.common.request.ResetWifiDeviceApi
import com.th.common.storage.DBManager
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.DeviceGroupUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ResourceUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ThreadUtils
import com.th.common.utils.logger.LogUploader
import com.xiaojinzi.component.support.LogUtil
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every field lives in this singleton, so the retry flags and the pending timer are shared by
 * every caller and every device for the whole process.
 */
object NewConfigNetUtil {
    private const val TAG = "NewConfigNetUtil"

    /** 查询配网结果接口id */
    private const val TAG_HTTP_CHECK_CONFIG_RESULT = "checkConfigResult"

    /** 配网接口id */
    private const val TAG_HTTP_CONFIG_NET_RESULT = "configNetResult"

    /** 检测是否允许配网接口id */
    private const val TAG_HTTP_ENABLE_CONFIG = "enableConfig"

    /** 重置设备接口id */
    private const val TAG_HTTP_RESET_DEVICE = "resetDevice"

    /** 配网接口重试一次 */
    private var retryConfigNetHttp = false

    /** 查询配网结果接口重试一次 */
    private var retryCheckConfigResultHttp = false

    /** 检测是否允许配网接口重试一次 */
    private var retryEnableConfig = false

    /** 重置设备接口重试一次 */
    private var retryResetDevice = false

    /** app等websocket推送超过CHECK_CONF_NET_TIME毫秒就去主动查询配网 */
    private const val CHECK_CONF_NET_TIME = 11000L

    /** 等待websocket推送超时后主动查询配网结果的定时任务 */
    private var checkConfNetResultDispose: Disposable? = null

    /********************************************************************************* 蓝牙自定义指令 - 基础 */
    /*设置时区*/
    const val SET_TIMEZONE = 0x8F.toByte()

    /*重置设备*/
    const val RESET_DEVICE = 0x8E.toByte()

    /*读取IP*/
    const val READ_IP = 0x90.toByte()

    /*读取RSSI*/
    const val READ_RSSI = 0x91.toByte()

    /*开始通信质量测试*/
    const val START_COMMUNICATION_QUALITY = 0x92.toByte()

    /*停止通信质量测试*/
    const val STOP_COMMUNICATION_QUALITY = 0x93.toByte()

    /*读取滚动码*/
    const val READ_ROLLING_CODE = 0x94.toByte()

    /*测试通信质量*/
    const val TEST_COMMUNICATION_QUALITY = 0x95.toByte()

    /*读取MQTT状态*/
    const val GET_MQTT_STATE = 0x8D.toByte()

    /*读取WIFI状态*/
    const val READ_WIFI_STATE = 0x8C.toByte()

    /*开启、关闭WiFi*/
    const val SET_WIFI_ACTION = 0x8B.toByte()

    /*读取设备的WiFi配置信息*/
    const val READ_WIFI_DEVICE_CONFIG = 0x8A.toByte()

    /*设置绑定结果（是否绑定成功）*/
    const val SET_BIND_RESULT = 0x89.toByte()

    /*设置设备组ID*/
    const val SET_GROUP_ID = 0x86.toByte()

    /*设置设备WIFI密码*/
    const val SET_WIFI_PWD = 0x85.toByte()

    /*设置设备WIFI名字*/
    const val SET_WIFI_NAME = 0x84.toByte()

    /* 请求配网接口 */
    fun configNet(currentDevice: BlueEqui) {
        LogUploader.getInstance().logStep(
            currentDevice.mac,
            "设备连上mqtt，开始请求配网接口"
        )
        // A blank cloudName stops here before any request is made and posts no
        // EVENT_WIFI_CONFIG_STATE message, so a listener waiting on that event gets nothing from
        // this path.
        if (TextUtils.isEmpty(currentDevice.cloudName)) {
            LogUploader.getInstance().logStep(
                currentDevice.mac,
                "configNet:" + currentDevice.realName + ", 虚拟id为空？逻辑异常！要检查为什么虚拟id会为空"
            )
            return
        }
        val params = mutableMapOf<String, Any>()
        params["deviceClass"] = currentDevice.filter.deviceTypeName
        // MACs are case-normalised with Locale.ROOT so the result does not depend on the phone's
        // language setting; the server gets lowercase here, while the firmware lookup below uses
        // the uppercase form as its key.
        params["deviceMAC"] = currentDevice.mac.lowercase(Locale.ROOT)
        params["deviceName"] = currentDevice.cloudName
        params["devicePid"] = currentDevice.filter.deviceMoldPid
        params["deviceProductKey"] = currentDevice.filter.productKey

        // TextUtils.isEmpty treats null and "" alike, so deviceWlanMAC is left out of the body
        // rather than sent empty.
        if (!TextUtils.isEmpty(currentDevice.wlanMac)) {
            params["deviceWlanMAC"] = currentDevice.wlanMac.lowercase(Locale.ROOT)
        }
        params["firmware"] = SharedPrefs.getFirmwareVersion(currentDevice.mac.uppercase(Locale.ROOT))
        // groupId is added only when a user session exists; without one the request goes out with
        // no group.
        DeviceSessionManager.getInstance().user
            ?.let {
                params["groupId"] = it.deviceGroupId
            }

        // The request is bound to the application lifecycle rather than to a screen, so it is
        // stopped only by tag, through cancelConfigNetHttpRequest or the retry path below.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(ConfNetSecondApi())
            .body(JsonBody(params))
            .tag(TAG_HTTP_CONFIG_NET_RESULT)
            .request(object : OnHttpListener<HttpData<ConfNetSecondBean>> {
                override fun onSucceed(result: HttpData<ConfNetSecondBean>?) {

                    // The "startWifiConfig" preference acts as a gate: if it is false when the
                    // reply arrives, the reply is dropped without touching the database or posting
                    // any event.
                    if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                        LogUtil.loge("configNet接口请求通了，配网标识为false，不处理接口结果")
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "configNet接口请求通了，配网标识为false，不处理接口结果"
                        )
                        return
                    }

                    // A missing body or missing data counts as a failed provisioning. When the
                    // body exists it is serialised with Gson so the log shows what the server
                    // actually sent.
                    if (result?.data == null) {
                        with(LogUploader.getInstance()) {
                            if (result != null) {
                                logStep(
                                    currentDevice.mac,
                                    "配网接口返回数据格式异常-->" + Gson().toJson(result)
                                )
                            } else {
                                logStep(currentDevice.mac, "配网接口返回数据格式异常")
                            }
                        }

                        updateLocalConfigState(currentDevice, false)
                        // Failure events share one shape: value false, an empty auth code, and a
                        // user-facing text in other. Transport and format errors use
                        // request_error_common_tip; a failure the backend reports uses
                        // wifi_config_fail (see dealConfigResult).
                        EventBus.getDefault().post(
                            EventBusMessage("EVENT_WIFI_CONFIG_STATE").apply {
                                value = false
                                setAuthCode("")
                                other = ResourceUtils.getStringById(R.string.request_error_common_tip)
                            }
                        )
                        return
                    }

                    // Only resultWait == 1 means the answer is in this reply. Any other value, 0
                    // included, starts the websocket wait and the fallback timer.
                    if (result.data.resultWait == 1) {
                        // 配网接口直接返回配网结果
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "配网接口直接返回配网结果"
                        )
                        // data was checked non-null above, so the !! here cannot throw.
                        dealConfigResult(currentDevice, result.data!!)
                    } else {
                        // 等待websocket推送，超过CHECK_CONF_NET_TIME毫秒仍未收到就主动查询配网结果
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "配网接口返回数据，告知App要等待websocket推送"
                        )
                        // The timer emits once after 11000 ms on the io scheduler. Its Disposable
                        // is kept so cancelCheckConfigResultHttpRequest can stop the fallback
                        // query, for example once the pushed result has been handled.
                        checkConfNetResultDispose = Observable.timer(CHECK_CONF_NET_TIME, TimeUnit.MILLISECONDS)
                            .observeOn(Schedulers.io())
                            .subscribe {
                                // The field is cleared before the query runs, so a later cancel
                                // call finds null and skips dispose on a timer that has already
                                // fired.
                                checkConfNetResultDispose = null
                                LogUploader.getInstance().logStep(
                                    currentDevice.mac,
                                    "App等WebSocket推送，已经等了11s，查询接口询问配网结果"
                                )
                                // The fallback query has its own startWifiConfig gate and its own
                                // single retry.
                                checkConfigResult(currentDevice)
                            }
                    }
                }

                override fun onFail(e: Exception?) {
                    if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                        LogUtil.loge("configNet接口请求失败，配网标识为false，不处理接口结果")
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "configNet接口请求失败，配网标识为false，不处理接口结果。${e?.toString()}"
                        )
                        return
                    }
                    // The first failure sets the flag and calls configNet again; a second failure
                    // finds the flag true, clears it and reports failure. Trace: fail → flag true
                    // → retry fails → flag false → failure event. The first failure posts no
                    // event.
                    if (retryConfigNetHttp) {
                        retryConfigNetHttp = false
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "device/app/confNetSecond，配网接口重试一次后还是请求失败，不再进行重试，配网失败。${e?.toString()}"
                        )
                        updateLocalConfigState(currentDevice, false)
                        EventBus.getDefault().post(
                            EventBusMessage("EVENT_WIFI_CONFIG_STATE").apply {
                                value = false
                                setAuthCode("")
                                other = ResourceUtils.getStringById(R.string.request_error_common_tip)
                            }
                        )
                    } else {
                        LogUtil.loge(TAG, "device/app/confNetSecond----配网接口进行一次重试----")
                        // Cancelling the tag first drops any request still in flight under the
                        // same tag, so only the retry's callbacks are left to report.
                        EasyHttp.cancel(TAG_HTTP_CONFIG_NET_RESULT)
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "device/app/confNetSecond，配网接口请求失败，进行一次重试。${e?.toString()}"
                        )
                        retryConfigNetHttp = true
                        // The retry runs the whole method again: the cloudName check repeats, and
                        // firmware and group are read again when the body is rebuilt.
                        configNet(currentDevice)
                    }
                }
            })
    }

    /** 取消本地请求tag为[TAG_HTTP_CONFIG_NET_RESULT]的接口 */
    fun cancelConfigNetHttpRequest() {
        // Clearing the flag gives the next configNet call a fresh retry.
        retryConfigNetHttp = false
        EasyHttp.cancel(TAG_HTTP_CONFIG_NET_RESULT)
    }

    /** 查询配网结果，请求失败时重试一次 */
    internal fun checkConfigResult(currentDevice: BlueEqui) {
        // Only cloudName is sent. Unlike configNet, it is not checked for blankness before the
        // request.
        val params = mutableMapOf<String, Any>()
        params["deviceName"] = currentDevice.cloudName

        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(CheckConfNet2ResultApi())
            .body(JsonBody(params))
            .tag(TAG_HTTP_CHECK_CONFIG_RESULT)
            .request(object : OnHttpListener<HttpData<ConfNetSecondBean>> {
                override fun onSucceed(result: HttpData<ConfNetSecondBean>?) {
                    if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                        LogUtil.loge("checkConfigResult接口请求通了，配网标识为false，不处理接口结果")
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "checkConfigResult接口请求通了，配网标识为false，不处理接口结果"
                        )
                        return
                    }

                    // The same null handling as configNet: either a null result or null data marks
                    // the device unconfigured and posts the generic error text.
                    if (result == null || result.data == null) {
                        with(LogUploader.getInstance()) {
                            if (result != null) {
                                logStep(
                                    currentDevice.mac,
                                    "查询配网结果接口返回数据格式异常-->" + Gson().toJson(result)
                                )
                            } else {
                                logStep(
                                    currentDevice.mac,
                                    "查询配网结果接口返回数据格式异常"
                                )
                            }
                        }
                        updateLocalConfigState(currentDevice, false)
                        EventBus.getDefault().post(
                            EventBusMessage("EVENT_WIFI_CONFIG_STATE").apply {
                                value = false
                                setAuthCode("")
                                other = ResourceUtils.getStringById(R.string.request_error_common_tip)
                            }
                        )
                        return
                    }

                    LogUploader.getInstance().logStep(
                        currentDevice.mac,
                        "查询配网结果接口返回数据"
                    )
                    // The direct reply from configNet and this query both end in dealConfigResult,
                    // so success and failure are handled in one place.
                    dealConfigResult(currentDevice, result.data!!)
                }

                override fun onFail(e: Exception?) {
                    if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                        LogUtil.loge("checkConfigResult接口请求失败，配网标识为false，不处理接口结果")
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "checkConfigResult接口请求失败，配网标识为false，不处理接口结果。${e?.toString()}"
                        )
                        return
                    }
                    // The same once-only retry pattern as configNet, driven by
                    // retryCheckConfigResultHttp.
                    if (retryCheckConfigResultHttp) {
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "device/app/confNetSecond/getResult,查询配网结果接口已经重试一次还是请求失败，不再进行重试，配网失败。${e?.toString()}"
                        )
                        retryCheckConfigResultHttp = false
                        updateLocalConfigState(currentDevice, false)
                        EventBus.getDefault().post(
                            EventBusMessage("EVENT_WIFI_CONFIG_STATE").apply {
                                value = false
                                setAuthCode("")
                                other = ResourceUtils.getStringById(R.string.request_error_common_tip)
                            }
                        )
                    } else {
                        EasyHttp.cancel(TAG_HTTP_CHECK_CONFIG_RESULT)
                        LogUtil.loge(TAG, "device/app/confNetSecond/getResult----请求是否有配网结果，接口进行一次重试----")
                        LogUploader.getInstance().logStep(
                            currentDevice.mac,
                            "device/app/confNetSecond/getResult,查询配网结果接口请求失败，重试一次请求。${e?.toString()}"
                        )
                        retryCheckConfigResultHttp = true
                        checkConfigResult(currentDevice)
                    }
                }
            })
    }

    /** 取消本地请求tag为[TAG_HTTP_CHECK_CONFIG_RESULT]的接口 */
    fun cancelCheckConfigResultHttpRequest() {
        // The flag is cleared, then the pending fallback timer is disposed, then any query in
        // flight is cancelled. Disposing the timer covers the window before the query has been
        // sent.
        retryCheckConfigResultHttp = false
        checkConfNetResultDispose?.dispose()
        EasyHttp.cancel(TAG_HTTP_CHECK_CONFIG_RESULT)
    }

    /**
     * confNet == 1 is the only success value; any other value is reported as a backend failure.
     * The local state is written before the event is posted, so subscribers that read the database
     * see the new isWifiConfig.
     */
    private fun dealConfigResult(currentDevice: BlueEqui, resultData: ConfNetSecondBean) {
        updateLocalConfigState(currentDevice, resultData.confNet == 1)
        if (resultData.confNet == 1) {
            // The auth code string goes through toLong, so a non-numeric code throws
            // NumberFormatException. updateDevice runs a second time here, because
            // updateLocalConfigState has already saved the device without the code.
            resultData.deviceAuthCode?.takeIf { it.isNotEmpty() }?.let {
                // 如果接口有返回配网后的认证码，则更新本地
                currentDevice.deviceAuthCode = it.toLong()
                DBManager.get().updateDevice(currentDevice)
            }

            LogUploader.getInstance().logStep(
                currentDevice.mac,
                "后端返回结果，配网成功"
            )
            EventBus.getDefault().post(
                EventBusMessage("EVENT_WIFI_CONFIG_STATE").apply {
                    value = true
                    // The success event passes deviceAuthCode as the backend sent it, so it may be
                    // null or empty when the reply had no code.
                    setAuthCode(resultData.deviceAuthCode)
                }
            )
        } else {
            LogUploader.getInstance().logStep(
                currentDevice.mac,
                "后端返回结果，配网失败"
            )
            EventBus.getDefault().post(
                EventBusMessage("EVENT_WIFI_CONFIG_STATE").apply {
                    value = false
                    setAuthCode("")
                    other = ResourceUtils.getStringById(R.string.wifi_config_fail)
                }
            )
        }
    }

    /**
     * The flag is set on the device passed in and saved. It is also copied onto the session's
     * selected device without checking that it is the same device.
     */
    private fun updateLocalConfigState(currentDevice: BlueEqui, isConfSucc: Boolean) {
        currentDevice.isWifiConfig = isConfSucc
        DBManager.get().updateDevice(currentDevice)
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            DeviceSessionManager.getInstance().selectedEqui.isWifiConfig = isConfSucc
        }
    }

    /**
     * 检测是否允许配网
     * @param mac BT MAC地址
     */
    fun enableConfigDevice(
        mac: String,
        bindCmdType: Byte,
        enable: () -> Unit,
        disable: (Int) -> Unit
    ) {
        // Asks the backend for the bind state of the Bluetooth MAC. Exactly one of enable or
        // disable is finally called, except that the first HTTP failure calls neither because it
        // retries.
        val params = mutableMapOf<String, Any>()
        params["deviceMac"] = mac

        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(DeviceStateApi())
            .body(JsonBody(params))
            .tag(TAG_HTTP_ENABLE_CONFIG)
            .request(object : OnHttpListener<HttpData<CheckWifiDeviceBean>> {
                // Decision table: isBind 0 sends the bind command, then calls enable. isBind 1
                // with isOwn 1 calls enable without a bind command. isBind 1 with isOwn 0 calls
                // disable(net_error_tip_1020). Any other pair, such as isBind 2, calls
                // disable(wifi_config_fail).
                override fun onSucceed(result: HttpData<CheckWifiDeviceBean>) {
                    if (result.data != null) {
                        if (result.data!!.isBind == 0 || (result.data!!.isBind == 1 && result.data!!.isOwn == 1)) {
                            // isBind = 0，或 isBind = 1 && isOwn = 1，允许配网
                            if (result.data!!.isBind == 0) {
                                // isBind = 0，未绑定，先设置绑定
                                AppCommandUtils.setBind(true, bindCmdType)
                            }
                            enable()
                        } else if (result.data!!.isBind == 1 && result.data!!.isOwn == 0) {
                            // isBind = 1 && isOwn = 0，不允许配网
                            disable(R.string.net_error_tip_1020)
                        } else {
                            disable(R.string.wifi_config_fail)
                        }
                    } else {
                        // With no data, code 1032 is handled like an unbound device (bind, then
                        // enable); every other code calls disable(wifi_config_fail).
                        if (result.code == 1032) {
                            // 返回码为1032时同样允许配网
                            AppCommandUtils.setBind(true, bindCmdType)
                            enable()
                        } else {
                            disable(R.string.wifi_config_fail)
                        }
                    }
                }

                override fun onFail(e: Exception) {
                    e.printStackTrace()
                    // First failure: set the flag and call again with the same callbacks. Second
                    // failure: clear the flag and call disable(wifi_config_fail).
                    if (retryEnableConfig) {
                        retryEnableConfig = false
                        LogUploader.getInstance().logStep(
                            mac,
                            "device/app/getDeviceMac,检测是否允许配网接口,已经重试一次还是请求失败，不再进行重试，配网失败。$e"
                        )
                        disable(R.string.wifi_config_fail)
                    } else {
                        retryEnableConfig = true
                        LogUploader.getInstance().logStep(
                            mac,
                            "device/app/getDeviceMac,检测是否允许配网接口请求失败，重试一次请求。$e"
                        )
                        enableConfigDevice(mac, bindCmdType, enable, disable)
                    }
                }
            })
    }

    /** 取消本地请求tag为[TAG_HTTP_ENABLE_CONFIG]的接口 */
    fun cancelHttpEnableConfig() {
        // Clears the retry allowance as well as cancelling, so a later check starts fresh.
        retryEnableConfig = false
        EasyHttp.cancel(TAG_HTTP_ENABLE_CONFIG)
    }

    /**
     * 重置设备接口
     * @param mac BT MAC地址
     */
    fun resetWifiDevice(mac: String, callback: (isSuccessful: Boolean) -> Unit) {
        // Asks the backend to reset the device with this Bluetooth MAC and reports the outcome
        // through callback exactly once, after at most one retry.
        val params = mutableMapOf<String, Any>()
        params["deviceMac"] = mac

        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(ResetWifiDeviceApi())
            .body(JsonBody(params))
            .tag(TAG_HTTP_RESET_DEVICE)
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>) {
                    // A reset the server reports as successful clears the selected device's
                    // subscription, configuration, online and ownership state. The callback then reports
                    // result.isRequestSucceed. Nothing is cleared when no device is selected.
                    DeviceSessionManager.getInstance().selectedEqui?.takeIf { result.isRequestSucceed }?.let {
                        // 重置当前设备的配网状态
                        it.isSubscribe = false
                        it.isWifiConfig = false
                        it.isWifiOnline = false
                        it.belongsToMe = false
                        // The cleared flags are saved before the refresh message is posted, so a
                        // listener that reloads the device sees the reset state.
                        DBManager.get().updateDevice(it)
                        EventBus.getDefault().post(BlueMessage("MSG_REFRESH_WIFI_STATE", false))
                        // Group cleanup scans every device in the database on a background thread;
                        // nothing is done when it completes.
                        ThreadUtils.executeInBackground(object : ThreadUtils.Task2<Any?>() {
                            override fun doInBackground(): Any? {
                                // 清理无效的设备分组关联
                                DeviceGroupUtils.cleanInvalidDevices(DBManager.get().queryAllDevice())
                                return null
                            }

                            override fun onSuccess(result: Any?) {
                            }
                        })
                    }
                    // The callback runs even when no device is selected, and it carries the
                    // server's isRequestSucceed rather than whether any local state was cleared.
                    callback(result.isRequestSucceed)
                }

                override fun onFail(e: Exception) {
                    // The same once-only retry as the other calls: the first failure retries
                    // silently, the second clears the flag and calls callback(false).
                    if (retryResetDevice) {
                        retryResetDevice = false
                        LogUploader.getInstance().logStep(
                            mac,
                            "device/app/resetDeviceMac,请求重置设备接口已经重试一次还是请求失败，不再进行重试，配网失败。$e"
                        )
                        callback(false)
                    } else {
                        retryResetDevice = true
                        LogUploader.getInstance().logStep(
                            mac,
                            "device/app/resetDeviceMac,请求重置设备接口请求失败，重试一次请求。$e"
                        )
                        resetWifiDevice(mac, callback)
                    }
                }
            })
    }

    /** 取消本地请求tag为[TAG_HTTP_RESET_DEVICE]的接口 */
    fun cancelHttpResetWifiDevice() {
        retryResetDevice = false
        EasyHttp.cancel(TAG_HTTP_RESET_DEVICE)
    }

    /************************************************************ 蓝牙自定义指令 - 配网相关 */

    /**
     * 设置绑定结果指令发送
     * @param isSuccessful 是否绑定成功
     * @param authCode 认证码，非空且绑定成功时随指令一起发送
     */
    fun setBindResult(isSuccessful: Boolean, authCode: String) {
        // Three packet shapes are possible. Success with a code sends 0x01 and then the four bytes
        // from uint32ToBytesLE. Failure sends only 0x00. An empty code sends only a single status
        // byte. toLong throws on a non-numeric code.
        if (authCode.isEmpty().not()) {
            if (isSuccessful) {
                val bytes = BluetoothByteUtils.uint32ToBytesLE(authCode.toLong())
                DeviceSessionManager.getInstance().sendPacket(
                    BleDataUtils.pack(SET_BIND_RESULT, 0x01,
                        bytes[0], bytes[1], bytes[2], bytes[3]
                    )
                )
            } else {
                // Failure never carries the code, so this packet is the same as the one the
                // empty-code branch sends for failure.
                DeviceSessionManager.getInstance().sendPacket(
                    BleDataUtils.pack(SET_BIND_RESULT, 0x00)
                )
            }
            return
        }
        DeviceSessionManager.getInstance().sendPacket(
            BleDataUtils.pack(SET_BIND_RESULT, (if (isSuccessful) 0x01 else 0x00).toByte())
        )
    }

    /** 读取IP指令类型 */
    fun getDeviceIpCmdType(isNew: Boolean, deviceClass: Int): Byte {
        // Each selector works the same way: new-protocol devices get the shared constant above,
        // and legacy devices get one of two opcodes depending on
        // BleDevice.isQCDevice(deviceClass).
        return if (isNew) {
            READ_IP
        } else {
            if (BleDevice.isQCDevice(deviceClass)) {
                // 54 is written in decimal, unlike the hex literals beside it. As a byte it is
                // 0x36.
                54.toByte()
            } else {
                0x7E.toByte()
            }
        }
    }

    /** 读取RSSI指令类型 */
    fun getDeviceRSSICmdType(isNew: Boolean, deviceClass: Int): Byte {
        return if (isNew) {
            READ_RSSI
        } else {
            if (BleDevice.isQCDevice(deviceClass)) {
                0x0F.toByte()
            } else {
                0x7F.toByte()
            }
        }
    }

    /**
     * Start and stop go through sendData, while readRollingCode and setBindResult use sendPacket
     * on the same session manager.
     */
    fun startTestCommunicationQuality() {
        DeviceSessionManager.getInstance()
            .sendData(BleDataUtils.pack(START_COMMUNICATION_QUALITY, 0x01))
    }

    fun stopTestCommunicationQuality() {
        DeviceSessionManager.getInstance()
            .sendData(BleDataUtils.pack(STOP_COMMUNICATION_QUALITY, 0x01))
    }

    fun readRollingCode() {
        DeviceSessionManager.getInstance()
            .sendPacket(BleDataUtils.pack(READ_ROLLING_CODE, 0x01))
    }

    fun getWiFiDeviceConfigCmdType(isNew: Boolean, deviceClass: Int): Byte {
        return if (isNew) {
            READ_WIFI_DEVICE_CONFIG
        } else {
            if (BleDevice.isQCDevice(deviceClass)) 0x09.toByte()
            else 0x79.toByte()
        }
    }

    fun getStartStopWiFiCmdType(isNew: Boolean, deviceClass: Int): Byte {
        return if (isNew) {
            SET_WIFI_ACTION
        } else {
            if (BleDevice.isQCDevice(deviceClass)) 0x04.toByte()
            else 0x74.toByte()
        }
    }

    fun getTimeZoneCmdType(isNew: Boolean, deviceClass: Int): Byte {
        return if (isNew) {
            SET_TIMEZONE
        } else {
            if (BleDevice.isQCDevice(deviceClass)) 0x0D.toByte()
            else 0x7D.toByte()
        }
    }

    fun getWiFiNameCmdType(isNew: Boolean, deviceClass: Int): Byte {
        return if (isNew) {
            SET_WIFI_NAME
        } else {
            if (BleDevice.isQCDevice(deviceClass)) 0x02.toByte()
            else 0x72.toByte()
        }
    }

    fun getGroupIdCmdType(isNew: Boolean, deviceClass: Int): Byte {
        return if (isNew) {
            SET_GROUP_ID
        } else {
            if (BleDevice.isQCDevice(deviceClass)) 0x07.toByte()
            else 0x77.toByte()
        }
    }

    fun getWiFiPwdCmdType(isNew: Boolean, deviceClass: Int): Byte {
        return if (isNew) {
            SET_WIFI_PWD
        } else {
            if (BleDevice.isQCDevice(deviceClass)) 0x03.toByte()
            else 0x73.toByte()
        }
    }

    /**
     * The packed bytes are turned into a string because WifiDeviceManager.sendMessage takes string
     * data, unlike the byte-array Bluetooth session calls.
     */
    private fun packTestCommunicationQuality(): String {
        return BluetoothByteUtils.byteArrayToStringOnly(BleDataUtils.pack(TEST_COMMUNICATION_QUALITY, 0x01))
    }

    /**
     * 发送10次通信质量测试指令，5秒后停止测试
     */
    fun testCommunicationQuality(
        lifecycleScope: LifecycleCoroutineScope,
        deviceName: String?,
    ) {
        // The packet is built once and the same string is sent 10 times back to back, with no
        // pause between sends.
        val data = packTestCommunicationQuality()
        for (index in 0 until 10) {
            WifiDeviceManager.getInstance().sendMessage(deviceName, data)
        }
        // The stop call runs in the caller's lifecycle scope. If that scope is cancelled within
        // the 5 seconds, the coroutine is cancelled and no stop command is sent. Stop goes through
        // the Bluetooth session, while the test messages went through WifiDeviceManager.
        lifecycleScope.launch {
            delay(5000)
            stopTestCommunicationQuality()
        }
    }
}
