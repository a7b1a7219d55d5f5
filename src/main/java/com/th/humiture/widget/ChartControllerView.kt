/*
 * Compound row of five icon buttons that acts as a single-choice selector. A tap stores the icon's
 * position in mCurrentIndex. updateView then compares it with mTagIndex, the last applied
 * position. If they differ, it redraws every icon as selected or not and passes a value mapped
 * from the position to callbackIndex.
 */
package com.th.humiture.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.th.common.ext.clickNoRepeat
import com.th.humiture.R
import com.th.humiture.databinding.HumitureLayoutChartRegulatorBinding

class ChartControllerView @SuppressLint("CustomViewStyleable") constructor(context: Context, attrs: AttributeSet?,defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private var mCurrentIndex = 0
    /**
     * Last position applied by updateView. It starts equal to mCurrentIndex, so icon 0 counts as
     * already applied.
     */
    private var mTagIndex = 0

    private val mBinding:HumitureLayoutChartRegulatorBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    /**
     * Receives the mapped value after each change; when null, only the icons change.
     */
    var callbackIndex:((Int)->Unit)? = null

    init {
        mBinding = HumitureLayoutChartRegulatorBinding.bind(View.inflate(context, R.layout.humiture_layout_chart_regulator,this))
        // initView must run before any click can arrive, because updateView reads the lateinit
        // mIconList.
        initView()
        initListener()
    }

    private fun initListener() {
        mBinding.ivIcon0.clickNoRepeat {
            mCurrentIndex = 0
           updateView()
        }
        mBinding.ivIcon1.clickNoRepeat {
            mCurrentIndex = 1
            updateView()
        }
        mBinding.ivIcon2.clickNoRepeat {
            mCurrentIndex = 2
            updateView()
        }
        mBinding.ivIcon3.clickNoRepeat {
            mCurrentIndex = 3
            updateView()
        }
        mBinding.ivIcon4.clickNoRepeat {
            mCurrentIndex = 4
            updateView()
        }
    }

    private fun initView() {
        mIconList = listOf(mBinding.ivIcon0,mBinding.ivIcon1,mBinding.ivIcon2,mBinding.ivIcon3,mBinding.ivIcon4)
    }

    private lateinit var mIconList:List<AppCompatImageView>

    private fun setCurrentIndex(index:Int){
        this.mCurrentIndex = index
        updateView()
    }

    private fun toCallback() {
        // Maps the position to the value reported, e.g. position 3 gives 60; any other position
        // falls back to 5.
        val index = when (mCurrentIndex) {
            0 -> 5
            1 -> 15
            2 -> 30
            3 -> 60
            4 -> 360
            else -> {5}
        }
        callbackIndex?.invoke(index)
    }

    private fun updateView() {
        // A repeat tap on the applied icon redraws nothing and fires no callback; the same holds
        // for tapping icon 0 before any other icon.
        if (mTagIndex == mCurrentIndex) return
        mTagIndex = mCurrentIndex

        mIconList.forEachIndexed { index, iv ->
            if (index == mCurrentIndex){
                iv.setImageResource(R.drawable.ic_hu_fxiang)
            }else{
                iv.setImageResource(R.drawable.ic_hu_jdian)
            }
        }
        toCallback()
    }
}
