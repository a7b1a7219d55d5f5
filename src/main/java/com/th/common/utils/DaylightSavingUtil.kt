/*
 * Reads the time zone's rules for the current year to find the clock changes that start and end
 * daylight saving time. It reduces each one to a month, aligned week of month, ISO day of week and
 * hour, and adds the standard offset and the size of the shift. getDaylightSavingInfo drives
 * findDstStartEndDates and the week helper, then logs the result. getProtocolInfo moves one such
 * point by an hour, rolling the day and week over at midnight. main shows the order of calls:
 * fetch the info, convert the start with the negated shift and the end with the positive shift,
 * then log both.
 */
package com.th.common.utils

import com.xiaojinzi.component.support.LogUtil
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoField
import java.util.TimeZone

object DaylightSavingUtil {

    /**
     * 获取指定时区在某一年的夏令时开始和结束日期
     */
    private fun findDstStartEndDates(
        zoneId: ZoneId,
        year: Int
    ): Pair<ZonedDateTime?, ZonedDateTime?> {
        val rules = zoneId.rules
        val startOfYear = ZonedDateTime.of(year, 1, 1, 0, 0, 0, 0, zoneId)
        val endOfYear = startOfYear.plusYears(1)

        var startDate: ZonedDateTime? = null
        var endDate: ZonedDateTime? = null

        // Walks the transitions one after another, starting from local midnight on January 1. A
        // zone with no further transitions gets null at 28, which leaves both dates null.
        var instant = startOfYear.toInstant()
        while (true) {
            val transition = rules.nextTransition(instant) ?: break
            // dateTimeAfter is the wall-clock time just after the change, so a 02:00
            // spring-forward by one hour yields 03:00.
            val transitionDateTime = transition.dateTimeAfter.atZone(zoneId)

            // Stops at the first transition past January 1 of the next year, so at most one
            // calendar year is scanned.
            if (transitionDateTime.isAfter(endOfYear)) break

            // A larger offset afterwards means clocks went forward (start), a smaller one means
            // they went back (end). Equal offsets are ignored, and if several of a kind occur, the
            // last one is kept.
            if (transition.offsetAfter.totalSeconds > transition.offsetBefore.totalSeconds) {
                startDate = transitionDateTime
            } else if (transition.offsetAfter.totalSeconds < transition.offsetBefore.totalSeconds) {
                endDate = transitionDateTime
            }

            // Moving past this transition's instant keeps nextTransition from returning the same
            // transition again.
            instant = transition.instant.plusSeconds(1)
        }

        return Pair(startDate, endDate)
    }

    /**
     * 获取星期几的中文描述
     */
    private fun getDayOfWeekName(dayOfWeek: Int): String = when (dayOfWeek) {
        1 -> "周一"
        2 -> "周二"
        3 -> "周三"
        4 -> "周四"
        5 -> "周五"
        6 -> "周六"
        7 -> "周日"
        else -> ""
    }

    /**
     * 获取月份的中文描述
     */
    private fun getMonthName(month: Int): String = when (month) {
        1 -> "一月"
        2 -> "二月"
        3 -> "三月"
        4 -> "四月"
        5 -> "五月"
        6 -> "六月"
        7 -> "七月"
        8 -> "八月"
        9 -> "九月"
        10 -> "十月"
        11 -> "十一月"
        12 -> "十二月"
        else -> ""
    }

    /**
     * 获取指定日期在当月是第几周
     */
    private fun getWeekOfMonth(date: ZonedDateTime): Int {
        // Counts 7-day blocks from the 1st whatever the weekday: days 1–7 are week 1 and days 8–14
        // are week 2, so March 10 gives 2.
        return date.get(ChronoField.ALIGNED_WEEK_OF_MONTH)
    }

    /**
     * Day-of-week fields are ISO, with 1 for Monday and 7 for Sunday. Every start or end field is
     * 0 when the matching transition was not found.
     */
    data class DaylightSavingInfo(
        val zoneId: ZoneId,
        val isDstRegion: Boolean,
        val standardOffsetHours: Int,
        val standardOffsetMinutes: Int,
        val dstOffsetHours: Int,
        val startMonth: Int,
        val startWeekOfMonth: Int,
        val startDayOfWeek: Int,
        val startHour: Int,
        val endMonth: Int,
        val endWeekOfMonth: Int,
        val endDayOfWeek: Int,
        val endHour: Int
    ) {
        override fun toString(): String {
            return buildString {
                append("zoneId=${zoneId}\n")
                append("isDstRegion=${isDstRegion}\n")
                append("standardOffsetHours=${standardOffsetHours}\n")
                append("standardOffsetMinutes=${standardOffsetMinutes}\n")
                append("dstOffsetHours=${dstOffsetHours}\n")
                append("startMonth=${startMonth}\n")
                append("startWeekOfMonth=${startWeekOfMonth}\n")
                append("startDayOfWeek=${startDayOfWeek}\n")
                append("startHour=${startHour}\n")
                append("endMonth=${endMonth}\n")
                append("endWeekOfMonth=${endWeekOfMonth}\n")
                append("endDayOfWeek=${endDayOfWeek}\n")
                append("endHour=${endHour}\n")
            }
        }
    }

    /**
     * weekOfMonth, dayOfWeek and hour are var because getProtocolInfo edits them in place. month
     * never changes.
     */
    data class ProtocolDaylightSavingInfo(
        val month: Int,
        var weekOfMonth: Int,
        var dayOfWeek: Int,
        var hour: Int
    ) {
        override fun toString(): String {
            // A month or day outside the mapped range shows as an empty name.
            return "${getMonthName(month)}的第${weekOfMonth}星期的${getDayOfWeekName(dayOfWeek)}${hour}点"
        }
    }

    /**
     * 获取指定时区的夏令时详细信息
     */
    fun getDaylightSavingInfo(timeZoneId: String = TimeZone.getDefault().id): DaylightSavingInfo {
        val zoneId = ZoneId.of(timeZoneId)
        val currentDateTime = ZonedDateTime.now(zoneId)
        val rules = zoneId.rules

        val (dstStart, dstEnd) = findDstStartEndDates(zoneId, currentDateTime.year)

        // Takes the standard offset at local January 1. For +05:30 (19800 s) this gives 5 hours
        // and 30 minutes. For -03:30 both parts truncate toward zero, giving -3 and -30.
        val standardOffset = rules.getStandardOffset(
            ZonedDateTime.of(
                currentDateTime.year,
                1,
                1,
                0,
                0,
                0,
                0,
                zoneId
            ).toInstant()
        )
        val standardOffsetHours = (standardOffset.totalSeconds / 3600)
        val standardOffsetMinutes = ((standardOffset.totalSeconds % 3600) / 60)

        // Converting dstStart back to an instant and stepping back one second finds the start
        // transition again. A 3600 s difference gives 1, while a 1800 s shift truncates to 0.
        // Without a start the result is 0.
        val dstOffset = dstStart?.let { rules.nextTransition(it.toInstant().minusSeconds(1)) }?.let {
            (it.offsetAfter.totalSeconds - it.offsetBefore.totalSeconds) / 3600
        } ?: 0

        // Requires both a forward and a backward change within the scanned year.
        val isDstRegion = dstStart != null && dstEnd != null

        return DaylightSavingInfo(
            zoneId = zoneId,
            isDstRegion = isDstRegion,
            standardOffsetHours = standardOffsetHours,
            standardOffsetMinutes = standardOffsetMinutes,
            dstOffsetHours = dstOffset,
            startMonth = dstStart?.monthValue ?: 0,
            startWeekOfMonth = dstStart?.let { getWeekOfMonth(it) } ?: 0,
            startDayOfWeek = dstStart?.dayOfWeek?.value ?: 0,
            startHour = dstStart?.hour ?: 0,
            endMonth = dstEnd?.monthValue ?: 0,
            endWeekOfMonth = dstEnd?.let { getWeekOfMonth(it) } ?: 0,
            endDayOfWeek = dstEnd?.dayOfWeek?.value ?: 0,
            endHour = dstEnd?.hour ?: 0,
        ).apply {
            // Logs the multi-line field dump on every call.
            LogUtil.loge(toString())
        }
    }

    /**
     * 夏令时地区按时间差的正负将时间后移或前移一小时，跨天时同时调整星期和周数
     */
    fun getProtocolInfo(
        isDstRegion: Boolean,
        month: Int,
        weekOfMonth: Int,
        dayOfWeek: Int,
        hour: Int,
        dstOffsetHours: Int
    ): ProtocolDaylightSavingInfo {
        val info = ProtocolDaylightSavingInfo(
            month = month,
            weekOfMonth = weekOfMonth,
            dayOfWeek = dayOfWeek,
            hour = hour
        )
        // When isDstRegion is false, the input values come back unchanged.
        if (isDstRegion) {
            // A positive shift moves forward one hour. For example, hour 23 with shift 1 becomes
            // hour 0. On Sunday (7) that also wraps to Monday (1) and adds one to the week.
            // Otherwise only the hour increases.
            if (dstOffsetHours > 0) {
                if ((info.hour + dstOffsetHours) == 24) {
                    info.hour = 0
                    if (info.dayOfWeek == 7) {
                        info.dayOfWeek = 1
                        info.weekOfMonth = info.weekOfMonth + 1
                    } else {
                        info.dayOfWeek += 1
                    }
                } else {
                    info.hour += 1
                }
            } else {
                // A zero or negative shift moves back one hour. Hour 0 becomes 23 of the previous
                // day, and Monday wraps to Sunday with the week reduced by one. The month is never
                // adjusted.
                if (info.hour == 0) {
                    info.hour = 23
                    if (info.dayOfWeek == 1) {
                        info.dayOfWeek = 7
                        info.weekOfMonth = info.weekOfMonth - 1
                    } else {
                        info.dayOfWeek -= 1
                    }
                } else {
                    info.hour -= 1
                }
            }
        }
        return info
    }

    /**
     * 主函数，演示如何使用上述功能
     */
    fun main() {
        val timeZone = ZoneId.systemDefault().id
        val result = getDaylightSavingInfo(timeZone)
        if (result.isDstRegion) {
            // Passing the negated shift moves the start back. For example, a 03:00 start after the
            // jump becomes 02:00, the wall-clock time before the change.
            val startInfo = getProtocolInfo(
                true,
                result.startMonth,
                result.startWeekOfMonth,
                result.startDayOfWeek,
                result.startHour,
                -result.dstOffsetHours
            )
            // The positive shift moves the end forward. For example, 01:00 after falling back
            // becomes 02:00.
            val endInfo = getProtocolInfo(
                true,
                result.endMonth,
                result.endWeekOfMonth,
                result.endDayOfWeek,
                result.endHour,
                result.dstOffsetHours
            )
            LogUtil.loge(
                """
                该地区有夏令时，时间差${result.dstOffsetHours}小时
                开始时间：$startInfo
                结束时间：$endInfo
            """.trimIndent()
            )
        } else {
            LogUtil.loge("该地区无夏令时")
        }
    }

    /**
     * Logs the same text as main, for start and end values that have already been converted.
     */
    fun printDaylightSavingDesc(
        isDstRegion: Boolean,
        dstOffsetHours: Int,
        startInfo: ProtocolDaylightSavingInfo,
        endInfo: ProtocolDaylightSavingInfo
    ) {
        if (isDstRegion) {
            LogUtil.loge(
                """
                该地区有夏令时，时间差${dstOffsetHours}小时
                开始时间：$startInfo
                结束时间：$endInfo
            """.trimIndent()
            )
        } else {
            LogUtil.loge("该地区无夏令时")
        }
    }

}
