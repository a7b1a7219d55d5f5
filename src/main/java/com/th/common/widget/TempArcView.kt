/*
 * Colour-temperature control built around an ArcSeekBar, with five preset buttons and a text label
 * showing the current value. Seek-bar events go first to an optional external listener and then
 * refresh the label through TempUtils.tempConvertPercent, and a change reported as user input
 * unchecks every preset. Each preset checks only itself, moves the bar to a fixed progress and
 * passes that progress to the cold-percent callback. setProgress moves the bar from code and keeps
 * the label current.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.th.common.R
import com.th.common.databinding.ViewTempArcBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.TempUtils

/**
 * 色温调节
 */
class TempArcView : LinearLayout {


    private lateinit var mBinding: ViewTempArcBinding
    private var callback:ArcSeekBar.OnProgressChangeListener?=null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Read before inflating so the preset row's visibility can be applied right after binding;
        // the row is shown unless show_common_percent is false.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TempArcView)
        val showCommonPercent = attributes.getBoolean(R.styleable.TempArcView_show_common_percent,true)
        attributes.recycle()
        View.inflate(context, R.layout.view_temp_arc, this).run {
            mBinding = ViewTempArcBinding.bind(this)
        }
        mBinding.coldPercentLayout.visibility = if (showCommonPercent) View.VISIBLE else View.GONE
        mBinding.arcSeekBar.setOnProgressChangeListener(object :ArcSeekBar.OnProgressChangeListener{
            override fun onProgressChanged(seekBar: ArcSeekBar?, progress: Int, isUser: Boolean) {
                callback?.onProgressChanged(seekBar,progress,isUser)
                setPercent()
                // Only changes flagged as user input uncheck presets; a preset's own setProgress
                // clears its check only if the bar reports that move as user input.
                if (isUser){
                    mBinding.ivCold.isChecked = false
                    mBinding.ivCold25.isChecked = false
                    mBinding.ivCold50.isChecked = false
                    mBinding.ivWarm.isChecked = false
                    mBinding.ivWarm75.isChecked = false
                }
            }

            override fun onStartTrackingTouch(seekBar: ArcSeekBar?) {
                callback?.onStartTrackingTouch(seekBar)
                setPercent()
            }

            override fun onStopTrackingTouch(seekBar: ArcSeekBar?) {
                callback?.onStopTrackingTouch(seekBar)
                setPercent()
            }


        })
        // Syncs the label with the bar's starting progress before any event arrives.
        setPercent()
        mBinding.ivCold.clickNoRepeat {
            mBinding.ivCold.isChecked = true
            mBinding.ivCold25.isChecked = false
            mBinding.ivCold50.isChecked = false
            mBinding.ivWarm.isChecked = false
            mBinding.ivWarm75.isChecked = false
            // Checks are updated before the bar moves. The presets map to progress 255, 191, 127,
            // 63 and 0, and each passes the same number on: ivCold25 sets 191 and calls
            // mColdPercentClick(191).
            mBinding.arcSeekBar.setProgress(255)
            mColdPercentClick(255)
        }
        mBinding.ivCold25.clickNoRepeat {
            mBinding.ivCold25.isChecked = true
            mBinding.ivCold.isChecked = false
            mBinding.ivCold50.isChecked = false
            mBinding.ivWarm.isChecked = false
            mBinding.ivWarm75.isChecked = false
            mBinding.arcSeekBar.setProgress(191)
            mColdPercentClick(191)
        }
        mBinding.ivCold50.clickNoRepeat {
            mBinding.ivCold.isChecked = false
            mBinding.ivCold25.isChecked = false
            mBinding.ivCold50.isChecked = true
            mBinding.ivWarm.isChecked = false
            mBinding.ivWarm75.isChecked = false
            mBinding.arcSeekBar.setProgress(127)
            mColdPercentClick(127)
        }
        mBinding.ivWarm.clickNoRepeat {
            mBinding.ivCold.isChecked = false
            mBinding.ivCold25.isChecked = false
            mBinding.ivCold50.isChecked = false
            mBinding.ivWarm.isChecked = true
            mBinding.ivWarm75.isChecked = false
            mBinding.arcSeekBar.setProgress(0)
            mColdPercentClick(0)
        }
        mBinding.ivWarm75.clickNoRepeat {
            mBinding.ivCold.isChecked = false
            mBinding.ivCold25.isChecked = false
            mBinding.ivCold50.isChecked = false
            mBinding.ivWarm.isChecked = false
            mBinding.ivWarm75.isChecked = true
            mBinding.arcSeekBar.setProgress(63)
            mColdPercentClick(63)
        }
    }

    /**
     * Starts as a no-op so presets work before setColdPercentCallback; although written below the
     * constructor, this initializer runs before the constructor body, because Kotlin runs property
     * initializers right after the super call.
     */
    private var mColdPercentClick: (Int) -> Unit = {}
    private fun setPercent(){
        val percent = mBinding.arcSeekBar.progress
        mBinding.valueText.text = TempUtils.tempConvertPercent(percent)
    }

    /**
     * Unchecks all five presets and leaves the bar's progress unchanged.
     */
    fun clearColdPercentState(){
        mBinding.ivCold.isChecked = false
        mBinding.ivCold25.isChecked = false
        mBinding.ivCold50.isChecked = false
        mBinding.ivWarm.isChecked = false
        mBinding.ivWarm75.isChecked = false
    }

    fun getColor(): Int {
       return mBinding.arcSeekBar.color
    }


    fun setColdPercentCallback(coldPercentClick:(Int)->Unit){
        this.mColdPercentClick = coldPercentClick
    }

    fun setProgress(value:Int){
        // The label is refreshed here as well, so the text is current even if the bar does not
        // notify its listener for a change made from code.
        mBinding.arcSeekBar.setProgress(value)
        setPercent()
    }

    fun getProgress(): Int{
        return mBinding.arcSeekBar.progress
    }

    fun setOnProgressChangeListener(listener: ArcSeekBar.OnProgressChangeListener){
        this.callback = listener
    }


}
