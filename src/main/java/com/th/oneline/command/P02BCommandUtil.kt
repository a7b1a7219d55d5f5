package com.th.oneline.command

import com.th.common.bean.Clock
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.protocol.p02b.model.P02BLight
import com.th.common.utils.BleDataUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import java.util.Calendar

/**
 * Commands of the Wi-Fi one-line light (P02B); P02BProtocol parses the answers (0x10 state, 0x11
 * switch, 0x35 clocks). The switch and brightness setters keep P02BLight in step, as the protocol
 * saves or reverts P02BLight.switchState on the reply.
 */
object P02BCommandUtil {

    fun readLight() {
        DeviceSessionManager.getInstance().sendData(pack(0x10, 1))
    }

    fun readAlarm() {
        DeviceSessionManager.getInstance().sendData(pack(0x35, 1))
    }

    fun sendTimeZone() {
        DeviceSessionManager.getInstance().sendPacket(pack(0x0D, TimeUtil.getTimeZoneOffsetByte()))
    }

    fun sendSystemTime() {
        val t = TimeUtil(Calendar.getInstance())
        DeviceSessionManager.getInstance().sendToGroup(
            pack(
                0x31, (t.year ushr 8).toByte(), t.year.toByte(), t.month.toByte(), t.dayOfMonth.toByte(),
                t.hour.toByte(), t.minute.toByte(), t.second.toByte(), t.weekdayValue.toByte()
            )
        )
    }

    fun sendLightSwitch(isSwitch: Boolean) {
        P02BLight.instance.switchState = isSwitch
        DeviceSessionManager.getInstance().sendData(pack(0x11, isSwitch.toSwitch()))
    }

    fun sendLightBright(bright: Int) {
        P02BLight.instance.bright = bright
        DeviceSessionManager.getInstance().sendData(pack(0x13, bright.toByte()))
    }

    /** Clock record: number, enable, week (0 = once, worked out from the time), hour, minute, second, action. */
    fun setAlarm(lightClock: Clock) {
        val week = if (lightClock.week.toInt() == 0) {
            BleDataUtils.getOnlyOnceWeek(lightClock.hour.toIntE(), lightClock.minute.toIntE())
        } else {
            lightClock.week
        }
        DeviceSessionManager.getInstance().sendData(
            pack(
                0x34, lightClock.number, lightClock.enable.toSwitch(), week,
                lightClock.hour, lightClock.minute, lightClock.second, lightClock.countDownAction
            )
        )
    }

    private fun pack(cmd: Byte, vararg data: Byte): ByteArray = BleDataUtils.pack(cmd, *data)
}
