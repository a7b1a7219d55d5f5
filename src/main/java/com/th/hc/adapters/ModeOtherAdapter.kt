/*
 * Binds a list of scene modes in two layouts: type 2 is a fire card with an animated GIF, a
 * speaker and a collect toggle, and every other type is a named tile. One selected row is tracked
 * by index. selectItem and clearSelect change that index and redraw rows, and convert compares
 * each row's position against it to show the highlight. Taps on the speaker are passed to a
 * listener set from outside. Taps on the collect toggle call the server and flip the flag locally
 * when the call succeeds. sendClassData turns an item's hex order into bytes for the BLE command
 * helper.
 */
package com.th.hc.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.utils.HexUtil
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.bean.ModelItem
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.utils.DialogUtils
import com.th.hc.R
import com.th.hc.command.HCCommandUtil
import com.th.hc.request.CollectRequest
import com.th.ota.utils.BleUtils

import com.bumptech.glide.load.engine.DiskCacheStrategy

class ModeOtherAdapter(
    private val isFire: Boolean,val lifecycleOwner: LifecycleOwner
) : BaseMultiItemQuickAdapter<ModelItem, BaseViewHolder>(null) {
    /**
     * Highlighted row index, -1 for none; it is readable from outside but only changed by
     * selectItem and clearSelect.
     */
    var selectPos = -1
        private set
    /**
     * Keeps the previous selection so that selectItem can also redraw the row that lost the
     * highlight.
     */
    private var lastPos = -1
    private var clickSpeaker: ((pos: Int,item:ModelItem) -> Unit)? = null//点击火焰外形小喇叭的回调
    /**
     * Only picks the speaker icon; setFireAudioEnable redraws every row so the icons follow the
     * new value.
     */
    private var fireAudioEnable = true//是否使能火焰外形音频 默认打开

    init {
        addItemType(1, R.layout.hc_item_list_mode_other)
        addItemType(2, R.layout.hc_item_list_mode_fire)
    }

    override fun convert(holder: BaseViewHolder, item: ModelItem) {
        // The position is looked up on each bind, so the click lambdas below capture the position
        // the row had at bind time.
        val pos = getItemPosition(item)
        if (holder.itemViewType == 2) {
            //火焰
            val ivSelect = holder.getView<ImageView>(R.id.iv_select_frame)
            val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
            val ivMode = holder.getView<ImageView>(R.id.iv_gif)
            val ivSpeaker = holder.getView<ImageView>(R.id.iv_speaker)
            ivCollect.setSelected(item.modelCollect == 1)
            if (selectPos == pos) {
                ivSelect.visibility = View.VISIBLE
            } else {
                ivSelect.visibility = View.GONE
            }
            // The GIF is loaded with disk caching turned off, so it is fetched again whenever it
            // is not in memory.
            Glide.with(context).asGif().load(item.modelIcon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivMode)
            // The speaker shows only for a non-zero sound flag; otherwise it is GONE and keeps no
            // stale click handler in view.
            if (item.soundEffectsFlag!=0){
                //有音频
                ivSpeaker.visibility=View.VISIBLE
                if(fireAudioEnable) ivSpeaker.setImageResource(R.drawable.speaker)
                else ivSpeaker.setImageResource(R.drawable.speaker_mute)
                ivSpeaker.clickNoRepeat {
                    clickSpeaker?.invoke(pos,item)
                }
            } else {
                //无音频
                ivSpeaker.visibility=View.GONE
            }
            ivCollect.clickNoRepeat {
                collectItem(item, pos)
            }
        } else {
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            val tvScene = holder.getView<TextView>(R.id.tv_scene)
            val ivMode = holder.getView<ImageView>(R.id.iv_mode)
            tvScene.text = item.modelName
            if (selectPos == pos) {
                ivSelect.visibility = View.VISIBLE
                tvScene.setTextColor(context.getColor(R.color.color_00A3F8))
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so tiles keep the same
                // layout whether selected or not.
                ivSelect.visibility = View.INVISIBLE
                tvScene.setTextColor(context.getColor(R.color.color_ABC4D1))
            }
            Glide.with(context).load(item.modelIcon).into(ivMode)
        }
    }

    /**
     * Shows a loading dialog on the current activity, and both callbacks dismiss it before doing
     * anything else.
     */
    private fun collectItem(modelItem: ModelItem, position: Int) {
        val activity: AppCompatActivity = CaiApplication.getInstance().currentActivity
        val loadingDialog = DialogUtils.loadingDialog(activity, "")
        CollectRequest.collectItem(lifecycleOwner,modelItem.modelId, object : OnHttpListener<HttpData<Any>> {
            override fun onSucceed(result: HttpData<Any>?) {
                loadingDialog.dismiss()
                // Toggles locally after success: 0 becomes 1, and any other value becomes 0.
                if (modelItem.modelCollect == 0) {
                    modelItem.modelCollect = 1
                } else {
                    modelItem.modelCollect = 0
                }
                notifyItemChanged(position)
            }

            override fun onFail(e: Exception?) {
                loadingDialog.dismiss()
                e?.let {
                    ToastUtils.show(it.message)
                }
            }
        })
    }

    fun clearSelect() {
        selectPos = -1
        lastPos = -1
        notifyDataSetChanged()
    }

    /**
     * Example: with selectPos 2, selectItem(5) sets lastPos to 2 and selectPos to 5, then redraws
     * rows 2 and 5 only.
     */
    fun selectItem(position: Int) {
        lastPos = selectPos
        selectPos = position
        notifyItemChanged(lastPos)
        notifyItemChanged(selectPos)
    }

    fun sendClassData(item: ModelItem) {
        val bytes = HexUtil.hexStringToBytes(item.modelOrder)
        // In fire mode the speed is added as one byte and the send flag is true. toByte keeps only
        // the low 8 bits, so a speed of 300 would go out as 44.
        if (isFire) {
            //如果是火焰外形模式加上挡位
            val data = BleUtils.insert(bytes, item.modelSpeed.toByte())
            HCCommandUtil.sendStringOrder(data,true)
        } else {
            // Parses the same hex string again and sends it unchanged with the flag false.
            val b = HexUtil.hexStringToBytes(item.modelOrder)
            //其它二级页面
            HCCommandUtil.sendStringOrder(b,false)
        }
    }


    fun setClickSpeakerListener(listener: (pos:Int,item:ModelItem)->Unit) {
        this.clickSpeaker = listener
    }
    fun setFireAudioEnable(enable:Boolean){
        this.fireAudioEnable=enable
        notifyDataSetChanged()
    }
}
