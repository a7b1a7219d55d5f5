/*
 * Draws a horizontal seek bar as 50 thin vertical segments with a draggable thumb, and maps touch
 * x to an integer value. onSizeChanged must run before drawing or touch handling is meaningful,
 * because it sets the usable width, the gap between segments and the progress gradient.
 * onTouchEvent turns x into current and, with a 150 ms timing rule, decides whether the gesture
 * counts as a click. It then reports the clamped value to the listener. setCurrent changes the
 * value from code without calling the listener.
 */
package com.th.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.th.common.R;

/**
 * 分段式滑动条
 *
 */
public class LineSegmentSeekBar extends View {
    public static final String TAG = "LineSegmentSeekBar";


    public final Paint trackPaint = new Paint();//轨道颜色
    public final Paint thumbPaint = new Paint();//滑块颜色

    /**
     * Fills the lit segments; it only gets its gradient shader in onSizeChanged.
     */
    public final Paint progressPaint = new Paint();

    /**
     * Starting value only; onSizeChanged replaces it so the 50 segments exactly span the width.
     */
    public float segmentGap = 12;//分段间隙
    public int segmentHeight = 36;//分段线长度
    public final int segmentCount = 50;

    public final int barWidth = 4;//一段线宽度
    public final int thumbWidth = 4;

    /**
     * View width minus 10, the 5 px margin on each side; it is the divisor in updateCurrentFromX.
     */
    public int usableWidth;
    public int height;
    public int min = 0;
    public int max = 100;
    /**
     * Raw value: the touch path can write anything from 0 to max without checking min, so readers
     * should go through getCurrent.
     */
    public int current = 100;

    public final int defaultSize = 50;

    //当前是否点击事件
    public long lastTouchTime = 0;
    /**
     * True when the latest MOVE, UP or CANCEL came within 150 ms of the DOWN.
     */
    public boolean isClick = false;

    /**
     * 抬起或取消时，是否在回调的第二个参数中标记
     */
    public boolean actionUpPropagate;

    public LineSegmentSeekBar(Context context) {
        this(context, null);
    }

    public LineSegmentSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    public LineSegmentSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineSegmentSeekBar);
        // A missing current attribute gives 50, which replaces the field's initial 100.
        int maxValue = a.getInteger(R.styleable.LineSegmentSeekBar_max, 100);//最大值
        int minValue = a.getInteger(R.styleable.LineSegmentSeekBar_min, 0);//最小值
        int currentValue = a.getInteger(R.styleable.LineSegmentSeekBar_current, 50);//当前值
        this.max = maxValue;
        this.min = minValue;
        this.current = currentValue;
        trackPaint.setColor(getResources().getColor(R.color.color_80AFC7D5));
        thumbPaint.setColor(getResources().getColor(R.color.color_2FB5FD));
        trackPaint.setAntiAlias(true);
        thumbPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
        a.recycle();
    }

    /**
     * Clamps x to [0, usableWidth] and rounds the fraction of max; with usableWidth 200, x = 50
     * gives 0.25 * 100 + 0.5 = 25.5, stored as 25, and x = -3 gives 0.
     */
    public final void updateCurrentFromX(float x) {
        float clampedX = Math.max(Math.min(x, usableWidth), 0);
        float percentage = clampedX / (float) usableWidth;
        current = (int) (percentage * max + 0.5f);
    }

    /**
     * Clamps the stored value into [min, max].
     */
    public int getCurrent() {
        return Math.min(Math.max(min, current), max);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制分段轨道
        for (int i = 0; i < segmentCount; i++) {
            // Each segment starts after i bars and i gaps, past the 5 px left margin; with gap 10,
            // segment 49 starts at 49 * 14 + 5 = 691.
            float startX = i * barWidth + segmentGap * i + 5;
            float left = startX;
            float top = height / 2f - (float) segmentHeight / 2;
            float right = startX + barWidth;
            float bottom = height / 2f + (float) segmentHeight / 2;
            canvas.drawRect(left, top, right, bottom, trackPaint);
        }
        // 绘制当前进度
        int progress = (int) ((current / (float) max) * segmentCount);
        for (int i = 0; i < progress; i++) {
            float startX = i * barWidth + segmentGap * i + 5;
            float left = startX;
            float top = height / 2f - (float) segmentHeight / 2;
            float right = startX + barWidth;
            float bottom = height / 2f + (float) segmentHeight / 2;
            canvas.drawRect(left, top, right, bottom, progressPaint);
        }

        // 绘制滑块
        int currentIndex = Math.max(0, Math.min(segmentCount - 1, progress));
        float startX = currentIndex * barWidth + segmentGap * currentIndex + 5;
        float thumbCenterX = startX;
        float thumbLeft = thumbCenterX - (float) thumbWidth / 2;
        // The thumb covers the segment plus half the thumb width on each side, so it is 8 px wide.
        float thumbRight = thumbCenterX + barWidth + (float) thumbWidth / 2;
        // The thumb is a fixed 50 px tall, centred vertically, independent of segmentHeight.
        float thumbTop = height / 2f - 25;
        float thumbBottom = height / 2f + 25;
        canvas.drawRoundRect(thumbLeft, thumbTop, thumbRight, thumbBottom, 5f, 5f, thumbPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 当布局参数设置为wrap_content时，设置默认值
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            int defaultHeight = 50;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.usableWidth = w - 10;
        this.height = h;
        int left = 5;// 第一段轨道的左边距
        int right = w - left;// 最后一段轨道的右边距
        // Spreads the leftover width evenly over the 49 gaps; w = 700 gives right = 695 and (690 -
        // 200) / 49 = 10.
        this.segmentGap = (float) (right - left - barWidth * segmentCount) / (segmentCount - 1);//空隙
        // 渐变色的起始和结束颜色
        int startColor = getResources().getColor(R.color.color_AADCFF);
        int endColor = getResources().getColor(R.color.color_2FB5FD);
        // 设置渐变填充
        int[] colors = {startColor, endColor};
        // With CLAMP, the start colour fills the first 10 % of usableWidth, the blend runs to 50
        // %, and the end colour fills the rest.
        float[] positions = new float[]{0.1f, 0.5f};
        LinearGradient linearGradient = new LinearGradient(0, 0, usableWidth, 0, colors, positions, Shader.TileMode.CLAMP);
        this.progressPaint.setShader(linearGradient);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the event go to other views.
        if (!this.isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking the drag once the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                isClick = false;
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                long currentTime = System.currentTimeMillis();
                isClick = (currentTime - lastTouchTime) < 150;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                long currentTime1 = System.currentTimeMillis();
                isClick = (currentTime1 - lastTouchTime) < 150;
                // Hands interception back to the parent when the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Runs for every action, so even DOWN moves the stored value; a redraw only follows on
        // later events.
        updateCurrentFromX(event.getX());
        // A quick tap in the outer 10 % of the range snaps to the end; with max 100, a tap giving
        // 7 becomes min and one giving 95 becomes max.
        if (current < max * 0.1 && isClick) {
            current = min;
        } else if (current > max * 0.9 && isClick) {
            current = max;
        }
        // Quick moves that still count as a click are skipped; UP always reports, and DOWN never
        // does.
        if (event.getAction() == MotionEvent.ACTION_UP || !isClick) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                // The second argument is true only for UP or CANCEL, and only when
                // actionUpPropagate is set.
                if (listener != null)
                    listener.onProgressChanged(getCurrent(),
                            actionUpPropagate && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL));
                invalidate();
            }
            return true;
        }
        return true;
    }

    public void setActionUpPropagate(boolean actionUpPropagate) {
        this.actionUpPropagate = actionUpPropagate;
    }

    public void setCurrent(int current) {
        // Clamps into [min, max] and redraws without calling the listener.
        this.current = Math.min(Math.max(min, current), max);
        invalidate();
    }

    public OnChangeListener listener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.listener = onChangeListener;
    }

    /**
     * Receives the clamped value and the UP/CANCEL flag described on actionUpPropagate.
     */
    public interface OnChangeListener {
        void onProgressChanged(int current, boolean fromUser);
    }
}
