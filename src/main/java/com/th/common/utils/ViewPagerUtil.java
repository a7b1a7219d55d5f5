/*
 * A ViewPager that can block swiping and takes its height from the page nearest its scroll
 * position. While scrollLocked is true both touch handlers return false, so the pager neither
 * intercepts nor consumes gestures, while setCurrentItem still moves pages. onMeasure lets the
 * parent class measure, remeasures the found page with the pager's own specs, then replaces only
 * the height.
 */
package com.th.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerUtil extends ViewPager {

    /**
     * Starts locked, so swiping is off until setScroll(false) is called.
     */
    public boolean scrollLocked = true;

    public ViewPagerUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void measureUnspecified(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.getMeasuredWidth();
        view.getMeasuredHeight();
    }

    /**
     * EXACTLY keeps the spec size; AT_MOST caps the child height, e.g. limit 500 and child 320
     * give 320; UNSPECIFIED takes the child height as is.
     */
    public final int resolveHeight(int heightMeasureSpec, View view) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int desired = view != null ? view.getMeasuredHeight() : 0;

            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(desired, height);
            } else {
                height = desired;
            }
        }

        return height;
    }

    public void setScroll(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollLocked) return false;
        else return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Child found by its position against the current scroll offset; when none is attached the
        // height resolves to 0 unless the spec is EXACTLY.
        View tab = findCurrentPage();
        if (tab != null) {
            // Remeasuring gives the chosen page a measured height for resolveHeight to read.
            tab.measure(widthMeasureSpec, heightMeasureSpec);
        }

        int width = getMeasuredWidth();
        int height = resolveHeight(heightMeasureSpec, tab);

        setMeasuredDimension(width, height);
    }

    private View findCurrentPage() {
        View best = null;
        // Pages sit side by side, so the current one is the non-decor child whose left edge is
        // closest to the scroll offset plus left padding.
        int target = getScrollX() + getPaddingLeft();
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) continue;
            int distance = Math.abs(child.getLeft() - target);
            // Strict comparison keeps the earlier child when two are equally close.
            if (distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollLocked) return false;
        else return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
