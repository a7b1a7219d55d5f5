/*
 * Supplies the HC variant's command type bytes to BaseConfigWiFiActivity, which runs the shared
 * WiFi setup flow, and reports the entered network to analytics. The three read commands all
 * return 121, and the connect and disconnect commands share 116, so the base class sends the same
 * code for each of these pairs.
 */
package com.project.huancaiapp.activity

import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno

/**
 * HC系列 WiFi设备配网
 */
@RouterAnno(hostAndPath = "app/wifiHcConfig")
class ConfigWiFiHCActivity : BaseConfigWiFiActivity() {

    override fun setWifiNameCmdType(): Byte {
        return 114.toByte()
    }

    override fun setWifiPwdCmdType(): Byte {
        return 115.toByte()
    }

    override fun setUserGroupIdCmdType(): Byte {
        return 119.toByte()
    }

    override fun readWifiDeviceCloudNameCmdType(): Byte {
        return 121.toByte()
    }

    override fun readWifiDeviceCertificateStateCmdType(): Byte {
        return 121.toByte()
    }

    override fun readWifiDeviceBindStateType(): Byte {
        return 121.toByte()
    }

    override fun disconnectWifiCmdType(): Byte  = 116.toByte()

    override fun connectWifiCmdType(): Byte  = 116.toByte()

    override fun timezoneType(): Byte = 125.toByte()

    override fun setBindCmdType(): Byte {
        return 120.toByte()
    }

    override fun readDeviceWiFiRSSICmdType(): Byte  = 127.toByte()

    /**
     * An empty password stays empty, and any other password becomes "******", so only the SSID and
     * whether a password was given reach analytics.
     */
    override fun dataStatistics() {
        FirebaseUtils.getHC().hcDeviceWiFiSet(
            mBinding.etName.text.toString(),
            mBinding.etPwd.text.toString().let { if (it.isEmpty()) it else "******" }
        )
    }
}
