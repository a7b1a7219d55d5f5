/*
 * Logs that the phone's Bluetooth was switched off for this device and posts a `MSG_DISCONNECTED`
 * event that carries the device. The object keeps no state, so one instance is shared.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.bean.BlueMessage
import com.th.common.utils.logger.LogUploader
import org.greenrobot.eventbus.EventBus

internal object OnEventDisconnected : Function2<Int, BleDevice, Unit> {
    override fun invoke(position: Int, item: BleDevice) {
        LogUploader.getInstance().logStep(item.mac, "手机蓝牙关闭")
        EventBus.getDefault().post(BlueMessage("MSG_DISCONNECTED", item))
    }
}
