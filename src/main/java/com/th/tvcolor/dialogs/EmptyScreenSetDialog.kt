/*
 * Lets the user set black-screen detection: on/off, a mode and a time in seconds. initView reads
 * the current values from MagicProtocol's blueBean and loads them into a checkbox, a radio group
 * and a wheel picker. Changes stay in the fields until confirm sends them through
 * TVColorCommandUtil.setEmptyScreenOffLight and closes the dialog.
 */
package com.th.tvcolor.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.adapter.ListWheelAdapter
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.common.ext.toIntE
import com.th.common.ext.toStringList
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorDialogEmptyScreenSetBinding
import protocol.MagicProtocol

class EmptyScreenSetDialog : BaseDialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing if already attached or resumed, or after the manager saved its state,
        // since committing then makes FragmentManager throw IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun dismiss() {
        // Dismisses only while attached and resumed; in any other state the call does nothing.
        if (isAdded && isResumed)
            super.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * Set in onCreateDialog before initView runs, so nothing may touch it before the dialog is
     * created.
     */
    private lateinit var mBinding: TvcolorDialogEmptyScreenSetBinding
    /**
     * 0 or 1, picked by the radio group and sent as the second command byte.
     */
    private var mEmptyScreenDetection: Int = 0
    /**
     * Seconds in 30..255, set by the wheel and sent as the third command byte.
     */
    private var mEmptyScreenDetectionTime: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = TvcolorDialogEmptyScreenSetBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for Back consumes it, so with touch-outside cancel off, only the two
        // buttons close the dialog.
        dialog.setOnKeyListener { _, keyCode: Int, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.setOnShowListener {
        }

        val dialogWindow = dialog.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        initView()
        return dialog
    }

    private fun initView() {
        //黑屏检测
        mEmptyScreenDetection = MagicProtocol.getInstance().blueBean.BYTE112.toIntE()
        // The stored value is used as a child index, so it must be 0 or 1 here.
        mBinding.rgBlackScreenset.check(mBinding.rgBlackScreenset.getChildAt(mEmptyScreenDetection).id)
        mBinding.rgBlackScreenset.setOnCheckedChangeListener { _, resId ->
            when (resId) {
                R.id.rb_black_screenset0 -> {
                    mEmptyScreenDetection = 0x00
                    mBinding.tvTip.text = getString(R.string.empty_screen_set_tip)
                }
                R.id.rb_black_screenset1 -> {
                    mEmptyScreenDetection = 0x01
                    mBinding.tvTip.text = getString(R.string.by_low_brightness_tip)
                }
                else -> {

                }
            }
        }

        //黑屏检测时间
        mEmptyScreenDetectionTime = MagicProtocol.getInstance().blueBean.BYTE113.toIntE()
        mBinding.pickerSecond.apply {
            isCyclic = true
            label = "sec"
            setTextSize(18F)
            setItemsVisibleCount(3)
            setTextColorCenter(R.color.color_2C85FF.resToColor())

            // Items are "30" to "255", so index i means 30 + i seconds; index 0 is 30 and the last
            // index, 225, is 255.
            adapter = object : ListWheelAdapter<String>((30..255).toStringList()) {}
            setOnItemSelectedListener { index: Int ->
                mEmptyScreenDetectionTime = 30 + index
            }
            // Reverse of the mapping: a stored 60 selects index 30.
            currentItem = mEmptyScreenDetectionTime - 30
        }

        //黑屏检测开关
        val emptyScreenSetting = MagicProtocol.getInstance().blueBean.BYTE111.toIntE()
        mBinding.cbEmptyScreenSet.isChecked = emptyScreenSetting == 1
        // The cover group is shown while detection is off.
        mBinding.groupCover2.visibility = if (emptyScreenSetting == 1) View.GONE else View.VISIBLE

        mBinding.cbEmptyScreenSet.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.groupCover2.visibility = View.GONE
            } else {
                mBinding.groupCover2.visibility = View.VISIBLE
            }
        }

        // Empty handlers make the cover views take taps so the controls under them get none.
        mBinding.vCover0.clickNoRepeat {}
        mBinding.vCover1.clickNoRepeat {}
        mBinding.vCover2.clickNoRepeat {}

        mBinding.tvSure.clickNoRepeat {
            val byteArray: ByteArray
            if (mBinding.cbEmptyScreenSet.isChecked) {
                // Example: on, mode 1, 60 s gives 01 01 3C; time above 127 still sends the right
                // bit pattern, e.g. 200 becomes byte -56, which is 0xC8. Off sends the single byte
                // 00.
                byteArray = byteArrayOf(0x01, mEmptyScreenDetection.toByte(), mEmptyScreenDetectionTime.toByte())
            } else byteArray = byteArrayOf(0x00)
            TVColorCommandUtil.setEmptyScreenOffLight(byteArray)
            dismiss()
        }

        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    companion object {
        private const val TAG = "EmptyScreenSetDialog"
    }
}
