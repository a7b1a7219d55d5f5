/*
 * Runs when network configuration is allowed. It starts the certificate timing record, sets the
 * noCloudNameRead preference to true, and sends the read-cloud-name command with the given command
 * type.
 */
package com.project.huancaiapp.activity

import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.bean.BlueEqui
import com.th.common.command.AppCommandUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.logger.LogUploader

/** 允许配网时读取虚拟id */
internal class ReadCloudNameHandler(
    private val device: BlueEqui,
    private val readCertCmdType: Byte
) : () -> Unit {
    override fun invoke() {
        LogUploader.getInstance().logStep(device.mac, "允许配网，读取虚拟id")

        // ===埋点证书获取开始时间===
        SingleAddManager.getInstance().analysesTimeBean?.apply {
            this.certStartTime = System.currentTimeMillis()
            this.certEndTime = 0
        }
        SharedPrefs.setBooleanValue("noCloudNameRead", true)
        AppCommandUtils.readWifiDeviceCloudName(readCertCmdType)
    }
}
