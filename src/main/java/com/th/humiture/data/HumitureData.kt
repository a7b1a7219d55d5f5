/*
 * Mutable data holder for temp, humi and battery integers, each defaulting to zero.
 */
package com.th.humiture.data

data class HumitureData(
    var temp: Int = 0,
    var humi: Int = 0,
    var battery: Int = 0
)
