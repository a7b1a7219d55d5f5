/*
 * Decodes Bluetooth replies from a full-color light into app state and events. parseData picks a
 * handler by the command byte. Local handlers read fixed byte offsets, write the result into the
 * shared GlobalLight.instance.light object (or the device database), and then post an EventBus
 * message. Wi-Fi, binding and cloud replies go straight to DeviceSessionManager. Because every
 * handler writes to the same GlobalLight object, a later reply overwrites the fields an earlier
 * one set, and subscribers read that object after the event arrives.
 */
package com.th.common.protocol.qc

import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.bean.EventBusMessage
import com.th.common.bean.SunriseSunset
import com.th.common.bean.VacationMode
import com.th.common.command.AppCommandUtils
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.ext.toSwitchInt
import com.th.common.protocol.ota.OtaCommand
import com.th.common.protocol.qc.model.DeviceCommand
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import org.greenrobot.eventbus.EventBus

/**
 * 全彩灯蓝牙数据
 * 数据解析类
 */
class QCLightProtocol private constructor() : IProtocol {

    companion object {
        @JvmStatic
        fun getInstance(): QCLightProtocol = instance

        @get:JvmName("sharedInstance")
        val instance: QCLightProtocol by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { QCLightProtocol() }
    }

    override fun parseData(
        bleDevice: BleDevice,
        head: Byte,
        cmdType: Byte,
        data: ByteArray, filter: BleDeviceFilter?
    ) {
        // Command bytes with no matching branch fall through silently. Several branches accept two
        // codes for one reply, for example 0x02 and 0x84 both carry the Wi-Fi name.
        when (cmdType) {
            // 灯光信息
            DeviceCommand.READ_LIGHT_STATUS -> readLight(bleDevice, data)
            // 时钟信息
            DeviceCommand.CLOCK_READ -> readClock(data)
            // 当前固件版本
            DeviceCommand.DEVICE_VERSION -> DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice, data)

            // 灯光模式
            DeviceCommand.LIGHT_MODE -> readLightMode(data)
            // 灯光开关状态
            DeviceCommand.LIGHT_SWITCH -> readLightSwitch(bleDevice, data)
            // 设备支持的功能
            DeviceCommand.LIGHT_SUPPORT_FUNCTION -> readSupportFunction(data)

            // 读取WiFi集成的信号强度
            DeviceCommand.READ_RSSI, 0x91.toByte() -> readRSSI(bleDevice, data)
            // WIFI集成的IP地址  读取
            DeviceCommand.READ_IP, 0x90.toByte() -> readIP(data)

            // 排排牛   灯光模式改变
            0x52.toByte() -> {
                // Command 0x52 has two meanings. On a lamp where PidUtil.isPaipaiLamp() is true it
                // is a mode change; on any other device it confirms the start of an OTA update.
                if (PidUtil.isPaipaiLamp()) {
                    patLightModeChange(data)
                } else {
                    otaStartConfirm(data)
                }
            }
            // 排排牛   开关
            DeviceCommand.PAT_SWITCH_LIGHT -> readPatLightSwitch(data)


            //-----↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
            //-----wifi/设备绑定/云服务---------------
            //-----↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑

            // 设备返回 ---> WiFi 名字
            0x02.toByte(), 0x84.toByte() -> DeviceSessionManager.getInstance().onWifiNameResult(data)
            // 设备返回 ---> WiFi 密码
            0x03.toByte(), 0x85.toByte() -> DeviceSessionManager.getInstance().onWifiPwdResult(data)
            // 设备返回 ---> WiFi 开关
            0x04.toByte(), 0x8B.toByte() -> DeviceSessionManager.getInstance().onWifiSwitchResult(data)
            // WiFi 连接状态    读取
            0x05.toByte(), 0x8C.toByte() -> DeviceSessionManager.getInstance().onWifiConnectState(bleDevice, data)
            // WiFi配置状态   读取
            0x06.toByte(), 0x8D.toByte() -> DeviceSessionManager.getInstance().onWifiConfigStatus(bleDevice, data)
            //  设备  ---> 返回  设备 群ID    读取
            0x07.toByte(), 0x86.toByte() -> DeviceSessionManager.getInstance().onGroupIdResult(data)
            // 修改绑定状态 绑定状态   写
            0x08.toByte() -> DeviceSessionManager.getInstance().onChangeBind(data)
            // 设备返回绑定/解绑/重置
            0x09.toByte(), 0x8A.toByte() -> DeviceSessionManager.getInstance().onCloudNameResult(bleDevice, data)
            // 假日模式  设置
            0x38.toByte() -> vacationMode(data)
            // 假日模式  读取
            0x3A.toByte() -> readVacationMode(data)
            // 日出日落 写
            0x39.toByte() -> sunriseSunsetMode(data)
            // 日出日落 读
            0x3b.toByte() -> readSunriseSunset(data)
            //-----↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓--------
            //-----wifi/设备绑定/云服务---------------
            //-----↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑-----

            //-----↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓--------
            //-----OTA-----------------------------
            //-----↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑-----

            // OTA 进度
            OtaCommand.READ_OTA_PROGRESS -> otaProgress(data)
            // OTA 网络传输错误，需要重新启动设备
            OtaCommand.READ_OTA_NETWORK_ERROR -> otaNetworkError()
            // OTA 操作完成，需要重新启动设备
            OtaCommand.RESTART_DEVICE -> otaRestaetDevice()
            //-----↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓--------
            //-----OTA-----------------------------
            //-----↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑-----

            0x89.toByte() -> DeviceSessionManager.getInstance().onDeviceConfigResult(data)


            // 滚动码
            0x94.toByte() -> DeviceSessionManager.getInstance().onRollingCodeReceived(bleDevice, data)
            // 通信质量启动
            0x92.toByte() -> DeviceSessionManager.getInstance().onCommunicationQualityStart(data)
            // 通信质量停止
            0x93.toByte() -> DeviceSessionManager.getInstance().onCommunicationQualityStop(data)


            // Device SSID list replies are decoded by AppCommandUtils rather than by this class.
            0x99.toByte() -> AppCommandUtils.decodeDeviceSSIDList(data)
        }
    }

    /**
     * 读取 时钟信息
     */
    private fun readClock(data: ByteArray) {
        // Each clock record is 7 bytes. Trailing bytes that do not fill a whole record are
        // ignored, so 14 bytes give two clocks and 10 bytes give one.
        var clockList = ArrayList<Clock>()
        val count: Int = data.size / 7
        for (i in 0 until count) {
            clockList.add(
                Clock(
                    data[i * 7],
                    data[i * 7 + 1] == 0x01.toByte(),
                    data[i * 7 + 2],
                    data[i * 7 + 3],
                    data[i * 7 + 4],
                    data[i * 7 + 5],
                    data[i * 7 + 6]
                )
            )
        }
        // The first record becomes the open clock, and the second becomes the close clock only
        // when it exists. With no records, the existing clocks are kept.
        if (clockList.isNotEmpty()) {
            GlobalLight.instance.light.openClock = clockList[0]
            clockList.getOrNull(1)?.let { GlobalLight.instance.light.closeClock = it }
        }
        // The countdown actions are forced on every reply, even an empty one: 1 for the open clock
        // and 0 for the close clock.
        GlobalLight.instance.light.openClock.countDownAction = 1
        GlobalLight.instance.light.closeClock.countDownAction = 0
        EventBus.getDefault().post(EventBusMessage("MSG_EVENT_READ_CLOCK"))
    }

    /**
     * 读取 灯光信息
     */
    private fun readLight(bleDevice: BleDevice, data: ByteArray) {
        // Indexes 0 to 13 are read without a size check, so the reply must be at least 14 bytes
        // long. Bytes from index 22 on are optional.
        GlobalLight.instance.light.run {
            switch = data[0] == 0x01.toByte()
            mode = data[1].toIntE()
            subMode = data[2].toIntE()
            // The sub-mode is remembered separately for the music range 0..3 and the scene range
            // 192..194. Any other value only updates subMode.
            if (subMode in 0..3) {
                GlobalLight.instance.subMusicMode = subMode
            }
            if (subMode in 192..194) {
                GlobalLight.instance.subSceneMode = subMode
            }
            // 推测03这个值为0是个错误值
            bright = if (data[3] <= 0) 1 else data[3].toIntE()
            speed = if (data[4] <= 0) 1 else data[4].toIntE()
            sensitivity = if (data[5] <= 0) 1 else data[5].toIntE()

            r = data[6].toIntE()
            g = data[7].toIntE()
            b = data[8].toIntE()
            w = data[9].toIntE()

            orderR = data[10].toIntE()
            orderG = data[11].toIntE()
            orderB = data[12].toIntE()

            isSupportDeviceMic = data[13] == 0x01.toByte()
            if (data.size > 22) {
                // A 23-byte reply carries the vacation flag; a 24-byte reply adds the
                // sunrise/sunset flag.
                vacationModeOn = data[22] > 0
            }
            if (data.size > 23) {
                sunriseSunsetOn = data[23] > 0
            }

            // Holiday-mode support is inferred from reply length alone: 23 bytes or more means
            // supported.
            GlobalLight.instance.isSupportHolidayMode = data.size > 22

            // 40 字节的信息包含通电反应和时钟
            infoSizeEq40 = data.size == 40
            // Only an exact 40-byte reply has this layout. Byte 24 is the power-on reaction, bytes
            // 25 to 38 hold two 7-byte clocks, and byte 39 is the store flag.
            if (infoSizeEq40) {
                powerOnReaction = data[24]

                val bytes = ByteArray(14)
                System.arraycopy(data, 25, bytes, 0, 14)
                initClock(bytes)
                // The clock event is posted before the light event below, so clock subscribers run
                // first on a 40-byte reply.
                EventBus.getDefault().post(EventBusMessage("MSG_EVENT_READ_CLOCK"))
                GlobalLight.instance.isSupportStore = data[39] == 0x01.toByte()
            }
            EventBus.getDefault().post(EventBusMessage("MSG_EVENT_READ_LIGHT"))
            // The raw first byte is passed on, not the converted Boolean switch value.
            DeviceSessionManager.getInstance().updateSwitchState(bleDevice.mac, data[0])

        }
    }

    /**
     * 解析时钟定时信息
     */
    private fun initClock(data: ByteArray) {
        // This is the same 7-byte record layout as readClock. It is called from readLight with
        // exactly 14 bytes, which yields two records.
        var clockList = ArrayList<Clock>()
        val count: Int = data.size / 7
        for (i in 0 until count) {
            clockList.add(
                Clock(
                    data[i * 7],
                    data[i * 7 + 1] == 0x01.toByte(),
                    data[i * 7 + 2],
                    data[i * 7 + 3],
                    data[i * 7 + 4],
                    data[i * 7 + 5],
                    data[i * 7 + 6]
                )
            )
        }
        if (clockList.isNotEmpty()) {
            GlobalLight.instance.light.openClock = clockList[0]
            // Unlike readClock, the second record is indexed directly, so this needs at least 14
            // bytes of input.
            GlobalLight.instance.light.closeClock = clockList[1]
        }
        GlobalLight.instance.light.openClock.countDownAction = 1
        GlobalLight.instance.light.closeClock.countDownAction = 0
    }

    /**
     * 读取 灯光模式
     */
    private fun readLightMode(data: ByteArray) {
        // Only a notification is posted; the payload is not read.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_LIGHT_MODE"))
    }

    /**
     * 读取 灯光开关
     */
    private fun readLightSwitch(bleDevice: BleDevice, data: ByteArray) {
        // A first byte of 0x01 is treated as acceptance. The switch value already held in
        // GlobalLight is then persisted.
        if (data.isNotEmpty()) {
            if (data[0] == 0x01.toByte()) {
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_LIGHT_SWITCH"))
                // When the temp item stored in SharedPrefs is -1, the event is still posted but
                // nothing is persisted.
                SharedPrefs.getTempItem()?.run {
                    if (this == -1)
                        return
                }
                // Wi-Fi devices update through DeviceSessionManager. Other devices write switchStatus
                // to their database row, and only when a row exists for that MAC.
                if (DBManager.get().isWifiDevice(bleDevice.filter)) {
                    DeviceSessionManager.getInstance().updateSwitchState(
                        bleDevice.mac,
                        GlobalLight.instance.light.switch.toSwitch()
                    )

                } else {
                    // If no database row exists for the MAC, nothing is written.
                    DBManager.get().queryDevice(bleDevice.mac)?.run {
                        switchStatus = GlobalLight.instance.light.switch.toSwitchInt()
                        DBManager.get().updateDevice(this)
                    }
                }

            } else {
                // Any first byte other than 0x01 inverts the cached switch value; for example,
                // true becomes false. No event is posted in this case.
                GlobalLight.instance.light.switch = !GlobalLight.instance.light.switch
            }
        }
    }

    /**
     * 排排牛指令   灯光模式改变
     */
    private fun patLightModeChange(data: ByteArray) {
        // Only a notification is posted; the payload is not read.
        EventBus.getDefault().post(EventBusMessage("MSG_EVENT_PAT_LIGHT_CHANGE"))
    }

    /**
     * 排排牛指令   读取开关
     */
    private fun readPatLightSwitch(data: ByteArray) {
        if (data.isNotEmpty()) {
            // Unlike readLightSwitch, this reply carries the state itself: 0x01 means on and any
            // other byte means off.
            GlobalLight.instance.light.switch = data[0] == 0x01.toByte()
            EventBus.getDefault().post(EventBusMessage("MSG_EVENT_READ_LIGHT"))
        }
    }

    /**
     * 读取设备支持的一些功能
     */
    private fun readSupportFunction(data: ByteArray) {
        if (data.isNotEmpty()) {
            // Only an exact value of 1 in the first byte enables store support.
            GlobalLight.instance.isSupportStore = (data[0].toIntE() == 1)
        }
        // The event is posted with the raw bytes even when the payload is empty.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_LIGHT_SUPPORT_FUNCTION", data))

    }

    /**
     * 读取 Rssi
     */
    private fun readRSSI(bleDevice: BleDevice, data: ByteArray) {
        // The RSSI is at index 1, so at least two bytes are required.
        if (data.size > 1) {
            val rssi = data[1]
            // Byte.toInt() keeps the sign, so 0xC4 becomes -60.
            bleDevice.wifiRssi = rssi.toInt()
            // The selected device gets the same value, if one is selected.
            DeviceSessionManager.getInstance().selectedEqui?.run {
                wifiRssi = rssi.toInt()
            }
            EventBus.getDefault().post(BlueMessage("MSG_WIFI_RSSI", data[1]))
        }
    }

    /**
     * 读取 云服务IP
     */
    private fun readIP(data: ByteArray) {
        // Exactly four bytes are accepted. They are joined with dots in order, data[0] first.
        if (data.isNotEmpty() && data.size == 4) {
            val ip =
                "${data[0].toIntE()}.${data[1].toIntE()}.${data[2].toIntE()}.${data[3].toIntE()}"
            // Any other length posts nothing.
            EventBus.getDefault().post(BlueMessage("MSG_WIFI_IP", ip))
        }
    }

    /**
     * OTA 确认开始
     */
    private fun otaStartConfirm(data: ByteArray) {
        // An empty payload posts nothing.
        if (data.isNotEmpty()) {
            EventBus.getDefault().post(BlueMessage("MSG_EVENT_START_OTA"))
        }
    }

    /**
     * OTA 进度
     */
    private fun otaProgress(data: ByteArray) {
        if (data.isNotEmpty()) {
            // The first byte, converted by toIntE, is the progress value.
            EventBus.getDefault().post(BlueMessage("MSG_EVENT_OTA_PROGRESS", data[0].toIntE()))
        }
    }

    /**
     * OTA 网络错误
     */
    private fun otaNetworkError() {
        // No payload is read; the event alone signals the error.
        EventBus.getDefault().post(
            BlueMessage("MSG_EVENT_OTA_NETWORK_ERROR")
        )
    }

    /**
     * OTA 重启设备
     */
    private fun otaRestaetDevice() {
        // No payload is read; the event alone signals that OTA finished.
        EventBus.getDefault().post(
            BlueMessage("MSG_EVENT_OTA_RESTAET_DEVICE")
        )
    }

    /**
     * 假日模式  设置回复
     */
    private fun vacationMode(data: ByteArray) {
        // Only 0x01 counts as success. Any other reply shows no toast and posts no event.
        if (data.isNotEmpty() && data[0] == 0x01.toByte()) {
            ToastUtils.show(R.string.successfully_saved)
            EventBus.getDefault().post(BlueMessage("EVENT_SET_VACATION_MODE"))
        }
    }

    /**
     * 假日模式  读取
     */
    private fun readVacationMode(data: ByteArray) {
        // Indexes 0 to 8 are read. A non-empty reply shorter than 9 bytes throws, and the catch
        // below swallows the error, so no event is posted.
        try {
            if (data.isNotEmpty()) {
                val mode = VacationMode(
                    data[0] == 0x01.toByte(),
                    data[1],
                    data[2],
                    data[3].toIntE(),
                    data[4].toIntE(),
                    data[5].toIntE(),
                    data[6].toIntE(),
                    data[7].toIntE(),
                    data[8].toIntE()
                )

                // Subscribers receive the decoded VacationMode object as the message payload.
                EventBus.getDefault().post(BlueMessage("EVENT_READ_VACATION_MODE", mode))
            }
        } catch (e: Exception) {
            // The failure is only printed; callers get no signal for a malformed reply.
            e.printStackTrace()
        }
    }

    /**
     * 日出日落  设置回复
     */
    private fun sunriseSunsetMode(data: ByteArray) {
        // Only 0x01 counts as success. Any other reply shows no toast and posts no event.
        if (data.isNotEmpty() && data[0] == 0x01.toByte()) {
            ToastUtils.show(R.string.successfully_saved)
            EventBus.getDefault().post(BlueMessage("EVENT_SET_SUNRISE_SUNSET"))
        }
    }

    /**
     * 日出日落  读取
     */
    private fun readSunriseSunset(data: ByteArray) {
        // Indexes 0 to 6 are read. A non-empty reply shorter than 7 bytes throws, and the catch
        // swallows the error, so no event is posted.
        try {
            if (data.isNotEmpty()) {
                val mode = SunriseSunset(
                    data[0] == 0x01.toByte(),
                    data[1],
                    data[2].toIntE(),
                    data[3],
                    data[4],
                    data[5].toIntE(),
                    data[6]
                )

                // Subscribers receive the decoded SunriseSunset object as the message payload.
                EventBus.getDefault().post(BlueMessage("EVENT_READ_SUNRISE_SUNSET", mode))
            }
        } catch (e: Exception) {
            // The failure is only printed; callers get no signal for a malformed reply.
            e.printStackTrace()
        }
    }
}
