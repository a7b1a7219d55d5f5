/*
 * Shows a centred confirmation dialog whose hint text depends on a flag set through `show(manager,
 * isNewBulbUIEnter)`, and reports the answer through `callback`. The flag is stored before showing
 * and read when the view is built. Cancel reports false and confirm reports true; both then
 * dismiss. Showing and dismissing are skipped when the fragment or manager state would make the
 * transaction fail.
 */
package com.th.socket.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.ext.clickNoRepeat
import com.th.socket.R
import com.th.socket.databinding.DialogVacationModePromptBinding

class VacationModePromptDialog : DialogFragment() {

    lateinit var binding: DialogVacationModePromptBinding

    var callback: ((Boolean) -> Unit) ?= null

    /**
     * Chooses which hint string `initView` shows, and must be set before the view is created.
     */
    private var isNewBulbUIEnter : Boolean = false
    /**
     * 显示对话框
     *
     * @param manager
     * @param tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when already added or resumed, or when the manager's state is saved, since
        // committing then would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager,
        isNewBulbUIEnter: Boolean
    ) {
        // Stored before `show` so the flag is in place by the time `onViewCreated` calls
        // `initView`.
        this.isNewBulbUIEnter = isNewBulbUIEnter
        show(manager, "")
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        if (isNewBulbUIEnter) {
            binding.tvVacationModeHint.text = getString(R.string.qc_vacation_mode_open_prompt)
        } else {
            binding.tvVacationModeHint.text = getString(R.string.vacation_mode_prompt)
        }

        // Unlike a plain dismiss, cancel still reports to `callback`, passing false.
        binding.tvCancel.clickNoRepeat {
            callback?.invoke(false)
            dismiss()
        }

        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(true)
            dismiss()
        }
    }

    /**
     * 销毁对话框
     */
    override fun dismiss() {
        // Only dismisses while added and resumed, so repeated taps or late calls do nothing.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * 创建对话框
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The title feature has to be requested before the content view is set, so this precedes
        // inflation.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogVacationModePromptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized in `onStart`, once the dialog window exists: centred, wrapping its content, with a
        // transparent background so the layout's own shape shows.
        val params: WindowManager.LayoutParams? = dialog!!.window!!.attributes
        params?.apply {
            params.gravity = Gravity.CENTER
        }
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
    }

    /**
     * 创建View
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
