/*
 * Starts adding one scanned Bluetooth device. It opens a log session for the device, clears the
 * selected device and closes the config progress dialog. If Bluetooth is still connected, it skips
 * connecting and posts a SHAKE_SUCCESS event with the adapter's local device, so the
 * handshake-success handler runs at once. Otherwise it checks the connected list, starts analysis
 * for the mac and connects.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.bean.BlueMessage
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.logger.LogUploader

/**
 * 添加设备任务Action
 */
internal class AddTaskAction(
    private val bleDevice: BleDevice,
    private val activity: MultiAddDeviceActivity,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        // 记录日志：开始添加设备
        LogUploader.getInstance().initLogger(
            1,
            bleDevice.mac,
            bleDevice.name,
            bleDevice.filter.deviceMoldPid
        )
        DeviceSessionManager.getInstance().selectedEqui = null
        // 关闭配网进度弹窗
        activity.configNetProgressDialog?.dismiss()

        LogUploader.getInstance().logStep(
            bleDevice.mac,
            "开始添加设备：${bleDevice.name}, Pid=${bleDevice.filter.deviceMoldPid}, 别名=${bleDevice.filter.deviceMoldName}"
        )

        // 检查设备是否已连接蓝牙
        if (BleManager.getInstance().isConnected(bleDevice.mac)) {
            val localDevice = activity.mAdapter.toLocalDevice(bleDevice.mac)
            localDevice?.let {
                LogUploader.getInstance().logStep(
                    bleDevice.mac,
                    "设备蓝牙还连着，直接跳到握手成功"
                )
                // If the adapter has no local device for this mac, nothing is posted, but progress
                // still starts below.
                EventBus.getDefault().post(BlueMessage("SHAKE_SUCCESS", it))
            }
        } else {
            LogUploader.getInstance().logStep(
                bleDevice.mac,
                "开始连接蓝牙"
            )
            activity.checkConnectedList(bleDevice.mac)
            MultiAddManager.getInstance().bleStartAnalyse(bleDevice.mac)
            DeviceSessionManager.getInstance().connectDevice(bleDevice)
        }
        // Both branches reach this line, so the row's progress starts whether or not a connection
        // was needed.
        activity.mAdapter.startProgress(position, bleDevice)
    }
}
