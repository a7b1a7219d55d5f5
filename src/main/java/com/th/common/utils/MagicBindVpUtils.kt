/*
 * Forwards page-change events from a ViewPager or ViewPager2 to a MagicIndicator, so the tab
 * indicator follows swipes and selection changes. Both methods pass the pager's position, offset
 * and state values through unchanged. Each call adds a new listener or callback and never removes
 * it, so binding the same pager twice delivers every event to the indicator twice.
 */
package com.th.common.utils

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object MagicBindVpUtils {
    /**
     * Positions are the pager's own page indexes, so the indicator's tabs should line up
     * one-to-one with the pager's pages.
     */
    fun bindForViewPager(vp: ViewPager, miTabs: MagicIndicator) {
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                miTabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                miTabs.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                miTabs.onPageScrollStateChanged(state)
            }
        })
    }

    fun bindForViewPager2(vp: ViewPager2, miTabs: MagicIndicator) {
        // ViewPager2 uses an abstract callback class rather than a listener interface, so each
        // override calls super before forwarding the event.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                miTabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                miTabs.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                miTabs.onPageScrollStateChanged(state)
            }
        })
    }
}
