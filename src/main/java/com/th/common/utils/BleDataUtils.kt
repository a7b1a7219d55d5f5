/*
 * Builds outgoing BLE byte frames and a one-day weekday bitmask, and splits a status byte into
 * flags. pack and packByteArray produce the same frame layout, one from varargs and one from an
 * array, and each appends a CRC computed over the bytes before it. getOnlyOnceWeek reads the
 * current time through Calendar and keeps no state.
 */
package com.th.common.utils

import com.th.common.ext.toHex
import java.util.Calendar

object BleDataUtils {


    /**
     * 获取下一次最接近的星期,如果当前时间已过则为第二天
     */
    fun getOnlyOnceWeek(hourSet: Int, minSet: Int): Byte {
        val currT = Calendar.getInstance()
        val currHour = currT.get(Calendar.HOUR_OF_DAY)
        val currMin = currT.get(Calendar.MINUTE)

        // Calendar DAY_OF_WEEK runs from Sunday=1 to Saturday=7. If the set time has been reached,
        // tomorrow is chosen as index i-1, with Saturday mapped to SUNDAY; otherwise today is
        // chosen as i-2, with Sunday as 6. For example, Wednesday (i=4) gives 2 before the set
        // time and 3 after it.
        var week = if (currHour > hourSet || (hourSet == currHour && currMin >= minSet)) {
            /**
             * 设置的时间过了,则为下一天,后面那个开启时钟的为明天
             */
            val i = currT[Calendar.DAY_OF_WEEK]
            if (i + 1 == 8) {
                arrayOf(TimeUtil.DayOfWeek.SUNDAY)
            } else {
                arrayOf(TimeUtil.DayOfWeek.valueof(i - 1))
            }
        } else {
            val i = currT[Calendar.DAY_OF_WEEK]
            val day = if (i == 1) {
                6 //系统给的对应着返回0-6,这个1是周天
            } else {
                i - 2
            }
            arrayOf(TimeUtil.DayOfWeek.valueof(day))
        }

        var tempWeek: Byte = 0x00
        for (day in week) {
            tempWeek = (tempWeek.toInt() or (0x01 shl day.value)).toByte()
        }
        // The top bit is set on every result, on top of the single day bit.
        tempWeek = (tempWeek.toInt() or 0x80).toByte()
        "getOnlyOnceWeek:---- tempWeek=${tempWeek.toHex()}".log()
        return tempWeek
    }

    fun pack(cmd: Byte, vararg data: Byte): ByteArray {
        val sendTempArr = arrayListOf<Byte>()
        sendTempArr.add((-96).toByte())
        sendTempArr.add(cmd)
        // The length byte counts the data plus three, and toByte keeps only its low eight bits.
        sendTempArr.add((data.size + 3).toByte())

        for (item in data) {
            sendTempArr.add(item)
        }

        // The CRC covers the header, command, length and data bytes. Its bytes are appended as
        // index 1 and then index 0, so two data bytes give a seven-byte frame.
        val shortToBytes = BluetoothByteUtils.getShortToByte(CrcUtils.crc16Alt(sendTempArr.toByteArray()))
        sendTempArr.add(shortToBytes[1])
        sendTempArr.add(shortToBytes[0])

        return sendTempArr.toByteArray()
    }

    fun packByteArray(cmd: Byte, data: ByteArray): ByteArray {
        val sendTempArr = arrayListOf<Byte>()
        sendTempArr.add((-96).toByte())
        sendTempArr.add(cmd)
        sendTempArr.add((data.size + 3).toByte())

        for (item in data) {
            sendTempArr.add(item)
        }

        val shortToBytes = BluetoothByteUtils.getShortToByte(CrcUtils.crc16Alt(sendTempArr.toByteArray()))
        sendTempArr.add(shortToBytes[1])
        sendTempArr.add(shortToBytes[0])

        return sendTempArr.toByteArray()
    }

    //位值转换 低位在前
    fun splitBitsAsBoolean(value: Byte): ArrayList<Boolean> {
        val result = arrayListOf<Boolean>()
        // Element i holds bit i, so 0x05 yields true, false, true, then five false values.
        for (i in 0..7) {
            result.add(((value.toInt() shr i) and 0x0001) == 1)
        }

        return result
    }
}
