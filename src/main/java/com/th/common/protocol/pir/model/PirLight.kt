package com.th.common.protocol.pir.model

import com.th.common.bean.Clock

/**
 * State of the connected PIR light: the selected work mode (0 manual, 1 PIR, 2 photodiode,
 * 3 combined), the settings of each mode, the open/close clocks and the P01B state.
 */
class PirLight {
    var mode: Byte = 0

    var openClock = Clock()

    var closeClock = Clock()

    var manualMode = PirManualMode()

    var pirMode = PirPIRMode()

    var photodiodeMode = PirPhotodiodeMode()

    var combinedMode = PirCombinedMode()

    private val stateInfo = StateInfo()

    fun currentMode(): PirPIRMode = pirMode

    fun photodiodeMode(): PirPhotodiodeMode = photodiodeMode

    fun combinedMode(): PirCombinedMode = combinedMode

    fun stateInfo(): StateInfo = stateInfo

    /**
     * P01B attribute state read with command 0x70.
     */
    class StateInfo {
        var enabled = false
        var brightness = 0
        var colorTemperature = 0
    }
}
