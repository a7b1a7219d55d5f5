/*
 * Overlay that covers a device view with a disconnected panel, a light-off panel, or neither,
 * chosen from two flags. Callers set the flags with setDeviceConnected and setDeviceSwitch and
 * then call refreshLight, because the setters alone change no views. Taps on the panel buttons run
 * the optional callbacks.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.R
import com.th.common.databinding.ViewDeviceStateMaskBinding
import com.th.common.ext.clickNoRepeat

class DeviceStateMask @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    var clickOpenLight: (() -> Unit)? = null
    var clickReconnected: (() -> Unit)? = null
    var mBinding: ViewDeviceStateMaskBinding
    /**
     * Both flags start true, so calling refreshLight before any setter hides both panels.
     */
    private var deviceConnected = true
    private var deviceSwitch = true

    init {
        // Inflating with this as root attaches the layout to this view, and the binding then wraps
        // it.
        mBinding = ViewDeviceStateMaskBinding.bind(
            inflate(
                context, R.layout.view_device_state_mask, this
            )
        )
        // Callbacks are read at tap time, so they may be assigned after construction.
        mBinding.llOpenlight.clickNoRepeat { clickOpenLight?.invoke() }
        mBinding.llReconnection.clickNoRepeat { clickReconnected?.invoke() }
        // Swallow clicks so they don't reach views underneath the mask
        mBinding.layoutLightSwitch.setOnClickListener {}
        mBinding.layoutDisconnect.setOnClickListener {}
    }

    fun refreshLight() {
        // Disconnection outranks the switch state: with connected false and switch false, only the
        // disconnect panel shows.
        if (!deviceConnected) {
            mBinding.layoutDisconnect.visibility = View.VISIBLE
            mBinding.layoutLightSwitch.visibility = View.GONE
            return
        }
        if (!deviceSwitch) {
            mBinding.layoutDisconnect.visibility = View.GONE
            mBinding.layoutLightSwitch.visibility = View.VISIBLE
        } else {
            mBinding.layoutDisconnect.visibility = View.GONE
            mBinding.layoutLightSwitch.visibility = View.GONE
        }
    }


    fun setDeviceConnected(deviceConnected: Boolean) {
        this.deviceConnected = deviceConnected
    }

    fun setDeviceSwitch(deviceSwitch: Boolean) {
        this.deviceSwitch = deviceSwitch
    }

    fun setDisconnectTip(resId: Int) {
        mBinding.tvDisconnectTip.setText(resId)
    }
}
