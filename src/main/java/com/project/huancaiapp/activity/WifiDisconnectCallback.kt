/*
 * Handles a boolean result for one device during WiFi configuration. A true result logs the step
 * for the device's MAC and asks for its certificate state. A false result puts the dialog at step
 * 2 and disposes any pending config timeout. It then sends a disconnect command, using a fixed
 * action when the new config method is supported and the activity's own command type otherwise.
 */
package com.project.huancaiapp.activity

import com.th.common.bean.BlueEqui
import com.th.common.command.AppCommandUtils
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil

internal class WifiDisconnectCallback(
    private val equi: BlueEqui,
    private val activity: BaseConfigWiFiActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // 查询设备证书状态
            LogUploader.getInstance().logStep(equi.mac, "重置绑定关系成功，获取设备证书状态")
            AppCommandUtils.readWifiDeviceCertificateState(activity.readWifiDeviceCertificateStateCmdType())
        } else {
            activity.mConfigNetDialog.updateConfigStep(2)
            // mConfigTimeOver may be null when no timeout is pending, so it is disposed only when
            // set.
            if (activity.mConfigTimeOver != null) {
                activity.mConfigTimeOver!!.dispose()
            }
            if (activity.isSupportNewConfig) {
                // 支持新配网时使用固定的断开指令
                AppCommandUtils.disconnectWifi(NewConfigNetUtil.SET_WIFI_ACTION)
            } else {
                AppCommandUtils.disconnectWifi(activity.disconnectWifiCmdType())
            }
        }
    }
}
