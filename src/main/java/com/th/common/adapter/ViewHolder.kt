package com.th.common.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView holder of one row's view binding.
 */
class ViewHolder<V : ViewBinding>(val v: V) : RecyclerView.ViewHolder(v.root)
