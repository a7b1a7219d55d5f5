/*
 * Shows the current group's devices in their stored order and lets the user drag them into a new
 * order. initView builds the list from the group's MACs, skipping any MAC the database has no
 * device for, and attaches an ItemTouchHelper for dragging. After each move, for groups of type
 * 1006 only, the new order is saved to the group and every device is sent its new position.
 */
package com.th.group.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.adapter.BaseQuickItemMoveAdapter
import com.th.common.adapter.ItemMoveCallback
import com.th.common.base.BaseBindingActivity
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ScreenUtil
import com.th.group.R
import com.th.group.adapter.CurtainDeviceSortAdapter
import com.th.group.command.CommandUtil
import com.th.group.databinding.ActivityCurtainDeviceSortBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "group/curtainDeviceSort")
class CurtainDeviceSortActivity : BaseBindingActivity<ActivityCurtainDeviceSortBinding>() {

    override fun titleResId(): Int {
        return R.string.splicing
    }

    override fun initViewBinding(): ActivityCurtainDeviceSortBinding =
        ActivityCurtainDeviceSortBinding.inflate(
            layoutInflater
        )

    private val mAdapter = CurtainDeviceSortAdapter()

    private fun addListener() {
        // Runs after each drag; other group types keep their order only in the list on screen.
        mAdapter.setOnMoveCallback(BaseQuickItemMoveAdapter.MoveCallback {
            var equipeGroupBean = DeviceSessionManager.getInstance().getGroup()
            if(equipeGroupBean!=null){
                if (DeviceSessionManager.getInstance().isGroupType1006()) {
                    val shownMacs = mAdapter.data.map { eqf -> eqf.mac }
                    // MACs that were not shown because no device was found for them are kept and
                    // put back after the shown ones, so saving does not drop them.
                    val unlistedMacs = equipeGroupBean.mBlueEqui.filter { mac -> mac !in shownMacs }
                    equipeGroupBean.mBlueEqui.clear()
                    for (eqf in mAdapter.data) {
                        equipeGroupBean.mBlueEqui.add(eqf.mac)
                    }
                    equipeGroupBean.mBlueEqui.addAll(unlistedMacs)
                    DBManager.get().equipeGroupBeanDao.update(equipeGroupBean)
                    // Every member is sent the group size and its 1-based position; for example a
                    // saved order of C, A, B sends (3, 1, C), (3, 2, A) and (3, 3, B).
                    equipeGroupBean.mBlueEqui.forEach {
                        //index 从1开始
                        CommandUtil.setSplicingDeviceIndex(equipeGroupBean.mBlueEqui.size,equipeGroupBean.mBlueEqui.indexOf(it)+1,it)
                    }
                }
            }
        })
    }

    private fun initView() {

        //帘布进入分组设备管理界面自动切换至索引模式
        if (DeviceSessionManager.getInstance().isGroupType1006()) {
            CommandUtil.sendCurtainLightShowIndexMode()
        }

        with(mBinding.deviceList) {
            layoutManager = LinearLayoutManager(this@CurtainDeviceSortActivity)
            adapter = mAdapter
            setNestedScrollingEnabled(true)
            val divider = DividerDecoration.builder(this@CurtainDeviceSortActivity)
                .size(ScreenUtil.dpToPx(10f))
                .color(Color.TRANSPARENT).build()
            divider.addTo(mBinding.deviceList)
        }


        var equipeGroupBean = DeviceSessionManager.getInstance().getGroup()
        if (equipeGroupBean != null && equipeGroupBean!!.mBlueEqui != null) {
            for (mac in equipeGroupBean!!.mBlueEqui) {
                // A MAC with no stored device is skipped, so the list can be shorter than the
                // group.
                var queryDevice = DBManager.get().queryDevice(mac)
                queryDevice?.let {
                    mAdapter.addData(it)
                }
            }
        }

        mAdapter.notifyDataSetChanged()

        // The drag callback is bound to this adapter, and moves made through it trigger the move
        // callback set in addListener.
        val callback = ItemMoveCallback(mAdapter)
        ItemTouchHelper(callback).attachToRecyclerView(mBinding.deviceList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        addListener()
    }

}
