/*
 * Renders scene buttons from PatLightBean items: an item flagged isAdd shows an add icon, and
 * every other item shows a filled colour circle or a loaded icon plus its title. The shared flag
 * mIsEdit decides whether the minus badge is visible and whether taps are forwarded. A long press
 * on a normal item turns edit mode on through setEditStatus, which rebinds every row. User actions
 * go to one optional listener, and each handler reads the holder's binding position when it fires,
 * skipping NO_POSITION.
 */
package com.th.hc.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.bean.PatLightBean
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.loadUrl
import com.th.common.utils.ViewUtils
import com.th.common.widget.FillCircleView
import com.th.hc.R

class ButtonSceneAdapter: BaseQuickItemMoveAdapter<PatLightBean, BaseViewHolder>(R.layout.hc_item_button_scene) {
    /**
     * Assigning this directly skips the rebind that setEditStatus performs, so visible minus
     * badges keep their old state until rows are bound again.
     */
    var mIsEdit = false
    /**
     * Only one listener is held; while it is null, every action is silently dropped.
     */
    private var mItmeClickListener: OnItmeClickListener? = null
    override fun convert(holder: BaseViewHolder, item: PatLightBean) {
        // Listeners read the holder's current position when they fire.
        val position = holder.bindingAdapterPosition
        if (item.isAdd) {
            handleAddItem(holder)
        } else {
            handleNormalItem(holder, item, position)
        }
    }

    private fun handleAddItem(holder: BaseViewHolder) {
        // The add item hides the colour circle, minus badge and name, leaving only the image view
        // for the add icon.
        holder.setVisible(R.id.fcvButtonScene, false)
        holder.setVisible(R.id.ivButtonScene, true)
        holder.setVisible(R.id.ivMinus, false)
        holder.setVisible(R.id.tvSceneName, false)

        val imageView = holder.getView<AppCompatImageView>(R.id.ivButtonScene)
        Glide.with(context).load(R.drawable.ic_add_large).into(imageView)

        // Holders are recycled, so a holder that earlier bound a normal item would otherwise keep
        // the long-press handler that enters edit mode.
        holder.getView<View>(R.id.item_layout).setOnLongClickListener(null)
        holder.getView<View>(R.id.item_layout).clickNoRepeat {
            mItmeClickListener?.onAddClick()
        }
    }

    private fun handleNormalItem(holder: BaseViewHolder, item: PatLightBean, position: Int) {
        // The minus badge follows the adapter-wide edit flag, so it changes only when rows are
        // rebound.
        holder.setVisible(R.id.ivMinus, mIsEdit)
        setupItemViews(holder, item)

        holder.setText(R.id.tvSceneName, item.patLightTitle)
        holder.setVisible(R.id.tvSceneName, true)

        setupItemEvents(holder, position)
    }

    private fun setupItemEvents(holder: BaseViewHolder, position: Int) {
        val layout = holder.getView<View>(R.id.item_layout)

        // 长按事件
        layout.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            // The long press is consumed only when it actually switches edit mode on; in edit
            // mode, or without a position, it returns false.
            if (!mIsEdit && pos != RecyclerView.NO_POSITION) {
                // Edit mode is set before the listener is told, so the listener already sees
                // mIsEdit as true.
                setEditStatus(true)
                mItmeClickListener?.onItemLongClick(pos)
                true
            } else {
                false
            }
        }

        // 点击事件
        layout.clickNoRepeat {
            val pos = holder.bindingAdapterPosition
            // Outside edit mode, taps on normal items are ignored.
            if (mIsEdit && pos != RecyclerView.NO_POSITION) {
                mItmeClickListener?.onItemClick(pos)
            }
        }

        // 删除按钮事件
        val iv = holder.getView<View>(R.id.ivMinus)
        ViewUtils.setPerViewClick(iv) {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                // Removal is forwarded whatever the edit flag is, though the badge is only visible
                // while editing.
                mItmeClickListener?.onRemoveItmeClick(pos)
            }
        }
    }

    private fun setupItemViews(holder: BaseViewHolder, item: PatLightBean) {
        val ivButtonScene = holder.getView<ShapeableImageView>(R.id.ivButtonScene)
        val fcvButtonScene = holder.getView<FillCircleView>(R.id.fcvButtonScene)

        // 解析颜色
        val color = item.patLightColor?.takeIf { it.isNotEmpty() }?.let {
            // The stored colour is hex without a leading '#', e.g. "FF0000" becomes "#FF0000",
            // which is opaque red; a null or empty value gives 0, which is fully transparent.
            // parseColor throws on text it cannot parse.
            Color.parseColor("#$it")
        } ?: 0

        // Classes 0 and 1 draw the colour circle, and 2 and 3 load the icon URL; any other class
        // changes neither view, so a recycled holder keeps its previous look.
        when (item.patLightClass) {
            0, 1 -> {
                ivButtonScene.visibility = View.INVISIBLE
                fcvButtonScene.visibility = View.VISIBLE
                fcvButtonScene.setFillColor(color)
            }
            2, 3 -> {
                ivButtonScene.visibility = View.VISIBLE
                fcvButtonScene.visibility = View.INVISIBLE
                val imgUrl: String = item.patLightIcon
                ivButtonScene.loadUrl(imgUrl)
            }
        }
    }

    //注意这里要刷新适配器
    @SuppressLint("NotifyDataSetChanged")
    fun setEditStatus(isEdit: Boolean) {
        // Nothing happens when the state is unchanged; otherwise every row is rebound so all minus
        // badges appear or disappear together.
        if (mIsEdit != isEdit) {
            mIsEdit = isEdit
            notifyDataSetChanged()
        }
    }

    //item 点击事件
    interface OnItmeClickListener {
        /**
         * Positions passed to these callbacks are binding adapter positions read when the event
         * fires.
         */
        fun onAddClick()
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onRemoveItmeClick(position: Int)
    }

    fun setOnItmeClickListener(listener: OnItmeClickListener) {
        this.mItmeClickListener = listener
    }


}
