package com.th.oneline.command

import com.th.common.bean.Clock
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.protocol.line2.model.Line2Light
import com.th.common.utils.BleDataUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import java.util.Calendar

/**
 * Commands of the one-line / line-2 lights; Line2Protocol parses the answers (0x10 state, 0x11
 * switch, 0x35 clocks). The switch, effect, brightness, speed and colour-temperature setters
 * keep Line2Light in step, as the protocol saves or reverts Line2Light.switchState on the reply.
 */
object Line2CommandUtil {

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
        Line2Light.instance.switchState = isSwitch
        DeviceSessionManager.getInstance().sendData(pack(0x11, isSwitch.toSwitch()))
    }

    /** Effect byte 0..4 (steady, twinkle, fade, jump, gradient), status record byte 2. */
    fun sendLightEffect(effect: Int) {
        Line2Light.instance.effect = effect
        DeviceSessionManager.getInstance().sendData(pack(0x12, effect.toByte()))
    }

    fun sendLightBright(bright: Int) {
        Line2Light.instance.bright = bright
        DeviceSessionManager.getInstance().sendData(pack(0x13, bright.toByte()))
    }

    fun sendLightSpeed(speed: Int) {
        Line2Light.instance.speed = speed
        DeviceSessionManager.getInstance().sendData(pack(0x16, speed.toByte()))
    }

    /** Colour temperature (cold/warm mix), status record byte 6. */
    fun sendLightCW(cw: Int) {
        Line2Light.instance.cw = cw
        DeviceSessionManager.getInstance().sendData(pack(0x20, cw.toByte()))
    }

    /** Colour-temperature channel on/off, status record byte 7. */
    fun sendCWSwitch(on: Boolean) {
        Line2Light.instance.cwSwitch = on
        DeviceSessionManager.getInstance().sendData(pack(0x19, on.toSwitch()))
    }

    /** Countdown: [1, hours, minutes, seconds] starts it, [0] cancels it. */
    fun switchCountdown(data: ByteArray) {
        DeviceSessionManager.getInstance().sendData(pack(0x36, *data))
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
