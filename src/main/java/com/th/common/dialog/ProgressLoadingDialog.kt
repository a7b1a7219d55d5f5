/*
 * Shows a centered dialog that outside touches cannot close, with a percentage label advanced by
 * calls to updateProgress. The maximum passed to show is the denominator for that percentage, and
 * the label starts at 1% once the dialog is built.
 */
package com.th.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogProgressLoadingBinding
import java.util.Locale

/**
 * 进度弹窗
 */
class ProgressLoadingDialog : BaseDialogFragment() {

    private lateinit var mBinding: DialogProgressLoadingBinding

    // 最大进度，用于计算百分比
    private var mMax: Int = 100

    /**
     * Drops the call when already added or resumed, or after the manager has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, max: Int) {
        // 设置进度最大值
        this.mMax = max
        show(manager, tag)
    }

    private fun initView() {
        mBinding.tvProgress.text = "1%"
    }

    private fun addListener() {}

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val mDialog = android.app.Dialog(requireContext(), R.style.BottomDialog)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogProgressLoadingBinding.inflate(layoutInflater)
        mDialog.setContentView(mBinding.root)
        mDialog.setCanceledOnTouchOutside(false)

        val window: Window? = mDialog.window
        if (window != null) {
            window.attributes?.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }

        initView()
        addListener()
        return mDialog
    }

    /**
     * 更新进度
     */
    fun updateProgress(index: Int) {
        // Skips updates until the fragment is resumed, which also keeps mBinding from being read
        // before onCreateDialog sets it. For example, index 1 with max 3 gives 33.33, shown as
        // 33%.
        if (isResumed) {
            val value = index.toFloat() / mMax * 100
            // Locale.US keeps the digits in ASCII whatever the device locale; the pattern rounds
            // to a whole number and appends a literal percent sign.
            mBinding.tvProgress.text = String.format(Locale.US, "%.0f%%", value)
        }
    }

}
