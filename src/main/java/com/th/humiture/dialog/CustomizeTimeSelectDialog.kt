/*
 * A bottom-anchored dialog fragment that lets the user pick one of five fixed intervals (5, 15,
 * 60, 720 or 1440 minutes) and hands the chosen value in minutes to a callback when confirm is
 * tapped. The caller passes the starting value and the callback through the three-argument show.
 * onCreateDialog then inflates the binding, sizes the window and wires the rows, and each row
 * click rewrites mMinute and redraws the markers. mMinute is the one piece of state that the click
 * handlers, updateSelectedState and the confirm handler share.
 */
package com.th.humiture.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.th.common.base.BaseDialogFragment
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.ResourceUtils
import com.th.humiture.R
import com.th.humiture.databinding.DialogCustomizeTimeSelectBinding

class CustomizeTimeSelectDialog : BaseDialogFragment() {

    /**
     * Current selection in minutes. It is set by the caller before showing, replaced by row
     * clicks, and passed unchanged to callback on confirm. A value outside the five options is
     * therefore returned as given if no row is tapped, even though the 5-minute row is drawn as
     * selected.
     */
    private var mMinute: Int = 0

    /**
     * Assigned in onCreateDialog before initView runs; any access before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCustomizeTimeSelectBinding
    /**
     * Invoked with mMinute only when confirm is tapped; cancel dismisses without calling it. It
     * stays null if only the two-argument show is used, and then confirm just dismisses.
     */
    var callback: ((minute: Int) -> Unit)? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped when the fragment is already added or resumed, or when the manager
        // has saved its state. This avoids adding the same fragment twice and avoids committing a
        // transaction after state loss, which would throw IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * Stores the selection and callback before delegating to show, so both are in place when
     * onCreateDialog later runs initView and the first updateSelectedState.
     */
    fun show(manager: FragmentManager, minute: Int, callback: ((minute: Int) -> Unit)) {
        this.mMinute = minute
        this.callback = callback
        show(manager, "")
    }

    private fun initView() {
        // Labels come from format strings with the number filled in. The 1, 12 and 24 rows use the
        // hours string, while the stored values are those counts times 60.
        binding.tv5Minutes.text = getString(R.string.minutes_with_num, 5)
        binding.tv15Minutes.text = getString(R.string.minutes_with_num, 15)
        binding.tv1Hours.text = getString(R.string.hours_with_num, 1)
        binding.tv12Hours.text = getString(R.string.hours_with_num, 12)
        binding.tv24Hours.text = getString(R.string.hours_with_num, 24)
        // Draws the selection passed in by the caller before any click has happened.
        updateSelectedState()
        binding.ll5Minutes.clickNoRepeat {
            mMinute = 5
            updateSelectedState()
        }
        binding.ll15Minutes.clickNoRepeat {
            mMinute = 15
            updateSelectedState()
        }
        binding.ll1Hours.clickNoRepeat {
            mMinute = 60
            updateSelectedState()
        }
        binding.ll12Hours.clickNoRepeat {
            // 12 hours is stored as 720 minutes, which is the value the 12 * 60 branch in
            // updateSelectedState matches.
            mMinute = 12 * 60
            updateSelectedState()
        }
        binding.ll24Hours.clickNoRepeat {
            mMinute = 24 * 60
            updateSelectedState()
        }
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        // The callback runs before dismiss. Because dismiss is ignored when the fragment isn't
        // resumed, the callback can fire while the dialog stays open.
        binding.tvConfirm.clickNoRepeat {
            callback?.invoke(mMinute)
            dismiss()
        }
    }

    // Shows the marker and highlight colour of the option matching mMinute; unknown values fall back to 5 minutes.
    private fun updateSelectedState() {
        // Every branch sets all five markers and all five text colours, so exactly one row is
        // highlighted after each call whatever the previous state was.
        when(mMinute) {
            5 -> {
                binding.iv5Minutes.visibility = View.VISIBLE
                binding.iv15Minutes.visibility = View.INVISIBLE
                binding.iv1Hours.visibility = View.INVISIBLE
                binding.iv12Hours.visibility = View.INVISIBLE
                binding.iv24Hours.visibility = View.INVISIBLE
                binding.tv5Minutes.setTextColor(
                    ResourceUtils.getColor(R.color.color_00A3F8)
                )
                binding.tv15Minutes.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv1Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv12Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv24Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }
            15 -> {
                binding.iv5Minutes.visibility = View.INVISIBLE
                binding.iv15Minutes.visibility = View.VISIBLE
                binding.iv1Hours.visibility = View.INVISIBLE
                binding.iv12Hours.visibility = View.INVISIBLE
                binding.iv24Hours.visibility = View.INVISIBLE
                binding.tv5Minutes.setTextColor(
                    ResourceUtils.getColor(R.color.color_333333)
                )
                binding.tv15Minutes.setTextColor(
                    ResourceUtils.getColor(R.color.color_00A3F8)
                )
                binding.tv1Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv12Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv24Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }
            60 -> {
                binding.iv5Minutes.visibility = View.INVISIBLE
                binding.iv15Minutes.visibility = View.INVISIBLE
                binding.iv1Hours.visibility = View.VISIBLE
                binding.iv12Hours.visibility = View.INVISIBLE
                binding.iv24Hours.visibility = View.INVISIBLE
                binding.tv5Minutes.setTextColor(
                    ResourceUtils.getColor(R.color.color_333333)
                )
                binding.tv15Minutes.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv1Hours.setTextColor(
                    ResourceUtils.getColor(R.color.color_00A3F8)
                )
                binding.tv12Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv24Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }
            12 * 60 -> {
                binding.iv5Minutes.visibility = View.INVISIBLE
                binding.iv15Minutes.visibility = View.INVISIBLE
                binding.iv1Hours.visibility = View.INVISIBLE
                binding.iv12Hours.visibility = View.VISIBLE
                binding.iv24Hours.visibility = View.INVISIBLE
                binding.tv5Minutes.setTextColor(
                    ResourceUtils.getColor(R.color.color_333333)
                )
                binding.tv15Minutes.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv1Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv12Hours.setTextColor(
                    ResourceUtils.getColor(R.color.color_00A3F8)
                )
                binding.tv24Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }
            24 * 60 -> {
                binding.iv5Minutes.visibility = View.INVISIBLE
                binding.iv15Minutes.visibility = View.INVISIBLE
                binding.iv1Hours.visibility = View.INVISIBLE
                binding.iv12Hours.visibility = View.INVISIBLE
                binding.iv24Hours.visibility = View.VISIBLE
                binding.tv5Minutes.setTextColor(
                    ResourceUtils.getColor(R.color.color_333333)
                )
                binding.tv15Minutes.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv1Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv12Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv24Hours.setTextColor(
                    ResourceUtils.getColor(R.color.color_00A3F8)
                )
            }
            else -> {
                binding.iv5Minutes.visibility = View.VISIBLE
                binding.iv15Minutes.visibility = View.INVISIBLE
                binding.iv1Hours.visibility = View.INVISIBLE
                binding.iv12Hours.visibility = View.INVISIBLE
                binding.iv24Hours.visibility = View.INVISIBLE
                binding.tv5Minutes.setTextColor(
                    ResourceUtils.getColor(R.color.color_00A3F8)
                )
                binding.tv15Minutes.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv1Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv12Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tv24Hours.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }
        }
    }

    override fun dismiss() {
        // The dialog is dismissed only while the fragment is added and resumed; in any other state
        // the call does nothing.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built directly with the common MyDialog style and the binding's root as
        // its content view.
        val dialog = Dialog(requireContext(), com.th.common.R.style.MyDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogCustomizeTimeSelectBinding.inflate(layoutInflater)
        // Redraws the selection each time the dialog window is shown, so a change to mMinute after
        // creation is reflected on display.
        dialog.setOnShowListener {
            updateSelectedState()
        }
        dialog.setContentView(binding.root)

        val window = dialog.window
        val layoutParams = window?.attributes
        // Anchors the window to the bottom edge, full width, with height wrapping the layout. The
        // attributes are written back so the changes apply, and when window is null these steps
        // are skipped.
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams

        // initView must run after binding is assigned, because it reads the views and attaches the
        // click listeners.
        initView()
        return dialog
    }
}
