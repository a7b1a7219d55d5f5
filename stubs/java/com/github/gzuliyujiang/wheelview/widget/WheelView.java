// Stand-in for AndroidPicker's WheelView: a vertical wheel of items (shown by toString) with the
// current one in the middle; dragging scrolls it, and on release it settles on the nearest item
// and reports it selected.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private float offset;
    private float downY;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentPosition = Math.max(0, Math.min(currentPosition, this.data.size() - 1));
        invalidate();
    }

    public void setDefaultPosition(int position) {
        scrollTo(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Jumps to the item without reporting it. */
    public void scrollTo(int position) {
        currentPosition = clamp(position);
        offset = 0;
        invalidate();
    }

    /** Moves to the item and reports it selected. */
    public void smoothScrollTo(int position) {
        // This jumps straight to the item with no animation, while the library's smoothScrollTo
        // scrolls the wheel there over time.
        scrollTo(position);
        if (listener != null && !data.isEmpty()) listener.onWheelSelected(this, currentPosition);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        return data.isEmpty() ? 0 : Math.max(0, Math.min(data.size() - 1, position));
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int item = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(item * 3, widthMeasureSpec), resolveSize(item * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int r = -VISIBLE_ITEMS / 2 - 1; r <= VISIBLE_ITEMS / 2 + 1; r++) {
            int p = currentPosition + r;
            if (p < 0 || p >= data.size()) continue;
            float cy = getHeight() / 2f + r * h + offset;
            paint.setColor(r == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(String.valueOf(data.get(p)), getWidth() / 2f, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (listener != null) listener.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                if (listener != null) listener.onWheelScrolled(this, Math.round(offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The new item is the one nearest where the finger lifted, with no fling or
                // momentum. A fast swipe here moves only as far as the finger went, while the
                // library's wheel keeps scrolling after a quick release.
                int moved = Math.round((downY - event.getY()) / itemHeight());
                offset = 0;
                currentPosition = clamp(currentPosition + moved);
                invalidate();
                if (listener != null) {
                    listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
                    if (!data.isEmpty()) listener.onWheelSelected(this, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
