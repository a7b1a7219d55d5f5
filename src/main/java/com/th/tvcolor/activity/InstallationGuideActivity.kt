/*
 * Keeps the selected device connected while the installation guide is shown, and routes on to the
 * preparation screen. On creation it subscribes a Wi-Fi device that is configured but not yet
 * subscribed. It also registers a scan callback under TAG that reconnects when Bluetooth is on and
 * a scanned device's MAC matches the selected one. Leaving by back or the title's left button
 * tears this down through disconnectDevice. A calibration-completed event only removes the
 * callback and closes the screen.
 */
package com.th.tvcolor.activity

import android.os.Bundle
import android.text.TextUtils
import com.clj.fastble.BleManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorActivityInstallGuideBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "colorTV/InstallationGuide")
class InstallationGuideActivity : BaseBindingActivity<TvcolorActivityInstallGuideBinding>() {

    override fun initViewBinding() = TvcolorActivityInstallGuideBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        initView()
        addListener()
    }

    private fun addListener() {
        mBinding.tvcolorTvNext.clickNoRepeat {
            RouterUtil.getInstance()
                .routerActivity(this, "colorTV/Preparation")
        }
    }

    /**
     * The scan callback is removed first so no reconnect starts during teardown. Wi-Fi cleanup
     * runs only for a Wi-Fi device, and the unsubscribe only when it is configured, which mirrors
     * the subscribe condition in initView.
     */
    private fun disconnectDevice() {
        BlueScanTask.removeInsertCallback(TAG)
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null && equi.isWifiDevice) {
            //取消订阅物模型
            if (equi.isWifiConfig) {
                WifiDeviceManager.getInstance().unsubscribeDevice(equi.cloudName)
            }
            WifiDeviceManager.getInstance().clearInstructions()
            WifiDeviceManager.getInstance().release()
        }
    }

    private fun initView() {
        val equi = DeviceSessionManager.getInstance().selectedEqui
        if (equi != null) {
            //订阅
            if (equi.isWifiDevice && equi.isWifiConfig && !equi.isSubscribe) {
                WifiDeviceManager.getInstance().subscribeDevice(equi.cloudName)
            }
            //蓝牙
            BlueScanTask.addInsertCallback(TAG) { bleDevice ->
                if (BleManager.getInstance().isBlueEnable && TextUtils.equals(bleDevice.mac, equi.mac)) {
                    DeviceSessionManager.getInstance().connectDevice(bleDevice)
                }
            }
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // The Next route leaves this screen in place; it closes only here, once calibration
        // completes, and this path keeps the Wi-Fi session instead of releasing it.
        when (blueMessage.type) {
            "EVENT_CALIBRATION_COMPLETED" -> {
                BlueScanTask.removeInsertCallback(TAG)
                finish()
            }
        }
    }

    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }

    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    override fun titleResId() = R.string.installation_guide
}
