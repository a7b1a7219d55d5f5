/*
 * Holds four fixed TabItem views whose order in list gives each tab's index, from light at 0 to
 * time at 3. setSelected marks one index and clears the others. A throttled tap on another tab
 * stores its index in tempIndex and passes it to the callback without moving the selection; moving
 * it is left to a later setSelected call.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.th.common.R
import com.th.common.databinding.ViewMianTabBinding
import com.th.common.utils.setGlobalThrottledClicks

class MainTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val mBinding = ViewMianTabBinding.bind(View.inflate(context, R.layout.view_mian_tab, this))

    private val list = mutableListOf<TabItem>()
    var enableClick = true

    //点击回调
    private var callback: ((index: Int) -> Unit)? = null

    //选中有下表
    var selectedIndex = 0
        private set

    //点击的下标
    var tempIndex = -1

    init {

        list.add(mBinding.tabLight)
        list.add(mBinding.tabMode)
        list.add(mBinding.tabMusic)
        list.add(mBinding.tabTime)

        // Marks the first tab as selected at creation, since selectedIndex starts at 0.
        setSelected(selectedIndex)

        // 200L is the throttle value passed to setGlobalThrottledClicks for all four tabs
        // together.
        list.toTypedArray().setGlobalThrottledClicks(200L) {
            if (!enableClick) return@setGlobalThrottledClicks
            when (it.id) {
                mBinding.tabLight.id -> {
                    // A tap on the tab that is already selected is ignored, so the callback fires
                    // only for a change.
                    if (selectedIndex != 0) {
                        tempIndex = 0
                        callback?.invoke(tempIndex)
                    }
                }

                mBinding.tabMode.id -> {
                    if (selectedIndex != 1) {
                        tempIndex = 1
                        callback?.invoke(tempIndex)
                    }
                }

                mBinding.tabMusic.id -> {
                    if (selectedIndex != 2) {
                        tempIndex = 2
                        callback?.invoke(tempIndex)
                    }
                }

                mBinding.tabTime.id -> {
                    if (selectedIndex != 3) {
                        tempIndex = 3
                        callback?.invoke(tempIndex)
                    }
                }
            }
        }
    }

    fun setCallback(call: (index: Int) -> Unit) {
        callback = call
    }

    fun setSelected(index: Int) {
        selectedIndex = index
        // An index outside 0 to 3 matches no tab and leaves all four unselected.
        for (i in list.indices) {
            val mainTab = list[i]
            if (i == selectedIndex) {
                mainTab.setSelectState(true)
            } else {
                mainTab.setSelectState(false)
            }
        }
    }
}
