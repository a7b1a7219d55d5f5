/*
 * Lists nearby Bluetooth devices found by a scan and adds them one at a time through a shared task
 * queue. Wi-Fi devices are also taken through certificate burning and network setup. Scan results
 * arrive through a callback registered in initView, and row taps queue tasks. The two onEvent
 * overloads then drive each step: they look up the current task's row by its mac, raise its
 * progress and send the next command. Preference flags such as startWifiConfig and noCloudNameRead
 * share state with other code, and onDestroy clears them. Most failure paths shown here end in
 * wifiDeviceAddFailAfterBleConnected, which records the device and moves the queue on.
 */
package com.project.huancaiapp.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.MultiAddDeviceAdapter
import com.project.huancaiapp.databinding.ActivityMultiAddDeviceBinding
import com.project.huancaiapp.dialogs.MultiEditNameDialog
import com.project.huancaiapp.utils.MultiAddManager
import com.th.analyses.AnalysesUtil
import com.th.cert.callback.CertCallBack
import com.th.cert.core.CertManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.EventBusMessage
import com.th.common.bean.ThirdPartyBindStateBean
import com.th.common.command.AppCommandUtils
import com.th.common.dialog.ConfigNetProgressDialog
import com.th.common.dialog.DevAndLinkAlexaVideoDialog
import com.th.common.dialog.EditNameDialog
import com.th.common.dialog.FailAddReasonDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.request.AppInitRequest
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.AlexaAppUtil
import com.th.common.utils.AppUtils
import com.th.common.utils.BlueScanTask
import com.th.common.utils.ConnectManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.TimeUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ScreenUtil
import com.th.common.utils.ResourceUtils
import com.th.common.utils.DeviceStatsUploader
import com.th.common.utils.WifiScanUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PermissionUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.common.utils.AlexaAccountClient
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/**
 * The screen is reached through this router path. As a CertCallBack it receives certificate
 * progress and result callbacks, and executeCertSend forwards the outgoing certificate bytes to
 * the device of the current task.
 */
@RouterAnno(hostAndPath = "app/multiAddDevice")
class MultiAddDeviceActivity : BaseBindingActivity<ActivityMultiAddDeviceBinding>(), CertCallBack {
    /**
     * Whether Wi-Fi credentials have been entered. When it is false, both checkWifiInfoState and
     * executeWiFiConfig fail the current Wi-Fi device with not_enter_wifi_info instead of
     * configuring it.
     */
    var isInputWiFiInfo = false
    /**
     * Shows the step-by-step progress of one device. A new instance replaces it when the user taps
     * a different device, and the event handlers send step updates to it by mac.
     */
    var configNetProgressDialog: ConfigNetProgressDialog? = null
    /**
     * Receives the certificate reply bytes from the cert-A5, cert-A6 and cert-A7 events and is
     * released in onDestroy.
     */
    val mCertManager: CertManager = CertManager.getInstance()
    lateinit var mAdapter: MultiAddDeviceAdapter

    private var bleNotOpenTipsDialog: AlertDialog? = null
    private var bleExceptionDialog: AlertDialog? = null
    private var failAddReasonDialog: FailAddReasonDialog? = null
    var terminateTaskDialog: AlertDialog? = null
    /**
     * This single instance is reused for every rename, and updateDeviceName dismisses it once the
     * new name is stored.
     */
    private val mEditNameDialog = EditNameDialog()
    /**
     * Set only when the name of an already added row (state 4) is tapped, and read by the
     * equipmentdeitname event.
     */
    private lateinit var mBlueEqui: BlueEqui
    /**
     * The row of the last child click. updateDeviceName refreshes this row after a rename.
     */
    private var mPosition = 0
    /**
     * The 10 second no-result timer from resetTimer. It is disposed and nulled when the first
     * device is inserted, when it fires, when Bluetooth is off, and in onDestroy.
     */
    private var mNotSearchDisposable: Disposable? = null
    private var multiEditNameDialog: MultiEditNameDialog? = null
    private var thirdPartyBindStateBean: ThirdPartyBindStateBean? = null
    /**
     * Keyed by mac; LinkedHashMap keeps the order in which devices finished. MSG_DISCONNECTED
     * checks membership here and in failAddDevices to tell a finished device from one still being
     * set up.
     */
    val successAddDevices: MutableMap<String, BleDevice> = LinkedHashMap()
    /**
     * Filled by wifiDeviceAddFailAfterBleConnected, where a later failure of the same mac
     * overwrites the earlier entry. EVENT_MULTI_ADD_TASK_DONE lists these in the failure dialog.
     */
    val failAddDevices: MutableMap<String, BleDevice> = LinkedHashMap()
    /**
     * Failed Wi-Fi devices that still have a local record stay here and stay connected.
     * checkConnectedList holds the list to MAX_CONNECT_NUM.
     */
    val connectedList: MutableList<BlueEqui> = ArrayList()
    /**
     * Passed to the exit dialog in leftClick. updateDeviceName changes the names of entries here
     * in place, so the dialog shows the new name.
     */
    val successAddWifiDevice: MutableList<BlueEqui> = ArrayList()
    /**
     * Macs whose Bluetooth link dropped during Wi-Fi configuration and which are reconnecting.
     * Each add checks contains first, so there are no duplicates. A first handshake for these
     * skips the progress bump. wifiDeviceAddFailAfterBleConnected removes the mac.
     */
    val retryWiFiTaskList: MutableList<String> = ArrayList()
    var isFirstClickWifiDevice = true
    /**
     * Registered as a field initialiser because the activity result API requires registration
     * before the activity starts. Whatever the user does in location settings, checkPermissions
     * runs again on return.
     */
    private val gpsSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        checkPermissions()
    }

    override fun initViewBinding(): ActivityMultiAddDeviceBinding {
        return ActivityMultiAddDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Handles the Wi-Fi half of setup for the task at MultiAddManager's current key. The handlers
     * for name, password and group id form a chain: each one raises the row's progress floor (48,
     * 52, then 56) and sends the next command. For example, a row at 40 jumps to 48 on
     * EVENT_WIFI_NAME, while a row already at 60 stays at 60. Progress is only raised in these
     * handlers, never lowered.
     */
    override fun onEvent(message: EventBusMessage) {
        super.onEvent(message)
        val type = message.message ?: return
        when (type) {
            "EVENT_WIFI_STATE" -> {
                // Wi-Fi state is acted on only while the startWifiConfig flag set in
                // executeWiFiConfig is on.
                if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                    MultiAddManager.getInstance().currentTaskKey?.let {

                        mAdapter.getItemPosition(it, MultiAddConnectedCallback(it, message, this))
                    }
                }
            }

            "EVENT_WIFI_BIND_USER" -> {
                // A missing value counts as a failed bind.
                val result = if (message.value != null) message.value as Boolean else false
                MultiAddManager.getInstance().currentTaskKey?.let {

                    mAdapter.getItemPosition(it, OnEventWifiBindUser(result, this, it))
                }
            }

            "EVENT_WIFI_CONFIG_STATE" -> {
                // The flag is cleared before the result is handled, so only the first config-state
                // event after executeWiFiConfig is processed. Later ones reach the else branch,
                // which only logs.
                if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                    SharedPrefs.setBooleanValue("startWifiConfig", false)
                    val mac = MultiAddManager.getInstance().currentTaskKey
                    mac?.let {

                        mAdapter.getItemPosition(it, OnEventWifiConfigState(message, it, this))
                    }
                } else {
                    MultiAddManager.getInstance().currentTaskKey?.let {
                        LogUploader.getInstance().logStep(it,
                            "EVENT_WIFI_CONFIG_STATE--配网阶段的标识SF_START_WIFI_CONNECT已经重置，忽略这次结果")
                    }
                }
            }

            "EVENT_WIFI_CERTIFICATE_STATE" -> {
                // On false the certificate flow restarts through initCert. On true the current row
                // goes to CloudNameChecker.
                val result = message.value as Boolean
                if (!result) {
                    initCert()
                } else {
                    MultiAddManager.getInstance().currentTaskKey?.let {

                        mAdapter.getItemPosition(it, CloudNameChecker(it, this))
                    }
                }
            }

            "EVENT_WIFI_NAME" -> {
                // The password is looked up by the saved Wi-Fi name, so it belongs to the same
                // network as the name sent earlier.
                val wiFiName = SharedPrefs.getStringValue("wifiName")
                val wifiPassword = SharedPrefs.getWifiPassword(wiFiName)
                MultiAddManager.getInstance().currentTaskKey?.let {

                    mAdapter.getItemPosition(it) { index, item ->
                        if (item.horizontalProgress < 48) {
                            item.horizontalProgress = 48
                        }
                        mAdapter.notifyItemChanged(index)
                        // The command type depends on whether the device supports config 2.0 and
                        // on its device class. The group id and start/stop commands below are
                        // chosen the same way.
                        val wiFiPwdCmdType = NewConfigNetUtil.getWiFiPwdCmdType(
                            item.filter.isSupportConfigNet2_0,
                            item.filter.deviceClass
                        )
                        AppCommandUtils.setWifiPwd(wifiPassword, wiFiPwdCmdType)
                        LogUploader.getInstance().logStep(item.mac, "发送WiFi密码：******")
                    }
                }
            }

            "EVENT_WIFI_PWD" -> {
                val groupId = DeviceSessionManager.getInstance().getUser().getDeviceGroupId()
                MultiAddManager.getInstance().currentTaskKey?.let {

                    mAdapter.getItemPosition(it) { index, item ->
                        if (item.horizontalProgress < 52) {
                            item.horizontalProgress = 52
                        }
                        mAdapter.notifyItemChanged(index)
                        val groupIdCmdType = NewConfigNetUtil.getGroupIdCmdType(
                            item.filter.isSupportConfigNet2_0,
                            item.filter.deviceClass
                        )
                        AppCommandUtils.setUserGroupId(groupId.toString(), groupIdCmdType)
                        LogUploader.getInstance().logStep(item.mac, "发送UserGroupId：" + groupId)
                    }
                }
            }

            "EVENT_WIFI_GROUP_ID" -> {
                MultiAddManager.getInstance().currentTaskKey?.let {
                    mAdapter.getItemPosition(it) { index, item ->
                        if (item.horizontalProgress < 56) {
                            item.horizontalProgress = 56
                        }
                        mAdapter.notifyItemChanged(index)
                        val startStopWiFiCmdType = NewConfigNetUtil.getStartStopWiFiCmdType(
                            item.filter.isSupportConfigNet2_0,
                            item.filter.deviceClass
                        )
                        AppCommandUtils.connectWifi(startStopWiFiCmdType)
                        // Starts the router-connection timing for this mac.
                        // connectRouterEndAnalyses in updateAnalysesEndTime is one of the paths
                        // that ends it.
                        MultiAddManager.getInstance().connectRouterStartAnalyses(it)
                        LogUploader.getInstance().logStep(item.mac, "开始连接路由器")
                    }
                }
            }
        }
    }

    /**
     * Handles the Bluetooth-side events: connection results, handshake, certificate and socket
     * auth replies, disconnects, timeouts and the end of the task queue. Most branches act only on
     * the row whose mac equals MultiAddManager's current key. The timeout, first-handshake,
     * shake-success and edit-name events carry their own mac in the message instead.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        val type = blueMessage.type ?: return
        when (type) {
            "EVENT_NOTIFY_DEVICE_CONFIG_RESULT" -> MultiAddManager.getInstance()
                .currentTaskKey?.let { mAdapter.getItemPosition(it, OnEventConfigNetResult(blueMessage, this, it)) }

            "EVENT_WIFI_CONFIG_FAIL_DESC" -> MultiAddManager.getInstance()
                .currentTaskKey?.let { mAdapter.getItemPosition(it, WifiConnectResultHandler(blueMessage, this)) }

            "EVENT_ADDDEV_EDIT_DEVICE_NAME" -> {
                // The name in the exit dialog is updated only while that dialog is showing.
                multiEditNameDialog?.let {
                    if (it.isShowing()) {
                        it.updateDeviceName(blueMessage.name)
                    }
                }
            }

            "MSG_WIFI_RSSI" -> MultiAddManager.getInstance().currentTaskKey?.let {

                mAdapter.getItemPosition(it, SignalStrengthLogger(blueMessage))
            }

            "EVENT_ALEXA_BIND_SUCCESS" -> {
                // Stores the bound state and refreshes every row so the Alexa icons change. If the
                // exit dialog from leftClick is showing, setup is finished, so the dialog is
                // dropped, MSG_EVENT_NEED_FINISH is posted and the screen closes.
                SharedPrefs.setAlexaState(true)
                mAdapter.notifyDataSetChanged()
                if (this.multiEditNameDialog != null && this.multiEditNameDialog!!.isFragmentShowed) {
                    this.multiEditNameDialog?.dismiss()
                    this.multiEditNameDialog = null
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
                    finish()
                }
            }

            "EVENT_ALEXA_BIND_FAIL" -> {
                // A failed bind closes the same way but leaves the stored Alexa state unchanged.
                if (this.multiEditNameDialog != null && this.multiEditNameDialog!!.isFragmentShowed) {
                    this.multiEditNameDialog?.dismiss()
                    this.multiEditNameDialog = null
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
                    finish()
                }
            }

            "EVENT_MULTI_ADD_TASK_TIMEOUT" -> mAdapter.getItemPosition(blueMessage.value as String, OnEventAddTimeout(blueMessage.value as String, this))

            "EVENT_MULTI_ADD_TASK_DONE" -> {
                // Nothing is shown while the exit confirmation from leftClick is up, and the
                // progress dialog stays open in that case too.
                val terminateTaskDialog = terminateTaskDialog
                if (terminateTaskDialog != null && terminateTaskDialog.isShowing) {
                    return
                }
                configNetProgressDialog?.dismiss()
                //弹窗显示所有失败设备
                if (failAddDevices.isNotEmpty()) {
                    // Failed devices keep the order from the LinkedHashMap. Any device without a
                    // note gets the generic wifi_config_fail text, so every listed row shows a
                    // reason.
                    val taskList: MutableList<BleDevice> = ArrayList()
                    for ((_, value) in failAddDevices) {
                        val bleDevice = value
                        if (TextUtils.isEmpty(bleDevice.note)) {
                            bleDevice.note = getString(R.string.wifi_config_fail)
                        }
                        taskList.add(bleDevice)
                    }
                    //显示配网失败的设备
                    failAddReasonDialog?.let {
                        // A failure dialog that is already showing gets the new list in place, so
                        // repeated task-done events never stack a second dialog.
                        if (it.isShowing()) {
                            it.updateData(taskList)
                            return
                        }
                    }
                    // Otherwise a fresh dialog replaces any old instance. Tapping an entry passes
                    // its mac to OnEventItemClick through the row lookup, and the list action gets
                    // the same task list.
                    failAddReasonDialog?.dismiss()
                    failAddReasonDialog = FailAddReasonDialog()
                    failAddReasonDialog?.showSafe(supportFragmentManager, taskList,
                        { mac: String ->
                            mAdapter.getItemPosition(mac, OnEventItemClick(this))
                        }, OnEventFailListAction(taskList, this))
                }
            }

            "EVENT_BLE_STATE_EXCEPTION" -> if (this.bleExceptionDialog != null) {
                if (!this.bleExceptionDialog!!.isShowing) {
                    this.bleExceptionDialog!!.show()
                }
            } else {
                this.bleExceptionDialog = DialogUtils.showKnowDialog(this, getString(R.string.bluetooth_abnormality_tips))
            }

            "BLE_OFF" -> MultiAddManager.getInstance().currentTaskKey?.let {

                // When Bluetooth is turned off, only the current task's row is handed to
                // OnEventDisconnected.
                mAdapter.getItemPosition(it, OnEventDisconnected)
            }

            "BLE_ON" -> bleNotOpenTipsDialog?.dismiss()
            "CONNECTION_FAIL", "NOTIFY_FAIL" -> {
                // A message whose value is not a BleDevice is dropped. Otherwise the search-add
                // failure is reported for every device, but only the current task's device goes on
                // to a reconnect.
                val device = blueMessage.value as? BleDevice ?: return
                FirebaseUtils.SEARCH.searchAddResult(device.filter.deviceMoldPid, false)
                MultiAddManager.getInstance().currentTaskKey?.let { key ->
                    if (TextUtils.equals(key, device.mac)) {
                        mAdapter.getItemPosition(device.mac) { _, item ->
                            if (DBManager.get().isWifiDevice(device.filter)
                                && SharedPrefs.getBooleanValue("startWifiConfig")
                                && !retryWiFiTaskList.contains(item.mac)
                            ) {
                                // A Wi-Fi device that drops during configuration is marked for
                                // retry once. The reconnect runs in a coroutine tied to the
                                // activity lifecycle, so it ends with the screen.
                                retryWiFiTaskList.add(item.mac)
                            }
                            lifecycleScope.launch { reconnectAfterBleFailure(key, this@MultiAddDeviceActivity, blueMessage, device, item) }
                        }
                    }
                }
            }
            "SHAKE_SUCCESS" -> (blueMessage.value as? BlueEqui)?.let { equi ->
                mAdapter.getItemPosition(equi.mac, BleConnectedHandler(equi, this))
            }
            "EVENT_EDIT_NAME" -> {
                mAdapter.getItemPosition(blueMessage.value as String) { index, _ ->
                    mAdapter.notifyItemChanged(index)
                }
            }

            "equipmentdeitname" -> updateDeviceName(mBlueEqui, blueMessage.name)
            "EVENT_FIRST_HAND_SHAKE" -> {
                // The mac comes from the message value. Devices already retrying skip the progress
                // bump to 10, but the handshake is logged either way.
                val currentTaskKey = blueMessage.value.toString()
                if (!retryWiFiTaskList.contains(currentTaskKey)) {
                    mAdapter.getItemPosition(currentTaskKey) { index, item ->
                        if (item.horizontalProgress < 10) {
                            item.horizontalProgress = 10
                        }
                        mAdapter.notifyItemChanged(index)
                    }
                }
                LogUploader.getInstance().logStep(currentTaskKey, "第一次握手成功")
            }

            "EVENT_PROGRESS_MQTT" -> {
                // Marks dialog step 3 done and step 4 started (the state values here are 1 and 0),
                // and raises the row to at least 80. It also closes the IoT timing and opens the
                // service timing for this mac.
                val currentKey = MultiAddManager.getInstance().currentTaskKey ?: return
                mAdapter.getItemPosition(currentKey) { index, item ->
                    configNetProgressDialog?.updateStepStateValue(currentKey, 3, 1)
                    configNetProgressDialog?.updateStepStateValue(currentKey, 4, 0)
                    if (item.horizontalProgress < 80) {
                        item.horizontalProgress = 80
                    }
                    mAdapter.notifyItemChanged(index)
                    MultiAddManager.getInstance().connectIoTEndAnalyses(currentKey, System.currentTimeMillis())
                    MultiAddManager.getInstance().connectServiceStartAnalyses(currentKey)
                }
            }

            "EVENT_SOCKET_BLE_AUTH_CODE" -> {
                // A valid socket auth code continues with the Wi-Fi info check for the current
                // row.
                val currentTaskKey = MultiAddManager.getInstance().currentTaskKey ?: return
                mAdapter.getItemPosition(currentTaskKey) { index, item ->
                    LogUploader.getInstance().logStep(item.mac, "插座设备，获取到有效授权码")
                    checkWifiInfoState(item, index)
                }
            }

            "EVENT_SOCKET_01_BLE_AUTH_CODE" -> {
                // This auth code reply ends Bluetooth timing and fails the device with
                // socket_ble_auth_code_tips, so the user has to retry from the row.
                val currentTaskKey = MultiAddManager.getInstance().currentTaskKey ?: return
                mAdapter.getItemPosition(currentTaskKey) { index, item ->
                    LogUploader.getInstance().logStep(item.mac, "插座设备，效授权码，断开设备，弹窗，然后等用户重试")
                    MultiAddManager.getInstance().bleEndAnalyse(item.mac)
                    wifiDeviceAddFailAfterBleConnected(R.string.socket_ble_auth_code_tips, index, item)
                }
            }

            "EVENT_SOCKET_03_BLE_AUTH_CODE" -> {
                // This reply fails the device with net_error_tip_1020 after ending Bluetooth
                // timing.
                val currentTaskKey = MultiAddManager.getInstance().currentTaskKey ?: return
                mAdapter.getItemPosition(currentTaskKey) { index, item ->
                    MultiAddManager.getInstance().bleEndAnalyse(item.mac)
                    LogUploader.getInstance().logStep(item.mac, "插座设备，获取授权码回复需要重置设备")
                    wifiDeviceAddFailAfterBleConnected(R.string.net_error_tip_1020, index, item)
                }
            }

            "MSG_DISCONNECTED" -> {
                val device = blueMessage.value as? BleDevice ?: return
                MultiAddManager.getInstance().currentTaskKey?.let {
                    if (TextUtils.equals(it, device.mac)) {
                        mAdapter.getItemPosition(it) { index, item ->
                            val hasSuccess = successAddDevices.containsKey(device.mac)
                            val hasFail = failAddDevices.containsKey(device.mac)
                            if (hasSuccess || hasFail) {
                                val manager = MultiAddManager.getInstance()
                                if (!manager.isTaskRunning) {
                                    if (hasFail) {
                                        if (manager.currentTaskKey == item.mac) {
                                            val isWifiDevice = DBManager.get().isWifiDevice(item.filter)
                                            if (isWifiDevice) {
                                                val error = if (TextUtils.isEmpty(item.note)) {
                                                    R.string.disconnected_check_device_tip
                                                } else {
                                                    if (item.noteStrResId > 0) item.noteStrResId else R.string.wifi_config_fail
                                                }
                                                wifiDeviceAddFailAfterBleConnected(error, index, item)
                                                return@getItemPosition
                                            }
                                        }
                                    }
                                    MultiAddManager.getInstance().check()
                                    return@getItemPosition
                                }
                            }
                            // If a task is still running or the device has no result yet, the link
                            // dropped mid-task. A reconnect starts, and a Wi-Fi device under
                            // configuration is added to the retry list once.
                            LogUploader.getInstance().logStep(item.mac, "设备蓝牙断开连接，发起重连")
                            val isWiFiDevice = DBManager.get().isWifiDevice(device.filter)
                            val isWiFiConfig = SharedPrefs.getBooleanValue("startWifiConfig")
                            if (isWiFiDevice && isWiFiConfig && !retryWiFiTaskList.contains(item.mac)) {
                                retryWiFiTaskList.add(item.mac)
                            }
                            lifecycleScope.launch { retryBleAnalyse(device) }
                        }
                    }
                }
            }

            "EVENT_GET_ROLLING_CODE" -> {
                // Rolling codes come only from config 2.0 devices, which initCert sends to read
                // one first. The row is raised to at least 30, the same floor a 1.0 device gets
                // before its certificate request.
                val currentKey = MultiAddManager.getInstance().currentTaskKey ?: return
                mAdapter.getItemPosition(currentKey) { index, item ->
                    if (item.horizontalProgress < 30) {
                        item.horizontalProgress = 30
                    }
                    mAdapter.notifyItemChanged(index)
                    val code = blueMessage.value.toString()
                    LogUploader.getInstance().logStep(item.mac, "获取到滚码，开始获取证书")
                    // The rolling code is used to fetch the certificate. On failure, dialog step 1
                    // is marked with state 2 and the device fails with cert_device_not_prepared.
                    MultiAddManager.getInstance().initCertMID(this, code, OnEventCertFetched(item, this, index), {
                        configNetProgressDialog?.updateConfigStep(1, 2)
                        LogUploader.getInstance().logStep(item.mac, "证书烧录失败")
                        wifiDeviceAddFailAfterBleConnected(R.string.cert_device_not_prepared, index, item)
                    })
                }
            }

            "FIRMWARE_VERSION" -> MultiAddManager.getInstance().currentTaskKey?.let { macAddress ->
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    if (TextUtils.equals(macAddress, it.mac)) {
                        LogUploader.getInstance().logStep(it.mac, "设备固件版本号：" + blueMessage.value.toString())
                    }
                }
            }

            "EVENT_NO_CLOUD_NAME_READ" -> {
                // Clears the flag set in onCertSuccess, then checks the cloud name against the
                // build. A dev build expects a name starting with "device", and a non-dev build
                // expects one that does not. A dev build reading "abc1", for example, restarts
                // certificate burning through initCert. A matching name ends certificate timing
                // and starts Wi-Fi configuration.
                SharedPrefs.setBooleanValue("noCloudNameRead", false)
                val equi = blueMessage.value as BlueEqui
                if (AppUtils.isDev() && !equi.cloudName.startsWith("device")) {
                    initCert()
                    return
                }
                if (!AppUtils.isDev() && equi.cloudName.startsWith("device")) {
                    initCert()
                    return
                }
                LogUploader.getInstance().logStep(equi.mac, "已获取设备虚拟id:" + equi.cloudName + "，开始配网")
                MultiAddManager.getInstance().certEndAnalyses(equi.mac)
                executeWiFiConfig(equi)
            }

            "cert-A5" -> {
                // Each certificate reply type goes to the cert manager with its own command byte.
                // The manager's results come back through the CertCallBack methods further down.
                val receiveBytes = blueMessage.value as ByteArray
                mCertManager.receiveCertData((-91).toByte(), receiveBytes)
            }

            "cert-A6" -> {
                val receiveBytes = blueMessage.value as ByteArray
                mCertManager.receiveCertData((-90).toByte(), receiveBytes)
            }

            "cert-A7" -> {
                val receiveBytes = blueMessage.value as ByteArray
                mCertManager.receiveCertData((-89).toByte(), receiveBytes)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initView has to run first, because it creates mAdapter, which checkPermissions reads and
        // addListener attaches listeners to. The bind-state query runs last and refreshes the rows
        // when it returns.
        super.onCreate(savedInstanceState)

        FirebaseUtils.trackActivity(localClassName)

        initView()
        checkPermissions()
        addListener()
        getThirdPartyBindState()
    }

    private fun addListener() {
        // Only these child views forward clicks, and the child listener handles each of them.
        mAdapter.addChildClickViewIds(
            R.id.tv_device_name,
            R.id.progress_view,
            R.id.iv_alexa_state,
            R.id.iv_google_state,
            R.id.horizontal_click_view
        )
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mPosition = position
            val bleDevice = mAdapter.data[position] as BleDevice
            when (view.id) {
                // Only rows in state 4 (devices already stored locally) allow renaming. The stored
                // record is loaded and its name is passed to the dialog with nametype -5.
                R.id.tv_device_name -> if (bleDevice.state == 4) {
                    mBlueEqui = DBManager.get().queryDevice(bleDevice.mac)
                    val bundle = Bundle()
                    bundle.putInt("nametype", -5)
                    bundle.putString("equipName", mBlueEqui.name)
                    mEditNameDialog.setArguments(bundle)
                    mEditNameDialog.show(
                        getSupportFragmentManager(),
                        "EditNameDialog"
                    )
                }

                // Progress is shown only for Wi-Fi devices. The existing dialog is reused for the
                // same mac, and a new one is made for the first tap or for a different device, so
                // the steps shown always belong to the tapped row.
                R.id.progress_view, R.id.horizontal_click_view -> if (DBManager.get()
                        .isWifiDevice(bleDevice.filter)
                ) {
                    if (configNetProgressDialog == null) {
                        LogUtil.loge("LumaApp", "进度框没有弹出过，首次弹出")
                        configNetProgressDialog = ConfigNetProgressDialog()
                    } else if (!configNetProgressDialog!!.isSameDeviceProgress(bleDevice.mac)) {
                        LogUtil.loge("LumaApp", "进度框曾经弹出，现在点击换了一个设备看进度")
                        configNetProgressDialog = ConfigNetProgressDialog()
                    }
                    // The dialog opens with the row's saved step and step state, and only if it is
                    // not already showing.
                    if (!configNetProgressDialog!!.isFragmentShowed) {
                        configNetProgressDialog!!.show(
                            getSupportFragmentManager(),
                            bleDevice.mac,
                            bleDevice.configStep,
                            bleDevice.configStepState,
                            "ConfigNetProgressDialog"
                        )
                    }
                }

                R.id.iv_alexa_state -> {
                    // An already bound account only gets an info dialog. Otherwise the Alexa
                    // binding flow starts.
                    if (SharedPrefs.isAlexaState()) {
                        DialogUtils.showKnowDialog(
                            this, getString(R.string.already_bound_to_alexa)
                        )
                    } else {
                        bindAlexa()
                    }
                }

                R.id.iv_google_state -> {
                    bindGoogle()
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val bleDevice = mAdapter.data[position] as BleDevice
            // States 2 and 3 (failed) offer a retry through WifiErrorClickAction. State 0 (newly
            // found) queues the device. Taps on rows in any other state do nothing.
            when (bleDevice.state) {
                2, 3 -> DialogUtils.showConfirmDialog(this, bleDevice.note, getString(R.string.cancel), getString(R.string.retry), {

                }, WifiErrorClickAction(bleDevice, this, position))

                0 -> {
                    // Bluetooth has to be on before a device can be queued. The tip dialog is
                    // created once and shown again after that.
                    if (!BleManager.getInstance().isBlueEnable) {
                        if (bleNotOpenTipsDialog != null) {
                            if (!bleNotOpenTipsDialog!!.isShowing) {
                                bleNotOpenTipsDialog!!.show()
                            }
                        } else {
                            bleNotOpenTipsDialog = DialogUtils.showKnowDialog(this, getString(R.string.please_open_blue))
                        }
                    } else if (DBManager.get().isWifiDevice(bleDevice.filter)) {
                        // For Wi-Fi devices the account type is checked first.
                        // CompleteAccountAction and FirstWifiClickAction handle the two outcomes,
                        // and other devices are queued directly.
                        AppUtils.checkUserType(CompleteAccountAction(this), FirstWifiClickAction(this, bleDevice, position))
                    } else {
                        addTask(position, bleDevice)
                    }
                }
            }
        }
        mBinding.tvHelpCenter.clickNoRepeat {
            RouterUtil.getInstance()
                .routerActivity(this, "help/center")
        }
        mBinding.tvFeedback.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(
                this, "app/feedback"
            )
        }
        mBinding.tvAssistant.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "assistant/assistant")
        }
        mBinding.tvComplete.clickNoRepeat {
            // The complete button takes the same path as the back key, so exit confirmations and
            // the Alexa prompt apply to it as well.
            leftClick()
        }
    }

    fun addTask(position: Int, bleDevice: BleDevice) {
        // Resets every per-attempt field, so a retried row starts again at state 1 with an empty
        // note and zero progress. It then queues the mac, tells the manager whether it is a Wi-Fi
        // device, and passes AddTaskAction for the result.
        bleDevice.state = 1
        bleDevice.note = ""
        bleDevice.progress = 0
        bleDevice.errorType = 0
        bleDevice.configStep = 0
        bleDevice.configStepState = 0
        bleDevice.horizontalProgress = 0
        bleDevice.wifiRssi = 0
        mAdapter.notifyItemChanged(position)
        MultiAddManager.getInstance().addTaskAndCheckStart(
            bleDevice.mac, DBManager.get().isWifiDevice(bleDevice.filter), AddTaskAction(bleDevice, this, position)
        )
    }

    // Keeps at most MAX_CONNECT_NUM devices connected, dropping one that is not the given mac
    fun checkConnectedList(mac: String?) {
        // With MAX_CONNECT_NUM at 1, a list of [A] with mac B disconnects A and empties the list.
        // With mac A it leaves A connected, so the list can stay at the cap.
        if (connectedList.size >= MAX_CONNECT_NUM) {
            val equi = connectedList[0]
            if (!TextUtils.equals(equi.mac, mac)) {
                BleManager.getInstance().disconnect(equi.mac)
                connectedList.remove(equi)
            }
        }
    }

    private fun updateDeviceName(blueEqui: BlueEqui, name: String) {
        // Devices that are not Wi-Fi devices, or not yet Wi-Fi configured, are renamed only
        // locally. Configured Wi-Fi devices are renamed on the server first, and the local record
        // changes only on success, so a network failure keeps the old name and shows a toast.
        if (!blueEqui.isWifiDevice || !blueEqui.isWifiConfig) {
            blueEqui.name = name
            DBManager.get().updateDevice(blueEqui)
            mEditNameDialog.dismiss()
            mAdapter.notifyItemState(mPosition)
            // Only the first entry with the same mac is updated, which keeps the exit dialog in
            // step with the database.
            for (equi in successAddWifiDevice) {
                if (TextUtils.equals(equi.mac, blueEqui.mac)) {
                    equi.name = blueEqui.name
                    break
                }
            }
            return
        }
        showLoading("")
        WifiDeviceManager.getInstance().updateWifiDeviceName(
            blueEqui.cloudName,
            blueEqui.realName,
            name,
            object : ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    dismissLoading()
                    blueEqui.name = name
                    DBManager.get().updateDevice(blueEqui)
                    mEditNameDialog.dismiss()
                    mAdapter.notifyItemState(mPosition)
                    for (equi in successAddWifiDevice) {
                        if (TextUtils.equals(equi.mac, blueEqui.mac)) {
                            equi.name = blueEqui.name
                            break
                        }
                    }
                }

                override fun onFailed(exception: Exception?) {
                    dismissLoading()
                    exception?.printStackTrace()
                    ToastUtils.show(RequestHandler.getNetErrorMessage(exception))
                }
            }
        )
    }

    private fun initView() {
        // Clears session selections and drops every existing connection before the list is built,
        // so no earlier device or group carries into this screen.
        checkNetWork(true)
        SharedPrefs.setTempItem(0)
        DeviceSessionManager.getInstance().setGroup(null)
        DeviceSessionManager.getInstance().setSelectedEqui(null)
        WifiScanUtil.getInstance().setSelectedInfo(null)
        ConnectManager.getInstance().cancelAllAndDisconnectAll()
        mAdapter = MultiAddDeviceAdapter()
        mBinding.addequipRecycle.adapter = mAdapter
        mBinding.addequipRecycle.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        DividerDecoration.builder(this)
            .size(ScreenUtil.dpToPx(10f))
            .colorRes(R.color.transparent)
            .build()
            .addTo(mBinding.addequipRecycle)
        // With no item animator, the frequent notifyItemChanged calls for progress redraw rows
        // without change animations.
        mBinding.addequipRecycle.itemAnimator = null
        Glide.with(this).asGif().load(R.drawable.gif_loading2)
            .into(mBinding.ivLoading)
        // The callback is registered under TAG and removed in onDestroy. Only named results are
        // considered, and a device joins the list once, if it is not stored locally or carries the
        // reset tag.
        BlueScanTask.addInsertCallback(TAG, { bleDevice ->
            if (!TextUtils.isEmpty(bleDevice.name)) {

                if (!bleDevice.isInList(mAdapter.data)) {
                    if (!DBManager.get().isAddedDevice(bleDevice.mac)
                        || bleDevice.isDeviceResetTag
                    ) {
                        bleDevice.state = 0
                        if (!bleDevice.isInList(mAdapter.data)) {
                            if (DBManager.get().isAddedDevice(bleDevice.mac)
                                && !bleDevice.isDeviceResetTag
                            ) {
                                bleDevice.state = 4
                            } else {
                                bleDevice.state = 0
                            }

                            // The help video opens at most once, for the first Wi-Fi device, and
                            // only when the server control flag openHelpVideoFlag is 1.
                            if (DBManager.get().isWifiDevice(bleDevice.filter)
                                && SharedPrefs.isFirstActivePopupVideo()
                            ) {
                                val controlFlag = AppInitRequest.getInstance().dataInfo?.controlFlag
                                if (controlFlag?.openHelpVideoFlag == 1) {
                                    SharedPrefs.setFirstActivePopupVideo(false)
                                    DevAndLinkAlexaVideoDialog().show(supportFragmentManager)
                                }
                            }
                            // The first inserted device cancels the no-result timer and swaps the
                            // placeholder for the list.
                            mAdapter.addData(bleDevice)
                            mAdapter.notifyItemInserted(mAdapter.data.size - 1)
                            mNotSearchDisposable?.dispose()
                            mNotSearchDisposable = null
                            if (mBinding.clPlaceholder.visibility == View.VISIBLE) {
                                mBinding.clPlaceholder.visibility = View.GONE
                                mBinding.llSearch.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

        })
        // Clears the scan cache and starts the 10 second no-result timer.
        BlueScanTask.clearCache()
        resetTimer()
    }

    @SuppressLint("CheckResult")
    private fun checkPermissions() {
        // With Bluetooth off, the tip dialog is created once, the timer stops, and an empty list
        // shows the not-found text with its action buttons. No permission request is made in that
        // case.
        if (!BleManager.getInstance().isBlueEnable) {
            if (bleNotOpenTipsDialog == null) {
                bleNotOpenTipsDialog =
                    DialogUtils.showKnowDialog(this, getString(R.string.please_open_blue))
            }
            mNotSearchDisposable?.dispose()
            mNotSearchDisposable = null
            BlueScanTask.clearCache()
            if (mAdapter.data.isEmpty()) {
                mBinding.tvSearching.setText(R.string.not_search_any_device_tip)
                mBinding.holderActionGroup.visibility = View.VISIBLE
            }
            return
        }
        // Returns early while any permission dialog is attached, so a second request does not
        // start on top of one in progress.
        if (permissionTipsDialog.isAdded || permissionDenialTipsDialog.isAdded || permissionFirstDenialTipsDialog.isAdded) {
            "requestLocationPermissions: ${permissionTipsDialog.isAdded}, ${permissionDenialTipsDialog.isAdded}, ${permissionFirstDenialTipsDialog.isAdded}"
            return
        }
        // On API 31 and above the nearby-device permissions are requested. Older versions need
        // location permissions instead, and GPS has to be on first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blueScan = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
            // The callbacks cover all granted (start the scan task), all denied (show the denial
            // dialog), a first denial (offer to ask again through requestBlueScan), and showing
            // the explanation dialog.
            PermissionUtils.getInstance().requestPermissionsFromActivity(this, {
                // 权限全部授予
                permissionTipsDialog.dismissTips()
                startBleTask()
            }, {
                // 权限全部拒绝
                permissionTipsDialog.dismissTips()
                permissionDenialTipsDialog.showWithTitle(supportFragmentManager, getString(R.string.permission_nearby_devices))
            }, {
                permissionTipsDialog.dismissTips()
                permissionFirstDenialTipsDialog.showWithCallback(supportFragmentManager, getString(R.string.permission_nearby_devices), true) {
                    requestBlueScan(blueScan)
                }
            }, {
                permissionTipsDialog.show(supportFragmentManager, getString(R.string.request_blue_scan_permission), getString(R.string.blue_scan_desc))
            }, *blueScan)
            return
        }
        if (!PermissionUtils.isGpsEnabled(this)) {
            // Cancelling leaves the screen, and the dialog cannot be cancelled by other means.
            // Settings opens through gpsSettingsLauncher, which runs checkPermissions again on
            // return, and a failure to open settings is only printed.
            DialogUtils.showConfirmDialog(this, getString(R.string.gpsNotifyMsg), getString(R.string.cancel), getString(R.string.setting), {
                finish()
            }) {
                try {
                    val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                    gpsSettingsLauncher.launch(intent)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }.setCancelable(false)
        } else {
            val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            PermissionUtils.getInstance().requestPermissionsFromActivity(this, {
                // 权限全部授予
                permissionTipsDialog.dismissTips()
                startBleTask()
            }, {
                // 权限全部拒绝
                permissionTipsDialog.dismissTips()
                permissionDenialTipsDialog.showWithTitle(supportFragmentManager, getString(R.string.permission_location))
            }, {
                permissionTipsDialog.dismissTips()
                permissionFirstDenialTipsDialog.showWithCallback(supportFragmentManager, getString(R.string.permission_location), true) {
                    requestLocation(locationPermissions)
                }
            }, {
                permissionTipsDialog.show(supportFragmentManager, getString(R.string.request_location_permission), getString(R.string.blue_scan_desc))
            }, *locationPermissions)
        }
    }

    private fun requestBlueScan(locationPermissions: Array<String>) {
        // Used after a first denial: it shows the explanation again and asks a second time through
        // RxPermissions, with the result going to NearbyPermissionResultConsumer.
        permissionTipsDialog.show(supportFragmentManager, getString(R.string.request_blue_scan_permission), getString(R.string.blue_scan_desc))
        PermissionUtils.getInstance().getRxPermissionsForActivity(this).request(*locationPermissions).subscribe(NearbyPermissionResultConsumer(this))
    }

    private fun requestLocation(locationPermissions: Array<String>) {
        // Same second-chance request for the location permissions, with the result going to
        // LocationPermissionResultConsumer.
        permissionTipsDialog.show(supportFragmentManager, getString(R.string.request_location_permission), getString(R.string.blue_scan_desc))
        PermissionUtils.getInstance().getRxPermissionsForActivity(this).request(*locationPermissions).subscribe(LocationPermissionResultConsumer(this))
    }

    fun startBleTask() {
        // The scan callback from initView stays registered, so only the cached results are cleared
        // here.
        BlueScanTask.clearCache()
    }

    private fun resetTimer() {
        // Shows the searching text and either the placeholder or the list, depending on whether
        // any device is listed yet.
        mBinding.holderActionGroup.visibility = View.GONE
        mBinding.tvSearching.setText(R.string.searching)
        if (mAdapter.data.isNotEmpty()) {
            mBinding.clPlaceholder.visibility = View.GONE
            mBinding.llSearch.visibility = View.VISIBLE
        } else {
            mBinding.clPlaceholder.visibility = View.VISIBLE
            mBinding.llSearch.visibility = View.GONE
        }
        mNotSearchDisposable?.dispose()
        // If no device has arrived after 10 seconds, the scan cache is cleared and the not-found
        // text and action buttons appear. Any earlier timer is disposed first, so only one runs at
        // a time.
        mNotSearchDisposable = Observable.timer(
            10000L,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer {
                mNotSearchDisposable?.dispose()
                mNotSearchDisposable = null
                BlueScanTask.clearCache()
                if (mAdapter.data.isEmpty()) {
                    mBinding.tvSearching.setText(R.string.not_search_any_device_tip)
                    mBinding.holderActionGroup.visibility = View.VISIBLE
                }
            }
        )
    }

    private fun getThirdPartyBindState() {
        // A status above 0 counts as bound for Alexa and for Google. The rows refresh on success
        // and on failure alike, so the icons redraw either way.
        AlexaAccountClient.getInstance()
            .queryBindState(object : ResultCallback<ThirdPartyBindStateBean?> {
                override fun onSuccess(result: ThirdPartyBindStateBean?) {
                    thirdPartyBindStateBean = result
                    thirdPartyBindStateBean?.let {
                        SharedPrefs.setAlexaState(it.alexaBingStatus > 0.0)
                        SharedPrefs.setGoogleState(it.googleBingStatus > 0.0)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailed(exception: Exception?) {
                    exception?.printStackTrace()
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun bindAlexa() {
        // The first callback of checkUserType sends the user to complete the account. The second
        // one starts the Alexa binding with loading callbacks for this screen.
        AppUtils.checkUserType({
            RouterUtil.getInstance()
                .routerActivity(this, "app/completeAccount")

        }) {
            AlexaAppUtil.bindAlexa(this@MultiAddDeviceActivity, ShowLoadingAction(this@MultiAddDeviceActivity), DismissLoadingAction(this@MultiAddDeviceActivity))
        }
    }

    private fun bindGoogle() {
        // Same account check as bindAlexa. OpenGoogleHomeAction runs when the check passes.
        AppUtils.checkUserType({
            RouterUtil.getInstance()
                .routerActivity(this, "app/completeAccount")

        }, OpenGoogleHomeAction)
    }

    fun wifiDeviceAddFailAfterBleConnected(code: Int, position: Int, item: BleDevice) {
        // The common failure path for a Wi-Fi device after Bluetooth has connected. The string
        // resource id is mapped to a config code for logs and analytics, and the resource text
        // becomes the row's note.
        AppCommandUtils.sendConfigLightData(false, false)
        val configCode = AnalysesUtil.configCode(code)
        val reason = ResourceUtils.getStringById(code)
        LogUploader.getInstance().logStep(item.mac, "WiFi设备配网失败，code=$configCode, reason=$reason")
        BleManager.getInstance().cancelConnect(item.mac)
        val localDevice = mAdapter.toLocalDevice(item.mac)
        if (localDevice != null) {
            val filter = item.filter
            // The failed attempt is reported with result 2, the config code, both signal strengths
            // and the timing collected for this mac.
            AnalysesUtil.deviceConfigNetAnalyse(
                item.mac,
                filter,
                localDevice.cloudName,
                2,
                configCode,
                item.rssi,
                item.wifiRssi,
                MultiAddManager.getInstance().analysesBean(item.mac)?.configNetAnalysesTimeBean
            )
            // A force-configured device is set to state 2, disconnected, and its local record is
            // deleted. Any other device goes to state 3 and is kept in connectedList.
            if (localDevice.isForceConfigNet) {
                item.state = 2
                BleManager.getInstance().disconnect(item.mac)
                DBManager.get().deleteDevice(localDevice)
            } else {
                item.state = 3
                if (!connectedList.contains(localDevice)) {
                    connectedList.add(localDevice)
                }
            }
        } else {
            // A device with no local record is simply marked state 2.
            item.state = 2
        }
        item.progress = 0
        item.note = reason
        item.noteStrResId = code
        // Step state 2 marks the current step as failed. The saved noteStrResId lets
        // MSG_DISCONNECTED report the same reason later.
        item.configStepState = 2
        mAdapter.notifyItemState(position)
        configNetProgressDialog?.configFail(item.mac)
        configNetProgressDialog?.dismiss()
        // The failure is recorded and the mac leaves the retry list. Disconnect-Wi-Fi is sent for
        // the device's command type, and check() moves the queue to its next task.
        failAddDevices[item.mac] = item
        if (retryWiFiTaskList.contains(item.mac)) {
            retryWiFiTaskList.remove(item.mac)
        }
        disconnectWifi(item.filter)
        MultiAddManager.getInstance().check()
    }

    fun checkWifiInfoState(item: BleDevice, position: Int) {
        // With credentials entered, the row moves to step 1 at progress 20 or more. Dialog step 0
        // is marked done and step 1 started, the time zone command is sent, and the bind-state
        // read is requested.
        if (isInputWiFiInfo) {
            LogUploader.getInstance().logStep(item.mac, "用户已经输入过WiFi信息，开始走配网流程")
            item.configStep = 1
            item.configStepState = 0
            if (item.horizontalProgress < 20) {
                item.horizontalProgress = 20
            }
            mAdapter.notifyItemChanged(position)
            configNetProgressDialog?.updateStepStateValue(item.mac, 0, 1)
            configNetProgressDialog?.updateStepStateValue(item.mac, 1, 0)
            LogUploader.getInstance().logStep(item.mac, "用户所处时区：" + TimeUtil.getTimeZoneOffsetHours())
            AppCommandUtils.setTimeZone(NewConfigNetUtil.getTimeZoneCmdType(item.filter.isSupportConfigNet2_0, item.filter.deviceClass))
            LogUploader.getInstance().logStep(item.mac, "读取设备绑定状态")
            AppCommandUtils.readWifiDeviceBindState(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    item.filter.isSupportConfigNet2_0,
                    item.filter.deviceClass
                )
            )
        } else {
            LogUploader.getInstance().logStep(item.mac, "用户没有输入WiFi信息，不再走配网逻辑")
            configNetProgressDialog?.updateStepStateValue(item.mac, 0, 1)
            if (item.horizontalProgress < 20) {
                item.horizontalProgress = 20
            }
            // Without credentials, errorType 1002 and skipType 2 record the skip. The device fails
            // with not_enter_wifi_info, and the complete button is shown so the user can leave.
            item.errorType = 1002
            MultiAddManager.getInstance().analysesBean(item.mac)?.configNetAnalysesTimeBean?.skipType =
                2L
            wifiDeviceAddFailAfterBleConnected(R.string.not_enter_wifi_info, position, item)
            if (mBinding.tvComplete.visibility == View.GONE) {
                mBinding.tvComplete.visibility = View.VISIBLE
            }
        }
    }

    fun disconnectWifi(filter: BleDeviceFilter) {
        // The start/stop command type comes from the filter's config 2.0 support and device class,
        // the same way as in the router-connect step.
        val startStopWiFiCmdType = NewConfigNetUtil.getStartStopWiFiCmdType(
            filter.isSupportConfigNet2_0,
            filter.deviceClass
        )
        AppCommandUtils.disconnectWifi(startStopWiFiCmdType)
    }

    // Ends the timing analysis of the step the progress dialog is currently showing
    fun updateAnalysesEndTime(mac: String) {
        val dialog = configNetProgressDialog
        if (dialog != null && dialog.isFragmentShowed) {
            configNetProgressDialog?.let {
                // Step numbers 0 to 4 match the dialog steps used across this screen: Bluetooth,
                // certificate, router, IoT and service. Any other step ends nothing.
                when (it.getStep()) {
                    0 -> MultiAddManager.getInstance().bleEndAnalyse(mac)
                    1 -> MultiAddManager.getInstance().certEndAnalyses(mac)
                    2 -> MultiAddManager.getInstance().connectRouterEndAnalyses(mac)
                    3 -> MultiAddManager.getInstance().connectIoTEndAnalyses(mac, System.currentTimeMillis())
                    4 -> MultiAddManager.getInstance().connectServiceEndAnalyses(mac)
                }
            }
        }
    }

    fun executeWiFiConfig(blueEqui: BlueEqui) {
        // Starts Wi-Fi configuration for the current row once the certificate and cloud name are
        // in place, and sends the config light command before anything else.
        MultiAddManager.getInstance().currentTaskKey?.let {
            mAdapter.getItemPosition(it) { index, item ->
                AppCommandUtils.sendConfigLightData(true, false)
                if (isInputWiFiInfo) {
                    val currentWifiName = SharedPrefs.getStringValue("wifiName")
                    val wifiScanInfo = WifiScanUtil.getInstance().selectedInfo
                    // The router BSSID comes from the selected scan entry only when its SSID
                    // equals the saved Wi-Fi name. Otherwise the saved BSSID is used. For example,
                    // a selected network "Home" with saved name "Office" uses the BSSID saved for
                    // "Office".
                    val bssid: String? = if (wifiScanInfo != null) {
                        if (!TextUtils.equals(wifiScanInfo.ssid, currentWifiName)) {
                            DBManager.get().getSavedWifiBssid(currentWifiName)
                        } else {
                            wifiScanInfo.bssid ?: DBManager.get().getSavedWifiBssid(currentWifiName)
                        }
                    } else {
                        DBManager.get().getSavedWifiBssid(currentWifiName)
                    }
                    MultiAddManager.getInstance().analysesBean(item.mac)?.configNetAnalysesTimeBean?.let { bean ->
                        bean.startTime = System.currentTimeMillis()
                        bean.routerMac = bssid
                    }
                    // Setting this flag enables the Wi-Fi state and config-state handlers in the
                    // message onEvent.
                    SharedPrefs.setBooleanValue("startWifiConfig", true)
                    val wiFiNameCmdType = NewConfigNetUtil.getWiFiNameCmdType(
                        item.filter.isSupportConfigNet2_0,
                        item.filter.deviceClass
                    )
                    // Config 2.0 devices go straight to 44 and send the Wi-Fi name. Other devices
                    // pass 38 and then 44 before sending the same command, so both paths leave the
                    // row at 44 or more.
                    if (item.filter.isSupportConfigNet2_0) {
                        //新逻辑配网
                        if (item.horizontalProgress < 44) {
                            item.horizontalProgress = 44
                        }
                        mAdapter.notifyItemChanged(index)
                        AppCommandUtils.setWifiName(currentWifiName!!, wiFiNameCmdType)
                        LogUploader.getInstance().logStep(it, "走配网2.0逻辑，发送WiFi名称：" + currentWifiName)
                    } else {
                        //老逻辑配网
                        if (item.horizontalProgress < 38) {
                            item.horizontalProgress = 38
                        }
                        mAdapter.notifyItemChanged(index)
                        LogUploader.getInstance().logStep(it, "走配网1.0逻辑，请求接口{device/app/getDeviceMac}判断是否允许配网")
                        if (item.horizontalProgress < 44) {
                            item.horizontalProgress = 44
                        }
                        mAdapter.notifyItemChanged(index)
                        LogUploader.getInstance().logStep(it, "允许配网，发送WiFi名称：" + currentWifiName)
                        AppCommandUtils.setWifiName(currentWifiName!!, wiFiNameCmdType)
                    }
                } else {
                    item.errorType = 1002
                    MultiAddManager.getInstance().analysesBean(item.mac)?.configNetAnalysesTimeBean?.skipType =
                        2L
                    LogUploader.getInstance().logStep(item.mac, "用户没有输入WiFi信息，不再走配网逻辑")
                    wifiDeviceAddFailAfterBleConnected(
                        R.string.not_enter_wifi_info,
                        index,
                        item
                    )
                }
            }
        }
    }

    fun readWifiDeviceCloudName() {
        // CloudNameChecker is not used here. ReadWifiCloudNameHandler receives the current row
        // instead.
        MultiAddManager.getInstance().currentTaskKey?.let {
            mAdapter.getItemPosition(it, ReadWifiCloudNameHandler)
        }
    }

    fun initCert() {
        val kay = MultiAddManager.getInstance().currentTaskKey ?: return
        // Config 2.0 devices first read a rolling code at progress 26, and EVENT_GET_ROLLING_CODE
        // then fetches the certificate with it. Other devices go to 30 and fetch the certificate
        // directly, with CertReceivedAction and CertFailedAction handling the result.
        mAdapter.getItemPosition(kay) { index, item ->
            LogUploader.getInstance().logStep(item.mac, "----需要烧录证书，走烧录流程---")
            if (item.filter.isSupportConfigNet2_0) {
                //先读取滚动码，再去获取证书
                if (item.horizontalProgress < 26) {
                    item.horizontalProgress = 26
                }
                mAdapter.notifyItemChanged(index)
                LogUploader.getInstance().logStep(item.mac, "配网2.0设备，获取证书前先去读取滚动码")
                NewConfigNetUtil.readRollingCode()
            } else {
                if (item.horizontalProgress < 30) {
                    item.horizontalProgress = 30
                }
                mAdapter.notifyItemChanged(index)
                LogUploader.getInstance().logStep(item.mac, "配网1.0设备，请求接口获取证书")
                MultiAddManager.getInstance().initCert(this, CertReceivedAction(item, this, index), CertFailedAction(this, item, index))
            }
        }
    }

    override fun titleResId(): Int {
        return R.string.add_device
    }

    override fun onCertStart() {
    }

    override fun onCertProgress(progress: Int) {
        "cert---$progress"
    }

    override fun onCertSuccess() {
        // The dialog's step 1 is marked done and step 2 started only while it is showing. The row
        // itself always moves to step 2 at progress 36 or more.
        configNetProgressDialog?.let {
            if (it.isFragmentShowed) {
                configNetProgressDialog?.updateConfigStep(1, 1)
                configNetProgressDialog?.updateConfigStep(2, 0)
            }
        }
        MultiAddManager.getInstance().currentTaskKey?.let {
            mAdapter.getItemPosition(it) { index, item ->
                item.configStep = 2
                item.configStepState = 0
                if (item.horizontalProgress < 36) {
                    item.horizontalProgress = 36
                }
                mAdapter.notifyItemChanged(index)
                // The flag is set before reading the cloud name, and the EVENT_NO_CLOUD_NAME_READ
                // handler clears it again.
                SharedPrefs.setBooleanValue("noCloudNameRead", true)
                LogUploader.getInstance().logStep(item.mac, "证书烧录成功，获取一下设备虚拟id")
                readWifiDeviceCloudName()
            }
        }
    }

    override fun onCertError(code: Int, messageRes: Int) {
        // A negative message resource falls back to cert_device_not_prepared, so the failure
        // always carries a readable reason.
        var error = messageRes
        if (error < 0) {
            error = R.string.cert_device_not_prepared
        }
        val valueOf = getString(error)
        MultiAddManager.getInstance().currentTaskKey?.let { key ->
            mAdapter.getItemPosition(key) { index, item ->
                if (configNetProgressDialog != null) {
                    if (configNetProgressDialog!!.isFragmentShowed) {
                        configNetProgressDialog?.updateConfigStep(1, 2)
                    }
                }
                LogUploader.getInstance().logStep(item.mac, "证书烧录失败")
                wifiDeviceAddFailAfterBleConnected(error, index, item)
            }
        }
    }

    override fun isKeepScreenOn(): Boolean {
        // Keeps the screen on for the whole setup.
        return true
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        leftClick()
    }

    override fun leftClick() {
        // With nothing queued and nothing running, the screen closes at once if nothing succeeded.
        // If only Bluetooth devices succeeded, MSG_EVENT_NEED_FINISH is posted and the screen
        // closes. If Wi-Fi devices succeeded, the dialog that offers Alexa or Google binding is
        // shown first.
        val multiAddManager = MultiAddManager.getInstance()
        if (multiAddManager.isTaskEmpty && !multiAddManager.isTaskRunning) {
            if (successAddDevices.isEmpty()) {
                //从未配网成功过设备，直接退出
                this.finish()
            } else {
                if (successAddWifiDevice.isEmpty()) {
                    //只添加过蓝牙设备，直接退出
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
                    finish()
                } else {
                    //WiFi设备，弹出alexa绑定弹窗
                    this.multiEditNameDialog = MultiEditNameDialog()
                    multiEditNameDialog?.let {
                        it.bindAlexaClick {
                            bindAlexa()
                        }
                        it.bindGoogleClick {
                            bindGoogle()
                        }
                        it.bindCancelClick {
                            EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
                            finish()
                        }
                        it.show(supportFragmentManager, successAddWifiDevice, SharedPrefs.isAlexaState())
                    }
                }
            }
        } else {
            MultiAddManager.getInstance().currentTaskKey?.let { key ->
                mAdapter.getItemPosition(key) { index, item ->

                    val dialogContent = if (DBManager.get().isWifiDevice(item.filter)) {
                        if (item.isForceConfigNet) {
                            getString(R.string.have_device_add_tip)
                        } else {
                            String.format(
                                Locale.US,
                                getString(R.string.cancel_multi_add_task_wifi_device_tip), item.name
                            )
                        }
                    } else {
                        getString(R.string.have_device_add_tip)
                    }
                    // "Continue" only clears the dialog reference through
                    // ClearTerminateTaskDialogAction. "Exit anyway" runs LeftClickRemoveAction for
                    // the current row.
                    terminateTaskDialog = DialogUtils.showConfirmDialog(this@MultiAddDeviceActivity, dialogContent, getString(R.string.continue_add), getString(R.string.exit_anyway), ClearTerminateTaskDialogAction(this), LeftClickRemoveAction(item, this, key))
                    terminateTaskDialog?.let {
                        // Back presses are consumed while this dialog is up, so the user has to
                        // choose one of its buttons.
                        it.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _->
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                true
                            } else {
                                false
                            }
                        })
                    }
                }
            } ?: run {
                //没有正在配网的设备，直接退出
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Device stats and search results are uploaded from mAdapter.data before the adapter's
        // disposables are cleared. All tasks are then cancelled and the shared flags are reset for
        // the next visit.
        mCertManager.release()
        BlueScanTask.removeInsertCallback(TAG)
        DeviceStatsUploader.getInstance().uploadSearchedDevices(mAdapter.data)
        FirebaseUtils.SEARCH.searchResult(mAdapter.data)
        MultiAddManager.getInstance().cancelAllTask()
        mNotSearchDisposable?.dispose()
        mNotSearchDisposable = null
        SharedPrefs.setTempItem(-1)
        DeviceSessionManager.getInstance().setSelectedEqui(null)
        mAdapter.clearDispose()
        SharedPrefs.setBooleanValue("startWifiConfig", false)
        SharedPrefs.setBooleanValue("noCloudNameRead", false)
        SharedPrefs.setBooleanValue("pickWifi", false)
        DeviceStatsUploader.getInstance().uploadOwnedDevices(DBManager.get().queryAllDevice())
        unbindForegroundService()
        super.onDestroy()
    }

    override fun executeCertSend(data: ByteArray?) {
        // Null data is ignored. Otherwise the bytes go to the device of the current task and
        // nothing happens when no task is current.
        data?.let { bytes ->
            MultiAddManager.getInstance().currentTaskKey?.let {
                DeviceSessionManager.getInstance().sendToMac(bytes, it)
            }
        }
    }

    companion object {
        /**
         * Cap used by checkConnectedList: at most one failed device stays connected at a time.
         */
        private const val MAX_CONNECT_NUM = 1
    }
}
