/*
 * Decodes replies from curtain-light devices by command type, copies their fields into the shared
 * CurtainAttribute object and reports results to the app through EventBus. It also sends packet
 * batches to one or more devices. splicingMultiData holds the pending devices, keyed by MAC.
 * sendData and sendQueueData take the next device entry, and sendSinglePackData and
 * sendQueueSingleData send one packet at a time. A matching reply (head 0xa3, or command 35 or 39)
 * sends that device's next packet; if no reply arrives within TIMEOUT, the sender moves on to the
 * next device. isSending stays true during a batch so parseData holds back the usual reply events,
 * and cancelSendData resets all of this state.
 */
package com.th.common.protocol.curtain

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.ext.removeFirstOrNull
import com.th.common.ext.toHex
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.ext.toSwitchInt
import com.th.common.protocol.hc.model.HCClock
import com.th.common.storage.DBManager
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Every caller shares the single lazily created instance, so every batch uses the same queue
 * fields; only the creation of the instance is synchronized.
 */
class CurtainProtocol private constructor() : IProtocol {
    companion object {
        @JvmStatic
        fun getInstance(): CurtainProtocol = instance

        /**
         * Milliseconds to wait for a device's reply before its remaining packets are dropped and
         * the next device is started.
         */
        private const val TIMEOUT = 2000L
        @get:JvmName("sharedInstance")
        val instance: CurtainProtocol by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CurtainProtocol() }
    }

    /**
     * Packets still to send to the current device in plain batch mode. Each reply with head 0xa3
     * removes the next packet from this list.
     */
    private var multiData: MutableList<List<Byte>>? = null
    /**
     * Devices not yet started, each MAC mapped to its own packet list. Every new batch clears it
     * and fills it again.
     */
    private val splicingMultiData = mutableMapOf<String, List<List<Byte>>>()
    /**
     * True while a batch is in progress; it is set back to false only once splicingMultiData has
     * no more entries or after cancelSendData.
     */
    private var isSending = false
    /**
     * Packets still to send to the current device in command-35/39 queue mode, used in the same
     * way as multiData.
     */
    private var multiQueueData: MutableList<List<Byte>>? = null
    /**
     * Holds the pending timeout timer. Each step clears it first, so at most one timer is pending
     * and a reply that arrives in time cancels it.
     */
    private var timeoutDis = CompositeDisposable()
    /**
     * Expects at least one byte: a zero first byte posts false and any other value posts true.
     */
    private fun askAnimExit(data: ByteArray) {
        if (data[0].toInt() == 0) {
            EventBus.getDefault().post(BlueMessage("EVENT_ASK_USER_DIY_EXIT", false))
        } else {
            EventBus.getDefault().post(BlueMessage("EVENT_ASK_USER_DIY_EXIT", true))
        }
    }

    /**
     * Ignores payloads shorter than 34 bytes. Bytes 34, 35 and 36–38 are optional, so a 37-byte
     * payload sets aminRhythmMode and byte35 but leaves the colour-order bytes unchanged. Any
     * exception is caught and printed.
     */
    private fun lightAttribute(bleDevice: BleDevice, data: ByteArray) {
        try {
            val instance = CurtainAttribute.instance
            if (data.size >= 34) {
                instance.lightState = data[0].toInt() == 1
                instance.modeLevel1 = data[1]
                instance.modeLevel2 = data[2]
                instance.modeLevel3 = data[3]
                instance.modeLevel4 = data[4]
                instance.brightness = data[5].toIntE()
                val speed = data[6].toIntE()
                // Keeps speed between 1 and 80: a raw 0 becomes 1, 95 becomes 80, and 40 stays 40.
                instance.speed = if (speed == 0) 1 else {
                    if (speed >= 80) 80 else {
                        speed
                    }
                }
                // A sensitivity of zero is stored as 1.
                instance.sensitivity = if (data[7].toIntE() == 0) 1 else data[7].toIntE()
                instance.animIndex = data[8].toIntE()
                // animState is true only when byte 9 is zero.
                instance.animState = !(data[9] != 0.toByte())
                instance.resolutionRatioRow = data[10].toIntE()
                instance.resolutionRatioColumns = data[11].toIntE()
                instance.byte12 = data[12]
                instance.galleryType = data[13]
                instance.byte14 = data[14]
                instance.byte15 = data[15]
                instance.byte16 = data[16]
                instance.byte17 = data[17]
                instance.byte18 = data[18]
                instance.byte19 = data[19]
                instance.byte20 = data[20]
                instance.byte21 = data[21]
                instance.byte22 = data[22]
                instance.byte23 = data[23]
                instance.byte24 = data[24]
                instance.byte25 = data[25]
                instance.byte26 = data[26]
                instance.byte27 = data[27]
                instance.byte28 = data[28]
                instance.byte29 = data[29]
                instance.byteAnimR = data[30]
                instance.byteAnimG = data[31]
                instance.byteAnimB = data[32]
                instance.imgRhythmMode = data[33]
                if (data.size > 34) {
                    instance.aminRhythmMode = data[34]
                }
                if (data.size > 35) {
                    instance.byte35 = data[35]
                }
                if (data.size > 38) {
                    instance.byteOrderR = data[36]
                    instance.byteOrderG = data[37]
                    instance.byteOrderB = data[38]
                }
                // The event is posted after every field has been written, so subscribers read the
                // updated attributes.
                EventBus.getDefault().post(BlueMessage("lighttype"))
                DeviceSessionManager.getInstance().updateSwitchState(bleDevice.mac, data[0])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads 7-byte records and drops any trailing partial record: 15 bytes give two records and
     * the last byte is ignored. Record 0 becomes openClock with action 1, and every later record
     * overwrites closeClock with action 0.
     */
    private fun readClock(bleDevice: BleDevice, data: ByteArray) {
        val clock = HCClock()
        val count = data.size / 7
        for (j in 0 until count) {
            var index = j * 7
            val value = Clock()
            value.number = data[index]
            value.enable = data[++index].toInt() == 1
            value.week = data[++index]
            value.hour = data[++index]
            value.minute = data[++index]
            value.second = data[++index]
            value.countDownAction = data[++index]
            if (j == 0) {
                value.countDownAction = 1
                clock.openClock = value
            } else {
                value.countDownAction = 0
                clock.closeClock = value
            }
        }
        // The alarm is reported only for the selected or connected device, so replies from other
        // devices in a group are dropped.
        if (DeviceSessionManager.getInstance().selectedEqui != null && bleDevice.mac == DeviceSessionManager.getInstance().selectedEqui.mac) {
            EventBus.getDefault().post(BlueMessage("readAlarm", clock))
        } else if (DeviceSessionManager.getInstance().connectedDevice != null && bleDevice.mac == DeviceSessionManager.getInstance().connectedDevice.mac) {
            EventBus.getDefault().post(BlueMessage("readAlarm", clock))
        }
    }

    /**
     * Starts the next device of a plain batch. When no entries are left it only clears isSending;
     * the reply event is posted only in the branch where the map is not empty but no entry is
     * returned.
     */
    private fun sendData() {
        timeoutDis.clear()
        if (splicingMultiData.isNotEmpty()) {
            val entry = splicingMultiData.removeFirstOrNull()
            if (entry != null) {
                isSending = true
                val mac = entry.key
                multiData = entry.value as MutableList<List<Byte>>
                sendSinglePackData(mac)
            } else {
                isSending = false
                EventBus.getDefault().post(BlueMessage("EVENT_BLE_DATA_REPLY"))
            }
        } else {
            isSending = false
        }
    }

    /**
     * Queue-mode version of sendData. When no devices are left it calls sendQueueFinish with data,
     * so the final event depends on the last reply payload. A timeout passes null, and then no
     * final event is posted.
     */
    private fun sendQueueData(cmdType: Byte, data: ByteArray?) {
        timeoutDis.clear()
        if (splicingMultiData.isNotEmpty()) {
            val entry = splicingMultiData.removeFirstOrNull()
            if (entry != null) {
                isSending = true
                val mac = entry.key
                multiQueueData = entry.value as MutableList<List<Byte>>
                sendQueueSingleData(cmdType, mac, data)
            } else {
                isSending = false
                sendQueueFinish(cmdType, data)
            }
        } else {
            isSending = false
            sendQueueFinish(cmdType, data)
        }
    }

    /**
     * Both callers set isSending to false just before this call. For command 35 a first payload
     * byte of 1 posts the broadcast event, and for command 39 any non-null payload starts
     * playback.
     */
    private fun sendQueueFinish(cmdType: Byte, data: ByteArray?) {
        when (cmdType) {
            35.toByte() -> if (!isSending && data != null) {
                setBroadcastReceiverResult(data)
            }
            39.toByte() -> if (!isSending && data != null) {
                EventBus.getDefault().post(BlueMessage("EVENT_SPLICING_START_PLAY"))
            }
        }
    }

    /**
     * Does nothing if multiQueueData is null, for example after cancelSendData or when a 35/39
     * reply arrives outside a batch. An empty list passes the reply data on, which ends this
     * device and starts the next one.
     */
    private fun sendQueueSingleData(
        cmdType: Byte, mac: String, data: ByteArray?
    ) {
        timeoutDis.clear()
        val multiQueueData = this.multiQueueData
        if (multiQueueData != null) {
            if (multiQueueData.isNotEmpty()) {
                val cmd = multiQueueData.removeFirstOrNull()
                if (cmd != null) {
                    if (BleManager.getInstance().isConnected(mac)) {
                        // command 39 carries the current minute, second and millisecond instead of the queued packet
                        if (cmdType == 39.toByte()) {
                            val calendar = Calendar.getInstance()
                            val minute = calendar.get(Calendar.MINUTE)
                            val second = calendar.get(Calendar.SECOND)
                            val millis = calendar.get(Calendar.MILLISECOND)
                            // millis is 0–999 and fits in a short; the two bytes are packed in
                            // reverse index order, after minute and second (each 0–59), which each
                            // fit in one byte.
                            val bytes = BluetoothByteUtils.shortToBytes(millis)
                            val send = BleDataUtils.pack(
                                39.toByte(),
                                minute.toByte(),
                                second.toByte(),
                                bytes[1],
                                bytes[0]
                            )
                            DeviceSessionManager.getInstance().sendToMac(send, mac)
                        } else {
                            DeviceSessionManager.getInstance().sendToMac(cmd.toByteArray(), mac)
                        }
                        // move on to the next device if no reply arrives in time
                        timeoutDis.add(Observable.timer(
                            TIMEOUT, TimeUnit.MILLISECONDS
                        ).subscribe({
                            sendQueueData(cmdType, null)
                        }, {

                        }))
                    } else {
                        // A disconnected device is skipped at once, with null data, so reaching
                        // the end this way posts no final event.
                        sendQueueData(cmdType, null)
                    }
                }
            } else {
                sendQueueData(cmdType, data)
            }
        }
    }

    /**
     * Plain-mode step for one device. Because a timeout calls sendData, a device that stops
     * replying loses its remaining packets; for example, if the second of five packets gets no
     * reply, packets three to five are never sent.
     */
    private fun sendSinglePackData(mac: String) {
        timeoutDis.clear()
        val multiData = this.multiData
        if (multiData != null) {
            if (multiData.isNotEmpty()) {
                val cmd = multiData.removeFirstOrNull()
                if (cmd != null) {
                    if (BleManager.getInstance().isConnected(mac)) {
                        DeviceSessionManager.getInstance().sendToMac(cmd.toByteArray(), mac)
                        // move on to the next device if no reply arrives in time
                        timeoutDis.add(Observable.timer(
                            TIMEOUT, TimeUnit.MILLISECONDS
                        ).subscribe({
                            sendData()
                        }, {

                        }))
                    } else {
                        sendData()
                    }
                }
            } else {
                sendData()
            }
        }
    }

    /**
     * Only a first byte of 1 counts as success; any other value posts nothing.
     */
    private fun setBroadcastReceiverResult(data: ByteArray) {
        if (data[0].toInt() == 1) {
            EventBus.getDefault().post(BlueMessage("EVENT_SPLICING_SEND_BROADCAST"))
        }
    }

    /**
     * If the first byte is 1, the stored switch state and the database record are synced to the
     * current lightState, unless the temp item is -1. Any other first byte flips lightState
     * locally without saving it. An empty payload is ignored.
     */
    private fun switchLight(bleDevice: BleDevice, data: ByteArray) {
        if (data.isNotEmpty()) {
            when (data[0]) {
                1.toByte() -> {
                    val tempItem = SharedPrefs.getTempItem()
                    if (tempItem != null && tempItem == -1) {
                        return
                    } else {
                        DeviceSessionManager.getInstance()
                            .updateSwitchState(
                                bleDevice.mac,
                                CurtainAttribute.instance.lightState.toSwitch()
                            )
                        val equi = DBManager.get().queryDevice(bleDevice.mac)
                        if (equi != null) {
                            equi.switchStatus = CurtainAttribute.instance.lightState.toSwitchInt()
                            DBManager.get().updateDevice(equi)
                        }
                    }

                }
                else -> {
                    CurtainAttribute.instance.lightState = !CurtainAttribute.instance.lightState
                }
            }
        }
    }

    /**
     * The old CompositeDisposable is replaced rather than cleared, because a disposed
     * CompositeDisposable at once disposes anything added to it later.
     */
    fun cancelSendData() {
        timeoutDis.dispose()
        timeoutDis = CompositeDisposable()
        multiQueueData?.clear()
        multiQueueData = null
        multiData?.clear()
        multiData = null
        splicingMultiData.clear()
        isSending = false
    }

    override fun parseData(
        bleDevice: BleDevice,
        head: Byte,
        cmdType: Byte,
        data: ByteArray,
        filter: BleDeviceFilter?
    ) {
        "窗帘灯回复: ${cmdType.toHex()}-->${HexUtil.formatHexString(data, true)}"
        // Branches are checked in order, so a head of 0xa3 advances the plain batch whatever the
        // command type is.
        when {
            head == 0xa3.toByte() -> {
                sendSinglePackData(bleDevice.mac)
            }
            cmdType == 16.toByte() -> {
                lightAttribute(bleDevice, data)
            }
            cmdType == 17.toByte() -> {
                switchLight(bleDevice, data)
            }
            cmdType == (-92).toByte() || cmdType == 68.toByte() || cmdType == 82.toByte() || cmdType == 69.toByte() || cmdType == 71.toByte() -> {
                val tempItem = SharedPrefs.getTempItem()
                // Reply events pass through when no batch is running, or during a batch when the
                // temp item is 0.
                if ((tempItem != null && tempItem == 0) || !isSending) {
                    EventBus.getDefault().post(BlueMessage("EVENT_BLE_DATA_REPLY", cmdType))
                }
            }
            // These replies also start playback or time sync, but only when the session is a
            // 1006-type group; the P022 check chooses which event is posted.
            cmdType == 8.toByte() || cmdType == 73.toByte() || cmdType == 70.toByte() || cmdType == 9.toByte() -> {
                if (!isSending) {
                    if (DeviceSessionManager.getInstance().isGroupType1006) {
                        if (PidUtil.isP022()) {
                            EventBus.getDefault().post(BlueMessage("EVENT_SPLICING_START_PLAY"))
                        } else {
                            EventBus.getDefault().post(BlueMessage("EVENT_SYNC_SPLICING_TIME"))
                        }
                    }
                    EventBus.getDefault().post(BlueMessage("EVENT_BLE_DATA_REPLY"))
                }
            }
            cmdType == 53.toByte() -> {
                readClock(bleDevice, data)
            }
            cmdType == 65.toByte() -> {
                DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice, data)
            }
            cmdType == 28.toByte() -> {
                askAnimExit(data)
            }
            cmdType == 40.toByte() || cmdType == 72.toByte() -> {
                if (!isSending) {
                    if (PidUtil.isP022()) {
                        EventBus.getDefault().post(BlueMessage("EVENT_SPLICING_START_PLAY"))
                    } else {
                        EventBus.getDefault().post(BlueMessage("EVENT_SYNC_SPLICING_TIME"))
                    }
                    EventBus.getDefault().post(BlueMessage("EVENT_BLE_DATA_REPLY"))
                }
            }
            // Command 35 and 39 replies send the next queued packet to the device that replied.
            cmdType == 35.toByte() -> {
                sendQueueSingleData(cmdType, bleDevice.mac, data)
            }
            cmdType == 39.toByte() -> {
                sendQueueSingleData(cmdType, bleDevice.mac, data)
            }
            cmdType == 67.toByte() -> {
                EventBus.getDefault().post(BlueMessage("MSG_DISMISS_LOADING"))
            }

        }
    }

    /**
     * A selected device takes priority over the group. In the group case each MAC gets its own
     * ArrayList with the same packets, so taking packets for one device does not empty the list of
     * another. A null group or device list starts nothing.
     */
    fun sendMultiData(data: List<List<Byte>>) {
        val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
        if (selectedEqui != null) {
            splicingMultiData.clear()
            splicingMultiData[selectedEqui.mac] = data
            sendData()
        } else {
            val group = DeviceSessionManager.getInstance().group
            if (group != null) {
                val macList = group.mBlueEqui
                if (macList != null) {
                    splicingMultiData.clear()
                    for (mac in macList) {
                        splicingMultiData[mac] = arrayListOf()
                        (splicingMultiData[mac]!! as MutableList<List<Byte>>).addAll(data)
                    }
                    sendData()
                }
            }
        }
    }

    /**
     * Replaces any pending devices with the given map and starts queue mode with no payload.
     */
    fun sendQueueMultiData(cmdType: Byte, data: Map<String, List<List<Byte>>>) {
        splicingMultiData.clear()
        splicingMultiData.putAll(data)
        sendQueueData(cmdType, null)
    }

    /**
     * Same as sendQueueMultiData, but in plain batch mode, where replies with head 0xa3 advance
     * the batch.
     */
    fun sendSplicingMultiData(data: Map<String, List<List<Byte>>>) {
        splicingMultiData.clear()
        splicingMultiData.putAll(data)
        sendData()
    }

}
