/*
 * A centered dialog that pings an address and shows the growing output. The address comes from the
 * tag passed to show and is saved in instance state under "address", so it survives recreation.
 * onViewCreated clears the buffer and starts the ping. Each output chunk is appended to the
 * buffer, and the whole text is redrawn on the UI thread.
 */
package com.th.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.R
import com.th.common.databinding.DialogPingBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.PingUtils

class PingDialog : DialogFragment() {
    lateinit var binding: DialogPingBinding
    private val stringBuffer = StringBuffer()
    private var address = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved address is restored. On a first creation the value set by
        // show is kept.
        address = savedInstanceState?.getString("address") ?: address
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("address", address)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false)
            val window = this.window
            val params = window?.attributes
            params?.gravity = Gravity.CENTER
            window?.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSure.clickNoRepeat {
            dismiss()
        }
        // Clearing the buffer keeps a recreated view from showing the previous run's text before
        // the new ping starts.
        stringBuffer.delete(0, stringBuffer.length)
        // Chunks are collected in the synchronized StringBuffer, and the UI is updated only
        // through runOnUiThread.
        PingUtils.pingAddress(address) {
            stringBuffer.append(it)
            activity?.runOnUiThread {
                binding.tvControl.text = stringBuffer.toString()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The show transaction is committed asynchronously, so this address is stored before
        // onViewCreated starts the ping. A null tag pings an empty address.
        address = tag ?: ""
    }
}
