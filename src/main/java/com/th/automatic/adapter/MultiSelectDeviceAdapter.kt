/*
 * Renders selectable devices as rows, each with a state icon that follows the item's select flag
 * and the device name.
 */
package com.th.automatic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.automatic.R
import com.th.automatic.beans.SelectDeviceBean

class MultiSelectDeviceAdapter : BaseQuickAdapter<SelectDeviceBean, BaseViewHolder>(R.layout.item_multi_select_device) {

    override fun convert(holder: BaseViewHolder, item: SelectDeviceBean) {
        // Both branches set the image, so a recycled row never keeps the previous icon.
        if (item.select) holder.setImageResource(R.id.iv_state, R.drawable.group_item_select)
        else holder.setImageResource(R.id.iv_state, R.drawable.group_item_unselect)

        holder.setText(R.id.tv_name,item.device.name)
    }
}
