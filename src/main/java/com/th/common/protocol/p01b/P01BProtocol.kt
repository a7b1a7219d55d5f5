/*
 * Decodes replies from P01B devices. parseData picks a handler by command type, and each handler
 * either copies fields into the shared P01BLight instance or hands the bytes to
 * DeviceSessionManager. Most handlers then post a BlueMessage on the default EventBus so screens
 * can reread the state. setDeviceValue saves the switch state that readLight last stored, so its
 * result depends on the order in which replies arrive. Command types with no branch are ignored.
 */
package com.th.common.protocol.p01b

import org.greenrobot.eventbus.EventBus

import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.clj.fastble.protocol.IProtocol
import com.clj.fastble.utils.HexUtil
import com.th.common.bean.BlueMessage
import com.th.common.bean.Clock
import com.th.common.ext.toHex
import com.th.common.ext.toIntE
import com.th.common.ext.toSwitchInt
import com.th.common.protocol.p01b.model.P01BConstants
import com.th.common.protocol.p01b.model.P01BLight
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs
import kotlin.LazyThreadSafetyMode

/**
 * 接收P01B设备数据并解析
 */
class P01BProtocol private constructor() : IProtocol {
    /**
     * getInstance and instance return the same object, which is created from Holder on first
     * access; Java sees the property getter as sharedInstance().
     */
    companion object {
        @JvmStatic
        fun getInstance(): P01BProtocol = instance

        @get:JvmName("sharedInstance")
        val instance: P01BProtocol by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Holder.holder
        }
    }

    private object Holder {
        val holder = P01BProtocol()
    }

    override fun parseData(
        bleDevice: BleDevice,
        head: Byte,
        cmdType: Byte,
        data: ByteArray,
        filter: BleDeviceFilter?
    ) {
        StringBuilder().apply {
            append("P01B设备回复: ").append(cmdType.toHex()).append("-->")
                .append(HexUtil.formatHexString(data, true))
        }
        if (cmdType == 112.toByte()) {
            readLight(bleDevice, data)
        } else if (cmdType == 115.toByte()) {
            readEffect(data)
        } else if (cmdType == 53.toByte()) {
            readClock(data)
        } else if (cmdType == 65.toByte()) {
            DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice, data)
        } else if (cmdType == 113.toByte()) {
            setDeviceValue(bleDevice, data)
        }
    }

    /**
     * Reads 7-byte clock records laid out as number, enable, week, hour, minute, second and
     * countDownAction. data.size / 7 drops any trailing partial record, so 15 bytes give 2 clocks
     * and the last byte is ignored.
     */
    private fun readClock(data: ByteArray) {
        val clocks: MutableList<Clock> = ArrayList()
        val times = data.size / 7
        for (i in 0 until times) {
            val clock = Clock()
            clock.number = data[i * 7 + 0]
            clock.enable = data[i * 7 + 1] == 1.toByte()
            clock.week = data[i * 7 + 2]
            clock.hour = data[i * 7 + 3]
            clock.minute = data[i * 7 + 4]
            clock.second = data[i * 7 + 5]
            clock.countDownAction = data[i * 7 + 6]
            clocks.add(clock)
        }
        // The first record becomes openClock and the second becomes closeClock; any further
        // records are discarded, and on empty data the stored clocks stay as they were.
        if (clocks.isNotEmpty()) {
            P01BLight.instance.openClock = (clocks[0])
            clocks.getOrNull(1)?.let { P01BLight.instance.closeClock = it }
        }
        // countDownAction is set after parsing and overrides the received byte, so openClock
        // always gets 1 and closeClock 0, even when no record was read.
        P01BLight.instance.openClock.countDownAction = 1
        P01BLight.instance.closeClock.countDownAction = 0
        EventBus.getDefault().post(BlueMessage(P01BConstants.MSG_EVENT_READ_CLOCK))
    }

    /**
     * 设置完灯光效果后回复
     */
    private fun readEffect(data: ByteArray) {
        P01BLight.instance.effect = data[0].toIntE()
        EventBus.getDefault().post(BlueMessage(P01BConstants.MSG_EVENT_LIGHT_EFFECT))
    }

    /**
     * 读取灯状态信息
     */
    private fun readLight(bleDevice: BleDevice, data: ByteArray) {
        // Byte 1 is the switch flag and bytes 2 and 3 are brightness and speed; byte 0 is not
        // read.
        P01BLight.instance.apply {
            switchState = data[1] == 1.toByte()
            // The comparison uses the signed byte, so 0x00 and every byte from 0x80 up are stored
            // as 1, and only 0x01..0x7F go through toIntE.
            bright = if (data[2] <= 0) 1 else data[2].toIntE()
            speed = if (data[3] <= 0) 1 else data[3].toIntE()
        }

        //保存最后的开关状态
        DeviceSessionManager.getInstance().updateSwitchState(bleDevice.mac, data[1])

        EventBus.getDefault().post(BlueMessage(P01BConstants.MSG_EVENT_LIGHT_STATE))
    }

    /**
     * 收到设备回复，切换开关状态
     */
    private fun setDeviceValue(bleDevice: BleDevice, data: ByteArray) {
        // The reply is only checked for being non-empty. The value saved is the switchState that
        // readLight stored, and it is written to the device row unless the temp item equals -1.
        if (data.isNotEmpty()) {
            val flag: Int? = SharedPrefs.getTempItem()
            if (flag == null || flag != -1) {
                //获取之前的状态
                val blueEqui = DBManager.get().queryDevice(bleDevice.mac)
                if (blueEqui != null) {
                    blueEqui.switchStatus = P01BLight.instance.switchState.toSwitchInt()
                    DBManager.get().updateDevice(blueEqui)
                }
            }
        }
    }

}
