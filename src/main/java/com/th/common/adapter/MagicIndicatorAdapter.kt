/*
 * Supplies a CommonNavigator with one text tab per string, drawn as a pill: the selected tab shows
 * white text on the bg_round15_00a3f8 background, and the others show color_ABC4D1 text on a
 * transparent one. Each title view inflates its own ItemRoundBlueTabBinding. A tap stores the
 * index in currentIndex and passes it to tabClick. No indicator is drawn.
 */
package com.th.common.adapter

import android.content.Context
import android.view.LayoutInflater

import com.th.common.R
import com.th.common.databinding.ItemRoundBlueTabBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getResColor
import com.th.common.utils.ScreenUtil

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MagicIndicatorAdapter(
    private val tabList: List<String>,
    private val tabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {


    override fun getCount(): Int {
        return tabList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = CommonPagerTitleView(context)
        val selectorMenuBinding = ItemRoundBlueTabBinding.inflate(LayoutInflater.from(context))
        // Converts 1 dp to pixels once and uses that value as equal padding on all four sides of
        // the title view.
        val dp1 = ScreenUtil.dpToPx(1f)
        simplePagerTitleView.setPadding(dp1, dp1, dp1, dp1)

        simplePagerTitleView.setContentView(selectorMenuBinding.root)
        selectorMenuBinding.text.text = tabList[index]
        // Text color and background change only in onSelected and onDeselected, while the empty
        // onEnter and onLeave leave the tab unchanged during a scroll.
        simplePagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onSelected(index: Int, totalCount: Int) {
                selectorMenuBinding.text.setTextColor(context.getResColor(R.color.white))
                selectorMenuBinding.text.setBackgroundResource(R.drawable.bg_round15_00a3f8)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                selectorMenuBinding.text.setTextColor(context.getResColor(R.color.color_ABC4D1))
                // A plain color resource serves as the background here, giving a transparent fill
                // in place of the pill drawable.
                selectorMenuBinding.text.setBackgroundResource(R.color.transparent)

            }
        }
        simplePagerTitleView.clickNoRepeat {
            currentIndex = index
            tabClick(index)
        }

        return simplePagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        return null
    }

    /**
     * Starts at 0 and changes only when a title is tapped.
     */
    var currentIndex: Int = 0
        private set
}
