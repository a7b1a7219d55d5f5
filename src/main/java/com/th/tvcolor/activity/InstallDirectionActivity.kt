/*
 * Lets the user pick how the TV light strip is mounted, as orientation 0 or 3, and sends the
 * choice to the device through TVColorCommandUtil. onCreate sends setDirectionalLightEffect(1) and
 * reads the device properties. onDestroy sends setDirectionalLightEffect(0), so the effect is on
 * only while this screen exists. The "lighttype" reply carries the current orientation in BYTE108,
 * which updates mOrientationType and the checkboxes. The selected device's first-use flag in
 * SharedPrefs decides whether Set opens calibration and whether the skip text is shown.
 */
package com.th.tvcolor.activity

import android.os.Bundle
import android.widget.CheckBox
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorActivityInstallDirectionBinding
import com.xiaojinzi.component.anno.RouterAnno
import protocol.MagicProtocol

@RouterAnno(hostAndPath = "colorTV/LightInstallDirection")
class InstallDirectionActivity : BaseBindingActivity<TvcolorActivityInstallDirectionBinding>() {

    /**
     * Holds the orientation last read from the device or last chosen. sendTvLightOrientation
     * compares new taps against it to avoid resending the same value.
     */
    private var mOrientationType = 0
    /**
     * Stays true when no device is selected, so Set then opens calibration.
     */
    private var mIsFirstUsingTVColor = true

    override fun initViewBinding(): TvcolorActivityInstallDirectionBinding {
        return TvcolorActivityInstallDirectionBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        val selectedEqui: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
        if (null != selectedEqui) {
            // A Wi-Fi device that is configured but not yet subscribed is subscribed by its
            // cloudName before any commands are sent.
            if (selectedEqui.isWifiDevice && selectedEqui.isWifiConfig && !selectedEqui.isSubscribe) {
                WifiDeviceManager.getInstance().subscribeDevice(selectedEqui.cloudName)
            }
        }
        DeviceSessionManager.getInstance().selectedEqui?.let {
            mIsFirstUsingTVColor = SharedPrefs.getSfIsFirstUsingColorTv(it.mac)
        }

        // The row and its checkbox run the same three steps. The command is sent before
        // mOrientationType changes, because the comparison needs the old value. For example, with
        // mOrientationType 0, tapping orientation 3 sends 3 and then stores 3; a second tap on 3
        // sends nothing.
        mBinding.rlOrientation0.clickNoRepeat {
            sendTvLightOrientation(0.toByte())
            setViewSelectState(mBinding.cbOrientation0)
            mOrientationType = 0
        }
        mBinding.cbOrientation0.clickNoRepeat {
            sendTvLightOrientation(0.toByte())
            setViewSelectState(mBinding.cbOrientation0)
            mOrientationType = 0
        }
        mBinding.rlOrientation3.clickNoRepeat {
            sendTvLightOrientation(3.toByte())
            setViewSelectState(mBinding.cbOrientation3)
            mOrientationType = 3
        }
        mBinding.cbOrientation3.clickNoRepeat {
            sendTvLightOrientation(3.toByte())
            setViewSelectState(mBinding.cbOrientation3)
            mOrientationType = 3
        }
        mBinding.btnSet.clickNoRepeat {
            //首次使用时进入校准页面，否则关闭当前页面
            if (mIsFirstUsingTVColor) {
                RouterUtil
                    .getInstance()
                    .routerActivity(
                        this@InstallDirectionActivity,
                        "colorTV/Calibration"
                    )
            } else {
                finish()
            }
        }
    }

    private fun disconnectDevice() {
    }

    private fun sendTvLightOrientation(type: Byte) {
        if (mOrientationType.toByte() != type) {
            TVColorCommandUtil.setTvLightOrientation((type.toByte()))
        }
    }

    /**
     * Values other than 0 and 3 leave both checkboxes as they were.
     */
    private fun setOrientation(orientation: Int) {
        when (orientation) {
            0 -> {
                setViewSelectState(mBinding.cbOrientation0)
            }
            3 -> {
                setViewSelectState(mBinding.cbOrientation3)
            }
        }
    }

    /**
     * Clearing both boxes before checking one keeps exactly one orientation checked.
     */
    private fun setViewSelectState(checkBox: CheckBox) {
        mBinding.cbOrientation0.isChecked = false
        mBinding.cbOrientation3.isChecked = false
        checkBox.isChecked = true
    }

    /**
     * 标题栏左侧返回按钮点击回调
     */
    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }

    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        mBinding.layoutToolbar.tvTitle.textSize = 14f
        checkNetWork(true)
        addListener()
        // Pairs with the 0 sent in onDestroy.
        TVColorCommandUtil.setDirectionalLightEffect(1.toByte())
        TVColorCommandUtil.readProperty()
    }

    override fun onDestroy() {
        super.onDestroy()
        TVColorCommandUtil.setDirectionalLightEffect(0.toByte())
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "lighttype" -> {
                val blueBean = MagicProtocol.getInstance().blueBean
                //接收读状态的指令
                mOrientationType = blueBean.getBYTE108().toIntE()
                // The value just read from BYTE108 also becomes the baseline for later taps, so
                // choosing the orientation the device already reports sends no command.
                setOrientation(mOrientationType)
            }
            "EVENT_CALIBRATION_COMPLETED" -> {
                finish()
            }
        }
    }

    /**
     * 标题栏右侧文字控件点击回调
     */
    override fun rightClick() {
        RouterUtil.getInstance().routerActivity(this@InstallDirectionActivity, "colorTV/Calibration")
    }

    /**
     * 标题栏右侧文字控件显示资源id
     */
    override fun rightTextResId(): Int {
        return R.string.skip
    }

    /**
     * 是否展示标题栏右侧文字控件
     */
    override fun showTitleRightTextView(): Boolean {
        // The skip text is shown only while the device's first-use flag is true. With no selected
        // device, the base class default applies.
        val equi = DeviceSessionManager.getInstance().selectedEqui
       return equi?.let {
            SharedPrefs.getSfIsFirstUsingColorTv(it.mac)
        } ?: super.showTitleRightTextView()
    }

    /**
     * 标题文字资源id
     */
    override fun titleResId(): Int {
        return R.string.light_install_direction
    }

}
