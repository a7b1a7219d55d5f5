/*
 * Builds Bluetooth command packets and sends them through the DeviceSessionManager singleton, and
 * decodes one kind of incoming frame. Network-setup writes (SSID, password, connect, group id,
 * bind) go out as a command byte plus payload through sendCommandPacket. Reads for the selected
 * device take their command byte from NewConfigNetUtil, based on that device's filter. Lamp,
 * switch and handshake commands are framed by BleDataUtils.pack and sent to a given MAC.
 * sendConfigLightData picks one private writer by device kind, and each writer sends a fixed order
 * of packets: unbind where present, brightness, then a phase packet. Hotspot scan results are
 * relayed as EventBus BlueMessage events, and the object keeps no state of its own.
 */
package com.th.common.command

import android.text.TextUtils
import com.clj.fastble.data.BleDevice
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.bean.WiFiScanInfo
import com.th.common.ext.toSwitch
import com.th.common.protocol.p01b.model.P01BLight
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.DaylightSavingUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.TimeUtil
import com.th.common.utils.wifi.NewConfigNetUtil
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus

object AppCommandUtils {

    //读取设备热点的SSID列表
    const val DEVICE_SCAN_SSID = 0x99.toByte()


    //蓝牙接收，扫描热点
    fun decodeDeviceSSIDList(data: ByteArray) {
        val startData = "start".toByteArray()
        val endData = "end".toByteArray()
        // The last byte of every frame is dropped before any comparison. The data must hold at
        // least one byte, because an empty array gives copyOfRange an end index of -1 and it
        // throws.
        val realData = data.copyOfRange(0, data.size - 1)

        // A frame equal to "start" is ignored. A frame equal to "end" posts
        // EVENT_END_RECEIVE_SSID. Any other frame is treated as one hotspot record.
        if (!realData.contentEquals(startData)) {
            if (realData.contentEquals(endData)) {
                EventBus.getDefault().post(BlueMessage("EVENT_END_RECEIVE_SSID"))
            } else {
                // The record layout is byte 0 security mode, byte 1 signed RSSI, and the remaining
                // bytes the SSID, so at least two bytes must remain after trimming. For example,
                // frame [mode, 0xC4, 'a', 'b', x] trims to [mode, 0xC4, 'a', 'b'], which gives
                // rssi -60 and name "ab".
                val securityMode = realData[0]
                val rssi = realData[1]
                val wifiName = BluetoothByteUtils.bytesToString(realData.copyOfRange(2, realData.size))

                // Only an RSSI strictly between -85 and 0 is posted. For example, -60 passes,
                // while -85, 0 and any positive byte are only logged and dropped.
                if (rssi < 0 && rssi > -85) {
                    val wiFiAuthMode: String = getWiFiAuthMode(securityMode)

                    LogUtil.log(
                        "$wifiName,$rssi,$wiFiAuthMode"
                    )
                    // Subscribers get a WiFiScanInfo whose rssi has been widened from the signed
                    // byte to Int, so -60 stays -60.
                    EventBus.getDefault().post(
                        BlueMessage(
                            "EVENT_RECEIVE_SSID_INFO",
                            WiFiScanInfo(
                                wifiName,
                                rssi.toInt(),
                                wiFiAuthMode
                            )
                        )
                    )

                } else {
                    LogUtil.loge("设备返回了信号强度为${rssi}${wifiName}")
                }
            }

        }
    }


    /**
     * Only 0x05 yields a distinct label, WPA2_ENTERPRISE. Every other listed mode and any unlisted
     * byte return the same literal as the else branch.
     */
    private fun getWiFiAuthMode(securityMode: Byte): String {
        return when (securityMode) {
            0x01.toByte() -> ""
            0x02.toByte() -> ""
            0x03.toByte() -> ""
            0x04.toByte() -> ""
            0x05.toByte() -> "WPA2_ENTERPRISE"
            0x06.toByte() -> ""
            0x07.toByte() -> ""
            else -> ""
        }
    }

    /**
     * 读取设备扫描到的热点列表
     */
    fun getDeviceSSIDList() {
        // The request is sent with sendData to the session rather than to a specific MAC. The
        // payload is the single byte 0x01.
        DeviceSessionManager.getInstance().sendData(BleDataUtils.pack(DEVICE_SCAN_SSID, 0x01))
    }

    /**
     * 设置指定设备的计时周期（夏令时）
     */
    fun setTimeZone(
        cmd: Byte,
    ) {
        // Only the non-0x8f branch sends this offset. The 0x8f branch sends standard hours and
        // minutes taken from daylightSavingInfo instead.
        val timeZoneOffset = TimeUtil.getTimeZoneOffsetByte()
        // Command 0x8f selects the full daylight-saving payload. Any other command byte gets a
        // payload holding just the offset byte.
        if (cmd == 0x8f.toByte()) {
            val daylightSavingInfo = DaylightSavingUtil.getDaylightSavingInfo()
            // The start rule is built with the DST offset negated, and the end rule below with it
            // positive. Both rules come from the same daylightSavingInfo snapshot.
            val summary = DaylightSavingUtil.getProtocolInfo(
                isDstRegion = daylightSavingInfo.isDstRegion,
                month = daylightSavingInfo.startMonth,
                weekOfMonth = daylightSavingInfo.startWeekOfMonth,
                dayOfWeek = daylightSavingInfo.startDayOfWeek,
                hour = daylightSavingInfo.startHour,
                dstOffsetHours = -daylightSavingInfo.dstOffsetHours
            )

            val winter = DaylightSavingUtil.getProtocolInfo(
                isDstRegion = daylightSavingInfo.isDstRegion,
                month = daylightSavingInfo.endMonth,
                weekOfMonth = daylightSavingInfo.endWeekOfMonth,
                dayOfWeek = daylightSavingInfo.endDayOfWeek,
                hour = daylightSavingInfo.endHour,
                dstOffsetHours = daylightSavingInfo.dstOffsetHours
            )

            // Called with both rules before the packet is built. Its return value is not used, so
            // it does not change what is sent.
            DaylightSavingUtil.printDaylightSavingDesc(
                isDstRegion = daylightSavingInfo.isDstRegion,
                dstOffsetHours = daylightSavingInfo.dstOffsetHours,
                startInfo = summary,
                endInfo = winter
            )

            // The payload after cmd is 12 bytes: standard hours, standard minutes, DST switch,
            // start month/week/day/hour, end month/week/day/hour, and DST offset. The hours are
            // forced to 0 outside a DST region, but month, week and day are still sent. Each
            // toByte keeps only the low 8 bits.
            DeviceSessionManager.getInstance().sendPacket(
                BleDataUtils.pack(
                    cmd,
                    daylightSavingInfo.standardOffsetHours.toByte(),
                    daylightSavingInfo.standardOffsetMinutes.toByte(),
                    daylightSavingInfo.isDstRegion.toSwitch(),
                    summary.month.toByte(),
                    summary.weekOfMonth.toByte(),
                    summary.dayOfWeek.toByte(),
                    if (daylightSavingInfo.isDstRegion) summary.hour.toByte() else 0.toByte(),
                    winter.month.toByte(),
                    winter.weekOfMonth.toByte(),
                    winter.dayOfWeek.toByte(),
                    if (daylightSavingInfo.isDstRegion) winter.hour.toByte() else 0.toByte(),
                    daylightSavingInfo.dstOffsetHours.toByte()
                )
            )
        } else {
            DeviceSessionManager.getInstance().sendPacket(
                BleDataUtils.pack(
                    cmd,
                    timeZoneOffset
                )
            )
        }
    }


    /**
     * Command 0x13 carries 0x32 while configuration starts and 0x64 for every later call, whether
     * or not configuration succeeded. Every writer below calls this except writeQCData's
     * phase-free path, which still calls it.
     */
    private fun sendBrightness(
        macAddress: String,
        isStartConfig: Boolean
    ) {
        val bytes =
            BleDataUtils.pack(
                0x13.toByte(),
                if (isStartConfig) 0x32 else 0x64
            )
        DeviceSessionManager.getInstance().sendToMac(bytes, macAddress)
    }


    /**
     * The packets go out in this order: unbind, brightness, then one phase packet. The hex
     * payloads are sent as parsed bytes without BleDataUtils framing. With isStartConfig and
     * isConfigSuccess both false, only the first two packets are sent.
     */
    private fun writeBulbData(
        macAddress: String,
        isStartConfig: Boolean,
        isConfigSuccess: Boolean
    ) {
        val unbindCommand = HexUtil.hexStringToBytes("")
        DeviceSessionManager.getInstance().sendToMac(unbindCommand, macAddress)
        sendBrightness(macAddress, isStartConfig)
        if (isStartConfig) {
            val writeData = HexUtil.hexStringToBytes("")
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        } else if (isConfigSuccess) {
            val writeData = HexUtil.hexStringToBytes("")
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        }
    }

    /**
     * Every packet here is framed by BleDataUtils.pack. Unbind is 0x12 with 00 01. The phase
     * packet is 0x20 with ff ff ff 00 at start and ff ff 00 ff on success.
     */
    private fun writeQCWifiLine2(
        macAddress: String,
        isStartConfig: Boolean,
        isConfigSuccess: Boolean
    ) {
        val unbindCommand = BleDataUtils.pack(
            0x12.toByte(),
            0x0.toByte(),
            0x1.toByte()
        )
        DeviceSessionManager.getInstance().sendToMac(unbindCommand, macAddress)
        sendBrightness(macAddress, isStartConfig)
        if (isStartConfig) {
            val writeData =
                BleDataUtils.pack(0x20.toByte(), 0xff.toByte(), 0xff.toByte(), 0xff.toByte(), 0x0)
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        } else if (isConfigSuccess) {
            val writeData = BleDataUtils.pack(0x20.toByte(), 0xff.toByte(), 0xff.toByte(), 0x0, 0xff.toByte())
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        }
    }


    /**
     * When the session reports isSplitWriteLarge, a single 0x04 packet carries the payload chosen
     * by supportRgbIndex. Otherwise two 0x04 packets are sent, writeData first and then the chosen
     * writeData3. The same structure repeats for the start and success phases.
     */
    private fun writeHCData(
        macAddress: String,
        isStartConfig: Boolean,
        isConfigSuccess: Boolean,
        supportRgbIndex: Boolean
    ) {
        val unbindCommand = HexUtil.hexStringToBytes("")
        DeviceSessionManager.getInstance().sendToMac(unbindCommand, macAddress)
        sendBrightness(macAddress, isStartConfig)
        if (isStartConfig) {
            if (DeviceSessionManager.getInstance().isSplitWriteLarge) {
                DeviceSessionManager.getInstance().sendToMac(
                    BleDataUtils.packByteArray(
                        0x04.toByte(),
                        if (supportRgbIndex)
                            HexUtil.hexStringToBytes("")
                        else
                            HexUtil.hexStringToBytes("")
                    ), macAddress
                )
            } else {
                val writeData = HexUtil.hexStringToBytes("")
                val writeData3 = if (supportRgbIndex)
                    HexUtil.hexStringToBytes("")
                else
                    HexUtil.hexStringToBytes("")
                DeviceSessionManager.getInstance().sendToMac(
                    BleDataUtils.packByteArray(0x04.toByte(), writeData),
                    macAddress
                )
                DeviceSessionManager.getInstance().sendToMac(
                    BleDataUtils.packByteArray(0x04.toByte(), writeData3),
                    macAddress
                )
            }
        } else if (isConfigSuccess) {
            if (DeviceSessionManager.getInstance().isSplitWriteLarge) {
                DeviceSessionManager.getInstance().sendToMac(
                    BleDataUtils.packByteArray(
                        0x04.toByte(),
                        if (supportRgbIndex)
                            HexUtil.hexStringToBytes("")
                        else
                            HexUtil.hexStringToBytes("")
                    ), macAddress
                )

            } else {
                val writeData = HexUtil.hexStringToBytes("")
                val writeData3 =
                    if (supportRgbIndex)
                        HexUtil.hexStringToBytes("")
                    else
                        HexUtil.hexStringToBytes("")
                DeviceSessionManager.getInstance().sendToMac(
                    BleDataUtils.packByteArray(0x04.toByte(), writeData),
                    macAddress
                )
                DeviceSessionManager.getInstance().sendToMac(
                    BleDataUtils.packByteArray(0x04.toByte(), writeData3),
                    macAddress
                )
            }
        }

    }

    /**
     * Unlike the other writers, this one sends no unbind packet and starts directly with
     * brightness.
     */
    private fun writeHCPaiPaiData(
        macAddress: String,
        isStartConfig: Boolean,
        isConfigSuccess: Boolean
    ) {
        sendBrightness(macAddress, isStartConfig)
        if (isStartConfig) {
            val writeData = HexUtil.hexStringToBytes("")
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        } else if (isConfigSuccess) {
            val writeData = HexUtil.hexStringToBytes("")
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        }
    }

    /**
     * Both phases send the same 0x15 packet with an empty payload, so only the brightness value
     * differs between start and success.
     */
    private fun writeQCData(
        macAddress: String,
        isStartConfig: Boolean,
        isConfigSuccess: Boolean
    ) {
        val unbindCommand = HexUtil.hexStringToBytes("")
        DeviceSessionManager.getInstance().sendToMac(unbindCommand, macAddress)
        sendBrightness(macAddress, isStartConfig)
        if (isStartConfig) {
            val writeData =
                BleDataUtils.packByteArray(0x15.toByte(), byteArrayOf())
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        } else if (isConfigSuccess) {
            val writeData =
                BleDataUtils.packByteArray(0x15.toByte(), byteArrayOf())
            DeviceSessionManager.getInstance().sendToMac(writeData, macAddress)
        }
    }


    /**
     * This acts only on a selected Wi-Fi device that is neither a socket nor a humiture. If no
     * device is selected, nothing is sent.
     */
    fun sendConfigLightData(
        isStartConfig: Boolean,
        isConfigSuccess: Boolean
    ) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            // The branches are checked in order: bulb, QCWiFiLine2 filter, QC, then HC. A device
            // matching several flags only gets the first match. An HC device takes the PaiPai
            // writer when PidUtil.isP074() is true. A Wi-Fi device matching none of these gets
            // nothing.
            if (equi.isWifiDevice && !equi.isSocket && !equi.isHumiture) {
                if (equi.isWiFiBulb) {
                    this.writeBulbData(equi.mac, isStartConfig, isConfigSuccess)
                } else if (BleDevice.isQCWiFiLine2(equi.filter)) {
                    this.writeQCWifiLine2(equi.mac, isStartConfig, isConfigSuccess)
                } else if (equi.isQCDevice) {
                    this.writeQCData(equi.mac, isStartConfig, isConfigSuccess)
                } else if (equi.isHCDevice) {
                    if (PidUtil.isP074()) {
                        this.writeHCPaiPaiData(equi.mac, isStartConfig, isConfigSuccess)
                    } else {
                        this.writeHCData(
                            equi.mac,
                            isStartConfig,
                            isConfigSuccess,
                            equi.filter.isSupportRgbIndex
                        )
                    }
                }
            }
        }
    }

    /**
     *配置设置ssid
     */
    fun setWifiName(
        name: String,
        cmd: Byte = 0x02.toByte()
    ) {
        // The SSID is encoded with Kotlin's default UTF-8, so a non-ASCII name yields more bytes
        // than characters.
        DeviceSessionManager.getInstance().sendCommandPacket(
            cmd,
            *name.toByteArray()
        )
    }


    /**
     *配置wifi设备的密码
     */
    fun setWifiPwd(
        pwd: String,
        cmd: Byte = 0x03.toByte()
    ) {
        when {
            // An empty password is sent as the single byte 0x00, so the packet never has an empty
            // payload.
            TextUtils.isEmpty(pwd) -> {
                DeviceSessionManager.getInstance().sendCommandPacket(cmd, 0x00)
            }

            else -> {
                DeviceSessionManager.getInstance().sendCommandPacket(
                    cmd,
                    *pwd.toByteArray()
                )
            }
        }
    }

    /**
     *连接wifi设备到热点，配置过程
     */
    fun connectWifi(
        cmd: Byte = 0x04.toByte()
    ) {
        // The same default command 0x04 connects with payload 0x01, and disconnectWifi sends 0x00
        // under it.
        DeviceSessionManager.getInstance().sendCommandPacket(
            cmd,
            0x01.toByte()
        )
    }

    /**
     * 配置wifi设备断开连接
     */
    fun disconnectWifi(
        cmd: Byte = 0x04
    ) {
        DeviceSessionManager.getInstance().sendCommandPacket(
            cmd,
            0x00.toByte()
        )
    }


    /**
     * 配置设置userGroupId
     */
    fun setUserGroupId(
        groupId: String,
        cmd: Byte = 0x07.toByte()
    ) {
        // The group id is sent as UTF-8 bytes, with no length prefix added here.
        DeviceSessionManager.getInstance().sendCommandPacket(
            cmd,
            *groupId.toByteArray()
        )
    }


    /**
     *配置  设置绑定
     */
    fun setBind(
        isBind: Boolean,
        cmd: Byte = 0x08
    ) {
        // Binding sends 0x01 and unbinding sends 0x00 under the same command byte.
        val bindValue = if (isBind) 0X01 else 0x00
        DeviceSessionManager.getInstance().sendCommandPacket(
            cmd,
            bindValue.toByte()
        )
    }

    /**
     * 配置wifi设备读取设备密码
     */
    fun readWifiDevicePwd() {
        // The command byte depends on the device's config-net 2.0 support and its deviceClass. The
        // sub-code 0x03 selects the password read. The read sub-codes 0x02 and 0x03 match the
        // default command bytes of setWifiName and setWifiPwd.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui(
        )
        if (equi != null) {
            DeviceSessionManager.getInstance().sendCommandPacket(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    equi.filter.isSupportConfigNet2_0,
                    equi.filter.deviceClass
                ), 0x03.toByte()
            )
        }

    }

    /**
     *配置wifi设备读取 设备ssid
     */
    fun readWifiDeviceSSID() {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui(
        )
        if (equi != null) {
            DeviceSessionManager.getInstance().sendCommandPacket(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    equi.filter.isSupportConfigNet2_0,
                    equi.filter.deviceClass
                ), 0x02.toByte()
            )
        }

    }

    /**
     *配置wifi设备 读取设备服务器的名字
     */
    fun readWifiDeviceCloudName(
        cmd: Byte = 0x09
    ) {
        // The sub-code 0x04 selects the cloud name read. The command byte is resolved the same way
        // as for the other reads.
        val equi = DeviceSessionManager.getInstance().getSelectedEqui(
        )
        if (equi != null) {
            DeviceSessionManager.getInstance().sendCommandPacket(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    equi.filter.isSupportConfigNet2_0,
                    equi.filter.deviceClass
                ), 0x04.toByte()
            )
        }

    }

    /**
     *配置wifi设备 读取设备绑定状态
     */
    fun readWifiDeviceBindState(
        cmd: Byte = 0x09
    ) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui(
        )
        if (equi != null) {
            // The sub-code 0x06 selects the bind state read.
            DeviceSessionManager.getInstance().sendCommandPacket(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    equi.filter.isSupportConfigNet2_0,
                    equi.filter.deviceClass
                ), 0x06.toByte()
            )
        }
    }

    /**
     *配置wifi设备 读取设备是否有证书
     */
    fun readWifiDeviceCertificateState(
        cmd: Byte = 0x09
    ) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui(
        )
        if (equi != null) {
            // The sub-code 0x07 selects the certificate state read.
            DeviceSessionManager.getInstance().sendCommandPacket(
                NewConfigNetUtil.getWiFiDeviceConfigCmdType(
                    equi.filter.isSupportConfigNet2_0,
                    equi.filter.deviceClass
                ), 0x07.toByte()
            )
        }
    }

    /**
     *配置wifi设备 读取设备RSSI
     */
    fun readDeviceWiFiRSSI(
        cmd: Byte = 0x0f.toByte()
    ) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui(
        )
        if (equi != null) {
            // This uses sendCommand rather than sendCommandPacket. Its command byte comes from
            // getDeviceRSSICmdType, and the payload is 0x01.
            DeviceSessionManager.getInstance().sendCommand(
                NewConfigNetUtil.getDeviceRSSICmdType(
                    equi.filter.isSupportConfigNet2_0,
                    equi.filter.deviceClass
                ), 0x01.toByte()
            )
        }
    }

    /**
     *配置wifi设备 读取设备IP
     */
    fun readDeviceWiFiIP(
        cmd: Byte = 0x36.toByte()
    ) {
        val equi = DeviceSessionManager.getInstance().getSelectedEqui()
        if (equi != null) {
            // The command byte comes from getDeviceIpCmdType and is sent with sendCommand and
            // payload 0x01, the same path as the RSSI read.
            DeviceSessionManager.getInstance().sendCommand(
                NewConfigNetUtil.getDeviceIpCmdType(
                    equi.filter.isSupportConfigNet2_0,
                    equi.filter.deviceClass
                ), 0x01.toByte()
            )
        }
    }

    /**
     *配置wifi设备 取消ota升级
     */
    fun cancelWifiDeviceOta(
        cmd: Byte = 0x0E.toByte()
    ) {
        // Sent to the session with payload 0x01, whatever device is selected.
        DeviceSessionManager.getInstance().sendCommandPacket(
            cmd,
            0x01.toByte()
        )
    }

    /**
     *配置wifi设备 蓝牙关闭
     */
    fun closeBle(
        cmd: Byte = 0x80.toByte()
    ) {
        // This goes through sendCommand, the same path as the RSSI and IP reads, with payload
        // 0x01.
        DeviceSessionManager.getInstance().sendCommand(
            cmd,
            0x01.toByte()
        )
    }

    /**
     * 读取灯泡属性
     */
    fun readLightProperty(mac: String) {
        // Command 0x10 with payload 1 goes straight to the given MAC, independent of the selected
        // device.
        DeviceSessionManager.getInstance().sendToMac(BleDataUtils.pack(0x10, 1), mac)
    }


    /**
     * 开关
     */
    fun switchDevice(mac: String, onOff: Int) {
        // onOff is cut to its low byte, so 256 is sent as 0.
        DeviceSessionManager.getInstance().sendToMac(BleDataUtils.pack(0x11, onOff.toByte()), mac)
    }

    /**
     * 拍拍灯属性
     */
    fun readP01BLightProperty(mac: String) {
        DeviceSessionManager.getInstance().sendToMac(BleDataUtils.pack(0x70, 1), mac)
    }

    /**
     * 拍拍灯开关
     */
    fun switchP01BDevice(mac: String, onOff: Int) {
        // The payload is 0, onOff, brightness and speed. Brightness and speed are read from the
        // shared P01BLight.instance at call time, so they must be up to date before switching, or
        // stale values are sent with the switch.
        DeviceSessionManager.getInstance().sendToMac(
            BleDataUtils.pack(
                0x71,
                0,
                onOff.toByte(),
                P01BLight.instance.bright.toByte(),
                P01BLight.instance.speed.toByte()
            ), mac
        )
    }

    /**
     * 握手
     */
    fun shakeHandsByCode(mac: String, authCode: Long) {
        // The auth code is written as four little-endian bytes after command 0x82. For example,
        // 0x12345678 is sent as 78 56 34 12.
        val authCodeBytes = BluetoothByteUtils.uint32ToBytesLE(authCode)
        DeviceSessionManager.getInstance().sendToMac(
            BleDataUtils.pack(
                0x82.toByte(),
                authCodeBytes[0],
                authCodeBytes[1],
                authCodeBytes[2],
                authCodeBytes[3]
            ), mac
        )
    }

    /**
     * 握手
     */
    fun shakeHandsByBleCode(mac: String, authCode: Long) {
        // The layout is the same as shakeHandsByCode, but with command byte 0x6a.
        val authCodeBytes = BluetoothByteUtils.uint32ToBytesLE(authCode)
        DeviceSessionManager.getInstance().sendToMac(
            BleDataUtils.pack(
                0x6a.toByte(),
                authCodeBytes[0],
                authCodeBytes[1],
                authCodeBytes[2],
                authCodeBytes[3]
            ), mac
        )
    }

    /**
     * 读取插座认证码
     */
    fun getSocketBleAuthCode(mac: String) {
        // Command 0x69 with payload 0x01 goes to the given MAC.
        DeviceSessionManager.getInstance().sendToMac(
            BleDataUtils.pack(
                0x69.toByte(),
                0x01
            ), mac
        )
    }


}
