/*
 * A two-option switch inflated from view_pir_radio_group. configCheck true means the left option
 * (tv_start) is selected and false means the right one (tv_end). refreshState moves the highlight
 * background to the selected side, and the clicks bound in onFinishInflate flip the state and pass
 * the new value to checkChangeListener.
 */
package com.th.pir.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.pir.R

class PirRadioGroup : ConstraintLayout {
    var checkChangeListener: ((Boolean) -> Unit)? = null

    private lateinit var tvLeft: TextView
    private lateinit var tvRight: TextView

    private var configCheck = true
    var isChecked: Boolean
        get() = configCheck
        set(value) {
            configCheck = value
            // Assigning isChecked from code only redraws and never calls checkChangeListener; it
            // also needs onFinishInflate to have bound tvLeft and tvRight first.
            refreshState()
        }


    @JvmOverloads
    constructor(
        context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : super(context!!, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_pir_radio_group, this, true)
    }

    private fun refreshState() {

        if (isChecked) {
            tvLeft.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10)
            tvRight.setBackgroundResource(R.color.transparent)
        } else {
            tvLeft.setBackgroundResource(R.color.transparent)
            tvRight.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvLeft = findViewById(R.id.tv_start)
        tvRight = findViewById(R.id.tv_end)

        tvLeft.setOnClickListener {
            // Tapping the side that is already selected does nothing, so the listener fires only
            // on a real change.
            if (!isChecked) {
                isChecked = true
                checkChangeListener?.invoke(isChecked)
            }
        }
        tvRight.setOnClickListener {
            if (isChecked) {
                isChecked = false
                checkChangeListener?.invoke(isChecked)
            }
        }
    }
}
