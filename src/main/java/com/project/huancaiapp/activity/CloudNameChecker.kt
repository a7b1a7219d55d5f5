/*
 * Looks up the stored record for the MAC, and if there is none, nothing happens. A non-empty cloud
 * name that fits the build type advances the row to step 2, ends the cert analysis and starts WiFi
 * config. A cloud name that does not fit sends the flow to initCert instead. A missing or empty
 * name also advances to step 2, but sets "noCloudNameRead" and asks the activity to read the name
 * from the device.
 */
package com.project.huancaiapp.activity

import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.utils.MultiAddManager
import com.th.common.bean.BlueEqui
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.logger.LogUploader

/**
 * Validates the stored cloud name (VirtualID) of the device against the current
 * environment (dev vs release) and continues the add flow.
 */
internal class CloudNameChecker(
    private val mac: String,
    private val activity: MultiAddDeviceActivity
) : (Int, BleDevice) -> Unit {
    override fun invoke(position: Int, item: BleDevice) {
        val equi: BlueEqui? = DBManager.get().queryDevice(mac)
        if (equi != null) {
            // takeIf turns an empty string into null, so "" takes the same run branch as a missing
            // name.
            equi.cloudName?.takeIf { it.isNotEmpty() }?.let { cloudName ->
                //Environmental verification id
                if (AppUtils.isDev() && !cloudName.startsWith("device") || !AppUtils.isDev() && cloudName.startsWith(
                        "device"
                    )
                ) {
                    // The check groups as (dev and no "device" prefix) or (release and a "device"
                    // prefix), so for example a release build holding "device01" goes to initCert.
                    activity.initCert()
                } else {//Cloud name verification passed
                    item.configStep = 2
                    item.configStepState = 0
                    //The second step ProgressBar progress
                    if (item.horizontalProgress < 36) {
                        // The progress floor is 36 and it only raises the value, so 26 becomes 36.
                        item.horizontalProgress = 36
                    }
                    activity.mAdapter.notifyItemChanged(position)
                    // The dialog's step 1 is set to 1 and step 2 to 0, matching
                    // item.configStepState set above.
                    activity.configNetProgressDialog?.updateStepStateValue(
                        mac,
                        1,
                        1
                    )
                    activity.configNetProgressDialog?.updateStepStateValue(
                        mac,
                        2,
                        0
                    )
                    MultiAddManager.getInstance().certEndAnalyses(equi.mac)
                    LogUploader.getInstance().logStep(item.mac, "设备不需要烧录证书，已经获取过虚拟id，去配网")
                    activity.executeWiFiConfig(equi)
                }
            } ?: run {
                //no cloudName
                item.configStep = 2
                item.configStepState = 0
                // Unlike the branch above, this one leaves horizontalProgress unchanged.
                activity.mAdapter.notifyItemChanged(position)
                activity.configNetProgressDialog?.updateStepStateValue(
                    mac,
                    1,
                    1
                )
                activity.configNetProgressDialog?.updateStepStateValue(
                    mac,
                    2,
                    0
                )
                // The flag is set before the read request, so it is already true when the name
                // arrives.
                SharedPrefs.setBooleanValue("noCloudNameRead", true)
                LogUploader.getInstance().logStep(item.mac, "设备不需要烧录证书，去获取设备虚拟id")
                activity.readWifiDeviceCloudName()
            }
        }
    }
}
