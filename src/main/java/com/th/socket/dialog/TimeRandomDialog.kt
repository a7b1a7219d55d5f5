/*
 * Shows a bottom-anchored, full-width dialog for choosing between two modes held as a byte (0 or
 * 1) and hands the confirmed choice to `callback`. A caller passes the starting byte through
 * `show(manager, randomType)`, and that value is read when the view is built. Each tap on an
 * option row overwrites `mRandomType` and repaints both rows through `setView`. Confirm passes the
 * current byte to `callback` and dismisses, while cancel dismisses without calling it.
 */
package com.th.socket.dialog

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
import com.th.common.ext.resToColor
import com.th.socket.R
import com.th.socket.databinding.DialogTimeRandomBinding
import android.os.Bundle

class TimeRandomDialog : DialogFragment() {

    lateinit var binding: DialogTimeRandomBinding

    /**
     * Selected mode; 0 and 1 are the only values `setView` highlights.
     */
    private var mRandomType: Byte = 0

    var callback: ((Byte) -> Unit)? = null

    /**
     * 显示对话框
     *
     * @param manager
     * @param tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added or resumed, or when the manager has
        // saved its state, because committing after state is saved throws in the fragment library.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * 显示对话框
     *
     * @param manager
     * @param randomType
     */
    fun show(manager: FragmentManager, randomType: Byte) {
        // The value can be stored after `show` because the transaction commits asynchronously, so
        // `onViewCreated` runs later and reads the new value. If the guard skips showing, the
        // value is still stored.
        show(manager, "")
        this.mRandomType = randomType
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        // Paints the initial selection before any click, using the byte passed to `show`.
        setView()
        binding.llNotRandom.clickNoRepeat {
            mRandomType = 0
            setView()
        }
        binding.llRandom.clickNoRepeat {
            mRandomType = 1
            setView()
        }

        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // Passes the byte as it stands at tap time, e.g. 1 if the second row was last tapped.
        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(mRandomType)
            dismiss()
        }
    }

    /**
     * 销毁对话框
     */
    override fun dismiss() {
        // Dismissing only when added and resumed avoids acting on a fragment that is detached or
        // already stopping.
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
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before content is added, which is why it runs here
        // rather than after inflation.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogTimeRandomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set in `onStart` because the dialog's window only exists once the
        // dialog is built; a bottom gravity with match-parent width makes it span the screen edge.
        val params: WindowManager.LayoutParams? = dialog!!.window!!.attributes
        params?.apply {
            params.gravity = Gravity.BOTTOM
        }
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
    }

    /**
     * 创建View
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Resets both rows to the unselected colour and hidden arrow, then highlights only the
     * matching row; any other byte leaves both rows unselected.
     */
    fun setView() {
        binding.ivArrow1.visibility = View.INVISIBLE
        binding.ivArrow2.visibility = View.INVISIBLE
        binding.tvNotRandom.setTextColor(R.color.color_4E4E4E.resToColor())
        binding.tvRandom.setTextColor(R.color.color_4E4E4E.resToColor())
        when(mRandomType){
            0x00.toByte() -> {
                binding.ivArrow1.visibility = View.VISIBLE
                binding.tvNotRandom.setTextColor(R.color.color_10BAEE.resToColor())
            }
            0x01.toByte() -> {
                binding.ivArrow2.visibility = View.VISIBLE
                binding.tvRandom.setTextColor(R.color.color_10BAEE.resToColor())
            }
        }
    }
}
