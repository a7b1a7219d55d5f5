/*
 * Handles the device's reply after it is told the network-config result; the reply is taken as a
 * Boolean from the message. On success the row is marked complete and the device moves from the
 * fail and retry records into the success map. Its local record is then owned, saved and renamed,
 * and it is either kept connected or dropped from BLE. It also flags the saved WiFi as working and
 * asks `MultiAddManager` to check for further work. On failure it goes through the activity's
 * shared WiFi-failure path.
 */
package com.project.huancaiapp.activity

import android.view.View
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.project.huancaiapp.utils.MultiAddManager
import com.th.analyses.AnalysesUtil
import com.th.common.bean.BlueMessage
import com.th.common.command.AppCommandUtils
import com.th.common.storage.DBManager
import com.th.common.utils.SharedPrefs
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.WifiDeviceManager
import com.xiaojinzi.component.support.LogUtil

internal class OnEventConfigNetResult(private val blueMessage: BlueMessage, private val activity: MultiAddDeviceActivity, private val mac: String) :
    Function2<Int, BleDevice, Unit> {
    override fun invoke(position: Int, item: BleDevice) {
        // The cast throws if the message value is not a Boolean.
        val result = blueMessage.value as Boolean
        LogUtil.loge("LumaGlow", "告知设备配网结果后，设备回复--${result}")
        // step 4 is marked 1 on success, 2 on failure
        activity.configNetProgressDialog?.updateStepStateValue(mac, 4, if (result) 1 else 2)
        if (result) {
            AppCommandUtils.sendConfigLightData(false, true)
            item.progress = 0
            item.note = ""
            // State 4, step state 1 and a full bar of 100 together mark the row as finished.
            item.state = 4
            item.configStepState = 1
            item.horizontalProgress = 100
            activity.mAdapter.notifyItemState(position)
            // The mac moves to the success map and leaves the fail map and retry list, so a later
            // retry pass skips it.
            activity.successAddDevices[item.mac] = item
            if (activity.failAddDevices.containsKey(item.mac)) {
                activity.failAddDevices.remove(item.mac)
            }
            if (activity.retryWiFiTaskList.contains(item.mac)) {
                activity.retryWiFiTaskList.remove(item.mac)
            }
            activity.mAdapter.toLocalDevice(item.mac)?.let { equipment ->
                if (!activity.successAddWifiDevice.contains(equipment)) {
                    activity.successAddWifiDevice.add(equipment)
                }
                equipment.belongsToMe = true
                DBManager.get().updateDevice(equipment)
                WifiDeviceManager.getInstance().updateWifiDeviceName(equipment.cloudName, equipment.realName, equipment.name, null)
                AnalysesUtil.deviceConfigNetAnalyse(
                    item.mac, item.filter, equipment.cloudName, 1, 0,
                    item.rssi, item.wifiRssi, MultiAddManager.getInstance().analysesBean(item.mac)?.configNetAnalysesTimeBean
                )
                // Socket and humiture devices drop their BLE link once configured; all others stay
                // in `connectedList`.
                if (item.isSocket || item.isHumiture) {
                    BleManager.getInstance().disconnect(item.mac)
                } else {
                    if (!activity.connectedList.contains(equipment)) {
                        activity.connectedList.add(equipment)
                    }
                }
            }
            // The Complete button appears after the first success and stays visible from then on.
            if (activity.mBinding.tvComplete.visibility == View.GONE) {
                activity.mBinding.tvComplete.visibility = View.VISIBLE
            }
            val ssid = SharedPrefs.getStringValue("wifiName")
            // The saved WiFi entry for the SSID now in prefs is marked as working; nothing happens
            // if no entry matches.
            DBManager.get().querySavedWiFiBySsid(ssid)?.let { savedWifiInfo ->
                savedWifiInfo.configSuccess = true
                DBManager.get().getSavedWifiInfoDao().update(savedWifiInfo)
            }
            LogUploader.getInstance().logStep(item.mac, "配网2.0设备，给设备发送配网成功指令，设备回复值：成功，配网2.0流程结束")
            // This runs only after the bookkeeping above, so the manager sees the device as
            // already succeeded.
            MultiAddManager.getInstance().check()
        } else {
            LogUploader.getInstance().logStep(item.mac, "配网2.0设备，给设备发送配网成功指令，设备回复值：失败，配网2.0流程结束")
            activity.wifiDeviceAddFailAfterBleConnected(R.string.wifi_config_fail, position, item)
        }
    }
}
