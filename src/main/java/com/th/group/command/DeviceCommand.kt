package com.th.group.command

/**
 * 设备指令统一类
 */
object DeviceCommand {
    /**************************** App => Device *******************************/
    /**
     * 控制色彩
     */
    const val LIGHT_COLOR: Byte = 0x15

    /**
     * 灯光模式
     */
    const val LIGHT_MODE: Byte = 0x12

    /**
     * 读取支持功能
     */
    const val LIGHT_SUPPORT_FUNCTION: Byte = 0x58

    /**
     * 读取灯状态指令
     */
    const val READ_LIGHT_STATUS: Byte = 0x10

    /**
     * 开关
     */
    const val LIGHT_SWITCH: Byte = 0x11

    /**
     * 亮度
     */
    const val LIGHT_BRIGHTNESS: Byte = 0x13

    /**
     * 色温
     */
    const val LIGHT_COLOR_TEMPERATURE_APP: Byte = 0x20

    /**
     * HC 颜色指令
     */
    const val SHAKE_LIGHT_COLOR: Byte = 0x04

    /**
     * App 发往设备的指令头
     */
    const val APP_DEVICE: Byte = 0xA0.toByte()

    /**************************** Device => App *******************************/

    /**
     * 设备发往 App 的指令头
     */
    const val DEVICE_APP: Byte = 0xA1.toByte()
}
