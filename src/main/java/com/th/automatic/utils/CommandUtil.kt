/*
 * Builds hex command strings for the light: each getter packs a command code and its data bytes
 * with BleDataUtils.pack and turns the bytes into a string with BluetoothByteUtils. The codes used
 * here (17 switch, 19 brightness, 32 temperature, 21 color, 18 mode) are the ones
 * ActionConvert.command2DeviceActionBean matches when reading commands back.
 */
package com.th.automatic.utils

import org.greenrobot.eventbus.EventBus
import com.th.common.bean.EventBusMessage
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils

/**
 * 操作命令转换工具类
 */

object CommandUtil {

    //常用指令
    /**
     * 设置灯光开关
     */
    fun getLightSwitch(isSwitch: Boolean): String {
        val cmd = pack(
            17.toByte(),
            (if (isSwitch) 0x01 else 0x00).toByte()
        )
        return BluetoothByteUtils.byteArrayToStringOnly(cmd)
    }

    /**
     * 设置灯光亮度
     */
    fun getLightBright(bright: Int): String {
        // toByte keeps the low 8 bits, so values above 255 wrap (300 becomes 44) and 128 to 255
        // are sent as negative bytes with the same bits.
        val cmd = pack(
            19.toByte(),
            bright.toByte()
        )
        return BluetoothByteUtils.byteArrayToStringOnly(cmd)
    }

    /**
     * 设置灯光冷暖
     */
    fun getLightColdWarmColor(w: Int): String {
        // Data is two 0xFF bytes, then 255-w and w; e.g. w=200 gives FF FF 37 C8.
        val cmd = pack(
            32.toByte(),
            0xFF.toByte(),
            0xFF.toByte(),
            (0xFF - w).toByte(),
            w.toByte()
        )
        return BluetoothByteUtils.byteArrayToStringOnly(cmd)
    }

    fun getLightColor(r: Int, g: Int, b: Int, w: Int): String {
        val cmd = pack(
            21.toByte(),
            r.toByte(),
            g.toByte(),
            b.toByte(),
            w.toByte()
        )
        return BluetoothByteUtils.byteArrayToStringOnly(cmd)
    }

    /**
     * 设置灯光模式
     */
    fun getLightMode(mode: Int, subMode: Int): String {
        // Posted on every call before the command is built, including when ActionConvert creates
        // mode actions.
        val eventBusMessage: EventBusMessage = EventBusMessage("MSG_EVENT_LIGHT_CHANGE_MODE");

        EventBus.getDefault().post(eventBusMessage);

        val cmd = pack(
            18.toByte(),
            mode.toByte(),
            subMode.toByte()
        )
        return BluetoothByteUtils.byteArrayToStringOnly(cmd)
    }

    fun pack(cmd: Byte, vararg data: Byte): ByteArray {
        // The spread operator passes the vararg bytes on as separate arguments.
        return BleDataUtils.pack(cmd, *data)
    }

}
