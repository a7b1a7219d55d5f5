/*
 * Generic RecyclerView adapter backed by a caller-supplied mutable list: onCreateViewHolder wraps
 * the binding from getViewBinding in a ViewHolder, and onBindViewHolder passes that binding, the
 * item and its position to convert.
 */
package com.th.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class CommonAdapter<T, V : ViewBinding>(
    val mContext: Context?,
    val data: MutableList<T>,
) : RecyclerView.Adapter<ViewHolder<V>>() {

    var mInflater: LayoutInflater = LayoutInflater.from(mContext)

    fun getItem(position: Int): T = data[position]

    fun updateData(newData: List<T>) {
        // The list is emptied and refilled in place, so the caller's list object holds the new
        // contents as well, and then every row is redrawn.
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder<V>, position: Int) {
        convert(holder.v, data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<V> {
        return ViewHolder(getViewBinding(parent, viewType))
    }

    abstract fun convert(v: V, t: T, position: Int)
    abstract fun getViewBinding(parent: ViewGroup, viewType: Int): V


}
