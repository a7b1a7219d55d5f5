/*
 * Pairs an integer date with a flag telling whether it is enabled.
 */
package com.th.common.bean

data class DateItem(
    var date: Int,
    var enable: Boolean
)
