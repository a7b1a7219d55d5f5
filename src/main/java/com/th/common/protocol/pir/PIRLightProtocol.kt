/*
 * Decodes data frames from a PIR light. parseData picks a reader by command type. Each reader
 * either writes the decoded fields into the shared pirLight held by GlobalLight.instance or
 * forwards the raw bytes, then posts a BlueMessage on the default EventBus. Subscribers therefore
 * read the updated state from GlobalLight after the event arrives. All writes happen on whatever
 * thread calls parseData. One lazily created instance serves every device, and bleDevice, head and
 * filter play no part in decoding.
 */
package com.th.common.protocol.pir

import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.ext.toHex
import com.th.common.ext.toIntE
import com.th.common.protocol.p02b.model.P02BConstants
import com.th.common.protocol.pir.model.PIRDeviceCommand
import com.th.common.protocol.qc.model.GlobalLight
import org.greenrobot.eventbus.EventBus
import kotlin.LazyThreadSafetyMode

class PIRLightProtocol  private constructor() : IProtocol {

    companion object {
        @JvmStatic
        fun getInstance(): PIRLightProtocol = instance

        const val TAG = "PIRLightProtocol"

        @get:JvmName("sharedInstance")
        val instance: PIRLightProtocol by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PIRLightProtocol()
        }
    }

    /**
     * 读取时钟
     */
    private fun readClock(data: ByteArray) {
        // Each clock record is seven bytes: number, enable flag (only 1 means on), week, hour,
        // minute, second and action; a trailing partial record is dropped, so 15 bytes give two
        // clocks.
        val clocks = arrayListOf<Clock>()

        for (i in 0 until (data.size / 7)) {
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

        // Only the first two records are stored, as the open and close clocks; with fewer than
        // seven bytes both stored clocks keep their previous values.
        if (clocks.isNotEmpty()) {
            GlobalLight.instance.pirLight.openClock = clocks[0]
            if (clocks.size > 1) {
                GlobalLight.instance.pirLight.closeClock = clocks[1]
            }
        }

        // The actions are set here whatever the frame held: 1 on the open clock and 0 on the close
        // clock, overriding the seventh byte of those records.
        GlobalLight.instance.pirLight.openClock.countDownAction = 1
        GlobalLight.instance.pirLight.closeClock.countDownAction = 0

        // The event has no payload, so listeners read the clocks from GlobalLight.
        val msg = BlueMessage(P02BConstants.MSG_EVENT_READ_CLOCK)
        EventBus.getDefault().post(msg)
    }

    /**
     * 属性状态
     */
    private fun readP01B(data: ByteArray) {
        // Byte 0 is skipped; byte 1 equal to 1 means enabled, and bytes 2 and 3 give brightness
        // and colour temperature, so the frame needs at least four bytes.
        val light = GlobalLight.instance.pirLight
        light.stateInfo().enabled = data[1].toIntE() == 1
        light.stateInfo().brightness = data[2].toIntE()
        light.stateInfo().colorTemperature = data[3].toIntE()

        // The light object itself is attached as the payload.
        val msg = BlueMessage("MSG_EVENT_READ_P01B_STATE",
                light)
        EventBus.getDefault().post(msg)
    }

    /**
     * 模式信息
     */
    private fun readPIRModeInfo(data: ByteArray) {
        val light = GlobalLight.instance.pirLight

        // Byte 0 is stored as the mode and picks the layout of the rest: 0 fills manualMode, 1
        // currentMode(), 2 photodiodeMode() and 3 combinedMode(); any other value changes no
        // fields but still posts the event.
        light.mode = data[0]
        if (light.mode == 0x00.toByte()) {
            // The manual layout reads bytes 1 to 4 as switch, brightness, temperature and type, so
            // it needs five bytes.
            light.manualMode.isSwitch = data[1].toIntE()
            // Bytes are signed, so zero and 0x80 to 0xFF all fall to brightness 1.
            if (data[2] <= 0) {
                light.manualMode.Brightness = 1
            } else {
                light.manualMode.Brightness = data[2].toIntE()
            }
            light.manualMode.Temp = data[3].toIntE()
            light.manualMode.type = data[4].toIntE()
        } else if (light.mode == 0x01.toByte()) {

            // The same floor applies here: 0x00 or 0x90 (signed -112) give brightness 1, while
            // 0x64 gives 100.
            if (data[1] <= 0) {
                light.currentMode().brightness = 1
            } else {
                light.currentMode().brightness = data[1].toIntE()
            }

            light.currentMode().temperature = data[2].toIntE()
            light.currentMode().enable = data[3].toIntE()
            // The delay spans bytes 4 and 5, zero-padded to four bytes for HexUtil and capped at
            // 3600.
            light.currentMode().delayTime = Math.min(HexUtil.byteToInt(byteArrayOf(data[4], data[5], 0x00, 0x00), 0, false), 3600)
            light.currentMode().sensitivity = data[6].toIntE()

            // Each time pair is minute then hour, clamped to a valid clock value, so 60 becomes 59
            // and 24 becomes 23; this layout needs eleven bytes.
            light.currentMode().enableStartMinute = Math.min(data[7].toIntE(), 59)
            light.currentMode().enableStartHour = Math.min(data[8].toIntE(), 23)
            light.currentMode().enableEndMinute = Math.min(data[9].toIntE(), 59)
            light.currentMode().enableEndHour = Math.min(data[10].toIntE(), 23)
        } else if (light.mode == 0x02.toByte()) {

            if (data[1] <= 0) {
                light.photodiodeMode().bright = 1
            } else {
                light.photodiodeMode().bright = data[1].toIntE()
            }

            // The photodiode reading and its low and high presets are stored without clamping.
            light.photodiodeMode().photodiodeValue = data[2].toIntE()
            light.photodiodeMode().presetLow = data[3].toIntE()
            light.photodiodeMode().presetHigh = data[4].toIntE()
        } else if (light.mode == 0x03.toByte()) {

            if (data[1] <= 0) {
                light.combinedMode().brightness = 1
            } else {
                light.combinedMode().brightness = data[1].toIntE()
            }

            // The combined layout reuses the mode 1 brightness floor and 3600 delay cap, and it
            // needs thirteen bytes.
            light.combinedMode().temperature = data[2].toIntE()
            light.combinedMode().enabled = data[3].toIntE()
            light.combinedMode().delayClose = Math.min(HexUtil.byteToInt(byteArrayOf(data[4], data[5], 0x00, 0x00), 0, false), 3600)
            // Two refresh bytes shift the sensitivity and times two places later than in mode 1.
            light.combinedMode().refreshMode = data[6].toIntE()
            light.combinedMode().refreshProgress = data[7].toIntE()
            light.combinedMode().sensitivity = data[8].toIntE()

            light.combinedMode().enableStartMinute = Math.min(data[9].toIntE(), 59)
            light.combinedMode().enableStartHour = Math.min(data[10].toIntE(), 23)
            light.combinedMode().enableEndMinute = Math.min(data[11].toIntE(), 59)
            light.combinedMode().enableEndHour = Math.min(data[12].toIntE(), 23)
        }

        // This event is posted for every mode byte, including values that changed no fields.
        val msg = BlueMessage("MSG_EVENT_READ_PIR_INFO", light)
        EventBus.getDefault().post(msg)
    }


    /**
     * 模式遥控切换
     */
    private fun readPIRRemote(data: ByteArray) {
        // The bytes are forwarded undecoded, so listeners must parse the frame themselves.
        val msg = BlueMessage("MSG_EVENT_READ_PIR_REMOTE", data)
        EventBus.getDefault().post(msg)
    }

    /**
     * PIR设备闪烁
     */
    private fun readPIRTwinkle(data: ByteArray) {
        val msg = BlueMessage("MSG_EVENT_READ_PIR_TWINKLE", data)
        EventBus.getDefault().post(msg)
    }

    /**
     * PIR阈值
     */
    private fun readPIRValue(data: ByteArray) {
        // Like the remote and twinkle readers, this forwards the raw bytes under its own event
        // name.
        val msg = BlueMessage("MSG_EVENT_READ_PIR_VALUE", data)
        EventBus.getDefault().post(msg)
    }

    override fun parseData(bleDevice: BleDevice, head: Byte, cmdType: Byte,
                           data: ByteArray, filter: BleDeviceFilter?) {
        // Command types with no branch here are ignored and post no event.
        when (cmdType) {
            /**
             * 模式信息
             */
            PIRDeviceCommand.LIGHT_SET_PIR_WORK_MODE -> {
                // Set and read replies are decoded with the same mode layout.
                readPIRModeInfo(data)
            }

            PIRDeviceCommand.LIGHT_READ_PIR_WORK_MODE -> {
                readPIRModeInfo(data)
            }

            PIRDeviceCommand.LIGHT_SET_PIR_WORK_MODE_INFO -> {
                // A first byte of zero skips decoding, so mode 0 frames for this command update
                // nothing and post no event; an empty frame throws here.
                if (data[0] != 0.toByte()) {
                    readPIRModeInfo(data)
                }
            }

            /**
             * 阈值
             */
            PIRDeviceCommand.LIGHT_PIR_REFRESH_VALUE -> {
                readPIRValue(data)
            }

            /**
             * 模式遥控切换设置
             */
            PIRDeviceCommand.LIGHT_PIR_REMOTE_MODE -> readPIRRemote(data)

            /**
             * PIR灯闪烁
             */
            PIRDeviceCommand.LIGHT_PIR_TWINKLE -> readPIRTwinkle(data)

            /**
             * 属性配置
             */
            PIRDeviceCommand.LIGHT_SYNC_P01B_STATE -> readP01B(data)

            /**
             * 读取时钟
             */
            PIRDeviceCommand.CLOCK_READ -> {
                // The clock records fill the open and close clocks of the shared pirLight.
                readClock(data)
            }
        }
    }
}
