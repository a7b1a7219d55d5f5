/*
 * Two-state indicator: setSwitchState hides both the on and off label/icon pairs and then shows
 * only the pair matching the requested state. The constructor only inflates and binds the layout,
 * so until the first call the visible pair is whatever the layout declares.
 */
package com.th.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.th.common.R
import com.th.common.databinding.LayoutSwitchBinding

/**
 * 开关
 */
class SwitchView : LinearLayout {
    private lateinit var mBinding: LayoutSwitchBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_switch, this).run {
            mBinding = LayoutSwitchBinding.bind(this)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setSwitchState(state: Boolean) {
        // Hiding all four views first means a repeated or reversed call never leaves both pairs
        // visible; INVISIBLE keeps their space, so the widget's size stays the same between
        // states.
        mBinding.tvSwitchOff.visibility = View.INVISIBLE
        mBinding.ivSwitchOpen.visibility = View.INVISIBLE
        mBinding.tvSwitchOn.visibility = View.INVISIBLE
        mBinding.ivSwitchClose.visibility = View.INVISIBLE
        if (state) {
            mBinding.tvSwitchOn.visibility = View.VISIBLE
            mBinding.ivSwitchOpen.visibility = View.VISIBLE
        } else {
            mBinding.tvSwitchOff.visibility = View.VISIBLE
            mBinding.ivSwitchClose.visibility = View.VISIBLE
        }

    }
}
