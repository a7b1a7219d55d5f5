/*
 * Decodes Line2 device replies received over BLE. parseData picks a handler by the command byte.
 * Most handlers do one of three things: write fields of the shared Line2Light, hand the payload to
 * the device session or database, or re-post it as a BlueMessage on the default EventBus.
 * readClock and readLight post their event only after writing Line2Light, so subscribers can read
 * the new state from it. Many commands arrive under two codes, and a code that matches no branch
 * is dropped without any event.
 */
package com.th.common.protocol.line2

import org.greenrobot.eventbus.EventBus
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.command.AppCommandUtils
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.ext.toSwitchInt
import com.th.common.protocol.line2.model.Line2Constants.MSG_EVENT_LIGHT_STATE
import com.th.common.protocol.line2.model.Line2Constants.MSG_EVENT_LIGHT_SWITCH
import com.th.common.protocol.line2.model.Line2Constants.MSG_EVENT_READ_CLOCK
import com.th.common.protocol.line2.model.Line2Constants.MSG_WIFI_IP
import com.th.common.protocol.line2.model.Line2Constants.MSG_WIFI_RSSI
import com.th.common.protocol.line2.model.Line2Light
import com.th.common.storage.DBManager
import com.th.common.utils.SharedPrefs
import com.th.common.utils.DeviceSessionManager
import kotlin.LazyThreadSafetyMode

/**
 * Line2协议
 */
class Line2Protocol private constructor() : IProtocol {

    companion object {
        @JvmStatic
        fun getInstance(): Line2Protocol = instance

        /**
         * Created on first access under a lock, so concurrent first calls still get one object,
         * the same one getInstance returns. From Java the getter is named sharedInstance, which
         * avoids a clash with the static getInstance.
         */
        @get:JvmName("sharedInstance")
        val instance: Line2Protocol by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { return@lazy Line2Protocol() }
    }

    /**
     * At most one branch runs. The comparisons use signed bytes, so a wire value above 0x7F is
     * written as its negative, e.g. 0xA5 is -91.
     */
    override fun parseData(
        bleDevice: BleDevice,
        head: Byte,
        cmdType: Byte,
        data: ByteArray,
        filter: BleDeviceFilter?
    ) {
        if (cmdType == 16.toByte()) {
            readLight(bleDevice, data)//灯光状态
        } else if (cmdType == 53.toByte()) {
            readClock(data)//读取定时器
        } else if (cmdType == 65.toByte()) {
            DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice, data)//设备固件版本
        } else if (cmdType == 15.toByte() || cmdType == (-111).toByte()) {
            // Both codes go to the same reader, which uses only the second payload byte.
            readRSSI(bleDevice, data)//Wi-Fi信号强度
        } else if (cmdType == 54.toByte() || cmdType == (-112).toByte()) {
            readIP(data)//读取IP地址
        } else if (cmdType == 17.toByte()) {
            readLightSwitch(bleDevice, data)//灯光开关状态
        } else if (cmdType == (-91).toByte()) {
            //A5-证书准备就绪
            checkCertReady(data)
        } else if (cmdType == (-90).toByte()) {
            //A6-证书数据写入结果
            checkCertWrite(data)
        } else if (cmdType == (-89).toByte()) {
            //A7-证书检验结果
            checkCertResult(data)
        } else if (cmdType == 2.toByte() || cmdType == (-124).toByte()) {
            //Wi-Fi名称
            DeviceSessionManager.getInstance().onWifiNameResult(data)
        } else if (cmdType == 3.toByte() || cmdType == (-123).toByte()) {
            //Wi-Fi密码
            DeviceSessionManager.getInstance().onWifiPwdResult(data)
        } else if (cmdType == 4.toByte() || cmdType == (-117).toByte()) {
            //Wi-Fi开关
            DeviceSessionManager.getInstance().onWifiSwitchResult(data)
        } else if (cmdType == 5.toByte() || cmdType == (-116).toByte()) {
            //Wi-Fi连接状态
            DeviceSessionManager.getInstance().onWifiConnectState(bleDevice, data)
        } else if (cmdType == 6.toByte() || cmdType == (-115).toByte()) {
            //Wi-Fi配置状态
            DeviceSessionManager.getInstance().onWifiConfigStatus(bleDevice, data)
        } else if (cmdType == 7.toByte() || cmdType == (-122).toByte()) {
            //群组UUID
            DeviceSessionManager.getInstance().onGroupIdResult(data)
        } else if (cmdType == 8.toByte()) {
            //换绑结果
            DeviceSessionManager.getInstance().onChangeBind(data)
        } else if (cmdType == 9.toByte() || cmdType == (-118).toByte()) {
            //云Key
            DeviceSessionManager.getInstance().onCloudNameResult(bleDevice, data)
        } else if (cmdType == (-108).toByte()) {
            //获取动态码
            DeviceSessionManager.getInstance().onRollingCodeReceived(bleDevice, data)
        } else if (cmdType == (-110).toByte()) {
            //开始通信质量检测
            DeviceSessionManager.getInstance().onCommunicationQualityStart(data)
        } else if (cmdType == (-109).toByte()) {
            //停止通信质量检测
            DeviceSessionManager.getInstance().onCommunicationQualityStop(data)
        } else if (cmdType == (-119).toByte()) {
            //设备配置
            DeviceSessionManager.getInstance().onDeviceConfigResult(data)
        } else if (cmdType == 82.toByte()) {
            //"MSG_EVENT_START_OTA"
            otaStartConfirm(data)
        } else if (cmdType == 83.toByte()) {
            //"MSG_EVENT_OTA_PROGRESS"
            otaProgress(data)
        } else if (cmdType == 84.toByte()) {
            //"MSG_EVENT_OTA_NETWORK_ERROR"
            otaNetworkError()
        } else if (cmdType == 85.toByte()) {
            //"MSG_EVENT_OTA_RESTAET_DEVICE"
            otaRestaetDevice()
        } else if (cmdType == (-103).toByte()) {
            //设备端自动扫描SSID
            AppCommandUtils.decodeDeviceSSIDList(data)
        }
    }

    /**
     * A5-证书准备就绪
     */
    private fun checkCertReady(data: ByteArray) {
        // Certificate replies are not parsed here. The raw payload is forwarded under its tag for
        // a subscriber to interpret, and A6 and A7 below work the same way.
        EventBus.getDefault().post(BlueMessage("cert-A5", data))
    }

    /**
     * A6-证书数据写入结果
     */
    private fun checkCertWrite(data: ByteArray) {
        EventBus.getDefault().post(BlueMessage("cert-A6", data))
    }

    /**
     * A7-证书检验结果
     */
    private fun checkCertResult(data: ByteArray) {
        EventBus.getDefault().post(BlueMessage("cert-A7", data))
    }

    private fun otaStartConfirm(data: ByteArray) {
        // Only a first byte of 1 confirms the start. Any other value, or an empty payload, posts
        // nothing.
        if (data.isNotEmpty() && data[0] == 1.toByte()) {
            EventBus.getDefault().post(BlueMessage("MSG_EVENT_START_OTA"))
        }
    }

    /**
     * OTA进度
     */
    private fun otaProgress(data: ByteArray) {
        if (data.isNotEmpty()) {
            // Progress is the first byte alone. An empty payload posts nothing.
            EventBus.getDefault().post(BlueMessage("MSG_EVENT_OTA_PROGRESS", data[0].toIntE()))
        }
    }

    /**
     * OTA网络异常
     */
    private fun otaNetworkError() {
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_OTA_NETWORK_ERROR"))
    }

    /**
     * 重启设备
     */
    private fun otaRestaetDevice() {
        EventBus.getDefault().post(BlueMessage("MSG_EVENT_OTA_RESTAET_DEVICE"))
    }

    private fun readClock(data: ByteArray) {
        val clocks = ArrayList<Clock>()
        // Records are 7 bytes each, and integer division drops a trailing partial record, e.g. a
        // 15-byte payload yields two clocks and ignores the last byte.
        for (i in 0 until data.size / 7) {
            val clock = Clock()
            clock.number = data[i * 7]
            clock.enable = data[i * 7 + 1] == 1.toByte()
            clock.week = data[i * 7 + 2]
            clock.hour = data[i * 7 + 3]
            clock.minute = data[i * 7 + 4]
            clock.second = data[i * 7 + 5]
            clock.countDownAction = data[i * 7 + 6]
            clocks.add(clock)
        }
        // The first record becomes the open timer and the second the close timer. With zero or one
        // record, the missing timers keep their previous objects.
        if (clocks.isNotEmpty()) {
            Line2Light.instance.openClock = clocks[0]
            clocks.getOrNull(1)?.let { Line2Light.instance.closeClock = it }
        }
        // The action bytes just parsed are overwritten, so openClock always ends with 1 and
        // closeClock with 0, even when no records arrived.
        Line2Light.instance.openClock.countDownAction = 1
        Line2Light.instance.closeClock.countDownAction = 0
        // Posted even when the payload held no full record.
        EventBus.getDefault().post(BlueMessage(MSG_EVENT_READ_CLOCK))
    }

    /**
     * 读取信号强度
     */
    private fun readRSSI(bleDevice: BleDevice, data: ByteArray) {
        // Byte 0 is ignored, so at least two bytes are needed. The conversion is signed, so 0xC4
        // is stored as -60.
        if (data.size > 1) {
            bleDevice.wifiRssi = data[1].toInt()
            // No check ties the selected equipment to this bleDevice; it gets the value whenever
            // one is selected.
            DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                it.wifiRssi = data[1].toInt()
            }
            // The event carries the raw byte, not the converted Int.
            EventBus.getDefault().post(BlueMessage(MSG_WIFI_RSSI, data[1]))
        }
    }

    /**
     * 读取IP地址
     */
    private fun readIP(data: ByteArray) {
        // Only a payload of exactly 4 bytes is accepted; other lengths post nothing. Bytes are
        // joined in order, e.g. 10,0,0,5 gives 10.0.0.5.
        if (data.isNotEmpty() && data.size == 4) {
            val ipAddress =
                "${data[0].toIntE()}.${data[1].toIntE()}.${data[2].toIntE()}.${data[3].toIntE()}"
            EventBus.getDefault().post(BlueMessage(MSG_WIFI_IP, ipAddress))
        }
    }

    /**
     * 读取灯光开关状态
     */
    private fun readLightSwitch(bleDevice: BleDevice, data: ByteArray) {
        if (data.isNotEmpty()) {
            // A first byte of 1 persists the current switchState unchanged. Any other first byte
            // inverts switchState and persists nothing.
            if (data[0] == 1.toByte()) {
                EventBus.getDefault().post(BlueMessage(MSG_EVENT_LIGHT_SWITCH))
                // Persistence is skipped only when the temp item is exactly -1; a null item still
                // persists.
                val deviceNo = SharedPrefs.getTempItem()
                if (deviceNo == null || deviceNo != -1) {
                    // Wi-Fi devices also update the session state, before the database row is
                    // written.
                    if (DBManager.get().isWifiDevice(bleDevice.filter)) {
                        DeviceSessionManager.getInstance().updateSwitchState(bleDevice.mac, Line2Light.instance.switchState.toSwitch())
                    }
                    // A mac with no stored row is skipped.
                    val blueEqui = DBManager.get().queryDevice(bleDevice.mac)
                    if (blueEqui != null) {
                        blueEqui.switchStatus = Line2Light.instance.switchState.toSwitchInt()
                        DBManager.get().updateDevice(blueEqui)
                    }
                }
            } else {
                Line2Light.instance.switchState = !Line2Light.instance.switchState
            }
        }
    }

    /**
     * 读取灯光状态
     */
    private fun readLight(bleDevice: BleDevice, data: ByteArray) {
        // Reads fixed offsets 0, 2, 3, 4, 6 and 7, and never reads bytes 1 or 5. A payload shorter
        // than eight bytes throws inside the try. Fields set before the failing index keep their
        // new values, and the rest stay unchanged.
        val light = Line2Light.instance
        try {
            light.switchState = data[0] == 1.toByte()
            light.effect = data[2].toIntE()
            // The comparison uses the signed byte, so zero and every value from 0x80 up clamp to
            // 1. Speed below follows the same rule.
            if (data[3] <= 0) {
                light.bright = 1
            } else {
                light.bright = data[3].toIntE()
            }
            if (data[4] <= 0) {
                light.speed = 1
            } else {
                light.speed = data[4].toIntE()
            }
            light.cw = data[6].toIntE()
            light.cwSwitch = data[7].toIntE() == 1
            // Reached only when every read above succeeded, and it passes the raw first byte.
            DeviceSessionManager.getInstance().updateSwitchState(bleDevice.mac, data[0])
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Posted on success and failure alike, so listeners may see a partly updated
            // Line2Light.
            EventBus.getDefault().post(BlueMessage(MSG_EVENT_LIGHT_STATE))
        }
    }
}
