/*
 * Shows a color as three red, green and blue number texts and reads them back as a color.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.R
import com.th.common.databinding.ViewRgbGroupBinding

class RGBGroup @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    var mBinding: ViewRgbGroupBinding

    fun setColor(color: Int) {
        // Alpha is dropped: 0xFF3366CC shows 51, 102 and 204.
        mBinding.tvRed.setText(Color.red(color).toString())
        mBinding.tvGreen.setText(Color.green(color).toString())
        mBinding.tvBlue.setText(Color.blue(color).toString())
    }

    fun setColor(red: Int, green: Int, blue: Int) {
        mBinding.tvRed.setText(red.toString())
        mBinding.tvGreen.setText(green.toString())
        mBinding.tvBlue.setText(blue.toString())
    }

    /**
     * Parses the three texts each time it is read and packs them with full alpha; text that is not
     * an integer throws NumberFormatException.
     */
    val color: Int
        get() = Color.rgb(
            mBinding.tvRed.getText()
                .toString().toInt(), mBinding.tvGreen.getText()
                .toString().toInt(), mBinding.tvBlue.getText()
                .toString().toInt()
        )

    init {
        // With this group as root, inflate attaches the layout and returns the group, which bind
        // then uses to find the views.
        val view: View = inflate(context, R.layout.view_rgb_group, this)
        mBinding = ViewRgbGroupBinding.bind(view)
    }
}
