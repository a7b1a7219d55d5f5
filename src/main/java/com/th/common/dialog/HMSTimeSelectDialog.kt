/*
 * Bottom-sheet picker for hours, minutes and seconds that returns the chosen time through
 * callback. The show overload stores the starting time, and onViewCreated fills the three pickers
 * with the ranges 0 to 23 and 0 to 59. onResume then scrolls the pickers to the stored values.
 * Confirm passes the pickers' current positions and Cancel passes zeros; both then dismiss.
 */
package com.th.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.th.common.databinding.DialogHmsTimeSelectBinding
import com.th.common.ext.attachZero
import com.th.common.utils.ViewUtils

/***
 * 时间时分秒选择dialog
 *
 ***/
class HMSTimeSelectDialog:BottomSheetDialogFragment() {
    lateinit var binding:DialogHmsTimeSelectBinding
    private var mHour:Int = 0
    private var mMinute:Int = 0
    private var mSeconds:Int = 0
    var callback: ((hour:Int,minute:Int,seconds:Int) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }
    fun show(manager: FragmentManager, hour:Int, minute:Int,seconds:Int){
        mHour = hour
        mMinute = minute
        mSeconds = seconds
        show(manager,this.tag)
    }

    /**
     * Builds one label per value from start to end inclusive, so (0, 23) yields 24 entries, each
     * formatted by attachZero.
     */
    private fun getRangArray(start:Int,end:Int): List<String> {
        return  mutableListOf<String>().apply {
            for (i in start .. end) {
                add(i.attachZero())
            }
        }
    }

    private fun initView() {
        binding.pickerHour.setData(getRangArray(0,23))
        binding.pickerMinute.setData(getRangArray(0,59))
        binding.pickerSeconds.setData(getRangArray(0,59))
        ViewUtils.setGlobalClick(binding.tvCancel) {
            // Cancel still invokes the callback, passing 0, 0, 0 as the time.
            callback?.invoke(0,0,0)
            dismiss()
        }

        ViewUtils.setGlobalClick(binding.tvConfirm) {
            val hour = binding.pickerHour.currentPosition
            val minute = binding.pickerMinute.currentPosition
            val seconds = binding.pickerSeconds.currentPosition

            // Positions stand in directly for values, which holds because every list starts at 0:
            // position 7 on the minute picker means minute 7.
            callback?.invoke(binding.pickerHour.currentPosition,binding.pickerMinute.currentPosition,binding.pickerSeconds.currentPosition)
            dismiss()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
        }

        binding = DialogHmsTimeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the pickers scroll back to the stored time whenever the sheet
        // returns to the foreground.
        refreshTimeSelected()
    }

    private fun refreshTimeSelected() {
        binding.pickerHour.smoothScrollTo(mHour)
        binding.pickerMinute.smoothScrollTo(mMinute)
        binding.pickerSeconds.smoothScrollTo(mSeconds)
    }

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }
}
