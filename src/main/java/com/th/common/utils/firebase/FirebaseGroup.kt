/*
 * Reports group-control actions to analytics through the two-argument FirebaseUtils.track, which,
 * unlike the bulb events, takes no product id. Most payloads are a map's toString form, so actions
 * without parameters send {}. Brightness is the exception: it is sent as a plain label-and-value
 * string instead of a map. Color events record their values in R, G, B order because mutableMapOf
 * keeps insertion order.
 */
package com.th.common.utils.firebase

object FirebaseGroup {
    private const val GROUP_DELETE = "组控-删除"
    private const val GROUP_DEVICE_MANAGE = "组控-设备管理"
    private const val GROUP_EDIT_NAME = "组控-修改名称"
    private const val GROUP_ADJUST_BRIGHT = "组控-通用组-亮度调节"
    private const val GROUP_DEVICE_OPEN_LIGHT = "组控-开灯"
    private const val GROUP_DEVICE_CLOSE_LIGHT = "组控-关灯"
    private const val GROUP_COMMON_COLOR = "组控-灯效-常用颜色"
    private const val GROUP_SELECT_COLOR_PICKER = "组控-灯效-选择色环"
    private const val GROUP_SELECT_COLOR_WHEEL = "组控-灯效-色饼选择颜色"
    private const val GROUP_SELECT_COLOR_RING = "组控-灯效-色环选择颜色"
    private const val GROUP_SELECT_COLOR_WHITE = "组控-灯效-冷暖白选择"

    fun groupAdjustBright(bright:Int){
        // Unlike the other methods, this payload is a hand-built string, so brightness 60 gives
        // the label, a colon and 60, with no braces.
        FirebaseUtils.track(GROUP_ADJUST_BRIGHT,"调节值:$bright")
    }

    fun groupCommonColor(r:Int,g:Int,b:Int){
        val map = mutableMapOf<String, String>()
        map["R"] = r.toString()
        map["G"] = g.toString()
        map["B"] = b.toString()
        FirebaseUtils.track(GROUP_COMMON_COLOR,map.toString())
    }

    /**
     * type  2:冷暖白 1:色环  0:色饼
     */
    fun groupSelectColoPicker(type:Int){
        val map = mutableMapOf<String, String>()
        // Maps the picker type to a readable label as documented above. Any value other than 0, 1
        // or 2 is logged with the fallback label rather than failing.
        map["色环名称"] = when (type) {
            2 -> "冷暖白"
            1 -> "色环"
            0 -> "色饼"
             else -> "未知"
        }
        FirebaseUtils.track(GROUP_SELECT_COLOR_PICKER,map.toString())
    }

    fun groupSelectColorRing(r:Int,g:Int,b:Int){
        val map = mutableMapOf<String, String>()
        map["R"] = r.toString()
        map["G"] = g.toString()
        map["B"] = b.toString()
        FirebaseUtils.track(GROUP_SELECT_COLOR_RING,map.toString())
    }

    fun groupSelectColorWheel(r:Int,g:Int,b:Int){
        val map = mutableMapOf<String, String>()
        map["R"] = r.toString()
        map["G"] = g.toString()
        map["B"] = b.toString()
        FirebaseUtils.track(GROUP_SELECT_COLOR_WHEEL,map.toString())
    }

    fun groupSelectColorWhite(white:Int){
        val map = mutableMapOf<String, String>()
        // The key is the lowercase word white, unlike the uppercase R, G and B keys of the color
        // events, so a value of 40 is sent as {white=40}.
        map["white"] = white.toString()
        FirebaseUtils.track(GROUP_SELECT_COLOR_WHITE,map.toString())
    }

    fun groupDeviceManage(){
        val map = mutableMapOf<String, String>()
        FirebaseUtils.track(GROUP_DEVICE_MANAGE,map.toString())
    }

    fun groupEditName(name:String){
        val map = mutableMapOf<String, String>()
        map["名称"] = name
        FirebaseUtils.track(GROUP_EDIT_NAME,map.toString())
    }

    fun groupDelete(){
        val map = mutableMapOf<String, String>()
        FirebaseUtils.track(GROUP_DELETE,map.toString())
    }

    fun groupDeviceOpenLight(isOpen:Boolean){
        val map = mutableMapOf<String, String>()
        // Both states send an empty map, so on and off differ only in the event name chosen from
        // the flag.
        FirebaseUtils.track(if (isOpen) GROUP_DEVICE_OPEN_LIGHT else GROUP_DEVICE_CLOSE_LIGHT,map.toString())
    }
}
