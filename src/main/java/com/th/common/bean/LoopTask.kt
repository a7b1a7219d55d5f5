/*
 * Holds one timed schedule: start, end, open and close hours and minutes, weekdays, loop flag and
 * finish state.
 */
package com.th.common.bean

data class LoopTask(
   var enable: Boolean = false,
   var startTimeH: Int,
   var startTimeM: Int,
   var endTimeH: Int,
   var endTimeM: Int,
   var openH: Int,
   var openM: Int,
   var closeH: Int,
   var closeM: Int,
   var finishState:Byte,
   var isLoop :Boolean,
   var weekList:List<Int>
)
