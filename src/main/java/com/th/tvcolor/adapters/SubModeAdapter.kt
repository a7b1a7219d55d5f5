/*
 * Shows sub-mode items in two row layouts: type 1 has a speed bar or an animated icon, and type 2
 * has an animated icon with an optional speaker button. A chosen item is turned into a command
 * sent through TVColorCommandUtil. selectItem moves the highlight, and in type 1 rows only the
 * highlighted row gets a live speed listener, which stores the speed on the item and sends the
 * command when the drag ends. sendClassData remembers the last sent item so the no-argument
 * overload can resend it. Favourite toggles go through CollectRequest and change the item only
 * after the request succeeds.
 */
package com.th.tvcolor.adapters

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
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
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.ota.utils.BleUtils
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorItemSubModelBinding
import com.th.tvcolor.request.CollectRequest
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * When isFire is true, sendClassData takes the speed-inserting path even for gif items.
 */
class SubModeAdapter(private val isFire: Boolean, val lifecycleOwner: LifecycleOwner) :
    BaseMultiItemQuickAdapter<ModelItem, BaseViewHolder>(null) {

    private var clickSpeaker: ((Int, ModelItem) -> Unit)? = null
    /**
     * Holds the last item passed to sendClassData(item); clearSelect resets it to null.
     */
    private var mCurrentSelModelItem: ModelItem? = null
    /**
     * Adapter position of the highlighted row, or -1 when no row is highlighted; only selectItem
     * and clearSelect change it.
     */
    var selectPos = -1
        private set
    private var lastPos = -1
    /**
     * Applies to the speaker icon of every type 2 row, which is why setFireAudioEnable redraws all
     * rows.
     */
    private var fireAudioEnable = true

    init {
        addItemType(1, R.layout.tvcolor_item_sub_model)
        addItemType(2, R.layout.tvcolor_item_list_fire)
    }

    override fun convert(holder: BaseViewHolder, item: ModelItem) {
        // The position is captured at bind time and handed to the speaker and favourite callbacks.
        val position = getItemPosition(item)
        if (holder.itemViewType == 2) {
            val iv = holder.getView<ImageView>(R.id.iv_select_frame)
            val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
            val ivIconFire = holder.getView<ImageView>(R.id.iv_gif)
            val ivSpeaker = holder.getView<ImageView>(R.id.iv_speaker)
            ivCollect.setSelected(item.modelCollect == 1)
            if (selectPos == position) {
                iv.visibility = View.VISIBLE
            } else {
                iv.visibility = View.GONE
            }

            Glide.with(context)
                .asGif()
                .load(item.modelIcon)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .into(ivIconFire)
            if (item.soundEffectsFlag == 0) {
                ivSpeaker.visibility = View.GONE
            } else {
                ivSpeaker.visibility = View.VISIBLE
                if (fireAudioEnable) {
                    ivSpeaker.setImageResource(R.drawable.speaker)
                } else {
                    ivSpeaker.setImageResource(R.drawable.speaker_mute)
                }

                // Only rows with sound effects get a speaker listener; the icon is GONE on the
                // other rows, so it cannot be tapped there.
                ivSpeaker.clickNoRepeat { clickSpeaker?.invoke(position, item) }
            }
            ivCollect.clickNoRepeat {
                //发送收藏接口
                collectItem(item, position)
            }

        } else {
            // bind returns null when the item view is not a data-binding layout, and in that case
            // the row is left untouched.
            val binding: TvcolorItemSubModelBinding? = DataBindingUtil.bind(holder.itemView)
            if (binding != null) {
                if (selectPos == position) {
                    binding.selectFrame.visibility = View.VISIBLE
                    binding.selectFrame.setSelected(true)
                    binding.speedSeekBar.isEnabled = true
                    // A new listener is attached on each bind of the highlighted row, so drags
                    // always write to the item currently shown.
                    binding.speedSeekBar.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            // The speed is stored on the item while dragging, but the command goes
                            // out only when the drag stops.
                            item.modelSpeed = progress
                            binding.baibiText.setText("$progress%")
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            FirebaseUtils.getHC().hCModeSpeed(seekBar.progress)
                            sendClassData(item)
                        }

                    })
                    binding.typeText.setTextColor(ResourceUtils.getColor(R.color.color_00A3F8))
                } else {
                    binding.selectFrame.visibility = View.GONE
                    binding.selectFrame.setSelected(false)
                    // A recycled view may still carry the highlighted row's listener, so it is
                    // removed here to stop it writing into a different item.
                    binding.speedSeekBar.setOnSeekBarChangeListener(null)
                    binding.speedSeekBar.isEnabled = false
                    binding.typeText.setTextColor(ResourceUtils.getColor(R.color.color_CBCBCB))
                }
                //模式显示gif
                if (item.modelGif == 1) {
                    binding.speedSeekBar.visibility = View.GONE
                    binding.typeIcon.visibility = View.VISIBLE
                    //使用glide加载gif
                    Glide.with(context)
                        .asGif()
                        .load(item.modelIcon)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .into(binding.typeIcon)
                } else {
                    binding.speedSeekBar.visibility = View.VISIBLE
                    binding.typeIcon.visibility = View.GONE
                    // Non-gif rows show the stored speed; for example, modelSpeed 40 puts the bar
                    // at 40 and the label at "40%".
                    binding.speedSeekBar.setProgress(item.modelSpeed)
                    binding.baibiText.setText(item.modelSpeed.toString() + "%")
                }
                binding.typeText.text = item.modelName
                binding.collectIcon.setSelected(item.modelCollect == 1)
                binding.collectIcon.clickNoRepeat {
                    //发送收藏接口
                    collectItem(item, position)
                }
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Resends the last item given to sendClassData(item). It does nothing if no item was sent or
     * clearSelect has run since.
     */
    fun sendClassData() {
        mCurrentSelModelItem?.let { sendClassData(it) }
    }

    /**
     * 发送数据
     */
    fun sendClassData(item: ModelItem) {
        // The item is remembered before sending so the no-argument overload can repeat this
        // command.
        mCurrentSelModelItem = item
        var byteOrder = HexUtil.hexStringToBytes(item.modelOrder)
        // Only gif items outside fire mode send the stored order unchanged with the flag false.
        // Every other case, including all items when isFire is true, gets the speed byte inserted
        // by BleUtils.insert and is sent with the flag true.
        if (item.modelGif != 0 && !isFire) {
            //gif模式直接发送指令
            byteOrder = HexUtil.hexStringToBytes(item.modelOrder)
            TVColorCommandUtil.sendStringOrder(byteOrder, false)
        } else {
            //命令中插入速度
            byteOrder = BleUtils.insert(byteOrder, item.modelSpeed.toByte())
            TVColorCommandUtil.sendStringOrder(byteOrder, true)
        }
        // Each send is announced on the EventBus, whichever branch ran.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SET_SUB_MODE"))
    }

    /**
     * 收藏
     */
    private fun collectItem(modelItem: ModelItem, position: Int) {
        // The loading dialog is shown over the current activity and dismissed in both callbacks.
        val dialog = DialogUtils.loadingDialog(CaiApplication.getInstance().currentActivity, "")
        CollectRequest.collectItem(lifecycleOwner, modelItem.modelId,
            object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    dialog.dismiss()
                    // The favourite flag flips locally only after the server accepts the request.
                    // The row at the bind-time position is then redrawn.
                    if (modelItem.modelCollect == 0) {
                        modelItem.modelCollect = 1
                    } else {
                        modelItem.modelCollect = 0
                    }
                    notifyItemChanged(position)
                }

                override fun onFail(e: Exception?) {
                    dialog.dismiss()
                    // A null exception closes the dialog without showing a message.
                    if (e != null) {
                        ToastUtils.show(e.message)
                    }
                }

            })
    }

    /**
     * Forgets the highlight and the remembered item, so sendClassData() does nothing until another
     * item is sent, then redraws every row.
     */
    fun clearSelect() {
        this.selectPos = -1
        lastPos = -1
        mCurrentSelModelItem = null
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        // Both the previous and the new rows are redrawn, so the selection frame and the live
        // speed bar move from the old row to the new one.
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)

    }

    /**
     * The listener receives the bind-time position and the item when a type 2 speaker icon is
     * tapped.
     */
    fun setClickSpeakerListener(listener: (Int, ModelItem) -> Unit) {
        this.clickSpeaker = listener
    }

    fun setFireAudioEnable(enable: Boolean) {
        this.fireAudioEnable = enable
        notifyDataSetChanged()
    }

}
