/*
 * Holds humis and temps as two strings, each with a default.
 */
package com.th.humiture.data

data class HumitureHistoryData(
    var humis:String = "",
    var temps:String = ""
)
