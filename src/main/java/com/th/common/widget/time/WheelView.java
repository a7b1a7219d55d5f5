/*
 * Draws adapter items as text rows around the vertical centre and keeps a single scroll state,
 * offset, in pixels; item i is centred when offset equals i times itemHeight. Touch moves change
 * offset directly. On release, a VelocityTracker reading projects a fling target, settleAt
 * animates offset to a whole item, and the end of the animation reports getCurrentItem to the
 * listener. getCurrentItem and onDraw both derive indexes from offset, wrapping with floorMod on a
 * cyclic wheel and clamping otherwise. setCurrentItem and setAdapter set offset without animating
 * or reporting.
 */
package com.th.common.widget.time;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * Vertical wheel picker: shows the items of an adapter around a centre row, scrolls by touch and
 * fling, and settles on the nearest item, which becomes the current item. Optionally cyclic, and
 * with a label drawn after the centre item.
 */
public class WheelView extends View {

    /** items of the wheel */
    public interface WheelAdapter<T> {
        int getItemsCount();

        T getItem(int index);

        int indexOf(T item);
    }

    /** called when the wheel settles on an item */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Row height is the centre text size times 2.2; at 18 sp and scaledDensity 2 that is 36 px
     * text in 79.2 px rows.
     */
    private static final float LINE_SPACING = 2.2f;
    private static final long SETTLE_DURATION_MS = 250L;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    /**
     * Kept odd by setItemsVisibleCount so that one row sits on the centre line.
     */
    private int visibleCount = 5;
    private String label = "";

    /** scroll position in pixels; item i is centred at offset i * itemHeight */
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    /**
     * The running settle animation, if any; a new touch or setCurrentItem cancels it so it cannot
     * overwrite the new offset.
     */
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = 18f * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#2A2A2A"));
        outPaint.setTextSize(textSize * 0.85f);
        outPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setColor(Color.parseColor("#A8A8A8"));
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Derived from the centre text size, so setTextSize also changes the row height, and an offset
     * set earlier then points at a different item.
     */
    private float itemHeight() {
        return centerPaint.getTextSize() * LINE_SPACING;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = itemCount();
        // Reads the index from the current offset against the new adapter's count and keeps that
        // item, clamped to the last one.
        int current = getCurrentItem();
        offset = count == 0 ? 0 : Math.min(current, count - 1) * itemHeight();
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    /**
     * Number of rows shown; made odd so one row is in the centre.
     */
    public void setItemsVisibleCount(int count) {
        // Even counts go up by one, and zero or negative counts become 1: 4 gives 5, and 0 gives
        // 1.
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    /** Text size in sp; the rows off centre are drawn at 0.85 of it. */
    public void setTextSize(float size) {
        float textSize = size * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        outPaint.setTextSize(textSize * 0.85f);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Index of the item in the centre; 0 without items.
     */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row: with 80 px rows, an offset of 130 gives 1.625, which rounds
        // to 2.
        int index = Math.round(offset / itemHeight());
        // A cyclic wheel wraps negative or large indexes (-1 with 12 items is 11); other wheels
        // clamp to 0..count-1.
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    /**
     * Moves the wheel to an item without animation and without reporting it; indexes outside the
     * items are ignored.
     */
    public void setCurrentItem(int index) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        int count = itemCount();
        // Without items, any index is accepted and only stored as an offset.
        if (count > 0 && (index < 0 || index >= count)) {
            return;
        }
        offset = index * itemHeight();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is visibleCount rows plus padding; width takes what the parent offers.
        int height = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // Adds one row beyond each half-window so rows entering or leaving the edges are drawn
        // while scrolling. With offset 160, 80 px rows and 5 visible rows, i runs from -1 to 5.
        int first = (int) Math.floor(offset / itemHeight) - visibleCount / 2 - 1;
        int last = (int) Math.ceil(offset / itemHeight) + visibleCount / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                // On a cyclic wheel i keeps its unwrapped value for the position while index picks
                // the item, so item 0 follows the last item without a gap.
                index = Math.floorMod(i, count);
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Row i is drawn i rows below the centre, shifted up by the scroll offset.
            float y = centerY + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            // The row within half a row of the centre uses the centre paint; the others use the
            // smaller out paint.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? centerPaint : outPaint;
            // Moves the baseline by the text's vertical midpoint so the glyphs are centred on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
            if (center && !label.isEmpty()) {
                float textWidth = paint.measureText(text);
                Paint.Align align = paint.getTextAlign();
                // The alignment is switched to LEFT only for the label and then restored, because
                // the same paint draws the next rows centred.
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + textWidth / 2f + paint.getTextSize() * 0.3f, baseline, paint);
                paint.setTextAlign(align);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0 || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging the finger up increases offset and moves toward later items.
                offset += lastY - event.getY();
                lastY = event.getY();
                clampOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; a positive value means the finger moved down,
                // which lowers the target toward earlier items. A 2000 px/s downward fling moves
                // the target 500 px back.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // Recycled on UP and CANCEL; the next DOWN obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                // a fling travels about a quarter of a second of its speed
                float target = offset - velocity * 0.25f;
                settleAt(Math.round(target / itemHeight()));
                break;
            default:
                break;
        }
        return true;
    }

    private void clampOffset() {
        if (!cyclic) {
            float max = (itemCount() - 1) * itemHeight();
            // A non-cyclic wheel cannot scroll past its first or last item.
            offset = Math.max(0, Math.min(max, offset));
        }
    }

    private void settleAt(int index) {
        if (!cyclic) {
            // Only a non-cyclic wheel clamps the index; a cyclic wheel may settle on a negative or
            // large index, which is wrapped at the end.
            index = Math.max(0, Math.min(itemCount() - 1, index));
        }
        float target = index * itemHeight();
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        settleAnimator.setDuration(SETTLE_DURATION_MS);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Set on cancel, because onAnimationEnd also runs after a cancel; a cancelled settle
            // neither resets offset nor reports a selection.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) {
                    return;
                }
                // With 80 px rows and 12 items, an unwrapped offset of -80 is rewritten to 880,
                // the same item 11.
                if (cyclic && itemCount() > 0) {
                    // keeps the offset small on a cyclic wheel
                    offset = getCurrentItem() * itemHeight();
                }
                if (onItemSelectedListener != null) {
                    // Reported only after a settle; drags and setCurrentItem never report.
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }
        });
        settleAnimator.start();
    }
}
