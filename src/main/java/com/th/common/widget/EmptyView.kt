/*
 * Placeholder for an empty list that inflates a tip layout into this frame. Its text comes from
 * the empty_tip XML attribute or from either setEmptyTip overload.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.th.common.R

class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mTvEmptyTip: TextView

    init {
        // With no parent given, root layout_* attributes in the XML are ignored, and addView
        // applies default frame parameters.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        mTvEmptyTip = inflate.findViewById(R.id.tv_empty_tip)
        addView(inflate)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
        // A missing or empty attribute leaves the layout's own tip text in place.
        typedArray.getText(R.styleable.EmptyView_empty_tip)?.let { text ->
            text.takeIf { it.isNotEmpty() }?.let {
                mTvEmptyTip.text = it
            }

        }
        typedArray.recycle()
    }

    fun setEmptyTip(text: CharSequence) {
        mTvEmptyTip.text = text
    }

    fun setEmptyTip(@StringRes resId: Int) {
        mTvEmptyTip.setText(resId)
    }
}
