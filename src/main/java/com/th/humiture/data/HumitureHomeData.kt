/*
 * Holds mutable device state, defaulting to offline with zeroed readings and no warning.
 */
package com.th.humiture.data

data class HumitureHomeData(
    var isOnline:Boolean = false,
    var temp:Int = 0,
    var humi:Int = 0,
    var battery:Int = 0,
    var deviceBaerttyWarnValue:Int = 10,
    var deviceHumiDifference:Int = 0,
    var deviceTempDifference:Int = 0,
    var isDeviceBaerttyWarn:Boolean = false
)
