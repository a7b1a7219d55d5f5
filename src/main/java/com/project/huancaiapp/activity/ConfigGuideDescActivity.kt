/*
 * Guide screen for connecting to a Bluetooth device that was picked earlier and is held in the
 * SingleAddManager singleton. The title shows that device's name, and the confirm button opens the
 * Bluetooth connection page only while a device is still held. An MSG_EVENT_NEED_FINISH event
 * clears the held device and closes the screen. So the device must be set before this screen
 * opens, and it is dropped when the flow is aborted.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.project.huancaiapp.databinding.AppActivityConfigGuideDescBinding
import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "app/configGuide")
class ConfigGuideDescActivity : BaseBindingActivity<AppActivityConfigGuideDescBinding>() {

    override fun initViewBinding(): AppActivityConfigGuideDescBinding =
        AppActivityConfigGuideDescBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    private fun addListener() {
        mBinding.tvSure.clickNoRepeat {
            val bleDevice = SingleAddManager.getInstance().mBleDevice
            // With no device held, the tap only logs an error and the user stays on this page.
            if (bleDevice != null) {
                //开始连接蓝牙
                RouterUtil.getInstance()
                    .routerActivity(
                        this,
                        "app/bleConnectPage",
                        bundleOf("fromGuidePage" to true)
                    )
            } else {
                LogUtil.loge(TAG, "bleDevice为空！！！")
            }
        }
    }

    private fun initView() {
        //显示蓝牙设备名称
        val scanResult = SingleAddManager.getInstance().mBleDevice
        // If no device is held, the title keeps its layout default.
        scanResult?.let {
            mBinding.titleBarBinding.tvTitle.text = it.name
        }
    }


    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_NEED_FINISH" -> {
                SingleAddManager.getInstance().mBleDevice = null
                finish()
            }
        }
    }

}
