/*
 * Shows a bottom-sheet time picker plus seven weekday toggles for a timed open or close action,
 * and returns the type, hour, minute and a week byte through callback. show stores the type and
 * start values. initView fills the pickers and wires the day and repeat controls.
 * refreshTimeSelected, run on every resume, decodes mWeek into day selections. On confirm,
 * getWeekValue turns the selected days into a bitmask, or asks BleDataUtils for a one-time value
 * when repeat is off. weekCheckList holds the seven day views and is cleared on teardown so that
 * initView can refill it.
 */
package com.th.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.th.common.R
import com.th.common.databinding.DialogTimeWeekSelectBinding
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.common.utils.BleDataUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.TimeUtil.DayOfWeek
import com.th.common.utils.ViewUtils
import kotlin.experimental.or

/**
 * 功能：【开启/关闭】一次性定时/周期 选时、选 周
 */
class TimeWeekSelectDialog : BottomSheetDialogFragment() {

    /**
     * Either TYPE_OPEN or TYPE_CLOSE; it only goes back out as the first callback argument.
     */
    private var mType = TYPE_OPEN

    private var mHour = 0
    private var mMinute = 0
    /**
     * Week byte held as an int: 0, or any value with the 0x80 bit set, means one-time; otherwise
     * the set bits are the repeated days.
     */
    private var mWeek = 0

    /**
     * Receives the type, the hour from the confirm handler, the minute and the byte from
     * getWeekValue.
     */
    var callback: ((Int, Int, Int, Byte) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, type: Int, hour: Byte, minute: Byte, week: Byte) {
        //TYPE_OPEN or TYPE_CLOSE
        this.mType = type

        this.mHour = hour.toIntE()
        this.mMinute = minute.toIntE()
        this.mWeek = week.toIntE()
        show(manager, tag)
    }

    private fun getRangArray(start: Int, end: Int): List<String> {
        val list = mutableListOf<String>()
        for (i in start..end)
            list.add(i.attachZero())
        return list
    }

    lateinit var binding: DialogTimeWeekSelectBinding

    /**
     * When repeat is unchecked the day toggles are ignored, and the value comes from
     * getOnlyOnceWeek for the chosen time. Otherwise each selected view sets bit 1 shl its day's
     * value. With repeat on but no day selected, the result stays 0.
     */
    private fun getWeekValue(hour: Int, minute: Int): Byte {
        //一次性
        var week = 0x00.toByte()
        if (!binding.cbRepeat.isChecked){
            return BleDataUtils.getOnlyOnceWeek(hour, minute)
        }
        //周期性
        val weekSelectedList = mutableListOf<DayOfWeek>()
        weekCheckList.forEach { textView ->
            when (textView.id) {
                binding.check1.id -> {
                    if (textView.isSelected) {
                        weekSelectedList.add(DayOfWeek.MONDAY)
                    }
                }
                binding.check2.id -> {
                    if (textView.isSelected) {
                        weekSelectedList.add(DayOfWeek.TUESDAY)
                    }
                }
                binding.check3.id -> {
                    if (textView.isSelected) {
                        weekSelectedList.add(DayOfWeek.WEDNESDAY)
                    }
                }
                binding.check4.id -> {
                    if (textView.isSelected) {
                        weekSelectedList.add(DayOfWeek.THURSDAY)
                    }
                }
                binding.check5.id -> {
                    if (textView.isSelected) {
                        weekSelectedList.add(DayOfWeek.FRIDAY)
                    }
                }
                binding.check6.id -> {
                    if (textView.isSelected) {
                        weekSelectedList.add(DayOfWeek.SATURDAY)
                    }
                }
                binding.check7.id -> {
                    if (textView.isSelected) {
                        weekSelectedList.add(DayOfWeek.SUNDAY)
                    }
                }
            }
        }
        if (weekSelectedList.isNotEmpty()) {
            weekSelectedList.forEach {
                // Each day owns a distinct bit, so OR-ing the days gives the same byte in any
                // order.
                val rightMoveWeek = 1.shl(it.value).toByte()
                week = week.or(rightMoveWeek)
            }
        }
        return week
    }

    private fun initView() {
        //上午-下午
        if (SharedPrefs.is24HourFormat()) {
            binding.pickerHour.setData(getRangArray(0, 23))
            binding.pickerHourAmPm.visibility = View.GONE
        } else {
            binding.pickerHour.setData(getRangArray(1, 12))
            binding.pickerHourAmPm.visibility = View.VISIBLE
        }
        binding.pickerMinute.setData(getRangArray(0, 59))

        val amPmList = context?.resources?.getStringArray(R.array.time_format_am_pm)?.asList()
        binding.pickerHourAmPm.setData(amPmList)

        ViewUtils.setGlobalClick(binding.tvCancel) { dismiss() }
        ViewUtils.setGlobalClick(binding.tvConfirm) {
            // Position equals the hour in 24-hour mode; in 12-hour mode the list starts at 1,
            // hence the + 1 before convertHour.
            var hour = binding.pickerHour.currentPosition
            if (!SharedPrefs.is24HourFormat()) {
                hour = TimeUtil.convertHour(
                    false,
                    binding.pickerHour.currentPosition + 1,
                    binding.pickerHourAmPm.currentPosition == 0
                )
            }
            val week = getWeekValue(hour, binding.pickerMinute.currentPosition)
            // Unlike cancel, confirm does not call dismiss, so the dialog stays open after the
            // callback runs.
            callback?.invoke(mType, hour, binding.pickerMinute.currentPosition, week)
        }

        // Filled here because the binding exists only after onCreateView; the teardown callbacks
        // clear the list so that a recreated view does not add the views twice.
        weekCheckList.add(binding.check1)
        weekCheckList.add(binding.check2)
        weekCheckList.add(binding.check3)
        weekCheckList.add(binding.check4)
        weekCheckList.add(binding.check5)
        weekCheckList.add(binding.check6)
        weekCheckList.add(binding.check7)
        weekCheckList.forEach { textView ->
            textView.setOnClickListener {
                // Toggles this day, then keeps repeat checked and the row shown while any day is
                // still selected. Deselecting the last day unchecks repeat and hides the row, and
                // INVISIBLE keeps its layout space.
                it.isSelected = !it.isSelected
                for (item in weekCheckList) {
                    if (item.isSelected) {
                        binding.cbRepeat.isChecked = true
                        binding.llWeek.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                }
                binding.cbRepeat.isChecked = false
                binding.llWeek.visibility = View.INVISIBLE
            }
        }

        binding.cbRepeat.clickNoRepeat {
            binding.llWeek.visibility = if (binding.cbRepeat.isChecked) View.VISIBLE else View.INVISIBLE
            // Turning repeat on with no day selected selects all seven, so a repeating value never
            // starts empty. Turning it off keeps the selections, but getWeekValue then ignores
            // them.
            if (binding.cbRepeat.isChecked) {
                //默认全选
                var weekSelected = false
                for (item in weekCheckList) {
                    if (item.isSelected) {
                        weekSelected = item.isSelected
                    }
                }
                if (!weekSelected) {
                    weekCheckList.forEach {
                        it.isSelected = true
                    }
                    binding.llWeek.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * 刷新【数据】
     */
    private fun refreshTimeSelected() {
        val is24HourFormat = SharedPrefs.is24HourFormat()
        val amPmFlag = TimeUtil.getAmPmFlag(mHour, is24HourFormat)
        val input = if (is24HourFormat) {
            mHour
        } else {
            TimeUtil.convertHour(true, mHour, amPmFlag == 0)
        }

        if (!is24HourFormat) {
            binding.pickerHourAmPm.setDefaultPosition(amPmFlag)
            binding.pickerHour.smoothScrollTo(input - 1)
        } else {
            binding.pickerHour.smoothScrollTo(input)
        }
        binding.pickerMinute.smoothScrollTo(mMinute)

        //一次性/周期性：
        val isSingleWeek = mWeek == 0x00 || mWeek.and(0x80) != 0
        val weeks = TimeUtil.toDayOfWeekArray(mWeek.toByte())

        // weeks!! is reached only for repeating values, because && short-circuits when
        // isSingleWeek is true.
        binding.check1.isSelected = !isSingleWeek && weeks!!.contains(DayOfWeek.MONDAY)
        binding.check2.isSelected = !isSingleWeek && weeks!!.contains(DayOfWeek.TUESDAY)
        binding.check3.isSelected = !isSingleWeek && weeks!!.contains(DayOfWeek.WEDNESDAY)
        binding.check4.isSelected = !isSingleWeek && weeks!!.contains(DayOfWeek.THURSDAY)
        binding.check5.isSelected = !isSingleWeek && weeks!!.contains(DayOfWeek.FRIDAY)
        binding.check6.isSelected = !isSingleWeek && weeks!!.contains(DayOfWeek.SATURDAY)
        binding.check7.isSelected = !isSingleWeek && weeks!!.contains(DayOfWeek.SUNDAY)

        binding.cbRepeat.isChecked = !isSingleWeek
        binding.llWeek.visibility = if (isSingleWeek) View.INVISIBLE else View.VISIBLE
    }


    override fun dismiss() {
        if (isAdded && isResumed) super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogTimeWeekSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Declared below its first use in the source but initialized at construction, before any
     * lifecycle callback reads it.
     */
    private val weekCheckList = ArrayList<TextView>()
    override fun onDestroy() {
        super.onDestroy()
        weekCheckList.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        weekCheckList.clear()
    }

    override fun onDetach() {
        super.onDetach()
        weekCheckList.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        weekCheckList.clear()
    }

    override fun onResume() {
        super.onResume()
        refreshTimeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Type codes passed to show and handed back unchanged as the first callback argument.
     */
    companion object {
        /** 定时开 */
        const val TYPE_OPEN = 1

        /** 定时关 */
        const val TYPE_CLOSE = 2
    }
}
