/*
 * Shows colour ints as ColorField circles with a single selection marked by selectPos.
 */
package com.th.hc.adapters

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.widget.ColorField
import com.th.hc.R

class CommonColorsAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_common_colors) {
    private var selectPos = -1
    private var lastPos = -1

    override fun convert(holder: BaseViewHolder, item: Int) {
        val colorView = holder.getView<ColorField>(R.id.circleView)
        colorView.setColor(item)
        // Header rows are subtracted so the index matches selectPos, e.g. with one header, layout
        // position 3 becomes index 2.
        val position = holder.layoutPosition - headerLayoutCount
        colorView.setSelectState(selectPos == position)
        // The white backing image shows only for pure white.
        holder.setGone(R.id.iv_bg_white, item != Color.WHITE)
    }

    fun selectItem(position: Int) {
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)
    }
}
