/*
 * Converts timer data for display, with no shared state and no required call order. A list of day
 * flags becomes weekday names joined by spaces. A device byte array is split into fixed 11-byte
 * records, and each record becomes a TimedTask. An hour and a minute become text with unit
 * suffixes.
 */
package com.th.socket.util

import android.text.TextUtils
import com.clj.fastble.utils.HexUtil
import com.th.common.ext.forItem
import com.th.common.ext.resToString
import com.th.common.utils.StringUtils
import com.th.socket.R
import com.th.socket.bean.TimedTask

object TimeStringUtil {

    fun getServerRepeatText(day: List<Int>): String {
        // A sum of 7 is read as all seven days set, which holds only if every entry is 0 or 1.
        if (day.sum() == 7) return R.string.everyday.resToString()
        val list = arrayListOf<String>()
        // Position 0 maps to Monday and position 6 to Sunday. Any entry other than 1, and any
        // position past 6, gives empty text and is skipped. Example: [1,0,1,0,0,0,0] gives the
        // Monday and Wednesday strings with a space between them.
        day.forItem { week, value ->
            val text = when (week) {
                0 -> if (value == 1) R.string.monday.resToString() else ""
                1 -> if (value == 1) R.string.tuesday.resToString() else ""
                2 -> if (value == 1) R.string.wednesday.resToString() else ""
                3 -> if (value == 1) R.string.thursday.resToString() else ""
                4 -> if (value == 1) R.string.friday.resToString() else ""
                5 -> if (value == 1) R.string.saturday.resToString() else ""
                6 -> if (value == 1) R.string.sunday.resToString() else ""
                else -> ""
            }
            if (!TextUtils.isEmpty(text))
                list.add(text)
        }
        return StringUtils.joinList(list, " ")
    }

    fun data2TimedList(data: ByteArray): MutableList<TimedTask> {
        val list = arrayListOf<TimedTask>()
        //11个字节代表1条数据
        if (data.size % 11 != 0) return list
        val count = data.size / 11
        for (i in 0 until count) {
            val index = i * 11
            val task = TimedTask()
            task.timedTasksId = data[0 + index].toInt()
            val weekList = HexUtil.byteTo8LengthIntList(data[4 + index])
            weekList.removeAt(0)//去掉第一个补位值
            // The seven remaining entries are stored in reverse, so the helper's last entry
            // becomes weekList[0].
            task.weekList = weekList.reversed().toMutableList()
            val weekValue = data[6 + index]
            val dayValue = data[3 + index]
            val timedEnableValue = data[5 + index]
            val timeEnableValue = data[9 + index]
            //判断是单次还是每周重复
            task.timedTasksRepeat = when {
                dayValue == 0x00.toByte() -> 0//单次
                weekList.sum() == 7 -> 1//每天
                else -> 2//2，每周其中几天
            }
            //判断是自定义时间还是日出日落时间
            task.timedTasksType = when {
                weekValue == 0x01.toByte() -> 0//日出日落
                timedEnableValue == 0x01.toByte() -> 1//自定义时间-打开
                else -> 2//自定义时间-关闭
            }
            // Bytes 1 and 2 hold the open time for types 0 and 1 but the close time for type 2.
            // Only type 0 also reads a close time, from bytes 7 and 8. Byte values above 127 turn
            // negative through toInt.
            when (task.timedTasksType) {
                0 -> {//日出日落
                    task.timedTasksOpenHour = data[1 + index].toInt()
                    task.timedTasksOpenMinute = data[2 + index].toInt()
                    task.timedTasksCloseHour = data[7 + index].toInt()
                    task.timedTasksCloseMinute = data[8 + index].toInt()
                }
                1 -> {//自定义时间-打开
                    task.timedTasksOpenHour = data[1 + index].toInt()
                    task.timedTasksOpenMinute = data[2 + index].toInt()
                }
                2 -> {//自定义时间-关闭
                    task.timedTasksCloseHour = data[1 + index].toInt()
                    task.timedTasksCloseMinute = data[2 + index].toInt()
                }
            }
            task.timedTasksState = data[10 + index].toInt()
            list.add(task)
        }
        return list
    }

    /**
     * Zero or negative parts are left out, so hour 2 with minute 0 gives only the hour part, and 0
     * with 0 gives an empty string.
     */
    fun time2String(hour: Int, minute: Int): String {
        val sb = StringBuilder()
        sb.append(getString(hour, R.string.hour_lowercase.resToString()))
        sb.append(getString(minute, R.string.minute_lowercase.resToString()))
        return sb.toString()
    }


    private fun getString(num: Int, suffix: String): String {
        return if (num <= 0) "" else "$num$suffix"
    }
}
