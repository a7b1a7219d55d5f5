// Stand-in for NumberPickerView: a vertical picker of displayed strings (or plain numbers) indexed
// minValue..maxValue; dragging moves the value row by row and reports the change on release.
// XML: app:npv_displayedValues (string array).
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.huancaiapp.R;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int SHOWN_ROWS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private OnValueChangeListener listener;
    private float downY;
    private int downValue;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
            CharSequence[] values = a.getTextArray(R.styleable.NumberPickerView_npv_displayedValues);
            a.recycle();
            if (values != null) {
                displayedValues = new String[values.length];
                for (int i = 0; i < values.length; i++) displayedValues[i] = values[i].toString();
                maxValue = values.length - 1;
            }
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    /** Number of displayed strings (the XML or code-given list). */
    public int getRawContentSize() {
        return displayedValues == null ? 0 : displayedValues.length;
    }

    public String getContentByCurrValue() {
        return content(value);
    }

    /** Replaces the list and makes its whole range selectable, keeping the value where it fits. */
    public void refreshByNewDisplayedValues(String[] newValues) {
        displayedValues = newValues;
        minValue = 0;
        maxValue = newValues.length - 1;
        setValue(value);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private String content(int v) {
        if (displayedValues == null) return String.valueOf(v);
        int i = v - minValue;
        return i >= 0 && i < displayedValues.length ? displayedValues[i] : "";
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) SHOWN_ROWS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int row = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(row * 2, widthMeasureSpec), resolveSize(row * SHOWN_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        for (int r = 0; r < SHOWN_ROWS; r++) {
            int v = value + r - SHOWN_ROWS / 2;
            if (v < minValue || v > maxValue) continue;
            paint.setColor(v == value ? Color.parseColor("#00A3F8") : Color.parseColor("#999999"));
            float cy = (r + 0.5f) * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(content(v), getWidth() / 2f, cy, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(downValue + Math.round((downY - event.getY()) / rowHeight()));
                return true;
            case MotionEvent.ACTION_UP:
                setValue(downValue + Math.round((downY - event.getY()) / rowHeight()));
                if (value != downValue && listener != null) listener.onValueChange(this, downValue, value);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
