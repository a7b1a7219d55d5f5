/*
 * Lets the user pick one of three collection modes from a bottom sheet, marking the chosen row
 * with its check icon and highlight color and reporting the pick through a callback. Callers use
 * the four-argument show, which stores the initial mode, the custom interval text and the callback
 * before the dialog is built. onCreateDialog then calls initView, which paints the initial mode
 * without reporting it and wires the three rows. Every row click goes through selectState, which
 * repaints the rows and, when a callback is set, passes the mode on and dismisses.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.databinding.DialogCollectTypeBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.ResourceUtils

class CollectTypeDialog : DialogFragment() {

    /**
     * Invoked once per row click with the chosen mode; when it is null, clicks only repaint and
     * the dialog stays open.
     */
    private var mCallback: RequestCallback<Int>? = null
    /**
     * Mode painted when the dialog opens; it stays ECONOMIC if show was not given one.
     */
    private var mSelectType: Int = 0
    private lateinit var binding: DialogCollectTypeBinding
    /**
     * Interval text appended to the custom row's subtitle; an empty value leaves the label alone.
     */
    private var mTime = ""

    companion object {

        const val ECONOMIC = 0 //经济模式
        const val ENERGY_SAVING = 1   //节能模式
        const val CUSTOM = 2   //自定义模式
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Guards against showing an instance twice or committing after the manager has saved its
        // state.
        if (isAdded || isResumed || manager.isStateSaved) return
        super.show(manager, tag)
    }

    fun show(manager: FragmentManager, selectType: Int, time: String, callback: RequestCallback<Int>?) {
        mSelectType = selectType
        mCallback = callback
        mTime = time
        // The fields are set first because onCreateDialog reads them once the fragment is shown.
        this.show(manager, CollectTypeDialog::class.java.simpleName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogCollectTypeBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what applies the bottom gravity and full width to the
        // window.
        window?.attributes = wlp
        initView()
        return dialog
    }

    private fun initView() {
        // A null callback here paints the starting mode without reporting it or dismissing the
        // dialog.
        selectState(mSelectType, null)

        binding.rlEconomicMode.clickNoRepeat {
            selectState(ECONOMIC, mCallback)
        }
        binding.rlEnergySaving.clickNoRepeat {
            selectState(ENERGY_SAVING, mCallback)
        }
        binding.rlCustom.clickNoRepeat {
            selectState(CUSTOM, mCallback)
        }
    }

    private fun selectState(state: Int, callback: RequestCallback<Int>?) {
        // Each branch shows one check icon and colors that row's texts color_10BAEE. It hides the
        // other two icons as INVISIBLE, so those rows keep their layout space, and colors their
        // texts color_333333. A state outside 0 to 2 matches no branch and repaints nothing.
        when (state) {
            ECONOMIC -> {
                binding.ivSelectEconomicMode.visibility = View.VISIBLE
                binding.ivSelectEnergySaving.visibility = View.INVISIBLE
                binding.ivSelectCustom.visibility = View.INVISIBLE

                binding.tvEconomicModeDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
                binding.tvEconomicModeSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
                binding.tvEnergySavingDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvEnergySavingSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvCustomDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvCustomSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }

            ENERGY_SAVING -> {
                binding.ivSelectEconomicMode.visibility = View.INVISIBLE
                binding.ivSelectEnergySaving.visibility = View.VISIBLE
                binding.ivSelectCustom.visibility = View.INVISIBLE

                binding.tvEconomicModeDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvEconomicModeSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvEnergySavingDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
                binding.tvEnergySavingSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
                binding.tvCustomDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvCustomSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            }

            CUSTOM -> {
                binding.ivSelectEconomicMode.visibility = View.INVISIBLE
                binding.ivSelectEnergySaving.visibility = View.INVISIBLE
                binding.ivSelectCustom.visibility = View.VISIBLE

                binding.tvEconomicModeDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvEconomicModeSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvEnergySavingDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvEnergySavingSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                binding.tvCustomDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
                binding.tvCustomSubDesc.setTextColor(ResourceUtils.getColor(R.color.color_10BAEE))
                // With an mTime of "30s", the subtitle reads the custom_sampling_interval string
                // followed by ":30s". The subtitle is rewritten only when CUSTOM is painted.
                if (mTime.length > 0) {
                    binding.tvCustomSubDesc.text = getString(R.string.custom_sampling_interval) + ":" + mTime
                } else {
                    binding.tvCustomSubDesc.text = getString(R.string.custom_sampling_interval)
                }
            }
        }
        // The initial paint passes null, so only row clicks report a mode, and each report is
        // followed by a dismissal.
        if (callback != null) {
            callback.result(state)
            dismiss()
        }
    }

    override fun dismiss() {
        // Skipped unless the fragment is added and resumed, so a click landing after pause leaves
        // the dialog in place.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }
}
