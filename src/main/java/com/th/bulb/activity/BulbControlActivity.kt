/*
 * Drives the control screen for one smart bulb, reached over Bluetooth LE or a Wi-Fi cloud
 * channel. onCreate builds the views, wires listeners, sends the clock and creates a 150 ms
 * throttle, and every light command from the pickers, brightness bar and saved modes passes
 * through that throttle. Incoming EventBus messages about connection, subscription, light state
 * and firmware version update the shared GlobalLight state, call refreshView to redraw from it,
 * and may trigger an OTA check. Leaving by the back arrow or back key calls disconnectDevice,
 * which releases the Wi-Fi session and clears the selected device.
 */
package com.th.bulb.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.th.bulb.R
import com.th.bulb.adapters.MyModeAdapter
import com.th.bulb.bean.BulbSceneColorData
import com.th.bulb.command.CommandUtil
import com.th.bulb.databinding.ActivityBulbBinding
import com.th.bulb.databinding.BulbItemModeSceneBinding
import com.th.bulb.dialog.CustomMyModeDialog
import com.th.bulb.dialog.DevOfflineDialog
import com.th.bulb.dialog.TimingSetDialog
import com.th.bulb.request.QCModeRequest
import com.th.common.CaiApplication
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.EventBusMessage
import com.th.common.bean.QCModeClass
import com.th.common.bean.SceneColorBean
import com.th.common.bean.SceneMode
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.dialog.TimerTimeSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.ProtocolManager
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.protocol.qc.model.Light
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.storage.SceneColorBeanDao
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TempUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.th.common.widget.colorpicker.ColorPickListener
import io.reactivex.disposables.Disposable
import com.th.common.widget.temppicker.TempPickListener
import java.util.concurrent.TimeUnit

@RouterAnno(hostAndPath = "bulb/control")
class BulbControlActivity : BaseBindingActivity<ActivityBulbBinding>() {

    /**
     * Set inside initDebounceListener when its Observable.create block runs on subscribe, so every
     * send helper that calls onNext needs initDebounceListener to have run first, or Kotlin throws
     * for an uninitialised lateinit.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>

    /***阴影控制器的布局参数 */
    private var layoutParamsShadowPickerView: RelativeLayout.LayoutParams? = null

    /**
     * Most recent OTA query result; it is reused when the device comes back online, so
     * checkOtaUpdate runs again only while this is still null.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null

    private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null

    /**
     * Created in initView, which onCreate calls before addListener, because addListener sets its
     * click listener and would fail on an unset lateinit.
     */
    private lateinit var mMyModeAdapter: MyModeAdapter

    /**
     * The stored mode record for the saved-mode item tapped last; it is set only in the item click
     * handler, and the edit dialog's save callback writes into it.
     */
    private lateinit var mBulbSceneColorBean: SceneColorBean

    /**
     * Kept in the same order as mMyModeAdapter.data, so one position picks both the database
     * record and its display row.
     */
    private var mSceneColorBeanDaoList: MutableList<SceneColorBean> = ArrayList()

    /**
     * Polls the light state from onResume and is disposed as soon as a read-light reply arrives or
     * the device is disconnected.
     */
    private var syncLightDisposable: Disposable? = null

    private var mDebounceDisposable: Disposable? = null

    private val mDevOfflineDialog: DevOfflineDialog = DevOfflineDialog()

    private val timerTimeSelectDialog = TimerTimeSelectDialog()

    private val mTimingSetDialog = TimingSetDialog()

    /**
     * Delay time chosen in the timer dialog; it is kept here and passed back in as the start value
     * the next time the dialog opens.
     */
    var mDelayHour: Int = 0
    var mDelayMinute: Int = 0

    /**
     * Posts brightness commands 150 ms after a colour or temperature command so the two fall into
     * different throttle windows.
     */
    private val mHandler = Handler()
    private var mFirmwareVersion = "" // 固件版本

    override fun initViewBinding(): ActivityBulbBinding {
        return ActivityBulbBinding.inflate(layoutInflater)
    }

    /**
     * initView must run before addListener, which needs the adapter it creates.
     * initDebounceListener comes last, so no send helper may run during these calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        checkNetWork(false)
        initView()
        addListener()
        syncSystemTime()
        initQCClass()
        initDebounceListener()
    }

    override fun onEvent(message: EventBusMessage) {
        when (message.message) {
            "EVENT_WIFI_BIND_USER" -> {
                // A missing value counts as not bound.
                val isBound = (message.value as Boolean?) ?: false
                if (!isBound) {
                    // Runs only while no temp item is set and the screen is in front. The
                    // first-use flag is cleared before the prompt so it is shown once per device.
                    if (SharedPrefs.getTempItem() == 0 && !isPaused) {
                        DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                            // 未配网，且未显示过配网提示，第一次使用wifi设备
                            if (it.isWifiConfig.not() && SharedPrefs.isFirstUseWifiDevice(it.mac)) {
                                SharedPrefs.clearFirstUseWifiDevice(it.mac)
                                showConfirmDialog(Bundle())
                            }

                            // Once the device reports it is unbound, the stored record is marked
                            // offline, unconfigured and unsubscribed, and devices without
                            // network-config 2.0 support are also reset on the Wi-Fi side.
                            it.isWifiOnline = false
                            it.isWifiConfig = false
                            it.isSubscribe = false
                            DBManager.get().updateDevice(it)
                            if (it.filter.isSupportConfigNet2_0.not()) {
                                WifiDeviceManager.getInstance().resetWifiDevice(it.mac)
                            }
                        }
                    }
                }
            }

            "MSG_EVENT_READ_CLOCK" -> mTimingSetDialog.refreshClock()

            "MSG_EVENT_READ_LIGHT" -> {
                // A reply has arrived, so the onResume polling of up to five reads stops here.
                syncLightDisposable?.dispose()
                refreshView()
                // Alarms and the supported-feature list are read only when infoSizeEq40 is false
                // on the current light.
                if (!GlobalLight.instance.light.infoSizeEq40) {
                    mTimingSetDialog.readAlarm()
                    CommandUtil.readSupportFunction()
                }
                // Copies the mode reported by the device into the scene selection so the scene
                // grid highlights the matching tile.
                GlobalLight.instance.sceneMode = GlobalLight.instance.light.mode
                mBinding.rvSceneMode.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "BLE_ON" -> {
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    // Reconnects over BLE when Bluetooth is switched on, but only for a Wi-Fi
                    // device not already connected by MAC.
                    val connectable =
                        it.isWifiDevice && BleManager.getInstance().isConnected(it.mac).not()
                    if (connectable && BleManager.getInstance().isBlueEnable) {
                        DeviceSessionManager.getInstance()
                            .connectDevice(DeviceSessionManager.getInstance().toBleDevice(it))
                    }
                }
            }

            "CONNECTION_FAIL", "NOTIFY_FAIL" -> dismissConnectLoading()

            "EVENT_SET_SUNRISE_SUNSET" -> CommandUtil.readLight()
            "EVENT_SET_VACATION_MODE" -> CommandUtil.readLight()
            "DELETE_DEVICE" -> {
                disconnectDevice()
                finish()
            }

            "FIRMWARE_VERSION" -> {
                // The firmware version is the input to the OTA query, so a check starts as soon as
                // it is known while the screen is in front.
                mFirmwareVersion = blueMessage.value.toString()
                if (!isPaused) {
                    checkOtaUpdate()
                }
            }

            "MSG_EVENT_SUBSCRIBE_FAIL" -> {
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    // 蓝牙的连接状态
                    val blueEnable = BleManager.getInstance().isBlueEnable
                    // The failure is handled only while Bluetooth is on and this device is
                    // connected over BLE; otherwise the loading state ends and the user is told
                    // the device is disconnected.
                    val blueConnected = BleManager.getInstance().isConnected(it.mac)
                    if (blueEnable && blueConnected) {
                        if (CaiApplication.getInstance().initDone) {
                            val code = blueMessage.value as Int
                            // The value must be an Int code. For codes 710, 704 and 1020, or for a
                            // device not owned by this user, no retry is made and the record is
                            // stored as offline and unsubscribed; any other code retries the
                            // subscription.
                            if (!(code == 710 || code == 704 || code == 1020) && it.belongsToMe) {
                                WifiDeviceManager.getInstance().subscribeDevice(it.cloudName)
                            } else {
                                it.isWifiOnline = false
                                it.isSubscribe = false
                                DBManager.get().updateDevice(it)
                            }
                        } else {
                            dismissConnectLoading()
                            ToastUtils.show(R.string.warning_net_off)
                        }
                    } else {
                        dismissConnectLoading()
                        ToastUtils.show(R.string.wifi_device_disconnect_tip)
                        refreshView()
                    }
                }
            }

            // 建立通道成功后重新连接蓝牙
            "MSG_ESTABLISH_SUCCESS" -> {
                // Uses !!, so this message expects a selected device to exist.
                DeviceSessionManager.getInstance().getSelectedEqui()!!.isWifiOnline = true
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_WIFI_ONLINE"))
                dismissConnectLoading()
            }

            "reconnection" -> {
                // BLE link lost: the firmware badge is hidden and refreshView redraws the offline
                // state.
                FirebaseUtils.BULB.bulbBleDisconnect()
                dismissConnectLoading()
                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
                refreshView()
            }

            "MSG_EVENT_WIFI_ONLINE", "reconnectionScu" -> {
                dismissConnectLoading()
                // Reads the light and sends the clock only while the screen is in front, because
                // the replies update the views.
                WifiDeviceManager.getInstance().resetLoadingState()
                if (!isPaused) {
                    CommandUtil.readLight()
                    syncSystemTime()
                }

                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    val isConnected = BleManager.getInstance().isConnected(it.mac)
                    // Wi-Fi coming online reconnects BLE if it is down. A BLE reconnect instead
                    // reads the bind state, skipped while the startWifiConfig flag is set.
                    if (blueMessage.type == "MSG_EVENT_WIFI_ONLINE") {
                        // 蓝牙的连接状态
                        val blueEnable = BleManager.getInstance().isBlueEnable
                        if (blueEnable && !isConnected) {
                            DeviceSessionManager.getInstance()
                                .connectDevice(DeviceSessionManager.getInstance().toBleDevice(it))
                        }
                    } else {
                        // 读取绑定用户状态
                        if (!isPaused && !SharedPrefs.getBooleanValue("startWifiConfig") && it.isWifiDevice) {
                            AppCommandUtils.readWifiDeviceBindState()
                        }
                    }

                    if (it.isWifiDevice) {
                        EventBus.getDefault().post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }

                    // 已经连接到设备，且已经配网
                    if (isConnected && it.isWifiOnline && it.isWifiConfig) {
                        mCheckOtaUpdateBean?.let { otaUpdate -> toOtaUpdateSate(otaUpdate) }

                        // 检查升级
                        if (mCheckOtaUpdateBean == null) {
                            checkOtaUpdate()
                        }
                    }

                } ?: run { mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE }

                if (!isPaused) {
                    DeviceSessionManager.getInstance().sendStatusQuery()
                }
                refreshView()
            }

            "MSG_REFRESH_WIFI_STATE" -> {
                // The value must be a Boolean. When it is false the views are not redrawn, but the
                // BLE reconnect attempt below still runs.
                val refresh = blueMessage.value as Boolean
                if (refresh) {
                    if (!isPaused) {
                        CommandUtil.readLight()
                        syncSystemTime()
                    }
                    refreshView()
                }

                // 连接设备
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    val canConnect = BleManager.getInstance().isConnected(it.mac).not()
                    if (canConnect && BleManager.getInstance().isBlueEnable) {
                        DeviceSessionManager.getInstance()
                            .connectDevice(DeviceSessionManager.getInstance().toBleDevice(it))
                    }
                }
            }

            "MSG_INIT_WIFI_LOADING_DIALOG" -> {
                WifiDeviceManager.getInstance().bindActivity(this)
            }

            "EVENT_WIFI_CHECK_SUBSCRIBE" -> {
                checkSubScribe()
            }

            "MSG_EVENT_WIFI_OFFLINE" -> {
                FirebaseUtils.BULB.bulbWifiDisconnect()
                // 消息通道断开连接时，取消Loading显示状态
                dismissConnectLoading()
                WifiDeviceManager.getInstance().resetLoadingState()
                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE

                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    // takeIf turns false into null, so refreshView runs only when BLE is not
                    // connected to this device; with BLE still up the screen stays in its online
                    // state.
                    val canConnect = BleManager.getInstance().isConnected(it.mac).not()
                        .takeIf { connectable -> connectable }
                    canConnect?.let {
                        refreshView()
                    }
                }
            }

            "MSG_EVENT_LIGHT_SWITCH" -> refreshView()

            "MSG_EVENT_LIGHT_MODE" -> {}

            "MSG_CHECK_OTA_UPDATE", "MSG_OTA_COMPLETE" -> {
                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
                DeviceSessionManager.getInstance().sendStatusQuery()
            }
        }
    }

    /**
     * 检测是否需要订阅
     */
    private fun checkSubScribe() {
        // Subscribes only when temp item is 0 and the device is a Wi-Fi device that belongs to
        // this user, is configured, is not yet subscribed and has a non-empty cloud name. The
        // loading view is shown only when BLE is not connected, because then the cloud channel is
        // the only link.
        if (SharedPrefs.getTempItem() == 0) {
            DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                if (it.isWifiDevice && it.belongsToMe && it.isWifiConfig && !it.isSubscribe && !TextUtils.isEmpty(
                        it.cloudName
                    )
                ) {
                    if (!BleManager.getInstance().isConnected(it.mac)) {
                        showConnectLoading()
                    }
                    WifiDeviceManager.getInstance().subscribeDevice(it.cloudName)
                }
            }
        }
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun leftImgResId(): Int = R.drawable.white_black
    override fun leftClick() {
        // Disconnects before the base class handles the back arrow, the same order onBackPressed
        // uses.
        disconnectDevice()
        super.leftClick()
    }

    override fun rightImgResId(): Int = R.drawable.icon_one_key_more
    override fun rightClick() {
        FirebaseUtils.QC.qcManage()
        FirebaseUtils.BULB.bulbManage()
        // Passes firmware version and the last OTA result so the device info screen can show
        // update state without querying again; both may still be empty or null.
        RouterUtil.getInstance().routerActivity(this, "qc/deviceInfo", Bundle().apply {
            putString("equipMac", DeviceSessionManager.getInstance().getSelectedEqui()?.mac)
            putString("equipName", DeviceSessionManager.getInstance().getSelectedEqui()?.name)
            putBoolean("isNewBulbUIEnter", true)
            putString("firmwareVer", mFirmwareVersion)
            putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
        })
    }

    override fun onResume() {
        super.onResume()
        mBinding.titleBar.tvTitle.text = DeviceSessionManager.getInstance().getSelectedEqui()?.name
        // The second lambda given to judgeType starts a poll that calls readLight at 0, 500, 1000,
        // 1500 and 2000 ms on the main thread, at most five times, unless a MSG_EVENT_READ_LIGHT
        // reply disposes it earlier.
        ProtocolManager.Companion.getInstance().judgeType({}) {
            syncLightDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .take(5)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ CommandUtil.readLight() }, { it.printStackTrace() }, {}, {})
        }
    }

    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Ends the throttle stream so no queued command runs after the activity is gone.
        mDebounceDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Tears down the device session: stops scan callbacks and event delivery, resets the shared
     * light state and polling, unsubscribes and releases the Wi-Fi channel for Wi-Fi devices, and
     * clears the selection last because the steps before it read the selected device.
     */
    private fun disconnectDevice() {
        BlueScanTask.removeInsertCallback(TAG)
        unregisterEventBus()

        EventBus.getDefault().post(BlueMessage("EVENT_FINISH_AND_DISCONNECTED"))
        GlobalLight.instance.reset()
        syncLightDisposable?.dispose()
        SharedPrefs.setBooleanValue("establishJump", false)

        DeviceSessionManager.getInstance().getSelectedEqui()?.let {
            if (it.isWifiDevice) {
                if (it.isWifiConfig) {
                    WifiDeviceManager.getInstance().unsubscribeDevice(it.cloudName)
                }
                // 清空指令缓冲池
                WifiDeviceManager.getInstance().clearInstructions()
                WifiDeviceManager.getInstance().release()
            }
        }
        DeviceSessionManager.getInstance().selectedEqui = null
    }

    private fun initDebounceListener() {
        // Observable.create runs its block when subscribed, so mDebounceSubscriber is set before
        // this returns. throttleLast keeps only the newest lambda in each 150 ms window and runs
        // it on the main thread. For example, colour lambdas queued at 10, 60 and 120 ms run once,
        // with only the one from 120 ms.
        mDebounceDisposable = Observable.create<() -> Unit> { mDebounceSubscriber = it }
            .throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it() }
    }

    private fun addListener() {
        mBinding.ivSwitch.clickNoRepeat { switchControl() }

        // The small bulb icon jumps straight to the minimum brightness of 1 and the large one to
        // 100.
        mBinding.ivLightBulbOff.clickNoRepeat {
            mBinding.luminanceSeekBar.progress = 1
            sendLightBright(1)
        }
        mBinding.ivBigLightBulbOff.clickNoRepeat {
            mBinding.luminanceSeekBar.progress = 100
            sendLightBright(100)
        }
        mBinding.luminanceSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A progress of 0 is pushed back to 1, which calls this listener again with 1, so
                // 0 is never shown or sent.
                if (progress < 1) {
                    seekBar.progress = 1
                } else {
                    mBinding.tvLuminanceValue.text =
                        String.format("%s%%", mBinding.luminanceSeekBar.progress)

                    // The icons switch at fixed limits: at 5 or below the small bulb looks off,
                    // and from 95 up the large bulb looks on. A value of 50 shows small on and
                    // large off.
                    if (progress <= 5) {
                        mBinding.ivLightBulbOff.setImageResource(R.drawable.ic_light_bulb_off)
                    }
                    if (progress > 5) {
                        mBinding.ivLightBulbOff.setImageResource(R.drawable.ic_light_bulb_on)
                    }

                    if (progress < 95) {
                        mBinding.ivBigLightBulbOff.setImageResource(R.drawable.ic_biglight_bulb_off)
                    }
                    if (progress >= 95) {
                        mBinding.ivBigLightBulbOff.setImageResource(R.drawable.ic_biglight_bulb_on)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Brightness is sent only when the finger lifts, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                FirebaseUtils.BULB.bulbAdjustBright(seekBar!!.progress)
                sendLightBright(seekBar.progress)
            }
        })

        mBinding.radioGroupColorTempe.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
            if (i == R.id.rbColorTempe) {
                mBinding.tvColorTempe.text = getString(R.string.pir_tips_temperature)
                mBinding.tvColorTempeValue.visibility = View.VISIBLE
                mBinding.tempPicker.visibility = View.VISIBLE
                mBinding.targetWheelPicker.visibility = View.GONE
                mBinding.lLRGB.visibility = View.GONE
                mBinding.colorPicker.visibility = View.GONE
                mBinding.colorGridPicker.visibility = View.GONE
                // Temperature tab: the light switches to static mode 0 at once, then the stored
                // temperature w is sent through the throttle.
                GlobalLight.instance.apply {
                    lightStaticMode = 0
                    CommandUtil.sendLightMode(0, 0)
                    sendColorTempe(light.w)
                }
                FirebaseUtils.BULB.bulbColorTempeOrColor("色温")
            } else if (i == R.id.rbColor) {
                mBinding.tvColorTempe.text = getString(R.string.title_color)
                mBinding.tvColorTempeValue.visibility = View.GONE
                mBinding.tempPicker.visibility = View.GONE
                mBinding.lLRGB.visibility = View.VISIBLE
                mBinding.colorPicker.visibility = View.VISIBLE
                mBinding.targetWheelPicker.visibility = View.GONE
                mBinding.colorGridPicker.visibility = View.GONE
                // Each colour tab reads the colour its own picker last held, so switching tabs
                // sends that colour at full level 255. The free picker sends index 0, while the
                // wheel and the grid send their selected index.
                GlobalLight.instance.apply {
                    @ColorInt val colorValue = mBinding.colorPicker.currentColor
                    light.apply {
                        r = Color.red(colorValue)
                        g = Color.green(colorValue)
                        b = Color.blue(colorValue)
                        setColorPickerView(this)
                    }
                    lightStaticMode = 1
                    CommandUtil.sendLightColor(light.r, light.g, light.b, 255, 0)
                }
                FirebaseUtils.BULB.bulbColorTempeOrColor("颜色")
            } else if (i == R.id.rbColorTarget) {
                mBinding.tvColorTempe.text = getString(R.string.title_color)
                mBinding.tvColorTempeValue.visibility = View.GONE
                mBinding.tempPicker.visibility = View.GONE
                mBinding.lLRGB.visibility = View.VISIBLE
                mBinding.colorPicker.visibility = View.GONE
                mBinding.targetWheelPicker.visibility = View.VISIBLE
                mBinding.colorGridPicker.visibility = View.GONE
                GlobalLight.instance.apply {
                    @ColorInt val colorValue = mBinding.targetWheelPicker.color
                    light.apply {
                        r = Color.red(colorValue)
                        g = Color.green(colorValue)
                        b = Color.blue(colorValue)
                        setColorPickerView(this)
                    }
                    lightStaticMode = 1
                    CommandUtil.sendLightColor(
                        light.r,
                        light.g,
                        light.b,
                        255,
                        mBinding.targetWheelPicker.getIndex()
                    )
                }

                FirebaseUtils.BULB.bulbColorTempeOrColor("颜色")
            } else if (i == R.id.rbColorGrid) {
                mBinding.tvColorTempe.text = getString(R.string.title_color)
                mBinding.tvColorTempeValue.visibility = View.GONE
                mBinding.tempPicker.visibility = View.GONE
                mBinding.lLRGB.visibility = View.VISIBLE
                mBinding.colorPicker.visibility = View.GONE
                mBinding.targetWheelPicker.visibility = View.GONE
                mBinding.colorGridPicker.visibility = View.VISIBLE
                GlobalLight.instance.apply {
                    @ColorInt val colorValue = mBinding.colorGridPicker.getColor()
                    light.apply {
                        r = Color.red(colorValue)
                        g = Color.green(colorValue)
                        b = Color.blue(colorValue)
                        setColorPickerView(this)
                    }
                    lightStaticMode = 1
                    CommandUtil.sendLightColor(
                        light.r,
                        light.g,
                        light.b,
                        255,
                        mBinding.colorGridPicker.getIndex()
                    )
                }
                FirebaseUtils.BULB.bulbColorTempeOrColor("颜色")
            }
        }

        mBinding.delaySwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> }

        mBinding.tempPicker.setOnTempPickListener(object : TempPickListener {
            override fun onColorPicked(pickedColor: Int, action: Int) {
                mBinding.magnifierView.setColor(pickedColor)
            }

            override fun onActionDown(
                posX: Int,
                posY: Int,
                imgW2EW: Int,
                imgH2EH: Int,
                rotation: Float
            ) {
                // Maps the touch x onto the 0..255 temperature scale. With a 510 px picker, x =
                // 255 gives 127. The value is only stored in w here, and the command is sent on
                // lift.
                val targetTemp = (posX.toFloat() / mBinding.tempPicker.width * 255).toInt()
                mBinding.tvColorTempeValue.text =
                    TempUtils.tempConvertPercent(targetTemp)
                GlobalLight.instance.light.w = targetTemp
                mBinding.clShadowPickerView.rotation = rotation
                mBinding.clShadowPickerView.visibility = View.VISIBLE
                // Null until initView reads the layout params, so the shadow marker moves only
                // after setup.
                layoutParamsShadowPickerView?.apply {
                    topMargin = imgH2EH
                }
                layoutParamsShadowPickerView?.apply {
                    leftMargin = imgW2EW
                }
                mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
                // Switches the light into temperature mode right away if it is in another mode, so
                // the temperature sent on lift applies.
                if (GlobalLight.instance.light.mode != 0) {
                    CommandUtil.sendLightMode(0, 1)
                }
            }

            override fun onActionUp() {
                mBinding.clShadowPickerView.visibility = View.GONE
                // A manual change ends the highlight on any saved mode.
                mMyModeAdapter.apply {
                    setAllItemNotEdit()
                }
                val targetTemp = GlobalLight.instance.light.w
                sendColorTempe(targetTemp)
                FirebaseUtils.BULB.bulbColorTempe(targetTemp)
            }
        })

        mBinding.rlDelayTimeSet.clickNoRepeat {
            // The dialog opens at the previously chosen hour and minute. The callback only records
            // the choice, and no command is sent to the light from here.
            timerTimeSelectDialog.show(
                supportFragmentManager,
                getString(R.string.delay_time),
                mDelayHour,
                mDelayMinute,
                resources.getDrawable(R.drawable.shape_dialog_white20),
                R.color.color_FE8960,
                resources.getDrawable(R.drawable.shape_round15_fe8960)
            )

            timerTimeSelectDialog.setCallback(object :
                TimerTimeSelectDialog.Callback {
                override fun result(hour: Int, minute: Int) {
                    mDelayHour = hour
                    mDelayMinute = minute
                }
            })
        }

        mBinding.rlDevOffline.clickNoRepeat {
            mDevOfflineDialog.show(supportFragmentManager)
        }

        mBinding.colorPicker.setOnColorPickListener(object : ColorPickListener {
            override fun onColorPicked(pickedColor: Int, action: Int) {
                // When not connected online, touches only redraw the offline state and nothing is
                // sent.
                if (DeviceSessionManager.getInstance().isConnectedOnline) {
                    when (action) {
                        // While dragging, only the local light state and preview change; the
                        // colour is sent on ACTION_UP through the throttle.
                        MotionEvent.ACTION_MOVE -> {
                            mMyModeAdapter.setAllItemNotEdit()
                            GlobalLight.instance.light.apply {
                                r = Color.red(pickedColor)
                                g = Color.green(pickedColor)
                                b = Color.blue(pickedColor)
                                setColorPickerView(this)
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            GlobalLight.instance.apply {
                                val light = GlobalLight.instance.light
                                lightStaticMode = 1
                                FirebaseUtils.BULB.bulbSelectColorWheel(light.r, light.g, light.b)
                                // The lambda reads r, g and b from the shared light object when it
                                // runs, so it sends the values current at that moment.
                                mDebounceSubscriber.onNext {
                                    CommandUtil.sendLightColor(light.r, light.g, light.b, 255, 0)
                                }
                            }
                        }
                    }
                } else {
                    refreshView()
                }
            }

            override fun onActionDown(
                posX: Int,
                posY: Int,
                imgW2EW: Int,
                imgH2EH: Int,
                rotation: Float
            ) {
                mBinding.clShadowPickerView.rotation = rotation
                mBinding.clShadowPickerView.visibility = View.VISIBLE
                layoutParamsShadowPickerView?.apply {
                    topMargin = imgH2EH
                }
                layoutParamsShadowPickerView?.apply {
                    leftMargin = imgW2EW
                }
                mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
            }

            override fun onActionUp() {
                mBinding.clShadowPickerView.visibility = View.GONE
            }
        })

        mBinding.clTimingSet.clickNoRepeat {
            // Like the other feature entries below, this opens only while connected online and
            // otherwise redraws the offline state.
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.BULB.bulbTimer()
                // After the timer dialog reports a result, the light is read again so the timer
                // icon reflects the new state.
                mTimingSetDialog.show(supportFragmentManager, object : RequestCallback<Any> {
                    override fun result(result: Any?) {
                        CommandUtil.readLight()
                    }
                })
            } else {
                refreshView()
            }
        }

        mBinding.rlVacationMode.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.BULB.bulbVacationMode()
                RouterUtil.getInstance().routerActivity(this, "socket/VacationMode", Bundle().apply {
                    putBoolean("isQCBulbUIEnter", true)
                })
            } else {
                refreshView()
            }
        }

        mBinding.clSunriseSunset.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.BULB.bulbSunriseSunset()
                RouterUtil.getInstance().routerActivity(this, "socket/SunriseSunset")
            } else {
                refreshView()
            }
        }

        mBinding.rlMajorMode.clickNoRepeat {
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                FirebaseUtils.BULB.bulbMajorMode()
                RouterUtil.getInstance().routerActivity(this, "qc/control", Bundle().apply {
                    putBoolean("isNewBulbUIEnter", true)
                })
            } else {
                refreshView()
            }
        }

        mMyModeAdapter.setOnItemClickListener { _, _, position ->
            if (DeviceSessionManager.getInstance().isConnectedOnline) {
                mBulbSceneColorBean = mSceneColorBeanDaoList[position]
                val bulbSceneColorData = mMyModeAdapter.data[position]
                if (bulbSceneColorData.isEdit.not()) {
                    mMyModeAdapter.setItemEdit(position)
                    // colorType 0 sends an RGB colour with its index; any other type is a
                    // temperature.
                    if (bulbSceneColorData.colorType == 0) {
                        sendLightColor(bulbSceneColorData.color, bulbSceneColorData.colorIndex)
                    } else {
                        val originalTemp = bulbSceneColorData.colorTempe
                        // Converts temperature back to a picker x, multiplying first so integer
                        // division keeps precision: 127 on a 510 px picker gives 127 * 510 / 255 =
                        // 254.
                        val targetX = originalTemp * mBinding.tempPicker
                            .width / 255
                        mBinding.tvColorTempeValue.text = TempUtils.tempConvertPercent(originalTemp)
                        mBinding.tempPicker.setLastX(targetX)
                        sendColorTempe(originalTemp)
                    }
                    // Brightness follows 150 ms later, outside the throttle window that holds the
                    // colour command, which would otherwise be dropped in favour of it.
                    mHandler.postDelayed({
                        sendLightBright(bulbSceneColorData.bright)
                    }, 150)
                } else {
                    FirebaseUtils.BULB.bulbEditMyMode()
                    showCustomMyModeDialog(bulbSceneColorData)
                }
            } else {
                refreshView()
            }
        }

        // The cover views sit over controls; a tap on any of them toggles the light.
        mBinding.vCover0.clickNoRepeat { switchControl() }
        mBinding.vCover1.clickNoRepeat { switchControl() }
        mBinding.vCover2.clickNoRepeat { switchControl() }
        mBinding.vCover3.clickNoRepeat { switchControl() }

        mBinding.vCover4.clickNoRepeat { switchControl() }
        mBinding.vCover5.clickNoRepeat { switchControl() }
        mBinding.vCover6.clickNoRepeat { switchControl() }

        mBinding.vCover7.clickNoRepeat { switchControl() }
        mBinding.vCover8.clickNoRepeat { switchControl() }

        mBinding.targetWheelPicker.setOnSelectColorListener(object :
            ColorTargetWheel.OnSelectColorListener {
            // Selecting on the wheel only previews; the command is sent in onTouchUp.
            override fun onColorSelect(color: Int, index: Int) {
                mMyModeAdapter.setAllItemNotEdit()
                GlobalLight.instance.light.apply {
                    r = Color.red(color)
                    g = Color.green(color)
                    b = Color.blue(color)
                    setColorPickerView(this)
                }
            }

            override fun onTouchUp(color: Int, index: Int) {
                mBinding.clShadowPickerView.visibility = View.GONE
                GlobalLight.instance.apply {
                    val light = GlobalLight.instance.light
                    lightStaticMode = 1
                    FirebaseUtils.BULB.bulbSelectColorWheel(light.r, light.g, light.b)
                    // Sends the wheel's index with the colour at full level 255, through the
                    // throttle.
                    mDebounceSubscriber.onNext {
                        CommandUtil.sendLightColor(light.r, light.g, light.b, 255, index)
                    }
                }
            }
        })

        // Unlike the free picker, the wheel passes the marker position directly as the margins.
        mBinding.targetWheelPicker.setOnActionDownListener { posX: Int, posY: Int, rotation: Float ->
            mBinding.clShadowPickerView.rotation = rotation
            mBinding.clShadowPickerView.visibility = View.VISIBLE
            layoutParamsShadowPickerView?.apply {
                topMargin = posY
            }
            layoutParamsShadowPickerView?.apply {
                leftMargin = posX
            }
            mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
        }

        // Dragging out of the wheel hides the marker.
        mBinding.targetWheelPicker.setOnMoveOutSideListener {
            mBinding.clShadowPickerView.visibility = View.GONE
        }

        mBinding.colorGridPicker.setOnSelectColorListener(object :
            ColorGridPicker.OnSelectColorListener {
            // Grid selection works like the wheel: preview on select, send on touch up.
            override fun onColorSelect(color: Int, index: Int) {
                mMyModeAdapter.setAllItemNotEdit()
                GlobalLight.instance.light.apply {
                    r = Color.red(color)
                    g = Color.green(color)
                    b = Color.blue(color)
                    setColorPickerView(this)
                }
            }

            override fun onTouchUp(color: Int, index: Int) {
                mBinding.clShadowPickerView.visibility = View.GONE
                GlobalLight.instance.apply {
                    val light = GlobalLight.instance.light
                    lightStaticMode = 1
                    FirebaseUtils.BULB.bulbSelectColorWheel(light.r, light.g, light.b)
                    // Sends the grid's index with the colour at full level 255, through the
                    // throttle.
                    mDebounceSubscriber.onNext {
                        CommandUtil.sendLightColor(light.r, light.g, light.b, 255, index)
                    }
                }
            }
        })

        mBinding.colorGridPicker.setOnActionDownListener { posX: Int, posY: Int, rotation: Float ->
            mBinding.clShadowPickerView.rotation = rotation
            mBinding.clShadowPickerView.visibility = View.VISIBLE
            layoutParamsShadowPickerView?.apply {
                topMargin = posY
            }
            layoutParamsShadowPickerView?.apply {
                leftMargin = posX
            }
            mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
        }

        mBinding.colorGridPicker.setOnMoveOutSideListener {
            mBinding.clShadowPickerView.visibility = View.GONE
        }

    }

    private fun initQCClass() {
        // The pid is read before the request so that the stored classes are tagged with the pid
        // used for the request.
        val requestPid = PidUtil.getPid()
        QCModeRequest.getQCModeClass(this, requestPid, object : ResultCallback<List<QCModeClass>> {
            override fun onSuccess(t: List<QCModeClass>?) {
                // A null or empty result keeps the stored classes. Otherwise all stored classes
                // are replaced and each new one is tagged with the pid the request was made for.
                if (!t.isNullOrEmpty()) {
                    val pid = requestPid
                    DBManager.get().qcModeClassDao.deleteAll()
                    t.forEach {
                        it.pid = pid
                        DBManager.get().qcModeClassDao.insert(it)
                    }
                }
            }

            // A failed request leaves the stored classes untouched.
            override fun onFailed(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    private fun switchControl() {
        if (DeviceSessionManager.getInstance().isConnectedOnline) {
            startVibrate()
            // The stored switch is flipped before sending, so the command carries the new state:
            // on becomes off. The views change only when refreshView runs on a later event.
            with(GlobalLight.instance) {
                light.switch = !light.switch
                CommandUtil.sendLightSwitch(light.switch)
                FirebaseUtils.BULB.bulbDeviceOpenLight(light.switch)
            }
        } else {
            refreshView()
        }
    }

    private fun syncSystemTime() {
        CommandUtil.sendSystemTime()
    }

    /**
     * Redraws every control from GlobalLight. Online, it shows the light's mode, switch, delay,
     * timer, vacation and sunrise states and closes the offline dialog; offline, it shows the off
     * look, covers the controls and opens the offline dialog if it is not already shown.
     */
    fun refreshView() {
        // One flag controls both vacation mode and sunrise-sunset; both rows are hidden when it is
        // false.
        val isSupportHolidayMode = GlobalLight.instance.isSupportHolidayMode
        mBinding.llVacationMode.visibility = if (isSupportHolidayMode) View.VISIBLE else View.GONE
        mBinding.clSunriseSunset.visibility = if (isSupportHolidayMode) View.VISIBLE else View.GONE

        if (DeviceSessionManager.getInstance().isConnectedOnline) {
            mBinding.rlDevOffline.visibility = View.GONE
            if (mDevOfflineDialog.isFragmentShowed) {
                mDevOfflineDialog.dismiss()
            }
            mBinding.groupCover0.visibility = View.GONE

            GlobalLight.instance.light.apply {
                setLuminanceSeekBarView(bright)

                // In mode 0 the g field carries the temperature: it sets the text and picker x and
                // is copied into w, which the temperature send uses. Mode 1 restores the RGB
                // picker, and other modes leave the tabs as they are.
                if (mode == 0) {
                    mBinding.tvColorTempeValue.text = TempUtils.tempConvertPercent(g)
                    mBinding.tempPicker.setLastX(g * mBinding.tempPicker.width / 255)
                    w = g
                    mBinding.rbColorTempe.isChecked = true
                } else if (mode == 1) {
                    mBinding.colorPicker.setInitColor(Color.rgb(r, g, b))
                    setColorPickerView(this)
                    mBinding.rbColor.isChecked = true
                }

                mBinding.tvSwitchTip.visibility = if (switch) View.INVISIBLE else View.VISIBLE
                mBinding.ivSwitch.setImageResource(if (switch) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
                mBinding.rootView
                    .setBackgroundColor(getResColor(if (switch) R.color.color_FED27B else R.color.color_2D2B43))
                setTitleView(!switch)
                mBinding.tvSwitch.text =
                    getString(if (switch) R.string.light_is_on else R.string.light_is_off)
                // Light off: the cover group blocks the controls under it.
                mBinding.groupCover.visibility = if (switch) View.GONE else View.VISIBLE

                mBinding.delaySwitch.isChecked = delayOn
                mBinding.ivDelay.setImageResource(if (delayOn) R.drawable.ic_delay_on else R.drawable.ic_delay)

                if (openClock.enable || closeClock.enable) {
                    mBinding.ivTiming.setImageResource(R.drawable.ic_timing_on)
                } else {
                    mBinding.ivTiming.setImageResource(R.drawable.ic_timing)
                }

                mBinding.ivVacation.setImageResource(if (vacationModeOn) R.drawable.ic_vacation_on else R.drawable.ic_vacation)
                // The cover over this part stays visible when the light is off or vacation mode is
                // on.
                mBinding.groupCover2.visibility =
                    if (switch && vacationModeOn.not()) View.GONE else View.VISIBLE

                mBinding.ivSunriseSunset.setImageResource(if (sunriseSunsetOn) R.drawable.ic_sunrisesunset_on else R.drawable.ic_sunrisesunset)
            }
        } else {
            mBinding.rootView.setBackgroundColor(getResColor(R.color.color_2D2B43))
            mBinding.ivSwitch.setImageResource(R.drawable.ic_light_off2)
            mBinding.tvSwitch.text = getString(R.string.light_is_off)
            setTitleView(true)
            mBinding.rlDevOffline.visibility = View.VISIBLE
            if (!mDevOfflineDialog.isFragmentShowed) {
                mDevOfflineDialog.show(supportFragmentManager)
            }
            mBinding.groupCover0.visibility = View.VISIBLE
            mBinding.groupCover.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBulbSceneColorData() {
        val mac = DeviceSessionManager.getInstance().getSelectedEqui()?.mac
        // The modes are stored per device MAC, so with no MAC the screen closes.
        if (mac.isNullOrEmpty()) {
            finish()
            return
        }
        // Loads this device's saved modes by matching the Remarks column to the MAC.
        mSceneColorBeanDaoList =
            DBManager.get().sceneColorBeanDao.queryBuilder()
                .where(SceneColorBeanDao.Properties.Remarks.eq(mac)).list()

        // When no modes are stored yet, four default entries are built with the device MAC as the
        // last argument, the value the query above matches. They are saved in one transaction so
        // they are found next time.
        if (mSceneColorBeanDaoList.isEmpty()) {
            mSceneColorBeanDaoList.add(
                SceneColorBean(
                    1,
                    50,
                    Color.rgb(248, 206, 152),
                    127,
                    DeviceSessionManager.getInstance().getSelectedEqui()?.mac
                )
            )
            mSceneColorBeanDaoList.add(
                SceneColorBean(
                    1,
                    100,
                    Color.rgb(243, 248, 251),
                    255,
                    DeviceSessionManager.getInstance().getSelectedEqui()?.mac
                )
            )
            mSceneColorBeanDaoList.add(
                SceneColorBean(
                    1,
                    100,
                    Color.rgb(248, 132, 15),
                    0,
                    DeviceSessionManager.getInstance().getSelectedEqui()?.mac
                )
            )
            mSceneColorBeanDaoList.add(
                SceneColorBean(
                    1,
                    20,
                    Color.rgb(248, 162, 70),
                    127,
                    DeviceSessionManager.getInstance().getSelectedEqui()?.mac
                )
            )
            DBManager.get().sceneColorBeanDao.insertInTx(mSceneColorBeanDaoList)
        }

        // The display rows are built in the same order as the database list and start with no item
        // marked as edited. This keeps a shared position valid in both lists.
        mSceneColorBeanDaoList.forEach {
            mMyModeAdapter.data.add(
                BulbSceneColorData(
                    it.colorType,
                    it.bright,
                    it.color,
                    it.colorTempe,
                    false,
                    it.index
                )
            )
        }
        mMyModeAdapter.notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setTitleView(isWhite: Boolean) {
        mBinding.titleBar.tvTitle.setTextColor(getResColor(if (isWhite) R.color.white else R.color.color_4E4E4E))
        mBinding.titleBar.ivLeft.setImageDrawable(getDrawable(if (isWhite) R.drawable.white_black else R.drawable.back_black))
        mBinding.titleBar.ivRight
            .setImageDrawable(getDrawable(if (isWhite) R.drawable.icon_one_key_more else R.drawable.ic_even_more))
    }

    /**
     * The scene titles, icons and mode values are paired by position. The value array has eight
     * entries, so the title array may hold at most eight, and the typed array is recycled once
     * read.
     */
    private fun fillData() {
        sceneList.clear()
        val titleArray: Array<CharSequence> = resources.getTextArray(R.array.bulb_scene_text)
        val typeArray: TypedArray = resources.obtainTypedArray(R.array.bulb_scene_img)
        val sceneMode = intArrayOf(192, 193, 196, 198, 195, 199, 200, 197)
        for (i in titleArray.indices) {
            sceneList.add(SceneMode(titleArray[i].toString(), typeArray.getResourceId(i, 0), sceneMode[i]))
        }
        typeArray.recycle()
    }
    val sceneList: MutableList<SceneMode> = ArrayList()
    private fun initSceneMode() {
        fillData()
        // Four columns. Each tile is highlighted when its value matches GlobalLight.sceneMode, and
        // a tap stores that value, redraws the grid and sends the mode with 0xFF.
        mBinding.rvSceneMode.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvSceneMode.adapter = object :
            CommonAdapter<SceneMode, BulbItemModeSceneBinding>(
                mBinding.rvSceneMode.context,
                sceneList
            ) {
            override fun convert(v: BulbItemModeSceneBinding, t: SceneMode, position: Int) {
                v.tvSceneName.text = t.title
                v.ivSceneIcon.setImageResource(t.src)
                if (GlobalLight.instance.sceneMode == t.sceneValue) {
                    v.vSelected.visibility = View.VISIBLE
                    v.tvSceneName.setTextColor(getResColor(R.color.color_171717))
                } else {
                    v.vSelected.visibility = View.INVISIBLE
                    v.tvSceneName.setTextColor(getResColor(R.color.color_ABC4D1))
                }

                v.layoutScene.setOnClickListener {
                    if (position != 8) {
                        FirebaseUtils.QC.qcSceneModeSelect(t.title)
                        GlobalLight.instance.sceneMode = t.sceneValue
                        notifyDataSetChanged()
                        CommandUtil.sendLightMode(t.sceneValue, 0xFF)
                    }
                }
            }

            override fun getViewBinding(parent: ViewGroup, viewType: Int): BulbItemModeSceneBinding {
                return BulbItemModeSceneBinding.inflate(layoutInflater, parent, false)
            }
        }

    }

    private var mWifiConfigConfirmDialog: AlertDialog? = null
    private fun showConfirmDialog(bundle: Bundle) {
        // Any earlier prompt is dismissed first so only one is shown; confirming opens the Wi-Fi
        // config screen with the given bundle.
        mWifiConfigConfirmDialog?.dismiss()
        mWifiConfigConfirmDialog = DialogUtils.showConfirmDialog(
            this,
            getString(R.string.wifi_support_config_tip),
            getString(R.string.cancel), getString(R.string.connect),
            {}
        ) {
            RouterUtil.getInstance().routerActivity(this, "app/wifiConfig", bundle)
        }
    }

    private fun sendColorTempe(temp: Int) {
        // Sets static mode 0 at once, but the temperature command itself goes through the
        // throttle.
        GlobalLight.instance.lightStaticMode = 0
        mDebounceSubscriber.onNext { CommandUtil.sendLightColor(temp) }
    }

    private fun sendLightBright(brightness: Int) {
        // The views and the stored brightness change at once. The command goes through the
        // throttle, and its lambda reads bright when it runs, so the newest value is sent.
        setLuminanceSeekBarView(brightness)
        GlobalLight.instance.light.apply {
            bright = brightness
            mDebounceSubscriber.onNext { CommandUtil.sendLightBright(bright) }
        }
    }

    private fun setLuminanceSeekBarView(brightness: Int) {
        // The device may report 0, but the bar and label show at least 1%. The icon limits match
        // the seek bar listener: at or below 5 the small bulb looks off, and at or above 95 the
        // large bulb looks on.
        mBinding.luminanceSeekBar.progress = if (brightness == 0) 1 else brightness
        mBinding.tvLuminanceValue.text = if (brightness == 0) "1%" else "$brightness%"
        if (brightness <= 5) {
            mBinding.ivLightBulbOff.setImageResource(R.drawable.ic_light_bulb_off)
        }
        if (brightness > 5) {
            mBinding.ivLightBulbOff.setImageResource(R.drawable.ic_light_bulb_on)
        }

        if (brightness < 95) {
            mBinding.ivBigLightBulbOff.setImageResource(R.drawable.ic_biglight_bulb_off)
        }
        if (brightness >= 95) {
            mBinding.ivBigLightBulbOff.setImageResource(R.drawable.ic_biglight_bulb_on)
        }
    }

    /**
     * Splits a packed ARGB colour into the shared light's r, g and b, updates the preview, sets
     * static mode 1 and queues the colour at full level 255 with the given index.
     */
    private fun sendLightColor(@ColorInt color: Int, index: Int) {
        val light = GlobalLight.instance.light
        light.r = Color.red(color)
        light.g = Color.green(color)
        light.b = Color.blue(color)
        setColorPickerView(light)

        GlobalLight.instance.lightStaticMode = 1
        mDebounceSubscriber.onNext { CommandUtil.sendLightColor(light.r, light.g, light.b, 255, index) }
    }

    /**
     * Shows the light's colour as a swatch, as three decimal values and in the magnifier.
     */
    private fun setColorPickerView(light: Light) {
        light.run {
            val rgb = Color.rgb(r, g, b)
            mBinding.vRGB.setBackgroundColor(rgb)
            mBinding.tvR.text = r.toString()
            mBinding.tvG.text = g.toString()
            mBinding.tvB.text = b.toString()
            mBinding.magnifierView.setColor(rgb)
        }
    }

    private fun initView() {
        mBinding.titleBar.tvTitle.setTextColor(getResColor(R.color.white))
        // Warns at once when Bluetooth is off; no BLE connection is tried in that case.
        if (!BleManager.getInstance().isBlueEnable) {
            showWarningView(WARNING_TYPE_BLE)
        }

        BlueScanTask.addInsertCallback(TAG) { }

        DeviceSessionManager.getInstance().getSelectedEqui()?.let {
            // A configured, owned device that is not yet subscribed is subscribed to its cloud
            // channel at startup.
            if (it.isWifiConfig && it.isSubscribe.not() && it.belongsToMe) {
                WifiDeviceManager.getInstance().subscribeDevice(it.cloudName)
            }

            val isConnected = BleManager.getInstance().isConnected(it.mac)
            // With BLE already connected, only the bind state is read. Otherwise a connection
            // starts, unless Bluetooth is off or a connection to the device is already in
            // progress.
            if (isConnected) {
                AppCommandUtils.readWifiDeviceBindState()
            } else {
                DeviceSessionManager.getInstance().getSelectedEqui()?.let { connectEqui ->
                    val bleDevice =
                        DeviceSessionManager.getInstance().toBleDevice(connectEqui)

                    if (BleManager.getInstance().isBlueEnable &&
                        BleManager.getInstance().isDeviceConnecting(bleDevice).not()
                    ) {
                        DeviceSessionManager.getInstance().connectDevice(bleDevice)
                    }
                }
            }

            CommandUtil.sendTimeZone()
        }

        // The adapter and its data must exist before addListener runs and before the item click
        // handler indexes into them.
        mMyModeAdapter = MyModeAdapter(this)
        mBinding.rvMyMode.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        mBinding.rvMyMode.adapter = mMyModeAdapter
        initBulbSceneColorData()
        DeviceSessionManager.getInstance().sendStatusQuery()
        layoutParamsShadowPickerView =
            mBinding.clShadowPickerView.layoutParams as RelativeLayout.LayoutParams

        // When online, the redraw waits for the light state reply; offline, the offline look is
        // shown at once.
        if (DeviceSessionManager.getInstance().isConnectedOnline.not()) {
            refreshView()
        }
        initSceneMode()
    }

    private fun showCustomMyModeDialog(bulbSceneColorData: BulbSceneColorData) {
        val customMyModeDialog = CustomMyModeDialog()
        customMyModeDialog.show(
            supportFragmentManager,
            bulbSceneColorData,
            object : RequestCallback<BulbSceneColorData> {
                @SuppressLint("NotifyDataSetChanged")
                override fun result(result: BulbSceneColorData?) {
                    // The save callback writes into the mode chosen by the last item click, stores
                    // it, and replaces the row marked as edited with the result.
                    mBulbSceneColorBean.apply {
                        colorTempe = result!!.colorTempe
                        colorType = result.colorType
                        color = result.color
                        bright = result.bright
                        index = result.colorIndex
                    }
                    DBManager.get().sceneColorBeanDao.update(mBulbSceneColorBean)
                    for (i in mMyModeAdapter.data.indices) {
                        val bulbSceneColorData: BulbSceneColorData =
                            mMyModeAdapter.data[i]
                        if (bulbSceneColorData.isEdit) {
                            mMyModeAdapter.data[i] = result!!
                        }
                    }
                    mMyModeAdapter.notifyDataSetChanged()
                    // The saved mode is then applied like a first tap: colour or temperature now,
                    // brightness 150 ms later.
                    if (result!!.colorType == 0) {
                        sendLightColor(result.color, result.colorIndex)
                    } else {
                        val originalTemp = result.colorTempe
                        val targetX = originalTemp * mBinding.tempPicker
                            .width / 255
                        mBinding.tvColorTempeValue.text = TempUtils.tempConvertPercent(originalTemp)
                        mBinding.tempPicker.setLastX(targetX)
                        sendColorTempe(originalTemp)
                    }
                    mHandler.postDelayed({
                        sendLightBright(result.bright)
                    }, 150)
                }
            },
            { pickedColor: Int, action: Int ->

                sendLightColor(pickedColor, action)
            },
            object : RequestCallback<Int> {
                @SuppressLint("NotifyDataSetChanged")
                override fun result(result: Int?) {
                    if (result != null) {
                        val originalTemp = result
                        // Live temperature preview; width times value first, so 127 on 510 px
                        // gives 254.
                        val targetX = mBinding.tempPicker
                            .width * originalTemp / 255
                        mBinding.tvColorTempeValue.text = TempUtils.tempConvertPercent(originalTemp)
                        mBinding.tempPicker.setLastX(targetX)
                        sendColorTempe(originalTemp)
                    }
                }
            },
            object : RequestCallback<Int> {
                @SuppressLint("NotifyDataSetChanged")
                override fun result(result: Int?) {
                    // Live brightness preview, sent through the throttle.
                    if (result != null) {
                        sendLightBright(result)
                    }
                }
            })
    }

    private fun toOtaUpdateSate(checkOtaUpdateBean: CheckOtaUpdateBean) {
        DeviceSessionManager.getInstance().getSelectedEqui()?.let {
            // 不检查升级时，隐藏升级标注
            if (checkOtaUpdateBean.isUpdateEnable) {
                if (checkOtaUpdateBean.isUpdatePopUps || checkOtaUpdateBean.isUpdateEnforcement) {
                    if (mOtaUpdateHintDialog == null) {
                        mOtaUpdateHintDialog = OtaUpdateHintDialog()
                    }

                    if (mOtaUpdateHintDialog!!.isVisible.not()) {
                        // 是Wi-Fi设备
                        if (it.isWifiDevice) {
                            if (it.isWifiOnline) {
                                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                                mOtaUpdateHintDialog!!.show(
                                    supportFragmentManager,
                                    checkOtaUpdateBean,
                                    { toOtaActivity(checkOtaUpdateBean) },
                                    {
                                        // Closing the dialog on a forced update disconnects and
                                        // leaves the screen, so the light cannot be used without
                                        // updating.
                                        if (checkOtaUpdateBean.isUpdateEnforcement) {
                                            disconnectDevice()
                                            finish()
                                        }
                                    }
                                )
                            } else {
                                mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.GONE
                            }
                        } else {
                            mBinding.titleBar.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                            mOtaUpdateHintDialog!!.show(
                                supportFragmentManager,
                                checkOtaUpdateBean,
                                { toOtaActivity(checkOtaUpdateBean) },
                                {
                                    if (checkOtaUpdateBean.isUpdateEnforcement) {
                                        disconnectDevice()
                                        finish()
                                    }
                                }
                            )
                        }
                    }
                } else if (checkOtaUpdateBean.isUpdateNotPopUps) {
                    if (it.isWifiDevice) {
                        if (it.isWifiOnline && it.isWifiConfig) {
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

    private fun toOtaActivity(checkOtaUpdateBean: CheckOtaUpdateBean) {
        val bundle = Bundle()
        bundle.putSerializable("checkOtaUpdateBean", checkOtaUpdateBean)
        // The firmware version goes into the bundle with the OTA result so the update screen can
        // compare them.
        bundle.putSerializable("firmwareVer", mFirmwareVersion)
        RouterUtil.getInstance().routerActivity(this, "app/ota", bundle)
    }

    /**
     * 检查是否有OTA升级
     */
    private fun checkOtaUpdate() {
        // 查询升级
        DeviceSessionManager.getInstance().selectedEqui?.let {
            // Runs only with a selected device. On success the result is stored for reuse and
            // shown through toOtaUpdateSate; a failure is only logged, so the field stays as it
            // was.
            OtaManager.getInstance().queryOtaUpdate(
                mFirmwareVersion,
                object : ResultCallback<CheckOtaUpdateBean> {
                    override fun onSuccess(t: CheckOtaUpdateBean) {
                        mCheckOtaUpdateBean = t
                        mCheckOtaUpdateBean?.let { checkOta ->
                            this@BulbControlActivity.toOtaUpdateSate(checkOta)
                        }
                    }

                    override fun onFailed(e: Exception) {
                        LogUtil.loge(RequestHandler.getNetErrorMessage(this@BulbControlActivity, e))
                    }
                })
        }
    }

}
