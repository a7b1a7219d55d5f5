/*
 * Handles a Wi-Fi connect result for one device in the multi-device add flow, reading the message
 * text, error code and string resource from a BlueMessage. Error code 2, logged as a router
 * password error, marks the device failed, pauses the current MultiAddManager task and asks the
 * user to enter a new password. A retry either restarts the current task if the BLE link is still
 * up, or stops it and queues the device again. Every other code, and the case where the terminate
 * dialog is open, goes straight to the owner's wifiDeviceAddFailAfterBleConnected.
 */
package com.project.huancaiapp.activity

import android.view.KeyEvent
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.bean.BlueMessage
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.WiFiInfoDialog
import com.th.common.storage.DBManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.logger.LogUploader

internal class WifiConnectResultHandler(
    private val blueMessage: BlueMessage,
    private val owner: MultiAddDeviceActivity
) : Function2<Int, BleDevice, Unit> {

    override fun invoke(position: Int, bleDevice: BleDevice) {
        // These casts are unchecked, so a message whose value, arg1 or arg2 is null or of another
        // type throws ClassCastException.
        val message = blueMessage.value as String

        val errorCode = blueMessage.arg1 as Byte

        val stringResId = blueMessage.arg2 as Int

        if (errorCode.toInt() == 2) {
            LogUploader.getInstance().logStep(bleDevice.mac, "设备连接路由失败，密码错误")
            bleDevice.errorType = 1001
            bleDevice.note = message
            // Failures are keyed by MAC, so a repeat failure of the same device replaces its
            // earlier entry.
            owner.failAddDevices[bleDevice.mac] = bleDevice

            if (owner.retryWiFiTaskList.contains(bleDevice.mac)) {
                owner.retryWiFiTaskList.remove(bleDevice.mac)
            }
            AppCommandUtils.sendConfigLightData(false, false)
            MultiAddManager.getInstance().pauseCurrentTask()
            owner.mAdapter.removeDispose(bleDevice.mac)

            // If the user is already being asked to terminate, no password prompt is stacked on
            // top; the device simply fails.
            if (owner.terminateTaskDialog?.isShowing == true) {
                owner.wifiDeviceAddFailAfterBleConnected(stringResId, position, bleDevice)
            } else {
                // Force-configured devices get state 2 and all others get state 3.
                if (bleDevice.isForceConfigNet()) {
                    bleDevice.state = 2
                } else {
                    bleDevice.state = 3
                }
                bleDevice.progress = 0
                bleDevice.note = message
                bleDevice.configStepState = 2
                bleDevice.setHorizontalProgress(0)
                owner.mAdapter.notifyItemState(position)

                // The progress dialog is told about the failure and then dismissed before the
                // confirm dialog opens.
                owner.configNetProgressDialog?.configFail(bleDevice.mac)
                owner.configNetProgressDialog?.dismiss()
                val content = owner.getString(R.string.wifi_pwd_error_and_change_tip)
                // The confirm dialog receives MultiAddNoPasswordChangeAction as one action and a
                // lambda that opens WiFiInfoDialog to collect new credentials as the other.
                DialogUtils.showConfirmDialog(
                    owner,
                    content,
                    MultiAddNoPasswordChangeAction(bleDevice, owner, stringResId, position),
                    {
                        val dialog = WiFiInfoDialog()
                        dialog.showSafe(owner.supportFragmentManager, bleDevice, {
                            // Reset the item and retry configuring the network
                            bleDevice.progress = 0
                            bleDevice.note = ""
                            bleDevice.state = 1
                            bleDevice.errorType = 0
                            owner.mAdapter.notifyItemState(position)
                            // A live BLE link lets the paused task resume in place; otherwise the
                            // task is stopped and the MAC is re-added, with the Wi-Fi-device flag
                            // read from DBManager.
                            if (BleManager.getInstance().isConnected(bleDevice.mac)) {
                                MultiAddManager.getInstance()
                                    .restartCurrentTask(MultiAddPasswordChangedAction(bleDevice, owner, position))
                            } else {
                                MultiAddManager.getInstance().stopCurrentTask(bleDevice.mac)
                                MultiAddManager.getInstance().addTaskAndCheckStart(
                                    bleDevice.mac,
                                    DBManager.get().isWifiDevice(bleDevice.filter),
                                    MultiAddPasswordDisconnectedAction(owner, bleDevice, position)
                                )
                            }
                        }, {
                            // showSafe's second callback ends in the same failure path used for
                            // the other error codes.
                            owner.wifiDeviceAddFailAfterBleConnected(stringResId, position, bleDevice)
                        })
                    }
                ).setOnKeyListener { dialog, keyCode, event ->
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        }else {
            LogUploader.getInstance().logStep(bleDevice.mac, "设备连接路由失败")
            owner.wifiDeviceAddFailAfterBleConnected(stringResId, position, bleDevice)
        }
    }
}
