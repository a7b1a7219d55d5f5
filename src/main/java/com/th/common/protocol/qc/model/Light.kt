/*
 * Mutable data class holding one device's lighting settings, from switch, mode, brightness and
 * colour channels to on/off clocks, timer and power-on options. Every field has a default, so
 * Light() is a usable starting state.
 */
package com.th.common.protocol.qc.model

import com.th.common.bean.Clock

/**
 * The generated copy() is shallow, so a copy shares the same openClock and closeClock objects.
 */
data class Light(
    var switch:Boolean = true,
    var mode:Int = 0,
    var subMode:Int = 0,
    var bright:Int = 50,
    var speed:Int = 0,
    var sensitivity:Int = 0,
    var r:Int = 0,
    var g:Int = 0,
    var b:Int = 0,
    var w:Int = 0,
    var orderR:Int = 0,
    var orderG:Int = 0,
    var orderB:Int = 0,
    var isSupportDeviceMic:Boolean = false,
    var openClock: com.th.common.bean.Clock = com.th.common.bean.Clock(),
    var closeClock: com.th.common.bean.Clock = com.th.common.bean.Clock(),
    var delayOn:Boolean = false,
    var timerNum:Byte = 0,
    var vacationModeOn:Boolean = false,
    var sunriseSunsetOn:Boolean = false,
    /**
     * 用于判断info的返回长度
     */
    var infoSizeEq40:Boolean = false,
    /**
     * 上电反应
     */
    var powerOnReaction:Byte = 0
)
