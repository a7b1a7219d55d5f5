/*
 * Gives BaseConfigWiFiActivity the QC variant's command type bytes for its shared WiFi setup flow,
 * and reports the entered network to analytics. The three read commands all return 9, and the
 * connect and disconnect commands both return 4.
 */
package com.project.huancaiapp.activity

import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "app/wifiConfig")
class ConfigWiFiQCActivity : BaseConfigWiFiActivity() {

    override fun setWifiNameCmdType(): Byte  = 2.toByte()

    override fun setWifiPwdCmdType(): Byte  = 3.toByte()

    override fun setUserGroupIdCmdType(): Byte  = 7.toByte()

    override fun setBindCmdType(): Byte {
        return 8.toByte()
    }

    override fun readWifiDeviceCloudNameCmdType(): Byte {
        return 9.toByte()
    }

    override fun readDeviceWiFiRSSICmdType(): Byte  = 15.toByte()

    override fun readWifiDeviceCertificateStateCmdType(): Byte {
        return 9.toByte()
    }

    override fun readWifiDeviceBindStateType(): Byte {
        return 9.toByte()
    }

    override fun disconnectWifiCmdType(): Byte  = 4.toByte()

    override fun connectWifiCmdType(): Byte  = 4.toByte()

    override fun timezoneType(): Byte  = 13.toByte()

    override fun dataStatistics() {
        // The password is masked as in the HC variant: empty stays empty, anything else becomes
        // "******".
        FirebaseUtils.getQC().qcDeviceWiFiSet(mBinding.etName.text.toString(), mBinding.etPwd.text.toString().let { if (it.isEmpty()) it else "******" })
    }
}
