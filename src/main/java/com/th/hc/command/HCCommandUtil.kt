/*
 * Builds the lamp's control commands and sends them through the shared DeviceSessionManager,
 * mostly as a command byte followed by payload bytes. It also keeps MagicProtocol's cached
 * blueBean in step with what was sent. Mode-changing calls write BYTE2, on/off writes BYTE1 and
 * DIY brightness writes BYTE4. Several switch methods compare against BYTE2 first, so a repeated
 * request sends nothing. DIY data goes out as two commands, parameters then colours; upload calls
 * switchToLight first, then sends one or two packets depending on the session's split setting.
 */
package com.th.hc.command

import org.greenrobot.eventbus.EventBus
import android.graphics.Color
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.bean.DiyAddModeData
import com.th.common.ext.toSwitch
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BleUtils2
import com.th.common.utils.CrcUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import com.th.ota.utils.BleUtils
import protocol.MagicProtocol
import java.util.Calendar

object HCCommandUtil {
    /**
     * Normalises the colour index list before delegating: a null, empty or wrongly sized
     * colorIndex is replaced by one zero per colour, so three colours with a two-entry index list
     * become [0, 0, 0]. Brightness, speed and paragraph are narrowed with toByte, keeping only
     * their low 8 bits.
     */
    fun sendHCDiyData(diyAddModeData: DiyAddModeData) {
        // ====== 修正 colorIndex ======
        var changecolorIndex = diyAddModeData.colorIndex
        if (changecolorIndex != null) {
            if (changecolorIndex.isEmpty() || changecolorIndex.size != diyAddModeData.color.size) {
                changecolorIndex = null
            }
        }

        if (changecolorIndex == null) {
            changecolorIndex = mutableListOf()
            for (_i in diyAddModeData.color) {
                changecolorIndex.add(0)
            }
        }
        HCCommandUtil.sendHCDiyData(
            diyAddModeData.diyOrder,
            diyAddModeData.color,
            changecolorIndex,
            diyAddModeData.light.toByte(),
            diyAddModeData.lightspeed.toByte(),
            diyAddModeData.paragraph.toByte()
        )
    }

    /**
     * 切换到点灯界面
     */
    fun switchToLight() {
        // Only sends when the cached BYTE2 differs, so repeated calls send nothing; with no cached
        // blueBean nothing is sent at all.
        val blueBean = MagicProtocol.getInstance().blueBean
        if (blueBean != null && blueBean.BYTE2 != (-56).toByte()) {
            blueBean.BYTE2 = (-56).toByte()
            DeviceSessionManager.getInstance().sendData(HexUtil.hexStringToBytes("A01204C88177"))
        }
    }

    /**
     * Same BYTE2 check as switchToLight(), but the fixed frame is addressed to the given mac
     * through sendToMac.
     */
    fun switchToLight(mac: String) {
        val blueBean = MagicProtocol.getInstance().blueBean
        if (blueBean != null && blueBean.BYTE2 != (-56).toByte()) {
            blueBean.BYTE2 = (-56).toByte()
            DeviceSessionManager.getInstance().sendToMac(HexUtil.hexStringToBytes("A01204C88177"), mac)
        }
    }

    /**
     * Each colour becomes red, green and blue bytes, plus its index byte when the session supports
     * RGB indexes, and the first decoded byte of diyOrderString is put in front; with index
     * support two colours give 1 + 2×4 = 9 bytes. colorIndexList must then be at least as long as
     * colorList, and diyOrderString must decode to at least one byte.
     */
    fun sendHCDiyData(diyOrderString: String, colorList: List<Int>, colorIndexList: List<Int>, brightness: Byte, speed: Byte, paragraph: Byte) {
        val diyOrder = HexUtil.decodeHex(diyOrderString)
        val colorListByte = mutableListOf<Byte>()

        for (i in colorList.indices) {
            colorListByte.add(Color.red(colorList[i]).toByte())
            colorListByte.add(Color.green(colorList[i]).toByte())
            colorListByte.add(Color.blue(colorList[i]).toByte())

            if (DeviceSessionManager.getInstance().supportsRgbIndex()) {
                colorListByte.add(colorIndexList[i].toByte())
            }
        }

        // Parameter payload is order byte, brightness, speed, paragraph and a trailing zero; it is
        // sent before the colours, and afterwards BYTE4 takes the brightness and an EventBus
        // message announces the change.
        val params = byteArrayOf(diyOrder[0], brightness, speed, paragraph, 0x00)
        colorListByte.add(0, diyOrder[0])
        setDIYParams(params)
        setDIYColor(colorListByte.toByteArray())
        MagicProtocol.getInstance().blueBean.BYTE4 = brightness
        EventBus.getDefault().post(BlueMessage("EVENT_CHANGE_HC_GLOBAL_BRIGHTNESS"))
    }

    private fun writeDataNotSplit(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendData(sendData)
    }

    /**
     * Sends the two packets one after the other in argument order.
     */
    private fun writeSplitData(send1: ByteArray, send2: ByteArray) {
        DeviceSessionManager.getInstance().sendData(send1)
        DeviceSessionManager.getInstance().sendData(send2)
    }

    fun getDeviceTiming() {
        DeviceSessionManager.getInstance().sendCommand(0x35, 0x01)
    }

    fun readCurrentPowerReaction() {
        DeviceSessionManager.getInstance().sendCommand(0x5A, 0x01)
    }

    /**
     * Eco mode and low voltage each use one command: second byte 0x00 reads, 0x01 writes followed
     * by the state from toSwitch().
     */
    fun readEcoMode() {
        DeviceSessionManager.getInstance().sendCommand(0x62, 0x00)
    }

    fun readLowVoltage() {
        DeviceSessionManager.getInstance().sendCommand(0x61, 0x00)
    }

    fun readMaxPixel() {
        DeviceSessionManager.getInstance().sendCommand(0x25)
    }

    fun readPixelNum() {
        DeviceSessionManager.getInstance().sendCommand(0x14)
    }

    fun readPixelNumUnloading() {
        DeviceSessionManager.getInstance().sendCommandPacket(0x14)
    }

    fun readProperty() {
        DeviceSessionManager.getInstance().sendCommand(0x10, 0x01)
    }

    /**
     * Treats tempBytes as a complete frame. When it is longer than four bytes and byte 1 is 0x09,
     * 0x07, 0x06 or 0x12, byte 3 is copied into BYTE2 so the cached mode follows the frame. With
     * addCrc, crc16Legacy over the original bytes is appended as two bytes, second element of
     * getShortToByte's result first, making the frame two bytes longer.
     */
    fun sendStringOrder(tempBytes: ByteArray, addCrc: Boolean) {
        if (tempBytes.size > 4) {
            val b = tempBytes[1]
            if (b == 0x09.toByte() || b == 0x07.toByte() || b == 0x06.toByte() || b == 0x12.toByte()) {
                MagicProtocol.getInstance().blueBean?.BYTE2 = tempBytes[3]
            }
        }

        if (addCrc) {
            val bytes = mutableListOf<Byte>()
            for (value in tempBytes) {
                bytes.add(value)
            }
            val crc = CrcUtils.crc16Legacy(tempBytes)
            val crcBytes = BleUtils.getShortToByte(crc)
            bytes.add(crcBytes[1])
            bytes.add(crcBytes[0])
            DeviceSessionManager.getInstance().sendData(bytes.toByteArray())
        } else {
            DeviceSessionManager.getInstance().sendData(tempBytes)
        }
    }

    /**
     * Time zone offset bytes from TimeUtil are framed by BleDataUtils.pack under 0x7D and sent as
     * a ready packet.
     */
    fun sendTimeZone() {
        val timeZoneOffset = TimeUtil.getTimeZoneOffsetByte()
        DeviceSessionManager.getInstance().sendPacket(BleDataUtils.pack(0x7D.toByte(), timeZoneOffset))
    }

    fun setAbsoluteLight(absolute: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0x13, absolute)
    }

    fun setAllSegmentDataByWiFi(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x1D, *sendData)
    }

    fun setCurrentPowerReaction(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0x5C, data)
    }

    fun setDIYColor(colors: ByteArray) {
        // colors must not be empty; BYTE2 takes its first byte, which sendHCDiyData sets to the
        // DIY order byte.
        MagicProtocol.getInstance().blueBean?.BYTE2 = colors[0]
        DeviceSessionManager.getInstance().sendCommand(0x07, *colors)
    }

    fun setDIYParams(params: ByteArray) {
        // params must not be empty; BYTE2 takes the order byte, matching what setDIYColor caches
        // next.
        MagicProtocol.getInstance().blueBean?.BYTE2 = params[0]
        DeviceSessionManager.getInstance().sendCommand(0x06, *params)
    }

    fun setEcoMode(state: Boolean) {
        DeviceSessionManager.getInstance().sendCommand(0x62, 0x01, state.toSwitch())
    }

    fun setLowVoltage(state: Boolean) {
        DeviceSessionManager.getInstance().sendCommand(0x61, 0x01, state.toSwitch())
    }

    fun setMicSpeed(speed: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0x26, speed)
    }

    fun setPhoneRhythm(data: Byte) {
        // The only command here sent with sendCommandToGroup instead of sendCommand.
        DeviceSessionManager.getInstance().sendCommandToGroup(0x51, data)
    }

    fun setRGBOrder(list: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x22, *list)
    }

    fun setSensitivity(sensitivity: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0x17, sensitivity)
    }

    fun setTouchButtonSequence(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x0A, *sendData)
    }

    fun startMic() {
        DeviceSessionManager.getInstance().sendCommand(0x1A, 0x01)
    }

    fun stopMic() {
        DeviceSessionManager.getInstance().sendCommand(0x1A, 0x00)
    }

    fun stopMicUnLoading() {
        DeviceSessionManager.getInstance().sendCommandPacket(0x1A, 0x00)
    }

    /**
     * 切换倒计时
     */
    fun switchCountdown(data: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x36, *data)
    }

    /**
     * 切换到点灯界面
     */
    fun switchToLightForce() {
        // Unlike switchToLight(), skips the BYTE2 comparison and resends whenever a blueBean is
        // cached.
        val blueBean = MagicProtocol.getInstance().blueBean
        if (blueBean != null) {
            blueBean.BYTE2 = (-56).toByte()
            DeviceSessionManager.getInstance().sendData(HexUtil.hexStringToBytes("A01204C88177"))
        }
    }

    /**
     * 切换到手机模式
     */
    fun switchToPhone() {
        DeviceSessionManager.getInstance().sendCommand(0xA1.toByte(), 0x01)
    }

    /**
     * 切换到白光模式
     */
    fun switchToWhite() {
        val blueBean = MagicProtocol.getInstance().blueBean
        // Same dedupe as switchToLight(): the command is skipped when BYTE2 already holds this
        // value.
        if (blueBean != null && blueBean.BYTE2 != (-75).toByte()) {
            blueBean.BYTE2 = (-75).toByte()
            DeviceSessionManager.getInstance().sendCommand(0x12, -75)
        }
    }

    /**
     * 同步系统时间
     */
    fun syncTime() {
        val timeUtil = TimeUtil(Calendar.getInstance())
        // Payload is eight bytes: year high byte and low byte, then month, day, hour, minute,
        // second and weekday, each taken from TimeUtil as is.
        val sync = byteArrayOf(
            (timeUtil.year ushr 8).toByte(),
            timeUtil.year.toByte(),
            timeUtil.month.toByte(),
            timeUtil.dayOfMonth.toByte(),
            timeUtil.hour.toByte(),
            timeUtil.minute.toByte(),
            timeUtil.second.toByte(),
            timeUtil.weekdayValue.toByte()
        )
        DeviceSessionManager.getInstance().sendCommandPacket(0x31, *sync)
    }

    /**
     * 开关灯
     *
     * @param type 为 0 时开灯，否则关灯
     */
    fun turnOnOffLight(type: Int) {
        // BYTE1 is updated before sending and mirrors the value sent with command 0x11.
        MagicProtocol.getInstance().blueBean?.BYTE1 = if (type == 0) 0x01 else 0x00
        DeviceSessionManager.getInstance().sendCommand(0x11, if (type == 0) 0x01 else 0x00)
    }

    /**
     * 切换到点灯界面后发送 RGB 颜色和 1-20 的分组数据
     */
    fun upload(r: Int, g: Int, b: Int) {
        // Switches mode first, which may send nothing (see switchToLight), then builds group
        // numbers 1 to 20.
        switchToLight()
        val GROUP_NUM = 20
        val groupNextMode = mutableListOf<Int>()
        var i = 1
        while (i <= GROUP_NUM) {
            groupNextMode.add(i)
            i++
        }
        val total = groupNextMode.size
        var currentRxIndex: Int
        // 为 true 时整包发送，否则拆成两包发送
        if (DeviceSessionManager.getInstance().isSplitWriteLarge) {
            // Whole-packet path: r, g, b and all 20 group numbers in one 23-byte payload.
            val data1 = ByteArray(3 + total)
            data1[0] = r.toByte()
            data1[1] = g.toByte()
            data1[2] = b.toByte()
            currentRxIndex = 3
            for (n in 0 until total) {
                data1[currentRxIndex] = groupNextMode[n].toByte()
                currentRxIndex++
            }
            writeDataNotSplit(
                BleUtils2.pack(0x04.toByte(), *data1)
            )
        } else {
            // Split path: the first payload holds r, g, b and groups 1 to 12 (15 bytes), the
            // second repeats r, g, b and then groups 13 to 20 (11 bytes, total − 9).
            val data1 = ByteArray(15)
            val data2 = ByteArray(total - 9)
            data1[0] = r.toByte()
            data1[1] = g.toByte()
            data1[2] = b.toByte()
            currentRxIndex = 3
            for (n in 0 until 12) {
                data1[currentRxIndex] = groupNextMode[n].toByte()
                currentRxIndex++
            }
            data2[0] = r.toByte()
            data2[1] = g.toByte()
            data2[2] = b.toByte()
            // currentRxIndex starts at 12 to read groupNextMode[12..19]; subtracting 9 writes them
            // to data2[3..10], right after the colour.
            currentRxIndex = 12
            for (n in 0 until total - 12) {
                data2[currentRxIndex - 9] = groupNextMode[currentRxIndex].toByte()
                currentRxIndex++
            }
            val sendData1 = BleUtils2.pack(0x04.toByte(), *data1)
            val sendData2 = BleUtils2.pack(0x04.toByte(), *data2)
            // Both pack results are asserted non-null before the two packets are written in order.
            writeSplitData(sendData1!!, sendData2!!)
        }
    }

    /**
     * 写入冷暖白亮度
     */
    fun writeCW(w: Int) {
        val blueBean = MagicProtocol.getInstance().blueBean
        if (blueBean != null && blueBean.BYTE2 != 0x23.toByte()) {
            blueBean.BYTE2 = 0x23
        }
        // Sends 255 − w then w, so for w in 0..255 the two values add to 255; w = 200 gives 55 and
        // 200. BYTE2 is set to 0x23 without a separate mode command.
        DeviceSessionManager.getInstance().sendCommand(0x23, (255 - w).toByte(), w.toByte())
    }

    /**
     * 写入时钟命令
     */
    fun writeClock(data: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x34, *data)
    }

    /**
     * 只调节RGBW中W通道的亮度
     */
    fun writeWInRGBW(w: Byte) {
        val blueBean = MagicProtocol.getInstance().blueBean
        // Caches the same mode value as switchToWhite() but sends only command 0x23 with w, not
        // that method's 0x12 command.
        if (blueBean != null && blueBean.BYTE2 != (-75).toByte()) {
            blueBean.BYTE2 = -75
        }
        DeviceSessionManager.getInstance().sendCommand(0x23, w)
    }
}
