/*
 * Holds a reminder's mode, value and range, all defaulting to zero.
 */
package com.th.humiture.data

data class TempRemindData(
    var mode: Int = 0,
    var maxValue: Int = 0,
    var minValue: Int = 0,
    var value: Int = 0,
)
