/*
 * Drag-to-reorder device list that numbers each row from 1 by the item's current position in the
 * data, looked up from the item when the row is bound.
 */
package com.th.group.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.bean.BlueEqui
import com.th.group.R

class CurtainDeviceSortAdapter : BaseQuickItemMoveAdapter<BlueEqui, BaseViewHolder>(R.layout.item_sort_device) {
    override fun convert(holder: BaseViewHolder, item: BlueEqui) {
        val pos = getItemPosition(item)
        holder.setText(R.id.tv_index, "${pos + 1}")
        holder.setText(R.id.tv_device_name, item.name)
    }

}
