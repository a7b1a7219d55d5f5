/*
 * Shows a calibration dialog where the user nudges the temperature and humidity offsets of the
 * selected device and sees the adjusted readings before confirming. The caller passes the current
 * offsets in device units, tenths of a degree Celsius and tenths of a percent, through show(). The
 * offsets are stored before the dialog window exists; the show listener then runs initView, which
 * converts them to display units, and after that initListener. Holding a plus or minus button
 * starts a runnable on the main-thread Handler that repeats every 150 ms until release. Confirm
 * converts the edited offsets back to device units and passes them to the callback.
 */
package com.th.tvcolor.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.CFConvertUtil
import com.th.humiture.R
import com.th.humiture.data.HumitureHomeData
import com.th.humiture.data.HumitureSingleton
import com.th.humiture.databinding.HumitureDialogSetInterpBinding
import com.th.humiture.utils.InterpCountUtils
import kotlin.math.roundToInt

class SetInterpDialog : BaseDialogFragment() {

    /**
     * Inflated in onCreateDialog, so any method that touches the views must run after the dialog
     * has been created.
     */
    private lateinit var mBinding: HumitureDialogSetInterpBinding

    /**
     * Receives the offsets in device units, tenths of a degree Celsius and tenths of a percent; it
     * is stored by show() and called only from the confirm button.
     */
    private var mConfirmClick: ((tempDifference: Int, humiDifference: Int) -> Unit)? = null

    /**
     * Offsets as passed in by show() and later overwritten with the confirmed values just before
     * the callback.
     */
    private var mDeviceHumiDifference = 0
    private var mDeviceTempDifference = 0
    private var mHumitureData: HumitureHomeData? = null

    /**
     * Offsets being edited, in display units; they are Fahrenheit for temperature when the app is
     * not in Celsius mode.
     */
    private var mNewHumiDifference: Float = 0f
    private var mNewTempDifference: Float = 0f
    /**
     * Offsets and readings captured once in initView; the previews subtract the original offset
     * from the reading before adding the new one.
     */
    private var mOriginalHumiDifference: Float = 0f
    private var mOriginalHumiValue: Float = 0f
    private var mOriginalTempDifference: Float = 0f
    private var mOriginalTempValue: Float = 0f

    /**
     * Temperature unit suffix, chosen in initView from the current Celsius/Fahrenheit setting.
     */
    private var mUnit: String = ""

    // 处理长按的逻辑
    private val mHandler = Handler(Looper.getMainLooper())

    // 添加温度长按多次加的runnable
    private val longTempAddRunnable = object : Runnable {
        override fun run() {
            // The flag is checked first, so a run that is already queued when the finger lifts
            // does nothing and does not reschedule.
            if (isLongTempAddPressing) {
                setCalibrationUIstate(true)
                // Each step passes the current offset and receives the new one through
                // updateTempInterpolationUI, which also writes it back to mNewTempDifference.
                InterpCountUtils.updateTempInterpData(
                    tempDifference = mNewTempDifference,
                    sensitivity = 0.1f,
                    isUp = true,
                    updateTempUIAction = { tempDifference ->
                        updateTempInterpolationUI(tempDifference)
                    }
                )
                // The runnable keeps rescheduling itself while the button is held. ACTION_UP or
                // ACTION_CANCEL clears the flag and removes the pending post, which ends the repeat.
                mHandler.postDelayed(this, 150) // 每 150 毫秒触发一次
            }
        }
    }

    // 添加温度长按多次减的runnable
    private val longTempMinusRunnable = object : Runnable {
        override fun run() {
            if (isLongTempMinusPressing) {
                setCalibrationUIstate(true)
                InterpCountUtils.updateTempInterpData(
                    tempDifference = mNewTempDifference,
                    sensitivity = -0.1f,
                    isUp = false,
                    updateTempUIAction = { tempDifference ->
                        updateTempInterpolationUI(tempDifference)
                    }
                )
                mHandler.postDelayed(this, 150) // 每 150 毫秒触发一次
            }
        }
    }

    // 添加湿度长按多次加的runnable
    private val longHumidityAddRunnable = object : Runnable {
        override fun run() {
            if (isLongHumidityAddPressing) {
                setCalibrationUIstate(false)
                InterpCountUtils.updateHumiInterpData(
                    humiDifference = mNewHumiDifference,
                    sensitivity = 0.1f,
                    isUp = true,
                    updateHumiUIAction = { humiDifference ->
                        updateHumiInterpolationUI(humiDifference)
                    }
                )
                mHandler.postDelayed(this, 150) // 每 150 毫秒触发一次
            }
        }
    }

    // 添加湿度长按多次减的runnable
    private val longHumidityMinusRunnable = object : Runnable {
        override fun run() {
            if (isLongHumidityMinusPressing) {
                setCalibrationUIstate(false)
                InterpCountUtils.updateHumiInterpData(
                    humiDifference = mNewHumiDifference,
                    sensitivity = -0.1f,
                    isUp = false,
                    updateHumiUIAction = { humiDifference ->
                        updateHumiInterpolationUI(humiDifference)
                    }
                )
                mHandler.postDelayed(this, 150) // 每 150 毫秒触发一次
            }
        }
    }

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP/ACTION_CANCEL and in onDestroyView; each flag
     * controls only its own runnable.
     */
    private var isLongTempAddPressing = false
    private var isLongTempMinusPressing = false
    private var isLongHumidityAddPressing = false
    private var isLongHumidityMinusPressing = false

    companion object {

        private const val TAG = "SetInterpDialog"
    }

    /**
     * The tag stays invisible while the original offset is exactly zero and is shown by
     * setCalibrationUIstate once editing starts; a positive offset gets a "+" prefix, while a
     * negative one already carries its minus sign.
     */
    @SuppressLint("SetTextI18n")
    private fun initHumiInterpolationUI() {
        mBinding.humidityTag.visibility =
            if (mOriginalHumiDifference == 0f) View.INVISIBLE else View.VISIBLE
        mBinding.humidityTag.text = if (mOriginalHumiDifference > 0) {
            "+${mOriginalHumiDifference}%"
        } else {
            "${mOriginalHumiDifference}%"
        }
        mBinding.humidityValue.text = "${mOriginalHumiValue}%"

    }

    /**
     * Wires the four hold-to-repeat buttons and the confirm and cancel buttons; it runs from the
     * show listener after initView has filled the original values.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initListener() {

        // Returning true for DOWN and UP/CANCEL consumes those events, so each button works as a
        // press-and-hold control rather than a normal click; other actions such as MOVE are not
        // consumed.
        mBinding.tempMinusButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 开始长按
                    isLongTempMinusPressing = true
                    // post runs the first step right away, so a short tap changes the offset once
                    // and a hold adds a step every 150 ms.
                    mHandler.post(longTempMinusRunnable)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 停止长按
                    isLongTempMinusPressing = false
                    mHandler.removeCallbacks(longTempMinusRunnable)
                    true
                }

                else -> false
            }
        }

        // 添加温度增加长按事件
        mBinding.tempAddButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 开始长按
                    isLongTempAddPressing = true
                    mHandler.post(longTempAddRunnable)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 停止长按
                    isLongTempAddPressing = false
                    mHandler.removeCallbacks(longTempAddRunnable)
                    true
                }

                else -> false
            }
        }

        // 添加湿度增加长按事件
        mBinding.humidityAddButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 开始长按
                    isLongHumidityAddPressing = true
                    mHandler.post(longHumidityAddRunnable)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 停止长按
                    isLongHumidityAddPressing = false
                    mHandler.removeCallbacks(longHumidityAddRunnable)
                    true
                }

                else -> false
            }
        }

        // 添加湿度减少长按事件
        mBinding.humidityMinusButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 开始长按
                    isLongHumidityMinusPressing = true
                    mHandler.post(longHumidityMinusRunnable)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 停止长按
                    isLongHumidityMinusPressing = false
                    mHandler.removeCallbacks(longHumidityMinusRunnable)
                    true
                }

                else -> false
            }
        }

        // 确认按钮
        mBinding.sureButton.clickNoRepeat {
            // 更新温湿度的设备端存储值
            if (!CFConvertUtil.isTemperatureC()) {
                // The offset is converted from Fahrenheit to Celsius in place, because the device
                // stores Celsius; the dialog is dismissed right after, so the changed field is not
                // shown again.
                mNewTempDifference = CFConvertUtil.interpolationConvertTempF2C(mNewTempDifference)
            }
            // Display value to tenths, rounded: for example, 1.46 becomes 14.6, which rounds to
            // 15, and -0.3 becomes -3.
            mDeviceTempDifference = (mNewTempDifference * 10).roundToInt()
            mDeviceHumiDifference = (mNewHumiDifference * 10).roundToInt()
            mConfirmClick?.invoke(mDeviceTempDifference, mDeviceHumiDifference)
            dismiss()
        }

        // 取消按钮
        mBinding.cancelButton.clickNoRepeat {
            dismiss()
        }

    }

    /**
     * Same as the humidity version but with the temperature unit suffix; the tag is hidden when
     * the original offset is 0.
     */
    private fun initTempInterpolationUI() {
        mBinding.tempTag.visibility =
            if (mOriginalTempDifference == 0f) View.INVISIBLE else View.VISIBLE
        mBinding.tempTag.text = if (mOriginalTempDifference > 0) {
            "+$mOriginalTempDifference$mUnit"
        } else {
            "$mOriginalTempDifference$mUnit"
        }
        mBinding.tempValue.text = "$mOriginalTempValue$mUnit"

    }

    /**
     * Order matters: the unit must be set and the original offset and reading loaded before
     * initTempInterpolationUI formats them.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {

        mUnit = if (CFConvertUtil.isTemperatureC()) {
            getString(R.string.unit_temperature_c)
        } else {
            getString(R.string.unit_temperature_f)
        }

        // 拿到当前设备的温湿度数据
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        // With no selected device, mHumitureData stays null and both original readings stay 0, so
        // the preview shows only the offset.
        if (equi != null) {
            mHumitureData =
                HumitureSingleton.getData(cloudName = equi.cloudName).humitureHomeData
        }

        // 传入的温度插值为摄氏度的十倍，华氏度时需要转换
        mOriginalTempDifference =
            CFConvertUtil.formatToFloat(mDeviceTempDifference / 10f)

        // Device offsets are Celsius; in Fahrenheit mode the offset is converted for display, e.g.
        // 25 from the device becomes 2.5 °C and is then converted.
        if (!CFConvertUtil.isTemperatureC()) { // 华氏度
            mOriginalTempDifference =
                CFConvertUtil.interpolationConvertTempC2F(mOriginalTempDifference)
        }

        mNewTempDifference = mOriginalTempDifference

        // The raw temperature goes through convertTemp in Celsius mode or convertTempC2F
        // otherwise, so the reading and the offset share one unit.
        mHumitureData?.let { data ->
            mOriginalTempValue = if (CFConvertUtil.isTemperatureC()) {
                CFConvertUtil.convertTemp(data.temp.toFloat())
            } else {
                CFConvertUtil.convertTempC2F(data.temp.toFloat())
            }

            // Humidity arrives in tenths of a percent: 655 becomes 65.5%.
            mOriginalHumiValue = CFConvertUtil.formatToFloat(data.humi / 10f)
        }

        // 初始化温度插值UI
        initTempInterpolationUI()

        // Humidity offsets need no unit conversion, only the divide by ten.
        mOriginalHumiDifference =
            CFConvertUtil.formatToFloat(mDeviceHumiDifference / 10f)
        mNewHumiDifference = mOriginalHumiDifference
        // 初始化湿度插值UI
        initHumiInterpolationUI()
    }

    // 设置校准UI的状态
    private fun setCalibrationUIstate(isTempTag: Boolean) {
        // Highlights the value and tag of the quantity being edited and dims the other, and makes
        // the edited tag visible even if it was hidden for a zero offset.
        if (isTempTag) {
            mBinding.tempTag.visibility = View.VISIBLE
            mBinding.tempValue.setTextColor(requireContext().getColor(R.color.color_10BAEE))
            mBinding.tempTag.setTextColor(requireContext().getColor(R.color.color_10BAEE))

            mBinding.humidityValue.setTextColor(requireContext().getColor(R.color.color_4E4E4E))
            mBinding.humidityTag.setTextColor(requireContext().getColor(R.color.color_4E4E4E))

        } else {
            mBinding.humidityTag.visibility = View.VISIBLE
            mBinding.humidityValue.setTextColor(requireContext().getColor(R.color.color_10BAEE))
            mBinding.humidityTag.setTextColor(requireContext().getColor(R.color.color_10BAEE))

            mBinding.tempValue.setTextColor(requireContext().getColor(R.color.color_4E4E4E))
            mBinding.tempTag.setTextColor(requireContext().getColor(R.color.color_4E4E4E))
        }
    }

    /**
     * Called back for each humidity step; it stores the new offset and refreshes both the preview
     * value and the tag.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateHumiInterpolationUI(humiDifference: Float) {
        mNewHumiDifference = humiDifference
        // The preview removes the original offset and adds the new one: a reading of 60.0 with an
        // original offset of 2.0 and a new offset of 3.5 shows 61.5%.
        val value =
            CFConvertUtil.formatToFloat(mOriginalHumiValue - mOriginalHumiDifference + humiDifference)
        mBinding.humidityValue.text = "${value}%"
        mBinding.humidityTag.text = "$mNewHumiDifference%"
    }

    /**
     * Temperature counterpart of updateHumiInterpolationUI, using the same preview formula and the
     * current unit suffix.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateTempInterpolationUI(tempDifference: Float) {

        mNewTempDifference = tempDifference

        // For example, a reading of 25.0 with an original offset of 1.0 and a new one of 0.5 shows
        // 24.5.
        val value =
            CFConvertUtil.formatToFloat(mOriginalTempValue - mOriginalTempDifference + tempDifference)

        mBinding.tempValue.text =
            "$value$mUnit"
        mBinding.tempTag.text =
            "$mNewTempDifference$mUnit"
    }

    /**
     * Dismissal is skipped unless the fragment is added and resumed, so a click arriving after the
     * dialog has started closing does nothing.
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * False when the dialog has not been created yet, because dialog is then null.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    override fun onDestroyView() {
        isLongTempAddPressing = false
        isLongTempMinusPressing = false
        isLongHumidityAddPressing = false
        isLongHumidityMinusPressing = false
        // Clearing the flags and every pending post stops the repeat runnables from touching
        // mBinding after the view is gone, for example if the dialog closes while a button is
        // still held.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Builds a borderless, full-width, centered dialog that can close only through its own
     * buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mBinding = HumitureDialogSetInterpBinding.inflate(layoutInflater)

        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // The listener returns true for every Back key event, so Back is consumed and never closes
        // the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        // Setup waits for the show event so that the offsets stored by show() are already in
        // place.
        dialog.setOnShowListener {
            initView()

            initListener()
        }

        // The attributes are changed and then assigned back to the window so the gravity and width
        // take effect.
        dialog.window?.let { window ->
            window.attributes.apply {
                gravity = Gravity.CENTER
            }.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }.run {
                window.attributes = this
            }

        }

        return dialog
    }

    /**
     * The values must be stored before showing, because initView reads them when the dialog
     * appears.
     */
    fun show(
        manager: FragmentManager,
        deviceTempDifference: Int,
        deviceHumiDifference: Int,
        confirmClick: (deviceTempDifference: Int, deviceHumiDifference: Int) -> Unit
    ) {
        mDeviceTempDifference = deviceTempDifference
        mDeviceHumiDifference = deviceHumiDifference
        mConfirmClick = confirmClick
        this.show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The dialog is shown only when it is not already added and the FragmentManager has not
        // saved its state; otherwise the call is silently ignored.
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

}
