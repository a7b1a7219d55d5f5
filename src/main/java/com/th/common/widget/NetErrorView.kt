/*
 * Shows an inflated error layout with a tip text and a refresh button, letting callers set the tip
 * from XML or in code and attach a refresh action.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.th.common.R
import com.th.common.ext.clickNoRepeat

/**
 * 描述   网络错误布局
 */
class NetErrorView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val mTvErrorTip: TextView
    private val mTvRefresh: TextView

    init {
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // addView call below gives it the frame's default layout params instead.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_net_error, null)
        mTvErrorTip = view.findViewById(R.id.tv_error_tip)
        mTvRefresh = view.findViewById(R.id.tv_refresh)
        addView(view)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetErrorView)
        val errorTipText = typedArray.getText(R.styleable.NetErrorView_error_tip)
        // An empty or missing attribute keeps the tip text defined in the layout.
        if (!errorTipText.isNullOrEmpty()) {
            mTvErrorTip.text = errorTipText
        }
        typedArray.recycle()
    }

    fun setRefreshClick(refresh: () -> Unit) {
        mTvRefresh.clickNoRepeat { refresh() }
    }

    fun setErrorTip(@StringRes resId: Int) {
        mTvErrorTip.setText(resId)
    }

    fun setErrorTip(text: CharSequence) {
        mTvErrorTip.text = text
    }
}
