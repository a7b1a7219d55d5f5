package com.th.common.utils

import android.view.View

/**
 * Click helpers on views, backed by ViewUtils: per-view throttling (each view has its own
 * interval) and global throttling (one click blocks all globally throttled views for the interval).
 */

/** Throttled per view with the default interval. */
fun View.setOnSingleClickListener(listener: View.OnClickListener) {
    ViewUtils.setPerViewClick(this, listener)
}

fun View.setPerViewClick(listener: View.OnClickListener) {
    ViewUtils.setPerViewClick(this, listener)
}

fun View.setViewGlobalClick(listener: View.OnClickListener) {
    ViewUtils.setGlobalClick(this, listener)
}

fun View.setGlobalClick(listener: View.OnClickListener) {
    ViewUtils.setGlobalClick(this, listener)
}

fun Array<out View>.setGlobalThrottledClicks(intervalMillis: Long, listener: View.OnClickListener) {
    ViewUtils.setGlobalThrottledClicks(this, intervalMillis, listener)
}
