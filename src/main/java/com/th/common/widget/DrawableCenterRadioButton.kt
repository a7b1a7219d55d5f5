/*
 * Shifts the canvas before the normal radio-button drawing so that the left drawable with its
 * text, or else the top drawable with its text line, sits in the middle of the view; when both are
 * set, the left drawable decides.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * Radio button whose left or top compound drawable is centred together with its text instead of
 * sitting at the edge.
 */
class DrawableCenterRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val left = drawables[0]
        val top = drawables[1]
        if (left != null) {
            val textWidth = paint.measureText(text?.toString() ?: "")
            val contentWidth = left.intrinsicWidth + compoundDrawablePadding + textWidth
            canvas.save()
            // super draws from paddingLeft, so that is taken back off; width 200, drawable 24,
            // padding 8 and text 80 give content 112 and a shift of 44 minus paddingLeft.
            canvas.translate((width - contentWidth) / 2f - paddingLeft, 0f)
            super.onDraw(canvas)
            canvas.restore()
            return
        }
        if (top != null) {
            // One line's height from the font metrics, so wrapped text beyond the first line is
            // not counted.
            val textHeight = paint.fontMetrics.let { it.descent - it.ascent }
            val contentHeight = top.intrinsicHeight + compoundDrawablePadding + textHeight
            canvas.save()
            canvas.translate(0f, (height - contentHeight) / 2f - paddingTop)
            super.onDraw(canvas)
            canvas.restore()
            return
        }
        super.onDraw(canvas)
    }
}
