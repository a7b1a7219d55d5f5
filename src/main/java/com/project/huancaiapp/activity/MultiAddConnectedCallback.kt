/*
 * Handles a device's router connection result in the batch add flow: it records analytics timings,
 * then marks the list row and the progress dialog as succeeded or failed. The activity supplies
 * the row position and BleDevice when it invokes the callback. The boolean result comes from the
 * EventBusMessage captured at construction. On success the device moves to step 3 and the Wi-Fi
 * signal strength is requested; on failure step 2 is marked failed and Wi-Fi is disconnected.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.bean.EventBusMessage
import com.th.common.command.AppCommandUtils
import com.th.common.utils.logger.LogUploader

// 设备连接路由器结果：埋点、更新 BleDevice 配网步骤状态，失败时断开 Wi-Fi
internal class MultiAddConnectedCallback(
    private val mac: String,
    private val message: EventBusMessage,
    private val activity: MultiAddDeviceActivity
) : (Int, BleDevice) -> Unit {

    override fun invoke(position: Int, item: BleDevice) {
        MultiAddManager.getInstance().connectRouterEndAnalyses(mac)
        // Devices supporting config-net 2.0 start the IoT phase with a real timestamp. Others
        // record IoT start and end as 0 and begin service timing at once.
        if (item.filter.isSupportConfigNet2_0) {
            MultiAddManager.getInstance().connectIoTStartAnalyses(mac, System.currentTimeMillis())
        } else {
            MultiAddManager.getInstance().connectIoTStartAnalyses(mac, 0L)
            MultiAddManager.getInstance().connectIoTEndAnalyses(mac, 0L)
            MultiAddManager.getInstance().connectServiceStartAnalyses(mac)
        }
        // The cast throws if the value is null or not a Boolean.
        val isSuc = message.value as Boolean
        // Progress never goes backwards: 45 becomes 60, while 75 stays 75.
        if (item.horizontalProgress < 60) {
            item.horizontalProgress = 60
        }
        if (isSuc) {
            LogUploader.getInstance().logStep(item.mac, "设备连上路由器")
            item.configStep = 3
            item.configStepState = 0
            activity.mAdapter.notifyItemChanged(position)
            activity.configNetProgressDialog?.updateStepStateValue(mac, 2, 1)
            activity.configNetProgressDialog?.updateStepStateValue(mac, 3, 0)
            AppCommandUtils.readDeviceWiFiRSSI()
        } else {
            // State 2 on the row matches state 2 given to dialog step 2 below.
            item.configStepState = 2
            activity.mAdapter.notifyItemChanged(position)
            activity.configNetProgressDialog?.updateStepStateValue(mac, 2, 2)
            activity.disconnectWifi(item.filter)
        }
    }
}
