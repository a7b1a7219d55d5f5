/*
 * Shows a bottom-anchored, full-width dialog where the user picks one of three power-on
 * behaviours, each a byte constant, and reports the pick through a callback. Callers use the
 * four-argument show, which stores the current value and callback before showing. onCreateDialog
 * later inflates the binding and wires the rows, so that stored value must already be set. Each
 * row click highlights its row, passes its byte to the callback and dismisses.
 */
package com.th.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.databinding.DialogPowerReactionSelectBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.ResourceUtils

/**
 * 开关设置界面选择
 */
class PowerReactionSelectDialog : DialogFragment() {

    /**
     * Set in onCreateDialog; because it is lateinit, any access before then throws.
     */
    private lateinit var mBinding: DialogPowerReactionSelectBinding

    /**
     * Currently selected option, replaced by show and by each row click; a byte matching none of
     * the three constants leaves every row unhighlighted.
     */
    private var mStateType = POWER_ON_LIGHTS

    /**
     * Receives the picked byte; when null, a click only updates the highlight and dismisses.
     */
    private var mCallback: RequestCallback<Byte>? = null

    private var mDeviceType = 0

    companion object {
        //开机开灯
        const val POWER_ON_LIGHTS: Byte = 1

        //关机关灯
        const val POWER_OFF_LIGHTS: Byte = 0

        //开机保持上次记忆状态
        const val POWER_ON_KEEP_MEMORY: Byte = 2
    }

    /**
     * Shows only when not already added or resumed and the manager has not saved its state, so a
     * second call, or one after onSaveInstanceState, does nothing instead of committing a
     * transaction.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager,
        type: Byte,
        deviceType: Int,
        callback: RequestCallback<Byte>?
    ) {
        this.mStateType = type
        mCallback = callback
        mDeviceType = deviceType
        show(manager, PowerReactionSelectDialog::class.java.simpleName)
    }

    private fun initView() {
        mBinding.tvTitle.text = getString(R.string.power_reaction)
        setDefaultState()
        selectState()
        mBinding.ivClose.clickNoRepeat { dismiss() }

        mBinding.rlPowerOnLights.clickNoRepeat {
            mStateType = POWER_ON_LIGHTS
            selectState()
            selectDismiss(mStateType)
        }

        mBinding.rlPowerOffLights.clickNoRepeat {
            mStateType = POWER_OFF_LIGHTS
            selectState()
            selectDismiss(mStateType)
        }

        mBinding.rlPowerOnKeepMemory.clickNoRepeat {
            mStateType = POWER_ON_KEEP_MEMORY
            selectState()
            selectDismiss(mStateType)
        }
    }

    /**
     * The callback fires before the guarded dismiss, so the caller is told the choice even if
     * dismiss turns out to be a no-op.
     */
    private fun selectDismiss(selectType: Byte) {
        mCallback?.result(selectType)
        dismiss()
    }


    /**
     * Resets all rows first so at most one row shows the check icon and accent color; for example,
     * type 2 marks only the keep-memory row.
     */
    private fun selectState() {
        setDefaultState()
        if (mStateType == POWER_ON_LIGHTS) {
            mBinding.ivPowerOnLights.visibility = View.VISIBLE
            mBinding.tvPowerOnLights.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
        } else if (mStateType == POWER_OFF_LIGHTS) {
            mBinding.ivPowerOffLights.visibility = View.VISIBLE
            mBinding.tvPowerOffLights.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
        } else if (mStateType == POWER_ON_KEEP_MEMORY) {
            mBinding.ivPowerOnKeepMemory.visibility = View.VISIBLE
            mBinding.tvPowerOnKeepMemory.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
        }
    }

    private fun setDefaultState() {
        mBinding.ivPowerOnLights.visibility = View.INVISIBLE
        mBinding.tvPowerOnLights.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        mBinding.ivPowerOffLights.visibility = View.INVISIBLE
        mBinding.tvPowerOffLights.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        mBinding.ivPowerOnKeepMemory.visibility = View.INVISIBLE
        mBinding.tvPowerOnKeepMemory.setTextColor(ResourceUtils.getColor(R.color.color_333333))
    }

    /**
     * Ignores the call unless the fragment is added and resumed, so dismissing twice or while
     * paused does nothing.
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * Builds the dialog with the BottomDialog style, then pins its window to the bottom at full
     * width; the attributes are read, changed and assigned back so the window applies them.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val mDialog = android.app.Dialog(requireContext(), R.style.BottomDialog)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogPowerReactionSelectBinding.inflate(layoutInflater)
        mDialog.setContentView(mBinding.root)
        mDialog.setCanceledOnTouchOutside(true)
        val window: Window? = mDialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        // Must follow inflation because initView reads mBinding and the stored mStateType.
        initView()
        return mDialog
    }

}
