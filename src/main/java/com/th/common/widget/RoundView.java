/*
 * Draws a filled, anti-aliased circle centred in the view, with a radius of half the smaller side.
 * The colour comes from the circleColor attribute and defaults to blue, and setColor can change it
 * later.
 */
package com.th.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.th.common.R;

/**
 * Only the (Context, AttributeSet) constructor exists, so the view is built from layout inflation
 * or with an explicit attribute set.
 */
public class RoundView extends View {

        public Paint circlePaint;
        public int circleColor;

        public RoundView(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCircleRelativeLayout);
            circleColor = a.getColor(R.styleable.CustomCircleRelativeLayout_circleColor, Color.BLUE);
            a.recycle();

            // Must run after circleColor is read, because the paint copies the colour at creation.
            initPaint();
        }

        public final void initPaint() {
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(circleColor);
            circlePaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Integer division, so on odd sizes the centre and radius round down.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, circlePaint);
        }

    public void setColor(int color) {
        circleColor = color;
        // Updates the paint as well as the field, because onDraw reads only the paint.
        circlePaint.setColor(color);
        invalidate();
    }
}
