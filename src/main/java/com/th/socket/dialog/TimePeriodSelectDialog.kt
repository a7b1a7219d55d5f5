/*
 * A bottom-anchored dialog with a cyclic wheel of the hours 0 to 23. The caller's show stores the
 * starting hour, the type and the title, then goes through the guarded show. initView builds the
 * wheel and positions it at mHour, and each wheel selection copies the current index into mHour.
 * Confirm passes mHour and mType to callback.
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
import com.th.socket.databinding.DialogTimePeriodSelectBinding

class TimePeriodSelectDialog : DialogFragment() {
    lateinit var binding: DialogTimePeriodSelectBinding

    /**
     * mType is never changed inside the dialog, so the type passed to show is returned unchanged.
     */
    var callback: ((hour: Int, type: Int) -> Unit)? = null

    var mHour = 0
    var mType = 0
    var mTitle = ""

    override fun show(manager: FragmentManager, tag: String?) {
        // Avoids adding twice or committing after the manager's state is saved.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, title: String, hour: Int, type: Int) {
        mHour = hour
        mType = type
        mTitle = title
        show(manager, "")
    }

    private fun initView() {
        binding.pickerMinute.apply {
            // 循环滚动
            setCyclic(true)

            setLabel(getString(R.string.label_hour))

            setItemsVisibleCount(7)

            setTextColorCenter(R.color.color_10BAEE.resToColor())

            // The item list starts at 0, so an item's index equals its hour; for example, index 5
            // is hour 5.
            setAdapter(object :
                ListWheelAdapter<String>((0..23).toStringList()) {

            })

            setOnItemSelectedListener {
                refreshState()
            }

            // Expects mHour within 0..23 so that it maps onto a wheel item.
            setCurrentItem(mHour)
        }


        binding.tvCancel.clickNoRepeat {
            dismiss()
        }

        binding.tvConfirm.clickNoRepeat {
            // If the wheel was never moved, mHour is still the hour given to show.
            callback?.invoke(mHour, mType)
            dismiss()
        }
    }

    private fun refreshState() {
        // Because index equals hour, the index is stored directly as the hour.
        mHour = binding.pickerMinute.currentItem

        binding.tvConfirm.isEnabled = true
    }


    override fun dismiss() {
        // Ignored unless the fragment is both added and resumed.
        if (isAdded && isResumed)
            super.dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogTimePeriodSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the window exists, so the dialog sits at the bottom at full width
        // with a transparent background.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_transparent
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
