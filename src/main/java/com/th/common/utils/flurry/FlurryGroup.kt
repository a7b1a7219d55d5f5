/*
 * Builds, for each group-control action, a fresh ordered map from String labels to the action's
 * values. Numbers become decimal text through string templates. No state is kept between calls, so
 * each call stands alone and the order of calls does not matter. Actions without parameters build
 * an empty map.
 */
package com.th.common.utils.flurry

/**
 * 组控
 */
object FlurryGroup {

    private const val GROUP_DEVICE_MANAGE = "组控-设备管理"

    fun groupDeviceManage() {
        val map = LinkedHashMap<String, String>()
    }

    private const val GROUP_DELETE = "组控-删除"

    fun groupDelete() {
        val map = LinkedHashMap<String, String>()
    }

    private const val GROUP_EDIT_NAME = "组控-修改名称"

    fun groupEditName(name: String) {
        val map = LinkedHashMap<String, String>()
    }

    private const val GROUP_DEVICE_OPEN_LIGHT = "组控-开灯"

    private const val GROUP_DEVICE_CLOSE_LIGHT = "组控-关灯"

    fun groupDeviceOpenLight(open: Boolean) {
        val map = LinkedHashMap<String, String>()
    }

    private const val GROUP_COMMON_COLOR = "组控-灯效-常用颜色"

    fun groupCommonColor(r: Int, g: Int, b: Int) {
        // Keys go in R, G, B order, and the LinkedHashMap keeps that order. For example, r=255,
        // g=0, b=128 gives R="255", G="0", B="128". The Ints are written as they are, with no
        // clamping to 0..255.
        val map = LinkedHashMap<String, String>().apply {
            put("R", "$r")
            put("G", "$g")
            put("B", "$b")
        }
    }

    private const val GROUP_SELECT_COLOR_RING = "组控-灯效-色环选择颜色"

    fun groupSelectColorRing(r: Int, g: Int, b: Int) {
        // Same R, G, B layout as groupCommonColor, so records from the two colour sources have the
        // same shape.
        val map = LinkedHashMap<String, String>().apply {
            put("R", "$r")
            put("G", "$g")
            put("B", "$b")
        }
    }

    private const val GROUP_SELECT_COLOR_WHEEL = "组控-灯效-色饼选择颜色"

    fun groupSelectColorWheel(r: Int, g: Int, b: Int) {
        val map = LinkedHashMap<String, String>().apply {
            put("R", "$r")
            put("G", "$g")
            put("B", "$b")
        }
    }

    private const val GROUP_SELECT_COLOR_WHITE = "组控-灯效-冷暖白选择"

    fun groupSelectColorWhite(white: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // The white value is stored as plain decimal text under the lowercase key "white",
            // unlike the Chinese keys used elsewhere.
            put("white", "$white")
        }
    }

    private const val GROUP_ADJUST_BRIGHT = "组控-通用组-亮度调节"

    fun groupAdjustBright(bright: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // The brightness Int is stored as text with no range check, so 0, 100 or a negative
            // value all pass through.
            put("调节值", "$bright")
        }
    }

    private const val GROUP_SELECT_COLOR_PICKER = "组控-灯效-选择色环"

    fun groupSelectColoPicker(type: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // Maps the picker index to a label: 0 to 色饼, 1 to 色环, 2 to 冷暖白. Any other index, such
            // as -1 or 3, falls to 未知 instead of throwing.
            val name = when (type) {
                0 -> "色饼"
                1 -> "色环"
                2 -> "冷暖白"
                else -> "未知"
            }
            put("色环名称", name)
        }
    }
}
