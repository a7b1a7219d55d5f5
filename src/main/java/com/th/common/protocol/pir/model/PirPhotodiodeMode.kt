package com.th.common.protocol.pir.model

/**
 * PIR light photodiode mode (work mode 2), in the byte order of command 0x61: bright,
 * photodiodeValue, presetLow, presetHigh.
 */
data class PirPhotodiodeMode(
    var bright: Int = 0,
    var photodiodeValue: Int = 0,
    var presetLow: Int = 0,
    var presetHigh: Int = 0
) {
    fun clone(): PirPhotodiodeMode = copy()
}
