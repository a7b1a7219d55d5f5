/*
 * Builds three modal AlertDialogs for editing PIR settings: a close delay in minutes and seconds,
 * an enable time window with start and end hour and minute, and a sensitivity preset or custom
 * percentage. Each method inflates a layout and loads its pickers or seek bar from the input
 * value. Cancel only dismisses the dialog. Sure turns the widget state back into a value, passes
 * it to the callback, then dismisses. Each dialog is shown first and only then given its content
 * view and window layout. The two private helpers turn a 0–23 hour into the AM/PM index and the
 * 12-hour hour that the enable dialog displays.
 */
package com.th.pir.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Point
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import android.widget.RadioGroup
import android.widget.TextView

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.th.common.utils.SharedPrefs
import com.th.common.utils.StringUtils
import com.th.common.widget.RangeSeekBar
import com.th.pir.R
import com.th.pir.bean.PirEnableTime
import com.th.pir.widget.PirRadioGroup

import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Holds no state of its own; each call builds a fresh dialog, and picker state lives only in that
 * call's views and closures.
 */
object PIRDialogUtils {

    /**
     * Gives the AM/PM picker index for a 0–23 hour: 0 for hours 0–11, 1 for 12 and above, and -1
     * in 24-hour mode so the caller skips setting that picker. Example: 15 gives 1.
     */
    private fun hour2FormatIndex(hour: Int, is24Hour: Boolean): Int {
        var index: Int = -1
        if (!is24Hour) {
            index = if (hour in 0..11) {
                0
            } else {
                1
            }
        }
        return index
    }

    /**
     * Converts a 0–23 hour to the hour shown on a 12-hour picker; in 24-hour mode the hour is
     * returned unchanged. AM maps 0 to 12 and keeps 1–11. PM keeps 12 and otherwise subtracts 12,
     * so 15 becomes 3.
     */
    private fun timeChange(hour: Int, is24Hour: Boolean, isAm: Boolean): Int {
        var newHour = hour
        if (!is24Hour) {
            if (isAm) {
                if (newHour == 0) {
                    newHour = 12
                }
            } else {
                if (newHour != 12) {
                    newHour -= 12
                    newHour = abs(newHour)
                }
            }
        }
        return newHour
    }

    /**
     * Edits a delay in seconds, splitting it across a minute picker and a second picker and
     * passing the recombined total, clamped to 5..3600, to the callback.
     */
    fun modifyPIRDelayClose(context: Context?, delayTime: Int, callback: (Int) -> Unit): AlertDialog? {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pir_delay, null)
        // Lifts values below 5 seconds to 5 before splitting, e.g. 125 becomes minute 2, second 5,
        // and 3 becomes minute 0, second 5.
        var tempTime = max(delayTime, 5)
        var minute = tempTime / 60
        var second = tempTime % 60
        val pickerMinute: NumberPickerView = inflate.findViewById(R.id.picker_delay_minute)
        val pickerSecond: NumberPickerView = inflate.findViewById(R.id.picker_delay_second)
        pickerMinute.refreshByNewDisplayedValues(StringUtils.buildNumberStrings(0, 60))
        pickerMinute.value = minute

        // The seconds range depends on the minute: built from 5 at minute 0 so the total cannot
        // fall below 5, only 0 at minute 60 so the total cannot pass 3600, and 0..59 otherwise.
        when (minute) {
            0 -> {
                pickerSecond.refreshByNewDisplayedValues(StringUtils.buildNumberStrings(5, 60))
            }
            60 -> {
                pickerSecond.refreshByNewDisplayedValues(StringUtils.buildNumberStrings(0, 0))
            }
            else -> {
                pickerSecond.refreshByNewDisplayedValues(StringUtils.buildNumberStrings(0, 59))
            }
        }
        // At minute 0 the seconds list starts at 5, so the picker index is second minus 5; for
        // example 7 seconds selects index 2.
        if (minute == 0) {
            pickerSecond.value = (second - 5)
        } else {
            pickerSecond.value = (second)
        }

        // Rebuilds the seconds list each time the minute changes so the same limits hold while the
        // user scrolls.
        pickerMinute.setOnValueChangedListener { picker, oldVal, newVal ->
            when (newVal) {
                0 -> {
                    pickerSecond.refreshByNewDisplayedValues(StringUtils.buildNumberStrings(5, 60))
                }
                60 -> {
                    pickerSecond.refreshByNewDisplayedValues(StringUtils.buildNumberStrings(0, 0))
                }
                else -> {
                    // Skips rebuilding when the list already has 60 entries, such as when moving
                    // between two middle minutes.
                    if (pickerSecond.displayedValues.size != 60) {
                        pickerSecond.refreshByNewDisplayedValues(StringUtils.buildNumberStrings(0, 59))
                    }
                }
            }
        }
        inflate.findViewById<View>(R.id.tvCancel)
            .setOnClickListener {
                dialog.dismiss()
            }
        inflate.findViewById<View>(R.id.tvSure)
            .setOnClickListener {
                // Reads the displayed text rather than the index, because the seconds list can
                // start at 5 and the index alone would be off.
                minute = Integer.parseInt(pickerMinute.contentByCurrValue)
                second = Integer.parseInt(pickerSecond.contentByCurrValue)
                tempTime = minute * 60 + second
                if (tempTime < 5) {
                    tempTime = 5
                }
                // Caps the total at one hour, e.g. 60 minutes and 0 seconds gives 3600.
                tempTime = min(tempTime, 3600)
                callback(tempTime)
                dialog.dismiss()
            }
        // The dialog is shown before the content view and window attributes are set; the window
        // layout below is applied to the already-shown dialog.
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setContentView(inflate)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.clearFlags(131072)
        dialog.window!!.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE) // 此处用于设置dialog显示的时候可以弹出软件盘
        // Makes the window span the full display width while its height wraps the content.
        val d = dialog.window!!.windowManager.defaultDisplay
        val p = dialog.window!!.attributes
        p.gravity = Gravity.CENTER
        val size = Point()
        d.getSize(size)
        p.width = (size.x * 1.0f).toInt()
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = p
        return dialog
    }

    /**
     * Edits a start and end time of day on the given PirEnableTime, switching between 24-hour and
     * 12-hour pickers according to the saved preference.
     */
    fun modifyPIREnable(context: Context, mode: PirEnableTime, callback: (PirEnableTime) -> Unit): AlertDialog? {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pir_enable, null)
        val llModeTab: PirRadioGroup = inflate.findViewById(R.id.ll_mode_tab)
        val is24Hour = SharedPrefs.is24HourFormat()
        // The hour list comes from a different string array for each format, and the hour pickers'
        // range is sized to that list.
        val displayedValues = context.resources.getStringArray(if (is24Hour) R.array.time_list_hour else R.array.time_list_hour_12)
        val pickerStartHour: NumberPickerView = inflate.findViewById(R.id.picker_start_hour)
        pickerStartHour.displayedValues = displayedValues
        pickerStartHour.maxValue = displayedValues.size - 1
        val pickerStartMinute: NumberPickerView = inflate.findViewById(R.id.picker_start_minute)
        // Minute pickers keep the content from their layout, and their maximum index is set to
        // match it.
        pickerStartMinute.maxValue = pickerStartMinute.rawContentSize - 1
        val pickerStartAMPM: NumberPickerView = inflate.findViewById(R.id.picker_start_am_pm)
        pickerStartAMPM.maxValue = 1

        val pickerEndHour: NumberPickerView = inflate.findViewById(R.id.picker_end_hour)
        pickerEndHour.displayedValues = displayedValues
        pickerEndHour.maxValue = displayedValues.size - 1
        val pickerEndMinute: NumberPickerView = inflate.findViewById(R.id.picker_end_minute)
        pickerEndMinute.maxValue = pickerEndMinute.rawContentSize - 1
        val pickerEndAMPM: NumberPickerView = inflate.findViewById(R.id.picker_end_am_pm)
        pickerEndAMPM.maxValue = 1
        // In 12-hour mode only one AM/PM picker shows at a time, the start one when the tab is
        // checked and the end one otherwise; INVISIBLE keeps its space, while GONE in 24-hour mode
        // removes both.
        if (llModeTab.isChecked) {
            if (is24Hour) {
                pickerStartAMPM.visibility = (View.GONE)
                pickerEndAMPM.visibility = (View.GONE)
            } else {
                pickerStartAMPM.visibility = (View.VISIBLE)
                pickerEndAMPM.visibility = (View.INVISIBLE)
            }

        } else {
            if (is24Hour) {
                pickerStartAMPM.visibility = (View.GONE)
                pickerEndAMPM.visibility = (View.GONE)
            } else {
                pickerStartAMPM.visibility = (View.INVISIBLE)
                pickerEndAMPM.visibility = (View.VISIBLE)
            }
        }
        // Example in 12-hour mode: start hour 15 sets AM/PM index 1, and timeChange gives 3, so
        // the hour picker is moved to the entry reading "3".
        var checkIndex = hour2FormatIndex(mode.enableStartHour, is24Hour)
        if (checkIndex >= 0){
            pickerStartAMPM.value = checkIndex
        }
        checkIndex = timeChange(mode.enableStartHour, is24Hour, checkIndex == 0)
        val start = checkIndex.toString() + ""
        // Selects the hour by matching the displayed text; if no entry matches, the picker keeps
        // its current value.
        for (i in displayedValues.indices) {
            if (displayedValues[i] == start) {
                pickerStartHour.value = i
            }
        }
        pickerStartMinute.value = mode.enableStartMinute

        checkIndex = hour2FormatIndex(mode.enableEndHour, is24Hour)
        if (checkIndex >= 0){
            pickerEndAMPM.value = checkIndex
        }
        checkIndex = timeChange(mode.enableEndHour, is24Hour, checkIndex == 0)
        val end = checkIndex.toString() + ""
        for (i in displayedValues.indices) {
            if (displayedValues[i] == end) {
                pickerEndHour.value = i
            }
        }
        pickerEndMinute.value = mode.enableEndMinute
        // Toggling the tab shows the start pickers or the end pickers, never both, and applies the
        // same AM/PM rule as the initial setup.
        llModeTab.checkChangeListener = { checkId ->
            if (llModeTab.isChecked) {
                pickerStartHour.visibility = (View.VISIBLE)
                pickerStartMinute.visibility = (View.VISIBLE)
                pickerEndHour.visibility = (View.INVISIBLE)
                pickerEndMinute.visibility = (View.INVISIBLE)
                if (is24Hour) {
                    pickerStartAMPM.visibility = (View.GONE)
                    pickerEndAMPM.visibility = (View.GONE)
                } else {
                    pickerStartAMPM.visibility = (View.VISIBLE)
                    pickerEndAMPM.visibility = (View.INVISIBLE)
                }

            } else {
                pickerStartHour.visibility = (View.INVISIBLE)
                pickerStartMinute.visibility = (View.INVISIBLE)
                pickerEndHour.visibility = (View.VISIBLE)
                pickerEndMinute.visibility = (View.VISIBLE)
                if (is24Hour) {
                    pickerStartAMPM.visibility = (View.GONE)
                    pickerEndAMPM.visibility = (View.GONE)
                } else {
                    pickerStartAMPM.visibility = (View.INVISIBLE)
                    pickerEndAMPM.visibility = (View.VISIBLE)
                }
            }
        }
        inflate.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        inflate.findViewById<View>(R.id.tvSure)
            .setOnClickListener {
                // In 24-hour mode the displayed hour text is the stored hour.
                if (is24Hour) {
                    mode.enableStartHour = (Integer.parseInt(pickerStartHour.contentByCurrValue))
                    mode.enableEndHour = (Integer.parseInt(pickerEndHour.contentByCurrValue))
                } else {
                    // In 12-hour mode the code takes picker index i as hour i+1. PM adds 12 except
                    // at 12, and AM maps 12 to 0; for example index 2 with PM gives 15, and index
                    // 11 with AM gives 0.
                    var selectTime = pickerStartHour.value + 1
                    var endSelectTime = pickerEndHour.value + 1
                    if (pickerStartAMPM.value == 1) {
                        if (selectTime == 12) {
                            selectTime = 12
                        } else {
                            selectTime = pickerStartHour.value + 13
                        }
                        mode.enableStartHour = (selectTime)
                    } else {
                        if (selectTime == 12) {
                            selectTime = 0
                        }
                        mode.enableStartHour = (selectTime)
                    }
                    if (pickerEndAMPM.value == 1) {
                        if (endSelectTime != 12) {
                            endSelectTime = pickerEndHour.value + 13
                        } else {
                            endSelectTime = 12
                        }
                        mode.enableEndHour = (endSelectTime)
                    } else {
                        if (endSelectTime == 12) {
                            endSelectTime = 0
                        }
                        mode.enableEndHour = (endSelectTime)
                    }
                }
                // Minutes are parsed from the displayed text in both formats.
                mode.enableStartMinute = (Integer.parseInt(pickerStartMinute.contentByCurrValue))
                mode.enableEndMinute = (Integer.parseInt(pickerEndMinute.contentByCurrValue))
                // The callback receives the same PirEnableTime that was passed in, now changed in
                // place.
                callback(mode)
                dialog.dismiss()
            }
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setContentView(inflate)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.clearFlags(131072)
        dialog.window!!.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE) // 此处用于设置dialog显示的时候可以弹出软件盘
        val d = dialog.window!!.windowManager.defaultDisplay
        val p = dialog.window!!.attributes
        p.gravity = Gravity.CENTER
        val size = Point()
        d.getSize(size)
        p.width = (size.x * 1.0f).toInt()
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = p
        return dialog
    }

    /**
     * Edits sensitivity as a preset level or a custom percentage; the callback receives a mode
     * code and, for custom only, the seek bar progress.
     */
    fun modifyPIRSensitivity(context: Context?, sensitivity: Int, callback: (Int, Int) -> Unit): AlertDialog? {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(context, R.style.MyDialog)).create()
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pir_sensitivity, null)
        val tvSeekProgress: TextView = inflate.findViewById(R.id.tv_seek_progress)
        val tips: TextView = inflate.findViewById(R.id.tips)
        val seekSensitivity: RangeSeekBar = inflate.findViewById(R.id.seek_sensitivity)
        // While dragging, the label follows the bar's range progress, and the tip shows only when
        // progress is above 80.
        seekSensitivity.setRangeCallback { _, _, _ ->
            tvSeekProgress.text = String.format(Locale.US, "%s%%", seekSensitivity.rangeProgress)
            tips.visibility = if (seekSensitivity.progress > 80) View.VISIBLE else View.GONE
        }
        val modeGroup: RadioGroup = inflate.findViewById(R.id.mode_group)
        // Presets pin the bar at 80, 50 or 20 and disable it and its label; only custom lets the
        // user drag.
        modeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.sensitivity_high -> {
                    seekSensitivity.progress = 80
                    seekSensitivity.isEnabled = false
                    tvSeekProgress.isEnabled = false
                }
                R.id.sensitivity_middle -> {
                    seekSensitivity.progress = 50
                    seekSensitivity.isEnabled = false
                    tvSeekProgress.isEnabled = false
                }
                R.id.sensitivity_low -> {
                    seekSensitivity.progress = 20
                    seekSensitivity.isEnabled = false
                    tvSeekProgress.isEnabled = false
                }
                R.id.sensitivity_custom -> {
                    seekSensitivity.isEnabled = true
                    tvSeekProgress.isEnabled = true
                }
            }
        }
        // 101..103 are the preset levels (high, middle, low); any other value is a custom percentage
        when (sensitivity) {
            101 -> {
                // The check-change listener is already registered, so checking a preset here also
                // disables the bar; progress is then set again directly.
                modeGroup.check(R.id.sensitivity_high)
                seekSensitivity.progress = 80
            }

            102 -> {
                modeGroup.check(R.id.sensitivity_middle)
                seekSensitivity.progress = 50
            }
            103 -> {
                modeGroup.check(R.id.sensitivity_low)
                seekSensitivity.progress = 20
            }

            else -> {
                modeGroup.check(R.id.sensitivity_custom)
                // Any value other than 101–103 is put straight onto the bar as the custom
                // percentage.
                seekSensitivity.progress = sensitivity
            }
        }
        // Sets the label once at open, since the range callback runs only when the bar changes.
        tvSeekProgress.text = String.format(Locale.US, "%s%%", seekSensitivity.progress)
        inflate.findViewById<View>(R.id.tvCancel)
            .setOnClickListener {
                dialog.dismiss()
            }
        inflate.findViewById<View>(R.id.tvSure)
            .setOnClickListener {
                // Presets report codes 101–103 with 0 as the second argument; custom reports 104
                // together with the bar progress.
                when (modeGroup.checkedRadioButtonId) {
                    R.id.sensitivity_high -> {
                        callback(101, 0)
                    }
                    R.id.sensitivity_middle -> {
                        callback(102, 0)
                    }
                    R.id.sensitivity_low -> {
                        callback(103, 0)
                    }
                    R.id.sensitivity_custom -> {
                        callback(104, seekSensitivity.progress)
                    }
                }
                dialog.dismiss()
            }
        // Same show-then-configure sequence and full-width, wrap-height window as the other two
        // dialogs.
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setContentView(inflate)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.clearFlags(131072)
        dialog.window!!.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_VISIBLE) // 此处用于设置dialog显示的时候可以弹出软件盘
        val d = dialog.window!!.windowManager.defaultDisplay
        val p = dialog.window!!.attributes
        p.gravity = Gravity.CENTER
        val size = Point()
        d.getSize(size)
        p.width = (size.x * 1.0f).toInt()
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = p
        return dialog
    }


}
