/*
 * Generic RecyclerView adapter base that holds a mutable item list and leaves view creation and
 * binding to subclasses. onCreateViewHolder wraps the binding from getViewBinding in a ViewHolder.
 * onBindViewHolder then passes that binding, the item and its position to convert.
 */
package com.th.logger.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.th.common.adapter.ViewHolder

abstract class CommonAdapter<T, V: ViewBinding>(val mContext: Context?, val data: MutableList<T>) : RecyclerView.Adapter<ViewHolder<V>>() {
    var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<V> {
        return ViewHolder(getViewBinding(parent, viewType))
    }

    abstract fun convert(v: V, t: T, position: Int)

    abstract fun getViewBinding(parent: ViewGroup, viewType: Int) : V

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(position: Int): T {
        return data[position]
    }

    override fun onBindViewHolder(holder: ViewHolder<V>, position: Int) {
        convert(holder.v, data[position], position)
    }

    /**
     * Clears and refills the list passed to the constructor in place, then redraws every row.
     */
    fun updateData(newData: List<T>) {
        this.data.clear()
        this.data.addAll(newData)
        notifyDataSetChanged()
    }
}
