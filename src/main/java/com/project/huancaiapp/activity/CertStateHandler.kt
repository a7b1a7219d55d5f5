/*
 * Callback that receives whether the binding reset worked. certStartAnalyses always runs first. On
 * success the code raises progress and asks the device for its certificate state using the command
 * type given at construction. On failure it closes the cert analysis and hands the row to the
 * activity's failure flow, so only the failure path ends the analysis here.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.command.AppCommandUtils
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.logger.LogUploader

/**
 * Handles the certificate-state read for the re-bind flow after the BLE connection
 * succeeds or fails.
 */
internal class CertStateHandler(
    private val mac: String,
    private val item: BleDevice,
    private val activity: MultiAddDeviceActivity,
    private val position: Int,
    private val readCertCmdType: Byte
) : (Boolean) -> Unit {
    override fun invoke(isRebindSuccess: Boolean) {
        MultiAddManager.getInstance().certStartAnalyses(mac)
        if (isRebindSuccess) {
            // Only devices without ConfigNet2_0 get a floor of 26, and it only ever raises the
            // value: 10 becomes 26, while 40 stays 40.
            if (!item.filter.isSupportConfigNet2_0 && item.horizontalProgress < 26) {
                item.horizontalProgress = 26
            }
            activity.mAdapter.notifyItemChanged(position)
            LogUploader.getInstance().logStep(item.mac, "重置绑定关系成功，获取设备证书状态")
            AppCommandUtils.readWifiDeviceCertificateState(readCertCmdType)
        } else {
            //Modify the binding relationship failure
            MultiAddManager.getInstance().certEndAnalyses(mac)
            // The network connection type is logged so a failed reset can be told apart from a
            // local network problem.
            LogUploader.getInstance().logStep(item.mac, "重置绑定关系失败，用户网络状态:" + CheckNetUtil.getInstance().getConnectType())
            // A failed reset always reports the generic request error string, whatever the cause.
            activity.wifiDeviceAddFailAfterBleConnected(
                R.string.request_error_common_tip,
                position,
                item
            )
        }
    }
}
