/*
 * Presents a bottom-anchored dialog with two cyclic wheels, one for hours 0 to 23 and one for
 * minutes 0 to 59, and reports the chosen pair through callback when Confirm is tapped. The caller
 * sets callback and calls show. onCreateView inflates the binding, onViewCreated runs initView to
 * wire up the wheels and buttons, and onStart sizes and positions the window. Each wheel selection
 * reruns refreshState, which disables Confirm while both wheels sit at 0, so a zero duration
 * cannot be confirmed.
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
import com.th.socket.databinding.DialogCountdownTimeSelectBinding

class CountdownTimeSelectDialog: DialogFragment() {

    /**
     * Set from the flag given to show(manager, isOpen): 0 when open, 1 otherwise.
     */
    var mSelected = 0

    /**
     * Receives the hour and minute on Confirm; when null, Confirm only dismisses.
     */
    var callback : ((hour : Int, minute : Int) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already attached or resumed, or when the manager has
        // saved its state, where committing the show transaction would throw.
        if (isAdded||isResumed||manager.isStateSaved) return
        super.show(manager, tag)
    }

    fun show(manager: FragmentManager,isOpen : Boolean){
        mSelected = if(isOpen){
            0
        }else{
            1
        }
        this.show(manager,"")
    }

    private fun initView(){
        binding.pickerHour.apply {
            isCyclic = true
            label = ""
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            // Entries run from 0 upward in order, so the selected index equals the hour, and
            // Confirm passes currentItem directly.
            adapter = object: ListWheelAdapter<String>((0..23).toStringList()){}
            setOnItemSelectedListener { refreshState() }
            currentItem = 0
        }
        binding.pickerMinute.apply {
            isCyclic = true
            label = ""
            setItemsVisibleCount(7)
            setTextColorCenter(R.color.color_10BAEE.resToColor())
            adapter = object: ListWheelAdapter<String>((0..59).toStringList()){}
            setOnItemSelectedListener { refreshState() }
            currentItem = 0
        }
        // Called once directly so Confirm starts disabled for the initial 0:00 selection, before
        // any wheel event fires.
        refreshState()
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(binding.pickerHour.currentItem,binding.pickerMinute.currentItem)
            dismiss()
        }
    }

    private fun refreshState(){
        val hour = binding.pickerHour.currentItem
        val minute = binding.pickerMinute.currentItem
        // Example: 0 h 0 min disables Confirm; 0 h 1 min or 2 h 0 min enables it.
        binding.tvConfirm.isEnabled = !(hour == 0 && minute == 0)
    }

    override fun dismiss() {
        // Dismisses only while attached and resumed; calls at any other time are ignored.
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
        binding = DialogCountdownTimeSelectBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window settings go in onStart, once the dialog window exists: bottom gravity, full width
        // with wrap-content height, and a transparent background.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Assigned in onCreateView and read by initView and refreshState, so those may only run after
     * it, as onViewCreated ensures.
     */
    lateinit var binding : DialogCountdownTimeSelectBinding

}
