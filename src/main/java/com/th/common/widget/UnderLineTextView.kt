/*
 * Underlines the whole text by wrapping it, while drawing, in one reused UnderlineSpan inside one
 * reused builder. Each draw checks whether the current text already carries that span from start
 * to end and re-wraps only when it does not, so the underline appears from the draw after a text
 * change.
 */
package com.th.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class UnderLineTextView : TextView {

    /**
     * Cleared before each re-wrap so text from an earlier pass never stays in front of the new
     * text.
     */
    private val mSpan = SpannableStringBuilder()
    private val mLineSpan = UnderlineSpan();

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val current = text
        // Empty text, or text whose span already runs from 0 to its full length, needs nothing;
        // this check also ends the redraw that the text assignment below triggers.
        if (current.isEmpty() || (current is Spanned && current.getSpanStart(mLineSpan) == 0 &&
                    current.getSpanEnd(mLineSpan) == current.length)
        ) return
        mSpan.clear()
        mSpan.append(text);
        mSpan.setSpan(mLineSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text = mSpan;
    }
}
