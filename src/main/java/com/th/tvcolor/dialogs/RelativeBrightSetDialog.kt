/*
 * Shows a dialog where the user sets four side brightness percentages (up, below, left, right) and
 * returns them as an 8-byte array. onCreateDialog inflates the binding and then calls initView.
 * initView fills the four values from MagicProtocol's relativeBrightData and wires the controls.
 * Each seekbar change goes through setBrightView into every checked side, while checkCbState and
 * setCbSelectedState keep the four side boxes and select-all in step. Confirm packs the four
 * values, passes them to the callback given to show(manager, sureClick), then dismisses.
 */
package com.th.tvcolor.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorDialogRelativeBrightSetBinding
import protocol.MagicProtocol

class RelativeBrightSetDialog: BaseDialogFragment() {
    private lateinit var mBinding: TvcolorDialogRelativeBrightSetBinding
    /**
     * Defaults to a no-op, so opening the dialog through show(manager, tag) makes confirm only
     * dismiss.
     */
    private var mSureClick: (data:ByteArray)->Unit = {}
    /**
     * Starts at 0; a side keeps 0 if relativeBrightData has no entry for it, and that 0 is sent on
     * confirm.
     */
    private var mUpBrightInt: Int = 0
    private var mBelowBrightInt: Int = 0
    private var mLeftBrightInt: Int = 0
    private var mRightBrightInt: Int = 0
    /**
     * True only while checkCbState sets select-all from code, so the select-all listener skips
     * those changes.
     */
    private var mSyncingSelectAll = false
    companion object {
        private const val TAG  = "RelativeBrightSetDialog"
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the dialog is already added or the manager has saved its state, since
        // committing after state save throws.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, sureClick: (data: ByteArray) -> Unit) {
        mSureClick = sureClick
        show(manager, TAG)
    }

    /**
     * Select-all ends up checked only when all four sides are checked, and its label switches to
     * the deselect text.
     */
    private fun checkCbState() {
        mSyncingSelectAll = true
        if (mBinding.cbUp.isChecked && mBinding.cbLeft.isChecked && mBinding.cbRight.isChecked && mBinding.cbBelow.isChecked) {
            mBinding.cbSelectAll.isChecked = true
            mBinding.cbSelectAll.text = getString(R.string.deselect_All)
        } else {
            mBinding.cbSelectAll.isChecked = false
            mBinding.cbSelectAll.text = getString(R.string.select_all)
        }
        mSyncingSelectAll = false
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){
        // Throws if relativeBrightData is null. Entries map in order to up, below, left, right; a
        // two-entry list fills up and below and leaves left and right at 0.
        val arrayList = MagicProtocol.getInstance().blueBean.relativeBrightData!!
        val bright =  arrayList.size != 0
        if (bright) {
            mUpBrightInt = arrayList[0].toIntE()
            mBinding.cbUp.text = "${mUpBrightInt}%"
        }

        if (arrayList.size >= 2) {
            mBelowBrightInt = arrayList[1].toIntE()
            mBinding.cbBelow.text = "${mBelowBrightInt}%"
        }

        if (arrayList.size >= 3) {
            mLeftBrightInt = arrayList[2].toIntE()
            mBinding.cbLeft.text = "${mLeftBrightInt}%"
        }

        if (arrayList.size >= 4) {
            mRightBrightInt = arrayList[3].toIntE()
            mBinding.cbRight.text = "${mRightBrightInt}%"
        }

        // Any side toggle recomputes the select-all state.
        mBinding.cbUp.clickNoRepeat {
            checkCbState()
        }

        mBinding.cbLeft.clickNoRepeat {
            checkCbState()
        }

        mBinding.cbRight.clickNoRepeat {
            checkCbState()
        }

        mBinding.cbBelow.clickNoRepeat {
            checkCbState()
        }

        // checkCbState also sets isChecked from code; this listener ignores those changes.
        mBinding.cbSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mSyncingSelectAll) return@setOnCheckedChangeListener
            if (isChecked) {
                setCbSelectedState(true)
                mBinding.cbSelectAll.text = getString(R.string.deselect_All)
            } else {
                setCbSelectedState(false)
                mBinding.cbSelectAll.text = getString(R.string.select_all)
            }
        }

        mBinding.ivLight.clickNoRepeat {
            // setBrightView is also called directly because setting progress that already equals 1
            // fires no change callback.
            mBinding.luminanceSeekbar.progress =1
            setBrightView(1)
        }

        mBinding.ivLightEmit.clickNoRepeat {
            mBinding.luminanceSeekbar.progress = 100
            setBrightView(100)
        }

        mBinding.luminanceSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Brightness never goes below 1%
                if (progress == 0) {
                    // This re-enters onProgressChanged with 1; the outer call then goes on with
                    // progress 0 for the icons.
                    mBinding.luminanceSeekbar.progress = 1
                }

                mBinding.tvLuminanceValue.text = String.format(
                    "%s%%",
                    mBinding.luminanceSeekbar.progress
                )

                // Each bulb has its own threshold: at 5 the small bulb is off and at 6 on; at 94
                // the big bulb is off and at 95 on.
                if (progress <= 5) {
                    mBinding.ivLight.setImageResource(R.drawable.ic_light_bulb_off)
                }

                if (progress > 5) {
                    mBinding.ivLight.setImageResource(R.drawable.ic_light_bulb_on)
                }

                if (progress < 95) {
                    mBinding.ivLightEmit.setImageResource(R.drawable.ic_biglight_bulb_off)
                }

                if (progress >= 95) {
                    mBinding.ivLightEmit.setImageResource(R.drawable.ic_biglight_bulb_on)
                }

                // Reads the seekbar rather than progress, so a clamped 0 is applied as 1.
                setBrightView(mBinding.luminanceSeekbar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        mBinding.tvSure.clickNoRepeat {
            // Pairs of side index (0 up, 1 below, 2 left, 3 right) and its brightness
            val data = ByteArray(8)

            data[0] = 0
            // Values stay within 0..100, so each fits in one byte; up 80 and below 50 give 0, 80,
            // 1, 50 for the first four bytes.
            data[1] = mUpBrightInt.toByte()
            data[2] = 1
            data[3] = mBelowBrightInt.toByte()
            data[4] = 2
            data[5] = mLeftBrightInt.toByte()
            data[6] = 3
            data[7] = mRightBrightInt.toByte()
            mSureClick(data)
            // Goes through the overridden dismiss, which closes only while added and resumed.
            dismiss()
        }

        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setBrightView(bright: Int) {
        if (mBinding.cbUp.isChecked) {
            mUpBrightInt = bright
            mBinding.cbUp.text = "${mUpBrightInt}%"
        }

        if (mBinding.cbBelow.isChecked) {
            mBelowBrightInt = bright
            mBinding.cbBelow.text = "${mBelowBrightInt}%"
        }

        if (mBinding.cbLeft.isChecked) {
            mLeftBrightInt = bright
            mBinding.cbLeft.text = "${mLeftBrightInt}%"
        }

        if (mBinding.cbRight.isChecked) {
            mRightBrightInt = bright
            mBinding.cbRight.text = "${mRightBrightInt}%"
        }
    }

    private fun setCbSelectedState(isSelected: Boolean) {
        mBinding.cbUp.isChecked = isSelected
        mBinding.cbLeft.isChecked = isSelected
        mBinding.cbRight.isChecked = isSelected
        mBinding.cbBelow.isChecked = isSelected
    }

    override fun dismiss() {
        // Skips dismissal when not resumed, avoiding a transaction after state may have been
        // saved.
        if(isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * False before onCreateDialog has built the dialog.
     */
    fun isShowing(): Boolean {
        val dialog = dialog
        return dialog != null && dialog.isShowing
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val mDialog = Dialog(requireContext(), R.style.BottomDialog)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding is created here, before initView, because initView and every listener read
        // mBinding.
        mBinding = TvcolorDialogRelativeBrightSetBinding.inflate(layoutInflater)
        mDialog.setContentView(mBinding.root)
        // Together with the consumed back key below, this means only confirm or cancel can close
        // the dialog.
        mDialog.setCanceledOnTouchOutside(false)
        // Consume the back key so it does not close the dialog
        mDialog.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        mDialog.setOnShowListener {

        }
        val window = mDialog.window
        // The window is centered and stretched to the full screen width.
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        initView()
        return mDialog
    }
}
