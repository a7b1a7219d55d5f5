/*
 * Runs the curtain timing screen, which holds an open clock, a close clock and a one-shot
 * countdown for the selected device or group. onCreate asks the device for its timers, and the
 * reply arrives in onEvent as an HCClock that replaces hcClock and is drawn by refreshOpenClock
 * and refreshCloseClock. The switches and the shared TimeWeekSelectDialog edit hcClock in place
 * and send one clock at a time with CommandUtil.writeClock. An enabled pair may not share an hour
 * and minute, so these paths show a dialog and back out on a clash. The countdown sends its
 * duration to the device and stores the absolute end time in SharedPrefs, under the device mac or
 * else the group id, so checkCountdown can restart the on-screen CountDownTimer after the screen
 * is reopened.
 */
package com.th.curtains.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.dialog.HMSTimeSelectDialog
import com.th.common.dialog.TimeWeekSelectDialog
import com.th.common.dialog.TimingDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.setBold
import com.th.common.ext.toIntE
import com.th.common.ext.toTime
import com.th.common.protocol.hc.model.HCClock
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsTimeBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RouterAnno(hostAndPath = "curtains/curtains_time")
class CurtainsTimeActivity : BaseBindingActivity<ActivityCurtainsTimeBinding>() {
    /**
     * Countdown length in ms, set from the picker or rebuilt from the stored end time. seconds()
     * uses it as the timer length. Ticks never lower it, so it keeps the starting length until
     * resetCountDown zeroes it.
     */
    private var countdownTime: Long = 0
    /**
     * Read once in initView and used only by refreshTimeFormat. The refresh methods read the
     * preference again into their own local.
     */
    private var is24TimeFormat //是否是24小时制
            = false
    /**
     * Holds at most one timer in use. The picker callback, resetCountDown and onDestroy cancel it
     * before it is replaced or dropped.
     */
    private var yourCountDownTimer: CountDownTimer? = null
    /**
     * One dialog serves both clocks. The type passed to show, 1 for open and 2 for close, comes
     * back in the callback to pick which clock to edit.
     */
    private val timeWeekSelectDialog = TimeWeekSelectDialog()
    private val countdownTimeSelectDialog = HMSTimeSelectDialog()
    /**
     * Starts as a default HCClock and is replaced whole on each readAlarm event. The listeners
     * mutate its two clocks in place.
     */
    private var hcClock = HCClock()
    private val openCheckList = ArrayList<TextView>()
    private val closeCheckList = ArrayList<TextView>()
    override fun titleResId(): Int {
        return R.string.curtain_timing
    }

    override fun initViewBinding(): ActivityCurtainsTimeBinding {
        return ActivityCurtainsTimeBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mBinding.openLightLayout.openlight.setOnCheckedChangeListener { compoundButton, b ->
            var b = b
            // Setting isChecked programmatically fires this listener again. A state that already
            // matches the clock, as when a switch is turned back off here or refreshOpenClock sets
            // it from the device's clock, returns without writing to the device.
            if (b == hcClock.openClock.enable) return@setOnCheckedChangeListener
            // The clash check runs only when a switch turns on while the other clock is enabled.
            // For example, with open 07:30 off and close 07:30 on, turning open on shows the
            // dialog and flips the switch back, and hcClock is neither changed nor written.
            if (mBinding.openLightLayout.openlight.isChecked && hcClock.closeClock.enable) {
                if (isDetermineTimingEqual()) {
                    b = false
                    mBinding.openLightLayout.openlight.isChecked = b
                    return@setOnCheckedChangeListener
                }
            }
            // The flag is stored before the write, so the guard above sees the new state when
            // refresh code later sets isChecked to the same value.
            hcClock.openClock.enable = b
            CommandUtil.writeClock(hcClock.openClock)
        }
        mBinding.closeLightLayout.closeLight.setOnCheckedChangeListener { compoundButton, b ->
            var b = b
            // Mirrors the open switch: the reverted isChecked re-enters this listener with b =
            // false, which matches the close clock and writes nothing.
            if (b == hcClock.closeClock.enable) return@setOnCheckedChangeListener
            // Same clash rule as the open switch, with the roles swapped.
            if (mBinding.closeLightLayout.closeLight.isChecked && hcClock.openClock.enable) {
                if (isDetermineTimingEqual()) {
                    b = false
                    mBinding.closeLightLayout.closeLight.isChecked = b
                    return@setOnCheckedChangeListener
                }
            }
            hcClock.closeClock.enable = b
            CommandUtil.writeClock(hcClock.closeClock)
        }
        mBinding.openLightLayout.llOpenlight.clickNoRepeat {
            // The dialog opens preset to the clock's current hour, minute and week byte.
            val clock: Clock = hcClock.openClock
            timeWeekSelectDialog
                .show(
                    supportFragmentManager,
                    1,
                    clock.hour,
                    clock.minute,
                    clock.week
                )
        }
        mBinding.closeLightLayout.llCloseLight.clickNoRepeat {
            val clock = hcClock.closeClock
            timeWeekSelectDialog
                .show(
                    supportFragmentManager,
                    2,
                    clock.hour,
                    clock.minute,
                    clock.week
                )
        }
        // The picked hour and minute arrive as Int and are narrowed to Byte to compare with the
        // clock's byte fields. The other clock counts as a clash only when it is enabled.
        timeWeekSelectDialog.callback = callback@{ type: Int, hour: Int, minute: Int, week: Byte ->
            when (type) {
                1 -> {
                    val closeClock = hcClock.closeClock
                    if (closeClock.enable && closeClock.hour == hour.toByte() && closeClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) { }
                        // Returning before dismiss leaves the picker open, so the user can choose
                        // another time.
                        return@callback
                    }
                    timeWeekSelectDialog.dismiss()
                    // Picking a time always enables the edited clock, even if its switch was off.
                    hcClock.openClock.enable = true
                    hcClock.openClock.hour = hour.toByte()
                    hcClock.openClock.minute = minute.toByte()
                    hcClock.openClock.week = week
                    // The refresh sets isChecked to true, which already matches enable, so the
                    // switch listener returns early and the clock is written only once.
                    refreshOpenClock(hcClock.openClock)
                    CommandUtil.writeClock(hcClock.openClock)
                }

                2 -> {
                    val openClock = hcClock.openClock
                    if (openClock.enable && openClock.hour == hour.toByte() && openClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) { }
                        return@callback
                    }
                    timeWeekSelectDialog.dismiss()
                    hcClock.closeClock.enable = true
                    hcClock.closeClock.hour = hour.toByte()
                    hcClock.closeClock.minute = minute.toByte()
                    hcClock.closeClock.week = week
                    refreshCloseClock(hcClock.closeClock)
                    CommandUtil.writeClock(hcClock.closeClock)
                }
            }
        }
        // A click listener fires only on user taps, so programmatic isChecked changes in
        // resetCountDown and checkCountdown do not reopen the picker or send commands. Unchecking
        // tells the device to cancel and then clears local and stored state.
        mBinding.countdownSwitch.setOnClickListener {
            if (mBinding.countdownSwitch.isChecked) {
                chooseTiming()
            } else {
                cancelCountdown()
                resetCountDown()
            }
        }
        countdownTimeSelectDialog.callback = callback@{ hour: Int, minute: Int, seconds: Int ->
            if (hour == 0 && minute == 0 && seconds == 0) {
                mBinding.countdownSwitch.isChecked = false
                cancelCountdown()
                resetCountDown()
                return@callback
            }
            // Example: 1 h 2 min 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms. The
            // arithmetic is done in Int before conversion to Long.
            countdownTime = (hour * 60 * 60 * 1000 + minute * 60 * 1000 + seconds * 1000).toLong()
            // Stops the old ticker before seconds() starts a new one.
            if (yourCountDownTimer != null) {
                yourCountDownTimer!!.cancel()
            }
            mBinding.countdownLayout.visibility = View.VISIBLE
            StringBuilder().append("hour===").append(hour)
            StringBuilder().append("minute===").append(minute)
            StringBuilder().append("seconds===").append(seconds)
            // The frame is 0x01 followed by hour, minute and seconds, one byte each. For 1 h 2 min
            // 3 s that is {0x01, 0x01, 0x02, 0x03}. cancelCountdown sends a single 0x00.
            val byte1 = hour.toByte()
            val byte2 = minute.toByte()
            val byte3 = seconds.toByte()
            val setData =
                byteArrayOf(0x01.toByte(), byte1, byte2, byte3)
            CommandUtil.switchCountdown(setData)
            // The end time, not the duration, is stored, under the selected device's mac or else
            // the group id. If neither is set, nothing is stored and checkCountdown cannot restore
            // the countdown.
            val equi = DeviceSessionManager.getInstance().selectedEqui
            if (equi != null) {
                SharedPrefs.setSfCountDown(
                    equi.mac,
                    System.currentTimeMillis() + countdownTime
                )
            } else {
                val equiGroup = DeviceSessionManager.getInstance().group
                if (equiGroup != null) {
                    SharedPrefs.setSfCountDown(
                        equiGroup.id.toString(),
                        System.currentTimeMillis() + countdownTime
                    )
                }
            }
            seconds()
        }
        mBinding.timingLayout.clickNoRepeat {
            // The dialog opens only while a countdown is on, and receives countdownTime under
            // "DataTime".
            if (mBinding.countdownSwitch.isChecked) {
                val dialog = TimingDialog()
                val bundle = Bundle()
                bundle.putLong("DataTime", countdownTime)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "mTimingDialog")
            }
        }
    }

    private fun cancelCountdown() {
        val setData =
            byteArrayOf(0x00)
        CommandUtil.switchCountdown(setData)
    }

    /**
     * Rebuilds the remaining time from the stored end time. For example, an end time 90,000 ms
     * ahead restores a 90 s ticker with the switch shown on. An end time already in the past gives
     * a non-positive countdownTime, so nothing is shown, and the stored entry is left in place.
     */
    private fun checkCountdown() {
        var countDownTime: Long = 0
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            countDownTime = SharedPrefs.getSfCountDown(equi.mac)
        } else {
            val equiGroup = DeviceSessionManager.getInstance().group
            if (equiGroup != null) {
                countDownTime = SharedPrefs.getSfCountDown(equiGroup.id.toString())
            }
        }
        if (countDownTime > 0) {
            countdownTime = countDownTime - System.currentTimeMillis()
            if (countdownTime > 0) {
                mBinding.countdownLayout.visibility = View.VISIBLE
                mBinding.countdownSwitch.isChecked = true
                seconds()
            }
        }
    }

    //选择定时器
    private fun chooseTiming() {
        // The picker always opens at 0:0:0, not at the running countdown.
        countdownTimeSelectDialog.show(supportFragmentManager, 0, 0, 0)
    }

    /**
     * Bolds the time labels and gathers the seven day views of each clock in check1 to check7
     * order. refreshTimeFormat depends on is24TimeFormat being read first.
     */
    private fun initView() {
        mBinding.timingTip.tipMsgText.text =
            ResourceUtils.getStringById(R.string.ble_device_timing_instructions)
        is24TimeFormat = SharedPrefs.is24HourFormat()
        refreshTimeFormat()
        mBinding.openLightLayout.tvOpen.setBold(2f)
        mBinding.openLightLayout.tvHouron.setBold(2f)
        mBinding.openLightLayout.tvMinon.setBold(2f)
        mBinding.openLightLayout.tvTimeFormatOn.setBold(2f)
        mBinding.closeLightLayout.tvClose.setBold(2f)
        mBinding.closeLightLayout.tvHourOn.setBold(2f)
        mBinding.closeLightLayout.tvMinOn.setBold(2f)
        mBinding.closeLightLayout.tvTimeFormatOff.setBold(2f)
        openCheckList.add(mBinding.openLightLayout.check1)
        openCheckList.add(mBinding.openLightLayout.check2)
        openCheckList.add(mBinding.openLightLayout.check3)
        openCheckList.add(mBinding.openLightLayout.check4)
        openCheckList.add(mBinding.openLightLayout.check5)
        openCheckList.add(mBinding.openLightLayout.check6)
        openCheckList.add(mBinding.openLightLayout.check7)
        closeCheckList.add(mBinding.closeLightLayout.closeCheck1)
        closeCheckList.add(mBinding.closeLightLayout.closeCheck2)
        closeCheckList.add(mBinding.closeLightLayout.closeCheck3)
        closeCheckList.add(mBinding.closeLightLayout.closeCheck4)
        closeCheckList.add(mBinding.closeLightLayout.closeCheck5)
        closeCheckList.add(mBinding.closeLightLayout.closeCheck6)
        closeCheckList.add(mBinding.closeLightLayout.closeCheck7)
    }

    /**
     * Compares only hour and minute, not week or enable, so callers check enable first. Showing
     * the dialog is a side effect of a true result.
     */
    private fun isDetermineTimingEqual(): Boolean {
        val closeClock = hcClock.closeClock
        val openClock = hcClock.openClock
        if (closeClock.hour == openClock.hour && closeClock.minute == openClock.minute) {
            DialogUtils.showKnowDialog(
                CaiApplication.getInstance().currentActivity,
                getString(R.string.open_and_close_time_cannot_same),
                getString(R.string.got_it)
            ) { }
            return true
        }
        return false
    }

    /**
     * In 12-hour mode, getAmPmFlag's index picks the AM/PM label from the string array and drives
     * convertHour for the shown hour. In 24-hour mode the raw hour is shown and the label is left
     * as it was.
     */
    private fun refreshCloseClock(clock: Clock) {
        val hour = clock.hour.toIntE()
        val is24TimeFormat = SharedPrefs.is24HourFormat()
        val index = TimeUtil.getAmPmFlag(hour, is24TimeFormat)
        val timeCodeUnitList = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24TimeFormat) {
            mBinding.closeLightLayout.tvTimeFormatOff.text = timeCodeUnitList[index]
        }
        // This fires the close switch listener, which returns early because the value equals
        // clock.enable.
        mBinding.closeLightLayout.closeLight.isChecked = clock.enable
        // A week byte of 0, or one with the top bit (0x80) set, takes this branch. Every day view
        // is then cleared, the repeat and week rows are hidden and tvOnce is shown. Example: week
        // 0x80 leaves all seven day views unselected.
        var isRepeat =
            clock.week.toIntE() == 0 || clock.week.toIntE() and 0b10000000 != 0
        if (is24TimeFormat) {
            mBinding.closeLightLayout.tvHourOn.text = hour.toTime()
        } else {
            mBinding.closeLightLayout.tvHourOn.text =
                TimeUtil.convertHour(true, hour, index == 0).toTime()
        }
        mBinding.closeLightLayout.tvMinOn.text = clock.minute.toIntE().toTime()
        // Each day view is selected only outside that branch and when toDayOfWeekArray reports
        // that day.
        val dayOfWeekList = TimeUtil.toDayOfWeekArray(clock.week)
        mBinding.closeLightLayout.closeCheck1
            .setSelected(!isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.MONDAY))
        mBinding.closeLightLayout.closeCheck2
            .setSelected(!isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.TUESDAY))
        mBinding.closeLightLayout.closeCheck3
            .setSelected(!isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.WEDNESDAY))
        mBinding.closeLightLayout.closeCheck4
            .setSelected(!isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.THURSDAY))
        mBinding.closeLightLayout.closeCheck5
            .setSelected(!isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.FRIDAY))
        mBinding.closeLightLayout.closeCheck6
            .setSelected(!isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.SATURDAY))
        mBinding.closeLightLayout.closeCheck7
            .setSelected(!isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.SUNDAY))

        //仅一次条目 切换周期时间选择布局切换
        if (isRepeat) {
            mBinding.closeLightLayout.rlRepeat.visibility = View.GONE
            mBinding.closeLightLayout.llWeek.visibility = View.GONE
            mBinding.closeLightLayout.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.closeLightLayout.rlRepeat.visibility = View.VISIBLE
            mBinding.closeLightLayout.llWeek.visibility = View.VISIBLE
            mBinding.closeLightLayout.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Draws the open clock the same way refreshCloseClock draws the close clock, using the open
     * layout's views.
     */
    private fun refreshOpenClock(clock: Clock) {
        val hour = clock.hour.toIntE()
        val is24TimeFormat = SharedPrefs.is24HourFormat()
        val index = TimeUtil.getAmPmFlag(hour, is24TimeFormat)
        val timeCodeUnitList = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24TimeFormat) {
            mBinding.openLightLayout.tvTimeFormatOn.text = timeCodeUnitList[index]
        }

        mBinding.openLightLayout.openlight.isChecked = clock.enable
        var isRepeat = false
        isRepeat = clock.week.toIntE() == 0 || clock.week.toIntE() and 0b10000000 != 0
        if (is24TimeFormat) {
            mBinding.openLightLayout.tvHouron.text = hour.toTime()
        } else {
            mBinding.openLightLayout.tvHouron.text =
                TimeUtil.convertHour(true, hour, index == 0).toTime()
        }
        mBinding.openLightLayout.tvMinon.text = clock.minute.toIntE().toTime()

        val dayOfWeekList = TimeUtil.toDayOfWeekArray(clock.week)
        mBinding.openLightLayout.check1
            .isSelected = !isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.openLightLayout.check2
            .isSelected = !isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.openLightLayout.check3
            .isSelected = !isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.openLightLayout.check4
            .isSelected = !isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.openLightLayout.check5
            .isSelected = !isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.openLightLayout.check6
            .isSelected = !isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.openLightLayout.check7
            .isSelected = !isRepeat && dayOfWeekList.contains(TimeUtil.DayOfWeek.SUNDAY)
        if (isRepeat) {
            mBinding.openLightLayout.rlRepeat.visibility = View.GONE
            mBinding.openLightLayout.llWeek.visibility = View.GONE
            mBinding.openLightLayout.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.openLightLayout.rlRepeat.visibility = View.VISIBLE
            mBinding.openLightLayout.llWeek.visibility = View.VISIBLE
            mBinding.openLightLayout.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Hides both AM/PM labels in 24-hour mode and shows them otherwise.
     */
    private fun refreshTimeFormat() {
        if (is24TimeFormat) {
            mBinding.openLightLayout.tvTimeFormatOn.visibility = View.GONE
            mBinding.closeLightLayout.tvTimeFormatOff.visibility = View.GONE
        } else {
            mBinding.openLightLayout.tvTimeFormatOn.visibility = View.VISIBLE
            mBinding.closeLightLayout.tvTimeFormatOff.visibility = View.VISIBLE
        }
    }

    /**
     * Clears only local state and the stored end time, chosen by the same mac-then-group rule, and
     * sends nothing to the device. Callers that cancel send cancelCountdown first, while onFinish
     * resets only locally.
     */
    fun resetCountDown() {
        mBinding.countdownSwitch.isChecked = false
        countdownTime = 0
        mBinding.countdownLayout.visibility = View.GONE
        if (yourCountDownTimer != null) {
            yourCountDownTimer!!.cancel()
        }
        mBinding.dumiaoText.text = ""
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            SharedPrefs.removeCountDown(equi.mac)
        } else {
            val equiGroup = DeviceSessionManager.getInstance().group
            if (equiGroup != null) {
                SharedPrefs.removeCountDown(equiGroup.id.toString())
            }
        }
    }

    /**
     * The timer is created and started inside a runnable posted to the main looper, so it ticks on
     * the UI thread. yourCountDownTimer is assigned only when that runnable runs.
     */
    private fun seconds() {
        val thread = Runnable {
            yourCountDownTimer = object : CountDownTimer(countdownTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each second, the remaining ms is formatted as a time of day with the hms
                    // pattern, and a "timing" BlueMessage carries the same value over EventBus.
                    mBinding.dumiaoText.text = String.format(
                        getString(R.string.execute),
                        SimpleDateFormat(
                            getString(R.string.format_time_hms),
                            Locale.US
                        ).apply {
                            // With a zero-offset zone the ms count reads as a duration. For
                            // example, 3,723,000 ms formats as 1 h 2 min 3 s instead of being
                            // shifted by the local offset.
                            timeZone = TimeZone.getTimeZone("GMT+00:00")
                        }.format(millisUntilFinished)
                    )
                    val message = BlueMessage()
                    message.type = "timing"
                    message.datatime = millisUntilFinished
                    EventBus.getDefault().post(message)
                }

                override fun onFinish() {
                    resetCountDown()
                }
            }.start()
        }
        thread.let { handler.post(it) }
    }

    /**
     * Bound to the main looper and created with the activity, so it exists before onCreate calls
     * seconds().
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * initView runs before addListener. syncTime and readDeviceTimer go to the device, and the
     * clock reply arrives later through onEvent. checkCountdown runs last, when the countdown
     * views and switch are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
        CommandUtil.syncTime()
        CommandUtil.readDeviceTimer()
        checkCountdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from updating views after the activity is destroyed.
        if (yourCountDownTimer != null) {
            yourCountDownTimer!!.cancel()
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "readAlarm" -> {
                // The payload is cast to HCClock and replaces the whole object. The refreshes that
                // follow set each switch to its clock's flag, so the switch guards return without
                // writing back.
                hcClock = blueMessage.value as HCClock
                refreshOpenClock(hcClock.openClock)
                refreshCloseClock(hcClock.closeClock)
            }
        }
    }
}
