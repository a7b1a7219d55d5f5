/*
 * Shows a list of color ints as ColorField circles with one selected position; selectItem stores
 * it and refreshes the old and new rows, and convert marks the row whose index matches.
 */
package com.th.tvcolor.adapters

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.widget.ColorField
import com.th.tvcolor.R

/**
 * @ClassName CommonColorsAdapter
 * @Description 常用颜色适配器
 */
class CommonColorsAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.tvcolor_item_common_colors) {

    // 当前选中item位置
    private var selectPos = -1
    private var lastPos = -1

    override fun convert(holder: BaseViewHolder, item: Int) {
        val colorField = holder.getView<ColorField>(R.id.circleView)
        colorField.setColor(item)
        // Header rows are subtracted so pos matches the data index passed to selectItem.
        val pos = holder.layoutPosition - headerLayoutCount
        colorField.setSelectState(selectPos == pos)
        // iv_bg_white is visible only when the color equals Color.WHITE exactly; any other value
        // hides it.
        holder.setGone(R.id.iv_bg_white, item != Color.WHITE)
    }


    /**
     * 设置选中
     */
    fun selectItem(position: Int) {
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)
    }

}
