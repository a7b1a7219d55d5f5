/*
 * Builds byte commands for lights and curtains and sends them through the DeviceSessionManager
 * singleton. Most builders pass a DeviceCommand byte plus payload bytes to pack, which hands off
 * to BleDataUtils.pack. The send functions either target a given BleDevice, target a MAC address,
 * or call sendData or sendCommand with no device argument. Int arguments are narrowed with toByte,
 * so only their low eight bits reach the device; for example, 256 becomes 0.
 */
package com.th.group.command

import android.graphics.Color
import com.clj.fastble.data.BleDevice
import com.clj.fastble.utils.HexUtil
import com.th.common.utils.BleDataUtils
import com.th.common.utils.DeviceSessionManager

object CommandUtil {

    /**
     * 获取色彩指令 (r, g, b, w)
     */
    fun getQCLightColorData(r: Int, g: Int, b: Int, w: Int): ByteArray {
        return pack(
            DeviceCommand.LIGHT_COLOR,
            r.toByte(),
            g.toByte(),
            b.toByte(),
            w.toByte()
        )
    }

    fun sendQCLightColor(bleDevice: BleDevice, r: Int, g: Int, b: Int, w: Int) {
        DeviceSessionManager.getInstance().sendTo(bleDevice, getQCLightColorData(r, g, b, w))
    }

    /**
     * 获取色彩指令, 带分组下标; index 不大于 0 时不带下标
     */
    fun getQCLightColorData(r: Int, g: Int, b: Int, w: Int, index: Int): ByteArray {
        // An index of 0 or below falls back to the four-colour form. For example, index 3 appends
        // the bytes 3 and 0 after r, g, b and w.
        return if (index > 0)
            pack(
                DeviceCommand.LIGHT_COLOR,
                r.toByte(),
                g.toByte(),
                b.toByte(),
                w.toByte(),
                index.toByte(),
                0
            )
        else
            getQCLightColorData(r, g, b, w)
    }

    fun sendQCLightColor(bleDevice: BleDevice, r: Int, g: Int, b: Int, w: Int, index: Int) {
        // The same index rule as the builder is checked here to choose which overload sends the
        // data.
        if (index > 0) {
            DeviceSessionManager.getInstance().sendTo(bleDevice, getQCLightColorData(r, g, b, w, index))
        } else sendQCLightColor(bleDevice, r, g, b, w)
    }

    /**
     * Every builder in this object frames its payload through here, so the framing is defined only
     * in BleDataUtils.
     */
    private fun pack(cmd: Byte, vararg data: Byte): ByteArray {
        return BleDataUtils.pack(cmd, *data)
    }

    /**
     * 色温指令
     */
    fun getQCCWData(w: Int): ByteArray {
        // The last two bytes split 255 between them: w = 100 gives 155 and then 100.
        val payload =
            arrayOf(
                if (w > 0) 0xff.toByte() else 0xff.toByte(),
                if (w > 0) 0xff.toByte() else 0xff.toByte(),
                (255 - w).toByte(),
                w.toByte()
            )
        return pack(DeviceCommand.LIGHT_COLOR_TEMPERATURE_APP, payload[0], payload[1], payload[2], payload[3])
    }

    fun sendQCCW(bleDevice: BleDevice, w: Int) {
        val qccwData = getQCCWData(w)
        DeviceSessionManager.getInstance().sendTo(bleDevice, qccwData)
    }

    /**
     * HC 色温指令
     */
    fun getHCCWData(w: Int): ByteArray {
        // This uses a two-byte payload with the same split as getQCCWData; for example, w = 55
        // gives 200 and 55.
        return pack(0x23, (255 - w).toByte(), w.toByte())
    }

    fun sendHCCW(bleDevice: BleDevice, w: Int) {
        val hccwData = getHCCWData(w)
        DeviceSessionManager.getInstance().sendTo(bleDevice, hccwData)
    }

    /**
     * 获取颜色数据
     */
    fun getHCLightColor(color: Int): ByteArray {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // The payload is three colour bytes followed by twenty slots numbered 1 to 20, so only r,
        // g and b change between calls. Alpha is dropped: 0xFF336699 gives 0x33, 0x66 and 0x99.
        val payload = ByteArray(3 + 20)
        payload[0] = r.toByte()
        payload[1] = g.toByte()
        payload[2] = b.toByte()
        for (i in 0..19) {
            payload[3 + i] = (i + 1).toByte()
        }
        return pack(DeviceCommand.SHAKE_LIGHT_COLOR, *payload)
    }


    /**
     * 获取颜色数据, 带颜色下标
     */
    fun getHCLightColorIndex(color: Int, colorIndex: Int): ByteArray {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // This uses the same layout as getHCLightColor plus two trailing bytes: colorIndex at
        // position 23 and 0 at position 24, for 25 bytes in all.
        val payload = ByteArray(3 + 20 + 2)
        payload[0] = r.toByte()
        payload[1] = g.toByte()
        payload[2] = b.toByte()
        for (i in 0..19) {
            payload[3 + i] = (i + 1).toByte()
        }
        payload[payload.size - 2] = colorIndex.toByte()
        payload[payload.size - 1] = 0
        return pack(DeviceCommand.SHAKE_LIGHT_COLOR, *payload)
    }

    fun getLightMode(): String {
        return "A01204C88177"
    }

    fun sendHCLightColor(
        bleDevice: BleDevice,
        color: Int,
        colorIndex: Int = 0) {
        // The indexed layout is chosen only when the device's filter reports RGB-index support;
        // otherwise colorIndex is ignored.
        DeviceSessionManager.getInstance().sendTo(bleDevice, if (bleDevice.filter.isSupportRgbIndex()) getHCLightColorIndex(color, colorIndex) else getHCLightColor(color))
    }

    /**
     * 读取灯状态
     */
    fun readLight() {
        val bs = pack(DeviceCommand.READ_LIGHT_STATUS, 1)
        DeviceSessionManager.getInstance().sendData(bs)
    }

    fun readPixelNum() {
        DeviceSessionManager.getInstance().sendCommand(0x14)
    }

    /**
     * 读取支持的功能
     */
    fun readSupportFunction() {
        val bs = pack(DeviceCommand.LIGHT_SUPPORT_FUNCTION, 1)
        DeviceSessionManager.getInstance().sendData(bs)
    }

    /**
     * 设置开关灯 true 开灯 false 关灯
     */
    fun sendLightSwitch(isSwitch: Boolean) {
        // The payload is a single byte: 1 for on, 0 for off.
        val bs = pack(DeviceCommand.LIGHT_SWITCH, if (isSwitch) 1 else 0)
        DeviceSessionManager.getInstance().sendData(bs)
    }

    /**
     * 设置灯亮度
     */
    fun sendLightBright(bright: Int) {
        val bs = pack(DeviceCommand.LIGHT_BRIGHTNESS, bright.toByte())
        DeviceSessionManager.getInstance().sendData(bs)
    }

    /**
     * 设置灯光模式
     */
    fun sendLightMode(bleDevice: BleDevice, mode: Int, subMode: Int) {
        val bs = pack(DeviceCommand.LIGHT_MODE, mode.toByte(), subMode.toByte())
        DeviceSessionManager.getInstance().sendTo(bleDevice, bs)
    }

    fun switchHCToLight(bleDevice: BleDevice) {
        val command = getLightMode()
        // The fixed hex string from getLightMode is sent as raw bytes without going through pack.
        val bs = HexUtil.hexStringToBytes(command)
        DeviceSessionManager.getInstance().sendTo(bleDevice, bs)
    }

    fun setSplicingDeviceIndex(totalNum: Int, index: Int, mac: String) {
        val bs = pack(
            0x25,
            totalNum.toByte(),
            index.toByte()
        )
        // This command is addressed by MAC string instead of a BleDevice.
        DeviceSessionManager.getInstance().sendToMac(bs, mac)
    }

    /**
     * 发送窗帘颜色
     */
    fun sendCurtainColor(r: Int, g: Int, b: Int) {
        // This is the three-byte form of LIGHT_COLOR, without the w byte that getQCLightColorData
        // adds.
        val ecbcData = pack((DeviceCommand.LIGHT_COLOR), r.toByte(), g.toByte(), b.toByte())
        DeviceSessionManager.getInstance().sendData(ecbcData)
    }

    /**
     * 发送窗帘灯光显示下标模式
     */
    fun sendCurtainLightShowIndexMode() {

        // The mode is 5 and the sub-mode is 0x04, in the same two-byte layout as sendLightMode,
        // but sent without a target device.
        val bs = pack((DeviceCommand.LIGHT_MODE), 5.toByte(), 0x04)
        DeviceSessionManager.getInstance().sendData(bs)

    }

}
