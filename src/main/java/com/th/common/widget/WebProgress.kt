package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Thin horizontal bar that shows a web page's loading progress (0..100); it hides itself when the
 * page has loaded.
 */
class WebProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        max = 100
        isIndeterminate = false
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        visibility = if (progress in 0 until max) VISIBLE else GONE
    }
}
