/*
 * Runs when a certificate string arrives. It raises the row's bar to at least 32, so 10 becomes 32
 * but 50 stays 50. It then refreshes that row, logs, and passes the certificate to the cert
 * manager with the BLE split write size.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.th.common.utils.logger.LogUploader

internal class CertReceivedAction(
    private val item: BleDevice,
    private val activity: MultiAddDeviceActivity,
    private val position: Int,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // 开始证书给设备
        if (item.horizontalProgress < 32) {
            item.horizontalProgress = 32
        }
        activity.mAdapter.notifyItemChanged(position)

        LogUploader.getInstance().logStep(
            item.mac,
            "证书获取到，开始烧录"
        )

        activity.mCertManager.startCert(
            it,
            BleManager.getInstance().splitWriteNum,
            activity
        )
    }
}
