/*
 * Shows a connected or disconnected state as an icon plus a label, inflating its layout into
 * itself and binding it to mBinding. Both shorter constructors chain to the three-argument one. It
 * reads optional image and text resource ids from XML attributes, falls back to built-in defaults,
 * and then draws the current state. Every later assignment to connectedState redraws the view.
 */
package com.th.oneline.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.th.common.ext.resToColor
import com.th.oneline.R
import com.th.oneline.databinding.ViewConnectStateBinding

class ConnectStateView : LinearLayout {
    
    constructor(context: Context) : this(context, null)
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.view_connect_state, this).apply {
            mBinding = ViewConnectStateBinding.bind(this)
        }
        
        // The ids are read before refreshState runs, so the first draw uses them and not the -1
        // placeholders; the typed array is recycled once reading is done.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ConnectStateView)
        connectedSrc = typeArray.getResourceId(R.styleable.ConnectStateView_connected_src, R.drawable.oneline_bt_on)
        disconnectedSrc = typeArray.getResourceId(R.styleable.ConnectStateView_disconnected_src, R.drawable.oneline_bt_off)
        connectedText = typeArray.getResourceId(R.styleable.ConnectStateView_connected_text, R.string.state_connected)
        disconnectedText = typeArray.getResourceId(R.styleable.ConnectStateView_disconnected_text, R.string.state_disconnected)
        typeArray.recycle()
        
        refreshState()
    }
    
    @SuppressLint("ResourceType")
    private fun refreshState() {
        // Connected text is drawn in white and disconnected text in white_50p, so the colour
        // changes along with the image and the string.
        if (connectedState) {
            mBinding.ivState.setImageResource(connectedSrc)
            mBinding.tvState.setText(connectedText)
            mBinding.tvState.setTextColor(R.color.white.resToColor())
        } else {
            mBinding.ivState.setImageResource(disconnectedSrc)
            mBinding.tvState.setText(disconnectedText)
            mBinding.tvState.setTextColor(R.color.white_50p.resToColor())
        }
    }
    
    /**
     * Starts false, so a new view shows the disconnected image and text. The setter redraws on
     * every assignment, even when the value is unchanged.
     */
    var connectedState = false
        set(value) {
            field = value
            refreshState()
        }
    
    /**
     * Placeholders only; the constructor overwrites all four before anything is drawn.
     */
    private var connectedSrc = -1
    private var disconnectedSrc = -1
    private var connectedText = -1
    private var disconnectedText = -1
    
    lateinit var mBinding: ViewConnectStateBinding
}
