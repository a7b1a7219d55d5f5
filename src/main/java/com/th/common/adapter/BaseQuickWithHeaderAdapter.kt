/*
 * Turns data-list positions into adapter positions by adding the header count, then tells
 * RecyclerView about a removal or a change, either from a given index or from an item looked up
 * with getItemPosition.
 */
package com.th.common.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickWithHeaderAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
) :
    BaseQuickAdapter<T, VH>(layoutResId) {


    open fun notifyDeleteItem(position: Int) {
        // 因为有HeaderView,所以position需要加上头部数量
        notifyItemRemoved(position + headerLayoutCount)
    }

    open fun updateItem(position: Int) {
        // 因为有HeaderView,所以position需要加上头部数量
        notifyItemChanged(position + headerLayoutCount)
    }
    /**
     * With two headers, the item at data index 0 is reported at adapter position 2.
     */
    open fun notifyDeleteItem(item: T) {
        // 因为有HeaderView,所以position需要加上头部数量
        notifyItemRemoved(getItemPosition(item) + headerLayoutCount)
    }

    open fun updateItem(item: T) {
        // 因为有HeaderView,所以position需要加上头部数量
        notifyItemChanged(getItemPosition(item) + headerLayoutCount)
    }
}
