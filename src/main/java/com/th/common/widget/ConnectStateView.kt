/*
 * A layout that shows one fixed icon and signals the connection by swapping the root's rounded
 * background between two drawables. The icon comes from the connected_src attribute of the
 * ConnectStateImageView styleable.
 */
package com.th.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.R
import com.th.common.databinding.LayoutConnectStateBinding

class ConnectStateView: ConstraintLayout {

    private var isConnected = false

    /**
     * Read from the ConnectStateImageView styleable, and 0 when absent. disconnected_src is never
     * read, so the icon does not change with the state.
     */
    private var connectedSrc: Int

    private var mBinding: LayoutConnectStateBinding

    fun getConnectedState(): Boolean {
        return isConnected
    }

    /**
     * Sets only the background and leaves the icon as it was set at construction.
     */
    fun setConnectedState(state: Boolean) {
        this.isConnected = state
        if (state) {
            mBinding.rootLayout.setBackgroundResource(R.drawable.bg_round95_0077ff)
        } else {
            mBinding.rootLayout.setBackgroundResource(R.drawable.bg_round95_212121)
        }
    }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(
        context: Context
        , attrs: AttributeSet?
        , defStyleAttr: Int
    ): super(context, attrs, defStyleAttr) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.ConnectStateImageView)
        connectedSrc = array.getResourceId(R.styleable.ConnectStateImageView_connected_src, 0)

        mBinding = LayoutConnectStateBinding.bind(View.inflate(
            context
            , R.layout.layout_connect_state
            , this
        ))
        // Recycled after inflation, once connectedSrc has already been copied out.
        array.recycle()
        refreshState()
    }

    private fun refreshState() {
        // Always applies the disconnected background, which matches the initial false of
        // isConnected. Calling this later would reset the background whatever the state.
        mBinding.ivImg.setImageResource(connectedSrc)
        mBinding.rootLayout.setBackgroundResource(R.drawable.bg_round95_212121)
    }

}
