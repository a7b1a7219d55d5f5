/*
 * Handles a received certificate string by logging the step and passing it to CertManager to start
 * writing it to the device.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.BleManager
import com.th.cert.core.CertManager
import com.th.common.bean.BlueEqui
import com.th.common.utils.logger.LogUploader

internal class CertReceivedHandler(
    private val device: BlueEqui,
    private val activity: ConfigNetProgressActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        LogUploader.getInstance().logStep(device.mac, "证书获取到，开始烧录")
        // The chunk size comes from BleManager's split-write setting at call time, and the
        // activity is passed along with it.
        CertManager.getInstance().startCert(
            it,
            BleManager.getInstance().getSplitWriteNum(),
            activity
        )
    }
}
