package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.bean.BlueMessage
import com.th.common.utils.logger.LogUploader

/**
 * Logs the signal strength carried by the BLE message for the device.
 */
internal class SignalStrengthLogger(
    private val blueMessage: BlueMessage
) : (Int, BleDevice) -> Unit {
    override fun invoke(position: Int, item: BleDevice) {
        // The message value must be a Byte; any other type throws ClassCastException. It is logged
        // as a signed value.
        val signalStrength = blueMessage.value as Byte
        LogUploader.getInstance().logStep(item.mac, "检测到的信号强度：" + signalStrength.toInt())
    }
}
