package com.th.common.bean

/**
 * Only enable has a default, so all six sunrise and sunset fields are required.
 */
data class SunriseSunset (
    var enable: Boolean =false, //使能，是否开启此功能
    // 日出数据
    var sunRiseOffSetDirect: Byte, // 日出偏移方向 0 日出向前偏移, 1 日出向后偏移
    var sunRiseOffSet: Int, // 日出偏移时间 单位分钟
    var sunRisePowerState: Byte, // 日出开关状态 1开，0关
    // 日落数据
    var sunSetOffSetDirect: Byte, // 日落偏移方向 0 日落向前偏移, 1落日向后偏移
    var sunSetOffSet: Int, // 日落偏移时间 单位分钟
    var sunSetPowerState: Byte // 日落开关状态 1开，0关
)
