/*
 * Builds byte commands for a light-strip device and hands them to DeviceSessionManager. Every
 * command passes through the private pack helper, which gives an opcode and payload to
 * BleDataUtils.pack. The result then goes out through sendData, sendPacket, sendToGroup or
 * sendToAllGroup. The "Unloading" variants match their counterparts but route through sendPacket.
 * Mode setters write the current mode into GlobalLight, and the colour setters read that mode so
 * they can send a mode switch first when needed. Custom-scene payloads are split by
 * packCustomScene into framed, CRC-checked chunks and sent in list order.
 */
package com.th.qc.command

import org.greenrobot.eventbus.EventBus

import com.th.common.bean.Clock
import com.th.common.bean.EventBusMessage
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.protocol.qc.model.QCConstants
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.CrcUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.TimeUtil

import java.util.Calendar

object CommandUtil {
    /**
     *  读取灯带状态
     */
    fun readLight() {
        val cmd = pack(16, 1)
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    /**
     *  读取闹钟
     */
    fun readAlarm() {
        val cmd = pack(53, 1)
        DeviceSessionManager.getInstance().sendData(cmd)
    }


    /**
     *  读取设备的功能
     */
    fun readSupportFunction(){
        // Unlike the other read commands, this one goes through sendPacket rather than sendData.
        val cmd = pack(88, 1)
        DeviceSessionManager.getInstance().sendPacket(cmd)
    }

    /**
     *  时区
     */
    fun sendTimeZone() {
        // TimeUtil already encodes the offset as one byte, so that byte is the whole payload.
        val timeZoneTimeByte: Byte = TimeUtil.getTimeZoneOffsetByte()
        val cmd = pack(
            13,
            timeZoneTimeByte
        )
        DeviceSessionManager.getInstance().sendPacket(cmd)
    }

    /**
     * 发送系统时间
     */
    fun sendSystemTime() {
        val timeInfo = TimeUtil(Calendar.getInstance())
        // The year takes two bytes, high byte first. For example, 1000 (0x03E8) becomes 3, then
        // 232, which is stored as the signed byte -24.
        val time = byteArrayOf(
            (timeInfo.year ushr 8).toByte(),
            timeInfo.year.toByte(),
            timeInfo.month.toByte(),
            timeInfo.dayOfMonth.toByte(),
            timeInfo.hour.toByte(),
            timeInfo.minute.toByte(),
            timeInfo.second.toByte(),
            timeInfo.weekdayValue.toByte()
        )
        val cmd = pack(49, *time)
        // This is the only command here routed through sendToGroup.
        DeviceSessionManager.getInstance().sendToGroup(cmd)
    }

    /**
     *  开关灯带
     */
    fun sendLightSwitch(isSwitch: Boolean) {
        val cmd = pack(
            17,
            if (isSwitch) 1 else 0
        )
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    /**
     *  发送灯带静态颜色
     */
    fun sendLightColor(w: Int) {
        // If the stored mode is not white, the white mode command goes out before the colour.
        // sendLightMode also records the new mode, so later calls skip this step.
        if(GlobalLight.getInstance().light.mode!=QCConstants.LIGHT_MODE_WHITE){
            sendLightMode(QCConstants.LIGHT_MODE_WHITE, 0)
            GlobalLight.getInstance().lightStaticMode = 0
        }
        // The third payload byte is the complement of w. For example, w = 200 sends 55 and then
        // 200, the second stored as the signed byte -56.
        val g = (255 - w).toByte()
        val cmd = pack(32, -1, -1, g, w.toByte())
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    /**
     *  发送灯带静态颜色
     */
    fun sendLightColor(r: Int, g: Int, b: Int, w: Int, indexValue: Int) {
        if(GlobalLight.getInstance().light.mode!=QCConstants.LIGHT_MODE_MODE_COLOR){
            sendLightMode(QCConstants.LIGHT_MODE_MODE_COLOR, 0)
            GlobalLight.getInstance().lightStaticMode = 1
        }
        // The longer form, with the index byte and a trailing 0, is used only when the session
        // reports RGB-index support and indexValue is positive. Otherwise only the four colour
        // bytes are sent.
        val cmd = if (DeviceSessionManager.getInstance().supportsRgbIndex() && indexValue > 0) {
            pack(
                21,
                r.toByte(),
                g.toByte(),
                b.toByte(),
                w.toByte(),
                indexValue.toByte(),
                0
            )
        } else {
            pack(
                21,
                r.toByte(),
                g.toByte(),
                b.toByte(),
                w.toByte()
            )
        }
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    fun sendLightBright(bright: Int) {
        val cmd = pack(19, bright.toByte())
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    fun sendLightSpeed(speed: Int) {
        val cmd = pack(22, speed.toByte())
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    /**
     * The mode is stored in GlobalLight and the change event is posted before the packet is sent.
     * Listeners therefore see the new mode even though nothing confirms the device received it.
     */
    fun sendLightMode(mode: Int, subMode: Int) {
        GlobalLight.getInstance().light.mode=mode
        EventBus.getDefault().post(EventBusMessage("MSG_EVENT_LIGHT_CHANGE_MODE"))
        val cmd = pack(18, mode.toByte(), subMode.toByte())
        DeviceSessionManager.getInstance().sendData(cmd)
    }



    /**
     * Same payload as sendLightBright, but sent with sendPacket instead of sendData.
     */
    fun sendLightBrightUnloading(bright: Int) {
        val cmd = pack(19, bright.toByte())
        DeviceSessionManager.getInstance().sendPacket(cmd)
    }

    fun sendLightSpeedUnloading(speed: Int) {
        val cmd = pack(22, speed.toByte())
        DeviceSessionManager.getInstance().sendPacket(cmd)
    }

    fun sendLightModeUnloading(mode: Int, subMode: Int) {
        GlobalLight.getInstance().light.mode=mode
        EventBus.getDefault().post(EventBusMessage("MSG_EVENT_LIGHT_CHANGE_MODE"))
        val cmd = pack(18, mode.toByte(), subMode.toByte())
        DeviceSessionManager.getInstance().sendPacket(cmd)
    }

    /**
     * The payload is mode, effect, bright and speed, then the colour bytes. A trailing 0 is added
     * only when PidUtil.qcDIYSupportRGBIndex() is true.
     */
    fun sendCustomSceneAllUnloading(
        mode: Int,
        effect: Int,
        bright: Int,
        speed: Int,
        colorData: ByteArray,
    ) = packCustomScene(
        -93,
        byteArrayOf(mode.toByte(), effect.toByte(), bright.toByte(), speed.toByte())
                + colorData + if (PidUtil.qcDIYSupportRGBIndex()) byteArrayOf(0) else byteArrayOf()
    ).forEach {
        DeviceSessionManager.getInstance().sendPacket(it)
    }

    fun sendCustomSceneColorUnloading(data: ByteArray) = packCustomScene(
        -95,
        data
    ).forEach {
        DeviceSessionManager.getInstance().sendPacket(it)
    }

    fun sendCustomSceneAll(
        mode: Int,
        effect: Int,
        bright: Int,
        speed: Int,
        colorData: ByteArray,
    ) = packCustomScene(
        -93,
        byteArrayOf(mode.toByte(), effect.toByte(), bright.toByte(), speed.toByte())
                + colorData + if (PidUtil.qcDIYSupportRGBIndex()) byteArrayOf(0) else byteArrayOf()
    ).forEach {
        DeviceSessionManager.getInstance().sendData(it)
    }

    /**
     *  按12字节分包，每包带包头、序号、总包数和CRC16校验
     */
    fun packCustomScene(head: Byte, data: ByteArray): List<ByteArray> {
        // Data is cut into 12-byte chunks. Each packet is -96, head, payload length plus 6, a
        // 1-based index, the packet count, a 0-based index, the chunk, then two CRC bytes.
        val splitSize = 12
        val packets = mutableListOf<ByteArray>()
        // This is ceiling division. For example, 30 bytes give 2 + 1 = 3 packets, and 24 bytes
        // give exactly 2.
        val count = data.size / splitSize + if (data.size % splitSize == 0) 0 else 1
        for (i in 0 until data.size / splitSize) {
            val subData = data.sliceArray(i * splitSize until (i + 1) * splitSize)
            val magic = mutableListOf<Byte>()
            // Each header value is narrowed with toByte, so counts or indexes above the byte range
            // wrap around.
            magic.add(-96)
            magic.add(head)
            magic.add((subData.size + 6).toByte())
            magic.add((i + 1).toByte())
            magic.add(count.toByte())
            magic.add(i.toByte())
            magic.addAll(subData.toList())
            // The CRC covers the six header bytes plus the chunk. The two bytes from
            // getShortToByte are appended with index 1 first, then index 0.
            val crc16 = BluetoothByteUtils.getShortToByte(CrcUtils.crc16Alt(magic.toByteArray()))
            magic.add(crc16[1])
            magic.add(crc16[0])
            packets.add(magic.toByteArray())
        }
        // Any remainder becomes the last packet. For 30 bytes, this takes bytes 24 to 29, has
        // length byte 12, index 3 and 0-based index 2.
        if (data.size % splitSize != 0) {
            val subData = data.sliceArray(
                data.size / splitSize * splitSize until data.size / splitSize * splitSize + data.size % splitSize
            )
            val magic = mutableListOf<Byte>()
            magic.add(-96)
            magic.add(head)
            magic.add((subData.size + 6).toByte())
            magic.add((data.size / splitSize + 1).toByte())
            magic.add(count.toByte())
            magic.add((data.size / splitSize).toByte())
            magic.addAll(subData.toList())
            val crc16 = BluetoothByteUtils.getShortToByte(CrcUtils.crc16Alt(magic.toByteArray()))
            magic.add(crc16[1])
            magic.add(crc16[0])
            packets.add(magic.toByteArray())
        }
        // Empty data gives count 0 and an empty list, so the senders transmit nothing.
        return packets
    }

    fun sendCustomSceneColor(data: ByteArray) = packCustomScene(
        -95,
        data
    ).forEach {
        DeviceSessionManager.getInstance().sendData(it)
    }

    //设置闹钟
    fun setAlarm(lightClock: Clock){
        // A week value of 0 is replaced by the value BleDataUtils.getOnlyOnceWeek computes from
        // the alarm's hour and minute.
        val week =if(lightClock.week.toInt()==0){
            BleDataUtils.getOnlyOnceWeek(lightClock.hour.toIntE(),lightClock.minute.toIntE())
        }else{
            lightClock.week
        }
        // The payload order is number, enable flag, week, hour, minute, second and
        // countDownAction. Each value is passed straight to pack.
        val cmd = pack(
            52,
            lightClock.number, lightClock.enable.toSwitch(), week,
            lightClock.hour, lightClock.minute, lightClock.second, lightClock.countDownAction
        )
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    fun sendRhythmBright(rhythmBright: Int) {
        val cmd = pack(81, rhythmBright.toByte())
        // Rhythm brightness is the only command here sent with sendToAllGroup.
        DeviceSessionManager.getInstance().sendToAllGroup(cmd)
    }

    fun sendLightRhythmStart(start: Boolean) {
        val cmd = pack(33, start.toSwitch())
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    fun sendLightSubMode(mode: Int, subMode: Int) {
        // This updates the stored mode like sendLightMode, but posts no change event.
        GlobalLight.getInstance().light.mode=mode
        val cmd = pack(18, mode.toByte(), subMode.toByte())
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    fun sendLightSensitivity(sensitivity: Int) {
        val cmd = pack(23, sensitivity.toByte())
        DeviceSessionManager.getInstance().sendData(cmd)
    }

    private fun pack(cmd: Byte, vararg data: Byte): ByteArray {
        // Every command in this object is framed here, so changing the framing changes all of
        // them.
        return BleDataUtils.pack(cmd, *data)
    }

}
