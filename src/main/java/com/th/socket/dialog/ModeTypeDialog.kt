/*
 * Bottom dialog for picking one of four schedule modes, stored as bytes 0 to 3, and returning the
 * choice through callback. The caller passes the starting mode to show. Each row tap overwrites
 * mModeType and redraws the rows via setView, and confirm reports the current value before
 * closing. Show and dismiss are guarded against repeated or late calls.
 */
package com.th.socket.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.socket.R
import com.th.socket.databinding.DialogModeTypeBinding

//模式选择弹窗
class ModeTypeDialog : DialogFragment() {
    lateinit var binding: DialogModeTypeBinding

    //0 双时段 1 单时段 2 日升日落 3 全天
    private var mModeType: Byte = 0

    var callback: ((mode: Byte) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the dialog is already attached or the manager has saved its state,
        // where committing the transaction would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager,
        modeType: Byte
    ) {
        // The show transaction commits asynchronously, so mModeType is normally set before
        // onViewCreated reads it in initView.
        show(manager, "")
        mModeType = modeType
    }

    private fun initView() {
        setView()
        binding.llDualTimePeriods.clickNoRepeat {
            mModeType = 0
            setView()
        }
        binding.llSingleTimePeriod.clickNoRepeat {
            mModeType = 1
            setView()
        }
        binding.llSunriseSunset.clickNoRepeat {
            mModeType = 2
            setView()
        }
        binding.llAllDay.clickNoRepeat {
            mModeType = 3
            setView()
        }
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // Cancel closes without a callback; confirm reports the last picked mode, e.g. 2 after
        // tapping the sunrise row.
        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(mModeType)
            dismiss()
        }
    }

    override fun dismiss() {
        // Keeps a second tap, or a late call, from dismissing a dialog that is no longer attached
        // and resumed.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogModeTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and only as
        // tall as its content, anchored at the bottom by the gravity above.
        dialog!!.window!!.setLayout(-1, -2)
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent)
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Resets all four rows to the unselected arrow and color first, then highlights only the one
     * matching mModeType; for example 1 shows ivArrow2 and colors tvSingleTimePeriod. A value
     * outside 0 to 3 leaves every row unselected.
     */
    fun setView() {
        binding.ivArrow1.visibility = View.INVISIBLE
        binding.ivArrow2.visibility = View.INVISIBLE
        binding.ivArrow3.visibility = View.INVISIBLE
        binding.ivArrow4.visibility = View.INVISIBLE
        binding.tvDualTimePeriods.setTextColor(R.color.color_4E4E4E.resToColor())
        binding.tvSingleTimePeriod.setTextColor(R.color.color_4E4E4E.resToColor())
        binding.tvSunriseSunset.setTextColor(R.color.color_4E4E4E.resToColor())
        binding.tvAllDay.setTextColor(R.color.color_4E4E4E.resToColor())
        when (mModeType) {
            0.toByte() -> {
                binding.ivArrow1.visibility = View.VISIBLE
                binding.tvDualTimePeriods.setTextColor(R.color.color_10BAEE.resToColor())
            }

            1.toByte() -> {
                binding.ivArrow2.visibility = View.VISIBLE
                binding.tvSingleTimePeriod.setTextColor(R.color.color_10BAEE.resToColor())
            }

            2.toByte() -> {
                binding.ivArrow3.visibility = View.VISIBLE
                binding.tvSunriseSunset.setTextColor(R.color.color_10BAEE.resToColor())
            }

            3.toByte() -> {
                binding.ivArrow4.visibility = View.VISIBLE
                binding.tvAllDay.setTextColor(R.color.color_10BAEE.resToColor())
            }
        }
    }
}
