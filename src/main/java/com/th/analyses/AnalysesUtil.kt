/*
 * Builds analytics payloads and sends them: Bluetooth switch state, email-code resends, Wi-Fi
 * network-configuration results and Bluetooth device additions. It also maps network-configuration
 * failure codes to string resources and back again. Three upload methods post JSON built from
 * insertion-ordered maps through EasyHttp. The other two pass their data on to AppUtils. Server
 * rejections and exceptions from the EasyHttp posts are only logged; nothing is retried or
 * returned to the caller. The Wi-Fi upload also cancels pending configuration requests first, and
 * afterwards either uploads or deletes the device's log file, depending on the result.
 */
package com.th.analyses

import com.clj.fastble.data.BleDeviceFilter
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.AddBleAnalysesTimeBean
import com.th.common.bean.ConfigNetAnalysesTimeBean
import com.th.common.ext.toInt
import com.th.common.http.model.HttpData
import com.th.common.request.DeviceInteractionApi
import com.th.common.request.DeviceInteractionBleApi
import com.th.common.request.ResendEmailCodeLogApi
import com.th.common.utils.AppUtils
import com.th.common.utils.DateUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ResourceUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SysUtils
import com.th.common.utils.TimeUtil
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil
import com.th.statistics.R
import com.xiaojinzi.component.support.LogUtil

object AnalysesUtil {

    /**
     * Sent as the "type" value of the Bluetooth state record.
     */
    private const val GENERAL_TYPE_BLE = 0
    private const val TAG = "AnalysesUtil"

    fun analyseBleState(state: Boolean) {
        // An insertion-ordered map keeps "type" ahead of "params" in the uploaded data.
        val dataMap = linkedMapOf<String, Any>()
        dataMap["type"] = GENERAL_TYPE_BLE
        // The boolean is sent as a number: true gives 1 and false gives 0.
        dataMap["params"] = linkedMapOf<String, Any>(
            "bluetoothLog" to if (state) 1 else 0
        )
        LogUtil.log(TAG, "蓝牙状态统计：$dataMap")
        AppUtils.uploadAnalyseData(dataMap)
    }

    /**
     * Connect fail / Not connected
     */
    const val CONFIG_FAIL_CODE_100 = 100

    /**
     * Please input Wi-Fi name or password
     */
    const val CONFIG_FAIL_CODE_101 = 101

    /**
     * Device not prepared
     */
    const val CONFIG_FAIL_CODE_102 = 102

    /**
     * Time out
     */
    const val CONFIG_FAIL_CODE_103 = 103

    /**
     * Router error
     */
    const val CONFIG_FAIL_CODE_104 = 104

    /**
     * Wi-Fi password error
     */
    const val CONFIG_FAIL_CODE_105 = 105

    /**
     * Can't find Wi-Fi
     */
    const val CONFIG_FAIL_CODE_106 = 106

    /**
     * Wi-Fi is weak
     */
    const val CONFIG_FAIL_CODE_107 = 107

    /**
     * 网络错误(1020)
     */
    const val CONFIG_FAIL_CODE_108 = 108

    /**
     * 请求出错
     */
    const val CONFIG_FAIL_CODE_109 = 109

    /**
     * Configuration failed
     */
    const val CONFIG_FAIL_CODE_110 = 110

    /**
     * 认证码错误
     */
    const val CONFIG_FAIL_CODE_111 = 111

    /**
     * 工具方法 根据配网失败的原因 获取配网失败的提示语
     */
    fun configReasonResId(code: Int): Int {
        // Any code outside 100–111 falls back to the same string as code 110, so 999 yields
        // wifi_config_fail.
        val reasonResId = when (code) {
            CONFIG_FAIL_CODE_100 -> R.string.connect_fail_tip
            CONFIG_FAIL_CODE_101 -> R.string.not_enter_wifi_info
            CONFIG_FAIL_CODE_102 -> R.string.cert_device_not_prepared
            CONFIG_FAIL_CODE_103 -> R.string.wifi_config_time_out
            CONFIG_FAIL_CODE_104 -> R.string.connect_router_fail
            CONFIG_FAIL_CODE_105 -> R.string.wifi_password_error
            CONFIG_FAIL_CODE_106 -> R.string.not_find_wifi
            CONFIG_FAIL_CODE_107 -> R.string.wifi_weak
            CONFIG_FAIL_CODE_108 -> R.string.net_error_tip_1020
            CONFIG_FAIL_CODE_109 -> R.string.request_error_common_tip
            CONFIG_FAIL_CODE_110 -> R.string.wifi_config_fail
            CONFIG_FAIL_CODE_111 -> R.string.socket_ble_auth_code_tips
            else -> R.string.wifi_config_fail
        }
        return reasonResId
    }

    /**
     * 工具方法 根据配网失败的原因 获取配网失败的提示语
     */
    fun configReasonResString(code: Int): String {
        // Mirrors configReasonResId but returns resolved text, so the two tables must stay in step
        // when a code is added.
        val reasonResId = when (code) {
            CONFIG_FAIL_CODE_100 -> ResourceUtils.getStringById(R.string.connect_fail_tip)
            CONFIG_FAIL_CODE_101 -> ResourceUtils.getStringById(R.string.not_enter_wifi_info)
            CONFIG_FAIL_CODE_102 -> ResourceUtils.getStringById(R.string.cert_device_not_prepared)
            CONFIG_FAIL_CODE_103 -> ResourceUtils.getStringById(R.string.wifi_config_time_out)
            CONFIG_FAIL_CODE_104 -> ResourceUtils.getStringById(R.string.connect_router_fail)
            CONFIG_FAIL_CODE_105 -> ResourceUtils.getStringById(R.string.wifi_password_error)
            CONFIG_FAIL_CODE_106 -> ResourceUtils.getStringById(R.string.not_find_wifi)
            CONFIG_FAIL_CODE_107 -> ResourceUtils.getStringById(R.string.wifi_weak)
            CONFIG_FAIL_CODE_108 -> ResourceUtils.getStringById(R.string.net_error_tip_1020)
            CONFIG_FAIL_CODE_109 -> ResourceUtils.getStringById(R.string.request_error_common_tip)
            CONFIG_FAIL_CODE_110 -> ResourceUtils.getStringById(R.string.wifi_config_fail)
            CONFIG_FAIL_CODE_111 -> ResourceUtils.getStringById(R.string.socket_ble_auth_code_tips)
            else -> ResourceUtils.getStringById(R.string.wifi_config_fail)
        }
        return reasonResId
    }

    /**
     * 工具方法 根据配网失败的提示语 获取配网失败的原因码
     */
    fun configCode(stringResId: Int): Int {
        // Inverse of configReasonResId: for codes 100–111, configCode(configReasonResId(c))
        // returns c. Both connect_fail_tip and disconnected_check_device_tip map to 100, and any
        // unknown resource id maps to 110.
        val reasonCode = when (stringResId) {
            R.string.connect_fail_tip, R.string.disconnected_check_device_tip -> CONFIG_FAIL_CODE_100
            R.string.not_enter_wifi_info -> CONFIG_FAIL_CODE_101
            R.string.cert_device_not_prepared -> CONFIG_FAIL_CODE_102
            R.string.wifi_config_time_out -> CONFIG_FAIL_CODE_103
            R.string.connect_router_fail -> CONFIG_FAIL_CODE_104
            R.string.wifi_password_error -> CONFIG_FAIL_CODE_105
            R.string.not_find_wifi -> CONFIG_FAIL_CODE_106
            R.string.wifi_weak -> CONFIG_FAIL_CODE_107
            R.string.net_error_tip_1020 -> CONFIG_FAIL_CODE_108
            R.string.request_error_common_tip -> CONFIG_FAIL_CODE_109
            R.string.wifi_config_fail -> CONFIG_FAIL_CODE_110
            R.string.socket_ble_auth_code_tips -> CONFIG_FAIL_CODE_111
            else -> CONFIG_FAIL_CODE_110
        }
        return reasonCode
    }

    /**
     * 该失败原因是否显示FAQ
     */
    fun showFAQ(code: Int): Boolean =
        code == AnalysesUtil.CONFIG_FAIL_CODE_106
                || code == AnalysesUtil.CONFIG_FAIL_CODE_104
                || code == AnalysesUtil.CONFIG_FAIL_CODE_100
                || code == AnalysesUtil.CONFIG_FAIL_CODE_103
                || code == AnalysesUtil.CONFIG_FAIL_CODE_105
                || code == AnalysesUtil.CONFIG_FAIL_CODE_108

    /**
     * 发送验证码时的参数type
     * type：注册=1，登录=2，重置密码=3，忘记密码=4，语音绑定=5，游客绑定=7，导出数据验证=8
     */
    const val EMAIL_CODE_TYPE_REGISTER = 1
    /**
     * The value 6 is not defined among these type constants; the values jump from 5 to 7.
     */
    const val EMAIL_CODE_TYPE_CODE_LOGIN = 2
    const val EMAIL_CODE_TYPE_RESET_PWD = 3
    const val EMAIL_CODE_TYPE_FORGOT_PWD = 4
    const val EMAIL_CODE_TYPE_ALEXA_BIND = 5
    const val EMAIL_CODE_TYPE_TOURIST_BIND = 7
    const val EMAIL_CODE_TYPE_EXPORT_DATA = 8

    /**
     * 重新发送邮件验证码统计
     */
    fun resendEmailCodeAnalyse(userEmail: String, type: Int) {
        // The keys are the server's field names for the user's email and the code type.
        val uploadData = LinkedHashMap<String, Any>()
        uploadData["userEmailStatsUser"] = userEmail
        uploadData["userEmailStatsType"] = type
        // Bound to the application lifecycle rather than a screen, so the request keeps its
        // listener after the calling page closes.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(ResendEmailCodeLogApi())
            .body(JsonBody(uploadData))
            .request(object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>) {
                    // onSucceed also runs when the server answers with a failure; that case is
                    // only logged.
                    if (!result.isRequestSucceed) LogUtil.log(TAG, "resendEmailCodeAnalyse---上传统计信息：失败-> ${result.message}")
                }

                override fun onFail(e: Exception?) {
                    // The exception may be null, and the safe call then logs the text "null".
                    LogUtil.log(TAG, "resendEmailCodeAnalyse---上传统计信息：异常-> ${e?.message}")
                }
            })
    }

    /**
     * Alexa/Google账号统计
     */
    fun analyseAlexaGoogle(
        statsLinkPageType: Int,
        statsLinkClickType: Int,
        statsVoiceType: Int,
        statsAlexaLinkReturn: String?
    ) {
        // Pure delegation, with the arguments passed in the same order.
        AppUtils.analyseAlexaGoogle(statsLinkPageType, statsLinkClickType, statsVoiceType, statsAlexaLinkReturn)
    }

    /**
     * Wi-Fi设备配网信息统计
     */
    fun deviceConfigNetAnalyse(
        deviceMac: String,
        filter: BleDeviceFilter,
        deviceCloudName: String?,
        configResult: Int,
        failCode: Int,
        bleRssi: Int,
        wifiRssi: Int,
        configNetAnalysesTimeBean: ConfigNetAnalysesTimeBean?,
    ) {
        // A logged-out user returns here, before any cancellation, so pending configuration
        // requests keep running and the device's log file is neither uploaded nor deleted.
        if (!DeviceSessionManager.getInstance().isUserLoggedIn) return
        //取消配网相关的请求
        NewConfigNetUtil.cancelCheckConfigResultHttpRequest()
        NewConfigNetUtil.cancelConfigNetHttpRequest()
        NewConfigNetUtil.cancelHttpResetWifiDevice()
        NewConfigNetUtil.cancelHttpEnableConfig()

        val itemDataMap: LinkedHashMap<String, Any> = LinkedHashMap()

        //设备云端名称作为virtualId
        deviceCloudName.takeIf { s -> !s.isNullOrEmpty() }?.let {
            // A null or empty cloud name leaves the key out rather than sending an empty value.
            itemDataMap["statsDeviceInteractionVirtualId"] = it
        }

        //时区
        itemDataMap["timeZoneCode"] = TimeUtil.getTimeZoneOffsetHours()

        //配网类型
        itemDataMap["statsDeviceInteractionType"] = 1

        //设备固件版本号
        itemDataMap["firmwareVersion"] = SharedPrefs.getFirmwareVersion(deviceMac)

        //配网结果
        itemDataMap["statsDeviceInteractionSuccess"] = configResult

        //设备型号
        itemDataMap["statsDeviceInteractionDevicePid"] = filter.deviceMoldPid
        // Class and type come from the scan filter, beside the model pid above.
        itemDataMap["superClass"] = filter.deviceClass
        itemDataMap["subClass"] = filter.deviceType

        //手机类型
        itemDataMap["statsDeviceInteractionPhoneType"] = 2

        //错误码
        itemDataMap["errorCode"] = failCode

        //标记机
        DeviceSessionManager.getInstance().selectedEqui
            ?.let { itemDataMap["sampleDevice"] = it.markingDevice.toInt() }

        //蓝牙信号强度
        itemDataMap["signalBluetooth"] = bleRssi
        //wifi信号强度
        itemDataMap["signalWifi"] = wifiRssi
        //手机系统信息统计
        itemDataMap.putAll(SysUtils.getInstance().getSysInfoParams())

        // With no timing bean, none of the keys in this block are sent.
        configNetAnalysesTimeBean?.let {
            //跳转方式
            if (it.skipType > 0) {
                // A skipType of zero or below is left out.
                itemDataMap["skipType"] = it.skipType
            }
            //连接的wifi路由器mac
            it.routerMac.takeIf { s -> !s.isNullOrEmpty() }?.let {
                // This inner it is the router MAC string and shadows the timing bean.
                itemDataMap["routerMac"] = it
            }
            //蓝牙重连次数
            itemDataMap["bluetoothReconnection"] = it.bleRetryCnt
            //配网开始、结束时间
            if (it.startTime > 0 && it.endTime > 0) {
                // Both times must be positive, or the start time and the duration are both left
                // out; for example, start 1000 and end 4500 send a duration of 3500.
                itemDataMap["statsDeviceInteractionCreateTime"] = DateUtils.formatDateTime(it.startTime)
                itemDataMap["statsDeviceInteractionTime"] = it.endTime - it.startTime
            }
            //在 EditWifi 页一共停留多久
            itemDataMap["inputPageTime"] = it.wifiSetPagePauseTime - it.wifiSetPageShowTime
            //在 WifiList 页一共停留多久
            itemDataMap["listPageTime"] = it.wifiListPagePauseTime - it.wifiListPageShowTime
            // Five stage durations, indexed 0 Bluetooth, 1 cert, 2 router, 3 IoT and 4 register.
            // Slot 0 is always the difference of its times. Each other slot stays 0 unless both of
            // its times are positive: connectRouterStartTime 2000 with an end of 0 leaves slot 2
            // at 0.
            itemDataMap["times"] = LongArray(5).apply {
                this[0] = it.bleEndTime - it.bleStartTime
                if (it.certStartTime > 0 && it.certEndTime > 0) {
                    this[1] = it.certEndTime - it.certStartTime
                }
                if (it.connectRouterStartTime > 0 && it.connectRouterEndTime > 0) {
                    this[2] = it.connectRouterEndTime - it.connectRouterStartTime
                }
                if (it.connectIoTStartTime > 0 && it.connectIoTEndTime > 0) {
                    this[3] = it.connectIoTEndTime - it.connectIoTStartTime
                }
                if (it.registerToServiceStartTime > 0 && it.registerToServiceEndTime > 0) {
                    this[4] = it.registerToServiceEndTime - it.registerToServiceStartTime
                }
            }
        }

        // The server expects a list of records; this upload always holds exactly one.
        val deviceInteractionList: List<Map<String, Any>> = ArrayList()
        (deviceInteractionList as ArrayList).add(itemDataMap)

        val dataMap = LinkedHashMap<String, Any>()//请求参数
        dataMap["deviceInteractionList"] = deviceInteractionList

        // Gson serializes the map here only for the log line; JsonBody serializes the request body
        // on its own.
        LogUtil.log("deviceConfigNetAnalyse接口参数--->" + Gson().toJson(dataMap))

        // The request is asynchronous, so the log-file handling below runs without waiting for its
        // result.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(DeviceInteractionApi())
            .body(JsonBody(dataMap))
            .request(object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(result: HttpData<String>) {
                    if (!result.isRequestSucceed) LogUtil.log(TAG, "deviceConfigNetAnalyse---上传统计信息：失败-> ${result.message}")
                }

                override fun onFail(e: Exception?) {
                    LogUtil.log(TAG, "deviceConfigNetAnalyse---上传统计信息：异常-> ${e?.message}")
                }
            })

        //根据配网结果 上传或删除日志文件
        LogUploader.getInstance().let {
            // The uploader for this MAC is released before either branch, whatever the result.
            it.releaseUploader(deviceMac)
            // Only a configResult of 2 uploads the log file; any other value deletes it.
            if (configResult == 2) {//上传日志文件
                // A null cloud name is passed as an empty string.
                it.uploadLogFile(deviceMac, deviceCloudName ?: "")
            } else {//删除日志文件
                it.deleteLogFile(deviceMac)
            }
        }

    }

    /**
     * 蓝牙设备配网信息统计
     */
    fun addBleDeviceAnalyse(
        deviceMac: String,
        filter: BleDeviceFilter,
        configResult: Int,
        bleRssi: Int,
        addBleAnalysesTimeBean: AddBleAnalysesTimeBean?
    ) {
        // Same login gate as the Wi-Fi upload; logged-out users send nothing.
        if (!DeviceSessionManager.getInstance().isUserLoggedIn) return

        // Unlike the Wi-Fi upload, this record is sent at the top level rather than inside a list.
        // It carries the Bluetooth MAC and has no error code or Wi-Fi fields.
        val dataMap = linkedMapOf<String, Any>()
        //配网类型
        dataMap["statsDeviceInteractionType"] = 1

        //设备固件版本号
        dataMap["firmwareVersion"] = SharedPrefs.getFirmwareVersion(deviceMac)

        //设备蓝牙mac
        dataMap["deviceBluetoothMac"] = deviceMac

        //配网结果
        dataMap["statsDeviceInteractionSuccess"] = configResult

        //设备型号
        dataMap["statsDeviceInteractionDevicePid"] = filter.deviceMoldPid
        dataMap["superClass"] = filter.deviceClass
        dataMap["subClass"] = filter.deviceType

        //手机类型
        dataMap["statsDeviceInteractionPhoneType"] = 2

        //蓝牙信号强度
        dataMap["signalBluetooth"] = bleRssi

        //手机系统信息统计
        dataMap.putAll(SysUtils.getInstance().getSysInfoParams())

        // With no timing bean, the retry count, start time and duration are all left out. Unlike
        // the Wi-Fi version, start and end are not checked for being positive.
        addBleAnalysesTimeBean?.let {
            //蓝牙重连次数
            dataMap["bluetoothReconnection"] = it.bleRetryCnt

            //配网开始时间
            dataMap["statsDeviceInteractionCreateTime"] = DateUtils.formatDateTime(it.startTime)
            //配网耗时
            dataMap["statsDeviceInteractionTime"] = it.endTime - it.startTime
        }

        // Logged with a message only, with no tag.
        LogUtil.log("addBleDeviceAnalyse接口参数--->" + Gson().toJson(dataMap))

        // Posts to the Bluetooth interaction endpoint; no log file is uploaded or deleted on this
        // path.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(DeviceInteractionBleApi())
            .body(JsonBody(dataMap))
            .request(object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(result: HttpData<String>) {
                    if (!result.isRequestSucceed) LogUtil.log(TAG, "addBleDeviceAnalyse---上传统计信息：失败-> ${result.message}")
                }

                override fun onFail(e: Exception?) {
                    LogUtil.log(TAG, "addBleDeviceAnalyse---上传统计信息：异常-> ${e?.message}")
                }
            })

    }

}
