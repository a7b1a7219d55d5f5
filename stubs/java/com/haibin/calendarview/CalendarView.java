// Stand-in for haibin's CalendarView: one month as a 7 x 6 grid of days (Sunday first). Tapping a
// day selects it (or reports it out of range), the month pages back and forth within the range.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int year, month;
    private Calendar selected;
    private Calendar min = new Calendar(1971, 1, 1);
    private Calendar max = new Calendar(2099, 12, 31);
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mark.setColor(Color.parseColor("#00A3F8"));
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = new Calendar(minYear, minMonth, minDay);
        max = new Calendar(maxYear, maxMonth, maxDay);
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Shows the month of the given day and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar(year, month, day);
        showMonth(year, month);
        if (inRange(c)) {
            selected = c;
            if (selectListener != null) selectListener.onCalendarSelect(c, false);
        }
        invalidate();
    }

    public void scrollToPre() {
        int y = month == 1 ? year - 1 : year, m = month == 1 ? 12 : month - 1;
        if (y * 100 + m >= min.getYear() * 100 + min.getMonth()) showMonth(y, m);
    }

    public void scrollToNext() {
        int y = month == 12 ? year + 1 : year, m = month == 12 ? 1 : month + 1;
        if (y * 100 + m <= max.getYear() * 100 + max.getMonth()) showMonth(y, m);
    }

    private void showMonth(int y, int m) {
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        invalidate();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    private boolean inRange(Calendar c) {
        return c.key() >= min.key() && c.key() <= max.key();
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.round(44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(w, resolveSize(cell * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 6f;
        int first = firstColumn();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float cx = (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 0.5f) * ch;
            Calendar c = new Calendar(year, month, d);
            boolean isSelected = selected != null && selected.key() == c.key();
            if (isSelected) canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, mark);
            text.setColor(isSelected ? Color.WHITE : inRange(c) ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            canvas.drawText(String.valueOf(d), cx, cy - (text.descent() + text.ascent()) / 2, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) return false;
        // Only a tap is acted on here, so there is no swiping between months, which the library's
        // CalendarView offers by paging its month views.
        int cell = (int) (event.getY() / (getHeight() / 6f)) * 7 + (int) (event.getX() / (getWidth() / 7f));
        int day = cell - firstColumn() + 1;
        // A tap on an empty cell before or after the month does nothing, while the library's month
        // view shows the neighbouring months' days in those cells by default.
        if (day < 1 || day > daysInMonth()) return true;
        Calendar c = new Calendar(year, month, day);
        if (!inRange(c)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
        } else {
            selected = c;
            invalidate();
            if (selectListener != null) selectListener.onCalendarSelect(c, true);
        }
        performClick();
        return true;
    }
}
