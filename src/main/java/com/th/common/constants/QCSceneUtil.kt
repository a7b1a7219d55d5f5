package com.th.common.constants

import androidx.annotation.StringRes
import com.th.common.R

/**
 * Names of the built-in light scenes, by the scene value the device uses (0xC0..0xC8).
 */
object QCSceneUtil {

    private val SCENE_TEXTS = mapOf(
        0xC0 to R.string.qc_scene_name_c0,
        0xC1 to R.string.qc_scene_name_c1,
        0xC2 to R.string.qc_scene_name_c2,
        0xC3 to R.string.qc_scene_name_c3,
        0xC4 to R.string.qc_scene_name_c4,
        0xC5 to R.string.qc_scene_name_c5,
        0xC6 to R.string.qc_scene_name_c6,
        0xC7 to R.string.qc_scene_name_c7,
        0xC8 to R.string.qc_scene_name_c8,
    )

    /**
     * String resource of a scene value; an unknown value gives the first scene's name.
     */
    @JvmStatic
    @StringRes
    fun getSceneTextForValue(value: Int): Int = SCENE_TEXTS[value] ?: R.string.qc_scene_name_c0
}
