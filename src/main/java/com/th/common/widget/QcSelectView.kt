/*
 * An image view that shows a selection background when checked; the 3 dp padding on each side
 * leaves room for that background around the image.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.th.common.R
import com.th.common.utils.ScreenUtil

/**
 * 描述   二维码选中颜色控件
 */
class QcSelectView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var isChecked: Boolean = false
        set(value) {
            field = value
            if (value) {
                setBackgroundResource(R.drawable.qc_color_select_bg)
            } else {
                background = null
            }
        }

    init {
        val padding = ScreenUtil.dpToPx(3f)
        setPadding(padding, padding, padding, padding)
    }
}
