/*
 * Decodes replies from a humiture device and routes each one by its command byte. parseData is the
 * entry point. Most Wi-Fi, cloud, group and firmware replies are passed straight to the shared
 * DeviceSessionManager. IP and RSSI replies are decoded here and published on the default EventBus
 * as BlueMessage events. The single instance is created lazily and holds no state of its own.
 */
package com.th.common.protocol.humiture

import org.greenrobot.eventbus.EventBus

import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.ext.toHex
import com.th.common.ext.toIntE
import com.th.common.utils.DeviceSessionManager

import kotlin.LazyThreadSafetyMode

class HumitureProtocol private constructor() : IProtocol {


    companion object {
        @JvmStatic
        fun getInstance(): HumitureProtocol = instance

        /**
         * getInstance() and this property return the same lazily built object. Java sees the
         * getter as sharedInstance(), and SYNCHRONIZED makes concurrent first calls create only
         * one object.
         */
        @get:JvmName("sharedInstance")
        val instance: HumitureProtocol by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
             HumitureProtocol()
        }
    }

    /**
     * Accepts only a four-byte payload, and any other length is dropped without an event. Each
     * byte is converted with toIntE and joined with dots.
     */
    private fun readIP(data: ByteArray) {
        if (data.isNotEmpty() && data.size == 4) {
            val ip = "${data[0].toIntE()}.${data[1].toIntE()}.${data[2].toIntE()}.${data[3].toIntE()}"
            "readIP: $ip"
            EventBus.getDefault().post(BlueMessage("MSG_WIFI_IP",ip))
        }
    }

    /**
     * Needs at least two bytes and reads the RSSI from the second one; shorter payloads are
     * ignored.
     */
    private fun readRSSI(bleDevice: BleDevice,data:ByteArray){
        if (data.size >= 2) {
           val rssi=data[1]
            // Byte.toInt keeps the sign, so a reply byte of 0xC4 is stored as -60 on the device
            // and, if one is selected, on the selected equipment.
            bleDevice.wifiRssi=rssi.toInt()
            val equi=DeviceSessionManager.getInstance().getSelectedEqui()
            equi?.wifiRssi=rssi.toInt()
            // The event carries the raw Byte, not the converted Int.
            EventBus.getDefault().post(BlueMessage("MSG_WIFI_RSSI", data[1]))
        }
    }

    /**
     * Each branch accepts one or two codes for the same reply, such as 0x72 or 0x84 for the Wi-Fi
     * name result. Codes that match no branch are ignored.
     */
    override fun parseData(bleDevice: BleDevice, head: Byte, cmdType: Byte, data: ByteArray, filter: BleDeviceFilter?) {
        "温湿度回复: ${cmdType.toHex()}-->${HexUtil.formatHexString(data,true)}"

        if (cmdType == 0x72.toByte() || cmdType == 0x84.toByte()){
            DeviceSessionManager.getInstance().onWifiNameResult(data)
        }else if (cmdType == 0x73.toByte() || cmdType == 0x85.toByte()){
            DeviceSessionManager.getInstance().onWifiPwdResult(data)
        }else if (cmdType == 0x74.toByte() || cmdType == 0x8B.toByte()){
            DeviceSessionManager.getInstance().onWifiSwitchResult(data)
        }else if (cmdType== 0x75.toByte() || cmdType== 0x8C.toByte()){
            DeviceSessionManager.getInstance().onWifiConnectState(bleDevice,data)
        }else if (cmdType== 0x76.toByte() || cmdType== 0x8D.toByte()){
            DeviceSessionManager.getInstance().onWifiConfigStatus(bleDevice,data)
        }else if (cmdType== 0x77.toByte() || cmdType== 0x86.toByte()){
            DeviceSessionManager.getInstance().onGroupIdResult(data)
        }else if (cmdType== 0x78.toByte()){
            DeviceSessionManager.getInstance().onChangeBind(data)
        }else if (cmdType== 0x79.toByte() || cmdType== 0x8A.toByte()){
            DeviceSessionManager.getInstance().onCloudNameResult(bleDevice,data)
        }else if (cmdType == 0x7F.toByte() || cmdType == 0x91.toByte()){
            readRSSI(bleDevice,data)
        }else if (cmdType == 0x7E.toByte() || cmdType == 0x90.toByte()){
            readIP(data)
        }else if (cmdType== 0x94.toByte()){
            DeviceSessionManager.getInstance().onRollingCodeReceived(bleDevice,data)
        }else if (cmdType== 0x92.toByte()){
            DeviceSessionManager.getInstance().onCommunicationQualityStart(data)
        }else if (cmdType== 0x93.toByte()){
            DeviceSessionManager.getInstance().onCommunicationQualityStop(data)
        }else if (cmdType== 0x89.toByte()){
            DeviceSessionManager.getInstance().onDeviceConfigResult(data)
        }else if (cmdType== 0x41.toByte()){
            DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice,data)
        }

    }

}
