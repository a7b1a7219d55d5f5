/*
 * Lets the user pick a Wi-Fi network for a device connected over BLE. The list has a saved
 * section, built from networks stored in the local database, and a recommended section that merges
 * hotspots the device reports over BLE with the phone's own scan results. Two flags, isStartScan
 * and startReceiveSSID, mark the phone scan and the device-hotspot collection as pending. Each
 * completion path (scan listener, scan-fail events, the 5 s timer, the end event) clears its own
 * flag and then calls mergeList. mergeList rebuilds the list only when both flags are false. A
 * chosen entry is stored in WifiScanUtil.selectedInfo; the activity then either opens the Wi-Fi
 * info page or finishes, depending on fromBleConnectPage.
 */
package com.project.huancaiapp.activity

import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.BleManager
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.WiFiGroupSectionAdapter
import com.project.huancaiapp.adapters.group.wifi.WifiGroupSection
import com.project.huancaiapp.databinding.ActivityWifiListBinding
import com.project.huancaiapp.dialogs.SearchingLoadingDialog
import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.WiFiScanInfo
import com.th.common.command.AppCommandUtils
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.ProtocolManager
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.DialogUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.LocationHelper
import com.th.common.utils.PermissionUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.WifiScanUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

@SuppressLint("NotifyDataSetChanged")
@RouterAnno(hostAndPath = "app/WiFiList")
class WiFiListActivity : BaseBindingActivity<ActivityWifiListBinding>() {
    /**
     * True from the moment startScan starts a phone scan until a scan callback or scan-fail event
     * clears it; while it is true, mergeList returns without doing anything.
     */
    private var isStartScan: Boolean = false
    private lateinit var mAdapter: WiFiGroupSectionAdapter
    /**
     * Read from the intent. When true, selection moves forward to the info page, the skip and "no
     * my WiFi" controls are shown, and onBackPressed does nothing. When false, the page simply
     * finishes or goes back.
     */
    private var fromBleConnectPage = false
    /**
     * Turns off the searching indicator 10 s after a scan starts, even if no scan result has
     * arrived; it does not clear isStartScan.
     */
    private var loadingTimer: Disposable? = null
    private val LOADING_TIME = 10000L
    /**
     * Ends the device-hotspot window after 5 s unless EVENT_END_RECEIVE_SSID arrives first and
     * disposes it.
     */
    private var mReceiveSSIDTimeOver: Disposable? = null
    /**
     * True only during the collection window. EVENT_RECEIVE_SSID_INFO entries are kept only while
     * it is set, and checkDevice ignores repeat calls while it is set.
     */
    private var startReceiveSSID = false
    private val RECEIVE_SSID_TIME = 5000L
    /**
     * Read from the intent; when false, no hotspot request or light-config command is ever sent to
     * the device.
     */
    internal var supportScanSSID = false
    /**
     * Rebuilt from the database on each loadSavedInfo call; mergeList uses it to drop device and
     * phone entries that are already saved.
     */
    private val savedWifiList: MutableList<WiFiScanInfo> = mutableListOf()
    private val deviceWifiList: MutableList<WiFiScanInfo> = mutableListOf()//设备热点
    private val appScanWifiList: MutableList<WiFiScanInfo> = mutableListOf()//手机扫描热点

    /**
     * Shown by checkDevice and dismissed by mergeList only once both sources have finished.
     */
    private var searchLoadingDialog: SearchingLoadingDialog = SearchingLoadingDialog()

    override fun initViewBinding(): ActivityWifiListBinding {
        return ActivityWifiListBinding.inflate(layoutInflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addListener() {
        // Refresh restarts both sources; checkDevice is a no-op if a collection window is already
        // open.
        mAdapter.setOnRefreshScan { checkDevice();checkGPS() }
        // A saved network whose earlier configuration failed asks for confirmation first. An
        // unsaved 5G network shows a notice before use. All others are used directly.
        mAdapter.setOnItemClickListener { scanResult: WiFiScanInfo ->
            if (scanResult.isSaved) {
                if (!scanResult.savedAndConfigSuccess) {//保存过，但是之前配网失败
                    DialogUtils.showConfirmDialog(this, getString(R.string.use_not_successful_wifi_tip), {}, {
                        useWifiInfo(scanResult)
                    })
                } else {
                    useWifiInfo(scanResult)
                }
            } else {//推荐列表
                if (scanResult.is5G) {
                    DialogUtils.showKnowDialog(this, getString(R.string.device_support_wifi_tip)) {
                        useWifiInfo(scanResult)
                    }
                } else {
                    useWifiInfo(scanResult)
                }
            }
        }
        // Scan results are only logged here, because mergeList reads WifiScanUtil.scanResults
        // itself and refills appScanWifiList.
        WifiScanUtil.getInstance().registerScanListener(object : WifiScanUtil.ScanListener {
            override fun onScanResult(results: List<WiFiScanInfo>) {
                isStartScan = false
                appScanWifiList.clear()
                results.forEach { LogUtil.log(it.toString()) }
                mergeList()
            }

            override fun onScanFail() {
                isStartScan = false
                LogUtil.loge("--wifi扫描失败--")
                mergeList()
            }
        })

        // This control is visible only when fromBleConnectPage is true (see initView).
        mBinding.tvNoMyWifi.clickNoRepeat {
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                LogUploader.getInstance().logStep(selectedEqui.mac,"WiFi列表页，用户点击‘没有我的WiFi’")
            }
            routeActNoMyWiFi()
        }
    }

    /**
     * Asks the device for the hotspots it can see. This happens only if a selected device is
     * connected over BLE, supportScanSSID is set and no window is already open.
     */
    private fun checkDevice() {
        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
        if (selectedEqui == null || !BleManager.getInstance().isConnected(selectedEqui.mac)) {
            return
        }
        if (!supportScanSSID) {
            return
        }
        if (startReceiveSSID) {
            LogUtil.loge("--checkDevice(), 正在接受设备热点----")
            return
        }
        // Set before the dialog and commands, so a second call made during the window returns at
        // the check above.
        startReceiveSSID = true
        searchLoadingDialog.show(supportFragmentManager, SearchingLoadingDialog::class.java.simpleName)
        AppCommandUtils.sendConfigLightData(true, false)
        deviceWifiList.clear()
        // Example: the device sends three hotspots but no end event; at 5000 ms the flag clears
        // and mergeList runs with those three. If the phone scan is still pending at that point,
        // the merge waits for that scan's callback.
        mReceiveSSIDTimeOver = Observable.timer(RECEIVE_SSID_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startReceiveSSID = false
                LogUtil.loge("--mReceiveSSIDTimeOver，5s计时结束，停止接收设备热点")
                mergeList()
            }, {})
        LogUtil.loge("--checkDevice(), 开始获取设备热点----")
        AppCommandUtils.getDeviceSSIDList()
    }

    /**
     * With GPS on, goes straight to the permission request. With GPS off, the user can cancel,
     * which may leave the page, or open location settings; gpsSettingsLauncher then re-enters
     * requestLocationPermissions whatever the result.
     */
    private fun checkGPS() {
        //检查GPS是否打开，没打开则提醒
        if (AppUtils.checkGPSIsOpen(this)) {
            requestLocationPermissions()
        } else {
            val tipStr = getString(R.string.wifi_open_location_tis)
            val cancelStr = getString(R.string.cancel)
            val confirmStr = getString(R.string.setting)

            DialogUtils.showConfirmDialog(this, tipStr, cancelStr, confirmStr, { noPermissionCheckRoutePage() }, {
                try {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    gpsSettingsLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }).setCancelable(false)
        }
    }

    /**
     * Intent extras must be read before checkDevice runs. loadSavedInfo must run before
     * checkDevice and checkGPS, because startScan, stopLoadingAnim and mergeList all look up the
     * 1008 section in the adapter.
     */
    private fun initView() {
        supportScanSSID = intent.getBooleanExtra("supportScanSSID", false)
        fromBleConnectPage = intent.getBooleanExtra("fromBleConnectPage", false)
        if (!fromBleConnectPage) {
            mBinding.tvNoMyWifi.visibility = View.GONE
            mBinding.titleBarBinding.tvRight.visibility = View.GONE
            mBinding.titleBarBinding.ivLeft.visibility = View.VISIBLE
        } else {
            mBinding.tvNoMyWifi.visibility = View.VISIBLE
            mBinding.titleBarBinding.ivLeft.visibility = View.GONE
            mBinding.titleBarBinding.tvRight.visibility = View.VISIBLE
        }
        mBinding.wifiList.layoutManager = LinearLayoutManager(this)
        mAdapter = WiFiGroupSectionAdapter(this)
        mBinding.wifiList.adapter = mAdapter
        loadSavedInfo()
        checkDevice()
        checkGPS()
    }

    /**
     * Replaces the adapter's sections on every call, including from onResume. Both branches create
     * a 1008 section, and startScan and stopLoadingAnim index it with [0]. With saved networks
     * there are three sections (1007 saved, 1008 recommended shown as searching, and 1009 with no
     * text); without them there is only 1008.
     */
    private fun loadSavedInfo() {
        val savedWifiInfoList = DBManager.get().querySavedWiFi()
        if (savedWifiInfoList.isNotEmpty()) {
            val mSectionList: MutableList<WifiGroupSection> = arrayListOf()

            val wifiGroupSection = WifiGroupSection()
            wifiGroupSection.sectionType = 1007
            wifiGroupSection.sectionTxt = getString(R.string.saved)
            wifiGroupSection.isSearching = false
            mSectionList.add(wifiGroupSection)

            val mWifiGroupSection = WifiGroupSection()
            mWifiGroupSection.sectionType = 1008
            mWifiGroupSection.sectionTxt = getString(R.string.recommend)
            mWifiGroupSection.isSearching = true
            mSectionList.add(mWifiGroupSection)

            mSectionList.add(WifiGroupSection().apply {
                sectionType = 1009
            })
            mAdapter.updateSectionList(mSectionList)

            //-----------------------------设置 已经保存的wifi列表---------------------------
            savedWifiList.clear()
            for (savedWifiInfo in savedWifiInfoList) {
                val ssid = savedWifiInfo.ssid
                val authMode = savedWifiInfo.authMode
                // Saved entries have no scan data, so the second constructor argument is a fixed
                // -90 and the entry is flagged as saved.
                val wiFiScanInfo = WiFiScanInfo(ssid, -90, authMode)
                wiFiScanInfo.isSaved = true
                //标记是否配网成功
                wiFiScanInfo.savedAndConfigSuccess = savedWifiInfo.configSuccess
                // A null or empty stored bssid becomes "".
                wiFiScanInfo.bssid = if (TextUtils.isEmpty(savedWifiInfo.bssid)) "" else savedWifiInfo.bssid
                savedWifiList.add(wiFiScanInfo)
            }

            mAdapter.updateSectionData(1007, savedWifiList)
            mAdapter.notifyDataSetChanged()
        } else {
            val mSectionList: MutableList<WifiGroupSection> = arrayListOf()
            val mWifiGroupSection = WifiGroupSection()
            mWifiGroupSection.sectionType = 1008
            mWifiGroupSection.sectionTxt = getString(R.string.recommend)
            mSectionList.add(mWifiGroupSection)
            mAdapter.updateSectionList(mSectionList)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing while either source is pending, so whichever source finishes last triggers the
     * merge. Example: saved {X}, device [X, Y], phone [Y, Z, Z]. The device list becomes [Y], and
     * Y takes the phone's bssid. The phone list becomes [Z, Z] and then [Z]. The section shows [Y,
     * Z], with device entries first.
     */
    private fun mergeList() {
        LogUtil.log(TAG, "----mergeList---isStartScan=${isStartScan},startReceiveSSID=${startReceiveSSID}")
        if (isStartScan || startReceiveSSID) {
            return
        }
        searchLoadingDialog.dismiss()
        //过滤掉重复项
        if (deviceWifiList.isNotEmpty()) {
            // Removal uses WiFiScanInfo equality via contains.
            val iterator = deviceWifiList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (savedWifiList.contains(next)) {
                    iterator.remove()
                }
            }
        }
        LogUtil.log(TAG, "----mergeList---手机扫描个数${WifiScanUtil.getInstance().scanResults.size}")
        appScanWifiList.clear()
        var scanWifiList = WifiScanUtil.getInstance().scanResults
        if (scanWifiList.isNotEmpty()) {
            //去除手机相同的wifi
            scanWifiList = ArrayList(scanWifiList)
            val iterator = scanWifiList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (savedWifiList.contains(next)) {
                    iterator.remove()
                } else if (deviceWifiList.contains(next)) {
                    // The matching device entry is found by ssid, and the phone-scan bssid is
                    // copied onto it. The phone entry is then dropped, so the network appears
                    // once.
                    deviceWifiList.first {
                        TextUtils.equals(it.ssid, next.ssid)
                    }.apply {
                        //合并获取bssid
                        bssid = next.bssid
                    }
                    iterator.remove()
                }
            }
            val seen = HashSet<String>()
            // seen.add returns false for an ssid already met, so only the first entry per ssid
            // survives. For example, [A(b1), A(b2), B] becomes [A(b1), B].
            val distinctList = scanWifiList.filter { seen.add(it.ssid) }
            appScanWifiList.addAll(distinctList)
        }

        val mShowList: MutableList<WiFiScanInfo> = mutableListOf()
        if (deviceWifiList.isNotEmpty()) {
            mShowList.addAll(deviceWifiList)
        }
        if (appScanWifiList.isNotEmpty()) {
            mShowList.addAll(appScanWifiList)
        }
        LogUtil.log(TAG, "----mergeList---deviceWifiList=${deviceWifiList.size},appScanWifiList=${appScanWifiList.size}")
        mAdapter.updateSectionData(1008, mShowList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 无权限时跳转
     */
    internal fun noPermissionCheckRoutePage() {

        // Leaves for the no-my-WiFi path only when no saved network is usable (none saved, or all
        // previously failed) and the device reported no hotspots. Otherwise the user stays on the
        // list.
        stopLoadingAnim()
        if (savedWifiList.isEmpty() || savedIsBothFailWiFi()) {
            if (deviceWifiList.isEmpty()) {
                routeActNoMyWiFi()
            }
        }
    }

    /**
     * Returns at once if any permission dialog is already attached. This prevents stacked dialogs
     * when the method is re-entered from resume, refresh or the GPS settings return. After that,
     * the grant, denial and first-denial callbacks each close the tips dialog and then branch.
     */
    @SuppressLint("CheckResult")
    private fun requestLocationPermissions() {

        // 检查对话框是否已经添加，如果已添加则跳过显示流程
        if (permissionTipsDialog.isAdded || permissionDenialTipsDialog.isAdded || permissionFirstDenialTipsDialog.isAdded) {
            // 对话框已存在，跳过权限请求
            return
        }

        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        PermissionUtils.getInstance().requestPermissionsFromActivity(this, {
            // Granted
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                LogUploader.getInstance().logStep(selectedEqui.mac,"WiFi列表页，用户授予位置权限，手机开始扫描附近的热点")
            }
            permissionTipsDialog.dismissDialog()
            startScan()
            LocationHelper.getInstance().fetchLastLocation(this)
        }, {
            // Denied
            permissionTipsDialog.dismissDialog()
            // After a denial, cancelling the denial dialog may leave the page through
            // noPermissionCheckRoutePage.
            permissionDenialTipsDialog.showWithTitle(supportFragmentManager, getString(R.string.permission_location))
            permissionDenialTipsDialog.setCancelListener {
                noPermissionCheckRoutePage()
            }
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                LogUploader.getInstance().logStep(selectedEqui.mac,"WiFi列表页，用户拒绝位置权限")
            }
        }, {
            // FirstDenied
            permissionTipsDialog.dismissDialog()
            // After the first denial, an explanation dialog is shown; confirming it shows the
            // system permission prompt again.
            permissionFirstDenialTipsDialog.showWithCallback(supportFragmentManager, getString(R.string.permission_location), true) {
                // 用户已在 Dialog 中确认 -> 再弹系统权限框
                val rxPermission = PermissionUtils.getInstance().getRxPermissionsForActivity(this)
                // The emitted value is ignored; the outcome is decided by re-checking location
                // permission directly.
                rxPermission.request(*permissions).subscribe { _ ->
                    if (PermissionUtils.hasLocationPermission(this)) {
                        startScan()
                        LocationHelper.getInstance().fetchLastLocation(this)
                        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
                        if (selectedEqui != null) {
                            LogUploader.getInstance().logStep(selectedEqui.mac,"WiFi列表页，用户授予位置权限，手机开始扫描附近的热点")
                        }
                    } else {
                        stopLoadingAnim()
                        permissionDenialTipsDialog.showWithTitle(supportFragmentManager, getString(R.string.permission_location))
                        permissionDenialTipsDialog.setCancelListener {
                            noPermissionCheckRoutePage()
                        }
                        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
                        if (selectedEqui != null) {
                            LogUploader.getInstance().logStep(selectedEqui.mac,"WiFi列表页，用户拒绝位置权限")
                        }
                    }
                }
            }
        }, {}, *permissions)
    }

    /**
     * From the BLE flow, opens the info page with noMyWifi=true so the network can be entered by
     * hand; otherwise just finishes.
     */
    private fun routeActNoMyWiFi() {
        if (fromBleConnectPage) {
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            if (selectedEqui != null) {
                LogUploader.getInstance().logStep(selectedEqui.mac,"跳转到WiFi信息输入页面")
            }
            val bundle = Bundle()
            bundle.putBoolean("noMyWifi", true)
            RouterUtil.getInstance().routerActivity(this, "app/wifiInfoSet", bundle)
        } else {
            finish()
        }
    }

    /**
     * 已经保存的wifi是否全部配网失败
     */
    private fun savedIsBothFailWiFi(): Boolean {
        // Returns true when no saved entry has savedAndConfigSuccess, including when the list is
        // empty.
        for (wifi in savedWifiList) {
            if (wifi.savedAndConfigSuccess) {
                return false
            }
        }
        return true
    }

    /**
     * Sets isStartScan before scanning so that mergeList waits for the result. It also marks the
     * first 1008 section as searching and arms the 10 s indicator timer.
     */
    internal fun startScan() {
        if (WifiScanUtil.getInstance().isWifiEnabled) {
            isStartScan = true
            WifiScanUtil.getInstance().scanIfWifiEnabled()
            val mSectionList = mAdapter.mSectionList
            val mWifiGroupSectionList: MutableList<WifiGroupSection> = mutableListOf()
            mSectionList.forEach {
                if (it.sectionType == 1008) {
                    mWifiGroupSectionList.add(it)
                }
            }
            mWifiGroupSectionList[0].isSearching = true
            mAdapter.notifyDataSetChanged()
            loadingTimer = Observable.timer(LOADING_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                stopLoadingAnim()
            }, {})
        } else {
            // With Wi-Fi off, no scan is pending, so the flag is cleared and only the notice
            // dialog is shown.
            isStartScan = false
            val tipsMsg = getString(R.string.open_wifi_tip)
            DialogUtils.showKnowDialogWithAction(this, tipsMsg) {
                loadingTimer?.dispose()
                stopLoadingAnim()
            }
        }
    }

    /**
     * Posted to the list's message queue so that it runs on the main thread even when called from
     * a timer. It changes only the searching flag of the first 1008 section.
     */
    internal fun stopLoadingAnim() {
        mBinding.wifiList.post {
            val mSectionList = mAdapter.mSectionList
            val mWifiGroupSectionList: MutableList<WifiGroupSection> = mutableListOf()
            mSectionList.forEach {
                if (it.sectionType == 1008) {
                    mWifiGroupSectionList.add(it)
                }
            }
            mWifiGroupSectionList[0].isSearching = false
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun leftClick() {
        onBackPressed()
    }

    /**
     * The selection is handed over through the WifiScanUtil singleton rather than through the
     * intent, for the next page or caller to read.
     */
    internal fun useWifiInfo(scanResult: WiFiScanInfo) {
        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
        if (selectedEqui != null) {
            LogUploader.getInstance().logStep(selectedEqui.mac,"用户点击了热点: ${scanResult.ssid}")
        }
        WifiScanUtil.getInstance().selectedInfo = scanResult
        if (fromBleConnectPage) {
            RouterUtil.getInstance().routerActivity(this, "app/wifiInfoSet")
        } else {
            finish()
        }
    }

    override fun titleResId(): Int = R.string.wifi_list

    override fun rightTextResId(): Int = R.string.skip

    /**
     * The skip action does nothing without a selected device.
     */
    override fun rightClick() {
        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
        if (selectedEqui == null) {
            return
        }
        // For a force-config device, skipping cancels the whole add. The device is disconnected,
        // deleted from the database and cleared from the session before the page finishes.
        if (selectedEqui.isForceConfigNet) {//强制配网设备
            DialogUtils.showConfirmDialog(this, getString(R.string.force_config_skip_tip), {}, {
                LogUploader.getInstance().logStep(selectedEqui.mac,"强配网设备，WiFi信息页，用户点击跳过，取消添加")
                SingleAddManager.getInstance().analysesTimeBean?.skipType = 2
                SingleAddManager.getInstance().uploadAnalyses(2)
                BleManager.getInstance().disconnect(selectedEqui.mac)
                DBManager.get().deleteDevice(selectedEqui)
                DeviceSessionManager.getInstance().selectedEqui = null
                finish()
            })
        } else {
            // For other devices, skipping ends light configuration (only if supportScanSSID is
            // set), records skip type 2 and opens the control page. EVENT_SKIP_CONFIG_NET is
            // posted and the page finishes after routing.
            DialogUtils.showConfirmDialog(this, getString(R.string.skip_config_wifi), {}, {
                LogUploader.getInstance().logStep(selectedEqui.mac,"WiFi信息页，用户点击跳过，进入控制页")
                if (supportScanSSID) AppCommandUtils.sendConfigLightData(false, false);
                SingleAddManager.getInstance().analysesTimeBean?.skipType = 2
                SingleAddManager.getInstance().uploadAnalyses(2)
                //进入控制界面
                val controlActPath = ProtocolManager.getControlPath(DeviceSessionManager.getInstance().selectedEqui)
                RouterUtil.getInstance().routerActivityWithAction(this, controlActPath,null) {
                    EventBus.getDefault().post(BlueMessage("EVENT_SKIP_CONFIG_NET"))
                    finish()
                }
            })
        }
    }

    /**
     * In the BLE flow, back is ignored entirely. Otherwise, light configuration is ended first
     * when supported.
     */
    override fun onBackPressed() {
        if (!fromBleConnectPage) {
            if (this.supportScanSSID) AppCommandUtils.sendConfigLightData(false, false)
            super.onBackPressed()
        }
    }

    /**
     * The receiver is registered before initView, which can already start a scan through checkGPS.
     * addListener must follow initView because it uses mAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //添加firebase
        FirebaseUtils.trackActivity(localClassName)
        WifiScanUtil.getInstance().registerReceiver2()
        initView()
        addListener()
    }

    /**
     * 从系统设置页返回后，继续请求位置权限。
     */
    private val gpsSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        requestLocationPermissions()
    }

    /**
     * Both timers are disposed so that their callbacks never touch views after destruction.
     */
    override fun onDestroy() {
        WifiScanUtil.getInstance().unregister()
        mReceiveSSIDTimeOver?.dispose()
        loadingTimer?.dispose()
        super.onDestroy()
    }

    /**
     * Scan failure and a too-frequent-scan report are both treated as a finished scan, so the
     * merge can proceed with whatever results exist.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_WIFI_SCAN_FAIL" -> {
                isStartScan = false
                mergeList()
            }

            "EVENT_WIFI_SCAN_TO_FREQUENT" -> {
                isStartScan = false
                mergeList()
            }

            "MSG_EVENT_NEED_FINISH", "EVENT_SKIP_CONFIG_NET" -> {
                finish()
            }

            "EVENT_END_RECEIVE_SSID" -> {//结束接收设备热点
                // The device signalled the end early, so the 5 s timer is cancelled and the merge
                // runs at once.
                startReceiveSSID = false
                mReceiveSSIDTimeOver?.dispose()
                mergeList()
            }

            "EVENT_RECEIVE_SSID_INFO" -> {//接收设备热点
                LogUtil.log("接收设备热点--startReceiveSSID = ${startReceiveSSID} , blueMessage.value=${blueMessage.value}")
                // Entries arriving outside the collection window are dropped; kept entries are
                // marked as device-scanned.
                if (startReceiveSSID) {
                    val value = blueMessage.value as WiFiScanInfo
                    value.deviceScan = true
                    deviceWifiList.add(value)
                }
            }
        }
    }

    /**
     * Records when the page was left, for the add-flow analytics.
     */
    override fun onPause() {
        super.onPause()
        SingleAddManager.getInstance().analysesTimeBean?.wifiListPagePauseTime = System.currentTimeMillis()
    }

    /**
     * On returning from another page, saved networks, device hotspots and GPS and permissions are
     * all reloaded. The first resume skips this because onCreate has already done it. The
     * analytics counters are reset on every resume.
     */
    override fun onResume() {
        if (isPaused) {
            loadSavedInfo();checkDevice();checkGPS()
        }
        super.onResume()
        SingleAddManager.getInstance().analysesTimeBean?.let {
            it.skipType = 0
            it.wifiListPageShowTime = System.currentTimeMillis()
            it.bleRetryCnt = 0
        }
    }
}
