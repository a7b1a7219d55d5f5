/*
 * Mutable state for one scene color slot; isEdit is UI-only selection state.
 */
package com.th.bulb.bean

class BulbSceneColorData(
    var colorType: Int = 0,
    var bright: Int,
    var color: Int,
    var colorTempe: Int,
    var isEdit: Boolean = false,
    var colorIndex: Int = 0
)
