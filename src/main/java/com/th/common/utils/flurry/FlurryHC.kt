/*
 * Builds, for each action on the 幻彩 device control and management screens, an ordered map from
 * String labels to values drawn from the method's arguments. Nullable Strings become empty strings
 * through orEmpty, and Ints and Floats become text through string templates. Booleans go through
 * toEnableString. Each call makes its own local map, so nothing is shared and no call order is
 * needed. Parameterless actions build an empty map.
 */
package com.th.common.utils.flurry

import com.th.common.ext.toEnableString

/**
 * 幻彩设备
 */
object FlurryHC {

    private const val HC_COMMON_COLOR = "幻彩控制页-灯效-常用颜色"

    fun hCCommonColor(r: Int, g: Int, b: Int) {
        // Entries go in R, G, B order; r=0, g=128, b=255 gives R="0", G="128", B="255".
        val map = LinkedHashMap<String, String>().apply {
            put("R", "$r")
            put("G", "$g")
            put("B", "$b")
        }
    }

    private const val HC_SELECT_COLOR_RING = "幻彩控制页-灯效-色环选择颜色"

    fun hCSelectColorRing(r: Int, g: Int, b: Int) {
        val map = LinkedHashMap<String, String>().apply {
            put("R", "$r")
            put("G", "$g")
            put("B", "$b")
        }
    }

    private const val HC_MIC_DEVICE = "幻彩控制页-麦克风-设备麦"

    fun hCMicDeviceOpen() {
        // The empty apply block leaves the map empty, the same as a plain constructor call.
        val map = LinkedHashMap<String, String>().apply {}
    }

    fun hCMicDeviceClose() {
    }

    private const val HC_DEVICE_PHONE_SENSITIVITY = "幻彩控制页-麦克风-设备麦灵敏度"

    fun hCMicDeviceSensitivity(sensitivity: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // Sensitivity is stored as text with no range check, so -3 is kept as "-3".
            put("灵敏度", "$sensitivity")
        }
    }

    private const val HC_MIC_PHONE = "幻彩控制页-麦克风-手机麦"

    fun hCMicPhoneOpen() {
        val map = LinkedHashMap<String, String>()
    }

    fun hCMicPhoneClose() {
    }

    private const val HC_MIC_PHONE_SENSITIVITY = "幻彩控制页-麦克风-手机麦灵敏度"

    fun hCMicPhoneSensitivity(sensitivity: Int) {
        val map = LinkedHashMap<String, String>().apply {
            put("灵敏度", "$sensitivity")
        }
    }

    private const val HC_MIC_RHYTHM = "幻彩控制页-麦克风-律动模式"

    fun hCMicRhythm(name: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // A null mode name becomes "" so that every value fits the map's non-null String type.
            put("律动模式", name.orEmpty())
        }
    }

    private const val HC_MIC_RHYTHM_DIRECTION = "幻彩控制页-麦克风-律动方向"

    fun hCMicRhythmDirection(name: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // A null direction is recorded as "" under 律动方向.
            put("律动方向", name.orEmpty())
        }
    }

    private const val HC_MIC_RHYTHM_RATE = "幻彩控制页-麦克风-律动速度"

    fun hCMicRhythmSpeed(name: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // The speed arrives already as a String and is not parsed; null becomes "".
            put("律动速度", name.orEmpty())
        }
    }

    private const val HC_TIMER = "幻彩控制页-定时"

    fun hCTimer() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_TIMER_OPEN = "幻彩控制页-定时-开启定时开灯"

    fun hCTimerOpen(time: String?, repeat: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // Both entries are always put, even when an argument is null. For example, time=null
            // and repeat="1" give 时间="" and 重复时间="1".
            put("时间", time.orEmpty())
            put("重复时间", repeat.orEmpty())
        }
    }

    private const val HC_TIMER_CLOSE = "幻彩控制页-定时-开启定时关灯"

    fun hCTimerClose(time: String?, repeat: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // Same two keys, in the same order, as hCTimerOpen, so on and off timer records line
            // up.
            put("时间", time.orEmpty())
            put("重复时间", repeat.orEmpty())
        }
    }

    private const val HC_TIMER_COUNTDOWN = "幻彩控制页-定时-倒计时关灯"

    fun hCTimerCountdown(time: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // Only the time text is kept; a null time gives 时间="".
            put("时间", time.orEmpty())
        }
    }

    private const val HC_TIMER_SET = "幻彩控制页-定时-设置时间"

    fun hCTimerSet() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_TIMER_CLOSE_COUNTDOWN = "幻彩控制页-定时-关闭倒计时"

    fun hCTimerCloseCountdown() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DIY = "幻彩控制页-DIY"

    fun hCDiy() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DIY_ADD = "幻彩控制页-DIY_新增"

    fun hCDiyAdd() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DIY_CONFIRM = "幻彩控制页-DIY_确定"

    fun hCDiyConfirm(name: String?, mode: String?, bright: Int, speed: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // Four entries in the order 名称, 模式, 亮度, 速度. For example, bright=80 and speed=3 give
            // 亮度="80" and 速度="3", and a null name or mode gives "".
            put("名称", name.orEmpty())
            put("模式", mode.orEmpty())
            put("亮度", "$bright")
            put("速度", "$speed")
        }
    }

    private const val HC_DIY_SELECT = "幻彩控制页-DIY_选择"

    fun hCDiySelect(name: String?, mode: String?, bright: Int, speed: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // Uses the same keys as hCDiyConfirm, so a confirmed DIY and a selected DIY produce
            // records of the same shape.
            put("名称", name.orEmpty())
            put("模式", mode.orEmpty())
            put("亮度", "$bright")
            put("速度", "$speed")
        }
    }

    private const val HC_DIY_EDIT = "幻彩控制页-DIY_编辑"

    fun hCDiyEdit() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DIY_DELETE = "幻彩控制页-DIY_删除"

    fun hCDiyDelete() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DIY_RESET = "幻彩控制页-DIY_重置"

    fun hCDiyReset() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DIY_PREVIEW = "幻彩控制页-DIY_预览"

    fun hCDiyPreview() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DEVICE_DISCONNECT = "幻彩设备-断开连接"

    fun hCDeviceDisconnect() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DEVICE_RECONNECT = "幻彩设备-点击重新连接"

    fun hCDeviceReconnect() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DEVICE_OPEN_LIGHT = "幻彩设备-开灯"

    fun hCDeviceOpenLight(open: Boolean) {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_DEVICE_CLOSE_LIGHT = "幻彩设备-关灯"

    private const val HC_DEVICE_DELETE = "幻彩设备-删除"

    fun hCDeviceDelete() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_GLOBAL_ADJUST_BRIGHT = "幻彩控制页-灯效-全局亮度调节"

    fun hcAdjustGlobalBright(bright: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // Uses the same 调节值 key as the relative adjustment, but holds Int text rather than
            // Float text.
            put("调节值", "$bright")
        }
    }

    private const val HC_RELATIVE_ADJUST_BRIGHT = "幻彩控制页-灯效-相对亮度调节"

    fun hcAdjustRelativeBright(relativeBright: Float) {
        val map = LinkedHashMap<String, String>().apply {
            // The Float template always writes a decimal point: 0.5f gives "0.5" and 1f gives
            // "1.0".
            put("调节值", "$relativeBright")
        }
    }

    private const val HC_SEGMENT_SELECT = "幻彩控制页-灯效-分段全选"

    fun hcSegmentSelect(selected: Boolean) {
        val map = LinkedHashMap<String, String>().apply {
            // The Boolean is turned into a String by the toEnableString extension, so both true
            // and false produce an entry.
            put("全选", selected.toEnableString())
        }
    }

    private const val HC_AUDIO_ENABLE = "幻彩设备-音效开关"

    fun hcAudioEnable(enable: Boolean) {
        val map = LinkedHashMap<String, String>().apply {
            // Same Boolean conversion as hcSegmentSelect, stored under 音效开关.
            put("音效开关", enable.toEnableString())
        }
    }


    private const val HC_EDIT_PIXEL = "幻彩设备管理-修改像素点"

    fun hcEditPixel(pixel: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // The pixel count is stored as decimal text, for example 60 becomes "60".
            put("像素点", "$pixel")
        }
    }

    private const val HC_MODE_TAB_CHANGE = "幻彩控制页-模式类型切换"

    fun hcModeTabChange(type: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // A null mode type is stored as "" rather than leaving the key out.
            put("模式类型", type.orEmpty())
        }
    }

    private const val HC_MODE_SPEED = "幻彩控制页-模式-速度"

    fun hCModeSpeed(speed: Int) {
        val map = LinkedHashMap<String, String>().apply {
            // The speed Int is stored under 内置模式速度 as decimal text, with no bounds applied.
            put("内置模式速度", "$speed")
        }
    }

    private const val HC_MODE_SELECTED = "幻彩控制页-模式-选择"

    fun hcModeSelected(modeName: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // A null mode name gives 模式="", so the key is present on every call.
            put("模式", modeName.orEmpty())
        }
    }

    private const val HC_MANAGE = "幻彩设备管理"

    fun hCManage() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_MANAGE_VERSION = "幻彩设备管理-点击固件版本"

    fun hCManageVersion() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_MANAGE_PID = "幻彩设备管理-点击PID"

    fun hCManagePID() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_MANAGE_VIRTUAL_ID = "幻彩设备管理-点击虚拟ID"

    fun hcManageVirtualID() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_MANAGE_WLAN_MAC = "幻彩设备管理-点击WLAN MAC"

    fun hcManageWlanMac() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_MANAGE_WIFI_SET = "幻彩设备管理-点击wifi设置"

    fun hcManageWiFiSet() {
        val map = LinkedHashMap<String, String>()
    }

    private const val HC_MANAGE_WIFI_SET_FINISH = "全彩设备-wifi设置点击完成"

    fun hcDeviceWiFiSet(ssid: String?, pwd: String?) {
        val map = LinkedHashMap<String, String>().apply {
            // Null arguments become "". The entries are put as SSID then 密码, and the LinkedHashMap
            // keeps that order.
            put("SSID", ssid.orEmpty())
            put("密码", pwd.orEmpty())
        }
    }

    private const val HC_MIC = "幻彩控制页-麦克风"

    fun hCMic() {
        val map = LinkedHashMap<String, String>()
    }

}
