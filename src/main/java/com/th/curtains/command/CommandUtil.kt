package com.th.curtains.command

import android.content.Context
import android.graphics.Color
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.Clock
import com.th.common.bean.CurtainsDiyAnimBean
import com.th.common.bean.CurtainsTextBean
import com.th.common.ext.toSwitch
import com.th.common.protocol.curtain.CurtainProtocol
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.CrcUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TextPixelUtil
import com.th.common.utils.TimeUtil
import com.th.common.widget.GridPathView
import com.th.curtains.R
import java.util.Calendar

/**
 * Commands of the LED matrix curtain (device class 42). Single frames go out like the other
 * lights' commands (A0|cmd|len|data|CRC through DeviceSessionManager, BLE or cloud). Picture,
 * animation, text and bin data go out in packets through CurtainProtocol, which sends the next
 * packet on each A3 acknowledgement; the device answers the data command when all have arrived.
 */
object CommandUtil {

    private const val READ_LIGHT: Byte = 0x10
    private const val LIGHT_SWITCH: Byte = 0x11
    private const val LIGHT_MODE: Byte = 0x12
    private const val LIGHT_BRIGHT: Byte = 0x13
    private const val LIGHT_COLOR: Byte = 0x15
    private const val LIGHT_SPEED: Byte = 0x16
    private const val LIGHT_SENSITIVITY: Byte = 0x17
    private const val DRAW_PIXEL: Byte = 0x18
    private const val DRAW_BUCKET: Byte = 0x19
    private const val DIY_BOARD_CLEAN: Byte = 0x1A
    private const val ANIM_EFFECT: Byte = 0x1B
    private const val ASK_DIY_ANIM_EXIT: Byte = 0x1C
    private const val DIY_ANIM_DURATION: Byte = 0x1D
    private const val FLIP_HORIZONTAL: Byte = 0x1E
    private const val RHYTHM_STATE: Byte = 0x21
    private const val RGB_ORDER: Byte = 0x22
    private const val SPLICING_BROADCAST_RECEIVER: Byte = 0x23
    private const val SPLICING_PLAY_QUICKLY: Byte = 0x24
    private const val SPLICING_TIME_PLAY: Byte = 0x26
    private const val SPLICING_SYNC_TIME: Byte = 0x27
    private const val LIGHT_RHYTHM: Byte = 0x2A
    private const val RHYTHM_CONTROL_TYPE: Byte = 0x2B
    private const val SYNC_TIME: Byte = 0x31
    private const val WRITE_CLOCK: Byte = 0x34
    private const val READ_CLOCK: Byte = 0x35
    private const val COUNTDOWN: Byte = 0x36
    private const val RHYTHM_BRIGHT: Byte = 0x51

    /** data commands answered by the device when the last packet has arrived */
    private const val DATA_EDIT_PIC: Byte = 0x0A
    private const val DATA_IMG: Byte = 0x08
    private const val DATA_ANIM: Byte = 0x09
    private const val DATA_TEXT: Byte = 0x28
    private const val DATA_TEXT_SPLICING: Byte = 0x48
    private const val DATA_RHYTHM_IMG: Byte = 0x46
    private const val DATA_RHYTHM_ANIM: Byte = 0x49

    /** data bytes in one packet */
    private const val PACKET_DATA_SIZE = 200

    /** ms ahead of now at which a spliced group starts playing together */
    private const val SPLICING_PLAY_DELAY = 1000

    /** the animation effects in the order of their codes 0..5 */
    private val ANIM_EFFECT_RES_IDS = intArrayOf(
        R.string.regular,
        R.string.left_shift,
        R.string.right_shift,
        R.string.move_up,
        R.string.move_down,
        R.string.flicker
    )

    private fun pack(cmd: Byte, vararg data: Byte): ByteArray = BleDataUtils.pack(cmd, *data)

    private fun send(cmd: Byte, vararg data: Byte) {
        DeviceSessionManager.getInstance().sendData(pack(cmd, *data))
    }

    fun readLight() = send(READ_LIGHT, 1)

    fun readDeviceTimer() = send(READ_CLOCK, 1)

    fun sendLightSwitch(isSwitch: Boolean) = send(LIGHT_SWITCH, isSwitch.toSwitch())

    /** mode, sub mode and third level, as the status frame reports them in bytes 1..3 */
    fun sendLightMode(mode: Byte, subMode: Byte, level3: Byte) = send(LIGHT_MODE, mode, subMode, level3)

    fun sendLightColor(r: Int, g: Int, b: Int) = send(LIGHT_COLOR, r.toByte(), g.toByte(), b.toByte())

    fun sendLightBright(bright: Int) = send(LIGHT_BRIGHT, bright.toByte())

    fun sendLightSpeed(speed: Int) = send(LIGHT_SPEED, speed.toByte())

    fun sendLightSensitivity(sensitivity: Int) = send(LIGHT_SENSITIVITY, sensitivity.toByte())

    /** the effect is given by its name's string id (regular, left/right shift, up/down, flicker) */
    fun sendAnimaEffect(effectResId: Int) {
        val index = ANIM_EFFECT_RES_IDS.indexOf(effectResId)
        if (index >= 0) send(ANIM_EFFECT, index.toByte())
    }

    fun flipHorizontal(flip: Byte) = send(FLIP_HORIZONTAL, flip)

    /** the strip's channel for red, green and blue */
    fun setRGBOrder(order: ByteArray) = send(RGB_ORDER, *order)

    fun drawPixel(r: Int, g: Int, b: Int, x: Int, y: Int) =
        send(DRAW_PIXEL, r.toByte(), g.toByte(), b.toByte(), x.toByte(), y.toByte())

    /** fills the rectangle from (startX, startY) to (endX, endY) with one colour */
    fun setBucket(r: Byte, g: Byte, b: Byte, startX: Byte, startY: Byte, endX: Byte, endY: Byte) =
        send(DRAW_BUCKET, r, g, b, startX, startY, endX, endY)

    fun diyBoardClean() = send(DIY_BOARD_CLEAN, 1)

    /** asks whether the device still holds the animation saved under this time; answered by 0x1C */
    fun askDiyAnimExit(saveTime: Long) = send(ASK_DIY_ANIM_EXIT, *BluetoothByteUtils.uint32ToBytesLE(saveTime))

    /** frame duration of the playing DIY animation, ms */
    fun setUserDiyAnimDuration(duration: Int) = send(DIY_ANIM_DURATION, *le16(duration))

    fun switchCountdown(data: ByteArray) = send(COUNTDOWN, *data)

    fun writeClock(clock: Clock) = send(
        WRITE_CLOCK,
        clock.number, clock.enable.toSwitch(), clock.week,
        clock.hour, clock.minute, clock.second, clock.countDownAction
    )

    fun syncTime() {
        val timeUtil = TimeUtil(Calendar.getInstance())
        DeviceSessionManager.getInstance().sendPacket(
            pack(
                SYNC_TIME,
                (timeUtil.year ushr 8).toByte(),
                timeUtil.year.toByte(),
                timeUtil.month.toByte(),
                timeUtil.dayOfMonth.toByte(),
                timeUtil.hour.toByte(),
                timeUtil.minute.toByte(),
                timeUtil.second.toByte(),
                timeUtil.weekdayValue.toByte()
            )
        )
    }

    // ------------------------------------------------------------------ rhythm

    fun sendRhythmState(on: Boolean) = send(RHYTHM_STATE, on.toSwitch())

    /** tells the device that the app drives the rhythm */
    fun rhythmControlType() = send(RHYTHM_CONTROL_TYPE, 1)

    /**
     * @param micIndex 0 phone microphone, 1 the device's own microphone
     * @param rhythm the rhythm's class, key and type values as hex
     */
    fun sendLightRhythm(micIndex: Int, rhythm: String) =
        send(LIGHT_RHYTHM, micIndex.toByte(), *HexUtil.hexStringToBytes(rhythm))

    fun sendRhythmBright(bright: Int) {
        DeviceSessionManager.getInstance().sendToAllGroup(pack(RHYTHM_BRIGHT, bright.toByte()))
    }

    // ------------------------------------------------------------------ gallery commands

    /** a gallery command given as hex without CRC: the CRC is added and the frame sent */
    fun stringCmdInsertCrc(cmd: String, isPacket: Boolean) {
        val bytes = HexUtil.hexStringToBytes(cmd)
        val crc = BluetoothByteUtils.getShortToByte(CrcUtils.crc16Alt(bytes))
        val frame = bytes + byteArrayOf(crc[1], crc[0])
        if (isPacket) {
            DeviceSessionManager.getInstance().sendPacket(frame)
        } else {
            DeviceSessionManager.getInstance().sendData(frame)
        }
    }

    // ------------------------------------------------------------------ packet data

    /** the picture on the edit board, sent whole (import, undo) */
    fun drawEditDiyPic(w: Int, h: Int, rectList: Array<Array<GridPathView.ChildRectF>>) =
        CurtainProtocol.getInstance().sendMultiData(packMulti(DATA_EDIT_PIC, picData(w, h, rectList)))

    /** a saved DIY picture to show, or to use in rhythm mode */
    @JvmOverloads
    fun sendImgData(w: Int, h: Int, rectList: Array<Array<GridPathView.ChildRectF>>, isRhythm: Boolean = false) =
        CurtainProtocol.getInstance().sendMultiData(
            packMulti(if (isRhythm) DATA_RHYTHM_IMG else DATA_IMG, picData(w, h, rectList))
        )

    /**
     * A saved DIY animation: its save time (the key askDiyAnimExit asks by), frame duration,
     * size and frame count, then every frame's cells.
     */
    @JvmOverloads
    fun sendDynamicImageData(context: Context, bean: CurtainsDiyAnimBean, isRhythm: Boolean = false) {
        val w = bean.wSize
        val h = bean.hSize
        val frames = bean.frameListData ?: emptyList()
        val data = ArrayList<Byte>()
        data.addAll(BluetoothByteUtils.uint32ToBytesLE(bean.timestamp).toList())
        data.addAll(le16(bean.frameDuration.toInt()).toList())
        data.add(w.toByte())
        data.add(h.toByte())
        data.add(frames.size.toByte())
        for (frame in frames) {
            val pixels = ByteArray(w * h * 3)
            for (cell in frame) {
                if (!cell.select || cell.indexX !in 0 until w || cell.indexY !in 0 until h) continue
                val i = (cell.indexY * w + cell.indexX) * 3
                pixels[i] = Color.red(cell.rectColor).toByte()
                pixels[i + 1] = Color.green(cell.rectColor).toByte()
                pixels[i + 2] = Color.blue(cell.rectColor).toByte()
            }
            data.addAll(pixels.toList())
        }
        CurtainProtocol.getInstance().sendMultiData(
            packMulti(if (isRhythm) DATA_RHYTHM_ANIM else DATA_ANIM, data.toByteArray())
        )
    }

    /**
     * Scrolling text: the number of characters, then per character its width, colour and dot
     * rows (TextPixelUtil.textLattice2Data).
     */
    fun sendTextData(textList: List<CurtainsTextBean>) {
        val data = ArrayList<Byte>()
        data.add(textList.size.toByte())
        for (text in textList) {
            data.add(text.width.toByte())
            data.add(Color.red(text.color).toByte())
            data.add(Color.green(text.color).toByte())
            data.add(Color.blue(text.color).toByte())
            data.addAll(TextPixelUtil.textLattice2Data(text.width, text.data))
        }
        val cmd = if (DeviceSessionManager.getInstance().isGroupType1006) DATA_TEXT_SPLICING else DATA_TEXT
        CurtainProtocol.getInstance().sendMultiData(packMulti(cmd, data.toByteArray()))
    }

    /** a gallery or rhythm bin file, stored on the device under saveTime; cmd gives its kind */
    fun sendImgBinData(fileData: ByteArray, saveTime: Long, cmd: Byte) =
        CurtainProtocol.getInstance().sendMultiData(
            packMulti(cmd, BluetoothByteUtils.uint32ToBytesLE(saveTime) + fileData)
        )

    // ------------------------------------------------------------------ spliced groups

    /** every member of the group (or the selected device) is asked, one after the other, to receive the broadcast */
    fun setBroadcastReceiver() =
        CurtainProtocol.getInstance().sendQueueMultiData(
            SPLICING_BROADCAST_RECEIVER, perDevice(pack(SPLICING_BROADCAST_RECEIVER, 1))
        )

    /** each member's clock is set in turn; CurtainProtocol puts the current time into each frame */
    fun syncSplicingTime() =
        CurtainProtocol.getInstance().sendQueueMultiData(
            SPLICING_SYNC_TIME, perDevice(pack(SPLICING_SYNC_TIME, 0, 0, 0, 0))
        )

    fun splicingPlayQuickly() = send(SPLICING_PLAY_QUICKLY, 1)

    /** the synced members start together at minute, second and ms a moment from now */
    fun splicingTimePlay() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MILLISECOND, SPLICING_PLAY_DELAY)
        send(
            SPLICING_TIME_PLAY,
            calendar.get(Calendar.MINUTE).toByte(),
            calendar.get(Calendar.SECOND).toByte(),
            *le16(calendar.get(Calendar.MILLISECOND))
        )
    }

    private fun perDevice(frame: ByteArray): Map<String, List<List<Byte>>> {
        val session = DeviceSessionManager.getInstance()
        val macs = session.group?.mBlueEqui ?: listOfNotNull(session.selectedEqui?.mac)
        val map = LinkedHashMap<String, List<List<Byte>>>()
        for (mac in macs) map[mac] = mutableListOf(frame.toList())
        return map
    }

    private fun le16(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte())

    /** w, h, then the cells row by row, RGB each; unselected cells are black */
    private fun picData(w: Int, h: Int, rectList: Array<Array<GridPathView.ChildRectF>>): ByteArray {
        val data = ByteArray(2 + w * h * 3)
        data[0] = w.toByte()
        data[1] = h.toByte()
        for (y in 0 until h) {
            for (x in 0 until w) {
                val cell = rectList.getOrNull(y)?.getOrNull(x) ?: continue
                if (!cell.select) continue
                val i = 2 + (y * w + x) * 3
                data[i] = Color.red(cell.rectColor).toByte()
                data[i + 1] = Color.green(cell.rectColor).toByte()
                data[i + 2] = Color.blue(cell.rectColor).toByte()
            }
        }
        return data
    }

    /**
     * Splits data into packets A0|cmd|len|total (2 bytes)|index (2 bytes)|data|CRC, counts little
     * endian as in the curtain's time frames. The list is mutable: CurtainProtocol takes packets off it.
     */
    private fun packMulti(cmd: Byte, data: ByteArray): MutableList<List<Byte>> {
        val total = (data.size + PACKET_DATA_SIZE - 1) / PACKET_DATA_SIZE
        val packets = mutableListOf<List<Byte>>()
        for (i in 0 until total) {
            val chunk = data.copyOfRange(i * PACKET_DATA_SIZE, minOf(data.size, (i + 1) * PACKET_DATA_SIZE))
            packets.add(pack(cmd, *(le16(total) + le16(i) + chunk)).toList())
        }
        return packets
    }
}
