/*
 * Shows a brightness slider with two shortcut bulb icons and sends the chosen level through the
 * shared MagicProtocol blueBean plus an EventBus message. On construction it reads BYTE4 from that
 * bean and positions the slider. Slider moves update the percent label and bulb icons live, but a
 * value is written and posted only when a drag ends or a bulb is tapped. The level is kept at 1 or
 * above throughout.
 */
package com.th.tvcolor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.BluetoothByteUtils
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorLayoutBrightnessBinding
import org.greenrobot.eventbus.EventBus
import protocol.MagicProtocol

class TVColorBrightnessView: ConstraintLayout {
    private lateinit var mBinding:TvcolorLayoutBrightnessBinding
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0){

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle:Int = 0):super(context,attrs,defStyle){
        val inflate = View.inflate(context, R.layout.tvcolor_layout_brightness, this)
        mBinding = TvcolorLayoutBrightnessBinding.bind(inflate)
        // Setting progress fires onProgressChanged, which refreshes the label and icons;
        // sendBrightness is called explicitly because no drag ends here.
        mBinding.ivLight.clickNoRepeat {
            mBinding.luminanceSeekBar.progress = 1
            sendBrightness(1)
        }
        mBinding.ivLightEmit.clickNoRepeat {
            mBinding.luminanceSeekBar.progress = 100
            sendBrightness(100)
        }
        mBinding.luminanceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Forcing 0 back to 1 re-enters this listener with 1, and setView reads the bar's
                // current progress rather than the argument, so 0 is never displayed.
                if (progress == 0){
                    mBinding.luminanceSeekBar.progress = 1
                }
                setView(mBinding.luminanceSeekBar.progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
            // Sending only on release posts one message per drag instead of one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                sendBrightness(seekBar.progress)

            }
        })
        // The view opens at the level already stored in the shared bean.
        val hexByte = BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE4())

        setBrightnessValue(BluetoothByteUtils.hexStringToInt(hexByte))

    }

    /**
     * The level is stored in the shared bean before the event is posted, and the message itself
     * carries only the event name.
     */
    private fun sendBrightness(absolute: Int) {
        MagicProtocol.getInstance().blueBean.setBYTE4(absolute.toByte())
        EventBus.getDefault().post(BlueMessage("EVENT_TVCOLOR_SET_BRIGHTNESS"))
    }

    /**
     * Example: 5 shows both bulbs off, 50 lights only the small bulb, and 95 lights both.
     */
    private fun setView(brightnessValue: Int) {
        mBinding?.luminanceValue?.setText(String.format("%s%%", brightnessValue));
        if (brightnessValue <= 5) {
            mBinding?.ivLight?.setImageResource(R.drawable.ic_light_bulb_off);
        }
        if (brightnessValue > 5) {
            mBinding.ivLight.setImageResource(R.drawable.ic_light_bulb_on);
        }
        if (brightnessValue < 95) {
            mBinding.ivLightEmit.setImageResource(R.drawable.ic_biglight_bulb_off);
        }
        if (brightnessValue >= 95) {
            mBinding.ivLightEmit.setImageResource(R.drawable.ic_biglight_bulb_on);
        }
    }

    fun setBrightnessValue(brightnessValue: Int) {
        // Zero or negative input becomes 1, so setBrightnessValue(0) shows "1%".
        mBinding.luminanceSeekBar.progress = brightnessValue.coerceAtLeast(1)
        setView(brightnessValue.coerceAtLeast(1))

    }
}
