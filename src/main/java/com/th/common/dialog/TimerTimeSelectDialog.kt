/*
 * Shows a bottom-docked dialog with two cyclic wheels for hour (0–23) and minute (0–59) and
 * reports the chosen pair to `callback` on confirm. Callers pass the start time, colors and
 * drawables through the extended `show`, which stores them in fields. Later, `onViewCreated` runs
 * `initView`, which reads those fields to set up the wheels and buttons. `onStart` then sizes and
 * places the window. The `show` and `dismiss` overrides skip the call when the fragment is in the
 * wrong state.
 */
package com.th.common.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.adapter.ListWheelAdapter
import com.th.common.databinding.DialogTimerTimeSelectBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.common.ext.toStringList

class TimerTimeSelectDialog : DialogFragment() {

    /**
     * Used as wheel item indices in `initView`, so an hour of 9 selects the tenth entry of the
     * 0..23 list.
     */
    private var mHour = 0
    private var mMinute = 0

    /**
     * Left uninitialized when only `show(manager, tag)` is used; `initView` checks `isInitialized`
     * and keeps the layout's own background in that case.
     */
    private lateinit var mBgDrawableColor: Drawable
    /**
     * Passed through `resToColor` for the centered wheel text; the only field written to saved
     * state.
     */
    private var mTextViewColor = 0
    private lateinit var mConfirmDrawableColor: Drawable


    /**
     * Called only from the confirm button, with the wheels' current indices; a later `setCallback`
     * replaces it.
     */
    var callback: ((hour: Int, min: Int) -> Unit)? = null

    /** selected time, as an interface for callers that pass an object */
    interface Callback {
        fun result(hour: Int, minute: Int)
    }

    fun setCallback(callback: Callback) {
        this.callback = { hour, min -> callback.result(hour, min) }
    }

    lateinit var binding: DialogTimerTimeSelectBinding

    override fun show(manager: FragmentManager, tag: String?) {
        // `DialogFragment.show` commits a transaction, which throws once the manager's state is
        // saved, so that case and a second show while added are skipped.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(
        manager: FragmentManager, tag: String?, hour: Int, minute: Int,
        bgDrawableColor: Drawable, textViewColor: Int, confirmDrawableColor: Drawable
    ) {
        // Fields are set before `show` so they are in place when `initView` runs after the view is
        // created.
        mHour = hour
        mMinute = minute
        mBgDrawableColor = bgDrawableColor
        mTextViewColor = textViewColor
        mConfirmDrawableColor = confirmDrawableColor
        show(manager, tag)
    }

    private fun initView() {
        if (::mBgDrawableColor.isInitialized) binding.rootContainer.background = mBgDrawableColor
        if (::mConfirmDrawableColor.isInitialized) binding.tvConfirm.background = mConfirmDrawableColor
        binding.pickerHour.run {
            isCyclic = true
            setLabel("")
            setItemsVisibleCount(7)
            setTextColorCenter(mTextViewColor.resToColor())
            // The confirm handler sends `currentItem` as the hour, so the index must equal the
            // value: index 0 is "0" because the range starts at 0.
            adapter = object : ListWheelAdapter<String>((0..23).toStringList()) {}
            currentItem = mHour
        }
        binding.pickerMinute.run {
            isCyclic = true
            setLabel("")
            setItemsVisibleCount(7)
            setTextColorCenter(mTextViewColor.resToColor())
            adapter = object : ListWheelAdapter<String>((0..59).toStringList()) {}
            currentItem = mMinute
        }
        binding.tvCancel.clickNoRepeat{
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat{
            // Sends wheel indices rather than the displayed strings; this matches because both
            // ranges start at 0.
            this.callback?.invoke(binding.pickerHour.currentItem, binding.pickerMinute.currentItem)
            dismiss()
        }
    }

    override fun dismiss() {
        // Skips the dismiss when the fragment is not both added and resumed.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before content is added to the window.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogTimerTimeSelectBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in `onStart`, after the dialog window exists: full width, content height, docked
        // at the bottom, with a transparent window background.
        dialog!!.window!!.apply {
            attributes?.gravity = Gravity.BOTTOM
            setLayout(FrameLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_transparent
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hour, minute and drawables are not saved, so after recreation they fall back to 0 and
        // the uninitialized drawables are skipped.
        savedInstanceState?.let { mTextViewColor = it.getInt("textViewColor", mTextViewColor) }

        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("textViewColor", mTextViewColor)
    }

}
