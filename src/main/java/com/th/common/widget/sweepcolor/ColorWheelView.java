/*
 * Draws a hue/saturation wheel with a thumb and turns touches into colours. onSizeChanged stores
 * the centre and radius and builds the wheel shader: a sweep of hues with a white-to-transparent
 * radial gradient laid over it. onDraw places the thumb from the shared hsv array, where hue is
 * the angle and saturation is the fraction of the radius. Touches and setColor both write hsv and
 * color, redraw, and pass the colour through dispatch to up to three listeners. Brightness in hsv
 * stays at 1.
 */
package com.th.common.widget.sweepcolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Colour wheel: the angle picks the hue, the distance from the centre the saturation (white in
 * the centre, full colour at the rim). A thumb marks the colour; moving it reports the colour
 * while dragging and once more when the finger lifts.
 */
public class ColorWheelView extends View {

    /** colour change: fromUser for touches, isUp when the finger has lifted */
    public interface OnColorChangeListener {
        void onColorChange(int color, boolean fromUser, boolean isUp);
    }

    /** colour change: primary when the selection is final (finger lifted or set in code) */
    public interface ColorListener {
        void onColor(int color, boolean primary, boolean fromUser);
    }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hue in degrees, saturation 0..1, value held at 1; shared by touch handling, setColor and
     * onDraw.
     */
    private final float[] hsv = {0f, 1f, 1f};

    private float centerX;
    private float centerY;
    private float radius;
    private int color = Color.RED;

    private OnColorChangeListener onColorChangeListener;
    /**
     * Second slot of the same interface; dispatch calls both slots with the same arguments.
     */
    private OnColorChangeListener onColorChangedListener;
    private ColorListener colorListener;
    private Runnable onTouchActionDownListener;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        thumbFillPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    public void setOnColorChangedListener(OnColorChangeListener listener) {
        onColorChangedListener = listener;
    }

    public void setColorListener(ColorListener listener) {
        colorListener = listener;
    }

    /**
     * Writes the same slot as setColorListener, so whichever is called later wins.
     */
    public void setListener(ColorListener listener) {
        colorListener = listener;
    }

    /** Called when a finger touches down on the wheel. */
    public void setOnTouchActionDownListener(Runnable listener) {
        onTouchActionDownListener = listener;
    }

    public int getColor() {
        return color;
    }

    /**
     * Moves the thumb to a colour; brightness is ignored, only hue and saturation are shown.
     *
     * @param notify whether the listeners hear of it
     */
    public void setColor(int color, boolean notify) {
        float[] target = new float[3];
        Color.colorToHSV(color, target);
        hsv[0] = target[0];
        hsv[1] = target[1];
        // Value is forced to 1, so a dark colour comes back bright: 0xFF800000 (hue 0, saturation
        // 1, value about 0.5) becomes 0xFFFF0000.
        hsv[2] = 1f;
        this.color = Color.HSVToColor(hsv);
        invalidate();
        if (notify) {
            // Reported with fromUser false and isUp true, so a ColorListener receives primary
            // true.
            dispatch(false, true);
        }
    }

    public void updateColor(int color, boolean notify) {
        setColor(color, notify);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Leaves a margin of four stroke widths so a thumb on the rim stays inside the view. With
        // a 6 px stroke in a 300 px view, the radius is 150 - 24 = 126, and the thumb needs 18 +
        // 3.
        radius = Math.min(w, h) / 2f - thumbPaint.getStrokeWidth() * 4;
        if (radius <= 0) {
            return;
        }
        // Thirteen stops at 0, 30, ..., 330 and then 360 mod 360 = 0, so the sweep ends on red
        // where it began and has no seam.
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        Shader sweep = new SweepGradient(centerX, centerY, hues, null);
        // White at the centre fading to transparent at the rim, drawn over the hues, gives low
        // saturation near the centre.
        Shader radial = new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * radius;
        // The angle is measured from the positive x axis with y growing downward, like the sweep
        // gradient and the atan2 in onTouchEvent, so the thumb sits on its own colour.
        float thumbX = centerX + (float) (Math.cos(angle) * distance);
        float thumbY = centerY + (float) (Math.sin(angle) * distance);
        float thumbRadius = thumbPaint.getStrokeWidth() * 3;
        thumbFillPaint.setColor(color);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbFillPaint);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || radius <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the gesture while the finger drags on the
            // wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (onTouchActionDownListener != null) onTouchActionDownListener.run();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - centerX;
            float dy = event.getY() - centerY;
            // atan2 returns -180..180 degrees; negative angles are shifted into 0..360.
            float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (hue < 0) {
                hue += 360f;
            }
            hsv[0] = hue;
            // Touches outside the wheel clamp to full saturation, so the thumb stays on the rim in
            // the direction of the touch.
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
            hsv[2] = 1f;
            color = Color.HSVToColor(hsv);
            invalidate();
            dispatch(true, action == MotionEvent.ACTION_UP);
            return true;
        }
        // CANCEL is consumed without a colour change or dispatch; all other actions are declined.
        return action == MotionEvent.ACTION_CANCEL;
    }

    private void dispatch(boolean fromUser, boolean isUp) {
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(color, fromUser, isUp);
        }
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChange(color, fromUser, isUp);
        }
        if (colorListener != null) {
            colorListener.onColor(color, isUp, fromUser);
        }
    }
}
