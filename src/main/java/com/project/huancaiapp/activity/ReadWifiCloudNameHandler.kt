/*
 * Stateless callback that asks a BLE device for its cloud name. It picks the config command type
 * from the device filter's config-net 2.0 flag and its device class, and ignores the list
 * position.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.command.AppCommandUtils
import com.th.common.utils.wifi.NewConfigNetUtil

internal object ReadWifiCloudNameHandler : Function2<Int, BleDevice, Unit> {

    override fun invoke(position: Int, bleDevice: BleDevice) {
        AppCommandUtils.readWifiDeviceCloudName(
            NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                bleDevice.filter.isSupportConfigNet2_0,
                bleDevice.filter.getDeviceClass()
            )
        )
    }
}
