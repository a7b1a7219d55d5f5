/*
 * Shows expandable category cards, each holding a nested list of lighting effects. Tapping an
 * effect selects it, clears the effects of the category selected before, posts a BlueMessage and
 * sends the effect's command built by sendClassData. The speed slider and the collect icon on each
 * effect update the model object itself, and report the change through CollectRequest. The two
 * position fields carry the selection across categories, and resetSelect clears them.
 */
package com.th.hc.adapters

import org.greenrobot.eventbus.EventBus
import adapter.BaseAdapter
import adapter.ViewHolder
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.clj.fastble.utils.HexUtil
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.bean.BlueMessage
import com.th.common.bean.ModelItem
import com.th.common.bean.NewClassicBean
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.utils.DialogUtils
import com.th.common.widget.LineSegmentSeekBar
import com.th.hc.R
import com.th.hc.command.HCCommandUtil
import com.th.hc.databinding.HcItemListModeClassicBinding
import com.th.hc.request.CollectRequest
import com.th.ota.utils.BleUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 经典模式
 */
class ModeClassicAdapter ( val lifecycleOwner: LifecycleOwner) :
    BaseQuickAdapter<NewClassicBean, BaseDataBindingHolder<HcItemListModeClassicBinding>>(
        R.layout.hc_item_list_mode_classic
    ) {
    /**
     * Adapter position of the category whose effects were last selected; -1 means none. A click in
     * another category uses it to deselect that category's effects.
     */
    private var lastSelectParentPos = -1
    private var selectParentPos = -1
    override fun convert(
        holder: BaseDataBindingHolder<HcItemListModeClassicBinding>,
        item: NewClassicBean
    ) {
        val binding = holder.dataBinding
        binding?.apply {
            // Captured at bind time and used by the expand toggle below.
            val parentPos = getItemPosition(item)
            ivTypeLeft.setImageResource(R.color.color_00A3F8)
            tvType.text = item.modelTitleName
            // Holds the same ModelItem references as item.modelClassicsAppQoList, so changes to
            // isSelect and modelSpeed write through to the bean. A null source gives an empty
            // list.
            val list = mutableListOf<ModelItem>()
            item.modelClassicsAppQoList?.let {
                it.forEach { effect ->
                    list.add(effect)
                }
            }
            val nestAdapter = object :
                BaseAdapter<ModelItem>(R.layout.hc_layout_mode_classic_sub_effect, list) {
                override fun onBind(p: Int, modelItem: ModelItem, holder: ViewHolder) {
                    val effectName = holder.getView<TextView>(R.id.tv_effect_name)
                    effectName.text = modelItem.modelName
                    effectName.isSelected = modelItem.isSelect
                    if (modelItem.isSelect) {
                        holder.getView<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.drawable.bg_stroke_round8_00a3f8)
                    } else {
                        holder.getView<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.color.transparent)
                    }
                    val collect = holder.getView<AppCompatImageView>(R.id.iv_collect)
                    val percent = holder.getView<LineSegmentSeekBar>(R.id.sb_speed)
                    val tvPercent = holder.getView<TextView>(R.id.tv_percent)
                    percent.setCurrent(modelItem.modelSpeed)
                    tvPercent.text = String.format("%d%%", modelItem.modelSpeed)
                    // Only the selected effect's slider can be dragged.
                    percent.isEnabled = modelItem.isSelect
                    percent.setActionUpPropagate(true)
                    percent.setOnChangeListener { progress, fromUser ->
                        tvPercent.text = String.format("%d%%", progress)
                        modelItem.modelSpeed = progress
                        // Changes that are not from the user only update the label and modelSpeed.
                        // Drags also resend the command and save the new speed.
                        if (fromUser) {
                            //发送
                            sendClassData(modelItem, modelItem.modelIcon)
                            CollectRequest.setSpeed(this@ModeClassicAdapter.lifecycleOwner, modelItem.modelId, progress)
                        }
                    }
                    collect.isSelected = modelItem.modelCollect == 1
                    // On success the flag flips, where 0 becomes 1 and any other value becomes 0,
                    // and the nested list redraws. On failure a toast shows the message and the
                    // flag stays unchanged.
                    collect.clickNoRepeat {
                        val loadingDialog = DialogUtils.loadingDialog(
                            CaiApplication.getInstance().currentActivity,
                            ""
                        )
                        CollectRequest.collectItem(this@ModeClassicAdapter.lifecycleOwner, modelItem.modelId, object : OnHttpListener<HttpData<Any>> {
                            override

                            fun onSucceed(result: HttpData<Any>?) {
                                loadingDialog.dismiss()
                                if (modelItem.modelCollect == 0) {
                                    modelItem.modelCollect = 1
                                } else {
                                    modelItem.modelCollect = 0
                                }
                                nestedListView.refresh()
                            }

                            override fun onFail(e: Exception?) {
                                loadingDialog.dismiss()
                                if (e != null) {
                                    ToastUtils.show(e.message)
                                }
                            }

                        })
                    }
                }
            }
            // Example: effects in category 2 were selected and effect 1 of category 5 is tapped.
            // Every effect of category 2 is deselected and that card redrawn, lastSelectParentPos
            // becomes 5, and in category 5 only index 1 stays selected.
            nestedListView.setOnItemClickListener { view, itemView, position ->
                selectParentPos = parentPos
                //判断两个父赠送是否相等，不相等更新都父赠送
                if(selectParentPos != lastSelectParentPos){
                    if (lastSelectParentPos >= 0) {
                        getItem(lastSelectParentPos).modelClassicsAppQoList!!.forEach {
                            it.isSelect = false
                        }

                        notifyItemChanged(lastSelectParentPos)
                    }
                    lastSelectParentPos = selectParentPos
                }
                // Marks exactly one effect, the tapped one, as selected within this category.
                for (index in nestAdapter.datas.indices){
                    nestAdapter.datas[index].isSelect = position == index
                }
                nestedListView.refresh()
                val modelItem = nestAdapter.datas[position]
                // Reads the category at holder.layoutPosition when the click happens, not the
                // bind-time parentPos.
                val modelTitleIcon = getItem(holder.layoutPosition).modelTitleIcon
                sendClassData(modelItem, modelTitleIcon)
            }
            nestedListView.setAdapter(nestAdapter)
            if (item.isExpend) {
                llType.visibility = View.VISIBLE
                ivTypeRight.setImageResource(R.drawable.ic_expand)
            } else {
                llType.visibility = View.GONE
                ivTypeRight.setImageResource(R.drawable.ic_shrink)
                // Collapsing clears the selection flags of this category's effects, but
                // lastSelectParentPos keeps its value.
                for (i in nestAdapter.datas.indices){
                    nestAdapter.datas[i].isSelect = false
                }
            }
            clType.clickNoRepeat {
                // Flipping the flag and rebinding through notifyItemChanged runs convert again,
                // which applies the visibility and arrow above.
                item.isExpend = !item.isExpend
                notifyItemChanged(parentPos)
            }
            Glide.with(context).load(item.modelTitleIcon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivTypeLeft)
        }
        binding?.executePendingBindings()
    }

    /**
     * Stores color in item.modelIcon, then posts the item under the event name. It turns the hex
     * modelOrder into bytes and inserts modelSpeed as one byte through BleUtils.insert. toByte
     * keeps the low 8 bits, so a speed of 100 stays 100.
     */
    fun sendClassData(item: ModelItem, color: String) {
        item.modelIcon = color
        EventBus.getDefault().post(BlueMessage("EVENT_PAT_LIGHT_SELECT_MODE", item))
        val orderStr = HexUtil.hexStringToBytes(item.modelOrder)
        //加入灯光速度控制器
        val requestData =
            BleUtils.insert(orderStr, item.modelSpeed.toByte())
        HCCommandUtil.sendStringOrder(requestData!!, true)
    }

    /**
     * Afterwards the next effect click deselects no other category. The isSelect flags on the
     * items are not touched.
     */
    fun resetSelect() {
        selectParentPos = -1
        lastSelectParentPos = -1
    }
}
