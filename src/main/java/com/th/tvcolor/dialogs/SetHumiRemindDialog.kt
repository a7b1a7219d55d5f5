/*
 * Shows a dialog for choosing a humidity alarm mode (off, high, low or range) and its threshold
 * values, and returns the choice through a callback. The caller uses the five-argument show, which
 * copies the values into fields before the fragment is shown. onCreateDialog inflates the binding;
 * each time the dialog is shown, initView sets the controls from the fields and initListener wires
 * them. Buttons and slider listeners update the fields, and tvSure reads the final slider values
 * before passing all four fields to the callback. The fields are shared by every step, so the
 * order of these calls matters.
 */
package com.th.tvcolor.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.getColor
import com.th.common.utils.DeviceSessionManager
import com.th.humiture.R
import com.th.humiture.databinding.HumitureDialogSetHumiRemindBinding

class SetHumiRemindDialog : BaseDialogFragment() {

    /**
     * Assigned only in onCreateDialog; initView, initListener and the helpers read it, so none of
     * them may run before the dialog is created.
     */
    private lateinit var mBinding: HumitureDialogSetHumiRemindBinding

    // 延迟处理函数
    private val mDelayHandler = Handler(Looper.getMainLooper())

    // 是否开启湿度告警 0:不启用， 1:高值告警， 2:低值告警, 3:范围告警
    private var mHumiWarn = 0

    // 告警值
    private var mHumiWarnValue = 0

    // 告警最大值
    private var mHumiWarnMaxValue = 0

    // 告警最小值
    private var mHumiWarnMinValue = 0

    // 确认回调
    private var mConfirmClick: ((humiWarn: Int, humiHighValue: Int, humiLowValue: Int, humiMinValue: Int) -> Unit)? = null


    /**
     * 显示对话框
     * @param manager FragmentManager
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips a second add when the fragment is already attached or resumed. Also skips showing
        // once the manager's state is saved, where a fragment commit would throw
        // IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * 设置数据和回调
     * @param manager FragmentManager
     * @param humiWarn 是否启用湿度告警
     * @param humiWarnValue 告警值
     * @param humiWarnMaxValue 告警最大值
     * @param humiWarnMinValue 告警最小值
     * @param confirmClick 确认回调
     */
    fun show(
        manager: FragmentManager,
        humiWarn: Int?,
        humiWarnValue: String?,
        humiWarnMaxValue: Int?,
        humiWarnMinValue: Int?,
        confirmClick: (humiWarn: Int, humiWarnValue: Int, highValue: Int, minValue: Int) -> Unit
    ) {
        // A null mode becomes 0 (off). A null humiWarnValue leaves the previous value; an empty
        // string becomes 0; a non-numeric string makes toInt throw NumberFormatException.
        mHumiWarn = humiWarn ?: 0
        humiWarnValue?.let {
            mHumiWarnValue = if (it.isNotEmpty()) it.toInt() else 0
        }
        mHumiWarnMaxValue = humiWarnMaxValue ?: 0
        mHumiWarnMinValue = humiWarnMinValue ?: 0
        mConfirmClick = confirmClick
        // Calls the overridden show above with the fixed TAG, so all its guards apply.
        show(manager, TAG)
    }


    /**
     * 初始化监听
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Unchecking the master reminder shows groupCover1 over the options, and checking it hides
        // that cover.
        mBinding.cbHumiReminder.setOnClickListener {
            if (mBinding.cbHumiReminder.isChecked) {
                mBinding.groupCover1.visibility = View.GONE
            } else {
                mBinding.groupCover1.visibility = View.VISIBLE
            }
        }
        mBinding.cbHumiHigh.clickNoRepeat {
            setHumiReminderRadioButton(mBinding.cbHumiHigh)
            setHumiThumbMode(true)
            mHumiWarn = 1
            mBinding.humiProgress.setColors(
                getColor(R.color.color_DC3332),
                getColor(R.color.color_10BAEE)
            )
            // The stored value is applied 20 ms later on the main looper, after the mode, colour
            // and range changes made in this click.
            mDelayHandler.postDelayed({
                mBinding.humiProgress.setProgress(mHumiWarnValue.toFloat())
            }, 20)
        }
        mBinding.cbHumiLow.clickNoRepeat {
            setHumiReminderRadioButton(mBinding.cbHumiLow)
            setHumiThumbMode(true)
            mHumiWarn = 2
            mBinding.humiProgress.setColors(
                getColor(R.color.color_10BAEE),
                getColor(R.color.color_DC3332)
            )
            mDelayHandler.postDelayed({
                mBinding.humiProgress.setProgress(mHumiWarnValue.toFloat())
            }, 20)
        }
        mBinding.cbHumiRange.clickNoRepeat {
            setHumiReminderRadioButton(mBinding.cbHumiRange)
            setHumiThumbMode(false)
            mHumiWarn = 3
            mBinding.humiProgress.setColors(
                getColor(R.color.color_DC3332),
                getColor(R.color.color_10BAEE)
            )
            mDelayHandler.postDelayed({
                // Zero is lifted to 1 because setHumiThumbMode sets the slider range to 1..100.
                // For example, min 0 and max 60 become setDualProgress(1f, 60f).
                var newMinValue = mHumiWarnMinValue.toFloat()
                var newMaxValue = mHumiWarnMaxValue.toFloat()
                if (newMinValue == 0f) {
                    newMinValue = 1f
                }
                if (newMaxValue == 0f) {
                    newMaxValue = 1f
                }
                mBinding.humiProgress.setDualProgress(newMinValue, newMaxValue)
            }, 20)
        }
        // 单个减
        mBinding.ivHumiMinus.clickNoRepeat {
            mBinding.humiProgress.singleMinus()
        }
        // 单个加
        mBinding.ivHumiAdd.clickNoRepeat {
            mBinding.humiProgress.singleAdd()
        }
        // 高值减
        mBinding.ivHumiHighMinus.clickNoRepeat {
            mBinding.humiProgress.dualRightMinus()
        }
        // 高值加
        mBinding.ivHumiHighAdd.clickNoRepeat {
            mBinding.humiProgress.dualRightAdd()
        }
        // 低值减
        mBinding.ivHumiLowMinus.clickNoRepeat {
            mBinding.humiProgress.dualLeftMinus()
        }
        // 低值加
        mBinding.ivHumiLowAdd.clickNoRepeat {
            mBinding.humiProgress.dualLeftAdd()
        }
        // 范围
        mBinding.humiProgress.bindDualProgressListener { min, max ->
            mHumiWarnMaxValue = max.toInt()
            // Keeps the fields in step with the dual slider as it moves and refreshes the two
            // labels. The label text puts max first, then min.
            mHumiWarnMinValue = min.toInt()
            setUnderlineText(
                "${mHumiWarnMaxValue}%",
                "${mHumiWarnMinValue}%",
            )
        }
        // 单个
        mBinding.humiProgress.bindSingleProgressListener { progress ->
            mHumiWarnValue = progress.toInt()
        }
        // 拦截点击事件
        mBinding.vCover1.clickNoRepeat {

        }
        mBinding.tvSure.clickNoRepeat {
            // With the reminder unchecked, the mode sent is 0 whatever option is selected. The
            // threshold fields are still read and sent.
            if (!mBinding.cbHumiReminder.isChecked) {
                mHumiWarn = 0
            }
            // getProgress returns a Float in single-thumb mode and a Pair<Float, Float> in dual
            // mode, so each cast must match the current mode or it throws ClassCastException.
            // Float values are truncated by toInt, so 45.9 becomes 45.
            if (mBinding.humiProgress.isSingleThumbMod()) {
                mHumiWarnValue = (mBinding.humiProgress.getProgress() as Float).toInt()
            } else {
                val (minProgress, maxProgress) = mBinding.humiProgress.getProgress() as Pair<Float, Float>
                mHumiWarnMaxValue = maxProgress.toInt()
                mHumiWarnMinValue = minProgress.toInt()
            }
            // Arguments go in the order mode, single value, max, min, whatever the callback type's
            // parameter names say.
            mConfirmClick?.invoke(
                mHumiWarn,
                mHumiWarnValue,
                mHumiWarnMaxValue,
                mHumiWarnMinValue
            )
            dismiss()
        }
        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    /**
     * 初始化视图
     * 1.校准后湿度值开启范围告警
     * 2.未校准后不开启范围告警
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The labels start at "0%" and are replaced when the dual-progress listener first fires.
        setUnderlineText("0%", "0%")
        // With no selected device, the range row keeps its layout visibility and only the mode
        // switch below runs.
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { equi ->
            if (equi.filter.isDeviceSupportDataCalibrate()) {
                // 1.校准后湿度值开启范围告警
                mBinding.rlHumiRange.visibility = View.VISIBLE
            } else {
                // 2.未校准后不开启范围告警
                setHumiThumbMode(true)
                // Without calibration support, high mode is preselected even when mHumiWarn is 3,
                // and the range option is hidden. The when block below then runs on the unchanged
                // mHumiWarn.
                setHumiReminderRadioButton(mBinding.cbHumiHigh)
                mBinding.humiProgress.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mBinding.rlHumiRange.visibility = View.GONE
                // 水平居中
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                // The new LayoutParams replace the layout's own params, so cbHumiHigh keeps only
                // the horizontal-centre rule.
                mBinding.cbHumiHigh.layoutParams = layoutParams
            }
        }
        // A mode outside 0..3 matches no branch, so the controls keep their layout defaults.
        when (mHumiWarn) {
            // 不开启
            0 -> {
                mBinding.cbHumiReminder.isChecked = false
                mBinding.groupCover1.visibility = View.VISIBLE
                // Off still preselects high mode, so the options behind the cover are ready if the
                // reminder is switched on. tvSure turns the mode back to 0 while the reminder
                // stays unchecked.
                mHumiWarn = 1
                setHumiThumbMode(true)
                setHumiReminderRadioButton(mBinding.cbHumiHigh)
                mBinding.humiProgress.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mDelayHandler.postDelayed({
                    mBinding.humiProgress.setProgress(mHumiWarnValue.toFloat())
                }, 20)
            }
            // 高值告警
            1 -> {
                mBinding.cbHumiReminder.isChecked = true
                mBinding.groupCover1.visibility = View.GONE
                setHumiThumbMode(true)
                setHumiReminderRadioButton(mBinding.cbHumiHigh)
                mBinding.humiProgress.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mDelayHandler.postDelayed({
                    mBinding.humiProgress.setProgress(mHumiWarnValue.toFloat())
                }, 20)
            }
            // 低值告警
            2 -> {
                mBinding.cbHumiReminder.isChecked = true
                mBinding.groupCover1.visibility = View.GONE
                setHumiThumbMode(true)
                setHumiReminderRadioButton(mBinding.cbHumiLow)
                mBinding.humiProgress.setColors(
                    getColor(R.color.color_10BAEE),
                    getColor(R.color.color_DC3332)
                )
                mDelayHandler.postDelayed({
                    mBinding.humiProgress.setProgress(mHumiWarnValue.toFloat())
                }, 20)
            }
            // 范围
            3 -> {
                mBinding.cbHumiReminder.isChecked = true
                mBinding.groupCover1.visibility = View.GONE
                setHumiThumbMode(false)
                setHumiReminderRadioButton(mBinding.cbHumiRange)
                mBinding.cbHumiReminder.isChecked = true
                mBinding.humiProgress.setColors(
                    getColor(R.color.color_DC3332),
                    getColor(R.color.color_10BAEE)
                )
                mDelayHandler.postDelayed({
                    // Same zero-to-1 lift as in the range click handler, so a saved 0 sits at the
                    // slider's lower bound.
                    var newMinValue = mHumiWarnMinValue.toFloat()
                    var newMaxValue = mHumiWarnMaxValue.toFloat()
                    if (newMinValue == 0f) {
                        newMinValue = 1f
                    }
                    if (newMaxValue == 0f) {
                        newMaxValue = 1f
                    }
                    mBinding.humiProgress.setDualProgress(newMinValue, newMaxValue)
                }, 20)
            }
        }
    }

    /**
     * 设置高低值告警单选按钮选中状态
     * @param checkBox CheckBox
     */
    private fun setHumiReminderRadioButton(checkBox: CheckBox) {
        // Clearing all three before checking one makes the three checkboxes act as a single-choice
        // group.
        mBinding.cbHumiHigh.isChecked = false
        mBinding.cbHumiLow.isChecked = false
        mBinding.cbHumiRange.isChecked = false
        checkBox.isChecked = true
    }

    /**
     * 设置进度条的滑块状态
     * @param isSingleThumbMode Boolean
     */
    private fun setHumiThumbMode(isSingleThumbMode: Boolean) {
        // The slider mode is changed only when it differs from the current one. The buttons, unit
        // and 1..100 range below are reapplied on every call.
        if (mBinding.humiProgress.isSingleThumbMod() != isSingleThumbMode) {
            mBinding.humiProgress.setSingleThumbMode(isSingleThumbMode)
        }
        // Single mode shows only the one pair of minus/add buttons; dual mode shows only the high
        // and low rows.
        mBinding.ivHumiMinus.visibility = if (isSingleThumbMode) View.VISIBLE else View.GONE
        mBinding.ivHumiAdd.visibility = if (isSingleThumbMode) View.VISIBLE else View.GONE
        mBinding.rlHumiHighRemind.visibility = if (isSingleThumbMode) View.GONE else View.VISIBLE
        mBinding.rlHumiLowRemind.visibility = if (isSingleThumbMode) View.GONE else View.VISIBLE
        mBinding.humiProgress.setUnit("%")
        mBinding.humiProgress.setRange(1f, 100f)

    }

    /**
     * 设置文本+值的下划线及缩进
     * @param text String 文本
     * @param value String 值
     */
    private fun setSpan(ss: SpannableString, text: String, value: String): SpannableString {
        // 设置缩进
        ss.setSpan(
            LeadingMarginSpan.Standard(6, 0),
            text.length,
            text.length + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置下划线
        ss.setSpan(
            UnderlineSpan(),
            text.length + 1,
            text.length + 1 + value.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The margin span covers only the space at index text.length, and the underline covers the
        // value after it. For text "High" and value "45%", the string "High 45%" gets the margin
        // on 4..5 and the underline on 5..8.
        return ss
    }

    /**
     * 设置显示文本
     * @param maxValue 最大值
     * @param minValue 最小值
     */
    private fun setUnderlineText(maxValue: String, minValue: String) {
        // 设置下划线
        val hightStr: String = getString(R.string.max_humidity_reminder)
        val lowStr: String = getString(R.string.min_humidity_reminder)
        // One space joins label and value, which the span indices in setSpan depend on. For
        // example, "Max" and "60%" give "Max 60%".
        val hightSs: SpannableString = SpannableString("$hightStr $maxValue")
        val lowSs: SpannableString = SpannableString("$lowStr $minValue")
        mBinding.tvHumiHighRemind.text = setSpan(hightSs, hightStr, maxValue)
        mBinding.tvHumiLowRemind.text = setSpan(lowSs, lowStr, minValue)
    }

    /**
     * 取消弹窗
     */
    override fun dismiss() {
        // Skips the dismiss when the fragment is detached or not resumed, so in that state the
        // call has no effect.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * 判断是否在显示
     */
    fun isShowing(): Boolean {
        // dialog is null until onCreateDialog has run, so this returns false before the first
        // show.
        return dialog != null && dialog!!.isShowing
    }

    /**
     * 创建弹窗
     * @param savedInstanceState Bundle
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //绑定
        mBinding  = HumitureDialogSetHumiRemindBinding.inflate(layoutInflater)
        // The binding is created together with the dialog, so every use of mBinding has to come
        // after this.
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Back is consumed and outside touches do not cancel, so only tvSure and tvCancel close
        // the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // 拦截返回键
                    true
                }

                else -> false
            }
        }
        // Views are set up and listeners attached on every show. The values come from the fields
        // set by the five-argument show.
        dialog.setOnShowListener {
            initView()
            initListener()
        }
        // The window is full width and centred, with BottomDialog as its style.
        val window = dialog.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        return dialog
    }

    /**
     * TAG is the fragment tag that the five-argument show passes to the manager.
     */
    companion object {
        private const val TAG = "SetHumiRemindDialog"
    }
}
