/*
 * A two-image toggle that inflates its own layout, binds both images after inflation, and keeps
 * one Boolean whose value decides which image shows the checked artwork. Taps redraw and then
 * notify checkChangeListener, while writes through isChecked only redraw.
 */
package com.th.pir.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.utils.ViewUtils
import com.th.pir.R

class PirSwitch @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context!!, attrs, defStyle) {
    private lateinit var ivLeft: ImageView
    private lateinit var ivRight: ImageView
    private lateinit var layoutContainer: ConstraintLayout
    /**
     * Backing value for isChecked; it starts false, which shows the left image as checked.
     */
    private var checked: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pir_switch, this, true)
    }

    var checkChangeListener: ((checked: Boolean) -> Unit)? = null

    var isChecked: Boolean
        get() = checked
        set(value) {
            checked = value
            refreshState()
        }

    /**
     * Needs onFinishInflate to have bound the lateinit images first, so isChecked must not be set
     * before then.
     */
    private fun refreshState() {
        if (isChecked) {
            ivLeft.setImageResource(R.drawable.pir_value_default)
            ivRight.setImageResource(R.drawable.pir_value_current_checked)
        } else {
            ivLeft.setImageResource(R.drawable.pir_value_default_checked)
            ivRight.setImageResource(R.drawable.pir_value_current)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivLeft = findViewById(R.id.iv_left)
        ivRight = findViewById(R.id.iv_right)
        layoutContainer = findViewById(R.id.layout)
        
        ViewUtils.setPerViewThrottledClicks(
            arrayOf(ivLeft, ivRight),
            700) {
                // Any tap not on the left image means checked, so left gives false and right gives
                // true; the listener fires even when the value did not change.
                checked = it.id != ivLeft.id
                refreshState()
                checkChangeListener?.invoke(checked)
            }
    }

}
