/*
 * Draws a dim full ring and, over it, a blue round-capped arc that starts at twelve o'clock and
 * runs clockwise. setChange turns its argument into degrees, clamps it and requests a redraw, and
 * onDraw reads the stored angle. The ring and the arc share one oval and one stroke width, and
 * both are recomputed from the view size on every draw.
 */
package com.th.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Countdown dial: a full ring with an arc swept from the top. setChange takes the swept angle in
 * units of 1/1150 degree, so 360 * 1150 is a full circle.
 */
public class WaveDialViewUtil extends View {

    /**
     * Divisor used in setChange: 115000 gives 100 degrees, and any value of 414000 or more gives
     * the full 360.
     */
    private static final float UNITS_PER_DEGREE = 1150f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float sweepAngle;

    public WaveDialViewUtil(Context context) {
        this(context, null);
    }

    public WaveDialViewUtil(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveDialViewUtil(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#00A3F8"));
    }

    public void setChange(float change) {
        // Negative values draw no arc, and values past a full turn stop at 360, so the arc is at
        // most one full turn.
        sweepAngle = Math.max(0f, Math.min(360f, change / UNITS_PER_DEGREE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 5% of the smaller side but at least 4 px; a 200 px view gets a 10 px
        // stroke.
        float stroke = Math.max(4f, size * 0.05f);
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // Centres a square of side size in the view and insets it by the stroke; a 300x200 view
        // (stroke 10) gives an oval from (60,10) to (240,190).
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawOval(oval, ringPaint);
        // -90 degrees is twelve o'clock, and a positive sweep runs clockwise on screen.
        canvas.drawArc(oval, -90f, sweepAngle, false, arcPaint);
    }
}
