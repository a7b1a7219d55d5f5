/*
 * Runs a bottom-sheet colour picker with two tabs, a colour wheel and three 0..255 seekbars, all
 * showing the one colour held in mColor. Every change from the wheel, a seekbar or reset goes
 * through applyColor. applyColor writes the seekbars with mUpdating set, so their listener does
 * not feed the change back; it then refreshes the value labels and the preview. Confirm passes
 * mColor to the callback given to show and then dismisses.
 */
package com.th.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogCustomColorBinding
import com.th.common.ext.clickNoRepeat

/**
 * Picks a colour for the user's own colour list, either on the colour wheel or by its red, green
 * and blue values. Confirming hands the colour to the callback.
 */
class CustomColorDialog : BaseDialogFragment() {

    /**
     * Bound in onCreateDialog before initView runs; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var mBinding: DialogCustomColorBinding
    private var mCallback: (Int) -> Unit = {}
    /**
     * Starts as red and is what confirm reports, so confirming without any input gives Color.RED.
     */
    private var mColor = DEFAULT_COLOR
    /**
     * True only while applyColor sets seekbar progress, so the seekbar listener ignores those
     * writes.
     */
    private var mUpdating = false

    /**
     * The callback lives only in this instance's field, so it has to be passed here; the default
     * does nothing.
     */
    fun show(manager: FragmentManager, callback: (color: Int) -> Unit) {
        mCallback = callback
        show(manager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogCustomColorBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initView()
        return dialog
    }

    private fun initView() {
        mBinding.tvTabColorful.clickNoRepeat { selectTab(true) }
        mBinding.tvTabRgb.clickNoRepeat { selectTab(false) }
        // Wheel changes pass fromWheel = true so applyColor does not push the same colour back
        // onto the wheel.
        mBinding.colorWheel.setOnColorChangeListener { color, _, _ -> applyColor(color, fromWheel = true) }
        val seekListener = object : SeekBar.OnSeekBarChangeListener {
            // Builds the colour from all three bars, e.g. red 255, green 128, blue 0 gives
            // 0xFFFF8000, since Color.rgb sets alpha to 255.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!mUpdating) {
                    applyColor(
                        Color.rgb(mBinding.redSeekBar.progress, mBinding.greenSeekBar.progress, mBinding.blueSeekBar.progress),
                        fromWheel = false
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        for (bar in listOf(mBinding.redSeekBar, mBinding.greenSeekBar, mBinding.blueSeekBar)) {
            // A maximum of 255 matches one colour channel, so progress goes straight into
            // Color.rgb.
            bar.max = 255
            bar.setOnSeekBarChangeListener(seekListener)
        }
        mBinding.tvReset.clickNoRepeat {
            mBinding.colorWheel.setColor(DEFAULT_COLOR, false)
            applyColor(DEFAULT_COLOR, fromWheel = false)
        }
        mBinding.tvSure.clickNoRepeat {
            mCallback(mColor)
            dismiss()
        }
        // Opens on the wheel tab, then sets the wheel and the bars to mColor so both tabs agree
        // before any input.
        selectTab(true)
        mBinding.colorWheel.setColor(mColor, false)
        applyColor(mColor, fromWheel = false)
    }

    private fun selectTab(colorful: Boolean) {
        mBinding.tvTabColorful.isSelected = colorful
        mBinding.tvTabRgb.isSelected = !colorful
        mBinding.clColor.visibility = if (colorful) View.VISIBLE else View.GONE
        mBinding.clRgb.visibility = if (colorful) View.GONE else View.VISIBLE
    }

    /**
     * Shows a colour in the preview and in the value fields; a colour from the seekbars also
     * moves the wheel's thumb.
     */
    private fun applyColor(color: Int, fromWheel: Boolean) {
        mColor = color
        // The guard must be set before the progress writes. Each write calls the listener, which
        // rebuilds the colour from bars that are only partly updated. Going from red (255,0,0) to
        // blue (0,0,255), the listener would read 0,0,0 after the red bar changes and replace
        // mColor with black.
        mUpdating = true
        mBinding.redSeekBar.progress = Color.red(color)
        mBinding.greenSeekBar.progress = Color.green(color)
        mBinding.blueSeekBar.progress = Color.blue(color)
        mUpdating = false
        mBinding.tvRedValue.text = Color.red(color).toString()
        mBinding.tvGreenValue.text = Color.green(color).toString()
        mBinding.tvBlueValue.text = Color.blue(color).toString()
        mBinding.sivColorPreview.setBackgroundColor(color)
        if (!fromWheel) mBinding.colorWheel.setColor(color, false)
    }

    companion object {
        private const val TAG = "CustomColorDialog"
        private const val DEFAULT_COLOR = Color.RED
    }
}
