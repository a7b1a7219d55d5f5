/*
 * Builds BLE command frames for PIR lights and passes them to the DeviceSessionManager singleton.
 * Each writer lays out a payload byte by byte, wraps it with a one-byte command code through
 * BleDataUtils.pack and calls sendData. Two methods differ: sendSystemTime broadcasts with
 * sendToGroup, and setP01BState hands the raw command and payload to sendCommand. The four mode
 * writers share command 0x61 and select the mode with the first payload byte, from 0 to 3. Each
 * stores its mode object in GlobalLight's pirLight before the send is attempted.
 */
package com.th.pir.command

import com.clj.fastble.utils.HexUtil
import com.th.common.bean.Clock
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.BleDataUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import java.util.Calendar
import com.th.common.protocol.pir.model.PirCombinedMode
import com.th.common.protocol.pir.model.PirManualMode
import com.th.common.protocol.pir.model.PirP01BMode
import com.th.common.protocol.pir.model.PirPIRMode
import com.th.common.protocol.pir.model.PirPhotodiodeMode

object CommandUtil {
    /**
     * Callers supply only the command code and payload; BleDataUtils.pack does all the framing.
     */
    private fun pack(cmd: Byte, vararg data: Byte): ByteArray {
        return BleDataUtils.pack(cmd, *data)
    }

    /**
     * 写系统时间
     */
    fun sendSystemTime() {
        val calendar = Calendar.getInstance()
        val time = TimeUtil(calendar)
        // The year is split big-endian over two bytes, so a year of 0x0123 gives 0x01 then 0x23;
        // every other field is cut to its low byte.
        val data = byteArrayOf(
            (time.year ushr 8).toByte(),
            time.year.toByte(),
            time.month.toByte(),
            time.dayOfMonth.toByte(),
            time.hour.toByte(),
            time.minute.toByte(),
            time.second.toByte(),
            time.weekdayValue.toByte()
        )
        val bytes = pack(0x31.toByte(), *data)
        DeviceSessionManager.getInstance().sendToGroup(bytes)
    }

    /**
     * 写工作模式
     */
    fun writePirWorkMode(mode: Byte) {
        val bytes = pack(0x60.toByte(), mode)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 读工作模式
     */
    fun readPirWorkMode() {
        // The read and restore commands carry a single payload byte of 1.
        val bytes = pack(0x62.toByte(), 1)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写PIR恢复出厂指令
     */
    fun writePirRestore() {
        val bytes = pack(0x63.toByte(), 1)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写PIR刷新指令
     */
    fun writePirRefreshValue(isOpen: Int) {
        // isOpen is cut to its low byte and sent as it is.
        val bytes = pack(0x64.toByte(), isOpen.toByte())
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写PIR手动模式
     */
    fun writePirManualInfo(mode: PirManualMode) {
        // Manual payload is mode index 0 followed by switch, brightness, temperature and type, one
        // byte each.
        val data = byteArrayOf(
            0,
            mode.isSwitch.toByte(),
            mode.Brightness.toByte(),
            mode.Temp.toByte(),
            mode.type.toByte()
        )
        GlobalLight.getInstance().pirLight.manualMode = mode
        val bytes = pack(0x61.toByte(), *data)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写PIR感应模式
     */
    fun writePirPIRInfo(mode: PirPIRMode) {
        // 延时取低两个字节
        val delayBytes = ByteArray(4)
        // Only bytes 0 and 1 of the four-byte buffer are sent, so any delay beyond two bytes is
        // dropped; the byte order follows the false flag given to HexUtil.intToByte.
        HexUtil.intToByte(delayBytes, mode.delayTime, 0, false)
        // In the enable-window fields the minute comes before the hour, the opposite of the
        // hour-then-minute order in sendSystemTime.
        val data = byteArrayOf(
            1.toByte(),
            mode.brightness.toByte(),
            mode.temperature.toByte(),
            mode.enable.toByte(),
            delayBytes[0],
            delayBytes[1],
            mode.sensitivity.toByte(),
            mode.enableStartMinute.toByte(),
            mode.enableStartHour.toByte(),
            mode.enableEndMinute.toByte(),
            mode.enableEndHour.toByte(),
        )
        GlobalLight.getInstance().pirLight.pirMode = mode
        val bytes = pack(0x61.toByte(), *data)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写PIR光电模式
     */
    fun writePirPhotodiodeInfo(mode: PirPhotodiodeMode) {
        // Photodiode payload is mode index 2 followed by brightness, photodiode value and the low
        // and high presets.
        val data = byteArrayOf(
            2,
            mode.bright.toByte(),
            mode.photodiodeValue.toByte(),
            mode.presetLow.toByte(),
            mode.presetHigh.toByte()
        )
        GlobalLight.getInstance().pirLight.photodiodeMode = mode
        val bytes = pack(0x61.toByte(), *data)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写PIR感应和光电模式
     */
    fun writePirCombinedModeInfo(mode: PirCombinedMode) {
        // 延时取低两个字节
        val delayBytes = ByteArray(4)
        HexUtil.intToByte(delayBytes, mode.delayClose, 0, false)
        // Same layout as the PIR payload, but with mode index 3 and with refreshMode and
        // refreshProgress placed before sensitivity, which gives 13 payload bytes instead of 11.
        val data = byteArrayOf(
            3.toByte(),
            mode.brightness.toByte(),
            mode.temperature.toByte(),
            mode.enabled.toByte(),
            delayBytes[0],
            delayBytes[1],
            mode.refreshMode.toByte(),
            mode.refreshProgress.toByte(),
            mode.sensitivity.toByte(),
            mode.enableStartMinute.toByte(),
            mode.enableStartHour.toByte(),
            mode.enableEndMinute.toByte(),
            mode.enableEndHour.toByte(),
        )
        GlobalLight.getInstance().pirLight.combinedMode = mode
        val bytes = pack(0x61.toByte(), *data)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写闹钟
     */
    fun setAlarm(lightClock: Clock) {
        // A week byte of 0 is replaced by BleDataUtils.getOnlyOnceWeek for the clock's hour and
        // minute; any non-zero week is sent unchanged.
        val week = if (lightClock.week == 0.toByte()) {
            lightClock.run { BleDataUtils.getOnlyOnceWeek(hour.toIntE(), minute.toIntE()) }
        } else lightClock.week
        // The alarm payload is seven bytes: number, enable flag, week, hour, minute, second and
        // countDownAction.
        val data = byteArrayOf(
            lightClock.number,
            lightClock.enable.toSwitch(),
            week,
            lightClock.hour,
            lightClock.minute,
            lightClock.second,
            lightClock.countDownAction
        )
        val bytes = pack(0x34.toByte(), *data)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 读闹钟
     */
    fun readAlarm() {
        val bytes = pack(0x35.toByte(), 1)
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 写P01B按键值
     */
    fun setP01BKey(key: Int) {
        // key is cut to its low byte.
        val bytes = pack(0x72.toByte(), key.toByte())
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    /**
     * 设置开关灯模式
     */
    fun setP01BState(mode: PirP01BMode) {
        // switchState becomes 1 or 0, and the first and last payload bytes are fixed at 0.
        val data = byteArrayOf(
            0,
            if (mode.switchState) 1 else 0,
            mode.controlMode.toByte(),
            mode.level.toByte(),
            0,
        )
        // This writer does not build a packed frame; it passes command 0x71 and the payload
        // straight to sendCommand.
        DeviceSessionManager.getInstance().sendCommand(0x71, *data)
    }

    /**
     * 读P01B工作状态
     */
    fun readP01BState(mac: String?) {
        val bytes = pack(0x70.toByte(), 1)
        DeviceSessionManager.getInstance().sendData(bytes)
    }
}
