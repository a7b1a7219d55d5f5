/*
 * Defines the ColorTV string event keys and its single-byte command codes. The event keys are
 * plain strings equal to their own constant names. Each code is written in hex and converted with
 * toByte() because Kotlin's Byte is signed and every code here is above 0x7F. The stored values
 * are therefore negative, for example 0xC3 becomes 195 − 256 = −61. Compare these codes with Byte
 * values, not Int literals.
 */
package com.th.common.protocol.colortv

object ColorTVCommand {

    // 监听
    const val EVENT_CAMERA_RESTART_STATUS = "EVENT_CAMERA_RESTART_STATUS"
    /**
     * const val strings are inlined where used, so changing a value affects callers only after
     * they are recompiled.
     */
    const val EVENT_DEV_UPLOAD_IMG_RESULT = "EVENT_DEV_UPLOAD_IMG_RESULT"
    const val EVENT_RED_ANCHOR_COORDINATES = "EVENT_RED_ANCHOR_COORDINATES"
    const val EVENT_LAMP_PAUSE_STATE = "EVENT_LAMP_PAUSE_STATE"
    const val EVENT_ETTERBOX_AUTO_DETECT = "EVENT_ETTERBOX_AUTO_DETECT"
    const val EVENT_EMPTY_SCREEN_OFF_LIGHT = "EVENT_EMPTY_SCREEN_OFF_LIGHT"

    const val EVENT_DETECTING_SAME_NETWORK = "EVENT_DETECTING_SAME_NETWORK"

    const val EVENT_UPLOAD_TASK_BEGINS = "EVENT_UPLOAD_TASK_BEGINS" // 上传任务开始

    const val EVENT_CALIBRATION_COMPLETED = "EVENT_CALIBRATION_COMPLETED" // 校准完成

    const val EVENT_SET_IMG_SIGNAL_PARAMETERS = "EVENT_SET_IMG_SIGNAL_PARAMETERS"

    const val EVENT_SET_ANCHOR_COORDINATES = "EVENT_SET_ANCHOR_COORDINATES"


    //-------------ColorTV--------------------
    const val RED_CAMERA_MODULE_VERSION : Byte = 0xC3.toByte()// 版本
    /**
     * The codes are not kept in numeric order. All 22 listed are distinct, so check a new code
     * against the whole list.
     */
    const val SET_SOUND_EFFECTS_SOFTNESS : Byte = 0xC5.toByte()// 设置音效灵敏度
    const val SET_ON_OFF_SOUND_EFFECTS : Byte = 0xC4.toByte()// 设置开关音效灯
    const val START_CAMERA_MODULE_OTA : Byte = 0xC0.toByte()// 摄像头开始升级
    const val START_CAMERA_MODULE_OTA_DURING : Byte = 0xC2.toByte()// 摄像头开始升级中
    /**
     * The camera OTA codes take 0xC0 to 0xC2: start, in progress and progress report.
     */
    const val START_CAMERA_MODULE_OTA_PROGRESS: Byte = 0xC1.toByte()// 摄像头开始升级中进度
    const val RESET_ANCHOR_COORDINATES : Byte = 0xC8.toByte()// 重置锚点坐标
    const val DETECTING_SAME_NETWORK : Byte = 0xCC.toByte()// 检测同一个网络
    const val SET_APPLICATION_SCEN : Byte = 0xBB.toByte()// 设置应用场景
    const val SET_LAMP_COLOR_SHOW : Byte = 0xBA.toByte()// 设置灯颜色显示模式
    const val SET_ANCHOR_COORDINATES : Byte = 0xB9.toByte()// 设置锚点坐标
    const val RED_ANCHOR_COORDINATES : Byte = 0xB8.toByte()// 读取锚点坐标
    const val SET_IMG_SIGNAL_PARAMETERS : Byte = 0xBD.toByte()// 设置图像信号参数
    const val SET_RELATIVE_BRIGHTNESS : Byte = 0xBC.toByte()// 设置相对亮度
    const val SET_EMPTY_SCREEN_OFF_LIGHT : Byte = 0xBF.toByte()// 设置空屏灭灯进入节能
    const val SET_ETTERBOX_AUTO_DETECT : Byte = 0xBE.toByte()// 设置自动跟屏进入超级节能
    const val SET_TV_LIGHT_ORIENTATION : Byte = 0xB5.toByte()// 设置电视灯方位
    const val SET_DIRECTIONAL_LIGHT_EFFECT : Byte = 0xB4.toByte()// 设置定向灯光效
    const val RED_DEV_UPLOAD_IMG_RESULT : Byte = 0xB7.toByte()// 读取设备上传图片结果
    const val RED_CAMERA_IMAGE : Byte = 0xB6.toByte()// 读取摄像头图像
    /**
     * 0xCF is the highest code here and 0xB4 the lowest.
     */
    const val RED_CAMERA_RESTART_STATUS : Byte = 0xCF.toByte()// 读取摄像头重启状态
    const val SET_LAMP_PAUSE_STATE : Byte = 0xCE.toByte()// 设置灯暂停状态
}
