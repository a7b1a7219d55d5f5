/*
 * Header row that shows a group name, an edit icon and a GroupSwitch. Taps on the icon go to a
 * settable callback. Switch taps are turned into a Boolean, true for index 0 and false for index
 * 1. Both callbacks start as no-ops, so taps before the setters run do nothing.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.common.R
import com.th.common.databinding.HeaderGroupControlBinding
import com.th.common.ext.clickNoRepeat

class GroupControlHeaderView : ConstraintLayout {
    private val mViewBinding: HeaderGroupControlBinding
    private var editNameClick: () -> Unit = {}
    private var onOffCallback: (Boolean) -> Unit = { _ -> }

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation attaches the layout to this view, and the binding is made on the result.
        val layout = View.inflate(context, R.layout.header_group_control, this)
        mViewBinding = HeaderGroupControlBinding.bind(layout)
        addListener()
    }

    private fun addListener() {

        mViewBinding.ivEditName.clickNoRepeat {
            editNameClick.invoke()
        }

        mViewBinding.groupSwitch.setCallback {
            onOffCallback.invoke(it == 0)
        }
    }

    /**
     * Replaces the previous handler; only the latest one is called.
     */
    fun setEditNameClick(editNameClick: () -> Unit) {
        this.editNameClick = editNameClick
    }

    fun setGroupName(name: String) {
        mViewBinding.tvName.setText(name)
    }

    fun setOnOffClick(onOffCallback: (Boolean) -> Unit) {
        this.onOffCallback = onOffCallback
    }
}
