/*
 * Acts on the device's reply about whether it is already bound, as one step of Wi-Fi
 * configuration. The packet head is worked out once from 2.0 support and the device class, then
 * passed to the next handler. A bound device goes to enableConfigDevice with CloudNameRequest and
 * ConfigDeniedHandler. An unbound device has its progress raised and is reset through
 * CertStateHandler.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil

class OnEventWifiBindUser(
    private val isBind: Boolean,
    private val activity: MultiAddDeviceActivity,
    private val targetMac: String
) : (Int, BleDevice) -> Unit {

    override fun invoke(position: Int, device: BleDevice) {
        val packageHead = NewConfigNetUtil.getWiFiDeviceConfigCmdType(
            device.filter.isSupportConfigNet2_0,
            device.filter.deviceClass
        )

        if (isBind) {
            LogUploader.getInstance().logStep(
                device.mac,
                "设备回复已绑定，请求接口{device/app/getDeviceMac}判断是否允许配网"
            )
            NewConfigNetUtil.enableConfigDevice(
                device.mac,
                (if (BleDevice.isQCDevice(device.filter.deviceClass)) 8 else 120).toByte(),
                CloudNameRequest(device, targetMac, packageHead),
                ConfigDeniedHandler(device, activity, position)
            )
        } else {
            // This only raises progress and never lowers it: 10 becomes 23, while 40 stays 40.
            if (device.horizontalProgress < 23) device.horizontalProgress = 23
            activity.mAdapter.notifyItemChanged(position)
            LogUploader.getInstance().logStep(device.mac, "设备回复未绑定，请求接口重置绑定关系")
            NewConfigNetUtil.resetWifiDevice(
                targetMac,
                CertStateHandler(targetMac, device, activity, position, packageHead)
            )
        }
    }
}
