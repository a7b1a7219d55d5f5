/*
 * Wraps one ColorGradientView that fills this layout and relays its events to a ColorPickListener.
 * The view's color callback keeps currentColor in step, and its action-down and action-up
 * callbacks are forwarded as they are. A touch listener on the view reports currentColor on move
 * and up. pickListener must be set before the first touch, because all three forwards call it
 * directly.
 */
package com.th.common.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;


public class ColorPicker extends FrameLayout implements ColorChangeListener, View.OnTouchListener {
    public ColorGradientView gradientView;

    /**
     * 当前色值
     */
    @ColorInt
    public int currentColor;

    public int initColor = Color.YELLOW;

    public ColorPickListener pickListener;


    public ColorPicker(Context context) {
        this(context,null);
    }

    public ColorPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        gradientView = new ColorGradientView(context);

        gradientView.setOnColorChangedListener(this);

        // The listener is registered first, so this call already sets currentColor to the initial
        // yellow.
        gradientView.setColor(initColor);

        gradientView.setOnTouchListener(this);

        addView(gradientView,lp);
    }

    @Override
    public void onColorChanged(ColorGradientView colorPickerView, int newColor) {
        setCurrentColor(newColor);
    }

    public final void setCurrentColor(@ColorInt int currentColor){
        this.currentColor = currentColor;
    }

    /**
     * 获取调色板View
     */
    public final ColorGradientView getColorGradientView() {
        return gradientView;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    @Override
    public void onActionDown(int x, int y, int specialX, int specialY, float rot) {
        pickListener.onActionDown(x,y,specialX,specialY,rot);
    }

    @Override
    public void onActionUp(){
        pickListener.onActionUp();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch listener runs before the view's own onTouchEvent, so the color reported here
        // is the one picked on the previous event.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                pickListener.onColorPicked(currentColor,event.getActionMasked());
                break;
        }
        // Returning false lets the gradient view still handle the event and pick the color.
        return false;
    }


    public void setInitColor(@ColorInt int initColor) {
        // Stores the new initial color and applies it at once, moving the pointer and updating
        // currentColor.
        gradientView.setColor(this.initColor = initColor);
    }

    public void setOnColorPickListener(ColorPickListener onColorPickListener){
        this.pickListener = onColorPickListener;
    }
}
