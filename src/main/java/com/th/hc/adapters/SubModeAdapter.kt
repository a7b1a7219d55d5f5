/*
 * Shows ModelItem entries in two layouts: type 2 rows with a GIF, a collect toggle and an optional
 * speaker button, and other rows with a name and an icon. One selected position is kept and
 * redrawn through selectItem and clearSelect. Tapping the collect icon sends a collect request,
 * then flips modelCollect on success and redraws that row. sendClassData turns an item's hex
 * modelOrder into bytes, passes them with modelSpeed through BleUtils.insert when built with
 * isFire, sends them through HCCommandUtil and then posts an EventBus message.
 */
package com.th.hc.adapters

import org.greenrobot.eventbus.EventBus
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.th.hc.R
import com.th.hc.command.HCCommandUtil
import com.th.hc.request.CollectRequest
import com.th.ota.utils.BleUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SubModeAdapter(private val isFire: Boolean, val lifecycleOwner: LifecycleOwner) :
    BaseMultiItemQuickAdapter<ModelItem, BaseViewHolder>() {


    /**
     * -1 means no row is selected; only selectItem and clearSelect change it, and outside code can
     * only read it.
     */
    var selectPos = -1
        private set
    /**
     * Keeps the previous selection so selectItem can redraw the row that loses its marker.
     */
    private var lastPos = -1
    private var clickSpeaker: ((Int, ModelItem) -> Unit)? = null
    private var fireAudioEnable: Boolean = true

    init {
        // convert branches on the view type, so every type other than 2 is bound with the views of
        // the type 1 layout.
        addItemType(1, R.layout.hc_item_list_mode_other)
        addItemType(2, R.layout.item_list_fire)
    }

    override fun convert(holder: BaseViewHolder, item: ModelItem) {
        // The position is looked up from the item at bind time and captured by the click lambdas
        // below.
        val position = getItemPosition(item)
        if (holder.itemViewType == 2) {

            val ivSelectFrame = holder.getView<ImageView>(R.id.iv_select_frame)
            val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
            val ivGif = holder.getView<ImageView>(R.id.iv_gif)
            val ivSpeaker = holder.getView<ImageView>(R.id.iv_speaker)
            ivCollect.isSelected = item.modelCollect == 1
            ivSelectFrame.visibility = if (selectPos == position) View.VISIBLE else View.GONE
            Glide.with(context)
                .asGif()
                .load(item.modelIcon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(ivGif)
            // A soundEffectsFlag of 0 hides the speaker; any other value shows it, with the icon
            // chosen by fireAudioEnable and taps forwarded to the listener from
            // setClickSpeakerListener.
            if (item.soundEffectsFlag != 0) {
                ivSpeaker.visibility = View.VISIBLE
                if (fireAudioEnable) {
                    ivSpeaker.setImageResource(R.drawable.speaker)
                } else {
                    ivSpeaker.setImageResource(R.drawable.speaker_mute)
                }
                ivSpeaker.clickNoRepeat {
                    clickSpeaker?.invoke(position, item)
                }
            } else {
                ivSpeaker.visibility = View.GONE
            }


            // The listener is replaced on each bind, so the captured item and position follow the
            // current data.
            ivCollect.clickNoRepeat {
                collectItem(item, position)
            }
        } else {
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            val tvScene = holder.getView<TextView>(R.id.tv_scene)
            val ivMode = holder.getView<ImageView>(R.id.iv_mode)
            tvScene.text = item.modelName
            if (selectPos == position) {
                ivSelect.visibility = View.VISIBLE
                tvScene.setTextColor(context.getColor(R.color.color_00A3F8))

            } else {
                tvScene.setTextColor(context.getColor(R.color.color_ABC4D1))
                ivSelect.visibility = View.INVISIBLE
            }
            Glide.with(context).load(item.modelIcon).into(ivMode)

        }


    }

    private fun collectItem(modelItem: ModelItem, position: Int) {
        val loadingDialog =
            DialogUtils.loadingDialog(CaiApplication.getInstance().currentActivity, "")
        CollectRequest.collectItem(lifecycleOwner,
            modelItem.modelId, object : OnHttpListener<HttpData<Any>> {
                override fun onSucceed(result: HttpData<Any>?) {
                    loadingDialog.dismiss()
                    // The flag changes locally only after the request succeeds: 0 becomes 1, and
                    // any other value becomes 0.
                    if (modelItem.modelCollect == 0) {
                        modelItem.modelCollect = 1
                    } else {
                        modelItem.modelCollect = 0
                    }
                    notifyItemChanged(position)

                }

                // On failure the collect flag stays unchanged, and a toast shows the exception
                // message only when an exception is passed.
                override fun onFail(e: java.lang.Exception?) {
                    loadingDialog.dismiss()
                    e?.run {
                        ToastUtils.show(this.message)
                    }
                }
            })
    }

    /**
     * Resets both positions to -1 and redraws all rows rather than a single one.
     */
    fun clearSelect() {
        selectPos = -1
        lastPos = selectPos
        notifyDataSetChanged()
    }

    /**
     * Saves the old selection, then redraws the old and new rows; e.g. moving from 3 to 5
     * refreshes rows 3 and 5.
     */
    fun selectItem(position: Int) {
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)

    }

    /**
     * The fire branch passes the decoded bytes and modelSpeed as a byte to BleUtils.insert and
     * sends with true. The other branch decodes modelOrder again and sends with false. Both use
     * !!, so a null result throws before anything is sent.
     */
    fun sendClassData(position: Int, item: ModelItem) {
        val data = HexUtil.hexStringToBytes(item.modelOrder)
        if (isFire) {
            val bytes = BleUtils.insert(data, item.modelSpeed.toByte())
            HCCommandUtil.sendStringOrder(bytes!!, true)
        } else {
            val order = HexUtil.hexStringToBytes(item.modelOrder)
            HCCommandUtil.sendStringOrder(order!!, false)
        }
        // Posted after the send in both branches, so subscribers learn that a sub-mode was set.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SET_SUB_MODE"))
    }

    fun setClickSpeakerListener(listener: (Int, ModelItem) -> Unit) {
        this.clickSpeaker = listener
    }

    /**
     * Redraws all rows so every visible speaker icon switches between speaker and speaker_mute.
     */
    fun setFireAudioEnable(audioEnable: Boolean) {
        this.fireAudioEnable = audioEnable
        notifyDataSetChanged()
    }
}
