/*
 * Holds integer mode and value, both zero by default, so no arguments are needed.
 */
package com.th.humiture.data

data class BatteryRemindData(
    var mode:Int = 0,
    var value:Int = 0
)
