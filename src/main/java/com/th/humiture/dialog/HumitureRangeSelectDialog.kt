/*
 * Shows a full-width bottom dialog with a non-cyclic wheel for picking a temperature or humidity
 * value, and passes the chosen integer to callback. The caller sets mType, the starting index
 * mCurrent and callback, usually through the show overload, before the view is created. initView
 * then builds a descending list of integers, gives it to the wheel with a unit label, and on
 * confirm maps the wheel's index back into that list.
 */
package com.th.humiture.dialog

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
import com.th.common.utils.CFConvertUtil
import com.th.humiture.R
import com.th.humiture.databinding.DialogHumitureRangeSelectBinding

class HumitureRangeSelectDialog : DialogFragment() {

    lateinit var binding: DialogHumitureRangeSelectBinding
    /**
     * 0 selects the temperature range for the current unit; any other value selects humidity 0 to
     * 99.
     */
    var mType: Int = 0
    /**
     * This is an index into the descending items list, not a value: in Celsius, index 0 is 60 and
     * index 80 is -20.
     */
    var mCurrent = 0
    var callback: ((value: Int) -> Unit?)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogHumitureRangeSelectBinding
            .inflate(inflater, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM  //改变对话框位置
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Reversed so the highest value sits at index 0; Fahrenheit -4..140 has 145 entries,
        // Celsius -20..60 has 81 and humidity 0..99 has 100.
        val items = if (mType == 0) {
            if (!CFConvertUtil.isTemperatureC()) {
                (-4..140).toList().reversed()
            } else {
                (-20..60).toList().reversed()
            }
        } else (0..99).toList().reversed()
        binding.wheelView.run {
            setCyclic(false)
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            if (mType == 0) {
                if (!CFConvertUtil.isTemperatureC()) {
                    setLabel(getString(R.string.unit_temperature_f))
                    adapter = object : ListWheelAdapter<Int>(items) {

                    }
                } else {
                    setLabel(getString(R.string.unit_temperature_c))
                    adapter = object : ListWheelAdapter<Int>(items) {

                    }
                }
            } else {
                setLabel("%")
                adapter = object : ListWheelAdapter<Int>(items) {

                }
            }
            // mCurrent is passed through unchanged as a wheel index, so callers must convert a
            // value to its position in the reversed list.
            setCurrentItem(mCurrent)
        }

        binding.tvConfirm.isEnabled = true
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            // The wheel index is mapped back into items; for example, Celsius index 20 returns 40
            // and humidity index 0 returns 99.
            callback?.invoke(items[binding.wheelView.currentItem])
            dismiss()
        }
    }

    /**
     * 保证只有一个
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the show when this instance is already added or the manager has saved its state,
        // since a commit then would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * The fields are set before showing so initView reads them when the view is created.
     */
    fun show(manager: FragmentManager, type: Int, current: Int, callback: (value: Int) -> Unit?) {
        mType = type
        mCurrent = current
        this.callback = callback
        show(manager, "")
    }

    override fun dismiss() {
        // Dismissal happens only while the fragment is added and resumed; at other times the
        // cancel and confirm buttons do not close it.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }
}
