/*
 * Binds each BlueEqui to a row of the item_device_list_sort layout: its name, the mold name from
 * item.filter, and an icon loaded from the filter's pid and icon.
 */
package com.project.huancaiapp.adapters

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.project.huancaiapp.R
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.bean.BlueEqui
import com.th.common.ext.loadDeviceIcon

class SortDeviceAdapter : BaseQuickItemMoveAdapter<BlueEqui, BaseViewHolder>(R.layout.item_device_list_sort) {

    override fun convert(holder: BaseViewHolder, item: BlueEqui) {
        holder.setText(R.id.tv_device_name, item.name)
        holder.setText(R.id.tvMoldName, item.filter.deviceMoldName)
        val ivDevice = holder.getView<AppCompatImageView>(R.id.iv_device)
        ivDevice.loadDeviceIcon(item.filter.deviceMoldPid, item.filter.deviceMoldIcon)
        // The share tag is hidden unless item.share is true, and it is set on every bind so a
        // reused row never keeps the previous item's tag.
        holder.setGone(R.id.tv_share_tag, item.share.not())
    }
}
