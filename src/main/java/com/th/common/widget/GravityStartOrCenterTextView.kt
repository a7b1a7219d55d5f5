package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Centres its text while it fits on one line and aligns it to the start once it wraps.
 */
class GravityStartOrCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val wanted = if (lineCount > 1) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        if (gravity != wanted) {
            gravity = wanted
        }
    }
}
