/*
 * Renders a list of effect groups whose headers expand or collapse a nested list of effects.
 * Clicking an effect marks it as the only selection across all groups and hands its order bytes,
 * with the speed appended, to TVColorCommandUtil.sendStringOrder. Three fields hold the state
 * shared by every bound row: the last item sent, and the group positions used to clear the old
 * selection. The speed bar and the collect icon call CollectRequest, and the collect icon changes
 * the model only after the request succeeds. resetSelect clears the shared state, and the
 * no-argument sendClassData resends the last item.
 */
package com.th.tvcolor.adapters

import android.annotation.SuppressLint
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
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
import com.th.ota.utils.BleUtils
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorItemListNewClassicBinding
import com.th.tvcolor.request.CollectRequest
import adapter.BaseAdapter
import adapter.ViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy

class NewClassicAdapter(val lifecycleOwner: LifecycleOwner) :
    BaseQuickAdapter<NewClassicBean, BaseDataBindingHolder<TvcolorItemListNewClassicBinding>>(R.layout.tvcolor_item_list_new_classic) {

    /**
     * Holds the last item passed to sendClassData, and the no-argument overload reuses it;
     * resetSelect clears it to null.
     */
    private var mCurrentSelModelItem: ModelItem? = null
    /**
     * Holds the group whose nested list holds the current selection; -1 means none, and then no
     * earlier group is cleared.
     */
    private var lastSelectParentPos = -1
    private var selectParentPos = -1

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseDataBindingHolder<TvcolorItemListNewClassicBinding>, item: NewClassicBean) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            // Captured once per bind, so the click listeners below use this position;
            // notifyItemChanged rebinds the row and captures it again.
            val currentParentPos = getItemPosition(item)
            // Shows a placeholder colour until Glide replaces it with the group icon at the end of
            // convert.
            dataBinding.ivTitleIcon.setImageResource(R.color.color_00A3F8)
            dataBinding.tvTitle.setText(item.modelTitleName)
            val nGroupData = ArrayList<ModelItem>()
            // A null list gives an empty nested list; the list stores the same ModelItem objects,
            // so isSelect changes on them are visible through the bean.
            item.modelClassicsAppQoList?.forEach { modelItem ->
                nGroupData.add(modelItem!!)
            }
            val tvclorLayoutClassicSubEffect = R.layout.tvcolor_layout_classic_sub_effect
            val nestAdapter = object : BaseAdapter<ModelItem>(tvclorLayoutClassicSubEffect, nGroupData) {
                override fun onBind(position: Int, data: ModelItem, holder: ViewHolder) {
                    val tvEffectName = holder.getView<TextView>(R.id.tv_effect_name)
                    tvEffectName.text = data.modelName
                    // Highlighting comes only from the model's isSelect flag, so any change must
                    // be followed by a rebind or updateUI.
                    tvEffectName.isSelected = data.isSelect
                    if (data.isSelect) {
                        val rlRoot = holder.getView<ConstraintLayout>(R.id.cl_root)
                        rlRoot.setBackgroundResource(R.drawable.bg_stroke_round8_0077ff)
                    } else {
                        val rlRoot = holder.getView<ConstraintLayout>(R.id.cl_root)
                        rlRoot.setBackgroundResource(R.color.transparent)
                    }
                    val ivCollect = holder.getView<AppCompatImageView>(R.id.iv_collect)
                    val sbSpeed = holder.getView<AppCompatSeekBar>(R.id.sb_speed)
                    val tvPercent = holder.getView<TextView>(R.id.tv_percent)
                    // Speed is shown as a percentage, for example modelSpeed 40 gives "40%".
                    tvPercent.text = String.format("%d%%", data.modelSpeed)
                    sbSpeed.progress = data.modelSpeed
                    // Only the selected effect's speed bar can be dragged.
                    sbSpeed.isEnabled = data.isSelect
                    sbSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        }

                        // Work happens only on release, so one drag sends one command and one
                        // request, not one per progress step.
                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            if (seekBar != null) {
                                tvPercent.text = String.format("%d%%", seekBar.progress)
                                data.modelSpeed = seekBar.progress
                                sendClassData(data)
                                CollectRequest.setSpeed(lifecycleOwner, data.modelId, seekBar.progress)
                            }
                        }
                    })
                    // modelCollect 1 shows the icon as collected; any other value shows it as not
                    // collected.
                    ivCollect.isSelected = data.modelCollect == 1
                    ivCollect.clickNoRepeat {
                        val dialog = DialogUtils.loadingDialog(CaiApplication.getInstance().currentActivity, "")
                        CollectRequest.collectItem(
                            lifecycleOwner,
                            data.modelId,
                            object : OnHttpListener<HttpData<Any>> {
                                override fun onSucceed(result: HttpData<Any>?) {
                                    dialog.dismiss()
                                    // The flag flips only after the request succeeds; on failure
                                    // it stays as it was and the error message is toasted.
                                    if (data.modelCollect == 0) {
                                        data.modelCollect = 1
                                    } else {
                                        data.modelCollect = 0
                                    }
                                    dataBinding.nestListView.updateUI()
                                }

                                override fun onFail(e: java.lang.Exception?) {
                                    dialog.dismiss()
                                    e?.let {
                                        ToastUtils.show(it.message)
                                    }
                                }
                            },
                        )
                    }
                }
            }
            dataBinding.nestListView.setOnItemClickListener { parent, view, nIndex ->
                selectParentPos = currentParentPos
                // Runs only when the click is in a different group from the last one, so the old
                // group's highlight is removed.
                if (currentParentPos != lastSelectParentPos) {
                    "selectParentPos=$selectParentPos, lastSelectParentPos=$lastSelectParentPos, size=${data.size}"
                    // Clear the selection left in the previously selected group
                    if (lastSelectParentPos >= 0) {
                        val list = data[lastSelectParentPos].modelClassicsAppQoList
                        for (i in list!!.indices) {
                            list[i].isSelect = false
                        }
                        // Rebinds the old group so its rows redraw without a highlight.
                        notifyItemChanged(lastSelectParentPos)
                    }
                    lastSelectParentPos = selectParentPos
                }
                // Leaves exactly the clicked index selected, for example nIndex 2 of 4 gives
                // false, false, true, false.
                for (i in nestAdapter.datas.indices) {
                    nestAdapter.datas[i].isSelect = nIndex == i
                }
                dataBinding.nestListView.updateUI()
                val nPos = nestAdapter.datas[nIndex]
                sendClassData(nPos)
            }
            dataBinding.nestListView.setAdapter(nestAdapter)

            // An expanded group shows its effects with ic_expand, and a collapsed group hides them
            // with ic_shrink.
            if (item.isExpend) {
                dataBinding.layoutSubEffect.visibility = View.VISIBLE
                dataBinding.ivExpand.setImageResource(R.drawable.ic_expand)
            } else {
                dataBinding.layoutSubEffect.visibility = View.GONE
                dataBinding.ivExpand.setImageResource(R.drawable.ic_shrink)
                // Collapsing clears this group's flags, so reopening shows no highlight;
                // lastSelectParentPos is left unchanged.
                for (i in nestAdapter.datas.indices) {
                    nestAdapter.datas[i].isSelect = false
                }
            }
            // Toggles the bean's flag and rebinds this row so the branch above runs again.
            dataBinding.clTitle.clickNoRepeat {
                item.isExpend = !item.isExpend
                notifyItemChanged(currentParentPos)
            }
            Glide.with(context).load(item.modelTitleIcon).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(dataBinding.ivTitleIcon)

            // Applies pending binding updates now instead of waiting for the next frame.
            dataBinding.executePendingBindings()
        }
    }

    // Sends the effect order with its speed byte appended
    internal fun sendClassData(nPos: ModelItem) {
        // Remembered before sending so the no-argument overload can resend it later.
        mCurrentSelModelItem = nPos
        // toByte keeps only the low 8 bits, so a speed above 127 becomes a negative byte, for
        // example 200 becomes -56.
        val sendByte: ByteArray = BleUtils.insert(
            HexUtil.hexStringToBytes(nPos.modelOrder),
            nPos.modelSpeed.toByte()
        )
        TVColorCommandUtil.sendStringOrder(sendByte, true)
    }

    fun sendClassData() {
        // Does nothing when nothing has been sent since creation or since the last resetSelect.
        mCurrentSelModelItem?.let { sendClassData(it) }
    }

    /**
     * Forgets the positions and the remembered item; the items' isSelect flags are left untouched.
     */
    fun resetSelect() {
        selectParentPos = -1
        lastSelectParentPos = -1
        mCurrentSelModelItem = null
    }
}
