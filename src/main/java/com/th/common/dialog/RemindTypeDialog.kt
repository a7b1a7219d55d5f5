/*
 * Shows a bottom-sheet dialog for choosing a temperature or humidity reminder mode: no reminder,
 * above a value or below a value. Callers use the six-argument show, which stores the type,
 * current selection, display unit, threshold text and callback before the fragment is shown.
 * onCreateDialog inflates the binding, pins the window to the bottom and runs initView, which
 * highlights the stored selection and wires the three rows. A tap routes through selectState,
 * which redraws the icons, colours and description, then reports the chosen constant and closes.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.databinding.DialogRemindTypeBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.ResourceUtils

class RemindTypeDialog : DialogFragment() {
    //显示类型
    private var mShowType = 0//0:温度  1:湿度
    /**
     * Assigned only in onCreateDialog, so initView and selectState must not run before the dialog
     * is created.
     */
    private lateinit var mBinding: DialogRemindTypeBinding
    /**
     * An empty value makes the descriptions show only the bare "higher than" or "lower than"
     * string, with no number or unit.
     */
    private var mValue = ""
    private var mCallback: RequestCallback<Int>? = null
    /**
     * A value of 1 formats temperatures with convertTempC2F and the Fahrenheit unit string; any
     * other value uses convertTemp and the Celsius unit string.
     */
    private var mTempDisplayType = 0
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added or resumed, or when the manager has
        // saved its state, where a commit would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    companion object {
        const val NOT_REMIND = 0//不提醒
        const val HIGHER = 1//高于提醒
        const val LOWER = 2//低于提醒
    }

    /**
     * These are plain fields kept in no Bundle, so they must be set before show, because
     * onCreateDialog reads them through initView.
     */
    fun show(manager: FragmentManager, type: Int, selectType: Int, tempDisplayType: Int, value: String, callback: RequestCallback<Int>?) {
        mShowType = type
        mSelectType = selectType
        mTempDisplayType = tempDisplayType
        mValue = value
        this.mCallback = callback
        show(manager, RemindTypeDialog::class.java.simpleName)
    }

    /**
     * Defaults to 0, which is NOT_REMIND.
     */
    private var mSelectType = 0//选中的类型


    private fun initView() {
        if (mShowType == 0) {
            mBinding.tvTitle.text = getString(R.string.temperature)
        } else {
            mBinding.tvTitle.text = getString(R.string.humidity)
        }
        // Passes a null callback so the starting highlight neither reports a result nor closes the
        // dialog.
        selectState(mSelectType, null)
        mBinding.rlNotRemind.clickNoRepeat {
            selectState(NOT_REMIND, mCallback)
        }
        mBinding.rlHigher.clickNoRepeat {
            selectState(HIGHER, mCallback)
        }
        mBinding.rlLower.clickNoRepeat {
            selectState(LOWER, mCallback)
        }
    }

    /**
     * Only the chosen row gets the highlight colour and a visible check icon. For example, HIGHER
     * on humidity with value "80" sets the text to "higher than 80%". A state outside the three
     * constants changes no views but still reports and dismisses when a callback is given.
     */
    private fun selectState(state: Int, callback: RequestCallback<Int>?) {
        if (state == NOT_REMIND) {
            mBinding.ivSelectNotRemind.visibility = View.VISIBLE
            mBinding.ivSelectHigher.visibility = View.INVISIBLE
            mBinding.ivSelectLower.visibility = View.INVISIBLE
            mBinding.tvNotRemindDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
            mBinding.tvHigherDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.tvLowerDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        } else if (state == HIGHER) {//高于
            mBinding.ivSelectNotRemind.visibility = View.INVISIBLE
            mBinding.ivSelectHigher.visibility = View.VISIBLE
            mBinding.ivSelectLower.visibility = View.INVISIBLE
            mBinding.tvNotRemindDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.tvHigherDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
            mBinding.tvLowerDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            if (mShowType == 0) {//温度
                mBinding.tvHigherDesc.text = if (mTempDisplayType == 1) {
                    if (mValue.isNullOrEmpty()) getString(R.string.higher_than) else getString(R.string.higher_than) + " " + CFConvertUtil.convertTempC2F(mValue) + getString(
                            R.string.unit_temperature_f
                    )
                } else {
                    if (mValue.isNullOrEmpty()) getString(R.string.higher_than) else getString(R.string.higher_than) + " " + CFConvertUtil.convertTemp(mValue) + getString(
                            R.string.unit_temperature_c
                    )
                }
            } else {//湿度
                mBinding.tvHigherDesc.text = if (mValue.isNullOrEmpty()) getString(R.string.higher_than) else getString(R.string.higher_than) + " " + mValue + "%"
            }

        } else if (state == LOWER) {//低于
            mBinding.ivSelectNotRemind.visibility = View.INVISIBLE
            mBinding.ivSelectHigher.visibility = View.INVISIBLE
            mBinding.ivSelectLower.visibility = View.VISIBLE
            mBinding.tvNotRemindDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.tvHigherDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            mBinding.tvLowerDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
            if (mShowType == 0) {//温度
                mBinding.tvLowerDesc.text = if (mTempDisplayType == 1) {
                    if (mValue.isNullOrEmpty()) getString(R.string.lower_than) else getString(R.string.lower_than) + " " + CFConvertUtil.convertTempC2F(mValue) + getString(
                            R.string.unit_temperature_f
                    )
                } else {
                    if (mValue.isNullOrEmpty()) getString(R.string.lower_than) else getString(R.string.lower_than) + " " + CFConvertUtil.convertTemp(mValue) + getString(
                            R.string.unit_temperature_c
                    )
                }
            } else {//湿度
                mBinding.tvLowerDesc.text = if (mValue.isNullOrEmpty()) getString(R.string.lower_than) else getString(R.string.lower_than) + " " + mValue + "%"
            }
        }
        // Only the click handlers pass a callback, so each tap reports its state once and then
        // closes the dialog.
        callback?.let {
            it.result(state)
            dismiss()
        }
    }

    override fun dismiss() {
        // Dismissing only while added and resumed avoids a state-loss exception after
        // onSaveInstanceState.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built by hand with the BottomDialog style rather than from onCreateView.
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogRemindTypeBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        // The window is pinned to the bottom edge at full width.
        dialog.window?.run {
            val params = this.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            this.attributes = params
        }
        // initView runs only after the binding is inflated, because it writes to mBinding.
        initView()
        return dialog
    }
}
