/*
 * A dialog fragment for turning a battery reminder on or off and choosing its threshold with minus
 * and add buttons on a progress control. Callers use the three-argument show, which stores the
 * starting flag, the value and a callback, then shows the dialog. onCreateDialog inflates the
 * binding and, once the dialog appears, fills the controls and attaches listeners. Confirm reads
 * the checkbox and progress, passes both to the callback and dismisses. Back presses and outside
 * touches do not close it.
 */
package com.th.tvcolor.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.humiture.R
import com.th.humiture.databinding.HumitureDialogSetBatteryRemindBinding

class SetBatteryRemindDialog:BaseDialogFragment() {

    /**
     * Reminder flag, 1 for on and 0 for off. Any other value matches no branch in initView, so the
     * checkbox and cover keep their layout defaults.
     */
    private var mBaerttyWarn = 0
    /**
     * Threshold loaded into batteryProgress. It becomes 1 when the caller passes null.
     */
    private var mBaerttyWarnValue = 1

    private var mConfirmClick: ((Int, Int) -> Unit)? = null

    private lateinit var mBinding: HumitureDialogSetBatteryRemindBinding

    companion object {
        private const val TAG = "SetBatteryRemindDialog"
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing after the FragmentManager has saved state would throw, and an already added
        // dialog must not be shown twice, so both cases return quietly.
        if (isAdded || isResumed || manager.isStateSaved)
            return
        super.show(manager, tag)
    }

    /**
     * Values and callback must be stored before show, because the show listener reads them in
     * initView.
     */
    fun show(manager: FragmentManager, baerttyWarn:Int?, baerttyWarnValue:Int?, confirmClick: (Int, Int) -> Unit){
        mBaerttyWarn = baerttyWarn?:0
        mBaerttyWarnValue = baerttyWarnValue?:1
        mConfirmClick = confirmClick
        show(manager, TAG)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener(){
        mBinding.cbBatteryReminder.setOnClickListener{
            // A checked box hides the cover, so the stepper can be used. Unchecked, the cover
            // blocks it.
            if (mBinding.cbBatteryReminder.isChecked){
                mBinding.groupCover1.visibility = View.GONE
            } else {
                mBinding.groupCover1.visibility = View.VISIBLE
            }
        }

        mBinding.ivBatteryMinus.clickNoRepeat {
            mBinding.batteryProgress.singleMinus()
        }

        mBinding.ivBatteryAdd.clickNoRepeat {
            mBinding.batteryProgress.singleAdd()
        }

        // Consume clicks on the cover so the controls beneath stay inactive
        mBinding.vCover1.clickNoRepeat {
        }

        mBinding.tvSure.clickNoRepeat {
            mBaerttyWarn = if (mBinding.cbBatteryReminder.isChecked) 1 else 0
            // Truncates toward zero, so a progress of 20.7 is reported as 20.
            mBaerttyWarnValue = (mBinding.batteryProgress.getProgress() as Float).toInt()
            mConfirmClick?.invoke(mBaerttyWarn, mBaerttyWarnValue)
            dismiss()
        }

        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){
        when(mBaerttyWarn){
            0 -> {
                mBinding.cbBatteryReminder.isChecked = false
                mBinding.groupCover1.visibility = View.VISIBLE
                mBinding.batteryProgress.setProgress(mBaerttyWarnValue.toFloat())
            }
            1 -> {
                mBinding.cbBatteryReminder.isChecked = true
                mBinding.groupCover1.visibility = View.GONE
                mBinding.batteryProgress.setProgress(mBaerttyWarnValue.toFloat())
            }
        }
    }

    override fun dismiss() {
        // Calls made while the fragment is detached or paused are ignored.
        if (isAdded && isResumed){
            super.dismiss()
        }
    }

    fun isShowing():Boolean{
        return dialog?.isShowing == true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = HumitureDialogSetBatteryRemindBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Consuming the back key leaves Sure and Cancel as the only ways to close the dialog.
        dialog.setOnKeyListener { dia: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        // Runs after the binding exists and the dialog is visible, so the controls are ready.
        dialog.setOnShowListener {
            initView()
            initListener()
        }
        val lp = dialog.window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp
        return dialog
    }
}
