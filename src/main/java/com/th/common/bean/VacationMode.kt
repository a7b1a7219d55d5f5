/*
 * Plain data holder for vacation mode settings; it does no parsing or range checking itself.
 */
package com.th.common.bean

data class VacationMode(
    var enable: Boolean = false,
    var modeType : Byte,
    var startStopRandom : Byte,
    var minInterval : Int,
    var maxInterval : Int,
    var time1Begin : Int,
    var time1End : Int,
    var time2Begin : Int,
    var time2End : Int,
)
