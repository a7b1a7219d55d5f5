/*
 * Lets the user choose which locally stored devices belong to the current session group, then
 * saves that choice. On create, the group type decides whether WiFi or BLE candidates are loaded
 * into blueDeviceList, with a matching list of selection flags. A snapshot of those flags is taken
 * once loading ends. Each row tap toggles a flag, within the count and model limits, and redraws
 * the list. Saving compares the snapshot with the current flags to find added, removed and kept
 * devices. BLE groups are saved locally and reconnected, WiFi groups are first edited on the
 * server, and both paths close the screen.
 */
package com.th.group.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.request.GroupManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceListUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.StringUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.group.R
import com.th.group.databinding.ActivityDeviceManageBinding
import com.th.group.databinding.ItemSelectDeviceBinding
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

@RouterAnno(hostAndPath = "group/device_manage")
class DeviceManageActivity:BaseBindingActivity<ActivityDeviceManageBinding>() {
    /**
     * Candidate devices for the group; index i here matches index i in selectStateList and
     * copySelectStateList.
     */
    private val blueDeviceList = mutableListOf<BlueEqui>()
    private val selectStateList = arrayListOf<Boolean>()
    /**
     * Snapshot of the selection flags as first loaded, compared with selectStateList when saving
     * and when leaving.
     */
    private val copySelectStateList = arrayListOf<Boolean>()
    /**
     * Model pid that locks a 1003 group to one device model; empty means no lock, so every row can
     * be picked.
     */
    private var pid=""
    override fun initViewBinding(): ActivityDeviceManageBinding {
        return  ActivityDeviceManageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        initListener()
    }

    private fun initListener() {
        mBinding.llAddDynamic.clickNoRepeat{
            saveSelectedDev()
        }
    }

    override fun titleResId(): Int = R.string.device_manage

    /**
     * Fills the device and flag lists by group type; type 1003 takes the WiFi path only when
     * isWiFiSameModel is set. With no session group, or another type, both lists stay empty and
     * the empty layout is shown.
     */
    private fun initView(){
        val groupBean = DeviceSessionManager.getInstance().group
        if (groupBean != null) {
            when(groupBean.grouptype){
                1001 -> {
                    filterWifiDevices()
                }

                1, 2, 1002 -> {
                    filterBleDevices()
                }

                // 相同机型分组
                1003 -> {
                    if (groupBean.isWiFiSameModel){
                        filterWifiDevices()
                    }else{
                        filterBleDevices()
                    }
                }

            }
        }
        if(blueDeviceList.isNotEmpty()){
            mBinding.listDeviceManage.visibility = View.VISIBLE
            mBinding.llAddDynamic.visibility = View.VISIBLE
            mBinding.layoutEmptyDevice.visibility = View.GONE
        }else{
            mBinding.llAddDynamic.visibility = View.GONE
            mBinding.layoutEmptyDevice.visibility = View.VISIBLE
            mBinding.listDeviceManage.visibility = View.GONE
        }
        // Must run after the filter calls fill selectStateList and before any tap, or the save
        // diff and the unsaved-changes check would compare against the wrong baseline.
        copySelectStateList.addAll(selectStateList.toTypedArray())
        mBinding.listDeviceManage.run {
            layoutManager = LinearLayoutManager(this@DeviceManageActivity)
            adapter = object : CommonAdapter<BlueEqui, ItemSelectDeviceBinding>(this@DeviceManageActivity, blueDeviceList){
                override fun convert(v: ItemSelectDeviceBinding, t: BlueEqui, position: Int) {
                    val groupBean = DeviceSessionManager.getInstance().group
                    // In a 1003 group, rows whose model pid differs from the locked pid are greyed
                    // out and made unclickable; with no lock, every row is enabled.
                    if (groupBean != null && groupBean.grouptype == 1003){
                        if (!TextUtils.isEmpty(pid) && !TextUtils.equals(pid, t.filter.deviceMoldPid)){
                            v.tvName.setTextColor(getResColor(R.color.color_999999))
                            v.containerLayout.isEnabled = false
                        }else{
                            v.tvName.setTextColor(getResColor(R.color.color_333333))
                            v.containerLayout.isEnabled = true
                        }
                    }else{
                        v.tvName.setTextColor(getResColor(R.color.color_333333))
                        v.containerLayout.isEnabled = true
                    }
                    v.tvName.text = t.name
                    v.ivState.setImageResource(if(selectStateList[position]) R.drawable.group_item_select else R.drawable.group_item_unselect)
                    v.containerLayout.clickNoRepeat {
                        val groupBean = DeviceSessionManager.getInstance().group
                        // A fifth device cannot be added once four are selected, unless the group
                        // is a WiFi same-model or WiFi common group. Deselecting is always
                        // allowed, so with four selected, tapping a selected row frees a slot.
                        if (groupBean != null){
                            //限制添加分组设备最多4个
                            if (getCurrentSelectedCount() >= 4 && !selectStateList[position]){
                                // WiFi相同机型分组和WiFi普通分组不限制数量
                                if (!groupBean.isWiFiSameModel && !groupBean.isWiFiCommonGroup){
                                    ToastUtils.show(R.string.add_device_max)
                                    return@clickNoRepeat
                                }
                            }
                            // Toggles in place; the change only takes effect when the save button
                            // runs saveSelectedDev.
                            selectStateList[position] = !selectStateList[position]
                            if (groupBean.grouptype == 1003){
                                // When the last selected row is cleared the model lock is
                                // released; otherwise the first device picked while unlocked sets
                                // the pid that greys out other models.
                                if (isAllFalse(selectStateList)){
                                    pid = ""
                                }else{
                                    if (TextUtils.isEmpty(pid) && selectStateList[position]){
                                        pid = t.filter.deviceMoldPid
                                    }
                                }
                            }
                            // Redraws every row so the enabled or greyed state follows the new
                            // lock, not just the tapped row.
                            notifyDataSetChanged()
                        }

                    }
                }

                override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemSelectDeviceBinding {
                    return ItemSelectDeviceBinding.inflate(layoutInflater, parent, false)
                }
            }
        }
    }

    /**
     * Returns true for an empty list as well, since no element is true.
     */
    private fun isAllFalse(list:List<Boolean>):Boolean{
        for (boolean in list) {
            if (boolean){
                return false
            }
        }
        return true
    }
    /**
     * 保存动态分组
     * */
    private fun saveSelectedDev() {
        // Sorts each row into removed (was selected, now not), added (was not, now is) or kept.
        // Both added and kept rows go into currentSelectList.
        val groupBean = DeviceSessionManager.getInstance().group ?: return
        val addList = mutableListOf<BlueEqui>()
        val removeList = mutableListOf<BlueEqui>()
        val currentSelectList = mutableListOf<BlueEqui>()
        // Example: snapshot [T, F, T] and current [T, T, F] give add = row 1, remove = row 2 and
        // currentSelectList = rows 0 and 1.
        for (i in copySelectStateList.indices) {
            if (copySelectStateList[i]) {////初始化时presentselect
                if (!selectStateList[i]) {
                    removeList.add(blueDeviceList[i])
                } else {
                    currentSelectList.add(blueDeviceList[i])
                }
            } else {
                if (selectStateList[i]) {//点击select就变成true
                    addList.add(blueDeviceList[i])
                    currentSelectList.add(blueDeviceList[i])
                }
            }
        }

        // Uses the same type split as initView; any other type saves nothing and the screen stays
        // open.
        when (groupBean.grouptype) {
            1, 2, 1002 -> addBleDevices(addList, removeList)
            1001 -> addWifiDevices(addList, removeList, currentSelectList)
            1003 -> {
                if(groupBean.isWiFiSameModel){
                    addWifiDevices(addList, removeList, currentSelectList)
                }else{
                    addBleDevices(addList, removeList)
                }
            }
        }
    }

    /**
     * Shows the four-device limit tip and keeps supported devices that have a filter. Sockets,
     * humidity-temperature devices and ColorTV are excluded for every type, and P01B models are
     * also excluded outside type 1003.
     */
    private fun filterBleDevices(){
        val groupBean = DeviceSessionManager.getInstance().group
        if (groupBean != null) {
            mBinding.maxLimitTips.visibility = View.VISIBLE
            val allBleDevices = DeviceListUtils.filterSupportedDevices(DBManager.get().queryAllDevice())
            val temSupportBleList = mutableListOf<BlueEqui>()
            for (bleEqui in allBleDevices) {
                if(groupBean.grouptype == 1003){
                    //相同机型分组：去掉插座、温湿度和ColorTV设备
                    if(bleEqui.filter == null || bleEqui.isSocket || bleEqui.isHumiture || bleEqui.isColorTV){
                        continue
                    }
                }else{
                    if (bleEqui.filter == null ) {
                        continue
                    }
                    //其他分组：去掉P01B、插座、温湿度和ColorTV设备
                    if (PidUtil.isP01B(bleEqui.filter.deviceMoldPid) || bleEqui.isSocket || bleEqui.isHumiture || bleEqui.isColorTV) {
                        continue
                    }
                }
                temSupportBleList.add(bleEqui)
            }
            // Preselects devices whose MAC is already in the group. pid ends up as the model of
            // the last preselected device, but only the 1003 row rendering reads it.
            for (bleEqui in temSupportBleList) {
                blueDeviceList.add(bleEqui)
                val contains = groupBean.mBlueEqui.contains(bleEqui.mac)
                selectStateList.add(contains)
                if(contains){
                    pid = bleEqui.filter.deviceMoldPid
                }
            }
        }
    }
    /**
     * Hides the limit tip. It keeps only WiFi devices that are configured, have a cloud name or a
     * positive cloud id, and are not P01B, humidity-temperature, socket or ColorTV devices.
     */
    private fun filterWifiDevices(){
        val groupBean = DeviceSessionManager.getInstance().group
        if (groupBean != null) {
            mBinding.maxLimitTips.visibility = View.GONE
            val allWifiDevices = DeviceListUtils.filterSupportedDevices(DBManager.get().queryAllDevice())
            val temSupportWiFiList = mutableListOf<BlueEqui>()
            for (wifiEqui in allWifiDevices) {
                if (wifiEqui.filter == null || PidUtil.isP01B(wifiEqui.filter.deviceMoldPid) || !wifiEqui.isWifiDevice ||
                    !wifiEqui.isWifiConfig || (TextUtils.isEmpty(wifiEqui.cloudName) && wifiEqui.cloudDeviceId <= 0) || PidUtil.isP01B(wifiEqui.filter.deviceMoldPid)  || wifiEqui.isHumiture || wifiEqui.isSocket || wifiEqui.isColorTV) {
                    continue
                }
                temSupportWiFiList.add(wifiEqui)
            }
            for(bleEqui in temSupportWiFiList) {
                bleEqui.filter = bleEqui.filter
                blueDeviceList.add(bleEqui)
                val contains = groupBean.mBlueEqui.contains(bleEqui.mac)
                selectStateList.add(contains)
                // Only a same-model WiFi group sets the model lock from its preselected devices.
                if(contains  && groupBean.isWiFiSameModel){
                    pid = bleEqui.filter.deviceMoldPid
                }
            }
        }
    }

    private fun getCurrentSelectedCount():Int{
        var result = 0
        for (boolean in selectStateList) {
            if (boolean){
                result++
            }
        }
        return result
    }
    /**
     * Looks up each device again by MAC in the database and sends the cloud ids of every selected
     * device to the server as the group's full device list. Local state is changed only after the
     * server accepts it.
     */
    private fun addWifiDevices(addList: MutableList<BlueEqui>,
                               removeList: MutableList<BlueEqui>,
                               currentSelectList:MutableList<BlueEqui>) {
        val groupBean = DeviceSessionManager.getInstance().group ?: return
        val deviceIds = arrayListOf<Long>()
        val tempCurrentSelectList = arrayListOf<BlueEqui>()
        val removeNameList = arrayListOf<String>()
        val addNameList = arrayListOf<String>()

        // A device not found in the database is left out of the ids sent and of the session list
        // set on success.
        for (bleEqui in currentSelectList) {
            val realEntity = DBManager.get().queryDevice(bleEqui.mac)
            if (realEntity != null) {
                tempCurrentSelectList.add(realEntity)
                deviceIds.add(realEntity.cloudDeviceId)
            }
        }

        for (bleEqui in removeList) {
            //移除的wifi设备名称
            val realEntity = DBManager.get().queryDevice(bleEqui.mac)
            if (realEntity != null) {
                removeNameList.add(realEntity.cloudName)
            }
        }

        for (bleEqui in addList) {
            //添加新增的wifi设备名称
            val realEntity = DBManager.get().queryDevice(bleEqui.mac)
            if (realEntity != null) {
                addNameList.add(realEntity.cloudName)
            }
        }

        showLoading()
        // The group id and name are sent unchanged, so only the device membership is edited.
        GroupManager.getInstance().editGroupInfo(groupBean.cloudGroupId, groupBean.name, deviceIds, object : ResultCallback<Any> {
            // On failure the selections stay as they were on screen, so the user can retry saving.
            override fun onFailed(e: Exception?) {
                dismissLoading()
                ToastUtils.show(RequestHandler.getNetErrorMessage(this@DeviceManageActivity, e))
            }
            override fun onSuccess(t: Any?) {
                dismissLoading()
                // 调用成功后，当前设备显示的就是选中状态的设备
                val macList  = arrayListOf<String>()
                // Replaces the session's device list with the database entries of the saved
                // selection.
                DeviceSessionManager.getInstance().equipList.clear()
                DeviceSessionManager.getInstance().equipList.addAll(tempCurrentSelectList)

                for (i in selectStateList.indices) {
                    //循环将新的选中列表记录下来
                    if (selectStateList[i]) {
                        macList.add(blueDeviceList[i].mac)
                    }
                }
                // Clears the current connected device, then stores the MACs of the selected rows
                // on the group and writes the group to the database.
                DeviceSessionManager.getInstance().connectedDevice = null
                groupBean.mBlueEqui = macList
                DBManager.get().equipeGroupBeanDao.insertOrReplace(groupBean)

                // Removed and added devices are unsubscribed and subscribed by cloud name, each as
                // one comma-joined string; empty lists skip the call.
                if (!removeList.isNullOrEmpty()) {
                    WifiDeviceManager.getInstance().unsubscribeDevice(StringUtils.joinList(removeNameList, ","))
                }

                if (!addList.isNullOrEmpty()) {
                    WifiDeviceManager.getInstance().subscribeDevice(StringUtils.joinList(addNameList, ","))
                }

                // Same-model groups broadcast an edit event on the default EventBus before the
                // screen closes.
                if(groupBean.grouptype == 1003){
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_SAME_MODEL_GROUP_EDITED"))
                }
                finish()
            }
        })
    }

    /**
     * Writes the selected MACs to the group in the database, with no server call. It then
     * disconnects removed devices and starts a connection for each added one.
     */
    private fun addBleDevices(addList: MutableList<BlueEqui>,
                              removeList: MutableList<BlueEqui>) {
        val groupBean = DeviceSessionManager.getInstance().group ?: return
        val macList  = arrayListOf<String>()
        for (i in selectStateList.indices) {
            if (selectStateList[i]) {
                macList.add(blueDeviceList[i].mac)
            }
        }
        groupBean.mBlueEqui = macList
        DBManager.get().equipeGroupBeanDao.insertOrReplace(groupBean)

        //断开移出分组的设备
        for (bleEqui in removeList) {
            BleManager.getInstance().disconnect(bleEqui.mac)
        }
        // An added device that is already connected becomes the session's connected device before
        // connectDevice is called for it.
        for (bleEqui in addList) {
            if (BleManager.getInstance().isConnected(bleEqui.mac)) {
                DeviceSessionManager.getInstance().connectedDevice = DeviceSessionManager.getInstance().toBleDevice(bleEqui)
            }
            DeviceSessionManager.getInstance().connectDevice(DeviceSessionManager.getInstance().toBleDevice(bleEqui))
        }

        if(groupBean.grouptype == 1003){
            EventBus.getDefault().post(BlueMessage("MSG_EVENT_SAME_MODEL_GROUP_EDITED"))
        }
        finish()
    }

    /**
     * ArrayList hashCode depends on its elements in order, so a row toggled and then toggled back
     * gives an equal hash and no dialog. Any other difference asks for confirmation before leaving
     * without saving.
     */
    override fun leftClick() {
        //当页面有改动的直接不保存进入直接finish时,提示一下dialog,否则直接finish.
        if (copySelectStateList.hashCode() != selectStateList.hashCode()){
            DialogUtils.showConfirmDialog(this@DeviceManageActivity, getString(R.string.edit_not_saved), cancelAction = {
            }) {
                super.leftClick()
            }
        }else{
            super.leftClick()
        }
    }
}
