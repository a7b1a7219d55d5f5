/*
 * Runs the control screen for one light strip or a group of them: it sends light, alarm and
 * countdown commands and redraws itself from the shared Line2Light state whenever a device
 * answers. onCreate reads the session type and starts the connection work. It then builds the
 * views, wires the listeners and asks the device for light, alarm and time data; the replies come
 * back as BlueMessage events that onEvent turns into UI updates. Line2Light and
 * DeviceSessionManager are shared singletons that both the views and the events read. The
 * countdown is saved in SharedPrefs as an end timestamp, so it survives leaving the screen.
 * disconnectDevice must run before the screen closes, because it unhooks the scan and event
 * callbacks and clears the selected device.
 */
package com.th.oneline.activity

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.widget.NestedScrollView

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.Clock
import com.th.common.bean.EventBusMessage
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.HMSTimeSelectDialog
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.dialog.TimeWeekSelectDialog
import com.th.common.dialog.TimingDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.common.ext.toTime
import com.th.common.http.model.RequestHandler
import com.th.common.protocol.ProtocolManager
import com.th.common.protocol.line2.model.Line2Light
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.service.ConnectionService
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.oneline.R
import com.th.oneline.command.Line2CommandUtil
import com.th.oneline.databinding.ActivityLine2Binding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Registers this screen with the component router under "oneline/line2_control". It drives both
 * single devices and groups; which one is chosen by the value SharedPrefs.getTempItem() returns
 * when the screen is created.
 */
@RouterAnno(hostAndPath = "oneline/line2_control")
class Line2Activity : BaseBindingActivity<ActivityLine2Binding>() {
    /**
     * One dialog serves both alarms: type 1 edits the turn-on alarm and type 2 the turn-off alarm.
     * Its callback is set once in initAlarm, and refreshConnectedState dismisses it when both
     * links drop.
     */
    private val timeWeekSelectDialog = TimeWeekSelectDialog()
    /**
     * Its callback is set in initListener, and chooseTiming always opens it at 0 h 0 min 0 s.
     */
    private val countdownTimeSelectDialog = HMSTimeSelectDialog()
    /**
     * Read once in onCreate. Branches treat 0 as the single-device path and 2 as the group path;
     * any other value skips the equipType == 0 work. Several methods read
     * SharedPrefs.getTempItem() again instead of using this field.
     */
    private var equipType = 0

    //蓝牙 0 分组 2
    private var is24TimeFormat = false

    /**
     * Assigned in initView before checkCountdown can reach seconds(), which uses it on every tick.
     * Its zone is set to GMT so that a duration in milliseconds formats as elapsed time. For
     * example, 3,725,000 ms shows as 1 h 2 min 5 s whatever the phone's zone is.
     */
    private lateinit var formatter: SimpleDateFormat
    /**
     * The countdown that is running now, if any. seconds() creates a new one without cancelling
     * the old one, so the dialog callback, cancelCountDown and onDestroy cancel it themselves.
     */
    private var yourCountDownTimer: CountDownTimer? = null
    /**
     * The first light-state event always animates; after that, only a change of the on/off state
     * does.
     */
    private var isFirstEnter = true
    /**
     * Bound to the main looper so that the countdown created in seconds() ticks on the UI thread;
     * onDestroy clears anything still queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Empty until a FIRMWARE_VERSION event arrives. It is sent with the OTA query and passed on to
     * the OTA and device-info screens.
     */
    private var mFirmwareVersion: String = ""
    /**
     * The last successful OTA query result. The reconnection handling reuses it instead of
     * querying again, and rightClick forwards it; it stays null until a query succeeds.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null

    //OTA更新提醒弹窗
    private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null

    //wifi配置确认提示弹窗
    private var mWifiConfigConfirmDialog: AlertDialog? = null

    // 正在刷新时钟
    private var isRefreshingClock = false
    /**
     * Remaining countdown time in milliseconds. It is set from the time dialog or from the saved
     * end timestamp, and each tick overwrites it, so TimingDialog always receives the time still
     * left.
     */
    private var DataTime: Long = 0
    /**
     * Set in initView from sheetScrollView. initListener adds its slide callback, so initView must
     * run first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>

    /**
     * On create
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports this screen to Firebase under its local class name as the first step of setup.
        FirebaseUtils.trackActivity(localClassName)
        // Must be read before initWiFiConnect, which branches on it.
        equipType = SharedPrefs.getTempItem()
        is24TimeFormat = SharedPrefs.is24HourFormat()
        initWiFiConnect()
        // initView has to come before initListener. initListener uses the lateinit
        // bottomSheetBehavior that initView assigns, and using it earlier would throw
        // UninitializedPropertyAccessException.
        initView()
        initAlarm()
        initListener()
        // Shows or hides the AM/PM labels from the 24-hour setting read just above.
        refreshTimeFormat()
        // Draws the alarms cached in Line2Light right away. The device's own values replace them
        // later through MSG_EVENT_READ_CLOCK.
        refreshOpenClock(Line2Light.getInstance().openClock)
        refreshCloseClock(Line2Light.getInstance().closeClock)
        // Asks the session for a status update; the replies come back through onEvent.
        DeviceSessionManager.getInstance().sendStatusQuery()
    }

    /**
     * Init view binding
     *
     * @return ActivityLine2Binding
     */
    override fun initViewBinding(): ActivityLine2Binding {
        return ActivityLine2Binding.inflate(layoutInflater)
    }

    /**
     * Init wi fi connect
     *
     */
    private fun initWiFiConnect() {
        // Only single-device mode looks at the selected device. Group mode simply shows the
        // Bluetooth indicator as connected.
        if (equipType == 0) {
            val equi = DeviceSessionManager.getInstance().selectedEqui
            if (equi != null) {
                // For a Wi-Fi device that is configured, owned by the user and not yet subscribed,
                // the cloud subscription starts here. The outcome comes back as
                // MSG_EVENT_WIFI_ONLINE or MSG_EVENT_SUBSCRIBE_FAIL.
                if (equi.isWifiDevice) {
                    mBinding.disconnectTipText.setText(R.string.wifi_device_disconnect_tip)
                    if (equi.isWifiConfig && !equi.isSubscribe && equi.belongsToMe) {
                        WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
                    }
                    // Over a live Bluetooth link the device is asked for its Wi-Fi bind state. The
                    // answer comes back as EVENT_WIFI_BIND_USER in onEvent(EventBusMessage).
                    if (BleManager.getInstance().isConnected(equi.mac)) {
                        AppCommandUtils.readWifiDeviceBindState() //读取设备的Wifi绑定状态
                    } else { //未连接，连接蓝牙
                        val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                        if (blueEqui != null) {
                            val device = DeviceSessionManager.getInstance().toBleDevice(blueEqui)
                            // A connection starts only when the adapter is on and no attempt for
                            // this device is already running, so repeated calls do not stack
                            // attempts.
                            if (BleManager.getInstance().isBlueEnable() && !BleManager.getInstance()
                                    .isDeviceConnecting(device)
                            ) {
                                DeviceSessionManager.getInstance().connectDevice(device)
                            }
                        }
                    }
                    // Which time-zone command is sent depends on whether the device's filter
                    // supports the 2.0 network configuration.
                    if (equi.filter.isSupportConfigNet2_0) {
                        AppCommandUtils.setTimeZone(0x8f.toByte()) //默认设置时区为-113
                    } else {
                        Line2CommandUtil.sendTimeZone()
                    }
                } else {
                    // Devices without Wi-Fi get the Bluetooth-only disconnect hint.
                    mBinding.disconnectTipText.setText(R.string.disconnected_check_device_tip)
                }
                // The Bluetooth indicator shows the connection state at this moment for Wi-Fi and
                // Bluetooth-only devices alike.
                mBinding.btStateView.connectedState = BleManager.getInstance().isConnected(equi.mac)
            }
        } else {
            // In group mode the indicator is always shown as connected.
            mBinding.btStateView.connectedState = true
        }
    }

    /**
     * On event
     *
     * @param message 信息
     */
    override fun onEvent(message: EventBusMessage) {
        // Handles the answer to readWifiDeviceBindState. Only this message type is acted on here.
        if (message.message == "EVENT_WIFI_BIND_USER") { //用户绑定状态
            // A null value counts as not bound, because a nullable Boolean is compared with true.
            val isBindUser = message.value as Boolean? == true
            if (!isBindUser) {
                if (equipType == 0) {
                    val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                    if (blueEqui != null) {
                        // The Wi-Fi setup prompt appears at most once per MAC address: the
                        // first-use flag is cleared before the dialog is shown.
                        if (!blueEqui.isWifiConfig &&
                            SharedPrefs.isFirstUseWifiDevice(blueEqui.mac)
                        ) {
                            SharedPrefs.clearFirstUseWifiDevice(blueEqui.mac)
                            showConfirmDialog(Bundle())
                        }
                        // Clears the Wi-Fi flags on the device record, saves it through DBManager
                        // and turns the Wi-Fi indicator off.
                        blueEqui.isWifiOnline = false
                        blueEqui.isWifiConfig = false
                        blueEqui.isSubscribe = false
                        DBManager.get().updateDevice(blueEqui)
                        mBinding.wifiStateView.connectedState = false
                        // Devices without network configuration 2.0 also have their Wi-Fi state
                        // reset through WifiDeviceManager.
                        if (!blueEqui.filter.isSupportConfigNet2_0) {
                            WifiDeviceManager.getInstance()
                                .resetWifiDevice(blueEqui.mac)
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示确认配网对话框
     */
    private fun showConfirmDialog(bundle: Bundle) {
        // Closes any earlier prompt so that only one is on screen, then replaces the reference.
        if (mWifiConfigConfirmDialog != null) {
            mWifiConfigConfirmDialog!!.dismiss()
        }
        // The cancel action does nothing. The connect action opens the Wi-Fi setup route with the
        // given bundle, which is empty when called from onEvent.
        mWifiConfigConfirmDialog = DialogUtils.showConfirmDialog(
            this,
            getString(R.string.wifi_support_config_tip),
            getString(R.string.cancel),
            getString(R.string.connect),
            {},
            {
                RouterUtil.getInstance()
                    .routerActivity(this@Line2Activity, "app/wifiConfig", bundle)
            }
        )
    }

    /**
     * 检查OTA更新
     */
    private fun checkOtaUpdate() {
        // Queries only while a device is selected. A success is stored and then judged by
        // toOtaUpdateSate; a failure is only logged, which leaves the firmware tip as it was.
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            OtaManager.getInstance().queryOtaUpdate(
                mFirmwareVersion,
                object : ResultCallback<CheckOtaUpdateBean> {
                    override fun onSuccess(bean: CheckOtaUpdateBean) {
                        mCheckOtaUpdateBean = bean
                        mCheckOtaUpdateBean?.let { toOtaUpdateSate(it) }
                    }

                    override fun onFailed(e: Exception) {
                        LogUtil.loge(RequestHandler.getNetErrorMessage(this@Line2Activity, e))
                    }
                }
            )
        }
    }

    /**
     * 检查WIFI设备订阅
     */
    private fun checkSubScribe() {
        // Reads the session type again instead of using equipType. A subscription starts only for
        // an owned, configured Wi-Fi device that is not yet subscribed and has a cloud name.
        if (SharedPrefs.getTempItem() == 0) {
            val equi = DeviceSessionManager.getInstance().selectedEqui
            if (equi != null && equi.isWifiDevice && equi.belongsToMe && equi.isWifiConfig &&
                !equi.isSubscribe && !TextUtils.isEmpty(equi.cloudName)
            ) {
                // The loading view appears only when Bluetooth is down, because then the cloud
                // link is the only way to reach the device. MSG_ESTABLISH_SUCCESS, the online and
                // offline events and the failure paths dismiss it.
                if (!BleManager.getInstance().isConnected(equi.mac)) {
                    showConnectLoading()
                }
                WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
            }
        }
    }

    /**
     * 去OTA更新
     *
     * @param otaUpdateBean OTA更新对象
     */
    private fun toOtaUpdateSate(otaUpdateBean: CheckOtaUpdateBean) {
        // Without a selected device the method returns and leaves the tip untouched.
        val equi = DeviceSessionManager.getInstance().selectedEqui ?: return
        // How the result maps to the UI: if updates are not enabled, the tip is hidden. If pop-ups
        // or enforcement are set, the dialog is shown, but for a Wi-Fi device only while it is
        // online and configured. If only isUpdateNotPopUps is set, just the tip is shown. For
        // example, an offline Wi-Fi device with pop-ups enabled gets no dialog and the tip is
        // hidden.
        if (otaUpdateBean.isUpdateEnable) {
            if (otaUpdateBean.isUpdatePopUps || otaUpdateBean.isUpdateEnforcement) {
                if (mOtaUpdateHintDialog == null) {
                    mOtaUpdateHintDialog = OtaUpdateHintDialog()
                }
                // Skipped while the dialog is already visible, so repeated events do not open it
                // again.
                if (!mOtaUpdateHintDialog!!.isVisible) {
                    //当前为WIFI设备
                    if (equi.isWifiDevice) {
                        if (equi.isWifiOnline && equi.isWifiConfig) {
                            mBinding.newFirmwareVersionTipImage.visibility = View.VISIBLE
                            // The first callback opens the OTA screen. The second one finishes
                            // this screen when isUpdateEnforcement is set.
                            mOtaUpdateHintDialog!!.show(
                                supportFragmentManager,
                                otaUpdateBean,
                                { // 去更新事件
                                    toOtaActivity(otaUpdateBean)
                                }, {
                                    if (otaUpdateBean.isUpdateEnforcement) {
                                        finish()
                                    }
                                }
                            )
                        } else {
                            mBinding.newFirmwareVersionTipImage.visibility = View.GONE
                        }
                    } else {
                        //当前为非WIFI设备 直接显示
                        mBinding.newFirmwareVersionTipImage.visibility = View.VISIBLE
                        // Devices without Wi-Fi get the same dialog and callbacks, with no online
                        // check.
                        mOtaUpdateHintDialog!!.show(
                            supportFragmentManager,
                            otaUpdateBean,
                            { // 去更新事件
                                toOtaActivity(otaUpdateBean)
                            }, {
                                if (otaUpdateBean.isUpdateEnforcement) {
                                    finish()
                                }
                            }
                        )
                    }
                }
            } else if (otaUpdateBean.isUpdateNotPopUps) { //OTA升级有新版本 但不直接弹窗提醒
                // Only the tip is shown here, with the same online-and-configured condition for
                // Wi-Fi devices.
                if (equi.isWifiDevice) {
                    if (equi.isWifiOnline && equi.isWifiConfig) {
                        mBinding.newFirmwareVersionTipImage.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.newFirmwareVersionTipImage.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.newFirmwareVersionTipImage.visibility = View.GONE
        }
    }

    /**
     * 去更新页面
     *
     * @param otaUpdateBean OTA更新对象
     */
    private fun toOtaActivity(otaUpdateBean: CheckOtaUpdateBean) {
        // The OTA screen receives the query result and the firmware version under these keys.
        val bundle = Bundle()
        bundle.putSerializable("checkOtaUpdateBean", otaUpdateBean)
        bundle.putSerializable("firmwareVer", mFirmwareVersion)
        RouterUtil.getInstance().routerActivity(this@Line2Activity, "app/ota", bundle)
    }

    /**
     * On event
     *
     * @param blueMessage msg
     */
    override fun onEvent(blueMessage: BlueMessage) {
        // Handles each message by its type string. Types that are not listed are ignored.
        when (blueMessage.type) {
            "MSG_ESTABLISH_SUCCESS" -> {
                // Assumes a device is selected. It marks the device online and reposts the change
                // as MSG_EVENT_WIFI_ONLINE, which the online branch of this same when handles if
                // it is delivered here.
                DeviceSessionManager.getInstance().selectedEqui!!.isWifiOnline = true
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_WIFI_ONLINE"))
                dismissConnectLoading()
            }

            "MSG_CHECK_OTA_UPDATE", "MSG_OTA_COMPLETE" -> {
                // 检查OTA升级复位页面信息
                mBinding.newFirmwareVersionTipImage.visibility = View.GONE
                // Hides the firmware tip and asks for fresh status after an OTA check or a
                // finished update.
                DeviceSessionManager.getInstance().sendStatusQuery()
            }

            "FIRMWARE_VERSION" -> {
                // The version is stored every time, but the OTA query runs only while the screen
                // is not paused.
                mFirmwareVersion = blueMessage.value.toString()
                if (!isPaused) {
                    checkOtaUpdate()
                }
            }

            "BLE_ON" -> {
                // Group mode ignores this event. When Bluetooth is switched back on, only a Wi-Fi
                // device that is not yet connected over Bluetooth gets a new connection. For
                // example, a Bluetooth-only device sets isConnectBle to false and nothing is
                // started.
                if (equipType != 0) {
                    return
                }
                val bleEqui = DeviceSessionManager.getInstance().selectedEqui
                if (bleEqui != null) {
                    var isConnectBle = true
                    if (!bleEqui.isWifiDevice || BleManager.getInstance().isConnected(bleEqui.mac)) {
                        isConnectBle = false
                    }
                    if (isConnectBle && BleManager.getInstance().isBlueEnable) {
                        DeviceSessionManager.getInstance()
                            .connectDevice(
                                DeviceSessionManager.getInstance().toBleDevice(bleEqui)
                            )
                    }
                }
            }

            "LINE2_MSG_EVENT_LIGHT_STATE" -> {
                // The animation runs before the switch is updated, so the check compares the old
                // checked state with the new Line2Light value.
                if (isFirstEnter) {
                    executeLightAnima()
                    isFirstEnter = false
                } else if (mBinding.lightSwitch.isChecked != Line2Light.getInstance().switchState) {
                    executeLightAnima()
                }
                // When the light is on, the bars take the stored values; when it is off, they and
                // their labels go to 0. The animator started above keeps writing the same bars for
                // the next 300 ms.
                mBinding.lightSwitch.isChecked = Line2Light.getInstance().switchState
                if (Line2Light.getInstance().switchState) {
                    mBinding.brightSeekBar.rangeProgress = Line2Light.getInstance().bright
                    mBinding.speedSeekBar.rangeProgress = Line2Light.getInstance().speed
                    mBinding.tempSeekBar.rangeProgress = Line2Light.getInstance().cw
                } else {
                    mBinding.brightSeekBar.rangeProgress = 0
                    mBinding.brightText.text = "0%"
                    mBinding.speedSeekBar.rangeProgress = 0
                    mBinding.speedText.text = "0%"
                    mBinding.tempSeekBar.rangeProgress = 0
                    mBinding.tempText.text = "0%"
                }
                // refreshLightState runs first; refreshState then overrides the speed bar
                // according to the current effect.
                refreshLightState()
                refreshState()
            }

            "MSG_EVENT_WIFI_OFFLINE" -> {
                // Clears the loading view and the Wi-Fi manager's loading state, redraws the
                // connection layout and hides the firmware tip.
                dismissConnectLoading()
                WifiDeviceManager.getInstance().resetLoadingState()
                refreshConnectedState()
                mBinding.newFirmwareVersionTipImage.visibility = View.GONE
            }

            "reconnectionScu", "MSG_EVENT_WIFI_ONLINE" -> {
                // 设备已经连接
                dismissConnectLoading()
                // Handles both a Bluetooth reconnection and the Wi-Fi online event: the loading
                // view is cleared and the indicators are redrawn.
                refreshConnectedState()
                WifiDeviceManager.getInstance().resetLoadingState()
                if (equipType == 0) {
                    val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                    if (blueEqui != null) {
                        val isBleConnected = BleManager.getInstance().isConnected(blueEqui.mac)
                        mBinding.btStateView.connectedState = isBleConnected
                        // The Wi-Fi indicator needs the device to be both online and configured.
                        mBinding.wifiStateView.connectedState = blueEqui.isWifiOnline && blueEqui.isWifiConfig
                        if (!isPaused) {
                            DeviceSessionManager.getInstance().sendStatusQuery()
                        }
                        // The OTA check runs only when Bluetooth and Wi-Fi are both up. A cached
                        // result is reused so the server is not asked again.
                        if (isBleConnected && blueEqui.isWifiOnline && blueEqui.isWifiConfig) {
                            if (mCheckOtaUpdateBean != null) {
                                toOtaUpdateSate(mCheckOtaUpdateBean!!)
                            } else {
                                checkOtaUpdate()
                            }
                        }
                    } else {
                        mBinding.wifiStateView.connectedState = false
                        mBinding.newFirmwareVersionTipImage.visibility = View.GONE
                    }
                }
                // After either kind of reconnection, in every mode, the light and alarm data are
                // read again and the phone's time is sent.
                Line2CommandUtil.readLight()
                Line2CommandUtil.readAlarm()
                Line2CommandUtil.sendSystemTime()
                val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
                if (selectedEqui != null) {
                    // After Wi-Fi comes online, the code also tries to bring up Bluetooth. After a
                    // Bluetooth reconnection, it reads the Wi-Fi bind state, unless the screen is
                    // paused or the startWifiConfig flag is set.
                    if (blueMessage.type == "MSG_EVENT_WIFI_ONLINE") {
                        if (BleManager.getInstance()
                                .isBlueEnable &&
                            !BleManager.getInstance()
                                .isConnected(selectedEqui.mac)
                        ) {
                            DeviceSessionManager.getInstance().connectDevice(
                                DeviceSessionManager.getInstance().toBleDevice(selectedEqui)
                            )
                        }
                    } else if (!isPaused &&
                        !SharedPrefs.getBooleanValue("startWifiConfig") &&
                        selectedEqui.isWifiDevice
                    ) {
                        AppCommandUtils.readWifiDeviceBindState() //读取设备的Wifi绑定状态
                    }
                    if (selectedEqui.isWifiDevice) {
                        // Posted for every Wi-Fi device after either kind of reconnection.
                        EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }
                }
            }

            "MSG_REFRESH_WIFI_STATE" -> {
                if (equipType != 0) {
                    return
                }
                // The sender must put a Boolean in value, because the cast has no fallback. A true
                // value reads the light, alarm and time data again.
                val isConnect = blueMessage.value as Boolean
                mBinding.wifiStateView.connectedState = isConnect
                if (isConnect) {
                    Line2CommandUtil.readLight()
                    Line2CommandUtil.readAlarm()
                    Line2CommandUtil.sendSystemTime()
                }
                refreshConnectedState()
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                // Whether Wi-Fi came up or went down, a Bluetooth connection is tried when the
                // adapter is on and the device is not yet connected.
                if (blueEqui != null && !BleManager.getInstance().isConnected(blueEqui.mac) && BleManager.getInstance().isBlueEnable) {
                    DeviceSessionManager.getInstance().connectDevice(
                        DeviceSessionManager.getInstance().toBleDevice(blueEqui)
                    )
                }
            }

            "MSG_EVENT_SUBSCRIBE_FAIL" -> {
                // Group mode and a missing device both end here.
                if (equipType != 0) {
                    return
                }
                val blueEqui = DeviceSessionManager.getInstance().selectedEqui ?: return
                // Handled only while Bluetooth is on and this device is connected; otherwise the
                // user gets a toast and the layout is redrawn.
                if (BleManager.getInstance().isBlueEnable &&
                    BleManager.getInstance().isConnected(blueEqui.mac)
                ) {
                    if (CaiApplication.getInstance().initDone) {
                        // Codes 710, 704 and 1020, or a device the user does not own, stop further
                        // subscribing: the device is marked offline and unsubscribed and is saved.
                        // Any other code subscribes again. For example, 500 on an owned device
                        // starts a new subscribeDevice call.
                        val result = blueMessage.value as Int
                        if (result != 710 &&
                            result != 704 &&
                            result != 1020 &&
                            blueEqui.belongsToMe
                        ) {
                            WifiDeviceManager.getInstance().subscribeDevice(blueEqui.cloudName)
                        } else {
                            mBinding.wifiStateView.connectedState = false
                            blueEqui.isWifiOnline = false
                            blueEqui.isSubscribe = false
                            DBManager.get().updateDevice(blueEqui)
                        }
                    } else {
                        // While the application has not finished initialising, the network-off
                        // warning is shown instead of a subscription.
                        dismissConnectLoading()
                        ToastUtils.show(R.string.warning_net_off)
                    }
                } else {
                    dismissConnectLoading()
                    ToastUtils.show(R.string.wifi_device_disconnect_tip)
                    refreshConnectedState()
                }
            }

            "NOTIFY_FAIL", "CONNECTION_FAIL" -> {
                // The loading view is cleared in every mode, before the group check returns.
                dismissConnectLoading()
                if (equipType != 0) {
                    return
                }
                // The failed device arrives as a nullable value; null is ignored.
                val device = blueMessage.value as BleDevice?
                if (device != null) {
                    val connectedWifiBleEqui = DeviceSessionManager
                        .getInstance().selectedEqui
                    if (connectedWifiBleEqui != null) {
                        // The toast appears only when the failing device is the selected
                        // configured Wi-Fi device and it is subscribed but offline, so no link to
                        // it is left.
                        val isSystemWifiDevice = connectedWifiBleEqui.isWifiDevice &&
                            connectedWifiBleEqui.isWifiConfig &&
                            connectedWifiBleEqui.mac == device.mac
                        if (isSystemWifiDevice && BleManager.getInstance().isBlueEnable &&
                            connectedWifiBleEqui.isSubscribe &&
                            !connectedWifiBleEqui.isWifiOnline
                        ) {
                            ToastUtils.show(com.th.common.R.string.connect_fail_tip)
                            refreshConnectedState()
                        }
                    }
                }
            }

            "DELETE_DEVICE" -> {
                // disconnectDevice unhooks the callbacks and clears the session before the screen
                // closes.
                disconnectDevice()
                finish()
            }

            "EVENT_WIFI_CHECK_SUBSCRIBE" -> {
                checkSubScribe()
            }

            "reconnection" -> {
                // A lost Bluetooth link turns the Bluetooth indicator off. The Wi-Fi indicator
                // keeps showing whether the device is online and configured.
                dismissConnectLoading()
                mBinding.btStateView.connectedState = false
                if (DeviceSessionManager.getInstance().selectedEqui != null) {
                    val connectedWifiBleEqui = DeviceSessionManager
                        .getInstance().selectedEqui
                    val isWifiState = connectedWifiBleEqui!!.isWifiOnline &&
                        connectedWifiBleEqui.isWifiConfig
                    mBinding.wifiStateView.connectedState = isWifiState
                } else {
                    mBinding.wifiStateView.connectedState = false
                }
                if (equipType == 0) {
                    // In single-device mode, ConnectionService is refreshed before the connection
                    // layout is redrawn.
                    ConnectionService.getInstance().refresh()
                    val blueEqui = DeviceSessionManager.getInstance().selectedEqui
                    if (blueEqui != null) {
                        // The connection layout is redrawn only when no Wi-Fi link remains. For
                        // example, an online Wi-Fi device keeps the control sheet as it was.
                        if (!blueEqui.isWifiDevice || !blueEqui.isWifiOnline) {
                            refreshConnectedState()
                        }
                        EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }
                }
                mBinding.newFirmwareVersionTipImage.visibility = View.GONE
            }

            "MSG_EVENT_READ_CLOCK" -> {
                // Redraws both alarms from the values Line2Light holds after the alarm read.
                refreshOpenClock(Line2Light.getInstance().openClock)
                refreshCloseClock(Line2Light.getInstance().closeClock)
            }

            "secondstype" -> {
                // Posted by the countdown dialog callback; it starts the visible timer from
                // DataTime.
                seconds()
            }

            else -> {}
        }
    }

    /**
     * 秒
     */
    private fun seconds() {
        // The timer is built inside a post so that it and its callbacks run on the main thread,
        // where the views are touched. Each tick stores the remaining time in DataTime. When the
        // timer ends, the text is hidden and the switch unchecked, but the saved end timestamp
        // stays in place.
        handler.post {
            yourCountDownTimer = object : CountDownTimer(DataTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    DataTime = millisUntilFinished
                    mBinding.dumiaoText.text = formatter.format(millisUntilFinished)
                }

                override fun onFinish() {
                    mBinding.dumiaoText.visibility = View.GONE
                    mBinding.switchCountdown.isChecked = false
                }
            }.start()
        }
    }

    /**
     * Execute light 动画
     */
    private fun executeLightAnima() {
        // Animates the brightness, speed and colour-temperature bars together: from 0 up to the
        // stored value when the light is on, and from the value down to 0 when it is off.
        val bright = Line2Light.getInstance().bright
        val speed = Line2Light.getInstance().speed
        val cw = Line2Light.getInstance().cw
        val brightAnim = if (Line2Light.getInstance().switchState) {
            ValueAnimator.ofInt(0, bright)
        } else {
            ValueAnimator.ofInt(bright, 0)
        }
        brightAnim.interpolator = AccelerateDecelerateInterpolator()
        brightAnim.addUpdateListener { animation ->
            mBinding.lightShadowImage.alpha = (animation.animatedValue as Int) * 0.01f
            mBinding.brightSeekBar.rangeProgress = animation.animatedValue as Int
            mBinding.brightText.text = (animation.animatedValue as Int).toString() + "%"
        }
        val speedAnim = if (Line2Light.getInstance().switchState) {
            ValueAnimator.ofInt(0, speed)
        } else {
            ValueAnimator.ofInt(speed, 0)
        }
        speedAnim.addUpdateListener { animation ->
            mBinding.speedSeekBar.rangeProgress = animation.animatedValue as Int
            mBinding.speedText.text = (animation.animatedValue as Int).toString() + "%"
        }
        val cwAnim = if (Line2Light.getInstance().switchState) {
            ValueAnimator.ofInt(0, cw)
        } else {
            ValueAnimator.ofInt(cw, 0)
        }
        cwAnim.addUpdateListener { animation ->
            mBinding.tempSeekBar.rangeProgress = animation.animatedValue as Int
            // The temperature label is formatted by the bar's getPercent, not as a plain number.
            mBinding.tempText.text = mBinding.tempSeekBar.getPercent(animation.animatedValue as Int)
        }
        val set = AnimatorSet()
        // A duration set on the AnimatorSet applies to every child, so all three bars finish in
        // 300 ms. Only the brightness animator has the accelerate-decelerate interpolator.
        set.duration = 300
        set.play(brightAnim).with(speedAnim).with(cwAnim)
        set.start()
    }

    /**
     * Init alarm
     */
    @SuppressLint("NonConstantResourceId")
    private fun initAlarm() {
        // isRefreshingClock stops the programmatic isChecked in refreshOpenClock from sending an
        // alarm back to the device.
        mBinding.openLightBinding.openlight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            // The time comparison is evaluated last, so its "cannot be the same" dialog appears
            // only when the user turns this alarm on while the other one is enabled.
            if (mBinding.openLightBinding.openlight.isChecked &&
                Line2Light.getInstance().closeClock.enable &&
                isDetermineTimingEqual
            ) {
                // Unchecking inside the listener calls the listener again with false. That second
                // pass stores enable = false and sends the disabled alarm.
                mBinding.openLightBinding.openlight.isChecked = false
                return@setOnCheckedChangeListener
            }
            Line2Light.getInstance().openClock.enable = mBinding.openLightBinding.openlight.isChecked
            Line2CommandUtil.setAlarm(Line2Light.getInstance().openClock)
        }
        // Follows the same rules as the turn-on alarm switch, with the two alarms swapped.
        mBinding.closeLightBinding.closeLight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if (mBinding.closeLightBinding.closeLight.isChecked &&
                Line2Light.getInstance().openClock.enable &&
                isDetermineTimingEqual
            ) {
                mBinding.closeLightBinding.closeLight.isChecked = false
                return@setOnCheckedChangeListener
            }
            Line2Light.getInstance().closeClock.enable = mBinding.closeLightBinding.closeLight.isChecked
            Line2CommandUtil.setAlarm(Line2Light.getInstance().closeClock)
        }
        // Opens the shared dialog as type 1, filled with the turn-on alarm's current time and
        // week.
        mBinding.openLightBinding.llOpenlight.clickNoRepeat {
            val openClock = Line2Light.getInstance().openClock
            timeWeekSelectDialog.show(
                supportFragmentManager,
                1,
                openClock.hour,
                openClock.minute,
                openClock.week
            )
        }
        mBinding.closeLightBinding.llCloseLight.clickNoRepeat {
            val closeClock = Line2Light.getInstance().closeClock
            timeWeekSelectDialog.show(
                supportFragmentManager,
                2,
                closeClock.hour,
                closeClock.minute,
                closeClock.week
            )
        }
        // 类型 1 为开灯定时，2 为关灯定时
        timeWeekSelectDialog.callback = setCallback@{ type, hour, minute, week ->
            when (type) {
                // The new time is rejected if the turn-off alarm is enabled at the same hour and
                // minute; the dialog then stays open so the user can choose again. For example,
                // with the turn-off alarm enabled at 07:30, choosing 7:30 here only shows the
                // notice and nothing is sent. Otherwise the alarm is enabled, stored, redrawn and
                // sent.
                1 -> {
                    val closeClock = Line2Light.getInstance().closeClock
                    if (closeClock.enable &&
                        closeClock.hour == hour.toByte() &&
                        closeClock.minute == minute.toByte()
                    ) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it),
                            {}
                        )
                    } else {
                        timeWeekSelectDialog.dismiss()
                        // Saving from the dialog always enables the alarm, even if its switch was
                        // off.
                        Line2Light.getInstance().openClock.enable = true
                        Line2Light.getInstance().openClock.hour = hour.toByte()
                        Line2Light.getInstance().openClock.minute = minute.toByte()
                        Line2Light.getInstance().openClock.week = week
                        refreshOpenClock(Line2Light.getInstance().openClock)
                        Line2CommandUtil.setAlarm(Line2Light.getInstance().openClock)
                    }
                }

                // The same check applies against the turn-on alarm before the turn-off alarm is
                // saved.
                2 -> {
                    val openClock = Line2Light.getInstance().openClock
                    if (openClock.enable &&
                        openClock.hour == hour.toByte() &&
                        openClock.minute == minute.toByte()
                    ) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it),
                            {}
                        )
                    } else {
                        timeWeekSelectDialog.dismiss()
                        Line2Light.getInstance().closeClock.enable = true
                        Line2Light.getInstance().closeClock.hour = hour.toByte()
                        Line2Light.getInstance().closeClock.minute = minute.toByte()
                        Line2Light.getInstance().closeClock.week = week
                        refreshCloseClock(Line2Light.getInstance().closeClock)
                        Line2CommandUtil.setAlarm(Line2Light.getInstance().closeClock)
                    }
                }
            }
        }
    }

    /**
     * Init view
     */
    private fun initView() {
        setCenterTitle(R.string.device_control)
        // Locale.US gives the formatted countdown ASCII digits; the pattern comes from a string
        // resource.
        formatter = SimpleDateFormat(getString(com.th.common.R.string.format_time_hms), Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("GMT+00:00")
        // BottomSheetBehavior.from needs the view to have bottom-sheet behaviour inside a
        // CoordinatorLayout, or it throws.
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.sheetScrollView)
        val equi = DeviceSessionManager.getInstance().selectedEqui
        // The timing instructions and the Wi-Fi indicator depend on whether the device has Wi-Fi;
        // when no device is selected, the Bluetooth text is used.
        if ((equi != null) && equi.isWifiDevice) {
            mBinding.timingTipBinding.tipMsgText.text =
                ResourceUtils.getStringById(com.th.common.R.string.wifi_device_timing_instructions)
            mBinding.wifiStateView.visibility = View.VISIBLE
        } else {
            mBinding.timingTipBinding.tipMsgText.text =
                ResourceUtils.getStringById(com.th.common.R.string.ble_device_timing_instructions)
            mBinding.wifiStateView.visibility = View.GONE
        }
        // Resumes a saved countdown. It needs the formatter assigned just above.
        checkCountdown()

        // These requests get their answers as light-state and alarm events in onEvent.
        Line2CommandUtil.readLight()
        Line2CommandUtil.readAlarm()
        Line2CommandUtil.sendSystemTime()
        // In single-device mode with the session offline, the disconnected layout is shown
        // straight away.
        if (SharedPrefs.getTempItem() == 0 && !DeviceSessionManager.getInstance().isConnectedOnline) {
            refreshConnectedState()
        }
    }

    /**
     * 设置BottomSheet最大高度
     *
     * @param maxHeight 最大高度
     */
    private fun setBottomSheetMaxHeight(maxHeight: Int) {
        // A height of 0 or less comes from views that are not yet laid out, so it is ignored.
        if (maxHeight <= 0) {
            return
        }
        val layoutParams = mBinding.sheetScrollView.layoutParams
        val screenHeight = resources.displayMetrics.heightPixels - AppUtils.getStatusBarHeight()
        // The sheet's height is the smaller of the given height and the screen height minus the
        // status bar. For example, a 2400 px screen with an 80 px bar and a maximum of 3000 gives
        // 2320; a maximum of 1500 gives 1500.
        layoutParams.height = screenHeight.coerceAtMost(maxHeight)
        mBinding.sheetScrollView.layoutParams = layoutParams
    }

    /**
     * 判断定时是否相同
     */
    private val isDetermineTimingEqual: Boolean
        get() {
            // Compares only hour and minute, never the week days. Every read that finds them equal
            // shows the notice dialog as a side effect before it returns true.
            val closeClock = Line2Light.getInstance().closeClock
            val openClock = Line2Light.getInstance().openClock
            if (closeClock.hour == openClock.hour && closeClock.minute == openClock.minute) {
                DialogUtils.showKnowDialog(
                    CaiApplication.getInstance().currentActivity,
                    getString(R.string.open_and_close_time_cannot_same),
                    getString(R.string.got_it),
                    {}
                )
                return true
            }
            return false
        }

    /**
     * 刷新时间格式
     */
    private fun refreshTimeFormat() {
        // Uses the setting read in onCreate, while the clock refresh methods read SharedPrefs
        // again.
        if (is24TimeFormat) {
            mBinding.openLightBinding.tvTimeFormatOn.visibility = View.GONE
            mBinding.closeLightBinding.tvTimeFormatOff.visibility = View.GONE
        } else {
            mBinding.openLightBinding.tvTimeFormatOn.visibility = View.VISIBLE
            mBinding.closeLightBinding.tvTimeFormatOff.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新开灯时间
     *
     * @param openClock 打开时钟事件
     */
    @SuppressLint("SetTextI18n")
    private fun refreshOpenClock(openClock: Clock) {
        val hour = openClock.hour.toIntE()
        val is24HourFormat = SharedPrefs.is24HourFormat()
        // The am/pm flag picks a label from the time_format_am_pm array, and a flag of 0 is passed
        // to convertHour as its third argument.
        val amPmFlag = TimeUtil.getAmPmFlag(hour, is24HourFormat)
        val amPm = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24HourFormat) {
            mBinding.openLightBinding.tvTimeFormatOn.text = if (is24HourFormat) "" else amPm[amPmFlag]
        }
        // The flag is set only around the isChecked assignment, so the switch listener returns
        // without sending a command.
        isRefreshingClock = true
        mBinding.openLightBinding.openlight.isChecked = openClock.enable
        isRefreshingClock = false
        if (is24HourFormat) {
            // A 24-hour setting shows the raw hour; otherwise the hour goes through
            // TimeUtil.convertHour.
            mBinding.openLightBinding.tvHouron.text = hour.toTime()
        } else {
            mBinding.openLightBinding.tvHouron.text =
                TimeUtil.convertHour(true, hour, amPmFlag == 0).toTime()
        }
        mBinding.openLightBinding.tvMinon.text = openClock.minute.toIntE().toTime()
        // The alarm counts as one-time when its week byte is 0 or has bit 0x80 set. For example,
        // 0x00 and 0x81 show "once", while 0x05 shows the week row. The infix and binds tighter
        // than ==.
        val noRepeat = !(openClock.week.toIntE() != 0 && openClock.week.toIntE() and 0x80 == 0)
        // Each day's check view is selected when TimeUtil lists that day in the week byte.
        val weeks = TimeUtil.toDayOfWeekArray(openClock.week)
        mBinding.openLightBinding.check1.isSelected = weeks.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.openLightBinding.check2.isSelected = weeks.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.openLightBinding.check3.isSelected = weeks.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.openLightBinding.check4.isSelected = weeks.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.openLightBinding.check5.isSelected = weeks.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.openLightBinding.check6.isSelected = weeks.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.openLightBinding.check7.isSelected = weeks.contains(TimeUtil.DayOfWeek.SUNDAY)
        if (noRepeat) {
            mBinding.openLightBinding.llWeek.visibility = View.GONE
            mBinding.openLightBinding.rlRepeat.visibility = View.GONE
            mBinding.openLightBinding.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.openLightBinding.llWeek.visibility = View.VISIBLE
            mBinding.openLightBinding.rlRepeat.visibility = View.VISIBLE
            mBinding.openLightBinding.tvOnce.visibility = View.GONE
        }
        // 显示设置时间后重置最大高度
        mBinding.sheetScrollView.post {
            setBottomSheetMaxHeight(
                mBinding.sheetTitleLayout.height +
                    mBinding.sheetBottomLayout.height
            )
        }
    }

    /**
     * 刷新关灯时间
     *
     * @param closeClock 关闭时钟
     */
    @SuppressLint("SetTextI18n")
    private fun refreshCloseClock(closeClock: Clock) {
        // Mirrors refreshOpenClock for the turn-off alarm views, with the same flag guard and
        // one-time rule.
        val hour = closeClock.hour.toIntE()
        val is24HourFormat = SharedPrefs.is24HourFormat()
        val amPmFlag = TimeUtil.getAmPmFlag(hour, is24HourFormat)
        val amPm = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24HourFormat) {
            mBinding.closeLightBinding.tvTimeFormatOff.text = if (is24HourFormat) "" else amPm[amPmFlag]
        }
        // Without this guard, setting the switch would send the turn-off alarm back to the device.
        isRefreshingClock = true
        mBinding.closeLightBinding.closeLight.isChecked = closeClock.enable
        isRefreshingClock = false
        if (is24HourFormat) {
            mBinding.closeLightBinding.tvHourOn.text = hour.toTime()
        } else {
            mBinding.closeLightBinding.tvHourOn.text =
                TimeUtil.convertHour(true, hour, amPmFlag == 0).toTime()
        }
        mBinding.closeLightBinding.tvMinOn.text = closeClock.minute.toIntE().toTime()
        // 0 or a set 0x80 bit means a one-time alarm, as for the turn-on alarm.
        val noRepeat = !(closeClock.week.toIntE() != 0 && closeClock.week.toIntE() and 0x80 == 0)
        val weeks = TimeUtil.toDayOfWeekArray(closeClock.week)
        mBinding.closeLightBinding.closeCheck1.isSelected = weeks.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.closeLightBinding.closeCheck2.isSelected = weeks.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.closeLightBinding.closeCheck3.isSelected = weeks.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.closeLightBinding.closeCheck4.isSelected = weeks.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.closeLightBinding.closeCheck5.isSelected = weeks.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.closeLightBinding.closeCheck6.isSelected = weeks.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.closeLightBinding.closeCheck7.isSelected = weeks.contains(TimeUtil.DayOfWeek.SUNDAY)
        if (noRepeat) {
            mBinding.closeLightBinding.llWeek.visibility = View.GONE
            mBinding.closeLightBinding.rlRepeat.visibility = View.GONE
            mBinding.closeLightBinding.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.closeLightBinding.llWeek.visibility = View.VISIBLE
            mBinding.closeLightBinding.rlRepeat.visibility = View.VISIBLE
            mBinding.closeLightBinding.tvOnce.visibility = View.GONE
        }

        // 显示设置时间后重置最大高度
        mBinding.sheetScrollView.post {
            setBottomSheetMaxHeight(
                mBinding.sheetTitleLayout.height +
                    mBinding.sheetBottomLayout.height
            )
        }
    }

    /**
     * 刷新灯光状态
     */
    private fun refreshLightState() {
        // All three bars are enabled only while the light is on, and their labels dim to 0.2 alpha
        // when it is off.
        mBinding.lightSwitch.isChecked = Line2Light.getInstance().switchState
        mBinding.brightSeekBar.isEnabled = Line2Light.getInstance().switchState
        mBinding.speedSeekBar.isEnabled = Line2Light.getInstance().switchState
        mBinding.tempSeekBar.isEnabled = Line2Light.getInstance().switchState

        if (Line2Light.getInstance().switchState) {
            mBinding.speedText.alpha = 1.0f
        } else {
            mBinding.speedText.alpha = 0.2f
        }
        if (Line2Light.getInstance().switchState) {
            mBinding.brightText.alpha = 1.0f
        } else {
            mBinding.brightText.alpha = 0.2f
        }
        if (Line2Light.getInstance().switchState) {
            mBinding.tempText.alpha = 1.0f
        } else {
            mBinding.tempText.alpha = 0.2f
        }
    }

    /**
     * 初始化监听
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Registered under TAG, and disconnectDevice removes it. Outside group mode, including a
        // null session type, a scanned device whose MAC matches the selected one is connected. In
        // group mode any scanned member of the group is connected.
        BlueScanTask.addInsertCallback(TAG) { newDevice: BleDevice ->
            if (BleManager.getInstance().isBlueEnable) {
                val temp = SharedPrefs.getTempItem()
                if (temp == null || temp != 2) {
                    if (DeviceSessionManager.getInstance().selectedEqui != null &&
                        TextUtils.equals(newDevice.mac, DeviceSessionManager.getInstance().selectedEqui!!.mac)
                    ) {
                        DeviceSessionManager.getInstance().connectDevice(newDevice)
                    }
                } else {
                    if (DeviceSessionManager.getInstance().group!!.mBlueEqui.contains(newDevice.mac)) {
                        DeviceSessionManager.getInstance().connectDevice(newDevice)
                    }
                }
            }
        }
        // The arrow turns with the slide: 0 (collapsed) gives 0 degrees and 1 (expanded) gives 180
        // degrees.
        bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    mBinding.sheetArrowImage.rotation = slideOffset * 180
                }
            })
        // Toggles only between expanded and collapsed; taps while the sheet is dragging or
        // settling do nothing.
        mBinding.sheetArrowImage.clickNoRepeat {
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        // The command sent is the opposite of the switch's checked state when it is clicked. The
        // views are then redrawn from Line2Light, not from the switch.
        mBinding.lightSwitch.setOnClickListener {
            Line2CommandUtil.sendLightSwitch(!mBinding.lightSwitch.isChecked)
            refreshLightState()
            executeLightAnima()
            refreshState()
        }
        // Effect buttons do nothing while the light is off. Each stores its index in Line2Light
        // before sending it, and the indices 0 to 4 match the branches of refreshState.
        mBinding.ivLight.clickNoRepeat {
            if (!Line2Light.getInstance().switchState) {
                return@clickNoRepeat
            }
            Line2Light.getInstance().effect = 0
            Line2CommandUtil.sendLightEffect(0)
            refreshState()
        }
        mBinding.ivTwinkle.clickNoRepeat {
            if (!Line2Light.getInstance().switchState) {
                return@clickNoRepeat
            }
            Line2Light.getInstance().effect = 1
            Line2CommandUtil.sendLightEffect(1)
            refreshState()
        }
        mBinding.ivFade.clickNoRepeat {
            if (!Line2Light.getInstance().switchState) {
                return@clickNoRepeat
            }
            Line2Light.getInstance().effect = 2
            Line2CommandUtil.sendLightEffect(2)
            refreshState()
        }
        mBinding.ivJump.clickNoRepeat {
            if (!Line2Light.getInstance().switchState) {
                return@clickNoRepeat
            }
            Line2Light.getInstance().effect = 3
            Line2CommandUtil.sendLightEffect(3)
            refreshState()
        }
        mBinding.ivGradient.clickNoRepeat {
            if (!Line2Light.getInstance().switchState) {
                return@clickNoRepeat
            }
            Line2Light.getInstance().effect = 4
            Line2CommandUtil.sendLightEffect(4)
            refreshState()
        }
        // The label and glow follow every change, but a command goes out only when the user has
        // released the bar (fromUser and isClosed), so dragging does not flood the device.
        mBinding.brightSeekBar.setRangeCallback { seekBar, fromUser, isClosed ->
            mBinding.lightShadowImage.alpha = seekBar.rangeProgress * 0.01f
            mBinding.brightText.text = seekBar.rangeProgress.toString() + "%"
            if (fromUser && isClosed) {
                Line2CommandUtil.sendLightBright(seekBar.rangeProgress)
            }
        }
        // The speed bar follows the same rule: its label updates live and a command goes out on
        // release.
        mBinding.speedSeekBar.setRangeCallback { seekBar, fromUser, isClosed ->
            mBinding.speedText.text = seekBar.rangeProgress.toString() + "%"
            if (fromUser && isClosed) {
                Line2CommandUtil.sendLightSpeed(seekBar.rangeProgress)
            }
        }
        // Colour temperature sends the raw range progress, while its label shows getPercent.
        mBinding.tempSeekBar.setRangeCallback { seekBar, fromUser, isClosed ->
            mBinding.tempText.text = seekBar.getPercent()
            if (fromUser && isClosed) {
                Line2CommandUtil.sendLightCW(seekBar.rangeProgress)
            }
        }
        // A checked switch opens the time dialog; an unchecked one cancels the countdown on the
        // device and clears the saved timestamp.
        mBinding.switchCountdown.clickNoRepeat {
            if (mBinding.switchCountdown.isChecked) {
                chooseTiming()
            } else {
                cancelCountDown()
            }
        }
        // Choosing 0 h 0 min 0 s turns the switch off and cancels the countdown instead of
        // starting one.
        countdownTimeSelectDialog.callback = setCallback@{ hours, minutes, second ->
            if (hours == 0 && minutes == 0 && second == 0) {
                mBinding.switchCountdown.isChecked = false
                cancelCountDown()
                return@setCallback
            }
            // Worked example: 1 h 2 min 5 s gives 3,600,000 + 120,000 + 5,000 = 3,725,000 ms. The
            // sum is taken in Int and then widened to Long.
            val hourseToMill = hours * 60 * 60 * 1000
            val minutesToMill = minutes * 60 * 1000
            val second2Mill = second * 1000
            // The old timer is cancelled before DataTime is replaced, so it cannot keep writing
            // the text.
            if (yourCountDownTimer != null) {
                yourCountDownTimer!!.cancel()
            }
            DataTime = (hourseToMill + minutesToMill + second2Mill).toLong()
            LogUtil.loge("tag", "second===$second2Mill")
            mBinding.dumiaoText.visibility = View.VISIBLE
            LogUtil.loge("tag", "hours=>$hours,minutes=>$minutes,second=>$second")
            // The start command is 0x01 followed by the hours, minutes and seconds;
            // cancelCountDown sends a single 0.
            val bytes = byteArrayOf(
                0x01,
                hours.toByte(),
                minutes.toByte(),
                second.toByte()
            )
            Line2CommandUtil.switchCountdown(bytes)
            // The end time is saved under the MAC address for a single device and under the group
            // id for a group, so checkCountdown can resume it. For example, at time T with
            // 3,725,000 ms the value saved is T + 3,725,000.
            val temp = SharedPrefs.getTempItem()
            if (temp == null || temp != 2) { //单台
                SharedPrefs.setSfCountDown(
                    DeviceSessionManager.getInstance().selectedEqui!!.mac,
                    System.currentTimeMillis() + DataTime
                )
            } else {
                SharedPrefs.setSfCountDown(
                    DeviceSessionManager.getInstance().group!!.id.toString(),
                    System.currentTimeMillis() + DataTime
                )
            }
            // The timer starts through this event, which this screen's onEvent turns into
            // seconds(), rather than by a direct call.
            val messageS = BlueMessage()
            messageS.type = "secondstype"
            EventBus.getDefault().post(messageS)
        }
        // Shows the time left only while the countdown switch is on, passing the current DataTime.
        mBinding.rlTiming.clickNoRepeat {
            if (mBinding.switchCountdown.isChecked) {
                val supportFragmentManager = supportFragmentManager
                val mTimingDialog = TimingDialog()
                val bundle = Bundle()
                bundle.putLong("DataTime", DataTime)
                mTimingDialog.arguments = bundle
                mTimingDialog.show(supportFragmentManager, "mTimingDialog")
            }
        }
        // Group mode needs Bluetooth and connects every member. For a single device, Bluetooth is
        // tried first. A configured Wi-Fi device is checked through the cloud only while Bluetooth
        // is off and the application has finished initialising; anything else asks the user to
        // turn Bluetooth on.
        mBinding.llReconnection.clickNoRepeat {
            if (equipType == 2) {
                if (!BleManager.getInstance().isBlueEnable) {
                    DialogUtils.showKnowDialog(this, getString(com.th.common.R.string.please_open_blue))
                    return@clickNoRepeat
                }
                showConnectLoading()
                connectGroup()
                return@clickNoRepeat
            }
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui ?: return@clickNoRepeat
            if (BleManager.getInstance().isBlueEnable) {
                showConnectLoading()
                DeviceSessionManager.getInstance().connectDevice(
                    DeviceSessionManager.getInstance().toBleDevice(selectedEqui)
                )
            } else if (selectedEqui.isWifiDevice && selectedEqui.isWifiConfig) {
                if (CaiApplication.getInstance().initDone) {
                    showConnectLoading()
                    WifiDeviceManager.getInstance().checkDeviceState(
                        this,
                        selectedEqui.mac,
                        CheckWifiDeviceCallback(this)
                    )
                } else {
                    DialogUtils.showKnowDialog(this, getString(com.th.common.R.string.warning_net_off))
                }
            } else {
                DialogUtils.showKnowDialog(this, getString(com.th.common.R.string.please_open_blue))
            }
        }
    }

    /**
     * Always opens at zero, not at the time still left.
     */
    private fun chooseTiming() {
        countdownTimeSelectDialog.show(supportFragmentManager, 0, 0, 0)
    }

    /**
     * On back pressed
     */
    override fun onBackPressed() {
        // Unhooks callbacks and clears the session before the default back handling.
        disconnectDevice()
        super.onBackPressed()
    }

    /**
     * On resume
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Binds the Wi-Fi manager to this screen each time it resumes.
        WifiDeviceManager.getInstance().bindActivity(this)
        if (equipType == 2) {
            // The session must hold a group or a selected device to match the mode, because both
            // lookups use !!.
            mBinding.nameText.text = DeviceSessionManager.getInstance().group!!.name
        } else {
            mBinding.nameText.text = DeviceSessionManager.getInstance().selectedEqui!!.name
        }
        refreshConnectedState()
    }

    /**
     * On destroy
     */
    override fun onDestroy() {
        // Drops any queued timer start and stops the running countdown, so no tick touches views
        // after the screen is destroyed.
        handler.removeCallbacksAndMessages(null)
        yourCountDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Refresh connected state
     */
    private fun refreshConnectedState() {
        // Outside single-device mode, both indicators are forced on and the status row is made
        // INVISIBLE, so it keeps its space.
        val temp = SharedPrefs.getTempItem()
        if (temp == null || temp != 0) {
            mBinding.btStateView.connectedState = true
            mBinding.wifiStateView.connectedState = true
            mBinding.connectStateLayout.visibility = View.INVISIBLE
        } else {
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                val isBleConnected = BleManager.getInstance().isConnected(selectedEqui.mac)
                val isWifiOnline = selectedEqui.isWifiOnline
                mBinding.btStateView.connectedState = isBleConnected
                mBinding.wifiStateView.connectedState = isWifiOnline
                // The control sheet stays visible while either link is up. For example, Bluetooth
                // off with Wi-Fi online still shows the controls. With both down, the disconnect
                // layout replaces the sheet and any open alarm dialog is closed.
                if (isBleConnected || isWifiOnline) {
                    mBinding.sheetScrollView.visibility = View.VISIBLE
                    mBinding.disconnectLayout.visibility = View.GONE
                } else {
                    mBinding.disconnectLayout.visibility = View.VISIBLE
                    timeWeekSelectDialog.dismiss()
                    mBinding.sheetScrollView.visibility = View.GONE
                }
            }
            mBinding.connectStateLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 连接分组
     */
    private fun connectGroup() {
        // Each group MAC address that is not connected and has a stored record gets a BleDevice
        // built from the adapter's remote device. The device takes its protocol and filter from
        // the database record, not from a scan result.
        for (s in DeviceSessionManager.getInstance().group!!.mBlueEqui) {
            if (!BleManager.getInstance().isConnected(s)) {
                val blueEqui = DBManager.get().queryDevice(s)
                if (blueEqui != null) {
                    val remoteDevice = BleManager.getInstance().bluetoothAdapter.getRemoteDevice(s)
                    val bleDevice = BleDevice(
                        remoteDevice,
                        0,
                        null,
                        0
                    )
                    bleDevice.protocol = ProtocolManager.getProtocol(blueEqui.filter)
                    bleDevice.filter = blueEqui.filter
                    DeviceSessionManager.getInstance().connectDevice(bleDevice)
                }
            }
        }
    }

    /**
     * 取消倒计时并清除数据
     */
    private fun cancelCountDown() {
        // Stops the local timer, sends the single-byte cancel command and deletes the saved end
        // timestamp, which is keyed by group id or MAC address like the value it removes.
        mBinding.dumiaoText.visibility = View.GONE
        if (yourCountDownTimer != null) {
            yourCountDownTimer!!.cancel()
        }
        val bytes = byteArrayOf(0)
        Line2CommandUtil.switchCountdown(bytes)
        val type = SharedPrefs.getTempItem()
        if (type != null && type == 2) {
            SharedPrefs.removeCountDown(
                DeviceSessionManager.getInstance().group!!.id.toString()
            )
        } else {
            SharedPrefs.removeCountDown(
                DeviceSessionManager.getInstance().selectedEqui!!.mac
            )
        }
    }

    /**
     * 检查倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun checkCountdown() {
        // The saved value is an absolute end time in milliseconds, looked up under the group id or
        // the MAC address as in the dialog callback.
        val timerTimestamps: Long
        val type = SharedPrefs.getTempItem()
        timerTimestamps = if (type != null && type == 2) {
            SharedPrefs.getSfCountDown(DeviceSessionManager.getInstance().group!!.id.toString())
        } else {
            SharedPrefs.getSfCountDown(DeviceSessionManager.getInstance().selectedEqui!!.mac)
        }
        // The countdown resumes only if time is still left. For example, an end of T + 60,000 read
        // at T + 20,000 resumes at 40,000 ms. An end that has passed leaves the switch unchecked
        // and the saved value untouched.
        if (timerTimestamps > 0) {
            DataTime = timerTimestamps - System.currentTimeMillis()
            if (DataTime > 0) {
                mBinding.dumiaoText.visibility = View.VISIBLE
                mBinding.switchCountdown.isChecked = true
                seconds()
            }
        }
    }

    /**
     * 刷新状态
     */
    private fun refreshState() {
        // When the light is off, speed and brightness are disabled and no effect icon is
        // highlighted. The temperature bar is left to refreshLightState.
        mBinding.lightSwitch.isChecked = Line2Light.getInstance().switchState
        if (!Line2Light.getInstance().switchState) {
            mBinding.speedSeekBar.isEnabled = false
            mBinding.brightSeekBar.isEnabled = false
            mBinding.speedText.alpha = 0.2f
            mBinding.brightText.alpha = 0.2f
            mBinding.ivLight.connectedState = false
            mBinding.ivTwinkle.connectedState = false
            mBinding.ivFade.connectedState = false
            mBinding.ivJump.connectedState = false
            mBinding.ivGradient.connectedState = false
            return
        }
        // Effect 0 disables only the speed bar. Effects 1 to 4 enable both bars and highlight
        // their own icon. Any other value leaves the views as they were.
        when (Line2Light.getInstance().effect) {
            0 -> {
                mBinding.speedSeekBar.isEnabled = false
                mBinding.brightSeekBar.isEnabled = true
                mBinding.speedText.alpha = 0.2f
                mBinding.brightText.alpha = 1.0f
                mBinding.ivLight.connectedState = true
                mBinding.ivTwinkle.connectedState = false
                mBinding.ivFade.connectedState = false
                mBinding.ivJump.connectedState = false
                mBinding.ivGradient.connectedState = false
            }

            1 -> {
                mBinding.speedSeekBar.isEnabled = true
                mBinding.brightSeekBar.isEnabled = true
                mBinding.speedText.alpha = 1.0f
                mBinding.brightText.alpha = 1.0f
                mBinding.ivLight.connectedState = false
                mBinding.ivTwinkle.connectedState = true
                mBinding.ivFade.connectedState = false
                mBinding.ivJump.connectedState = false
                mBinding.ivGradient.connectedState = false
            }

            2 -> {
                mBinding.speedSeekBar.isEnabled = true
                mBinding.brightSeekBar.isEnabled = true
                mBinding.speedText.alpha = 1.0f
                mBinding.brightText.alpha = 1.0f
                mBinding.ivLight.connectedState = false
                mBinding.ivTwinkle.connectedState = false
                mBinding.ivFade.connectedState = true
                mBinding.ivJump.connectedState = false
                mBinding.ivGradient.connectedState = false
            }

            3 -> {
                mBinding.speedSeekBar.isEnabled = true
                mBinding.brightSeekBar.isEnabled = true
                mBinding.speedText.alpha = 1.0f
                mBinding.brightText.alpha = 1.0f
                mBinding.ivLight.connectedState = false
                mBinding.ivTwinkle.connectedState = false
                mBinding.ivFade.connectedState = false
                mBinding.ivJump.connectedState = true
                mBinding.ivGradient.connectedState = false
            }

            4 -> {
                mBinding.speedSeekBar.isEnabled = true
                mBinding.brightSeekBar.isEnabled = true
                mBinding.speedText.alpha = 1.0f
                mBinding.brightText.alpha = 1.0f
                mBinding.ivLight.connectedState = false
                mBinding.ivTwinkle.connectedState = false
                mBinding.ivFade.connectedState = false
                mBinding.ivJump.connectedState = false
                mBinding.ivGradient.connectedState = true
            }
        }
    }

    /**
     * Right click
     */
    override fun rightClick() {
        // The device-info screen gets the device's MAC address, name, firmware version and OTA
        // result. A group gets an empty MAC address with the group's name and id.
        super.rightClick()
        val routerUtil = RouterUtil.getInstance()
        val bundle = Bundle()
        val type = SharedPrefs.getTempItem()
        if (type == null || type != 2) {
            bundle.putString(
                "equipMac",
                DeviceSessionManager.getInstance().selectedEqui!!.mac
            )
            bundle.putString(
                "equipName",
                DeviceSessionManager.getInstance().selectedEqui!!.name
            )
            bundle.putString("firmwareVer", mFirmwareVersion)
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
        } else {
            bundle.putString("equipMac", "")
            bundle.putString("equipName", DeviceSessionManager.getInstance().group!!.name)
            bundle.putLong("id", DeviceSessionManager.getInstance().group!!.id)
        }
        routerUtil.routerActivity(this, "oneline/line2_deviceInfo", bundle)
    }

    /**
     * Right img res id
     *
     * @return int
     */
    override fun rightImgResId(): Int {
        // The title bar's right button uses the edit icon, and rightClick opens the device-info
        // screen.
        return R.drawable.group_icon_name_edit
    }

    /**
     * Show title right view
     *
     * @return boolean
     */
    override fun showTitleRightView(): Boolean {
        return true
    }

    /**
     * Left img res id
     *
     * @return int
     */
    override fun leftImgResId(): Int {
        return R.drawable.white_black
    }

    /**
     * Left click
     */
    override fun leftClick() {
        // Unhooks callbacks and clears the session before the default left-button handling.
        disconnectDevice()
        super.leftClick()
    }

    /**
     * Disconnect device
     *
     */
    private fun disconnectDevice() {
        // The scan callback and the EventBus subscription go first, so no further events reach
        // this screen while it is being torn down. The establishJump flag is then cleared.
        BlueScanTask.removeInsertCallback(TAG)
        unregisterEventBus()
        SharedPrefs.setBooleanValue("establishJump", false)
        if (equipType == 0) {
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            // Wi-Fi devices are unsubscribed from the cloud if configured, and the Wi-Fi manager
            // is cleared and released. After that the selected device is set to null, so code that
            // uses selectedEqui!! must not run afterwards.
            if (selectedEqui != null && selectedEqui.isWifiDevice) {
                if (selectedEqui.isWifiConfig) {
                    WifiDeviceManager.getInstance()
                        .unsubscribeDevice(selectedEqui.cloudName)
                }
                WifiDeviceManager.getInstance().clearInstructions()
                WifiDeviceManager.getInstance().release()
            }
            DeviceSessionManager.getInstance().selectedEqui = null
        } else {
            val group = DeviceSessionManager.getInstance().group
            if (group != null) {
                if (group.mBlueEqui != null) {
                    // In group mode, each member that is still connecting has its attempt
                    // cancelled, and every member is disconnected.
                    for (equi in group.mBlueEqui) {
                        if (BleManager.getInstance().isDeviceConnecting(equi)) {
                            BleManager.getInstance().cancelConnect(equi)
                        }
                        BleManager.getInstance().disconnect(equi)
                    }
                }
            }
        }
    }

    /**
     * Is status dark mode
     *
     * @return boolean
     */
    override fun isStatusDarkMode(): Boolean {
        return false
    }
}
