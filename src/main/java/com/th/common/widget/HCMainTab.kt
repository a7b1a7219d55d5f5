/*
 * Shows a single row of icon tabs in a RecyclerView, with one column per tab type given to
 * setTypes. Each type maps to a pair of drawables, and the row at selectedIndex draws its selected
 * drawable. A tap only reports its position through the callback. The highlight moves when the
 * caller then calls setSelected, which redraws every row.
 */
package com.th.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.th.common.R
import com.th.common.adapter.CommonAdapter
import com.th.common.databinding.ViewHcMianTabBinding
import com.th.common.databinding.ViewTabItemBinding
import com.th.common.ext.clickNoRepeat

class HCMainTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val mBinding =
        ViewHcMianTabBinding.bind(View.inflate(context, R.layout.view_hc_mian_tab, this))

    /**
     * Filled in init for all five TAB_TYPE values, so the non-null assertions in convert cannot
     * fail for any type passed to setTypes.
     */
    private val tabResMap = mutableMapOf<TAB_TYPE, TabRes>()

    /**
     * Shared with the adapter as its data list, so setTypes edits it in place and then notifies
     * the adapter.
     */
    private val list = mutableListOf<TAB_TYPE>()
    var enableClick = true

    //点击回调
    private var callback: ((index: Int) -> Unit)? = null

    //选中有下表
    var selectedIndex = 0
        private set

    //点击的下标
    var tempIndex = -1

    init {
        tabResMap[TAB_TYPE.LIGHT] = TabRes(R.drawable.iv_unlight, R.drawable.iv_light)
        tabResMap[TAB_TYPE.MODE] = TabRes(R.drawable.unmodel, R.drawable.model)
        tabResMap[TAB_TYPE.MUSIC] = TabRes(R.drawable.unmuise, R.drawable.muise)
        tabResMap[TAB_TYPE.DIY] = TabRes(R.drawable.uncamera, R.drawable.camera)
        tabResMap[TAB_TYPE.TIMER] = TabRes(R.drawable.timing, R.drawable.litiming)

        mBinding.listTab.adapter = object : CommonAdapter<TAB_TYPE, ViewTabItemBinding>(
            context,
            list
        ) {
            override fun getViewBinding(parent: ViewGroup, viewType: Int): ViewTabItemBinding {
                return ViewTabItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            }

            override fun convert(v: ViewTabItemBinding, t: TAB_TYPE, position: Int) {
                if (selectedIndex == position) {
                    v.iconView.setImageResource(tabResMap[t]!!.selRes)
                } else {
                    v.iconView.setImageResource(tabResMap[t]!!.norRes)
                }
                // The listener is set again on every bind and captures that row's position.
                // enableClick is read at tap time, so turning it off also silences rows that are
                // already bound.
                v.container.clickNoRepeat {
                    if (enableClick) {
                        callback?.invoke(position)
                    }
                }
            }
        }
    }

    fun setCallback(call: (index: Int) -> Unit) {
        callback = call
    }

    fun setSelected(index: Int) {
        selectedIndex = index
        mBinding.listTab.adapter?.notifyDataSetChanged()
    }

    fun setTypes(vararg types: TAB_TYPE) {
        list.clear()
        list.addAll(types)
        selectedIndex = 0
        // The span count equals the number of types, which gives one row of equal columns; for
        // example, three types give three columns. At least one type is needed, since
        // GridLayoutManager rejects a span count of zero.
        mBinding.listTab.layoutManager = GridLayoutManager(context, list.size)
        mBinding.listTab.adapter?.notifyDataSetChanged()
    }


    enum class TAB_TYPE {
        LIGHT, MODE, MUSIC, TIMER, DIY
    }

    data class TabRes(
        val norRes: Int,
        val selRes: Int
    )

}
