package com.th.tvcolor.adapters

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenteredGridLayoutManager : GridLayoutManager {

    private val spanCount: Int
    private var centered = false

    constructor(context: Context, spanCount: Int) : super(context, spanCount) {
        this.spanCount = spanCount
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Centering runs only after the first completed layout. The flag is set even when no row
        // needs shifting, so later layouts are never shifted.
        if (centered) return
        centered = true

        val childCount = childCount
        val itemCount = itemCount
        val lastRowItems = itemCount % spanCount

        // Shift the items of an incomplete last row so that the row is centered
        if (lastRowItems > 0 && childCount > 0) {
            val availableWidth = width - paddingStart - paddingEnd
            val itemWidth = availableWidth / spanCount
            // The offset is half the width of the empty cells. For example, with spanCount 4, 1
            // item in the last row and itemWidth 100, the offset is (4 - 1) * 100 / 2 = 150.
            val leftOffset = (spanCount - lastRowItems) * itemWidth / 2

            // The last lastRowItems attached children are shifted only if they are the last row's
            // items; a last row not attached yet is left as it is.
            for (i in (childCount - lastRowItems) until childCount) {
                val child = getChildAt(i)?.takeIf { getPosition(it) >= itemCount - lastRowItems } ?: continue
                val params = child.layoutParams as RecyclerView.LayoutParams
                val newLeft = getDecoratedLeft(child) + leftOffset
                val newRight = getDecoratedRight(child) + leftOffset
                layoutDecorated(child, newLeft, getDecoratedTop(child), newRight, getDecoratedBottom(child))
            }
        }
    }
}
