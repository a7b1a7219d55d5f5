/*
 * Builds command packets for a connected socket device and sends each one over the
 * DeviceSessionManager singleton. Each method puts a command byte and its payload bytes through
 * BleDataUtils.pack or packByteArray, then hands the result to sendData. The time zone and Unix
 * time calls use sendPacket instead. The object keeps no state, so calls do not depend on each
 * other. getRepeatJobData is the one method that returns its packet instead of sending it;
 * setRepeatJob sends whatever bytes it is given. Most read requests send a single 0x01 byte as
 * payload.
 */
package com.th.socket.command

import com.clj.fastble.utils.HexUtil
import com.th.common.ext.toSwitch
import com.th.common.utils.BleDataUtils
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.TimeUtil
import com.th.socket.bean.TimedTask

object CommandUtil {

    fun setTimeZone() {
        // The time zone offset from TimeUtil is sent as the payload of command 0x7D.
        val timeZone = TimeUtil.getTimeZoneOffsetByte()
        DeviceSessionManager.getInstance().sendPacket(BleDataUtils.pack(0x7D.toByte(), timeZone))
    }

    /**
     * Each coordinate array is reversed before the two are joined, so [a,b,c,d] goes out as
     * [d,c,b,a]. Longitude comes first, then latitude, and the payload length is the sum of both
     * array lengths.
     */
    fun sendLatLng(lng: ByteArray, lat: ByteArray) {
        DeviceSessionManager.getInstance().sendData(
            BleDataUtils.pack(
                0x83.toByte(),
                *lng.reversedArray().plus(lat.reversedArray())
            )
        )
    }


    fun sendUnixTime() {
        // The current time is sent in whole seconds as four little-endian bytes; the !! throws if
        // uint32ToBytesLE returns null.
        DeviceSessionManager.getInstance().sendPacket(
            BleDataUtils.packByteArray(
                0x6B.toByte(),
                BluetoothByteUtils.uint32ToBytesLE(
                    System.currentTimeMillis() / 1000
                )!!
            )
        )
    }

    fun readLogCount() {
        DeviceSessionManager.getInstance().sendData(
            BleDataUtils.pack(
                0x67.toByte(),
                0x01.toByte()
            )
        )
    }

    /**
     * page.toByte() keeps only the low 8 bits, so page 256 sends 0 and page 300 sends 44.
     */
    fun readLogByPage(page: Int) {
        DeviceSessionManager.getInstance().sendData(
            BleDataUtils.pack(
                0x68.toByte(),
                page.toByte()
            )
        )
    }


    // 定时器相关

    fun readTimer() {
        DeviceSessionManager.getInstance()
            .sendData(BleDataUtils.pack(0x35.toByte(), 0x01.toByte()))
    }

    /**
     * The payload is: id, first time, repeat flag, weekday byte, two flag bytes, second time,
     * trailing 0x00. A type other than 0, 1 or 2 matches none of the branches that lack an else,
     * so only the id, repeat, weekday and the else-branch 0x00 bytes are written.
     */
    fun setTimer(timedTask: TimedTask) {
        val list = mutableListOf<Byte>()
        // The id is cut to one byte, so ids above 255 wrap around.
        list.add(timedTask.timedTasksId.toByte())
        when (timedTask.timedTasksType) {
            0 -> {
                list.add(timedTask.timedTasksOpenHour.toByte())
                list.add(timedTask.timedTasksOpenMinute.toByte())
            }

            1 -> {
                list.add(timedTask.timedTasksOpenHour.toByte())
                list.add(timedTask.timedTasksOpenMinute.toByte())
            }

            2 -> {
                list.add(timedTask.timedTasksCloseHour.toByte())
                list.add(timedTask.timedTasksCloseMinute.toByte())
            }
        }

        // Any nonzero repeat value becomes 1; for example, 7 is sent as 0x01.
        val repeat = when (timedTask.timedTasksRepeat) {
            0 -> {
                0.toByte()
            }

            else -> 1.toByte()
        }
        list.add(repeat)


        // reversed() returns a new list, so the task's weekList is left unchanged while HexUtil
        // folds the days into one byte.
        val addHbyte = HexUtil.weekIntListToByte(timedTask.weekList.reversed())
        list.add(addHbyte)


        // This flag byte is 0x01 for types 0 and 1 and 0x00 for type 2.
        when (timedTask.timedTasksType) {
            0 -> {
                list.add(0x01.toByte())
            }

            1 -> {
                list.add(0x01.toByte())
            }

            2 -> {
                list.add(0x00.toByte())
            }
        }

        // This second flag byte is 0x01 only for type 0; every other type gets 0x00.
        list.add(
            when (timedTask.timedTasksType) {
                0 -> {
                    0x01.toByte()
                }

                1 -> {
                    0x00.toByte()
                }

                2 -> {
                    0x00.toByte()
                }

                else -> 0x00.toByte()
            }
        )

        // The second time slot holds the close time for types 0 and 2, and zeros for type 1.
        when (timedTask.timedTasksType) {
            0 -> {
                list.add(timedTask.timedTasksCloseHour.toByte())
                list.add(timedTask.timedTasksCloseMinute.toByte())
            }

            1 -> {
                list.add(0x00.toByte())
                list.add(0x00.toByte())
            }

            2 -> {
                list.add(timedTask.timedTasksCloseHour.toByte())
                list.add(timedTask.timedTasksCloseMinute.toByte())
            }
        }

        when (timedTask.timedTasksType) {
            0 -> {
                list.add(0x00.toByte())
            }

            1 -> {
                list.add(0x00.toByte())
            }

            2 -> {
                list.add(0x00.toByte())
            }
        }

        // Example: type 0, id 3, open 7:30, close 22:15, repeat 1 gives payload 03 07 1E 01 <week>
        // 01 01 16 0F 00 under command 0x34.
        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x34.toByte(),
                    *list.toByteArray()
                )
            )
    }


    fun enableTimer(id: Int, state: Boolean) {
        // The id is truncated to one byte and followed by the byte that toSwitch gives for state.
        DeviceSessionManager.getInstance()
            .sendData(BleDataUtils.pack(0x30.toByte(), id.toByte(), state.toSwitch()))
    }

    /**
     * One byte is sent per id, each truncated to 8 bits. An empty array sends command 0x33 with no
     * payload.
     */
    fun delTimer(ids: IntArray) {
        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x33.toByte(),
                    *ids.map { it.toByte() }.toByteArray()
                )
            )
    }

    // 设置定时器相关
    fun setCountdown(hour: Int, minute: Int, second: Int, state: Byte) {
        // The payload is five bytes: a leading 0x01, then hour, minute, second and the caller's
        // state byte.
        val list = mutableListOf<Byte>()
        list.add(0x01.toByte())
        list.add(hour.toByte())
        list.add(minute.toByte())
        list.add(second.toByte())
        list.add(state)

        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x36.toByte(),
                    *list.toByteArray()
                )
            )
    }

    fun cancelCountdown() {
        // Uses the same command 0x36 as setCountdown, but with a leading 0x00 where setCountdown
        // puts 0x01, followed by five more zero bytes.
        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x36.toByte(),
                    *byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
                )
            )
    }

    fun readCountdown() {
        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x37.toByte(),
                    0x01
                )
            )
    }



    /**
     * Builds the 0x2F loop-task packet without sending it; pass the result to setRepeatJob. Every
     * time value is truncated to one byte. Both branches give 11 payload bytes: eight time bytes,
     * finishState, a repeat flag and the weekday byte.
     */
    fun getRepeatJobData(
        startTimeH: Int,
        startTimeM: Int,
        endTimeH: Int,
        endTimeM: Int,
        openH: Int,
        openM: Int,
        closeH: Int,
        closeM: Int,
        finishState: Byte,
        weekList: ArrayList<Int>
    ): ByteArray {
        // The weekday list is reversed before HexUtil folds it into one byte, matching setTimer.
        val addHbyte = HexUtil.weekIntListToByte( weekList.reversed())
        val bytes: ByteArray
        // A zero weekday byte means no day is selected, so the repeat flag and the weekday byte
        // are both sent as 0x00.
        if (addHbyte == 0x00.toByte()) {
            bytes = BleDataUtils.pack(
                0x2F.toByte(),
                startTimeH.toByte(),
                startTimeM.toByte(),
                endTimeH.toByte(),
                endTimeM.toByte(),
                openH.toByte(),
                openM.toByte(),
                closeH.toByte(),
                closeM.toByte(),
                finishState,
                0x00.toByte(),
                0x00.toByte()
            )
        } else {
            // At least one day is set, so the repeat flag is 0x01 and the weekday byte is sent
            // after it.
            bytes = BleDataUtils.pack(
                0x2F.toByte(),
                startTimeH.toByte(),
                startTimeM.toByte(),
                endTimeH.toByte(),
                endTimeM.toByte(),
                openH.toByte(),
                openM.toByte(),
                closeH.toByte(),
                closeM.toByte(),
                finishState,
                0x01.toByte(),
                addHbyte!!
            )
        }
        return bytes
    }

    /**
     * Sends the bytes unchanged, so they must already be a framed packet, such as the one
     * getRepeatJobData returns.
     */
    fun setRepeatJob(data: ByteArray) {
        DeviceSessionManager.getInstance()
            .sendData(data)
    }

    fun readLoopTask() {
        DeviceSessionManager.getInstance().sendData(BleDataUtils.pack(0x2E.toByte(), 0x01.toByte()))
    }


    // 关闭自动循环
    fun disableLoopTask() {
        DeviceSessionManager.getInstance().sendData(BleDataUtils.pack(0x32.toByte(), 0x01.toByte()))
    }

    // 设置断电亮灯类型
    fun setOutageType(type: Byte) {
        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x5C.toByte(), type
                )
            )
    }

    // 设置连接网络后是否指示灯默认亮
    fun setNetStatePilotLamp(show: Boolean) {
        // true is sent as 0x01 and false as 0x00 under command 0x5B.
        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x5B.toByte(), if (show) 0x01 else 0x00
                )
            )
    }

    // 读取电源开关状态
    fun readLight() {
        DeviceSessionManager.getInstance().sendData(BleDataUtils.pack(0x10, 0x01.toByte()))
    }

    // 开灯、关灯
    fun sendLightSwitch(isSwitch: Boolean) {
        DeviceSessionManager.getInstance().sendData(
            BleDataUtils.pack(
                0x11, if (isSwitch) 0x01 else 0x00
            )
        )
    }

    // 儿童锁
    fun setChildLock(lock: Boolean) {
        DeviceSessionManager.getInstance()
            .sendData(BleDataUtils.pack(0x5D, if (lock) 0x01 else 0x00))
    }


    fun setPilotLamp(show: Boolean) {
        DeviceSessionManager.getInstance()
            .sendData(BleDataUtils.pack(0x5E, if (show) 0x01 else 0x00))
    }

    fun readSunriseSunset() {
        DeviceSessionManager.getInstance()
            .sendData(BleDataUtils.pack(0x3B, 0x01))
    }

    /**
     * Payload order differs from parameter order: the open flag, then sunrise type, offset and
     * action, then sunset type, offset and action.
     */
    fun setSunriseSunsetMode(
        open: Boolean,
        sunriseType: Byte,
        sunriseOffset: Byte,
        sunsetType: Byte,
        sunsetOffset: Byte,
        sunriseAction: Byte,
        sunsetAction: Byte
    ) {
        DeviceSessionManager.getInstance().sendData(
            BleDataUtils.pack(
                0x39.toByte(),
                if (open) 0x01 else 0x00,
                sunriseType,
                sunriseOffset,
                sunriseAction,
                sunsetType,
                sunsetOffset,
                sunsetAction
            )
        )
    }

    // 假期相关

    fun readVacationMode() {
        DeviceSessionManager.getInstance()
            .sendData(
                BleDataUtils.pack(
                    0x3A,
                    0x01
                )
            )
    }

    /**
     * The payload length depends on modeType. Mode 0 sends both time windows (nine bytes), mode 1
     * sends only the first window (seven bytes), and any other value sends five bytes with no
     * times. The time parameters default to 0x00.
     */
    fun setVacationMode(
        open: Boolean,
        modeType: Byte,
        random: Byte,
        minTimeSplit: Byte,
        maxTimeSplit: Byte,
        beginTime1: Byte = 0x00,
        endTime1: Byte = 0x00,
        beginTime2: Byte = 0x00,
        endTime2: Byte = 0x00
    ) {
        // Mode 0 sends both begin/end pairs.
        if (modeType == 0x00.toByte()) {
            DeviceSessionManager.getInstance()
                .sendData(
                    BleDataUtils.pack(
                        0x38.toByte(),
                        if (open) 0x01 else 0x00,
                        modeType,
                        random,
                        minTimeSplit,
                        maxTimeSplit,
                        beginTime1,
                        endTime1,
                        beginTime2,
                        endTime2
                    )
                )
        } else if (modeType == 0x01.toByte()) {
            // Mode 1 drops beginTime2 and endTime2 even if they were passed.
            DeviceSessionManager.getInstance()
                .sendData(
                    BleDataUtils.pack(
                        0x38.toByte(),
                        if (open) 0x01 else 0x00,
                        modeType,
                        random,
                        minTimeSplit,
                        maxTimeSplit,
                        beginTime1,
                        endTime1
                    )
                )
        } else {
            // Any other mode sends no time bytes at all, only the flag, mode, random and split
            // values.
            DeviceSessionManager.getInstance().sendData(
                BleDataUtils.pack(
                    0x38.toByte(),
                    if (open) 0x01 else 0x00,
                    modeType,
                    random,
                    minTimeSplit,
                    maxTimeSplit
                )
            )
        }

    }


}
