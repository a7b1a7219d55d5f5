/*
 * A circular hue and saturation picker: angle around the centre is hue and distance from the
 * centre is saturation, with value always 1. onSizeChanged calls updateBounds, which sets up the
 * geometry and renders the wheel bitmap once. setColor and setRgb write hsv and place the selector
 * through updateSelectorPosition. A call made before layout is parked in pendingHsv and replayed
 * in the first onDraw. Touch drags move the selector, getColor turns its position back into a
 * colour, and the three ColorChangeListener callbacks report dragging, release and colour changes
 * made from code.
 */
package com.th.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.th.common.utils.ScreenUtil;

public class HSVColorPickerView extends View {

    public int centerX;
    public int centerY;
    public int radius;

    /**
     * Set in updateBounds; onDraw paints the wheel into selectorBounds.
     */
    public RectF wheelRect;
    public Paint wheelPaint;
    public Bitmap wheelBitmap;

    public Rect selectorBounds;
    public Paint selectorPaint;
    public Paint selectorFillPaint;
    public PointF selectorPoint;
    public RectF selectorRect;
    public int selectorStrokeWidth;
    public int selectorRadius;

    // 在onDraw中随选择点位置更新
    public RectF selectorInnerRect;

    public int wheelRadius;
    /**
     * Holds hue in degrees, saturation and value, and getColor overwrites all three from the
     * selector position.
     */
    public float[] hsv;

    // 待设置颜色
    public float[] pendingHsv;

    public ColorChangeListener colorChangeListener;

    /**
     * While true, updateSelectorPosition does nothing, so colours set from code during a drag do
     * not move the selector or notify.
     */
    public boolean touching = false;
    public boolean showSelectCircle = true;

    public HSVColorPickerView(Context context) {
        this(context, null);
    }

    public HSVColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSVColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        selectorRadius = dpToPx(context, 15);
        selectorStrokeWidth = dpToPx(context, 2);
        hsv = new float[]{0, 0, 1};

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        selectorPaint = new Paint();
        selectorPaint.setAntiAlias(true);
        selectorPaint.setDither(true);
        selectorPaint.setColor(Color.WHITE);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(ScreenUtil.dpToPx(2f));
    }

    public void setColor(String hexColor) {
        // The hex string is expected without a leading '#', e.g. "ff8800"; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        Color.colorToHSV(Color.parseColor("#" + hexColor), hsv);
        updateSelectorPosition();
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        updateSelectorPosition();
    }

    public void setColor(float[] hsv) {
        // The array is kept, not copied, so getColor later writes into the caller's array.
        this.hsv = hsv;
        updateSelectorPosition();
    }

    /**
     * 获取旋转角度
     */
    private float getDegrees() {
        // Screen y grows downward, so a negative translate_y means above centre and the angle runs
        // counter-clockwise from the right.
        float translate_x = selectorPoint.x - centerX;
        float translate_y = selectorPoint.y - centerY;

        // 求出选择点和中心点连线与水平方向之间的夹角
        float c = (float) Math.toDegrees(Math.atan(Math.abs(translate_y) / Math.abs(translate_x)));
        float degrees;
        // 第一象限
        if (translate_x >= 0 && translate_y <= 0) {
            degrees = c;
        } else
            // 第二象限
            if (translate_x <= 0 && translate_y <= 0) {
                degrees = 180 - c;
            } else
                // 第三象限
                if (translate_x <= 0 && translate_y >= 0) {
                    degrees = c + 180;
                } else
                    // 第四象限
                    if (translate_x >= 0 && translate_y >= 0) {
                        degrees = 360 - c;
                    } else {
                        degrees = c;
                    }
        return degrees;
    }


    public final String formatHex(int input) {
        // Two lowercase hex digits with zero padding, e.g. 10 becomes "0a".
        return String.format("%02x", input);
    }

    /**
     * 彩虹圈
     */
    public final Bitmap createColorWheel(int width, int height) {

        Bitmap newBtp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final int[] newColors = new int[13];
        final float[] newHSV = {0, 1, 1};
        for (int i = 0; i < newColors.length; i++) {
            // Hues run 360, 330 and down to 30 for i up to 11, and i = 12 gives 360 again, so
            // going clockwise on screen the hue falls and counter-clockwise it rises, the same
            // direction getDegrees measures.
            newHSV[0] = (360 - (i * 30) % 360);
            newColors[i] = Color.HSVToColor(newHSV);
        }
        // Closes the sweep so the last stop equals the first and the wheel has no seam at the
        // right edge.
        newColors[newColors.length - 1] = newColors[0];

        Shader s1 = new SweepGradient(width / 2, height / 2, newColors, null);
        // Opaque white at the centre fading to transparent at the rim, drawn over the sweep, makes
        // saturation grow with distance.
        Shader s2 = new RadialGradient(width / 2, height / 2, radius, 0xFFFFFFFF,
                0x00FFFFFF, Shader.TileMode.CLAMP);

        ComposeShader composeShader = new ComposeShader(s1, s2, PorterDuff.Mode.SRC_OVER);
        this.wheelPaint.setShader(composeShader);
        Canvas bitmapsCanvas = new Canvas(newBtp);
        bitmapsCanvas.drawCircle(width / 2, height / 2, radius, wheelPaint);
        return newBtp;
    }

    public final int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取角度
     */
    public final float angleAt(float x, float y) {
        // Same quadrant mapping as getDegrees, but for any point instead of the selector.
        float translate_x = x - centerX;
        float translate_y = y - centerY;

        float c = (float) Math.toDegrees(Math.atan(Math.abs(translate_y) / Math.abs(translate_x)));
        float degrees;
        if (translate_x >= 0 && translate_y <= 0)
            degrees = c;
        else if (translate_x <= 0 && translate_y <= 0)
            degrees = 180 - c;
        else if (translate_x <= 0 && translate_y >= 0)
            degrees = c + 180;
        else if (translate_x >= 0 && translate_y >= 0)
            degrees = 360 - c;
        else
            degrees = c;

        return degrees;
    }

    public final void updateBounds(int w, int h) {
        centerX = w / 2;
        centerY = h / 2;
        // Only the width sets the radius: width 301 gives radius 150 and a 300 px bitmap.
        radius = w / 2;
        wheelRadius = w / 2;

        // Puts the selector back at the centre; updateSelectorPosition below then moves it to
        // match hsv.
        selectorPoint = new PointF(centerX, centerY);
        selectorBounds = new Rect(centerX - radius, centerY - radius, centerX + radius,
                centerY + radius);
        wheelRect = new RectF(centerX - wheelRadius, centerY - wheelRadius,
                centerX + wheelRadius, centerY + wheelRadius);
        selectorRect = new RectF(centerX - selectorRadius, centerY - selectorRadius,
                centerX + selectorRadius, centerY + selectorRadius);
        selectorInnerRect = new RectF(centerX - selectorRadius, centerY - selectorRadius,
                centerX + selectorRadius, centerY + selectorRadius);

        wheelBitmap = createColorWheel(radius * 2, radius * 2);
        updateSelectorPosition();
    }

    public final void updateSelectorPosition() {
        if (touching)
            return;
        if (selectorPoint == null) {
            pendingHsv = hsv;
            return;
        }
        // Distance is radius times saturation, capped so the selector circle stays on the wheel:
        // radius 300, selectorRadius 45 and saturation 1 give 300, capped to 255, which getColor
        // later reads back as 255 / 300 = 0.85.
        int len = (int) (radius * hsv[1]);
        if (len > (radius - selectorRadius))
            len = radius - selectorRadius;
        // The angle 360 - hue with screen y downward puts hue 90 straight above the centre,
        // matching getDegrees.
        selectorPoint.x = (float) (centerX + len * Math.cos(Math.toRadians(360 - hsv[0])));
        selectorPoint.y = (float) (centerY + len * Math.sin(Math.toRadians(360 - hsv[0])));
        invalidate();
        // Fires onColorChanged only for updates made from code; touch drags report through
        // onColorSelecting and onColorSelected.
        this.notifyColorChanged();
    }

    /**
     * 设置rgb
     */
    public void setRgb(int r, int g, int b) {
        Color.colorToHSV(Color.rgb(r, g, b), hsv);
        updateSelectorPosition();
    }

    /**
     * 获取颜色
     */
    public int getColor() {
        // Hue comes from the selector angle and saturation from distance over radius; value is
        // forced to 1 whatever was set.
        this.hsv[0] = this.getDegrees();
        double x = Math.pow(this.selectorPoint.x - this.centerX, 2);
        double y = Math.pow(this.selectorPoint.y - this.centerY, 2);
        double dis = Math.sqrt(x + y);
        float value = (float) (dis / this.radius);

        this.hsv[1] = value;
        this.hsv[2] = 1;

        return Color.HSVToColor(hsv);
    }

    public final void notifyColorChanged() {
        if (this.colorChangeListener == null)
            return;

        int color = this.getColor();
        this.colorChangeListener.onColorChanged(color);
    }

    /**
     * 移动选择着
     */
    public final void moveSelector(float x, float y) {
        // Points within radius - selectorRadius are taken as they are; points farther out are
        // scaled back along the same ray, so radius 300, selectorRadius 45 and a touch 510 px out
        // give scale 2 and a point 255 px out.
        double dis = Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
        if (dis <= (radius - selectorRadius)) {
            selectorPoint.x = x;
            selectorPoint.y = y;
        } else {
            double scale = dis / (radius - selectorRadius);
            selectorPoint.x = (float) ((x - centerX) / scale + centerX);
            selectorPoint.y = (float) ((y - centerY) / scale + centerY);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Replays a colour set before layout and skips drawing this frame; updateSelectorPosition
        // has already called invalidate, so the next frame draws.
        if (this.pendingHsv != null) {
            this.updateSelectorPosition();
            this.pendingHsv = null;
            return;
        }

        float start_x = selectorPoint.x - selectorRadius;
        float start_y = selectorPoint.y - selectorRadius;
        float end_x = selectorPoint.x + selectorRadius;
        float end_y = selectorPoint.y + selectorRadius;
        selectorRect.set(start_x, start_y, end_x, end_y);
        // Integer division halves the stroke width, e.g. 5 becomes 2.
        selectorInnerRect.set(start_x + selectorStrokeWidth / 2, start_y + selectorStrokeWidth / 2,
                end_x - selectorStrokeWidth / 2, end_y - selectorStrokeWidth / 2);
        Color.HSVToColor(hsv);

        canvas.drawBitmap(wheelBitmap, null, selectorBounds, null);
        if (showSelectCircle)
            canvas.drawCircle(selectorPoint.x,selectorPoint.y,selectorRadius,selectorPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.updateBounds(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction() is not masked, so secondary-pointer down and up events match none of the
        // cases.
        switch (event.getAction()) {
            // Down only shows the selector; it does not move until the first move or up event.
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.touching = true;
                this.showSelectCircle = true;
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                this.moveSelector(x, y);
                int color = this.getColor();
                if (this.colorChangeListener != null) {
                    int r = Color.red(color);
                    int g = Color.green(color);
                    int b = Color.blue(color);
                    this.colorChangeListener.onColorSelecting(r, g, b, color);
                }
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                this.moveSelector(x, y);
                color = this.getColor();
                if (this.colorChangeListener != null) {
                    int r = Color.red(color);
                    int g = Color.green(color);
                    int b = Color.blue(color);
                    this.colorChangeListener.onColorSelected(r, g, b);
                }
                this.invalidate();
                // Cleared only after the final colour is read, so updates from code stay blocked
                // for the whole gesture.
                this.touching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                this.touching = false;
                break;
        }
        // Always consumes the event so the view keeps getting the rest of the gesture.
        return true;
    }

    public void setOnColorChangeListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

    public void setShowSelectCircle(boolean showSelectCircle) {
        this.showSelectCircle = showSelectCircle;
    }

    /**
     * onColorSelecting fires on each move, onColorSelected on release, and onColorChanged after
     * updateSelectorPosition repositions the selector.
     */
    public interface ColorChangeListener {
        void onColorSelecting(int r, int g, int b, int color);

        void onColorSelected(int r, int g, int b);

        void onColorChanged(int color);
    }
}
