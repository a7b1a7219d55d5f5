package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.command.AppCommandUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.logger.LogUploader

/**
 * Once provisioning is allowed, starts the cert analysis and reads the device's
 * virtual id (cloud name).
 */
internal class CloudNameRequest(
    private val item: BleDevice,
    private val mac: String,
    private val readCertCmdType: Byte
) : () -> Unit {
    override fun invoke() {
        LogUploader.getInstance().logStep(item.mac, "允许配网，读取虚拟id")
        // Cert timing starts before the read, so it covers the device's reply.
        MultiAddManager.getInstance().certStartAnalyses(mac)
        // Same flag the no-cloud-name path of CloudNameChecker sets before its read.
        SharedPrefs.setBooleanValue("noCloudNameRead", true)
        AppCommandUtils.readWifiDeviceCloudName(readCertCmdType)
    }
}
