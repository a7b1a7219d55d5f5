/*
 * A ViewPager whose swipe paging can be switched off; the flag is read on each touch event, so a
 * change applies from the next gesture.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可禁止滑动的ViewPager
 */
class NoScrollViewPager : ViewPager {

    private var isCanScroll: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * When disabled, both overrides return false without calling super, so the pager neither takes
     * touches from its children nor pages on a swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isCanScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return isCanScroll && super.onTouchEvent(ev)
    }

    /**
     * 设置是否可以滑动
     */
    fun setScanScroll(canScroll: Boolean) {
        isCanScroll = canScroll
    }
}
