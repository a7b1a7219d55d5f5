/*
 * Shows a rounded hue strip with a circular thumb and turns the thumb position into a fully
 * saturated, full-brightness colour. onSizeChanged builds the strip bitmap at the strip's pixel
 * width and places the thumb from the stored hue, so hsv carries the selection across layouts.
 * Dragging moves the thumb within the strip and reports through the listener. setColor takes a
 * colour, keeps only its hue, moves the thumb and reports the result.
 */
package com.th.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.th.common.utils.ScreenUtil;

public class LinearColorView extends View {

    public Bitmap gradientBitmap;

    public Paint fillPaint, strokePaint;

    public int barHeight; // 区间渐变条的高度
    public int sidePadding; // 上边距

    public float thumbRadius;

    public int strokeWidth;

    public int range;//渐变条区间总长度
    public float minX;

    public float maxX;

    /**
     * Only the hue in index 0 is kept as state; getColor resets saturation and value to 1.
     */
    public float[] hsv = new float[]{0,1,1};

    public RectF barRect;

    public RectF thumbRect;

    /**
     * Thumb centre; y is half the padding, which is the strip's vertical centre.
     */
    public PointF selectPoint;


    public OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener{
        /**颜色正在滑动*/
        void onColorSelecting(int r, int g, int b, int color);
        /**颜色改变*/
        void onColorSelected(int r, int g, int b);
        /**直接设置颜色*/
        void onColorChanged(int color);

    }

    public LinearColorView(Context context) {
        this(context, null);
    }

    public LinearColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dpToPx(context, 10);
        sidePadding = dpToPx(context, 25);
        thumbRadius = dpToPx(context, 10);
        strokeWidth = dpToPx(context,2);

        barRect = new RectF();
        thumbRect = new RectF();

        selectPoint = new PointF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);fillPaint.setDither(true);
        fillPaint.setColor(0xff2ddfff);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);strokePaint.setStyle(Paint.Style.STROKE);strokePaint.setStrokeWidth(ScreenUtil.dpToPx(2));
    }

    /**
     * Clamps the thumb x to the strip's ends.
     */
    private void setSelectPoint(float pointX){
        if (pointX < minX){
            selectPoint.x = minX;
        }else if (pointX > maxX){
            selectPoint.x = maxX;
        }else{
            selectPoint.x = pointX;
        }
    }


    /**
     * Builds a horizontal gradient of 13 hues 30 degrees apart, with the last stop set equal to
     * the first so both ends show the same red.
     */
    public final Bitmap createHueBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        LinearGradient gradient;
        int radius = dpToPx(getContext(), 5);
        int[] colors = new int[13];
        float[] hv = new float[]{0,1,1};
        for (int i = 0; i < colors.length; i++) {
            hv[0] = i * 30;
            colors[i] = Color.HSVToColor(hv);
        }
        colors[12] = colors[0];
        gradient = new LinearGradient(0, height / 2f, width, height / 2f, colors, null, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(gradient);
        paint.setDither(true);
        RectF rect = new RectF(0, 0, width, height);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(rect,radius,radius,paint);

        return bitmap;
    }

    /**
     * Rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5, stored as 28.
     */
    public final int dpToPx(Context context,float dp){
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    public final void notifyColorChanged(){
        // Places the thumb from the hue; before onSizeChanged, range and minX are 0, so the thumb
        // sits at x 0 until layout.
        selectPoint.x = minX + hsv[0] / 360 * range;
        invalidate();
        if (null != onColorChangeListener){
            int c = getColor();
            onColorChangeListener.onColorChanged(c);
        }
    }

    /**
     * Hue is the thumb's fraction of the strip times 360; with padding 50 px and width 410, range
     * is 360 and minX is 25, so x = 115 gives hue 90.
     */
    public int getColor(){
        // Before layout range is 0, so the stored hue is kept and no division by zero occurs.
        if (range > 0) {
            hsv[0] = 360.0f * (selectPoint.x - minX) / range;
        }
        hsv[1] = 1.0f;hsv[2] = 1.0f;
        return Color.HSVToColor(hsv);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Relies on onSizeChanged having built gradientBitmap; it has the same width as barRect,
        // so it is drawn at its own scale.
        canvas.drawBitmap(gradientBitmap, null, barRect, null);

        thumbRect.set(selectPoint.x - thumbRadius,0,selectPoint.x + thumbRadius,sidePadding);
        canvas.drawCircle(selectPoint.x,selectPoint.y,thumbRadius,fillPaint);
        canvas.drawCircle(selectPoint.x,selectPoint.y,thumbRadius,strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The strip spans the width minus half the padding on each side, and this span is the hue
        // range.
        range = w - sidePadding;
        gradientBitmap = createHueBitmap(range, barHeight);

        float left = sidePadding / 2f;
        float top = (sidePadding - barHeight) / 2f;
        float right = w - sidePadding / 2f;
        float bottom = top + barHeight;
        barRect.set(left, top, right, bottom);
        minX = barRect.left;
        maxX = barRect.right;

        // Every size change puts the thumb at the position of the current hue.
        selectPoint.set(minX + hsv[0] / 360 * range,sidePadding/2f);

        thumbRect.set(selectPoint.x - thumbRadius,0,selectPoint.x + thumbRadius,sidePadding);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            // Nothing happens on DOWN, so a tap that ends without a move is only reported on UP.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);// 中断父控件事件
                setSelectPoint(x);
                // Each move reports the packed colour along with its red, green and blue parts.
                int c = getColor();
                if (null != onColorChangeListener){
                    int r = Color.red(c);
                    int g = Color.green(c);
                    int b = Color.blue(c);
                    onColorChangeListener.onColorSelecting(r,g,b,c);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);// 恢复父控件拦截
                setSelectPoint(x);
                int c1 = getColor();
                if (null != onColorChangeListener){
                    int r = Color.red(c1);
                    int g = Color.green(c1);
                    int b = Color.blue(c1);
                    onColorChangeListener.onColorSelected(r,g,b);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Always claiming the event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    public void setColor(int color){
        // Saturation and value from the given colour are overwritten later by getColor; only the
        // hue moves the thumb.
        Color.colorToHSV(color,hsv);
        notifyColorChanged();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }
}
