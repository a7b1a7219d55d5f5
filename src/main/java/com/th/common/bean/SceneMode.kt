package com.th.common.bean

/**
 * 情景模式类
 */
data class SceneMode(
    val title: String,
    val src: Int,
    val sceneValue: Int
)
