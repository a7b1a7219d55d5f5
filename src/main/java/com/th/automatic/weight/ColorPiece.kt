/*
 * Shows a recolorable rounded swatch: init sets a drawable resource as background, setColor
 * recolors that drawable in place, and setResColor resolves a color resource before delegating to
 * setColor.
 */
package com.th.automatic.weight

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.th.automatic.R

class ColorPiece @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        setBackgroundResource(R.drawable.bg_round5_9c9c9c)
    }

    fun setColor(color: Int) {
        (background as GradientDrawable).run {
            setColor(color)
            background = this
        }
    }

    fun setResColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        setColor(color)
    }
}
