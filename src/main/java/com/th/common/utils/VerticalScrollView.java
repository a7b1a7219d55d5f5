/*
 * A ScrollView that intercepts touch events only when its own logic would and a gesture detector
 * sees a mostly vertical scroll, leaving horizontal drags to child views.
 */
package com.th.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只在纵向滑动时拦截触摸事件的 ScrollView
 */
public class VerticalScrollView extends ScrollView {
	public GestureDetector gestureDetector;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gestureDetector = new GestureDetector(context, new ScrollGestureListener());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Both checks must return true for the event to be taken from the child.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}

	public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Ties count as horizontal and are not claimed.
			if (Math.abs(distanceY) > Math.abs(distanceX)) {
				return true;
			}
			return false;
		}
	}
}
