/*
 * Runs a communication-quality test for the selected device while this screen is open. On create,
 * the test is started only if the device supports config-net 2.0, is Wi-Fi configured, online and
 * subscribed. Results come back as BlueMessage events in onEvent. A start event carrying true runs
 * the test in lifecycleScope with the device's cloudName, and a stop event carries a
 * received-message count that is shown on screen.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.project.huancaiapp.databinding.ActivityDeviceWifiInfoBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.wifi.NewConfigNetUtil
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import java.util.Locale

@RouterAnno(hostAndPath = "app/deviceWifiInfo")
class DeviceWiFiInfoActivity : BaseBindingActivity<ActivityDeviceWifiInfoBinding>() {

    override fun initViewBinding(): ActivityDeviceWifiInfoBinding {
        return ActivityDeviceWifiInfoBinding.inflate(layoutInflater)
    }

    private fun initView() {
        DeviceSessionManager.getInstance().selectedEqui?.let {
            if (it.filter.isSupportConfigNet2_0 && it.isWifiConfig && it.isWifiOnline && it.isSubscribe) {
                NewConfigNetUtil.startTestCommunicationQuality()
            }
        }
    }

    private fun addListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when(blueMessage.type) {
            "EVENT_START_COMMUNICATION_QUALITY"-> {
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    // The cast throws if the event value is null or not a Boolean.
                    val isValid: Boolean = blueMessage.value as Boolean
                    LogUtil.loge("是否可以测试通信质量----$isValid")
                    if (isValid) {
                        // If no device is selected, the start event is ignored.
                        NewConfigNetUtil.testCommunicationQuality(lifecycleScope, it.cloudName)
                    }
                }
            }
            "EVENT_STOP_COMMUNICATION_QUALITY"-> {
                val communication = blueMessage.value as Int
                LogUtil.loge("设备接收消息数--$communication")
                // The count is divided by 10 and shown with two decimals and a percent sign, so
                // 873 becomes "87.30%".
                mBinding.tvPacketLossRate.text =  String.format(Locale.US, "%.2f%%", communication / 10.0F)
            }
        }
    }
}
