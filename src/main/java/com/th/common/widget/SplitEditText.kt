/*
 * A length filter caps the underlying EditText at six digits. onDraw never calls super, so the
 * normal text layout is not drawn; instead it paints one box per character, with a transparent
 * background and a hidden cursor. Each text change passes the text and its length to the listener,
 * adds a completion call when the length reaches six, and redraws.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Verification code input split into one box per character (6 boxes). Reports every change and,
 * once all boxes are filled, the complete code.
 */
class SplitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextInputListener {
        fun onTextInputChanged(text: String, count: Int)
        fun onTextInputCompleted(text: String)
    }

    /**
     * Used by both the LengthFilter and onDraw, so it sets both how many characters can be typed
     * and how many boxes are drawn.
     */
    private val boxCount = 6
    private val boxSpacing = 12f * resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * resources.displayMetrics.density
    }
    private val textPaintBox = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val boxRect = RectF()
    private var listener: OnTextInputListener? = null

    init {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(boxCount))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setOnTextInputListener(listener: OnTextInputListener?) {
        this.listener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // also called from the EditText constructor, while listener is still null
        val value = text?.toString() ?: ""
        listener?.onTextInputChanged(value, value.length)
        // Runs on every change that leaves six characters, so replacing a character in a full code
        // reports completion again.
        if (value.length == boxCount) listener?.onTextInputCompleted(value)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val value = text?.toString() ?: ""
        // The boxes share the width left after the padding and five gaps. For example, at 360 px
        // wide with no padding and density 2 (spacing 24), each box is (360 − 120) / 6 = 40 px.
        val boxWidth = (width - paddingLeft - paddingRight - boxSpacing * (boxCount - 1)) / boxCount
        val boxHeight = (height - paddingTop - paddingBottom).toFloat()
        textPaintBox.textSize = textSize
        textPaintBox.color = currentTextColor
        // Centres the glyphs vertically. Ascent is negative, so subtracting the mean of ascent and
        // descent puts the baseline below the box centre.
        val baseline = paddingTop + boxHeight / 2f - (textPaintBox.descent() + textPaintBox.ascent()) / 2f
        for (i in 0 until boxCount) {
            val left = paddingLeft + i * (boxWidth + boxSpacing)
            boxRect.set(left, paddingTop.toFloat(), left + boxWidth, paddingTop + boxHeight)
            // the box to be filled next is highlighted
            boxPaint.color = if (i == value.length && isFocused) Color.parseColor("#00A3F8") else Color.parseColor("#CCCCCC")
            canvas.drawRoundRect(boxRect, 8f, 8f, boxPaint)
            // Boxes past the end of the text stay empty.
            if (i < value.length) {
                canvas.drawText(value[i].toString(), boxRect.centerX(), baseline, textPaintBox)
            }
        }
    }
}
