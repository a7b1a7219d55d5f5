/*
 * A Runnable posted on attach moves the wave phase forward, invalidates the view and re-posts
 * itself every 30 ms, until detach removes it. onDraw clips to a circle inset by the stroke width.
 * It then fills a path whose top edge is a sine curve at the height set by progress, and draws the
 * border circle on top. setProgress clamps the value and redraws.
 */
package com.th.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Round progress ball: water fills it from the bottom up to the progress (0..100), with a moving
 * wave on its surface.
 */
public class WaveBallView extends View {

    /**
     * About 33 frames per second.
     */
    private static final long FRAME_DELAY_MS = 30L;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private int progress;
    private float waveOffset;

    private final Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            // The phase moves forward by 0.08 rad each frame, which shifts the wave sideways.
            waveOffset += 0.08f;
            invalidate();
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public WaveBallView(Context context) {
        this(context, null);
    }

    public WaveBallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.parseColor("#00A3F8"));
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(Color.parseColor("#8000A3F8"));
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Progress in percent; values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first means a repeated attach cannot run two loops that move the wave twice as
        // fast.
        removeCallbacks(waveRunnable);
        post(waveRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(waveRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Inset by the stroke width so that the border is not cut by the view edge.
        float radius = size / 2f - borderPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);

        // The water line sits at the circle's bottom at progress 0 and at its top at 100; with
        // radius 100, progress 25 puts it at cy + 50.
        float level = cy + radius - 2 * radius * progress / 100f;
        // An empty or full ball has a flat surface; otherwise the wave height is 8% of the radius.
        float amplitude = progress <= 0 || progress >= 100 ? 0f : radius * 0.08f;
        wavePath.reset();
        wavePath.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 4f) {
            // One full sine period spans the diameter, shifted by waveOffset.
            double phase = (x - cx) / radius * Math.PI * 2 + waveOffset;
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(phase)));
        }
        // Closing along the bottom makes the path enclose the area below the curve; the clip then
        // trims it to the circle.
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.close();

        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
