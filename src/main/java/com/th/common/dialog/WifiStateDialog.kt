/*
 * Shows a full-screen dialog in the bottom style that closes only through its OK button. Outside
 * touches and the back key are both disabled. `onCreateDialog` inflates `mBinding` and then calls
 * `initView` and `addListener`, which depend on it.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogWifiStateBinding

class WifiStateDialog : BaseDialogFragment() {

    /**
     * Assigned in `onCreateDialog`; calling `addListener` before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var mBinding: DialogWifiStateBinding


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(1)
        mBinding = DialogWifiStateBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returned for both key-down and key-up, so no part of the back press reaches the
                // dialog.
                true
            } else {
                false
            }
        }
        val window = dialog.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        dialog.setOnShowListener{

        }
        // Must follow the inflation of `mBinding`, since both methods read it.
        initView()
        addListener()
        return dialog
    }


    fun addListener() {
        mBinding.tvOk.setOnClickListener{
            // Dismisses through the fragment, so both the dialog and the fragment are removed.
            dismiss()
        }
    }

    fun initView() {
    }


}
