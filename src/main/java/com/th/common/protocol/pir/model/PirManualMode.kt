package com.th.common.protocol.pir.model

/**
 * PIR light manual mode (work mode 0). Written with command 0x61 as mode byte 0 followed by
 * isSwitch, Brightness, Temp and type; type is the remote preset (0x01..0x0A, 0 = none).
 */
data class PirManualMode(
    var isSwitch: Int = 0,
    var Brightness: Int = 0,
    var Temp: Int = 0,
    var type: Int = 0
)
