/*
 * Prompts the user about an available OTA update, showing the version and release notes from a
 * CheckOtaUpdateBean. The four-argument show stores the bean and both callbacks, then goes through
 * the guarded show, which uses showNow so the fragment is added synchronously. onCreateDialog
 * inflates the binding, then initView fills the texts and addListener wires the buttons. The
 * update and not-update buttons each run their callback before dismissing, while the close icon
 * only dismisses.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.databinding.DialogOtaUpdateHintBinding
import com.th.common.ext.clickNoRepeat
import java.util.Locale

class OtaUpdateHintDialog : BaseDialogFragment() {
    private lateinit var mBinding: DialogOtaUpdateHintBinding
    private lateinit var mCheckOtaUpdateBean: CheckOtaUpdateBean
    private var updateCallback: () -> Unit = {}
    private var notUpdatecallback: () -> Unit = {}

    override fun show(manager: FragmentManager, tag: String?) {
        // Returns without showing if the fragment is already attached or the manager's state is
        // saved, because committing after state is saved throws.
        if (isAdded || isResumed || manager.isStateSaved) return
        super.showNow(manager, tag)
    }

    fun show(
        manager: FragmentManager,
        checkOtaUpdateBean: CheckOtaUpdateBean,
        updateCallback: () -> Unit,
        notUpdatecallback: () -> Unit
    ) {
        // The bean must be set before the dialog is created, since initView reads this lateinit
        // field and would throw if it were unset.
        this.mCheckOtaUpdateBean = checkOtaUpdateBean
        this.updateCallback = updateCallback
        this.notUpdatecallback = notUpdatecallback
        show(manager, tag)
    }

    private fun initView() {
        // Locale.US keeps the number formatting of the version string independent of the device
        // locale.
        mBinding.findVersion.text =
            String.format(Locale.US, getString(R.string.version_number), mCheckOtaUpdateBean.otaVersion)
        mBinding.desc.text = mCheckOtaUpdateBean.otaUpdateRemark
        // A mandatory update cannot be dismissed via the close icon
        if (mCheckOtaUpdateBean.isUpdateEnforcement) {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            mBinding.closeIcon.visibility = View.INVISIBLE
        }
    }

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    private fun addListener() {
        mBinding.run {
            update.clickNoRepeat {
                updateCallback()
                dismiss()
            }
            closeIcon.clickNoRepeat {
                dismiss()
            }
            notUpdate.clickNoRepeat {
                notUpdatecallback()
                dismiss()
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogOtaUpdateHintBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        // Returning true for the back key consumes it, so back does not close the dialog.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.attributes?.apply {
            gravity = Gravity.CENTER
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Both helpers use mBinding, so they run only after the inflate above.
        initView()
        addListener()
        return dialog
    }
}
