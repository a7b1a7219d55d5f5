/*
 * Bottom navigation tab with an icon and an optional label. The constructor reads text, icon and
 * colour attributes once, falls back to library defaults, shows the normal icon and keeps the
 * values in fields. setSelectState later swaps the icon and text colour between the normal and
 * selected sets and records the flag in isSelect.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.th.common.R
import com.th.common.databinding.ViewTabItemBinding

/**
 * 底部导航
 */
class TabItem : LinearLayout {
    lateinit var mBinding: ViewTabItemBinding
    private var text: String
    private var normalSrc: Int
    private var selectedSrc: Int
    private var normalColor: Int
    private var selectedColor: Int

    /**
     * Only setSelectState changes this; it starts false, matching the normal icon set in the
     * constructor.
     */
    var isSelect = false
        private set

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        View.inflate(context, R.layout.view_tab_item, this).run {
            mBinding = ViewTabItemBinding.bind(this)
        }
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.TabItem, defStyle, 0)


        text = attributes.getString(R.styleable.TabItem_text) ?: ""
        // The label is hidden by default; GONE removes it from the layout rather than leaving a
        // gap.
        val showText = attributes.getBoolean(R.styleable.TabItem_show_text, false)
        normalSrc = attributes.getResourceId(R.styleable.TabItem_normal_src, R.drawable.timing)
        selectedSrc =
            attributes.getResourceId(R.styleable.TabItem_selected_src, R.drawable.litiming)
        normalColor = attributes.getColor(
            R.styleable.TabItem_normal_color,
            ContextCompat.getColor(getContext(), R.color.color_ABC4D1)
        )
        selectedColor = attributes.getColor(
            R.styleable.TabItem_selected_color,
            ContextCompat.getColor(getContext(), R.color.color_1FAEF8)
        )
        // Every value is copied out before recycle, so the typed array is not touched afterwards.
        attributes.recycle()

        mBinding.textView.visibility = if (showText) View.VISIBLE else View.GONE
        mBinding.textView.text = text
        mBinding.iconView.setImageResource(normalSrc)

    }

    /**
     * Text colour is applied only here, so before the first call the label keeps the layout's own
     * colour rather than normalColor.
     */
    fun setSelectState(isSelect: Boolean) {
        this.isSelect = isSelect
        if (isSelect) {
            mBinding.iconView.setImageResource(selectedSrc)
            mBinding.textView.setTextColor(selectedColor)
        } else {
            mBinding.iconView.setImageResource(normalSrc)
            mBinding.textView.setTextColor(normalColor)
        }

    }


}
