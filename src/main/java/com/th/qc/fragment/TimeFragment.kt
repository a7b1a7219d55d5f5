/*
 * Shows and edits the light's two timers, one that turns it on and one that turns it off, both
 * kept in the shared GlobalLight object, and sends each change to the device with
 * CommandUtil.setAlarm. When the fragment becomes visible it either polls the device with
 * readAlarm or, when infoSizeEq40 is set, redraws straight from GlobalLight. A
 * MSG_EVENT_READ_CLOCK event stops the polling and redraws both cards. Both the switches and the
 * time-and-week dialog refuse to let two enabled timers share the same hour and minute. The
 * refreshingClock flag keeps switch changes made while redrawing from being sent back to the
 * device.
 */
package com.th.qc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.th.common.CaiApplication
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.Clock
import com.th.common.bean.EventBusMessage
import com.th.common.dialog.TimeWeekSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.setBold
import com.th.common.ext.toIntE
import com.th.common.ext.toTime
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.DialogUtils
import com.th.common.utils.TimeUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.DeviceSessionManager
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcTimeBinding

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable

class TimeFragment : BaseBindingLifeFragment<FragmentQcTimeBinding>() {

    /**
     * Handle of the readAlarm polling started in onVisible; disposed when a clock-read event
     * arrives or polling restarts.
     */
    private var syncTimerDisposable: Disposable? = null

    /**
     * True only while a refresh method sets a switch's checked state, so both switch listeners
     * return early and send nothing.
     */
    private var refreshingClock = false

    /**
     * The seven day views of each card, added in initView in the order check1 to check7
     * (closeCheck1 to closeCheck7 for the off card).
     */
    private val openCheckList = mutableListOf<TextView>()
    private val closeCheckList = mutableListOf<TextView>()

    /**
     * A single dialog serves both timers; the type passed to show (1 for on, 2 for off) comes back
     * in its callback to pick the clock to update.
     */
    private val timeWeekSelectDialog = TimeWeekSelectDialog()
    /**
     * Read from SharedPrefs each time the fragment becomes visible, and used only to show or hide
     * the AM/PM labels.
     */
    private var is24TimeFormat: Boolean = false

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcTimeBinding {
        return FragmentQcTimeBinding.inflate(inflater)
    }

    private fun initListener() {
        // Any user change to the on switch writes the enable flag into GlobalLight and sends the
        // whole on clock to the device.
        mBinding.inOpenLight.openlight.setOnCheckedChangeListener { _, _ ->
            if (refreshingClock) return@setOnCheckedChangeListener
            // Turning on is refused when the off timer is enabled at the same hour and minute;
            // isDetermineTimingEqual also shows the warning dialog.
            if (mBinding.inOpenLight.openlight.isChecked
                && GlobalLight.instance.light.closeClock.enable
                && isDetermineTimingEqual()
            ) {
                // Unchecking here fires this listener again with the switch off, so that pass
                // stores enable = false and sends setAlarm for the on clock.
                mBinding.inOpenLight.openlight.isChecked = false
                return@setOnCheckedChangeListener
            }
            GlobalLight.instance.light.openClock.enable = mBinding.inOpenLight.openlight.isChecked
            CommandUtil.setAlarm(GlobalLight.instance.light.openClock)
        }

        // Mirror of the on switch, with the roles of the two clocks swapped.
        mBinding.closeLight.closeLight.setOnCheckedChangeListener { _, _ ->
            if (refreshingClock) return@setOnCheckedChangeListener
            if (mBinding.closeLight.closeLight.isChecked
                && GlobalLight.instance.light.openClock.enable
                && isDetermineTimingEqual()
            ) {
                mBinding.closeLight.closeLight.isChecked = false
                return@setOnCheckedChangeListener
            }
            GlobalLight.instance.light.closeClock.enable = mBinding.closeLight.closeLight.isChecked
            CommandUtil.setAlarm(GlobalLight.instance.light.closeClock)
        }

        // Opens the picker already filled with the on clock's stored hour, minute and week byte.
        mBinding.inOpenLight.llOpenlight.clickNoRepeat {
            val clock = GlobalLight.instance.light.openClock
            FirebaseUtils.getQC().qcTimerSet()
            timeWeekSelectDialog.show(childFragmentManager, 1, clock.hour, clock.minute, clock.week)
        }
        mBinding.closeLight.llCloseLight.clickNoRepeat {
            val clock = GlobalLight.instance.light.closeClock
            timeWeekSelectDialog.show(childFragmentManager, 2, clock.hour, clock.minute, clock.week)
        }

        // The dialog stays open when the chosen time clashes, so the user can pick again; only a
        // valid choice dismisses it.
        timeWeekSelectDialog.callback = setCallback@{ type, hour, minute, week ->
            when (type) {
                1 -> {
                    val clock = GlobalLight.instance.light.closeClock
                    // Hour and minute come as Ints while the clock stores bytes, so they are
                    // converted before comparing.
                    if (clock.enable && clock.hour == hour.toByte() && clock.minute == minute.toByte()) {
                        //close enabled , same hour, same  minute
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) { }
                        return@setCallback
                    }
                    timeWeekSelectDialog.dismiss()
                    // A confirmed choice always enables the timer, then the card is redrawn and
                    // the clock is sent to the device.
                    GlobalLight.instance.light.openClock.enable = true
                    GlobalLight.instance.light.openClock.hour = hour.toByte()
                    GlobalLight.instance.light.openClock.minute = minute.toByte()
                    GlobalLight.instance.light.openClock.week = week
                    refreshOpenClock(GlobalLight.instance.light.openClock)
                    CommandUtil.setAlarm(GlobalLight.instance.light.openClock)

                    //时间、星期
                    FirebaseUtils.getQC().qcTimerOpen(
                        "$hour:$minute",
                        TimeUtil.toDayOfWeekArray(week).contentToString()
                    )

                }

                2 -> {
                    // For the off timer the clash test looks at the on clock instead.
                    val clock = GlobalLight.instance.light.openClock
                    if (clock.enable && clock.hour == hour.toByte() && clock.minute == minute.toByte()) {
                        //open enabled , same hour, same  minute
                        DialogUtils.showKnowDialog(
                            CaiApplication.getInstance().currentActivity,
                            getString(R.string.open_and_close_time_cannot_same),
                            getString(R.string.got_it)
                        ) { }
                        return@setCallback
                    }
                    timeWeekSelectDialog.dismiss()
                    GlobalLight.instance.light.closeClock.enable = true
                    GlobalLight.instance.light.closeClock.hour = hour.toByte()
                    GlobalLight.instance.light.closeClock.minute = minute.toByte()
                    GlobalLight.instance.light.closeClock.week = week
                    refreshCloseClock(GlobalLight.instance.light.closeClock)
                    CommandUtil.setAlarm(GlobalLight.instance.light.closeClock)

                    //时间、星期
                    FirebaseUtils.getQC().qcTimerClose(
                        "$hour:$minute",
                        TimeUtil.toDayOfWeekArray(week).contentToString()
                    )

                }
            }
        }
    }

    private fun initView() {
        // The Wi-Fi tip appears only for a selected Wi-Fi device. For a non-Wi-Fi device the inner
        // chain gives null, so the elvis branch runs and shows the BLE tip, as it does when
        // nothing is selected.
        DeviceSessionManager.getInstance().selectedEqui?.let { equi ->
            equi.takeIf { equi.isWifiDevice }?.let {
                mBinding.timingTip.tipMsgText.text =
                    ResourceUtils.getStringById(R.string.wifi_device_timing_instructions)
            }
        } ?: let {
            mBinding.timingTip.tipMsgText.text =
                ResourceUtils.getStringById(R.string.ble_device_timing_instructions)
        }

        mBinding.inOpenLight.tvHouron.setBold(3f)
        mBinding.inOpenLight.tvMinon.setBold(3f)
        mBinding.inOpenLight.tvTimeFormatOn.setBold(3f)

        mBinding.closeLight.tvHourOn.setBold(3f)
        mBinding.closeLight.tvMinOn.setBold(3f)
        mBinding.closeLight.tvTimeFormatOff.setBold(3f)

        openCheckList.add(mBinding.inOpenLight.check1)
        openCheckList.add(mBinding.inOpenLight.check2)
        openCheckList.add(mBinding.inOpenLight.check3)
        openCheckList.add(mBinding.inOpenLight.check4)
        openCheckList.add(mBinding.inOpenLight.check5)
        openCheckList.add(mBinding.inOpenLight.check6)
        openCheckList.add(mBinding.inOpenLight.check7)

        closeCheckList.add(mBinding.closeLight.closeCheck1)
        closeCheckList.add(mBinding.closeLight.closeCheck2)
        closeCheckList.add(mBinding.closeLight.closeCheck3)
        closeCheckList.add(mBinding.closeLight.closeCheck4)
        closeCheckList.add(mBinding.closeLight.closeCheck5)
        closeCheckList.add(mBinding.closeLight.closeCheck6)
        closeCheckList.add(mBinding.closeLight.closeCheck7)
    }

    /**
     * Compares the stored hour and minute of both clocks, whatever their enable flags or week
     * bytes. On a match it shows the warning dialog and returns true, so callers need not show it.
     */
    private fun isDetermineTimingEqual(): Boolean {
        val close = GlobalLight.instance.light.closeClock
        val open = GlobalLight.instance.light.openClock
        if (close.hour == open.hour && close.minute == open.minute) {
            //same hour, same  minute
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
     * Draws the off card from a clock: AM/PM label, switch state, hour and minute text, selected
     * weekdays and whether the once or repeat layout shows.
     */
    private fun refreshCloseClock(clock: Clock) {
        val item = clock.hour.toIntE()
        val is24HourFormat = SharedPrefs.is24HourFormat()
        // The flag indexes the time_format_am_pm string array and also tells convertHour which
        // half of the day the hour is in.
        val amPmFlag = TimeUtil.getAmPmFlag(item, is24HourFormat)
        val timeFormatAmPm = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24HourFormat) {
            mBinding.closeLight.tvTimeFormatOff.text = if (is24HourFormat) "" else timeFormatAmPm[amPmFlag]
        }
        // The switch is set while the flag is raised, so this redraw does not send setAlarm.
        refreshingClock = true
        mBinding.closeLight.closeLight.isChecked = clock.enable
        refreshingClock = false
        if (is24HourFormat) {
            mBinding.closeLight.tvHourOn.text = item.toTime()
        } else {
            mBinding.closeLight.tvHourOn.text =
                TimeUtil.convertHour(true, item, amPmFlag == 0).toTime()
        }
        mBinding.closeLight.tvMinOn.text = clock.minute.toIntE().toTime()
        val clockWeek = clock.week.toIntE()
        // The timer counts as single-shot when the week byte is 0 or has bit 0x80 set. For example
        // 0x03 gives 3, which is nonzero with bit 0x80 clear, so it repeats; 0x83 is single-shot.
        val singleTime = !(clockWeek != 0 && (clockWeek and 0x80) == 0)

        // The day views are still marked for a single-shot timer, even though the week row is then
        // hidden.
        val weeks = TimeUtil.toDayOfWeekArray(clock.week)
        // The result of toDayOfWeekArray is asserted non-null, so a null there throws here.
        mBinding.closeLight.closeCheck1.isSelected = weeks!!.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.closeLight.closeCheck2.isSelected = weeks.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.closeLight.closeCheck3.isSelected = weeks.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.closeLight.closeCheck4.isSelected = weeks.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.closeLight.closeCheck5.isSelected = weeks.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.closeLight.closeCheck6.isSelected = weeks.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.closeLight.closeCheck7.isSelected = weeks.contains(TimeUtil.DayOfWeek.SUNDAY)
        // Single-shot shows only the once label; a repeating timer shows the week row and repeat
        // row instead.
        if (singleTime) {
            mBinding.closeLight.llWeek.visibility = View.GONE
            mBinding.closeLight.rlRepeat.visibility = View.GONE
            mBinding.closeLight.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.closeLight.llWeek.visibility = View.VISIBLE
            mBinding.closeLight.rlRepeat.visibility = View.VISIBLE
            mBinding.closeLight.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Same steps as refreshCloseClock, applied to the on card's views.
     */
    private fun refreshOpenClock(clock: Clock) {
        val item = clock.hour.toIntE()
        val is24HourFormat = SharedPrefs.is24HourFormat()
        val amPmFlag = TimeUtil.getAmPmFlag(item, is24HourFormat)
        val timeFormatAmPm = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24HourFormat) {
            mBinding.inOpenLight.tvTimeFormatOn.text = if (is24HourFormat) "" else timeFormatAmPm[amPmFlag]
        }
        // The switch listener ignores the change made here, so refreshing from device data does
        // not send setAlarm.
        refreshingClock = true
        mBinding.inOpenLight.openlight.isChecked = clock.enable
        refreshingClock = false

        if (is24HourFormat) {
            mBinding.inOpenLight.tvHouron.text = item.toTime()
        } else {
            mBinding.inOpenLight.tvHouron.text =
                TimeUtil.convertHour(true, item, amPmFlag == 0).toTime()
        }
        mBinding.inOpenLight.tvMinon.text = clock.minute.toIntE().toTime()
        val clockWeek = clock.week.toIntE()
        val singleTime = !(clockWeek != 0 && (clockWeek and 0x80) == 0)

        val weeks = TimeUtil.toDayOfWeekArray(clock.week)
        mBinding.inOpenLight.check1.isSelected = weeks!!.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.inOpenLight.check2.isSelected = weeks.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.inOpenLight.check3.isSelected = weeks.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.inOpenLight.check4.isSelected = weeks.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.inOpenLight.check5.isSelected = weeks.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.inOpenLight.check6.isSelected = weeks.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.inOpenLight.check7.isSelected = weeks.contains(TimeUtil.DayOfWeek.SUNDAY)
        if (singleTime) {
            mBinding.inOpenLight.llWeek.visibility = View.GONE
            mBinding.inOpenLight.rlRepeat.visibility = View.GONE
            mBinding.inOpenLight.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.inOpenLight.llWeek.visibility = View.VISIBLE
            mBinding.inOpenLight.rlRepeat.visibility = View.VISIBLE
            mBinding.inOpenLight.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Hides both AM/PM labels in 24-hour mode; the label text itself is set in the refresh
     * methods.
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
     * Builds a separate TimeFragment whose arguments hold the given position under the key
     * "position".
     */
    fun newInstance(position: Int): TimeFragment = TimeFragment().apply {
        arguments = Bundle().also { it.putInt("position", position) }
    }

    override fun onEvent(message: EventBusMessage) {
        when (message.message) {
            "MSG_EVENT_READ_CLOCK" -> {
                syncTimerDisposable?.dispose()
                refreshOpenClock(GlobalLight.instance.light.openClock)
                refreshCloseClock(GlobalLight.instance.light.closeClock)
            }

            "MSG_EVENT_READ_LIGHT" -> {
                // After light info is read, alarms are requested only when infoSizeEq40 is false;
                // otherwise GlobalLight is read directly.
                if (!GlobalLight.instance.light.infoSizeEq40) {
                    CommandUtil.readAlarm()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView fills the day-view lists and tip text before initListener attaches handlers to
        // the same binding.
        initView()
        initListener()
    }

    override fun onVisible() {
        super.onVisible()
        is24TimeFormat = SharedPrefs.is24HourFormat()
        refreshTimeFormat()
        // Nothing is read or redrawn when the stored temp item is 2; any other value, including
        // null, continues.
        val item = SharedPrefs.getTempItem()
        if (item == null || item != 2) {
            if (!GlobalLight.instance.light.infoSizeEq40) {
                // Disposing first keeps only one polling chain alive when the fragment becomes
                // visible again.
                syncTimerDisposable?.dispose()
                // Calls readAlarm at most five times, first after 300 ms and then every 1000 ms,
                // on the main thread. A clock-read event ends it earlier; errors are ignored.
                syncTimerDisposable =
                    Observable.interval(300, 1000, TimeUnit.MILLISECONDS)
                        .take(5)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ aLong -> CommandUtil.readAlarm() }, { }, { }, {})
            } else {
                // When infoSizeEq40 is true no request is sent, and both cards are drawn from what
                // GlobalLight already holds.
                refreshOpenClock(GlobalLight.instance.light.openClock)
                refreshCloseClock(GlobalLight.instance.light.closeClock)
            }
        }
    }
}
