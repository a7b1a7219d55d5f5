/*
 * A centered dialog that offers three upload intervals as radio buttons and reports the chosen
 * pair of mode and minute values to a caller-supplied callback. The caller uses the two-argument
 * show, which stores the callback before the fragment is shown. onCreateView inflates the binding
 * and onViewCreated wires the buttons, so mBinding is usable only after the view exists. Each
 * radio click updates the shared mMode and mMinute fields, and confirm passes them to the
 * callback.
 */
package com.th.humiture.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.ext.clickNoRepeat
import com.th.humiture.R
import com.th.humiture.databinding.HumitureDialogSetUploadFrequencyBinding

class SetUploadFrequencyDialog : DialogFragment() {

    lateinit var mBinding: HumitureDialogSetUploadFrequencyBinding
    /**
     * Set only through the callback-taking show; if the plain show is used instead, confirm just
     * dismisses without reporting.
     */
    private var mSureCallback: ((mode: Int, minute: Int) -> Unit)? = null
    /**
     * Starts at 0 with mMinute 0, the same pair as the 30-minute choice, so confirming with no
     * click delivers (0, 0).
     */
    private var mMode: Int = 0
    private var mMinute: Int = 0

    /**
     * The call is silently ignored when the fragment is already added or resumed, or when the
     * manager has saved its state, which avoids the exception a commit after state save would
     * throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 避免在同一个 FragmentManager 上重复添加 Fragment
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, sureCallback: (mode: Int, minute: Int) -> Unit) {
        mSureCallback = sureCallback
        show(manager, "")
    }

    private fun initView() {
        mBinding.rb5Minutes.text = String.format("%s%s", "5", getString(R.string.minute_lowercase))
        mBinding.rb30Minutes.text = String.format("%s%s", "30", getString(R.string.minute_lowercase))
        mBinding.rb1Hour.text = String.format("%s%s", "1", getString(R.string.hour_lowercase))
        val ss = SpannableString(getString(R.string.set_upload_frequency_tip))
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_zts_more)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
            val startIndex = ss.toString().indexOf("[icon]")
            // The span covers the six characters of the "[icon]" marker, so the drawable is drawn
            // in their place.
            ss.setSpan(imageSpan, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.tvTip.text = ss
        }
        mBinding.rb5Minutes.clickNoRepeat {
            // The 5-minute and 1-hour choices both send mode 2 with the minute count, while the
            // 30-minute choice below sends mode 0 with minute 0.
            mMode = 2
            mMinute = 5
            setChecked(mBinding.rb5Minutes)
        }
        mBinding.rb30Minutes.clickNoRepeat {
            mMode = 0
            mMinute = 0
            setChecked(mBinding.rb30Minutes)
        }
        mBinding.rb1Hour.clickNoRepeat {
            mMode = 2
            mMinute = 60
            setChecked(mBinding.rb1Hour)
        }
        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
        mBinding.tvConfirm.clickNoRepeat {
            mSureCallback?.invoke(mMode, mMinute)
            dismiss()
        }
    }

    /**
     * Clears all three buttons before checking the chosen one, so exactly one stays checked even
     * if they do not share a group.
     */
    private fun setChecked(rb: RadioButton) {
        mBinding.rb5Minutes.isChecked = false
        mBinding.rb30Minutes.isChecked = false
        mBinding.rb1Hour.isChecked = false
        rb.isChecked = true
    }

    override fun dismiss() {
        // Dismissing is skipped when the fragment is not added or not resumed, so a late click
        // after the fragment has paused does nothing.
        if (this.isAdded && this.isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        mBinding = HumitureDialogSetUploadFrequencyBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.attributes?.gravity = Gravity.CENTER
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //背景置空
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.bg_transparent
            )
        )
        // onStart runs after onCreateView, so this false setting replaces the true set there and
        // outside touches do not close the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
