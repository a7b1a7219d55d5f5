/*
 * Drives the control screen for the currently selected TV light device, which can be reached over
 * BLE and, for Wi-Fi devices, through a cloud subscription. onCreate runs initView and
 * initListener: these send the first status queries, start a BLE connection or Wi-Fi subscription,
 * build the five tab fragments and wire the scan, mask and power-switch callbacks. After that,
 * connection, version and OTA messages arrive on the two onEvent handlers. Each handler updates
 * the BLE/Wi-Fi indicators and tab clickability, then calls refreshLight, which recomputes
 * connectState and fragment visibility from the device flags and the power byte in MagicProtocol's
 * blueBean. All of this reads DeviceSessionManager.instance.selectedEqui, which disconnectDevice
 * sets to null, so disconnectDevice must run last before the screen closes.
 */
package com.th.tvcolor.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.config.IRequestApi
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.EventBusMessage
import com.th.common.bean.FullIllusionColorBean
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.http.model.RequestHandler
import com.th.common.mall.MallRequests
import com.th.common.mall.model.MallData
import com.th.common.request.CheckOtaUpdateApi
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.service.ConnectionService
import com.th.common.storage.DBManager
import com.th.common.utils.AnimUtils
import com.th.common.utils.AppConstants
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.data.GlobalData
import com.th.tvcolor.databinding.TvcolorActivityMainBinding
import com.th.tvcolor.fragemnts.ColorFragment
import com.th.tvcolor.fragemnts.MusicFragment
import com.th.tvcolor.fragemnts.SceneFragment
import com.th.tvcolor.fragemnts.TimerFragment
import com.th.tvcolor.fragemnts.VideoFragment
import com.th.tvcolor.request.CheckTvColorFinderOtaUpdateApi
import com.th.tvcolor.request.ColorDataRequester
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import protocol.MagicProtocol

/**
 * Reached by the route "colorTV/control". The device is not passed in the route; it is read from
 * DeviceSessionManager.instance.selectedEqui, which must be set before opening, because several
 * handlers here dereference it with !!.
 */
@RouterAnno(hostAndPath = "colorTV/control")
class TVColorMainActivity : BaseBindingActivity<TvcolorActivityMainBinding>() {

    /**
     * Holds the last Wi-Fi setup prompt so showConfirmDialog can dismiss it before showing a new
     * one; at most one is kept.
     */
    private var mWifiConfigConfirmDialog: AlertDialog? = null


    /**
     * The fragment currently shown in main_fragment. It is null until initView's first
     * switchCenter call, and switchCenter hides it when another tab is chosen.
     */
    private var mCurFragment: Fragment? = null
    /**
     * Result of the last refreshLight: true when the device is reachable over BLE, or over Wi-Fi
     * when it is configured and online. It gates the power switch and the device info button, and
     * starts true so both work before the first refresh.
     */
    private var connectState = true

    /**
     * The five tab fragments in tab order (0 timer, 1 video, 2 color, 3 scene, 4 music); the tab
     * callback indexes this list directly with the tab index.
     */
    private val mFragmentList = arrayListOf<Fragment>()

    /**
     * Filled by the "FIRMWARE_VERSION" message and empty until then. It is passed to the device
     * info and OTA screens and is the version used for the second (type 2) OTA check.
     */
    private var mFirmwareVersion = ""

    /**
     * Filled by "MSG_CAMERA_MODULE_VERSION" and used as the version for the hardware (type 1) OTA
     * check.
     */
    private var mCameraModuleVersion = ""

    /**
     * One dialog instance is reused; toOtaUpdateSate checks isVisible so a second check result
     * does not show it twice.
     */
    private var mOtaUpdateHintDialog = OtaUpdateHintDialog()

    /**
     * A Unit property whose getter works only through side effects. Each read requests the full
     * illusion color bean with argument 2 and stores the result in MallData, but only when a
     * device is selected and it is neither a Wi-Fi bulb nor a Wi-Fi device. onCreate triggers it
     * with a bare read.
     */
    private val fullIllusionColor: Unit
        get() {
            val equi = DeviceSessionManager.instance.selectedEqui
            if (equi != null && !equi.isWiFiBulb && !equi.isWifiDevice) {
                MallRequests.getFullIllusionColor(2) { bean: FullIllusionColorBean? ->
                    MallData.instance.fullIllusionColorBean = bean
                }
            }
        }

    /**
     * Only "EVENT_WIFI_BIND_USER" is handled here. A value of false, or null, means the selected
     * Wi-Fi device is not bound to the user, and its Wi-Fi state is reset.
     */
    override fun onEvent(message: EventBusMessage) {
        super.onEvent(message)
        when (message.message) {
            "EVENT_WIFI_BIND_USER" -> {
                var isBind = false
                (message.value as Boolean?)?.let {
                    isBind = it
                }
                // Null counts as not bound. While the screen is paused the event is ignored, so
                // the reset and the prompt only happen while the screen is in front.
                if (!isBind && !isPaused) {
                    DeviceSessionManager.instance.selectedEqui?.let {
                        // The Wi-Fi setup prompt shows at most once per device: only when the
                        // device is not configured and its first-use flag is set, and that flag is
                        // cleared before the dialog opens.
                        if (!it.isWifiConfig && SharedPrefs.isFirstUseWifiDevice(it.mac)) {
                            SharedPrefs.clearFirstUseWifiDevice(it.mac)
                            showConfirmDialog(Bundle())
                        }
                        // All three Wi-Fi flags are cleared and saved through DBManager, so
                        // refreshLight and later screens treat the device as unconfigured.
                        // WifiDeviceManager then drops its own state for this MAC.
                        it.isWifiOnline = false
                        it.isWifiConfig = false
                        it.isSubscribe = false
                        DBManager.get().updateDevice(it)
                        mBinding.ivWifiConnectState.setConnectedState(false)
                        WifiDeviceManager.instance.resetWifiDevice(it.mac)
                    }
                }
            }
        }
    }

    @JvmName("requestFullIllusionColor")
    private fun getFullIllusionColor() {
        DeviceSessionManager.instance.selectedEqui?.let {
            if (!it.isWiFiBulb && !it.isWifiDevice) {
                //初始化全幻彩参数
                MallRequests.getFullIllusionColor(2) {
                    MallData.instance.fullIllusionColorBean = it
                }
            }
        }
    }

    private fun initRhythmModel() {
        // Requests rhythm data with argument 0, tied to this activity.
        ColorDataRequester.getInstance().requestRhythms(this, 0)
    }

    override fun initViewBinding(): TvcolorActivityMainBinding {
        return TvcolorActivityMainBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.device_control
    }

    /**
     * Releases the device session before the base class handles the title's left button.
     * toOtaUpdateSate also calls this when an enforced update dialog is dismissed.
     */
    override fun leftClick() {
            disconnectDevice()
            super.leftClick()
    }

    override fun rightClick() {
        // Does nothing while the device is unreachable. Otherwise it stops the microphone through
        // "stopMic" and opens "colorTV/deviceInfo" with the MAC, name and firmware version;
        // selectedEqui must be non-null or the !! throws.
        if (connectState) {
            EventBus.getDefault().post(BlueMessage("stopMic"))
            val bundle = Bundle().apply {
                putString("equipMac", DeviceSessionManager.instance.selectedEqui!!.mac)
                putString("equipName", DeviceSessionManager.instance.selectedEqui!!.name)
                putString("firmwareVer", mFirmwareVersion)
            }
            RouterUtil.instance.routerActivity(this, "colorTV/deviceInfo", bundle)
        }
    }

    override fun isStatusDarkMode() = false

    override fun rightImgResId() = R.drawable.fill

    override fun showTitleRightView() = true

    override fun warningViewBgColor() = R.color.color_ffffff_alpha50

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order of startup: the network check runs first, then initView sends the queries and
        // builds the tabs, then the listeners are attached and the rhythm and color data are
        // requested. The last line reads fullIllusionColor only to fire its getter's request.
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        checkNetWork(false)
        initView()
        initListener()
        initRhythmModel()
        fullIllusionColor
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears GlobalData after the base teardown so a later control session starts from empty
        // shared data.
        GlobalData.reset()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the name and both indicators each time the screen returns to the front, since
        // other screens may change the device state meanwhile. The Wi-Fi indicator is on only for
        // a Wi-Fi device that is both configured and online.
        DeviceSessionManager.instance.selectedEqui?.let {
            mBinding.tvDeviceName.setText(it.name)
            mBinding.ivBleConnectState.setConnectedState(BleManager.getInstance().isConnected(it.mac))
            mBinding.ivWifiConnectState.setConnectedState(it.isWifiDevice && it.isWifiConfig && it.isWifiOnline)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Measures the tab bar's position on screen and keeps only its y coordinate (location[1]),
        // stored into AppConstants.unusedCounter.
        val location = intArrayOf(0, 0)
        mBinding.tabLayout.getLocationOnScreen(location)
        ImmersionBar.getNavigationBarHeight(this)
        ScreenUtil.isKeyboardVisible(this)
        AppConstants.unusedCounter = location[1]
    }

    /**
     * Handles connection, version and OTA messages. Most branches set the BLE/Wi-Fi indicators and
     * tab clickability first and then call refreshLight, which derives connectState and fragment
     * visibility from the same device flags.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "reconnectionScu" -> {
                // Runs after a BLE reconnection succeeds: it clears the loading state, unlocks the
                // tabs, resyncs time, reads properties and hides the disconnect view.
                dismissConnectLoading()
                WifiDeviceManager.instance.resetLoadingState()
                refreshLight()
                mBinding.mainFragment.setVisibility(View.VISIBLE)
                mBinding.ivBleConnectState.setConnectedState(true)
                OperationLayout(true)
                TVColorCommandUtil.syncTime()
                dismissConnectLoading()
                // The BLE indicator, set true just above, is re-read here from BleManager, so it
                // ends up matching the actual link state.
                mBinding.ivBleConnectState.setConnectedState(BleManager.getInstance().isConnected(
                    DeviceSessionManager.instance.selectedEqui!!.mac))
                DeviceSessionManager.instance.selectedEqui?.let {
                    mBinding.ivWifiConnectState.setConnectedState(it.isWifiOnline && it.isWifiConfig)
                } ?: mBinding.ivWifiConnectState.setConnectedState(false)
                TVColorCommandUtil.readProperty()
                hideDisconnectView()
                DeviceSessionManager.instance.selectedEqui?.let {
                    // In this branch the type is "reconnectionScu", so control goes to the else
                    // path: the bind state is read unless the "startWifiConfig" preference is set.
                    // Wi-Fi devices also post "MSG_CHECK_ONLY_SUPPORT_BLE".
                    if (blueMessage.type == "MSG_EVENT_WIFI_ONLINE") {
                        if (BleManager.getInstance().isBlueEnable && !BleManager.getInstance().isConnected(it.mac)) {
                            DeviceSessionManager.instance.connectDevice(DeviceSessionManager.instance.toBleDevice(it))
                        }
                    } else if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                        AppCommandUtils.readWifiDeviceBindState(0x79.toByte())
                    }
                    //如果是WIFI设备，连接上就自动触发HC设备BLE连接
                    if (it.isWifiDevice) {
                        EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }
                }
                // Skipped while paused. initView and the OTA-complete branch send the same two
                // queries.
                if (!isPaused) {
                    DeviceSessionManager.instance.sendStatusQuery()
                    TVColorCommandUtil.redCameraModuleVersion()
                }
            }
            "MSG_EVENT_WIFI_ONLINE" -> {
                // Posted by "MSG_ESTABLISH_SUCCESS" after the device is marked online, and handled
                // with the same steps as "reconnectionScu".
                dismissConnectLoading()
                WifiDeviceManager.instance.resetLoadingState()
                refreshLight()
                mBinding.mainFragment.setVisibility(View.VISIBLE)
                mBinding.ivBleConnectState.setConnectedState(true)
                OperationLayout(true)
                TVColorCommandUtil.syncTime()
                dismissConnectLoading()
                mBinding.ivBleConnectState.setConnectedState(BleManager.getInstance().isConnected(
                    DeviceSessionManager.instance.selectedEqui!!.mac))
                DeviceSessionManager.instance.selectedEqui?.let {
                    mBinding.ivWifiConnectState.setConnectedState(it.isWifiOnline && it.isWifiConfig)
                } ?: mBinding.ivWifiConnectState.setConnectedState(false)
                TVColorCommandUtil.readProperty()
                hideDisconnectView()
                DeviceSessionManager.instance.selectedEqui?.let {
                    // Here the type check matches, so when Bluetooth is on and the device has no
                    // BLE link, a BLE connection is also started.
                    if (blueMessage.type == "MSG_EVENT_WIFI_ONLINE") {
                        if (BleManager.getInstance().isBlueEnable && !BleManager.getInstance().isConnected(it.mac)) {
                            DeviceSessionManager.instance.connectDevice(DeviceSessionManager.instance.toBleDevice(it))
                        }
                    } else if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                        AppCommandUtils.readWifiDeviceBindState(0x79.toByte())
                    }
                    //如果是WIFI设备，连接上就自动触发HC设备BLE连接
                    if (it.isWifiDevice) {
                        EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }
                }
                if (!isPaused) {
                    DeviceSessionManager.instance.sendStatusQuery()
                    TVColorCommandUtil.redCameraModuleVersion()
                }
            }
            "reconnection" -> {
                // The BLE link was lost. The BLE indicator goes off and ConnectionService stops.
                // The disconnect view is shown unless the device is a Wi-Fi device that is still
                // online, which stays controllable over Wi-Fi.
                dismissConnectLoading()
                mBinding.ivBleConnectState.setConnectedState(false)
                refreshLight()
                ConnectionService.getInstance().stop()
                DeviceSessionManager.instance.selectedEqui?.let {
                    mBinding.ivWifiConnectState.setConnectedState(it.isWifiOnline && it.isWifiConfig)
                } ?: mBinding.ivWifiConnectState.setConnectedState(false)
                val equi = DeviceSessionManager.instance.selectedEqui!!
                if (equi.isWifiDevice && equi.isWifiOnline) {
                    if (equi.isWifiDevice && BleManager.getInstance().isBlueEnable) {
                        BleManager.getInstance().isConnected(equi.mac)
                    }
                } else {
                    showDisconnectView()
                }
                EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
            }
            "CONNECTION_FAIL", "NOTIFY_FAIL" -> {
                // A connection attempt failed for the BleDevice carried in value; a null value
                // changes nothing.
                dismissConnectLoading()
                val device = blueMessage.value as BleDevice?
                device?.let {
                    // For a configured Wi-Fi device with a matching MAC, the disconnect view shows
                    // only when Bluetooth is on, the device is subscribed and Wi-Fi is offline,
                    // and then onEvent returns. For a matching MAC with no BLE link, the full
                    // disconnected state is applied. A different MAC changes nothing.
                    DeviceSessionManager.instance.selectedEqui!!.let { equip ->
                        if (equip.isWifiDevice && equip.isWifiConfig && equip.mac == it.mac) {
                            //SC连接失败时查询HC蓝牙连接状态
                            if (BleManager.getInstance().isBlueEnable && equip.isSubscribe && !equip.isWifiOnline)
                                showDisconnectView()
                            return
                        } else if (equip.mac == it.mac && !BleManager.getInstance().isConnected(equip.mac)) {
                            mBinding.ivBleConnectState.setConnectedState(false)
                            refreshLight()
                            ConnectionService.getInstance().stop()
                            showDisconnectView()
                        }
                    }
                }
            }
            "MSG_EVENT_WIFI_OFFLINE" -> {
                // Wi-Fi dropped, so the Wi-Fi indicator goes off. Tabs are locked, the light view
                // is refreshed and ConnectionService is stopped only when BLE is also down.
                dismissConnectLoading()
                WifiDeviceManager.instance.resetLoadingState()
                DeviceSessionManager.instance.selectedEqui?.let {
                    val isConnected = BleManager.getInstance().isConnected(it.mac)
                    mBinding.ivBleConnectState.setConnectedState(isConnected)
                    mBinding.ivWifiConnectState.setConnectedState(false)
                    if (!isConnected) {
                        OperationLayout(false)
                        refreshLight()
                        ConnectionService.getInstance().stop()
                    }
                }
            }
            "lighttype" -> {
                // Power state from the device: BYTE1 of the shared blueBean is 0 when off and any
                // other value when on. The switch and the tabs follow it, and refreshLight hides
                // the fragments when it is 0.
                val type = MagicProtocol.getInstance().blueBean.getBYTE1()
                if (type == 0.toByte()) {
                    mBinding.tvcolorSwitch.setSwitchState(false)
                    OperationLayout(false)
                } else {
                    mBinding.tvcolorSwitch.setSwitchState(true)
                    OperationLayout(true)
                }
                refreshLight()
            }
            "FIRMWARE_VERSION" -> {
                // Stored as text; it becomes the version for the type 2 firmware OTA check.
                mFirmwareVersion = blueMessage.value.toString()
            }
            "MSG_CAMERA_MODULE_VERSION" -> {
                //固件硬件版本号
                mCameraModuleVersion = blueMessage.value.toString()
                //检查硬件OTA更新提示
                if (!isPaused) {
                    // Starts the OTA chain with the hardware check, type 1. If toOtaUpdateSate
                    // finds no hardware update, it goes on to the firmware check, type 2.
                    checkOtaUpdate(mCameraModuleVersion, 1, CheckTvColorFinderOtaUpdateApi())
                }
            }
            "BLE_ON" -> {
                //蓝牙自动连接
                val equi = DeviceSessionManager.instance.selectedEqui
                // When Bluetooth is turned on, only a Wi-Fi device without a BLE link is
                // reconnected here. Other devices are left to the scan callback registered in
                // initListener.
                if (equi != null && equi.isWifiDevice) {
                    if (!BleManager.getInstance().isConnected(equi.mac)) {
                        DeviceSessionManager.instance.connectDevice(DeviceSessionManager.instance.toBleDevice(equi))
                    }
                }
            }
            "DELETE_DEVICE" -> {
                // The session must be released before finish, so that selectedEqui is cleared and
                // any Wi-Fi subscription is dropped.
                disconnectDevice()
                finish()
            }
            "MSG_CHECK_OTA_UPDATE",
            "MSG_HARDWARE_OTA_COMPLETE",
            "MSG_OTA_COMPLETE" -> {
                // Hides the new-version badge and sends both version queries again.
                mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
                //OTA升级完成查询固件版本号
                DeviceSessionManager.instance.sendStatusQuery()
                //OTA升级完成 查询摄像头模组版本号
                TVColorCommandUtil.redCameraModuleVersion()
            }
            "MSG_REFRESH_WIFI_STATE" -> {
                // The value must be a Boolean or the cast throws. On success the properties are
                // read and time is synced; then a Wi-Fi device without a BLE link tries BLE if
                // Bluetooth is on.
                val isSuccess = blueMessage.value as Boolean
                mBinding.ivWifiConnectState.setConnectedState(isSuccess)
                if (isSuccess) {
                    TVColorCommandUtil.readProperty()
                    TVColorCommandUtil.syncTime()
                }
                DeviceSessionManager.instance.selectedEqui?.let {
                    //BLE未连接时，设置了WIFI后尝试连接BLE
                    if (it.isWifiDevice && !BleManager.getInstance().isConnected(it.mac) &&
                        BleManager.getInstance().isBlueEnable) {
                        DeviceSessionManager.instance.connectDevice(DeviceSessionManager.instance.toBleDevice(it))
                    }
                }
            }
            "MSG_ESTABLISH_SUCCESS" -> {
                // Sets online in memory only, without a DBManager save, and reposts the message as
                // "MSG_EVENT_WIFI_ONLINE" so that branch does the UI work.
                DeviceSessionManager.instance.selectedEqui!!.isWifiOnline = true
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_WIFI_ONLINE"))
                dismissConnectLoading()
            }
            "MSG_EVENT_SUBSCRIBE_FAIL" -> {
                // Cloud subscription failed. With a live BLE link and initDone set, codes 710, 704
                // and 1020 mark the device offline and unsubscribed and save it, while any other
                // code retries the subscription. If initDone is not set, a network-off toast is
                // shown instead. With no BLE link or Bluetooth off, the screen goes fully
                // disconnected. The value must be an Int.
                DeviceSessionManager.instance.selectedEqui?.let {
                    if (BleManager.getInstance().isBlueEnable && BleManager.getInstance().isConnected(it.mac)) {
                        if (CaiApplication.getInstance().initDone) {
                            when (blueMessage.value as Int) {
                                710, 704, 1020 -> {
                                    mBinding.ivWifiConnectState.setConnectedState(false)
                                    it.isWifiOnline = false
                                    it.isSubscribe = false
                                    DBManager.get().updateDevice(it)
                                }
                                else -> WifiDeviceManager.instance.subscribeDevice(it.cloudName)
                            }
                        } else {
                            dismissConnectLoading()
                            ToastUtils.show(R.string.warning_net_off)
                        }
                    } else {
                        dismissConnectLoading()
                        mBinding.ivBleConnectState.setConnectedState(false)
                        mBinding.ivWifiConnectState.setConnectedState(false)
                        OperationLayout(false)
                        refreshLight()
                        ConnectionService.getInstance().stop()
                    }
                }
            }
            "EVENT_WIFI_CHECK_SUBSCRIBE" -> {
                // Subscribes only when checkSubScribe's conditions hold; otherwise nothing
                // happens.
                checkSubScribe()
            }
            "MSG_INIT_WIFI_LOADING_DIALOG" -> WifiDeviceManager.instance.bindActivity(this)
        }
    }

    private fun OperationLayout(operation:Boolean){
        // Toggles tab clicks only; the power switch and the mask are updated separately through
        // refreshLight.
        mBinding.tabLayout.setEnableClick(operation)
    }

    /**
     * otaType tags the result: 1 leads toOtaActivity to "app/hardwareOta" and 2 to "app/ota".
     * Nothing happens when no device is selected, and request failures are only logged.
     */
    private fun checkOtaUpdate(otaVersion: String, otaType: Int, api: IRequestApi?) {
        DeviceSessionManager.instance.selectedEqui?.let {
            OtaManager.instance.checkOtaUpdate(otaVersion, api,
                object : ResultCallback<CheckOtaUpdateBean> {
                    override fun onSuccess(bean: CheckOtaUpdateBean) {
                        bean.otaType = otaType
                        toOtaUpdateSate(bean)
                    }

                    override fun onFailed(e: java.lang.Exception) {
                        LogUtil.loge(RequestHandler.getNetErrorMessage(this@TVColorMainActivity, e))
                    }
                })
        }
    }

    private fun checkSubScribe() {
        DeviceSessionManager.instance.selectedEqui?.let {
            // Subscribes a configured Wi-Fi device that is not yet subscribed and has a non-empty
            // cloud name. The loading view is shown only when there is no BLE link.
            if (it.isWifiDevice && it.isWifiConfig && !it.isSubscribe && !TextUtils.isEmpty(it.cloudName)) {
                if (!BleManager.getInstance().isConnected(it.mac)) {
                    showConnectLoading()
                }
                WifiDeviceManager.instance.subscribeDevice(it.cloudName)
            }
        }
    }

    /**
     * 释放相关资源
     */
    private fun disconnectDevice() {
        // The scan callback and the EventBus registration are removed first, so the
        // "EVENT_FINISH_AND_DISCONNECTED" post that follows is not handled by this activity.
        BlueScanTask.removeInsertCallback(TAG)
        unregisterEventBus()
        EventBus.getDefault().post(BlueMessage("EVENT_FINISH_AND_DISCONNECTED"))
        SharedPrefs.setBooleanValue("establishJump", false)
        // For Wi-Fi devices, the cloud subscription is dropped only if configured, while queued
        // instructions are cleared and the manager released in both cases.
        DeviceSessionManager.instance.selectedEqui?.apply {
            if (this.isWifiDevice) {
                if (this.isWifiConfig) {
                    WifiDeviceManager.instance.unsubscribeDevice(this.cloudName)
                }
                WifiDeviceManager.instance.clearInstructions()
                WifiDeviceManager.instance.release()
            }
        }
        // After this line, any !! on selectedEqui in this activity would throw, so this runs only
        // as the screen is closing.
        DeviceSessionManager.instance.selectedEqui = null
        MallData.instance.reset()
        AnimUtils.removeCallbacksAndMessages()
    }

    override fun onBackPressed() {
        // Same release as the title's back button, done before the base class handles back.
        disconnectDevice()
        super.onBackPressed()
    }

    private fun hideDisconnectView() {
        // Unlocks the tabs and clears the loading view; refreshLight still decides whether the
        // fragments are shown.
        OperationLayout(true)
        dismissConnectLoading()
        refreshLight()
    }

    private fun initListener() {
        // Called for each scanned BLE device while Bluetooth is on. When the temp item is 2, only
        // devices whose MAC is in the group's mBlueEqui are connected, and the selected-device
        // check is skipped. Otherwise only a device with the selected device's MAC is connected.
        BlueScanTask.addInsertCallback(TAG) {
            if (BleManager.getInstance().isBlueEnable) {
                //如果温选群组控制模式，则加入群组进行设备扫描
                val tempItem = SharedPrefs.getTempItem()
                if (tempItem != null && tempItem == 2) {
                    if (DeviceSessionManager.instance.group.mBlueEqui.contains(it.mac)) {
                        DeviceSessionManager.instance.connectDevice(it)
                    }
                    return@addInsertCallback
                }
                val equi = DeviceSessionManager.instance.selectedEqui
                if (equi != null && TextUtils.equals(it.mac, equi.mac)) {
                    DeviceSessionManager.instance.connectDevice(it)
                }
            }
        }
        // The mask's open-light action sends the toggle only when the light is off (BYTE1 is 0)
        // and then shows the controls. refreshLight runs in either case.
        mBinding.maskDeviceState.clickOpenLight = {
            val type = MagicProtocol.getInstance().blueBean.getBYTE1()
            if (type == 0.toByte()) {
                TVColorCommandUtil.turnOnOffLight(type)
                mBinding.tvcolorSwitch.setSwitchState(true)
                mBinding.mainFragment.setVisibility(View.VISIBLE)
                OperationLayout(true)
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_LIGHT_ON"))
            }
            refreshLight()
        }

        // turnOnOffLight is given the current BYTE1, and the same value picks the new UI state: 0
        // means the UI switches to on. The switch is set right away, and a later "lighttype"
        // message sets it again from the device. Turning off also stops ConnectionService.
        mBinding.tvcolorSwitch.setOnClickListener {
            if (connectState) {
                val type = MagicProtocol.getInstance().blueBean.getBYTE1()
                TVColorCommandUtil.turnOnOffLight(type)
                if (type == 0.toByte()) {
                    FirebaseUtils.HC.hCDeviceOpenLight(true)
                    mBinding.tvcolorSwitch.setSwitchState(true)
                    refreshLight()
                    OperationLayout(true)
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_LIGHT_ON"))
                } else {
                    FirebaseUtils.HC.hCDeviceOpenLight(false)
                    mBinding.tvcolorSwitch.setSwitchState(false)
                    refreshLight()
                    OperationLayout(false)
                    ConnectionService.getInstance().stop()
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_LIGHT_OFF"))
                }
            }
        }

        // The reconnect action opens "app/ConnectDevice" with the selected device serialized under
        // "blueEqui", transition animation on and isStartActivity false.
        mBinding.maskDeviceState.clickReconnected = {
            DeviceSessionManager.instance.selectedEqui?.apply {
                val bundle = Bundle()
                bundle.putSerializable("blueEqui", this)
                bundle.putBoolean("isTransitionAnim", true)
                bundle.putBoolean("isStartActivity", false)
                RouterUtil.instance.routerActivity(this@TVColorMainActivity, "app/ConnectDevice", bundle)
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        // Only shows a warning when Bluetooth is off; the time sync and status queries below are
        // still sent.
        if (!BleManager.getInstance().isBlueEnable) {
            showWarningView(WARNING_TYPE_BLE)
        }
        TVColorCommandUtil.syncTime()
        DeviceSessionManager.instance.sendStatusQuery()
        TVColorCommandUtil.redCameraModuleVersion()
        val equi = DeviceSessionManager.instance.selectedEqui
        equi?.let {
            mBinding.tvDeviceName.setText(it.name)
            //如果蓝牙已经连接，发现新设备 显示状态
            val isConnected = BleManager.getInstance().isConnected(it.mac)
            // When already connected, the Wi-Fi bind state is read. Otherwise a connection starts
            // only if Bluetooth is on and this device is not already connecting, which avoids a
            // second parallel attempt.
            if (isConnected) {
                mBinding.ivBleConnectState.setConnectedState(true)
                AppCommandUtils.readWifiDeviceBindState(0x79.toByte())
            } else {
                mBinding.ivBleConnectState.setConnectedState(false)
                //如果蓝牙没连接，连接蓝牙
                val bleDevice = DeviceSessionManager.instance.toBleDevice(it)
                if (BleManager.getInstance().isBlueEnable && !BleManager.getInstance().isDeviceConnecting(bleDevice)) {
                    DeviceSessionManager.instance.connectDevice(bleDevice)
                }
            }
            // Only Wi-Fi devices show the Wi-Fi indicator and the Wi-Fi disconnect tip. A
            // configured, unsubscribed device subscribes here, and isSupportConfigNet2_0 picks
            // which of the two time zone commands is sent.
            if (it.isWifiDevice) {
                mBinding.ivWifiConnectState.setVisibility(View.VISIBLE)
                mBinding.maskDeviceState.setDisconnectTip(R.string.wifi_device_disconnect_tip)
                if (it.isWifiConfig && !it.isSubscribe) {
                    WifiDeviceManager.instance.subscribeDevice(it.cloudName)
                }
                if (it.filter.isSupportConfigNet2_0){
                    AppCommandUtils.setTimeZone(0x8f.toByte())
                }else{
                    TVColorCommandUtil.sendTimeZone()
                }
                mBinding.ivWifiConnectState.setConnectedState(DeviceSessionManager.instance.selectedEqui!!.isWifiOnline && DeviceSessionManager.instance.selectedEqui!!.isWifiConfig)
            }
        } ?: mBinding.ivWifiConnectState.setConnectedState(false)

        // Each fragment gets its own tab index through newInstance, matching its position in
        // mFragmentList.
        val timerFragment = TimerFragment().newInstance(0)
        mFragmentList.add(timerFragment)
        mFragmentList.add(VideoFragment().newInstance(1))
        mFragmentList.add(ColorFragment().newInstance(2))
        mFragmentList.add(SceneFragment().newInstance(3))
        mFragmentList.add(MusicFragment().newInstance(4))
        // Every tab posts "EVENT_TVCOLOR_STOP_RHYTHM". Tab 1 also switches the device to video
        // mode, and tab 2 calls switchToLight on its ColorFragment. An index outside 0..4 would
        // throw on the list access.
        mBinding.tabLayout.setCallback { index ->
            switchCenter(mFragmentList[index])
            mBinding.mainFragment.requestLayout()
            when (index) {
                1 -> {
                    TVColorCommandUtil.switchVideoMode()
                    EventBus.getDefault().post(BlueMessage("EVENT_TVCOLOR_STOP_RHYTHM"))
                }
                2 -> {
                    val fragment = mFragmentList[index] as ColorFragment
                    fragment.switchToLight()
                    EventBus.getDefault().post(BlueMessage("EVENT_TVCOLOR_STOP_RHYTHM"))
                }
                0 -> EventBus.getDefault().post(BlueMessage("EVENT_TVCOLOR_STOP_RHYTHM"))
                3, 4 -> EventBus.getDefault().post(BlueMessage("EVENT_TVCOLOR_STOP_RHYTHM"))
            }
        }
        TVColorCommandUtil.readProperty()
        TVColorCommandUtil.readPixelNum()
        // The screen opens on tab 1, the video fragment.
        switchCenter(mFragmentList[1])
    }

    /**
     * connectState rules: a Wi-Fi device that is unconfigured or offline, and any non-Wi-Fi
     * device, take the BLE link state; otherwise it is true. Fragments are hidden when the power
     * byte is 0, when a Wi-Fi device is offline with no BLE link, or when a non-Wi-Fi device has
     * no BLE link. Example: a configured, online Wi-Fi device with BLE down and power on gives
     * connectState true and shows the fragments.
     */
    private fun refreshLight() {
        DeviceSessionManager.instance.selectedEqui?.let {
            val type = MagicProtocol.getInstance().blueBean.getBYTE1()
            mBinding.maskDeviceState.setDeviceSwitch(type != 0.toByte())
            connectState = when {
                it.isWifiDevice && (!it.isWifiConfig || !it.isWifiOnline) -> {
                    val connected = BleManager.getInstance().isConnected(it.mac)
                    connected
                }
                !it.isWifiDevice && !BleManager.getInstance().isConnected(it.mac) -> false
                else -> true
            }
            mBinding.maskDeviceState.setDeviceConnected(connectState)
            mBinding.maskDeviceState.refreshLight()
            when {
                type == 0.toByte() -> {
                    mBinding.mainFragment.setVisibility(View.GONE)
                }
                it.isWifiDevice && !it.isWifiOnline && !BleManager.getInstance().isConnected(it.mac) -> {
                    mBinding.mainFragment.setVisibility(View.GONE)
                }
                !it.isWifiDevice && !BleManager.getInstance().isConnected(it.mac) -> {
                    mBinding.mainFragment.setVisibility(View.GONE)
                }
                else -> mBinding.mainFragment.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * 弹出设置WIFI框
     */
    private fun showConfirmDialog(bundle: Bundle) {
        // Any earlier prompt is dismissed first. Connect opens "app/wifiHcConfig" with the given
        // bundle, and Cancel does nothing.
        mWifiConfigConfirmDialog?.dismiss()
        mWifiConfigConfirmDialog = DialogUtils.showConfirmDialog(this,
            getString(R.string.wifi_support_config_tip), getString(R.string.cancel),
            getString(R.string.connect),
            cancelAction = { },
            {
                RouterUtil.instance.routerActivity(this, "app/wifiHcConfig", bundle)
            })
    }

    /**
     * 断开连接
     */
    private fun showDisconnectView() {
        // Locks the tabs and refreshes the mask. A pending BLE connect is cancelled only when the
        // device is not connected.
        OperationLayout(false)
        refreshLight()
        DeviceSessionManager.instance.selectedEqui?.let {
            if (!BleManager.getInstance().isConnected(it.mac)) {
                BleManager.getInstance().cancelConnect(it.mac)
            }
        }
    }

    // 切换fragment
    private fun switchCenter(fragment: Fragment) {
        // Fragments are added once, tagged with their class simple name, and afterwards only shown
        // or hidden, so each keeps its state between tab switches. Leaving another fragment also
        // posts "stopMic". commitAllowingStateLoss lets the switch commit even after the
        // activity's state is saved.
        val manager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = manager.beginTransaction()
        mCurFragment?.let {
            if (it !== fragment) {
                transaction.hide(it)
                EventBus.getDefault().post(BlueMessage("stopMic"))
            }
        }
        if (!fragment.isAdded) {
            transaction.add(R.id.main_fragment, fragment,
                fragment.javaClass.simpleName)
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
        mCurFragment = fragment
    }

    /**
     * The firmware version is always attached. otaType 1 opens the hardware OTA screen, 2 opens
     * the firmware OTA screen, and any other value opens nothing.
     */
    private fun toOtaActivity(bean: CheckOtaUpdateBean) {
        val bundle = Bundle()
        bundle.putSerializable("checkOtaUpdateBean", bean)
        bundle.putSerializable("firmwareVer", mFirmwareVersion)
        if (bean.otaType == 1) {
            RouterUtil.instance.routerActivity(this, "app/hardwareOta", bundle)
        } else if (bean.otaType == 2) {
            RouterUtil.instance.routerActivity(this, "app/ota", bundle)
        }
    }


    /**
     * 处理升级提示状态
     */
    fun toOtaUpdateSate(checkOtaUpdateBean: CheckOtaUpdateBean) {
        // Update enabled with a popup or enforcement flag: if the dialog is not showing, the badge
        // and dialog appear only when Wi-Fi is configured and online, and otherwise the badge is
        // hidden. Enabled without a popup: the badge shows only when online. Not enabled: the
        // badge is hidden, and a type 1 result goes on to the type 2 firmware check. Confirming
        // opens toOtaActivity, and dismissing an enforced update calls leftClick.
        DeviceSessionManager.instance.selectedEqui?.let {
            if (checkOtaUpdateBean.isUpdateEnable) {
                if (checkOtaUpdateBean.isUpdatePopUps || checkOtaUpdateBean.isUpdateEnforcement) {
                    if (!mOtaUpdateHintDialog.isVisible) {
                        if (it.isWifiOnline && it.isWifiConfig) {
                            mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                            mOtaUpdateHintDialog.show(supportFragmentManager, checkOtaUpdateBean,
                                {
                                    toOtaActivity(checkOtaUpdateBean)
                                }, {
                                    if (checkOtaUpdateBean.isUpdateEnforcement) {
                                        leftClick()
                                    }
                                })
                        } else {
                            mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
                        }
                    }
                } else if (checkOtaUpdateBean.isUpdateNotPopUps) {
                    if (it.isWifiOnline && it.isWifiConfig) {
                        mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
                //如果硬件版本没有更新，再检查SC版本升级
                if (checkOtaUpdateBean.otaType == 1) {
                    checkOtaUpdate(mFirmwareVersion, 2, CheckOtaUpdateApi())
                }
            }
        }
    }

}
