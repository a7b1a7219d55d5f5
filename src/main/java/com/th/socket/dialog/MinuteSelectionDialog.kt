/*
 * Shows a bottom-anchored dialog with one cyclic wheel of minute values from mMinTime to 120. On
 * Confirm, it hands the chosen minute and the caller's type code back through callback.
 * show(manager, minute, type, minTime) stores the starting values before showing. onCreateView
 * inflates the binding, onViewCreated runs initView, and onStart sizes the window. The wheel index
 * is offset by mMinTime in both directions, and each selection writes the resulting minute back
 * into mMinute.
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
import com.th.socket.databinding.DialogOffonIntervalBinding

class MinuteSelectionDialog: DialogFragment() {

    var mMinute = 0

    /**
     * Passed back unchanged alongside the minute in callback.
     */
    var mType = 0

    /**
     * Lowest minute on the wheel; index 0 stands for this value.
     */
    var mMinTime = 0

    var callback : ((minute : Int,type :Int) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded||isResumed||manager.isStateSaved) return
        super.show(manager, tag)
    }

    /**
     * Stores all three fields before showing, because initView reads them when the view is
     * created.
     */
    fun show(manager: FragmentManager, minute : Int,type : Int, minTime : Int = 0){
        this.mMinute = minute
        this.mType = type
        this.mMinTime = minTime
        this.show(manager,"")
    }

    private fun initView(){
        binding.pickerMinute.apply {
            isCyclic = true
            label = getString(R.string.minute)
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            adapter = object: ListWheelAdapter<String>((mMinTime..120).toStringList()){}
            setOnItemSelectedListener { refreshState() }
            // Converts the minute to an index: minTime 5 and minute 10 give index 5, the sixth
            // entry.
            currentItem = mMinute - mMinTime
        }
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            // Sends mMinute, which keeps the value passed to show until a wheel selection updates
            // it.
            callback?.invoke(mMinute,mType)
            dismiss()
        }
    }

    private fun refreshState(){
        // Reverses the offset: index 5 with mMinTime 5 gives minute 10. Confirm is simply left
        // enabled, since no entry is excluded.
        mMinute = binding.pickerMinute.currentItem + mMinTime
        binding.tvConfirm.isEnabled = true
    }

    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-title feature must be requested before the dialog content is set, so it comes
        // ahead of inflating.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogOffonIntervalBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists: bottom gravity, full width with
        // wrap-content height, and a transparent background.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Assigned in onCreateView; initView and refreshState use it, so they must run only after that
     * point.
     */
    lateinit var binding : DialogOffonIntervalBinding

}
