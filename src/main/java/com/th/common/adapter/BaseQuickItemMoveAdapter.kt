package com.th.common.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Collections

/**
 * List whose rows can be reordered by dragging (with ItemMoveCallback). The data is reordered as
 * rows move; the move callback runs once a drag ends.
 */
abstract class BaseQuickItemMoveAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<T, VH>(layoutResId) {

    fun interface MoveCallback {
        fun onMoveCallback()
    }

    private var moveCallback: MoveCallback? = null

    fun setOnMoveCallback(callback: MoveCallback?) {
        moveCallback = callback
    }

    /**
     * Moves the item at fromPosition (adapter positions, header included) to toPosition.
     */
    open fun onItemMove(fromPosition: Int, toPosition: Int) {
        val from = fromPosition - headerLayoutCount
        val to = toPosition - headerLayoutCount
        if (from !in data.indices || to !in data.indices) return
        if (from < to) {
            for (i in from until to) Collections.swap(data, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Called when a drag ends.
     */
    open fun onMoveFinished() {
        moveCallback?.onMoveCallback()
    }
}
