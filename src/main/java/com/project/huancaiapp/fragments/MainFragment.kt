/*
 * Hosts the app's home screen: a three-tab pager (devices, device groups, automations), a
 * temperature/humidity summary bar, a top bar for multi-selecting devices after a long press, and
 * a dialog for newly discovered Bluetooth devices. Setup runs in the order initView → setupUnit →
 * addListener → popup creation. Scan results arrive through a BlueScanTask callback registered
 * under TAG and feed the one reused discovery dialog. Most later state changes arrive as
 * BlueMessage types in onEvent, which also receives the long-press and select-all events that this
 * fragment posts itself on EventBus. Network availability starts the login check and the lazy
 * loading of account, app and mall data.
 */
package com.project.huancaiapp.fragments

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.FragmentMainBinding
import com.project.huancaiapp.dialogs.DiscoverNewDeviceDialog
import com.project.huancaiapp.dialogs.MainAddPop
import com.project.huancaiapp.utils.AccountHttpManager
import com.project.huancaiapp.utils.SingleAddManager
import com.th.analyses.AnalysesUtil
import com.th.automatic.fragment.AutomaticFragment
import com.th.common.CaiApplication
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.MainHumitureBean
import com.th.common.bean.MsgDeviceState
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.mall.MallRequests
import com.th.common.mall.model.MallData
import com.th.common.request.AppInitRequest
import com.th.common.storage.DBManager
import com.th.common.utils.AnimUtils
import com.th.common.utils.AppUtils
import com.th.common.utils.BlueScanTask
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.KeyboardUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.notice.PushNotificationHelper
import com.th.hc.adapters.CommonTabPagerAdapter
import com.th.humiture.utils.HumitureRequest

import java.util.Locale

/**
 * Supplies pages to CommonTabPagerAdapter through getFragment, so the pager asks this fragment for
 * each tab's content.
 */
class MainFragment : BaseBindingLifeFragment<FragmentMainBinding>(),
    CommonTabPagerAdapter.FragmentProvider {


    /**
     * Bluetooth-off reminder created at most once in setupUnit; kept so the BLE_ON event can
     * dismiss it.
     */
    private var bleNotOpenTipsDialog: AlertDialog? = null

    /**
     * 主动发现新的设备
     * 从搜索设备中更新
     */
    private val findNewDeviceDialog = DiscoverNewDeviceDialog()


    companion object{
        /**
         * 日志TAG
         */
        private const val TAG = "MainFragment"
    }

    /**
     * Assigned in initView after addListener runs; the ivRight click reads it only when tapped, so
     * it is set by then.
     */
    private lateinit var addPop: MainAddPop

    override fun titleResId(): Int {
        return R.string.app_label
    }

    override fun showTitleRightView(): Boolean {
        return true
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater)
    }

    /**
     * Reused by the EVENT_BLE_STATE_EXCEPTION branch so repeated Bluetooth errors show one dialog.
     */
    private var bleExceptionDialog: AlertDialog? = null


    /**
     * Wires the toolbar, humidity bar and long-press top bar, and starts listening for scanned
     * devices until onDestroy removes the callback.
     */
    private fun addListener() {
        mBinding.ivRight.clickNoRepeat {
            addPop.showAtDropDown(mBinding.ivRight)
        }

        mBinding.ivMsg.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/systemMessages")
        }

        mBinding.llHumiture.clickNoRepeat {
            // Runs the refresh-icon animation for 500 ms while the data request is sent again.
            AnimUtils.executeReverseAnim(mBinding.ivRefresh, 500)
            getHumiture()
        }

        // Each device the scan task inserts is passed to showFindNewDevice, which decides whether
        // to show it.
        BlueScanTask.addInsertCallback(TAG) { bleDevice ->
            showFindNewDevice(bleDevice)
        }

        //取消长按
        mBinding.tvCancelLongClick.clickNoRepeat {
            // Posts the same event type that onEvent handles below, so the exit animation and
            // reset run through one path.
            EventBus.getDefault().post(BlueMessage("EVENT_CANCEL_DEVICE_LONG_CLICK"))
        }


        // 点击被消费，不做任何处理
        mBinding.clLongClickTop.clickNoRepeat {

        }

        // Sends the checkbox state after the click so the device list can select or clear all
        // items to match.
        mBinding.cbSelectAll.clickNoRepeat {
            EventBus.getDefault().post(
                BlueMessage(
                    "EVENT_DEVICE_SELECT_ALL",
                    mBinding.cbSelectAll.isChecked
                )
            )
        }
    }


    /**
     * Shows the temperature/humidity bar only when a local device is a humiture device and the
     * server returns data for a known device. With no such device, the bar is hidden and no
     * request is sent.
     */
    private fun getHumiture() {
        if (!isHumiture()) {
            mBinding.llHumiture.visibility = View.GONE
            return
        }
        HumitureRequest.getMainHumitureData(this, object : RequestCallback<MainHumitureBean?> {
            override fun result(data: MainHumitureBean?) {
                var currentDev: BlueEqui? = null
                data?.run {
                    mBinding.llHumiture.visibility = View.VISIBLE

                    // An empty value or the string -1280 is shown as the placeholder --; the
                    // humidity check below does the same.
                    if (temp.isEmpty() || temp == "-1280") {
                        temp = "--"
                    }

                    if (humi.isEmpty() || humi == "-1280") {
                        humi = "--"
                    }

                    // Offline devices show only the unit, for example "--°C", whatever temp and
                    // humi hold.
                    if (!isOnline()) {
                        mBinding.temperatureText.text = String.format(
                            Locale.US,
                            "--%s",
                            if (!isTempC()) getString(R.string.unit_temperature_f) else getString(R.string.unit_temperature_c)
                        )
                        mBinding.humidityText.text = "--%"

                    } else {
                        // A value other than -- goes through toFloat, so a non-numeric string
                        // would throw NumberFormatException. The unit string follows isTempC on
                        // the returned data.
                        mBinding.temperatureText.text = String.format(
                            Locale.US,
                            "%s%s",
                            if (temp == "--") temp else CFConvertUtil.formatTempFloatToString(
                                isTempC(),
                                temp.toFloat(),
                                deviceName
                            ),
                            if (!isTempC()) getString(R.string.unit_temperature_f) else getString(R.string.unit_temperature_c)
                        )

                        // Matching is by cloudName against deviceName; with no match, humidity is
                        // left unchanged and the bar is hidden below.
                        currentDev = isCurrentHumiDev(deviceName)
                        currentDev?.let { equi ->
                            mBinding.humidityText.text = String.format(
                                Locale.US,
                                "%s%%",
                                if (humi == "--") humi else if (equi.filter.isDeviceSupportDataCalibrate) CFConvertUtil.convertTemp(
                                    humi
                                ) else humi
                            )
                        }
                    }
                }

                // 无数据或在线但找不到对应设备时隐藏
                if (data == null || (data.isOnline() && currentDev == null)) {
                    mBinding.llHumiture.visibility = View.GONE
                }

            }

        })
    }

    /**
     * setupUnit runs first so the pager and tabs exist before listeners and the add popup are
     * attached.
     */
    private fun initView() {
        setupUnit()
        addListener()
        addPop = MainAddPop(requireActivity()) { position ->
            when (position) {
                0 -> {
                    FirebaseUtils.HOME.homeToSearch()
                    RouterUtil.getInstance()
                        .routerActivity(this@MainFragment, "app/singleAddDevice")
                }
                1 -> {
                    FirebaseUtils.HOME.homeAddOneKey()
                    val bundle = Bundle().apply {
                        putBoolean("BUNDLE_KEY_IS_ADD", true)
                    }
                    RouterUtil.getInstance()
                        .routerActivity(this@MainFragment, "automatic/oneKeyExecutionList", bundle)
                }
            }
        }

        // Reports the Bluetooth state once per view creation.
        val bleEnable = BleManager.getInstance().isBlueEnable
        AnalysesUtil.analyseBleState(bleEnable)

    }

    /**
     * Returns the first stored device whose cloudName equals deviceName; a null cloudName never
     * matches.
     */
    private fun isCurrentHumiDev(deviceName: String): BlueEqui? {
        val deviceList = DBManager.get().queryAllDevice()
        for (equi in deviceList) {
            if (equi.cloudName != null && equi.cloudName == deviceName) {
                return equi
            }
        }
        return null
    }


    /**
     * True when any stored device has isHumiture set; an empty device list gives false.
     */
    private fun isHumiture(): Boolean {
        var isHumiture = false
        val deviceList = DBManager.get().queryAllDevice()
        for (equi in deviceList) {
            if (equi.isHumiture) {
                isHumiture = true
            }
        }
        return isHumiture
    }


    /**
     * Builds the tab pager and handles the one-time Bluetooth reminder.
     */
    private fun setupUnit() {

        checkNetWork(true)

        mBinding.viewPager.setScanScroll(false)
        // The page count 3 matches the three titles and the positions getFragment handles.
        val adapter = CommonTabPagerAdapter(
            childFragmentManager,
            3,
            listOf(
                getString(R.string.equipment),
                getString(R.string.equipmentgroup),
                getString(R.string.automatic)
            ),
            mContext
        )
        adapter.setFragmentProvider(this@MainFragment)
        mBinding.msgTipImage.visibility =
            if (SharedPrefs.isSysMsgTip()) View.VISIBLE else View.INVISIBLE
        // A limit of 3 keeps the neighbouring pages alive, so switching tabs does not recreate
        // them.
        mBinding.viewPager.offscreenPageLimit = 3
        mBinding.viewPager.adapter = adapter
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected tab gets an inflated 18sp text view as its custom view, and
            // onTabUnselected clears it, so only the current tab uses the larger text.
            override fun onTabSelected(tab: TabLayout.Tab) {
                //修改tabItem字体属性
                val textView =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null)
                        .findViewById<TextView>(R.id.tab_item_textview)
                textView.textSize = 18f
                textView.text = tab.text
                tab.customView = textView
                when (tab.position) {
                    0 -> FirebaseUtils.HOME.homeToDevice()
                    1 -> FirebaseUtils.HOME.homeToGroup()
                    2 -> FirebaseUtils.HOME.homeToAutomatic()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Links tab titles to the adapter's page titles; the listener above must already be added
        // to react to later selections.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        if (!BleManager.getInstance().isBlueEnable) {
            // The flag is cleared before the dialog is shown, so the reminder appears at most once
            // per install, even if Bluetooth stays off.
            if (SharedPrefs.getBooleanValueOr("SF_AUTO_CONNECT_BLE_TIP", true)) {
                SharedPrefs.setBooleanValue("SF_AUTO_CONNECT_BLE_TIP", false)
                if (bleNotOpenTipsDialog == null) {
                    bleNotOpenTipsDialog = DialogUtils.showKnowDialog(
                        CaiApplication.getInstance().currentActivity,
                        ResourceUtils.getStringById(R.string.please_open_blue)
                    )
                }
            }
        }
    }

    /**
     * Synchronized on this fragment, so two scan callbacks cannot both run the show-and-update
     * sequence at once.
     */
    @Synchronized
    private fun showFindNewDevice(bleDevice: BleDevice) {
        // 是否允许显示发现新设备的对话框
        if (isVisibleToUser
            && SharedPrefs.isEnableShowFindNewDevice()
            && SharedPrefs.isCloseOnceFindNewDevice()
            && SharedPrefs.isFindNewDeviceAfterSync()
            && !TextUtils.isEmpty(bleDevice.name)
            && !DBManager.get().isAddedDevice(bleDevice.mac)
        ) {
            // A null activity also returns, because null != false is true for both checks.
            if (activity?.isDestroyed != false || activity?.isFinishing != false) {
                return
            }

            // 从搜索设备中更新
            if (!findNewDeviceDialog.isFragmentShowed) {
                findNewDeviceDialog.show(childFragmentManager, "DiscoverNewDeviceDialog")
                childFragmentManager.executePendingTransactions()
            }

            // Checked again after the show attempt, so the device list is only touched once the
            // dialog reports itself shown.
            if (findNewDeviceDialog.isFragmentShowed) {
                val mac = bleDevice.mac
                // 判断是否有添加过，防止重复显示
                if (!findNewDeviceDialog.isAddedDevice(mac)) {
                    // Only MACs not yet in the dialog are added, so repeated scan hits for one
                    // device give one list entry.
                    findNewDeviceDialog.updateDeviceList(bleDevice)
                }

                // 添加新设备
                findNewDeviceDialog.addDeviceClick { device ->
                    device?.run {
                        // WiFi-capable devices go through a user-type check with two routes: one
                        // opens account completion, the other stores the scanned device in
                        // SingleAddManager and then opens single-device adding.
                        if (DBManager.get().isWifiDevice(filter)) {
                            // WiFi设备，检查用户类型
                            AppUtils.checkUserType({
                                RouterUtil.getInstance()
                                    .routerActivity(this@MainFragment, "app/completeAccount")
                            }, {
                                // 添加设备, 还需要传递蓝牙参数过去
                                SingleAddManager.getInstance().mBleDevice = device
                                RouterUtil.getInstance()
                                    .routerActivity(this@MainFragment, "app/singleAddDevice")
                            })
                        } else {
                            // 普通蓝牙设备
                            RouterUtil.getInstance()
                                .routerActivity(this@MainFragment, "app/singleAddDevice")
                        }
                    } ?: run {
                        // 默认添加蓝牙设备
                        RouterUtil.getInstance()
                            .routerActivity(this@MainFragment, "app/singleAddDevice")
                    }

                    // Runs after routing on every branch, so the dialog closes whichever screen
                    // opens.
                    findNewDeviceDialog.dismiss()
                }

                // 帮助点击
                findNewDeviceDialog.setOnHelpClick {
                    DialogUtils.showKnowDialog(
                        requireActivity(),
                        getString(R.string.active_find_new_device_tip)
                    )
                }
            }
        }
    }

    /**
     * When logged in, refreshes the user info and the humidity bar, and starts app-init and mall
     * loading only if their data is still null, so these calls are not repeated. When logged out,
     * opens the login selection screen.
     */
    override fun doSomethingWhenNetAvailable() {
        checkWarningView()
        if (DeviceSessionManager.getInstance().isUserLoggedIn){

            AccountHttpManager.getInstance().fetchUserInfo()

            //更新湿温数据
            getHumiture()
            if (AppInitRequest.getInstance().dataInfo==null) {
                AppInitRequest.getInstance().init()
            }

            //初始化商城数据
            if (MallData.getInstance().mallInitBean==null) {
                MallRequests.mallInit()
            }
        }else{
            RouterUtil.getInstance().routerActivity(
                this@MainFragment,"app/selectLogin"
            )
        }

    }

    override fun rightImgResId(): Int {
        return R.drawable.find
    }

    override fun rightClick() {
    }

    /**
     * Positions 0–2 map to the three tabs; any other position falls back to the equipment page.
     */
    override fun getFragment(position: Int): Fragment {
        return when (position) {
            0 -> EquipmentFragment().newInstance(position)!!
            1 -> EquipmentgroupFragment().newInstance(position)
            2 -> AutomaticFragment()
            else -> {
                EquipmentFragment().newInstance(position)!!
            }
        }
    }

    override fun onDestroy() {
        // Removes the TAG-keyed scan callback before super, so no discovery reaches a destroyed
        // fragment.
        BlueScanTask.removeInsertCallback(TAG)
        super.onDestroy()
    }


    /**
     * Handles app-wide BlueMessage events by their type string; unknown types do nothing.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "LOGIN_SUCCESS", "EVENT_PUSH_DISMISS_MSG_TIP" -> {
                mBinding.msgTipImage.visibility =
                    if (SharedPrefs.isSysMsgTip()) View.VISIBLE else View.INVISIBLE
            }
            "EVENT_PUSH_SYSTEM_MSG" -> {
                // The tip flag is saved as well as shown, so the dot stays after the view is
                // rebuilt.
                SharedPrefs.setSysMsgTip(true)
                mBinding.msgTipImage.visibility = View.VISIBLE

                val pushType = blueMessage.pushType
                val notReadCount = SharedPrefs.getNotReadCount()
                when (pushType) {
                    // Type 1 is a device share: value must be the sharing user's name and arg1 the
                    // share id, otherwise the casts throw ClassCastException. The unread count
                    // passed is one more than the stored count.
                    1 -> {
                        val shareUser = blueMessage.value as String
                        val shareId = blueMessage.arg1 as Int

                        PushNotificationHelper.getInstance()
                            .notifyNotice(
                                mContext,
                                getString(R.string.device_sharing),
                                String.format(
                                    getString(R.string.share_device_with_you),
                                    shareUser
                                ),
                                "app/systemMessages",
                                shareId,
                                notReadCount + 1
                            )

                    }
                    // Type 5 adds one to the unread count only for the first assistant reply,
                    // while the assistant flag is still unset. Later replies pass the stored count
                    // unchanged until the flag is cleared elsewhere.
                    5 -> {
                        if (SharedPrefs.isNoticeAssistant()) {
                            PushNotificationHelper.getInstance()
                                .notifyMessage(
                                    mContext,
                                    getString(R.string.help_center),
                                    getString(R.string.assistant_reply_msg_tip),
                                    "assistant/assistant",
                                    notReadCount
                                )
                        } else {
                            SharedPrefs.setNoticeAssistant(true)
                            PushNotificationHelper.getInstance()
                                .notifyMessage(
                                    mContext,
                                    getString(R.string.help_center),
                                    getString(R.string.assistant_reply_msg_tip),
                                    "assistant/assistant",
                                    notReadCount + 1
                                )
                        }
                    }
                }
            }
            "EVENT_HAS_HUMITURE" -> {
                getHumiture()
            }
            "EVENT_ALEXA_BIND_SUCCESS" -> {
                // The bind-success toast is shown only while this fragment is not hidden.
                if (!isHidden) {
                    ToastUtils.show(R.string.bind_success)
                }
            }
            "DELETE_HUMITURE_DEVICE" -> {
                getHumiture()
            }
            "maingroup" -> {
                // Switches the pager and the tab selection to the group tab with one event.
                mBinding.viewPager.setCurrentItem(1, true)
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(1))
            }
            "EVENT_BLE_STATE_EXCEPTION" -> {
                // Ignored while the fragment is not visible; the dialog is not queued for later.
                if (!isVisibleToUser) {
                    return
                }
                // 如果对话框Dialog已创建，则复用，正在显示时不重复显示
                if (bleExceptionDialog != null) {
                    if (!bleExceptionDialog!!.isShowing) {
                        bleExceptionDialog!!.show()
                    }
                } else {
                    bleExceptionDialog = DialogUtils.showKnowDialog(
                        requireActivity(),
                        getString(R.string.bluetooth_abnormality_tips)
                    )
                }

            }
            "EVENT_UPDATE_SELECT_NUM" -> {
                // value must be an Int and arg1 a Boolean. For example, 3 shows the numbered
                // selection title and 0 shows the plain select-device title.
                val selectNum = blueMessage.value as Int
                if (selectNum > 0) {
                    mBinding.selectNumText.text =
                        String.format(Locale.US, getString(R.string.select_devices_with_num), selectNum)
                } else {
                    mBinding.selectNumText.text =
                        getString(R.string.select_device)
                }
                val selectAll = blueMessage.arg1 as Boolean
                mBinding.cbSelectAll.isChecked = selectAll
            }

            "EVENT_DEVICE_LONG_CLICK" -> {
                // The bar is made visible before the slide-in starts, so the animation is seen.
                mBinding.clLongClickTop.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_top_in
                )
                mBinding.clLongClickTop.startAnimation(animation)
            }

            "EVENT_CANCEL_DEVICE_LONG_CLICK" -> {
                val animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_top_out
                )
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }
                    // The bar is hidden and select-all unchecked only after slide-out ends; hiding
                    // it earlier would cut the animation off.
                    override fun onAnimationEnd(animation: Animation?) {
                        mBinding.clLongClickTop.clearAnimation()
                        mBinding.clLongClickTop.visibility = View.GONE
                        mBinding.cbSelectAll.isChecked = false
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
                mBinding.clLongClickTop.startAnimation(animation)
            }

            "EVENT_PUSH_HUMITURE_TIMEZONE_SET" -> {
                // value must be a MsgDeviceState; the device's timezone is set from TimeUtil's
                // current offset byte.
                val ms = blueMessage.value as MsgDeviceState
                val timeZoneOffsetByte = TimeUtil.getTimeZoneOffsetByte()
                HumitureRequest.setTimezone(ms.deviceName,timeZoneOffsetByte)
            }
            "BLE_ON" -> {
                // Dismisses only the one-time reminder from setupUnit; the Bluetooth error dialog
                // stays open.
                bleNotOpenTipsDialog?.dismiss()//只有蓝牙开了, 才去除掉提示框
            }
            else -> {}
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Each time the fragment becomes visible, it resets the temperature item marker to -1, clears
     * the scan cache, sets a light status-bar font and hides the keyboard.
     */
    override fun onVisible() {
        super.onVisible()
        // 标记温度选项
        SharedPrefs.setTempItem(-1)
        // 清空缓存
        BlueScanTask.clearCache()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        KeyboardUtils.hideSoftInput(activity)
    }

    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()
    }
}
