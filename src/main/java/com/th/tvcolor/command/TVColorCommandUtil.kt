/*
 * Turns app actions for the TV light into byte commands and hands each one to the shared
 * DeviceSessionManager. Most methods pair a one-byte command code with caller bytes through
 * sendCommand, sendCommandPacket, sendCommandToGroup or sendPacket. A few methods write whole raw
 * frames with sendData. Several methods also record mode or brightness state in MagicProtocol's
 * blueBean before sending. switchToLight reads and sets that state so that its mode frame goes out
 * only on a change, and brightness and colour writes call it first. upload and uploadLight build
 * frames with BleDataUtils.pack and split them into two writes when the session's
 * isSplitWriteLarge flag is false.
 */
package com.th.tvcolor.command

import com.clj.fastble.utils.HexUtil
import com.th.common.ext.toSwitch
import com.th.common.utils.BleDataUtils
import com.th.common.utils.CrcUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import com.th.ota.utils.BleUtils
import com.th.tvcolor.data.GlobalData
import protocol.MagicProtocol
import java.util.Calendar

/**
 * TV 设备命令工具类。
 */
object TVColorCommandUtil {
    /**
     * Sends one already packed frame; used by upload and uploadLight when no split is needed.
     */
    private fun writeDataNotSplit(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendData(sendData)
    }

    /**
     * Sends the two halves of a split frame in call order, with no wait between them.
     */
    private fun writeSplitData(send1: ByteArray, send2: ByteArray) {
        DeviceSessionManager.getInstance().sendData(send1)
        DeviceSessionManager.getInstance().sendData(send2)
    }

    fun detectingSameNetwork(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommandPacket(0xCC.toByte(), *sendData)
    }

    fun getDeviceTiming() {
        DeviceSessionManager.getInstance().sendCommand(0x35.toByte(), 0x01.toByte())
    }

    fun readCurrentPowerReaction() {
        DeviceSessionManager.getInstance().sendCommand(0x5A.toByte(), 0x01.toByte())
    }

    fun readEcoMode() {
        // Reads with sub-byte 0x00 on the same command code that setEcoMode writes with sub-byte
        // 0x01.
        DeviceSessionManager.getInstance().sendCommand(0x62.toByte(), 0x00.toByte())
    }

    fun readLowVoltage() {
        DeviceSessionManager.getInstance().sendCommand(0x61.toByte(), 0x00.toByte())
    }

    fun readMaxPixel() {
        DeviceSessionManager.getInstance().sendCommand(0x25.toByte())
    }

    fun readPixelNum() {
        DeviceSessionManager.getInstance().sendCommand(0x14.toByte())
    }

    fun readProperty() {
        DeviceSessionManager.getInstance().sendCommand(0x10.toByte(), 0x01.toByte())
    }

    fun redAnchorCoordinates() {
        DeviceSessionManager.getInstance().sendCommandPacket(0xB8.toByte(), 0x01.toByte())
    }

    fun redCameraImage(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommandPacket(0xB6.toByte(), *sendData)
    }

    fun redCameraModuleVersion() {
        DeviceSessionManager.getInstance().sendCommand(0xC3.toByte(), 0x01.toByte())
    }

    fun resetAnchorCoordinates() {
        DeviceSessionManager.getInstance().sendCommand(0xC8.toByte(), 0x01.toByte())
    }

    /**
     * When the frame is longer than 4 bytes and its second byte is 0x09, 0x07, 0x06 or 0x12, the
     * byte at index 3 is recorded as blueBean's BYTE2. That is the same field that setDIYColor,
     * setDIYParams and switchToLight track. Shorter frames are sent without touching it.
     */
    fun sendStringOrder(tempBytes: ByteArray, addCrc: Boolean) {
        if (tempBytes.size > 4) {
            val commandType = tempBytes[1]
            if (commandType == 0x09.toByte() || commandType == 0x07.toByte() || commandType == 0x06.toByte() || commandType == 0x12.toByte()) {
                MagicProtocol.getInstance().blueBean?.setBYTE2(tempBytes[3])
            }
        }

        if (addCrc) {
            val sendData = ArrayList<Byte>()
            for (b in tempBytes) {
                sendData.add(b)
            }
            // The CRC16 of the unmodified input is appended in reverse of the order getShortToByte
            // returns it. If that call gives [a, b], the frame ends in b, a.
            val crc = BleUtils.getShortToByte(CrcUtils.crc16Legacy(tempBytes))
            sendData.add(crc[1])
            sendData.add(crc[0])
            DeviceSessionManager.getInstance().sendData(sendData.toByteArray())
        } else {
            DeviceSessionManager.getInstance().sendData(tempBytes)
        }
    }

    fun sendTimeZone() {
        val data = TimeUtil.getTimeZoneOffsetByte()
        // This is the only method that sends through sendPacket, with the payload already packed
        // under code 0x7D.
        DeviceSessionManager.getInstance().sendPacket(BleDataUtils.pack(0x7D.toByte(), data))
    }

    fun setAbsoluteLight(absolute: Byte) {
        // Makes sure the device is in light mode, by the rule switchToLight keeps, before the
        // brightness byte is sent.
        switchToLight()
        DeviceSessionManager.getInstance().sendCommand(0x13.toByte(), absolute)
    }

    fun setAllSegmentDataByWiFi(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x1D.toByte(), *sendData)
    }

    fun setAnchorCoordinates(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommandPacket(0xB9.toByte(), *sendData)
    }

    fun setApplicationScen(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xBB.toByte(), data)
    }

    fun setCurrentPowerReaction(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0x5C.toByte(), data)
    }

    /**
     * colors must hold at least one byte, because its first byte is stored as BYTE2 before the
     * whole array is sent under 0x07. setDIYParams does the same under 0x06.
     */
    fun setDIYColor(colors: ByteArray) {
        MagicProtocol.getInstance().blueBean?.setBYTE2(colors[0])
        DeviceSessionManager.getInstance().sendCommand(0x07.toByte(), *colors)
    }

    fun setDIYParams(params: ByteArray) {
        MagicProtocol.getInstance().blueBean?.setBYTE2(params[0])
        DeviceSessionManager.getInstance().sendCommand(0x06.toByte(), *params)
    }

    fun setDirectionalLightEffect(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xB4.toByte(), data)
    }

    fun setEcoMode(state: Boolean) {
        // toSwitch turns the flag into the value byte that follows sub-byte 0x01. readEcoMode uses
        // sub-byte 0x00 on this code instead.
        DeviceSessionManager.getInstance().sendCommand(0x62.toByte(), 0x01.toByte(), state.toSwitch())
    }

    fun setEmptyScreenOffLight(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0xBF.toByte(), *sendData)
    }

    fun setIgnoreBlackBorder(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xBE.toByte(), data)
    }

    fun setImgSignalParameters(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0xBD.toByte(), *sendData)
    }

    fun setLampColorShow(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xBA.toByte(), data)
    }

    fun setLampPauseState(data: Byte) {
        DeviceSessionManager.getInstance().sendCommandPacket(0xCE.toByte(), data)
    }

    fun setLowVoltage(state: Boolean) {
        DeviceSessionManager.getInstance().sendCommand(0x61.toByte(), 0x01.toByte(), state.toSwitch())
    }

    fun setMicSpeed(speed: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0x26.toByte(), speed)
    }

    fun setOnOffSoundEffects(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xC4.toByte(), data)
    }

    fun setPhoneRhythm(data: Byte) {
        // This is the only method here that goes through sendCommandToGroup rather than a
        // single-device send.
        DeviceSessionManager.getInstance().sendCommandToGroup(0x51.toByte(), data)
    }

    fun setRGBOrder(list: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x22.toByte(), *list)
    }

    fun setRelativeBrightness(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0xBC.toByte(), *sendData)
    }

    fun setSensitivity(sensitivity: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0x17.toByte(), sensitivity)
    }

    fun setSoundEffectsSoftness(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xC5.toByte(), data)
    }

    fun setTvLightOrientation(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xB5.toByte(), data)
    }

    fun startCameraModuleOta(sendData: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0xC0.toByte(), *sendData)
    }

    fun startCameraModuleOtaDuring(data: Byte) {
        DeviceSessionManager.getInstance().sendCommand(0xC2.toByte(), data)
    }

    fun startMic() {
        DeviceSessionManager.getInstance().sendCommand(0x1A.toByte(), 0x01.toByte())
    }

    fun stopMic() {
        DeviceSessionManager.getInstance().sendCommand(0x1A.toByte(), 0x00.toByte())
    }

    fun stopMicUnLoading() {
        // Uses the same code and payload as stopMic but goes through sendCommandPacket instead of
        // sendCommand.
        DeviceSessionManager.getInstance().sendCommandPacket(0x1A.toByte(), 0x00.toByte())
    }

    fun switchCountdown(data: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x36.toByte(), *data)
    }

    /**
     * Does nothing when there is no blueBean. BYTE2 is set to 0xC8 before the fixed frame is sent,
     * so repeated calls send that frame only once until another method writes a different BYTE2.
     */
    fun switchToLight() {
        val blueBean = MagicProtocol.getInstance().blueBean ?: return
        if (blueBean.getBYTE2() != 0xC8.toByte()) {
            blueBean.setBYTE2(0xC8.toByte())
            val bytes = HexUtil.hexStringToBytes("A01204C88177")
            DeviceSessionManager.getInstance().sendData(bytes)
        }
    }

    fun switchToPhone() {
        DeviceSessionManager.getInstance().sendCommand(0xA1.toByte(), 0x01.toByte())
    }

    fun switchVideoMode() {
        // Sends a fixed frame directly and does not update blueBean, unlike switchToLight.
        val bytes = HexUtil.hexStringToBytes("A01204E08169")
        DeviceSessionManager.getInstance().sendData(bytes)
    }

    fun syncTime() {
        val timeUtil = TimeUtil(Calendar.getInstance())
        // The year goes out as a high byte then a low byte, and the other six fields as one byte
        // each, giving an 8-byte payload for code 0x31.
        val timeBytes = byteArrayOf(
            (timeUtil.getYear() ushr 8).toByte(),
            timeUtil.getYear().toByte(),
            timeUtil.getMonth().toByte(),
            timeUtil.getDayOfMonth().toByte(),
            timeUtil.getHour().toByte(),
            timeUtil.getMinute().toByte(),
            timeUtil.getSecond().toByte(),
            timeUtil.getWeekdayValue().toByte()
        )
        DeviceSessionManager.getInstance().sendCommandPacket(0x31.toByte(), *timeBytes)
    }

    fun turnOnOffLight(type: Byte) {
        // The byte is inverted: type 0 stores and sends 0x01, and any other type stores and sends
        // 0x00. BYTE1 is updated before the command goes out.
        MagicProtocol.getInstance().blueBean?.setBYTE1(
            if (type == 0.toByte()) 0x01.toByte() else 0x00.toByte()
        )
        DeviceSessionManager.getInstance().sendCommand(
            0x11.toByte(),
            if (type == 0.toByte()) 0x01.toByte() else 0x00.toByte()
        )
    }

    fun upload(r: Int, g: Int, b: Int) {
        switchToLight()
        // The payload after the RGB bytes is the fixed sequence 1 to 20, so sendSize is always 20.
        val grbList = mutableListOf<Int>()
        for (i in 1..20) {
            grbList.add(i)
        }

        val sendSize = grbList.size
        if (DeviceSessionManager.getInstance().isSplitWriteLarge) {
            // Single-frame case: 3 RGB bytes followed by the 20 list values, for 23 bytes packed
            // under 0x04.
            val send = ByteArray(3 + sendSize)
            send[0] = r.toByte()
            send[1] = g.toByte()
            send[2] = b.toByte()
            for (i in 0 until sendSize) {
                send[i + 3] = grbList[i].toByte()
            }
            val newSend = BleDataUtils.pack(0x04.toByte(), *send)
            writeDataNotSplit(newSend)
        } else {
            // Both packets start with the RGB value; the list is split after 12 entries
            val send = ByteArray(15)
            // 6 + (sendSize - 15) equals 3 + (sendSize - 12), which is exactly the RGB header plus
            // the entries from index 12 onward. With 20 entries this gives 11 bytes, holding
            // values 13 to 20 at indices 3 to 10. The first frame needs sendSize of at least 12.
            val send2 = ByteArray(6 + (sendSize - 15))
            send[0] = r.toByte()
            send[1] = g.toByte()
            send[2] = b.toByte()
            send2[0] = r.toByte()
            send2[1] = g.toByte()
            send2[2] = b.toByte()
            var position1 = 0
            for (i in 12 until sendSize) {
                send2[3 + position1++] = grbList[i].toByte()
            }
            for (j in 0..11) {
                send[j + 3] = grbList[j].toByte()
            }
            val newSend = BleDataUtils.pack(0x04.toByte(), *send)
            val newSend2 = BleDataUtils.pack(0x04.toByte(), *send2)
            writeSplitData(newSend!!, newSend2!!)
        }
    }

    fun uploadLight(light: Int) {
        // Returns early with nothing sent when no lights are selected.
        if (GlobalData.selectIndex.isEmpty()) {
            return
        }
        MagicProtocol.getInstance().blueBean?.setBYTE8(light.toByte())
        "Light==>$light"
        // Selected positions are 1-based indexes into lightBeans. A position with no bean throws,
        // the exception is printed, and the loop continues, so the frame below still carries that
        // id.
        GlobalData.selectIndex.forEach { position ->
            try {
                MagicProtocol.getInstance().lightBeans[position - 1].setOrderLight(light.toByte())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val ids = GlobalData.selectIndex
        val size = ids.size
        // A split happens only when large writes are off and there are more than 14 ids. Exactly
        // 14 ids fit one 15-byte frame, the same size as send1.
        if (!DeviceSessionManager.getInstance().isSplitWriteLarge && size > 14) {
            // Both packets start with the light value; the ids are split after 14 entries
            val send1 = ByteArray(15)
            // The second frame holds the light byte plus ids from index 14 on. With 20 ids it is
            // 20 - 13 = 7 bytes, and ids[14] lands at index 1.
            val send2 = ByteArray(size - 13)
            send1[0] = light.toByte()
            for (ci in 0..13) {
                send1[ci + 1] = ids[ci].toByte()
            }
            send2[0] = light.toByte()
            for (si in 14 until size) {
                send2[si - 13] = ids[si].toByte()
            }
            val newSend = BleDataUtils.pack(0x03.toByte(), *send1)
            val newSend2 = BleDataUtils.pack(0x03.toByte(), *send2)
            writeSplitData(newSend!!, newSend2!!)
        } else {
            // Each id keeps only its low 8 bits once converted to a byte. With 3 ids the frame is
            // light, id1, id2, id3 before packing under 0x03.
            val send = ByteArray(1 + size)
            send[0] = light.toByte()
            for (n in 0 until size) {
                send[n + 1] = ids[n].toByte()
            }
            val newSend = BleDataUtils.pack(0x03.toByte(), *send)
            writeDataNotSplit(newSend)
        }
    }

    fun writeCW(w: Int) {
        switchToLight()
        // Sends the complement then the value. For example, w = 64 sends 0xBF, 0x40, and w = 255
        // sends 0x00, 0xFF. Values outside 0 to 255 keep only their low 8 bits.
        DeviceSessionManager.getInstance().sendCommand(0x23.toByte(), (0xFF - w).toByte(), w.toByte())
    }

    fun writeClock(data: ByteArray) {
        DeviceSessionManager.getInstance().sendCommand(0x34.toByte(), *data)
    }

    fun writeWInRGBW(w: Byte) {
        switchToLight()
        // Uses the same 0x23 code as writeCW but sends a single value byte instead of the
        // complement pair.
        DeviceSessionManager.getInstance().sendCommand(0x23.toByte(), w)
    }
}
