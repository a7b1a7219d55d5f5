/*
 * Keeps a singleton limit of at most MAX_CONNECT Bluetooth devices that the app has started
 * connecting to, tracked by MAC in connectRecordList whether or not the link succeeded.
 * autoConnectMaxCountDevice loads stored devices into finalDeviceList and adopts links that are
 * already open. Once addConnectScan registers a scan callback, each scanned MAC found in that list
 * gets its RSSI saved and goes to autoConnect. User clicks go through clickConnect, which frees a
 * slot by dropping or disconnecting a recorded device when the limit is reached. The list must be
 * filled before scanning, because findDevice searches only finalDeviceList.
 */
package com.th.common.utils

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.th.common.CaiApplication
import com.th.common.bean.BlueEqui
import com.th.common.command.AppCommandUtils
import com.th.common.storage.DBManager
import com.xiaojinzi.component.support.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every slot change goes through connectRecordList, so it must be updated on each connect, cancel
 * or disconnect, or the limit stops matching the real links.
 */
class ConnectManager private constructor() {

    //当前发起连接的设备，未连接成功也算
    private val connectRecordList = mutableListOf<String>()

    /**
     * 过滤后的列表
     */
    private val finalDeviceList = mutableListOf<BlueEqui>()

    /**
     * 是否忽略扫描结果
     */
    private var ignoreScanResult = false


    /**
     * 点击连接设备
     */
    fun clickConnect(dbDevice: BlueEqui) {
        // The stored RSSI is copied onto the converted device, so the connect request carries the
        // last value seen by the scan callback.
        val bleDevice = DeviceSessionManager.getInstance().toBleDevice(dbDevice)
        bleDevice.setRssi(dbDevice.mRssi)
        clickConnect(bleDevice)
    }

    /**
     * There are three cases. A new MAC with a free slot is recorded and connected. A MAC already
     * recorded is retried. Any other click must first free a slot.
     */
    fun clickConnect(bleDevice: BleDevice) {
        if (!connectRecordList.contains(bleDevice.mac) && connectRecordList.size < MAX_CONNECT) {
            connectRecordList.add(bleDevice.mac!!)
            DeviceSessionManager.getInstance().connectDevice(bleDevice)
        } else if (connectRecordList.contains(bleDevice.mac) && connectRecordList.size <= MAX_CONNECT) {
            // A retry on a MAC whose connection is still pending cancels it and starts again after
            // 500 ms. Otherwise the device is connected again at once.
            val connecting = BleManager.getInstance().isDeviceConnecting(bleDevice)
            if (connecting) {
                LogUtil.log(
                    TAG, "${bleDevice.mac}" +
                            "已经包含,并且又在连接中，等待连接结果--已连上${BleManager.getInstance().allConnectedDevice.size}"
                )
                BleManager.getInstance().cancelConnect(bleDevice.mac)
                // This coroutine runs in the current activity's lifecycleScope, so it is
                // cancelled, and the reconnect never happens, if that activity is destroyed within
                // the 500 ms.
                CaiApplication.getInstance().currentActivity.lifecycleScope.launch {
                    delay(500)
                    DeviceSessionManager.getInstance().connectDevice(bleDevice)
                }
            } else {
                LogUtil.log(TAG, "已经包含,又没有连上，直接发起连接")
                DeviceSessionManager.getInstance().connectDevice(bleDevice)
            }
        } else {
            // When fewer than MAX_CONNECT links are actually open, some record is only pending.
            // Example: records [A,B,C,D] where C is not connected, and E is clicked: C is
            // cancelled and removed, then E is added, giving [A,B,D,E].
            if (BleManager.getInstance().allConnectedDevice.size < MAX_CONNECT) {
                for (recordMac in connectRecordList) {
                    val isConnect = BleManager.getInstance().isConnected(recordMac)
                    if (!isConnect) {
                        if (BleManager.getInstance().isDeviceConnecting(recordMac)) {
                            LogUtil.log(TAG, "已经发起连接${connectRecordList.size}个, 移除一个${recordMac}")
                            BleManager.getInstance().cancelConnect(recordMac)
                        }
                        connectRecordList.remove(recordMac)
                        // The break stops iteration right after the removal, so the for-each
                        // iterator never advances over the list it just changed. At most one
                        // record is freed per click.
                        break
                    }
                }
                ApplicationLifecycle.getInstance().lifecycleScope.launch {
                    if (connectRecordList.size < MAX_CONNECT) {
                        connectRecordList.add(bleDevice.mac!!)
                        DeviceSessionManager.getInstance().connectDevice(bleDevice)
                    } else {
                        // No unconnected record was freed, so the most recently started device
                        // gives up its slot. The one-second delay lets that disconnect finish
                        // before the new connect starts.
                        val recordMac = connectRecordList[connectRecordList.size - 1]
                        LogUtil.log(TAG, "已经发起连接${connectRecordList.size}个, 移除最后一个发起连接的${recordMac}")
                        BleManager.getInstance().disconnect(recordMac)
                        removeConnectRecord(recordMac)
                        LogUtil.log(TAG, "移除后，延时1s再发起连接")
                        delay(1000)
                        connectRecordList.add(bleDevice.mac!!)
                        DeviceSessionManager.getInstance().connectDevice(bleDevice)
                    }
                }
            } else {
                // All slots hold open links. Example: records [A,B,C,D] are all connected and E is
                // clicked: D is disconnected and removed, and one second later the list becomes
                // [A,B,C,E].
                ApplicationLifecycle.getInstance().lifecycleScope.launch {
                    val recordMac = connectRecordList[connectRecordList.size - 1]
                    LogUtil.log(
                        TAG,
                        "已连接${BleManager.getInstance().allConnectedDevice.size}个, 移除最后一个发起连接的${recordMac}"
                    )
                    BleManager.getInstance().disconnect(recordMac)
                    removeConnectRecord(recordMac)
                    LogUtil.log(TAG, "移除后，延时1s再发起连接")
                    delay(1000)
                    connectRecordList.add(bleDevice.mac!!)
                    DeviceSessionManager.getInstance().connectDevice(bleDevice)
                }
            }

        }
    }

    /**
     * Scan-driven connects only ever fill free slots and never evict a device. The MAC must be
     * unrecorded and neither connected nor connecting. The RSSI from the scan is placed on the
     * request.
     */
    private fun autoConnect(dbDevice: BlueEqui) {
        if (BleManager.getInstance().allConnectedDevice.size < MAX_CONNECT && connectRecordList.size < MAX_CONNECT && !connectRecordList.contains(
                dbDevice.mac
            ) && !BleManager.getInstance().isConnected(dbDevice.mac) && !BleManager.getInstance()
                .isDeviceConnecting(dbDevice.mac)
        ) {
            connectRecordList.add(dbDevice.mac!!)
            LogUtil.log(TAG, "新增连接---" + dbDevice.mac + "--信号强度" + dbDevice.mRssi)
            LogUtil.log(TAG, "连接记录---" + connectRecordList)
            DeviceSessionManager.getInstance()
                .connectDevice(DeviceSessionManager.getInstance().toBleDevice(dbDevice)
                    .apply { this.rssi = dbDevice.mRssi })
        } else {
            // The skip is logged only when exactly MAX_CONNECT links are open. Other reasons for
            // skipping are logged only if the MAC is recorded and still connecting.
            if (BleManager.getInstance().allConnectedDevice.size == MAX_CONNECT) {
                LogUtil.log(TAG, "已连接${MAX_CONNECT}个设备，autoConnect忽略-->${dbDevice.name}--${dbDevice.mac}")
            }
            if (connectRecordList.contains(dbDevice.mac) && BleManager.getInstance()
                    .isDeviceConnecting(dbDevice.mac)) {
                LogUtil.log(TAG, "autoConnect-->${dbDevice.name}--${dbDevice.mac}，正在连接中")
            }
        }
    }

    /**
     * Returns the first entry whose MAC matches, or null when the MAC is not a stored device. Scan
     * results with a null result are ignored.
     */
    private fun findDevice(mac: String): BlueEqui? {
        for (dbDevice in finalDeviceList) {
            if (TextUtils.equals(dbDevice.mac, mac)) {
                return dbDevice
            }
        }
        return null
    }

    /**
     * 更新最后的列表
     * 如果有列表中的设备已经连接了，则读取状态
     */
    private fun updateFinalList(allDevices: List<BlueEqui>) {
        // Devices are only ever appended here, never replaced. A device that is newly added while
        // already connected gets its light properties read. P01B models use their own read
        // command.
        for (device in allDevices) {
            if (!finalDeviceList.contains(device)) {
                finalDeviceList.add(device)
                if (BleManager.getInstance().isConnected(device.mac)) {
                    val pid = device.filter.deviceMoldPid
                    if (PidUtil.isP01B(pid)) {
                        AppCommandUtils.readP01BLightProperty(device.mac)
                    } else {
                        AppCommandUtils.readLightProperty(device.mac)
                    }
                }
            }
        }
    }

    /**
     * 添加连接扫描的回调
     */
    fun addConnectScan() {
        // Registration is skipped when no user is logged in or a callback under TAG already
        // exists, so the callback is never added twice. Registering also clears any earlier
        // ignoreScan setting.
        if (!DeviceSessionManager.getInstance().isUserLoggedIn) {
            return
        }
        if (BlueScanTask.containsCallback(TAG)) {
            return
        }

        ignoreScanResult = false
        BlueScanTask.addInsertCallback(TAG) { bleDevice ->
            if (ignoreScanResult) {
                return@addInsertCallback
            }

            var dbDevice =
                findDevice(bleDevice.mac)
            if (dbDevice != null) {
                // The database is written only when the RSSI actually changed, which avoids a
                // write on every repeated scan hit. autoConnect still runs either way.
                if (dbDevice.mRssi != bleDevice.rssi) {
                    dbDevice.mRssi = bleDevice.rssi
                    DBManager.get().updateDevice(dbDevice)
                    LogUtil.log(
                        TAG, "扫描更新信号强度--" + dbDevice.name + "--" + dbDevice.mac + "-->" + dbDevice.mRssi
                    )
                }
                autoConnect(dbDevice)
            }
        }
    }

    /**
     * 更新设备列表，并把已连接的设备记入连接记录，超出上限的断开
     */
    fun autoConnectMaxCountDevice(resetConnectingTag: Boolean) {
        // With resetConnectingTag the records and the device list are rebuilt from scratch.
        // Without it, both lists are merged into.
        if (resetConnectingTag) {
            connectRecordList.clear()
            finalDeviceList.clear()
        }

        var queryAllDevice = DBManager.get().queryAllDevice()
        // An empty database returns before the connected links are reconciled, so open links are
        // not adopted into the records.
        if (queryAllDevice.isEmpty()) {
            return
        }
        updateFinalList(queryAllDevice)


        // Open links that are not yet recorded are adopted while slots remain, and any beyond the
        // limit are disconnected. Example: after a reset with 5 open links, the first 4 are
        // recorded and the fifth is disconnected.
        val connectedList = BleManager.getInstance().allConnectedDevice
        for (connectDevice in connectedList) {
            if (!connectRecordList.contains(connectDevice.mac)) {
                if (connectRecordList.size < MAX_CONNECT) {
                    connectRecordList.add(connectDevice.mac)
                } else {
                    BleManager.getInstance().disconnect(connectDevice.mac)
                }
            }
        }
    }


    /**
     * 取消所有连接
     */
    fun cancelAll() {
        // Only pending connects are cancelled here. Records stay in the list and established links
        // stay open.
        for (mac in connectRecordList) {
            LogUtil.log(TAG, "cancelAll取消$mac")
            BleManager.getInstance().cancelConnect(mac)
        }
    }

    /**
     * 取消所有连接并断开已连接的
     */
    fun cancelAllAndDisconnectAll() {
        // Each record is disconnected if connected, or cancelled if still connecting, then
        // removed. The list ends empty. BleManager.destroy runs last, after every link has been
        // handled.
        val iterator = connectRecordList.iterator()
        while (iterator.hasNext()) {
            val mac = iterator.next()
            if (BleManager.getInstance().isConnected(mac)) {
                BleManager.getInstance().disconnect(mac)
            } else if (BleManager.getInstance().isDeviceConnecting(mac)) {
                LogUtil.log(TAG, "cancelAllAndDisconnectAll取消$mac")
                BleManager.getInstance().cancelConnect(mac)
            }
            iterator.remove()

        }
        BleManager.getInstance().destroy()
    }

    /**
     * Deleting a device removes its first match from both lists, so neither a slot nor scan
     * auto-connect remains for it. Nothing is disconnected here.
     */
    fun deleteDevice(mac: String) {
        removeConnectRecord(mac)
        val iterator = finalDeviceList.iterator()
        while (iterator.hasNext()) {
            val device = iterator.next()
            if (TextUtils.equals(device.mac, mac)) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * While the flag is set, the scan callback returns at once, and it skips both RSSI updates and
     * auto-connect.
     */
    fun ignoreScan(ignore: Boolean) {
        this.ignoreScanResult = ignore
    }

    /**
     * cancelAllAndDisconnectAll already empties the records, so the clears mainly empty
     * finalDeviceList.
     */
    fun logoutAndClear() {
        cancelAllAndDisconnectAll()
        connectRecordList.clear()
        finalDeviceList.clear()
    }

    /**
     * Only the first matching entry is removed. A MAC that is not recorded leaves the list
     * unchanged and only logs the current records.
     */
    fun removeConnectRecord(mac: String) {
        val iterator = connectRecordList.iterator()
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next(), mac)) {
                iterator.remove()
                break
            }
        }
        LogUtil.log(TAG, "移除发起${mac}连接记录,当前连接记录${connectRecordList}")
    }


    fun removeConnectScan() {
        BlueScanTask.removeInsertCallback(TAG)
    }

    companion object {
        const val MAX_CONNECT = 4

        const val TAG = "ConnectManager"


        //懒加载
        @JvmStatic
        fun getInstance(): ConnectManager = instance

        /**
         * The instance is created once under lazy's synchronized mode. Java callers reach the
         * property getter as sharedInstance, and getInstance returns the same object.
         */
        @get:JvmName("sharedInstance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ConnectManager() }
    }


}
