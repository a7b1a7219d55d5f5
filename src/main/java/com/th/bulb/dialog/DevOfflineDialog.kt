/*
 * Shows a bottom-anchored, full-width dialog with a close button and two links that open the
 * feedback and help-center screens through RouterUtil. The binding is created inside
 * onCreateDialog, which then wires the click handlers, so the views exist only once the dialog has
 * been built. show and dismiss are guarded so they do nothing when the fragment's state would make
 * the transaction invalid.
 */
package com.th.bulb.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.th.bulb.R
import com.th.bulb.databinding.DialogDevOfflineBinding
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil

class DevOfflineDialog : BaseDialogFragment() {

    lateinit var mBinding: DialogDevOfflineBinding

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when already added or resumed, or after the manager has saved its state,
        // when committing a fragment transaction would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved()) {
            super.show(manager,tag)
        }
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    fun show(manager: FragmentManager){
        show(manager,DevOfflineDialog::class.java.simpleName)
    }

    private fun initView() {
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
        mBinding.tvFeedback.clickNoRepeat {
            RouterUtil.instance.routerActivity(this,"app/feedback")
        }
        mBinding.tvHelpCenter.clickNoRepeat {
            RouterUtil.instance.routerActivity(this,"help/center")
        }
    }

    override fun dismiss() {
        // Dismisses only while added and resumed; otherwise the call is silently ignored.
        if (isAdded && isResumed){
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The binding is assigned here, so initView below must run after this line.
            mBinding = DialogDevOfflineBinding.inflate(this@DevOfflineDialog.layoutInflater)
            dialog.setContentView(mBinding.root)
            dialog.setCanceledOnTouchOutside(true)
            // The attributes object is changed and then assigned back, so the window applies the
            // bottom gravity and full width.
            dialog.window?.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }?.also { dialog.window?.attributes = it }
            initView()
        }
        return dialog
    }
}
