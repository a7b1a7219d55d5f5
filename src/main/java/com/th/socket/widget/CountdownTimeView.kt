/*
 * Shows hours, minutes and seconds in three text views of an inflated layout, and setTime formats
 * each value through attachZero.
 */
package com.th.socket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.ext.attachZero
import com.th.socket.R
import com.th.socket.databinding.ViewCountdownTimeBinding

/**
 * 实时时间显示控件
 */
class CountdownTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated with this view as its parent, and the returned view is bound to reach
     * tvH, tvM and tvS.
     */
    var mBinding = ViewCountdownTimeBinding.bind(View.inflate(context, R.layout.view_countdown_time, this))

    fun setTime(hour: Int, minute: Int, second: Int) {
        mBinding.tvH.text = hour.attachZero()
        mBinding.tvM.text = minute.attachZero()
        mBinding.tvS.text = second.attachZero()
    }


}
