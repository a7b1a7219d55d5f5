/*
 * Lists BLE devices that could not be added, filling each row with the device name, the filter's
 * deviceMoldName as the type, the device note as the failure reason, and an icon that
 * loadDeviceIcon sets from the filter's deviceMoldPid and deviceMoldIcon.
 */
package com.th.common.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.th.common.R
import com.th.common.ext.loadDeviceIcon

/**
 * 添加设备失败的Adapter
 *
 */
class FailAddDeviceAdapter :
    BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_fail_add_device) {

    override fun convert(holder: BaseViewHolder, item: BleDevice) {

        holder.setText(R.id.tv_device_name, item.name)
        holder.setText(R.id.tv_device_type, item.filter.deviceMoldName)
        holder.setText(R.id.tv_fail_reason, item.note)
        val iv_icon = holder.getView<AppCompatImageView>(R.id.iv_device_icon)
        val pid = item.filter.deviceMoldPid
        iv_icon.loadDeviceIcon(pid, item.filter.deviceMoldIcon)


    }

}
