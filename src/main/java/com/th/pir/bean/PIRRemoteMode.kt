/*
 * Immutable record holding a name and two integers, value and res.
 */
package com.th.pir.bean

data class PIRRemoteMode(
    val name: String,
    val value: Int,
    val res: Int
)
