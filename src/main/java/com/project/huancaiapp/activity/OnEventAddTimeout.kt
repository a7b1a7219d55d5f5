/*
 * Handles an add timeout for one row of the multi-add list and receives the row position and its
 * BleDevice. When DBManager classes the device's filter as a Wi-Fi device, the code cancels
 * pending config HTTP requests. A 1.0 device then gets one more reset request, whose result is
 * only logged. The code stamps analytics end times and hands the row to the activity's Wi-Fi
 * failure handler. Any other device is marked failed in place: the row is redrawn, BLE is dropped,
 * the device is filed in failAddDevices and taken off the retry list, and an analytics record is
 * sent before MultiAddManager.check runs.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.project.huancaiapp.utils.MultiAddManager
import com.th.analyses.AnalysesUtil
import com.th.common.storage.DBManager
import com.th.common.utils.ResourceUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil
import com.th.common.utils.wifi.WifiDeviceManager

class OnEventAddTimeout(
    private val targetMac: String,
    private val activity: MultiAddDeviceActivity
) : (Int, BleDevice) -> Unit {

    override fun invoke(position: Int, targetDevice: BleDevice) {
        // 添加失败的是配网设备
        if (DBManager.get().isWifiDevice(targetDevice.filter)) {
            SharedPrefs.setBooleanValue("startWifiConfig", false)
            // 蓝牙仍连接着时提示配网超时，否则提示连接失败
            val failTip = if (BleManager.getInstance().isConnected(targetDevice.mac)) R.string.wifi_config_time_out else R.string.connect_fail_tip

            LogUploader.getInstance().logStep(targetDevice.mac, "WiFi设备添加超时了")
            // Both protocol versions cancel the reset and enable-config requests. 2.0 also cancels
            // the check-result and config requests, while 1.0 sends a fresh reset instead.
            NewConfigNetUtil.cancelHttpResetWifiDevice()
            NewConfigNetUtil.cancelHttpEnableConfig()
            if (targetDevice.filter.isSupportConfigNet2_0) {
                NewConfigNetUtil.cancelCheckConfigResultHttpRequest()
                NewConfigNetUtil.cancelConfigNetHttpRequest()
            } else {
                LogUploader.getInstance().logStep(targetDevice.mac, "配网1.0设备，再请求一遍重置设备接口----")
                WifiDeviceManager.getInstance().resetWifiDeviceWithCallback(targetMac, AddTimeoutResetCallback(targetDevice))
            }

            // The end time is written twice, once by the activity and once on
            // configNetAnalysesTimeBean. The second write is skipped when MultiAddManager has no
            // analyses bean for this MAC.
            activity.updateAnalysesEndTime(targetDevice.mac)
            MultiAddManager.getInstance().analysesBean(targetDevice.mac)?.configNetAnalysesTimeBean?.let {
                it.endTime = System.currentTimeMillis()
            }
            // failTip was picked before any of these calls, from the BLE state at entry. A device
            // that is still connected gets wifi_config_time_out, and any other gets
            // connect_fail_tip.
            activity.wifiDeviceAddFailAfterBleConnected(failTip, position, targetDevice)
        } else {
            // State 2, the connect-fail note and zero progress are set together, so that
            // notifyItemState redraws the row with all three.
            targetDevice.state = 2
            targetDevice.note = ResourceUtils.getStringById(R.string.connect_fail_tip)
            targetDevice.progress = 0
            activity.mAdapter.notifyItemState(position)
            if (BleManager.getInstance().isConnected(targetMac)) BleManager.getInstance().disconnect(targetMac)
            // The map is keyed by MAC, so a repeated timeout for the same device replaces its
            // entry rather than adding a second one.
            activity.failAddDevices[targetDevice.mac] = targetDevice
            if (activity.retryWiFiTaskList.contains(targetDevice.mac)) activity.retryWiFiTaskList.remove(targetDevice.mac)
            LogUploader.getInstance().logStep(targetDevice.mac, "蓝牙设备添加超时了，原因：" + targetDevice.note)
            AnalysesUtil.addBleDeviceAnalyse(targetDevice.mac, targetDevice.filter, 1, targetDevice.rssi, MultiAddManager.getInstance().analysesBean(targetDevice.mac)?.addBleAnalysesTimeBean)

            MultiAddManager.getInstance().check()
        }
    }
}
