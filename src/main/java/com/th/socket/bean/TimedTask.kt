/*
 * Holds one timer entry as plain mutable fields: open and close times, an id, a repeat flag, a
 * state, a type and a list of weekdays, plus a selection flag. CommandUtil.setTimer reads these
 * fields to build the timer packet.
 */
package com.th.socket.bean

/**
 * timedTasksType decides which times setTimer writes: type 0 sends the open time then the close
 * time, type 1 sends the open time then two zero bytes, and type 2 sends the close time in both
 * slots.
 */
data class TimedTask(
    var timedTasksCloseHour:Int = 0,
    var timedTasksCloseMinute:Int = 0,
    var timedTasksId:Int = 0,
    var timedTasksOpenHour:Int = 0,
    var timedTasksOpenMinute:Int = 0,
    var timedTasksRepeat:Int = 0,
    var timedTasksState:Int = 0,
    var timedTasksType:Int = 0,
    var weekList:MutableList<Int> = mutableListOf(),

    var isSelected: Boolean = false

) {
    // Equality only looks at the time, id, repeat, state and type fields
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedTask) return false
        if (timedTasksCloseHour != other.timedTasksCloseHour) return false
        if (timedTasksCloseMinute != other.timedTasksCloseMinute) return false
        if (timedTasksId != other.timedTasksId) return false
        if (timedTasksOpenHour != other.timedTasksOpenHour) return false
        if (timedTasksOpenMinute != other.timedTasksOpenMinute) return false
        if (timedTasksRepeat != other.timedTasksRepeat) return false
        if (timedTasksState != other.timedTasksState) return false
        return timedTasksType == other.timedTasksType
    }

    override fun hashCode(): Int {
        var result = timedTasksCloseHour
        result = 31 * result + timedTasksCloseMinute
        result = 31 * result + timedTasksId.hashCode()
        result = 31 * result + timedTasksOpenHour
        result = 31 * result + timedTasksOpenMinute
        result = 31 * result + timedTasksRepeat
        result = 31 * result + timedTasksState
        result = 31 * result + timedTasksType
        result = 31 * result + weekList.hashCode()
        return result
    }
}
