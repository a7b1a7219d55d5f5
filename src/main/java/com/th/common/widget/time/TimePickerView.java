/*
 * Shows a bottom dialog of six WheelViews (year, month, day, hour, minute, second) built from a
 * TimePickerBuilder. initWheels fills values with one list per wheel, hides the wheels the
 * builder's type array turns off, and sets each wheel to the start date or the current time.
 * selectedDate reads each wheel's index back through values. It is called whenever a wheel settles
 * (for the change listener) and when the confirm button is pressed, before the dialog closes.
 */
package com.th.common.widget.time;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.th.common.adapter.ListWheelAdapter;
import com.th.common.databinding.PickerviewTimeBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Time picker shown at the bottom of the screen: one wheel per date/time part chosen by the
 * builder. Confirming hands the chosen time to the listener; hidden parts keep the start date's
 * value (or the current time without a range).
 */
public class TimePickerView {

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final PickerviewTimeBinding binding;
    private final WheelView[] wheels;
    /**
     * One list per wheel, in the same order as wheels; value() maps a wheel's index to the number
     * it shows.
     */
    private final List<List<Integer>> values = new ArrayList<>();

    TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PickerviewTimeBinding.inflate(LayoutInflater.from(builder.context));
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        wheels = new WheelView[]{binding.year, binding.month, binding.day, binding.hour, binding.minute, binding.second};
        initWheels();
        // A colour of 0 counts as not set; the cancel button then falls back to the title colour.
        if (builder.cancelColor != 0) {
            binding.cancel.setTextColor(builder.cancelColor);
        } else if (builder.titleColor != 0) {
            binding.cancel.setTextColor(builder.titleColor);
        }
        if (builder.submitColor != 0) {
            binding.sure.setTextColor(builder.submitColor);
        }
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.sure.setOnClickListener(v -> {
            if (builder.timeSelectListener != null) {
                builder.timeSelectListener.onTimeSelect(selectedDate(), v);
            }
            dismiss();
        });
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void initWheels() {
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        // Without a start date the years begin ten years before the current year; without an end
        // date they end twenty years after the first year. A current year Y gives Y-10..Y+10.
        int startYear = start != null ? start.get(Calendar.YEAR) : Calendar.getInstance().get(Calendar.YEAR) - 10;
        int endYear = end != null ? end.get(Calendar.YEAR) : startYear + 20;
        // An end year before the start year leaves a single year.
        values.add(range(startYear, Math.max(startYear, endYear)));
        values.add(range(1, 12));
        // Days always run 1..31; selectedDate clamps the day to the chosen month's length.
        values.add(range(1, 31));
        values.add(range(0, 23));
        values.add(range(0, 59));
        values.add(range(0, 59));
        // Hidden wheels still sit on these values, which is how hidden parts take the start date
        // or the current time.
        Calendar initial = start != null ? start : Calendar.getInstance();
        int[] initialValues = {
                initial.get(Calendar.YEAR), initial.get(Calendar.MONTH) + 1, initial.get(Calendar.DAY_OF_MONTH),
                initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE), initial.get(Calendar.SECOND)
        };
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = wheels[i];
            // A null or short type array shows the wheels it does not cover.
            boolean shown = builder.type == null || i >= builder.type.length || builder.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            // Hour, minute and second wrap around; year, month and day stop at their ends.
            wheel.setCyclic(i >= 3);
            wheel.setAdapter(new ListWheelAdapter<>(values.get(i)));
            int index = values.get(i).indexOf(initialValues[i]);
            // A value not found in the list falls back to the first item.
            wheel.setCurrentItem(Math.max(index, 0));
            wheel.setOnItemSelectedListener(position -> {
                if (builder.timeSelectChangeListener != null) {
                    builder.timeSelectChangeListener.onTimeSelectChanged(selectedDate());
                }
            });
        }
    }

    private int value(int wheel) {
        return values.get(wheel).get(wheels[wheel].getCurrentItem());
    }

    /**
     * The date of the wheels; the day is clamped to the length of the chosen month, and the
     * result is clamped to the start and end dates when they are set.
     */
    private Date selectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields, including milliseconds, so the parts not set
        // below stay zero.
        calendar.clear();
        calendar.set(Calendar.YEAR, value(0));
        calendar.set(Calendar.MONTH, value(1) - 1);
        // Year and month are set before the maximum is read, so day 31 in a 30-day month becomes
        // 30 and in a non-leap February becomes 28.
        int day = Math.min(value(2), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, value(3));
        calendar.set(Calendar.MINUTE, value(4));
        calendar.set(Calendar.SECOND, value(5));
        Date date = calendar.getTime();
        // A pick outside the range returns the start or end instant itself.
        if (builder.startDate != null && date.before(builder.startDate.getTime())) {
            return builder.startDate.getTime();
        }
        if (builder.endDate != null && date.after(builder.endDate.getTime())) {
            return builder.endDate.getTime();
        }
        return date;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
