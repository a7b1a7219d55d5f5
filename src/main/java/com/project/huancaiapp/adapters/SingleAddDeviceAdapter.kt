/*
 * Binds scanned BLE devices to single-add rows showing the saved or model name, the MAC, the
 * scanned name, the model icon and a Wi-Fi or BLE type badge. Unlike the multi-add list, it has no
 * progress or state display.
 */
package com.project.huancaiapp.adapters

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.th.common.bean.BlueEqui
import com.th.common.ext.loadDeviceIcon
import com.th.common.storage.DBManager

class SingleAddDeviceAdapter : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.app_item_list_single_add_device) {

    override fun convert(holder: BaseViewHolder, item: BleDevice) {
        val tvDeviceName = holder.getView<AppCompatTextView>(R.id.tv_device_name)
        // A stored record's name is preferred. When queryDevice gives null, the model name from
        // the scan filter is used.
        val localDevice = toLocalDevice(item.mac)
        if (localDevice != null) {
            tvDeviceName.text = localDevice.name
        } else {
            tvDeviceName.text = item.filter.deviceMoldName
        }

        holder.setText(R.id.tv_device_mac, item.mac)

        val ivDeviceIcon = holder.getView<AppCompatImageView>(R.id.iv_device_icon)
        val ivDeviceType = holder.getView<AppCompatImageView>(R.id.iv_device_type)
        val tvDeviceType = holder.getView<AppCompatTextView>(R.id.tv_device_type)
        tvDeviceType.text = item.name
        val deviceIcon = item.filter.deviceMoldPid
        ivDeviceIcon.loadDeviceIcon(deviceIcon,item.filter.deviceMoldIcon)
        // Names the icon for a shared-element transition, keyed by the scanned name, so two rows
        // with the same name get the same transition name.
        ivDeviceIcon.transitionName = "ITEM_IMAGE_ANIMATION_${item.name}"
        if (DBManager.get().isWifiDevice(item.filter)) {
            ivDeviceType.setImageResource(R.drawable.ic_type_wifi)
        } else {
            ivDeviceType.setImageResource(R.drawable.ic_type_ble)
        }
    }

    /**
     * Queries the device database by MAC, and returns null when no record matches.
     */
    fun toLocalDevice(mac: String) : BlueEqui? {
        return DBManager.get().queryDevice(mac)
    }
}
