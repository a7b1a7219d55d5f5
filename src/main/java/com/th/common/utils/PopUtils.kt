/*
 * Builds three date pickers as popups under an anchor view: two day calendars limited to the range
 * from 1 January 2024 to today, and one grid of twelve months for a single year. Each call
 * inflates its own layout, sets the arrows and the title for the page shown, and registers a
 * select listener that passes the choice to the caller's lambda and then dismisses. Before
 * showing, bgAlpha dims the activity window to 0.5, and a dismiss listener sets it back to 1.0.
 * The month picker keeps the shown year in a local variable that its arrow and item-click lambdas
 * share.
 */
package com.th.common.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.haibin.calendarview.CalendarView
import com.th.common.R
import com.th.common.adapter.BaseQuickSelectAdapter
import com.th.common.bean.DateItem
import com.th.common.ext.attachZero
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import java.util.ArrayList
import java.util.Calendar

object PopUtils {

    // Dims the activity window behind the popup.
    private fun bgAlpha(activity: Activity, f: Float) {
        val lp = activity.window.attributes
        // Callers pass 0.5f while a popup is open and 1.0f once it is dismissed.
        lp.alpha = f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The attributes are set back on the window so that it applies the changed alpha.
        activity.window.attributes = lp
    }

    // 2024 is the earliest selectable year; the right arrow is hidden from the current year on.
    internal fun updateMonthViewState(selectYear: Int,currentYear: Int, leftView: View, rightView: View) {
        // In 2024 both arrows stay hidden whatever year is selected, because no other year can be
        // chosen.
        if (currentYear == 2024) {
            leftView.visibility = View.GONE
            rightView.visibility = View.GONE
        }else{
            when {
                // Example with currentYear 2026: selectYear 2024 hides left and shows right, 2025
                // shows both, and 2026 or later falls to the else branch, which hides right.
                selectYear < currentYear -> {
                    if(selectYear == 2024){
                        leftView.visibility = View.GONE
                        rightView.visibility = View.VISIBLE
                    }else{
                        leftView.visibility = View.VISIBLE
                        rightView.visibility = View.VISIBLE
                    }
                }

                else -> {
                    leftView.visibility = View.VISIBLE
                    rightView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows a month calendar scrolled to y-m-d and calls daySelect with the tapped day, using the
     * same month numbering as setRange, where January is 1.
     */
    fun showDayOfMonthPop(activity: Activity, anchor: View,
                          y: Int, m: Int, d: Int,
        daySelect:(year: Int, month: Int, day: Int) ->Unit){
        val  contentView = LayoutInflater.from(activity).inflate(R.layout.pop_day_select, null)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup is as wide as the screen and
        // as tall as its content.
        val popupWindow =  PopupWindow(contentView, -1, -2)
        contentView.isFocusable = true
        contentView.isFocusableInTouchMode = true
        // A focusable popup that accepts outside touches is dismissed by a tap outside it, which
        // also runs the dismiss listener that restores the alpha.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val calendar = Calendar.getInstance()
        val calendarView = contentView.findViewById<CalendarView>(R.id.calendar_view)
        val tvDay = contentView.findViewById<TextView>(R.id.tv_day)
        val ivLeft = contentView.findViewById<AppCompatImageView>(R.id.iv_switch_left)
        val ivRight = contentView.findViewById<AppCompatImageView>(R.id.iv_switch_right)
        val startYear = 2024
        val startMonth = 1
        val startDay = 1
        val currentYear = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 months used by the
        // calendar view and the title.
        val currentMonth = calendar[Calendar.MONTH] + 1
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        tvDay.text =  "$y-${m.attachZero()}"
        // Example, with today in March 2025: m=3, y=2025 hides the right arrow, and m=12, y=2024
        // shows it.
        if (m>=currentMonth&&y>=currentYear){
            ivRight.visibility = View.GONE
        }else{
            ivRight.visibility = View.VISIBLE
        }
        // Days after today and before the start date cannot be shown or picked.
        calendarView.setRange(startYear, startMonth, startDay, currentYear, currentMonth, currentDay)
        calendarView.scrollToCalendar(y, m, d)
        calendarView.setOnMonthChangeListener { curYear, curMonth ->
            tvDay.text =  "$curYear-${curMonth.attachZero()}"
            // Only the January 2024 page hides the left arrow, because no earlier month is in
            // range.
            if (curYear == startYear&&curMonth==startMonth){
                ivLeft.visibility = View.GONE
            }else{
                ivLeft.visibility = View.VISIBLE
            }

            // The right arrow is shown only on pages before the current month, either earlier in
            // this year or in any earlier year.
            if ((curMonth<currentMonth && curYear==currentYear)||curYear<currentYear){
                ivRight.visibility = View.VISIBLE
            }else{
                ivRight.visibility = View.GONE
            }
        }

        calendarView.setOnCalendarSelectListener(object:CalendarView.OnCalendarSelectListener{
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {

            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // The callback runs before dismiss, so the caller has the date by the time the dim
                // is undone.
                daySelect(calendar.year, calendar.month, calendar.day)
                popupWindow.dismiss()
            }

        })
        ivLeft.clickNoRepeat {
            // Each arrow pages one month, and the month-change listener then updates the title and
            // the arrows.
            calendarView.scrollToPre()
        }

        ivRight.clickNoRepeat {
            calendarView.scrollToNext()
        }

        // The window is dimmed before the popup appears, and every dismissal, whether by selection
        // or by an outside tap, restores it.
        bgAlpha(activity,0.5f)
        popupWindow.let {po->
            po.setOnDismissListener {
                bgAlpha(activity,1.0f)
            }
        }
        val location = intArrayOf(0, 0)
        anchor.getLocationOnScreen(location)
        // The popup's top-left corner is placed at the anchor's left edge on screen, just below
        // its bottom edge.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.height)
    }

    /**
     * Shows a 4-column grid of months for year y with month m preselected, and calls monthSelect
     * with the year being shown and the tapped month.
     */
    fun showMonthPop(activity: Activity, anchor: View,
                          y: Int, m: Int,
                          monthSelect:(year: Int, month:Int)->Unit){
        val  contentView = LayoutInflater.from(activity).inflate(R.layout.pop_month_select, null)
        val popupWindow =  PopupWindow(contentView, -1, -2)
        contentView.isFocusable = true
        contentView.isFocusableInTouchMode = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val calendar = Calendar.getInstance()
        val list = ArrayList<DateItem>()
        // In past years all twelve months are enabled; otherwise only months up to the current one
        // are. Example, in March 2025 with y=2025: months 1 to 3 are enabled and 4 to 12 are
        // greyed out.
        for (index in 1..12){
            if (y<calendar[Calendar.YEAR]){
                list.add(DateItem(index,true))
            }else{
                list.add(DateItem(index,index<=calendar[Calendar.MONTH] + 1))
            }
        }
        val tvDay = contentView.findViewById<TextView>(R.id.tv_year)
        val ivLeft = contentView.findViewById<AppCompatImageView>(R.id.iv_switch_left)
        val ivRight = contentView.findViewById<AppCompatImageView>(R.id.iv_switch_right)
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        // This value is mutable and captured by convert, both arrow lambdas and the item click, so
        // all of them read the year currently shown.
        var selectYear = y
        tvDay.text =  "${y}"
        updateMonthViewState(selectYear,currentYear,ivLeft,ivRight)
        val rvMonth = contentView.findViewById<RecyclerView>(R.id.rv_month)
        rvMonth.layoutManager = GridLayoutManager(activity,4)
        val mAdapter = object :BaseQuickSelectAdapter<DateItem, BaseViewHolder>(R.layout.item_date) {
            override fun convert(holder: BaseViewHolder, item: DateItem) {
                // The selected cell is highlighted only while the shown year equals the one passed
                // in, so paging to another year shows no selected month.
                if (selectPos == getItemPosition(item) && selectYear == y){
                    holder.setBackgroundResource(R.id.tv_date, R.drawable.circle_00a3f8_36)
                    holder.setTextColor(R.id.tv_date, R.color.white.resToColor())
                }else{
                    holder.setBackgroundResource(R.id.tv_date, R.color.transparent)
                    if (item.enable){
                        holder.setTextColor(R.id.tv_date,R.color.color_333333.resToColor())
                    }else{
                        holder.setTextColor(R.id.tv_date,R.color.color_C5C5C5.resToColor())
                    }
                }
                holder.setText(R.id.tv_date,"${item.date}")
            }
        }
        DividerDecoration.builder(activity).colorRes(R.color.transparent)
            .size(15).build().addTo(rvMonth)
        mAdapter.addData(list)
        rvMonth.adapter = mAdapter
        // The cell whose month equals m is selected; when m is outside 1 to 12, no cell is
        // selected.
        for (index in 0 until list.size){
            if (list[index].date == m){
                mAdapter.selectItem(index)
            }
        }
        ivLeft.clickNoRepeat {
            // updateMonthViewState hides the left arrow at 2024, so this decrement cannot go below
            // the first year.
            selectYear-=1
            updateMonthViewState(selectYear,currentYear,ivLeft,ivRight)

            for (index in 1..12){
                // Each month's enabled flag is recomputed for the new year. Example, with
                // currentMonth 3 and selectYear equal to the current year: only months 1 to 3 are
                // enabled.
                list[index - 1].enable = selectYear < calendar[Calendar.YEAR] || (index<=currentMonth)
            }
            tvDay.text =  "${selectYear}"
            // Redrawing every cell applies the new enabled flags and the year check in convert.
            mAdapter.notifyDataSetChanged()
        }

        ivRight.clickNoRepeat {

            selectYear+=1
            // The right arrow is hidden from the current year on, so the year cannot pass today's
            // year.
            updateMonthViewState(selectYear,currentYear,ivLeft,ivRight)
            for (index in 1..12){
                list[index - 1].enable = selectYear < calendar[Calendar.YEAR] || (index<=currentMonth)
            }
            tvDay.text =  "${selectYear}"
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data[position].enable) {
                mAdapter.selectItem(position)
                // The year passed on is selectYear, which can differ from y after paging.
                monthSelect(selectYear,mAdapter.data[position].date)
                popupWindow.dismiss()
            }

        }
        // The dim, the dismiss listener and the position below the anchor are set up the same way
        // as in the day picker.
        bgAlpha(activity,0.5f)
        popupWindow.let {po->
            po.setOnDismissListener {
                bgAlpha(activity,1.0f)
            }
        }
        val location = intArrayOf(0, 0)
        anchor.getLocationOnScreen(location)
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.height)
    }

    /**
     * Runs the same steps as showDayOfMonthPop on the same layout, and calls daySelect with the
     * tapped year, month and day.
     */
    fun showYearPop(activity: Activity, anchor: View,
                          y: Int, m: Int,d: Int,
                          daySelect:(year: Int, month: Int,day: Int) ->Unit){
        val  contentView = LayoutInflater.from(activity).inflate(R.layout.pop_day_select, null)
        val popupWindow =  PopupWindow(contentView, -1, -2)
        contentView.isFocusable = true
        contentView.isFocusableInTouchMode = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val calendar = Calendar.getInstance()
        val calendarView = contentView.findViewById<CalendarView>(R.id.calendar_view)
        val tvDay = contentView.findViewById<TextView>(R.id.tv_day)
        val ivLeft = contentView.findViewById<AppCompatImageView>(R.id.iv_switch_left)
        val ivRight = contentView.findViewById<AppCompatImageView>(R.id.iv_switch_right)
        val startYear = 2024
        val startMonth = 1
        val startDay = 1
        // The upper bound of the range is today's date.
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        tvDay.text =  "$y-${m.attachZero()}"
        // The right arrow starts hidden when the initial month is the current month or later.
        if (m>=currentMonth&&y>=currentYear){
            ivRight.visibility = View.GONE
        }else{
            ivRight.visibility = View.VISIBLE
        }
        calendarView.setRange(startYear, startMonth, startDay, currentYear, currentMonth, currentDay)
        calendarView.scrollToCalendar(y, m, d)
        // The title and both arrows follow page changes.
        calendarView.setOnMonthChangeListener { curYear, curMonth ->
            tvDay.text =  "$curYear-${curMonth.attachZero()}"
            // Left is hidden only on January 2024, the first page in range.
            if (curYear == startYear&&curMonth==startMonth){
                ivLeft.visibility = View.GONE
            }else{
                ivLeft.visibility = View.VISIBLE
            }
            // Right is shown only on pages before today's month.
            if ((curMonth<currentMonth && curYear==currentYear)||curYear<currentYear){
                ivRight.visibility = View.VISIBLE
            }else{
                ivRight.visibility = View.GONE
            }
        }

        calendarView.setOnCalendarSelectListener(object:CalendarView.OnCalendarSelectListener{
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {

            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // The date is passed on before dismiss restores the window alpha.
                daySelect(calendar.year, calendar.month, calendar.day)
                popupWindow.dismiss()
            }


        })
        ivLeft.clickNoRepeat {
            // The arrows page one month at a time, and the month-change listener keeps their
            // visibility matched to the range.
            calendarView.scrollToPre()
        }

        ivRight.clickNoRepeat {
            calendarView.scrollToNext()
        }

        bgAlpha(activity,0.5f)
        popupWindow.let {po->
            po.setOnDismissListener {
                bgAlpha(activity,1.0f)
            }
        }
        val location = intArrayOf(0, 0)
        anchor.getLocationOnScreen(location)
        // The popup is shown full width, starting at the anchor's left edge and just below its
        // bottom.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.height)
    }
}
