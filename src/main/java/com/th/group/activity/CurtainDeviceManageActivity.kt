/*
 * Lets the user choose which of their saved curtain devices belong to the current group, then
 * saves that choice. initView loads the user's devices from the database and marks the group's
 * current members as selected. addListener adds scanned devices to the list and enforces the
 * selection rules when an item is tapped. The confirm button connects newly added devices,
 * disconnects removed ones, writes the group, posts an event and closes the screen. mCurrentPid
 * locks selection to one model until the selection empties, and leftClick compares the current
 * list with a snapshot taken at load to warn about unsaved edits.
 */
package com.th.group.activity

import org.greenrobot.eventbus.EventBus
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceListUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.ScreenUtil
import com.th.group.R
import com.th.group.adapter.CurtainDeviceAdapter
import com.th.group.bean.SelectDeviceBean
import com.th.group.databinding.ActivityCurtainDeviceManageBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.chad.library.adapter.base.listener.OnItemClickListener

@RouterAnno(hostAndPath = "group/curtainDeviceManage")
class CurtainDeviceManageActivity : BaseBindingActivity<ActivityCurtainDeviceManageBinding>() {

    /**
     * Upper limits on how many devices of each model the group may hold; both the item-click
     * handler and the confirm button check them, with a lower limit of 2 on confirm.
     */
    companion object {
        private const val P01D_MAX_NUM = 3
        private const val P022_MAX_NUM = 4
    }

    //用户添加设备
    private val mUserDeviceList = ArrayList<BlueEqui>()

    //选中设备
    private val mSelectDeviceList = ArrayList<SelectDeviceBean>()

    private val mAdapter = CurtainDeviceAdapter()

    /**
     * The model every selected device must share; an empty string means no model is locked yet and
     * any device may be tapped.
     */
    private var mCurrentPid = ""

    /**
     * MACs of the group's members when the screen opened; newSelect and the disconnect step on
     * confirm compare against this list.
     */
    private val copySelectStateList = ArrayList<String>()

    // 编辑前的选中设备列表，用于比较编辑前后的改变情况
    private val mRecordSelectDeviceList = ArrayList<SelectDeviceBean>()

    override fun initViewBinding(): ActivityCurtainDeviceManageBinding =
        ActivityCurtainDeviceManageBinding.inflate(
            layoutInflater
        )

    /**
     * Checks by MAC whether a device is already shown, so repeated scan hits never add the same
     * row twice.
     */
    private fun containSearch(device: BleDevice): Boolean {
        for (selectDevice in mAdapter.data) {
            if (selectDevice.device.mac == device.mac) {
                return true
            }
        }
        return false
    }

    private fun addListener() {
        // initView runs before this in onCreate, so the group's members are already rows; a
        // scanned device is added only if it passes the type check, is one of the user's saved
        // devices and is not yet shown, and it starts selected only if it is already in
        // mSelectDeviceList.
        BlueScanTask.addInsertCallback(TAG) {
            if (DeviceListUtils.isCode47(it.filter.deviceType)) {
                if (containUserDevice(it.mac) && !containSearch(it)) {
                    mAdapter.addData(
                        SelectDeviceBean(
                            getUserDevice(it.mac)!!,
                            containSelect(it.mac), 0
                        )
                    )
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val selectDevice = mAdapter.data[position]
                // Taps on a device of a different model than the locked one are ignored apart from
                // the reset and tip update below.
                if (mCurrentPid.isEmpty() || (mCurrentPid.isNotEmpty() && mCurrentPid == selectDevice.device.filter.deviceMoldPid)) {
                    selectDevice.select = !selectDevice.select

                    if (selectDevice.select) {
                        // Adding is allowed only while under the model's limit or when nothing is
                        // locked; for example with model P01D and 3 devices selected, a fourth tap
                        // fails this test and the flag is turned back off. A locked model other
                        // than the two listed always fails here.
                        if ((mCurrentPid == "P01D" && mSelectDeviceList.size < P01D_MAX_NUM) || (mCurrentPid == "P022" && mSelectDeviceList.size < P022_MAX_NUM)|| mCurrentPid.isEmpty()) {
                            if (!containSelect(selectDevice.device.mac)) {
                                mSelectDeviceList.add(selectDevice)
                                mCurrentPid = selectDevice.device.filter.deviceMoldPid
                                mAdapter.setSelectPid(mCurrentPid)
                                // The new device's index is its position in the selection list, so
                                // the first pick gets 0, the second 1, and so on.
                                selectDevice.index = mSelectDeviceList.indexOf(selectDevice)
                                mAdapter.notifyDataSetChanged()
                            }
                        } else {
                            selectDevice.select = false
                        }
                    } else {
                        // Deselecting removes the device from the selection list and closes the
                        // gap in the indexes of the rest.
                        if (containSelect(selectDevice.device.mac)) {
                            val index = mSelectDeviceList.indexOf(selectDevice)
                            updateIndex(index)
                        }
                    }
                }

                // Once the last device is deselected the model lock is cleared, so the next tap
                // may pick a device of any model.
                if (mSelectDeviceList.isEmpty()) {
                    mCurrentPid = ""
                    mAdapter.setSelectPid(mCurrentPid)
                    mAdapter.notifyDataSetChanged()
                }

                updateTipText()
            }
        })

        mBinding.tvSure.clickNoRepeat {
            // Saving needs a current group and a count from 2 to the model's limit; only then are
            // devices that were in the group but are no longer selected disconnected.
            val canSave = DeviceSessionManager.getInstance().getGroup() != null &&
                ((mCurrentPid == "P01D" && mSelectDeviceList.size in 2..P01D_MAX_NUM) ||
                    (mCurrentPid == "P022" && mSelectDeviceList.size in 2..P022_MAX_NUM))
            if (canSave) {
                for (mac in copySelectStateList) {
                    if (!containSelect(mac)) {
                        BleManager.getInstance().cancelConnect(mac)
                        BleManager.getInstance().disconnect(mac)
                    }
                }
            }

            if (mCurrentPid == "P01D") {
                var equipeGroupBean = DeviceSessionManager.getInstance().getGroup()
                if(equipeGroupBean!=null){
                    // The range 2..<P01D_MAX_NUM+1 is 2 to 3 inclusive; a count outside it only
                    // shows a toast and the screen stays open.
                    if(mSelectDeviceList.size in 2..<P01D_MAX_NUM+1){
                        //保存设备，会自动更新设备
                        equipeGroupBean.mBlueEqui.clear()
                        for (item in mSelectDeviceList) {
                            // Only devices that were not in the group when the screen opened get a
                            // new connection; the members that were already there are not
                            // reconnected.
                            if (newSelect(item.device.mac)) {
                                //新添加的设备连接
                                DeviceSessionManager.getInstance()
                                    .connectDevice(DeviceSessionManager.getInstance()
                                        .toBleDevice(getUserDevice(item.device.mac)))
                            }
                            equipeGroupBean.mBlueEqui.add(item.device.mac)
                        }
                        // The group's MAC list is cleared and refilled in selection order before
                        // this update, so the stored order follows the order in which devices were
                        // picked.
                        DBManager.get().equipeGroupBeanDao.update(equipeGroupBean)
                        //通知界面更新
                        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SAME_MODEL_GROUP_EDITED"))
                        finish()
                    } else{
                        //提示用户
                        ToastUtils.show(R.string.max_curtain_device_select)
                    }
                }
            } else if (mCurrentPid == "P022") {
                var equipeGroupBean = DeviceSessionManager.getInstance().getGroup()
                if(equipeGroupBean!=null){
                    // Same save path as above, with a range of 2 to 4 devices.
                    if(mSelectDeviceList.size in 2..<P022_MAX_NUM+1){
                        //保存设备，会自动更新设备
                        equipeGroupBean.mBlueEqui.clear()
                        for (item in mSelectDeviceList) {
                            if (newSelect(item.device.mac)) {
                                //新添加的设备连接
                                DeviceSessionManager.getInstance()
                                    .connectDevice(DeviceSessionManager.getInstance()
                                        .toBleDevice(getUserDevice(item.device.mac)))
                            }
                            equipeGroupBean.mBlueEqui.add(item.device.mac)
                        }
                        DBManager.get().equipeGroupBeanDao.update(equipeGroupBean)
                        //通知界面更新
                        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SAME_MODEL_GROUP_EDITED"))
                        finish()
                    } else{
                        //提示用户
                        ToastUtils.show(R.string.select_device_min2_max4_select)
                    }
                }
            }
        }
    }

    /**
     * Linear search of the user's saved devices by MAC; getUserDevice below does the same search
     * but returns the device, or null when there is no match.
     */
    private fun containUserDevice(deviceMac: String): Boolean {
        for (device in mUserDeviceList) {
            if (device.mac == deviceMac) {
                return true
            }
        }
        return false
    }

    private fun getUserDevice(deviceMac: String): BlueEqui? {
        for (device in mUserDeviceList) {
            if (device.mac == deviceMac) {
                return device
            }
        }
        return null
    }

    private fun initView() {

        // Clears the scan task's cache so that devices found earlier are reported to the insert
        // callback again.
        BlueScanTask.clearCache()

        val userDevices = DBManager.get().queryAllDevice()

        for (device in userDevices) {
            mUserDeviceList.add(device)
        }

        //搜索到的设备列表为空时，显示空页面设置
        mAdapter.isUseEmpty = true
        val emptyView =
            LayoutInflater.from(this@CurtainDeviceManageActivity)
                .inflate(R.layout.layout_empty_curtain_device, null)
        mAdapter.setEmptyView(emptyView)


        // The model lock starts from PidUtil.getPid() instead of empty, so taps are limited to
        // that model from the beginning.
        mCurrentPid = PidUtil.getPid()

        var equipeGroupBean = DeviceSessionManager.getInstance().getGroup()

        if (equipeGroupBean != null && equipeGroupBean!!.mBlueEqui != null) {
            for (mac in equipeGroupBean!!.mBlueEqui) {
                // Each group MAC is looked up among the user's devices with a non-null assertion,
                // so every member must be present in the queried device list; its index is its
                // position in the group's stored order.
                var addSelect = SelectDeviceBean(
                    getUserDevice(mac)!!, true, equipeGroupBean.mBlueEqui!!.indexOf(
                        mac))

                mSelectDeviceList.add(addSelect)

                mAdapter.data.add(addSelect)

                copySelectStateList.add(mac)
            }

        }

        // A snapshot of the selection at load time; leftClick compares it with the live list to
        // decide whether to warn about unsaved changes.
        mRecordSelectDeviceList.addAll(mSelectDeviceList)

        if (mAdapter.data.size > 0) {
            mAdapter.setSelectPid(mCurrentPid)
            mAdapter.notifyDataSetChanged()
        }

        updateTipText()

        with(mBinding.deviceList) {
            layoutManager = LinearLayoutManager(this@CurtainDeviceManageActivity)
            adapter = mAdapter
            setNestedScrollingEnabled(true)
            val divider = DividerDecoration.builder(this@CurtainDeviceManageActivity)
                .size(ScreenUtil.dpToPx(10f))
                .color(Color.TRANSPARENT).build()
            divider.addTo(mBinding.deviceList)
        }

        Glide.with(this@CurtainDeviceManageActivity)
            .asGif().load(R.drawable.gif_splicing).into(mBinding.ivScreenTip)
    }

    /**
     * Returns true when the MAC was not in the group at load time; an empty original list makes
     * every device count as new.
     */
    private fun newSelect(deviceMac: String): Boolean {
        if (copySelectStateList.isEmpty()) return true
        for (mac in copySelectStateList) {
            if (deviceMac == mac) {
                return false
            }
        }
        //new
        return true
    }

    private fun containSelect(devMac: String): Boolean {
        for (device in mSelectDeviceList) {
            if (device.device.mac == devMac) {
                return true
            }
        }

        return false
    }

    /**
     * For example, selected indexes 0, 1, 2 with removeIndex 1: the device at 2 moves to 1. The
     * device just deselected already has its select flag off, so it is skipped. It is then removed
     * from the list by position.
     */
    private fun updateIndex(removeIndex: Int) {
        for (selectDevice in mAdapter.data) {
            if (selectDevice.select) {
                if (selectDevice.index > removeIndex) {
                    selectDevice.index -= 1
                }
            }
        }
        mSelectDeviceList.removeAt(removeIndex)
        mAdapter.notifyDataSetChanged()
    }

    private fun updateTipText() {
        if(mCurrentPid == "P01D") {
            mBinding.tvAddDeviceTip.setText(R.string.max_curtain_device_select)
        } else if(mCurrentPid == "P022"){
            mBinding.tvAddDeviceTip.setText(R.string.select_device_min2_max4_select)
        }else{
            mBinding.tvAddDeviceTip.setText(R.string.select_device)
        }
    }

    override fun leftClick() {
        // Compares the hash codes of the snapshot and the current list; when they differ a confirm
        // dialog opens, and only its second callback leaves the screen.
        if (mRecordSelectDeviceList.hashCode() != mSelectDeviceList.hashCode()) {
            DialogUtils.showConfirmDialog(this@CurtainDeviceManageActivity,
                getString(R.string.edit_not_saved), {
                },
                {
                    super.leftClick()
                })
        } else {
            super.leftClick()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initView must run first so the preloaded group members are in the adapter before the
        // scan callback starts checking for duplicates.
        initView()
        addListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the scan callback under the same TAG it was added with, so no rows are added
        // after the screen is gone.
        BlueScanTask.removeInsertCallback(TAG)
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so turning Bluetooth off in the background brings up the prompt
        // when the user returns.
        if (!BleManager.getInstance().isBlueEnable) {
            DialogUtils.showKnowDialog(
                this@CurtainDeviceManageActivity,
                getString(R.string.please_open_blue)
            )
        }

    }

}
