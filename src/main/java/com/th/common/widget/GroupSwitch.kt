/*
 * Two-option control that inflates its layout into itself and reports taps on the left label as
 * index 0 and taps on the right label as index 1. Both labels use clickNoRepeat and send their
 * index to one replaceable callback.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.R
import com.th.common.databinding.ViewGroupSwitchBinding
import com.th.common.ext.clickNoRepeat

class GroupSwitch : ConstraintLayout {

    private var mBinding: ViewGroupSwitchBinding
    /**
     * Null until setCallback runs, so earlier taps are dropped.
     */
    private var callback: ((index: Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        val layout = View.inflate(context, R.layout.view_group_switch, this)
        mBinding = ViewGroupSwitchBinding.bind(layout)
        mBinding.tvLeft.clickNoRepeat {
            callback?.invoke(0)
        }
        mBinding.tvRight.clickNoRepeat {
            callback?.invoke(1)
        }

    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setCallback(call: (index: Int) -> Unit) {
        callback = call
    }
}
