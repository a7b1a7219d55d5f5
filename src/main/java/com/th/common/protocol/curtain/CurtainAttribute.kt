package com.th.common.protocol.curtain

/**
 * State of the curtain light as last reported by the device (light attribute frame, read by
 * CurtainProtocol) and as last set in the app: switch, mode levels, brightness, speed,
 * sensitivity, animation, static colour and RGB byte order.
 */
class CurtainAttribute private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): CurtainAttribute = instance

        @get:JvmName("sharedInstance")
        val instance: CurtainAttribute by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CurtainAttribute() }
    }

    var lightState = false
    var modeLevel1: Byte = 0
    var modeLevel2: Byte = 0
    var modeLevel3: Byte = 0
    var modeLevel4: Byte = 0
    var brightness = 100
    var speed = 1
    var sensitivity = 1
    var animIndex = 0
    var animState = false
    var resolutionRatioRow = 0
    var resolutionRatioColumns = 0
    var byte12: Byte = 0
    var galleryType: Byte = 0
    var byte14: Byte = 0
    var byte15: Byte = 0
    var byte16: Byte = 0
    var byte17: Byte = 0
    var byte18: Byte = 0
    var byte19: Byte = 0
    var byte20: Byte = 0
    var byte21: Byte = 0
    var byte22: Byte = 0
    var byte23: Byte = 0
    var byte24: Byte = 0
    var byte25: Byte = 0
    var byte26: Byte = 0
    var byte27: Byte = 0
    var byte28: Byte = 0
    var byte29: Byte = 0
    var byteAnimR: Byte = 0
    var byteAnimG: Byte = 0
    var byteAnimB: Byte = 0
    var imgRhythmMode: Byte = 0
    var aminRhythmMode: Byte = 0
    var byte35: Byte = 0

    /** order of the red, green and blue channels on the light strip */
    var byteOrderR: Byte = 0
    var byteOrderG: Byte = 1
    var byteOrderB: Byte = 2

    /** static colour last chosen in the app (0..255 each) */
    var staticColorR = 255
    var staticColorG = 255
    var staticColorB = 255
}
