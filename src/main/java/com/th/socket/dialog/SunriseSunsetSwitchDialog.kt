/*
 * A bottom-anchored, full-width dialog that lets the user pick one of two rows and returns the
 * choice as a byte. The caller uses the five-argument show, which stores the labels and the
 * starting choice and then goes through the guarded show. Once the view exists, onViewCreated runs
 * initView, which wires the clicks and calls setView to highlight the current choice. Each row tap
 * changes mAction and redraws. Confirm passes mAction to callback; cancel closes the dialog
 * without calling it.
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
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.socket.R
import com.th.socket.databinding.DialogSunriseSunsetSwitchBinding

class SunriseSunsetSwitchDialog : DialogFragment() {
    lateinit var binding: DialogSunriseSunsetSwitchBinding

    /**
     * Called only from the confirm button, with the selected action; cancelling never calls it.
     */
    var callback: ((action: Byte) -> Unit)? = null

    /**
     * Value 1 highlights the first row and 0 the second; setView highlights neither row for any
     * other value.
     */
    private var mAction = 0.toByte()
    var mTitle = ""
    var mT1 = ""
    var mT2 = ""

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips adding when the fragment is already added or resumed, or when the manager's state
        // is saved, where committing the show transaction would throw IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * Fields are set before show so that setView reads them when the view is created later.
     */
    fun show(manager: FragmentManager, title: String, t1: String, t2: String, action: Byte) {
        mTitle = title
        mAction = action
        mT1 = t1
        mT2 = t2
        show(manager, "")
    }

    private fun initView() {
        setView()

        binding.llOpen.clickNoRepeat {
            mAction = 1
            setView()
        }

        binding.llClose.clickNoRepeat {
            mAction = 0
            setView()
        }

        binding.tvCancel.clickNoRepeat {
            dismiss()
        }

        binding.tvConfirm.clickNoRepeat {
            // If no row was tapped, this is the action originally passed to show.
            callback?.invoke(mAction)
            dismiss()
        }
    }

    override fun dismiss() {
        // Calls made when the fragment is not both added and resumed are silently ignored.
        if (isAdded && isResumed)
            super.dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must happen before the dialog's content is set, which is why it is done while the view
        // is created.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding =  DialogSunriseSunsetSwitchBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied in onStart, once the dialog window exists, so the dialog
        // sits at the bottom at full width.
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

    /**
     * Both rows are reset to the plain style first; for example, with mAction = 0, only ivArrow2
     * and tv2 get the highlight afterwards.
     */
    fun setView() {
        binding.ivArrow1.visibility = View.INVISIBLE
        binding.ivArrow2.visibility = View.INVISIBLE

        binding.tv1.setTextColor(R.color.color_4E4E4E.resToColor())
        binding.tv2.setTextColor(R.color.color_4E4E4E.resToColor())

        binding.tv1.text = mT1
        binding.tv2.text = mT2

        if (mAction == 1.toByte()) {
            binding.ivArrow1.visibility = View.VISIBLE
            binding.tv1.setTextColor(R.color.color_10BAEE.resToColor())
        } else if (mAction == 0.toByte()) {
            binding.ivArrow2.visibility = View.VISIBLE
            binding.tv2.setTextColor(R.color.color_10BAEE.resToColor())
        }
    }
}
