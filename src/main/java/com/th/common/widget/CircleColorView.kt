/*
 * Shows a circle drawable chosen by the round_color attribute and toggles the selected state of
 * its laCircle child. The attribute is read and recycled before view_circle_color is inflated, and
 * the view starts unselected.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.R
import com.th.common.databinding.ViewCircleColorBinding

class CircleColorView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val arr =
            context.obtainStyledAttributes(attrs, R.styleable.CircleColorView)
        // Falls back to resource id 0 when round_color is not set in the XML.
        disconnectedSrc = arr.getResourceId(R.styleable.CircleColorView_round_color, 0)
        arr.recycle()
        mBinding = ViewCircleColorBinding.bind(inflate(context, R.layout.view_circle_color, this))
        mBinding.ivColor.setImageResource(disconnectedSrc)
        setSelectedState(false)
    }

    private lateinit var mBinding: ViewCircleColorBinding
    private var disconnectedSrc = 0

    fun setSelectedState(isSelected: Boolean) {
        mBinding.laCircle.isSelected = isSelected
    }
}
