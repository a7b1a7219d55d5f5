package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.utils.ResourceUtils
import com.th.common.utils.logger.LogUploader

/**
 * Handles the case where provisioning is not allowed; logs the reason and triggers
 * the add-failure flow with it.
 */
internal class ConfigDeniedHandler(
    private val item: BleDevice,
    private val activity: MultiAddDeviceActivity,
    private val position: Int
) : (Int) -> Unit {
    /**
     * message is a string resource id, resolved for the log and passed on unchanged as the failure
     * text.
     */
    override fun invoke(message: Int) {
        LogUploader.getInstance().logStep(item.mac, "不允许配网，原因是：" + ResourceUtils.getStringById(message))
        activity.wifiDeviceAddFailAfterBleConnected(
            message,
            position,
            item
        )
    }
}
