/*
 * Immutable description of a scene button and its scene value.
 */
package com.th.common.bean

data class BtnSceneMode(
   val isAdd: Boolean = false,
   val title: String = "",
   val src: Int = 0,
   val sceneValue: Int = 0
)
