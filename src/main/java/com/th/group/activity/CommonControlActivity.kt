/*
 * Controls a whole device group from one screen: color, cold/warm white, brightness and power,
 * plus renaming, deleting and showing its member devices. The group itself lives in
 * DeviceSessionManager. initView copies a Wi-Fi group's members from DBManager into the shared
 * session equipList, and refreshDevices fills the activity's blueDeviceList, which backs the
 * device grid. Every picker, switch and seek bar goes through checkGroupDevice before
 * sendLightColor, sendCW or CommandUtil builds commands, either as hex cloud messages to the
 * group's cloudGroupId or as direct writes to each BLE-connected member. onEvent reacts to
 * EventBus messages about connections, subscriptions and renames, and leftClick and onBackPressed
 * call disconnectDevice, which releases the scan callback, subscriptions or BLE links and clears
 * the session group.
 */
package com.th.group.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.DeviceTypeConstants
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CloudDeviceBean
import com.th.common.bean.EquipeGroupBean
import com.th.common.bean.SceneColorBean
import com.th.common.databinding.ItemCommonEditColorBinding
import com.th.common.dialog.ColorEditSelectDialog
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.ProtocolManager
import com.th.common.request.GroupManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.storage.EquipeGroupBeanDao
import com.th.common.utils.BlueScanTask
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.DeviceListUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.StringUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.common.widget.ArcSeekBar
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import com.th.common.widget.HSVRingColorView
import com.th.group.R
import com.th.group.command.CommandUtil
import com.th.group.databinding.ActivityCommonControlBinding
import com.th.group.databinding.ItemGroupDeviceBinding
import com.th.group.request.GroupListRequest
import com.xiaojinzi.component.anno.RouterAnno

import org.greenrobot.eventbus.EventBus

@RouterAnno(
    hostAndPath = "group/common_control"
)
/**
 * Reads the current group from DeviceSessionManager at each call instead of caching it, so once
 * disconnectDevice sets it to null the command helpers and most event branches do nothing.
 */
class CommonControlActivity : BaseBindingActivity<ActivityCommonControlBinding>() {

    override fun initViewBinding(): ActivityCommonControlBinding {
        return ActivityCommonControlBinding.inflate(layoutInflater)
    }

    /**
     * Runs callback synchronously only when a group is set, it lists at least one member MAC, and,
     * for grouptype 1002, at least one member is BLE-connected; in every other case it returns
     * without running it and without any message to the user.
     */
    private fun checkGroupDevice(callback: () -> Unit) {
        val bean = DeviceSessionManager.getInstance().group
        if (bean != null) {
            if (bean.mBlueEqui.isEmpty()) {
                return
            }
            // Example: a 1002 group with members A and B, both disconnected, makes
            // checkGroupIsHasConnected return false and the command is dropped; if B alone is
            // connected the callback runs. No other group type is checked for a live connection
            // here.
            if (bean.grouptype == 1002 && !checkGroupIsHasConnected()) {
                return
            }
            callback()
        }
    }

    /**
     * Set on every swatch tap: true when the tapped position already equals commonColorIndex,
     * which opens the edit dialog instead of sending the color.
     */
    var isEditStatus = false

    //选色器类型
    var pickerType = 0
    /**
     * Palette index sent with picker colors. The wheel, ring and white buttons reset it to 0, and
     * the sector and grid buttons take it from their picker's getIndex(). pickerType is 0 for
     * wheel, 1 for ring, 2 for white ring, 3 for sector and 4 for grid, as the picker buttons set
     * it and refreshPicker reads it.
     */
    private var mColorIndex = 0

    /**
     * Sends one RGB color to the group and chooses a command per device category. Wi-Fi common
     * groups read the session equipList and send one classified message per category to
     * cloudGroupId, addressed by comma-joined cloud names, with the command bytes hex-encoded. All
     * other groups loop over blueDeviceList and write directly to each BLE-connected member.
     */
    fun sendLightColor(color: Int, index: Int) {
        checkGroupDevice {
            val bean = DeviceSessionManager.getInstance().group
            if (bean != null) {
                // Each of the four Wi-Fi sends below is skipped when its name list is empty, so
                // one color produces between zero and four cloud messages. Only the QC RGB
                // category gets index; HC devices that support an RGB index always get 0 on this
                // path.
                if (DeviceTypeConstants.isWiFiCommonGroup(bean.grouptype)) {
                    //非rgb的QC灯
                    val groupDeviceList = DeviceListUtils.getQcNonRgbDeviceNames(DeviceSessionManager.getInstance().equipList)
                    if (groupDeviceList.isNotEmpty()) {
                        // Color.red/green/blue split a color such as 0xFFFF3366 into 255, 51 and
                        // 102, which are passed with a fixed 255 as the fourth value.
                        WifiDeviceManager.getInstance().sendClassifiedMessage(
                            bean.cloudGroupId,
                            StringUtils.joinList(groupDeviceList, ","),
                            BluetoothByteUtils.bytesToHex(
                                CommandUtil.getQCLightColorData(
                                    Color.red(color), Color.green(
                                        color
                                    ), Color.blue(color), 255
                                )
                            )
                        )
                    }
                    //RGB灯
                    val rgbDeviceList = DeviceListUtils.getQcRgbDeviceNames(DeviceSessionManager.getInstance().equipList)
                    if (rgbDeviceList.isNotEmpty()) {
                        WifiDeviceManager.getInstance().sendClassifiedMessage(
                            bean.cloudGroupId,
                            StringUtils.joinList(rgbDeviceList, ","),
                            BluetoothByteUtils.bytesToHex(
                                CommandUtil.getQCLightColorData(
                                    Color.red(color), Color.green(
                                        color
                                    ), Color.blue(color), 255, index
                                )
                            )
                        )
                    }
                    //HC灯
                    val hcRgbDeviceList = mutableListOf<String>()
                    val hcNonRgbDeviceList = mutableListOf<String>()
                    // HC devices are sorted from equipList by filter.isSupportRgbIndex and
                    // addressed by cloudName. Devices that are not HC fall into neither list.
                    for (device in DeviceSessionManager.getInstance().equipList) {
                        if (device.isHCDevice) {
                            if (device.filter.isSupportRgbIndex) {
                                hcRgbDeviceList.add(device.cloudName)
                            } else {
                                hcNonRgbDeviceList.add(device.cloudName)
                            }
                        }
                    }
                    if (hcRgbDeviceList.isNotEmpty()) {
                        WifiDeviceManager.getInstance().sendClassifiedMessage(
                            bean.cloudGroupId,
                            StringUtils.joinList(hcRgbDeviceList, ","),
                            BluetoothByteUtils.bytesToHex(CommandUtil.getHCLightColorIndex(color, 0))
                        )
                    }
                    if (hcNonRgbDeviceList.isNotEmpty()) {
                        WifiDeviceManager.getInstance().sendClassifiedMessage(
                            bean.cloudGroupId,
                            StringUtils.joinList(hcNonRgbDeviceList, ","),
                            BluetoothByteUtils.bytesToHex(CommandUtil.getHCLightColor(color))
                        )
                    }
                } else {
                    // This path reads blueDeviceList, which refreshDevices fills in onResume, not
                    // the session equipList. A member MAC with no DB row is not in that list and
                    // receives nothing.
                    for (item in blueDeviceList) {
                        // isBTCommonGroup is checked again for each item, and members that
                        // BleManager does not report as connected by MAC are skipped. Unlike
                        // checkGroupDevice, this connection check covers every non-Wi-Fi group
                        // type.
                        if (DeviceTypeConstants.isBTCommonGroup(bean.grouptype) &&
                            BleManager.getInstance().isConnected(item.mac)
                        ) {
                            // QC devices get the palette index only when their filter supports an
                            // RGB index; HC devices always get it. Devices matched by isCode47 get
                            // sendCurtainColor, which takes no device argument, and any other
                            // device class is ignored.
                            if (BleDevice.isQCDevice(item.filter.deviceClass)) {
                                if (item.filter.isSupportRgbIndex) {
                                    //支持色板
                                    CommandUtil.sendQCLightColor(
                                        DeviceSessionManager.getInstance().toBleDevice(item),
                                        Color.red(color),
                                        Color.green(color),
                                        Color.blue(color),
                                        255,
                                        index
                                    )
                                } else {
                                    CommandUtil.sendQCLightColor(
                                        DeviceSessionManager.getInstance().toBleDevice(item),
                                        Color.red(color),
                                        Color.green(color),
                                        Color.blue(color),
                                        255
                                    )
                                }
                            } else if (BleDevice.isHCDevice(item.filter.deviceClass)) {
                                CommandUtil.sendHCLightColor(
                                    DeviceSessionManager.getInstance().toBleDevice(item),
                                    color,
                                    index
                                )
                            } else if (DeviceListUtils.isCode47(item.filter.deviceType)) {
                                CommandUtil.sendCurtainColor(
                                    Color.red(color),
                                    Color.green(color),
                                    Color.blue(color)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The switch and brightness commands pass only the value to CommandUtil, with no group, device
     * list or address from this class.
     */
    private fun sendLightSwitch(isOpen: Boolean) {
        checkGroupDevice {
            CommandUtil.sendLightSwitch(isOpen)
        }
    }

    /**
     * 发送冷暖色温
     */
    private fun sendCW(w: Int, color: Int) {
        // w is the cold/warm value, taken from the white ring's progress or its cold-percent
        // callback, and color is the ring's RGB color. The RGB color is used only for devices that
        // the branches below treat as lacking cold/warm support.
        checkGroupDevice {
            val bean = DeviceSessionManager.getInstance().group
            if (bean != null) {
                // On Wi-Fi, only the first non-empty category in this order gets anything: QC
                // cold/warm, QC without cold/warm, HC cold/warm, then HC split by RGB index.
                // Example: a group with names in both the QC cold/warm and HC cold/warm lists
                // sends only the QC cold/warm message, and its HC devices get nothing.
                if (DeviceTypeConstants.isWiFiCommonGroup(bean.grouptype)) {
                    //QC灯冷暖色温
                    val stCwDeviceList = DeviceListUtils.getQcCwDeviceNames(DeviceSessionManager.getInstance().equipList)
                    // getQCCWData takes only w, so the RGB color plays no part on this branch.
                    if (stCwDeviceList.isNotEmpty()) {
                        WifiDeviceManager.getInstance().sendClassifiedMessage(
                            bean.cloudGroupId,
                            StringUtils.joinList(stCwDeviceList, ","),
                            BluetoothByteUtils.bytesToHex(CommandUtil.getQCCWData(w))
                        )
                    } else {
                        //不是冷暖色温的按RGB处理
                        //获取qc非冷暖色温的设备
                        val qcMonoDeviceList = DeviceListUtils.getQcNonCwDeviceNames(DeviceSessionManager.getInstance().equipList)
                        // QC devices without cold/warm get the ring color as RGB with the same
                        // fixed 255 fourth value that sendLightColor uses, and no palette index.
                        if (qcMonoDeviceList.isNotEmpty()) {
                            WifiDeviceManager.getInstance().sendClassifiedMessage(
                                bean.cloudGroupId,
                                StringUtils.joinList(qcMonoDeviceList, ","),
                                BluetoothByteUtils.bytesToHex(
                                    CommandUtil.getQCLightColorData(
                                        Color.red(color), Color.green(
                                            color
                                        ), Color.blue(color), 255
                                    )
                                )
                            )
                        } else {
                            //HC灯冷暖色温
                            val hcCwDeviceList = DeviceListUtils.getHcCwDeviceNames(DeviceSessionManager.getInstance().equipList)
                            if (hcCwDeviceList.isNotEmpty()) {
                                WifiDeviceManager.getInstance().sendClassifiedMessage(
                                    bean.cloudGroupId,
                                    StringUtils.joinList(hcCwDeviceList, ","),
                                    BluetoothByteUtils.bytesToHex(CommandUtil.getHCCWData(w))
                                )
                            } else {
                                //HC灯不是冷暖色温的按RGB处理
                                //HC灯的设备
                                val hcRgbDeviceList = mutableListOf<String>()
                                val hcNonRgbDeviceList = mutableListOf<String>()
                                // This is the same HC split as in sendLightColor. It is reached
                                // only when both QC lists and the HC cold/warm list are empty.
                                for (device in DeviceSessionManager.getInstance().equipList) {
                                    if (device.isHCDevice) {
                                        if (device.filter.isSupportRgbIndex) {
                                            hcRgbDeviceList.add(device.cloudName)
                                        } else {
                                            hcNonRgbDeviceList.add(device.cloudName)
                                        }
                                    }
                                }
                                if (hcRgbDeviceList.isNotEmpty()) {
                                    WifiDeviceManager.getInstance().sendClassifiedMessage(
                                        bean.cloudGroupId,
                                        StringUtils.joinList(hcRgbDeviceList, ","),
                                        BluetoothByteUtils.bytesToHex(CommandUtil.getHCLightColorIndex(color, 0))
                                    )
                                }
                                if (hcNonRgbDeviceList.isNotEmpty()) {
                                    WifiDeviceManager.getInstance().sendClassifiedMessage(
                                        bean.cloudGroupId,
                                        StringUtils.joinList(hcNonRgbDeviceList, ","),
                                        BluetoothByteUtils.bytesToHex(CommandUtil.getHCLightColor(color))
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Over BLE each connected device is handled by its own type rather than by the
                    // first non-empty category: QC and HC devices with cold/warm get w, those
                    // without get the RGB color with no index, and isCode47 devices get
                    // sendCurtainColor.
                    for (item in blueDeviceList) {
                        if (DeviceTypeConstants.isBTCommonGroup(bean.grouptype) &&
                            BleManager.getInstance().isConnected(item.mac)
                        ) {
                            if (BleDevice.isQCDevice(item.filter.deviceClass)) {
                                if (BleDevice.isQCDeviceHasCW(item.filter.deviceType)) {
                                    //冷暖色温
                                    CommandUtil.sendQCCW(
                                        DeviceSessionManager.getInstance().toBleDevice(item),
                                        w
                                    )
                                } else {
                                    CommandUtil.sendQCLightColor(
                                        DeviceSessionManager.getInstance().toBleDevice(item),
                                        Color.red(color),
                                        Color.green(color),
                                        Color.blue(color),
                                        255
                                    )
                                }
                            } else if (BleDevice.isHCDevice(item.filter.deviceClass)) {
                                if (BleDevice.isHCDeviceHasCW(item.filter.deviceType)) {
                                    //冷暖色温
                                    CommandUtil.sendHCCW(
                                        DeviceSessionManager.getInstance().toBleDevice(item),
                                        w
                                    )
                                } else {
                                    CommandUtil.sendHCLightColor(
                                        DeviceSessionManager.getInstance().toBleDevice(item),
                                        color
                                    )
                                }
                            } else if (DeviceListUtils.isCode47(item.filter.deviceType)) {
                                CommandUtil.sendCurtainColor(
                                    Color.red(color),
                                    Color.green(color),
                                    Color.blue(color)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * bright is the seek bar progress, which the listener also shows as a percent label.
     */
    private fun sendLightBright(bright: Int) {
        checkGroupDevice {
            CommandUtil.sendLightBright(bright)
        }
    }

    /**
     * grouptype 1001 maps to the Wi-Fi group title and any other group type to the Bluetooth one;
     * with no group in the session the app label is used.
     */
    override fun titleResId(): Int {
        val bean = DeviceSessionManager.getInstance().group
        if (bean != null) {
            return if (bean.grouptype == 1001) {
                R.string.group_wifi_common
            } else {
                R.string.group_bluetooth_common
            }
        }
        return R.string.app_label
    }

    /**
     * Filled by refreshDevices from the DB rows for the group's MACs. The device grid, the BLE
     * send loops and the Wi-Fi online-state updates all read it.
     */
    val blueDeviceList = mutableListOf<BlueEqui>()
    private val scanBlueDeviceList = mutableListOf<BleDevice>()
    /**
     * Replaced by the scene-color query at the start of initView, before the swatch adapter is
     * built over it.
     */
    private var mSceneColorBeanDaoList: MutableList<SceneColorBean> = mutableListOf()

    /**
     * Reads the session group once. For a Wi-Fi common group it requests the group list when there
     * are members and rebuilds equipList from the DB. It then builds a 5-column swatch grid and a
     * 4-column device grid and sets the group-name text.
     */
    private fun initView() {
        mSceneColorBeanDaoList = DBManager.get().querySceneColor()
        val bean = DeviceSessionManager.getInstance().group
        if (bean != null && bean.isWiFiCommonGroup()) {
            if (!bean.mBlueEqui.isNullOrEmpty()) {
                GroupListRequest.getGroupList(this, bean)
            }
            // equipList is shared session state. It is cleared first so it ends up holding exactly
            // the rows found for this group's MACs; a MAC with no DB row is skipped without an
            // error.
            DeviceSessionManager.getInstance().equipList.clear()

            for (item in bean.mBlueEqui) {
                DBManager.get().queryDevice(item)?.let { equi ->
                    DeviceSessionManager.getInstance().equipList.add(equi)
                }
            }
        }
        //初始化选色数据
        mBinding.commonColorList.run {
            // In the swatch grid, tapping an unselected swatch selects it and sends its color, and
            // tapping the selected swatch opens its editor.
            layoutManager = GridLayoutManager(this@CommonControlActivity, 5)
            adapter = object :
                CommonAdapter<SceneColorBean, ItemCommonEditColorBinding>(
                    this@CommonControlActivity,
                    mSceneColorBeanDaoList
                ) {
                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemCommonEditColorBinding {
                    return ItemCommonEditColorBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                }

                override fun convert(
                    v: ItemCommonEditColorBinding,
                    t: SceneColorBean,
                    position: Int
                ) {
                    // Only the row at commonColorIndex shows the selected state and the edit icon.
                    // With commonColorIndex at -1, as after any picker change, no row does.
                    v.colorField.setColor(t.color)
                    v.colorField.setSelectState(commonColorIndex == position)
                    v.ivEdit.visibility = if (commonColorIndex == position) View.VISIBLE else View.GONE
                    v.llContent.clickNoRepeat {
                        isEditStatus = commonColorIndex == position
                        if (isEditStatus) {
                            //可以编辑
                            if (null == mSelectColorDialog) {
                                // The dialog is created on the first edit and the same instance is
                                // reused for later edits.
                                mSelectColorDialog =
                                    ColorEditSelectDialog()
                            }
                            mSelectColorDialog?.run {
                                val bean = t
                                // isFragmentShowed keeps a second tap on the selected swatch from
                                // showing the dialog again while it is already open.
                                if (!isFragmentShowed) {
                                    // Three callbacks are passed: the first saves the edited bean
                                    // and sends it, the second sends each color the dialog reports
                                    // together with its index, and the third ignores its result.
                                    show(supportFragmentManager, pickerType, bean, object : RequestCallback<SceneColorBean> {
                                        override fun result(data: SceneColorBean?) {
                                            // A null result saves and sends nothing. Otherwise the
                                            // edited bean is written back through
                                            // sceneColorBeanDao and its row is rebound.
                                            data?.let { e ->
                                                DBManager.get().sceneColorBeanDao.update(e)
                                                notifyItemChanged(position)
                                                // The color sent comes from bean, the swatch t
                                                // captured when it was tapped, and the index comes
                                                // from the edited result e.
                                                sendLightColor(bean.color, e.index)
                                            }
                                        }
                                    }, object : ColorEditSelectDialog.ColorCallback {
                                        override fun onColorCallback(color: Int, index: Int) {
                                            sendLightColor(color, index)
                                        }
                                    }, object : RequestCallback<Int> {
                                        override fun result(data: Int?) {}
                                    })
                                }
                            }
                        } else {
                            // Moving the selection rebinds both the old and the new row so that
                            // only one shows as selected. Example: with commonColorIndex 2, a tap
                            // on position 4 rebinds rows 2 and 4, and then the color is sent with
                            // index 0.
                            val oldIndex = commonColorIndex
                            commonColorIndex = position
                            notifyItemChanged(oldIndex)
                            notifyItemChanged(position)
                            //普通颜色
                            FirebaseUtils.GROUP.groupCommonColor(
                                Color.red(t.color),
                                Color.green(t.color),
                                Color.blue(t.color)
                            )
                            sendLightColor(t.color, 0)
                        }
                    }
                }
            }
        }

        //初始化设备数据
        mBinding.manageDeviceList.run {
            // The device grid shows each member's name and a state icon.
            layoutManager = GridLayoutManager(this@CommonControlActivity, 4)
            adapter = object : CommonAdapter<BlueEqui, ItemGroupDeviceBinding>(
                this@CommonControlActivity, blueDeviceList
            ) {
                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemGroupDeviceBinding {
                    return ItemGroupDeviceBinding.inflate(layoutInflater, parent, false)
                }

                override fun convert(
                    v: ItemGroupDeviceBinding,
                    t: BlueEqui,
                    position: Int
                ) {
                    v.tvName.text = t.name
                    // Wi-Fi groups draw the isWifiOnline flag, which refreshDeviceWifiState and
                    // onEvent keep up to date. Other groups ask BleManager at bind time, so their
                    // icons change only when the adapter is notified.
                    val group = DeviceSessionManager.getInstance().group
                    group?.let {
                        if(DeviceTypeConstants.isWiFiCommonGroup(it.grouptype)) {
                            if(t.isWifiOnline) {
                                v.ivState.setImageResource(R.drawable.group_wifi_connected)
                            } else {
                                v.ivState.setImageResource(R.drawable.group_wifi_disconnected)
                            }
                        } else {
                            if (BleManager.getInstance().isConnected(t.mac)) {
                                v.ivState.setImageResource(R.drawable.group_blue_connected)
                            } else {
                                v.ivState.setImageResource(R.drawable.group_blue_disconnected)
                            }
                        }
                    }
                }
            }
        }
        mBinding.tvDeviceName.text = DeviceSessionManager.getInstance().group?.name
    }

    /**
     * Shows the device grid and the manage icon when the group has members, or the empty layout
     * when it has none, then rebinds every row.
     */
    private fun refreshDeviceListVisible() {
        //显示设备列表
        if (blueDeviceList.isNotEmpty()) {
            mBinding.manageDeviceList.visibility = View.VISIBLE
            mBinding.ivDeviceManager.visibility = View.VISIBLE
            mBinding.layoutEmptyDevice.visibility = View.GONE
        } else {
            mBinding.manageDeviceList.visibility = View.GONE
            mBinding.ivDeviceManager.visibility = View.GONE
            mBinding.layoutEmptyDevice.visibility = View.VISIBLE
        }
        mBinding.manageDeviceList.adapter?.notifyDataSetChanged()
    }

    /**
     * Asks the cloud for the devices of cloudGroupId and copies each device's state onto the
     * matching blueDeviceList entry by cloudName. Members the cloud does not report keep their
     * previous flag.
     */
    private fun refreshDeviceWifiState(currentGroup: EquipeGroupBean) {
        WifiDeviceManager.getInstance().fetchDeviceListByGroup(currentGroup.cloudGroupId,  object : RequestCallback<List<CloudDeviceBean>> {
            override fun result(data: List<CloudDeviceBean>?) {
                data?.let { datas ->
                    for (cloudDeviceBean in datas) {
                        val equis = mutableListOf<BlueEqui>()
                        for (item in blueDeviceList) {
                            if(item.cloudName == cloudDeviceBean.deviceName) {
                                equis.add(item)
                            }
                        }
                        if(equis.isNotEmpty()) {
                            // deviceState 1 marks a device online and any other value offline.
                            // Only the first entry with that cloudName is updated, so a duplicate
                            // cloudName further down the list keeps its old flag.
                            equis[0].isWifiOnline = cloudDeviceBean.deviceState == 1
                        }
                    }
                }
                // Runs even when data is null, which rebinds the rows with their flags unchanged.
                mBinding.manageDeviceList.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Wires the scan callback, the navigation buttons, the five picker buttons and their pickers,
     * the switch, brightness, rename and delete. It runs once from onCreate, after initView.
     */
    private fun initListener() {
        // The callback is registered under TAG. disconnectDevice and onDestroy remove it by the
        // same key.
        BlueScanTask.addInsertCallback(TAG) { deviceInfo ->
            val bean = DeviceSessionManager.getInstance().group
            // Connects a scanned device only when the group's grouptype is not 1001, the device's
            // MAC is a member, Bluetooth is on and a DB row exists. The row's filter and matching
            // protocol are copied onto the scan result before connectDevice is called.
            if (bean != null && bean.grouptype != 1001 && bean.mBlueEqui.contains(deviceInfo.mac)) {
                //通用蓝牙组
                if (BleManager.getInstance().isBlueEnable) {
                    DBManager.get().queryDevice(deviceInfo.mac)?.apply {
                        deviceInfo.setFilter(filter)
                        deviceInfo.setProtocol(ProtocolManager.getProtocol(filter))
                        DeviceSessionManager.getInstance().connectDevice(deviceInfo)
                    }
                }
            }
        }
        BlueScanTask.clearCache()
        // The manage icon and the add button both log the same event and open the
        // "group/device_manage" route.
        mBinding.ivDeviceManager.clickNoRepeat {
            FirebaseUtils.GROUP.groupDeviceManage()
            RouterUtil.getInstance().routerActivity(this, "group/device_manage")
        }
        mBinding.ivAddDevice.clickNoRepeat {
            FirebaseUtils.GROUP.groupDeviceManage()
            RouterUtil.getInstance().routerActivity(this, "group/device_manage")
        }

        // Applies the layout for the initial pickerType 0 before any picker button is tapped.
        refreshPicker()
        // Each picker button sets pickerType and mColorIndex, redraws with refreshPicker and then
        // sends that picker's current value at once, so switching pickers changes the lights
        // without touching the new picker.
        mBinding.ivPickerWheel.clickNoRepeat {
            pickerType = 0
            mColorIndex = 0
            refreshPicker()
            FirebaseUtils.GROUP.groupSelectColoPicker(pickerType)
            val color = mBinding.wheelPicker.color
            sendLightColor(color, mColorIndex)
        }
        mBinding.ivPickerRing.clickNoRepeat {
            pickerType = 1
            mColorIndex = 0
            refreshPicker()
            FirebaseUtils.GROUP.groupSelectColoPicker(pickerType)
            val color = mBinding.ringPicker.color
            sendLightColor(color, mColorIndex)
        }
        mBinding.ivPickerRingWhite.clickNoRepeat {
            pickerType = 2
            mColorIndex = 0
            refreshPicker()
            FirebaseUtils.GROUP.groupSelectColoPicker(pickerType)
            // The white button sends cold/warm from the ring's current progress and color rather
            // than an RGB color.
            sendCW(mBinding.ringWhitePicker.getProgress(), mBinding.ringWhitePicker.getColor())
        }
        mBinding.ivPickerSector.clickNoRepeat {
            pickerType = 3
            // Sector and grid pickers carry their own palette index, which goes out with their
            // color.
            mColorIndex = mBinding.sectorPicker.getIndex()
            refreshPicker()
            FirebaseUtils.GROUP.groupSelectColoPicker(pickerType)
            val color = mBinding.sectorPicker.color
            sendLightColor(color, mColorIndex)
        }
        mBinding.ivPickerGrid.clickNoRepeat {
            pickerType = 4
            mColorIndex = mBinding.gridPicker.getIndex()
            refreshPicker()
            FirebaseUtils.GROUP.groupSelectColoPicker(pickerType)
            val color = mBinding.gridPicker.getColor()
            sendLightColor(color, mColorIndex)
        }
        // A callback value of 0 turns the group on and uploads state 1; any other value turns it
        // off and uploads 0.
        mBinding.groupSwitch.setCallback {
            if (it == 0) {
                sendLightSwitch(true)
                FirebaseUtils.GROUP.groupDeviceOpenLight(true)
                uploadBleGroupSwitchState(1)
            } else {
                sendLightSwitch(false)
                FirebaseUtils.GROUP.groupDeviceOpenLight(false)
                uploadBleGroupSwitchState(0)
            }
        }
        // The label follows every change, but brightness is sent only when the listener reports
        // isActionUpPropagate, which is enabled just above.
        mBinding.brightSeekBar.setActionUpPropagate(true)
        mBinding.brightSeekBar.setOnChangeListener { progress, isActionUpPropagate ->
            mBinding.brightText.text = "$progress%"
            if (isActionUpPropagate) {
                FirebaseUtils.GROUP.groupAdjustBright(progress)
                sendLightBright(progress)
            }
        }
        // The wheel sends only when both isActionUp and isSelectFinish are true.
        mBinding.wheelPicker.setOnColorChangeListener { color, isActionUp, isSelectFinish ->
            if (isActionUp && isSelectFinish) {
                FirebaseUtils.GROUP.groupSelectColorWheel(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
                // Setting commonColorIndex to -1 clears the swatch highlight because the rebind
                // that follows shows no row as selected.
                commonColorIndex = -1
                //重新调色板，普通颜色选择不再有选中效果
                mBinding.commonColorList.adapter?.run {
                    notifyDataSetChanged()
                }
                sendLightColor(color, 0)
            }
        }
        // Only onColorSelected sends anything. The other three ring callbacks are empty.
        mBinding.ringPicker.setOnColorChangeListener(object :
            HSVRingColorView.RingColorListener {
            override fun onActionDown() {
            }

            override fun onColorSelecting(
                red: Int,
                green: Int,
                blue: Int,
                newColor: Int
            ) {

            }

            override fun onColorSelected(red: Int, green: Int, blue: Int) {
                FirebaseUtils.GROUP.groupSelectColorRing(red, green, blue)
                commonColorIndex = -1
                //重新调色板，普通颜色选择不再有选中效果
                mBinding.commonColorList.adapter?.run {
                    notifyDataSetChanged()
                }
                // Color.rgb rebuilds an opaque color from the three channels; for example 255, 51,
                // 102 gives 0xFFFF3366.
                sendLightColor(Color.rgb(red, green, blue), 0)
            }

            override fun onColorChanged(newColor: Int) {
            }
        })
        mBinding.ringWhitePicker.setOnProgressChangeListener(object :
            ArcSeekBar.OnProgressChangeListener {
            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {
                // Rebinds only if a swatch was selected, avoiding a needless refresh.
                if (commonColorIndex >= 0) {
                    commonColorIndex = -1
                    mBinding.commonColorList.adapter?.notifyDataSetChanged()
                }
            }

            // The white ring sends only when the touch is released, using the final progress and
            // color.
            override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                FirebaseUtils.GROUP.groupSelectColorWhite(seekBar.progress)
                sendCW(seekBar.progress, seekBar.color)
            }

            override fun onProgressChanged(
                seekBar: ArcSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {

            }
        })
        // Each reported cold percent is sent at once as w, together with the ring's current color.
        // Any swatch highlight is cleared first, and only when one exists.
        mBinding.ringWhitePicker.setColdPercentCallback { coldPercent ->
            if (commonColorIndex >= 0) {
                commonColorIndex = -1
                mBinding.commonColorList.adapter?.notifyDataSetChanged()
            }
            sendCW(coldPercent, mBinding.ringWhitePicker.getColor())
        }
        // The sector picker sends its color and index on touch-up; onColorSelect is ignored.
        mBinding.sectorPicker.setOnSelectColorListener(object :
            ColorTargetWheel.OnSelectColorListener {
            override fun onColorSelect(color: Int, index: Int) {
            }

            override fun onTouchUp(color: Int, index: Int) {
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                FirebaseUtils.GROUP.groupSelectColorRing(red, green, blue)
                commonColorIndex = -1
                //重新调色板，普通颜色选择不再有选中效果
                mBinding.commonColorList.adapter?.run {
                    notifyDataSetChanged()
                }
                sendLightColor(color, index)
            }
        })
        // The grid picker follows the same rule as the sector picker: it sends only on touch-up,
        // with its own index.
        mBinding.gridPicker.setOnSelectColorListener(object :
            ColorGridPicker.OnSelectColorListener {
            override fun onColorSelect(color: Int, index: Int) {
            }

            override fun onTouchUp(color: Int, index: Int) {
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                FirebaseUtils.GROUP.groupSelectColorRing(red, green, blue)
                commonColorIndex = -1
                //重新调色板，普通颜色选择不再有选中效果
                mBinding.commonColorList.adapter?.run {
                    notifyDataSetChanged()
                }
                sendLightColor(color, index)
            }
        })
        // Opens the rename dialog with the current group name. The new name is applied in
        // onEvent's "equipmentdeitname" branch.
        mBinding.ivEditName.clickNoRepeat {
            val dialog = EditNameDialog()
            val bundle = Bundle()
            val bean = DeviceSessionManager.getInstance().group
            bundle.putString("equipName", bean?.name)
            bundle.putInt("nametype", -5)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "mEditNametDialog")
        }

        // Deleting asks for confirmation first; cancel does nothing.
        mBinding.tvDelete.clickNoRepeat {
            DialogUtils.showConfirmDialog(
                this, getString(R.string.delete_group_tip),
                ResourceUtils.getStringById(R.string.cancel),
                ResourceUtils.getStringById(R.string.yes), {}
            ) {
                FirebaseUtils.GROUP.groupDelete()
                // bean is read before disconnectDevice sets the session group to null, so the DB
                // delete and the server call still have it.
                val bean = DeviceSessionManager.getInstance().group
                if (bean != null) {
                    if (bean.grouptype == 1001) {
                        //删除App分组
                        showLoading()
                        // For grouptype 1001 the server delete must succeed before anything local
                        // changes. Only then are links released, the DB row removed, the bus
                        // message posted and the screen closed.
                        GroupManager.getInstance().deleteGroup(bean.cloudGroupId, object: ResultCallback<Any?> {
                            override fun onSuccess(t: Any?) {
                                disconnectDevice()
                                dismissLoading()
                                DBManager.get().equipeGroupBeanDao.delete(bean)
                                val message = BlueMessage()
                                message.type = "delectegroupquip"
                                EventBus.getDefault().post(message)
                                finish()
                            }

                            // On failure the group, its links and the screen all stay as they
                            // were, and only an error toast is shown.
                            override fun onFailed(e: Exception) {
                                dismissLoading()
                                ToastUtils.show(RequestHandler.getNetErrorMessage(this@CommonControlActivity, e))
                            }

                        })
                    } else {
                        // Any other group type is deleted only locally, with no network call.
                        disconnectDevice()
                        DBManager.get().equipeGroupBeanDao.delete(bean)
                        val message = BlueMessage()
                        message.type = "delectegroupquip"
                        EventBus.getDefault().post(message)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Releases what this screen holds for the group: the scan callback, the Wi-Fi subscription or
     * the BLE links to every member MAC. It then sets the session group to null.
     */
    fun disconnectDevice() {
        BlueScanTask.removeInsertCallback(TAG)
        // For a Wi-Fi group with an empty device list nothing is unsubscribed, but the session
        // group is still cleared below.
        DeviceSessionManager.getInstance().group?.let { bean ->
            if(DeviceTypeConstants.isWiFiCommonGroup(bean.grouptype)) {
                //Wi-Fi分组
                if(DeviceSessionManager.getInstance().equipList.isEmpty()){
                    return@let
                }
                // Unsubscribes using the same comma-joined cloud names that
                // doSomethingWhenNetAvailable and the websocket branches subscribe with.
                WifiDeviceManager.getInstance().unsubscribeDevice(StringUtils.joinList(DeviceListUtils.getCloudNames(
                    DeviceSessionManager.getInstance().equipList), ","))
            } else {
                // Each member MAC gets cancelConnect and then disconnect, which covers members
                // that are connected and those still connecting.
                bean.mBlueEqui.forEach {
                    BleManager.getInstance().cancelConnect(it)
                    BleManager.getInstance().disconnect(it)
                }
            }
        }
        // Runs even after the early return@let above. This is the only place in this class that
        // clears the session group.
        DeviceSessionManager.getInstance().group = null
    }

    /**
     * Returns true at the first member MAC that BleManager reports as connected, and false when
     * there are no members or no group.
     */
    private fun checkGroupIsHasConnected(): Boolean {
        val bean = DeviceSessionManager.getInstance().group
        if (bean != null) {
            for (s in bean.mBlueEqui) {
                if (BleManager.getInstance().isConnected(s)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Created lazily on the first swatch edit and kept for the life of the activity.
     */
    var mSelectColorDialog: ColorEditSelectDialog? = null
    /**
     * Position of the selected swatch, or -1 when none is selected. Every picker interaction sets
     * it back to -1.
     */
    var commonColorIndex = -1

    /**
     * initView must run before initListener, because the listeners use the adapters and bindings
     * that initView sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        initListener()
        checkNetWork(true)
    }

    /**
     * For grouptype 1001, subscribes to the member devices when the network is available. The
     * return leaves the whole method when equipList is empty.
     */
    override fun doSomethingWhenNetAvailable() {
        super.doSomethingWhenNetAvailable()
        DeviceSessionManager.getInstance().group?.let { bean ->
            if(bean.grouptype == 1001) {
                //Wi-Fi分组
                if(DeviceSessionManager.getInstance().equipList.isEmpty()){
                    return
                }
                WifiDeviceManager.getInstance().subscribeDevice(StringUtils.joinList(DeviceListUtils.getCloudNames(
                    DeviceSessionManager.getInstance().equipList), ","))
            }
        }
    }

    /**
     * Rebuilds blueDeviceList from the DB for each member MAC and skips MACs that have no row. The
     * list is cleared first, so with no session group it stays empty and the visibility is not
     * refreshed.
     */
    private fun refreshDevices() {
        blueDeviceList.clear()
        DeviceSessionManager.getInstance().group?.let { bean ->
            for (item in bean.mBlueEqui) {
                val device = DBManager.get().queryDevice(item)
                if (device != null) {
                    blueDeviceList.add(device)
                }
            }
            refreshDeviceListVisible()
            if (DeviceTypeConstants.isWiFiCommonGroup(bean.grouptype)) {
                // Logs the rebuilt member list under a Wi-Fi or common-group event, depending on
                // the group type.
                FirebaseUtils.HOME.homeClickWiFiGroup(blueDeviceList)
            } else {
                FirebaseUtils.HOME.homeClickCommonGroup(blueDeviceList)
            }
        }
    }


    /**
     * Runs on every resume, including a return from the device-manage route, so the grid reflects
     * the group's current MACs and DB rows.
     */
    override fun onResume() {
        super.onResume()
        refreshDevices()
    }

    /**
     * Shows only the picker that matches pickerType and checks only its button. Hidden pickers are
     * INVISIBLE, which keeps their layout space, while the swatch group is hidden only for the
     * white ring (type 2) and then with GONE.
     */
    private fun refreshPicker() {
        when (pickerType) {
            0 -> {
                mBinding.commonColorGroup.visibility = View.VISIBLE
                mBinding.wheelPicker.visibility = View.VISIBLE
                mBinding.ringPicker.visibility = View.INVISIBLE
                mBinding.sectorPicker.visibility = View.INVISIBLE
                mBinding.gridPicker.visibility = View.INVISIBLE
                mBinding.ringWhitePicker.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = true
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
            }

            1 -> {
                mBinding.commonColorGroup.visibility = View.VISIBLE
                mBinding.wheelPicker.visibility = View.INVISIBLE
                mBinding.ringPicker.visibility = View.VISIBLE
                mBinding.sectorPicker.visibility = View.INVISIBLE
                mBinding.gridPicker.visibility = View.INVISIBLE
                mBinding.ringWhitePicker.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = true
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
            }

            2 -> {
                mBinding.commonColorGroup.visibility = View.GONE
                mBinding.wheelPicker.visibility = View.INVISIBLE
                mBinding.ringPicker.visibility = View.INVISIBLE
                mBinding.sectorPicker.visibility = View.INVISIBLE
                mBinding.gridPicker.visibility = View.INVISIBLE
                mBinding.ringWhitePicker.visibility = View.VISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = true
            }

            3 -> {
                mBinding.commonColorGroup.visibility = View.VISIBLE
                mBinding.wheelPicker.visibility = View.INVISIBLE
                mBinding.ringPicker.visibility = View.INVISIBLE
                mBinding.sectorPicker.visibility = View.VISIBLE
                mBinding.gridPicker.visibility = View.INVISIBLE
                mBinding.ringWhitePicker.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = true
                mBinding.ivPickerGrid.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
            }

            4 -> {
                mBinding.commonColorGroup.visibility = View.VISIBLE
                mBinding.wheelPicker.visibility = View.INVISIBLE
                mBinding.ringPicker.visibility = View.INVISIBLE
                mBinding.sectorPicker.visibility = View.INVISIBLE
                mBinding.gridPicker.visibility = View.VISIBLE
                mBinding.ringWhitePicker.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = true
                mBinding.ivPickerRingWhite.isChecked = false
            }
        }
        // The cold-percent state is cleared on every call, for any pickerType, including values
        // outside 0–4 that change nothing else.
        mBinding.ringWhitePicker.clearColdPercentState()
    }

    /**
     * Pushes one color into both the wheel and ring pickers.
     */
    private fun setPickerColor(color: Int) {
        mBinding.wheelPicker.setColor(color, false)
        mBinding.ringPicker.setColor(color)
    }

    /**
     * disconnectDevice runs before super, while the session group is still set, so the right
     * members are released.
     */
    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }

    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    /**
     * Removes only the scan callback. The session group and the links are released by
     * disconnectDevice alone.
     */
    override fun onDestroy() {
        BlueScanTask.removeInsertCallback(TAG)
        super.onDestroy()
    }

    /**
     * Dispatches EventBus messages by their string type; types not listed are ignored after the
     * base class handles them.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_REFRESH_GROUP_DEVICE",
            "EVENT_REFRESH_GROUP_LIST" -> {
                refreshDevices()
            }
            "MSG_ESTABLISH_SUCCESS" -> {
                val bean = DeviceSessionManager.getInstance().group
                bean?.let {
                    // Sends the light-mode command to the HC devices in equipList without checking
                    // the group type, then refreshes the Wi-Fi online flags.
                    val groupDeviceList = DeviceListUtils.getHcDeviceNames(DeviceSessionManager.getInstance().equipList)
                    if (groupDeviceList.isNotEmpty()) {
                        //HC灯切换七彩模式
                        WifiDeviceManager.getInstance().sendClassifiedMessage(
                            bean.cloudGroupId,
                            StringUtils.joinList(groupDeviceList, ","),
                            CommandUtil.getLightMode()
                        )
                    }
                    refreshDeviceWifiState(bean)
                }
            }
            "GROUP_DEVICE_WIFI_OFFLINE" -> {
                // value holds the cloud name, and arg1 must hold a Boolean or the cast throws.
                // Only the first member with that cloudName is updated.
                val cloudName = blueMessage.value.toString()
                val isOnline = blueMessage.arg1 as Boolean
                val equis = mutableListOf<BlueEqui>()
                for (item in blueDeviceList) {
                    if(item.cloudName == cloudName) {
                        equis.add(item)
                    }
                }
                if(equis.isNotEmpty()) {
                    equis[0].isWifiOnline = isOnline
                    mBinding.manageDeviceList.adapter?.notifyDataSetChanged()
                }
            }
            "reconnection",
            "MSG_DISCONNECTED",
            "CONNECTION_FAIL" -> {
                // Icons are rebound first. value, when present, must be a BleDevice for the cast,
                // and it is removed from scanBlueDeviceList.
                mBinding.manageDeviceList.adapter?.notifyDataSetChanged()
                if (blueMessage.value != null) {
                    val device = blueMessage.value as BleDevice
                    scanBlueDeviceList.remove(device)
                }
            }

            "BLE_ON" -> {
                //重新连接
                DeviceSessionManager.getInstance().group?.let { bean ->
                    if (bean.grouptype == 1002) {
                        // Reconnects every member MAC of a 1002 group. The spread operator passes
                        // the list as varargs.
                        DeviceSessionManager.getInstance()
                            .connectMacs(true, *bean.mBlueEqui.toTypedArray())
                    }
                }
            }
            "equipmentdeitname" -> {
                //编辑名称
                val bean = DeviceSessionManager.getInstance().group
                bean?.apply {
                    // The analytics event fires before the type check. Group types other than
                    // 1001, 1, 2 and 1002 therefore log the rename but change nothing.
                    FirebaseUtils.GROUP.groupEditName(blueMessage.name)
                    when (grouptype) {
                        1001 -> {
                            val equipName = blueMessage.name
                            // Collects cloudDeviceId for each member that has a DB row; members
                            // without a row are left out of the edit request.
                            val devices = mutableListOf<Long>()
                            for (ids in mBlueEqui) {
                                val bean = DBManager.get().queryDevice(ids)
                                bean?.run {
                                    devices.add(cloudDeviceId)
                                }
                            }
                            showLoading()
                            GroupManager.getInstance().editGroupInfo(
                                cloudGroupId, equipName, devices,
                                object : ResultCallback<Any> {
                                    override fun onSuccess(t: Any) {
                                        dismissLoading()
                                        mBinding.tvDeviceName.text = equipName
                                        val mDevcionDao = DBManager.get().equipeGroupBeanDao
                                        // Finds the stored group rows by the session group's id
                                        // and writes each one back with the new name, one
                                        // insertOrReplaceInTx call per row.
                                        val qb = mDevcionDao.queryBuilder()
                                        qb.where(
                                            EquipeGroupBeanDao.Properties.Id.eq(
                                                DeviceSessionManager.getInstance().group.id
                                            )
                                        )
                                        val list = qb.list()
                                        for (item in list) {
                                            item.name = equipName
                                            val beans = arrayOf(item)
                                            mDevcionDao.insertOrReplaceInTx(*beans)
                                        }
                                        ToastUtils.show(getString(R.string.modified_successfully))
                                    }

                                    override fun onFailed(e: Exception) {
                                        dismissLoading()
                                        ToastUtils.show(RequestHandler.getNetErrorMessage(this@CommonControlActivity, e))
                                    }
                                })
                        }

                        // These types rename only locally: the title and the DB rows change at
                        // once, with no network call and no loading state.
                        1, 2, 1002 -> {
                            val equipName = blueMessage.name
                            mBinding.tvDeviceName.text = equipName
                            val mDevcionDao = DBManager.get().equipeGroupBeanDao
                            val qb = mDevcionDao.queryBuilder()
                            qb.where(
                                EquipeGroupBeanDao.Properties.Id.eq(DeviceSessionManager.getInstance().group.id)
                            )
                            qb.list().forEach {
                                val beans = arrayOf(it.apply {
                                    name = equipName
                                })
                                mDevcionDao.insertOrReplaceInTx(*beans)
                            }
                            ToastUtils.show(getString(R.string.modified_successfully))
                        }
                    }
                }
            }
            "MSG_EVENT_WEBSOCKET_OPEN" -> {
                //重新订阅
                DeviceSessionManager.getInstance().group?.let { bean ->
                    if (bean.grouptype == 1001) {
                        // The return leaves onEvent entirely when equipList is empty, so nothing
                        // is subscribed.
                        if (DeviceSessionManager.getInstance().equipList.isEmpty()) {
                            return
                        }
                        WifiDeviceManager.getInstance().subscribeDevice(StringUtils.joinList(DeviceListUtils.getCloudNames(
                            DeviceSessionManager.getInstance().equipList), ","))
                    }
                }
            }
            "MSG_EVENT_SUBSCRIBE_FAIL" -> {
                //订阅失败，除特定错误码外重新订阅
                DeviceSessionManager.getInstance().group?.let { bean ->
                    if (bean.grouptype == 1001) {
                        if (DeviceSessionManager.getInstance().equipList.isEmpty()) {
                            return
                        }
                        // value must be an Int error code. A failed subscription is retried with
                        // the same name list unless the code is 710, 704 or 1020.
                        val errorCode = blueMessage.value as Int
                        if (errorCode != 710 && errorCode != 704 && errorCode != 1020) {
                            WifiDeviceManager.getInstance().subscribeDevice(StringUtils.joinList(DeviceListUtils.getCloudNames(
                                DeviceSessionManager.getInstance().equipList), ","))
                        }
                    }
                }
            }

            "reconnectionScu" -> {
                // The is check ensures the cast below succeeds. HC members are sent
                // switchHCToLight, QC members sendLightMode with 1 and 0, and any other class only
                // gets the icon refresh.
                if (blueMessage.value != null && blueMessage.value is BlueEqui) {
                    val item = blueMessage.value as BlueEqui
                    val filter = item.filter
                    filter?.apply {
                        if (BleDevice.isHCDevice(deviceClass)) {
                            CommandUtil.switchHCToLight(
                                DeviceSessionManager.getInstance().toBleDevice(
                                    item
                                )
                            )
                        } else if (BleDevice.isQCDevice(deviceClass)) {
                            CommandUtil.sendLightMode(
                                DeviceSessionManager.getInstance().toBleDevice(item),
                                1,
                                0
                            )
                        }
                    }
                }
                mBinding.manageDeviceList.adapter?.notifyDataSetChanged()
            }
            "MSG_EVENT_NET_UNAVAILABLE" -> {
                // For a Wi-Fi common group, losing the network marks every member offline locally,
                // without asking the cloud.
                DeviceSessionManager.getInstance().group?.run {
                    if(isWiFiCommonGroup()) {
                        for (item in blueDeviceList) {
                            item.isWifiOnline = false
                        }
                        mBinding.manageDeviceList.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * For grouptype 1002 only, uploads onOff for members that are BLE-connected and whose DB row
     * is a Wi-Fi device that is configured and belongs to the user. Example: of three MACs, two
     * connected and one of those Wi-Fi-configured and owned gives a list of one cloudDeviceId. An
     * empty list uploads nothing.
     */
    private fun uploadBleGroupSwitchState(onOff: Int) {
        val bean = DeviceSessionManager.getInstance().group
        bean?.let { group ->
            if (group.grouptype == 1002) {
                //查询组的设备的ID
                val list = mutableListOf<Long>()
                group.mBlueEqui?.let { macs ->
                    for (item in macs) {
                        val device = DBManager.get().queryDevice(item)
                        device?.let{ equi ->
                            if(BleManager.getInstance().isConnected(item) && equi.isWifiDevice &&
                                equi.isWifiConfig && equi.belongsToMe) {
                                list.add(equi.cloudDeviceId)
                            }
                        }
                    }
                }
                if(list.isNotEmpty()) {
                    DeviceListUtils.uploadGroupDeviceState(list, onOff)
                }
            }
        }
    }
}
