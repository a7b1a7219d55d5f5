/*
 * Holds integer mode, maxValue, minValue and value, each zero unless given.
 */
package com.th.humiture.data

data class HumiRemindData(
    var mode:Int = 0,
    var maxValue:Int = 0,
    var minValue:Int = 0,
    var value:Int = 0
)
