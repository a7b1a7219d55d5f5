/*
 * Shows an icon tinted with a chosen colour, and a background that is shown only while the field
 * is selected; both views come from the view_color_field binding.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import com.th.common.R
import com.th.common.databinding.ViewColorFieldBinding

/**
 * 选中增加背景按钮
 */
class ColorField : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mBinding = ViewColorFieldBinding.bind(inflate(context, R.layout.view_color_field, this))
    }

    private var isSelect = false
    private var mColor = 0xffff0000.toInt()
    lateinit var mBinding : ViewColorFieldBinding
    fun setColor(color:Int){
        mColor = color
        // SRC_ATOP keeps the icon's alpha shape and paints the colour over its opaque pixels.
        mBinding.iv.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
    fun setSelectState(isSelect:Boolean){
        this.isSelect = isSelect
        if (isSelect) {
            mBinding.bg.visibility = VISIBLE
        } else {
            // INVISIBLE hides the background but keeps its size in the layout.
            mBinding.bg.visibility = INVISIBLE
        }
    }
}
