/*
 * Keeps one process-wide record of the current lighting state: a Light, a PirLight, mode numbers,
 * remembered indexes and two support flags. The instance is built lazily and synchronized on first
 * access, but its mutable fields have no locking of their own.
 */
package com.th.common.protocol.qc.model

import kotlin.LazyThreadSafetyMode
import com.th.common.protocol.pir.model.PirLight

class GlobalLight private constructor() {
    /**
     * 当前灯效设置
     */
    val light = Light()

    val pirLight = PirLight()

    /**
     * 常态灯效模式
     */
    var lightStaticMode = 1

    /**
     * 自然灯效模式
     */
    var naturalLightMode = 0x21

    /**
     * 内置模式
     */
    var builtinMode = 0x0B

    var sceneMode = 0xc0

    /**
     * 场景子模式
     */
    var subSceneMode = 1

    /**
     * 记录的音乐模式索引
     */
    var recordMusicIndex = 1

    /**
     * 麦克风子模式
     */
    var recordMicIndex = 0

    /**
     * 记录的场景模式索引
     */
    var recordSceneIndex = 0

    /**
     * 音乐子模式
     */
    var subMusicMode = 0

    //以下为节日模式功能
    var isSupportHolidayMode = false

    var isSupportStore = false

    /**
     * Restores the mode, index and support fields to their start values, while light, pirLight,
     * lightStaticMode and naturalLightMode keep their current values.
     */
    fun reset() {
        builtinMode = 0x0B
        sceneMode = 0xC0
        subMusicMode = 0
        subSceneMode = 1
        recordSceneIndex = 0
        recordMusicIndex = 1
        recordMicIndex = 0
        isSupportStore = false
        isSupportHolidayMode = false
    }

    companion object {
        @JvmStatic
        fun getInstance(): GlobalLight = instance

        /**
         * Java sees this getter as sharedInstance(), and getInstance returns the same object.
         */
        @get:JvmName("sharedInstance")
        val instance: GlobalLight by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalLight() }
    }
}
