/*
 * An image view that switches between two drawable resources, given as XML attributes, according
 * to a connected flag.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.th.common.R

class ConnectStateImageView: AppCompatImageView {

    /**
     * Both ids fall back to 0 when their attribute is absent.
     */
    private var connectedSrc: Int
    private var disconnectedSrc: Int
    private var isConnected: Boolean = false

    /**
     * Setting the state redraws the image at once through refreshState.
     */
    var connectedState: Boolean
        get() = isConnected
        set(state) {
            this.isConnected = state
            refreshState()
        }

    constructor(context: Context): this(context, null)

    constructor(
        context: Context
        , attrs: AttributeSet?
    ): this(context, attrs, 0)

    constructor(
        context: Context
        , attrs: AttributeSet?
        , defStyle: Int
    ): super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ConnectStateImageView)
        connectedSrc = array.getResourceId(R.styleable.ConnectStateImageView_connected_src, 0)
        disconnectedSrc = array.getResourceId(R.styleable.ConnectStateImageView_disconnected_src, 0)
        array.recycle()
        // Shows the disconnected image at construction, because isConnected starts false.
        refreshState()
    }

    private fun refreshState() {
        if (isConnected) setImageResource(connectedSrc)
        else setImageResource(disconnectedSrc)
    }

}
