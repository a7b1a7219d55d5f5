/*
 * Builds Bluetooth command frames through BleDataUtils.pack (a command byte plus payload bytes)
 * and hands them to DeviceSessionManager for sending, with some commands sent as packets or to
 * groups. Several senders also update the shared GlobalLight state. The color senders switch the
 * device mode first when the stored mode differs, and sendLightMode posts an EventBus message.
 * Custom scene data goes through packCustomScene, which splits it into framed, CRC-checked chunks
 * that are sent in sequence.
 */
package com.th.bulb.command

import com.th.common.bean.Clock
import com.th.common.bean.EventBusMessage
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitch
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.CrcUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

object CommandUtil {

    /**
     * 发送灯光色值
     */
    fun sendLightColor(r: Int, g: Int, b: Int, w: Int, indexValue: Int) {
        // The mode command is sent before the color frame, so the device is in mode 1 when the
        // color arrives; GlobalLight is updated here too, because sendLightMode has already set
        // light.mode to 1.
        if (GlobalLight.instance.light.mode != 1) {
            sendLightMode(1, 0)
            GlobalLight.instance.lightStaticMode = 1
        }
        var data: ByteArray
        // The longer frame, with the index and a trailing zero byte, is used only when the session
        // reports index support and indexValue is above zero; otherwise only r, g, b and w are
        // sent. Every Int is cut to its low byte, so 256 is sent as 0.
        data = if (DeviceSessionManager.getInstance().supportsRgbIndex() && indexValue > 0) {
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
                21, r.toByte(), g.toByte(), b.toByte(), w.toByte()
            )
        }
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 切换到模式 0，发送 w 及其反值
     */
    fun sendLightColor(w: Int) {
        if (GlobalLight.instance.light.mode != 0) {
            sendLightMode(0, 0)
            GlobalLight.instance.lightStaticMode = 0
        }
        // w and its complement fill the last two bytes, for example w = 200 gives 55 and 200; the
        // pair sums to 255 only while w stays within 0..255.
        val data = pack(
            32,
            0xFF.toByte(),
            0xFF.toByte(),
            (255 - w).toByte(),
            w.toByte()
        )
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * Every command shares this framing, so a change to BleDataUtils.pack changes all frames.
     */
    private fun pack(cmd: Byte, vararg data: Byte): ByteArray {
        return BleDataUtils.pack(cmd, *data)
    }

    /**
     * 按 12 字节分包，每包带包头、序号和 CRC
     */
    fun packCustomScene(head: Byte, data: ByteArray): List<ByteArray> {
        val result = ArrayList<ByteArray>()
        // Splits data into len full 12-byte chunks plus one remainder chunk. For example, 30 bytes
        // gives len 2, mod 6 and packSize 3, with payloads of 12, 12 and 6 bytes. Empty data
        // yields no packets at all.
        val len = data.size / 12
        val mod = data.size % 12
        val packSize = len + if (mod == 0) 0 else 1
        for (index in 0 until len) {
            val offset = index * 12
            val line = data.sliceArray(offset until offset + 12)
            val packet = ArrayList<Byte>()
            packet.add(0xA0.toByte())
            packet.add(head)
            // The length byte is the payload size plus the six header bytes and excludes the two
            // CRC bytes: 18 for a full chunk, 12 for a 6-byte remainder.
            packet.add((line.size + 6).toByte())
            // Each packet carries both a 1-based sequence number and a 0-based index next to the
            // total count.
            packet.add((index + 1).toByte())
            packet.add(packSize.toByte())
            packet.add(index.toByte())
            packet.addAll(line.asList())
            // The CRC covers every header and payload byte added so far, and its two bytes are
            // appended in the reverse of the order getShortToByte returns them.
            val crc = BluetoothByteUtils.getShortToByte(CrcUtils.crc16Alt(packet.toByteArray()))
            packet.add(crc[1])
            packet.add(crc[0])
            result.add(packet.toByteArray())
        }
        if (mod != 0) {
            val offset = len * 12
            // The remainder chunk uses the same layout, numbered as the last packet (sequence len
            // + 1, index len).
            val line = data.sliceArray(offset until (offset + mod))
            val packet = ArrayList<Byte>()
            packet.add(0xA0.toByte())
            packet.add(head)
            packet.add((line.size + 6).toByte())
            packet.add((len + 1).toByte())
            packet.add(packSize.toByte())
            packet.add(len.toByte())
            packet.addAll(line.asList())
            val crc = BluetoothByteUtils.getShortToByte(CrcUtils.crc16Alt(packet.toByteArray()))
            packet.add(crc[1])
            packet.add(crc[0])
            result.add(packet.toByteArray())
        }
        return result
    }

    /**
     * 与设备同步灯光闹钟
     */
    fun readAlarm() {
        val data = pack(53, 1)
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 询问设备灯光状态
     */
    fun readLight() {
        val data = pack(16, 1)
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 获取设备支持的功能
     */
    fun readSupportFunction() {
        val data = pack(88, 1)
        // Unlike the read commands above, this one goes through sendPacket.
        DeviceSessionManager.getInstance().sendPacket(data)
    }

    /**
     * 发送自定义场景所有效果
     */
    fun sendCustomSceneAll(
        mode: Int,
        effect: Int,
        bright: Int,
        speed: Int,
        colorData: ByteArray
    ) {
        // The payload is mode, effect, bright and speed, each cut to one byte, followed by the raw
        // color bytes, all chunked together under head 0xA3.
        val df = ArrayList<Byte>()
        df.add(mode.toByte())
        df.add(effect.toByte())
        df.add(bright.toByte())
        df.add(speed.toByte())
        df.addAll(colorData.toList())
        val packResult = packCustomScene(
            0xA3.toByte(),
            df.toByteArray()
        )
        // Packets are sent in the order produced, which matches their sequence numbers.
        for (data in packResult) {
            DeviceSessionManager.getInstance().sendData(data)
        }
    }

    /**
     * 发送自定义场景调色数据
     */
    fun sendCustomSceneColor(data: ByteArray) {
        // Same chunking as the full scene, but under head 0xA1, with data sent as given.
        val packResult = packCustomScene(
            0xA1.toByte(), data
        )
        for (packet in packResult) {
            DeviceSessionManager.getInstance().sendData(packet)
        }
    }

    /**
     * 发送亮度
     */
    fun sendLightBright(bright: Int) {
        val data = pack(19, bright.toByte())
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 发送模式
     */
    fun sendLightMode(mode: Int, subMode: Int) {
        // The shared mode is updated and listeners are notified before the frame is sent;
        // sendLightSubMode sends the same frame without posting the event.
        GlobalLight.instance.light.mode = mode

        EventBus.getDefault().post(EventBusMessage("MSG_EVENT_LIGHT_CHANGE_MODE"))
        val data = pack(18, mode.toByte(), subMode.toByte())
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 开始或停止音乐律动
     */
    fun sendLightRhythmStart(start: Boolean) {
        val data = pack(33, start.toSwitch())
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 发送灯光音乐灵敏度
     */
    fun sendLightSensitivity(sensitivity: Int) {
        val data = pack(
            23,
            sensitivity.toByte()
        )
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 发送灯光速度
     */
    fun sendLightSpeed(speed: Int) {
        val data = pack(22, speed.toByte())
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 发送子模式
     */
    fun sendLightSubMode(mode: Int, subMode: Int) {
        GlobalLight.instance.light.mode = mode
        val data = pack(18, mode.toByte(), subMode.toByte())
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 打开关闭灯光
     */
    fun sendLightSwitch(isSwitch: Boolean) {
        val data = pack(17, if (isSwitch) 1.toByte() else 0.toByte())
        DeviceSessionManager.getInstance().sendData(data)
    }

    /**
     * 发送律动亮度
     */
    fun sendRhythmBright(rhythmBright: Int) {
        val data = pack(81, rhythmBright.toByte())
        // Sent through sendToAllGroup rather than to a single device.
        DeviceSessionManager.getInstance().sendToAllGroup(data)
    }

    /**
     * 发送系统时间
     */
    fun sendSystemTime() {
        val timeUtil = TimeUtil(Calendar.getInstance())
        // The year goes high byte first, then low byte, for example 0x0102 becomes 0x01 and 0x02.
        val data = pack(
            49, timeUtil.year.ushr(8).toByte(),
            timeUtil.year.toByte(),
            timeUtil.month.toByte(),
            timeUtil.dayOfMonth.toByte(),
            timeUtil.hour.toByte(),
            timeUtil.minute.toByte(),
            timeUtil.second.toByte(),
            timeUtil.weekdayValue.toByte()
        )
        // Sent through sendToGroup.
        DeviceSessionManager.getInstance().sendToGroup(data)
    }

    /**
     * 发送时区
     */
    fun sendTimeZone() {
        val timeZone = TimeUtil.getTimeZoneOffsetByte()
        DeviceSessionManager.getInstance().sendPacket(
            pack(
                13,
                timeZone
            )
        )
    }

    /**
     * 设置闹钟，未指定星期时按单次闹钟计算
     */
    fun setAlarm(lightClock: Clock) {
        // A week byte of 0 means no repeat days are set, so the week is computed from the alarm's
        // hour and minute and the alarm fires once.
        val week =
            if (lightClock.week == 0.toByte()) BleDataUtils.getOnlyOnceWeek(
                lightClock.hour.toIntE(),
                lightClock.minute.toIntE()
            ) else lightClock.week
        // Field order in the frame is number, enabled switch, week, hour, minute, second and
        // countdown action.
        val data = pack(
            52,
            lightClock.number,
            lightClock.enable.toSwitch(),
            week,
            lightClock.hour,
            lightClock.minute,
            lightClock.second,
            lightClock.countDownAction
        )
        DeviceSessionManager.getInstance().sendData(data)
    }
}
