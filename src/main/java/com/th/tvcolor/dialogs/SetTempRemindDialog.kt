/*
 * Shows a dialog where the user turns a temperature reminder on or off and picks a high, low or
 * range alert on one seek bar, then returns the chosen values through a callback. The caller
 * enters through the five-argument show. It converts the incoming thresholds into the display
 * scale and stores them in the fields. The dialog's show listener then sets the unit and range,
 * restores the UI from those fields and wires the listeners. While the dialog is open, clicks and
 * seek bar listeners update the same fields, and the confirm button converts them back, invokes
 * the callback and dismisses; mTempWarn holds the mode: 0 off, 1 high, 2 low, 3 range.
 */
package com.th.tvcolor.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getColor
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.DeviceSessionManager
import com.th.humiture.R
import com.th.humiture.databinding.HumitureDialogSetTempRemindBinding
import kotlin.math.roundToInt

class SetTempRemindDialog : BaseDialogFragment() {
    /**
     * Main-looper handler used only to place the seek bar thumbs 20 ms after a mode or colour
     * change.
     */
    private val mDelayHandler = Handler(Looper.getMainLooper())
    private var mTempWarn = 0
    /**
     * Single-thumb value and range bounds, held as whole numbers in the display scale between show
     * and callbackResult.
     */
    private var mTempWarnValue = 0
    private var mTempWarnMaxValue = 0
    private var mTempWarnMinValue = 0
    /**
     * Set in initTempUnitUI and appended to the range labels.
     */
    private var mUnit: String = ""
    /**
     * Inflated in onCreateDialog; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: HumitureDialogSetTempRemindBinding
    /**
     * Receives mode, single value, max and min in that order, matching the invoke in
     * callbackResult.
     */
    private var mConfirmClick: ((
        tempDataWarn: Int,
        tempWarnValue: Int,
        tempWarnMaxValue: Int,
        tempWarnMinValue: Int
    ) -> Unit)? = null

    /**
     * Drops the call silently when the fragment is already added or resumed, or when the manager
     * has saved its state, so repeated calls neither stack a second dialog nor throw after
     * onSaveInstanceState.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed) {
            if (!manager.isStateSaved) {
                super.show(manager, tag)
            }
        }
    }

    /**
     * A null mode becomes 0, but a null threshold keeps whatever that field already held. Each
     * threshold goes through CFConvertUtil, chosen by isTemperatureC, and is rounded to the
     * nearest whole number, so a converted 23.5 becomes 24 and -0.5 becomes 0.
     */
    fun show(
        manager: FragmentManager,
        tempWarn: Int?,
        tempWarnValue: String?,
        tempWarnMaxValue: Int?,
        tempWarnMinValue: Int?,
        confirmClick: ((
            tempDataWarn: Int,
            tempWarnValue: Int,
            tempWarnMaxValue: Int,
            tempWarnMinValue: Int
        ) -> Unit)
    ) {
        mTempWarn = tempWarn ?: 0
        if (tempWarnValue != null) {
            // The text is converted as a string and the result parsed back with toFloat; an empty
            // string skips conversion and stores 0.
            mTempWarnValue = if (tempWarnValue.isNotEmpty()) {
                (if (CFConvertUtil.isTemperatureC()) {
                    CFConvertUtil.convertTemp(tempWarnValue)
                } else {
                    CFConvertUtil.convertTempC2F(tempWarnValue)
                }.toFloat().roundToInt())
            } else {
                0
            }
        }
        if (tempWarnMaxValue != null) {
            mTempWarnMaxValue = if (CFConvertUtil.isTemperatureC()) {
                CFConvertUtil.convertTemp(tempWarnMaxValue.toFloat()).roundToInt()
            } else {
                CFConvertUtil.convertTempC2F(tempWarnMaxValue.toFloat()).roundToInt()
            }
        }
        if (tempWarnMinValue != null) {
            mTempWarnMinValue = if (CFConvertUtil.isTemperatureC()) {
                CFConvertUtil.convertTemp(tempWarnMinValue.toFloat()).roundToInt()
            } else {
                CFConvertUtil.convertTempC2F(tempWarnMinValue.toFloat()).roundToInt()
            }
        }
        // Stored before show, so the callback is in place before the show listener can run.
        mConfirmClick = confirmClick
        show(manager, TAG)
    }

    /**
     * 回调数据
     */
    private fun callbackResult() {
        // An unchecked master switch reports mode 0, whichever radio row is still selected.
        if (!mBinding.tempReminderCheck.isChecked) {
            mTempWarn = 0
        }
        // Outgoing values are ten times the stored ones, and in the other scale they first pass
        // through convertF2C; a stored 25 in Celsius mode is sent as 250.
        val tempWarnValue = if (CFConvertUtil.isTemperatureC()) {
            mTempWarnValue * 10
        } else {
            (CFConvertUtil.convertF2C(mTempWarnValue.toFloat()) * 10).roundToInt()
        }
        val tempWarnMinValue = if (CFConvertUtil.isTemperatureC()) {
            mTempWarnMinValue * 10
        } else {
            (CFConvertUtil.convertF2C(mTempWarnMinValue.toFloat()) * 10).roundToInt()
        }
        val tempWarnMaxValue = if (CFConvertUtil.isTemperatureC()) {
            mTempWarnMaxValue * 10
        } else {
            (CFConvertUtil.convertF2C(mTempWarnMaxValue.toFloat()) * 10).roundToInt()
        }
        mConfirmClick?.invoke(mTempWarn, tempWarnValue, tempWarnMaxValue, tempWarnMinValue)
        // Runs after the callback; dismiss itself does nothing unless the fragment is added and
        // resumed.
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Showing coverGroup while the switch is off lays coverView over the controls, and its
        // empty click handler below swallows those taps.
        mBinding.tempReminderCheck.setOnClickListener {
            if (mBinding.tempReminderCheck.isChecked) {
                mBinding.coverGroup.visibility = GONE
            } else {
                mBinding.coverGroup.visibility = VISIBLE
            }
        }

        mBinding.tempHighCheck.setOnClickListener {
            setTempReminderRadioButton(mBinding.tempHighCheck)
            // setTempThumbMode switches the bar every time; the stored value is then applied 20 ms
            // later so the thumb is placed after this change.
            setTempThumbMode(true)
            mTempWarn = 1
            mBinding.tempProgressSeekBar.setColors(
                getColor(R.color.color_DC3332),
                getColor(R.color.color_10BAEE)
            )
            mDelayHandler.postDelayed({
                mBinding.tempProgressSeekBar.setProgress(mTempWarnValue.toFloat())
            }, 20L)
        }

        mBinding.tempLowCheck.setOnClickListener {
            setTempReminderRadioButton(mBinding.tempLowCheck)
            setTempThumbMode(true)
            mTempWarn = 2
            // Low mode passes the two colours in the reverse order of high and range modes.
            mBinding.tempProgressSeekBar.setColors(
                getColor(R.color.color_10BAEE),
                getColor(R.color.color_DC3332)
            )
            mDelayHandler.postDelayed({
                mBinding.tempProgressSeekBar.setProgress(mTempWarnValue.toFloat())
            }, 20L)
        }
        mBinding.tempRangeCheck.setOnClickListener {
            setTempReminderRadioButton(mBinding.tempRangeCheck)
            setTempThumbMode(false)
            mTempWarn = 3
            mBinding.tempProgressSeekBar.setColors(
                getColor(R.color.color_DC3332),
                getColor(R.color.color_10BAEE)
            )
            mDelayHandler.postDelayed({
                mBinding.tempProgressSeekBar.setDualProgress(mTempWarnMinValue.toFloat(), mTempWarnMaxValue.toFloat())
            }, 20L)
        }
        // Step buttons for the single thumb; the high and low pairs below move the right and left
        // thumbs of the dual bar.
        mBinding.tempMinusIcon.clickNoRepeat {
            mBinding.tempProgressSeekBar.singleMinus()
        }

        mBinding.tempAddIcon.clickNoRepeat {
            mBinding.tempProgressSeekBar.singleAdd()
        }

        mBinding.tempHighMinusIcon.clickNoRepeat {
            mBinding.tempProgressSeekBar.dualRightMinus()
        }

        mBinding.tempHighAddIcon.clickNoRepeat {
            mBinding.tempProgressSeekBar.dualRightAdd()
        }

        mBinding.tempLowMinusIcon.clickNoRepeat {
            mBinding.tempProgressSeekBar.dualLeftMinus()
        }

        mBinding.tempLowAddIcon.clickNoRepeat {
            mBinding.tempProgressSeekBar.dualLeftAdd()
        }

        // toInt truncates toward zero, unlike the rounding in show: 23.7 becomes 23 and -3.7
        // becomes -3. Both labels are rebuilt on every change with the unit appended.
        mBinding.tempProgressSeekBar.bindDualProgressListener { min, max ->
            mTempWarnMaxValue = max.toInt()
            mTempWarnMinValue = min.toInt()
            setUnderlineText(
                mTempWarnMaxValue.toString() + mUnit,
                mTempWarnMinValue.toString() + mUnit
            )
        }
        // Only the field is updated here; no label shows the single value.
        mBinding.tempProgressSeekBar.bindSingleProgressListener {
            mTempWarnValue = it.toInt()
        }
        mBinding.coverView.clickNoRepeat { }
        mBinding.sureButton.clickNoRepeat {
            callbackResult()
        }
        mBinding.cancelButton.clickNoRepeat {
            dismiss()
        }
    }

    /**
     * Both ranges cover the same span: -20 × 9/5 + 32 = -4 and 60 × 9/5 + 32 = 140. This runs
     * first in the show listener, so the range is set before initView places the thumbs.
     */
    private fun initTempUnitUI() {
        mUnit = if (CFConvertUtil.isTemperatureC()) {
            getString(R.string.unit_temperature_c)
        } else {
            getString(R.string.unit_temperature_f)
        }
        if (CFConvertUtil.isTemperatureC()) {
            mBinding.tempProgressSeekBar.setUnit(mUnit)
            mBinding.tempProgressSeekBar.setRange(-20f, 60f)
        } else {
            mBinding.tempProgressSeekBar.setUnit(mUnit)
            mBinding.tempProgressSeekBar.setRange(-4f, 140f)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Placeholder label text, replaced once the dual progress listener fires.
        setUnderlineText("0%", "0%")
        // With no selected device this block is skipped and the range row keeps its layout
        // visibility.
        DeviceSessionManager.getInstance().selectedEqui?.let {
            if (it.filter.isDeviceSupportDataCalibrate) {
                mBinding.tempRangeRow.visibility = VISIBLE
            } else {
                setHumiThumbMode(true)
                setTempReminderRadioButton(mBinding.tempHighCheck)
                mBinding.tempProgressSeekBar.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mBinding.tempRangeRow.visibility = GONE
                // New layout params replace any rules the layout gave the high checkbox, leaving
                // it centred horizontally on its own.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                mBinding.tempHighCheck.layoutParams = params
            }
        }
        // Values outside 0–3 match no branch and leave the controls as laid out.
        when (mTempWarn) {
            1 -> {
                mBinding.tempReminderCheck.isChecked = true
                mBinding.coverGroup.visibility = GONE
                setHumiThumbMode(true)
                setTempReminderRadioButton(mBinding.tempHighCheck)
                mBinding.tempProgressSeekBar.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mDelayHandler.postDelayed({
                    mBinding.tempProgressSeekBar.setProgress(mTempWarnValue.toFloat())
                }, 20L)
            }
            2 -> {
                mBinding.tempReminderCheck.isChecked = true
                mBinding.coverGroup.visibility = GONE
                setHumiThumbMode(true)
                setTempReminderRadioButton(mBinding.tempLowCheck)
                mBinding.tempProgressSeekBar.setColors(
                    getColor(R.color.color_10BAEE),
                    getColor(R.color.color_DC3332)
                )
                mDelayHandler.postDelayed({
                    mBinding.tempProgressSeekBar.setProgress(mTempWarnValue.toFloat())
                }, 20L)
            }
            3 -> {
                mBinding.tempReminderCheck.isChecked = true
                mBinding.coverGroup.visibility = GONE
                setHumiThumbMode(false)
                setTempReminderRadioButton(mBinding.tempRangeCheck)
                mBinding.tempProgressSeekBar.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mDelayHandler.postDelayed({
                    mBinding.tempProgressSeekBar.setDualProgress(mTempWarnMinValue.toFloat(), mTempWarnMaxValue.toFloat())
                }, 20L)
            }
            // The off state still preselects high mode and sets mTempWarn to 1, so ticking the
            // switch later has a mode ready; callbackResult turns it back to 0 if the switch stays
            // off.
            0 -> {
                mBinding.tempReminderCheck.isChecked = false
                mBinding.coverGroup.visibility = VISIBLE
                mTempWarn = 1
                setHumiThumbMode(true)
                setTempReminderRadioButton(mBinding.tempHighCheck)
                mBinding.tempProgressSeekBar.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mDelayHandler.postDelayed({
                    mBinding.tempProgressSeekBar.setProgress(mTempWarnValue.toFloat())
                }, 20L)
            }
        }
    }

    /**
     * Does the same as setTempThumbMode, except that it calls setSingleThumbMode only when the
     * bar's current mode differs.
     */
    private fun setHumiThumbMode(singleThumb: Boolean) {
        if (mBinding.tempProgressSeekBar.isSingleThumbMod() != singleThumb) mBinding.tempProgressSeekBar.setSingleThumbMode(
            singleThumb
        )
        mBinding.tempMinusIcon.visibility = if (singleThumb) VISIBLE else GONE
        mBinding.tempAddIcon.visibility = if (singleThumb) VISIBLE else GONE
        mBinding.tempHighRemindRow.visibility = if (singleThumb) GONE else VISIBLE
        mBinding.tempLowRemindRow.visibility = if (singleThumb) GONE else VISIBLE
    }

    /**
     * Puts a 6-pixel first-line margin span on the one character at text.length, the space between
     * label and value, and underlines the value after it. For text "Max" and value "30℃", the
     * margin covers 3..4 and the underline 4..7.
     */
    private fun setSpan(ss: SpannableString, text: String, value: String): SpannableString {
        ss.setSpan(
            LeadingMarginSpan.Standard(6, 0),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            UnderlineSpan(),
            text.length + 1,
            text.length + 1 + value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * Makes the three checkboxes act as a radio group: all are cleared, then only the given one is
     * checked.
     */
    private fun setTempReminderRadioButton(radioButton: CheckBox) {
        mBinding.tempHighCheck.isChecked = false
        mBinding.tempLowCheck.isChecked = false
        mBinding.tempRangeCheck.isChecked = false

        radioButton.isChecked = true
    }

    private fun setTempThumbMode(singleThumb: Boolean) {
        mBinding.tempProgressSeekBar.setSingleThumbMode(singleThumb)
        mBinding.tempMinusIcon.visibility = if (singleThumb) VISIBLE else GONE
        mBinding.tempAddIcon.visibility = if (singleThumb) VISIBLE else GONE
        mBinding.tempHighRemindRow.visibility = if (singleThumb) GONE else VISIBLE
        mBinding.tempLowRemindRow.visibility = if (singleThumb) GONE else VISIBLE
    }

    /**
     * Builds "label value" strings; the single space matters because setSpan indexes it at the
     * label's length.
     */
    private fun setUnderlineText(
        maxProgress: String,
        minProgress: String
    ) {
        val tempMaxRemindStr = getString(R.string.max_tempe_reminder)
        val tempMinRemindStr = getString(R.string.min_tempe_reminder)
        val tempHighRemindTv = SpannableString("$tempMaxRemindStr $maxProgress")
        val tempLowRemindTv = SpannableString("$tempMinRemindStr $minProgress")
        mBinding.tempHighRemindText.text = setSpan(tempHighRemindTv, tempMaxRemindStr, maxProgress)
        mBinding.tempLowRemindText.text = setSpan(tempLowRemindTv, tempMinRemindStr, minProgress)
    }
    /**
     * Ignored unless the fragment is added and resumed, mirroring the guard in show.
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * False while no dialog has been created.
     */
    val isShowing: Boolean
        get() = this.dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = HumitureDialogSetTempRemindBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // The back key is consumed and outside touches do not cancel, so only the confirm and
        // cancel buttons close the dialog.
        dialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) return@setOnKeyListener true
            false
        }
        // The order matters: unit and range come first, then state is restored from the fields,
        // and listeners are attached last, after initView has set the checkboxes.
        dialog.setOnShowListener {
            initTempUnitUI()
            initView()
            initListener()
        }
        val dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }

        // The window is centred and stretched to full width; without a window the attributes stay
        // as they are.
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        return dialog
    }

    companion object {
        private const val TAG = "SetTempRemindDialog"
    }
}
