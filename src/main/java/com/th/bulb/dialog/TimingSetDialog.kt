/*
 * Shows a bottom-sheet dialog for editing a light's two alarms, one that turns it on and one that
 * turns it off, each with an enable switch, a time and a set of weekdays. Both alarms live in the
 * shared GlobalLight.instance.light object: the dialog reads them to draw its rows and writes user
 * changes back before sending the changed clock with CommandUtil.setAlarm. onCreateDialog inflates
 * the binding and wires the views; each time the dialog is shown it reads the hour-format
 * preference and redraws both rows. Times are picked in one TimeWeekSelectDialog shared by both
 * rows. The isRefreshingClock flag keeps redraws from being taken as user changes.
 */
package com.th.bulb.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.bulb.R
import com.th.bulb.command.CommandUtil
import com.th.bulb.databinding.DialogSetTimingBinding
import com.th.common.CaiApplication
import com.th.common.bean.BlueEqui
import com.th.common.bean.Clock
import com.th.common.dialog.RemindTypeDialog
import com.th.common.dialog.TimeWeekSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.setBold
import com.th.common.ext.toIntE
import com.th.common.ext.toTime
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils

class TimingSetDialog : DialogFragment() {

    lateinit var mBinding: DialogSetTimingBinding
    /**
     * Receives an empty string when the close icon is tapped; set only through the two-argument
     * show.
     */
    private var mCallback: RequestCallback<Any>? = null
    /**
     * One picker serves both rows; the type passed to show (1 for the on alarm, 2 for the off
     * alarm) comes back in its callback and selects which clock is updated.
     */
    private val timeWeekSelectDialog: TimeWeekSelectDialog = TimeWeekSelectDialog()
    /**
     * Read from SharedPrefs each time the dialog is shown and used only by refreshTimeFormat.
     */
    private var is24TimeFormat = false
    /**
     * Filled in initView in check1 to check7 order, the same order the refresh methods map to
     * Monday through Sunday.
     */
    private val openCheckList = arrayListOf<TextView>()
    private val closeCheckList = arrayListOf<TextView>()
    /**
     * True only while a refresh method sets a switch, so the switch listeners return at once
     * instead of checking times and sending the clock.
     */
    private var isRefreshingClock = false


    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the show while the fragment is already added or resumed, or once the manager has
        // saved its state, since committing a fragment transaction after state is saved throws.
        if (isAdded || isResumed || manager.isStateSaved) return
        super.show(manager, tag)
    }


    fun show(manager: FragmentManager, callback: RequestCallback<Any>?) {
        this.mCallback = callback
        show(manager, RemindTypeDialog::class.java.simpleName)
    }

    private fun addListener() {
        // Turning the on switch on is refused while the off alarm is enabled at the same stored
        // hour and minute; isDetermineTimingEqual also shows the warning. Setting isChecked back
        // to false calls this listener again with the switch off, which then stores enable as
        // false and sends the on clock.
        mBinding.openLightBinding.openlight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if ((mBinding.openLightBinding.openlight.isChecked) && (GlobalLight.instance.light.closeClock.enable) && isDetermineTimingEqual()) {
                mBinding.openLightBinding.openlight.isChecked = false
                return@setOnCheckedChangeListener
            }
            // Otherwise the switch state becomes the clock's enable flag, and the whole clock is
            // sent so the device matches the dialog.
            GlobalLight.instance.light.openClock.enable = mBinding.openLightBinding.openlight.isChecked
            CommandUtil.setAlarm(GlobalLight.instance.light.openClock)
        }
        // Same rule as the on switch, with the roles of the two clocks swapped.
        mBinding.closeLightBinding.closeLight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRefreshingClock) return@setOnCheckedChangeListener
            if ((mBinding.closeLightBinding.closeLight.isChecked) && (GlobalLight.instance.light.openClock.enable) && isDetermineTimingEqual()) {
                mBinding.closeLightBinding.closeLight.isChecked = false
                return@setOnCheckedChangeListener
            }
            GlobalLight.instance.light.closeClock.enable = mBinding.closeLightBinding.closeLight.isChecked
            CommandUtil.setAlarm(GlobalLight.instance.light.closeClock)
        }

        mBinding.openLightBinding.llOpenlight.clickNoRepeat {
            val clock = GlobalLight.instance.light.openClock
            FirebaseUtils.getQC().qcTimerSet()
            // The picker opens preset to the stored hour, minute and week of the on alarm.
            timeWeekSelectDialog.show(childFragmentManager, 1, clock.hour, clock.minute, clock.week)
        }
        mBinding.closeLightBinding.llCloseLight.clickNoRepeat {
            val clock = GlobalLight.instance.light.closeClock
            timeWeekSelectDialog.show(childFragmentManager, 2, clock.hour, clock.minute, clock.week)
        }

        // Runs when the picker confirms a choice. A chosen time equal to the other alarm's hour
        // and minute is refused only if that alarm is enabled; the week is not compared. On
        // refusal the picker stays open and the stored clocks are unchanged.
        timeWeekSelectDialog.callback = setCallback@{ type, hour, minute, week ->
            when (type) {
                1 -> {
                    val closeClock = GlobalLight.instance.light.closeClock
                    if (closeClock.enable && (closeClock.hour == hour.toByte()) && (closeClock.minute == minute.toByte())) {
                        DialogUtils.showKnowDialog(CaiApplication.getInstance().currentActivity, getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it)) {}
                        return@setCallback
                    }

                    // On success the picker closes and the clock is always enabled, whatever its
                    // switch showed before, and its fields are stored as bytes.
                    timeWeekSelectDialog.dismiss()
                    GlobalLight.instance.light.openClock.enable = true
                    GlobalLight.instance.light.openClock.hour = hour.toByte()
                    GlobalLight.instance.light.openClock.minute = minute.toByte()
                    GlobalLight.instance.light.openClock.week = week.toByte()
                    // The redraw runs before setAlarm; because it sets the switch under
                    // isRefreshingClock, the listener sends nothing and setAlarm is sent once
                    // here.
                    refreshOpenClock(GlobalLight.instance.light.openClock)
                    CommandUtil.setAlarm(GlobalLight.instance.light.openClock)
                    FirebaseUtils.getQC().qcTimerOpen("$hour:$minute", TimeUtil.toDayOfWeekArray(week).contentToString())
                }
                2 -> {
                    val openClock = GlobalLight.instance.light.openClock
                    if (openClock.enable && (openClock.hour == hour.toByte()) && (openClock.minute == minute.toByte())) {
                        DialogUtils.showKnowDialog(CaiApplication.getInstance().currentActivity, getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it)) {}
                        return@setCallback
                    }
                    // Mirrors type 1 for the off alarm.
                    timeWeekSelectDialog.dismiss()
                    GlobalLight.instance.light.closeClock.enable = true
                    GlobalLight.instance.light.closeClock.hour = hour.toByte()
                    GlobalLight.instance.light.closeClock.minute = minute.toByte()
                    GlobalLight.instance.light.closeClock.week = week.toByte()
                    refreshCloseClock(GlobalLight.instance.light.closeClock)
                    CommandUtil.setAlarm(GlobalLight.instance.light.closeClock)
                    FirebaseUtils.getQC().qcTimerClose("$hour:$minute",TimeUtil.toDayOfWeekArray(week).contentToString())
                }
            }
        }
        mBinding.ivClose.clickNoRepeat {
            // Reports an empty result to the caller before closing.
            mCallback!!.result("")
            dismiss()
        }
    }

    private fun initView() {
        val equi: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
        // A selected device that is a Wi-Fi device gets the Wi-Fi timing tip; any other device, or
        // no selected device, gets the BLE tip.
        val deviceConfig = equi?.takeIf { it.isWifiDevice }
        if (deviceConfig != null) {
            mBinding.timerTipBinding.tipMsgText.text = ResourceUtils.getStringById(R.string.wifi_device_timing_instructions)
        } else {
            mBinding.timerTipBinding.tipMsgText.text = ResourceUtils.getStringById(R.string.ble_device_timing_instructions)
        }
        setBold(mBinding.openLightBinding.tvHouron, 3f);  setBold(mBinding.openLightBinding.tvMinon, 3f) ;   setBold(mBinding.openLightBinding.tvTimeFormatOn, 3f)  //打开灯开闭时间加粗
        setBold(mBinding.closeLightBinding.tvHourOn, 3f); setBold(mBinding.closeLightBinding.tvMinOn, 3f) ; setBold(mBinding.closeLightBinding.tvTimeFormatOff, 3f)  //关闭灯开闭时间加粗
        openCheckList.add(mBinding.openLightBinding.check1)
        openCheckList.add(mBinding.openLightBinding.check2)
        openCheckList.add(mBinding.openLightBinding.check3)
        openCheckList.add(mBinding.openLightBinding.check4)
        openCheckList.add(mBinding.openLightBinding.check5)
        openCheckList.add(mBinding.openLightBinding.check6)
        openCheckList.add(mBinding.openLightBinding.check7)

        closeCheckList.add(mBinding.closeLightBinding.closeCheck1)
        closeCheckList.add(mBinding.closeLightBinding.closeCheck2)
        closeCheckList.add(mBinding.closeLightBinding.closeCheck3)
        closeCheckList.add(mBinding.closeLightBinding.closeCheck4)
        closeCheckList.add(mBinding.closeLightBinding.closeCheck5)
        closeCheckList.add(mBinding.closeLightBinding.closeCheck6)
        closeCheckList.add(mBinding.closeLightBinding.closeCheck7)
    }

    /**
     * 用于判断开关灯时间 是否设置相同
     */
    private fun isDetermineTimingEqual(): Boolean {
        // Compares only the stored hour and minute of both clocks, not their enable flags or
        // weeks; callers check the enable flag themselves.
        val cloveClclock = GlobalLight.instance.light.closeClock
        val openClock = GlobalLight.instance.light.openClock
        if ((cloveClclock.hour == openClock.hour) && (cloveClclock.minute == openClock.minute)) {
            // Shows the warning itself, so a true result already means the user has been told why
            // the switch was refused.
            DialogUtils.showKnowDialog(CaiApplication.getInstance().currentActivity, getString(R.string.open_and_close_time_cannot_same), getString(R.string.got_it)) {}
            return true
        }
        return false
    }




    /**
     * Redraws the off row from the clock: AM/PM label, switch, hour, minute, selected weekdays,
     * and whether it is shown as once or repeating. Each call reads the hour format again from
     * SharedPrefs.
     */
    private fun refreshCloseClock(clock: Clock) {
        val hourInt                  = clock.hour.toIntE()
        val format : Boolean         = SharedPrefs.is24HourFormat()
        // amPmFlag indexes the time_format_am_pm array for the label, and its being 0 is passed to
        // TimeUtil.convertHour for the 12-hour display.
        val amPmFlag                 = TimeUtil.getAmPmFlag(hourInt, format)
        val timeFormatAmPm: Array<String> = resources.getStringArray(R.array.time_format_am_pm)
        // The AM/PM label text is set only in 12-hour mode; in 24-hour mode refreshTimeFormat
        // hides the label instead.
        if (!format) {
            mBinding.closeLightBinding.tvTimeFormatOff.text = if (format) "" else timeFormatAmPm.get(amPmFlag)
        }
        // The switch listener ignores the change made here, so a refresh runs no same-time check
        // and sends no setAlarm.
        isRefreshingClock = true
        mBinding.closeLightBinding.closeLight.isChecked = clock.enable
        isRefreshingClock = false
        // In 24-hour mode the stored hour is shown as is; otherwise it passes through
        // TimeUtil.convertHour first.
        mBinding.closeLightBinding.tvHourOn.text = (if (format) hourInt.toTime() else TimeUtil.convertHour(true, hourInt, amPmFlag == 0).toTime()).toString()
        mBinding.closeLightBinding.tvMinOn.text = clock.minute.toIntE().toTime().toString()
        val weekInt = clock.week.toIntE() != 0
        val weekCycle = clock.week.toIntE() and 0x80
        // A week of 0 counts as once; a nonzero week counts as once only when bit 0x80 is set. For
        // example, week 0x00 gives once, 0x81 gives once, and 0x01 gives repeating.
        var isOnce = if (weekInt) (if (weekCycle != 0) true else false) else true
        // The day markers are set from the decoded week in both cases, even though a once clock
        // then hides the week row.
        val toDayOfWeekArray: Array<TimeUtil.DayOfWeek>? = TimeUtil.toDayOfWeekArray(clock.week)
        mBinding.closeLightBinding.closeCheck1.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.closeLightBinding.closeCheck2.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.closeLightBinding.closeCheck3.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.closeLightBinding.closeCheck4.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.closeLightBinding.closeCheck5.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.closeLightBinding.closeCheck6.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.closeLightBinding.closeCheck7.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.SUNDAY)

        // A once clock hides the weekday and repeat rows and shows the once label; a repeating
        // clock does the reverse.
        if (isOnce) {
            mBinding.closeLightBinding.llWeek.visibility = View.GONE
            mBinding.closeLightBinding.rlRepeat.visibility = View.GONE
            mBinding.closeLightBinding.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.closeLightBinding.llWeek.visibility = View.VISIBLE
            mBinding.closeLightBinding.rlRepeat.visibility = View.VISIBLE
            mBinding.closeLightBinding.tvOnce.visibility = View.GONE
        }
    }


    /**
     * Redraws the on row the same way refreshCloseClock redraws the off row.
     */
    private fun refreshOpenClock(clock: Clock) {
        val hourInt = clock.hour.toIntE()
        val format = SharedPrefs.is24HourFormat()
        val amPmFlag = TimeUtil.getAmPmFlag(hourInt, format)
        val timeFormatAmPm: Array<String> = resources.getStringArray(R.array.time_format_am_pm)

        if (!format) {
            mBinding.openLightBinding.tvTimeFormatOn.text = if (format) "" else timeFormatAmPm[amPmFlag]
        }
        // As in refreshCloseClock, the switch listener ignores the change made here.
        isRefreshingClock = true
        mBinding.openLightBinding.openlight.isChecked = clock.enable
        isRefreshingClock = false
        mBinding.openLightBinding.tvHouron.text = (if (format) hourInt.toTime() else TimeUtil.convertHour(true, hourInt, amPmFlag == 0).toTime()).toString()
        mBinding.openLightBinding.tvMinon.text = clock.minute.toIntE().toTime().toString()

        // Same rule as in refreshCloseClock: a week of 0, or one with bit 0x80 set, is shown as
        // once.
        var isOnce = if (clock.week.toIntE() != 0) (if (clock.week.toIntE() and 0x80 != 0) true else false) else true
        val toDayOfWeekArray: Array<TimeUtil.DayOfWeek>? = TimeUtil.toDayOfWeekArray(clock.week)

        mBinding.openLightBinding.check1.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.MONDAY)
        mBinding.openLightBinding.check2.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.TUESDAY)
        mBinding.openLightBinding.check3.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.WEDNESDAY)
        mBinding.openLightBinding.check4.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.THURSDAY)
        mBinding.openLightBinding.check5.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.FRIDAY)
        mBinding.openLightBinding.check6.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.SATURDAY)
        mBinding.openLightBinding.check7.isSelected = toDayOfWeekArray!!.contains(TimeUtil.DayOfWeek.SUNDAY)

        if (isOnce) {
            mBinding.openLightBinding.llWeek.visibility = View.GONE
            mBinding.openLightBinding.rlRepeat.visibility = View.GONE
            mBinding.openLightBinding.tvOnce.visibility = View.VISIBLE
        } else {
            mBinding.openLightBinding.llWeek.visibility = View.VISIBLE
            mBinding.openLightBinding.rlRepeat.visibility = View.VISIBLE
            mBinding.openLightBinding.tvOnce.visibility = View.GONE
        }
    }

    /**
     * Shows the AM/PM labels of both rows in 12-hour mode and hides them in 24-hour mode.
     */
    private fun refreshTimeFormat() {
        if (is24TimeFormat) {
            mBinding.openLightBinding.tvTimeFormatOn.visibility = View.GONE
            mBinding.closeLightBinding.tvTimeFormatOff.visibility = View.GONE
        } else {
            mBinding.openLightBinding.tvTimeFormatOn.visibility = View.VISIBLE
            mBinding.closeLightBinding.tvTimeFormatOff.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        // A dismiss requested while the fragment is not both added and resumed is ignored.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The BottomDialog theme given here is the one the built dialog uses, and the window is
        // pinned to the bottom at full width.
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // mBinding is first set here, so initView, addListener and any refresh may run only after
        // this line.
        mBinding = DialogSetTimingBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.let { window ->
            window.attributes = window.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Runs on every show, so the rows always reflect the current shared clocks and format
        // preference; by then the listeners are attached, which is why the refresh methods set
        // isRefreshingClock.
        dialog.setOnShowListener {
            is24TimeFormat = SharedPrefs.is24HourFormat()
            refreshTimeFormat()
            refreshClock()
        }
        initView()
        addListener()
        return dialog
    }

    /**
     * Forwards to CommandUtil.readAlarm; the dialog itself does not react to any reply.
     */
    fun readAlarm() {
        CommandUtil.readAlarm()
    }

    fun refreshClock() {
        // Refreshes only while the fragment is added and resumed, so calls made before the binding
        // exists or after the dialog closes do nothing.
        if (isAdded && isResumed) {
            refreshOpenClock(GlobalLight.instance.light.openClock)
            refreshCloseClock(GlobalLight.instance.light.closeClock)
        }
    }
}
