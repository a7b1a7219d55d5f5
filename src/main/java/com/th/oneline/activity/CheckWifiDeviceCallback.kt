/*
 * Handles the result of a Wi-Fi device check for Line2Activity. If the device is owned, it
 * subscribes to it by the selected device's cloud name. Otherwise it dismisses the connect loading
 * and shows an error dialog.
 */
package com.th.oneline.activity

import com.th.common.R
import com.th.common.bean.CheckWifiDeviceBean
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.wifi.WifiDeviceManager

class CheckWifiDeviceCallback(private val line2Activity: Line2Activity) : RequestCallback<CheckWifiDeviceBean> {
    override fun result(data: CheckWifiDeviceBean?) {
        data?.run {
            if (isOwn == 1) {
                WifiDeviceManager.getInstance().subscribeDevice(DeviceSessionManager.getInstance().selectedEqui.cloudName)
            } else {
                line2Activity.dismissConnectLoading()
                DialogUtils.showKnowDialog(line2Activity, line2Activity.getString(R.string.net_error_tip_1020))
            }
        } ?: line2Activity.run {
            dismissConnectLoading()
            DialogUtils.showKnowDialog(line2Activity, line2Activity.getString(R.string.wifi_device_disconnect_tip))
        }
    }
}
