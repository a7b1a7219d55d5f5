/*
 * Connects an ItemTouchHelper to a BaseQuickItemMoveAdapter. Each drag step reorders the data
 * through onItemMove. When the row is released, the adapter's onMoveFinished runs, but only if a
 * move happened during that gesture.
 */
package com.th.common.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for a BaseQuickItemMoveAdapter: rows are dragged after a long press (in all four
 * directions in a grid, up and down in a list); swiping is off.
 */
class ItemMoveCallback(private val adapter: BaseQuickItemMoveAdapter<*, *>) : ItemTouchHelper.Callback() {

    /**
     * Set in onMove and cleared in clearView, so a long press that is released without moving
     * fires no move callback.
     */
    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // bindingAdapterPosition includes header rows. onItemMove subtracts headerLayoutCount
        // itself and ignores positions outside the data, such as NO_POSITION (-1).
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            adapter.onMoveFinished()
        }
    }
}
