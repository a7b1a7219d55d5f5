/*
 * Shows a year-and-month picker dialog and hands the chosen pair to a caller-supplied callback.
 * The caller goes through the four-argument show, which stores the title, callback and starting
 * year/month before the fragment is shown. onCreateDialog then builds the year list and the month
 * list from the current calendar date. Moving the year wheel rebuilds the month list. When the
 * dialog appears, both wheels jump to the stored year/month. Confirm reads the wheel positions
 * back into mYear/mMonth and calls the callback.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.adapter.ListWheelAdapter
import com.th.common.databinding.DialogSelectTimeBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.deleteStartZero
import com.th.common.utils.ResourceUtils
import java.util.Calendar

class SelectTimeDialog : DialogFragment() {

    /**
     * Called only from the confirm button with the year and a 1-based month; stays null if the
     * dialog was shown through the plain show(manager, tag).
     */
    private var mCallback: ((year: Int, month: Int) -> Unit)? = null

    private var mTitleText: String? = null

    private lateinit var mBinding: DialogSelectTimeBinding

    /**
     * Wheel positions, kept in step with mYearData/mMonthData; they are only meaningful while
     * those lists are unchanged.
     */
    private var mYearIndex = 0
    private var mMonthIndex = 0

    private val mYearData: MutableList<String> = mutableListOf()
    private val mMonthData: MutableList<String> = mutableListOf()

    /**
     * Selected year and month (1-based). They seed the initial wheel selection, and the year wheel
     * listener overwrites mYear as the user scrolls.
     */
    private var mYear = 2024
    private var mMonth = 1

    private fun addListener() {
        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }

        mBinding.tvConfirm.clickNoRepeat {
            mYearIndex = mBinding.pickerYear.currentItem
            mMonthIndex = mBinding.pickerMonth.currentItem
            // Months are stored unpadded ("1".."12"), so after deleteStartZero the string parses
            // straight to the 1-based month the callback expects.
            mYear = mYearData[mYearIndex].toInt()
            mMonth = mMonthData[mMonthIndex].deleteStartZero().toInt()
            mCallback?.invoke(mYear, mMonth)
            dismiss()
        }
    }

    private fun initView() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Years run from 2024 up to the device's current year inclusive. With a current year two
        // past 2024 the list is "2024", "2025", "2026".
        mYearData.clear()
        val startYear = 2024
        for (year in startYear..currentYear) {
            mYearData.add(year.toString())
        }

        // Calendar.MONTH is 0-based, so January (0) becomes 1 here.
        val currentMonth = calendar.get(Calendar.MONTH)+1
        initPickerYear(currentYear, currentMonth)
        initMonthData(currentYear, currentMonth)

        mTitleText?.let { mBinding.tvTitle.text = it }
    }

    private fun initPickerYear(currentYear: Int, currentMonth: Int) {
        mBinding.pickerYear.apply {
            setCyclic(false)
            setLabel("")
            setTextColorCenter(ResourceUtils.getColor(R.color.color_00A3F8))
            setTextColorOut(ResourceUtils.getColor(R.color.color_999999))
            setItemsVisibleCount(5)
            adapter = object : ListWheelAdapter<String>(mYearData) {

            }
            // Picking the current year cuts the month list to the months elapsed so far; any other
            // year gets all 12. The month wheel is rebuilt each time.
            setOnItemSelectedListener {
                mYear= mYearData[it].toInt()
                initMonthData(currentYear, currentMonth)
            }
        }
    }

    private fun initMonthData(currentYear: Int, currentMonth: Int) {
        mMonthData.clear()
        // The comparison uses mYear, which comes from show() on first build and from the year
        // wheel afterwards, not from the wheel's current position.
        if (mYear == currentYear){
            for (month in 1..currentMonth){
                mMonthData.add(month.toString())
            }
        }else{
            for (month in 1..12){
                mMonthData.add(month.toString())
            }
        }

        initPickerMonth()
    }

    private fun initPickerMonth() {
        mBinding.pickerMonth.apply {
            setCyclic(false)
            setLabel("Mon")
            setItemsVisibleCount(5)
            setTextColorCenter(ResourceUtils.getColor(R.color.color_00A3F8))
            setTextColorOut(ResourceUtils.getColor(R.color.color_999999))
            // A new adapter is assigned on every rebuild so the wheel picks up the cleared and
            // refilled mMonthData.
            adapter = object : ListWheelAdapter<String>(mMonthData) {

            }
        }
    }

    /**
     * dialog显示后滚轮默认选中
     */
    private fun selectPickerItem() {
        // Matches by string, so the stored year/month must appear in the lists built by initView.
        // indexOf gives -1 for a value that is absent.
        mYearIndex = mYearData.indexOf(mYear.toString())
        mMonthIndex = mMonthData.indexOf(mMonth.toString())
        mBinding.pickerYear.currentItem = mYearIndex
        mBinding.pickerMonth.currentItem = mMonthIndex
    }

    fun show(
        manager: FragmentManager,
        titleText: String,
        year:Int,
        month:Int,
        callback: (year:Int,month:Int) -> Unit
    ) {
        mTitleText = titleText
        mCallback = callback
        mYear = year
        mMonth = month
        // Passes the fragment's own tag property, which is whatever the fragment currently holds.
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skipped when already added or resumed, or after the manager has saved its state, so a
        // repeat call or a late call does nothing.
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        //only dismiss when added and resumed
        if (this.isAdded && this.isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The binding is created here, so addListener and initView must run after this line.
        mBinding = DialogSelectTimeBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)

        dialog.setOnKeyListener { dialog, keyCode, _ ->
            //拦截返回键事件
            keyCode == KeyEvent.KEYCODE_BACK
        }

        // Selection is deferred until the dialog is shown, after the wheels have their adapters.
        dialog.setOnShowListener {
            selectPickerItem()
        }

        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        addListener()
        initView()

        return dialog
    }

}
