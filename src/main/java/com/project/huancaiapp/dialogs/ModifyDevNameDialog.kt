/*
 * Shows a centered, full-width dialog where the user edits one BlueEqui's name, and passes the
 * validated new name to a callback. Call setData before showing, because the show listener reads
 * mData to prefill the field, and call bindOkClick to receive the result. Back key and outside
 * touches are blocked, so only the cancel button closes the dialog.
 */
package com.project.huancaiapp.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.DialogModifyDevNameBinding
import com.th.common.bean.BlueEqui
import com.th.common.ext.clickNoRepeat
import java.util.Locale

class ModifyDevNameDialog : DialogFragment() {

    /**
     * The default does nothing, so tapping OK before bindOkClick has no effect. The callback gets
     * the BlueEqui from setData plus the trimmed name, and the dialog does not dismiss itself on
     * OK.
     */
    private var mOkClick: (BlueEqui,String) -> Unit = { _, _, -> Unit }


    /**
     * 防止重复弹窗
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing if the dialog is already attached or the manager has saved state, where a
        // commit would throw IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * 防止重复弹窗
     */
    override fun dismiss() {
        // Repeated or late calls do nothing.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    private lateinit var mBinding: DialogModifyDevNameBinding
    /**
     * Must be set through setData before the dialog is shown, because reading it earlier throws.
     */
    private lateinit var mData: BlueEqui

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogModifyDevNameBinding.inflate(layoutInflater)

        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                // Returning true consumes the back key, so it cannot close the dialog.
                KeyEvent.KEYCODE_BACK -> {
                    /**不允许返回键 */
                    return@OnKeyListener true
                }
            }
            false
        })
        dialog.setOnShowListener {
            mBinding.etName.setText(mData.name)
            mBinding.etName.setSelection(mBinding.etName.text?.length ?: 0)
        }
        val window = dialog.window
        val windowParams = window?.attributes
        windowParams?.gravity = Gravity.CENTER
        // -1 is MATCH_PARENT, so the dialog spans the screen width.
        windowParams?.width = -1
        window?.attributes = windowParams
        initView()
        return dialog
    }

    private fun initView() {
        mBinding.tvCancel.clickNoRepeat { dismiss() }
        mBinding.tvOk.clickNoRepeat {
            // Whitespace-only input passes this check but is caught after the trim, since "   "
            // trims to "".
            if (TextUtils.isEmpty(mBinding.etName.text)) {
                ToastUtils.show(getString(R.string.name_cannot_be_empty))
            } else {
                val rename = mBinding.etName.text.toString().trim()
                if (rename.isEmpty()) {
                    ToastUtils.show(getString(R.string.name_cannot_be_empty))
                } else if (rename.length > 25) {
                    // The limit applies after trimming: " abc " counts as 3 characters, and a
                    // 26-character name shows the tip filled with 25.
                    ToastUtils.show(String.format(Locale.US, getString(R.string.max_name_length_tip), 25))
                } else {
                    mOkClick(mData,rename)
                }
            }
        }
    }

    fun setData(data: BlueEqui) {
        mData = data;
    }

    fun bindOkClick(okClick: (BlueEqui,String) -> Unit) {
        mOkClick = okClick
    }


}
