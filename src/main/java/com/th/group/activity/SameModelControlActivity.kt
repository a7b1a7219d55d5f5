/*
 * Drives the control screen for a group of same-model devices held as the current group in
 * DeviceSessionManager. It picks one control layout from the stored record of the group's first
 * member: tabbed fragments, the single line control view, a curtain fragment, or nothing. It then
 * routes each user action to the command helper that matches that device family. Bluetooth groups
 * connect members as the scanner finds them; WiFi groups subscribe to the cloud names gathered in
 * the session's equipList instead. BlueMessage events keep the member grid, the online flags and
 * the line control view in step. Leaving the screen calls disconnectDevice, which clears the
 * session group that almost every method reads.
 */
package com.th.group.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.adapter.MagicImageIndicatorAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CloudDeviceBean
import com.th.common.bean.EquipeGroupBean
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.line2.model.Line2Light
import com.th.common.protocol.p01b.model.P01BLight
import com.th.common.protocol.p02b.model.P02BLight
import com.th.common.protocol.ProtocolManager
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.request.GroupManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.storage.EquipeGroupBeanDao
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceListUtils
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.StringUtils
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.common.widget.TabRes
import com.th.curtains.fragment.CurtainSameGroupMainFragment
import com.th.group.R
import com.th.group.databinding.ActivitySameModelControlBinding
import com.th.group.databinding.ItemGroupDeviceBinding
import com.th.group.request.GroupListRequest
import com.th.hc.command.HCCommandUtil
import com.th.hc.fragemnts.DiyFragment
import com.th.hc.fragemnts.LigthFragment
import com.th.hc.fragemnts.MicrophoneFragment
import com.th.hc.fragemnts.ModelFragment
import com.th.hc.request.ResourceRepository
import com.th.oneline.command.Line2CommandUtil
import com.th.oneline.command.P01BCommandUtil
import com.th.oneline.command.P02BCommandUtil
import com.th.qc.command.CommandUtil
import com.th.qc.fragment.LightFragment
import com.th.qc.fragment.ModeFragment
import com.th.qc.fragment.MusicFragment
import com.th.qc.request.QCModeRequest
import com.xiaojinzi.component.anno.RouterAnno
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.concurrent.TimeUnit

/**
 * 同型号组
 **/
@RouterAnno(hostAndPath = "group/sameModel")
class SameModelControlActivity : BaseBindingActivity<ActivitySameModelControlBinding>() {

    /**
     * Created in initTab. onCreate runs initTab before loadFragmentByDeviceType, and that method
     * calls notifyDataSetChanged on this navigator, so the lateinit value is already set by then.
     */
    private lateinit var commonNavigator: CommonNavigator
    /**
     * Built over tabList, so refilling tabList and notifying the navigator redraws the tabs. Its
     * currentIndex is read in the "reconnectionScu" event to tell whether the first tab is the one
     * showing.
     */
    private lateinit var indicatorAdapter: MagicImageIndicatorAdapter

    /**
     * The fragment currently shown in fl_container. It stays null until the first switchCenter
     * call, and switchCenter hides it before it shows another fragment.
     */
    private var mCurFragment: Fragment? = null

    //底部显示列表
    private val tabList = mutableListOf<TabRes>()

    //设备列表
    private val blueDeviceList = mutableListOf<BlueEqui>()

    //显示容器
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * The base class takes this binding as mBinding; every view reached in this file comes through
     * it.
     */
    override fun initViewBinding(): ActivitySameModelControlBinding =
        ActivitySameModelControlBinding.inflate(layoutInflater)

    /**
     * The calls run in a fixed order: the header and member grid, then the navigator, then the
     * listeners, then the network check, and last the page layout, which needs both the navigator
     * and the grid adapter to exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initTab()
        addListener()
        checkNetWork(true)
        loadFragmentByDeviceType()
    }

    /**
     * 添加监听
     */
    private fun addListener() {
        // Used only for Bluetooth groups. When a scanned device is a group member and Bluetooth is
        // on, its stored record supplies the filter and protocol, and the session manager connects
        // it. A device with no stored record, or one outside the group, is ignored. WiFi groups
        // never connect here.
        BlueScanTask.addInsertCallback(TAG) { device ->
            val group = DeviceSessionManager.getInstance().getGroup()
            if (group != null && !group.isWiFiSameModel) {
                if (group.mBlueEqui.contains(device.mac) && BleManager.getInstance()
                        .isBlueEnable
                ) {
                    val equi = DBManager.get().queryDevice(device.mac)
                    if (equi != null) {
                        // The filter is copied first because the protocol is derived from it
                        // through ProtocolManager.getProtocol.
                        device.filter = equi.filter
                        device.protocol = ProtocolManager.getProtocol(equi.filter)
                        DeviceSessionManager.getInstance().connectDevice(device)
                    }
                }
            }
        }


        BlueScanTask.clearCache()

        // Opens the rename dialog preset with the current group name, which is null when no group
        // is set, and with nametype -5.
        mBinding.groupHeader.setEditNameClick {
            val dialog = EditNameDialog()
            val bundle = Bundle()
            val group = DeviceSessionManager.getInstance().getGroup()
            bundle.putString("equipName", group?.name)
            bundle.putInt("nametype", -5)
            dialog.arguments = bundle
            val supportFragmentManager = supportFragmentManager
            dialog.show(supportFragmentManager, "EditNameDialog")
        }

        // Switch toggle. The command helper is chosen from the connected device's filter in this
        // order: P01B pid, then WiFi one-line, then WiFi line-2 or BLE one-line or BLE line-2,
        // else the group helper. With no connected device the group helper is used through
        // checkGroupDevice. Either way the line view is refreshed and the state is uploaded as 1
        // for on and 0 for off.
        mBinding.groupHeader.setOnOffClick { on ->
            var isSend = false
            val selectedDevice = DeviceSessionManager.getInstance().getConnectedDevice()
            if (selectedDevice != null) {
                if (PidUtil.isP01B(selectedDevice.filter.deviceMoldPid)) {
                    P01BCommandUtil.sendLightSwitch(on)
                    isSend = true
                } else if (BleDevice.isQCWiFiOneLine(selectedDevice.filter)) {
                    P02BCommandUtil.sendLightSwitch(on)
                    isSend = true
                } else if (BleDevice.isQCWiFiLine2(selectedDevice.filter) || BleDevice.isQCBleOneLine(
                        selectedDevice.filter
                    ) || BleDevice.isQCBleLine2(selectedDevice.filter)
                ) {
                    Line2CommandUtil.sendLightSwitch(on)
                    isSend = true
                } else {
                    sendLightSwitch(on)
                    isSend = true
                }
            }
            // Every branch above sets isSend, so it stays false only when getConnectedDevice
            // returned null.
            if (!isSend) {
                sendLightSwitch(on)
            }
            mBinding.line12FunctionView.refreshState()
            uploadBleGroupSwitchState(if (on) 1 else 0)
        }

        // Both the manager icon and the add icon open the same device management route.
        mBinding.ivDeviceManager.clickNoRepeat {
            RouterUtil.getInstance()
                .routerActivity(this, "group/device_manage")
        }
        mBinding.ivAddDevice.clickNoRepeat {
            RouterUtil.getInstance()
                .routerActivity(this, "group/device_manage")
        }


        //常亮
        mBinding.line12FunctionView.alwaysOnClick {
            // mLineType is the value given to showByFilter in loadFragmentByDeviceType: 1 for WiFi
            // one-line, 2 for P01B, 3 for BLE one-line and 4 for line-2. Effect 0 goes to the P01B
            // helper as a byte for type 2 and to Line2 for types 3 and 4. Type 1 sends nothing but
            // still refreshes.
            when (mBinding.line12FunctionView.mLineType) {
                //p01b
                2 -> {
                    P01BCommandUtil.sendLightEffect(0.toByte())
                }

                3, 4 -> {
                    Line2CommandUtil.sendLightEffect(0)
                }

                else -> {

                }
            }
            mBinding.line12FunctionView.refreshState()
        }

        //闪烁
        mBinding.line12FunctionView.flashClick {
            // Effect code 1 follows the same routing as the always-on handler: P01B for type 2,
            // Line2 for types 3 and 4, and nothing sent for other types.
            when (mBinding.line12FunctionView.mLineType) {
                //p01b
                2 -> {
                    P01BCommandUtil.sendLightEffect(1.toByte())
                }

                3, 4 -> {
                    Line2CommandUtil.sendLightEffect(1)
                }

                else -> {

                }
            }
            mBinding.line12FunctionView.refreshState()
        }

        //呼吸
        mBinding.line12FunctionView.breathClick {
            // Effect code 2 uses the same type-to-helper routing as the two effect handlers above.
            when (mBinding.line12FunctionView.mLineType) {
                //p01b
                2 -> {
                    P01BCommandUtil.sendLightEffect(2.toByte())
                }

                3, 4 -> {
                    Line2CommandUtil.sendLightEffect(2)
                }

                else -> {

                }
            }
            mBinding.line12FunctionView.refreshState()
        }

        //跳变
        mBinding.line12FunctionView.jumpClick {
            // Effect code 3 goes to Line2 whatever mLineType is.
            Line2CommandUtil.sendLightEffect(3)
            mBinding.line12FunctionView.refreshState()
        }

        //渐变
        mBinding.line12FunctionView.gradientClick {
            // Effect code 4 goes to Line2 whatever mLineType is, just like the jump handler.
            Line2CommandUtil.sendLightEffect(4)
            mBinding.line12FunctionView.refreshState()
        }

        // Brightness is the only slider that handles type 1 (P02B). Type 2 goes to P01B and types
        // 3 and 4 go to Line2. The value arrives as it from the view callback.
        mBinding.line12FunctionView.brightCallback {
            when (mBinding.line12FunctionView.mLineType) {
                //p02b
                1 -> {
                    P02BCommandUtil.sendLightBright(it)
                }

                //p01b
                2 -> {
                    P01BCommandUtil.sendLightBright(it)
                }

                3, 4 -> {
                    Line2CommandUtil.sendLightBright(it)
                }

                else -> {

                }
            }
        }
        // Speed handles types 2 to 4 only, so a P02B group (type 1) sends nothing.
        mBinding.line12FunctionView.speedCallBack {
            when (mBinding.line12FunctionView.mLineType) {
                //p01b
                2 -> {
                    P01BCommandUtil.sendLightSpeed(it)
                }

                3, 4 -> {
                    Line2CommandUtil.sendLightSpeed(it)
                }

                else -> {

                }
            }
        }
        mBinding.line12FunctionView.cwCallBack {
            // Colour temperature always goes through Line2, with no check of mLineType.
            Line2CommandUtil.sendLightCW(it)
        }
    }


    /**
     * Runs callback only when a group is set, it has at least one member, and it is either a WiFi
     * group or has at least one member connected over Bluetooth. A null group or an empty member
     * list means nothing is sent.
     */
    private fun checkGroupDevice(callback: () -> Unit) {
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            if (group.mBlueEqui.isEmpty()) {
                return
            }
            if (group.isWiFiSameModel || checkGroupIsHasConnected()) {
                callback()
            }
        }
    }

    /**
     * 检测组内有没有连接上设备
     */
    private fun checkGroupIsHasConnected(): Boolean {
        // Scans the member MACs and stops at the first one BleManager reports as connected. A null
        // group gives false.
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            for (mac in group.mBlueEqui) {
                if (BleManager.getInstance().isConnected(mac)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 断开
     */
    private fun disconnectDevice() {
        // The scan callback is removed first, so scan results can no longer call connectDevice
        // while the group is being taken down.
        BlueScanTask.removeInsertCallback(TAG)
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            if (group.isWiFiSameModel) {
                // WiFi groups unsubscribe the members' cloud names joined with commas. The call is
                // skipped when equipList is empty.
                if (DeviceSessionManager.getInstance().equipList.isNotEmpty()) {
                    WifiDeviceManager.getInstance().unsubscribeDevice(
                        StringUtils.joinList(
                            DeviceListUtils.getCloudNames(DeviceSessionManager.getInstance().equipList),
                            ","
                        )
                    )
                }
            } else {
                // Pending connection attempts are cancelled at once when taskDispatch subscribes.
                // Live connections are disconnected when its 500 ms timer completes.
                taskDispatch({
                    for (mac in group.mBlueEqui) {
                        BleManager.getInstance().cancelConnect(mac)
                    }
                }, {
                    for (mac in group.mBlueEqui) {
                        BleManager.getInstance().disconnect(mac)
                    }
                })
            }
        }
        // Cleared after the lambdas above have captured group, so the delayed disconnect still has
        // the member list. Any later call that reads getGroup() sees null.
        DeviceSessionManager.getInstance().group = null
    }

    /**
     * 初始化tab
     */
    private fun initTab() {
        // Builds the tab navigator. The click lambda first sends a mode command for the chosen
        // tab, then changes the page, so the device mode follows the visible tab.
        commonNavigator = CommonNavigator(this)
        indicatorAdapter = MagicImageIndicatorAdapter(tabList) { position ->
            val group = DeviceSessionManager.getInstance().getGroup()
            // With no group, or before loadFragmentByDeviceType has filled fragmentList, a click
            // does nothing at all, not even a page change.
            if (group != null && fragmentList.isNotEmpty()) {
                if (group.mBlueEqui.isNotEmpty()) {
                    val mac = group.mBlueEqui[0]
                    val equi = DBManager.get().queryDevice(mac)
                    // This is the same test that loadFragmentByDeviceType uses to build the
                    // three-tab QC layout, so positions 0, 1 and 2 match LightFragment,
                    // ModeFragment and MusicFragment.
                    if (equi != null && BleDevice.isQCDevice(equi.filter.deviceClass) && !BleDevice.isQCWiFiOneLine(
                            equi.filter
                        ) && !BleDevice.isQCBleOneLine(equi.filter) && !BleDevice.isQCWiFiLine2(
                            equi.filter
                        ) && !BleDevice.isQCBleLine2(equi.filter)
                    ) {
                        // Every QC command below is sent only while the stored light switch is on.
                        // When it is off, only the page changes.
                        val light = GlobalLight.getInstance().light
                        when (position) {
                            0 -> {
                                if (light.switch) {
                                    // Tab 0 resends the static mode: lightStaticMode 0 sends
                                    // sendLightMode(0, 0), and any other value sends
                                    // sendLightMode(1, 0).
                                    if (GlobalLight.getInstance().lightStaticMode == 0) {
                                        CommandUtil.sendLightMode(0, 0)
                                    } else {
                                        CommandUtil.sendLightMode(1, 0)
                                    }
                                }
                            }
                            1 -> {
                                if (light.switch) {
                                    // Tab 1 resends the last scene source with 255 as the second
                                    // argument. Index 1 sends the stored sceneMode, index 2 sends
                                    // the fixed 0xc2, and any other index sends naturalLightMode
                                    // on a Paipai lamp or builtinMode otherwise.
                                    when (GlobalLight.getInstance().recordSceneIndex) {
                                        1 -> {
                                            CommandUtil.sendLightMode(
                                                GlobalLight.getInstance().sceneMode,
                                                255
                                            )
                                        }
                                        2 -> {
                                            CommandUtil.sendLightMode(0xc2, 255)
                                        }
                                        else -> {
                                            if (PidUtil.isPaipaiLamp()) {
                                                CommandUtil.sendLightMode(
                                                    GlobalLight.getInstance().naturalLightMode,
                                                    255
                                                )
                                            } else {
                                                CommandUtil.sendLightMode(
                                                    GlobalLight.getInstance().builtinMode,
                                                    255
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            2 -> {
                                if (light.switch) {
                                    // recordMusicIndex is checked first: 0 sends 0xB0 with 0. Only
                                    // when it is non-zero does recordMicIndex choose between 0xA1
                                    // (when 0) and 0xA0, both with subMusicMode.
                                    if (GlobalLight.getInstance().recordMusicIndex == 0) {
                                        CommandUtil.sendLightMode(0xB0, 0)
                                    } else if (GlobalLight.getInstance().recordMicIndex == 0) {
                                        CommandUtil.sendLightMode(
                                            0xA1,
                                            GlobalLight.getInstance().subMusicMode
                                        )
                                    } else {
                                        CommandUtil.sendLightMode(
                                            0xA0,
                                            GlobalLight.getInstance().subMusicMode
                                        )
                                    }
                                }
                            }
                        }
                    } else if (equi != null && BleDevice.isHCDevice(equi.filter.deviceClass)) {
                        // For HC groups only the first tab sends anything, forcing the device into
                        // light mode.
                        if (position == 0) {
                            HCCommandUtil.switchToLightForce()
                        }
                    }
                }
                mBinding.magicIndicator.onPageSelected(position)
                // Picks the fragment by the same position as the tab, so tabList and fragmentList
                // must be filled in the same order.
                switchCenter(fragmentList[position])
                // Posted on every tab change, whatever kind of device the group holds.
                EventBus.getDefault().post(BlueMessage("stopMic"))
            }
        }
        commonNavigator.adapter = indicatorAdapter
        // Adjust mode spreads the tabs across the indicator width.
        commonNavigator.isAdjustMode = true
        mBinding.magicIndicator.navigator = commonNavigator
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // Shows the group name. For WiFi groups it hides the Bluetooth tip, requests the group
        // list when there are members, and rebuilds the session's equipList from stored records.
        // Later subscribe and unsubscribe calls take their cloud names from that list.
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            mBinding.groupHeader.setGroupName(group.name)
            if (group.isWiFiSameModel) {
                if (group.mBlueEqui != null && group.mBlueEqui.isNotEmpty()) {
                    GroupListRequest.getGroupList(this, group)
                }
                mBinding.tvBlueTips.visibility = View.GONE
                // Cleared before refilling so that repeated calls do not add members twice. MACs
                // with no stored record are skipped.
                DeviceSessionManager.getInstance().equipList.clear()
                for (equi in group.mBlueEqui) {
                    val equipeBean = DBManager.get().queryDevice(equi)
                    if (equipeBean != null) {
                        DeviceSessionManager.getInstance().equipList.add(equipeBean)
                    }
                }
            } else {
                mBinding.tvBlueTips.visibility = View.VISIBLE
            }
        }

        // Members are shown four per row.
        mBinding.listManageDevice.layoutManager = GridLayoutManager(this, 4)
        mBinding.listManageDevice.adapter =
            object : CommonAdapter<BlueEqui, ItemGroupDeviceBinding>(this, blueDeviceList) {
                override fun getViewBinding(parent: ViewGroup, viewType: Int) =
                    ItemGroupDeviceBinding.inflate(layoutInflater, parent, false)

                // The status icon comes from the isWifiOnline flag for WiFi groups, while
                // Bluetooth groups ask BleManager for the live state. That is why a plain
                // notifyDataSetChanged is enough to refresh Bluetooth icons after connection
                // events.
                override fun convert(binding: ItemGroupDeviceBinding, data: BlueEqui, position: Int) {
                    binding.tvName.text = data.name
                    val group = DeviceSessionManager.getInstance().getGroup()
                    if (group != null && group.isWiFiSameModel) {
                        if (data.isWifiOnline) {
                            binding.ivState.setImageResource(R.drawable.group_wifi_connected)
                        } else {
                            binding.ivState.setImageResource(R.drawable.group_wifi_disconnected)
                        }
                    } else {
                        if (BleManager.getInstance().isConnected(data.mac)) {
                            binding.ivState.setImageResource(R.drawable.group_blue_connected)
                        } else {
                            binding.ivState.setImageResource(R.drawable.group_blue_disconnected)
                        }
                    }
                }

            }
    }

    /**
     * 设置页面
     */
    private fun loadFragmentByDeviceType() {
        // Rebuilds the control area from scratch. It removes the old fragments, clears both lists,
        // hides every section, and then shows only the sections that match the first member's
        // stored device type.
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            val transaction = supportFragmentManager.beginTransaction()
            for (fm in fragmentList) {
                transaction.remove(fm)
            }
            // commitAllowingStateLoss lets this also run from event handlers that may arrive after
            // the state has been saved.
            transaction.commitAllowingStateLoss()
            fragmentList.clear()
            tabList.clear()
            // Everything starts hidden, so an empty group, or a first member with no stored record
            // (the return below), leaves the area blank.
            mBinding.tvModelTitle.visibility = View.GONE
            mBinding.flContainer.visibility = View.GONE
            mBinding.magicIndicator.visibility = View.GONE
            mBinding.line12FunctionView.visibility = View.GONE
            if (group.mBlueEqui.isNotEmpty()) {
                val mac = group.mBlueEqui[0]
                // The early return also skips selecting a first fragment, but fragmentList is
                // already empty by this point.
                val equi = DBManager.get().queryDevice(mac) ?: return
                // Full QC devices are those of QC class that are none of the four line variants.
                // They get the light, mode and music tabs.
                if (BleDevice.isQCDevice(equi.filter.deviceClass) && !BleDevice.isQCWiFiOneLine(
                        equi.filter
                    ) && !BleDevice.isQCBleOneLine(equi.filter) && !BleDevice.isQCWiFiLine2(
                        equi.filter
                    ) && !BleDevice.isQCBleLine2(equi.filter)
                ) {
                    QCModeRequest.initQCClass(this)
                    tabList.add(
                        TabRes(
                            R.drawable.iv_unlight,
                            R.drawable.iv_light
                        )
                    )
                    tabList.add(
                        TabRes(
                            R.drawable.unmodel,
                            R.drawable.model
                        )
                    )
                    tabList.add(
                        TabRes(
                            R.drawable.unmuise,
                            R.drawable.muise
                        )
                    )
                    // Notified after all tabs are added so the navigator rebuilds from the filled
                    // tabList.
                    commonNavigator.notifyDataSetChanged()
                    fragmentList.add(LightFragment().newInstance(0))
                    fragmentList.add(ModeFragment().newInstance(1))
                    fragmentList.add(MusicFragment().newInstance(2))
                    mBinding.tvModelTitle.visibility = View.VISIBLE
                    mBinding.flContainer.visibility = View.VISIBLE
                    mBinding.magicIndicator.visibility = View.VISIBLE
                    mBinding.line12FunctionView.visibility = View.GONE
                } else if (BleDevice.isHCDevice(equi.filter.deviceClass)) {
                    // HC groups load rhythm resources for the stored item first and then get four
                    // tabs, the fourth being the DIY fragment.
                    ResourceRepository.getInstance()
                        .requestRhythms(this, SharedPrefs.getTempItem())
                    tabList.add(
                        TabRes(
                            R.drawable.iv_unlight,
                            R.drawable.iv_light
                        )
                    )
                    tabList.add(
                        TabRes(
                            R.drawable.unmodel,
                            R.drawable.model
                        )
                    )
                    tabList.add(
                        TabRes(
                            R.drawable.unmuise,
                            R.drawable.muise
                        )
                    )
                    tabList.add(
                        TabRes(
                            R.drawable.uncamera,
                            R.drawable.camera
                        )
                    )
                    commonNavigator.notifyDataSetChanged()
                    fragmentList.add(LigthFragment().newInstance(0))
                    fragmentList.add(ModelFragment().newInstance(1))
                    fragmentList.add(MicrophoneFragment().newInstance(2))
                    fragmentList.add(DiyFragment().newInstance(2))
                    mBinding.tvModelTitle.visibility = View.VISIBLE
                    mBinding.flContainer.visibility = View.VISIBLE
                    mBinding.magicIndicator.visibility = View.VISIBLE
                    mBinding.line12FunctionView.visibility = View.GONE
                } else if (BleDevice.isQCWiFiOneLine(equi.filter)) {
                    mBinding.tvModelTitle.visibility = View.GONE
                    mBinding.flContainer.visibility = View.GONE
                    mBinding.magicIndicator.visibility = View.GONE
                    mBinding.line12FunctionView.visibility = View.VISIBLE
                    mBinding.line12FunctionView.showByFilter(1)
                } else if (PidUtil.isP01B(equi.filter.deviceMoldPid)) {
                    mBinding.tvModelTitle.visibility = View.VISIBLE
                    mBinding.flContainer.visibility = View.GONE
                    mBinding.magicIndicator.visibility = View.GONE
                    mBinding.line12FunctionView.visibility = View.VISIBLE
                    mBinding.line12FunctionView.showByFilter(2)
                } else if (BleDevice.isQCBleOneLine(equi.filter)) {
                    mBinding.tvModelTitle.visibility = View.VISIBLE
                    mBinding.flContainer.visibility = View.GONE
                    mBinding.magicIndicator.visibility = View.GONE
                    mBinding.line12FunctionView.visibility = View.VISIBLE
                    mBinding.line12FunctionView.showByFilter(3)
                } else if (BleDevice.isQCWiFiLine2(equi.filter) || BleDevice.isQCBleLine2(equi.filter)) {
                    mBinding.tvModelTitle.visibility = View.VISIBLE
                    mBinding.flContainer.visibility = View.GONE
                    mBinding.magicIndicator.visibility = View.GONE
                    mBinding.line12FunctionView.visibility = View.VISIBLE
                    mBinding.line12FunctionView.showByFilter(4)
                } else if (DeviceListUtils.isCode47(equi.filter.deviceType)) {
                    val newInstance = CurtainSameGroupMainFragment.newInstance()
                    val bundle = Bundle()
                    bundle.putBoolean("sameGroupMode", true)
                    newInstance.arguments = bundle
                    fragmentList.add(newInstance)
                    mBinding.tvModelTitle.visibility = View.VISIBLE
                    mBinding.flContainer.visibility = View.VISIBLE
                    mBinding.magicIndicator.visibility = View.GONE
                    mBinding.line12FunctionView.visibility = View.GONE
                } else {
                    // Any other device type shows no controls at all.
                    mBinding.tvModelTitle.visibility = View.GONE
                    mBinding.flContainer.visibility = View.GONE
                    mBinding.magicIndicator.visibility = View.GONE
                    mBinding.line12FunctionView.visibility = View.GONE
                }
            }
            if (fragmentList.isNotEmpty()) {
                // When isP01A is true and there is more than one fragment, the second tab (the
                // mode tab in the tabbed layouts) opens first. Otherwise the first one opens. The
                // curtain layout always opens index 0.
                if (PidUtil.isP01A() && fragmentList.size > 1) {
                    mBinding.magicIndicator.onPageSelected(1)
                    switchCenter(fragmentList[1])
                } else {
                    mBinding.magicIndicator.onPageSelected(0)
                    switchCenter(fragmentList[0])
                }
            }
        }
    }

    /**
     * 刷新设备列表、列表显示隐藏
     */
    private fun refreshDeviceListVisible() {
        // An empty member list shows the empty-state layout and hides both the grid and the
        // manager icon. In both cases the adapter is notified so that its rows match
        // blueDeviceList.
        if (blueDeviceList.isNotEmpty()) {
            mBinding.listManageDevice.visibility = View.VISIBLE
            mBinding.ivDeviceManager.visibility = View.VISIBLE
            mBinding.layoutEmptyDevice.visibility = View.GONE
        } else {
            mBinding.listManageDevice.visibility = View.GONE
            mBinding.ivDeviceManager.visibility = View.GONE
            mBinding.layoutEmptyDevice.visibility = View.VISIBLE
        }
        mBinding.listManageDevice.adapter?.notifyDataSetChanged()
    }

    /**
     * 刷新设备云端上下线
     */
    private fun refreshDeviceWifiState(currentGroup: EquipeGroupBean) {
        // Asks the cloud for the group's devices. Each one is matched by cloudName to the first
        // member with that name, and isWifiOnline is set only when deviceState is 1. Unmatched
        // cloud entries are ignored. Null data just redraws the grid.
        WifiDeviceManager.getInstance().fetchDeviceListByGroup(
            currentGroup.cloudGroupId,
            object : RequestCallback<List<CloudDeviceBean>> {
                override fun result(data: List<CloudDeviceBean>?) {
                    if (data != null) {
                        for (bean in data) {
                            val list =
                                blueDeviceList.filter { it.cloudName == bean.deviceName }
                                    .ifEmpty { null }
                            list?.let {
                                it[0].isWifiOnline = bean.deviceState == 1
                            }
                        }
                    }
                    mBinding.listManageDevice.adapter?.notifyDataSetChanged()
                }
            })
    }

    /**
     * Rebuilds blueDeviceList from stored records, skipping MACs with none. With no group the list
     * is left as it was, but visibility is still updated.
     */
    private fun refreshDevices() {
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            blueDeviceList.clear()
            for (mac in group.mBlueEqui) {
                val equipeBean = DBManager.get().queryDevice(mac)
                if (equipeBean != null) {
                    blueDeviceList.add(equipeBean)
                }
            }
        }
        refreshDeviceListVisible()
    }

    /**
     * 开关
     */
    private fun sendLightSwitch(on: Boolean) {
        // Sends the group-wide switch command only when checkGroupDevice lets it through.
        // Otherwise the call is silently dropped.
        checkGroupDevice { com.th.group.command.CommandUtil.sendLightSwitch(on) }
    }

    /**
     * Hides the previous fragment, then adds the new one to fl_container (tagged with its class
     * simple name) the first time, or shows it if it was added before. Passing the current
     * fragment again just shows it without hiding.
     */
    private fun switchCenter(userFragment: Fragment) {
        val t = supportFragmentManager.beginTransaction()
        if (mCurFragment != null && mCurFragment != userFragment) {
            t.hide(mCurFragment as Fragment)
        }
        if (!userFragment.isAdded) {
            t.add(
                R.id.fl_container, userFragment,
                userFragment.javaClass.simpleName
            )
        } else {
            t.show(userFragment)
        }
        t.commitAllowingStateLoss()
        mCurFragment = userFragment
    }

    //*****************************任务分发***************************************
    private fun taskDispatch(aTask: () -> Unit, bTask: () -> Unit): Disposable {
        // aTask runs when the timer is subscribed. bTask runs when the 500 ms timer completes, on
        // RxJava's default computation scheduler, not on the main thread. The error handler is
        // empty, so failures are ignored.
        return Observable.timer(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { aTask() }
            .doOnComplete { bTask() }
            .subscribe({}, { }, {})
    }

    /**
     * 蓝牙领控 上传状态给服务器
     */
    private fun uploadBleGroupSwitchState(onOffState: Int) {
        // Only groups with sameModelType 1004 upload. A member counts when it has a stored record,
        // is connected over Bluetooth, is a WiFi device, is WiFi-configured and belongs to the
        // user. For example, with three members, two connected, and one of those not owned, one id
        // is sent. No ids means no upload.
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            if (group.sameModelType == 1004) {
                val cloudDeviceIds = mutableListOf<Long>()
                group.mBlueEqui?.let {
                    for (mac in it) {
                        val equipment = DBManager.get().queryDevice(mac)
                        if (equipment != null) {
                            if (BleManager.getInstance().isConnected(mac)
                                && equipment.isWifiDevice
                                && equipment.isWifiConfig
                                && equipment.belongsToMe
                            ) {
                                cloudDeviceIds.add(equipment.cloudDeviceId)
                            }
                        }
                    }
                }
                if (cloudDeviceIds.isNotEmpty()) {
                    DeviceListUtils.uploadGroupDeviceState(cloudDeviceIds, onOffState)
                }
            }
        }
    }


    /**
     * When the network comes back, a WiFi group resubscribes to its members' cloud names. An empty
     * equipList skips it.
     */
    override fun doSomethingWhenNetAvailable() {
        super.doSomethingWhenNetAvailable()
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null && group.isWiFiSameModel) {
            if (DeviceSessionManager.getInstance().equipList.isEmpty()) {
                return
            }
            WifiDeviceManager.getInstance().subscribeDevice(
                StringUtils.joinList(
                    DeviceListUtils.getCloudNames(DeviceSessionManager.getInstance().equipList),
                    ","
                )
            )
        }
    }

    /**
     * Disconnects before the base class handles the title-bar back action, while the session group
     * is still set.
     */
    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }

    /**
     * The system back key takes the same teardown path as the title-bar back button.
     */
    override fun onBackPressed() {
        disconnectDevice()
        super.onBackPressed()
    }

    /**
     * Removes the scan callback again, in case the activity ends without going through leftClick
     * or the back key.
     */
    override fun onDestroy() {
        BlueScanTask.removeInsertCallback(TAG)
        super.onDestroy()
    }

    override fun rightImgResId(): Int {
        return R.drawable.ic_delete2
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun titleResId(): Int {
        return R.string.group_same_model
    }

    /**
     * Asks for confirmation before deleting. A WiFi group is deleted in the cloud first, and the
     * local row is removed only on success; a failure shows the network error and keeps
     * everything. A Bluetooth group is deleted locally at once. Both paths post "delectegroupquip"
     * and close the screen.
     */
    override fun rightClick() {
        val group = DeviceSessionManager.getInstance().getGroup()
        if (group != null) {
            DialogUtils.showConfirmDialog(this,
                getString(R.string.delete_group_tip),
                ResourceUtils.getStringById(R.string.cancel),
                ResourceUtils.getStringById(R.string.yes), {}, {
                    if (group.isWiFiSameModel) {
                        showLoading()
                        GroupManager.getInstance()
                            .deleteGroup(group.cloudGroupId, object : ResultCallback<Any> {
                                override fun onFailed(e: Exception) {
                                    dismissLoading()
                                    ToastUtils.show(
                                        RequestHandler.getNetErrorMessage(
                                            this@SameModelControlActivity,
                                            e
                                        )
                                    )
                                }

                                override fun onSuccess(data: Any?) {
                                    dismissLoading()
                                    disconnectDevice()
                                    // group is the reference captured before disconnectDevice
                                    // cleared the session group, so the right row is deleted.
                                    DBManager.get().equipeGroupBeanDao.delete(group)
                                    EventBus.getDefault().post(BlueMessage().apply {
                                        type =
                                            "delectegroupquip"
                                    })
                                    finish()
                                }
                            })
                    } else {
                        disconnectDevice()
                        DBManager.get().equipeGroupBeanDao.delete(group)

                        EventBus.getDefault().post(BlueMessage().apply {
                            type =
                                "delectegroupquip"
                        })
                        finish()
                    }
                })
        }
    }

    /**
     * Rebuilds the member grid each time the screen returns, for example after coming back from
     * device management.
     */
    override fun onResume() {
        super.onResume()
        refreshDevices()
    }

    /**
     * Reacts to session, network and device-state messages by their type string. Types not listed
     * here are left to the base class only.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_ESTABLISH_SUCCESS" -> {
                // When a connection is set up, HC members in equipList are sent the current light
                // mode through the cloud, brightness is read, and the cloud online flags are
                // refreshed.
                val group = DeviceSessionManager.getInstance().getGroup()
                if (group != null) {
                    //同步云端状态
                    val hcDeviceNames =
                        DeviceListUtils.getHcDeviceNames(DeviceSessionManager.getInstance().equipList)
                    if (hcDeviceNames.isNotEmpty()) {
                        //同步模式
                        WifiDeviceManager.getInstance().sendClassifiedMessage(
                            group.cloudGroupId,
                            StringUtils.joinList(hcDeviceNames, ","),
                            com.th.group.command.CommandUtil.getLightMode()
                        )
                    }
                    //获取亮度
                    com.th.group.command.CommandUtil.readLight()
                    refreshDeviceWifiState(group)
                }
            }
            "MSG_DISCONNECTED", "CONNECTION_FAIL", "reconnection" -> {
                // Bluetooth icons read the live connection state in convert, so a redraw is all
                // these events need.
                mBinding.listManageDevice.adapter?.notifyDataSetChanged()
            }
            "BLE_ON" -> {
                // When Bluetooth turns back on, a Bluetooth group asks the session manager to
                // connect every member MAC.
                val group = DeviceSessionManager.getInstance().getGroup()
                if (group != null && !group.isWiFiSameModel) {
                    DeviceSessionManager.getInstance()
                        .connectMacs(true, *group.mBlueEqui.toTypedArray())
                }
            }
            "EVENT_REFRESH_GROUP_DEVICE" -> {
                // The member grid alone is rebuilt; the control layout stays as it is.
                refreshDevices()
            }
            "EVENT_REFRESH_GROUP_LIST" -> {
                // A changed group list can change the first member, so the control layout is
                // rebuilt as well as the grid.
                refreshDevices()
                loadFragmentByDeviceType()
            }
            "reconnectionScu" -> {
                // After a device reconnects, its state is read back with the helper that matches
                // its filter. The same family order is used as in the switch handler.
                if (blueMessage.value != null && blueMessage.value is BlueEqui) {
                    val equi = blueMessage.value as BlueEqui
                    val filter = equi.filter
                    if (filter != null) {
                        if (BleDevice.isHCDevice(filter.deviceClass)) {
                            // An HC device is put back into light mode only while the first tab,
                            // the light tab, is showing.
                            if (indicatorAdapter.currentIndex == 0) {
                                com.th.group.command.CommandUtil.switchHCToLight(
                                    DeviceSessionManager.getInstance().toBleDevice(
                                        equi
                                    )
                                )
                            }
                            com.th.group.command.CommandUtil.readLight()
                            val selectedDevice =
                                DeviceSessionManager.getInstance().getConnectedDevice()
                            if (selectedDevice != null) {
                                // Pixel count and shake tasks are read only for the device that is
                                // currently the connected one.
                                if (equi.mac == selectedDevice.mac) {
                                    com.th.group.command.CommandUtil.readPixelNum()
                                    DeviceSessionManager.getInstance().getShakeTasksOf()
                                }
                            }
                        } else if (BleDevice.isQCDevice(filter.deviceClass)) {
                            // P01B reads both effect and value. WiFi one-line uses P02B, the
                            // line-2 and BLE one-line variants use Line2, and other QC devices
                            // also read their supported functions.
                            if (PidUtil.isP01B(filter.deviceMoldPid)) {
                                P01BCommandUtil.readLightEffect()
                                P01BCommandUtil.readLightValue()
                            } else if (BleDevice.isQCWiFiOneLine(filter)) {
                                P02BCommandUtil.readLight()
                            } else if (BleDevice.isQCWiFiLine2(filter) || BleDevice.isQCBleOneLine(
                                    filter
                                ) || BleDevice.isQCBleLine2(filter)
                            ) {
                                Line2CommandUtil.readLight()
                            } else {
                                com.th.group.command.CommandUtil.readLight()
                                com.th.group.command.CommandUtil.readSupportFunction()
                            }
                        }
                    }
                }
                // Redraws the grid for every reconnection event, including ones whose value is not
                // a BlueEqui.
                mBinding.listManageDevice.adapter?.notifyDataSetChanged()
            }
            "MSG_EVENT_WEBSOCKET_OPEN" -> {
                // When the websocket opens, a WiFi group subscribes to its members' cloud names.
                val group = DeviceSessionManager.getInstance().getGroup()
                if (group != null && group.isWiFiSameModel) {
                    if (DeviceSessionManager.getInstance().equipList.isEmpty()) {
                        // This return leaves onEvent entirely, which is fine because this is the
                        // last step for this type.
                        return
                    }
                    WifiDeviceManager.getInstance().subscribeDevice(
                        StringUtils.joinList(
                            DeviceListUtils.getCloudNames(DeviceSessionManager.getInstance().equipList),
                            ","
                        )
                    )
                }
            }
            "MSG_EVENT_NET_UNAVAILABLE" -> {
                val group = DeviceSessionManager.getInstance().getGroup()
                if (group != null && group.isWiFiSameModel) {
                    for (blueEqui in blueDeviceList) {
                        blueEqui.isWifiOnline = false
                    }
                    mBinding.listManageDevice.adapter?.notifyDataSetChanged()
                }
            }
            "MSG_EVENT_SUBSCRIBE_FAIL" -> {
                val group = DeviceSessionManager.getInstance().getGroup()
                if (group != null && group.isWiFiSameModel) {
                    if (DeviceSessionManager.getInstance().equipList.isEmpty()) {
                        return
                    }
                    // value is cast to Int. Codes 710, 704 and 1020 stop the retry; any other code
                    // subscribes again.
                    val value = blueMessage.value as Int
                    if (value == 710 || value == 704 || value == 1020) {
                        return
                    }
                    WifiDeviceManager.getInstance().subscribeDevice(
                        StringUtils.joinList(
                            DeviceListUtils.getCloudNames(DeviceSessionManager.getInstance().equipList),
                            ","
                        )
                    )
                }
            }
            "GROUP_DEVICE_WIFI_OFFLINE" -> {
                // value holds the cloud name and arg1 the online flag. Only the first member with
                // that cloud name is updated, and an unknown name changes nothing.
                val cloudName = blueMessage.value.toString()
                val online = blueMessage.arg1 as Boolean
                val list = blueDeviceList.filter { it.cloudName == cloudName }.ifEmpty { null }
                list?.let {
                    it[0].isWifiOnline = online
                    mBinding.listManageDevice.adapter?.notifyDataSetChanged()
                }
            }
            "MSG_EVENT_SAME_MODEL_GROUP_EDITED" -> {
                loadFragmentByDeviceType()
            }
            "LINE2_MSG_EVENT_LIGHT_STATE" -> {
                // While line-2 is off, the sliders show 0 and not the stored values.
                if (Line2Light.getInstance().switchState) {
                    mBinding.line12FunctionView.setBright(Line2Light.getInstance().bright)
                    mBinding.line12FunctionView.setSpeed(Line2Light.getInstance().speed)
                    mBinding.line12FunctionView.setCw(Line2Light.getInstance().cw)
                } else {
                    mBinding.line12FunctionView.setBright(0)
                    mBinding.line12FunctionView.setSpeed(0)
                    mBinding.line12FunctionView.setCw(0)
                }
                mBinding.line12FunctionView.refreshState()
            }
            //p02b
            "P02B_MSG_EVENT_LIGHT_STATE" -> {
                // P02B only reports brightness, which shows 0 while the light is off.
                if (P02BLight.getInstance().switchState) {
                    mBinding.line12FunctionView.setBright(P02BLight.getInstance().bright)
                } else {
                    mBinding.line12FunctionView.setBright(0)
                }
                mBinding.line12FunctionView.refreshState()
            }
            //p01b
            "P01B_MSG_EVENT_LIGHT_STATE" -> {
                // P01B reports brightness and speed, and both show 0 while the light is off.
                if (P01BLight.getInstance().switchState) {
                    mBinding.line12FunctionView.setBright(P01BLight.getInstance().bright)
                    mBinding.line12FunctionView.setSpeed(P01BLight.getInstance().speed)
                } else {
                    mBinding.line12FunctionView.setBright(0)
                    mBinding.line12FunctionView.setSpeed(0)
                }
                mBinding.line12FunctionView.refreshState()
            }

            "P01B_MSG_EVENT_LIGHT_EFFECT" -> {
                // Only the effect selection changes, so just the view state is refreshed.
                mBinding.line12FunctionView.refreshState()
            }
            "equipmentdeitname" -> {
                // Applies the name entered in the rename dialog. A WiFi group sends the cloud ids
                // of members with stored records and renames locally only after the cloud
                // succeeds. A Bluetooth group renames locally at once. On both paths the header is
                // updated and a success toast is shown.
                val group = DeviceSessionManager.getInstance().getGroup()
                if (group != null) {
                    if (group.isWiFiSameModel) {
                        val equipName = blueMessage.name
                        val idsList = mutableListOf<Long>()
                        for (mac in group.mBlueEqui) {
                            val equi = DBManager.get().queryDevice(mac)
                            if (equi != null) idsList.add(equi.cloudDeviceId)
                        }
                        showLoading()
                        GroupManager.getInstance().editGroupInfo(
                            group.cloudGroupId,
                            equipName,
                            idsList,
                            object : ResultCallback<Any> {
                                override fun onFailed(e: Exception) {
                                    dismissLoading()
                                    ToastUtils.show(
                                        RequestHandler.getNetErrorMessage(
                                            this@SameModelControlActivity,
                                            e
                                        )
                                    )
                                }

                                override fun onSuccess(data: Any) {
                                    dismissLoading()
                                    mBinding.groupHeader.setGroupName(equipName)
                                    val queryBuilder = DBManager.get().equipeGroupBeanDao.queryBuilder()
                                    // Selects the stored group rows whose Id equals the session
                                    // group's id and rewrites the name on each of them.
                                    queryBuilder.where(EquipeGroupBeanDao.Properties.Id.eq(DeviceSessionManager.getInstance().getGroup()!!.id))
                                    val groups = queryBuilder.list()
                                    for (group in groups) {
                                        group.name = equipName
                                        DBManager.get().equipeGroupBeanDao.insertOrReplaceInTx(group)
                                    }
                                    ToastUtils.show(getString(R.string.modified_successfully))
                                }
                            })
                    } else {
                        val equipName = blueMessage.name
                        mBinding.groupHeader.setGroupName(equipName)

                        val queryBuilder = DBManager.get().equipeGroupBeanDao.queryBuilder()
                        // Same local update as the WiFi success path, done without a cloud call.
                        queryBuilder.where(EquipeGroupBeanDao.Properties.Id.eq(DeviceSessionManager.getInstance().getGroup()!!.id))
                        val groups = queryBuilder.list()
                        for (group in groups) {
                            group.name = equipName
                            DBManager.get().equipeGroupBeanDao.insertOrReplaceInTx(group)
                        }
                        ToastUtils.show(getString(R.string.modified_successfully))
                    }
                }

            }
        }
    }
}
