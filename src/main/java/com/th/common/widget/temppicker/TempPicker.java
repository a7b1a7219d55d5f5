/*
 * Wraps one full-size TempGradientView, records each color it reports in currentColor, and
 * forwards its down/up events and picked colors to a TempPickListener. The listener must be set
 * before any touch, because forwarding has no null check.
 */
package com.th.common.widget.temppicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;


/**
 * Hosts one full-size TempGradientView and passes its events on to a TempPickListener.
 */
public class TempPicker extends FrameLayout implements OnColorChangedListener, View.OnTouchListener {


    /**
     * Updated through onColorChanged whenever the gradient view picks or applies a color.
     */
    @ColorInt
    public int currentColor;
    public TempGradientView gradientView;
    /**
     * Applied in the constructor; setInitColor replaces it and applies it again.
     */
    public int initColor = 0xFFF88612;
    public TempPickListener pickListener;

    public TempPicker(Context context) {
        this(context, null);
    }

    public TempPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public TempPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        gradientView = new TempGradientView(context);
        // Registered before setColor so the initial color already reaches currentColor.
        gradientView.setOnColorChangedListener(this);
        gradientView.setColor(initColor);
        // Touch listeners run before the view's own onTouchEvent, so onColorPicked gets the color
        // from the preceding event's pick.
        gradientView.setOnTouchListener(this);
        addView(gradientView, layoutParams);
    }

    @Override
    public void onColorChanged(TempGradientView picker, int color) {
        updateCurrentColor(color);
    }

    public final void updateCurrentColor(@ColorInt int color) {
        currentColor = color;
    }


    public final TempGradientView getColorGradientView() {
        return gradientView;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public int getLastX() {
        return gradientView.getLastX();
    }

    @Override
    public void onActionDown(int currentEventX, int currentEventY, int x, int y, float angle) {
        pickListener.onActionDown(currentEventX, currentEventY, x, y, angle);
    }

    @Override
    public void onActionUp() {
        pickListener.onActionUp();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only up and move are reported; returning false lets the gradient view still handle the
        // event.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                pickListener.onColorPicked(currentColor, action);
        }
        return false;
    }

    public void setInitColor(@ColorInt int initColor) {
        this.initColor = initColor;
        gradientView.setColor(initColor);
    }


    /**
     * Moves the pointer without changing currentColor.
     */
    public void setLastX(int lastX) {
        gradientView.setLastX(lastX);
    }

    public void setOnTempPickListener(TempPickListener listener) {
        pickListener = listener;
    }
}
