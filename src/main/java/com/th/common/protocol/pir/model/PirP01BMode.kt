package com.th.common.protocol.pir.model

/**
 * Switch state sent to a P01B with command 0x71.
 */
data class PirP01BMode(
    var switchState: Boolean = false,
    var controlMode: Int = 0,
    var level: Int = 0
)
