/*
 * Drives the control screen for one P02B light or for a group of same-model lights. onCreate reads
 * the device type and the time format, then sets up the connection indicators, views, alarm
 * controls and listeners, and asks the device for its light state and alarms. Replies arrive as
 * BlueMessage events, and the switch, brightness and both clocks are repainted from the shared
 * P02BLight instance. User actions write that same instance and then send a command built from it.
 * Connection events keep the Bluetooth and Wi-Fi indicators, the disconnect panel and the OTA
 * badge current. Back, the title's left button and the delete event each call disconnectDevice
 * before leaving.
 */
package com.th.oneline.activity

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.widget.NestedScrollView

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.bean.CheckWifiDeviceBean
import com.th.common.bean.Clock
import com.th.common.bean.EquipeGroupBean
import com.th.common.bean.EventBusMessage
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.dialog.TimeWeekSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.common.ext.toTime
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.ProtocolManager
import com.th.common.protocol.p02b.model.P02BLight
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.service.ConnectionService
import com.th.common.storage.DBManager
import com.th.common.utils.SharedPrefs
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.oneline.R
import com.th.oneline.command.P02BCommandUtil
import com.th.oneline.databinding.ActivityOneLineP02bBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

import org.greenrobot.eventbus.EventBus

/**
 * Registered with the router under this host and path, so other screens open it by that string
 * rather than by class.
 */
@RouterAnno(hostAndPath = "oneline/control")
class OneLineP02BActivity : BaseBindingActivity<ActivityOneLineP02bBinding>() {

    /** 类型 0: 代表单一设备 2: 代表同型号设备 */
    private var equipType = 0

    /** 是否是24小时制 */
    private var is24TimeFormat = false

    /**
     * Assigned in initView and used by initListener, so onCreate must keep calling initView before
     * initListener or the lateinit access throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>

    /** 最新一次请求回来的OTA对象 */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null

    /** OTA更新提示弹窗 */
    private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null

    /** 正在刷新时钟 */
    private var isRefreshingClock = false

    /**
     * Builds the view binding from the activity's own layout inflater; every view below is reached
     * through mBinding.
     */
    override fun initViewBinding(): ActivityOneLineP02bBinding {
        return ActivityOneLineP02bBinding.inflate(layoutInflater)
    }

    /**
     * Sets the title, binds the bottom sheet and picks the timing help text. It then asks the
     * device for light state and both alarms and pushes the phone's time. The light-state and
     * read-clock branches of onEvent repaint this screen from P02BLight.
     */
    private fun initView() {
        setCenterTitle(R.string.device_control)
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.layoutSheet)
        val selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui()
        // A null selection, as in group mode, falls through to the Bluetooth instructions.
        if (selectedEqui != null && selectedEqui.isWifiDevice()) {
            mBinding.timingTip.tipMsgText.setText(
                ResourceUtils.getString(com.th.common.R.string.wifi_device_timing_instructions)
            )
        } else {
            mBinding.timingTip.tipMsgText.setText(
                ResourceUtils.getString(com.th.common.R.string.ble_device_timing_instructions)
            )
        }
        P02BCommandUtil.readLight()
        P02BCommandUtil.readAlarm()
        P02BCommandUtil.sendSystemTime()
    }

    /**
     * Wires the two enable switches, the two rows that open the time-and-week picker, and the
     * picker's callback. Both the switch path and the picker path refuse to have the open and
     * close alarms enabled at the same hour and minute.
     */
    private fun initAlarm() {
        mBinding.inOpenLight.openlight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            // Conditions are checked left to right, so isDetermineTimingEqual and its dialog only
            // run when the switch is turned on while the close alarm is enabled. For example, open
            // 07:30 with close enabled at 07:30 shows the dialog and reverts the switch.
            if (mBinding.inOpenLight.openlight.isChecked() && P02BLight.getInstance().closeClock.enable && isDetermineTimingEqual()) {
                // Reverting the switch re-enters this listener with the switch off, and that
                // second call stores enable = false for the open clock and sends it.
                mBinding.inOpenLight.openlight.isChecked = false
                return@setOnCheckedChangeListener
            }
            // The open clock's enable flag takes the switch state, and the whole clock, including
            // hour, minute and week, is written to the device.
            P02BLight.getInstance().openClock.enable =
                mBinding.inOpenLight.openlight.isChecked()
            P02BCommandUtil.setAlarm(P02BLight.getInstance().openClock)
        }
        // Same rules as the open switch, with the roles of the two clocks swapped.
        mBinding.closeLight.closeLight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if (mBinding.closeLight.closeLight.isChecked() && P02BLight.getInstance().openClock.enable && isDetermineTimingEqual()) {
                mBinding.closeLight.closeLight.isChecked = false
                return@setOnCheckedChangeListener
            }
            P02BLight.getInstance().closeClock.enable =
                mBinding.closeLight.closeLight.isChecked()
            P02BCommandUtil.setAlarm(P02BLight.getInstance().closeClock)
        }
        // Index 1 travels back in the picker callback to select the open clock. The picker starts
        // from the clock's stored hour, minute and week bytes.
        mBinding.inOpenLight.llOpenlight.clickNoRepeat {
            val clock = P02BLight.getInstance().openClock
            timeWeekSelectDialog.show(
                supportFragmentManager,
                1,
                clock.hour,
                clock.minute,
                clock.week
            )
        }
        // Index 2 selects the close clock in the callback.
        mBinding.closeLight.llCloseLight.clickNoRepeat {
            val clock = P02BLight.getInstance().closeClock
            timeWeekSelectDialog.show(
                supportFragmentManager,
                2,
                clock.hour,
                clock.minute,
                clock.week
            )
        }
        // The label lets a conflicting choice return early while the picker stays open, so the
        // user can pick another time.
        timeWeekSelectDialog.callback = setCallback@{ index, hour, minute, week ->
            when (index) {
                1 -> {
                    // The picked hour and minute are converted to bytes to match Clock's fields.
                    // Only an enabled close alarm blocks the choice. A disabled close alarm at the
                    // same time is allowed, because saving only enables this clock.
                    if (P02BLight.getInstance().closeClock.enable && P02BLight.getInstance().closeClock.hour == hour.toByte() && P02BLight.getInstance().closeClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) {

                        }
                        // Returning before dismiss keeps the picker on screen and leaves P02BLight
                        // unchanged, so nothing is sent.
                        return@setCallback
                    }
                    timeWeekSelectDialog.dismiss()
                    // Saving a time always enables this alarm, even if its switch was off before.
                    P02BLight.getInstance().openClock.enable = true
                    P02BLight.getInstance().openClock.hour = hour.toByte()
                    P02BLight.getInstance().openClock.minute = minute.toByte()
                    P02BLight.getInstance().openClock.week = week
                    // The repaint runs first and sets the switch under the isRefreshingClock
                    // guard, so setAlarm below is the only command sent for this save.
                    refreshOpenClock(P02BLight.getInstance().openClock)
                    P02BCommandUtil.setAlarm(P02BLight.getInstance().openClock)
                }

                2 -> {
                    // Mirror check: the close time may not equal an enabled open time.
                    if (P02BLight.getInstance().openClock.enable && P02BLight.getInstance().openClock.hour == hour.toByte() && P02BLight.getInstance().openClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) {

                        }
                        return@setCallback
                    }
                    timeWeekSelectDialog.dismiss()
                    P02BLight.getInstance().closeClock.enable = true
                    P02BLight.getInstance().closeClock.hour = hour.toByte()
                    P02BLight.getInstance().closeClock.minute = minute.toByte()
                    P02BLight.getInstance().closeClock.week = week
                    // Same order as the open branch: repaint with the listener guarded, then send
                    // the close clock once.
                    refreshCloseClock(P02BLight.getInstance().closeClock)
                    P02BCommandUtil.setAlarm(P02BLight.getInstance().closeClock)
                }
            }
        }
    }

    /**
     * Registers the scan callback under TAG, which disconnectDevice removes, and hooks up the
     * bottom sheet arrow, the light switch and box, the brightness bar and the reconnect button.
     */
    private fun initListener() {
        // Each scanned device is connected only if Bluetooth is on and the device belongs to this
        // session: a member MAC of the group in type 2, otherwise the selected device's MAC.
        BlueScanTask.addInsertCallback(TAG) { it ->
            if (BleManager.getInstance().isBlueEnable) {
                // The type is read again from SharedPrefs here rather than taken from equipType. A
                // null value takes the single-device branch.
                val equiptype: Int? = SharedPrefs.getTempItem()
                if (equiptype != null && equiptype == 2) {
                    if (DeviceSessionManager.getInstance().getGroup().mBlueEqui.contains(it.mac)) {
                        DeviceSessionManager.getInstance().connectDevice(it)
                    }
                } else {
                    // TextUtils.equals returns true when both MACs are null and false when only
                    // one is null, so it never throws on a missing MAC.
                    if (DeviceSessionManager.getInstance().getSelectedEqui() != null && TextUtils.equals(
                            it.mac,
                            DeviceSessionManager.getInstance().getSelectedEqui()!!.mac
                        )
                    ) {
                        DeviceSessionManager.getInstance().connectDevice(it)
                    }
                }
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset 0 (collapsed) gives 0°, and 1 (expanded) gives 180°. Halfway, 0.5
                // turns the arrow 90°, so it tracks the drag.
                mBinding.sheetArrow.rotation = slideOffset * 180f
            }
        })
        // Only toggles between expanded and collapsed. A tap while the sheet is dragging or
        // settling matches neither state and does nothing.
        mBinding.sheetArrow.clickNoRepeat {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        // Sends the negation of the switch's checked value. refreshLightState and
        // executeLightAnima then read P02BLight.switchState, not the view, so the switch shows
        // whatever state P02BLight holds after the send.
        mBinding.lightSwitch.setOnClickListener {
            P02BCommandUtil.sendLightSwitch(!mBinding.lightSwitch.isChecked)
            refreshLightState()
            executeLightAnima()
        }

        // Every update moves the shadow and the label: progress 40 gives alpha 0.4 and "40%". A
        // brightness command is sent only when both isDown and isExactly are true, so other
        // updates change only the view.
        mBinding.seekBright.setRangeCallback { seekBar, isDown, isExactly ->
            mBinding.ivLightShadow.alpha = seekBar.rangeProgress * 0.01f
            mBinding.tvBright.text = seekBar.rangeProgress.toString() + "%"
            if (isDown && isExactly) {
                P02BCommandUtil.sendLightBright(seekBar.rangeProgress)
            }
        }
        // Tapping the light image does exactly what the switch click does.
        mBinding.lightBox.clickNoRepeat {
            P02BCommandUtil.sendLightSwitch(!mBinding.lightSwitch.isChecked)
            refreshLightState()
            executeLightAnima()
        }
        // Group mode needs Bluetooth and connects every member. Single mode uses Bluetooth when it
        // is on. When Bluetooth is off, only a configured Wi-Fi device can reconnect, through the
        // cloud state check. Any other device gets the prompt to turn Bluetooth on.
        mBinding.llReconnection.clickNoRepeat {
            if (equipType == 2) {
                if (!BleManager.getInstance().isBlueEnable) {
                    DialogUtils.showKnowDialog(
                        this@OneLineP02BActivity,
                        getString(com.th.common.R.string.please_open_blue)
                    )
                    return@clickNoRepeat
                }
                showConnectLoading()
                connectGroup()
            } else {
                // With no selected device the tap does nothing, and no loading is shown.
                val selectEqui: BlueEqui = DeviceSessionManager.getInstance().getSelectedEqui() ?: return@clickNoRepeat
                if (BleManager.getInstance().isBlueEnable) {
                    showConnectLoading()
                    DeviceSessionManager.getInstance().connectDevice(
                        DeviceSessionManager.getInstance().toBleDevice(
                            selectEqui
                        )
                    )
                } else {
                    // The cloud path is taken only when the device is both a Wi-Fi device and
                    // already configured for Wi-Fi.
                    if (selectEqui.isWifiDevice && selectEqui.isWifiConfig) {
                        // initDone gates the network request. When it is false, the network-off
                        // dialog is shown instead and no loading indicator appears.
                        if (CaiApplication.getInstance().initDone) {
                            showConnectLoading()
                            WifiDeviceManager.getInstance()
                                .checkDeviceState(
                                    this@OneLineP02BActivity,
                                    selectEqui.mac,
                                    object : RequestCallback<CheckWifiDeviceBean> {
                                        override fun result(result: CheckWifiDeviceBean?) {
                                            result?.let {
                                                // Owned devices are subscribed by cloudName. The
                                                // loading indicator stays up until an onEvent
                                                // branch, such as establish success, online, offline
                                                // or subscribe failure, dismisses it.
                                                if (it.isOwn == 1) {
                                                    WifiDeviceManager.getInstance().subscribeDevice(
                                                        DeviceSessionManager.getInstance().selectedEqui!!.cloudName
                                                    )
                                                } else {
                                                    dismissConnectLoading()
                                                    DialogUtils.showKnowDialog(
                                                        this@OneLineP02BActivity,
                                                        getString(com.th.common.R.string.net_error_tip_1020)
                                                    )
                                                }
                                            } ?: run {
                                                // A null result is treated like an unreachable
                                                // device: the loading is dismissed and the
                                                // disconnect tip is shown.
                                                dismissConnectLoading()
                                                DialogUtils.showKnowDialog(
                                                    this@OneLineP02BActivity,
                                                    getString(com.th.common.R.string.wifi_device_disconnect_tip)
                                                )
                                            }
                                        }
                                    })
                        } else {
                            DialogUtils.showKnowDialog(
                                this@OneLineP02BActivity,
                                getString(com.th.common.R.string.warning_net_off)
                            )
                        }
                        // Returning here keeps the Bluetooth prompt below from also appearing
                        // after the Wi-Fi path.
                        return@clickNoRepeat
                    }
                    DialogUtils.showKnowDialog(
                        this@OneLineP02BActivity,
                        getString(com.th.common.R.string.please_open_blue)
                    )
                }
            }
        }
    }

    /**
     * Only single-device mode checks the device. A Wi-Fi device may be subscribed to the cloud,
     * read over Bluetooth or reconnected, and then gets its time zone set. Group mode simply shows
     * Bluetooth as connected.
     */
    private fun initWiFiConnect() {
        if (equipType == 0) {
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                if (selectedEqui.isWifiDevice) {
                    mBinding.tvDisconnectTip.setText(R.string.wifi_device_disconnect_tip)
                    // Subscribes only a device that is configured, owned by the user and not yet
                    // subscribed, so an existing subscription is not repeated.
                    if (selectedEqui.isWifiConfig && !selectedEqui.isSubscribe && selectedEqui.belongsToMe) {
                        //判断是否有配网操作，有的话，订阅设备
                        WifiDeviceManager.getInstance().subscribeDevice(selectedEqui.cloudName)
                    }
                    // With Bluetooth already connected, the device is asked for its Wi-Fi bind
                    // state. Otherwise a Bluetooth connection is started.
                    if (BleManager.getInstance()
                            .isConnected(selectedEqui.mac)
                    ) {
                        AppCommandUtils.readWifiDeviceBindState()
                    } else {
                        // Connects only when Bluetooth is on and no attempt for this device is in
                        // progress, which avoids a second parallel connect.
                        val currentEqui = DeviceSessionManager.getInstance().selectedEqui
                        if (currentEqui != null) {
                            val bleDevice: BleDevice = DeviceSessionManager.getInstance().toBleDevice(currentEqui)
                            if (BleManager.getInstance().isBlueEnable) {
                                if (!BleManager.getInstance().isDeviceConnecting(bleDevice)) {
                                    DeviceSessionManager.getInstance().connectDevice(bleDevice)
                                }
                            }
                        }
                    }
                    //设置时区
                    if (selectedEqui.filter.isSupportConfigNet2_0) {
                        // Devices whose filter supports config-net 2.0 get the shared time-zone
                        // command with the value -113 as given. All others get the P02B-specific
                        // time-zone command.
                        AppCommandUtils.setTimeZone(-113)
                    } else {
                        P02BCommandUtil.sendTimeZone()
                    }
                } else {
                    // A device without Wi-Fi gets the generic disconnect hint.
                    mBinding.tvDisconnectTip.setText(R.string.disconnected_check_device_tip)
                }
                // The Bluetooth indicator starts from the live connection state of the selected
                // MAC.
                mBinding.tvBtState.connectedState = BleManager.getInstance().isConnected(selectedEqui.mac)
            }
        } else {
            // Group mode has no single device to check, so the indicator is shown as connected.
            mBinding.tvBtState.connectedState = true
        }
    }

    private fun executeLightAnima() {
        // 执行灯光动画，从0到当前亮度或从当前亮度到0，让亮度渐变切换
        val bright: Int = P02BLight.getInstance().bright
        val cycleTime = 300 // 单位：毫秒
        // The direction follows switchState. For example, with bright 60 and the light on, the
        // value runs 0→60 over 300 ms and the shadow ends at alpha 0.6. With the light off it runs
        // 60→0.
        val cycle: ValueAnimator = if (P02BLight.getInstance().switchState) ValueAnimator.ofInt(0, bright) else ValueAnimator.ofInt(bright, 0)
        cycle.interpolator = AccelerateDecelerateInterpolator()
        // Every frame writes the same value to shadow alpha, seek bar and label, so the three stay
        // in step during the fade.
        cycle.addUpdateListener { animator ->
            mBinding.ivLightShadow.alpha = (animator.animatedValue as Int) * 0.01f
            mBinding.seekBright.rangeProgress = animator.animatedValue as Int
            mBinding.tvBright.text = (animator.animatedValue as Int).toString() + "%"
        }
        cycle.duration = cycleTime.toLong()
        cycle.start()
    }

    /**
     * Syncs the switch with P02BLight and disables the brightness bar while the light is off. The
     * percentage label is dimmed to 0.2 alpha instead of being hidden.
     */
    private fun refreshLightState() {
        mBinding.lightSwitch.isChecked = P02BLight.getInstance().switchState
        mBinding.seekBright.setEnabled(P02BLight.getInstance().switchState)
        if (P02BLight.getInstance().switchState) {
            mBinding.tvBright.setAlpha(1f)
        } else {
            mBinding.tvBright.setAlpha(0.2f)
        }
    }

    /**
     * Shows the open alarm's time in the user's 12- or 24-hour format, sets its enable switch
     * without triggering a send, and shows either the selected weekdays or the one-time label.
     */
    private fun refreshOpenClock(clock: Clock) {
        val hour: Int = clock.hour.toIntE()
        val hour24Format = SharedPrefs.is24HourFormat()
        // The flag from getAmPmFlag indexes the am/pm string array and is passed to convertHour as
        // index == 0 when converting to 12-hour form.
        val index = TimeUtil.getAmPmFlag(hour, hour24Format)
        val arr = resources.getStringArray(R.array.time_format_am_pm)
        // The am/pm text is written only in 12-hour mode. Whether that label is visible is decided
        // separately by refreshTimeFormat.
        if (!hour24Format) {
            mBinding.inOpenLight.tvTimeFormatOn.setText(if (hour24Format) "" else arr[index])
        }
        // The initAlarm listener ignores this setChecked, so nothing is written back or sent.
        isRefreshingClock = true
        mBinding.inOpenLight.openlight.isChecked = clock.enable
        isRefreshingClock = false

        // The format is read fresh from SharedPrefs here, while is24TimeFormat, which controls
        // label visibility, was read once in onCreate.
        if (hour24Format) {
            mBinding.inOpenLight.tvHouron.setText(hour.toTime())
        } else {
            val hour12: Int = TimeUtil.convertHour(true, hour, index == 0)
            mBinding.inOpenLight.tvHouron.setText(hour12.toTime())
        }
        mBinding.inOpenLight.tvMinon.setText(clock.minute.toIntE().toTime())
        // One-time when the week byte is 0 or has its top bit 0x80 set. For example, 0x81 is
        // one-time, while 0x1F has no top bit and is non-zero, so it repeats.
        val isOnce = (clock.week.toIntE() == 0 || clock.week.toIntE() and 0x80 != 0)
        // Each of the seven day markers is selected if toDayOfWeekArray reports that day. They are
        // set even for a one-time alarm, where the strip is hidden.
        val list: Array<TimeUtil.DayOfWeek> = TimeUtil.toDayOfWeekArray(clock.week)

        mBinding.inOpenLight.check1.setSelected(list.contains(TimeUtil.DayOfWeek.MONDAY))
        mBinding.inOpenLight.check2.setSelected(list.contains(TimeUtil.DayOfWeek.TUESDAY))
        mBinding.inOpenLight.check3.setSelected(list.contains(TimeUtil.DayOfWeek.WEDNESDAY))
        mBinding.inOpenLight.check4.setSelected(list.contains(TimeUtil.DayOfWeek.THURSDAY))
        mBinding.inOpenLight.check5.setSelected(list.contains(TimeUtil.DayOfWeek.FRIDAY))
        mBinding.inOpenLight.check6.setSelected(list.contains(TimeUtil.DayOfWeek.SATURDAY))
        mBinding.inOpenLight.check7.setSelected(list.contains(TimeUtil.DayOfWeek.SUNDAY))
        // A one-time alarm hides the repeat row and week strip and shows the once label. A
        // repeating alarm does the reverse.
        if (isOnce) {
            mBinding.inOpenLight.rlRepeat.visibility = View.GONE
            mBinding.inOpenLight.llWeek.visibility = View.GONE
            mBinding.inOpenLight.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.inOpenLight.rlRepeat.visibility = View.VISIBLE
            mBinding.inOpenLight.llWeek.visibility = View.VISIBLE
            mBinding.inOpenLight.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Same rendering as refreshOpenClock, for the close alarm's views, which include the tvHourOn
     * and tvMinOn fields as named.
     */
    private fun refreshCloseClock(clock: Clock) {
        val hour: Int = clock.hour.toIntE()
        val hour24Format = SharedPrefs.is24HourFormat()
        val index = TimeUtil.getAmPmFlag(hour, hour24Format)
        val arr = resources.getStringArray(R.array.time_format_am_pm)
        if (!hour24Format) {
            mBinding.closeLight.tvTimeFormatOff.setText(if (hour24Format) "" else arr[index])
        }
        // Same guard as the open clock, so the switch listener in initAlarm returns without
        // sending.
        isRefreshingClock = true
        mBinding.closeLight.closeLight.isChecked = clock.enable
        isRefreshingClock = false
        if (hour24Format) {
            mBinding.closeLight.tvHourOn.setText(hour.toTime())
        } else {
            val hour12: Int = TimeUtil.convertHour(true, hour, index == 0)
            mBinding.closeLight.tvHourOn.setText(hour12.toTime())
        }
        mBinding.closeLight.tvMinOn.setText(clock.minute.toIntE().toTime())
        val isOnce = (clock.week.toIntE() == 0 || clock.week.toIntE() and 0x80 != 0)
        val list: Array<TimeUtil.DayOfWeek> = TimeUtil.toDayOfWeekArray(clock.week)
        mBinding.closeLight.closeCheck1.setSelected(list.contains(TimeUtil.DayOfWeek.MONDAY))
        mBinding.closeLight.closeCheck2.setSelected(list.contains(TimeUtil.DayOfWeek.TUESDAY))
        mBinding.closeLight.closeCheck3.setSelected(list.contains(TimeUtil.DayOfWeek.WEDNESDAY))
        mBinding.closeLight.closeCheck4.setSelected(list.contains(TimeUtil.DayOfWeek.THURSDAY))
        mBinding.closeLight.closeCheck5.setSelected(list.contains(TimeUtil.DayOfWeek.FRIDAY))
        mBinding.closeLight.closeCheck6.setSelected(list.contains(TimeUtil.DayOfWeek.SATURDAY))
        mBinding.closeLight.closeCheck7.setSelected(list.contains(TimeUtil.DayOfWeek.SUNDAY))
        if (isOnce) {
            mBinding.closeLight.rlRepeat.visibility = View.GONE
            mBinding.closeLight.llWeek.visibility = View.GONE
            mBinding.closeLight.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.closeLight.rlRepeat.visibility = View.VISIBLE
            mBinding.closeLight.llWeek.visibility = View.VISIBLE
            mBinding.closeLight.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Uses the is24TimeFormat value captured in onCreate to hide both am/pm labels in 24-hour mode
     * and show them otherwise.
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

    /**
     * Needs a selected device. It queries with mFirmwareVersion, which stays empty until a
     * FIRMWARE_VERSION event arrives. On success the bean is cached for later reuse and applied. A
     * failure is only logged.
     */
    private fun checkOtaUpdate() {
        if (DeviceSessionManager.getInstance().getSelectedEqui() == null) return
        OtaManager.getInstance()
            .queryOtaUpdate(mFirmwareVersion, object : ResultCallback<CheckOtaUpdateBean> {
                override fun onSuccess(bean: CheckOtaUpdateBean) {
                    mCheckOtaUpdateBean = bean
                    if (mCheckOtaUpdateBean != null) {
                        toOtaUpdateSate(mCheckOtaUpdateBean!!)
                    }
                }

                override fun onFailed(e: Exception) {
                    LogUtil.loge(RequestHandler.getNetErrorMessage(this@OneLineP02BActivity, e))
                }
            })
    }

    /**
     * With an update available, a popup or enforced update shows the badge and the hint dialog,
     * while a silent update shows only the badge. Wi-Fi devices get neither unless they are online
     * and configured. With no update, the badge is hidden. No selected device means no change.
     */
    private fun toOtaUpdateSate(bean: CheckOtaUpdateBean) {
        val selectedEqui: BlueEqui = DeviceSessionManager.getInstance().selectedEqui ?: return
        if (bean.isUpdateEnable) {
            if (bean.isUpdatePopUps || bean.isUpdateEnforcement) {
                // One dialog instance is reused, and a check that arrives while it is visible
                // returns, so hints never stack.
                if (mOtaUpdateHintDialog == null) {
                    mOtaUpdateHintDialog = OtaUpdateHintDialog()
                }
                if (mOtaUpdateHintDialog!!.isVisible) {
                    return
                }
                if (selectedEqui.isWifiDevice) {
                    if (selectedEqui.isWifiOnline && selectedEqui.isWifiConfig) {
                        mBinding.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                        // The first action opens the OTA screen. The second closes this screen
                        // through leftClick, which also disconnects, but only when the update is
                        // enforced.
                        mOtaUpdateHintDialog!!.show(supportFragmentManager, bean,
                            {
                                this.toOtaActivity(bean)
                            }) {
                            if (bean.isUpdateEnforcement) {
                                leftClick()
                            }
                        }
                    } else {
                        // An offline or unconfigured Wi-Fi device hides the badge even when an
                        // update exists.
                        mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
                    }
                } else {
                    mBinding.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                    mOtaUpdateHintDialog!!.show(supportFragmentManager, bean,
                        {
                            this.toOtaActivity(bean)
                        }) {
                        if (bean.isUpdateEnforcement) {
                            leftClick()
                        }
                    }
                }
            } else if (bean.isUpdateNotPopUps) {
                if (selectedEqui.isWifiDevice) {
                    if (selectedEqui.isWifiOnline && selectedEqui.isWifiConfig) {
                        mBinding.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.ivNewFirmwareVersionTip.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
        }
    }

    /**
     * Passes the OTA bean and the current firmware version under fixed keys and routes to the OTA
     * screen.
     */
    private fun toOtaActivity(bean: CheckOtaUpdateBean) {
        val bundle = Bundle()
        bundle.putSerializable("checkOtaUpdateBean", bean)
        bundle.putSerializable("firmwareVer", mFirmwareVersion)
        RouterUtil.getInstance().routerActivity(this, "app/ota", bundle)
    }

    /** 当前版本 */
    private var mFirmwareVersion: String = ""
    /**
     * Makes the first light-state event always animate, even when the switch view already matches.
     */
    private var isFirstEnter: Boolean = true

    /**
     * One picker instance serves both alarms; the index passed to show tells the callback which
     * clock to write. refreshConnectedState dismisses it when the device drops.
     */
    private val timeWeekSelectDialog: TimeWeekSelectDialog = TimeWeekSelectDialog()
    /**
     * Keeps the last Wi-Fi setup prompt so a new prompt replaces it instead of opening beside it.
     */
    private var mWifiConfigConfirmDialog: AlertDialog? = null

    /**
     * Dispatches on the message type string. Unknown types fall through with no effect.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        when (blueMessage.type) {
            "reconnectionScu",
            "MSG_EVENT_WIFI_ONLINE" -> {
                // Shared by Bluetooth reconnect success and Wi-Fi coming online. It clears loading
                // and refreshes the panels. In single mode it updates both indicators, queries
                // status only while the screen is not paused, and checks OTA when Bluetooth is
                // connected and Wi-Fi is online and configured.
                dismissConnectLoading()
                refreshConnectedState()
                WifiDeviceManager.getInstance().resetLoadingState()
                if (equipType == 0) {
                    val selectedEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
                    if (selectedEqui != null) {
                        val connected = BleManager.getInstance().isConnected(selectedEqui.mac)
                        mBinding.tvBtState.connectedState = connected
                        mBinding.tvWifiState.connectedState = selectedEqui.isWifiOnline && selectedEqui.isWifiConfig
                        if (!isPaused) {
                            DeviceSessionManager.getInstance().sendStatusQuery()
                        }
                        if (connected && selectedEqui.isWifiOnline && selectedEqui.isWifiConfig) {
                            // A cached bean is reapplied instead of querying again.
                            if (mCheckOtaUpdateBean != null) {
                                toOtaUpdateSate(mCheckOtaUpdateBean!!)
                            } else {
                                checkOtaUpdate()
                            }
                        }
                    } else {
                        mBinding.tvWifiState.connectedState = false
                        mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
                    }
                }
                // Light, alarms and time are read again after every reconnect, in group mode too,
                // so the screen catches changes made while it was disconnected.
                P02BCommandUtil.readLight()
                P02BCommandUtil.readAlarm()
                P02BCommandUtil.sendSystemTime()

                val selectedEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
                if (selectedEqui != null) {
                    // When Wi-Fi comes online, a Bluetooth connection is also started if Bluetooth
                    // is on and not yet connected. After a Bluetooth reconnect, a Wi-Fi device's
                    // bind state is read instead, unless the screen is paused or the
                    // startWifiConfig flag is set.
                    if (blueMessage.type == "MSG_EVENT_WIFI_ONLINE") {
                        if (BleManager.getInstance().isBlueEnable) {
                            if (!BleManager.getInstance().isConnected(selectedEqui.mac)) {
                                DeviceSessionManager.getInstance().connectDevice(
                                    DeviceSessionManager.getInstance().toBleDevice(
                                        selectedEqui
                                    )
                                )
                            }
                        }
                    } else {
                        if (!isPaused) {
                            if (!SharedPrefs.getBooleanValue("startWifiConfig")) {
                                if (selectedEqui.isWifiDevice) {
                                    AppCommandUtils.readWifiDeviceBindState()
                                }
                            }
                        }
                    }
                    // Posted on the bus for every Wi-Fi device after either event, for whichever
                    // subscribers handle that message.
                    if (selectedEqui.isWifiDevice) {
                        EventBus.getDefault()
                            .post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }
                }
            }

            "BLE_ON" -> {
                // When Bluetooth turns on, only a single Wi-Fi device that is not yet connected is
                // reconnected here. Other devices rely on the scan callback.
                if (equipType == 0) {
                    val selectEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
                    if (selectEqui != null && (selectEqui.isWifiDevice && !BleManager.getInstance()
                            .isConnected(selectEqui.mac))
                    ) {
                        if (BleManager.getInstance().isBlueEnable) {
                            DeviceSessionManager.getInstance().connectDevice(
                                DeviceSessionManager.getInstance().toBleDevice(
                                    selectEqui
                                )
                            )
                        }
                    }
                }

            }

            "DELETE_DEVICE" -> {
                // Same teardown as the back button, followed by closing the screen.
                disconnectDevice()
                finish()
            }

            "MSG_ESTABLISH_SUCCESS" -> {

                // Marks the device online and reposts as MSG_EVENT_WIFI_ONLINE, so the online
                // branch above runs when that message is delivered back through the bus.
                DeviceSessionManager.getInstance().selectedEqui!!.isWifiOnline = true
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_WIFI_ONLINE"))

                dismissConnectLoading()
            }

            "MSG_EVENT_WIFI_OFFLINE" -> {
                // Going offline clears loading, refreshes the panels and hides the OTA badge.
                dismissConnectLoading()
                WifiDeviceManager.getInstance().resetLoadingState()
                refreshConnectedState()
                mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
            }

            "MSG_REFRESH_WIFI_STATE" -> {
                if (equipType != 0) {
                    return
                }
                // The message value must be a Boolean here, or the cast throws. Group mode has
                // already returned above.
                val wifiOnline: Boolean = blueMessage.value as Boolean
                mBinding.tvWifiState.connectedState = wifiOnline
                if (wifiOnline) {
                    P02BCommandUtil.readLight()
                    P02BCommandUtil.readAlarm()
                    P02BCommandUtil.sendSystemTime()
                }
                //刷新一下连接状态
                refreshConnectedState()
                //蓝牙重连
                val selectedEqui: BlueEqui = DeviceSessionManager.getInstance().selectedEqui
                    ?: return
                // Bluetooth reconnect is tried whether Wi-Fi just went online or offline.
                if (!BleManager.getInstance().isConnected(selectedEqui.mac) && BleManager.getInstance().isBlueEnable) {
                    DeviceSessionManager.getInstance().connectDevice(
                        DeviceSessionManager.getInstance().toBleDevice(
                            selectedEqui
                        )
                    )
                }
            }

            "NOTIFY_FAIL",
            "CONNECTION_FAIL" -> {
                // The value must be a BleDevice; a null value returns. The toast appears only for
                // the selected, configured Wi-Fi device when Bluetooth is on and the device is
                // subscribed but its Wi-Fi is offline.
                dismissConnectLoading()
                if (equipType == 0) {
                    val bleDevice: BleDevice = blueMessage.value as BleDevice? ?: return
                    val selectEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
                    // deviceMac holds the matching BlueEqui itself, or null when the failed MAC is
                    // not that device.
                    var deviceMac = if (selectEqui != null && selectEqui.isWifiDevice && selectEqui.isWifiConfig && selectEqui.mac == bleDevice.mac)  selectEqui else null
                    if (deviceMac != null) {
                        if (BleManager.getInstance().isBlueEnable && deviceMac.isSubscribe
                            && !deviceMac.isWifiOnline
                        ) {
                            ToastUtils.show(com.th.common.R.string.connect_fail_tip)
                            refreshConnectedState()
                        }
                    }
                }
            }

            "reconnection" -> {
                // Bluetooth has dropped, so its indicator goes off while the Wi-Fi indicator is
                // taken from the stored online and configured flags.
                dismissConnectLoading()
                mBinding.tvBtState.connectedState = false
                if (DeviceSessionManager.getInstance().getSelectedEqui() != null) {
                    mBinding.tvWifiState.connectedState = DeviceSessionManager.getInstance().getSelectedEqui()!!.isWifiOnline && DeviceSessionManager.getInstance().getSelectedEqui()!!.isWifiConfig
                } else {
                    mBinding.tvWifiState.connectedState = false
                }
                if (equipType == 0) {
                    // Single mode reports the Bluetooth drop to ConnectionService.
                    ConnectionService.getInstance()
                        .onBleDisconnected()
                    val selectEqui: BlueEqui? = DeviceSessionManager.getInstance().getSelectedEqui()
                    if (selectEqui != null) {
                        // A Wi-Fi device that is still online keeps the control panel. Otherwise
                        // refreshConnectedState may switch to the disconnect panel.
                        if (selectEqui.isWifiDevice && selectEqui.isWifiOnline) {
                            if (selectEqui.isWifiDevice && BleManager.getInstance().isBlueEnable) {
                                BleManager.getInstance().isConnected(selectEqui.mac)
                            }
                        } else {
                            refreshConnectedState()
                        }
                        EventBus.getDefault()
                            .post(EventBusMessage("MSG_CHECK_ONLY_SUPPORT_BLE"))
                    }
                }
                mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
            }

            "MSG_CHECK_OTA_UPDATE",
            "MSG_OTA_COMPLETE" -> {
                // Both messages hide the badge and ask for fresh device status.
                mBinding.ivNewFirmwareVersionTip.visibility = View.GONE
                DeviceSessionManager.getInstance().sendStatusQuery()
            }

            "FIRMWARE_VERSION" -> {
                //固件版本号
                mFirmwareVersion = blueMessage.value.toString()
                // The version is stored even while paused, but the OTA query runs only when the
                // screen is in front.
                if (!isPaused) {
                    checkOtaUpdate()
                }
            }

            "MSG_EVENT_SUBSCRIBE_FAIL" -> {
                // Group mode ignores subscription failures.
                if (equipType != 0) {
                    return
                }
                val selectEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
                if (selectEqui != null) {
                    var selectedEquiNew = selectEqui
                    if (BleManager.getInstance().isBlueEnable
                    ) {
                        if (BleManager.getInstance().isConnected(selectedEquiNew.mac)
                        ) {
                            if (CaiApplication.getInstance().initDone) {
                                // The value must be an Int. Codes 710, 704 and 1020, or a device
                                // not owned by the user, mark it offline and unsubscribed, save it
                                // and stop. Any other code retries the subscription.
                                val code = blueMessage.value as Int
                                if (code == 710 || code == 704 || code == 1020 || !selectedEquiNew.belongsToMe
                                ) {
                                    mBinding.tvWifiState.connectedState = false
                                    selectedEquiNew.isWifiOnline = false
                                    selectedEquiNew.isSubscribe = false
                                    DBManager.get().updateDevice(selectedEquiNew)
                                    return
                                }
                                WifiDeviceManager.getInstance()
                                    .subscribeDevice(selectedEquiNew.cloudName)
                            } else {
                                // Without initDone there is no retry. The loading is cleared and
                                // the network-off toast is shown.
                                dismissConnectLoading()
                                ToastUtils.show(R.string.warning_net_off)
                            }
                            return
                        }
                    }
                    // Reached when Bluetooth is off or the device is not connected: the disconnect
                    // toast is shown and the panels are refreshed.
                    dismissConnectLoading()
                    ToastUtils.show(R.string.wifi_device_disconnect_tip)
                    refreshConnectedState()
                }
                return
            }

            "MSG_EVENT_READ_CLOCK" -> {
                // Both clocks are repainted from P02BLight under the isRefreshingClock guard, so
                // no alarm command is sent back.
                refreshOpenClock(P02BLight.getInstance().openClock)
                refreshCloseClock(P02BLight.getInstance().closeClock)
            }

            "EVENT_WIFI_CHECK_SUBSCRIBE" -> {
                // Subscribes the selected Wi-Fi device if it qualifies; see checkSubScribe.
                checkSubScribe()
            }

            "P02B_MSG_EVENT_LIGHT_STATE" -> {
                if (isFirstEnter) {
                    executeLightAnima()
                    isFirstEnter = false
                } else {
                    if (mBinding.lightSwitch.isChecked != P02BLight.getInstance().switchState) {
                        executeLightAnima()
                    }
                }
                mBinding.lightSwitch.isChecked = P02BLight.getInstance().switchState
                if (P02BLight.getInstance().switchState) {
                    // When off, the bar and label show 0 regardless of the stored brightness.
                    mBinding.seekBright.setRangeProgress(P02BLight.getInstance().bright)
                } else {
                    mBinding.seekBright.setRangeProgress(0)
                    mBinding.tvBright.text = "0%"
                }
                refreshLightState()
            }
        }
    }

    /** 检查订阅：已配网、属于自己但未订阅的WiFi设备去订阅 */
    private fun checkSubScribe() {
        // Single mode only. Subscribes a Wi-Fi device that is owned by the user, configured, not
        // yet subscribed and has a cloud name. The loading indicator is shown only when Bluetooth
        // is not connected.
        val equiptype: Int? = SharedPrefs.getTempItem()
        if (equiptype != null && equiptype == 0) {
            val selectedEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null && selectedEqui.isWifiDevice && selectedEqui.belongsToMe && selectedEqui.isWifiConfig && !selectedEqui.isSubscribe && !TextUtils.isEmpty(
                    selectedEqui.cloudName
                )
            ) {
                //判断是否有配网操作，有的话，订阅设备
                if (!BleManager.getInstance().isConnected(selectedEqui.mac)
                ) {
                    showConnectLoading()
                }
                WifiDeviceManager.getInstance().subscribeDevice(selectedEqui.cloudName)
            }
        }
    }

    /**
     * For each group MAC that is not connected and is found in the database, it builds a BleDevice
     * from the adapter's remote device with the stored filter and its protocol, then connects.
     * MACs missing from the database are skipped.
     */
    private fun connectGroup() {
        //连接同组设备
        for (s in DeviceSessionManager.getInstance().getGroup().mBlueEqui) {
            if (!BleManager.getInstance().isConnected(s)) {
                val blueEqui = DBManager.get().queryDevice(s) ?: continue
                // The Android adapter's getRemoteDevice throws IllegalArgumentException for a
                // string that is not a valid MAC address.
                val bluetoothDevice: BluetoothDevice = BleManager.getInstance().bluetoothAdapter.getRemoteDevice(s)
                val bleDevice: BleDevice = BleDevice(bluetoothDevice, 0, null, 0)
                bleDevice.setProtocol(ProtocolManager.getProtocol(blueEqui.filter))
                bleDevice.setFilter(blueEqui.filter)
                DeviceSessionManager.getInstance().connectDevice(bleDevice)
            }
        }
    }

    /**
     * Binds this activity to WifiDeviceManager on every resume, shows the group or device name,
     * and refreshes the panels. Single mode requires a selected device here, or the !! throws.
     */
    override fun onResume() {
        super.onResume()
        WifiDeviceManager.getInstance().bindActivity(this)
        if (equipType == 2) {
            mBinding.tvName.setText(DeviceSessionManager.getInstance().getGroup().name)
        } else {
            mBinding.tvName.setText(DeviceSessionManager.getInstance().getSelectedEqui()!!.name)
        }
        refreshConnectedState()
    }

    override fun isStatusDarkMode(): Boolean {
        return false
    }

    /**
     * The type and time format must be read before the init calls, which branch on them. initView
     * must precede initListener because of bottomSheetBehavior.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        equipType = SharedPrefs.getTempItem()
        is24TimeFormat = SharedPrefs.is24HourFormat()
        initWiFiConnect()
        initView()
        initAlarm()
        initListener()
        refreshTimeFormat()
        // Pushes the light line down by the status bar height so it starts below the bar.
        var layoutParams: ViewGroup.MarginLayoutParams = mBinding.lightLine.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        DeviceSessionManager.getInstance().sendStatusQuery()

        val equiptype: Int? = SharedPrefs.getTempItem()
        // In single mode an offline session refreshes straight away, so the disconnect panel shows
        // without waiting for an event.
        if (equiptype != null && equiptype == 0 && !DeviceSessionManager.getInstance().isConnectedOnline()) {
            refreshConnectedState()
        }
    }

    /**
     * Tears down connections before the default back handling finishes the screen.
     */
    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    /**
     * The scan callback and bus registration are dropped first, and the finish event is posted
     * after unregisterEventBus. Single mode unsubscribes a configured Wi-Fi device, clears and
     * releases the Wi-Fi manager, and clears the selection. Group mode cancels pending connects
     * and disconnects every member.
     */
    private fun disconnectDevice() {
        BlueScanTask.removeInsertCallback(TAG)
        unregisterEventBus()
        EventBus.getDefault().post(BlueMessage("EVENT_FINISH_AND_DISCONNECTED"))
        SharedPrefs.setBooleanValue("establishJump", false)
        if (equipType == 0) {
            val selectedEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                if (selectedEqui.isWifiDevice) {
                    if (selectedEqui.isWifiConfig) {
                        WifiDeviceManager.getInstance().unsubscribeDevice(selectedEqui.cloudName)
                    }
                    //清空指令
                    WifiDeviceManager.getInstance().clearInstructions()
                    WifiDeviceManager.getInstance().release()
                }
            }
            // Single mode always ends with no selected device in the session, Wi-Fi or not.
            DeviceSessionManager.getInstance().selectedEqui = null
        } else {
            //断开组里面所有的蓝牙连接
            val equipeGroupBean: EquipeGroupBean? = DeviceSessionManager.getInstance().getGroup()
            if (equipeGroupBean != null) {
                val list: MutableList<String>? = equipeGroupBean.mBlueEqui
                if (list != null) {
                    for (s in list) {
                        // Pending attempts are cancelled before disconnect so a connect in
                        // progress does not complete after teardown.
                        if (BleManager.getInstance().isDeviceConnecting(s)) {
                            BleManager.getInstance().cancelConnect(s)
                        }
                        BleManager.getInstance().disconnect(s)
                    }
                }
            }
        }
    }

    /**
     * Handles the device's bind-state reply. A null value counts as not bound. Only single mode
     * acts on an unbound device.
     */
    override fun onEvent(message: EventBusMessage) {
        when (message.message) {
            "EVENT_WIFI_BIND_USER" -> {
                //设备绑定用户状态
                val boundUser = if (message.value != null) message.value as Boolean else false

                if (!boundUser && equipType == 0) {
                    val selectEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
                    if (selectEqui != null) {
                        // The setup prompt appears at most once per MAC: the first-use flag is
                        // cleared before the dialog opens, and only for devices not yet
                        // configured.
                        if (!selectEqui.isWifiConfig && SharedPrefs.isFirstUseWifiDevice(selectEqui.mac)) {
                            SharedPrefs.clearFirstUseWifiDevice(selectEqui.mac)
                            showConfirmDialog(Bundle())
                        }
                        // An unbound device loses all Wi-Fi flags, the change is saved, and the
                        // indicator goes off. Devices without config-net 2.0 are also reset
                        // through WifiDeviceManager.
                        selectEqui.isWifiOnline = false
                        //用户未绑定
                        selectEqui.isWifiConfig = false
                        selectEqui.isSubscribe = false
                        DBManager.get().updateDevice(selectEqui) // 更新
                        mBinding.tvWifiState.connectedState = false
                        if (!selectEqui.filter.isSupportConfigNet2_0) WifiDeviceManager.getInstance()
                            .resetWifiDevice(selectEqui.mac)
                    }
                }
            }
        }
    }


    /**
     * In group mode, or with no stored type, both indicators show connected and the row is made
     * invisible while keeping its space. In single mode, when neither Bluetooth nor Wi-Fi is up,
     * the picker is dismissed, the control sheet hidden and the disconnect panel shown.
     */
    private fun refreshConnectedState() {
        val equiptype: Int? = SharedPrefs.getTempItem()
        if (equiptype == null || equiptype != 0) {
            mBinding.tvBtState.connectedState = true
            mBinding.tvWifiState.connectedState = true
            mBinding.layoutConnectState.visibility = View.INVISIBLE
        } else {
            val selectedEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                val connected = BleManager.getInstance().isConnected(selectedEqui.mac)
                // Only isWifiOnline is used here, whereas other branches also require isWifiConfig
                // for the Wi-Fi indicator.
                val online = selectedEqui.isWifiOnline
                mBinding.tvBtState.connectedState = connected
                mBinding.tvWifiState.connectedState = online
                if (!connected && !online) {
                    mBinding.layoutDisconnect.visibility = View.VISIBLE
                    timeWeekSelectDialog.dismiss()
                    mBinding.layoutSheet.visibility = View.GONE
                } else {
                    mBinding.layoutSheet.visibility = View.VISIBLE
                    mBinding.layoutDisconnect.visibility = View.GONE
                }
            }
            mBinding.layoutConnectState.visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses any earlier prompt before showing a new one. Cancel does nothing, and confirm
     * routes to Wi-Fi setup with the given bundle.
     */
    private fun showConfirmDialog(bundle: Bundle) {
        if (mWifiConfigConfirmDialog != null) {
            mWifiConfigConfirmDialog!!.dismiss()
        }
        mWifiConfigConfirmDialog = DialogUtils.showConfirmDialog(
            this@OneLineP02BActivity,
            getString(R.string.wifi_support_config_tip),
            getString(R.string.cancel),
            getString(R.string.connect),
            {
            }) {
            RouterUtil.getInstance().routerActivity(this@OneLineP02BActivity, "app/wifiConfig", bundle)
        }
    }

    /**
     * Compares the two clocks' hour and minute without looking at their enable flags, and shows
     * the conflict dialog as a side effect. For example, 06:00 and 06:00 returns true. Callers
     * check the other clock's enable flag first.
     */
    private fun isDetermineTimingEqual(): Boolean {
        val closeClock: Clock = P02BLight.getInstance().closeClock
        val openClock: Clock = P02BLight.getInstance().openClock
        if (closeClock.hour == openClock.hour && closeClock.minute == openClock.minute) {
            DialogUtils.showKnowDialog(
                CaiApplication.getInstance().currentActivity,
                getString(R.string.open_and_close_time_cannot_same),
                getString(R.string.got_it)
            ) {
            }
            return true
        }
        return false
    }

    /**
     * Shows the edit icon on the title bar's right side, enabled by showTitleRightView.
     */
    override fun rightImgResId(): Int {
        return R.drawable.one_line_edit
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    /**
     * Opens device info. Single mode passes MAC, name, firmware version and the cached OTA bean,
     * which may be null. Group mode passes an empty MAC, the group name and the group id.
     */
    override fun rightClick() {
        super.rightClick()
        val bundle = Bundle()
        val equiptype: Int? = SharedPrefs.getTempItem()
        // A null stored type is treated as single mode, which needs a selected device, or the !!
        // throws.
        if (equiptype == null || equiptype != 2) {
            bundle.putString("equipMac", DeviceSessionManager.getInstance().getSelectedEqui()!!.mac)
            bundle.putString(
                "equipName",
                DeviceSessionManager.getInstance().getSelectedEqui()!!.name
            )
            bundle.putString("firmwareVer", mFirmwareVersion)
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
        } else {
            bundle.putString("equipMac", "")
            bundle.putString("equipName", DeviceSessionManager.getInstance().getGroup().name)
            bundle.putLong("id", DeviceSessionManager.getInstance().getGroup().id)
        }
        RouterUtil.getInstance()
            .routerActivity(this, "oneline/p02b_deviceInfo", bundle)
    }

    /**
     * Also the path taken when an enforced update is declined, so leaving through the title always
     * tears down connections first.
     */
    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }
}
