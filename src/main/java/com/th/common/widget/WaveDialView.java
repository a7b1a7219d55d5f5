/*
 * setChange stores a clamped level and requests a redraw. onDraw turns the level into a number of
 * lit ticks out of 40. It draws the ring clockwise from the top, with the first ticks lit and the
 * rest dim.
 */
package com.th.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Sound level dial: a ring of ticks around the centre, lit from the start up to the level
 * (0..100).
 */
public class WaveDialView extends View {

    private static final int TICK_COUNT = 40;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int litColor = Color.parseColor("#00A3F8");
    private final int dimColor = Color.parseColor("#33FFFFFF");

    private int level;

    public WaveDialView(Context context) {
        this(context, null);
    }

    public WaveDialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveDialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Shows a new sound level in percent; values outside 0..100 are clamped.
     */
    public void setChange(int change) {
        level = Math.max(0, Math.min(100, change));
        invalidate();
    }

    public int getChange() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer end sits 4 px inside the smaller half-size, and each tick runs from 80% of
        // that radius outwards.
        float outer = Math.min(cx, cy) - 4f;
        float inner = outer * 0.8f;
        // The stroke is 4% of the radius, but never under 2 px.
        tickPaint.setStrokeWidth(Math.max(2f, outer * 0.04f));
        // Rounds to the nearest tick: level 50 lights 20 ticks, level 1 gives 0.4 and lights none,
        // and level 2 gives 0.8 and lights one.
        int lit = Math.round(TICK_COUNT * level / 100f);
        for (int i = 0; i < TICK_COUNT; i++) {
            // Starts at −90°, the top of the view since y grows downwards, and steps 9° per tick.
            double angle = Math.toRadians(-90 + 360.0 * i / TICK_COUNT);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            tickPaint.setColor(i < lit ? litColor : dimColor);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, tickPaint);
        }
    }
}
