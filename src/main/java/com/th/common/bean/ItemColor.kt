/*
 * Pairs a color with its index and a selection flag, which defaults to false.
 */
package com.th.common.bean

data class ItemColor(
    var color:Int,
    var select:Boolean = false,
    var colorIndex:Int
)
