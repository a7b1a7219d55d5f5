package com.th.common.widget.time;

import android.view.View;

import java.util.Date;

/**
 * Called by TimePickerBuilder's picker when the user confirms a time.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
