/*
 * Shows grouped classic effects: each row is a group with a title, an icon and an expandable
 * nested list of effects with speed bars. Only one effect across all groups can be selected. Two
 * group indices track this, and when the selection moves to a new group, the old group's effect
 * flags are cleared and its row is redrawn. Choosing an effect or dragging its speed bar sends a
 * BLE command built from the effect's hex order plus its speed byte. A speed change the user makes
 * is also saved to the server, and the collect toggle calls the server and flips its flag after
 * the call succeeds.
 */
package com.th.hc.adapters

import android.app.AlertDialog
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.clj.fastble.utils.HexUtil
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.bean.ModelItem
import com.th.common.bean.NewClassicBean
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.HttpData
import com.th.common.utils.DialogUtils
import com.th.common.widget.LineSegmentSeekBar
import com.th.hc.R
import com.th.hc.command.HCCommandUtil
import com.th.hc.databinding.ItemListNewClassicBinding
import com.th.hc.request.CollectRequest
import com.th.ota.utils.BleUtils

import adapter.BaseAdapter
import adapter.ViewHolder

import com.bumptech.glide.load.engine.DiskCacheStrategy

//经典模式的adapter
class NewClassicAdapter(val lifecycleOwner: LifecycleOwner) :
    BaseQuickAdapter<NewClassicBean, BaseDataBindingHolder<ItemListNewClassicBinding>>(R.layout.item_list_new_classic) {
    /**
     * Set to the tapped group's bound position on each effect click; -1 until the first tap.
     */
    private var selectParentPos = -1//当前选中位置 默认一个都不选 只有手动点击了某个位置之后才会记录
    /**
     * The group whose effects currently carry isSelect flags, so those flags can be cleared when
     * another group is tapped.
     */
    private var lastSelectParentPos = -1//上次选中位置 默认一个都不选

    override fun convert(
        holder: BaseDataBindingHolder<ItemListNewClassicBinding>, item: NewClassicBean
    ) {

        // With no binding there is nothing to draw, and the row is left as it is.
        val binding = holder.dataBinding ?: return
        val position = getItemPosition(item)
        // Shows a solid colour until Glide loads the real title icon at the end of convert.
        binding.ivTitleIcon.setImageResource(R.color.color_00A3F8)
        binding.tvTitleName.text = item.modelTitleName
        // The copy is a new list, but it holds the same ModelItem objects, so isSelect and speed
        // changes made by the nested list also change the bean's items.
        val modelClassicsAppQoList = ArrayList<ModelItem>()
        item.modelClassicsAppQoList?.forEach {
            modelClassicsAppQoList.add(it)
        }
        val subAdapter = object : BaseAdapter<ModelItem>(
            R.layout.layout_classic_sub_effect, modelClassicsAppQoList
        ) {
            override fun onBind(
                pos: Int, modelItem: ModelItem, holder: ViewHolder
            ) {
                val tvEffectName = holder.getView<TextView>(R.id.tv_effect_name)
                tvEffectName.text = modelItem.modelName
                tvEffectName.isSelected = modelItem.isSelect
                if (modelItem.isSelect) {
                    (holder.getView(R.id.cl_root) as ConstraintLayout).setBackgroundResource(R.drawable.bg_stroke_round8_00a3f8)
                } else {
                    (holder.getView(R.id.cl_root) as ConstraintLayout).setBackgroundResource(R.color.transparent)
                }
                val ivCollect = holder.getView<AppCompatImageView>(R.id.iv_collect)
                val sbSpeed = holder.getView<LineSegmentSeekBar>(R.id.sb_speed)
                val tvPercent = holder.getView<TextView>(R.id.tv_percent)
                sbSpeed.setCurrent(modelItem.modelSpeed)
                // Example: a speed of 45 shows as "45%".
                tvPercent.text = "%d%%".format(modelItem.modelSpeed)
                // The speed bar can only be dragged on the selected effect.
                sbSpeed.isEnabled = modelItem.isSelect
                sbSpeed.setActionUpPropagate(true)
                // Every change updates the label and the model. Only user-made changes send the
                // BLE command and save the speed, so the setCurrent call above does not send
                // anything.
                sbSpeed.setOnChangeListener { current: Int, isUser: Boolean ->
                    tvPercent.text = "%d%%".format(current)
                    modelItem.modelSpeed = current
                    if (isUser) {
                        sendClassData(modelItem)
                        CollectRequest.setSpeed(lifecycleOwner, modelItem.modelId, current)
                    }
                }
                ivCollect.isSelected = modelItem.modelCollect == 1
                ivCollect.clickNoRepeat {
                    val activity: AppCompatActivity =
                        CaiApplication.getInstance().currentActivity
                    val loadingDialog: AlertDialog = DialogUtils.loadingDialog(activity, "")
                    CollectRequest.collectItem(lifecycleOwner, modelItem.modelId, object : OnHttpListener<HttpData<Any>> {
                        override fun onSucceed(result: HttpData<Any>?) {
                            loadingDialog.dismiss()
                            // Flips 0 to 1 and any other value to 0, then redraws only the nested
                            // list, not the whole group row.
                            if (modelItem.modelCollect == 0) {
                                modelItem.modelCollect = 1
                            } else {
                                modelItem.modelCollect = 0
                            }
                            binding.nestListView.refresh()
                        }

                        override fun onFail(e: java.lang.Exception?) {
                            loadingDialog.dismiss()
                            e?.apply {
                                ToastUtils.show(message)
                            }
                        }
                    })
                }

            }
        }
        // Example: effect 2 in group 0 is selected and the user taps effect 1 in group 3. Group
        // 0's flags are cleared and row 0 is redrawn, lastSelectParentPos becomes 3, only effect 1
        // of group 3 is marked, and its command is sent.
        binding.nestListView.setOnItemClickListener { nestFullListView, view, i ->
            selectParentPos = position
            if (selectParentPos != lastSelectParentPos) {
                //清除上次选中分组里的选中状态
                "selectParentPos=$selectParentPos, lastSelectParentPos=$lastSelectParentPos, size=${data.size}"
                if (lastSelectParentPos >= 0) {
                    data[lastSelectParentPos].modelClassicsAppQoList!!.forEachIndexed { i, modelItem ->
                        modelItem.isSelect = false
                    }
                    notifyItemChanged(lastSelectParentPos)
                }
                lastSelectParentPos = selectParentPos
            }
            // The tapped index becomes the only selected effect in this group.
            subAdapter.datas.forEachIndexed { index, modelItem ->
                //点谁谁就变成选中
                modelItem.isSelect = i == index
            }

            binding.nestListView.refresh()
            val data = subAdapter.datas[i]
            sendClassData(data)
        }
        binding.nestListView.setAdapter(subAdapter)
        // Collapsing a group also clears every effect flag in that group, but it leaves the group
        // indices unchanged.
        if (item.isExpend) {
            binding.layoutSubEffects.visibility = View.VISIBLE
            binding.ivExpand.setImageResource(R.drawable.ic_expand)
        } else {
            binding.layoutSubEffects.visibility = View.GONE
            binding.ivExpand.setImageResource(R.drawable.ic_shrink)
            subAdapter.datas.forEachIndexed { index, modelItem ->
                modelItem.isSelect = false
            }
        }
        binding.clTitle.clickNoRepeat {
            // Toggles the group and rebinds only this row, which shows or hides the nested list.
            item.isExpend = !item.isExpend
            notifyItemChanged(position)
        }
        Glide.with(context).load(item.modelTitleIcon).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivTitleIcon)
        binding.executePendingBindings()
    }

    /**
     * Unlike the other adapter, this one always appends the speed byte and sends with the flag
     * true; toByte keeps only the low 8 bits of the speed.
     */
    private fun sendClassData(item: ModelItem) {
        var bytes = HexUtil.hexStringToBytes(item.modelOrder)
        bytes = BleUtils.insert(bytes, item.modelSpeed.toByte())
        HCCommandUtil.sendStringOrder(bytes, true)
    }

    /**
     * Only the two indices are reset. Item isSelect flags stay as they are and no row is redrawn.
     */
    fun resetSelect() {
        selectParentPos = -1
        lastSelectParentPos = -1
    }
}
