/*
 * Shows ModelItem entries in two layouts. View type 2 shows an animated icon, an optional speaker
 * toggle and a collect button. Other types show the name, a speed bar or an animated icon, and a
 * collect button. One selected data index, selectPos, controls which row shows its frame,
 * highlighted name and enabled speed bar. Dragging the speed sends a BLE command through
 * sendClassData and stores the speed with CollectRequest. Collecting toggles the flag only after
 * the server succeeds, copies it into two local tables and posts an EventBus message.
 */
package com.th.hc.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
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
import com.th.hc.R
import com.th.hc.command.HCCommandUtil
import com.th.hc.request.CollectRequest
import com.th.ota.utils.BleUtils
import org.greenrobot.eventbus.EventBus

class CollectionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val isFire: Boolean
) :
    BaseMultiItemQuickAdapter<ModelItem, BaseViewHolder>() {

    /**
     * Receives the data index captured at bind time and the item; while unset, speaker taps do
     * nothing.
     */
    private var clickSpeaker: ((position: Int, modelItem: ModelItem) -> Unit)? = null

    /**
     * -1 means nothing is selected; it is changed only through selectItem and clearSelect.
     */
    var selectPos = -1
        private set
    private var lastPos = -1
    private var fireAudioEnable = true

    /**
     * Layouts are registered for item types 1 and 2 only; convert treats every type other than 2
     * with the collection layout.
     */
    init {
        addItemType(1, R.layout.item_list_collection)
        addItemType(2, R.layout.item_list_fire)
    }

    override fun convert(holder: BaseViewHolder, item: ModelItem) {
        // This is the item's index in the data list, the same index space selectPos and the
        // callbacks use.
        val realPos = getItemPosition(item)
        if (holder.itemViewType == 2) {
            holder.setGone(R.id.iv_select_frame, selectPos != realPos)
            val ivCollect = holder.getView(R.id.iv_collect) as ImageView
            val ivGif = holder.getView(R.id.iv_gif) as ImageView
            val ivSpeaker = holder.getView(R.id.iv_speaker) as ImageView

            ivCollect.setSelected(item.modelCollect == 1)

            Glide.with(context)
                .asGif()
                .load(item.modelIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivGif)

            // The speaker shows only for items with a nonzero sound flag, and its icon reflects
            // the adapter-wide fireAudioEnable, not the item.
            if (item.soundEffectsFlag != 0) {
                ivSpeaker.setVisibility(View.VISIBLE)

                if (fireAudioEnable) {
                    ivSpeaker.setImageResource(R.drawable.speaker)
                } else {
                    ivSpeaker.setImageResource(R.drawable.speaker_mute)
                }

                ivSpeaker.clickNoRepeat {
                    clickSpeaker?.invoke(realPos, item)
                }
            } else {
                ivSpeaker.setVisibility(View.GONE)
            }

            // 收藏按钮点击
            ivCollect.clickNoRepeat {
                collectItem(item,realPos)
            }
        } else {
            val tvName = holder.getView(R.id.tv_effect_name) as TextView
            val sbSpeed = holder.getView(R.id.sb_speed) as LineSegmentSeekBar
            val tvSpeed = holder.getView(R.id.tv_percent) as TextView
            val ivCollect = holder.getView(R.id.iv_collect) as AppCompatImageView
            val ivType = holder.getView(R.id.iv_type) as ImageView

            holder.setGone(R.id.iv_select_frame, selectPos != realPos)

            tvName.setText(item.modelName)

            tvName.setSelected(selectPos == realPos)

            sbSpeed.current = item.modelSpeed
            val speed = String.format("%d%%", item.modelSpeed)
            tvSpeed.setText(speed)
            // Only the selected row's speed bar accepts input.
            sbSpeed.isEnabled = (selectPos == realPos)

            sbSpeed.actionUpPropagate = true
            // Every reported change updates the label and item.modelSpeed, but only changes
            // flagged as dragging send the BLE command and save the speed remotely.
            sbSpeed.setOnChangeListener { progress, dragging ->
                val speed = String.format("%d%%", progress)
                tvSpeed.text = speed
                item.modelSpeed = progress
                if (dragging) {
                    sendClassData(item)
                    CollectRequest.setSpeed(lifecycleOwner, item.modelId, progress)
                }
            }

            // modelGif 1 hides the percent group and shows the animated icon; any other value
            // shows the percent group and hides the icon.
            if (item.modelGif == 1) {
                holder.setGone(R.id.percent_group, true)
                holder.setGone(R.id.iv_type, false)

                Glide.with(context)
                    .asGif()
                    .load(item.modelIcon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivType)
            } else {
                holder.setGone(R.id.percent_group, false)
                holder.setGone(R.id.iv_type, true)
            }

            ivCollect.setSelected(item.modelCollect == 1)

            ivCollect.clickNoRepeat {
                collectItem(item,realPos)
            }
        }
    }

    fun clearSelect() {
        selectPos = -1
        lastPos = -1
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        lastPos = selectPos
        selectPos = position
        // The old and new rows are rebound so only the new one shows the frame and enabled bar.
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)
    }

    fun sendClassData(item: ModelItem) {
        // modelOrder holds the command as a hex string.
        val content: ByteArray? = HexUtil.hexStringToBytes(item.modelOrder)
        // When the item is not animated or the adapter was built with isFire, the speed byte is
        // inserted into the command, e.g. speed 50 adds 0x32; toByte keeps only the low 8 bits, so
        // 200 becomes -56. Otherwise the raw command is sent with false.
        if (item.modelGif == 0 || isFire) {
            val array = BleUtils.insert(content, item.modelSpeed.toByte())
            HCCommandUtil.sendStringOrder(array!!, true)
        } else {
            val data: ByteArray? = HexUtil.hexStringToBytes(item.modelOrder)
            HCCommandUtil.sendStringOrder(data!!, false)
        }
        // Posted after the command in both branches.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SET_SUB_MODE"))
    }

    fun setClickSpeakerListener(listener: (position: Int, model: ModelItem) -> Unit) {
        clickSpeaker = listener
    }

    fun setFireAudioEnable(enable: Boolean) {
        fireAudioEnable = enable
        // Full rebind so every visible speaker icon switches between speaker and speaker_mute.
        notifyDataSetChanged()
    }

    private fun collectItem(item: ModelItem, pos: Int) {
        // The loading dialog is attached to whatever activity the application reports as current.
        val ac: AppCompatActivity = CaiApplication.getInstance().getCurrentActivity()
        val dialog = DialogUtils.loadingDialog(ac, "")
        CollectRequest.collectItem(lifecycleOwner, item.modelId, object : OnHttpListener<HttpData<Any>> {
            override fun onSucceed(result: HttpData<Any>?) {
                dialog.dismiss()

                // The request carries only the id, so the new state comes from flipping the local
                // flag: 0 becomes 1, and any other value becomes 0.
                if (item.modelCollect == 0) {
                    item.modelCollect = 1
                } else {
                    item.modelCollect = 0
                }
                notifyItemChanged(pos)

                // The new flag is copied into both local stores; a store with no matching row is
                // skipped.
                val modelItem = DBManager.get().querySingleModelItem(item.modelId, item.modelName)
                if (modelItem != null) {
                    modelItem.modelCollect = item.modelCollect
                    DBManager.get().updateModelItem(modelItem)
                }
                val newModelItem = DBManager.get().querySingleNewModelItem(item.modelId)
                if (newModelItem != null) {
                    newModelItem.modelCollect = item.modelCollect
                    DBManager.get().updateNewModelItem(newModelItem)
                }

                EventBus.getDefault().post(BlueMessage("MSG_UPDATE_MODE_STATE"))
            }

            override fun onFail(e: Exception?) {
                // The dialog is dismissed on failure too; a null exception shows no toast.
                dialog.dismiss()

                e?.let {
                    ToastUtils.show(it.message)
                }
            }
        })
    }
}
