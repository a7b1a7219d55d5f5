/*
 * Runs the control screen for a light device, or for a group of them, over Bluetooth. On creation
 * and after a reconnect it sends read commands through P01BCommandUtil. When bus events arrive in
 * onEvent, it redraws the switch, effect, brightness, speed and the two timed clocks from the
 * shared P01BLight model. User actions go the other way: they update P01BLight and send a command.
 * A stored group type decides how a disconnect is shown and what leaving does to the BLE links,
 * and a firmware version event starts the OTA check.
 */
package com.th.oneline.activity

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.widget.NestedScrollView
import com.clj.fastble.BleManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.Clock
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.dialog.TimeWeekSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.setBold
import com.th.common.ext.toIntE
import com.th.common.ext.toTime
import com.th.common.http.model.RequestHandler
import com.th.common.protocol.p01b.model.P01BLight
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.oneline.R
import com.th.oneline.command.P01BCommandUtil
import com.th.oneline.databinding.ActivityOneLineP01bBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "oneline/p01b_control")
class OneLineP01BActivity : BaseBindingActivity<ActivityOneLineP01bBinding>() {

    /**
     * Assigned in initView, so initView must run before initListener, which adds the slide
     * callback to it.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>
    /**
     * Read from SharedPrefs in onCreate and again in initView; only refreshTimeFormat uses it,
     * while the clock refreshes read the preference again each time.
     */
    private var is24TimeFormat: Boolean = false
    /**
     * Last successful OTA query result; it stays null until a query succeeds and is passed as-is
     * to the device info screen in rightClick.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null
    /**
     * Created on first need and then reused, so the isVisible check can keep a second copy from
     * being shown.
     */
    private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null
    /**
     * One dialog serves both clocks; the type passed to show (1 open, 2 close) comes back in its
     * callback to say which clock to change.
     */
    private val timeWeekSelectDialog = TimeWeekSelectDialog()
    /**
     * Makes the first light state event always animate, even when the switch widget already
     * matches the model.
     */
    private var isFirstEnter: Boolean = true
    /**
     * Empty until a FIRMWARE_VERSION event arrives; used as the current version in the OTA query
     * and in both outgoing bundles.
     */
    var mFirmwareVersion = ""
    /**
     * Set only while refreshOpenClock or refreshCloseClock assign a switch, so the checked
     * listeners in initAlarm can tell a redraw from a user toggle.
     */
    private var isRefreshingClock = false

    override fun initViewBinding(): ActivityOneLineP01bBinding =
        ActivityOneLineP01bBinding.inflate(layoutInflater)

    /**
     * Does nothing while no equipment is selected; otherwise it asks OtaManager about
     * mFirmwareVersion and reacts to the result asynchronously.
     */
    private fun checkOtaUpdate() {
        if (DeviceSessionManager.getInstance().selectedEqui != null) {
            OtaManager.getInstance().queryOtaUpdate(
                mFirmwareVersion,
                object : ResultCallback<CheckOtaUpdateBean> {
                    override fun onSuccess(bean: CheckOtaUpdateBean) {
                        // Kept even when no update is offered, so rightClick always passes the
                        // latest answer.
                        mCheckOtaUpdateBean = bean
                        if (bean.isUpdateEnable) {
                            mBinding.ivNewFirmwareVersionTip.visibility = VISIBLE
                            // The dialog appears only for pop-up or forced updates; a plain
                            // available update just shows the tip icon.
                            if (bean.isUpdatePopUps || bean.isUpdateEnforcement) {
                                if (mOtaUpdateHintDialog == null) mOtaUpdateHintDialog =
                                    OtaUpdateHintDialog()
                                if (!mOtaUpdateHintDialog!!.isVisible) {
                                    mOtaUpdateHintDialog!!.show(supportFragmentManager,
                                        bean,
                                        {
                                            // The confirm action opens the OTA screen with the
                                            // same bean and firmware version that this query used.
                                            val bundle = Bundle()
                                            bundle.putSerializable("checkOtaUpdateBean", bean)
                                            bundle.putSerializable(
                                                "firmwareVer",
                                                mFirmwareVersion
                                            )
                                            RouterUtil.getInstance()
                                                .routerActivity(this@OneLineP01BActivity,
                                                    "app/ota",
                                                    bundle)
                                        },
                                        {
                                            // Dismissing a forced update leaves the screen through
                                            // leftClick, which disconnects first; dismissing an
                                            // optional one just closes the dialog.
                                            if (bean.isUpdateEnforcement) {
                                                leftClick()
                                            }
                                        })
                                }
                            }
                        } else {
                            mBinding.ivNewFirmwareVersionTip.visibility = GONE
                        }
                    }

                    override fun onFailed(e: java.lang.Exception) {
                        // A failed query only logs; the tip icon and the stored bean keep their
                        // previous state.
                        LogUtil.loge(RequestHandler.getNetErrorMessage(this@OneLineP01BActivity, e))
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // Must be read before refreshTimeFormat below, which hides or shows the AM/PM labels from
        // it.
        is24TimeFormat = SharedPrefs.is24HourFormat()
        // initView comes first because it assigns bottomSheetBehavior, which initListener uses;
        // initAlarm installs the clock listeners before any clock data is read.
        initView()
        initListener()
        initAlarm()
        refreshTimeFormat()
        // These four requests run after all listeners are in place; onEvent then redraws the
        // controls from P01BLight when the matching events arrive.
        P01BCommandUtil.readLightEffect()
        P01BCommandUtil.readLightValue()
        P01BCommandUtil.sendSystemTime()
        P01BCommandUtil.readAlarm()
        DeviceSessionManager.getInstance().sendStatusQuery()

        val tempGroupType = SharedPrefs.getTempItem()
        // For group type 0, an offline device shows the reconnect layout right away instead of the
        // controls.
        if (tempGroupType != null && tempGroupType == 0 && !DeviceSessionManager.getInstance()
                .isConnectedOnline()
        ) {
            refreshConnectedState(false)
        }
    }

    /**
     * Shared by back, the title's left button and device deletion, so each way out tears down the
     * session in the same way.
     */
    private fun disconnectDevice() {
        unregisterEventBus()
        org.greenrobot.eventbus.EventBus.getDefault().post(BlueMessage("EVENT_FINISH_AND_DISCONNECTED"))
        SharedPrefs.setBooleanValue("establishJump", false)
        val tempGroupType = SharedPrefs.getTempItem()
        // A null or non-zero group type disconnects every BLE device of the current group,
        // cancelling connects still in progress first; type 0 only clears the selected equipment.
        if (tempGroupType == null || tempGroupType != 0) {
            val group = DeviceSessionManager.getInstance().group
            group?.mBlueEqui?.forEach {
                if (BleManager.getInstance().isDeviceConnecting(it)) {
                    BleManager.getInstance().cancelConnect(it)
                }
                BleManager.getInstance().disconnect(it)
            }
        } else {
            DeviceSessionManager.getInstance().setSelectedEqui(null)
        }

    }

    /**
     * Disconnects before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }

    override fun onEvent(message: BlueMessage) {
        when (message.type) {
            "FIRMWARE_VERSION" -> {
                // Stored first because checkOtaUpdate and rightClick both read this field.
                mFirmwareVersion = message.value.toString()
                // No query while paused; the version stays stored for rightClick.
                if (!isPaused) {
                    checkOtaUpdate()
                }
            }
            "P01B_MSG_EVENT_LIGHT_STATE" -> {
                // Later events animate only when the model's switch differs from the widget, so a
                // repeated state report does not replay the animation; the compare must come
                // before the assignment on the next lines.
                if (isFirstEnter) {
                    executeLightAnima()
                    isFirstEnter = false
                } else {
                    if (mBinding.lightSwitch.isChecked != P01BLight.getInstance().switchState) {
                        executeLightAnima()
                    }
                }
                mBinding.lightSwitch.isChecked = P01BLight.getInstance().switchState
                // When off, both sliders and labels are zeroed instead of showing the stored speed
                // and brightness.
                if (P01BLight.getInstance().switchState) {
                    mBinding.seekSpeed.rangeProgress = P01BLight.getInstance().speed
                    mBinding.seekBright.rangeProgress = P01BLight.getInstance().bright
                } else {
                    mBinding.seekSpeed.rangeProgress = 0
                    mBinding.seekBright.rangeProgress = 0
                    mBinding.tvBright.text = "0" + "%"
                    mBinding.tvSpeed.text = "0" + "%"
                }
                refreshState()
            }
            "P01B_MSG_EVENT_LIGHT_EFFECT" -> {
                refreshState()
            }
            "MSG_CHECK_OTA_UPDATE", "MSG_OTA_COMPLETE" -> {
                // After an OTA check or completion the tip is hidden, and a new status query
                // follows.
                mBinding.ivNewFirmwareVersionTip.visibility = GONE
                DeviceSessionManager.getInstance().sendStatusQuery()
            }
            "MSG_EVENT_READ_CLOCK" -> {
                refreshOpenClock(P01BLight.getInstance().openClock)
                refreshCloseClock(P01BLight.getInstance().closeClock)
            }
            "CONNECTION_FAIL", "NOTIFY_FAIL" -> {
                val tempGroupType = SharedPrefs.getTempItem()
                // The toast appears only for group type 0; the connect loading dialog is dismissed
                // for every type.
                if (tempGroupType != null && tempGroupType == 0) {
                    ToastUtils.show(com.th.common.R.string.connect_fail_tip)
                }
                dismissConnectLoading()
            }
            "reconnection" -> {
                refreshConnectedState(false)
            }
            "reconnectionScu" -> {
                // A successful reconnect repeats the same reads as onCreate, so every control is
                // refreshed from the device.
                dismissConnectLoading()
                refreshConnectedState(true)
                P01BCommandUtil.readLightEffect()
                P01BCommandUtil.readLightValue()
                P01BCommandUtil.sendSystemTime()
                P01BCommandUtil.readAlarm()
                if (!isPaused) {
                    DeviceSessionManager.getInstance().sendStatusQuery()
                }
            }
            "DELETE_DEVICE" -> {
                // Disconnects before finishing so the BLE links are handled the same way as on
                // back.
                disconnectDevice()
                finish()
            }
        }
    }

    private fun initView() {
        setCenterTitle(R.string.device_control)
        is24TimeFormat = SharedPrefs.is24HourFormat()
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.layoutSheet)
        // The comparison with true sends a null selected equipment to the BLE instructions text.
        if (DeviceSessionManager.getInstance().selectedEqui?.isWifiDevice == true) {
            mBinding.timingTip.tipMsgText.text =
                ResourceUtils.getStringById(com.th.common.R.string.wifi_device_timing_instructions)
        } else {
            mBinding.timingTip.tipMsgText.text =
                ResourceUtils.getStringById(com.th.common.R.string.ble_device_timing_instructions)
        }
        //加粗显示时间
        mBinding.inOpenLight.tvHouron.setBold(3f)
        mBinding.inOpenLight.tvMinon.setBold(3f)
        mBinding.inOpenLight.tvTimeFormatOn.setBold(3f)
        mBinding.closeLight.tvHourOn.setBold(3f)
        mBinding.closeLight.tvMinOn.setBold(3f)
        mBinding.closeLight.tvTimeFormatOff.setBold(3f)
    }

    private fun initListener() {
        // Registered under TAG; when a scanned device's mac matches the selected equipment and
        // Bluetooth is on, it connects to that device.
        BlueScanTask.addInsertCallback(TAG) {
            if ((BleManager.getInstance().isBlueEnable) //开启蓝牙
                && DeviceSessionManager.getInstance().selectedEqui != null //选中设备不为空
                && (TextUtils.equals(it.mac, DeviceSessionManager.getInstance().selectedEqui?.mac)) // 比较mac地址
            ) {
                DeviceSessionManager.getInstance().connectDevice(it)
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // The arrow turns in step with the sheet: offset 0 gives 0 degrees, 0.5 gives 90, and
            // 1 (fully expanded) gives 180.
            override fun onSlide(bottomSheet: View, offset: Float) {
                val value = offset * 180.0f
                mBinding.sheetArrow.rotation = value
            }
        })

        mBinding.sheetArrow.clickNoRepeat {
            // Toggles only between expanded and collapsed; a tap while dragging, settling or
            // hidden does nothing.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        //灯光开关被点击的时候 改变当前灯光状态
        mBinding.lightSwitch.setOnClickListener {
            // Sends the widget's checked state, then restyles and animates from P01BLight values.
            P01BCommandUtil.sendLightSwitch(mBinding.lightSwitch.isChecked)
            refreshState()
            executeLightAnima()
        }
        //恒定模式被点击的时候
        mBinding.ivLight.clickNoRepeat {
            // Effects can be picked only while the light is on; the model is updated before the
            // command so refreshState shows the new choice right away.
            if (P01BLight.getInstance().switchState) {
                // Effect 0 is the one that refreshState handles by disabling the speed slider and
                // dimming its label.
                P01BLight.getInstance().effect = 0.toByte().toIntE()
                P01BCommandUtil.sendLightEffect(0.toByte())
                refreshState()
            }
        }
        //跳变模式被点击的时候
        mBinding.ivFlash.clickNoRepeat {
            if (P01BLight.getInstance().switchState) {
                // Effect 1 enables both sliders in refreshState.
                P01BLight.getInstance().effect = 1.toByte().toIntE()
                P01BCommandUtil.sendLightEffect(1.toByte())
                refreshState()
            }
        }
        //渐变模式被点击的时候
        mBinding.ivFade.clickNoRepeat {
            if (P01BLight.getInstance().switchState) {
                // Effect 2 is styled like effect 1, with the fade icon marked instead.
                P01BLight.getInstance().effect = 2.toByte().toIntE()
                P01BCommandUtil.sendLightEffect(2.toByte())
                refreshState()
            }
        }
        //灯光速度改变的时候
        mBinding.seekSpeed.rangeCallback = { seek, fromUser, isFinish ->
            mBinding.tvSpeed.text = seek.rangeProgress.toString() + "%"
            if (fromUser && isFinish) {
                P01BCommandUtil.sendLightSpeed(seek.rangeProgress)
            }
        }
        //灯光亮度被改变的时候
        mBinding.seekBright.rangeCallback = { seek, fromUser, isFinish ->
            mBinding.ivLightShadow.alpha = seek.rangeProgress * 0.01f
            mBinding.tvBright.text = "${seek.rangeProgress}%"
            if (fromUser && isFinish) {
                P01BCommandUtil.sendLightBright(seek.rangeProgress)
            }
        }

        // With no selected equipment the tap does nothing; with Bluetooth off it shows a hint
        // instead of connecting.
        mBinding.llReconnection.clickNoRepeat {
            val dev = DeviceSessionManager.getInstance().selectedEqui
            if (dev != null) {
                if (BleManager.getInstance().isBlueEnable) {
                    showConnectLoading()
                    DeviceSessionManager.getInstance()
                        .connectDevice(DeviceSessionManager.getInstance().toBleDevice(dev))
                } else {
                    DialogUtils.showKnowDialog(
                        this,
                        getString(com.th.common.R.string.please_open_blue)
                    )
                }
            }
        }
    }

    /**
     * On, both values count up from 0; off, they count down to 0. Example: brightness 80 turning
     * on moves the glow alpha from 0 to 0.8 and the label from 0% to 80% over 300 ms, while speed
     * runs in parallel.
     */
    private fun executeLightAnima() {
        val bright = P01BLight.getInstance().bright
        val speed = P01BLight.getInstance().speed
        val aLightBright =
            if (P01BLight.getInstance().switchState) ValueAnimator.ofInt(0, bright) else ValueAnimator.ofInt(
                bright,
                0)
        aLightBright.interpolator = AccelerateDecelerateInterpolator()
        aLightBright.addUpdateListener {
            mBinding.ivLightShadow.alpha = (it.animatedValue as Int) * 0.01f
            mBinding.seekBright.rangeProgress = it.animatedValue as Int
            mBinding.tvBright.text = "${it.animatedValue as Int}%"
        }
        val aLightSpeed =
            if (P01BLight.getInstance().switchState) ValueAnimator.ofInt(0, speed) else ValueAnimator.ofInt(
                speed,
                0)

        aLightSpeed.addUpdateListener {
            mBinding.seekSpeed.rangeProgress = it.animatedValue as Int
            mBinding.tvSpeed.text = (it.animatedValue as Int).toString() + "%"
        }
        val aAnimatorSet = AnimatorSet()
        aAnimatorSet.duration = 300
        // with() starts both animators together, and the set's 300 ms duration applies to both.
        aAnimatorSet.play(aLightBright).with(aLightSpeed)
        aAnimatorSet.start()
    }

    private fun initAlarm() {
        // Turning this clock on is refused when the close clock is enabled at the same hour and
        // minute; resetting the switch to off re-enters this listener, which then stores enable =
        // false and sends it.
        mBinding.inOpenLight.openlight.setOnCheckedChangeListener { _, _ ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if (mBinding.inOpenLight.openlight.isChecked && P01BLight.getInstance().closeClock.enable && isDetermineTimingEqual()) {
                mBinding.inOpenLight.openlight.isChecked = false
                return@setOnCheckedChangeListener
            }

            // The model is updated before setAlarm so that the sent clock carries the new enable
            // flag.
            P01BLight.getInstance().openClock.enable = mBinding.inOpenLight.openlight.isChecked
            P01BCommandUtil.setAlarm(P01BLight.getInstance().openClock)
        }
        mBinding.closeLight.closeLight.setOnCheckedChangeListener { _, _ ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            // Mirror of the open clock rule, checked against the enabled open clock.
            if (mBinding.closeLight.closeLight.isChecked && P01BLight.getInstance().openClock.enable && isDetermineTimingEqual()) {
                mBinding.closeLight.closeLight.isChecked = false
                return@setOnCheckedChangeListener
            }

            P01BLight.getInstance().closeClock.enable = mBinding.closeLight.closeLight.isChecked
            P01BCommandUtil.setAlarm(P01BLight.getInstance().closeClock)
        }

        mBinding.inOpenLight.llOpenlight.clickNoRepeat {
            val openClock = P01BLight.getInstance().openClock
            // The dialog opens on the clock's stored hour, minute and week.
            timeWeekSelectDialog.show(supportFragmentManager,
                1,
                openClock.hour,
                openClock.minute,
                openClock.week)
        }

        mBinding.closeLight.llCloseLight.clickNoRepeat {
            val closeClock = P01BLight.getInstance().closeClock
            timeWeekSelectDialog.show(supportFragmentManager,
                2,
                closeClock.hour,
                closeClock.minute,
                closeClock.week)
        }

        timeWeekSelectDialog.callback = setCallback@{ type, hour, minute, week ->
            when (type) {
                1 -> {
                    val closeClock = P01BLight.getInstance().closeClock
                    // Picking the same hour and minute as the enabled other clock shows a notice
                    // and leaves the time dialog open. Example: with close enabled at 07:30,
                    // choosing 07:30 here is refused, while 07:31 is stored.
                    if (closeClock.enable && closeClock.hour == hour.toByte() && closeClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(CaiApplication.getInstance()
                            .currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it),
                            { })
                    } else {
                        // Saving a time always enables the clock, redraws it, then sends it, even
                        // if it was off before.
                        timeWeekSelectDialog.dismiss()
                        P01BLight.getInstance().openClock.enable = true
                        P01BLight.getInstance().openClock.hour = hour.toByte()
                        P01BLight.getInstance().openClock.minute = minute.toByte()
                        P01BLight.getInstance().openClock.week = week
                        refreshOpenClock(P01BLight.getInstance().openClock)
                        P01BCommandUtil.setAlarm(P01BLight.getInstance().openClock)
                    }
                }
                2 -> {
                    val openClock = P01BLight.getInstance().openClock
                    // Same rule for the close clock, checked against the enabled open clock.
                    if (openClock.enable && openClock.hour == hour.toByte() && openClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(CaiApplication.getInstance()
                            .currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it),
                            { })
                    } else {
                        timeWeekSelectDialog.dismiss()
                        P01BLight.getInstance().closeClock.enable = true
                        P01BLight.getInstance().closeClock.hour = hour.toByte()
                        P01BLight.getInstance().closeClock.minute = minute.toByte()
                        P01BLight.getInstance().closeClock.week = week
                        refreshCloseClock(P01BLight.getInstance().closeClock)
                        P01BCommandUtil.setAlarm(P01BLight.getInstance().closeClock)
                    }
                }
            }
        }
    }

    /**
     * Compares hour and minute only, not week, and shows the notice itself as a side effect when
     * they match; callers check whether the other clock is enabled.
     */
    private fun isDetermineTimingEqual(): Boolean {
        val closeClock = P01BLight.getInstance().closeClock
        val openClock = P01BLight.getInstance().openClock
        if (closeClock.hour == openClock.hour && closeClock.minute == openClock.minute) {
            DialogUtils.showKnowDialog(CaiApplication.getInstance().currentActivity,
                getString(R.string.open_and_close_time_cannot_same),
                getString(R.string.got_it),
                { })
            return true
        }
        return false
    }

    private fun refreshConnectedState(isConnected: Boolean) {
        val tempGroupType = SharedPrefs.getTempItem()
        // Any group type other than 0 always shows the controls and hides the state text, whatever
        // isConnected is.
        if (tempGroupType == null || tempGroupType != 0) {
            mBinding.tvState.visibility = INVISIBLE
            mBinding.layoutDisconnect.visibility = GONE
            mBinding.layoutSheet.visibility = VISIBLE
        } else {
            mBinding.tvState.visibility = VISIBLE
            if (isConnected) {
                mBinding.layoutDisconnect.visibility = GONE
                mBinding.layoutSheet.visibility = VISIBLE
            } else {
                mBinding.layoutDisconnect.visibility = VISIBLE
                mBinding.layoutSheet.visibility = GONE
            }

        }
    }

    private fun refreshOpenClock(openClock: Clock) {
        // The hour becomes an int, and getAmPmFlag then gives both the index into the AM/PM string
        // array and the flag used to convert to 12-hour form.
        val hour = openClock.hour.toIntE()
        val time24Mode = SharedPrefs.is24HourFormat()
        val timeMode = TimeUtil.getAmPmFlag(hour, time24Mode)

        val amArray = resources.getStringArray(R.array.time_format_am_pm)
        if (!time24Mode) {
            mBinding.inOpenLight.tvTimeFormatOn.text = if (time24Mode) "" else amArray[timeMode]
        }
        // The listener set in initAlarm ignores the change made here, so a refresh stores and
        // sends nothing for this clock.
        isRefreshingClock = true
        mBinding.inOpenLight.openlight.isChecked = openClock.enable
        isRefreshingClock = false
        if (time24Mode) {
            mBinding.inOpenLight.tvHouron.text = hour.toTime()
        } else {
            mBinding.inOpenLight.tvHouron.text =
                TimeUtil.convertHour(true, hour, timeMode == 0).toTime()
        }
        mBinding.inOpenLight.tvMinon.text = openClock.minute.toIntE().toTime()
        val week = openClock.week.toIntE()
        // A week value of 0, or any value with bit 0x80 set, is shown as once; for example 0x05
        // shows the repeat row, while 0x85 and 0 show the once text.
        val isOnce = !(week != 0 && (week and 0x80) == 0)
        // Each of the seven day marks is selected when the decoded day list contains that day.
        val toDayOfWeekArray = TimeUtil.toDayOfWeekArray(openClock.week)
        mBinding.inOpenLight.check1.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.inOpenLight.check2.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.inOpenLight.check3.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.inOpenLight.check4.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.inOpenLight.check5.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.inOpenLight.check6.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.inOpenLight.check7.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.SUNDAY)

        if (isOnce) {
            mBinding.inOpenLight.rlRepeat.visibility = GONE
            mBinding.inOpenLight.llWeek.visibility = GONE
            mBinding.inOpenLight.tvOnce.visibility = VISIBLE
        } else {
            mBinding.inOpenLight.rlRepeat.visibility = VISIBLE
            mBinding.inOpenLight.llWeek.visibility = VISIBLE
            mBinding.inOpenLight.tvOnce.visibility = GONE
        }
    }

    private fun refreshCloseClock(closeClock: Clock) {
        // Same steps as refreshOpenClock, applied to the close clock's views.
        val hour = closeClock.hour.toIntE()
        val time24Mode = SharedPrefs.is24HourFormat()
        val timeMode = TimeUtil.getAmPmFlag(hour, time24Mode)
        val amArray = resources.getStringArray(R.array.time_format_am_pm)
        if (!time24Mode) {
            mBinding.closeLight.tvTimeFormatOff.text = if (time24Mode) "" else amArray[timeMode]
        }
        // Like the open clock, the switchOff listener ignores this assignment.
        isRefreshingClock = true
        mBinding.closeLight.closeLight.isChecked = closeClock.enable
        isRefreshingClock = false
        if (time24Mode) {
            mBinding.closeLight.tvHourOn.text = hour.toTime()
        } else {
            mBinding.closeLight.tvHourOn.text =
                TimeUtil.convertHour(true, hour, timeMode == 0).toTime()
        }

        mBinding.closeLight.tvMinOn.text = closeClock.minute.toIntE().toTime()
        val week = closeClock.week.toIntE()
        // The same once rule: week 0 or bit 0x80 set hides the repeat row and the day marks.
        val isOnce = !(week != 0 && (week and 0x80) == 0)
        val toDayOfWeekArray = TimeUtil.toDayOfWeekArray(closeClock.week)
        mBinding.closeLight.closeCheck1.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.closeLight.closeCheck2.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.closeLight.closeCheck3.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.closeLight.closeCheck4.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.closeLight.closeCheck5.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.closeLight.closeCheck6.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.closeLight.closeCheck7.isSelected = toDayOfWeekArray.contains(TimeUtil.DayOfWeek.SUNDAY)
        if (isOnce) {
            mBinding.closeLight.rlRepeat.visibility = GONE
            mBinding.closeLight.llWeek.visibility = GONE
            mBinding.closeLight.tvOnce.visibility = VISIBLE
        } else {
            mBinding.closeLight.rlRepeat.visibility = VISIBLE
            mBinding.closeLight.llWeek.visibility = VISIBLE
            mBinding.closeLight.tvOnce.visibility = GONE
        }
    }

    /**
     * Uses the value cached in onCreate, so it does not follow a format change made while this
     * screen is open.
     */
    private fun refreshTimeFormat() {
        if (is24TimeFormat) {
            mBinding.inOpenLight.tvTimeFormatOn.visibility = GONE
            mBinding.closeLight.tvTimeFormatOff.visibility = GONE
        } else {
            mBinding.inOpenLight.tvTimeFormatOn.visibility = VISIBLE
            mBinding.closeLight.tvTimeFormatOff.visibility = VISIBLE
        }
    }

    private fun refreshState() {
        // Called after each effect or state change; the switch always follows the model.
        mBinding.lightSwitch.isChecked = P01BLight.getInstance().switchState
        if (P01BLight.getInstance().switchState) {
            val effect = P01BLight.getInstance().effect
            // An effect other than 0, 1 or 2 leaves the sliders and icons as they were.
            when (effect) {
                0.toByte().toIntE() -> {
                    mBinding.seekSpeed.setEnabled(false)
                    mBinding.seekBright.setEnabled(true)
                    mBinding.tvSpeed.setAlpha(0.2f)
                    mBinding.tvBright.setAlpha(1f)
                    mBinding.ivLight.connectedState = true
                    mBinding.ivFlash.connectedState = false
                    mBinding.ivFade.connectedState = false
                }
                1.toByte().toIntE() -> {
                    mBinding.seekSpeed.setEnabled(true)
                    mBinding.seekBright.setEnabled(true)
                    mBinding.tvSpeed.setAlpha(1f)
                    mBinding.tvBright.setAlpha(1f)
                    mBinding.ivLight.connectedState = false
                    mBinding.ivFlash.connectedState = true
                    mBinding.ivFade.connectedState = false
                }
                2.toByte().toIntE() -> {
                    mBinding.seekSpeed.setEnabled(true)
                    mBinding.seekBright.setEnabled(true)
                    mBinding.tvSpeed.setAlpha(1f)
                    mBinding.tvBright.setAlpha(1f)
                    mBinding.ivLight.connectedState = false
                    mBinding.ivFlash.connectedState = false
                    mBinding.ivFade.connectedState = true
                }
            }
        } else {
            // Off disables both sliders, dims both labels to 0.2 and unmarks all three effect
            // icons.
            mBinding.seekSpeed.setEnabled(false)
            mBinding.seekBright.setEnabled(false)
            mBinding.tvSpeed.setAlpha(0.2f)
            mBinding.tvBright.setAlpha(0.2f)

            mBinding.ivLight.connectedState = false
            mBinding.ivFlash.connectedState = false
            mBinding.ivFade.connectedState = false
        }
    }

    override fun isStatusDarkMode(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Group type 2 shows the group's name, and every other value shows the selected
        // equipment's name; this runs on each resume, so a rename made on the info screen appears
        // on return.
        val tempGroupType = SharedPrefs.getTempItem()
        if (tempGroupType == null || tempGroupType != 2) {
            mBinding.tvName.text = DeviceSessionManager.getInstance().selectedEqui.name
        } else {
            mBinding.tvName.text = DeviceSessionManager.getInstance().group.name
        }
    }

    override fun showTitleRightView(): Boolean = true

    override fun rightImgResId(): Int = R.drawable.one_line_edit

    override fun rightClick() {
        super.rightClick()
        val instance = RouterUtil.getInstance()
        val bundle = Bundle()
        val tempGroupType = SharedPrefs.getTempItem()
        // Group type 2 sends an empty mac, the group name and the group id; other values send the
        // equipment's mac and name, the firmware version and the last OTA result, which may be
        // null.
        if (tempGroupType == null || tempGroupType != 2) {
            bundle.putString("equipMac", DeviceSessionManager.getInstance().selectedEqui.mac)
            bundle.putString("equipName", DeviceSessionManager.getInstance().selectedEqui.name)
            bundle.putString("firmwareVer", mFirmwareVersion)
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
        } else {
            bundle.putString("equipMac", "")
            bundle.putString("equipName", DeviceSessionManager.getInstance().group.name)
            bundle.putLong("id", DeviceSessionManager.getInstance().group.id)
        }
        instance.routerActivity(this, "oneline/p01b_deviceInfo", bundle)
    }

}
