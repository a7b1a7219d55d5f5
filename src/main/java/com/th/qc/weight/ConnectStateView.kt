/*
 * Shows a Bluetooth connection status as text with a leading icon. The single isConnected flag
 * sets the icon opacity, the text colour and the label together, and every change goes through
 * refreshState so the three stay in step.
 */
package com.th.qc.weight

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.th.qc.R

class ConnectStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private val drawableStart: Drawable

    private var isConnected = false

    init {
        drawableStart = BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.bluetooth))
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here; bounds left empty would make the icon invisible.
        drawableStart.bounds = Rect(0, 0,drawableStart.intrinsicWidth,drawableStart.intrinsicHeight)
        refreshState()
    }

    private fun refreshState(){
        if (isConnected){
            drawableStart.alpha = 0xFF
            setCompoundDrawables(drawableStart,null,null,null)
            setTextColor(ContextCompat.getColor(context,R.color.white))
            setText(R.string.state_connected)
        } else {
            // 0x80 is 128 of 255, so the icon is drawn at about half opacity while disconnected.
            drawableStart.alpha = 0x80
            setCompoundDrawables(drawableStart,null,null,null)
            setTextColor(ContextCompat.getColor(context,R.color.white_50p))
            setText(R.string.state_disconnected)
        }
    }

    fun seConnectedState(state : Boolean){
        isConnected = state
        refreshState()
    }

    fun getConnectedState() : Boolean {
        return isConnected
    }
}
