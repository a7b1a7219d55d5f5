/*
 * Shows a rounded multi-colour strip with a rounded-rectangle thumb and turns the thumb position
 * into a 0–100 progress value. The reported colour is the pixel sampled from the strip bitmap
 * under the thumb. onSizeChanged rebuilds the bitmap and places the thumb from the stored
 * progress, so progress is the state that survives layout. Drags and releases report progress and
 * colour through the listener, while setProgress moves the thumb silently.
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

public class LinearDIYView extends View {

    public Bitmap gradientBitmap;

    public Paint fillPaint, strokePaint;

    public int barHeight; // 区间渐变条的高度
    public int sidePadding; // 上边距

    public float thumbRadius;

    /**
     * Percent of the strip's width, 0 to 100 when set by touch; setProgress stores whatever it is
     * given.
     */
    public int progress = 0;

    public int range;//渐变条区间总长度
    public float minX;

    public float maxX;

    public RectF barRect;

    public RectF thumbRect;

    /**
     * Thumb centre; y is the strip's vertical centre.
     */
    public PointF thumbPoint;


    public OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener{
        /**颜色正在滑动*/
        void onColorSelecting(int progress,int color);
        /**颜色改变*/
        void onColorSelected(int progress,int color);
    }

    public LinearDIYView(Context context) {
        this(context, null);
    }

    public LinearDIYView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearDIYView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dpToPx(context, 10);
        sidePadding = dpToPx(context, 25);
        thumbRadius = dpToPx(context, 10);

        barRect = new RectF();
        thumbPoint = new PointF();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);fillPaint.setDither(true);
        fillPaint.setColor(0xffffffff);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#C2C3C2"));strokePaint.setStyle(Paint.Style.STROKE);strokePaint.setStrokeWidth(ScreenUtil.dpToPx(2));
        thumbRect = new RectF();
    }

    /**
     * Clamps x to the strip's ends and updates progress to match.
     */
    private void setSelectPoint(float pointX){
        if (pointX < minX){
            thumbPoint.x = minX;
        }else if (pointX > maxX){
            thumbPoint.x = maxX;
        }else{
            thumbPoint.x = pointX;
        }
        progress = getProgress();
    }


    /**
     * Gradient stops are evenly spaced from left to right across the strip, starting with opaque
     * white.
     */
    public final Bitmap createGradientBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        LinearGradient gradient;
        int radius = dpToPx(getContext(), 5);
        int[] colors = new int[]{0xffffffff,0xffff0000,0xffffff00,0xff00ff00,0xff00ffff,0xff0000ff,0xffff00ff};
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
     * Samples the bitmap one pixel left of the thumb's offset, with a floor of 0; at maxX the
     * offset is range, so the sample is column range - 1, the last column.
     */
    public int getColor(){
        // Requires onSizeChanged to have built gradientBitmap.
        int x = (int)(thumbPoint.x - minX - 1);
        if (x < 0) x = 0;
        return gradientBitmap.getPixel(x, barHeight/2);
    }

    public int getProgress(){
        // With range 300, a thumb 75 px into the strip gives round(25.0) = 25.
        return Math.round((thumbPoint.x - minX) / range * 100);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(gradientBitmap, null, barRect, null);

        // The thumb is thumbRadius wide and twice that tall, centred on thumbPoint.
        float h = thumbRadius / 2;
        thumbRect.left = thumbPoint.x - h;
        thumbRect.top = thumbPoint.y - 2 * h;
        thumbRect.right = thumbPoint.x + h;
        thumbRect.bottom = thumbPoint.y + 2 * h;
        canvas.drawRoundRect(thumbRect,5,5, fillPaint);
        canvas.drawRoundRect(thumbRect,5,5, strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        range = w - sidePadding;
        gradientBitmap = createGradientBitmap(range, barHeight);

        float left = sidePadding / 2f;
        float top = (sidePadding - barHeight) / 2f;
        float right = w - sidePadding / 2f;
        float bottom = top + barHeight;
        barRect.set(left, top, right, bottom);
        minX = barRect.left;
        maxX = barRect.right;

        // Restores the thumb from progress, so a value set before layout, while range was 0, takes
        // effect here.
        thumbPoint.set(progress / 100f * range + minX,sidePadding/2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()){
            // DOWN changes nothing; a plain tap is only reported on UP.
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                setSelectPoint(x);
                if (null != onColorChangeListener){
                    onColorChangeListener.onColorSelecting(getProgress(),getColor());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                setSelectPoint(x);
                if (null != onColorChangeListener){
                    onColorChangeListener.onColorSelected(getProgress(),getColor());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }



    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    /**
     * No clamping and no listener call; the thumb position uses the current range, and
     * onSizeChanged recomputes it later.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        thumbPoint.x = progress / 100f * range + minX;
        invalidate();
    }
}
