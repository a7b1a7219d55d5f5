/*
 * Runs Bluetooth LE scanning as a singleton and keeps a map of nearby devices keyed by MAC. Each
 * scan result is filtered by name, address, signal strength and service UUIDs, then added to that
 * map, which fires the insert callbacks. A 20-second timer for each device drops it and fires the
 * out callbacks if it is not seen again. startTask checks Bluetooth, permission, the started flag
 * and a limit of five starts per 30 seconds, then arranges a cancel-and-restart one minute later.
 * Results are handled in main-dispatcher coroutines that switch to IO for name lookup and record
 * parsing.
 */
package com.th.common.utils

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.utils.HexUtil
import com.th.common.CaiApplication
import com.th.common.bean.BlueMessage
import com.th.common.ext.toIntE
import com.th.common.protocol.ProtocolManager
import com.th.common.storage.DBManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 扫描管理
 */
public object BlueScanTask {
    /**
     * Only SCAN_MODE_LOW_LATENCY is tested by setScanSetting; any other value, including this one,
     * gives the low-power Android mode.
     */
    const val SCAN_MODE_LOW_POWER = 0 //低电耗
    const val SCAN_MODE_LOW_LATENCY = 1 //高频率

    /**
     * Length of the per-device timer that is re-armed on every sighting; a device unseen for this
     * long is removed from scanList.
     */
    const val DEVICE_LEAST_EXIST = 20L //秒 扫描到的设备20秒内没有再扫描到清除掉
    /**
     * Results with a weaker RSSI are dropped, so -96 is ignored while -95 passes.
     */
    const val SIGNAL_LEAST_DBM = -95
    /**
     * Minutes from a successful startTask until restartTask cancels and restarts the scan.
     */
    const val SCAN_INTERVAL = 1L // 分钟 每间隔多久重新启动扫描
    /**
     * Milliseconds restartTask waits between cancelling and starting again.
     */
    const val SCAN_DELAY = 2000L //开启蓝牙扫描延迟

    // 扫描频控相关变量
    private var scanCountIn30s = 0
    /**
     * A value of 0 means no window is open, so the next canStartStan call always takes its first
     * branch and opens a new window.
     */
    private var lastScanStartTime = 0L

    // 判断是否满足扫描频控要求
    private fun canStartStan(): Boolean {
        // The window starts at lastScanStartTime. Example: the first call opens it with count 1,
        // and calls two to five within 30 s raise the count to 5. A sixth call 12 s in reaches the
        // else branch and waits 30000 - 12000 = 18000 ms.
        val now = System.currentTimeMillis()
        return when {
            // 超过30秒未达到上限，重置计数器
            now - lastScanStartTime > 30_000 -> {
                scanCountIn30s = 1
                lastScanStartTime = now
                // The old reset is removed before a new one is posted, so the counter is cleared
                // 30 s after this window opened.
                mHandler.removeCallbacks(resetScanCounterRunnable)
                mHandler.postDelayed(resetScanCounterRunnable, 30_000)
                true
            }
            // 30秒内次数小于5次，允许扫描
            scanCountIn30s < 5 || now - lastScanStartTime >= 30_000 -> {
                scanCountIn30s++
                mHandler.postDelayed(resetScanCounterRunnable, 30_000)
                true
            }
            // 其他情况不能扫描，计算还需等待时间
            else -> {
                // Returning false makes startTask stop at once; the scan is started later by
                // delayedScanRunnable, not by the caller.
                val waitTime = 30_000 - (now - lastScanStartTime)
                "30s内最多5次启动扫描把控延迟，延时${waitTime}后才能开启扫描"
                mHandler.postDelayed(delayedScanRunnable, waitTime)
                false
            }
        }
    }

    /**
     * Both runnables are stored in fields so that the same instances can be passed to
     * removeCallbacks.
     */
    private val resetScanCounterRunnable = Runnable { resetScanCounter() }
    private val delayedScanRunnable = Runnable { delayedScan() }

    // 延时扫描和计数器重置方法
    private fun delayedScan() {
        // 30秒内次数设置为1，时间置为当前时间，30秒后重置
        scanCountIn30s = 1
        // startTask calls canStartStan again, which counts this start, so the count is 2 once the
        // scan is running.
        lastScanStartTime = System.currentTimeMillis()
        mHandler.removeCallbacks(resetScanCounterRunnable)
        mHandler.postDelayed(resetScanCounterRunnable, 30_000)
        startTask()
    }

    /**
     * Runs 30 s after a window opens and clears both values, so the next start opens a fresh
     * window.
     */
    private fun resetScanCounter() {
        scanCountIn30s = 0
        lastScanStartTime = 0
    }

    //通过广播扫描设备
    val scanList: ConcurrentHashMap<String, BleDevice> = ConcurrentHashMap() //周围设备
    /**
     * One timer per MAC; a new sighting disposes the old timer and replaces it. Disposing a timer
     * also stops its out callbacks.
     */
    internal val timerDisposable: ConcurrentHashMap<String, Disposable> = ConcurrentHashMap() //定时器
    private var scanDisposable: Disposable? = null
    private var isStarted: Boolean = false
    private var bluetoothLeScanner: BluetoothLeScanner? = null

    /**
     * Keyed by caller name, so registering under the same key replaces the earlier listener. These
     * listeners are called when a device leaves scanList.
     */
    internal val outCallbacks = mutableMapOf<String, (device: BleDevice) -> Unit>()
    /**
     * Listeners called on the main thread each time a device is newly placed in scanList.
     */
    internal val insetCallbacks = mutableMapOf<String, (device: BleDevice) -> Unit>()

    private var scanSettings: ScanSettings? = null

    private fun restartTask() {
        // Cancelling first clears isStarted; otherwise startTask would return at once because a
        // scan is running.
        cancelTask()
        ThreadUtils.postDelayed({
            startTask()
        }, SCAN_DELAY)
    }

    /**
     * The handler is used only to post runnables to the main thread; it handles no messages.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

        }
    }

    /**
     * stopLeScan cancels this scope's children, so results still being processed stop when
     * scanning stops.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val mScanCallBack: ScanCallback = object : ScanCallback() {

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)

            // Results that arrive after stopLeScan has cleared the flag are ignored.
            if (!isStarted) return

            scope.launch {
                val cachedName = withContext(Dispatchers.IO) {
                    result.device.name
                }
                val advertisedName = withContext(Dispatchers.IO) {
                    result.scanRecord?.deviceName
                }
                // 优先使用广播中的名称
                val name = advertisedName ?: cachedName ?: ""

                if (TextUtils.isEmpty(name)) {
                    return@launch
                }
                if (TextUtils.isEmpty(result.device.address)) {
                    return@launch
                }
                if (result.rssi < SIGNAL_LEAST_DBM) {
                    return@launch
                }

                // A result without a scan record becomes an empty byte array here; its parsed UUID
                // list is then empty and the device is dropped below.
                val device = convertBleDevice(result, name)

                val scanRecordUtil = withContext(Dispatchers.IO) {
                    ScanRecordUtil.parse(device.scanRecord)
                }
                if (scanRecordUtil.serviceUuids.isNullOrEmpty()) {
                    return@launch
                }
                // Only devices that match a known filter by name and lowercased UUID list go
                // further; with no match, no timer is armed.
                val filter = DeviceSessionManager.getInstance()
                    .findFilterByNameAndUuid(
                        device.name,
                        scanRecordUtil.serviceUuids.toString().lowercase()
                    ) ?: return@launch


                // The timer is re-armed on every sighting, even for devices already listed; this
                // is what keeps a device alive in scanList.
                timerDisposable[device.mac]?.dispose() //重置该设备的超时移除定时器
                // Observable.timer emits on RxJava's computation scheduler, so the out callbacks
                // are posted to the main thread through mHandler.
                val disposable = Observable.timer(DEVICE_LEAST_EXIST, TimeUnit.SECONDS)
                    .subscribe({
                        "周围设备: 超时未搜索到，移除设备 ->${device}"
                        scanList.remove(device.mac)
                        mHandler.post {
                            outCallbacks.values.forEach { function ->
                                function.invoke(device)
                            }
                        }
                    }, {

                    }, {

                    })
                timerDisposable[device.mac] = disposable
                // Devices already listed stop here. Protocol, filter, WLAN MAC and database sync
                // run only on a device's first admission after it was cleared or expired.
                if (scanList.containsKey(device.mac)) return@launch
                device.protocol = ProtocolManager.getProtocol(filter)
                device.filter = filter

                // dealWlanMac also sets arg1 and bitValueInByte on the device; the branches below
                // read both.
                if (DBManager.get().isWifiDevice(device.filter)) {
                    device.wlanMac = withContext(Dispatchers.IO) { //耗时 adv
                        dealWlanMac(scanRecordUtil, device) //数据解析
                    }
                }
                val tempItem = SharedPrefs.getTempItem()
                // When the stored temp item is 0 and the device being seen is the selected one,
                // the selected device's pid and flags are synced from this advert and saved.
                if (tempItem != null && tempItem == 0) {
                    val currentEqui = DeviceSessionManager.getInstance().selectedEqui
                    if (currentEqui != null
                        && TextUtils.equals(
                            currentEqui.mac,
                            device.mac
                        )
                    ) {//周围设备中识别已连接的设备
                        if (!TextUtils.equals(
                                currentEqui.filter.deviceMoldPid,
                                filter.deviceMoldPid
                            )
                        ) {
                            "${currentEqui.name}的pid发生变化，变化前${currentEqui.filter.deviceMoldPid},变化后${filter.deviceMoldPid}"
                            currentEqui.filter = filter
                        }
                        val bitArray = device.bitValueInByte
                        // Flag index 0 sets hotspot-scan support and index 2 sets the marking
                        // flag; any other array size leaves both unchanged.
                        if (bitArray != null && bitArray.size == 8) {
                            currentEqui.setSupportScanWiFi(bitArray[0])
                            currentEqui.setMarkingDevice(bitArray[2])
                            Log.e(
                                "BleScan",
                                "-设备[${currentEqui.name}]是否支持热点--${currentEqui.isSupportScanWiFi}"
                            )
                        }
                        DBManager.get().updateDevice(currentEqui) //数据库更新
                    }
                }
                // For device types 40, 41 and 45, arg1 from the manufacturer data decides
                // admission; every other type is always added.
                if (filter.deviceType == 40 || filter.deviceType == 41 || filter.deviceType == 45
                ) {
                    // For a device already saved, arg1 of 0 sets the reset tag on both the scanned
                    // and the stored copy, and the stored WLAN MAC is kept when none was parsed.
                    // The device is always listed.
                    if (device.arg1 == 0) {
                        if (DBManager.get().isAddedDevice(device.mac)) {
                            device.deviceResetTag = true
                            val dbDevice = DBManager.get().queryDevice(device.mac)
                            if (dbDevice != null) {
                                dbDevice.deviceResetTag = true
                                if (!TextUtils.isEmpty(device.wlanMac)) {
                                    dbDevice.wlanMac = device.wlanMac
                                }
                                DBManager.get().updateDevice(dbDevice)
                            }
                        }
                        scanList[device.mac] = device
                        insetCallbacks.values.forEach { function ->
                            function.invoke(device)
                        }
                    } else {
                        if (DBManager.get().isAddedDevice(device.mac) && !TextUtils.isEmpty(device.wlanMac)) {
                            val dbDevice = DBManager.get().queryDevice(device.mac)
                            if (dbDevice != null) {
                                dbDevice.wlanMac = device.wlanMac
                                DBManager.get().updateDevice(dbDevice)
                            }
                        }
                        // With any other arg1 the device is listed only when the temp item is -1,
                        // or when it is 0 and a device is selected; otherwise it stays out of
                        // scanList while its timer still runs.
                        if (SharedPrefs.getTempItem() != 0) {
                            if (SharedPrefs.getTempItem() == -1) {
                                scanList[device.mac] = device
                                insetCallbacks.values.forEach { function ->
                                    function.invoke(device)
                                }
                            }
                        } else {
                            if (DeviceSessionManager.getInstance().selectedEqui != null) {
                                scanList[device.mac] = device
                                insetCallbacks.values.forEach { function ->
                                    function.invoke(device)
                                }
                            }
                        }
                    }
                } else {
                    // When this timer fires it removes the device and calls the out callbacks.
                    // That also happens for devices that were never added, as long as a timer was
                    // armed for them.
                    scanList[device.mac] = device
                    insetCallbacks.values.forEach { function ->
                        function.invoke(device)
                    }
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            when (errorCode) {
                ScanCallback.SCAN_FAILED_ALREADY_STARTED -> {
                    "onScanFailure，E:SCAN_FAILED_ALREADY_STARTED"
                }

                ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> {
                    "onScanFailure: E:SCAN_FAILED_INTERNAL_ERROR"
                }

                ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> {
                    "onScanFailure: E:SCAN_FAILED_FEATURE_UNSUPPORTED"
                }

                2 -> {
                    EventBus.getDefault().post(BlueMessage("EVENT_BLE_STATE_EXCEPTION"))
                }

                else -> {
                    val error = "Scan failed with error code: $errorCode"
                }
            }
            // Any code other than 1 clears the started state, cancels the pending restart and
            // stops the scanner; code 1 leaves the running scan alone.
            if (errorCode != 1) {
                isStarted = false
                scanDisposable?.dispose()
                stopLeScan()
            }
        }

    }

    /**
     * Reads a hex string from manufacturer data and returns a formatted MAC, or "" when there is
     * no data or no value.
     */
    internal fun dealWlanMac(
        scanRecordUtil: ScanRecordUtil,
        bleDevice: BleDevice,
    ): String {

        val manufacturerSpecificData =
            scanRecordUtil.manufacturerData
        if ((manufacturerSpecificData != null && manufacturerSpecificData.size() > 0)) {

            val value = ScanRecordUtil.getWlanMacFromData(manufacturerSpecificData, bleDevice.mac)
            if (!TextUtils.isEmpty(value)) {
                // Example: "AABBCCDDEEFF01" has length 14, so arg1 becomes 1 and the MAC is built
                // from "AABBCCDDEEFF".
                if (value.length == 14) {//MAC后附带1字节建联方式
                    val supportType = value.substring(value.length - 2)
                    val byte = HexUtil.decodeHex(supportType)
                    bleDevice.arg1 = byte[0].toIntE()
                    return MacUtils.formatMacAddress(value.substring(0, 12))
                } else if (value.length == 16) {//MAC后附带建联方式和1字节标志位
                    val supportType = value.substring(value.length - 4)
                    val bytes = HexUtil.decodeHex(supportType)
                    bleDevice.arg1 = bytes[0].toIntE()
                    bleDevice.bitValueInByte = BleDataUtils.splitBitsAsBoolean(bytes[1])
                    return MacUtils.formatMacAddress(value.substring(0, 12))
                } else if (value.length > 12) {
                    return MacUtils.formatMacAddress(value.substring(0, 12))
                } else return MacUtils.formatMacAddress(value)
            }
        }
        return ""
    }

    @SuppressLint("MissingPermission")
    private fun stopLeScan() {
        try {
            // The flag is cleared before the scanner stops, so callbacks that arrive in between
            // are dropped.
            isStarted = false
            // With Bluetooth off, neither the coroutines nor the scanner are stopped; only the
            // flag is cleared.
            if (BleManager.getInstance().isBlueEnable) {
                scope.coroutineContext.cancelChildren()
                bluetoothLeScanner?.stopScan(mScanCallBack)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isStarted = false
        }
    }

    /**
     * Runs on IO and wraps the result with the chosen name, since onScanResult prefers the
     * advertised name over the cached one.
     */
    suspend fun convertBleDevice(scanResult: ScanResult, deviceName: String): BleDevice {
        return withContext(Dispatchers.IO) {
            val device = scanResult.device
            val rssi = scanResult.rssi
            val scanRecord = scanResult.scanRecord
            val timestampNanos = scanResult.timestampNanos

            BleDevice(
                device,
                rssi,
                scanRecord?.bytes ?: byteArrayOf(),
                timestampNanos,
                deviceName
            )
        }
    }

    fun addInsertCallback(className: String, callback: (device: BleDevice) -> Unit) {
        insetCallbacks[className] = callback
    }

    fun addOutCallback(className: String, callback: (device: BleDevice) -> Unit) {
        outCallbacks[className] = callback
    }

    /**
     * Cancels the delayed start, stops scanning, drops every listed device without calling the out
     * callbacks, and cancels the periodic restart.
     */
    fun cancelTask() {
        mHandler.removeCallbacks(delayedScanRunnable)
        stopLeScan()
        scanList.clear()
        timerDisposable.values.forEach { it.dispose() }
        timerDisposable.clear()
        scanDisposable?.dispose()
    }

    /**
     * Like cancelTask but leaves the scanner and restart timer alone; startTask calls it just
     * before startScan.
     */
    fun clearCache() {
        scanList.clear()
        timerDisposable.values.forEach { it.dispose() }
        timerDisposable.clear()
    }

    fun containsCallback(className: String): Boolean {
        return insetCallbacks.containsKey(className)
    }

    /**
     * 删除周围设备（已进入已连接列表）
     */
    fun deviceConnectedRemove(mac: String) {
        // Removing the device disposes its timer so the out callbacks are not fired twice. The
        // next sighting adds the device again.
        val device = scanList.remove(mac)
        device?.let {
            timerDisposable[device.mac]?.dispose()
            outCallbacks.values.forEach { it.invoke(device) }
        }
    }

    /**
     * Works the same as deviceConnectedRemove.
     */
    fun deviceDisconnectRemove(mac: String) {
        val device = scanList.remove(mac)
        device?.let {
            timerDisposable[device.mac]?.dispose()
            outCallbacks.values.forEach { it.invoke(device) }
        }
    }

    /**
     * Runs when the object is first used; the scanner may be null if there is no adapter yet, and
     * startTask tries again.
     */
    init {
        initScan()
    }

    fun initScan() {
        bluetoothLeScanner = BleManager.getInstance().bluetoothAdapter?.bluetoothLeScanner
    }

    fun isInAround(mac: String): Boolean {
        // An empty MAC always gives false.
        return !TextUtils.isEmpty(mac) && scanList.containsKey(mac)
    }

    fun release() {
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
        stopLeScan()
        // Callbacks are cleared before cancelTask, so listeners are not notified during shutdown.
        insetCallbacks.clear()
        outCallbacks.clear()
        cancelTask()
    }

    fun removeInsertCallback(className: String) {
        insetCallbacks.remove(className)
    }

    fun removeOutCallback(className: String) {
        outCallbacks.remove(className)
    }

    fun setScanSetting(scanMode: Int) {
        // A new setting affects only the next startScan; a scan already running keeps its old
        // mode.
        scanSettings = if (scanMode == SCAN_MODE_LOW_LATENCY) {
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
        } else {
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build()
        }
    }

    @SuppressLint("MissingPermission")
    fun startTask() {
        if (!BleManager.getInstance().isBlueEnable) {
            return
        }
        // Each failed check returns without changing the rate-limit counter.
        if (!PermissionUtils.hasScanPermission(CaiApplication.getInstance())) {
            return
        }
        if (isStarted) return
        // Fetches the scanner again if init ran before the adapter was available; if it is still
        // null, startTask stops below.
        if (bluetoothLeScanner == null) initScan() //提前释放
        if (scanSettings == null) {
            scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        }
        val scanner = bluetoothLeScanner ?: return
        // 检查是否可以开始扫描（频控）
        if (!canStartStan()) return
        // Clearing here makes every device come in again as new after each restart, which fires
        // the insert callbacks again.
        clearCache()
        scanner.startScan(null, scanSettings, mScanCallBack)
        isStarted = true
        // When this one-minute timer completes, restartTask runs; each restart counts as one start
        // against the 30-second limit.
        scanDisposable = Observable.timer(SCAN_INTERVAL, TimeUnit.MINUTES)
            .subscribe({

            }, {

            }, {
                restartTask()
            })
    }
}
