/*
 * Shows a centered, full-width dialog with two seek bars for saturation and white balance, each
 * starting from a byte read from MagicProtocol's blueBean. Each bar's listener copies its progress
 * into a field as it moves. Confirming packs both fields into a two-byte array, passes it to the
 * callback given to show(manager, sureClick), then dismisses. onCreateDialog must inflate the
 * binding before it calls initView. The show override does nothing once the fragment is added or
 * resumed, or once the manager's state is saved; dismiss acts only while the fragment is added and
 * resumed.
 */
package com.th.tvcolor.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorDialogColorCalibrationBinding
import protocol.MagicProtocol

class ColorCalibrationDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateDialog before initView reads it.
     */
    private lateinit var mBinding: TvcolorDialogColorCalibrationBinding
    private var mSaturationValue = 0
    private var mWhiteBalanceValue = 0
    private var mOriginalWhiteBalanceValue = 0

    /**
     * Defaults to a no-op, so confirming after the plain show(manager, tag) only dismisses.
     */
    private var mSureClick: (bytes: ByteArray) -> Unit = {}

    override fun show(manager: FragmentManager, tag: String?) {
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, sureClick: (bytes: ByteArray) -> Unit) {
        this.mSureClick = sureClick
        show(manager, TAG)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mSaturationValue = MagicProtocol.getInstance().blueBean.getBYTE114().toIntE()
        mBinding.tvSaturationValue.text = "$mSaturationValue%"
        mBinding.saturationSeekbar.progress = mSaturationValue
        mBinding.saturationSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so programmatic progress changes also update the field and the
            // label, e.g. progress 42 shows "42%".
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mSaturationValue = mBinding.saturationSeekbar.progress
                mBinding.tvSaturationValue.text = String.format("%s%%", mBinding.saturationSeekbar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        mOriginalWhiteBalanceValue = MagicProtocol.getInstance().blueBean.getBYTE115().toIntE()
        mWhiteBalanceValue = mOriginalWhiteBalanceValue
        mBinding.whiteBalanceSeekbar.progress = mWhiteBalanceValue
        mBinding.whiteBalanceSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // No label here; this also catches the reset to 50, which keeps the field in step with
            // the bar.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mWhiteBalanceValue = mBinding.whiteBalanceSeekbar.progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        mBinding.tvWhiteBalanceReset.clickNoRepeat {
            // Setting progress fires onProgressChanged, which stores 50 in mWhiteBalanceValue.
            mBinding.whiteBalanceSeekbar.progress = 50
        }

        mBinding.tvSure.clickNoRepeat {
            // Saturation goes first and white balance second; toByte keeps the low 8 bits, so 200
            // would become -56.
            val bytes = byteArrayOf(mSaturationValue.toByte(), mWhiteBalanceValue.toByte())
            mSureClick(bytes)
            dismiss()
        }

        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    override fun dismiss() {
        if (this.isAdded && this.isResumed) {
            super.dismiss()
        }
    }

    fun isShowing(): Boolean {
        // Returns false until the dialog has been created.
        return dialog?.isShowing ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mBinding = TvcolorDialogColorCalibrationBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        //按对话框以外的地方不起作用
        dialog.setCanceledOnTouchOutside(false)
        // Returning true consumes the back key, so back never closes the dialog; other keys are
        // not consumed.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.setOnShowListener {

        }
        val window = dialog.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        //使Dialog宽度充满整个屏幕
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Must run after the binding is inflated and set as content.
        initView()
        return dialog
    }

    companion object {
        private const val TAG = "ColorCalibrationDialog"
    }
}
