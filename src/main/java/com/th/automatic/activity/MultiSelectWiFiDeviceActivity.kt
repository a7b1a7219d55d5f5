/*
 * Lets the user tick several Wi-Fi-configured devices from the local database and sends the chosen
 * list back over EventBus. initView builds the rows from stored devices and pre-ticks those whose
 * mac is in the "macList" extra. It also saves a copy of that starting selection. Row clicks,
 * addSelect/removeSelect, selectAll and unselectAll keep mSelectDeviceList in step with each row's
 * select flag and swap the title-bar right icon to match. Confirming posts
 * "EVENT_MULTI_SELECT_DEVICE" with the list, while going back compares it with the saved copy and
 * asks before leaving if they differ.
 */
package com.th.automatic.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.data.BleDevice
import com.th.automatic.R
import com.th.automatic.adapter.MultiSelectDeviceAdapter
import com.th.automatic.beans.SelectDeviceBean
import com.th.automatic.databinding.ActicityMultiSelectWifiDeviceBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

@RouterAnno(hostAndPath = "automatic/multiSelectWifiDevice")
class MultiSelectWiFiDeviceActivity : BaseBindingActivity<ActicityMultiSelectWifiDeviceBinding>() {

    private val mAdapter = MultiSelectDeviceAdapter()

    /**
     * Devices currently ticked, in the order they were ticked. It is posted on confirm and
     * compared with mRecordSelectDeviceList on back.
     */
    private val mSelectDeviceList = mutableListOf<BlueEqui>()

    // Selection as it was when the screen opened, used to detect unsaved edits
    private val mRecordSelectDeviceList = mutableListOf<BlueEqui>()

    override fun initViewBinding(): ActicityMultiSelectWifiDeviceBinding =
        ActicityMultiSelectWifiDeviceBinding.inflate(layoutInflater)

    private fun addListener() {
        // Flips the row's flag and mirrors the change into mSelectDeviceList, so the list and the
        // adapter flags stay paired.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            data.select = !data.select
            mAdapter.notifyItemChanged(position)
            if (data.select) {
                addSelect(data.device)
            } else {
                removeSelect(data.device)
            }
        }

        mBinding.tvSure.clickNoRepeat {
            // Posts mSelectDeviceList itself, not a new list, then closes the screen.
            EventBus.getDefault().post(BlueMessage("EVENT_MULTI_SELECT_DEVICE", mSelectDeviceList))
            finish()
        }
    }


    private fun addSelect(blueEqui: BlueEqui) {
        mSelectDeviceList.add(blueEqui)
        // The icon only switches to the confirmed state when the ticked count reaches the row
        // count, e.g. on the 3rd tick of 3 rows.
        if (isSelectAll()) {
            mBinding.titleBar.ivRight.setImageResource(R.drawable.group_select_confirm)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        mBinding.rvDevice.apply {
            layoutManager = LinearLayoutManager(this@MultiSelectWiFiDeviceActivity)
            adapter = mAdapter
        }
        mSelectDeviceList.clear()
        val macList = intent.getStringArrayListExtra("macList")
        val deviceList = DBManager.get().queryAllDevice().filter {
            // Keeps Wi-Fi devices that are configured, have a cloud name or a positive cloud id,
            // pass BleDevice.isQCDevice for their device class and are not sockets.
            it.isWifiDevice && it.isWifiConfig && (!it.cloudName.isNullOrEmpty() || it.cloudDeviceId > 0) && BleDevice.isQCDevice(it.filter.deviceClass) && !it.isSocket
        }
        deviceList.forEach {

            var select = false
            // The labelled run lets return@loop stop scanning macList at the first match. A mac
            // repeated in the extra therefore adds the device only once, and a null macList
            // preselects nothing.
            run loop@{
                macList?.forEach { mac ->
                    if (mac == it.mac) {
                        mSelectDeviceList.add(it)
                        select = true
                        return@loop
                    }
                }
            }

            val selectDeviceBean = SelectDeviceBean(select, it)
            mAdapter.addData(selectDeviceBean)
            mAdapter.notifyDataSetChanged()
        }
        // The copy is taken after preselection, so leaving without edits shows no dialog.
        mRecordSelectDeviceList.addAll(mSelectDeviceList)

        if (isSelectAll()) {
            mBinding.titleBar.ivRight.setImageResource(R.drawable.group_select_confirm)
        } else {
            mBinding.titleBar.ivRight.setImageResource(R.drawable.group_unselect_all)
        }
    }

    /**
     * Compares counts only. With no rows, 0 == 0 counts as all selected.
     */
    private fun isSelectAll() = mSelectDeviceList.size == mAdapter.itemCount

    private fun removeSelect(blueEqui: BlueEqui) {
        // Any untick means not everything is selected, so the icon resets first.
        mBinding.titleBar.ivRight.setImageResource(R.drawable.group_unselect_all)
        val iterator = mSelectDeviceList.iterator()
        while (iterator.hasNext()) {
            // Matches by mac and removes only the first match.
            if (iterator.next().mac == blueEqui.mac) {
                iterator.remove()
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectAll() {
        // Clears first because addSelect appends every row again. Without this, already-ticked
        // devices would be listed twice.
        mSelectDeviceList.clear()
        mBinding.titleBar.ivRight.setImageResource(R.drawable.group_select_confirm)
        mAdapter.data.forEach {
            val selectDeviceBean = it
            selectDeviceBean.select = true
            addSelect(selectDeviceBean.device)
        }
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun unselectAll() {
        mSelectDeviceList.clear()
        mBinding.titleBar.ivRight.setImageResource(R.drawable.group_unselect_all)
        mAdapter.data.forEach {
            val selectDeviceBean = it
            selectDeviceBean.select = false
        }
        mAdapter.notifyDataSetChanged()
    }


    override fun leftClick() {
        // A list's hashCode depends on its elements and their order. The same devices ticked in a
        // different order therefore count as an unsaved edit.
        if (mRecordSelectDeviceList.hashCode() != mSelectDeviceList.hashCode()) {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.edit_not_saved),
                {
                },
                {
                    // Only this second callback leaves the screen; the first does nothing.
                    super.leftClick()
                }
            )
        } else {
            super.leftClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }


    override fun titleResId() = R.string.select_device

    override fun showTitleRightView() = true

    override fun rightClick() {
        // The right icon toggles: if every row is ticked it clears all, otherwise it ticks all.
        if(isSelectAll()){
            unselectAll()
        }else{
            selectAll()
        }
    }
}
