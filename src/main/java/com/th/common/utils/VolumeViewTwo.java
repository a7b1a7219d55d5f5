/*
 * Draws a row of count thin bars, the first currentIndex blue and the rest grey, with a marker
 * bitmap on the last blue bar. Touches inside the bar strip set currentIndex from the x position,
 * notify the listener and redraw; setCurrent changes it from code. Size comes only from the width
 * and height fields, not from layout specs.
 */
package com.th.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.th.common.R;

public class VolumeViewTwo extends View {
    public static final String TAG = "VolumeView";

    public Paint paint = new Paint();
    public Bitmap lineBitmap;

    /**
     * Fixed view size in pixels; onMeasure reports it as is and onDraw centres the bars vertically
     * in height.
     */
    public int height = 80;
    public int width = 820;

    public int count = 100;

    public int barWidth = 8;
    public int barHeight = 36;
    public int gap = 2;
    /**
     * Number of bars drawn blue, counted from the left.
     */
    public int currentIndex = 30;

    public OnChangeListener listener;
    public int offsetX = 0;

    public VolumeViewTwo(Context context) {
        super(context);
        loadLineBitmap();
    }

    public VolumeViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLineBitmap();
    }

    public VolumeViewTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLineBitmap();
    }

    public void drawScaledBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height,
                                 int bitmapX, int bitmapY) {
        Rect srcRect = new Rect();
        Rect dstRect = new Rect();
        srcRect.left = bitmapX;
        srcRect.top = bitmapY;
        srcRect.right = bitmapX + width;
        srcRect.bottom = bitmapY + height;

        dstRect.left = x;
        dstRect.top = y;
        dstRect.right = x + width;
        dstRect.bottom = y + height;

        // the whole bitmap is scaled into the destination rectangle
        canvas.drawBitmap(bitmap, null, dstRect, null);
    }

    public final void loadLineBitmap() {
        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shu_line);
    }

    //绘上音量指示条
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制灰色指示条
        paint.setColor(getResources().getColor(R.color.color_A6A6A6));
        for (int i = currentIndex; i < count; i++) {
            // Bar i spans x from offsetX + (i + 2) * barWidth, gap pixels wide; with the defaults
            // bar 0 covers 16 to 18 and bar 99 covers 808 to 810, inside the 820 width, and all
            // bars run from y 22 to 58.
            canvas.drawRect(offsetX + (i + 2) * barWidth, (height - barHeight) / 2,
                    offsetX + (i + 2) * barWidth + gap, (height - barHeight) / 2 + barHeight, paint);
        }

        Rect rect = new Rect();
        //绘制蓝色指示条
        paint.setColor(getResources().getColor(R.color.color_1FAEF8));
        for (int i = 0; i < currentIndex; i++) {
            canvas.drawRect(offsetX + (i + 2) * barWidth, (height - barHeight) / 2,
                    offsetX + (i + 2) * barWidth + gap, (height - barHeight) / 2 + barHeight, paint);
            // Keeps the position of the last blue bar for the marker; when currentIndex is 0 the
            // loop skips and the marker goes to 0, 0.
            rect.left = offsetX + (i + 2) * barWidth;
            rect.top = (height - barHeight) / 2;
        }
        //绘制指示条
        canvas.drawBitmap(lineBitmap, rect.left, rect.top, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                if (event.getX() > offsetX + barWidth && event.getX() < offsetX + (count + 1) * barWidth + gap
                        && event.getY() > (height - barHeight) / 2 && event.getY() < (height - barHeight) / 2 + barHeight) {
                    // Index is the bar slot under x minus one, so the touched bar turns blue too:
                    // x 17 lies on bar 0, gives 17 / 8 = 2, minus 1 is 1.
                    currentIndex = (int) ((event.getX() - offsetX) / barWidth) - 1;
                    if (listener != null) {
                        listener.onPositionSelected(currentIndex);
                    }
                    new StringBuilder().append("current:").append(currentIndex);
                }
                break;
        }

        // Every event is consumed and triggers a redraw, even outside the strip.
        invalidate();
        return true;
    }

    public void setCurrent(int postion) {
        // Equal values skip the redraw; no range check is made.
        if (currentIndex == postion) {
            return;
        }
        this.currentIndex = postion;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onPositionSelected(int postion);
    }
}
