/*
 * Shows a bottom-sheet hour and minute picker that starts at a given time and returns the chosen
 * hour and minute through callback. show stores the start time, onCreateView inflates the binding,
 * onViewCreated fills the pickers in initView, and every onResume scrolls them to mHour and
 * mMinute in refreshTimeSelected, so the data must be set before scrolling. The hour picker lists
 * 0 to 23, or 1 to 12 with an AM/PM picker, as chosen by SharedPrefs.is24HourFormat.
 */
package com.th.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.th.common.R
import com.th.common.databinding.DialogTimeSelectBinding
import com.th.common.ext.attachZero
import com.th.common.ext.toIntE
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.ViewUtils

/**
 * Function：选择时间
 */
class TimeSelectDialog : BottomSheetDialogFragment() {

    /**
     * Start time as passed to show; refreshTimeSelected reapplies it on each resume, which also
     * resets any scrolling the user did before the dialog went to the background.
     */
    var mHour = 0
    var mMinute = 0

    var callback: ((Int, Int) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added or resumed, or after the manager has
        // saved state, where a commit would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, hour: Byte, minute: Byte) {
        this.mHour = hour.toIntE()
        this.mMinute = minute.toIntE()
        // Passes the fragment's own tag, which is null until the fragment has been added.
        show(manager, tag)
    }

    private fun getRangArray(start: Int, end: Int): List<String> {
        val list = mutableListOf<String>()
        for (i in start..end)
            list.add(i.attachZero())
        return list
    }

    lateinit var binding: DialogTimeSelectBinding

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
            var hour = binding.pickerHour.currentPosition
            if (!SharedPrefs.is24HourFormat()) {
                // In 12-hour mode position p holds hour p + 1, so picking 12 at position 11 passes
                // 12. AM/PM position 0 is sent as the same flag that refreshTimeSelected derives
                // from getAmPmFlag == 0.
                hour = TimeUtil.convertHour(
                    false,
                    binding.pickerHour.currentPosition + 1,
                    binding.pickerHourAmPm.currentPosition == 0
                )
            }
            callback?.invoke(hour, binding.pickerMinute.currentPosition)
            dismiss()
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
            // Entries start at 1 in 12-hour mode, so the hour value 12 sits at position 11. In
            // 24-hour mode, and for minutes, the position equals the value.
            binding.pickerHour.smoothScrollTo(input - 1)
        } else {
            binding.pickerHour.smoothScrollTo(input)
        }
        binding.pickerMinute.smoothScrollTo(mMinute)
    }


    override fun dismiss() {
        // Ignores dismiss calls made while the fragment is not both added and resumed, such as a
        // late click.
        if (isAdded && isResumed) super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // DialogFragment builds the dialog before onCreateView, and the no-title feature must be
        // requested before content is attached.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogTimeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshTimeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
