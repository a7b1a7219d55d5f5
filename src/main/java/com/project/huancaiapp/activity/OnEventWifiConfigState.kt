/*
 * Applies the Wi-Fi config result carried by an EventBusMessage to one row of the multi-add list.
 * The path splits on 2.0 support. On success, 2.0 only reports the bind result back through
 * NewConfigNetUtil. On success, 1.0 finishes the whole add: row state, success and failure maps,
 * DB record, cloud naming, analytics, BLE connection, the complete button and the saved Wi-Fi
 * entry. A failure on either path goes to wifiDeviceAddFailAfterBleConnected with
 * wifi_config_fail.
 */
package com.project.huancaiapp.activity

import android.view.View
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.project.huancaiapp.utils.MultiAddManager
import com.th.analyses.AnalysesUtil
import com.th.common.bean.EventBusMessage
import com.th.common.command.AppCommandUtils
import com.th.common.storage.DBManager
import com.th.common.utils.SharedPrefs
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil
import com.th.common.utils.wifi.WifiDeviceManager
import com.xiaojinzi.component.support.LogUtil

class OnEventWifiConfigState(
    private val message: EventBusMessage,
    private val targetMac: String,
    private val activity: MultiAddDeviceActivity
) : (Int, BleDevice) -> Unit {

    override fun invoke(position: Int, targetDevice: BleDevice) {
        // The cast throws if value is null or not a Boolean.
        val result = message.value as Boolean

        if (targetDevice.filter.isSupportConfigNet2_0) {
            MultiAddManager.getInstance().connectServiceEndAnalyses(targetMac)
            MultiAddManager.getInstance().analysesBean(targetDevice.mac)?.configNetAnalysesTimeBean?.let {
                it.endTime = System.currentTimeMillis()
            }
            LogUtil.loge("LightApp", "配网结果--" + result)

            // The progress is raised to a floor of 90 and never lowered: 95 stays 95, while 40
            // becomes 90.
            if (targetDevice.horizontalProgress < 90) targetDevice.horizontalProgress = 90
            activity.mAdapter.notifyItemChanged(position)
            if (result) {
                LogUploader.getInstance().logStep(targetDevice.mac, "配网2.0设备，配网成功，告知设备配网成功")
                // The auth code falls back to an empty string when the message carries none.
                NewConfigNetUtil.setBindResult(result, message.authCode ?: "")
            } else activity.wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail, position, targetDevice)
        } else {
            // Steps 3 and 4 of the progress dialog always get the same value: 1 when the result is
            // true and 2 otherwise.
            activity.configNetProgressDialog?.updateStepStateValue(targetMac, 3, if (result) 1 else 2)
            activity.configNetProgressDialog?.updateStepStateValue(targetMac, 4, if (result) 1 else 2)

            // On the 1.0 path, progress is set to 100 even when the result is a failure.
            targetDevice.horizontalProgress = 100

            MultiAddManager.getInstance().connectServiceEndAnalyses(targetMac)
            MultiAddManager.getInstance().analysesBean(targetDevice.mac)?.configNetAnalysesTimeBean?.let {
                it.endTime = System.currentTimeMillis()
            }

            if (result) {
                LogUploader.getInstance().logStep(targetDevice.mac, "配网1.0设备，配网成功")

                AppCommandUtils.sendConfigLightData(false, true)

                targetDevice.progress = 0
                targetDevice.note = ""
                targetDevice.state = 4
                targetDevice.configStepState = 1
                targetDevice.horizontalProgress = 100
                activity.mAdapter.notifyItemState(position)

                // The device is moved from failAddDevices into successAddDevices, so that a
                // retried device is not counted in both maps.
                activity.successAddDevices[targetDevice.mac] = targetDevice
                if (activity.failAddDevices.containsKey(targetDevice.mac)) {
                    activity.failAddDevices.remove(targetDevice.mac)
                }
                if (activity.retryWiFiTaskList.contains(targetDevice.mac)) {
                    activity.retryWiFiTaskList.remove(targetDevice.mac)
                }

                // toLocalDevice can return null. In that case the DB update, naming, analytics and
                // connection bookkeeping are skipped, but the complete button, the saved Wi-Fi
                // update and check still run.
                activity.mAdapter.toLocalDevice(targetDevice.mac)?.let {
                    // The contains checks keep successAddWifiDevice and connectedList free of
                    // duplicates when the same result arrives twice.
                    if (!activity.successAddWifiDevice.contains(it)) {
                        activity.successAddWifiDevice.add(it)
                    }

                    it.belongsToMe = true
                    DBManager.get().updateDevice(it)

                    WifiDeviceManager.getInstance().updateWifiDeviceName(it.cloudName, it.realName, it.name, null)

                    AnalysesUtil.deviceConfigNetAnalyse(
                        targetDevice.mac, targetDevice.filter, it.cloudName, 1, 0, targetDevice.rssi,
                        targetDevice.wifiRssi, MultiAddManager.getInstance().analysesBean(targetDevice.mac)?.configNetAnalysesTimeBean
                    )

                    // Sockets and humiture devices are disconnected from BLE here. Other devices
                    // stay connected and are added to connectedList.
                    if (targetDevice.isSocket || targetDevice.isHumiture) {
                        BleManager.getInstance().disconnect(targetDevice.mac)
                    } else {
                        if (!activity.connectedList.contains(it)) {
                            activity.connectedList.add(it)
                        }
                    }
                }

                if (activity.mBinding.tvComplete.visibility == View.GONE) activity.mBinding.tvComplete.visibility = View.VISIBLE

                // Only the saved record whose SSID matches the stored wifiName is marked
                // configSuccess. If there is no such record, nothing is written.
                val wifiInfo = DBManager.get().querySavedWiFiBySsid(SharedPrefs.getStringValue("wifiName"))
                if (wifiInfo != null) {
                    wifiInfo.configSuccess = true
                    DBManager.get().savedWifiInfoDao.update(wifiInfo)
                }

                MultiAddManager.getInstance().check()
            } else activity.wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail, position, targetDevice)
        }
    }
}
