package com.th.common.protocol.pir.model

/**
 * PIR亮 设备指令
 */
object PIRDeviceCommand {
        /**
     * app 向 原来的设备发送指令 0xA0
     */
    const val APP_DEVICE: Byte = 0xA0.toByte()

    /**
     * 原来的设备 向 app回复指令 0xA1
     */
    const val DEVICE_APP: Byte = 0xA1.toByte()


    /**
     * 同步时间
     */
    const val SYNC_TIME: Byte = 0x31

    /**
     * 时钟写
     */
    const val CLOCK_WRITE: Byte = 0x34

    /**
     * 时钟读
     */
    const val CLOCK_READ: Byte = 0x35

    /**
     * 参数 设置P01B  开关状态
     */
    const val LIGHT_SYNC_P01B_STATE: Byte = 0x70.toByte()

    /**
     * 摄像头控制P01B  开关状态
     */
    const val LIGHT_SET_P01B_STATE: Byte = 0x71.toByte()

    /**
     * 参数 摄像头控制P01B  按键编号
     */
    const val LIGHT_SET_P01B_KEY: Byte = 0x72.toByte()


    /**
     * 模式 设置工作模式
     */
    const val LIGHT_SET_PIR_WORK_MODE: Byte = 0x60.toByte()

    /**
     * 模式 设置工作模式参数
     */
    const val LIGHT_SET_PIR_WORK_MODE_INFO: Byte = 0x61



    /**
     * 模式 读PIR 工作模式参数
     */
    const val LIGHT_READ_PIR_WORK_MODE: Byte = 0x62

    /**
     * 模式 恢复出厂设置
     */
    const val LIGHT_PIR_RESTORE: Byte = 0x63




    /**
     * 灯光 刷新数值
     */
    const val LIGHT_PIR_REFRESH_VALUE: Byte = 0x64.toByte()


    /**
     * 灯光 遥控模式
     */
    const val LIGHT_PIR_REMOTE_MODE: Byte = 0x65.toByte()


    /**
     * 遥控 闪烁测试
     */
    const val LIGHT_PIR_TWINKLE: Byte = 0x66.toByte()

}
