/*
 * Shows a device's video-mode settings, taking their starting values from bytes of MagicProtocol's
 * blueBean and sending each user change as a command through TVColorCommandUtil. When the view is
 * created, initView fills the controls, addListener then wires them, and the device is switched to
 * video mode. Dialogs are shown from the child fragment manager and return their chosen values
 * through callbacks, which forward them as commands. Bluetooth events either refresh the
 * brightness view from byte 4 or, after certain settings events, ask the device to report its
 * properties again.
 */
package com.th.tvcolor.fragemnts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.dialog.DualButtonPromptDialog
import com.th.common.dialog.SingleButtonPromptDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.GradientShowViewUtil
import com.th.common.utils.RouterUtil
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.data.GlobalData
import com.th.tvcolor.databinding.TvcolorFragmentVideoBinding
import com.th.tvcolor.dialogs.ColorCalibrationDialog
import com.th.tvcolor.dialogs.EmptyScreenSetDialog
import com.th.tvcolor.dialogs.LetterboxAutoDetectDialog
import com.th.tvcolor.dialogs.RelativeBrightSetDialog
import protocol.MagicProtocol

class VideoFragment : BaseBindingLifeFragment<TvcolorFragmentVideoBinding>() {

    /**
     * Each dialog is created once per fragment and reused every time its panel is tapped.
     */
    private val mRelativeBrightSetDialog = RelativeBrightSetDialog()
    private val mColorCalibrationDialog = ColorCalibrationDialog()
    private val mDualButtonPromptDialog = DualButtonPromptDialog()
    private val mSingleButtonPromptDialog = SingleButtonPromptDialog()
    private val mBlackScreenSetDialog = EmptyScreenSetDialog()
    private val mLetterboxAutoDetectDialog = LetterboxAutoDetectDialog()
    override fun initViewBinding(inflater: LayoutInflater): TvcolorFragmentVideoBinding {
        return TvcolorFragmentVideoBinding.inflate(inflater)
    }

    private fun addListener() {
        mBinding.let {
            // Maps the checked button to a command value: rb_fluency1 sends 1 and rb_fluency2
            // sends 2. Any other id sends nothing.
            it.rgFluency.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_fluency1 -> {
                        TVColorCommandUtil.setLampColorShow(1)
                    }

                    R.id.rb_fluency2 -> {
                        TVColorCommandUtil.setLampColorShow(2)
                    }

                }

            }
            // rb_scene0 sends scene 0 and rb_scene1 sends scene 1.
            it.rgScene.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_scene0 -> {
                        TVColorCommandUtil.setApplicationScen(0)
                    }

                    R.id.rb_scene1 -> {
                        TVColorCommandUtil.setApplicationScen(1)
                    }

                }
            }
            //相对亮度面板
            it.rlRelativeBrightness.clickNoRepeat {
                // The callback receives the dialog's result and forwards it unchanged. Inside the
                // callback, `it` is the dialog value, not the binding.
                mRelativeBrightSetDialog.show(childFragmentManager) {
                    TVColorCommandUtil.setRelativeBrightness(it)
                }
            }
            //色彩校准面板
            it.rlColorCalibration.clickNoRepeat {
                mColorCalibrationDialog.show(childFragmentManager) {
                    TVColorCommandUtil.setImgSignalParameters(it)
                }
            }
            //音效开关
            it.cbSoundEffects.setOnClickListener {
                // isChecked is read in the click handler, so it already holds the new state. 1
                // means on and 0 means off, and the softness panel is shown or hidden the same way
                // initView does.
                if (mBinding.cbSoundEffects.isChecked) {
                    TVColorCommandUtil.setOnOffSoundEffects(1)
                    GradientShowViewUtil.showSoftness(mBinding.clSoftness)
                } else {

                    TVColorCommandUtil.setOnOffSoundEffects(0)

                    GradientShowViewUtil.hideSoftness(mBinding.clSoftness)
                }
            }
            //柔和度seekbar
            it.softnessSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                // The value is sent only when the finger lifts, not on every progress step. toByte
                // keeps the low 8 bits, so a progress of 200 is sent as -56.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.let {
                        TVColorCommandUtil.setSoundEffectsSoftness(seekBar.progress.toByte())
                    }
                }
            })
            it.ivSoundEffectsHelp.clickNoRepeat {
                mSingleButtonPromptDialog.show(
                    childFragmentManager,
                    getString(R.string.sound_effects),
                    getString(R.string.turn_on_sound_effects_tip)
                )
            }
            it.ivEmptyScreenSetHelp.clickNoRepeat {
                // The extra button opens the feedback screen through the router.
                mDualButtonPromptDialog.show(
                    childFragmentManager,
                    getString(R.string.blank_screen_auto_light_off),
                    getString(R.string.empty_screen_off_Light_set_help),
                    getString(R.string.feedback)
                ) {
                    RouterUtil.getInstance().routerActivity(this, "app/feedback")
                }
            }
            it.rlEmptyScreenSet.clickNoRepeat {
                mBlackScreenSetDialog.show(childFragmentManager)

            }
            it.rlCameraCalibration.clickNoRepeat {
                RouterUtil.getInstance().routerActivity(this, "colorTV/Calibration")
            }
            it.rlRemoveBlackBorder.clickNoRepeat {
                mLetterboxAutoDetectDialog.show(childFragmentManager)
            }
        }

    }

    private fun initView() {
        //流畅度
        val mFluencyIndex =
            MagicProtocol.getInstance().blueBean.getBYTE109().toIntE()

        // Byte 109 is used directly as the child position in the group, so 0 selects the first
        // child. If the value is outside the group's children, getChildAt returns null and reading
        // .id throws.
        mBinding.rgFluency.check(mBinding.rgFluency.getChildAt(mFluencyIndex).id)
        //BYTE110，应用场景选择
        val mSceneIndex =
            MagicProtocol.getInstance().blueBean.getBYTE110().toIntE()
        mBinding.rgScene.check(mBinding.rgScene.getChildAt(mSceneIndex).id)
        //是否开启音效
        val isOpenSoundEffect =
            MagicProtocol.getInstance().blueBean.getBYTE117().toIntE()

        // Only a value of exactly 1 counts as on. Any other byte leaves the switch off and the
        // softness panel hidden.
        mBinding.cbSoundEffects.isChecked = isOpenSoundEffect == 1

        if (isOpenSoundEffect == 1) {

            GradientShowViewUtil.showSoftness(mBinding.clSoftness)
        } else {

            GradientShowViewUtil.hideSoftness(mBinding.clSoftness)
        }
        val mSoundEffectSoundIndex =
            MagicProtocol.getInstance().blueBean.getBYTE118().toIntE()
        // Byte 118 becomes the seekbar position without any scaling.
        mBinding.softnessSeekbar.progress = mSoundEffectSoundIndex
    }

    /**
     * This is a member function, so it needs an existing instance to call it. It stores position
     * in the new fragment's arguments, and this class never reads that value back.
     */
    fun newInstance(position: Int): VideoFragment {
        val fragment = VideoFragment()
        val args = Bundle()
        args.putInt("position", position)
        fragment.arguments = args
        return fragment
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Dispatches on the event type string. Unknown types are handled only by the superclass.
        when (blueMessage.type) {

            "lightcolor" -> {
                // Updates are skipped while the fragment is hidden; onVisible catches up from the
                // same byte when it is shown again.
                if (isVisibleToUser()) {
                    // Byte 4 is turned into a hex string and then into an int for the brightness
                    // view.
                    val mHexBrightValue =
                        BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE4())
                    val mIntBrightValue =
                        BluetoothByteUtils.hexStringToInt(mHexBrightValue)
                    mBinding.brightnessView.setBrightnessValue(mIntBrightValue)

                }
            }

            "EVENT_SET_IMG_SIGNAL_PARAMETERS", "EVENT_EMPTY_SCREEN_OFF_LIGHT", "EVENT_ETTERBOX_AUTO_DETECT" -> {
                // 读取属性
                TVColorCommandUtil.readProperty()

            }

            "EVENT_TVCOLOR_SET_BRIGHTNESS" -> {
                if (isVisibleToUser()) {
                    val value = MagicProtocol.getInstance().blueBean.getBYTE4()
                    val hexBrightValue =
                        BluetoothByteUtils.byteToHex(value)
                    val intBrightValue =
                        BluetoothByteUtils.hexStringToInt(hexBrightValue)
                    mBinding.brightnessView.setBrightnessValue(intBrightValue)
                    // Segmented mode sends the converted int through uploadLight. Otherwise the
                    // raw byte from byte 4 is sent as absolute light.
                    if (GlobalData.isSegmented()) {
                        TVColorCommandUtil.uploadLight(intBrightValue)
                    } else {
                        TVColorCommandUtil.setAbsoluteLight(value)
                    }
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before addListener. Calling check on the radio groups fires their
        // change listeners, so the reverse order would send the current values back to the device
        // as commands.
        initView()
        addListener()
        // Sent every time the view is created, after the controls already show the stored values.
        TVColorCommandUtil.switchVideoMode()
    }

    /**
     * Refreshes the brightness from byte 4 on each return to view, since brightness events were
     * ignored while hidden.
     */
    override fun onVisible() {
        super.onVisible()
        val hexBrightValue =
            BluetoothByteUtils.byteToHex(MagicProtocol.getInstance().blueBean.getBYTE4())
        val intBrightValue = BluetoothByteUtils.hexStringToInt(hexBrightValue)
        mBinding.brightnessView.setBrightnessValue(intBrightValue)
    }
}
