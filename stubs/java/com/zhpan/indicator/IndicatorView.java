// Stand-in for zhpan's page indicator: one dot per page, the current page's dot in the selected colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int currentPosition;
    private int normalColor = Color.parseColor("#8C8C8C");
    private int checkedColor = Color.parseColor("#00A3F8");

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called by BannerViewPager when its pages or the current page change. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = dot();
        int w = pageSize <= 0 ? 0 : pageSize * d * 2 - d;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(d + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int d = dot();
        float cy = getHeight() / 2f;
        float start = (getWidth() - (pageSize * d * 2 - d)) / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == currentPosition ? checkedColor : normalColor);
            canvas.drawCircle(start + i * d * 2 + d / 2f, cy, d / 2f, paint);
        }
    }

    private int dot() {
        // Dots are a fixed 6 dp with a one-dot gap here; the library's indicator takes its slider
        // width, height and gap from setters.
        return Math.round(6 * getResources().getDisplayMetrics().density);
    }
}
