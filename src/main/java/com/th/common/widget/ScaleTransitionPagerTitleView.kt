/*
 * The indicator calls onEnter and onLeave with a 0..1 fraction while the pages scroll, and
 * onSelected or onDeselected once a page settles. The first two blend the text colour with an
 * ArgbEvaluator and also scale the view; the last two only set the colour. Both colours start at 0
 * until they are set.
 */
package com.th.common.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Tab title that blends from the normal to the selected colour and grows from minScale to full
 * size as its page is entered, and back as it is left.
 */
class ScaleTransitionPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {

    private var normalColor = 0
    private var selectedColor = 0
    /**
     * Scale of a title whose page is fully left; at leavePercent 0.5, onLeave gives 1 + (0.8 − 1)
     * × 0.5 = 0.9.
     */
    private val minScale = 0.8f
    private val evaluator = ArgbEvaluator()

    init {
        gravity = Gravity.CENTER
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
    }

    fun setNormalColor(color: Int) {
        normalColor = color
        setTextColor(color)
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    /**
     * Only the colour changes here; the scale stays as the last onEnter or onLeave left it.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        setTextColor(evaluator.evaluate(leavePercent, selectedColor, normalColor) as Int)
        val scale = 1f + (minScale - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(evaluator.evaluate(enterPercent, normalColor, selectedColor) as Int)
        val scale = minScale + (1f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }
}
