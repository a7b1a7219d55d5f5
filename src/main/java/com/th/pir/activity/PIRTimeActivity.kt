/*
 * Shows and edits two device alarms, an open clock and a close clock, which live in the shared
 * GlobalLight pirLight state. Each switch toggle or dialog pick first writes into that shared
 * Clock and then sends it with CommandUtil.setAlarm. On create the screen requests the alarms with
 * CommandUtil.readAlarm and may poll again a few times. The first MSG_EVENT_READ_CLOCK event stops
 * the polling and redraws both panels from GlobalLight. The isRefreshingClock flag keeps the
 * programmatic switch updates made during a redraw from being sent back to the device, and the
 * code refuses to let both clocks be enabled at the same hour and minute.
 */
package com.th.pir.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.th.common.CaiApplication
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.dialog.TimeWeekSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.setBold
import com.th.common.ext.toIntE
import com.th.common.ext.toTime
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.DialogUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.pir.R
import com.th.pir.command.CommandUtil
import com.th.pir.databinding.ActivityPirTimeBinding
import com.xiaojinzi.component.anno.RouterAnno

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable

/**
 * Registered with the router under the path pir/time, so other modules open this screen by that
 * path rather than by class.
 */
@RouterAnno(hostAndPath = "pir/time")
class PIRTimeActivity : BaseBindingActivity<ActivityPirTimeBinding>() {

    override fun initViewBinding(): ActivityPirTimeBinding = ActivityPirTimeBinding.inflate(layoutInflater)

    /**
     * One dialog instance serves both panels; the mode argument, 1 for open and 2 for close, comes
     * back unchanged in its callback and picks which Clock is edited.
     */
    private val timeWeekSelectDialog = TimeWeekSelectDialog()
    /**
     * Filled in initView with the seven open-panel day views in Monday-to-Sunday order, the same
     * order refreshOpenClock maps check1..check7 to.
     */
    private val openCheckList = arrayListOf<TextView>()
    private val closeCheckList = arrayListOf<TextView>()
    /**
     * Holds the alarm-read polling subscription; it is disposed either when the first clock-read
     * event arrives or when the activity is destroyed.
     */
    private var syncTimerDisposable : Disposable? = null
    /**
     * Read once in initView and used only by refreshTimeFormat; the two refresh methods read
     * SharedPrefs again on each call.
     */
    private var is24TimeFormat = false
    /**
     * True only while a refresh method sets a switch's checked state, so the switch listeners
     * return early instead of writing and sending.
     */
    private var isRefreshingClock = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        initListener()
    }

    /**
     * Disposing before super.onDestroy stops any pending poll tick from calling readAlarm after
     * the screen is gone.
     */
    override fun onDestroy() {
        syncTimerDisposable?.dispose()
        super.onDestroy()
    }

    private fun initListener(){
        // When turning the open switch on while the close clock is enabled at the same time, the
        // listener reverts the switch and sends nothing. Setting isChecked to false re-enters this
        // listener with the switch off, and that second pass stores enable = false and sends the
        // open clock. Example: close enabled at 07:30 and open stored at 07:30; switching open on
        // shows the dialog and leaves it off.
        mBinding.layoutOpen.openlight.setOnCheckedChangeListener{ _, _ ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if (mBinding.layoutOpen.openlight.isChecked && GlobalLight.getInstance().pirLight.closeClock.enable  && isDetermineTimingEqual()) {
                mBinding.layoutOpen.openlight.isChecked = false
                return@setOnCheckedChangeListener
            }
            // The whole stored Clock is sent, so the device gets the new enable flag together with
            // the previously stored hour, minute and week.
            GlobalLight.getInstance().pirLight.openClock.enable = mBinding.layoutOpen.openlight.isChecked
            CommandUtil.setAlarm(GlobalLight.getInstance().pirLight.openClock)
        }
        // Mirror of the open switch: the close switch is refused when the open clock is already
        // enabled at the same hour and minute.
        mBinding.layoutClose.closeLight.setOnCheckedChangeListener{ _, _ ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if (mBinding.layoutClose.closeLight.isChecked && GlobalLight.getInstance().pirLight.openClock.enable  && isDetermineTimingEqual()) {
                mBinding.layoutClose.closeLight.isChecked = false
                return@setOnCheckedChangeListener
            }
            GlobalLight.getInstance().pirLight.closeClock.enable = mBinding.layoutClose.closeLight.isChecked
            CommandUtil.setAlarm(GlobalLight.getInstance().pirLight.closeClock)
        }

        // Opens the picker preset with the open clock's stored hour, minute and week.
        mBinding.layoutOpen.llContainer.clickNoRepeat {
            timeWeekSelectDialog.show(supportFragmentManager, 1, GlobalLight.getInstance().pirLight.openClock.hour, GlobalLight.getInstance().pirLight.openClock.minute, GlobalLight.getInstance().pirLight.openClock.week)
        }

        mBinding.layoutClose.llRoot.clickNoRepeat {
            timeWeekSelectDialog.show(supportFragmentManager, 2, GlobalLight.getInstance().pirLight.closeClock.hour, GlobalLight.getInstance().pirLight.closeClock.minute, GlobalLight.getInstance().pirLight.closeClock.week)
        }
        // The dialog is dismissed only after the clash check passes, so a rejected pick keeps it
        // open for another try. Hours and minutes arrive as ints and are compared as bytes because
        // Clock stores them that way. Example: close enabled at 22:00; picking open 22:00 shows
        // the notice and returns, while 22:05 is accepted.
        timeWeekSelectDialog.callback = callback@{ mode, hour, minute, week ->
            when(mode){
                1 -> {
                    if (GlobalLight.getInstance().pirLight.closeClock.enable && GlobalLight.getInstance().pirLight.closeClock.hour == hour.toByte() && GlobalLight.getInstance().pirLight.closeClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it)){

                        }
                        return@callback
                    }
                    timeWeekSelectDialog.dismiss()
                    // Saving a time from the dialog always turns this clock on, whatever the
                    // switch showed before.
                    GlobalLight.getInstance().pirLight.openClock.enable = true
                    GlobalLight.getInstance().pirLight.openClock.hour = hour.toByte()
                    GlobalLight.getInstance().pirLight.openClock.minute = minute.toByte()
                    GlobalLight.getInstance().pirLight.openClock.week = week
                    // The panel is redrawn before sending; its switch update happens under
                    // isRefreshingClock, so it does not trigger a second setAlarm.
                    refreshOpenClock(GlobalLight.getInstance().pirLight.openClock)
                    CommandUtil.setAlarm(GlobalLight.getInstance().pirLight.openClock)
                }
                2 -> {
                    if (GlobalLight.getInstance().pirLight.openClock.enable && GlobalLight.getInstance().pirLight.openClock.hour == hour.toByte() && GlobalLight.getInstance().pirLight.openClock.minute == minute.toByte()) {
                        DialogUtils.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it)){

                        }
                        return@callback
                    }
                    timeWeekSelectDialog.dismiss()
                    GlobalLight.getInstance().pirLight.closeClock.enable = true
                    GlobalLight.getInstance().pirLight.closeClock.hour = hour.toByte()
                    GlobalLight.getInstance().pirLight.closeClock.minute = minute.toByte()
                    GlobalLight.getInstance().pirLight.closeClock.week = week
                    refreshCloseClock(GlobalLight.getInstance().pirLight.closeClock)
                    CommandUtil.setAlarm(GlobalLight.getInstance().pirLight.closeClock)
                }
                else -> {}
            }
        }
    }

    private fun initView(){
        // Requests the alarms at once; the answer arrives later through onEvent.
        CommandUtil.readAlarm()
        is24TimeFormat = SharedPrefs.is24HourFormat()
        refreshTimeFormat()
        val type = SharedPrefs.getTempItem()
        // Polling is skipped only when the stored item equals 2; a null or any other value starts
        // it.
        if (type == null || type != 2) {
            // Poll the alarm settings a few times until the device answers
            syncTimerDisposable = Observable.interval(
                300,
                1000,
                TimeUnit.MILLISECONDS
            )
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The first tick fires after 300 ms and then every 1000 ms, and take(5)
                        // caps it at five extra reads, the last at about 4300 ms. Error,
                        // completion and subscribe callbacks do nothing.
                        CommandUtil.readAlarm()
                    }, {

                    }, {

                    }, {

                    }
                )
        }


        mBinding.layoutOpen.tvHouron.setBold(3f)
        mBinding.layoutOpen.tvMinon.setBold(3f)
        mBinding.layoutOpen.tvTimeFormatOn.setBold(3f)

        mBinding.layoutClose.tvHourOn.setBold(3f)
        mBinding.layoutClose.tvMinOn.setBold(3f)
        mBinding.layoutClose.tvTimeFormatOff.setBold(3f)
        // Day views are collected here, after the binding exists; the refresh methods still
        // address each day view directly.
        openCheckList.add(mBinding.layoutOpen.check1)
        openCheckList.add(mBinding.layoutOpen.check2)
        openCheckList.add(mBinding.layoutOpen.check3)
        openCheckList.add(mBinding.layoutOpen.check4)
        openCheckList.add(mBinding.layoutOpen.check5)
        openCheckList.add(mBinding.layoutOpen.check6)
        openCheckList.add(mBinding.layoutOpen.check7)

        closeCheckList.add(mBinding.layoutClose.closeCheck1)
        closeCheckList.add(mBinding.layoutClose.closeCheck2)
        closeCheckList.add(mBinding.layoutClose.closeCheck3)
        closeCheckList.add(mBinding.layoutClose.closeCheck4)
        closeCheckList.add(mBinding.layoutClose.closeCheck5)
        closeCheckList.add(mBinding.layoutClose.closeCheck6)
        closeCheckList.add(mBinding.layoutClose.closeCheck7)
    }

    /**
     * Compares only the stored hour and minute of both clocks, ignoring week and enable flags. It
     * shows the notice dialog as a side effect whenever it returns true. The listeners call it
     * only after checking that the other clock is enabled.
     */
    private fun isDetermineTimingEqual() : Boolean{
        if (GlobalLight.getInstance().pirLight.closeClock.hour == GlobalLight.getInstance().pirLight.openClock.hour && GlobalLight.getInstance().pirLight.closeClock.minute == GlobalLight.getInstance().pirLight.openClock.minute) {
            DialogUtils.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it)){

            }
            return true
        }
        return false
    }
    /**
     * The byte hour becomes an int, and getAmPmFlag gives the index into time_format_am_pm used
     * for the AM/PM label. In 12-hour mode that index == 0 also feeds convertHour to get the shown
     * hour. The 24-hour choice is read from SharedPrefs on every call.
     */
    private fun refreshCloseClock(clock: Clock) {
        val hour = clock.hour.toIntE()
        val is24Hour = SharedPrefs.is24HourFormat()
        var index = TimeUtil.getAmPmFlag(hour, is24Hour)
        var formatArray = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24Hour) {
            mBinding.layoutClose.tvTimeFormatOff.text = if (is24Hour) "" else formatArray[index]
        }
        // The switch listeners ignore the checked state set here, so nothing is written back to
        // GlobalLight or sent.
        isRefreshingClock = true
        mBinding.layoutClose.closeLight.isChecked = clock.enable
        isRefreshingClock = false
        // A week mask of 0, or one with bit 0x80 set, is shown as a non-repeating alarm
        val isOnce = !((clock.week.toIntE() != 0 && (clock.week.toIntE() and 0x80) == 0))
        if (is24Hour) {
            mBinding.layoutClose.tvHourOn.text = hour.toTime()
        } else {
            mBinding.layoutClose.tvHourOn.text = TimeUtil.convertHour(true, hour, index == 0).toTime()
        }
        mBinding.layoutClose.tvMinOn.text = clock.minute.toIntE().toTime()
        // The !! makes a null result from toDayOfWeekArray throw here; each day view is marked
        // through isSelected, not a checked state.
        val checkList = TimeUtil.toDayOfWeekArray(clock.week)!!
        mBinding.layoutClose.closeCheck1.isSelected = checkList.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.layoutClose.closeCheck2.isSelected = checkList.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.layoutClose.closeCheck3.isSelected = checkList.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.layoutClose.closeCheck4.isSelected = checkList.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.layoutClose.closeCheck5.isSelected = checkList.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.layoutClose.closeCheck6.isSelected = checkList.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.layoutClose.closeCheck7.isSelected = checkList.contains(TimeUtil.DayOfWeek.SUNDAY)
        // Example: week 0x1F is nonzero without bit 0x80, so the repeat row and day row show; 0x00
        // or 0x9F instead shows only tvOnce.
        if (isOnce) {
            mBinding.layoutClose.rlRepeat.visibility = View.GONE
            mBinding.layoutClose.llWeek.visibility = View.GONE
            mBinding.layoutClose.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.layoutClose.rlRepeat.visibility = View.VISIBLE
            mBinding.layoutClose.llWeek.visibility = View.VISIBLE
            mBinding.layoutClose.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Same steps as refreshCloseClock, applied to the open panel's views and the open Clock passed
     * in.
     */
    private fun refreshOpenClock(clock: Clock) {
        val hour = clock.hour.toIntE()
        val is24Hour = SharedPrefs.is24HourFormat()
        var index = TimeUtil.getAmPmFlag(hour, is24Hour)
        var formatArray = resources.getStringArray(R.array.time_format_am_pm)
        if (!is24Hour) {
            mBinding.layoutOpen.tvTimeFormatOn.text = if (is24Hour) "" else formatArray[index]
        }
        // The switch listeners ignore the checked state set here, so nothing is written back to
        // GlobalLight or sent.
        isRefreshingClock = true
        mBinding.layoutOpen.openlight.isChecked = clock.enable
        isRefreshingClock = false
        // A week mask of 0, or one with bit 0x80 set, is shown as a non-repeating alarm
        val isOnce = !((clock.week.toIntE() != 0 && (clock.week.toIntE() and 0x80) == 0))
        if (is24Hour) {
            mBinding.layoutOpen.tvHouron.text = hour.toTime()
        } else {
            mBinding.layoutOpen.tvHouron.text = TimeUtil.convertHour(true, hour, index == 0).toTime()
        }
        mBinding.layoutOpen.tvMinon.text = clock.minute.toIntE().toTime()
        val checkList = TimeUtil.toDayOfWeekArray(clock.week)!!
        mBinding.layoutOpen.check1.isSelected = checkList.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.layoutOpen.check2.isSelected = checkList.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.layoutOpen.check3.isSelected = checkList.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.layoutOpen.check4.isSelected = checkList.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.layoutOpen.check5.isSelected = checkList.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.layoutOpen.check6.isSelected = checkList.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.layoutOpen.check7.isSelected = checkList.contains(TimeUtil.DayOfWeek.SUNDAY)
        if (isOnce) {
            mBinding.layoutOpen.rlRepeat.visibility = View.GONE
            mBinding.layoutOpen.llWeek.visibility = View.GONE
            mBinding.layoutOpen.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.layoutOpen.rlRepeat.visibility = View.VISIBLE
            mBinding.layoutOpen.llWeek.visibility = View.VISIBLE
            mBinding.layoutOpen.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Called once from initView; in 24-hour mode both AM/PM labels are hidden so the refresh
     * methods' empty label text never shows.
     */
    private fun refreshTimeFormat() {
        if (is24TimeFormat) {
            mBinding.layoutOpen.tvTimeFormatOn.visibility = View.GONE
            mBinding.layoutClose.tvTimeFormatOff.visibility = View.GONE
        } else {
            mBinding.layoutOpen.tvTimeFormatOn.visibility = View.VISIBLE
            mBinding.layoutClose.tvTimeFormatOff.visibility = View.VISIBLE
        }
    }

    /**
     * Each clock-read event redraws both panels from whatever GlobalLight holds at that moment;
     * later events redraw again, and disposing an already disposed subscription has no effect.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if(blueMessage.type == "MSG_EVENT_READ_CLOCK"){
            syncTimerDisposable?.dispose()
            refreshOpenClock(GlobalLight.getInstance().pirLight.openClock)
            refreshCloseClock(GlobalLight.getInstance().pirLight.closeClock)

        }
    }
}
