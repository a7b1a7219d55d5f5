/*
 * Runs once a device's BLE link is up, taking the adapter row position and the connected BleDevice
 * and working on the activity's shared state: retryWiFiTaskList, successAddDevices,
 * failAddDevices, connectedList and mAdapter. The "startWifiConfig" preference ties runs together,
 * since a fresh connection clears it and a reconnect reads it. A MAC already in the retry list
 * only decides whether to resend WiFi details, a WiFi device moves on to its capability and WiFi
 * checks, and any other device is recorded as added right here.
 */
package com.project.huancaiapp.activity

import android.view.View
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.analyses.AnalysesUtil
import com.th.common.bean.BlueEqui
import com.th.common.command.AppCommandUtils
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader

/**
 * Handles a successful second handshake: resends the WiFi config after a reconnect,
 * continues the WiFi device flow, or completes the add of a non-WiFi device.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
internal class BleConnectedHandler(
    private val device: BlueEqui,
    private val activity: MultiAddDeviceActivity
) : (Int, BleDevice) -> Unit {
    override fun invoke(position: Int, item: BleDevice) {
        LogUploader.getInstance().logStep(device.mac, "第二次握手成功")
        val mDevicePid = item.filter.deviceMoldPid
        FirebaseUtils.SEARCH.searchAddResult(mDevicePid, true)
        // wifiRssi is reset before branching, so every path below sees 0.
        item.wifiRssi = 0

        // selectedEqui is set first because sendStatusQuery and the capability block below act on
        // the selected device.
        DeviceSessionManager.getInstance().selectedEqui = device
        MultiAddManager.getInstance().bleEndAnalyse(device.mac)
        // The send is skipped only when both the active-disconnect flag and "startWifiConfig" are
        // true; for example an active disconnect with the flag false still resends through
        // executeWiFiConfig.
        if (activity.retryWiFiTaskList.contains(device.mac)) {
            //表示是重连设备成功之后，不用再次处理逻辑，走其他的响应判断
            if (device.filter.isDeviceDisconnectActively && SharedPrefs.getBooleanValue("startWifiConfig")) {
                LogUploader.getInstance().logStep(device.mac, "配网过程设备断开重连蓝牙成功，已经发过WiFi信息，该设备发起连接路由就会断开蓝牙，因此蓝牙重连成功，不需要重新发WiFi信息，等设备回复")
            } else {
                LogUploader.getInstance().logStep(device.mac, "设备蓝牙断开后重连成功，重新发送WiFi信息")
                activity.executeWiFiConfig(device)
            }
        } else {
            // Clearing the flag on a fresh connection keeps the reconnect check above from reading
            // a stale true left by an earlier device.
            SharedPrefs.setBooleanValue("startWifiConfig", false)
            if (device.isWifiDevice) {
                DeviceSessionManager.getInstance().sendStatusQuery()
                // 按位解析设备能力
                // bit0: 是否支持热点上传；bit1: 是否支持单蓝牙；bit2: 是否支持打标上传
                val infos: ArrayList<Boolean>? = item.bitValueInByte
                var beWifi = false
                var isBleAlone = false
                // Capability bits are used only when exactly 8 are present; otherwise isBleAlone
                // stays false, so a socket falls through to checkWifiInfoState.
                if (infos != null && infos.size == 8) {
                    beWifi = infos[0]
                    isBleAlone = infos[1]
                    // The safe call skips the update if selectedEqui is null, though it was set to
                    // this device above.
                    DeviceSessionManager.getInstance().selectedEqui?.apply {
                        //是否支持热点上传
                        this.isSupportScanWiFi = beWifi
                        //是否支持打标上传
                        this.markingDevice = infos[2]
                    }
                }

                //如果设备是插座，并且支持单蓝牙，则不需要发送wifi信息，直接读取授权码
                if (item.isSocket && isBleAlone) {
                    // This path applies only to a socket whose bit1 is set; it asks for the auth
                    // code and skips the WiFi info check.
                    AppCommandUtils.getSocketBleAuthCode(item.mac)
                    LogUploader.getInstance().logStep(device.mac, "插座设备，获取蓝牙授权码")
                } else {
                    activity.checkWifiInfoState(item, position)
                }
            } else {//非WiFI设备，改变状态、UI
                // These fields are set before notifyItemState so the row redraws with a full bar.
                item.state = 4
                item.progress = 0
                item.note = ""
                item.configStepState = 1
                item.horizontalProgress = 100
                //添加成功的非WiFi单独存储
                activity.mAdapter.notifyItemState(position)
                // The MAC is put in successAddDevices and taken out of failAddDevices and
                // retryWiFiTaskList, so each device sits in one result map.
                activity.successAddDevices[item.mac] = item
                if (activity.failAddDevices.containsKey(item.mac)) {
                    activity.failAddDevices.remove(item.mac)
                }
                if (activity.retryWiFiTaskList.contains(item.mac)) {
                    activity.retryWiFiTaskList.remove(item.mac)
                }
                //如果设备是蓝牙单独接入设备，则设置设备已经添加成功，设备接入应用后断开蓝牙连接
                if (item.isSocket || item.isHumiture()) {
                    // Sockets and humiture devices drop the link. Other devices stay connected,
                    // and the contains check keeps connectedList free of duplicates.
                    BleManager.getInstance().disconnect(device.mac)
                } else {
                    if (!activity.connectedList.contains(device)) {
                        //非WIFI类设备连接成功后不断开蓝牙保持通信
                        activity.connectedList.add(device)
                    }
                }
                LogUploader.getInstance().logStep(device.mac, "蓝牙设备添加成功✔")
                // toLocalDevice may return null, in which case no database update is made.
                val localDevice = activity.mAdapter.toLocalDevice(device.mac)
                if (localDevice != null) {
                    localDevice.belongsToMe = true
                    DBManager.get().updateDevice(localDevice)
                }
                // The complete button is shown on the first successful add and left as it is after
                // that.
                if (activity.mBinding.tvComplete.visibility == View.GONE) {
                    activity.mBinding.tvComplete.visibility = View.VISIBLE
                }
                AnalysesUtil.addBleDeviceAnalyse(
                    item.mac,
                    item.filter,
                    1,
                    item.rssi,
                    MultiAddManager.getInstance().analysesBean(item.mac)?.addBleAnalysesTimeBean
                )
                // check() runs last, after every map, list and database update for this device is
                // done.
                MultiAddManager.getInstance().check()
            }
        }
    }
}
