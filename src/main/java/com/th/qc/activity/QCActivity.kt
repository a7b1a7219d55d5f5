/*
 * Runs the control screen for a light reached over Bluetooth LE, over Wi-Fi, or as a group of
 * devices. The two onEvent handlers take bus messages and update the connection icons, the power
 * switch, the mask overlay and whether the tab bar accepts clicks, mostly through
 * operationTabLayout and refreshLight. Both of those read shared state from GlobalLight and
 * DeviceSessionManager. onCreate reads equipType before initView and initListener run, so their
 * branches see the stored mode. switchCenter shows one of four tab fragments at a time. Leaving
 * the screen goes through backListener, and a reported firmware version leads to an OTA query
 * whose result drives a red dot and a prompt dialog.
 */
package com.th.qc.activity

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.EventBusMessage
import com.th.common.bean.MsgSyncAlexaDevStateBean
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.mall.model.MallData
import com.th.common.protocol.ProtocolManager
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.protocol.qc.model.QCConstants
import com.th.common.request.AppDeviceAdApi
import com.th.common.request.AppDeviceAdRequest
import com.th.common.request.BlueToothControlManager
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.service.ConnectionService
import com.th.common.storage.DBManager
import com.th.common.utils.AnimUtils
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ViewUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.ActivityQcBinding
import com.th.qc.fragment.LightFragment
import com.th.qc.fragment.ModeFragment
import com.th.qc.fragment.MusicFragment
import com.th.qc.fragment.TimeFragment
import com.th.qc.request.QCModeRequest
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Registered with the router under qc/control, the path other screens use to open it.
 */
@RouterAnno(hostAndPath = "qc/control")
class QCActivity : BaseBindingActivity<ActivityQcBinding>() {

    /**
     * Tab fragments in tab-index order: light, mode, music, time. The tab callback and the
     * MSG_EVENT_LIGHT_MODE handler index into this list with the tab position, so its order must
     * match the tab layout.
     */
    var fragmentList = mutableListOf<Fragment>()

    /**
     * Holds the repeated light-read subscription started in onResume. It is disposed when a
     * light-read result arrives or when the screen is left, which stops the polling.
     */
    private var syncLightDisposable: Disposable? = null

    /**
     * Firmware version from the last FIRMWARE_VERSION event. It stays empty until that event
     * arrives and is passed unchanged to the OTA query and to the OTA and device-info screens.
     */
    private var mFirmwareVersion: String = ""

    /**
     * Last successful OTA query result. refreshAfterConnect reuses it instead of querying again,
     * and rightClick passes it on even while it is still null.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null

    /**
     * Set from SharedPrefs in onCreate. Most branches test for 0, meaning one selected device, or
     * 2, meaning a device group; refreshLight and operationTabLayout treat every value other than
     * 2 as the single-device case.
     */
    private var equipType = 0

    /**
     * Taken from the launch intent and false when absent. When true, leaving the screen only
     * detaches this screen's listeners and keeps the device connected.
     */
    private var isNewBulbUIEnter = false

    /** OTA升级提示弹框 */
    private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null
    /**
     * Kept so that showing a new Wi-Fi configuration prompt first dismisses the one already open.
     */
    private var mWifiConfigConfirmDialog: AlertDialog? = null

    /**
     * Fragment currently shown; switchCenter hides it before showing a different one and then
     * replaces it.
     */
    var mCurFragment: Fragment? = null

    override fun initViewBinding(): ActivityQcBinding {
        return ActivityQcBinding.inflate(layoutInflater)
    }

    /**
     * Dispatches on the message type string after the base handler has run; types not listed here
     * are ignored.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_LIGHT_SWITCH" -> {
                // Devices flagged with isBluetoothControlUpload report the power state through
                // BlueToothControlManager, passing 1 for on and 0 for off. The state itself was
                // already stored in GlobalLight before this event.
                if (DeviceSessionManager.getInstance().getSelectedEqui()?.isBluetoothControlUpload == true) {
                    BlueToothControlManager.getInstance().controlPower(DeviceSessionManager.getInstance().getSelectedEqui()?.cloudName, 1, if (GlobalLight.getInstance().light.switch) 1 else 0)
                }
                //更新开关状态
                mBinding.ivSwitch.setImageResource(if (GlobalLight.getInstance().light.switch) R.drawable.ic_light_on else R.drawable.ic_light_off)
                // The icon, the mask and tab clickability all follow the switch value in
                // GlobalLight; this branch reads that value and does not change it.
                refreshLight()
                operationTabLayout(GlobalLight.getInstance().light.switch)
                if (!GlobalLight.getInstance().light.switch) {
                    // The off state is broadcast as MSG_EVENT_LIGHT_OFF only when the light ends
                    // up off.
                    EventBus.getDefault().post(EventBusMessage("MSG_EVENT_LIGHT_OFF"))
                }
                // For lamps matched by PidUtil.isPaipaiLamp, switching on also triggers a fresh
                // light read.
                if (GlobalLight.getInstance().light.switch && PidUtil.isPaipaiLamp()) {
                    CommandUtil.readLight()
                }
            }

            "MSG_EVENT_SYNC_ALEXA_DEV_STATE" -> {
                // Expects the value to be a MsgSyncAlexaDevStateBean; any other type throws
                // ClassCastException.
                val bean = blueMessage.value as MsgSyncAlexaDevStateBean
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                // The event is ignored unless it concerns the selected device and has controlType
                // 1. Only then is its switch state copied into GlobalLight and shown.
                if (equi == null || !bean.isCurrentDevice(equi.cloudName) || bean.controlType != 1) {
                    return
                }
                //更新开关状态
                GlobalLight.getInstance().light.switch = bean.isSwitch
                mBinding.ivSwitch.setImageResource(if (GlobalLight.getInstance().light.switch) R.drawable.ic_light_on else R.drawable.ic_light_off)
                operationTabLayout(GlobalLight.getInstance().light.switch)
                refreshLight()
            }

            "MSG_EVENT_LIGHT_MODE" -> {
                // Acts only when the tab layout's tempIndex names a tab other than the selected
                // one. A value of -1, or the same index, returns early; any other value is used
                // directly as an index into fragmentList.
                if (mBinding.tabLayout.tempIndex == mBinding.tabLayout.selectedIndex || mBinding.tabLayout.tempIndex == -1) {
                    return
                }
                mBinding.tabLayout.setSelected(mBinding.tabLayout.tempIndex)
                switchCenter(fragmentList[mBinding.tabLayout.tempIndex])
            }

            "BLE_ON" -> {
                // Bluetooth has been switched on. Only single-device mode reacts, by reconnecting
                // over BLE a Wi-Fi device that is not yet BLE-connected; a plain BLE device is not
                // reconnected here.
                if (equipType != 0) {
                    return
                }
                val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
                if (selectedEqui == null) {
                    return
                }
                var isWifiConnectAndNoConnectedEqui: BlueEqui? = null
                if (selectedEqui.isWifiDevice && !BleManager.getInstance().isConnected(selectedEqui.mac)) {
                    isWifiConnectAndNoConnectedEqui = selectedEqui
                }
                if (isWifiConnectAndNoConnectedEqui != null) {
                    if (BleManager.getInstance().isBlueEnable()) {
                        DeviceSessionManager.getInstance().connectDevice(DeviceSessionManager.getInstance().toBleDevice(isWifiConnectAndNoConnectedEqui))
                    }
                }
            }

            "EVENT_WIFI_CHECK_SUBSCRIBE" -> {
                //订阅
                checkSubScribe()
            }

            "CONNECTION_FAIL", "NOTIFY_FAIL" -> {
                // The loading indicator is dismissed in every mode. The disconnected view appears
                // only when the failing BleDevice is the selected, Wi-Fi-configured, subscribed
                // device that is also offline on Wi-Fi, so a device still reachable over Wi-Fi
                // keeps its controls.
                dismissConnectLoading()
                if (equipType == 0) {
                    val bleDevice = blueMessage.value as BleDevice?
                    if (bleDevice != null) {
                        val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
                        var isWifiConnectedAndConfig: BlueEqui? = null
                        if (selectedEqui != null && selectedEqui.isWifiDevice && selectedEqui.isWifiConfig && selectedEqui.mac == bleDevice.mac) {
                            isWifiConnectedAndConfig = selectedEqui
                        }
                        if (isWifiConnectedAndConfig != null) {
                            if (BleManager.getInstance().isBlueEnable() && isWifiConnectedAndConfig.isSubscribe && !isWifiConnectedAndConfig.isWifiOnline) {
                                showDisconnectView()
                            }
                        }
                    }
                }
            }

            "MSG_ESTABLISH_SUCCESS" -> {
                val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
                // Requires a selected device; the !! throws if none is set. After marking it
                // online, MSG_EVENT_WIFI_ONLINE is posted, which this class's own handler turns
                // into refreshAfterConnect while it is registered.
                selectedEqui!!.isWifiOnline = true
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_WIFI_ONLINE"))
                dismissConnectLoading()
            }

            "reconnection" -> {
                // The BLE link was lost, so the BLE icon goes off. The Wi-Fi icon stays lit only
                // if the device is both configured and online.
                dismissConnectLoading()
                FirebaseUtils.getQC().qcDeviceDisconnect()
                mBinding.ivBleConnectState.connectedState = false
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                if (equi != null) {
                    mBinding.ivWifiConnectState.connectedState = equi.isWifiOnline && equi.isWifiConfig
                } else {
                    mBinding.ivWifiConnectState.connectedState = false
                }
                if (equipType == 0) {
                    //非组设备，连接状态显示取决于WiFi和蓝牙连接状态
                    ConnectionService.getInstance().onDeviceDisconnected()
                    val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
                    if (selectedEqui != null) {
                        // A Wi-Fi device that is still online stays controllable. Every other
                        // selected device gets the disconnected view.
                        if (selectedEqui.isWifiDevice && selectedEqui.isWifiOnline) {
                            if (selectedEqui.isWifiDevice && BleManager.getInstance().isBlueEnable()) {
                                BleManager.getInstance().isConnected(selectedEqui.mac)
                            }
                        } else {
                            showDisconnectView()
                        }
                        // Posted for every selected device in single mode, Wi-Fi or not.
                        EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }
                }
                //刷新固件更新小红点
                mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
            }

            "MSG_INIT_WIFI_LOADING_DIALOG" -> {
                // Hands this activity to WifiDeviceManager so that it can drive its loading dialog
                // from here.
                WifiDeviceManager.getInstance().bindActivity(this)
            }

            "FIRMWARE_VERSION" -> {
                // The version is always stored, but the OTA query runs only while the screen is
                // not paused. A paused screen can still get its check later through
                // refreshAfterConnect, which queries when no cached result exists.
                mFirmwareVersion = blueMessage.value.toString()

                // 查询OTA更新
                if (!isPaused) {
                    checkOtaUpdate()
                }
            }

            "MSG_OTA_COMPLETE", "MSG_CHECK_OTA_UPDATE" -> otaTail()

            "MSG_REFRESH_WIFI_STATE" -> {
                // Group mode ignores this event, and the value must be a Boolean. When true, the
                // light is read, the clock is synced and the controls are restored. In either
                // case, a selected device that is not BLE-connected gets a BLE connect attempt if
                // Bluetooth is on.
                if (equipType != 0) return
                mBinding.ivWifiConnectState.connectedState = blueMessage.value as Boolean
                if(blueMessage.value as Boolean){
                    CommandUtil.readLight()
                    syncSystemTime()
                    hideDisconnectView()
                }
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                if (equi != null) {
                    if (BleManager.getInstance().isConnected(equi.mac)) {
                        return
                    }
                    if (BleManager.getInstance().isBlueEnable()) {
                        DeviceSessionManager.getInstance().connectDevice(DeviceSessionManager.getInstance().toBleDevice(equi))
                    }
                }
            }

            "MSG_EVENT_WIFI_OFFLINE" -> {
                // Wi-Fi went offline, so the Wi-Fi icon goes off. The controls are locked only
                // when BLE is not connected either, so a BLE link alone keeps the screen usable.
                dismissConnectLoading()
                WifiDeviceManager.getInstance().resetLoadingState()
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                if (equi != null) {
                    val connected = BleManager.getInstance().isConnected(equi.mac)
                    mBinding.ivBleConnectState.connectedState = connected
                    mBinding.ivWifiConnectState.connectedState = false
                    if (!connected) {
                        operationTabLayout(false)
                        refreshLight()
                        ConnectionService.getInstance().onDeviceDisconnected()
                    }
                }
                mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
            }

            "MSG_EVENT_WIFI_ONLINE","reconnectionScu" -> {
                // Both a Wi-Fi online event and a BLE reconnect success share one refresh path;
                // refreshAfterConnect distinguishes them by type.
                refreshAfterConnect(blueMessage)
            }

            "MSG_EVENT_SUBSCRIBE_FAIL" -> {
                // Subscription failures are handled only in single-device mode.
                if (equipType != 0) return
                val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                if (equi != null) {
                    if (BleManager.getInstance().isBlueEnable() && BleManager.getInstance().isConnected(equi.mac)) {
                        // If application init has not finished, the failure is shown as a network
                        // warning and no retry is made.
                        if (!CaiApplication.getInstance().initDone) {
                            dismissConnectLoading()
                            ToastUtils.show(R.string.warning_net_off)
                            return
                        }
                        // The value must be an Int code. Any code other than 710, 704 or 1020 on a
                        // device whose belongsToMe is true triggers another subscribe and returns.
                        // For example, 500 on such a device retries, while 704 falls through and
                        // the device is saved as offline and unsubscribed.
                        val bleMsg = blueMessage.value as Int
                        if (bleMsg != 710 && bleMsg != 704 && bleMsg != 1020 && equi.belongsToMe) {
                            WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
                            return
                        }
                        mBinding.ivWifiConnectState.connectedState = false
                        equi.isWifiOnline = false
                        equi.isSubscribe = false
                        DBManager.get().updateDevice(equi)
                    } else {
                        // Without an active BLE link, a failed subscription leaves no route to the
                        // device, so the whole screen goes to its disconnected state.
                        dismissConnectLoading()
                        mBinding.ivBleConnectState.connectedState = false
                        mBinding.ivWifiConnectState.connectedState = false
                        operationTabLayout(false)
                        refreshLight()
                        ConnectionService.getInstance().onDeviceDisconnected()
                    }
                }
            }

            "DELETE_DEVICE" -> {
                // The device was deleted: the full disconnect runs before the screen closes.
                disconnectDevice()
                finish()
            }
        }
    }

    /**
     * Handles light-read results and the Wi-Fi device's bind state.
     */
    override fun onEvent(message: EventBusMessage) {

        when (message.message) {
            "MSG_EVENT_READ_LIGHT" -> {
                // A light read has arrived, so the repeated reads started in onResume stop.
                syncLightDisposable?.dispose()
                //更新开关、mask等
                val light = GlobalLight.getInstance().light
                mBinding.ivSwitch.setImageResource(if (light.switch) R.drawable.ic_light_on else R.drawable.ic_light_off)
                operationTabLayout(light.switch)
                refreshLight()
                // Supported functions are read only when infoSizeEq40 is false.
                if (!GlobalLight.getInstance().light.infoSizeEq40) {
                    CommandUtil.readSupportFunction()
                }
            }

            "EVENT_WIFI_BIND_USER" -> {
                //设备绑定用户状态 true 绑定用户 false 未绑定用户
                val isBind = message.value as Boolean? ?: false
                // Acts only in single mode while the screen is visible. The Wi-Fi prompt appears
                // at most once per MAC, because the first-use flag is cleared before the dialog is
                // shown. The device's Wi-Fi flags are then reset and saved whether or not the
                // prompt appeared.
                if (!isBind) {
                    if (equipType == 0 && !isPaused) {
                        //弹框提示去连接WiFi
                        val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
                        if (selectedEqui != null) {
                            if (!selectedEqui.isWifiConfig) {
                                if(SharedPrefs.isFirstUseWifiDevice(selectedEqui.mac)){
                                    SharedPrefs.clearFirstUseWifiDevice(selectedEqui.mac)
                                    val bundle = Bundle()
                                    showConfirmDialog(bundle)
                                }
                            }
                            selectedEqui.isWifiOnline = false
                            selectedEqui.isWifiConfig = false
                            selectedEqui.isSubscribe = false
                            DBManager.get().updateDevice(selectedEqui)
                            mBinding.ivWifiConnectState.connectedState = false
                            // The Wi-Fi reset is sent only when the filter lacks
                            // isSupportConfigNet2_0; a null filter counts as lacking it.
                            if (selectedEqui.filter?.isSupportConfigNet2_0 != true) {
                                WifiDeviceManager.getInstance().resetWifiDevice(selectedEqui.mac)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once from onCreate after equipType is set. It sets up the single-device connection,
     * builds the fragment list, wires the tab callback, shows the light tab, loads the banner and
     * finally locks the screen if the device is not connected.
     */
    private fun initView() {
        if (!BleManager.getInstance().isBlueEnable()) {
            // Bluetooth being off shows a warning, but setup continues so the screen is still
            // built.
            showWarningView(WARNING_TYPE_BLE)
        }
        if (equipType == 0) {
            //控制设备
            val equi = DeviceSessionManager.getInstance().getSelectedEqui()
            if (equi != null) {
                if (equi.isWifiDevice) {
                    mBinding.maskDeviceState.setDisconnectTip(R.string.wifi_device_disconnect_tip)
                    mBinding.ivWifiConnectState.setVisibility(View.VISIBLE)
                    if (equi.isWifiConfig) {
                        // A configured but unsubscribed device is subscribed only when belongsToMe
                        // is true.
                        if (!equi.isSubscribe) {
                            if (equi.belongsToMe) {
                                WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
                            }
                        }
                    }
                    //已连接->读取设备绑定状态 | 未连接->连接设备
                    if (BleManager.getInstance().isConnected(equi.mac)) {
                        AppCommandUtils.readWifiDeviceBindState()
                    } else {
                        val bleDevice = DeviceSessionManager.getInstance().toBleDevice(equi)
                        if (BleManager.getInstance().isBlueEnable() && !BleManager.getInstance().isDeviceConnecting(bleDevice)) {
                            DeviceSessionManager.getInstance().connectDevice(bleDevice)
                        }
                    }
                    //时区
                    if (equi.filter?.isSupportConfigNet2_0 == true) {
                        AppCommandUtils.setTimeZone(0x8f.toByte())
                    } else {
                        CommandUtil.sendTimeZone()
                    }
                } else {
                    mBinding.maskDeviceState.setDisconnectTip(R.string.disconnected_check_device_tip)
                }
                // The BLE icon shows the current link state, and a status query is sent for any
                // selected device, Wi-Fi or not.
                mBinding.ivBleConnectState.connectedState = BleManager.getInstance().isConnected(equi.mac)
                DeviceSessionManager.getInstance().sendStatusQuery()
            }
        } else {
            // Group mode always shows the BLE icon as connected.
            mBinding.ivBleConnectState.connectedState = true
        }
        // The Wi-Fi icon lights only when the selected device is both online and configured; with
        // no selected device it stays off.
        mBinding.ivWifiConnectState.connectedState = DeviceSessionManager.getInstance().getSelectedEqui() != null && DeviceSessionManager.getInstance().getSelectedEqui()!!.isWifiOnline && DeviceSessionManager.getInstance().getSelectedEqui()!!.isWifiConfig
        // Fragments restored by the FragmentManager are found under their class-name tag, the same
        // tag switchCenter adds them with, so recreating the activity reuses them instead of
        // adding duplicates. Each newInstance argument equals the fragment's tab index.
        fragmentList.add(supportFragmentManager.findFragmentByTag(LightFragment::class.java.simpleName) ?: LightFragment().newInstance(0))
        fragmentList.add(supportFragmentManager.findFragmentByTag(ModeFragment::class.java.simpleName) ?: ModeFragment().newInstance(1))
        fragmentList.add(supportFragmentManager.findFragmentByTag(MusicFragment::class.java.simpleName) ?: MusicFragment().newInstance(2))
        fragmentList.add(supportFragmentManager.findFragmentByTag(TimeFragment::class.java.simpleName) ?: TimeFragment().newInstance(3))
        // For tabs 0 to 2, the mode command is sent first when the light is on. The actual tab
        // change happens inside the second callback given to ProtocolManager.judgeType, while the
        // first callback is empty. Tab 3, the timer, sends no command and switches directly.
        mBinding.tabLayout.setCallback { position ->
            val light = GlobalLight.getInstance().light
            when (position) {
                0 -> {
                    if (light.switch) {
                        // A lightStaticMode of 0 selects white mode; any other value selects
                        // mode-color. Both are sent with a second argument of 0.
                        if (GlobalLight.getInstance().lightStaticMode == 0) {
                            CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_WHITE, 0)
                        } else {
                            CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_MODE_COLOR, 0)
                        }
                    }
                    ProtocolManager.getInstance().judgeType({}, {
                        mBinding.tabLayout.setSelected(position)
                        switchCenter(fragmentList[position])
                    })
                }

                1 -> {
                    if (light.switch) {
                        // recordSceneIndex chooses which remembered mode is resent. Index 1 sends
                        // sceneMode, and index 2 sends a fixed command and posts
                        // EVENT_CHECK_DIY_SELECT. Index 0 and any unknown index send
                        // naturalLightMode for the lamps matched by isPaipaiLamp and builtinMode
                        // for all others.
                        when (GlobalLight.getInstance().recordSceneIndex) {
                            0 -> {
                                //普通灯 最上面的亮光 paipai 自然光
                                if (PidUtil.isPaipaiLamp()) {
                                    CommandUtil.sendLightMode(GlobalLight.getInstance().naturalLightMode, 255)
                                } else {
                                    CommandUtil.sendLightMode(GlobalLight.getInstance().builtinMode, 255)
                                }
                            }

                            1 -> {
                                CommandUtil.sendLightMode(GlobalLight.getInstance().sceneMode, 255)
                            }

                            2 -> {
                                CommandUtil.sendLightMode(0xC2, 0xFF)
                                EventBus.getDefault().post(BlueMessage("EVENT_CHECK_DIY_SELECT"))
                            }

                            else -> {
                                if (PidUtil.isPaipaiLamp()) {
                                    CommandUtil.sendLightMode(GlobalLight.getInstance().naturalLightMode, 255)
                                } else {
                                    CommandUtil.sendLightMode(GlobalLight.getInstance().builtinMode, 255)
                                }
                            }
                        }
                    }
                    ProtocolManager.getInstance().judgeType({}, {
                        mBinding.tabLayout.setSelected(position)
                        switchCenter(fragmentList[position])
                    })
                }

                2 -> {
                    if (light.switch) {
                        // recordMusicIndex 0 sends music-rhythm mode. Any other index logs the mic
                        // event and sends phone-mic mode when recordMicIndex is 0, or device-mic
                        // mode otherwise, each with subMusicMode as the second argument.
                        when (GlobalLight.getInstance().recordMusicIndex) {
                            0 -> CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_MUSIC_RHYTHM, 0x00)
                            else -> {
                                FirebaseUtils.getQC().qcMic()
                                if (GlobalLight.getInstance().recordMicIndex == 0) {
                                    CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_PHONE_MIC, GlobalLight.getInstance().subMusicMode)
                                } else {
                                    CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_DEVICE_MIC, GlobalLight.getInstance().subMusicMode)
                                }
                            }
                        }
                    }
                    ProtocolManager.getInstance().judgeType({}, {
                        mBinding.tabLayout.setSelected(position)
                        switchCenter(fragmentList[position])
                    })
                }

                3 -> {
                    FirebaseUtils.getQC().qcTimer()
                    mBinding.tabLayout.setSelected(position)
                    switchCenter(fragmentList[position])
                }
            }
        }
        // Records a fragment already visible after restoration, so the following switchCenter
        // hides it before showing the light tab.
        mCurFragment = fragmentList.firstOrNull { it.isAdded && !it.isHidden }
        switchCenter(fragmentList[0])

        getDeviceBanner()
        if (equipType == 0) {
            // A single device that is not connected starts with locked tabs and the disconnected
            // mask.
            if (!DeviceSessionManager.getInstance().isConnectedOnline()) {
                operationTabLayout(false)
                refreshLight()
                ConnectionService.getInstance().onDeviceDisconnected()
            }
        }
    }

    /**
     * Does nothing when the mall is hidden. The header image is shown as soon as it loads. The
     * body image is loaded only to learn that it is available, and then showAfterLoading expands
     * the header view. The body is considered only when the header type is 1 and its source is not
     * empty.
     */
    private fun getDeviceBanner() {
        if (!AppUtils.isShowMall()) {
            LogUtil.loge(TAG, "isShowMall=false，控制页，不显示活动gif")
            return
        }

        AppDeviceAdRequest.getAd(this) { dataInfo ->
            dataInfo ?: return@getAd
            val context = this@QCActivity
            if (dataInfo.headType == 1 && !TextUtils.isEmpty(dataInfo.headSrc)) {
                // GIF handling is chosen by file extension, compared case-insensitively with
                // Locale.US, so ".GIF" also matches. A GifDrawable must be started explicitly to
                // animate.
                if (dataInfo.headSrc.lowercase(Locale.US).endsWith(".gif")) {
                    Glide.with(context).asGif().load(dataInfo.headSrc).into(object : CustomTarget<GifDrawable>() {
                        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                            mBinding.ivGifHd.setImageDrawable(resource)
                            resource.start()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                } else {
                    Glide.with(context).load(dataInfo.headSrc).into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            mBinding.ivGifHd.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                }
                if (dataInfo.bodyType2 == 1 && !TextUtils.isEmpty(dataInfo.bodySrc)) {
                    if (dataInfo.bodySrc.lowercase(Locale.US).endsWith(".gif")) {
                        Glide.with(context).asGif().load(dataInfo.bodySrc).into(object : CustomTarget<GifDrawable>() {
                            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                                // The loaded body resource itself is not used; its arrival only
                                // triggers the expanding animation.
                                showAfterLoading(dataInfo)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    } else {
                        Glide.with(context).load(dataInfo.bodySrc).into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                showAfterLoading(dataInfo)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 加载完成后展开活动图
     */
    fun showAfterLoading(dataInfo: AppDeviceAdApi.AppDeviceAdBean) {
        // Animates the header view's height from 0 to 70dp over one second, setting the height and
        // requesting layout on every frame. For example, at density 3.0 the end value is 210 px.
        val animator = ValueAnimator.ofInt(0, (70 * resources.displayMetrics.density).toInt())
        animator.duration = 1000L
        animator.addUpdateListener { valueAnimator ->
            mBinding.ivGifHd.layoutParams.height = valueAnimator.animatedValue as Int
            mBinding.ivGifHd.requestLayout()
        }
        animator.start()
        // After expansion, a tap loads the body image into the same view, replacing the header
        // image.
        mBinding.ivGifHd.clickNoRepeat {
            Glide.with(this@QCActivity).load(dataInfo.bodySrc).into(mBinding.ivGifHd)
        }
    }

    /**
     * Skipped when no device is selected, or when the selected device is a Wi-Fi bulb or a Wi-Fi
     * device. Otherwise it calls MallData.illusionBean with 1.
     */
    private fun getFullIllusionColor() {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi == null || equi.isWiFiBulb || equi.isWifiDevice) {
            return
        }
        MallData.getInstance().illusionBean(1)
    }

    /**
     * The info block's height is 200dp plus the warning view's height. For example, at density 2.0
     * with a 96 px warning view, the height becomes 400 + 96 = 496 px.
     */
    override fun onWarningViewShowHeight(warningViewHeight: Int) {
        super.onWarningViewShowHeight(warningViewHeight)
        val marginTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 200f,
            resources.displayMetrics
        ).toInt()
        val clInfoLp = mBinding.clInfo.getLayoutParams()
        clInfoLp.height = marginTop + warningViewHeight
        mBinding.clInfo.setLayoutParams(clInfoLp)
    }

    //连接组
    private fun connectGroup() {
        // Requires a current group; the !! throws otherwise. Each member MAC that is not connected
        // and has a database record is rebuilt as a BleDevice using the stored filter and its
        // protocol and then connected. MACs without a record are skipped.
        val connectedEqui = DeviceSessionManager.getInstance().getGroup()!!
        for (position in connectedEqui.mBlueEqui) {
            if (!BleManager.getInstance().isConnected(position)) {
                val selectedEqui = DBManager.get().queryDevice(position)
                if (selectedEqui == null) continue
                val bleDevice = BleDevice(BleManager.getInstance().bluetoothAdapter.getRemoteDevice(position), 0, null, 0)
                bleDevice.protocol = ProtocolManager.getProtocol(selectedEqui.filter)
                bleDevice.filter = selectedEqui.filter
                DeviceSessionManager.getInstance().connectDevice(bleDevice)
            }
        }
    }

    /**
     * Group mode only shows the group name. For a selected device, judgeType's second callback
     * starts up to five light reads 500 ms apart, the first one immediately, so at 0, 500, 1000,
     * 1500 and 2000 ms. Both connection icons are also refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (equipType == 2) {
            val connectedEqui = DeviceSessionManager.getInstance().getGroup()!!
            mBinding.tvDeviceName.text = connectedEqui!!.name
        } else {
            val selectedEqui: BlueEqui? = DeviceSessionManager.getInstance().getSelectedEqui()
            if (selectedEqui != null) {
                mBinding.tvDeviceName.text = selectedEqui.name
                ProtocolManager.getInstance().judgeType({}, {
                    syncLightDisposable = Flowable.interval(0L, 500L, TimeUnit.MILLISECONDS).take(5L).observeOn(AndroidSchedulers.mainThread()).subscribe({
                        CommandUtil.readLight()
                    }, {}, {})
                })
                mBinding.ivBleConnectState.connectedState = BleManager.getInstance().isConnected(selectedEqui.mac)
                // The Wi-Fi icon requires a Wi-Fi device that is configured and online.
                mBinding.ivWifiConnectState.connectedState = selectedEqui.isWifiDevice && selectedEqui.isWifiConfig && selectedEqui.isWifiOnline
            }
        }
    }

    /**
     * The order matters: equipType must be read before initView and initListener, because both
     * branch on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseUtils.trackActivity(localClassName)
        isNewBulbUIEnter = intent.getBooleanExtra("isNewBulbUIEnter", false)
        equipType = SharedPrefs.getTempItem()
        checkNetWork(false)
        initView()
        initListener()
        syncSystemTime()
        QCModeRequest.initQCClass(this)
        getFullIllusionColor()
    }

    private fun initListener() {
        // Registered under TAG and removed again in backListener and disconnectDevice. The mode is
        // read from SharedPrefs here, not from equipType. In single mode only a scanned device
        // whose MAC matches the selected one is connected; in group mode any scanned device that
        // belongs to the group is connected.
        BlueScanTask.addInsertCallback(TAG) { device ->
            if (BleManager.getInstance().isBlueEnable()) {
                if (SharedPrefs.getTempItem() != 2) {
                    val equi = DeviceSessionManager.getInstance().getSelectedEqui()
                    if (equi != null && device.mac == equi.mac) {
                        DeviceSessionManager.getInstance().connectDevice(device)
                    }
                } else {
                    // 发现新增同型号组内设备，直接连接它
                    val selectedEqui = DeviceSessionManager.getInstance().getGroup()!!
                    if (selectedEqui.mBlueEqui.contains(device.mac)) {
                        DeviceSessionManager.getInstance().connectDevice(device)
                    }
                }
            }
        }

        ViewUtils.setGlobalClick(mBinding.ivSwitch) {
            // A toggle is allowed when the BLE icon shows connected or when the selected device is
            // online over Wi-Fi. The state is flipped in GlobalLight and then sent. The icon, mask
            // and tabs update here only in group mode or when BLE is connected; otherwise they are
            // not changed by this click.
            if (mBinding.ivBleConnectState.connectedState || DeviceSessionManager.getInstance().getSelectedEqui() != null && DeviceSessionManager.getInstance().getSelectedEqui()!!.isWifiOnline) {
                GlobalLight.getInstance().light.switch = !GlobalLight.getInstance().light.switch
                CommandUtil.sendLightSwitch(GlobalLight.getInstance().light.switch)
                FirebaseUtils.getQC().qcDeviceOpenLight(GlobalLight.getInstance().light.switch)
                if (equipType == 2 || BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui()?.mac)) {
                    // 更新tablayout and mask
                    mBinding.ivSwitch.setImageResource(if (GlobalLight.getInstance().light.switch) R.drawable.ic_light_on else R.drawable.ic_light_off)
                    refreshLight()
                    //设置tabLayout是否可点击
                    operationTabLayout(GlobalLight.getInstance().light.switch)
                    if (!GlobalLight.getInstance().light.switch) {
                        EventBus.getDefault().post(EventBusMessage("MSG_EVENT_LIGHT_OFF"))
                    }
                }
            }
        }

        // The mask's open-light action uses the same guard but always switches the light on, and
        // it logs no analytics event.
        mBinding.maskDeviceState.clickOpenLight = {
            if (mBinding.ivBleConnectState.connectedState || DeviceSessionManager.getInstance().getSelectedEqui() != null && DeviceSessionManager.getInstance().getSelectedEqui()!!.isWifiOnline) {
                GlobalLight.getInstance().light.switch=true
                CommandUtil.sendLightSwitch(GlobalLight.getInstance().light.switch)
                if (equipType == 2 || BleManager.getInstance().isConnected(DeviceSessionManager.getInstance().getSelectedEqui()?.mac)) {
                    // 更新tablayout and mask
                    mBinding.ivSwitch.setImageResource(if (GlobalLight.getInstance().light.switch) R.drawable.ic_light_on else R.drawable.ic_light_off)
                    refreshLight()
                    //设置tabLayout是否可点击
                    operationTabLayout(GlobalLight.getInstance().light.switch)

                }
            }
        }

        // In group mode, Bluetooth being off shows a dialog; otherwise loading is shown and every
        // missing member is reconnected. In single mode, the connect screen is opened with
        // transition flags, provided a device is selected.
        mBinding.maskDeviceState.clickReconnected = {
            FirebaseUtils.getQC().qcDeviceReconnect()
            if (equipType == 2) {
                if (!BleManager.getInstance().isBlueEnable()) {
                    val msg = getString(com.th.common.R.string.please_open_blue)
                    DialogUtils.showKnowDialog(this, msg)
                } else {
                    showConnectLoading()
                    connectGroup()
                }
            } else {
                if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    val bundle = Bundle()
                    bundle.putBoolean("isTransitionAnim", true)
                    bundle.putBoolean("isStartActivity", false)
                    RouterUtil.getInstance().routerActivity(this, "app/ConnectDevice", bundle)
                }
            }
        }

        // 初始时隐藏 toolbar
        mBinding.layoutToolbar.background.alpha = 0
        // 设置滚动监听
        mBinding.scroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val maxScrollY = mBinding.scroll.getChildAt(0).height - mBinding.scroll.height
            // The toolbar fades in with scroll progress, clamped to 0..1 and scaled to 0..255. For
            // example, with 800 px of scrollable range, scrolling 200 px gives 0.25, which becomes
            // an alpha of 63.
            val alpha = (scrollY.toFloat() / maxScrollY).coerceIn(0f, 1f) // 计算透明度
            val background = mBinding.layoutToolbar.background
            if (background != null) {
                background.alpha = (alpha * 255).toInt() // 设置背景透明度
                mBinding.layoutToolbar.background = background
            }
        })

    }

    /**
     * In group mode the tabs are always clickable; otherwise they follow the given flag.
     */
    private fun operationTabLayout(operation: Boolean) {
        if (equipType == 2) {
            mBinding.tabLayout.enableClick = true
        } else {
            mBinding.tabLayout.enableClick = operation
        }
    }

    /**
     * Group mode always shows the mask as connected and on, with the fragments visible. For one
     * device, the mask counts a Wi-Fi device as connected when it is configured and online or
     * BLE-connected, and a plain device only when BLE-connected. The fragments show only when the
     * switch is on and the device is reachable: a Wi-Fi device that is online or BLE-connected, or
     * a plain device that is BLE-connected.
     */
    private fun refreshLight() {
        if (equipType == 2) {
            mBinding.maskDeviceState.setDeviceConnected(true)
            mBinding.maskDeviceState.setDeviceSwitch(true)
            mBinding.maskDeviceState.refreshLight()
            mBinding.mainFragment.setVisibility(View.VISIBLE)
        } else {
            val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
            if (selectedEqui != null) {
                mBinding.maskDeviceState.setDeviceSwitch(GlobalLight.getInstance().light.switch)
                mBinding.maskDeviceState.setDeviceConnected(!((selectedEqui.isWifiDevice && (!selectedEqui.isWifiConfig || !selectedEqui.isWifiOnline) && !BleManager.getInstance().isConnected(selectedEqui.mac)) || (!selectedEqui.isWifiDevice && !BleManager.getInstance().isConnected(selectedEqui.mac))))
                mBinding.maskDeviceState.refreshLight()
                mBinding.mainFragment.setVisibility(if (!GlobalLight.getInstance().light.switch || selectedEqui.isWifiDevice && !selectedEqui.isWifiOnline && !BleManager.getInstance().isConnected(selectedEqui.mac) || (!selectedEqui.isWifiDevice) && !BleManager.getInstance().isConnected(selectedEqui.mac)) View.GONE else View.VISIBLE)
            }
        }
    }

    /**
     * 断开连接/为配网，展示界面
     */
    private fun showDisconnectView() {
        // Locks the tabs, redraws the mask and tells ConnectionService. In single mode it also
        // cancels any pending BLE connect for a device that is not connected.
        operationTabLayout(false)
        refreshLight()
        ConnectionService.getInstance().onDeviceDisconnected()
        if (equipType == 0) {
            val equi = DeviceSessionManager.getInstance().getSelectedEqui()
            if (equi != null && !BleManager.getInstance().isConnected(equi.mac)) {
                BleManager.getInstance().cancelConnect(equi.mac)
            }
        }
    }

    /**
     * 已连接，恢复界面
     */
    private fun hideDisconnectView() {
        // Undoes showDisconnectView: it unlocks the tabs, drops the loading indicator and redraws
        // the mask.
        operationTabLayout(true)
        dismissConnectLoading()
        refreshLight()
    }

    /**
     * In single mode, refreshes both icons, sends a status query if the screen is visible, and,
     * when BLE-connected with Wi-Fi online and configured, reuses the cached OTA result or queries
     * a new one. Controls are then restored in every mode. Afterwards, a Wi-Fi online event adds a
     * BLE connect when Bluetooth is on and the device is not connected, while a BLE reconnect
     * reads the bind state.
     */
    private fun refreshAfterConnect(blueMessage: BlueMessage) {
        dismissConnectLoading()
        WifiDeviceManager.getInstance().resetLoadingState()
        val eventEqui: BlueEqui?
        var isEventDeviceConnected: Boolean
        if (equipType == 0) {
            val equi = DeviceSessionManager.getInstance().getSelectedEqui()
            if (equi != null) {
                val connected = BleManager.getInstance().isConnected(equi.mac)
                mBinding.ivBleConnectState.connectedState = connected
                mBinding.ivWifiConnectState.connectedState = equi.isWifiOnline && equi.isWifiConfig
                if (!isPaused) {
                    DeviceSessionManager.getInstance().sendStatusQuery()
                }
                if (connected && equi.isWifiOnline && equi.isWifiConfig) {
                    if (mCheckOtaUpdateBean != null) {
                        toOtaUpdateSate(mCheckOtaUpdateBean!!)
                    } else {
                        checkOtaUpdate()
                    }
                }
            } else {
                mBinding.ivWifiConnectState.connectedState = false
                mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
            }
        }
        hideDisconnectView()
        // The safe cast yields null for any value that is not a BlueEqui, and that also makes
        // isEventDeviceConnected false.
        eventEqui = blueMessage.value as? BlueEqui
        val device: BleDevice? = DeviceSessionManager.getInstance().getConnectedDevice()
        val connectedMac: String? = device?.mac
        isEventDeviceConnected = eventEqui != null && TextUtils.equals(eventEqui.mac, connectedMac)
        // In group mode, the light, alarms, clock and functions are read only when the event's
        // device is the one currently connected. In single mode, the light is read and the clock
        // synced every time.
        if (equipType == 2 && eventEqui != null && isEventDeviceConnected) {
            CommandUtil.readLight()
            CommandUtil.readAlarm()
            syncSystemTime()
            CommandUtil.readSupportFunction()
        } else if (equipType == 0) {
            CommandUtil.readLight()
            syncSystemTime()
        }
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            if (blueMessage.type == "MSG_EVENT_WIFI_ONLINE") {
                if (BleManager.getInstance().isBlueEnable() && !BleManager.getInstance().isConnected(equi.mac)) {
                    DeviceSessionManager.getInstance().connectDevice(DeviceSessionManager.getInstance().toBleDevice(equi))
                }
            } else {
                // The bind state is read only while the screen is visible, no Wi-Fi configuration
                // is under way, and the device is a Wi-Fi device.
                if (!isPaused && !SharedPrefs.getBooleanValue("startWifiConfig") && equi.isWifiDevice) {
                    AppCommandUtils.readWifiDeviceBindState()
                }
            }
            if (equi.isWifiDevice) {
                EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
            }
        }
    }

    /**
     * Runs task1 at subscription and task2 once the 300 ms timer completes; errors are only
     * printed.
     */
    private fun taskDispatch(task1 : () -> Unit, task2 : () -> Unit) : Disposable = Flowable.timer(300L, TimeUnit.MILLISECONDS).doOnSubscribe { task1.invoke() }.doOnComplete { task2.invoke() }.subscribe(
        {
        }, {
            it.printStackTrace()
        },
        {
        }, {}
    )


    /**
     * Acts only in single mode. An owned Wi-Fi device that is configured, not subscribed and has a
     * cloud name is subscribed. Loading is shown only when BLE is not connected, since a BLE link
     * keeps the screen usable meanwhile.
     */
    private fun checkSubScribe() {
        val infoType = SharedPrefs.getTempItem()
        if (infoType != null && infoType == 0) {
            val equi = DeviceSessionManager.getInstance().getSelectedEqui()
            if (equi != null && equi.isWifiDevice && equi.belongsToMe) {
                if (equi.isWifiConfig && !equi.isSubscribe && !TextUtils.isEmpty(equi.cloudName)) {
                    if (!BleManager.getInstance().isConnected(equi.mac)) {
                        showConnectLoading()
                    }
                    WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
                }
            }
        }
    }

    /**
     * Sends the phone's current time to the device through CommandUtil.
     */
    private fun syncSystemTime() {
        CommandUtil.sendSystemTime()
    }

    /**
     * 检查OTA更新
     */
    private fun checkOtaUpdate() {
        // The query uses mFirmwareVersion as it stands, which is empty until a FIRMWARE_VERSION
        // event has arrived. A success is cached and applied; a failure is only logged.
        if (DeviceSessionManager.getInstance().getSelectedEqui() == null) {
            return
        }

        OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, object : ResultCallback<CheckOtaUpdateBean> {
            override fun onSuccess(bean: CheckOtaUpdateBean) {
                mCheckOtaUpdateBean = bean
                toOtaUpdateSate(mCheckOtaUpdateBean!!)
            }

            override fun onFailed(e: Exception) {
                LogUtil.loge(RequestHandler.getNetErrorMessage(this@QCActivity, e))
            }
        })
    }

    /**
     * 处理OTA升级状态
     * @param bean 检查OTA升级返回的数据
     */
    private fun toOtaUpdateSate(bean: CheckOtaUpdateBean) {
        // Enabled updates that pop up or are enforced show the dialog, reusing one instance and
        // skipping it while it is visible. Wi-Fi devices must be online and configured, otherwise
        // the red dot is hidden and no dialog appears. Confirming opens the OTA screen. Dismissing
        // keeps the red dot for optional updates, but for enforced ones it disconnects and closes.
        // Updates with isUpdateNotPopUps only show the dot, and disabled ones hide it.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        equi ?: return

        if (bean.isUpdateEnable) {
            if (bean.isUpdatePopUps || bean.isUpdateEnforcement) {
                //弹框提示升级
                if (mOtaUpdateHintDialog == null) {
                    mOtaUpdateHintDialog = OtaUpdateHintDialog()
                }
                if (!mOtaUpdateHintDialog!!.isVisible) {
                    //WiFi设备需在线且已配网
                    if (equi.isWifiDevice) {
                        if (equi.isWifiOnline && equi.isWifiConfig) {
                            mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                            mOtaUpdateHintDialog!!.show(supportFragmentManager, bean, { toOtaActivity(bean) }, {
                                if (!bean.isUpdateEnforcement) {
                                    mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                                } else {
                                    disconnectDevice()
                                    finish()
                                }
                            })
                        } else {
                            mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
                        }
                    } else {
                        mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                        mOtaUpdateHintDialog!!.show(supportFragmentManager, bean, { toOtaActivity(bean) }, {
                            if (!bean.isUpdateEnforcement) {
                                mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                            } else {
                                disconnectDevice()
                                finish()
                            }
                        })
                    }
                }
            } else if (bean.isUpdateNotPopUps) {
                // 不弹框，只显示小红点
                if (equi.isWifiDevice) {
                    if (equi.isWifiOnline && equi.isWifiConfig) {
                        mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                    }
                } else {
                    mBinding.ivNewFirmwareVersionTip.setVisibility(View.VISIBLE)
                }

            }
        } else {
            //不进行升级处理，隐藏小红点
            mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
        }
    }

    /**
     * Passes the query result and the firmware version to the OTA screen as serializable extras.
     */
    private fun toOtaActivity(bean: CheckOtaUpdateBean) {
        val bundle = Bundle()
        bundle.putSerializable("checkOtaUpdateBean", bean)
        bundle.putSerializable("firmwareVer", mFirmwareVersion)

        RouterUtil.getInstance().routerActivity(this, "app/ota", bundle)
    }

    /**
     * Clears the red dot and re-queries the device status.
     */
    private fun otaTail() {
        mBinding.ivNewFirmwareVersionTip.setVisibility(View.GONE)
        DeviceSessionManager.getInstance().sendStatusQuery()
    }

    override fun isStatusDarkMode(): Boolean {
        return false
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    /**
     * Icon for the title bar's right button, whose click is handled by rightClick.
     */
    override fun rightImgResId(): Int {
        return R.drawable.fill
    }

    /**
     * rightImgResId图标click跳转
     */
    override fun rightClick() {
        // Posts a mode-change event and then opens the device-info screen. A group passes an empty
        // MAC, its name and its id; a single device passes its MAC, name, firmware version and
        // cached OTA result. The !! calls require a current group or a selected device
        // respectively.
        EventBus.getDefault().post(EventBusMessage("MSG_EVENT_LIGHT_CHANGE_MODE"))
        FirebaseUtils.getQC().qcManage()
        val instance = RouterUtil.getInstance()
        val bundle = Bundle()
        if (equipType == 2) {
            bundle.putString("equipMac", "")
            bundle.putString("equipName", DeviceSessionManager.getInstance().getGroup()!!.name)
            bundle.putLong("id", DeviceSessionManager.getInstance().getGroup()!!.id.toLong())
        } else {
            bundle.putString("equipMac", DeviceSessionManager.getInstance().getSelectedEqui()!!.mac)
            bundle.putString("equipName", DeviceSessionManager.getInstance().getSelectedEqui()!!.name)
            bundle.putString("firmwareVer", mFirmwareVersion)
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
        }
        instance.routerActivity(this, "qc/deviceInfo", bundle)
    }

    override fun titleResId(): Int {
        // Reads the stored mode directly: 2 gives the group title, anything else the device title.
        val infoType = SharedPrefs.getTempItem()
        return if (infoType == null || infoType != 2) {
            R.string.device_control
        } else {
            R.string.group_control
        }
    }

    override fun warningViewBgColor(): Int {
        return R.color.color_ffffff_alpha50
    }

    /**
     * The title-bar back button and the system back both run backListener before the base
     * handling.
     */
    override fun leftClick() {
        backListener()
        super.leftClick()
    }

    override fun onBackPressed() {
        backListener()
        super.onBackPressed()
    }

    /**
     * Screens entered with isNewBulbUIEnter only detach the scan callback, the bus and the
     * polling, which leaves the device connected. All other entries disconnect fully.
     */
    private fun backListener() {
        if (isNewBulbUIEnter) {
            BlueScanTask.removeInsertCallback(TAG)
            unregisterEventBus()
            syncLightDisposable?.dispose()
        } else {
            disconnectDevice()
        }
    }

    /**
     * Detaches the listeners first, so this screen no longer receives its own
     * EVENT_FINISH_AND_DISCONNECTED. It then resets the shared light and mall state and stops the
     * polling.
     */
    private fun disconnectDevice() {
        BlueScanTask.removeInsertCallback(TAG)
        unregisterEventBus()
        EventBus.getDefault().post(BlueMessage("EVENT_FINISH_AND_DISCONNECTED"))
        GlobalLight.getInstance().reset()
        MallData.getInstance().reset()
        syncLightDisposable?.dispose()
        SharedPrefs.setBooleanValue("establishJump", false)
        if (equipType == 0) {
            val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
            // A Wi-Fi device is unsubscribed only if it was configured, while pending instructions
            // are always cleared and the manager released. The selected device is cleared
            // afterwards.
            if (selectedEqui != null && selectedEqui.isWifiDevice) {
                if (selectedEqui.isWifiConfig) {
                    WifiDeviceManager.getInstance().unsubscribeDevice(selectedEqui.cloudName)
                }
                WifiDeviceManager.getInstance().clearInstructions()
                WifiDeviceManager.getInstance().release()
            }
            DeviceSessionManager.getInstance().setSelectedEqui(null)
        } else {
            val equi = DeviceSessionManager.getInstance().getGroup()
            if (equi != null) {
                if (equi.mBlueEqui != null) {
                    // Each group member has any pending connect cancelled and is then
                    // disconnected.
                    for (position in equi.mBlueEqui) {
                        if (BleManager.getInstance().isDeviceConnecting(position)) {
                            BleManager.getInstance().cancelConnect(position)
                        }
                        BleManager.getInstance().disconnect(position)
                    }
                }
            }
        }
        AnimUtils.removeCallbacksAndMessages()
    }


    /**
     * Hides the previous fragment if it is a different one. A fragment is added on first use under
     * its class-name tag, the tag initView looks up, and shown again on later calls.
     * commitAllowingStateLoss avoids an exception when this is called after state has been saved,
     * and the transaction itself runs later on the main thread.
     */
    fun switchCenter(userFragment: Fragment) {
        val fm: FragmentManager = supportFragmentManager
        val transaction = fm.beginTransaction()
        if (mCurFragment != null && mCurFragment !== userFragment) {
            transaction.hide(mCurFragment!!)
        }
        if (userFragment.isAdded == false) {
            transaction.add(R.id.main_fragment, userFragment, userFragment.javaClass.simpleName)
        } else {
            transaction.show(userFragment)
        }
        transaction.commitAllowingStateLoss()
        mCurFragment = userFragment
    }

    private fun showConfirmDialog(bundle: Bundle) {
        // Any open prompt is dismissed first, so at most one is shown. Cancel does nothing, and
        // connect opens the Wi-Fi configuration screen with the given bundle.
        mWifiConfigConfirmDialog?.dismiss()

        val msg: String = getString(R.string.wifi_support_config_tip)
        val cancelText: String = getString(R.string.cancel)
        val configText: String = getString(R.string.connect)

        mWifiConfigConfirmDialog = DialogUtils.showConfirmDialog(this, msg, cancelText, configText, {
        }) {
            RouterUtil.getInstance().routerActivity(this, "app/wifiConfig", bundle)
        }
    }
}
