/*
 * Binds ModelItem rows of two view types: type 1 shows a name, a speed seek bar with a percent
 * label or an animated icon, and type 2 shows an animated preview with an optional speaker button.
 * Selection is one position kept in selectPos, and only the selected row shows its frame, while
 * type 1 rows also enable the seek bar only there. Moving the seek bar by hand sends the mode's
 * command through sendClassData and reports the speed with CollectRequest. Tapping the collect
 * icon calls the server, then flips modelCollect, copies it into both database tables and posts an
 * EventBus message.
 */
package com.th.tvcolor.adapters

import org.greenrobot.eventbus.EventBus
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.utils.HexUtil
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.bean.BlueMessage
import com.th.common.bean.ModelItem
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.storage.DBManager
import com.th.common.utils.DialogUtils
import com.th.common.widget.LineSegmentSeekBar
import com.th.ota.utils.BleUtils
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.request.CollectRequest
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * @ClassName CollectionAdapter
 * @Description 收藏/列表 适配器
 */
class CollectionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val isFire: Boolean
) : BaseMultiItemQuickAdapter<ModelItem, BaseViewHolder>() {

    // 当前选中item位置
    var selectPos = -1
        /**
         * Only selectItem and clearSelect change selectPos, so outside code can read the highlight
         * but can't move it without the matching row refreshes.
         */
        private set
    /**
     * Keeps the previously selected position so selectItem can redraw that row as well; -1 means
     * no earlier selection.
     */
    private var lastPos = -1
    /**
     * Set through setClickSpeakerListener and called with the bound position and item when a type
     * 2 speaker icon is tapped; while null, taps do nothing.
     */
    private var clickSpeaker: ((Int, ModelItem) -> Unit)? = null
    /**
     * Chooses the speaker or muted icon for every type 2 row that has a sound effect; starts as
     * enabled.
     */
    private var fireAudioEnable = true

    /**
     * Item view type 1 uses the collection layout and type 2 the fire layout; convert switches on
     * the same two numbers.
     */
    init {
        addItemType(1, R.layout.tvcolor_item_list_collection)
        addItemType(2, R.layout.tvcolor_item_list_fire)
    }

    override fun convert(holder: BaseViewHolder, item: ModelItem) {
        // Index of the item in the adapter data, compared with selectPos to decide the frame, text
        // state and seek bar enabling.
        val pos = getItemPosition(item)
        when (holder.itemViewType) {
            1 -> {
                val tvEffectName = holder.getView<TextView>(R.id.tv_effect_name)
                val sbSpeed = holder.getView<LineSegmentSeekBar>(R.id.sb_speed)
                val tvPercent = holder.getView<TextView>(R.id.tv_percent)
                val ivCollect = holder.getView<AppCompatImageView>(R.id.iv_collect)
                val ivType = holder.getView<ImageView>(R.id.iv_type)
                if (selectPos != pos) {
                    holder.setGone(R.id.iv_select_frame, true)
                } else {
                    holder.setGone(R.id.iv_select_frame, false)
                }
                tvEffectName.text = item.modelName
                tvEffectName.isSelected = selectPos == pos
                // Views are recycled, so the seek bar and label are reset from this item's stored
                // speed on every bind.
                sbSpeed.setCurrent(item.modelSpeed)
                tvPercent.text = String.format("%d%%", item.modelSpeed)

                // Only enable speed seekbar for the selected item
                sbSpeed.isEnabled = selectPos == pos
                sbSpeed.setActionUpPropagate(true)
                // The listener is replaced on each bind, so it always writes to the item bound
                // now; every change updates the label and modelSpeed, but only user drags send the
                // command and the server request, e.g. dragging to 40 shows "40%" and sends speed
                // byte 40.
                sbSpeed.setOnChangeListener { progress: Int, fromUser: Boolean ->
                    tvPercent.text = String.format("%d%%", progress)
                    item.modelSpeed = progress
                    if (fromUser) {
                        sendClassData(item)
                        CollectRequest.setSpeed(lifecycleOwner, item.modelId, progress)
                    }
                }

                // gif 表示动态模式，不需要显示百分比
                if (item.modelGif == 1) {
                    holder.setGone(R.id.percent_group, true)
                    holder.setGone(R.id.iv_type, false)
                    Glide.with(context).asGif().load(item.modelIcon).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivType)
                } else {
                    holder.setGone(R.id.percent_group, false)
                    holder.setGone(R.id.iv_type, true)
                }

                ivCollect.isSelected = item.modelCollect == 1

                // The click handler captures pos at bind time, so a later rebind is needed if rows
                // move.
                ivCollect.clickNoRepeat {
                    collectItem(item, pos)
                }
            }

            2 -> {
                if (selectPos != pos) {
                    holder.setGone(R.id.iv_select_frame, true)
                } else {
                    holder.setGone(R.id.iv_select_frame, false)
                }
                val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
                val ivGif = holder.getView<ImageView>(R.id.iv_gif)
                val ivSpeaker = holder.getView<ImageView>(R.id.iv_speaker)
                ivCollect.isSelected = item.modelCollect == 1
                Glide.with(context).asGif().load(item.modelIcon).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivGif)
                // A nonzero soundEffectsFlag shows the speaker button; zero hides it and leaves no
                // click handler relevant.
                if (item.soundEffectsFlag != 0) {
                    ivSpeaker.visibility = View.VISIBLE
                    // 音效开启或关闭
                    if (fireAudioEnable) {
                        ivSpeaker.setImageResource(R.drawable.speaker)
                    } else {
                        ivSpeaker.setImageResource(R.drawable.speaker_mute)
                    }
                    ivSpeaker.clickNoRepeat {
                        clickSpeaker?.invoke(pos, item)
                    }
                } else {
                    ivSpeaker.visibility = View.GONE
                }
                ivCollect.clickNoRepeat {
                    collectItem(item, pos)
                }
            }
        }
    }

    /**
     * 清除选中
     */
    fun clearSelect() {
        // Clearing both positions needs a full redraw because any row could have been the selected
        // one.
        selectPos = -1
        lastPos = -1
        notifyDataSetChanged()
    }

    /**
     * 设置选中
     */
    fun selectItem(position: Int) {
        // Example: with row 1 selected, selectItem(3) sets lastPos to 1 and selectPos to 3, and
        // only rows 1 and 3 are rebound.
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)
    }

    /**
     * 发送该模式的指令
     * @param item 要发送的模式
     */
    fun sendClassData(item: ModelItem) {
        // modelOrder is stored as a hex string and turned into the command bytes here.
        var tvOrder = HexUtil.hexStringToBytes(item.modelOrder)
        // The fire list and non-animated modes get the speed byte added with BleUtils.insert and
        // are sent with true; animated modes in the collection list are sent without a speed byte
        // and with false.
        if (isFire || item.modelGif == 0) {
            // 普通模式，显示百分比的
            tvOrder = BleUtils.insert(tvOrder, item.modelSpeed.toByte())
            TVColorCommandUtil.sendStringOrder(tvOrder, true)
        } else {
            // 动态模式
            tvOrder = HexUtil.hexStringToBytes(item.modelOrder)
            TVColorCommandUtil.sendStringOrder(tvOrder,false)
        }
        // Posted after either branch so listeners learn a sub mode was sent.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SET_SUB_MODE"))
    }

    fun setClickSpeakerListener(listener: (Int, ModelItem) -> Unit) {
        clickSpeaker = listener
    }

    /**
     * Redraws all rows so each speaker icon picks up the new state.
     */
    fun setFireAudioEnable(enable: Boolean) {
        fireAudioEnable = enable
        notifyDataSetChanged()
    }

    /**
     * 收藏或取消收藏排列方式
     */
    private fun collectItem(modelItem: ModelItem, position: Int) {
        // The loading dialog stays up while the request runs and is dismissed in both callbacks.
        val dialog =
            DialogUtils.loadingDialog(CaiApplication.instance.currentActivity, "")
        CollectRequest.collectItem(
            lifecycleOwner,
            modelItem.modelId,
            object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    dialog.dismiss()
                    // Toggles locally only after the server succeeds: 0 becomes 1, and any other
                    // value becomes 0.
                    if (modelItem.modelCollect == 0)
                        modelItem.modelCollect = 1
                    else
                        modelItem.modelCollect = 0
                    // Uses the position captured when the row was bound.
                    notifyItemChanged(position)

                    // 同步 DB Collect 状态
                    val itemInDB = modelItem.let {
                        // The first table is matched by id and name, the second by id only; a
                        // missing row in either is skipped.
                        DBManager.get().querySingleModelItem(it.modelId, it.modelName)
                    }
                    itemInDB?.let {
                        it.modelCollect = modelItem.modelCollect
                        DBManager.get().updateModelItem(it)
                    }
                    val newModelItemInDb = modelItem.let {
                        DBManager.get().querySingleNewModelItem(it.modelId)
                    }

                    newModelItemInDb?.let {
                        it.modelCollect = modelItem.modelCollect
                        DBManager.get().updateNewModelItem(newModelItemInDb)
                    }
                    EventBus.getDefault().post(BlueMessage("MSG_UPDATE_MODE_STATE"))
                }

                // On failure the collect state is left unchanged and a toast shows only when an
                // exception with a message is given.
                override fun onFail(e: Exception?) {
                    dialog.dismiss()
                    e?.let {
                        ToastUtils.show(it.message)
                    }
                }
            })
    }

}
