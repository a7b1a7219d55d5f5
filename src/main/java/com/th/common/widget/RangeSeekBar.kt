package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar over a value range min..max (default 1..100). rangeProgress is the value in that range;
 * the range callback reports (seekBar, fromUser, isFinished) on every change and once more,
 * finished, when a drag ends.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    var minValue: Int = 1
        private set
    var maxValue: Int = 100
        private set

    var rangeCallback: ((seekBar: RangeSeekBar, fromUser: Boolean, isFinished: Boolean) -> Unit)? = null

    private var outerListener: OnSeekBarChangeListener? = null

    private val innerListener = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            outerListener?.onProgressChanged(seekBar, progress, fromUser)
            rangeCallback?.invoke(this@RangeSeekBar, fromUser, false)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            outerListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            outerListener?.onStopTrackingTouch(seekBar)
            rangeCallback?.invoke(this@RangeSeekBar, true, true)
        }
    }

    init {
        max = maxValue - minValue
        super.setOnSeekBarChangeListener(innerListener)
    }

    /**
     * Sets the value range; the current value is kept when it lies inside the new range.
     */
    fun setRange(min: Int, max: Int) {
        val value = rangeProgress
        minValue = min
        maxValue = maxOf(min, max)
        setMax(maxValue - minValue)
        rangeProgress = value
    }

    var rangeProgress: Int
        get() = progress + minValue
        set(value) {
            progress = value.coerceIn(minValue, maxValue) - minValue
        }

    @JvmName("readRangeProgress")
    fun getRangeProgress(): Int = rangeProgress

    @JvmName("changeRangeProgress")
    fun setRangeProgress(value: Int) {
        rangeProgress = value
    }

    @JvmName("changeRangeCallback")
    fun setRangeCallback(callback: (seekBar: RangeSeekBar, fromUser: Boolean, isFinished: Boolean) -> Unit) {
        rangeCallback = callback
    }

    /**
     * A value of the range as a percentage of it, e.g. "50%" for 50 in 0..100.
     */
    @JvmOverloads
    fun getPercent(value: Int = rangeProgress): String {
        val span = maxValue - minValue
        val percent = if (span <= 0) 100 else (value.coerceIn(minValue, maxValue) - minValue) * 100 / span
        return "$percent%"
    }

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        outerListener = listener
        super.setOnSeekBarChangeListener(innerListener)
    }
}
