/*
 * Rows of frame templates in an adapter built on BaseQuickItemMoveAdapter. Each row is drawn as in
 * DiyAnimFrameAdapter: a border marks a selected frame, and a GridPathView sized by wSize and
 * hSize is filled from the item's cells.
 */
package com.th.curtains.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.bean.CurtainsDiyBean
import com.th.common.widget.GridPathView
import com.th.curtains.R

/**
 * 排序帧模板可拖拽列表
 */
class SortFrameAdapter : BaseQuickItemMoveAdapter<CurtainsDiyBean, BaseViewHolder>(
    R.layout.item_sort_frame
) {

    override fun convert(holder: BaseViewHolder, item: CurtainsDiyBean) {
        holder.setImageResource(
            R.id.iv_select_frame,
            if (item.select) R.drawable.bg_stroke_round5_white
            else R.drawable.bg_stroke_round5_353438
        )
        val pathView = holder.getView<GridPathView>(R.id.path_view)
        pathView.column = item.wSize
        pathView.row = item.hSize
        // Cleared first so a reused row does not keep cells from the previous item.
        pathView.clearAllSelect()
        item.data?.forEach { rect ->
            pathView.updateSelectItem(rect.indexX,rect.indexY,rect.select, rect.rectColor)
        }
        // Redraws the grid after its size and cells have changed.
        pathView.invalidate()
    }
}
