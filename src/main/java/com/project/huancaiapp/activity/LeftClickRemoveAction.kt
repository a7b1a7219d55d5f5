/*
 * Handles the remove action on a device in the multi-add flow by undoing any WiFi setup and then
 * closing the screen. For WiFi devices, as judged by `DBManager` from the device filter, it stops
 * the config light, deletes a force-configured local record, disconnects WiFi and resets the
 * device. Then, for every device, it clears the adapter entry, cancels all pending add tasks and
 * posts a finish event.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.bean.BlueMessage
import com.th.common.command.AppCommandUtils
import com.th.common.storage.DBManager
import com.th.common.utils.SharedPrefs
import com.th.common.utils.wifi.WifiDeviceManager
import org.greenrobot.eventbus.EventBus

internal class LeftClickRemoveAction(private val item: BleDevice, private val activity: MultiAddDeviceActivity, private val mac: String) :
    Function0<Unit> {
    override fun invoke() {
        if (DBManager.get().isWifiDevice(item.filter)) {
            if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                AppCommandUtils.sendConfigLightData(false, false)
            }
            // The local record is deleted only for force-configured devices, and only when the
            // adapter can map the mac to one.
            if (item.isForceConfigNet) {
                activity.mAdapter.toLocalDevice(item.mac)?.let { device ->
                    DBManager.get().deleteDevice(device)
                }
            }
            activity.disconnectWifi(item.filter)
            WifiDeviceManager.getInstance().resetWifiDevice(mac)
        }

        // These steps run for WiFi and non-WiFi devices alike.
        activity.mAdapter.removeDispose(item.mac)
        MultiAddManager.getInstance().cancelAllTask()
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
        activity.finish()
    }
}
