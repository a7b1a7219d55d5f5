/*
 * Shows a rounded three-stop strip with a circular thumb and maps the thumb position to a 0–100
 * value, which the listener calls w. The reported colour is read from the strip bitmap at the
 * thumb. onSizeChanged rebuilds the bitmap and places the thumb from the stored value. Touch drags
 * and releases report through the listener, and setColorW moves the thumb without reporting.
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

public class LinearWhiteView extends View {

    public Bitmap gradientBitmap;

    public Paint fillPaint, strokePaint;

    public int barHeight; // 区间渐变条的高度
    public int sidePadding; // 上边距

    public float thumbRadius;

    /**
     * The 0–100 value that getColorW computes and setColorW stores.
     */
    public int progress = 0;

    public int range;//渐变条区间总长度
    public float minX;

    public float maxX;

    public RectF barRect;


    public PointF thumbPoint;


    public OnColorTemperatureListener onColorTemperatureListener;

    public interface OnColorTemperatureListener{
        /**颜色正在滑动*/
        void onColorTemperatureSelecting(int w, int color);
        /**颜色改变*/
        void onColorTemperatureSelected(int w, int color);
    }

    public LinearWhiteView(Context context) {
        this(context, null);
    }

    public LinearWhiteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearWhiteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dpToPx(context, 10);
        sidePadding = dpToPx(context, 25);
        thumbRadius = dpToPx(context, 10);

        barRect = new RectF();
        thumbPoint = new PointF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);fillPaint.setDither(true);
        fillPaint.setColor(0xff2ddfff);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);strokePaint.setStyle(Paint.Style.STROKE);strokePaint.setStrokeWidth(ScreenUtil.dpToPx(2));
    }

    /**
     * Clamps x to the strip's ends and refreshes the stored value.
     */
    private void setSelectPoint(float pointX){
        if (pointX < minX){
            thumbPoint.x = minX;
        }else if (pointX > maxX){
            thumbPoint.x = maxX;
        }else{
            thumbPoint.x = pointX;
        }
        progress = getColorW();
    }


    /**
     * Three evenly spaced stops fill the strip from left to right.
     */
    public final Bitmap createGradientBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        LinearGradient gradient;
        int radius = dpToPx(getContext(), 5);
        int[] colors = new int[]{0xffffc546,0xffffffff,0xffcee7fc};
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

    public final int dpToPx(Context context,float dp){
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Samples one pixel left of the thumb's offset, with a floor of 0, on the strip's middle row;
     * it needs gradientBitmap from onSizeChanged.
     */
    public int getColor(){
        int x = (int)(thumbPoint.x - minX - 1);
        if (x < 0) x = 0;
        return gradientBitmap.getPixel(x, barHeight/2);
    }

    public int getColorW(){
        // Fraction of the strip times 100, rounded; 150 px into a 300 px range gives 50.
        return Math.round((thumbPoint.x - minX) / range * 100);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(gradientBitmap, null, barRect, null);

        canvas.drawCircle(thumbPoint.x,thumbPoint.y,thumbRadius,fillPaint);
        canvas.drawCircle(thumbPoint.x,thumbPoint.y,thumbRadius,strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The strip is the width minus half the padding on each side.
        range = w - sidePadding;
        gradientBitmap = createGradientBitmap(range, barHeight);

        float left = sidePadding / 2f;
        float top = (sidePadding - barHeight) / 2f;
        float right = w - sidePadding / 2f;
        float bottom = top + barHeight;
        barRect.set(left, top, right, bottom);
        minX = barRect.left;
        maxX = barRect.right;

        // Rebuilds the thumb position from the stored value, so a value set before layout is
        // applied here.
        thumbPoint.set(progress / 100f * range + minX,sidePadding/2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            // No state change on DOWN; a tap is only reported on UP.
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                setSelectPoint(x);
                if (null != onColorTemperatureListener){
                    onColorTemperatureListener.onColorTemperatureSelecting(getColorW(),getColor());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                setSelectPoint(x);
                if (null != onColorTemperatureListener){
                    onColorTemperatureListener.onColorTemperatureSelected(getColorW(),getColor());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Always consumed, so this view keeps the gesture once it starts.
        return true;
    }



    public void setOnColorTemperatureListener(OnColorTemperatureListener onColorTemperatureListener) {
        this.onColorTemperatureListener = onColorTemperatureListener;
    }

    /**
     * Stores the value unclamped, moves the thumb and redraws without calling the listener.
     */
    public void setColorW(int progress) {
        this.progress = progress;
        thumbPoint.x = progress / 100f * range + minX;
        invalidate();
    }
}
