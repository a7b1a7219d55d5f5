/*
 * Logs, against the device's MAC, the outcome of the extra reset request that is sent when a
 * config-net 1.0 device times out.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.logger.LogUploader

class AddTimeoutResetCallback(private val item: BleDevice) : RequestCallback<Boolean> {
    override fun result(value: Boolean?) {
        LogUploader.getInstance().logStep(item.mac, "配网1.0设备，请求重置设备接口回调---$value")
    }
}
