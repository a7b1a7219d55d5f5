/*
 * Image view that acts as a two-state toggle: isChecked swaps between a checked and an unchecked
 * drawable, and both can be overridden through the IVCheckBox styled attributes.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.th.common.R

class IVCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private var srcChecked: Int = R.drawable.icon_automatic_switch_on
    private var srcUnChecked: Int = R.drawable.icon_automatic_switch_off

    var isChecked = false
        set(value) {
            field = value
            setImageResource(if (isChecked) srcChecked else srcUnChecked)
        }

    /**
     * Attributes are read after the defaults above are assigned, so any attribute left unset keeps
     * the built-in icon.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.IVCheckBox).apply {
            srcChecked =
                getResourceId(R.styleable.IVCheckBox_src_checked, R.drawable.icon_automatic_switch_on)
            srcUnChecked =
                getResourceId(R.styleable.IVCheckBox_src_unchecked, R.drawable.icon_automatic_switch_off)
            recycle()
        }
        // The self-assignment runs the setter, so the unchecked drawable read above is shown at
        // creation.
        isChecked = isChecked
    }
}
