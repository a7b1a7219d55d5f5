/*
 * Shows a single row of text tabs, one per TAB_TYPE passed to setTypes, in a RecyclerView whose
 * grid span equals the tab count. The highlighted tab is whichever one selectedIndex points at. A
 * tap only records tempIndex and reports the position and type through the callback, so the owner
 * must call setSelected to move the highlight. The list starts empty, so no tabs appear until
 * setTypes is called.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.th.common.R
import com.th.common.adapter.CommonAdapter
import com.th.common.databinding.ItemTextTabBinding
import com.th.common.databinding.ViewTextTabBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToString

class TextTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var mBinding: ViewTextTabBinding

    private var callback: ((Int, TAB_TYPE) -> Unit)? = null

    private var indicatorList: List<View> = arrayListOf()


    /**
     * Position of the most recent tap. It is written even when enableClick is false, and neither
     * setSelected nor setTypes resets it.
     */
    var tempIndex = -1
    var enableClick: Boolean = true
        get() = field
        set(value) {
            field = value
        }

    private var list = arrayListOf<TAB_TYPE>()

    fun setCallback(call: (Int, TAB_TYPE) -> Unit) {
        this.callback = call
    }

    var selectedIndex: Int = 0
        get() = field
        private set

    /**
     * Labels are resolved once, when the view is created. convert looks up every type here with
     * !!, so each TAB_TYPE shown needs an entry.
     */
    val tabResMap = mutableMapOf(
        TAB_TYPE.BUILTIN to R.string.qc_mode_builtin.resToString(),
        TAB_TYPE.SCENE to R.string.qc_mode_scene.resToString(),
        TAB_TYPE.DIY to R.string.scene_mode_diy.resToString(),
        TAB_TYPE.SONGS to R.string.song.resToString(),
        TAB_TYPE.MIC to R.string.microphone.resToString()
    )

    /**
     * Only redraws the tabs and does not fire the callback. An index outside the list leaves every
     * tab unhighlighted.
     */
    fun setSelected(index: Int) {
        selectedIndex = index
        mBinding.listTab.adapter?.notifyDataSetChanged()
    }

    /**
     * Refills the same list instance the adapter was built with and resets the selection to the
     * first tab. The span count equals the tab count, so three types give three equal columns. At
     * least one type is needed, because GridLayoutManager rejects a span count below one.
     */
    fun setTypes(vararg types: TAB_TYPE) {
        list.clear()
        list.addAll(types)
        selectedIndex = 0
        mBinding.listTab.layoutManager = GridLayoutManager(context, list.size)
        mBinding.listTab.adapter?.notifyDataSetChanged()
    }

    init {
        mBinding = ViewTextTabBinding.bind(
            inflate(context, R.layout.view_text_tab, this)
        )


        mBinding.listTab.adapter = object : CommonAdapter<TAB_TYPE, ItemTextTabBinding>(
            context,
            list
        ) {
            override fun getViewBinding(
                parent: ViewGroup, viewType: Int
            ): ItemTextTabBinding {
                return ItemTextTabBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )

            }

            override fun convert(v: ItemTextTabBinding, t: TAB_TYPE, position: Int) {
                v.tabLeft.text = tabResMap[t]!!
                if (selectedIndex == position) {
                    v.tabLeft.setTextColor(ContextCompat.getColor(context, R.color.color_1FAEF8))
                    v.leftIndicator.visibility = View.VISIBLE
                } else {
                    v.tabLeft.setTextColor(ContextCompat.getColor(context, R.color.color_ABC4D1))
                    v.leftIndicator.visibility = View.GONE
                }

                // The listener is reattached on each bind so that it captures the current position
                // and type.
                v.container.clickNoRepeat {
                    tempIndex = position
                    if (enableClick)
                        callback?.invoke(position, t)
                }
            }

        }
    }


    enum class TAB_TYPE {
        BUILTIN, SCENE, DIY, SONGS, MIC
    }
}
