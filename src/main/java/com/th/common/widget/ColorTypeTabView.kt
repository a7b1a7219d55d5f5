/*
 * A tab strip with three rows (colorful, white and cold-warm) inflated from a binding layout.
 * Tapping a row marks it selected: its underline shows, its text grows to 18sp in the dark color,
 * and the other two drop to 14sp in the muted color with their underlines hidden. The tap then
 * records index 0, 1 or 2 and runs that tab's callback. firstShowTab picks which rows are visible
 * and stores flags that switchTab later reads to route selection from code through the rows' own
 * click handlers, so it should be called before switchTab.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.th.common.R
import com.th.common.databinding.LayoutColorTypeTabBinding
import com.th.common.ext.clickNoRepeat

class ColorTypeTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without a parent and attached in init, so the root gets the layout params that
     * addView supplies by default.
     */
    private val mBinding: LayoutColorTypeTabBinding =
        LayoutColorTypeTabBinding.inflate(LayoutInflater.from(context))

    /**
     * 0 is colorful, 1 white, 2 cold-warm; only the row click handlers change it, and currentIndex
     * reads it.
     */
    private var tabIndex = 0
    /**
     * Stored by firstShowTab and read only by switchTab, to decide which tabs it may select.
     */
    private var isShowWhite = false
    private var isShowColdWarm = false
    /**
     * The callbacks start as no-ops, so a tap before addTabClickCallback changes only the view
     * state.
     */
    private var mColorFullClickCallback: () -> Unit = {}
    private var mWhiteClickCallback: () -> Unit = {}
    private var mColdWarmClickCallback: () -> Unit = {}

    /**
     * The binding already exists when this runs, since property initializers run before init, and
     * the listeners are attached only once.
     */
    init {
        addView(mBinding.root)
        addListener()
    }

    /**
     * Each handler restyles all three tabs outright instead of only the previous one, so the
     * result does not depend on which tab was selected before.
     */
    private fun addListener() {
        mBinding.colorfulRow.clickNoRepeat {
            tabIndex = 0
            mBinding.colorfulLine.visibility = View.VISIBLE
            mBinding.whiteLine.visibility = View.GONE
            mBinding.coldWarmLine.visibility = View.GONE
            mBinding.colorfulText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            mBinding.colorfulText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_333333
                )
            )
            mBinding.whiteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            mBinding.whiteText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_7D97A4
                )
            )
            mBinding.coldWarmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            mBinding.coldWarmText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_7D97A4
                )
            )
            // Runs after tabIndex and the styling are updated, so a callback that calls
            // currentIndex sees the new index.
            mColorFullClickCallback.invoke()
        }
        mBinding.whiteRow.clickNoRepeat {
            tabIndex = 1
            mBinding.colorfulLine.visibility = View.GONE
            mBinding.whiteLine.visibility = View.VISIBLE
            mBinding.coldWarmLine.visibility = View.GONE
            mBinding.whiteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            mBinding.whiteText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_333333
                )
            )
            mBinding.colorfulText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            mBinding.colorfulText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_7D97A4
                )
            )
            mBinding.coldWarmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            mBinding.coldWarmText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_7D97A4
                )
            )
            mWhiteClickCallback.invoke()
        }
        mBinding.coldWarmRow.clickNoRepeat {
            tabIndex = 2
            mBinding.colorfulLine.visibility = View.GONE
            mBinding.whiteLine.visibility = View.GONE
            mBinding.coldWarmLine.visibility = View.VISIBLE
            mBinding.coldWarmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            mBinding.coldWarmText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_333333
                )
            )
            mBinding.colorfulText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            mBinding.colorfulText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_7D97A4
                )
            )
            mBinding.whiteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            mBinding.whiteText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_7D97A4
                )
            )
            mColdWarmClickCallback.invoke()
        }
    }

    /**
     * 添加tab的点击回调
     * @param colorFullClickCallback () -> Unit
     * @param whiteClickCallback () -> Unit
     * @param coldWarmClickCallback () -> Unit
     */
    fun addTabClickCallback(
        colorFullClickCallback: () -> Unit,
        whiteClickCallback: () -> Unit,
        coldWarmClickCallback: () -> Unit
    ) {
        // Replaces all three together; a later call overrides every earlier one.
        mColorFullClickCallback = colorFullClickCallback
        mWhiteClickCallback = whiteClickCallback
        mColdWarmClickCallback = coldWarmClickCallback
    }

    fun currentIndex(): Int {
        return tabIndex
    }

    /**
     * Changes only visibility; text sizes, colors and tabIndex stay as the last click left them.
     * white takes precedence: firstShowTab(true, true) shows the colorful and white rows and hides
     * cold-warm. With both false only the colorful row shows, and no underline at all.
     */
    fun firstShowTab(white: Boolean = false, coldWarm: Boolean = false) {
        this.isShowWhite = white
        this.isShowColdWarm = coldWarm
        if (white) {
            mBinding.colorfulRow.visibility = View.VISIBLE
            mBinding.whiteRow.visibility = View.VISIBLE
            mBinding.coldWarmRow.visibility = View.GONE
            mBinding.colorfulLine.visibility = View.VISIBLE
            mBinding.whiteLine.visibility = View.GONE
            mBinding.coldWarmLine.visibility = View.GONE
        } else {
            if (coldWarm) {
                mBinding.colorfulRow.visibility = View.VISIBLE
                mBinding.whiteRow.visibility = View.GONE
                mBinding.coldWarmRow.visibility = View.VISIBLE
                mBinding.colorfulLine.visibility = View.VISIBLE
                mBinding.whiteLine.visibility = View.GONE
                mBinding.coldWarmLine.visibility = View.GONE
            } else {
                mBinding.colorfulRow.visibility = View.VISIBLE
                mBinding.whiteRow.visibility = View.GONE
                mBinding.coldWarmRow.visibility = View.GONE
                mBinding.colorfulLine.visibility = View.GONE
                mBinding.whiteLine.visibility = View.GONE
                mBinding.coldWarmLine.visibility = View.GONE
            }
        }

    }

    /**
     * Selects through performClick so the same handler as a real tap runs, including its callback.
     * Only the mode stored by firstShowTab is consulted. For example, after firstShowTab(white =
     * true), switchTab(coldWarm = true) selects colorful, because the white mode ignores the
     * coldWarm argument.
     */
    fun switchTab(white: Boolean = false, coldWarm: Boolean = false) {
        if (isShowWhite){
            if (white){
                mBinding.whiteRow.performClick()
            }else{
                mBinding.colorfulRow.performClick()
            }
        }else{
            // Reached only when white was not enabled. A tab that firstShowTab hid is never
            // selected here.
            if (isShowColdWarm){
                if (coldWarm){
                    mBinding.coldWarmRow.performClick()
                }else{
                    mBinding.colorfulRow.performClick()
                }
            }else{
                // With neither extra tab shown, colorful is always chosen, whatever the arguments.
                mBinding.colorfulRow.performClick()
            }
        }
    }
}
