/*
 * Preparation screen shown before calibration. The OK button and the title bar's right-hand text
 * both open "colorTV/Calibration". onEvent closes this screen when "EVENT_CALIBRATION_COMPLETED"
 * arrives, so the user does not come back to it once calibration is done. onCreate logs the screen
 * with FirebaseUtils before it wires the listener.
 */
package com.th.tvcolor.activity

import android.os.Bundle
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorActivityCalibrationPrepBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "colorTV/CalibrationPrep")
class CalibrationPrepActivity : BaseBindingActivity<TvcolorActivityCalibrationPrepBinding>() {

    override fun initViewBinding(): TvcolorActivityCalibrationPrepBinding {
        return TvcolorActivityCalibrationPrepBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        // The OK button uses the same route as rightClick, so OK and skip lead to the same
        // calibration page.
        mBinding.tvcolorTvOk.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "colorTV/Calibration")
        }
    }

    private fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Only the calibration-completed type is handled here. Other message types go only to the
        // base class handler.
        when (blueMessage.type) {
            "EVENT_CALIBRATION_COMPLETED" -> {
                // Finishing here removes the prep page from the back stack after calibration
                // reports completion.
                finish()
            }
        }
    }

    /**
     * 标题栏右侧文字控件点击回调
     */
    override fun rightClick() {
        RouterUtil.getInstance().routerActivity(this@CalibrationPrepActivity, "colorTV/Calibration")
    }

    /**
     * 标题栏右侧文字控件显示资源id
     */
    override fun rightTextResId(): Int {
        return R.string.skip
    }

    /**
     * 标题栏右侧文字控件颜色
     */
    override fun rightTextColor(): Int {
        return R.color.color_00A3F8
    }

    /**
     * 标题文字资源id
     */
    override fun titleResId(): Int {
        return R.string.calibration_prep
    }
}
