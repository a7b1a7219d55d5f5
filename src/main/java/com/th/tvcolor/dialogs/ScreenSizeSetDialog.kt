/*
 * Lets the user pick a TV screen size in inches from a looping wheel and hands the result to a
 * callback as a byte array. The caller passes the callback through show(manager, sureClick), which
 * stores it before the guarded show. initView sets up the wheel, keeps mScreenSize in step with
 * the selected entry and wires confirm and cancel. Only confirm calls the callback. Neither back
 * nor a touch outside closes the dialog.
 */
package com.th.tvcolor.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.adapter.ListWheelAdapter
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.common.ext.toStringList
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorDialogScreenSizeSetBinding

/**
 * 屏幕尺寸设置
 */
internal class ScreenSizeSetDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "ScreenSizeSetDialog"
    }

    private lateinit var mBinding: TvcolorDialogScreenSizeSetBinding

    /**
     * Callback stored by show(manager, sureClick); the default does nothing if the dialog is shown
     * through the plain show(manager, tag).
     */
    private var mSureClick: (ByteArray) -> Unit = {}

    /**
     * Selected size in inches; 32 is the first wheel entry.
     */
    private var mScreenSize = 32

    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, sureClick: (ByteArray) -> Unit) {
        mSureClick = sureClick
        show(manager, TAG)
    }

    private fun initView() {
        mBinding.pickerSize.apply {
            //循环效果
            isCyclic = true
            setLabel("- inch TV")
            //字体大小
            setTextSize(18f)
            setItemsVisibleCount(4)
            setTextColorCenter(R.color.color_2C85FF.resToColor())
            // 54 entries, one per inch from 32 to 85, so an entry's index plus 32 gives its size.
            val list = (32..85).toStringList()
            adapter = object : ListWheelAdapter<String>(list) {}
            setOnItemSelectedListener {
                // Example: selecting entry 10 gives 42 inches.
                mScreenSize = it + 32
            }
            // mScreenSize starts at 32, so the wheel starts on the first entry.
            currentItem = (mScreenSize - 32).coerceAtLeast(0)
        }

        mBinding.tvSure.clickNoRepeat {
            // Hands the chosen size in inches, 32 to 85, as one byte.
            mSureClick(byteArrayOf(mScreenSize.toByte()))
            dismiss()
        }
        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }


    override fun dismiss() {
        // Ignored unless the fragment is added and resumed, so a repeated tap on either button
        // does nothing.
        if (!isAdded || !isResumed) return
        super.dismiss()
    }

    fun isShowing() = dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = TvcolorDialogScreenSizeSetBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Back is consumed here and touch outside is turned off above, so only the two buttons
        // close the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.setOnShowListener {
        }
        val window: Window? = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        initView()
        return dialog
    }

}
