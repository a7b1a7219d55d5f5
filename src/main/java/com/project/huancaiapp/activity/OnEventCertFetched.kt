/*
 * Runs once a certificate is fetched, moves the row's progress forward and starts writing the
 * certificate to the device.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.th.common.utils.logger.LogUploader

internal class OnEventCertFetched(private val item: BleDevice, private val activity: MultiAddDeviceActivity, private val position: Int) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        // Progress only ever rises to 32 here and is never lowered, so a bar already at 50 stays
        // at 50.
        if (item.horizontalProgress < 32) {
            item.horizontalProgress = 32
        }
        activity.mAdapter.notifyItemChanged(position)

        LogUploader.getInstance().logStep(item.mac, "证书获取到，开始烧录")
        // The write uses the BLE manager's current split write size.
        activity.mCertManager.startCert(it, BleManager.getInstance().splitWriteNum, activity)
    }
}
