/*
 * Mutable clock record: an enable flag plus byte fields for number, week, time and countdown
 * action.
 */
package com.th.common.bean

data class Clock(
    var number: Byte = 0,
    var enable: Boolean = false,
    var week: Byte = 0,
    var hour: Byte = 0,
    var minute: Byte = 0,
    var second: Byte = 0,
    var countDownAction: Byte = 0
)
