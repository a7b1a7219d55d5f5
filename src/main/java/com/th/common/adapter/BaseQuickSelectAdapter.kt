/*
 * Tracks a single selected row in a BaseQuickAdapter list, with -1 meaning nothing is selected, so
 * bind code can call isSelected to draw the state.
 */
package com.th.common.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickSelectAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
) :
    BaseQuickAdapter<T, VH>(layoutResId) {

    var selectPos = -1
    private var lastPos = -1


    /**
     * 清除选中项
     */
    open fun clearSelect() {
        selectPos = -1
        lastPos = -1
        notifyDataSetChanged()
    }

    /**
     * 选中项
     */
    open fun selectItem(position: Int) {
        // Saving the old position first lets both rows redraw; for example, moving from 1 to 3
        // refreshes rows 1 and 3.
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)
    }

    /**
     * 是否已经选中
     */
    open fun isSelected(position: Int): Boolean {
        return selectPos == position
    }


}
