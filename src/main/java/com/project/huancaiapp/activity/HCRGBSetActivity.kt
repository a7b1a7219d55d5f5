/*
 * Walks the user through a two-step colour calibration for a connected light. It first lights the
 * device red and asks which colour the user sees, then lights it green and asks again. Each answer
 * places one of the stored channel order bytes at the chosen position, and the last position is
 * filled by elimination. The new order is sent to the device, and only once the device confirms
 * with MSG_SET_RGB_ORDER is it written to the shared protocol state and announced before the
 * screen closes.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityCurtainsRgbSetBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.firebase.FirebaseUtils
import com.th.hc.command.HCCommandUtil
import com.xiaojinzi.component.anno.RouterAnno
import protocol.MagicProtocol

@RouterAnno(hostAndPath = "hc/rgbSet")
class HCRGBSetActivity : BaseBindingActivity<ActivityCurtainsRgbSetBinding>() {

    /**
     * Counts confirmed picks: 1 records the red step, and reaching 2 finalizes the order.
     */
    private var mSetColorCnt: Int = 0

    /**
     * New channel order being built, indexed by the position the user picked.
     */
    private val mRgbOrderList = byteArrayOf(0, 0, 0)

    /**
     * Channel order bytes read from the device state at start, in R, G, B order.
     */
    private val mPropertyRGBList: ByteArray = byteArrayOf(0, 0, 0)

    /**
     * key 代表新的RGB下标，value 代表该下标是否已设置
     */
    private val mOrderSwapIndexMap: MutableMap<Int, Boolean> = mutableMapOf()


    override fun titleResId(): Int = R.string.color_calibration

   override fun initViewBinding(): ActivityCurtainsRgbSetBinding {
        return ActivityCurtainsRgbSetBinding.inflate(layoutInflater)
    }

    private fun addListener() {
        mBinding.llRed.clickNoRepeat {
            mBinding.rgbGroup.check(R.id.rb_red)
        }
        mBinding.llGreen.clickNoRepeat {
            mBinding.rgbGroup.check(R.id.rb_green)
        }
        mBinding.llBlue.clickNoRepeat {
            mBinding.rgbGroup.check(R.id.rb_blue)
        }
        // With nothing selected, only a hint is shown and the count stays unchanged. After the
        // first pick the chosen row is hidden, so the second step cannot pick the same position.
        mBinding.tvNext.clickNoRepeat {
            if (!mBinding.redRadio.isChecked && !mBinding.greenRadio.isChecked && !mBinding.blueRadio.isChecked) {
                ToastUtils.show(R.string.rgb_select_tip)
                return@clickNoRepeat
            }
            // The three branches differ only in the destination index: 0, 1 or 2 for red, green or
            // blue.
            if (mBinding.redRadio.isChecked) {
                mSetColorCnt++
                if (mSetColorCnt == 2) {
                    usePropertyRGB(1, 0)
                    setFinalRGBOrder()
                    return@clickNoRepeat
                } else {
                    usePropertyRGB(0, 0)
                    sendGreenColor()
                    mBinding.llRed.visibility = View.GONE
                    mBinding.redRadio.isChecked = false
                }
            } else if (mBinding.greenRadio.isChecked) {
                mSetColorCnt++
                if (mSetColorCnt == 2) {
                    usePropertyRGB(1, 1)
                    setFinalRGBOrder()
                    return@clickNoRepeat
                } else {
                    usePropertyRGB(0, 1)
                    sendGreenColor()
                    mBinding.llGreen.visibility = View.GONE
                    mBinding.greenRadio.isChecked = false
                }
            } else if (mBinding.blueRadio.isChecked) {
                mSetColorCnt++
                if (mSetColorCnt == 2) {
                    usePropertyRGB(1, 2)
                    setFinalRGBOrder()
                    return@clickNoRepeat
                } else {
                    usePropertyRGB(0, 2)
                    sendGreenColor()
                    mBinding.llBlue.visibility = View.GONE
                    mBinding.blueRadio.isChecked = false
                }
            }
            // Reached only after the first pick, because the second pick returns early.
            mBinding.tvNext.text = getString(R.string.complete)
        }
    }

    private fun initView(){
        //获取原始的RGB顺序
        mPropertyRGBList[0] = MagicProtocol.getInstance().blueBean.byteOrderR
        mPropertyRGBList[1] = MagicProtocol.getInstance().blueBean.byteOrderG
        mPropertyRGBList[2] = MagicProtocol.getInstance().blueBean.byteOrderB
        // All three positions start unset, so setFinalRGBOrder can find the one left over.
        mOrderSwapIndexMap[0] = false
        mOrderSwapIndexMap[1] = false
        mOrderSwapIndexMap[2] = false
        // Shows pure red, the colour the first pick answers.
        HCCommandUtil.upload(255, 0, 0)
    }

    /**
     * 发送绿色
     */
    private fun sendGreenColor() {
        HCCommandUtil.upload(0, 255, 0)
    }

    /**
     * 设置新的RGB顺序
     */
    private fun setFinalRGBOrder() {
        // mutableMapOf keeps insertion order, so keys are visited 0, 1, 2, and after two picks one
        // stays false. Example: stored order 0,1,2. The user sees green for red (order[1]=0) and
        // red for green (order[0]=1), so index 2 gets 2, giving 1,0,2.
        for (i in mOrderSwapIndexMap.keys) {
            if (!mOrderSwapIndexMap[i]!!) {
                mRgbOrderList[i] = mPropertyRGBList[2]
                break
            }
        }
        // Device state is not changed here; onEvent does that after the device answers.
        HCCommandUtil.setRGBOrder(mRgbOrderList)
    }

    /**
     * 使用原有的格式
     * @param src 原有的rgb的下标
     * @param des 新的rgb下标
     */
    private fun usePropertyRGB(src: Int, des: Int) {
        // src picks the stored byte (0 for the red step, 1 for the green step) and des the
        // position it moves to.
        mOrderSwapIndexMap[des] = true
        mRgbOrderList[des] = mPropertyRGBList[src]
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }
    /**
     * Copies the confirmed order into the shared device state, then broadcasts
     * MSG_UPDATE_RGB_ORDER so other screens can refresh.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        if (blueMessage.type == "MSG_SET_RGB_ORDER") {
            MagicProtocol.getInstance().blueBean.byteOrderR = mRgbOrderList[0]
            MagicProtocol.getInstance().blueBean.byteOrderG = mRgbOrderList[1]
            MagicProtocol.getInstance().blueBean.byteOrderB = mRgbOrderList[2]
            EventBus.getDefault().post(BlueMessage("MSG_UPDATE_RGB_ORDER"))
            finish()
        }
    }
}
