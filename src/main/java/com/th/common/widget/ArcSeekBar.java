/*
 * Draws a 0..255 value as a 270 degree arc with a round thumb and turns touches on it into values.
 * onSizeChanged fits a square arc rectangle into the view and builds a gradient rotated to match
 * the arc; onDraw places the thumb at the angle of the progress and fills it with getColor.
 * Touches go through updateFromTouch, which turns the touch angle into a value, and
 * updateProgress, which clamps it, redraws and notifies the listener only when the value changed.
 */
package com.th.common.widget;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Arc-shaped seek bar (0..255) over a 270 degree arc opening downwards, coloured from warm white
 * at the start to cold white at the end. getColor() is the colour under the thumb.
 */
public class ArcSeekBar extends View {

    /**
     * onProgressChanged fires only on a real change, with isUser true for touches and false for
     * setProgress; onStartTrackingTouch and onStopTrackingTouch bracket each touch gesture.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean isUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }

    private static final int MAX = 255;
    /**
     * Canvas angles run clockwise from three o'clock because y grows downwards: 135 is the lower
     * left, and 135 + 270 = 405, that is 45, the lower right, leaving a 90 degree gap at the
     * bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int WARM_COLOR = Color.parseColor("#FFB347");
    private static final int COLD_COLOR = Color.parseColor("#DDEEFF");

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    private int progress;
    private OnProgressChangeListener onProgressChangeListener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are in dp: on a density of 3 the arc stroke is 48 px and the thumb border 9 px.
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(16 * density);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(3 * density);
        thumbBorderPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress (clamped to 0..255) without telling the listener it came from the user.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int value, boolean fromUser) {
        // Clamps to 0..255, so 300 becomes 255 and -5 becomes 0.
        int clamped = Math.max(0, Math.min(MAX, value));
        // The view redraws on every call, but setting the same value twice notifies the listener
        // only once.
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        if (changed && onProgressChangeListener != null) {
            onProgressChangeListener.onProgressChanged(this, progress, fromUser);
        }
    }

    /**
     * Colour of the arc at the current progress.
     */
    public int getColor() {
        // The fraction runs from 0 at the start to 1 at the end, so 0 gives WARM_COLOR, 255 gives
        // COLD_COLOR and 128 gives a mix just past halfway.
        return (int) evaluator.evaluate(progress / (float) MAX, WARM_COLOR, COLD_COLOR);
    }

    public OnProgressChangeListener getOnProgressChangeListener() {
        return onProgressChangeListener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A full stroke width of inset per side keeps the round stroke (half width 8 dp) and the
        // thumb (12 dp plus its border) inside the view; a 300 x 200 px view with a 48 px stroke
        // gets a 104 px square at left 98, top 48.
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(w, h) - inset * 2;
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
        // A SweepGradient starts at three o'clock: warm to cold over the first 270 degrees, cold
        // held one more degree so the end cap stays cold, then back to warm across the gap;
        // rotating it by START_ANGLE lines the warm start up with the arc start.
        SweepGradient gradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(),
                new int[]{WARM_COLOR, COLD_COLOR, COLD_COLOR, WARM_COLOR},
                new float[]{0f, SWEEP_ANGLE / 360f, (SWEEP_ANGLE + 1) / 360f, 1f});
        Matrix matrix = new Matrix();
        matrix.setRotate(START_ANGLE, arcRect.centerX(), arcRect.centerY());
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // Progress 0 gives 135 degrees, 255 gives 405 (the lower right) and 128 gives about 270.5,
        // just right of the top.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * progress / MAX);
        float radius = arcRect.width() / 2f;
        float x = arcRect.centerX() + (float) (Math.cos(angle) * radius);
        float y = arcRect.centerY() + (float) (Math.sin(angle) * radius);
        float thumbRadius = arcPaint.getStrokeWidth() * 0.75f;
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        canvas.drawCircle(x, y, thumbRadius, thumbBorderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture once the finger lands on the
                // arc.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onStartTrackingTouch(this);
                }
                // A tap jumps the value straight to the touched angle.
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is applied on cancel as well as on lift, before the stop
                // callback.
                updateFromTouch(event.getX(), event.getY());
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }

    private void updateFromTouch(float x, float y) {
        // atan2 with y pointing down gives -180..180, so a touch straight below the centre gives
        // 90 and one straight above gives -90.
        double angle = Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        // Adding 720 keeps the operand positive before the remainder; straight above gives (-90 -
        // 135 + 720) % 360 = 135, which becomes round(127.5) = 128.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        // Straight below gives 315, 45 past the end, which is not under half the gap and so snaps
        // to 0; a touch at 80 degrees gives 305 and snaps to the end, 255.
        if (fromStart > SWEEP_ANGLE) {
            // in the gap below the arc: snap to the nearer end
            fromStart = fromStart - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        // fromStart 270 gives 255 and 0 gives 0.
        updateProgress((int) Math.round(fromStart / SWEEP_ANGLE * MAX), true);
    }
}
