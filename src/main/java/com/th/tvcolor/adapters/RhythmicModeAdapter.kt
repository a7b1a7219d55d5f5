/*
 * Shows rhythm modes as tiles with an icon and a name, keeping one highlighted tile tracked by
 * position. A click moves the highlight, tells the registered listener, and rebinds only the old
 * and new rows. setSelectedPosition moves it from outside and rebinds every row, while updateItems
 * swaps the list through a DiffUtil pass.
 */
package com.th.tvcolor.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.th.common.bean.AppModelBean
import com.th.tvcolor.R
import com.th.tvcolor.diff.RhythmicModeDiff

class RhythmicModeAdapter(
    private var context: Context,
    private  var items: List<AppModelBean.DataBean.PhoneListBean>
) :
    RecyclerView.Adapter<RhythmicModeAdapter.RhythmicViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first tile is highlighted before any click.
     */
    private var selectedPosition = 0

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Refreshes every row because the previous position is not kept here.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RhythmicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tvcolor_item_rhythm_mode, parent, false)
        return RhythmicViewHolder(view)
    }

    override fun onBindViewHolder(holder: RhythmicViewHolder, position: Int) {
        val bean = items[position]
        holder.bind(bean)
        if (bean.rhythmId != null && bean.rhythmId == 65) {
        } else if (bean.rhythmId != null && bean.rhythmId == 64) {
        } else if (bean.rhythmId != null && bean.rhythmId == 63) {
        } else if (bean.rhythmId != null && bean.rhythmId == 62) {
        } else if (bean.rhythmId != null && bean.rhythmId == 238) {
        } else if (bean.rhythmId != null && bean.rhythmId == 66) {
        } else if (bean.rhythmId != null) {
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateItems(newItems: List<AppModelBean.DataBean.PhoneListBean>) {
        // The diff is computed against the old list before items is replaced, so the dispatched
        // updates bind from the new list.
        val diffCallback = RhythmicModeDiff(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    inner class RhythmicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rlbg: LinearLayout = itemView.findViewById(R.id.rl_bg)
        private val ivIcon: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        fun bind(item: AppModelBean.DataBean.PhoneListBean) {
            // The tile's selected state comes only from comparing its position with
            // selectedPosition.
            rlbg.isSelected = selectedPosition == position
            tvName.text = item.rhythmName
            Glide.with(context).load(item.rhythmIcon).into(ivIcon)
            itemView.setOnClickListener { view: View? ->
                val previousPosition = selectedPosition
                // adapterPosition gives the row's current position, and the listener receives this
                // new position.
                selectedPosition = adapterPosition
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onItemClick(view!!, selectedPosition)
                }
                // Rebinds the old and new tiles; clicking the already selected tile notifies the
                // same row twice.
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
