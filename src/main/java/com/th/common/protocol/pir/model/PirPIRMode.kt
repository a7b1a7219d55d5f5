package com.th.common.protocol.pir.model

/**
 * PIR light sensor mode (work mode 1), in the byte order of command 0x61: brightness,
 * temperature, enable, delayTime (seconds, two bytes), sensitivity (101..103 presets, else a
 * percentage) and the enable window as start minute/hour, end minute/hour.
 */
data class PirPIRMode(
    var brightness: Int = 0,
    var temperature: Int = 0,
    var enable: Int = 0,
    var delayTime: Int = 0,
    var sensitivity: Int = 0,
    var enableStartMinute: Int = 0,
    var enableStartHour: Int = 0,
    var enableEndMinute: Int = 0,
    var enableEndHour: Int = 0
) {
    fun clone(): PirPIRMode = copy()
}
