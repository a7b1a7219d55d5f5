package com.th.common.widget.time;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds a TimePickerView: the wheels to show (year, month, day, hour, minute, second), the
 * selectable date range and the button colours.
 */
public class TimePickerBuilder {

    /** called whenever the wheels settle on a new time */
    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    final Context context;
    final OnTimeSelectListener timeSelectListener;
    OnTimeSelectChangeListener timeSelectChangeListener;
    boolean[] type = {true, true, true, true, true, true};
    Calendar startDate;
    Calendar endDate;
    int titleColor;
    int cancelColor;
    int submitColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /**
     * Which wheels show: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        return setRangeDate(startDate, endDate);
    }

    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
