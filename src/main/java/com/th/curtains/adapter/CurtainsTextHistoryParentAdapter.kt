/*
 * Shows each history group as a row holding a horizontal list of its text patterns. Each bind
 * builds a fresh CurtainsTextHistoryAdapter for the row. Taps and long presses, whether on child
 * items or on the list itself, are routed to the single OnRvClickListener registered with
 * setOnRvClickListener.
 */
package com.th.curtains.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.th.common.bean.CurtainsTextHistoryBean
import com.th.common.utils.GestureClickHelper
import com.th.curtains.R
import com.th.curtains.databinding.ItemListCurtainsTextHistoryParentBinding

class CurtainsTextHistoryParentAdapter : BaseQuickAdapter<CurtainsTextHistoryBean, BaseDataBindingHolder<ItemListCurtainsTextHistoryParentBinding>>(
    R.layout.item_list_curtains_text_history_parent
) {

    /**
     * Until a listener is set, every click path is ignored through the safe calls.
     */
    private var mRvClickListener: OnRvClickListener? = null

    override fun convert(holder: BaseDataBindingHolder<ItemListCurtainsTextHistoryParentBinding>, item: CurtainsTextHistoryBean) {
        val binding = holder.dataBinding
        if (null != binding) {
            val childAdapter = CurtainsTextHistoryAdapter()
            childAdapter.addData(item.textBeans)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = childAdapter
            // A long press on any child reports the whole group, not the child item, and returns
            // true so the press is consumed.
            childAdapter.setOnItemLongClickListener { _, _, _ ->
                mRvClickListener?.onRvLongClick(item)
                true
            }
            // The row position is captured at bind time and passed to onRvClick.
            val itemPos = getItemPosition(item)
            childAdapter.setOnItemClickListener { _, _, _ ->
                mRvClickListener?.onRvClick(itemPos, item)
            }
            // clicks on the list's empty area act like clicks on the whole item
            GestureClickHelper.attachClickListeners(binding.recyclerView, { mRvClickListener?.onRvClick(itemPos, item) }, {
                mRvClickListener?.onRvLongClick(item)
                true
            })

            binding.executePendingBindings()
        }
    }

    fun setOnRvClickListener(l: OnRvClickListener) {
        mRvClickListener = l
    }

    /**
     * Reports row-level taps with the row position, and long presses with the group only.
     */
    interface OnRvClickListener {
        fun onRvClick(position: Int, item: CurtainsTextHistoryBean)
        fun onRvLongClick(item: CurtainsTextHistoryBean)
    }
}
