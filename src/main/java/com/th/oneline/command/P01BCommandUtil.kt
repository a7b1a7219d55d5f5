package com.th.oneline.command

import com.th.common.bean.Clock
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.protocol.p01b.model.P01BLight
import com.th.common.utils.BleDataUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import java.util.Calendar

/**
 * Commands of the P01B light; P01BProtocol parses the answers (0x70 state [_, switch, brightness,
 * speed], 0x71 value set, 0x73 effect, 0x35 clocks). Switch, brightness and speed go out together
 * in one 0x71 record (as AppCommandUtils.switchP01BDevice sends it), taken from P01BLight, which
 * the setters keep in step.
 */
object P01BCommandUtil {

    fun readLightValue() {
        DeviceSessionManager.getInstance().sendData(pack(0x70, 1))
    }

    /** Effect read; the device answers on the effect command 0x73. */
    fun readLightEffect() {
        DeviceSessionManager.getInstance().sendData(pack(0x72, 1))
    }

    fun readAlarm() {
        DeviceSessionManager.getInstance().sendData(pack(0x35, 1))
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
        P01BLight.instance.switchState = isSwitch
        sendLightValue()
    }

    fun sendLightBright(bright: Int) {
        P01BLight.instance.bright = bright
        sendLightValue()
    }

    fun sendLightSpeed(speed: Int) {
        P01BLight.instance.speed = speed
        sendLightValue()
    }

    /** Effect byte 0..2 (steady, flash, fade). */
    fun sendLightEffect(effect: Byte) {
        P01BLight.instance.effect = effect.toIntE()
        DeviceSessionManager.getInstance().sendData(pack(0x73, effect))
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

    private fun sendLightValue() {
        val light = P01BLight.instance
        DeviceSessionManager.getInstance().sendData(
            pack(0x71, 0, light.switchState.toSwitch(), light.bright.toByte(), light.speed.toByte())
        )
    }

    private fun pack(cmd: Byte, vararg data: Byte): ByteArray = BleDataUtils.pack(cmd, *data)
}
