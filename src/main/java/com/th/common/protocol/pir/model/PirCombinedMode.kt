package com.th.common.protocol.pir.model

/**
 * PIR light combined sensor + photodiode mode (work mode 3), in the byte order of command 0x61:
 * brightness, temperature, enabled, delayClose (seconds, two bytes), refreshMode, refreshProgress,
 * sensitivity and the enable window as start minute/hour, end minute/hour.
 */
data class PirCombinedMode(
    var brightness: Int = 0,
    var temperature: Int = 0,
    var enabled: Int = 0,
    var delayClose: Int = 0,
    var refreshMode: Int = 0,
    var refreshProgress: Int = 0,
    var sensitivity: Int = 0,
    var enableStartMinute: Int = 0,
    var enableStartHour: Int = 0,
    var enableEndMinute: Int = 0,
    var enableEndHour: Int = 0
) {
    fun clone(): PirCombinedMode = copy()
}
