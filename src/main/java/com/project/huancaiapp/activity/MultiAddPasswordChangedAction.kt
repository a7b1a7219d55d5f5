/*
 * Resumes provisioning after a password change while Bluetooth stayed connected, going straight to
 * sending Wi-Fi details. It logs the time-zone offset and sends a time-zone command. It updates
 * the dialog steps and loads the stored device record by MAC for the activity's Wi-Fi
 * configuration. Finally it restarts the row's progress.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.th.common.bean.BlueEqui
import com.th.common.command.AppCommandUtils
import com.th.common.storage.DBManager
import com.th.common.utils.TimeUtil
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil

// 用户完成修改密码，设备蓝牙未断开
internal class MultiAddPasswordChangedAction(
    private val item: BleDevice,
    private val activity: MultiAddDeviceActivity,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        LogUploader.getInstance().logStep(
            item.mac,
            "用户修改完密码，设备蓝牙未断开，直接跳到发送WiFi信息步骤"
        )
        LogUploader.getInstance().logStep(
            item.mac,
            "用户所处时区：${TimeUtil.getTimeZoneOffsetHours()}"
        )
        // The command type depends on whether the device supports config-net 2.0 and on its device
        // class.
        AppCommandUtils.setTimeZone(
            NewConfigNetUtil.getTimeZoneCmdType(
                item.filter.isSupportConfigNet2_0,
                item.filter.deviceClass
            )
        )
        // Steps 0 and 1 get state 1 and step 2 gets state 0, the pattern MultiAddConnectedCallback
        // uses when a step advances.
        activity.configNetProgressDialog?.updateStepStateValue(item.mac, 0, 1)
        activity.configNetProgressDialog?.updateStepStateValue(item.mac, 1, 1)
        activity.configNetProgressDialog?.updateStepStateValue(item.mac, 2, 0)
        val wifiInfo: BlueEqui = DBManager.get().queryDevice(item.mac)
        activity.executeWiFiConfig(wifiInfo)
        activity.mAdapter.startProgress(position, item)
    }
}
