/*
 * Shows six colour circles as a single-choice picker: tapping one clears every circle's selected
 * state, reports that circle's fixed colour as an ARGB int to the registered callback, then marks
 * the tapped circle selected. The layout is inflated and bound in the three-argument constructor,
 * which the two shorter ones delegate to, and the click handlers are attached right after, so
 * mBinding is ready before any handler can run. The callback is optional and may be set at any
 * time; clicks before it is set still move the selection.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.th.common.R
import com.th.common.databinding.ViewSelectorCircleColorBinding
import com.th.common.ext.clickNoRepeat

class SelectorCircleColorView : LinearLayoutCompat {
    lateinit var mBinding: ViewSelectorCircleColorBinding
    /**
     * Null until setCallback is called; the safe call in each handler skips reporting in that
     * case.
     */
    private var callback:((Int)->Unit)?=null

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        View.inflate(context, R.layout.view_selector_circle_color, this).run {
            mBinding = ViewSelectorCircleColorBinding.bind(this)
        }
        initView()
    }

    fun setCallback(call:(Int)->Unit){
        callback = call
    }

    private fun initView() {
        mBinding.circleColorView1.clickNoRepeat {
            // Clearing first and selecting afterwards leaves exactly one circle selected; the
            // callback runs between the two steps, so while it runs no circle is marked.
            setSelectedStateFalse()
            callback?.invoke(Color.parseColor("#FF0000"))
            mBinding.circleColorView1.setSelectedState(true)
        }
        mBinding.circleColorView2.clickNoRepeat {
            setSelectedStateFalse()
            callback?.invoke(Color.parseColor("#FEA01A"))
            mBinding.circleColorView2.setSelectedState(true)
        }
        mBinding.circleColorView3.clickNoRepeat {
            setSelectedStateFalse()
            callback?.invoke(Color.parseColor("#3E99F7"))
            mBinding.circleColorView3.setSelectedState(true)
        }
        mBinding.circleColorView4.clickNoRepeat {
            setSelectedStateFalse()
            callback?.invoke(Color.parseColor("#6FBD41"))
            mBinding.circleColorView4.setSelectedState(true)
        }
        mBinding.circleColorView5.clickNoRepeat {
            setSelectedStateFalse()
            callback?.invoke(Color.parseColor("#08E4E4"))
            mBinding.circleColorView5.setSelectedState(true)
        }
        mBinding.circleColorView6.clickNoRepeat {
            setSelectedStateFalse()
            callback?.invoke(Color.parseColor("#FFFFFF"))
            mBinding.circleColorView6.setSelectedState(true)
        }
    }


    fun setSelectedStateFalse(){
        mBinding.circleColorView1.setSelectedState(false)
        mBinding.circleColorView2.setSelectedState(false)
        mBinding.circleColorView3.setSelectedState(false)
        mBinding.circleColorView4.setSelectedState(false)
        mBinding.circleColorView5.setSelectedState(false)
        mBinding.circleColorView6.setSelectedState(false)
    }
}
