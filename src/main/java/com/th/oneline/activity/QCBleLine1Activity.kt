/*
 * Controls one BLE light, or a group of them, from a single screen: the on/off switch, brightness,
 * speed, effect, and an open timer and a close timer. User actions write into the shared
 * Line2Light singleton, send a command through Line2CommandUtil, and then redraw from that
 * singleton. Device replies arrive later as BlueMessage events in onEvent, which redraws the same
 * views from Line2Light again. onCreate must call initView before initListener, because
 * initListener uses the lateinit bottomSheetBehavior that initView assigns. Every exit path (back,
 * the title left button, declining a forced OTA, device deletion) goes through disconnectDevice
 * first.
 */
package com.th.oneline.activity

import org.greenrobot.eventbus.EventBus
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.th.common.protocol.line2.model.Line2Light
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.TimeUtil.DayOfWeek
import com.th.common.utils.firebase.FirebaseUtils
import com.th.oneline.R
import com.th.oneline.command.Line2CommandUtil
import com.th.oneline.databinding.ActivityOneLineP01bBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

/**
 * Registers this activity with the router under this path, so other screens open it by that
 * string.
 */
@RouterAnno(hostAndPath = "oneline/qc_ble_line1_control")
class QCBleLine1Activity : BaseBindingActivity<ActivityOneLineP01bBinding>() {
    // 底部详情面板
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>

    // 是否24小时制
    private var is24TimeFormat = false

    // 时间星期选择对话框
    private val timeWeekSelectDialog = TimeWeekSelectDialog()

    // 第一次进入界面
    private var isFirstEnter = true

    // 检查OTA更新的数据
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null

    // 升级提示对话框
    private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null

    // 固件版本
    var mFirmwareVersion = ""

    // 正在刷新时钟
    private var isRefreshingClock = false

    // 暂停期间待执行的OTA检查
    private var isOtaCheckPending = false

    override fun initViewBinding() = ActivityOneLineP01bBinding.inflate(layoutInflater)

    /**
     * 检查OTA更新
     */
    private fun checkOtaUpdate() {
        // With no selected device, nothing is queried and the new-firmware tip keeps whatever
        // visibility it already had.
        if (DeviceSessionManager.getInstance().selectedEqui == null) return
        OtaManager.getInstance()
            .queryOtaUpdate(mFirmwareVersion, object : ResultCallback<CheckOtaUpdateBean> {
                override fun onSuccess(result: CheckOtaUpdateBean) {
                    // The result is stored even when no update is available, so rightClick always
                    // passes the latest successful answer to the device-info screen.
                    mCheckOtaUpdateBean = result
                    if (result.isUpdateEnable) {
                        mBinding.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                        if (result.isUpdatePopUps || result.isUpdateEnforcement) {
                            // The dialog is created once and reused. The isVisible check keeps a
                            // repeated FIRMWARE_VERSION event from showing it a second time while
                            // it is already open.
                            if (mOtaUpdateHintDialog == null) mOtaUpdateHintDialog =
                                OtaUpdateHintDialog()
                            if (!mOtaUpdateHintDialog!!.isVisible) {
                                // The first lambda opens the "app/ota" screen with this result and
                                // the current firmware version. The second runs on the other
                                // choice and, only when the update is enforced, leaves the screen
                                // through leftClick, which also disconnects.
                                mOtaUpdateHintDialog!!.show(supportFragmentManager, result, {
                                    val bundle = Bundle()
                                    bundle.putSerializable("checkOtaUpdateBean", result)
                                    bundle.putSerializable("firmwareVer", mFirmwareVersion)
                                    RouterUtil.getInstance().routerActivity(
                                        this@QCBleLine1Activity,
                                        "app/ota",
                                        bundle
                                    )
                                }, {
                                    if (result.isUpdateEnforcement) leftClick()
                                })
                            }
                        }
                    } else mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
                }

                // A failed query is only logged; the tip visibility and mCheckOtaUpdateBean stay
                // as they were.
                override fun onFailed(e: Exception) {
                    LogUtil.loge(RequestHandler.getNetErrorMessage(this@QCBleLine1Activity, e))
                }
            })
    }

    /**
     * 断开设备
     */
    private fun disconnectDevice() {
        // Unregistering happens before the finish message is posted, so the post is the last bus
        // action this activity takes.
        unregisterEventBus()
        EventBus.getDefault().post(BlueMessage("EVENT_FINISH_AND_DISCONNECTED"))
        SharedPrefs.setBooleanValue("establishJump", false)
        // For temp item 0, only the selected-device reference is cleared and no BLE call is made
        // here. For any other value, each device in the group is first cancelled if it is still
        // connecting and then disconnected. A null group or a null device list skips this step.
        when (SharedPrefs.getTempItem()) {
            0 -> DeviceSessionManager.getInstance().selectedEqui = null

            else -> {
                DeviceSessionManager.getInstance().group?.let {
                    it.mBlueEqui?.forEach { equi ->
                        if (BleManager.getInstance().isDeviceConnecting(equi)) BleManager.getInstance()
                            .cancelConnect(equi)
                        BleManager.getInstance().disconnect(equi)
                    }
                }
            }
        }
    }

    /**
     * 执行灯光动画
     */
    private fun executeLightAnima() {
        // Animates the brightness and speed controls between 0 and the stored values. Both values
        // are read from Line2Light, not from the seek bars, so the animation always ends on the
        // stored state.
        val bright = Line2Light.getInstance().bright
        val rate = Line2Light.getInstance().speed
        // When the light is on, the values rise from 0 to the stored level; when it is off, they
        // fall from the stored level to 0.
        val brightAnimator = if (Line2Light.getInstance().switchState) ValueAnimator.ofInt(0, bright)
        else ValueAnimator.ofInt(bright, 0)
        brightAnimator.interpolator = AccelerateDecelerateInterpolator()
        brightAnimator.addUpdateListener {
            // For example, bright 80 ends with the shadow alpha at 0.8, the bar at 80 and the
            // label at "80%".
            mBinding.ivLightShadow.alpha = (it.animatedValue as Int) * 0.01f
            mBinding.seekBright.rangeProgress = it.animatedValue as Int
            mBinding.tvBright.text = "${it.animatedValue as Int}%"
        }
        val speedAnimator = if (Line2Light.getInstance().switchState) ValueAnimator.ofInt(0, rate)
        else ValueAnimator.ofInt(rate, 0)
        speedAnimator.addUpdateListener {
            mBinding.seekSpeed.rangeProgress = it.animatedValue as Int
            mBinding.tvSpeed.text = "${it.animatedValue as Int}%"
        }
        val animatorSet = AnimatorSet()
        // The duration set on the AnimatorSet applies to both animators, so both run together for
        // 300 ms.
        animatorSet.duration = 300L
        animatorSet.play(brightAnimator).with(speedAnimator)
        animatorSet.start()
    }

    /**
     * 初始化警报
     */
    private fun initAlarm() {
        // Turning this switch on while the close clock is enabled and both clocks share the same
        // hour and minute shows a dialog and sets the switch back off.
        mBinding.inOpenLight.openlight.setOnCheckedChangeListener { _, _ ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if (mBinding.inOpenLight.openlight.isChecked
                && Line2Light.getInstance().closeClock.enable
                && isDetermineTimingEqual()
            ) {
                // Setting the switch to unchecked here fires this same listener again. That second
                // pass is unchecked, so it stores enable = false and sends the open clock.
                mBinding.inOpenLight.openlight.isChecked = false
                return@setOnCheckedChangeListener
            }
            // Only the enable flag changes here; hour, minute and week stay as last read or
            // chosen.
            Line2Light.getInstance().openClock.enable = mBinding.inOpenLight.openlight.isChecked
            Line2CommandUtil.setAlarm(Line2Light.getInstance().openClock)
        }
        mBinding.closeLight.closeLight.setOnCheckedChangeListener { _, _ ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if (mBinding.closeLight.closeLight.isChecked
                && Line2Light.getInstance().openClock.enable
                && isDetermineTimingEqual()
            ) {
                // As with the open switch, unchecking here re-enters the listener, which then
                // stores and sends the close clock as disabled.
                mBinding.closeLight.closeLight.isChecked = false
                return@setOnCheckedChangeListener
            }
            Line2Light.getInstance().closeClock.enable = mBinding.closeLight.closeLight.isChecked
            Line2CommandUtil.setAlarm(Line2Light.getInstance().closeClock)
        }
        mBinding.inOpenLight.llOpenlight.clickNoRepeat {
            val clock = Line2Light.getInstance().openClock
            // Type 1 marks the open clock and type 2 marks the close clock. The dialog hands the
            // same type back to the callback below, along with the clock's current hour, minute
            // and week.
            timeWeekSelectDialog.show(supportFragmentManager, 1, clock.hour, clock.minute, clock.week)
        }
        mBinding.closeLight.llCloseLight.clickNoRepeat {
            val clock = Line2Light.getInstance().closeClock
            timeWeekSelectDialog.show(supportFragmentManager, 2, clock.hour, clock.minute, clock.week)
        }
        // The callback handles both clocks by type and ignores any other type value.
        timeWeekSelectDialog.callback = setCallback@{ type, hour, minute, week ->
            when (type) {
                1 -> {
                    // The conflict check compares only hour and minute, and only against the other
                    // clock when that clock is enabled; the week is not compared. On a conflict,
                    // the picker is left open so a different time can be chosen.
                    if (Line2Light.getInstance().closeClock.enable
                        && Line2Light.getInstance().closeClock.hour == hour.toByte()
                        && Line2Light.getInstance().closeClock.minute == minute.toByte()
                    ) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) {}
                        return@setCallback
                    }
                    // Choosing a time always enables the clock. It is stored, redrawn and then
                    // sent, so the view and the command both read the same Line2Light values.
                    timeWeekSelectDialog.dismiss()
                    Line2Light.getInstance().openClock.enable = true
                    Line2Light.getInstance().openClock.hour = hour.toByte()
                    Line2Light.getInstance().openClock.minute = minute.toByte()
                    Line2Light.getInstance().openClock.week = week
                    refreshOpenClock(Line2Light.getInstance().openClock)
                    Line2CommandUtil.setAlarm(Line2Light.getInstance().openClock)

                }

                2 -> {
                    // This is the same check as for type 1, run against the open clock.
                    if (Line2Light.getInstance().openClock.enable
                        && Line2Light.getInstance().openClock.hour == hour.toByte()
                        && Line2Light.getInstance().openClock.minute == minute.toByte()
                    ) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) {}
                        return@setCallback
                    }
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

    private fun initListener() {
        // The scan callback is keyed by TAG. It connects only when Bluetooth is on, a device is
        // selected, and the scanned MAC equals the selected device's MAC.
        BlueScanTask.addInsertCallback(TAG) {
            if (BleManager.getInstance().isBlueEnable
                && DeviceSessionManager.getInstance().selectedEqui != null
                && TextUtils.equals(it.mac, DeviceSessionManager.getInstance().selectedEqui.mac)
            ) {
                "onScanning: 发现匹配设备$it"
                DeviceSessionManager.getInstance().connectDevice(it)
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset is 0 when collapsed and 1 when expanded, so the arrow turns from 0°
                // to 180°. For example, halfway open gives 90°.
                mBinding.sheetArrow.rotation = slideOffset * 180f
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
        })
        mBinding.sheetArrow.clickNoRepeat {
            // The arrow only toggles between expanded and collapsed. Clicks during dragging,
            // settling or any other state do nothing.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_COLLAPSED

                BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        mBinding.lightSwitch.setOnClickListener {
            // The switch's new checked state is sent first. refreshState and executeLightAnima
            // then read Line2Light.switchState, not the switch itself, so what they show follows
            // the stored state at this moment.
            Line2CommandUtil.sendLightSwitch(mBinding.lightSwitch.isChecked)
            refreshState()
            executeLightAnima()
        }
        mBinding.ivLight.clickNoRepeat {
            // Effects can only be changed while the light is on. Effect 0 disables the speed bar
            // in refreshState, while effects 1 and 2 enable both bars.
            if (!Line2Light.getInstance().switchState) return@clickNoRepeat
            Line2Light.getInstance().effect = 0
            Line2CommandUtil.sendLightEffect(0)
            refreshState()
        }
        mBinding.ivFlash.clickNoRepeat {
            if (!Line2Light.getInstance().switchState) return@clickNoRepeat
            Line2Light.getInstance().effect = 1
            Line2CommandUtil.sendLightEffect(1)
            refreshState()
        }
        mBinding.ivFade.clickNoRepeat {
            if (!Line2Light.getInstance().switchState) return@clickNoRepeat
            Line2Light.getInstance().effect = 2
            Line2CommandUtil.sendLightEffect(2)
            refreshState()
        }
        mBinding.seekSpeed.setRangeCallback { rangeSeekBar, isFromUser, isFirst ->
            mBinding.tvSpeed.text = "${rangeSeekBar.rangeProgress}%"
            if (isFromUser && isFirst) Line2CommandUtil.sendLightSpeed(rangeSeekBar.rangeProgress)
        }
        mBinding.seekBright.setRangeCallback { rangeSeekBar, isFromUser, isFirst ->
            mBinding.ivLightShadow.alpha = rangeSeekBar.rangeProgress * 0.01f
            mBinding.tvBright.text = "${rangeSeekBar.rangeProgress}%"
            if (isFromUser && isFirst) Line2CommandUtil.sendLightBright(rangeSeekBar.rangeProgress)
        }
        mBinding.llReconnection.clickNoRepeat {
            // With no selected device, the click does nothing. With Bluetooth off, only a dialog
            // is shown. Otherwise, the loading shown here is dismissed later by the
            // reconnectionScu, CONNECTION_FAIL or NOTIFY_FAIL events.
            val device = DeviceSessionManager.getInstance().selectedEqui
            device?.let {
                if (BleManager.getInstance().isBlueEnable) {
                    showConnectLoading()
                    DeviceSessionManager.getInstance()
                        .connectDevice(DeviceSessionManager.getInstance().toBleDevice(it))
                } else {
                    DialogUtils.showKnowDialog(this, getString(com.th.common.R.string.please_open_blue))
                }
            }
        }
    }

    private fun initView() {
        setCenterTitle(R.string.device_control)
        is24TimeFormat = SharedPrefs.is24HourFormat()
        // This must be assigned before initListener runs, because that method adds a callback to
        // this behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.layoutSheet)
        // Only a selected Wi-Fi device gets the Wi-Fi timing text. A BLE device, or no selected
        // device at all, gets the BLE text, because let returns Unit and so skips the elvis branch
        // whenever it runs.
        DeviceSessionManager.getInstance().selectedEqui?.takeIf { it.isWifiDevice }?.let {
            mBinding.timingTip.tipMsgText.text =
                ResourceUtils.getString(com.th.common.R.string.wifi_device_timing_instructions)
        } ?: run {
            mBinding.timingTip.tipMsgText.text =
                ResourceUtils.getString(com.th.common.R.string.ble_device_timing_instructions)
        }
        mBinding.inOpenLight.tvHouron.setBold(3f)
        mBinding.inOpenLight.tvMinon.setBold(3f)
        mBinding.inOpenLight.tvTimeFormatOn.setBold(3f)
        mBinding.closeLight.tvHourOn.setBold(3f)
        mBinding.closeLight.tvMinOn.setBold(3f)
        mBinding.closeLight.tvTimeFormatOff.setBold(3f)
    }

    /**
     * 是否测定时间是  相等
     *
     */
    private fun isDetermineTimingEqual(): Boolean {
        // Compares only hour and minute, never the week, and shows the dialog as a side effect
        // whenever it returns true. Callers check that the other clock is enabled before calling
        // this.
        if ((Line2Light.getInstance().closeClock.hour == Line2Light.getInstance().openClock.hour
                    && (Line2Light.getInstance().closeClock.minute) == Line2Light.getInstance().openClock.minute)
        ) {
            DialogUtils.showKnowDialog(
                CaiApplication.getInstance().currentActivity,
                getString(R.string.open_and_close_time_cannot_same),
                getString(R.string.got_it)
            ) {}
            return true
        }
        return false
    }

    /**
     * 刷新关闭时钟
     *
     * @param closeClock 关闭时钟
     */
    private fun refreshCloseClock(closeClock: Clock) {
        // The 12/24-hour setting is read fresh from SharedPrefs here, while refreshTimeFormat uses
        // is24TimeFormat, which is read in onCreate.
        val hour = closeClock.hour.toIntE()
        val is24Format = SharedPrefs.is24HourFormat()
        // amPmFlag indexes the time_format_am_pm array and also chooses the convertHour branch
        // below through amPmFlag == 0.
        val amPmFlag = TimeUtil.getAmPmFlag(hour, is24Format)
        val amPmFormatArr = resources.getStringArray(R.array.time_format_am_pm)
        // The AM/PM text is written only in 12-hour mode. In 24-hour mode the label keeps its old
        // text, and refreshTimeFormat hides it.
        if (!is24Format) mBinding.closeLight.tvTimeFormatOff.text =
            if (is24Format) "" else amPmFormatArr[amPmFlag]
        // Setting isChecked here is ignored by the switchOff listener from initAlarm, so nothing
        // is stored or sent for the close clock.
        isRefreshingClock = true
        mBinding.closeLight.closeLight.isChecked = closeClock.enable
        isRefreshingClock = false
        // In 24-hour mode, the raw hour is shown. Otherwise, TimeUtil.convertHour converts it
        // first, and toTime formats the result.
        if (is24Format) mBinding.closeLight.tvHourOn.text = hour.toTime()
        else mBinding.closeLight.tvHourOn.text =
            TimeUtil.convertHour(true, hour, amPmFlag == 0).toTime()
        mBinding.closeLight.tvMinOn.text = closeClock.minute.toIntE().toTime()
        // cycle is true when the week byte is 0 or has bit 0x80 set. For example, 0x00 and 0x80
        // give true, while 0x1F gives false.
        val cycle = !(closeClock.week.toIntE() != 0 && (closeClock.week.toIntE() and 0x80) == 0)
        // Each day view's selected state follows whether that day is in the array decoded from the
        // week byte.
        val dayOfWeekArray = TimeUtil.toDayOfWeekArray(closeClock.week)
        with(mBinding.closeLight) {
            closeCheck1.isSelected = dayOfWeekArray.contains(DayOfWeek.MONDAY)
            closeCheck2.isSelected = dayOfWeekArray.contains(DayOfWeek.TUESDAY)
            closeCheck3.isSelected = dayOfWeekArray.contains(DayOfWeek.WEDNESDAY)
            closeCheck4.isSelected = dayOfWeekArray.contains(DayOfWeek.THURSDAY)
            closeCheck5.isSelected = dayOfWeekArray.contains(DayOfWeek.FRIDAY)
            closeCheck6.isSelected = dayOfWeekArray.contains(DayOfWeek.SATURDAY)
            closeCheck7.isSelected = dayOfWeekArray.contains(DayOfWeek.SUNDAY)
            // When cycle is true, the weekday row and repeat row are hidden and the once label is
            // shown; otherwise, the reverse.
            if (cycle) {
                llWeek.visibility = View.GONE
                rlRepeat.visibility = View.GONE
                tvOnce.visibility = View.VISIBLE
            } else {
                llWeek.visibility = View.VISIBLE
                rlRepeat.visibility = View.VISIBLE
                tvOnce.visibility = View.GONE
            }
        }
    }

    private fun refreshConnectedState(isConnect: Boolean) {
        // For temp item 0, the view shows either the disconnect panel or the control sheet,
        // depending on the connection state. Any other value always shows the sheet, whatever
        // isConnect is.
        when (SharedPrefs.getTempItem()) {
            0 -> {
                mBinding.tvState.visibility = View.VISIBLE
                if (isConnect) {
                    mBinding.layoutDisconnect.visibility = View.GONE
                    mBinding.layoutSheet.visibility = View.VISIBLE
                } else {
                    mBinding.layoutDisconnect.visibility = View.VISIBLE
                    mBinding.layoutSheet.visibility = View.GONE
                }
            }

            else -> {
                mBinding.tvState.visibility = View.INVISIBLE
                mBinding.layoutDisconnect.visibility = View.GONE
                mBinding.layoutSheet.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 刷新打开时钟
     *
     * @param openClock 打开时钟
     */
    private fun refreshOpenClock(openClock: Clock) {
        // This mirrors refreshCloseClock for the open clock, using the open clock's views.
        val hour = openClock.hour.toIntE()
        val is24Format = SharedPrefs.is24HourFormat()
        val amPmFlag = TimeUtil.getAmPmFlag(hour, is24Format)
        val amPmFormatArr = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24Format) mBinding.inOpenLight.tvTimeFormatOn.text =
            if (is24Format) "" else amPmFormatArr[amPmFlag]
        // Setting isChecked here is ignored by the switchOn listener from initAlarm, so nothing
        // is stored or sent for the open clock.
        isRefreshingClock = true
        mBinding.inOpenLight.openlight.isChecked = openClock.enable
        isRefreshingClock = false
        if (is24Format) mBinding.inOpenLight.tvHouron.text = hour.toTime()
        else mBinding.inOpenLight.tvHouron.text =
            TimeUtil.convertHour(true, hour, amPmFlag == 0).toTime()
        mBinding.inOpenLight.tvMinon.text = openClock.minute.toIntE().toTime()
        val cycle = !(openClock.week.toIntE() != 0 && (openClock.week.toIntE() and 0x80) == 0)
        val dayOfWeekArray = TimeUtil.toDayOfWeekArray(openClock.week)
        with(mBinding.inOpenLight) {
            check1.isSelected = dayOfWeekArray.contains(DayOfWeek.MONDAY)
            check2.isSelected = dayOfWeekArray.contains(DayOfWeek.TUESDAY)
            check3.isSelected = dayOfWeekArray.contains(DayOfWeek.WEDNESDAY)
            check4.isSelected = dayOfWeekArray.contains(DayOfWeek.THURSDAY)
            check5.isSelected = dayOfWeekArray.contains(DayOfWeek.FRIDAY)
            check6.isSelected = dayOfWeekArray.contains(DayOfWeek.SATURDAY)
            check7.isSelected = dayOfWeekArray.contains(DayOfWeek.SUNDAY)
            if (cycle) {
                llWeek.visibility = View.GONE
                rlRepeat.visibility = View.GONE
                tvOnce.visibility = View.VISIBLE
            } else {
                llWeek.visibility = View.VISIBLE
                rlRepeat.visibility = View.VISIBLE
                tvOnce.visibility = View.GONE
            }
        }
    }

    private fun refreshState() {
        // The switch and the three effect buttons are driven only from Line2Light, so this can be
        // called after any local change or device reply.
        mBinding.lightSwitch.isChecked = Line2Light.getInstance().switchState
        if (Line2Light.getInstance().switchState) {
            // An effect value other than 0, 1 or 2 leaves the bars, labels and buttons as they
            // were.
            when (Line2Light.getInstance().effect) {
                0 -> {
                    mBinding.seekSpeed.isEnabled = false
                    mBinding.seekBright.isEnabled = true
                    mBinding.tvSpeed.alpha = 0.2f
                    mBinding.tvBright.alpha = 1.0f
                    mBinding.ivLight.connectedState = true
                    mBinding.ivFlash.connectedState = false
                    mBinding.ivFade.connectedState = false
                }

                1 -> {
                    mBinding.seekSpeed.isEnabled = true
                    mBinding.seekBright.isEnabled = true
                    mBinding.tvSpeed.alpha = 1.0f
                    mBinding.tvBright.alpha = 1.0f
                    mBinding.ivLight.connectedState = false
                    mBinding.ivFlash.connectedState = true
                    mBinding.ivFade.connectedState = false
                }

                2 -> {
                    mBinding.seekSpeed.isEnabled = true
                    mBinding.seekBright.isEnabled = true
                    mBinding.tvSpeed.alpha = 1.0f
                    mBinding.tvBright.alpha = 1.0f
                    mBinding.ivLight.connectedState = false
                    mBinding.ivFlash.connectedState = false
                    mBinding.ivFade.connectedState = true
                }
            }
        } else {
            // When the light is off, both bars are disabled, both labels are dimmed to 0.2, and no
            // effect is highlighted.
            mBinding.seekSpeed.isEnabled = false
            mBinding.seekBright.isEnabled = false
            mBinding.tvSpeed.alpha = 0.2f
            mBinding.tvBright.alpha = 0.2f
            mBinding.ivLight.connectedState = false
            mBinding.ivFlash.connectedState = false
            mBinding.ivFade.connectedState = false
        }
    }

    /**
     * This only shows or hides the AM/PM labels; their text is set in refreshOpenClock and
     * refreshCloseClock.
     */
    private fun refreshTimeFormat() {
        if (is24TimeFormat) {
            mBinding.inOpenLight.tvTimeFormatOn.visibility = View.GONE
            mBinding.closeLight.tvTimeFormatOff.visibility = View.GONE
        } else {
            mBinding.inOpenLight.tvTimeFormatOn.visibility = View.VISIBLE
            mBinding.closeLight.tvTimeFormatOff.visibility = View.VISIBLE
        }
    }


    override fun leftClick() {
        // The disconnect runs before the base class handles the click.
        disconnectDevice()
        super.leftClick()
    }

    override fun onBackPressed() {
        // The disconnect runs before the base class handles back.
        disconnectDevice()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)

        is24TimeFormat = SharedPrefs.is24HourFormat()
        // This order matters: initView assigns bottomSheetBehavior, initListener uses it, and
        // initAlarm installs the switch listeners and dialog callback. Light, time, alarm and
        // status requests are sent next, and their answers return through onEvent.
        initView()
        initListener()
        initAlarm()
        refreshTimeFormat()
        /***
         * 读取灯光状态
          */
        Line2CommandUtil.readLight()
        /***
         * 同步时间
          */
        Line2CommandUtil.sendSystemTime()

        /**
         * 时钟读取
         */
        Line2CommandUtil.readAlarm()
        /***
         * 获取状态信息
          */
        DeviceSessionManager.getInstance().sendStatusQuery()
    }

    /**
     * Every branch redraws from Line2Light or from the connection state. A null type is treated as
     * an empty string and falls into the empty else branch.
     */
    override fun onEvent(message: BlueMessage) {
        when (message.type ?: "") {
            "LINE2_MSG_EVENT_LIGHT_STATE" -> {
                // The first light-state message always animates, so the controls grow from 0.
                // After that, the animation runs only when the switch differs from the stored
                // on/off state.
                if (isFirstEnter) {
                    executeLightAnima()
                    isFirstEnter = false
                } else {
                    // 当主动查询到、开灯状态改变时，执行灯光动画
                    if (mBinding.lightSwitch.isChecked != Line2Light.getInstance().switchState) {
                        executeLightAnima()
                    }
                }
                // The switch is synced after the comparison above, since that comparison needs the
                // switch's old state.
                mBinding.lightSwitch.isChecked = Line2Light.getInstance().switchState
                if (Line2Light.getInstance().switchState) {
                    mBinding.seekSpeed.rangeProgress = Line2Light.getInstance().speed
                    mBinding.seekBright.rangeProgress = Line2Light.getInstance().bright
                } else {
                    // When the light is off, both bars are set to 0 and both labels are written as
                    // "0%" here, whatever speed and brightness Line2Light holds.
                    mBinding.seekSpeed.rangeProgress = 0
                    mBinding.seekBright.rangeProgress = 0
                    mBinding.tvBright.text = "0%"
                    mBinding.tvSpeed.text = "0%"
                }
                refreshState()
            }

            "reconnection" -> {
                // This shows the disconnected layout; for temp items other than 0,
                // refreshConnectedState keeps the sheet visible anyway.
                refreshConnectedState(false)
            }

            "reconnectionScu" -> {
                dismissConnectLoading()
                // After reconnecting, light, alarm and time are requested again, just as in
                // onCreate. The status query is skipped while isPaused is true.
                refreshConnectedState(true)
                Line2CommandUtil.readLight()
                Line2CommandUtil.readAlarm()
                Line2CommandUtil.sendSystemTime()
                // 状态信息
                if (!isPaused) DeviceSessionManager.getInstance().sendStatusQuery()
            }

            "CONNECTION_FAIL", "NOTIFY_FAIL" -> {
                // The toast is shown only for temp item 0. Loading is dismissed in every case.
                if (SharedPrefs.getTempItem() == 0) {
                    ToastUtils.show(com.th.common.R.string.connect_fail_tip)
                }
                dismissConnectLoading()
            }

            "DELETE_DEVICE" -> {
                // This uses disconnectDevice and finish directly, so the leftClick and
                // onBackPressed overrides are not involved.
                disconnectDevice()
                finish()
            }

            "FIRMWARE_VERSION" -> {
                // The version is kept for the OTA query, the OTA screen bundle and rightClick.
                // While paused, the query waits for onResume through isOtaCheckPending.
                mFirmwareVersion = message.value.toString()
                if (!isPaused) checkOtaUpdate() else isOtaCheckPending = true
            }

            "MSG_CHECK_OTA_UPDATE", "MSG_OTA_COMPLETE" -> {
                // This hides the tip without a new query and asks for status again.
                mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
                // 状态信息
                DeviceSessionManager.getInstance().sendStatusQuery()
            }

            "MSG_EVENT_READ_CLOCK" -> {
                // Both clocks are redrawn from Line2Light after an alarm read.
                refreshOpenClock(Line2Light.getInstance().openClock)
                refreshCloseClock(Line2Light.getInstance().closeClock)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the query runs, so each deferred check runs once.
        if (isOtaCheckPending) {
            isOtaCheckPending = false
            checkOtaUpdate()
        }
        // Temp item 2 shows the group name; every other value shows the selected device's name.
        when (SharedPrefs.getTempItem()) {
            2 -> {
                mBinding.tvName.text = DeviceSessionManager.getInstance().group.name
            }

            else -> {
                mBinding.tvName.text = DeviceSessionManager.getInstance().selectedEqui.name
            }
        }
    }

    override fun rightClick() {
        super.rightClick()
        val bundle = Bundle()
        // Temp item 2 sends an empty MAC and the group name and id. Every other value sends the
        // device MAC, name, firmware version and the last OTA result, which stays null until a
        // query succeeds.
        when (SharedPrefs.getTempItem()) {
            2 -> {
                bundle.putString("equipMac", "")
                bundle.putString("equipName", DeviceSessionManager.getInstance().group.name)
                bundle.putLong("id", DeviceSessionManager.getInstance().group.id)
            }

            else -> {
                bundle.putString("equipMac", DeviceSessionManager.getInstance().selectedEqui.mac)
                bundle.putString("equipName", DeviceSessionManager.getInstance().selectedEqui.name)
                bundle.putString("firmwareVer", mFirmwareVersion)
                bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
            }
        }
        RouterUtil.getInstance().routerActivity(this, "oneline/p01b_deviceInfo", bundle)
    }

    override fun showTitleRightView(): Boolean = true

    override fun rightImgResId(): Int = R.drawable.one_line_edit

    override fun isStatusDarkMode(): Boolean = false
}
