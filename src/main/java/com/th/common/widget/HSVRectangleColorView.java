/*
 * Draws a circular hue picker made of a prebuilt hue ring bitmap, a filled center disc and a round
 * thumb that sits on the ring's midline. onSizeChanged derives all geometry from the width and
 * builds the ring bitmap. Touch events then move the thumb, and the hue is read back from the
 * thumb's angle, measured counterclockwise from the right with screen-up positive. The shared hsv
 * array drives both the thumb and center colors. The setColor variants write hsv and place the
 * thumb, but before layout they defer the placement to the first onDraw through pendingHsv.
 */
package com.th.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.th.common.R;
import com.th.common.utils.ScreenUtil;

public class HSVRectangleColorView extends View {
    public Paint paint;
    public int centerX, centerY;
    public int outerRadius;
    /**
     * Set on ACTION_DOWN and cleared on up or cancel; while it is true, updateThumbPosition
     * returns at once, so programmatic colors cannot pull the thumb away from the finger.
     */
    public boolean dragging = false;
    /**
     * Decided once per gesture on ACTION_DOWN; MOVE and UP only move the thumb when the press
     * began inside the hit band.
     */
    public boolean touchInRing = false;
    public int ringWidth;
    /**
     * Hue 360 with full saturation and value is red, the same as hue 0, which matches the thumb's
     * starting point at the right of the ring.
     */
    public float[] hsv = {360, 1.0f, 1.0f};
    public ColorChangeListener colorListener;
    public int ringRadius;
    /**
     * A non-null value only marks that a color arrived before layout; onDraw reads hsv itself, not
     * this array, and then clears the mark.
     */
    public float[] pendingHsv = null;

    public Paint selectCirclePaint;
    public int strokeWidth = 1;
    public boolean showSelectCircle = true;
    public int centerColor;

    public int thumbRadius;
    public float halfStrokeWidth;
    public Paint thumbPaint;
    public Paint centerPaint;
    public int centerRadius;
    public boolean fixedCenterColor;

    /**
     * Inverse of updateThumbPosition: turns the thumb's offset from the center back into a hue in
     * degrees. For example, a thumb directly above the center gives dx 0 and dy negative, so atan
     * of infinity is 90 and the first branch returns 90.
     */
    private float getDegrees() {
        float dx = thumbPosition.x - centerX;
        float dy = thumbPosition.y - centerY;
        float degreesOfTwoPoints = (float) Math.toDegrees(Math.atan(Math.abs(dy) / Math.abs(dx)));
        if (dx >= 0 && dy <= 0) {
            return degreesOfTwoPoints;
        } else if (dx <= 0 && dy <= 0) {
            return 180 - degreesOfTwoPoints;
        } else if (dx <= 0 && dy >= 0) {
            return 180 + degreesOfTwoPoints;
        } else if (dx >= 0 && dy >= 0) {
            return 360 - degreesOfTwoPoints;
        } else {
            return Math.round(degreesOfTwoPoints);
        }
    }


    /**
     * onColorChanged fires after a programmatic color is applied, onColorSelecting fires on every
     * move inside the ring with the packed color as well, and onColorSelected fires once when the
     * finger lifts inside the ring.
     */
    public interface ColorChangeListener {
        /**
         * @param color 选中的颜色
         */
        void onColorChanged(int color);

        /**
         * @param red   选中颜色的red值
         * @param green 选中颜色的green值
         * @param blue  选中颜色的blue值
         */
        void onColorSelecting(int red, int green, int blue, int color);


        void onColorSelected(int red, int green, int blue);
    }


    public int leftBound, rightBound, topBound, bottomBound;

    public HSVRectangleColorView(Context context) {
        this(context, null);
    }


    public HSVRectangleColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Expects hex digits without a leading '#', such as "FF8800"; Color.parseColor throws
     * IllegalArgumentException on text it cannot parse.
     */
    public void setColor(String color){
        int parseColor = Color.parseColor("#"+color);
        Color.colorToHSV(parseColor, hsv);
        updateThumbPosition();
    }
    public void setColor(int colorInt){
        Color.colorToHSV(colorInt, hsv);
        updateThumbPosition();
    }

    /**
     * Keeps a reference to the caller's array rather than a copy, so the later getColor call
     * writes hue, saturation and value back into that array.
     */
    public void setColor(float[] hsv){
        this.hsv = hsv;
        updateThumbPosition();
    }

    public HSVRectangleColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HSVRingColorView, defStyleAttr, 0);
        centerColor = a.getColor(R.styleable.HSVRingColorView_center_color, Color.RED);
        fixedCenterColor = a.getBoolean(R.styleable.HSVRingColorView_fixed_center_color, false);
        a.recycle(); // 释放资源
        // A software layer lets the shadow layer set on the thumb ring paint in onDraw render on
        // canvases where hardware drawing ignores shadows on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        ringWidth = dpToPx(context, 36);
        int borderWidth = dpToPx(context, 2);
        thumbRadius = dpToPx(context, 15);
        halfStrokeWidth = borderWidth / 2f;
        centerRadius = dpToPx(context, 48);

        selectCirclePaint = new Paint();
        selectCirclePaint.setAntiAlias(true);//使用该属性时，会在绘制形状的时候执行抗锯齿的
        selectCirclePaint.setDither(true);
        selectCirclePaint.setColor(Color.WHITE);
        selectCirclePaint.setStyle(Paint.Style.STROKE);
        // The thumb stroke width comes from ScreenUtil, while halfStrokeWidth is derived
        // separately from borderWidth above.
        strokeWidth = ScreenUtil.dpToPx(2f);
        selectCirclePaint.setStrokeWidth(strokeWidth);


        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);


        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setDither(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.RED);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 15dp at density
     * 1.5 is 22.5 + 0.5 = 23.
     */
    public final int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * atan of |dy|/|dx| gives 0 to 90 degrees, and the signs pick the quadrant. Screen y grows
     * downward, so dy <= 0 means above the center. Example: 10px left of and 10px below the center
     * gives dx -10 and dy 10, so atan is 45 and the third branch returns 225.
     */
    public final float angleOf(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float degrees = (float) Math.toDegrees(Math.atan(Math.abs(dy) / Math.abs(dx)));
        if (dx >= 0 && dy <= 0) {
            return degrees;
        } else if (dx <= 0 && dy <= 0) {
            return 180 - degrees;
        } else if (dx <= 0 && dy >= 0) {
            return 180 + degrees;
        } else if (dx >= 0 && dy >= 0) {
            return 360 - degrees;
        } else {
            return degrees;
        }
    }

    /**
     * Places the thumb on the ring midline at angle 360 minus the hue in screen coordinates. With
     * hue 90, cos 270 is 0 and sin 270 is -1, so the thumb lands ringRadius directly above the
     * center. The later getColor call resets saturation and value to 1.
     */
    public final void updateThumbPosition() {
        if (dragging) return;
        // thumbPosition is only created in onSizeChanged, so a color set earlier is held until the
        // first onDraw.
        if (thumbPosition == null) {
            //逻辑上是为了方式外边未初始化时执行此方法，当初始化赋值后，根据hsv更新
            pendingHsv = hsv;
            return;
        }
        thumbPosition.x = (float) (centerX + ringRadius * Math.cos(Math.toRadians(360 - hsv[0])));
        thumbPosition.y = (float) (centerY + ringRadius * Math.sin(Math.toRadians(360 - hsv[0])));
        invalidate();
        if (colorListener != null) {
            int color = getColor();
            colorListener.onColorChanged(color);
        }
    }

    /**
     * Rounds the hue to whole degrees, e.g. rgb(255, 128, 0) has a hue of about 30.1, which is
     * stored as 30.
     */
    public void setColorRgb(int r, int g, int b) {
        int colorVal = Color.rgb(r, g, b);
        Color.colorToHSV(colorVal, hsv);
        hsv[0] = Math.round(hsv[0]);
        updateThumbPosition();
    }

    /**
     * Keeps only the touch angle and projects it onto the ring midline, so the thumb stays on the
     * band however far inside or outside the finger is.
     */
    public final void moveThumbTo(float x, float y) {
        float angle = angleOf(x, y);
        thumbPosition.x = (float) (centerX + ringRadius * Math.cos(Math.toRadians(360 - angle)));
        thumbPosition.y = (float) (centerY + ringRadius * Math.sin(Math.toRadians(360 - angle)));
    }

    public PointF thumbPosition;

    /**
     * Not a plain getter: it overwrites hsv with the thumb's current angle and full saturation and
     * value, so any saturation or value set earlier is lost once this runs.
     */
    public int getColor() {
        hsv[0] = getDegrees();
        hsv[1] = 1;
        hsv[2] = 1;
        return Color.HSVToColor(hsv);
    }

    public Bitmap ringBitmap;
    public Rect bounds;

    public RectF outerRect;
    public RectF innerRect;

    /**
     * Needs onSizeChanged to have run first, since thumbPosition, outerRect, innerRect and
     * ringBitmap are all created there.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The deferred color is placed now, while thumbPosition exists. updateThumbPosition
        // invalidates the view, so skipping this frame is followed by a full redraw.
        if (pendingHsv != null) {
            updateThumbPosition();
            pendingHsv = null;
            return;
        }
        float L = thumbPosition.x - thumbRadius;
        float T = thumbPosition.y - thumbRadius;
        float R = thumbPosition.x + thumbRadius;
        float B = thumbPosition.y + thumbRadius;
        outerRect.set(L, T, R, B);
        innerRect.set(L + halfStrokeWidth, T + halfStrokeWidth, R - halfStrokeWidth, B - halfStrokeWidth);

        // The thumb fill and, when not fixed, the center disc both take this color from the
        // current hsv.
        int colorR = Color.HSVToColor(hsv);
        // The bitmap and bounds are both outerRadius * 2 square, so the ring is drawn without
        // scaling.
        canvas.drawBitmap(ringBitmap, null, bounds, null);
        RectF centerRect = new RectF(centerX - centerRadius,
                centerY - centerRadius,
                centerX + centerRadius,
                centerY + centerRadius);
        // With fixed_center_color set in XML, the disc keeps the configured center color;
        // otherwise it follows the selected hue.
        if (fixedCenterColor) {
            centerPaint.setColor(centerColor);
        } else {
            centerPaint.setColor(colorR);
        }
        canvas.drawOval(centerRect, centerPaint);
        selectCirclePaint.setStyle(Paint.Style.STROKE);
        selectCirclePaint.setShadowLayer(5, 0, 1, Color.GRAY);
        // Every ACTION_DOWN sets showSelectCircle back to true, so a hidden outline comes back on
        // the next touch.
        if (showSelectCircle) {
            canvas.drawCircle(thumbPosition.x, thumbPosition.y, thumbRadius, selectCirclePaint);
        }
        //画取色点
        thumbPaint.setColor(colorR);
        // The fill radius stops at the inner edge of the stroke. With a 15dp thumb and a 2dp
        // stroke, the fill reaches 14dp and the stroke covers 14dp to 16dp.
        canvas.drawCircle(thumbPosition.x, thumbPosition.y, thumbRadius - strokeWidth / 2f, thumbPaint);
    }

    /**
     * Geometry uses the width alone, so the ring fits only when the height is at least the width.
     * Example: w 600 and ringWidth 108 give outerRadius 300 and ringRadius 246, so the colored
     * band spans radii 192 to 300.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
        outerRadius = w / 2;
        ringRadius = outerRadius - ringWidth / 2;
        leftBound = centerX - (w / 2 - ringWidth);
        rightBound = centerX - ringWidth + w / 2;
        topBound = centerY - (w / 2 - ringWidth);
        bottomBound = centerY + (w / 2 - ringWidth);
        // The thumb starts at the right end of the midline, which is angle 0, the red that matches
        // the default hsv.
        thumbPosition = new PointF(centerX + outerRadius - ringWidth / 2f, centerY);
        bounds = new Rect(centerX - outerRadius,
                centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius);

        outerRect = new RectF();
        innerRect = new RectF();
        // Rebuilt on every size change because the ring's size depends on the width.
        ringBitmap = createHueBitmap(outerRadius * 2, outerRadius * 2);
    }

    /**
     * Always returns true so the view keeps receiving MOVE and UP after DOWN. Only MOVE and UP
     * change the thumb, and only when the DOWN hit the band.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //不拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                showSelectCircle = true;
                float dx = Math.abs(x - centerX);
                float dy = Math.abs(y - centerY);
                double distance = Math.sqrt(dx * dx + dy * dy);
                // Accepts presses from the band's inner edge out to ringWidth past the outer
                // radius. With outerRadius 300 and ringWidth 108, that is 192 to 408 from the
                // center.
                touchInRing = distance >= (outerRadius - ringWidth) && distance <= (outerRadius + ringWidth);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (touchInRing) {
                    moveThumbTo(x, y);
                    int color = getColor();
                    if (colorListener != null) {
                        int red = Color.red(color);
                        int green = Color.green(color);
                        int blue = Color.blue(color);
                        colorListener.onColorSelecting(red, green, blue, color);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (touchInRing) {
                    moveThumbTo(x, y);
                    int color = getColor();
                    if (colorListener != null) {
                        int red = Color.red(color);
                        int green = Color.green(color);
                        int blue = Color.blue(color);
                        colorListener.onColorSelected(red, green, blue);
                    }
                    invalidate();
                }
                dragging = false;
                // Both flags are reset so the next gesture starts fresh and programmatic setColor
                // moves the thumb again.
                touchInRing = false;
                break;
            // A cancelled gesture ends the drag without reporting a selection, and the thumb stays
            // where the last MOVE put it.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                touchInRing = false;
                break;
        }
        return true;
    }


    /**
     * Paints a ring of width ringWidth with a sweep gradient into a new bitmap; it reads
     * outerRadius, so onSizeChanged must set that first.
     */
    public final Bitmap createHueBitmap(int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int steps = 12;
        int[] hueColors = new int[steps + 1];
        float[] hueHSV = new float[]{0, 1f, 1f};
        for (int i = 0; i < steps; i++) {
            // Precedence makes this 360 - ((i * 360 / 12) % 360), giving hues 360, 330, ... 30.
            // Because the sweep runs clockwise on screen, the hue at counterclockwise angle a
            // equals a, which matches getDegrees.
            hueHSV[0] = 360 - i * 360f / steps % 360;
            hueColors[i] = Color.HSVToColor(hueHSV);
        }
        // Repeating the first color closes the sweep, so there is no seam where the gradient wraps
        // from 360 back to 0.
        hueColors[12] = hueColors[0];
        float cx = width / 2f;
        float cy = height / 2f;
        float halfRingWidth = ringWidth / 2f;
        // Inset by half the ring width because the stroke is centered on the oval; this keeps the
        // band inside the bitmap and centered on ringRadius.
        RectF oval = new RectF(
                cx - outerRadius + halfRingWidth,
                cy - outerRadius + halfRingWidth,
                cx + outerRadius - halfRingWidth,
                cy + outerRadius - halfRingWidth
        );
        SweepGradient gradient = new SweepGradient(cx, cy, hueColors, null);
        Paint ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setShader(gradient);
        Canvas canvas = new Canvas(bmp);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        return bmp;
    }

    /**
     * Does not invalidate the view; the value shows at the next redraw and only when
     * fixedCenterColor is true.
     */
    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.colorListener = listener;
    }

    public void setShowSelectCircle(boolean showSelectCircle) {
        this.showSelectCircle = showSelectCircle;
    }

}
