/*
 * Drives a control screen for a socket device. It draws the on/off and schedule-feature state
 * cached in SocketDevice and sends commands through CommandUtil, but only while
 * DeviceSessionManager reports the session as connected online. BlueMessage events received in
 * onEvent trigger redraws, light reads, time sync, firmware-update checks and navigation. Two
 * pieces of state link the events: isDeviceOnlineStateChange records a pending connectivity change
 * until an establish event handles it, and mFirmwareVersion holds the version reported by the
 * device for the update check and for later screens. Leaving through the back or left action runs
 * disconnectDevice before the superclass closes the screen.
 */
package com.th.socket.activity

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToString
import com.th.common.http.model.RequestHandler
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.protocol.socket.model.SocketDevice
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.socket.R
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySocketControlBinding
import com.th.socket.request.SocketRequestUtil
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

/**
 * @desc   插座控制
 */
@RouterAnno(hostAndPath = "socket/control")
class SocketControlActivity : BaseBindingActivity<ActivitySocketControlBinding>() {
    /**
     * One dialog instance is reused across update checks, so the isVisible test in toOtaUpdateSate
     * can stop it from being shown twice.
     */
    private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null
    /**
     * Holds the last update-check result. MSG_EVENT_WIFI_ONLINE reuses it instead of querying
     * again, and rightClick forwards it to the settings screen even while it is still null.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null
    /**
     * BLE_ON, reconnection and both Wi-Fi online/offline events set this flag.
     * MSG_ESTABLISH_SUCCESS and reconnectionScu clear it, so their read and time-sync work runs
     * once per change. While it is set, onResume skips its own light read.
     */
    private var isDeviceOnlineStateChange = false
    /**
     * Stays empty until a FIRMWARE_VERSION event arrives. checkOtaUpdate, toOtaActivity and
     * rightClick all read it at the moment they run.
     */
    private var mFirmwareVersion = ""
    /**
     * Kept so that showConfirmDialog can dismiss an earlier dialog before it opens a new one.
     */
    private var mWifiConfigConfirmDialog: AlertDialog? = null
    override fun initViewBinding(): ActivitySocketControlBinding {
        return ActivitySocketControlBinding.inflate(layoutInflater)
    }

    /**
     * Registers a scan callback under TAG, which disconnectDevice removes again, and then the
     * click handlers. Each feature handler works only when the session is connected online;
     * otherwise it shows the network-error toast.
     */
    private fun addListener() {
        //扫描到当前设备或同型号组内设备时进行连接
        BlueScanTask.addInsertCallback(TAG) { bleDevice: BleDevice ->
            if (BleManager.getInstance().isBlueEnable) {
                // A temp item of 2 takes the group branch, which connects any scanned device whose
                // MAC is in the group's mBlueEqui list. Any other value connects only a device
                // whose MAC matches the selected device.
                if (SharedPrefs.getTempItem() != 2) {
                    // The null check keeps a missing selection from reaching the MAC comparison.
                    if (DeviceSessionManager.getInstance().selectedEqui != null && TextUtils.equals(
                            bleDevice.mac,
                            DeviceSessionManager.getInstance().selectedEqui.mac
                        )
                    ) {
                        DeviceSessionManager.getInstance().connectDevice(bleDevice)
                    }
                } else {
                    if (DeviceSessionManager.getInstance().getGroup().mBlueEqui.contains(bleDevice.mac)) {
                        DeviceSessionManager.getInstance().connectDevice(bleDevice)
                    }
                }
            }
        }
        // Sends the inverse of the cached onState and does not redraw here. The icons change only
        // when a later MSG_EVENT_LIGHT_SWITCH or MSG_EVENT_READ_LIGHT event calls refresh. The
        // GlobalLight value passed to the FirebaseUtils call is read at click time, before any
        // reply.
        mBinding.switchIcon.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                CommandUtil.sendLightSwitch(!SocketDevice.getInstance().onState)
                FirebaseUtils.SOCKET.qcDeviceOpenLight(GlobalLight.getInstance().light.switch)
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }
        // The socket icon toggles the same way as the switch icon, so both views act as the power
        // button.
        mBinding.socketIcon.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                CommandUtil.sendLightSwitch(!SocketDevice.getInstance().onState)
                FirebaseUtils.SOCKET.qcDeviceOpenLight(GlobalLight.getInstance().light.switch)
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }
        mBinding.timeSwitchLayout.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.SOCKET.socketTimer()
                RouterUtil.getInstance().routerActivity(this, "socket/timer")
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }
        // Opens no screen directly. readCountdown asks the device for its state, and the
        // MSG_EVENT_COUNTDOWN_STATE event then chooses between the setup screen and the
        // running-countdown screen.
        mBinding.countdownLayout.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.SOCKET.socketCountdown()
                CommandUtil.readCountdown()
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }
        // The repeat-task, vacation-mode and sunrise-sunset entries each call their FirebaseUtils
        // hook and then open their route.
        mBinding.repeatJobLayout.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.SOCKET.socketLoopTask()
                RouterUtil.getInstance().routerActivity(
                    this,
                    "socket/loopTask"
                )
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }
        mBinding.vacationModeLayout.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.SOCKET.socketVacationMode()
                RouterUtil.getInstance().routerActivity(
                    this,
                    "socket/VacationMode"
                )
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }
        mBinding.rlSunriseSunset.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.SOCKET.socketSunriseSunset()
                RouterUtil.getInstance().routerActivity(
                    this,
                    "socket/SunriseSunset"
                )
            } else {
                ToastUtils.show(R.string.net_error_tip_1031)
            }
        }
        // The help icon has no connection check, so it shows its tip offline as well.
        mBinding.helpIcon.clickNoRepeat {
            ToastUtils.show(R.string.unknown_socket_state_tip.resToString())
        }
    }

    /**
     * Skips the query when no device is selected or the device is marked as shared. On success the
     * result is cached and applied at once through toOtaUpdateSate. On failure only a log line is
     * written and the update tip is left as it was.
     */
    private fun checkOtaUpdate() {
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null && !equi.share) {
            OtaManager.getInstance().queryOtaUpdate(
                mFirmwareVersion,
                object : ResultCallback<CheckOtaUpdateBean> {
                    override fun onSuccess(bean: CheckOtaUpdateBean) {
                        mCheckOtaUpdateBean = bean
                        mCheckOtaUpdateBean?.let { toOtaUpdateSate(it) }
                    }

                    override fun onFailed(e: Exception) {
                        LogUtil.loge(RequestHandler.getNetErrorMessage(this@SocketControlActivity, e))
                    }
                })
        }
    }

    /**
     * Subscribes only when all four conditions hold: Wi-Fi configured, belonging to this user, not
     * yet subscribed, and a non-empty cloudName. It runs when an EVENT_WIFI_CHECK_SUBSCRIBE event
     * arrives.
     */
    private fun checkSubScribe() {
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            if (equi.isWifiConfig && equi.belongsToMe && !equi.isSubscribe && !TextUtils.isEmpty(
                    equi.cloudName
                )
            ) {
                WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
            }
        }
    }

    /**
     * Tears down the session. The scan callback and the event bus go first, so no scan result can
     * reconnect and no event can reach this screen during teardown. The cached socket state is
     * then reset. A selected single device is unsubscribed and the Wi-Fi manager is cleared and
     * released. With no selection, each MAC of the group is disconnected.
     */
    private fun disconnectDevice() {
        BlueScanTask.removeInsertCallback(TAG)
        unregisterEventBus()
        SharedPrefs.setBooleanValue("establishJump", false)
        DeviceSessionManager.getInstance().disposeAuthTimeout()
        SocketDevice.getInstance().reset()
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            if (!TextUtils.isEmpty(equi.cloudName)) {
                WifiDeviceManager.getInstance().unsubscribeDevice(equi.cloudName)
            }
            WifiDeviceManager.getInstance().clearInstructions()
            WifiDeviceManager.getInstance().release()
        } else {
            val bean = DeviceSessionManager.getInstance().group
            if (bean != null) {
                val deviceList = bean.mBlueEqui
                if (!deviceList.isEmpty()) {
                    for (s in deviceList) {
                        // A connection still in progress is cancelled before the disconnect call
                        // for the same MAC.
                        if (BleManager.getInstance().isDeviceConnecting(s)) {
                            BleManager.getInstance().cancelConnect(s)
                        }
                        BleManager.getInstance().disconnect(s)
                    }
                }
            }
        }
        // The selection is cleared last, because both branches above read it.
        DeviceSessionManager.getInstance().setSelectedEqui(null)
    }

    /**
     * Sets the title and subscribes a Wi-Fi device that is owned and not yet subscribed, then asks
     * for its status. The offline view is drawn up front only when the temp item is 0 and the
     * session is offline. The online view waits for later events that call refresh. The Unix-time
     * sync is sent whether or not a device is selected.
     */
    private fun initView() {
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            mBinding.titleBar.tvTitle.text = equi.name
            if (equi.isWifiConfig && !equi.isSubscribe && equi.belongsToMe) {
                WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
            }
            DeviceSessionManager.getInstance().sendStatusQuery()
        }
        mBinding.titleBar.ivRight.setColorFilter(getResColor(R.color.black))
        if (SharedPrefs.getTempItem() == 0 && !DeviceSessionManager.getInstance().isConnectedOnline) {
            refresh()
        }

        //同步时间
        CommandUtil.sendUnixTime()
    }

    /**
     * Redraws the whole screen from SocketDevice when online, or shows the reduced offline view.
     * The online branch also writes switchStatus to the database on every call, so each refresh
     * event persists the current state.
     */
    private fun refresh() {
        if (DeviceSessionManager.getInstance().isConnectedOnline) {
            mBinding.apply {
                tvUnknownState.visibility = View.GONE
                connectStateLayout.visibility = View.VISIBLE
                val socketDevice = SocketDevice.getInstance()
                switchIcon.setImageResource(if (socketDevice.onState) R.drawable.ic_light_on2 else R.drawable.ic_light_off2)
                socketIcon.setImageResource(if (socketDevice.onState) R.drawable.ic_socket_on else R.drawable.ic_socket_off)
                tvSwitch.text =
                    if (socketDevice.onState) R.string.switch_is_on.resToString() else R.string.switch_is_off.resToString()
                // timerNum is a Byte, so it is compared with 0.toByte(), because Kotlin does not
                // allow == between a Byte and an Int literal. Any non-zero count, even 1, shows
                // the timer-on icon.
                if (SocketDevice.getInstance().timerNum == 0.toByte()) {
                    timeSwitchIcon.setImageResource(R.drawable.ic_timer)
                } else {
                    timeSwitchIcon.setImageResource(R.drawable.ic_time_switch_on)
                }
                if (SocketDevice.getInstance().countdownOn) {
                    countdownIcon.setImageResource(R.drawable.ic_countdown_on)
                } else {
                    countdownIcon.setImageResource(R.drawable.ic_countdown)
                }
                repeatJobIcon.setImageResource(if (SocketDevice.getInstance().loopTaskOn) R.drawable.ic_repeat_job_on else R.drawable.ic_repeat)
                vacationModeIcon.setImageResource(if (SocketDevice.getInstance().vacationModeOn) R.drawable.ic_holiday_on else R.drawable.ic_holiday)
                sunriseSunsetIcon.setImageResource(if (SocketDevice.getInstance().sunriseSunsetOn) R.drawable.ic_sunrise_sunset_on else R.drawable.ic_sunrise_sunset)
                val equi = DeviceSessionManager.getInstance().selectedEqui
                if (equi != null) {
                    // Stores 1 for on and 0 for off before updateDevice saves the device.
                    equi.switchStatus = if (SocketDevice.getInstance().onState) 1 else 0
                    DBManager.get().updateDevice(equi)
                    // The left half of the indicator shows Wi-Fi and the right half shows BLE. The
                    // 10baee background marks connected and d5d5d5 marks not connected.
                    if (equi.wifiOnline) {
                        wifiStateLayout.setBackgroundResource(R.drawable.bg_left_round11_10baee)
                    } else {
                        wifiStateLayout.setBackgroundResource(R.drawable.bg_left_round11_d5d5d5)
                    }
                    if (BleManager.getInstance().isConnected(equi.mac)) {
                        bleStateLayout.setBackgroundResource(R.drawable.bg_right_round11_10baee)
                    } else {
                        bleStateLayout.setBackgroundResource(R.drawable.bg_right_round11_d5d5d5)
                    }
                }
                // This block must follow the per-feature icon settings above, because vacation
                // mode overwrites them with the off icons and makes the four schedule entries
                // unclickable. When vacation mode is off, the entries are made clickable again.
                if (SocketDevice.getInstance().vacationModeOn) {
                    timeSwitchIcon.setImageResource(R.drawable.ic_timer)
                    timeSwitchLayout.isClickable = false
                    countdownIcon.setImageResource(R.drawable.ic_countdown)
                    countdownLayout.isClickable = false
                    repeatJobIcon.setImageResource(R.drawable.ic_repeat)
                    repeatJobLayout.isClickable = false
                    sunriseSunsetIcon.setImageResource(R.drawable.ic_sunrise_sunset)
                    rlSunriseSunset.isClickable = false
                } else {
                    timeSwitchLayout.isClickable = true
                    countdownLayout.isClickable = true
                    repeatJobLayout.isClickable = true
                    rlSunriseSunset.isClickable = true
                }
            }
        } else {
            // The offline view hides the feature panel and resets only the switch icon, socket
            // icon and switch text. The feature icons keep whatever they last showed.
            mBinding.apply {
                socketIcon.setImageResource(R.drawable.bg_socket)
                tvUnknownState.visibility = View.VISIBLE
                tvUnknownState.setText(R.string.device_offline)
                connectStateLayout.visibility = View.GONE
                switchIcon.setImageResource(R.drawable.ic_light_off2)
                tvSwitch.text = R.string.switch_is_off.resToString()
            }
        }
    }

    /**
     * Dismisses any earlier instance first. The cancel action does nothing, and the connect action
     * opens app/wifiConfig with the given bundle.
     */
    private fun showConfirmDialog(bundle: Bundle) {
        mWifiConfigConfirmDialog?.dismiss()
        mWifiConfigConfirmDialog = DialogUtils.showConfirmDialog(this,
            getString(R.string.wifi_support_config_tip),
            getString(R.string.cancel),
            getString(R.string.connect),
            { }
        ) {
            RouterUtil.getInstance()
                .routerActivity(this@SocketControlActivity, "app/wifiConfig", bundle)
        }
    }

    /**
     * The OTA screen gets the check result together with the firmware version current at the time
     * of the call.
     */
    private fun toOtaActivity(checkOtaUpdateBean: CheckOtaUpdateBean) {
        val bundle = Bundle()
        bundle.putSerializable("checkOtaUpdateBean", checkOtaUpdateBean)
        bundle.putSerializable("firmwareVer", mFirmwareVersion)
        RouterUtil.getInstance().routerActivity(this, "app/ota", bundle)
    }

    /**
     * Decides between dialog, tip dot or nothing. Example: isUpdateEnable true with isUpdatePopUps
     * false and isUpdateEnforcement true still shows the dialog. With isUpdateNotPopUps only, it
     * shows just the tip. With isUpdateEnable false, it hides the tip. A Wi-Fi device gets the
     * dialog or tip only when it is both Wi-Fi online and configured. In the not-popups case the
     * tip is then left unchanged, but in the popup case it is hidden.
     */
    private fun toOtaUpdateSate(checkOtaUpdateBean: CheckOtaUpdateBean) {
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            if (checkOtaUpdateBean.isUpdateEnable) {
                if (checkOtaUpdateBean.isUpdatePopUps || checkOtaUpdateBean.isUpdateEnforcement) {
                    if (mOtaUpdateHintDialog == null) {
                        mOtaUpdateHintDialog = OtaUpdateHintDialog()
                    }
                    // Repeated events, such as a second MSG_EVENT_WIFI_ONLINE, do not stack a
                    // second dialog while the first is still visible.
                    if (!mOtaUpdateHintDialog!!.isVisible) {
                        if (equi.isWifiDevice) {
                            if (equi.isWifiOnline && equi.isWifiConfig) {
                                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                                mOtaUpdateHintDialog!!.show(supportFragmentManager,
                                    checkOtaUpdateBean,
                                    { toOtaActivity(checkOtaUpdateBean) }) {
                                    // When the dialog's trailing callback runs for an enforced
                                    // update, leftClick disconnects the device and closes this
                                    // screen.
                                    if (checkOtaUpdateBean.isUpdateEnforcement) {
                                        leftClick()
                                    }
                                }
                            } else {
                                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
                            }
                        } else {
                            mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                            mOtaUpdateHintDialog!!.show(supportFragmentManager,
                                checkOtaUpdateBean,
                                { toOtaActivity(checkOtaUpdateBean) }) {
                                if (checkOtaUpdateBean.isUpdateEnforcement) {
                                    leftClick()
                                }
                            }
                        }
                    }
                } else if (checkOtaUpdateBean.isUpdateNotPopUps) {
                    if (equi.isWifiDevice) {
                        if (equi.isWifiOnline && equi.isWifiConfig) {
                            mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                        }
                    } else {
                        mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                    }
                }
            } else {
                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
            }
        }
    }

    override fun rightImgResId(): Int {
        return R.drawable.icon_one_key_more
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    /**
     * The settings screen receives the current firmware version and the cached check result, which
     * may be null if no check has succeeded yet.
     */
    override fun rightClick() {
        FirebaseUtils.SOCKET.socketSet()
        RouterUtil.getInstance().routerActivity(
            this,
            "socket/setting",
            Bundle().apply {
                putString("firmwareVer", mFirmwareVersion)
                putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
            })
    }

    /**
     * disconnectDevice runs before the superclass handles the left action, so teardown completes
     * before the screen closes.
     */
    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }

    /**
     * The system back button goes through the same teardown as the title-bar back action.
     */
    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    /**
     * initView runs before addListener, so the status query and time sync are sent before the scan
     * callback and click handlers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        checkNetWork(false)
        initView()
        addListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Dispatches on the message type string. After the when block, two more checks redraw the
     * screen for five listed types and report the switch state for the two light types. A type
     * whose branch is empty still reaches those checks.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_INIT_WIFI_LOADING_DIALOG" -> WifiDeviceManager.getInstance()
                .bindActivity(this)
            "BLE_ON" -> {
                // Only marks the change. The light read and time sync wait for the establish event
                // that follows.
                isDeviceOnlineStateChange = true
                WifiDeviceManager.getInstance().resetLoadingState()
            }
            "EVENT_AUTH_CODE_SHAKE_HANDS_FAIL" -> {
            }
            "MSG_ESTABLISH_SUCCESS", "reconnectionScu" -> if (isDeviceOnlineStateChange) {
                isDeviceOnlineStateChange = false
                CommandUtil.readLight()
                //同步时间
                CommandUtil.sendUnixTime()
                // While paused, the status query is skipped.
                if (!isPaused) {
                    DeviceSessionManager.getInstance().sendStatusQuery()
                }
            }
            "DELETE_DEVICE" -> {
                // A deleted device is torn down and the screen is closed without going back
                // through leftClick.
                disconnectDevice()
                finish()
            }
            "MSG_EVENT_COUNTDOWN_STATE" -> {
                // arg1 is cast to Boolean. false means no countdown is running and opens the setup
                // screen. true decodes arg2 and opens the running-countdown screen.
                val on = blueMessage.arg1 as Boolean
                if (!on) {
                    RouterUtil.getInstance()
                        .routerActivity(this, "socket/countdown")
                } else {
                    val param = blueMessage.arg2 as ByteArray
                    // Reads indexes 1 to 7, so the array needs at least 8 bytes. Byte times Int
                    // gives an Int, for example max 1 h 30 m 0 s gives 5400 and progress 0 h 10 m
                    // 5 s gives 605. The bytes are signed, so a byte above 127 counts as negative.
                    val maxH = param[1]
                    val maxM = param[2]
                    val maxS = param[3]
                    val type = param[4]
                    val h = param[5]
                    val m = param[6]
                    val s = param[7]
                    RouterUtil.getInstance().apply {
                        routerActivity(
                            this@SocketControlActivity,
                            "socket/counting_down",
                            Bundle().apply {
                                putInt("max", maxH * 3600 + maxM * 60 + maxS)
                                putInt(
                                    "progress",
                                    h * 3600 + m * 60 + s
                                )
                                putInt("type", type.toInt())
                            }
                        )
                    }
                }
            }
            "reconnection" -> {
                // Marks the change, redraws (normally into the offline view) and hides the tip dot
                // until the session is re-established.
                isDeviceOnlineStateChange = true
                FirebaseUtils.SOCKET.socketDeviceDisconnect()
                refresh()
                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
            }
            "EVENT_CHANGE_NAME" -> {
                val equi = DeviceSessionManager.getInstance().selectedEqui
                if (equi != null) {
                    mBinding.titleBar.tvTitle.text = equi.name
                }
            }
            "MSG_EVENT_WIFI_ONLINE" -> {
                // Applies the update decision only when BLE is also connected and Wi-Fi is online
                // and configured. A cached result is reused; otherwise a new query is sent.
                isDeviceOnlineStateChange = true
                val equi = DeviceSessionManager.getInstance().selectedEqui
                if (equi != null && BleManager.getInstance().isConnected(equi.mac) && equi.isWifiOnline && equi.isWifiConfig) {
                    mCheckOtaUpdateBean?.let {
                        toOtaUpdateSate(it)
                    } ?: checkOtaUpdate()
                }
            }
            "MSG_EVENT_WIFI_OFFLINE" -> {
                isDeviceOnlineStateChange = true
                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
            }
            "MSG_REFRESH_WIFI_STATE", "MSG_EVENT_READ_LIGHT", "MSG_EVENT_LIGHT_SWITCH" -> {}
            "FIRMWARE_VERSION" -> {
                // The version is stored even while paused. The update query itself runs only when
                // the screen is not paused, and rightClick still forwards the stored version.
                mFirmwareVersion = blueMessage.value.toString()
                if (!isPaused) {
                    checkOtaUpdate()
                }
            }
            "MSG_CHECK_OTA_UPDATE", "MSG_OTA_COMPLETE" -> {
                // Hides the tip and asks for fresh status, which leads to new events and redraws.
                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
                DeviceSessionManager.getInstance().sendStatusQuery()
            }
            "EVENT_WIFI_CHECK_SUBSCRIBE" -> checkSubScribe()
            "EVENT_PUSH_ONLINE_OFFLINE" -> refresh()
            "MSG_EVENT_GET_TIMER" -> {
                // The return leaves onEvent entirely, so a finishing or destroyed screen sends no
                // further command and skips the checks after the when block.
                if (isFinishing || isDestroyed) {
                    return
                }
                CommandUtil.readLight()
            }
            else -> {}
        }
        // MSG_REFRESH_WIFI_STATE, MSG_EVENT_READ_LIGHT and MSG_EVENT_LIGHT_SWITCH have empty
        // branches above and get their redraw only here.
        if (blueMessage.type == "MSG_REFRESH_WIFI_STATE" ||
            "MSG_EVENT_READ_LIGHT" == blueMessage.type ||
            "MSG_EVENT_LIGHT_SWITCH" == blueMessage.type ||
            "MSG_EVENT_WIFI_ONLINE" == blueMessage.type || "MSG_EVENT_WIFI_OFFLINE" == blueMessage.type
        ) {
            refresh()
        }
        if (blueMessage.type == "MSG_EVENT_LIGHT_SWITCH" ||
            "MSG_EVENT_READ_LIGHT" == blueMessage.type
        ) {
            // After a light read or switch event, the cached onState is sent to
            // SocketRequestUtil.switchSocket as 1 or 0 together with the device's cloudDeviceId.
            val equi = DeviceSessionManager.getInstance().selectedEqui
            if (equi != null) {
                SocketRequestUtil.switchSocket(
                    this,
                    equi.cloudDeviceId,
                    "",
                    if (SocketDevice.getInstance().onState) 1 else 0, null
                )
            }
        }
    }

    /**
     * Re-reads the light state on return to the screen. It does not when a connectivity change is
     * pending, because the establish handler reads it then, or when no single device is selected,
     * as in group mode.
     */
    override fun onResume() {
        super.onResume()
        if (!isDeviceOnlineStateChange && DeviceSessionManager.getInstance()
                .selectedEqui != null
        ) {
            CommandUtil.readLight()
        }
    }
}
