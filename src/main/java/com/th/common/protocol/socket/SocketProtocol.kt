/*
 * Decodes Bluetooth responses from a socket device and turns them into app state and events.
 * parseData receives each response's command type byte and payload and dispatches on the type,
 * either to a private reader here or to DeviceSessionManager or AppCommandUtils. The readers write
 * into the shared SocketDevice singleton, the session's selected device and stored device rows.
 * They then post BlueMessage events on EventBus so screens can react. Payloads are read by fixed
 * byte positions, and any command type that matches no branch is ignored. A single instance is
 * shared through getInstance.
 */
package com.th.common.protocol.socket

import org.greenrobot.eventbus.EventBus
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.clj.fastble.utils.HexUtil
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.bean.BlueMessage
import com.th.common.bean.LoopTask
import com.th.common.bean.SocketLogBean
import com.th.common.bean.SunriseSunset
import com.th.common.bean.VacationMode
import com.th.common.command.AppCommandUtils
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitchInt
import com.th.common.protocol.qc.model.QCConstants
import com.th.common.protocol.socket.model.SocketCommand
import com.th.common.protocol.socket.model.SocketDevice
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.TimeUtil
import com.xiaojinzi.component.support.LogUtil

/**
 * 插座
 */
class SocketProtocol private constructor() : IProtocol {


    /**
     * 接受WIFI的IP
     */
    private fun readIP(data: ByteArray) {
        // Only an exactly 4-byte payload is read; each byte is converted with toIntE and the
        // results are joined with dots in payload order.
        if (data.isNotEmpty() && data.size == 4) {
            val ip = "${data[0].toIntE()}.${data[1].toIntE()}.${data[2].toIntE()}.${data[3].toIntE()}"
            EventBus.getDefault().post(BlueMessage(QCConstants.MSG_WIFI_IP, ip))
        }
    }

    /**
     * WIFI信号强度
     */
    private fun readRSSI(bleDevice: BleDevice, data: ByteArray) {
        // Byte 0 is skipped and byte 1 holds the strength. Byte.toInt keeps the sign, so 0xC4 is
        // stored as -60 on both the BleDevice and, if one is selected, the session device. The
        // posted event carries the raw Byte, not the Int.
        if (data.size > 1) {
            val rssi: Byte = data[1]
            bleDevice.wifiRssi = rssi.toInt()
            val blueEqui = DeviceSessionManager.getInstance().selectedEqui
            if (blueEqui != null) {
                blueEqui.wifiRssi = rssi.toInt()
            }
            EventBus.getDefault().post(BlueMessage(QCConstants.MSG_WIFI_RSSI, data[1]))
        }
    }

    /**
     * 开关（1字节） + 童锁（1字节） + 记忆（1字节）
     * 其后：指示灯,定时器数量,倒计时状态,循环定时状态
     */
    private fun readLight(bleDevice: BleDevice, data: ByteArray) {
        // Requires at least 3 bytes, and at least 7 once the payload is longer than 3. State is
        // written before the event is posted, so subscribers reading SocketDevice see the new
        // values.
        val socketDevice = SocketDevice.getInstance()
        // Only a byte equal to 1 counts as on or locked; 0, 2 or any other value reads as false.
        socketDevice.onState = (data[0] == (1).toByte())
        SocketDevice.getInstance().childLock = (data[1] == (1).toByte())
        SocketDevice.getInstance().memoryType = data[2]

        // Bytes 7, 8, 17 and 18 are read only when present, and bytes 9 to 16 are not read here.
        // SocketDevice is a singleton, so fields missing from a short payload keep their earlier
        // values. For example, a 9-byte payload updates the time zone offset but leaves the
        // vacation and sunrise flags as they were.
        if (data.size > 3) {
            SocketDevice.getInstance().pilotLamp = data[3]
            SocketDevice.getInstance().timerNum = data[4]
            // The > 0 test is on signed bytes, so values from 0x80 upward are negative and read as
            // off.
            SocketDevice.getInstance().countdownOn = data[5] > 0
            SocketDevice.getInstance().loopTaskOn = data[6] > 0
            if (data.size > 7) {
                SocketDevice.getInstance().netStatePilotLamp = data[7]
            }
            if (data.size > 8) {
                SocketDevice.getInstance().timeZoneOffset = data[8].toIntE()
            }
            if (data.size > 17) {
                SocketDevice.getInstance().vacationModeOn = data[17] > 0
            }
            if (data.size > 18) {
                SocketDevice.getInstance().sunriseSunsetOn = data[18] > 0
            }
        }
        EventBus.getDefault().post(BlueMessage(QCConstants.MSG_EVENT_READ_LIGHT))
        // Passes the raw byte 0 rather than the Boolean, so the session manager receives the
        // device's exact switch code.
        DeviceSessionManager.getInstance().updateSwitchState(bleDevice.mac, data[0])
    }

    /**
     * 插座开关
     */
    private fun readLightSwitch(bleDevice: BleDevice, data: ByteArray) {
        // A 1 in byte 0 acknowledges a toggle. The reply carries no new state, so onState is
        // flipped locally, which relies on the local value matching the device beforehand. Any
        // other reply changes nothing and posts nothing.
        if (data.isNotEmpty() && data[0] == (1).toByte()) {
            val socketDevice = SocketDevice.getInstance()
            socketDevice.onState = !socketDevice.onState
            EventBus.getDefault().post(BlueMessage(QCConstants.MSG_EVENT_LIGHT_SWITCH))

            //为 -1 时不更新数据库中的开关状态
            val tempItem = SharedPrefs.getTempItem()
            // The row is written unless the saved temp item is exactly -1; null or any other value
            // allows the update. The row is looked up by MAC and skipped if it is absent.
            if (tempItem == null || tempItem != -1) {
                val blueEqui = DBManager.get().queryDevice(bleDevice.mac)
                if (blueEqui != null) {
                    blueEqui.switchStatus = socketDevice.onState.toSwitchInt()
                    DBManager.get().updateDevice(blueEqui)
                }
            }
        }
    }

    /**
     * 定时器开关
     */
    private fun reaEnableTimer(data: ByteArray) {
        // Like the other timer and countdown acknowledgements, this needs a non-empty payload and
        // treats only 1 as success. The event key is a literal string, so subscribers must use the
        // same spelling.
        val state = data[0] == (1).toByte()
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_ENABLE_TIMER", state))
    }

    /**
     * 定时器删除
     */
    private fun readDelTimer(data: ByteArray) {
        val state = data[0] == (1).toByte()
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_DEL_TIMER", state))
    }

    /**
     * 定时器获取
     */
    private fun readGetTimer(data: ByteArray) {
        // The whole payload is forwarded undecoded; the subscriber parses the timer list.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_GET_TIMER", data))
    }

    /**
     * 定时器添加
     */
    private fun readSetTimer(data: ByteArray) {
        val state = data[0] == (1).toByte()
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SET_TIMER", state))
    }

    /**
     * 设置倒计时
     */
    private fun readSetCountdown(data: ByteArray) {
        val state = data[0] == (1).toByte()
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_SET_COUNTDOWN", state))
    }

    /**
     * 倒计时结果
     */
    private fun readCountdown(data: ByteArray) {
        val state = data[0] == (1).toByte()
        // Posts both the success flag and the raw payload, so listeners can read any countdown
        // fields after byte 0.
        EventBus.getDefault().post(BlueMessage(QCConstants.MSG_EVENT_COUNTDOWN_STATE, state, data))
    }


    /**
     * 出差设置
     */
    private fun vacationMode(data: ByteArray) {
        // Only a success byte shows the saved toast and posts the event; any other reply is
        // silent.
        if (data.isNotEmpty() && data[0] == (1).toByte()) {
            ToastUtils.show(R.string.successfully_saved)
            EventBus.getDefault().post(BlueMessage("EVENT_SET_VACATION_MODE"))
        }
    }

    /**
     * 出差
     */
    private fun readVacationMode(data: ByteArray) {
        if (data.isNotEmpty()) {
            // Needs at least 9 bytes. A shorter payload throws an index error, the catch absorbs
            // it, and no event is posted.
            try {
                // Byte 0 becomes the on flag, bytes 1 and 2 are passed as raw Bytes, and bytes 3
                // to 8 are converted with toIntE, all in constructor order.
                val vacationMode = VacationMode(
                    data[0] == (1).toByte(),
                    data[1],
                    data[2],
                    data[3].toIntE(),
                    data[4].toIntE(),
                    data[5].toIntE(),
                    data[6].toIntE(),
                    data[7].toIntE(),
                    data[8].toIntE()
                )
                EventBus.getDefault().post(BlueMessage("EVENT_READ_VACATION_MODE", vacationMode))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 日出日落模式设置
     */
    private fun sunriseSunsetMode(data: ByteArray) {
        if (data.isNotEmpty() && data[0] == (1).toByte()) {
            ToastUtils.show(R.string.successfully_saved)
            EventBus.getDefault().post(BlueMessage("EVENT_SET_SUNRISE_SUNSET"))
        }
    }

    /**
     * 日出日落读取
     */
    private fun readSunriseSunset(data: ByteArray) {
        if (data.isNotEmpty()) {
            // Needs at least 7 bytes. Bytes 1, 3, 4 and 6 stay raw Bytes, while bytes 2 and 5 go
            // through toIntE.
            try {
                val sunriseSunset = SunriseSunset(
                    data[0] == (1).toByte(), data[1],
                    data[2].toIntE(), data[3], data[4],
                    data[5].toIntE(), data[6]
                )
                EventBus.getDefault().post(BlueMessage("EVENT_READ_SUNRISE_SUNSET", sunriseSunset))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 循环任务设置
     */
    private fun loopTask(data: ByteArray) {
        if (data.isNotEmpty() && data[0] == (1).toByte()) {
            ToastUtils.show(R.string.successfully_saved)
            EventBus.getDefault().post(BlueMessage("EVENT_SET_LOOP_TASK"))
        }
    }

    /**
     * 循环任务读取
     */
    private fun readLoopTask(data: ByteArray) {
        if (data.isNotEmpty()) {
            try {
                // Needs at least 12 bytes. Byte 11 is expanded into a list of eight ints, whose
                // first entry is then dropped. The remaining seven are reversed before they reach
                // LoopTask.
                val weekList = HexUtil.byteTo8LengthIntList(data[11])
                weekList.removeAt(0)
                val task = LoopTask(
                    data[0] == (1).toByte(), data[1].toIntE(), data[2].toIntE(), data[3].toIntE(),
                    data[4].toIntE(), data[5].toIntE(), data[6].toIntE(), data[7].toIntE(),
                    data[8].toIntE(), data[9], data[10] == (1).toByte(), weekList.reversed()
                )
                EventBus.getDefault().post(BlueMessage("EVENT_READ_LOOP_TASK", task))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 读取日志数量
     */
    private fun readLogCount(data: ByteArray) {
        if (data.isNotEmpty()) {
            val count = data[0].toIntE()
            EventBus.getDefault().post(BlueMessage("EVENT_READ_LOG_COUNT", count))
        }
    }

    /**
     * 日志读取
     */
    private fun readLog(data: ByteArray) {
        // Records are 5 bytes each: a 4-byte time read by bytesToUint32LE, followed by a 1-byte
        // log code. A length not divisible by 5 discards the whole batch. For example, 10 bytes
        // yield two entries and 12 yield none.
        if (data.isNotEmpty() && data.size % 5 == 0) {
            val logList: MutableList<SocketLogBean> = ArrayList()
            var index = 0
            while (index < data.size) {
                val time = BluetoothByteUtils.bytesToUint32LE(
                    byteArrayOf(
                        data[index],
                        data[index + 1],
                        data[index + 2],
                        data[index + 3],
                    )
                )
                // The time is multiplied by 1000 and formatted with the offset last stored by
                // readLight, so accurate results depend on a prior state read. times[0] fills the
                // date and times[1] the time.
                val times = TimeUtil.formatDateAndTime(SocketDevice.getInstance().timeZoneOffset, time * 1000)
                val log = data[index + 4].toIntE()
                val item = SocketLogBean()
                item.timeString = times[1]
                item.deviceDate = times[0]
                item.logContent = log
                logList.add(item)
                index += 5
            }
            if (logList.isNotEmpty()) {
                EventBus.getDefault().post(BlueMessage("EVENT_READ_LOG", logList))
            }
        }
    }


    /**
     * OTA开始
     */
    private fun otaStartConfirm(data: ByteArray?) {
        // This is the only reader that accepts a nullable payload; only a success byte posts the
        // start event.
        if (data != null && data.isNotEmpty() && data[0] == (1).toByte()) {
            EventBus.getDefault().post(BlueMessage(QCConstants.MSG_EVENT_START_OTA))
        }
    }

    /**
     * OTA进度
     */
    private fun otaProgress(data: ByteArray) {
        if (data.isNotEmpty()) {
            // Progress is taken from byte 0 alone, and any further bytes are ignored.
            EventBus.getDefault().post(BlueMessage(QCConstants.MSG_EVENT_OTA_PROGRESS, data[0].toIntE()))
        }
    }

    /**
     * OTA网络错误
     */
    private fun otaNetworkError() {
        EventBus.getDefault().post(BlueMessage(QCConstants.MSG_EVENT_OTA_NETWORK_ERROR))
    }

    /**
     * OTA需要重启
     */
    private fun otaRestaetDevice() {
        EventBus.getDefault().post(BlueMessage(QCConstants.MSG_EVENT_OTA_RESTAET_DEVICE))
    }


    /**
     * 插座蓝牙授权码状态
     */
    private fun decodeBleAuthCode(data: ByteArray) {
        // Only an exactly 5-byte payload is read: status in byte 0 and a 32-bit code from bytes 1
        // to 4, since copyOfRange excludes its end index. Statuses 1 and 3 only post their events.
        // Status 2 also stores the code on the selected device and saves it before posting, so
        // listeners that read the database see it. Any other status only logs.
        if (data.isNotEmpty() && data.size == 5) {
            val status = data[0]
            val authCode = BluetoothByteUtils.bytesToUint32LE(data.copyOfRange(1, 5))
            LogUtil.log("---插座单蓝牙授权码状态=$status")
            if (status == (1).toByte()) {
                EventBus.getDefault().post(BlueMessage("EVENT_SOCKET_01_BLE_AUTH_CODE"))
            } else if (status == (2).toByte()) {

                // If no device is selected nothing is stored, but the event is still posted.
                DeviceSessionManager.getInstance().selectedEqui?.let {
                    it.socketBleAuthCode = authCode
                    DBManager.get().updateDevice(it)
                }
                EventBus.getDefault().post(BlueMessage("EVENT_SOCKET_BLE_AUTH_CODE"))
            } else if (status == (3).toByte()) {
                EventBus.getDefault().post(BlueMessage("EVENT_SOCKET_03_BLE_AUTH_CODE"))
            }
        }
    }


    /**
     * Dispatches on cmdType only; head and filter are not read here. Many connection commands
     * accept two codes, for example 0x72 or 0x84, which reach the same handler. Branches are
     * tested in order, so if a SocketCommand constant equals a literal tested earlier, the earlier
     * branch wins. Codes that match nothing are dropped without any event.
     */
    override fun parseData(bleDevice: BleDevice, head: Byte, cmdType: Byte, data: ByteArray, filter: BleDeviceFilter?) {
        if (cmdType == (0x10).toByte()) {
            readLight(bleDevice, data)
        } else if (cmdType == (0x11).toByte()) {
            readLightSwitch(bleDevice, data)
        } else if (cmdType == (0x41).toByte()) {
            // Firmware version replies are handled by the session manager, which also receives the
            // device.
            DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice, data)
        } else if (cmdType == SocketCommand.READ_COUNTDOWN_STATE) {    //倒计时读取
            readCountdown(data)
        } else if (cmdType == SocketCommand.SET_COUNTDOWN) {    //设置倒计时
            readSetCountdown(data)
        } else if (cmdType == SocketCommand.SET_TIMER) {    //52定时器设置
            readSetTimer(data)
        } else if (cmdType == SocketCommand.DEL_TIMER) {    //51定时器删除
            readDelTimer(data)
        } else if (cmdType == SocketCommand.ENABLE_TIMER) {    //48定时器开关
            reaEnableTimer(data)
        } else if (cmdType == SocketCommand.READ_TIMER) {    //53定时器获取
            readGetTimer(data)
        } else if (cmdType == (0x72).toByte() || cmdType == (0x84).toByte()) {
            DeviceSessionManager.getInstance().onWifiNameResult(data)
        } else if (cmdType == (0x73).toByte() || cmdType == (0x85).toByte()) {
            DeviceSessionManager.getInstance().onWifiPwdResult(data)
        } else if (cmdType == (0x74).toByte() || cmdType == (0x8B).toByte()) {
            DeviceSessionManager.getInstance().onWifiSwitchResult(data)
        } else if (cmdType == (0x75).toByte() || cmdType == (0x8C).toByte()) {
            DeviceSessionManager.getInstance().onWifiConnectState(bleDevice, data)
        } else if (cmdType == (0x76).toByte() || cmdType == (0x8D).toByte()) {
            DeviceSessionManager.getInstance().onWifiConfigStatus(bleDevice, data)
        } else if (cmdType == (0x77).toByte() || cmdType == (0x86).toByte()) {
            DeviceSessionManager.getInstance().onGroupIdResult(data)
        } else if (cmdType == (0x78).toByte()) {
            DeviceSessionManager.getInstance().onChangeBind(data)
        } else if (cmdType == (0x79).toByte() || cmdType == (0x8A).toByte()) {
            DeviceSessionManager.getInstance().onCloudNameResult(bleDevice, data)
        } else if (cmdType == SocketCommand.READ_RSSI || cmdType == (0x91).toByte()) {
            readRSSI(bleDevice, data)
        } else if (cmdType == (0x7E).toByte() || cmdType == (0x90).toByte()) {
            readIP(data)
        } else if (cmdType == SocketCommand.SET_LOOP_TASK) {
            loopTask(data)
        } else if (cmdType == SocketCommand.READ_LOOP_TASK) {
            readLoopTask(data)
        } else if (cmdType == SocketCommand.READ_LOG_COUNT) {
            readLogCount(data)
        } else if (cmdType == SocketCommand.READ_LOG) {
            readLog(data)
        } else if (cmdType == SocketCommand.SET_VACATION_MODE) {
            vacationMode(data)
        } else if (cmdType == SocketCommand.READ_VACATION_MODE) {
            readVacationMode(data)
        } else if (cmdType == SocketCommand.SET_SUNRISE_SUNSET_MODE) {
            sunriseSunsetMode(data)
        } else if (cmdType == SocketCommand.READ_SUNRISE_SUNSET) {
            readSunriseSunset(data)
        } else if (cmdType == (0x94).toByte()) {
            DeviceSessionManager.getInstance().onRollingCodeReceived(bleDevice, data)
        } else if (cmdType == (0x92).toByte()) {
            DeviceSessionManager.getInstance().onCommunicationQualityStart(data)
        } else if (cmdType == (0x93).toByte()) {
            DeviceSessionManager.getInstance().onCommunicationQualityStop(data)
        } else if (cmdType == (0x89).toByte()) {
            DeviceSessionManager.getInstance().onDeviceConfigResult(data)
        } else if (cmdType == (0x52).toByte()) { //82 OTA开始确认
            otaStartConfirm(data)
        } else if (cmdType == (0x53).toByte()) { //83 OTA进度
            otaProgress(data)
        } else if (cmdType == (0x54).toByte()) { //84网络问题
            otaNetworkError()
        } else if (cmdType == (0x55).toByte()) { //85 需要重启
            otaRestaetDevice()
        } else if (cmdType == 0x99.toByte()) {
            // SSID list decoding is handed to AppCommandUtils, which receives only the payload and
            // not the BleDevice.
            AppCommandUtils.decodeDeviceSSIDList(data)
        } else if (cmdType == (0x69).toByte()) {
            decodeBleAuthCode(data)
        }
    }

    companion object {
        /**
         * A SYNCHRONIZED lazy builds exactly one instance even when several threads make the first
         * call together, and the private constructor prevents any other construction.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketProtocol() }
        fun getInstance(): SocketProtocol = lazyInstance.value
    }

}
