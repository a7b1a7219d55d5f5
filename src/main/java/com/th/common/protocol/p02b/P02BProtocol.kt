/*
 * Decodes replies from P02B devices. parseData chooses a handler by command type, and many
 * commands are accepted under two codes, one of them written as a negative literal because
 * Kotlin's Byte is signed (-111 is 0x91). Light and clock replies update the shared P02BLight
 * instance. Wi-Fi, binding, rolling-code and quality replies go straight to DeviceSessionManager,
 * OTA and certificate replies become BlueMessage events, and unmatched types are ignored.
 * readLightSwitch acts on the switchState that was left in P02BLight.
 */
package com.th.common.protocol.p02b

import org.greenrobot.eventbus.EventBus

import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.command.AppCommandUtils
import com.th.common.ext.toHex
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.ext.toSwitchInt
import com.th.common.protocol.ota.OtaCommand
import com.th.common.protocol.p02b.model.P02BLight
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs

import kotlin.LazyThreadSafetyMode

/**
 * 接收P02B设备数据并解析
 */
class P02BProtocol private constructor() : IProtocol {
    /**
     * This is the same lazy singleton as in P01BProtocol: getInstance and instance share the
     * Holder object, and Java calls the getter sharedInstance().
     */
    companion object {
        @JvmStatic
        fun getInstance(): P02BProtocol = instance

        @get:JvmName("sharedInstance")
        val instance: P02BProtocol by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Holder.holder
        }
    }

    private object Holder {
        val holder = P02BProtocol()
    }

    override fun parseData(
        bleDevice: BleDevice,
        head: Byte,
        cmdType: Byte,
        data: ByteArray,
        filter: BleDeviceFilter?
    ) {
        StringBuilder().apply {
            append("P02B设备回复: ").append(cmdType.toHex()).append("-->")
                .append(HexUtil.formatHexString(data, true))
        }

        if (cmdType == 16.toByte()) {
            readLight(bleDevice, data)
        } else if (cmdType == 53.toByte()) {
            readClock(data)
        } else if (cmdType == 65.toByte()) {
            DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice, data)
        } else if (cmdType == 15.toByte() || cmdType == (-111).toByte()) {
            readRSSI(bleDevice, data)
        } else if (cmdType == 54.toByte() || cmdType == (-112).toByte()) {
            readIP(data)
        } else if (cmdType == 17.toByte()) {
            readLightSwitch(bleDevice, data)
        } else if (cmdType == (-91).toByte()) {
            // The codes -91, -90 and -89 are 0xA5, 0xA6 and 0xA7, matching the cert-A5, cert-A6
            // and cert-A7 tags that their handlers post along with the raw payload.
            checkCertReady(data)
        } else if (cmdType == (-90).toByte()) {
            checkCertWrite(data)
        } else if (cmdType == (-89).toByte()) {
            checkCertResult(data)
        } else if (cmdType == 2.toByte() || cmdType == (-124).toByte()) {
            // Wi-Fi setup replies are handed to DeviceSessionManager without parsing here.
            DeviceSessionManager.getInstance().onWifiNameResult(data)
        } else if (cmdType == 3.toByte() || cmdType == (-123).toByte()) {
            DeviceSessionManager.getInstance().onWifiPwdResult(data)
        } else if (cmdType == 4.toByte() || cmdType == (-117).toByte()) {
            DeviceSessionManager.getInstance().onWifiSwitchResult(data)
        } else if (cmdType == 5.toByte() || cmdType == (-116).toByte()) {
            DeviceSessionManager.getInstance().onWifiConnectState(bleDevice, data)
        } else if (cmdType == 6.toByte() || cmdType == (-115).toByte()) {
            DeviceSessionManager.getInstance().onWifiConfigStatus(bleDevice, data)
        } else if (cmdType == 7.toByte() || cmdType == (-122).toByte()) {
            DeviceSessionManager.getInstance().onGroupIdResult(data)
        } else if (cmdType == 8.toByte()) {
            DeviceSessionManager.getInstance().onChangeBind(data)
        } else if (cmdType == 9.toByte() || cmdType == (-118).toByte()) {
            DeviceSessionManager.getInstance().onCloudNameResult(bleDevice, data)
        } else if (cmdType == (-108).toByte()) {
            DeviceSessionManager.getInstance().onRollingCodeReceived(bleDevice, data)
        } else if (cmdType == (-110).toByte()) {
            DeviceSessionManager.getInstance().onCommunicationQualityStart(data)
        } else if (cmdType == (-109).toByte()) {
            DeviceSessionManager.getInstance().onCommunicationQualityStop(data)
        } else if (cmdType == (-119).toByte()) {
            DeviceSessionManager.getInstance().onDeviceConfigResult(data)
        } else if (cmdType == OtaCommand.SET_OTA_START) {
            otaStartConfirm(data)
        } else if (cmdType == OtaCommand.READ_OTA_PROGRESS) {
            otaProgress(data)
        } else if (cmdType == OtaCommand.READ_OTA_NETWORK_ERROR) {
            otaNetworkError()
        } else if (cmdType == OtaCommand.RESTART_DEVICE) {
            otaRestaetDevice()
        } else if (cmdType == (-103).toByte()) {
            AppCommandUtils.decodeDeviceSSIDList(data)
        }
    }

    /**
     * 确认是否要进入OTA升级模式
     */
    private fun otaStartConfirm(data: ByteArray?) {
        // Only a first byte of 0x01 posts MSG_EVENT_START_OTA; a null or empty reply, or any other
        // first byte, posts nothing.
        if (data != null && data.isNotEmpty() && data[0] == 0x01.toByte()) {
            EventBus.getDefault().post(BlueMessage("MSG_EVENT_START_OTA"))
        }
    }

    //解析蓝牙传回的进度条数据
    private fun otaProgress(data: ByteArray) {
        if (data.isNotEmpty()) {
            // The progress value is the first byte passed through toIntE; an empty reply posts no
            // event.
            EventBus.getDefault().post(BlueMessage("MSG_EVENT_OTA_PROGRESS", data[0].toIntE()))
        }
    }

    //网络请求错误
    private fun otaNetworkError() {
        // The reply payload is not read. Only the event name reaches subscribers, and they must
        // match these strings exactly.
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_OTA_NETWORK_ERROR"))
    }

    //重启设备
    private fun otaRestaetDevice() {
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_OTA_RESTAET_DEVICE"))
    }

    private fun readIP(data: ByteArray) {
        // Accepts exactly four bytes and joins their toIntE values with dots into an address
        // string; any other length posts nothing.
        if (data.isNotEmpty() && data.size == 4) {
            val ip = (data[0].toIntE().toString() + "." + data[1].toIntE()
                .toString() + "." + data[2].toIntE().toString() + "." + data[3].toIntE())
            StringBuilder().append("readIP: ").append(ip)
            //将WiFi IP广播出去
            EventBus.getDefault().post(BlueMessage("MSG_WIFI_IP", ip))
        }
    }

    private fun readRSSI(bleDevice: BleDevice, data: ByteArray) {
        // Byte 1 holds the RSSI and byte 0 is skipped. toInt() keeps the sign, so 0xC4 is stored
        // as -60.
        if (data.size > 1) {
            //保存RSSI
            bleDevice.wifiRssi = data[1].toInt()
            // The value is also copied onto the selected device when one exists, and the event
            // carries the raw Byte rather than the Int.
            val blueEqui = DeviceSessionManager.getInstance().getSelectedEqui()
            blueEqui?.wifiRssi = data[1].toInt()
            EventBus.getDefault().post(BlueMessage("MSG_WIFI_RSSI", data[1]))
        }
    }

    /**
     * Uses the same 7-byte record layout as P01BProtocol (number, enable, week, hour, minute,
     * second, countDownAction); data.size / 7 ignores a trailing partial record.
     */
    private fun readClock(data: ByteArray) {
        val clocks: MutableList<Clock> = ArrayList()
        val times = data.size / 7
        for (i in 0 until times) {
            val clock = Clock()
            clock.number = data[i * 7 + 0]
            clock.enable = data[i * 7 + 1] == 1.toByte()
            clock.week = data[i * 7 + 2]
            clock.hour = data[i * 7 + 3]
            clock.minute = data[i * 7 + 4]
            clock.second = data[i * 7 + 5]
            clock.countDownAction = data[i * 7 + 6]
            clocks.add(clock)
        }
        // The first record becomes openClock and the second becomes closeClock. With empty data
        // the stored clocks are kept, but the countDownAction override and the event still run.
        if (clocks.isNotEmpty()) {
            P02BLight.instance.apply {
                openClock = clocks[0]
                if (clocks.size > 1) closeClock = clocks[1]
            }
        }

        P02BLight.instance.openClock.countDownAction = 1
        P02BLight.instance.closeClock.countDownAction = 0
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_READ_CLOCK"))
    }

    /**
     * 读取灯状态信息
     */
    private fun readLight(bleDevice: BleDevice, data: ByteArray) {
        P02BLight.instance.apply {
            // Byte 0 is the switch flag and byte 3 is the brightness; bytes 1 and 2 are not read.
            switchState = data[0] == 1.toByte()
            // The comparison uses the signed byte: 0x00 and 0x80..0xFF become brightness 1, and
            // other bytes go through toIntE.
            if (data[3] <= 0) bright = 1 else bright = data[3].toIntE()
        }

        // The event is posted before the session switch state is updated, so subscribers that run
        // during post still see the session value from before this reply.
        EventBus.getDefault().post(BlueMessage("P02B_MSG_EVENT_LIGHT_STATE"))

        //保存最后的开关状态
        DeviceSessionManager.getInstance().updateSwitchState(bleDevice.mac, data[0])
    }

    /**
     * 收到设备回复，切换开关状态
     */
    private fun readLightSwitch(bleDevice: BleDevice, data: ByteArray) {
        // A first byte of 1 confirms the switch. It posts MSG_EVENT_LIGHT_SWITCH and, unless the
        // temp item is -1, pushes the in-memory switchState to the session for Wi-Fi devices and
        // to the device row for all devices.
        if (data.isNotEmpty()) {
            if (data[0] == 1.toByte()) {
                EventBus.getDefault().post(BlueMessage("MSG_EVENT_LIGHT_SWITCH"))
                val flag: Int? = SharedPrefs.getTempItem()
                if (flag == null || flag != -1) {
                    //将最新值更新到内存
                    if (DBManager.get().isWifiDevice(bleDevice.filter)) {
                        DeviceSessionManager.getInstance()
                            .updateSwitchState(bleDevice.mac, P02BLight.instance.switchState.toSwitch())
                    }

                    //获取之前的状态
                    val blueEqui = DBManager.get().queryDevice(bleDevice.mac)
                    if (blueEqui != null) {

                        blueEqui.switchStatus = P02BLight.instance.switchState.toSwitchInt()
                        DBManager.get().updateDevice(blueEqui)
                    }
                }
            } else {
                // Any other first byte inverts switchState in memory, with no event and no storage
                // write; an empty reply changes nothing.
                P02BLight.instance.switchState = !P02BLight.instance.switchState
            }
        }
    }

    private fun checkCertReady(data: ByteArray) {
        EventBus.getDefault().post(BlueMessage("cert-A5", data))
    }

    private fun checkCertWrite(data: ByteArray) {
        EventBus.getDefault().post(BlueMessage("cert-A6", data))
    }

    private fun checkCertResult(data: ByteArray) {
        EventBus.getDefault().post(BlueMessage("cert-A7", data))
    }
}
