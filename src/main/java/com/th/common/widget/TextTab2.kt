/*
 * A two-option text toggle: a left TextView (index 0) and a right TextView (index 1), labelled
 * from the left_text and right_text attributes. setSelected paints the chosen side white on a
 * rounded background and the other side dark with no background. Taps are throttled to 500 ms and
 * are ignored while enableClick is false or when the tapped side is already selected. Otherwise a
 * tap only sets tempIndex and invokes the callback, and the highlight moves only when the owner
 * calls setSelected.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.th.common.R
import com.th.common.databinding.ViewTextTab2Binding
import com.th.common.utils.ViewUtils

class TextTab2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var mBinding: ViewTextTab2Binding

    private var callback: ((Int) -> Unit)? = null


    /**
     * Starts at 1, whereas selectedIndex starts at 0.
     */
    var tempIndex = 1
    var enableClick: Boolean = true
        get() = field
        set(value) {
            field = value
        }

    private var list = arrayListOf<TextView>()

    fun setCallback(call: (Int) -> Unit) {
        this.callback = call
    }

    var selectedIndex: Int = 0
        get() = field
        private set

    /**
     * Any index other than 0 or 1 leaves both sides unhighlighted.
     */
    fun setSelected(index: Int) {
        selectedIndex = index
        list.forEachIndexed { i, textView ->
            if (i == selectedIndex) {
                textView.setTextColor(Color.WHITE)
                textView.setBackgroundResource(R.drawable.bg_round15_00a3f8)
            } else {
                textView.setTextColor(Color.parseColor("#333333"))
                textView.background = null
            }
        }
    }

    init {
        mBinding = ViewTextTab2Binding.bind(
            inflate(context, R.layout.view_text_tab2, this)
        )
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TextTab2, defStyleAttr, 0
        )

        mBinding.tabLeft.text = a.getString(R.styleable.TextTab2_left_text).orEmpty()
        mBinding.tabRight.text = a.getString(R.styleable.TextTab2_right_text).orEmpty()
        a.recycle()

        list.add(mBinding.tabLeft)
        list.add(mBinding.tabRight)

        // Applies the initial look for index 0 before the click listeners are attached.
        setSelected(selectedIndex)
        ViewUtils.setGlobalThrottledClicks(list.toTypedArray(), 500L) {
            if (!enableClick) return@setGlobalThrottledClicks
            when (it.id) {
                mBinding.tabLeft.id -> {
                    if (selectedIndex == 0) {
                        return@setGlobalThrottledClicks
                    }
                    tempIndex = 0
                    callback?.invoke(0)
                }

                mBinding.tabRight.id -> {
                    if (selectedIndex == 1) {
                        return@setGlobalThrottledClicks
                    }
                    tempIndex = 1
                    callback?.invoke(1)
                }
            }
        }
    }

    /**
     * Both arguments default to true, so a call with no arguments shows both sides again.
     */
    fun setVisibility(leftVisibility: Boolean = true, rightVisibility: Boolean = true) {
        mBinding.tabLeft.visibility = if (leftVisibility) VISIBLE else GONE
        mBinding.tabRight.visibility = if (rightVisibility) VISIBLE else GONE
    }
}
