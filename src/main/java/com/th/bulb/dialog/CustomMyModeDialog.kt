/*
 * Bottom-sheet dialog for editing a bulb scene's brightness and colour, where the colour comes
 * from a free colour picker, a target wheel, a colour grid or a colour-temperature strip.
 * show(...) stores the scene object and callbacks first. onCreateDialog then copies the scene into
 * working fields through initView and wires listeners and the initial mode through addListener.
 * onDialogShow places the temperature picker once the dialog is shown. While the user drags, the
 * working fields mColorType, mBright, mColor, mColorTempe and mColorIndex change, and the
 * per-change callbacks fire on release. Confirm writes those fields back into the same scene
 * object and hands it to the confirm callback.
 */
package com.th.bulb.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import com.th.bulb.R
import com.th.bulb.bean.BulbSceneColorData
import com.th.bulb.databinding.DialogCustomMyModeBinding
import com.th.common.dialog.RemindTypeDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getColor
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.TempUtils
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import java.util.Locale
import com.th.common.widget.colorpicker.ColorPickListener
import com.th.common.widget.temppicker.TempPickListener

/**
 * Every working field below starts as a copy of the scene passed to show(...) and only reaches
 * that scene object when Confirm is tapped.
 */
class CustomMyModeDialog : DialogFragment() {

    /**
     * Assigned in onCreateDialog, so every view access must happen after the dialog has been
     * created.
     */
    lateinit var mBinding: DialogCustomMyModeBinding
    /**
     * 0 means one of the colour modes (free picker, wheel or grid) and 1 means colour temperature;
     * it is copied into the scene's colorType on confirm.
     */
    private var mColorType = 0
    /**
     * The seek bar listener keeps this at 1 or more: progress below 1 is pushed back to 1.
     */
    private var mBright = 1
    private var mColor = 0
    /**
     * Colour temperature on a 0..255 scale. The temperature picker derives it from touch x over
     * picker width, and onDialogShow maps it back to a pixel position.
     */
    private var mColorTempe = 1
    /**
     * 0 for the free picker and temperature modes, otherwise the wheel or grid index. On load, a
     * stored index above 0 reopens the grid tab.
     */
    private var mColorIndex = 0
    private var mBulbSceneColorData: BulbSceneColorData? = null
    private var mSureCallback: RequestCallback<BulbSceneColorData>? = null
    private var mColorCallback: (Int, Int) -> Unit = { _, _ -> }
    private var mColorTempeCallback: RequestCallback<Int>? = null
    private var mBrightCallback: RequestCallback<Int>? = null
    /**
     * Captured from clShadowPickerView in initView and reused to move that shadow marker to the
     * touch point. Until then it is null, so the safe calls skip margin updates.
     */
    private var layoutParamsShadowPickerView: RelativeLayout.LayoutParams? =
        null

    /**
     * ArgbEvaluator here comes from the androidx vector drawable package and is restricted API,
     * hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    private val evaluator = ArgbEvaluator()

    /**
     * Shows only when the fragment is not already added or resumed and the manager has not saved
     * its state, so repeated or late calls do nothing instead of committing a transaction after
     * state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * Entry point callers must use. The scene data has to be stored before showing because
     * initView and addListener dereference it with !!. Showing through the plain show(manager,
     * tag) leaves it null and fails in onCreateDialog.
     */
    fun show(
        manager: FragmentManager,
        bulbSceneColorData: BulbSceneColorData,
        sureCallback: RequestCallback<BulbSceneColorData>,
        colorCallback: (Int, Int) -> Unit,
        colorTempeCallback: RequestCallback<Int>,
        brightCallback: RequestCallback<Int>,
    ) {
        this@CustomMyModeDialog.mBulbSceneColorData = bulbSceneColorData
        this@CustomMyModeDialog.mSureCallback = sureCallback
        this@CustomMyModeDialog.mColorCallback = colorCallback
        this@CustomMyModeDialog.mColorTempeCallback = colorTempeCallback
        this@CustomMyModeDialog.mBrightCallback = brightCallback
        // The dialog is registered under RemindTypeDialog's simple name as its fragment tag.
        this@CustomMyModeDialog.show(manager, RemindTypeDialog::class.java.simpleName)
    }

    /**
     * Dismisses only while added and resumed, so Cancel and Confirm tapped during teardown are
     * ignored.
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    /**
     * The binding is inflated and initView runs before addListener. This order matters because
     * listeners are registered only after the initial seek bar progress is set, and mode selection
     * reads picker colours already primed by setColorPickerView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogCustomMyModeBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val lp = window?.attributes
        // Anchors the window to the bottom edge at full width so it behaves like a bottom sheet.
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        initView()
        // Positioning the temperature picker needs its width, so it waits until the dialog is
        // shown.
        dialog.setOnShowListener {
            onDialogShow()
        }
        addListener()
        return dialog
    }

    @SuppressLint("RestrictedApi")
    private fun addListener() {
        mBinding.luminanceSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Clamps the minimum to 1. Setting progress here re-enters this callback with 1,
                // which then updates the label and icons, so this pass just returns.
                if(progress < 1){
                    seekBar.progress = 1
                    return
                }
                mBinding.tvLight.text = String.format("%s%s%%", getString(R.string.brightness), seekBar.progress)
                setLuminanceView(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The brightness callback fires only when a drag ends, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                this@CustomMyModeDialog.mBright = seekBar!!.progress
                this@CustomMyModeDialog.mBrightCallback?.result(mBright)
            }
        })
        // Tapping the small bulb jumps to minimum brightness. Only the seek bar and mBright
        // change, because the brightness callback is raised from onStopTrackingTouch.
        mBinding.ivLightBulbOff.clickNoRepeat {
            mBinding.luminanceSeekBar.progress = 1
            mBright = 1
        }
        mBinding.ivBigLightBulbOff.clickNoRepeat {
            mBinding.luminanceSeekBar.progress = 100
            mBright = 100
        }
        // Switches the visible picker and takes the current colour and index from it. The wheel
        // and grid branches set mColorType to 0 inline, like initColorView, but keep the picker's
        // own index instead of resetting it.
        mBinding.radioGroupColorTempe.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbColor) {
                initColorView()
            } else if (checkedId == R.id.rbColorTempe) {
                initColorTempeView()
            }else if (checkedId == R.id.rbColorTarget) {
                mColorType = 0
                mBinding.tvColorTempe.visibility = View.GONE
                mBinding.tempPicker.visibility = View.GONE
                mBinding.tvColor.visibility = View.VISIBLE
                mBinding.vRGB.visibility = View.VISIBLE
                mBinding.colorPicker.visibility = View.GONE
                mBinding.targetWheelPicker.visibility = View.VISIBLE
                mBinding.colorGridPicker.visibility = View.GONE
                mColor = mBinding.targetWheelPicker.color
                mColorIndex = mBinding.targetWheelPicker.getIndex()
            }else if (checkedId == R.id.rbColorGrid) {
                mColorType = 0
                mBinding.tvColorTempe.visibility = View.GONE
                mBinding.tempPicker.visibility = View.GONE
                mBinding.tvColor.visibility = View.VISIBLE
                mBinding.vRGB.visibility = View.VISIBLE
                mBinding.colorPicker.visibility = View.GONE
                mBinding.targetWheelPicker.visibility = View.GONE
                mBinding.colorGridPicker.visibility = View.VISIBLE
                mColor = mBinding.colorGridPicker.getColor()
                mColorIndex = mBinding.colorGridPicker.getIndex()
            }
        }
        // The listener above is already registered, so check() runs it as well. For rbColorGrid
        // the grid's colour and index replace the ones initColorView just set. For example, stored
        // colorType 0 with colorIndex 3 ends on the grid tab.
        if (mBulbSceneColorData!!.colorType == 0) {
            initColorView()
            if(mBulbSceneColorData!!.colorIndex > 0){
                mBinding.radioGroupColorTempe.check(R.id.rbColorGrid)
            }else{
                mBinding.radioGroupColorTempe.check(R.id.rbColor)
            }
        } else {
            initColorTempeView()
            mBinding.radioGroupColorTempe.check(R.id.rbColorTempe)
        }
        // The free picker reports each picked colour through onColorPicked and sends one colour
        // callback on release with index 0.
        mBinding.colorPicker.setOnColorPickListener(object : ColorPickListener {
            override fun onActionDown(
                x: Int,
                y: Int,
                lastX: Int,
                lastY: Int,
                moveRotation: Float,
            ) {
                mBinding.clShadowPickerView.rotation = moveRotation
                mBinding.clShadowPickerView.visibility = View.VISIBLE
                // The shadow marker follows the finger via the reused layout params, rotated by
                // the picker's moveRotation.
                layoutParamsShadowPickerView?.topMargin = lastY
                layoutParamsShadowPickerView?.leftMargin = lastX
                mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
            }

            override fun onActionUp() {
                mBinding.clShadowPickerView.visibility = View.GONE
                mColorCallback.invoke(mColor, mColorIndex)
            }

            override fun onColorPicked(pickedColor: Int, action: Int) {
                mColor = pickedColor
                mColorIndex = 0
                mBinding.vRGB.setBackgroundColor(pickedColor)
                mBinding.tvR.text = Color.red(pickedColor).toString()
                mBinding.tvG.text = Color.green(pickedColor).toString()
                mBinding.tvB.text = Color.blue(pickedColor).toString()
                mBinding.magnifierView.setColor(pickedColor)
            }
        })
        // Temperature drags update mColorTempe and the label on every touch event. The temperature
        // callback fires once on release.
        mBinding.tempPicker.setOnTempPickListener(object : TempPickListener {
            override fun onActionDown(
                x: Int,
                y: Int,
                lastX: Int,
                lastY: Int,
                moveRotation: Float,
            ) {
                // Touch position across the picker's width mapped to 0..255
                val tmpTemp = (x.toFloat() / mBinding.tempPicker.width * 255).toInt()
                // The label shows the 0..255 value converted by TempUtils.tempConvertPercent.
                mBinding.tvColorTempe.text = String.format(
                    "%s%s",
                    getString(R.string.pir_tips_temperature),
                    TempUtils.tempConvertPercent(tmpTemp)
                )
                mColorTempe = tmpTemp
                mBinding.clShadowPickerView.rotation = moveRotation
                mBinding.clShadowPickerView.visibility = View.VISIBLE
                layoutParamsShadowPickerView?.topMargin = lastY
                layoutParamsShadowPickerView?.leftMargin = lastX
                mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
            }

            override fun onActionUp() {
                mBinding.clShadowPickerView.visibility = View.GONE
                mColorTempeCallback?.result(mColorTempe)
            }

            // Keeps mColor as the colour under the finger so a temperature scene also stores a
            // displayable colour; mColorIndex is reset since no palette is involved.
            override fun onColorPicked(pickedColor: Int, action: Int) {
                mColor = pickedColor
                mColorIndex = 0
                mBinding.magnifierView.setColor(mColor)
            }
        })
        // onColorSelect updates the preview while dragging. Only onTouchUp hides the marker and
        // fires the colour callback with the wheel index.
        mBinding.targetWheelPicker.setOnSelectColorListener(object : ColorTargetWheel.OnSelectColorListener{
            override fun onColorSelect(color: Int, index: Int) {
                mColor = color
                mColorIndex = index
                mBinding.vRGB.setBackgroundColor(color)
                mBinding.tvR.text = Color.red(color).toString()
                mBinding.tvG.text = Color.green(color).toString()
                mBinding.tvB.text = Color.blue(color).toString()
                mBinding.magnifierView.setColor(color)
            }

            override fun onTouchUp(color: Int, index: Int) {
                mColor = color
                mColorIndex = index
                mBinding.vRGB.setBackgroundColor(color)
                mBinding.tvR.text = Color.red(color).toString()
                mBinding.tvG.text = Color.green(color).toString()
                mBinding.tvB.text = Color.blue(color).toString()
                mBinding.magnifierView.setColor(color)
                mBinding.clShadowPickerView.visibility = View.GONE
                mColorCallback.invoke(mColor, mColorIndex)
            }
        })
        mBinding.targetWheelPicker.setOnActionDownListener { x, y, moveRotation ->
            mBinding.clShadowPickerView.rotation = moveRotation
            mBinding.clShadowPickerView.visibility = View.VISIBLE
            layoutParamsShadowPickerView?.topMargin = y
            layoutParamsShadowPickerView?.leftMargin = x
            mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
        }
        // Moving off the wheel hides the marker without firing the colour callback.
        mBinding.targetWheelPicker.setOnMoveOutSideListener {
            mBinding.clShadowPickerView.visibility = View.GONE
        }
        // Same contract as the wheel: preview on select, callback on touch up, and the index
        // identifies the grid cell.
        mBinding.colorGridPicker.setOnSelectColorListener(object : ColorGridPicker.OnSelectColorListener{
            override fun onColorSelect(color: Int, index: Int) {
                mColor = color
                mColorIndex = index
                mBinding.vRGB.setBackgroundColor(color)
                mBinding.tvR.text = Color.red(color).toString()
                mBinding.tvG.text = Color.green(color).toString()
                mBinding.tvB.text = Color.blue(color).toString()
                mBinding.magnifierView.setColor(color)
            }

            override fun onTouchUp(color: Int, index: Int) {
                mColor = color
                mColorIndex = index
                mBinding.vRGB.setBackgroundColor(color)
                mBinding.tvR.text = Color.red(color).toString()
                mBinding.tvG.text = Color.green(color).toString()
                mBinding.tvB.text = Color.blue(color).toString()
                mBinding.magnifierView.setColor(color)
                mBinding.clShadowPickerView.visibility = View.GONE
                mColorCallback.invoke(mColor, mColorIndex)
            }
        })
        mBinding.colorGridPicker.setOnActionDownListener { x, y, moveRotation ->
            mBinding.clShadowPickerView.rotation = moveRotation
            mBinding.clShadowPickerView.visibility = View.VISIBLE
            layoutParamsShadowPickerView?.topMargin = y
            layoutParamsShadowPickerView?.leftMargin = x
            mBinding.clShadowPickerView.layoutParams = layoutParamsShadowPickerView
        }
        mBinding.colorGridPicker.setOnMoveOutSideListener {
            mBinding.clShadowPickerView.visibility = View.GONE
        }
        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // Writes all five working fields into the caller's scene object itself, not a copy, then
        // reports that object and closes. Cancel skips this, but preview callbacks fired during
        // editing have already gone out.
        mBinding.tvConfirm.clickNoRepeat {
            mBulbSceneColorData!!.colorType = mColorType
            mBulbSceneColorData!!.bright = mBright
            mBulbSceneColorData!!.color = mColor
            mBulbSceneColorData!!.colorTempe = mColorTempe
            mBulbSceneColorData!!.colorIndex = mColorIndex
            mSureCallback!!.result(mBulbSceneColorData!!)
            dismiss()
        }
    }

    /**
     * Interpolates between the two colour resources by progress/max. For example, progress 50 with
     * max 100 gives the halfway ARGB blend. The progress itself becomes mColorTempe.
     */
    @SuppressLint("RestrictedApi")
    private fun getColorTempe(seekBar: SeekBar) {
        val color = evaluator.evaluate(
            seekBar.progress.toFloat() / seekBar.max,
            getColor(R.color.color_FFBC3A),
            getColor(R.color.color_CEE7FC)
        ) as Int
        mColor = color
        mColorTempe = seekBar.progress
    }

    /**
     * Temperature mode hides every colour picker and the RGB preview and resets the palette index
     * to 0.
     */
    private fun initColorTempeView() {
        mColorType = 1
        mColorIndex = 0
        mBinding.tvColorTempe.visibility = View.VISIBLE
        mBinding.tempPicker.visibility = View.VISIBLE
        mBinding.tvColor.visibility = View.GONE
        mBinding.vRGB.visibility = View.GONE
        mBinding.colorPicker.visibility = View.GONE
        mBinding.colorGridPicker.visibility = View.GONE
        mBinding.targetWheelPicker.visibility = View.GONE
    }

    /**
     * Free-picker mode: mColor is read back from the picker, which setColorPickerView primed with
     * the stored colour during initView.
     */
    private fun initColorView() {
        mColorType = 0
        mColorIndex = 0
        mBinding.tvColorTempe.visibility = View.GONE
        mBinding.tempPicker.visibility = View.GONE
        mBinding.tvColor.visibility = View.VISIBLE
        mBinding.vRGB.visibility = View.VISIBLE
        mBinding.colorPicker.visibility = View.VISIBLE
        mColor = mBinding.colorPicker.getCurrentColor()
        mBinding.colorGridPicker.visibility = View.GONE
        mBinding.targetWheelPicker.visibility = View.GONE
    }

    /**
     * Copies the scene into the working fields. mColorIndex is not copied here; it is set when
     * addListener selects the initial tab.
     */
    private fun initView() {
        mColorType = mBulbSceneColorData!!.colorType
        mBright = mBulbSceneColorData!!.bright
        mColor = mBulbSceneColorData!!.color
        mColorTempe = mBulbSceneColorData!!.colorTempe
        mBinding.luminanceSeekBar.progress = mBulbSceneColorData!!.bright
        // Listeners are not attached yet, so a stored brightness of 0 is not clamped by the seek
        // bar. The label shows 1 in that case. Locale.US keeps the digits ASCII.
        mBinding.tvLight.text = String.format(
            Locale.US,
            "%s%s%%",
            getString(R.string.brightness),
            if (mBulbSceneColorData!!.bright == 0) 1 else mBulbSceneColorData!!.bright
        )
        setLuminanceView(mBulbSceneColorData!!.bright)
        mBinding.tvColorTempe.text = String.format(
            "%s%s",
            getString(R.string.pir_tips_temperature),
            TempUtils.tempConvertPercent(mBulbSceneColorData!!.colorTempe)
        )
        setColorPickerView(mBulbSceneColorData!!.color)
        // The cast assumes the shadow view sits inside a RelativeLayout.
        layoutParamsShadowPickerView =
            mBinding.clShadowPickerView.layoutParams as RelativeLayout.LayoutParams
    }

    /**
     * Maps the stored 0..255 temperature to a pixel x on the picker. For example, 128 on a
     * 510-pixel-wide picker gives 128*510/255 = 256. Multiplying before dividing avoids integer
     * truncation to 0.
     */
    private fun onDialogShow() {
        val locationX =
            mBulbSceneColorData!!.colorTempe * mBinding.tempPicker.width / 255
        mBinding.tempPicker.setLastX(locationX)
        // Keeps the stored temperature rather than reading it back from the picker's lastX.
        mColorTempe = mBulbSceneColorData!!.colorTempe
        // For a temperature scene the picker's colour at that position replaces the stored colour.
        if (mColorType == 1) {
            mColor = mBinding.tempPicker.getCurrentColor()
        }
    }

    /**
     * Fills the RGB preview and pads each channel to three digits, so 7 shows as "007" and 42 as
     * "042". It also seeds the free colour picker with the same colour.
     */
    private fun setColorPickerView(color: Int) {
        mBinding.vRGB.setBackgroundColor(color)
        var valueR = Color.red(color).toString()
        mBinding.tvR.text = if (valueR.length == 1) {
            valueR = "00$valueR"
            valueR
        } else if (valueR.length == 2) {
            valueR = "0$valueR"
            valueR
        } else {
            valueR
        }
        var valueG = Color.green(color).toString()
        mBinding.tvG.text = if (valueG.length == 1) {
            valueG = "00$valueG"
            valueG
        } else if (valueG.length == 2) {
            valueG = "0$valueG"
            valueG
        } else {
            valueG
        }
        var valueB = Color.blue(color).toString()
        mBinding.tvB.text = if (valueB.length == 1) {
            valueB = "00$valueB"
            valueB
        } else if (valueB.length == 2) {
            valueB = "0$valueB"
            valueB
        } else {
            valueB
        }
        mBinding.colorPicker.setInitColor(color)
    }

    /**
     * Icon thresholds on the small bulb overlap at exactly 5: both branches run and the "on" icon
     * wins. The big bulb switches to "on" at 95 and above.
     */
    private fun setLuminanceView(brightness: Int) {
        if (brightness <= 5) {
            mBinding.ivLightBulbOff.setImageResource(R.drawable.ic_light_bulb_off)
        }
        if (brightness >= 5) {
            mBinding.ivLightBulbOff.setImageResource(R.drawable.ic_light_bulb_on)
        }
        if (brightness < 95) {
            mBinding.ivBigLightBulbOff.setImageResource(R.drawable.ic_biglight_bulb_off)
        }
        if (brightness >= 95) {
            mBinding.ivBigLightBulbOff.setImageResource(R.drawable.ic_biglight_bulb_on)
        }
    }
}
