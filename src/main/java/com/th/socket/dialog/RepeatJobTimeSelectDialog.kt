/*
 * Bottom dialog with two cyclic wheels for choosing an hour and minute, returned through callback
 * on confirm. The caller's show overload stores the title, subtitle flag and starting time in
 * fields before showing. Once the view exists, initView builds the wheels from those fields. Show
 * and dismiss are guarded the same way against repeated or late calls.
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
import com.th.common.adapter.ListWheelAdapter
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.common.ext.toStringList
import com.th.socket.R
import com.th.socket.databinding.DialogRepeatJobTimeSelectBinding

class RepeatJobTimeSelectDialog : DialogFragment() {
    lateinit var binding: DialogRepeatJobTimeSelectBinding
    var callback: ((hour: Int, minute: Int) -> Unit)? = null
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager,
        title: String,
        showSubTitle: Boolean,
        hour: Int,
        minute: Int
    ) {
        // Fields are assigned before show so they are already set when initView runs.
        isShowSubTitle = showSubTitle
        mTitle = title
        mHour = hour
        mMinute = minute
        show(manager, "")
    }

    var isShowSubTitle = true
    var mTitle = ""
    var mHour = 0
    var mMinute = 0

    private fun initView() {
        binding.pickerHour.run {
            setCyclic(true)
            setLabel("")
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            // The list starts at 0, so each wheel index equals its value: mHour 9 selects index 9,
            // the entry built from 9.
            setAdapter(object : ListWheelAdapter<String>((0..23).toStringList()) {})
            setOnItemSelectedListener {
                refreshState()
            }
            currentItem = mHour
        }
        binding.pickerMinute.run {
            setCyclic(true)
            setLabel("")
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            setAdapter(object : ListWheelAdapter<String>((0..59).toStringList()) {})
            setOnItemSelectedListener {
                refreshState()
            }
            currentItem = mMinute
        }
        // refreshState runs once after setup and again on every wheel selection.
        refreshState()
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // Hands back the wheel indices, which are the hour and minute directly, e.g. 18 and 5;
        // cancel closes without calling back.
        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(
                binding.pickerHour.currentItem,
                binding.pickerMinute.currentItem
            )
            dismiss()
        }
    }

    /**
     * Its only effect is enabling confirm, so any time can be confirmed.
     */
    private fun refreshState() {
        binding.pickerHour.currentItem
        binding.pickerMinute.currentItem
        binding.tvConfirm.isEnabled = true
    }

    override fun dismiss() {
        // Keeps a repeated tap from dismissing a dialog that is not attached and resumed.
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
        binding = DialogRepeatJobTimeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Docks the window at the bottom, full width and as tall as its content.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(-1, -2)
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent)
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
