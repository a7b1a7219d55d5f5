/*
 * Walks the user through a two-step colour check that works out which output channel of the
 * curtain light each colour really drives, then writes the resulting order to the device. On
 * opening it reads the light, resets the light mode and lights pure red. Each press of Next
 * records which colour the user saw; after the first press it lights pure green. The bytes placed
 * into the order come from CurtainAttribute and are copied in when a "lighttype" event arrives.
 * The per-slot flags reset by that event decide which slot receives the third byte at the end.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import android.view.View
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ActivityCurtainsRgbSetBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.curtains.command.CommandUtil
import com.xiaojinzi.component.anno.RouterAnno
import java.util.LinkedHashMap

@RouterAnno(hostAndPath = "curtains/rgbSet")
class CurtainsRGBSetActivity : BaseBindingActivity<ActivityCurtainsRgbSetBinding>() {
    /**
     * Counts Next presses that pass the selection check. The second such press ends the
     * calibration, so the value only reaches 1 and 2.
     */
    private var mSetColorCnt = 0
    /**
     * Order sent to the device, indexed by the colour the user picked (0 red, 1 green, 2 blue,
     * matching the des values passed to usePropertyRGB). Each slot receives a byte from
     * mPropertyRGBList.
     */
    private val mRgbOrderList = byteArrayOf(0x00, 0x00, 0x00)
    private val mPropertyRGBList = byteArrayOf(0x00, 0x00, 0x00)
    /**
     * Maps each slot index to whether it has been assigned. Keys are inserted as 0, 1, 2, so
     * setFinalRGBOrder scans them in that order.
     */
    private val mOrderSwapIndexMap = LinkedHashMap<Int, Boolean>()

    override fun initViewBinding() = ActivityCurtainsRgbSetBinding.inflate(layoutInflater)

    private fun addListener() {
        // Tapping a whole row checks its radio in the group, so the row works like the radio
        // itself.
        mBinding.llRed.clickNoRepeat {
            mBinding.rgbGroup.check(R.id.rb_red)
        }
        mBinding.llGreen.clickNoRepeat {
            mBinding.rgbGroup.check(R.id.rb_green)
        }
        mBinding.llBlue.clickNoRepeat {
            mBinding.rgbGroup.check(R.id.rb_blue)
        }
        mBinding.tvNext.clickNoRepeat {
            if (!mBinding.redRadio.isChecked &&
                !mBinding.greenRadio.isChecked &&
                !mBinding.blueRadio.isChecked
            ) {
                ToastUtils.show(R.string.rgb_select_tip);
                return@clickNoRepeat
            }
            // On the first press red is lit, so attribute byte 0 goes into the slot the user
            // picked. That row is then hidden so the same slot cannot be chosen again at the green
            // step. On the second press, byte 1 goes there and the order is sent.
            if (mBinding.redRadio.isChecked) {
                mSetColorCnt++
                if (mSetColorCnt == 2) {
                    usePropertyRGB(1, 0);
                    setFinalRGBOrder();
                    finish()
                    return@clickNoRepeat
                } else {
                    usePropertyRGB(0, 0);
                    sendGreenColor()
                    mBinding.llRed.visibility = View.GONE
                    mBinding.redRadio.isChecked = false
                }

            } else if (mBinding.greenRadio.isChecked) {
                mSetColorCnt++
                if (mSetColorCnt == 2) {
                    usePropertyRGB(1, 1);
                    setFinalRGBOrder();
                    finish()
                    return@clickNoRepeat
                } else {
                    usePropertyRGB(0, 1);
                    sendGreenColor()
                    mBinding.llGreen.visibility = View.GONE
                    mBinding.greenRadio.isChecked = false
                }

            } else if (mBinding.blueRadio.isChecked) {
                mSetColorCnt++
                if (mSetColorCnt == 2) {
                    usePropertyRGB(1, 2);
                    setFinalRGBOrder();
                    finish()
                    return@clickNoRepeat
                } else {
                    usePropertyRGB(0, 2);
                    sendGreenColor()
                    mBinding.llBlue.visibility = View.GONE
                    mBinding.blueRadio.isChecked = false
                }

            }
            // Reached only after the first step, because the second step returns above.
            mBinding.tvNext.text = getString(R.string.complete)
        }
    }

    private fun initView() {
        CommandUtil.readLight()
        CommandUtil.sendLightMode(0x00, 0x00, 0x00)
        CommandUtil.sendLightColor(0xff, 0x00, 0x00)
    }

    private fun sendGreenColor() {
        CommandUtil.sendLightColor(0x00, 0xff, 0x00)
    }

    /**
     * Example: the user first picks green (slot 1 gets byte 0), then blue (slot 2 gets byte 1).
     * The scan finds slot 0 still false and gives it byte 2, so the order sent is [byte2, byte0,
     * byte1]. If no "lighttype" event has arrived, the map is empty and no slot is filled here.
     */
    private fun setFinalRGBOrder() {
        // The one slot not yet assigned gets the remaining (third) channel
        for (index in mOrderSwapIndexMap.keys) {
            if (!mOrderSwapIndexMap[index]!!) {
                mRgbOrderList[index] = mPropertyRGBList[2]
                break
            }
        }
        CommandUtil.setRGBOrder(mRgbOrderList)
    }

    /**
     * src is the step (0 while red is lit, 1 while green is lit) and des is the channel the user
     * picked. Marking des as used keeps setFinalRGBOrder from overwriting it.
     */
    private fun usePropertyRGB(src: Int, des: Int) {
        mOrderSwapIndexMap[des] = true
        mRgbOrderList[des] = mPropertyRGBList[src]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "lighttype" -> {
                // Refreshes the three source bytes and marks every slot unassigned. A later event
                // therefore clears the flags of any picks already made.
                mPropertyRGBList[0] = CurtainAttribute.getInstance().byteOrderR
                mPropertyRGBList[1] = CurtainAttribute.getInstance().byteOrderG
                mPropertyRGBList[2] = CurtainAttribute.getInstance().byteOrderB

                mOrderSwapIndexMap[0] = false
                mOrderSwapIndexMap[1] = false
                mOrderSwapIndexMap[2] = false
            }
        }

    }

    override fun titleResId() = R.string.color_calibration
}
