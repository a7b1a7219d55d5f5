/*
 * Restarts provisioning from the beginning when a password change left Bluetooth disconnected. It
 * resets the dialog, closes it, clears the row's step, state and RSSI, clears the selected device
 * and updates the activity's connected list. After one second it reconnects Bluetooth and restarts
 * the row's progress.
 */
package com.project.huancaiapp.activity

import androidx.lifecycle.lifecycleScope
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.logger.LogUploader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 用户完成修改密码，设备蓝牙已断开
internal class MultiAddPasswordDisconnectedAction(
    private val activity: MultiAddDeviceActivity,
    private val item: BleDevice,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        activity.configNetProgressDialog?.updateStepStateValue(item.mac, 0, 0)
        //关闭配网进度弹窗
        activity.configNetProgressDialog?.dismiss()
        item.configStep = 0
        item.configStepState = 0
        item.wifiRssi = 0
        activity.mAdapter.notifyItemChanged(position)
        DeviceSessionManager.getInstance().setSelectedEqui(null)
        activity.checkConnectedList(item.mac)
        //延时后重新连接蓝牙
        activity.lifecycleScope.launch {
            delay(1000L)
            MultiAddManager.getInstance().bleStartAnalyse(item.mac)
            LogUploader.getInstance()
                .logStep(item.mac, "用户修改完密码，设备蓝牙已断开，重新连接蓝牙")
            DeviceSessionManager.getInstance().connectDevice(item)
            activity.mAdapter.startProgress(position, item)
        }
    }
}
