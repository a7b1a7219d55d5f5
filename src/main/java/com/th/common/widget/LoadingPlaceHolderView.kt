package com.th.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Placeholder shown while data loads: rounded grey bars whose brightness pulses while the view
 * is visible.
 */
class LoadingPlaceHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDDDDD") }
    private val pulse = ValueAnimator.ofInt(90, 255).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            paint.alpha = it.animatedValue as Int
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = 3
        val gap = height / (bars * 3f)
        val barHeight = (height - gap * (bars + 1)) / bars
        val radius = barHeight / 2f
        for (i in 0 until bars) {
            val top = gap + i * (barHeight + gap)
            // the last bar is shorter, like the end of a paragraph
            val right = if (i == bars - 1) width * 0.6f else width.toFloat()
            canvas.drawRoundRect(0f, top, right, top + barHeight, radius, radius, paint)
        }
    }

    /** shows the placeholder while loading */
    fun show() {
        visibility = VISIBLE
    }

    /** hides the placeholder once the data is there */
    fun dismiss() {
        visibility = GONE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE && isAttachedToWindow) pulse.start() else pulse.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) pulse.start()
    }

    override fun onDetachedFromWindow() {
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}
