/*
 * Drives the Wi-Fi setup screen for the selected device over Bluetooth. It reads the device's bind
 * state, fills in stored or device-reported network credentials and gets a certificate burned when
 * needed. It then sends the SSID, password and user group id, and finally tells the device to join
 * the router. Each command is sent from a click or from the onEvent branch that handles the
 * previous reply, so the handlers form one chain rather than a call sequence. Config-2.0 devices
 * use fixed NewConfigNetUtil command bytes, while config-1.0 devices get them from the abstract
 * hooks and first ask the server whether setup may start. The SharedPrefs flag "startWifiConfig"
 * marks an attempt in progress, and a 60-second timer ends an attempt that gets no final reply.
 */
package com.project.huancaiapp.activity

import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.clj.fastble.BleManager
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityConfigWifiBinding
import com.project.huancaiapp.dialogs.BurnCertDialog
import com.project.huancaiapp.dialogs.ConfigNetDialog
import com.project.huancaiapp.utils.RssiRequest
import com.project.huancaiapp.utils.SingleAddManager
import com.th.analyses.AnalysesUtil
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.CheckWifiDeviceBean
import com.th.common.bean.EventBusMessage
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.bean.WiFiScanInfo
import com.th.common.command.AppCommandUtils
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AlexaAccountClient
import com.th.common.utils.AlexaAppUtil
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.LocationHelper
import com.th.common.utils.PidUtil
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.TimeUtil
import com.th.common.utils.WifiScanUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.socket.command.CommandUtil
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subclasses only supply the config-1.0 command bytes and dataStatistics. The whole flow starts in
 * onCreate, which calls initView, addListener and getThirdPartyBindState in that order.
 */
abstract class BaseConfigWiFiActivity : BaseBindingActivity<ActivityConfigWifiBinding>() {

    /**
     * One dialog instance is reused for every attempt. In this class, state 2 always carries a
     * failure message, state 3 is set on success and before a third-party bind, and states 4 and 5
     * follow the signal-strength check.
     */
    internal val mConfigNetDialog: ConfigNetDialog = ConfigNetDialog()
    private var mCertDialog: BurnCertDialog? = null
    /**
     * Copied from the device filter in initView. Every branch that chooses between
     * NewConfigNetUtil bytes and the subclass hooks reads it, so it must be set before any command
     * is sent.
     */
    var isSupportNewConfig: Boolean = false
    private var isPwdVisible: Boolean = false
    /**
     * Set by EVENT_NET_STATE_CHANGE and consumed once in onResume to refill the network fields.
     */
    private var isNetInfoChanged: Boolean = false
    /**
     * Holds at most three RSSI bytes per router connection. It is cleared when the device reports
     * it joined the router, then filled by repeated readRssi calls.
     */
    private val rssiList: MutableList<Byte> = mutableListOf()
    private var firstBleDisconnectedWhenConfigNet: Boolean = false
    /**
     * Both come from the launching intent and are only used when the screen closes, to decide
     * whether to continue into the OTA screen.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null
    private var mFirmwareVersion: String? = null
    /**
     * Caches the reply for the Alexa and Google clicks and mirrors each status into SharedPrefs as
     * a boolean, where any value above zero counts as linked. A failure only prints the stack
     * trace and leaves the cache null.
     */
    private fun getThirdPartyBindState() {
        AlexaAccountClient.getInstance().queryBindState(object : ResultCallback<ThirdPartyBindStateBean> {
            override fun onSuccess(t: ThirdPartyBindStateBean?) {
                this@BaseConfigWiFiActivity.thirdPartyBindStateBean = t
                thirdPartyBindStateBean?.let {
                    SharedPrefs.setAlexaState(it.alexaBingStatus > 0)
                    SharedPrefs.setGoogleState(it.googleBingStatus > 0)
                }
            }

            override fun onFailed(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * Stays null until queryBindState succeeds. Both third-party click handlers read it with let,
     * so clicks do nothing while it is null.
     */
    private var thirdPartyBindStateBean: ThirdPartyBindStateBean? = null
    override fun titleResId(): Int {
        return R.string.wifi_connect
    }

    override fun initViewBinding(): ActivityConfigWifiBinding {
        return ActivityConfigWifiBinding.inflate(layoutInflater)
    }

    override fun isKeepScreenOn(): Boolean {
        return true
    }

    override fun isKeyboardEnable(): Boolean {
        return true
    }

    /**
     * Starts the first step of the chain: it sets the time zone on the device and asks for its
     * bind state, whose reply arrives as EVENT_WIFI_BIND_USER. Without a selected device it
     * returns after checkNetWork and sends nothing.
     */
    fun initView() {
        checkNetWork(false)
        val equi = DeviceSessionManager.getInstance().selectedEqui
        equi ?: return
        SingleAddManager.getInstance().newWifiDeviceAnalyses(equi.mac)
        // The logger is set up here first so that the firmware-version line, the time-zone line
        // and every later logStep go to this device's log.
        LogUploader.getInstance().initLogger(3, equi.mac, equi.name, equi.filter.deviceMoldPid)
        LogUploader.getInstance().logStep(equi.mac, "设备固件版本号：" + SharedPrefs.getFirmwareVersion(equi.mac))
        LogUploader.getInstance().logStep(equi.mac, "用户所处时区：" + TimeUtil.getTimeZoneOffsetHours())
        mCertDialog = BurnCertDialog()
        // Decided once per screen; every later command picks its command byte from this flag.
        isSupportNewConfig = equi.filter.isSupportConfigNet2_0
        if (isSupportNewConfig) {
            // Both branches also fetch the RSSI thresholds used later by the MSG_WIFI_RSSI branch:
            // by pid for config-2.0 and without a pid for config-1.0.
            RssiRequest.getDefaultRssiByPid(this)
            //设置手机时区
            AppCommandUtils.setTimeZone(NewConfigNetUtil.SET_TIMEZONE)
            LogUploader.getInstance().logStep(equi.mac, "配网2.0设备，读取设备绑定状态")
            //读取设备绑定状态
            AppCommandUtils.readWifiDeviceBindState(NewConfigNetUtil.READ_WIFI_DEVICE_CONFIG)
        } else {
            RssiRequest.getDefaultRssi(this)
            AppCommandUtils.setTimeZone(timezoneType())
            LogUploader.getInstance().logStep(equi.mac, "配网1.0设备，读取设备绑定状态")
            AppCommandUtils.readWifiDeviceBindState(readWifiDeviceBindStateType())
        }
    }

    /**
     * These hooks give the command-type bytes for config-1.0 devices. Config-2.0 devices use the
     * fixed NewConfigNetUtil command bytes instead.
     */
    abstract fun readWifiDeviceBindStateType(): Byte
    abstract fun timezoneType(): Byte
    abstract fun setWifiNameCmdType(): Byte
    abstract fun setWifiPwdCmdType(): Byte
    abstract fun setUserGroupIdCmdType(): Byte
    abstract fun readWifiDeviceCertificateStateCmdType(): Byte
    abstract fun readWifiDeviceCloudNameCmdType(): Byte
    abstract fun readDeviceWiFiRSSICmdType(): Byte
    abstract fun setBindCmdType(): Byte
    abstract fun connectWifiCmdType(): Byte
    abstract fun disconnectWifiCmdType(): Byte
    /**
     * Called once per attempt from executeWiFiConfig, after the analytic times are reset and
     * before the branch that starts sending.
     */
    abstract fun dataStatistics()

    /**
     * The pending 60-second timeout of the current attempt. It is disposed on a final server
     * result, on a router failure, on a retry while disconnected and in onDestroy.
     */
    internal var mConfigTimeOver: Disposable? = null
    /**
     * Wires the dialog callbacks and the screen's buttons. Each handler reads the selected device
     * when clicked rather than keeping it.
     */
    fun addListener() {
        // BIND_TAG records which service was chosen so bindCancelClick knows which bind to start.
        // If the account is already linked, a confirm dialog offers unlinking; after unlinking,
        // the SharedPrefs flag is cleared and the dialog refreshes its link state.
        mConfigNetDialog.bindAlexaClick {
            BIND_TAG = BIND_ALEXA
            thirdPartyBindStateBean?.let {
                if (it.alexaBingStatus > 0) {
                    DialogUtils.showConfirmDialog(this@BaseConfigWiFiActivity, this@BaseConfigWiFiActivity.getString(
                            R.string.third_party_unbind_alexa_tips
                        ), this@BaseConfigWiFiActivity.getString(R.string.cancel), this@BaseConfigWiFiActivity.getString(
                        R.string.unlink
                    ),{
                    },{
                        // 解绑
                        AlexaAppUtil.unbindAlexaAccount(this@BaseConfigWiFiActivity,{showLoading()},{
                            SharedPrefs.setAlexaState(false)
                            mConfigNetDialog.updateLinkState()})
                    })
                } else {
                    val equi = DeviceSessionManager.getInstance().selectedEqui
                    mConfigNetDialog.updateConfigState(7, null, false, equi.name)
                }
            }
        }

        // Sets the dialog to state 3 and then starts the bind flow for the last third-party click.
        // While BIND_TAG still holds its initial value, this is the Alexa flow.
        mConfigNetDialog.bindCancelClick {
            mConfigNetDialog.updateConfigState(3)
            if (BIND_TAG == BIND_ALEXA) {
                binAlexa()
            } else if (BIND_TAG == BIND_GOOGLE) {
                bindGoogle()
            }
        }


        // Renames the device in the cloud with the name typed in the dialog. Only Wi-Fi devices
        // that are already configured are renamed. Only a successful reply stores the new realName
        // locally and closes the screen.
        mConfigNetDialog.bindOkClick { name ->
            val equi = DeviceSessionManager.getInstance().selectedEqui
            equi?.let {
                if (!it.isWifiDevice) return@bindOkClick
                if (it.isWifiConfig) {
                    showLoading("")
                    // 设置设备名称
                    WifiDeviceManager.getInstance().updateWifiDeviceName(it.cloudName, it.realName, name, object : ResultCallback<Boolean> {
                        override fun onSuccess(t: Boolean?) {
                            dismissLoading()
                            it.realName = name
                            DBManager.get().updateDevice(it)
                            finish()
                        }

                        override fun onFailed(e: Exception?) {
                            dismissLoading()
                        }
                    })
                }
            }
        }

        // Mirrors the Alexa handler for Google, using googleBingStatus and the Google unlink call.
        mConfigNetDialog.bindGoogleClick {
            BIND_TAG = BIND_GOOGLE
            thirdPartyBindStateBean?.let {
                if (it.googleBingStatus > 0) {
                    DialogUtils.showConfirmDialog(this@BaseConfigWiFiActivity, getString(R.string.third_party_unbind_google_tips),
                        {
                        },
                        {
                            // 解绑
                            AlexaAppUtil.unbindGoogle(this@BaseConfigWiFiActivity, {
                                showLoading() }, {
                                SharedPrefs.setGoogleState(false)
                                mConfigNetDialog.updateLinkState() })
                        })
                } else {
                    val equi = DeviceSessionManager.getInstance().selectedEqui
                    mConfigNetDialog.updateConfigState(7, null, false, equi.name)
                }
            }
        }

        // The pickWifi flag makes onResume copy the chosen network into the fields when the list
        // screen returns.
        mBinding.ivChangeWifi.clickNoRepeat {
            DeviceSessionManager.getInstance().selectedEqui?.also {
                SharedPrefs.setBooleanValue("pickWifi", true)
                LogUploader.getInstance().logStep(it.mac, "用户点击去选择WiFi，跳转WiFi列表页面")
                RouterUtil.getInstance().routerActivity(this, "app/WiFiList", Bundle().also { bundle ->
                    bundle.putBoolean("supportScanSSID", it.isSupportScanWiFi)
                })
            }
        }
        // Checks run in order. An empty SSID stops with a toast. A config-2.0 device whose
        // application has not finished initialising gets a dialog that closes the screen. An empty
        // password needs confirmation. Only after these checks does checkPwdLength run.
        mBinding.tvSure.clickNoRepeat {
            DeviceSessionManager.getInstance().selectedEqui?.also {
                if (mBinding.etName.text.isNullOrEmpty()) {
                    ToastUtils.show(getString(R.string.input_wifi_name_tip))
                    return@also
                }
                if (it.filter.isSupportConfigNet2_0 && !CaiApplication.getInstance().initDone) {
                    DialogUtils.showKnowDialogWithAction(this, getString(R.string.warning_net_off), false, {
                        finish()
                    })
                    return@also
                }
                if (mBinding.etPwd.text.isNullOrEmpty()) {
                    DialogUtils.showConfirmDialog(this, getString(R.string.wifi_config_pwd_empty_warning), getString(R.string.back), getString(R.string.proceed),
                        {
                        }, {
                            checkPwdLength()
                        })
                } else {
                    checkPwdLength()
                }
            }
        }
        // Toggles between a shown and a masked password and swaps the eye icon to match.
        mBinding.ivPwdState.clickNoRepeat {
            isPwdVisible = !isPwdVisible
            if (isPwdVisible) {
                mBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_show)
            } else {
                mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_hide)
            }
            // Puts the cursor back at the end of the text after the transformation is swapped; an
            // empty field gives position 0.
            mBinding.etPwd.setSelection(mBinding.etPwd.text?.length ?: 0)
        }
    }

    /**
     * For pids that PidUtil marks for a length check, a password over 20 characters needs
     * confirmation before setup starts. A 21-character password shows the dialog; a 20-character
     * one goes straight on. Other pids skip the check.
     */
    internal fun checkPwdLength() {
        val pwd = if (mBinding.etPwd.text.isNullOrEmpty()) "" else mBinding.etPwd.text.toString()
        if (PidUtil.shouldCheckPwdLen(PidUtil.getPid()) && pwd.length > 20) {
            DialogUtils.showConfirmDialog(this, getString(R.string.wifi_pwd_over_len20_tip), getString(R.string.cancel),
                getString(R.string.continue_txt), {}, { executeWiFiConfig() })
        } else {
            executeWiFiConfig()
        }
    }

    /**
     * Starts one setup attempt. It requires a live Bluetooth link, opens the progress dialog,
     * stores the credentials and resets timing. It then starts sending directly for config-2.0, or
     * asks the server first for config-1.0. SHAKE_SUCCESS also runs it again after a reconnection.
     */
    private fun executeWiFiConfig() {
        val device = DeviceSessionManager.getInstance().selectedEqui
        device ?: return
        // Without a Bluetooth connection only a toast is shown; the dialog, stored credentials and
        // timers are left untouched.
        if (!BleManager.getInstance().isConnected(device.mac)) {
            ToastUtils.show(R.string.ble_not_connect_tip)
            return
        } else {
            mConfigNetDialog.show(supportFragmentManager, "javaClass")
        }
        val wifiName = mBinding.etName.text.toString()
        val wifiInfo = WifiScanUtil.getInstance().selectedInfo
        // The router BSSID for analytics comes from the scan selection only if its SSID equals the
        // typed name; otherwise the BSSID saved for that name is used. Example: selection "Home"
        // with typed name "Office" gives the saved BSSID for "Office".
        val bssid = wifiInfo?.let {
            var realInfo: WiFiScanInfo? = it
            if (!TextUtils.equals(it.ssid, wifiName)) {
                realInfo = null
            }
            return@let realInfo?.bssid ?: DBManager.get().getSavedWifiBssid(wifiName)
        } ?: DBManager.get().getSavedWifiBssid(wifiName)
        val wifiPwd = if (mBinding.etPwd.text.isNullOrEmpty()) "" else mBinding.etPwd.text.toString()
        // The name and its password are stored in both SharedPrefs and the database. The
        // EVENT_WIFI_NAME branch later reads the password back from SharedPrefs by this name, not
        // from the field.
        SharedPrefs.setStringValue("wifiName", wifiName)
        SharedPrefs.setStringValue(wifiName, wifiPwd)
        DBManager.get().saveWifiInfo(wifiName, wifiPwd)
        resetAnalysesTime()
        SingleAddManager.getInstance().analysesTimeBean?.routerMac = bssid
        dataStatistics()
        // "startWifiConfig" must be true before any reply arrives, because the router and server
        // result branches ignore events while it is false.
        if (isSupportNewConfig) {
            SharedPrefs.setBooleanValue("startWifiConfig", true)
            LogUploader.getInstance().logStep(device.mac, "走配网2.0逻辑")
            startConfig()
        } else {
            LogUploader.getInstance().logStep(device.mac, "走配网1.0逻辑，请求接口{device/app/getDeviceMac}判断是否允许配网")
            // The server reply decides whether setup may start. isBind 0 sends a bind command and
            // starts; isBind 1 with isOwn 1 starts without binding; isBind 1 with isOwn 0 fails as
            // already bound; other combinations fail generically. A null data with code 1032 is
            // handled like an unbound device.
            WifiDeviceManager.getInstance().checkDeviceStateWithListener(device.mac, object : OnHttpListener<HttpData<CheckWifiDeviceBean>> {
                override fun onSucceed(result: HttpData<CheckWifiDeviceBean>?) {
                    val data = result?.data
                    if (result != null && data != null) {
                        if (data.isBind == 0 || (data.isBind == 1 && data.isOwn == 1)) {
                            SharedPrefs.setBooleanValue("startWifiConfig", true)
                            // 是否绑定
                            if (data.isBind == 0) {
                                val cmdType = setBindCmdType()
                                AppCommandUtils.setBind(true, cmdType)
                            }
                            LogUploader.getInstance().logStep(device.mac, "接口{device/app/getDeviceMac}，允许配网")
                            startConfig()
                        } else if (data.isBind == 1 && data.isOwn == 0) {
                            LogUploader.getInstance().logStep(device.mac, "接口{device/app/getDeviceMac}，不允许配网，设备已绑定")
                            mConfigNetDialog.updateConfigState(2, getString(R.string.net_error_tip_1020), false)
                            configNetStatisticsEnd(2, R.string.net_error_tip_1020)
                        } else {
                            LogUploader.getInstance().logStep(device.mac, "接口{device/app/getDeviceMac}，不允许配网：$data")
                            mConfigNetDialog.updateConfigState(2, getString(R.string.wifi_config_fail), false)
                            configNetStatisticsEnd(2, R.string.wifi_config_fail)
                        }
                    } else if (result != null && result.code == 1032) {
                        LogUploader.getInstance().logStep(device.mac, "接口{device/app/getDeviceMac}，允许配网")
                        SharedPrefs.setBooleanValue("startWifiConfig", true)
                        val cmdType = setBindCmdType()
                        AppCommandUtils.setBind(true, cmdType)
                        startConfig()
                    } else {
                        // Any other reply shows the failure text for the server code, or the
                        // generic failure text when the reply itself is null. Both cases end the
                        // attempt in the statistics.
                        if (result != null) {
                            LogUploader.getInstance().logStep(device.mac, "接口{device/app/getDeviceMac}，接口返回=$result")
                            mConfigNetDialog.updateConfigState(2, RequestHandler.getFailString(result.code), true)
                            configNetStatisticsEnd(2, R.string.wifi_config_fail)
                        } else {
                            LogUploader.getInstance().logStep(device.mac, "接口返回格式异常：null")
                            mConfigNetDialog.updateConfigState(2, getString(R.string.wifi_config_fail), true)
                            configNetStatisticsEnd(2, R.string.wifi_config_fail)
                        }
                    }
                }

                // A failed request ends the attempt as a generic failure.
                override fun onFail(e: Exception) {
                    e.printStackTrace()
                    mConfigNetDialog.updateConfigState(2, getString(R.string.wifi_config_fail), true)
                    configNetStatisticsEnd(2, R.string.wifi_config_fail)
                }
            })
        }
    }

    /**
     * Both start times are set to now and every later stage time is zeroed, so an upload for this
     * attempt never carries times from an earlier one.
     */
    private fun resetAnalysesTime() {
        SingleAddManager.getInstance().analysesTimeBean?.also {
            it.startTime = System.currentTimeMillis()
            it.connectRouterStartTime = System.currentTimeMillis()
            it.connectRouterEndTime = 0
            it.connectIoTStartTime = 0
            it.connectIoTEndTime = 0
            it.registerToServiceStartTime = 0
            it.registerToServiceEndTime = 0
        }
    }

    /**
     * Closes an attempt: it clears "startWifiConfig", sets the device's config light with the
     * outcome, stamps the end time and uploads analytics. A success value of 1 means success and
     * any other value means failure. Failures send AnalysesUtil.configCode of the string resource
     * id and log that string. Example: a timeout calls this with 2 and wifi_config_time_out.
     */
    private fun configNetStatisticsEnd(success: Int, failureReason: Int) {
        SharedPrefs.setBooleanValue("startWifiConfig", false)
        AppCommandUtils.sendConfigLightData(false, success == 1)
        SingleAddManager.getInstance().analysesTimeBean?.let {
            it.endTime = System.currentTimeMillis()
        }
        val code = if (success == 1) 0 else AnalysesUtil.configCode(failureReason)
        if (success != 1) {
            DeviceSessionManager.getInstance().selectedEqui?.also {
                LogUploader.getInstance().logStep(it.mac, "配网失败：${ResourceUtils.getString(failureReason)}")
            }
        }
        SingleAddManager.getInstance().uploadAnalyses(success, code)
    }

    /**
     * Sends the SSID, the first command of the send chain. The EVENT_WIFI_NAME, EVENT_WIFI_PWD and
     * EVENT_WIFI_GROUP_ID branches of onEvent then send the password, the group id and the connect
     * command in turn.
     */
    private fun startConfig() {
        AppCommandUtils.sendConfigLightData(true, false)
        SharedPrefs.setBooleanValue("startWifiConfig", true)
        DeviceSessionManager.getInstance().selectedEqui?.also {
            LogUploader.getInstance().logStep(it.mac, "发送WiFi名称：${mBinding.etName.text}")
            if (isSupportNewConfig) {
                AppCommandUtils.setWifiName(mBinding.etName.text.toString(), NewConfigNetUtil.SET_WIFI_NAME)
            } else {
                AppCommandUtils.setWifiName(mBinding.etName.text.toString(), setWifiNameCmdType())
            }
        }
        // Disposing the old timer first keeps only one timeout pending, so a retry gets the full
        // 60 seconds again (60 * 1000 = 60000 ms).
        mConfigTimeOver?.dispose()
        mConfigTimeOver = Observable.timer(60 * 1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On expiry the attempt is shown and counted as a timeout, and the device is told
                // to drop its Wi-Fi attempt with the 2.0 or hook command byte.
                mConfigTimeOver?.dispose()
                mConfigNetDialog.updateConfigState(2, getString(R.string.wifi_config_time_out), true)
                mConfigNetDialog.updateConfigStep(2)
                configNetStatisticsEnd(2, R.string.wifi_config_time_out)
                if (isSupportNewConfig) {
                    AppCommandUtils.disconnectWifi(NewConfigNetUtil.SET_WIFI_ACTION)
                } else {
                    val cmdType = disconnectWifiCmdType()
                    AppCommandUtils.disconnectWifi(cmdType)
                }
            }, { it.printStackTrace() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // Read before initView so the values are ready when the finish event arrives.
        mCheckOtaUpdateBean = intent.getSerializableExtra("checkOtaUpdateBean") as CheckOtaUpdateBean?
        mFirmwareVersion = intent.getStringExtra("firmwareVer")
        initView()
        addListener()
        getThirdPartyBindState()
    }

    /**
     * Handles Bluetooth-side events. Certificate data, rolling codes and certificate success drive
     * BurnCertDialog; the other branches track link loss, signal strength, progress and the finish
     * request.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "cert-A5" -> {
                // Each of the three cert types passes its byte payload to the certificate dialog
                // tagged with the matching type byte. While the dialog is null, the payload is
                // dropped.
                mCertDialog?.receiveCertData(0xA5.toByte(), blueMessage.value as ByteArray)
            }
            "cert-A6" -> {
                mCertDialog?.receiveCertData(0xA6.toByte(), blueMessage.value as ByteArray)
            }
            "cert-A7" -> {
                mCertDialog?.receiveCertData(0xA7.toByte(), blueMessage.value as ByteArray)
            }
            "EVENT_GET_ROLLING_CODE" -> {
                val rollingCode = blueMessage.value.toString()
                mCertDialog?.getCertByRollingCode(rollingCode)
            }
            "CONNECTION_FAIL", "NOTIFY_FAIL" -> {
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "${blueMessage.type}--蓝牙连接失败，等待自动重连")
                }
            }
            "EVENT_NET_STATE_CHANGE" -> {
                isNetInfoChanged = true
            }
            "EVENT_WIFI_CONFIG_FAIL_DESC" -> {
                // A failure description from the device ends the attempt with its message, using
                // the string resource id in arg2 for analytics.
                val msg = blueMessage.value as String
                val failValue = blueMessage.arg1 as Byte
                val msgId = blueMessage.arg2 as Int
                mConfigNetDialog.updateConfigState(2, msg, true)
                mConfigNetDialog.updateConfigStep(2)
                configNetStatisticsEnd(2, msgId)
            }
            "MSG_WIFI_RSSI" -> {
                // Keeps the median of three readings; each reply before the third triggers another
                // readRssi. Example: -70, -55 and -62 sort to -70, -62, -55, and -62 is kept. A
                // value at or below the low threshold shows state 4, at or below the high
                // threshold state 5, and above both changes nothing. Once three readings are held,
                // more replies are ignored until the list is cleared.
                val rssiB = blueMessage.value as Byte
                if (rssiList.size < 3) {
                    rssiList.add(rssiB)
                    if (rssiList.size == 3) {
                        rssiList.sort()
                        val rssi = rssiList[1]
                        //判断信号强度
                        if (rssi <= DeviceSessionManager.getInstance().rssiLowThreshold) {
                            mConfigNetDialog.updateConfigState(4)
                        } else if (rssi <= DeviceSessionManager.getInstance().rssiHighThreshold) {
                            mConfigNetDialog.updateConfigState(5)
                        }
                        DeviceSessionManager.getInstance().selectedEqui?.also {
                            LogUploader.getInstance().logStep(it.mac, "检测到的信号强度：${rssi.toInt()}")
                        }
                    } else {
                        readRssi()
                    }
                }
            }
            "SHAKE_SUCCESS" -> {
                // After a reconnection handshake, devices flagged as disconnecting actively are
                // left alone, since they already hold the Wi-Fi data. Other devices get
                // executeWiFiConfig again, which reopens the dialog and, for config-1.0, asks the
                // server again.
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "第二次握手成功")

                    if (it.filter.isDeviceDisconnectActively) {
                        LogUploader.getInstance().logStep(it.mac, "配网过程设备断开重连蓝牙成功，已经发过WiFi信息，该设备发起连接路由就会断开蓝牙，因此蓝牙重连成功，不需要重新发WiFi信息，等设备回复")
                    } else {
                        LogUploader.getInstance().logStep(it.mac, "设备蓝牙断开后重连成功，重新发送WiFi信息")
                        executeWiFiConfig()
                    }
                }
            }
            "EVENT_FIRST_HAND_SHAKE" -> {
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "第一次握手成功")
                }
            }
            "EVENT_PROGRESS_MQTT" -> {
                // The device has reached the cloud stage: the progress of steps 3 and 4 is
                // updated, and the IoT end and register start times are both set to now.
                mConfigNetDialog.updateConfigStep(3, 1)
                mConfigNetDialog.updateConfigStep(4, 0)
                SingleAddManager.getInstance().analysesTimeBean?.also {
                    it.connectIoTEndTime = System.currentTimeMillis()
                    it.registerToServiceStartTime = System.currentTimeMillis()
                }
            }
            "EVENT_ALEXA_BIND_SUCCESS" -> {
                // Closes through the MSG_EVENT_NEED_FINISH branch below, which may lead to the OTA
                // screen. Sockets and humiture devices first get a config state of true.
                ToastUtils.show(R.string.bind_success)
                val equi = DeviceSessionManager.getInstance().selectedEqui
                if (equi != null && (equi.isSocket || equi.isHumiture)) {
                    EventBus.getDefault().post(BlueMessage("EVENT_SOCKET_CONFIG_STATE", true))
                }
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
            }
            "EVENT_ALEXA_BIND_FAIL" -> {
            }
            "EVENT_LOCATION_CHANGE" -> {
                // Only sockets and devices whose filter deviceType is 18 receive coordinates; see
                // sendLatLng.
                sendLatLng()
            }
            "EVENT_DEVICE_WIFI_NAME" -> {
                // Values read back from an already-bound device fill the form fields; the password
                // is never written to the log.
                val wifiName = blueMessage.value.toString()
                mBinding.etName.setText(wifiName)
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "设备返回的热点名称：$wifiName")
                }
            }
            "EVENT_DEVICE_WIFI_PWD" -> {
                val wifiPwd = blueMessage.value.toString()
                mBinding.etPwd.setText(wifiPwd)
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "设备返回的热点密码：******")
                }
            }
            "MSG_DISCONNECTED" -> {
                // On Bluetooth loss the certificate dialog is released, and during an unfinished
                // attempt a log entry is made. The pending timeout is not touched here.
                mCertDialog?.release()
                if (mConfigNetDialog.isShowing() && !mConfigNetDialog.isSuccess()) {
                    DeviceSessionManager.getInstance().selectedEqui?.also {
                        LogUploader.getInstance().logStep(it.mac, "wifi设备蓝牙断开，等待自动重连")
                    }
                }
            }
            "EVENT_RETRY_CONFIG" -> {
                // If the link is up, a retry restarts sending at once, resets timing and sets the
                // dialog to state 1. Otherwise it cancels the timeout, releases the certificate
                // dialog and shows state 6 with a disconnection hint.
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "用户点击重试")
                    if (BleManager.getInstance().isConnected(it.mac)) {
                        LogUploader.getInstance().logStep(it.mac, "设备蓝牙没有断开，直接开始发送WiFi信息")
                        firstBleDisconnectedWhenConfigNet = false
                        resetAnalysesTime()
                        startConfig()
                        mConfigNetDialog.updateConfigState(1)
                    } else {
                        LogUploader.getInstance().logStep(it.mac, "设备蓝牙断开，等控制页自动重连上")
                        mConfigTimeOver?.dispose()
                        mCertDialog?.release()
                        if (mConfigNetDialog.isShowing() && !mConfigNetDialog.isSuccess()) {
                            mConfigNetDialog.updateConfigState(6, getString(R.string.disconnected_check_device_tip))
                        }
                    }
                }
            }
            "MSG_EVENT_NEED_FINISH" -> {
                // Moves on to the OTA screen only when both the update bean and the firmware
                // version came with the intent, finishing when the route action runs. Otherwise it
                // just finishes.
                if (mCheckOtaUpdateBean != null && mFirmwareVersion != null) {
                    RouterUtil.getInstance().routerActivityWithAction(this, "app/ota", Bundle().also {
                        it.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
                        it.putSerializable("firmwareVer", mFirmwareVersion)
                    }, null, {finish()})
                } else {
                    finish()
                }
            }
            "EVENT_WIFI_CERT_SUCCESS" -> {
                ToastUtils.show(R.string.cert_device_file_verification_success)
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "证书烧录成功，获取一下设备虚拟id")
                }
                // After a burn, "noCloudNameRead" is set and the cloud name is read. The
                // EVENT_WIFI_READ_CLOUD_NAME branch of the other onEvent clears the flag when the
                // name fits this build.
                SharedPrefs.setBooleanValue("noCloudNameRead", true)
                if (isSupportNewConfig) {
                    AppCommandUtils.readWifiDeviceCloudName(NewConfigNetUtil.READ_WIFI_DEVICE_CONFIG)
                } else {
                    AppCommandUtils.readWifiDeviceCloudName(readWifiDeviceCloudNameCmdType())
                }
            }
            else -> {}
        }
    }

    /**
     * Handles the replies that move the chain forward: bind state, certificate state, each send
     * step, the router result and the server result.
     */
    override fun onEvent(message: EventBusMessage) {
        super.onEvent(message)
        when (message.message) {
            "EVENT_WIFI_BIND_USER" -> {
                //第3步，设备是否绑定用户了
                val isBind = message.value != null && message.value as Boolean
                // A bound device is asked for its saved SSID and password, which come back as
                // EVENT_DEVICE_WIFI_NAME and EVENT_DEVICE_WIFI_PWD. An unbound one gets the app's
                // saved credentials and has its online, config and subscribe flags cleared and
                // stored. Its certificate state is then read.
                if (isBind) {
                    LogUtil.log("读取设备保存的WiFi信息")
                    DeviceSessionManager.getInstance().selectedEqui?.also {
                        LogUploader.getInstance().logStep(it.mac, "设备已绑定，读取设备保存的WiFi信息")
                    }
                    AppCommandUtils.readWifiDeviceSSID()
                    AppCommandUtils.readWifiDevicePwd()
                } else {
                    initWifiInfo()
                    DeviceSessionManager.getInstance().selectedEqui?.also {
                        it.wifiOnline = false
                        it.wifiConfig = false
                        it.subscribe = false
                        DBManager.get().updateDevice(it)
                        if (!isSupportNewConfig) {
                            LogUploader.getInstance().logStep(it.mac, "设备未绑定，配网1.0设备，请求接口重置绑定关系")
                            // Config-1.0 devices first have their binding reset on the server. The
                            // certificate state is read only if that call succeeds, so on failure
                            // the chain stops here.
                            NewConfigNetUtil.resetWifiDevice(it.mac) { isSuccessful ->
                                if (isSuccessful) {
                                    AppCommandUtils.readWifiDeviceCertificateState(readWifiDeviceCertificateStateCmdType())
                                }
                            }
                        } else {
                            LogUploader.getInstance().logStep(it.mac, "设备未绑定，配网2.0设备，去获取证书状态")
                            AppCommandUtils.readWifiDeviceCertificateState(NewConfigNetUtil.READ_WIFI_DEVICE_CONFIG)
                        }
                    }
                }
            }
            "EVENT_WIFI_NAME" -> {
                // The password sent is the one stored for the SSID saved in executeWiFiConfig, not
                // the current field text.
                val name = SharedPrefs.getStringValue("wifiName")
                val pwd = SharedPrefs.getWifiPassword(name)
                if (isSupportNewConfig) {
                    AppCommandUtils.setWifiPwd(pwd, NewConfigNetUtil.SET_WIFI_PWD)
                } else {
                    val cmdType = setWifiPwdCmdType()
                    AppCommandUtils.setWifiPwd(pwd, cmdType)
                }
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "发送WiFi密码：******")
                }
            }
            "EVENT_WIFI_PWD" -> {
                // Sends the user's device group id as a string, after the password step.
                val groupId = DeviceSessionManager.getInstance().user.deviceGroupId
                if (isSupportNewConfig) {
                    val cmdType = NewConfigNetUtil.SET_GROUP_ID
                    AppCommandUtils.setUserGroupId(groupId.toString(), cmdType)
                } else {
                    val cmdType = setUserGroupIdCmdType()
                    AppCommandUtils.setUserGroupId(groupId.toString(), cmdType)
                }
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "发送UserGroupId：$groupId")
                }
            }
            "EVENT_WIFI_CERTIFICATE_STATE" -> {
                //第4步，设备证书状态了
                val isCertificated = message.value as Boolean
                // A device without a certificate opens the burn dialog. With a non-empty
                // cloudName, the name is checked against the build: dev builds open the dialog for
                // a name not starting with "device", other builds for one that does. A null or
                // empty cloudName leads to a cloud-name read with "noCloudNameRead" set.
                DeviceSessionManager.getInstance().selectedEqui?.also { equi ->
                    if (!isCertificated) {
                        mCertDialog?.show(supportFragmentManager, BurnCertDialog::class.java.simpleName)
                        return@also
                    }
                    equi.cloudName?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        if (AppUtils.isDev() && !it.startsWith("device") || !AppUtils.isDev() && it.startsWith("device")) {
                            mCertDialog?.show(supportFragmentManager, BurnCertDialog::class.java.simpleName)
                        }
                    } ?: run {
                        LogUploader.getInstance().logStep(equi.mac, "设备不需要烧录证书，去获取设备虚拟id")
                        SharedPrefs.setBooleanValue("noCloudNameRead", true)
                        if (isSupportNewConfig) {
                            AppCommandUtils.readWifiDeviceCloudName(NewConfigNetUtil.READ_WIFI_DEVICE_CONFIG)
                        } else {
                            AppCommandUtils.readWifiDeviceCloudName(readWifiDeviceCloudNameCmdType())
                        }
                    }
                }
            }
            "EVENT_WIFI_GROUP_ID" -> {
                //第6步，设备UserGroupId已经发送了
                //配网
                if (isSupportNewConfig) {
                    // Both branches send the connect command; the router result arrives as
                    // EVENT_WIFI_STATE.
                    val cmdType = NewConfigNetUtil.SET_WIFI_ACTION
                    AppCommandUtils.connectWifi(cmdType)
                } else {
                    val cmdType = connectWifiCmdType()
                    AppCommandUtils.connectWifi(cmdType)
                }
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    LogUploader.getInstance().logStep(it.mac, "开始连接路由器")
                }
            }
            "EVENT_WIFI_STATE" -> {
                //第7步，热点是否连接成功了
                if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                    // Router results count only while "startWifiConfig" is set, so replies after
                    // the attempt ended are dropped. On success the dialog steps advance, IoT
                    // timing starts and a fresh set of three RSSI readings begins.
                    SingleAddManager.getInstance().analysesTimeBean?.let {
                        it.connectRouterEndTime = System.currentTimeMillis()
                    }
                    val isSuccess = message.value as Boolean
                    if (isSuccess) {
                        DeviceSessionManager.getInstance().selectedEqui?.also {
                            LogUploader.getInstance().logStep(it.mac, "设备连上路由器")
                        }
                        mConfigNetDialog.updateConfigStep(1)
                        mConfigNetDialog.updateConfigStep(3, 0)
                        SingleAddManager.getInstance().analysesTimeBean?.let {
                            it.connectIoTStartTime = System.currentTimeMillis()
                        }
                        rssiList.clear()
                        readRssi()
                    } else {
                        // On failure the dialog goes to step 2, the timeout is cancelled and the
                        // device is told to disconnect from the router.
                        mConfigNetDialog.updateConfigStep(2)
                        mConfigTimeOver?.dispose()
                        if (isSupportNewConfig) {
                            AppCommandUtils.disconnectWifi(NewConfigNetUtil.SET_WIFI_ACTION)
                        } else {
                            val cmdType = disconnectWifiCmdType()
                            AppCommandUtils.disconnectWifi(cmdType)
                        }
                    }
                }
            }
            "EVENT_WIFI_CONFIG_STATE" -> {
                //第8步，设备是否连接服务器成功了
                if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                    // Clearing the flag first makes this the only result handled for the attempt;
                    // a second EVENT_WIFI_CONFIG_STATE falls to the else branch and is only
                    // logged.
                    SharedPrefs.setBooleanValue("startWifiConfig", false)
                    mConfigTimeOver?.dispose()
                    val isSuccess = message.value as Boolean
                    // Only config-2.0 devices are told the bind result, and only on success, with
                    // the auth code carried by the event.
                    if (isSupportNewConfig && isSuccess) {
                        NewConfigNetUtil.setBindResult(isSuccess, message.authCode ?: "")
                        DeviceSessionManager.getInstance().selectedEqui?.also {
                            LogUploader.getInstance().logStep(it.mac, "配网2.0设备，配网成功，告知设备配网成功")
                        }
                    }
                    SingleAddManager.getInstance().analysesTimeBean?.also {
                        it.registerToServiceEndTime = System.currentTimeMillis()
                    }
                    // On success the app subscribes to the device by cloud name, except for
                    // humiture devices, and pushes its name to the cloud without a callback. On
                    // failure it shows message.other when present, otherwise the generic text, and
                    // disconnects the device's Wi-Fi.
                    if (isSuccess) {
                        mConfigNetDialog.updateConfigState(3)
                        DeviceSessionManager.getInstance().selectedEqui?.also {
                            if (!it.isHumiture) {
                                WifiDeviceManager.getInstance().subscribeDevice(it.cloudName)
                            }
                            WifiDeviceManager.getInstance().updateWifiDeviceName(it.cloudName, it.realName, it.name, null)
                        }
                        configNetStatisticsEnd(1, 0)
                    } else {
                        val errorMsg = message.other?.toString() ?: getString(R.string.wifi_config_fail)
                        mConfigNetDialog.updateConfigState(2, errorMsg, true)
                        mConfigNetDialog.updateConfigStep(2)
                        configNetStatisticsEnd(2, R.string.wifi_config_fail)
                        if (isSupportNewConfig) {
                            AppCommandUtils.disconnectWifi(NewConfigNetUtil.SET_WIFI_ACTION)
                        } else {
                            val cmdType = disconnectWifiCmdType()
                            AppCommandUtils.disconnectWifi(cmdType)
                        }
                    }
                } else {
                    DeviceSessionManager.getInstance().selectedEqui?.also {
                        LogUploader.getInstance().logStep(it.mac, "EVENT_WIFI_CONFIG_STATE--配网阶段的标识SF_START_WIFI_CONNECT已经重置，忽略这次结果")
                    }
                }
            }
            "EVENT_WIFI_READ_CLOUD_NAME" -> {
                // Applies the same build check as the certificate branch. A cloud name that does
                // not fit opens the burn dialog, while a fitting or null name only clears
                // "noCloudNameRead".
                DeviceSessionManager.getInstance().selectedEqui?.also {
                    it.cloudName?.let { cloudName ->
                        if (AppUtils.isDev() && !cloudName.startsWith("device") || !AppUtils.isDev() && cloudName.startsWith("device")) {
                            mCertDialog?.show(supportFragmentManager, BurnCertDialog::class.java.simpleName)
                        } else {
                            if (SharedPrefs.getBooleanValue("noCloudNameRead"))
                                SharedPrefs.setBooleanValue("noCloudNameRead", false)
                        }
                    } ?: run {
                        if (SharedPrefs.getBooleanValue("noCloudNameRead"))
                            SharedPrefs.setBooleanValue("noCloudNameRead", false)
                    }
                }
            }
            "MSG_EVENT_CANCEL_CERT" -> {
                // Cancelling the certificate burn closes the screen.
                finish()
            }
            else -> {}
        }
    }

    /**
     * Starts as the Alexa tag and is overwritten by each third-party click.
     */
    internal var BIND_TAG = BIND_ALEXA

    internal fun binAlexa() {
        AlexaAppUtil.bindAlexa(this, {showLoading()}, {dismissLoading()})
    }

    internal fun bindGoogle() {
        AppUtils.openGoogleHome()
    }

    private fun checkGPSIsOpen(): Boolean {
        val locationManager = getSystemService("location") as LocationManager
        return locationManager.isProviderEnabled("gps")
    }

    /**
     * Reads the device's Wi-Fi RSSI; the reply comes back as MSG_WIFI_RSSI.
     */
    private fun readRssi() = if (isSupportNewConfig) AppCommandUtils.readDeviceWiFiRSSI(NewConfigNetUtil.READ_RSSI) else AppCommandUtils.readDeviceWiFiRSSI(readDeviceWiFiRSSICmdType())

    /**
     * Coordinates come from the last known location first, and from realIpBean only when that is
     * null. Nothing is sent unless a longitude was found. Both values are converted to bytes by
     * BluetoothByteUtils before sending.
     */
    private fun sendLatLng() {
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null && (equi.isSocket || equi.filter.deviceType == 18)) {
            var latDouble: Double? = null
            var lngDouble: Double? = null
            LocationHelper.getInstance().lastLocation?.also {//先用API的
                lngDouble = it.longitude//经度
                latDouble = it.latitude//纬度
            } ?: run {
                CaiApplication.getInstance().realIpBean?.also {
                    lngDouble = it.lng//经度
                    latDouble = it.lat//纬度
                }
            }

            lngDouble?.also {
                val lng = BluetoothByteUtils.convertLatLngToBytes(it)
                val lat = BluetoothByteUtils.convertLatLngToBytes(latDouble ?: 0.0)
                CommandUtil.sendLatLng(lng, lat)
            }
        }
    }


    /**
     * Refills the fields only after returning from the Wi-Fi list or after a network change, and
     * clears both triggers so this happens once. A non-empty SSID fills the name and its stored
     * password and focuses the password field; an empty one focuses the name field.
     */
    override fun onResume() {
        super.onResume()
        if (SharedPrefs.getBooleanValue("pickWifi") || isNetInfoChanged) {
            SharedPrefs.setBooleanValue("pickWifi", false)
            isNetInfoChanged = false
            WifiScanUtil.getInstance().selectedInfo?.also {
                val name = it.ssid
                if (name.isNotEmpty()) {
                    mBinding.etName.setText(name)
                    val pwd = SharedPrefs.getWifiPassword(name)
                    if (pwd.isNotEmpty()) {
                        mBinding.etPwd.setText(pwd)
                        mBinding.etPwd.setSelection(pwd.length)
                    } else {
                        mBinding.etPwd.setText("")
                        mBinding.etPwd.setSelection(0)
                    }
                    mBinding.etPwd.isFocusable = true
                    mBinding.etPwd.requestFocus()
                } else {
                    mBinding.etName.isFocusable = true
                    mBinding.etName.requestFocus()
                    mBinding.etName.setSelection(0)
                }
            }
        }
    }

    /**
     * Used for unbound devices: the last SSID saved by executeWiFiConfig and its password fill the
     * form. With no saved SSID, the fields are left as they are.
     */
    private fun initWifiInfo() {
        val oldName = SharedPrefs.getStringValue("wifiName")
        if (oldName.isNotEmpty()) {
            LogUtil.log("使用App保存的WiFi信息")
            mBinding.etName.setText(oldName)
            val oldPwd = SharedPrefs.getWifiPassword(oldName)
            if (oldPwd.isNotEmpty()) {
                mBinding.etPwd.setText(oldPwd)
                mBinding.etPwd.setSelection(oldPwd.length)
            } else {
                mBinding.etPwd.setSelection(0)
            }
            mBinding.etPwd.isFocusable = true
            mBinding.etPwd.requestFocus()
            DeviceSessionManager.getInstance().selectedEqui?.also {
                LogUploader.getInstance().logStep(it.mac, "设备未绑定，填充App保存的WiFi信息：WiFi名称=$oldName,WiFi密码：******")
            }
        }
    }

    /**
     * Sockets and humiture devices get a config state of false when the device is not configured
     * or is flagged for reset. The shared analytics bean is then set to null, so no stage times
     * outlive this screen.
     */
    override fun onDestroy() {
        DeviceSessionManager.getInstance().selectedEqui?.also {
            if (!it.isWifiConfig || it.deviceResetTag) {
                if (it.isSocket || it.isHumiture) {
                    EventBus.getDefault().post(BlueMessage("EVENT_SOCKET_CONFIG_STATE", false))
                }
            }
        }
        SingleAddManager.getInstance().analysesTimeBean = null
        unbindForegroundService()
        super.onDestroy()
        mConfigTimeOver?.dispose()
    }

    /**
     * BIND_ALEXA and BIND_GOOGLE are the two values BIND_TAG takes.
     */
    companion object {
        private const val BIND_ALEXA = 2
        private const val BIND_GOOGLE = 3
        private const val REQUEST_CODE_OPEN_GPS = 1
    }
}
