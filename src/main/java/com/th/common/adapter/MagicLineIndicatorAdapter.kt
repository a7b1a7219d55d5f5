/*
 * Supplies a CommonNavigator with text tabs built from ScaleTransitionPagerTitleView, plus an
 * underline indicator. Titles use 18 sp text in color_333333 and switch to color_00A3F8 when
 * selected, and the indicator line uses the same blue. A tap records the index and hands it to
 * tabClick.
 */
package com.th.common.adapter

import android.content.Context
import android.util.TypedValue

import com.th.common.R
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getResColor
import com.th.common.widget.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MagicLineIndicatorAdapter(
    private val tabList: List<String>,
    private val tabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {


    override fun getCount(): Int {
        return tabList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
        scaleTransitionPagerTitleView.text = tabList[index]
        scaleTransitionPagerTitleView.setNormalColor(context.getResColor(R.color.color_333333))
        scaleTransitionPagerTitleView.setSelectedColor(context.getResColor(R.color.color_00A3F8))
        scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        scaleTransitionPagerTitleView.clickNoRepeat {
            currentIndex = index
            tabClick(index)
        }
        return scaleTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY makes the line use the indicator's own line width instead of following the
        // title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        // 3 dp is converted to pixels with UIUtil.dip2px and used as the line's vertical offset.
        indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
        // Only one color is passed, so the line looks the same under every tab.
        indicator.setColors(
            context.getResColor(
                R.color.color_00A3F8
            )
        )
        return indicator
    }

    /**
     * Starts at 0 and changes only on a tap, not through any pager callback in this class.
     */
    var currentIndex: Int = 0
        private set
}
