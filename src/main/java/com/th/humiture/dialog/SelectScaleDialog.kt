/*
 * Shows a bottom-anchored dialog where the user picks an interval of 5, 15, 30, 60 or 360 minutes.
 * The caller passes the current interval and a callback through the three-argument show. When the
 * view is created, initView highlights the current row and wires the row clicks. Picking a
 * different row moves the highlight, hands the minutes and that row's label to the callback, and
 * dismisses the dialog. The show and dismiss overrides skip the call when the fragment is not in a
 * suitable state.
 */
package com.th.humiture.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.ResourceUtils
import com.th.humiture.R
import com.th.humiture.databinding.DialogSelectScaleBinding
import java.util.Locale

class SelectScaleDialog : DialogFragment() {

    /**
     * Set only by the three-argument show; if the plain show is called instead, it stays null and
     * a selection only dismisses the dialog.
     */
    private var mCallback: ((Int, String) -> Unit)? = null

    // Selected interval in minutes
    private var mInterval = 5
    /**
     * Assigned in onCreateView, so initView and the highlight methods must not run before it or
     * they throw UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogSelectScaleBinding

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the dialog is already added or resumed, or when the manager has saved
        // its state, because committing a fragment transaction after state save throws
        // IllegalStateException.
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, interval: Int, callback: (Int, String) -> Unit) {
        // Stored before show so that initView, which runs later from onViewCreated, sees the
        // caller's value rather than the default of 5.
        mInterval = interval
        mCallback = callback
        show(manager, "")
    }

    private fun callback(interval: Int, tvMinutes: String) {
        mCallback?.invoke(interval, tvMinutes)
        dismiss()
    }

    private fun initView() {
        // For interval 30, iv30min becomes visible and tv30min turns blue. A value outside the
        // five cases highlights no row.
        updateSelectedState(mInterval)
        binding.tv5min.text = String.format(Locale.US, "%s%s", "5", getString(R.string.minute_lowercase))
        binding.rl5min.clickNoRepeat {
            // Clicking the row that is already selected does nothing: no callback fires and the
            // dialog stays open.
            if (mInterval != 5) {
                mInterval = 5
                updateSelectedState(mInterval)
                // The label passed on is the text set just above, "5" followed by the
                // minute_lowercase string.
                callback(mInterval, binding.tv5min.text.toString())
            }
        }
        binding.tv15min.text = String.format(Locale.US, "%s%s", "15", getString(R.string.minute_lowercase))
        binding.rl15min.clickNoRepeat {
            if (mInterval != 15) {
                mInterval = 15
                updateSelectedState(mInterval)
                callback(mInterval, binding.tv15min.text.toString())
            }
        }
        binding.tv30min.text = String.format(Locale.US, "%s%s", "30", getString(R.string.minute_lowercase))
        binding.rl30min.clickNoRepeat {
            if (mInterval != 30) {
                mInterval = 30
                updateSelectedState(mInterval)
                callback(mInterval, binding.tv30min.text.toString())
            }
        }
        binding.tv1h.text = String.format(Locale.US, "%s%s", "1", getString(R.string.hour_lowercase))
        binding.rl1h.clickNoRepeat {
            // Hour rows store minutes (1h is 60, 6h is 360), so the callback always receives
            // minutes.
            if (mInterval != 60) {
                mInterval = 60
                updateSelectedState(mInterval)
                callback(mInterval, binding.tv1h.text.toString())
            }
        }
        binding.tv6h.text = String.format(Locale.US, "%s%s", "6", getString(R.string.hour_lowercase))
        binding.rl6h.clickNoRepeat {
            if (mInterval != 360) {
                mInterval = 360
                updateSelectedState(mInterval)
                callback(mInterval, binding.tv6h.text.toString())
            }
        }
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    /**
     * Resets all five icons to hidden and all five texts to the grey color before marking the
     * given pair, so that only one row is highlighted.
     */
    private fun setViewState(iv: ImageView, tv: TextView) {
        binding.iv5min.visibility = View.INVISIBLE
        binding.iv15min.visibility = View.INVISIBLE
        binding.iv30min.visibility = View.INVISIBLE
        binding.iv1h.visibility = View.INVISIBLE
        binding.iv6h.visibility = View.INVISIBLE
        binding.tv5min.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        binding.tv15min.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        binding.tv30min.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        binding.tv1h.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        binding.tv6h.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        iv.visibility = View.VISIBLE
        tv.setTextColor(ResourceUtils.getColor(R.color.color_00A3F8))
    }

    private fun updateSelectedState(interval: Int) {
        when (interval) {
            5 -> {
                setViewState(binding.iv5min, binding.tv5min)
            }

            15 -> {
                setViewState(binding.iv15min, binding.tv15min)
            }

            30 -> {
                setViewState(binding.iv30min, binding.tv30min)
            }

            60 -> {
                setViewState(binding.iv1h, binding.tv1h)
            }

            360 -> {
                setViewState(binding.iv6h, binding.tv6h)
            }
        }
    }

    override fun dismiss() {
        // Only dismisses while added and resumed, so a second click or a late callback after the
        // dialog has closed is ignored.
        if (this.isAdded && this.isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the dialog's content view is set, which requestWindowFeature requires;
        // calling it later throws.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogSelectScaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog's window is available, to make the dialog full
        // width, wrap its height and sit at the bottom of the screen.
        dialog!!.window!!.attributes?.gravity = Gravity.BOTTOM
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!
            .setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_transparent
                )
            )
        dialog!!.window!!.setWindowAnimations(R.style.bottom_dialog_anim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

}
