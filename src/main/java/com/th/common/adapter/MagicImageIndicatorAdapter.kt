/*
 * Supplies MagicIndicator's CommonNavigator with one icon-only tab for each TabRes entry and no
 * indicator. Each title view inflates its own ViewTabItemBinding and switches between the entry's
 * selRes and norRes images as the navigator selects and deselects it. On a tap, it records the
 * index and forwards it to tabClick.
 */
package com.th.common.adapter

import android.content.Context
import android.view.LayoutInflater

import com.th.common.databinding.ViewTabItemBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.widget.TabRes

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MagicImageIndicatorAdapter(
    private val tabList: List<TabRes>,
    private val tabClick: (Int) -> Unit
) : CommonNavigatorAdapter() {


    override fun getCount(): Int {
        return tabList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = CommonPagerTitleView(context)
        val selectorMenuBinding = ViewTabItemBinding.inflate(LayoutInflater.from(context))
        simplePagerTitleView.setContentView(selectorMenuBinding.root)
        // The listener captures this tab's own binding, so each callback changes only its own
        // icon, while the empty onEnter and onLeave mean nothing changes partway through a scroll.
        simplePagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onSelected(index: Int, totalCount: Int) {
                selectorMenuBinding.iconView.setImageResource(tabList[index].selRes)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                selectorMenuBinding.iconView.setImageResource(tabList[index].norRes)
            }
        }
        simplePagerTitleView.clickNoRepeat {
            currentIndex = index
            tabClick(index)
        }

        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // Returning null leaves the navigator without an indicator under the icons.
        return null
    }

    /**
     * Starts at 0 and is set only by the tap handler above, so other selection changes leave it as
     * it was.
     */
    var currentIndex: Int = 0
        private set
}
