/*
 * Records analytics events for a device's control page and its device-management screen, each
 * under a fixed event-name constant. Every public method either sends its event with an empty
 * value, or packs its arguments into an insertion-ordered string map and sends that map's toString
 * text, such as {R=255, G=0, B=0}. All calls pass through the private track helper, which adds the
 * PID read at call time. The object holds no mutable state, so the methods need no setup and can
 * be called in any order.
 */
package com.th.common.utils.firebase

import com.th.common.ext.toEnableString
import com.th.common.utils.PidUtil

object FirebaseHC {

    /**
     * Each constant is passed unchanged as the event name to FirebaseUtils.track, so editing a
     * value changes the name the event is recorded under.
     */
    private const val HC_MODE_TAB_CHANGE = "幻彩控制页-模式类型切换"
    private const val HC_MODE_SELECTED = "幻彩控制页-模式-选择"

    private const val HC_MODE_SPEED = "幻彩控制页-模式-速度"

    private const val HC_MIC = "幻彩控制页-麦克风"

    private const val HC_DIY = "幻彩控制页-DIY"

    private const val HC_TIMER = "幻彩控制页-定时"

    private const val HC_DEVICE_OPEN_LIGHT = "幻彩设备-开灯"

    private const val HC_DEVICE_CLOSE_LIGHT = "幻彩设备-关灯"

    private const val HC_DEVICE_DISCONNECT = "幻彩设备-断开连接"

    private const val HC_DEVICE_DELETE = "幻彩设备-删除"

    private const val HC_DEVICE_RECONNECT = "幻彩设备-点击重新连接"

    private const val HC_AUDIO_ENABLE = "幻彩设备-音效开关"

    private const val HC_MANAGE = "幻彩设备管理"
    private const val HC_MANAGE_VIRTUAL_ID = "幻彩设备管理-点击虚拟ID"
    private const val HC_MANAGE_PID = "幻彩设备管理-点击PID"
    private const val HC_MANAGE_WIFI_SET = "幻彩设备管理-点击wifi设置"
    private const val HC_MANAGE_WIFI_SET_FINISH = "全彩设备-wifi设置点击完成"
    private const val HC_MANAGE_VERSION = "幻彩设备管理-点击固件版本"
    private const val HC_MANAGE_WLAN_MAC = "幻彩设备管理-点击WLAN MAC"

    private const val HC_TIMER_OPEN = "幻彩控制页-定时-开启定时开灯"
    private const val HC_TIMER_CLOSE = "幻彩控制页-定时-开启定时关灯"
    private const val HC_TIMER_CLOSE_COUNTDOWN = "幻彩控制页-定时-关闭倒计时"
    private const val HC_TIMER_COUNTDOWN = "幻彩控制页-定时-倒计时关灯"
    private const val HC_TIMER_SET = "幻彩控制页-定时-设置时间"

    private const val HC_GLOBAL_ADJUST_BRIGHT = "幻彩控制页-灯效-全局亮度调节"
    private const val HC_RELATIVE_ADJUST_BRIGHT = "幻彩控制页-灯效-相对亮度调节"
    private const val HC_COMMON_COLOR = "幻彩控制页-灯效-常用颜色"
    private const val HC_SELECT_COLOR_RING = "幻彩控制页-灯效-色环选择颜色"
    private const val HC_SEGMENT_SELECT = "幻彩控制页-灯效-分段全选"

    private const val HC_EDIT_PIXEL = "幻彩设备管理-修改像素点"

    /**
     * HC_MIC_DEVICE and HC_MIC_PHONE each serve two methods; open and close share one event name
     * and differ only in the value sent.
     */
    private const val HC_MIC_DEVICE = "幻彩控制页-麦克风-设备麦"
    private const val HC_MIC_DEVICE_SENSITIVITY = "幻彩控制页-麦克风-设备麦灵敏度"

    private const val HC_MIC_PHONE = "幻彩控制页-麦克风-手机麦"
    private const val HC_MIC_PHONE_SENSITIVITY = "幻彩控制页-麦克风-手机麦灵敏度"

    private const val HC_MIC_RHYTHM = "幻彩控制页-麦克风-律动模式"
    private const val HC_MIC_RHYTHM_RATE = "幻彩控制页-麦克风-律动速度"
    private const val HC_MIC_RHYTHM_DIRECTION = "幻彩控制页-麦克风-律动方向"

    private const val HC_DIY_ADD = "幻彩控制页-DIY_新增"
    private const val HC_DIY_DELETE = "幻彩控制页-DIY_删除"
    private const val HC_DIY_RESET = "幻彩控制页-DIY_重置"
    private const val HC_DIY_EDIT = "幻彩控制页-DIY_编辑"
    private const val HC_DIY_CONFIRM = "幻彩控制页-DIY_确定"
    private const val HC_DIY_PREVIEW = "幻彩控制页-DIY_预览"
    private const val HC_DIY_SELECT = "幻彩控制页-DIY_选择"

    /**
     * 幻彩页面-模式类型切换 变化后的类型
     */
    fun hcModeTabChange(mode: String?) {
        // linkedMapOf keeps insertion order, so toString lists keys in the order they are put. A
        // null mode still adds the key with an empty value, giving {模式类型=} instead of dropping it.
        val map = linkedMapOf<String, String>().apply {
            put("模式类型", mode ?: "")
        }
        // The map is flattened into a single string before sending, so the event carries text and
        // not separate parameters.
        track(HC_MODE_TAB_CHANGE, map.toString())
    }

    /**
     * 幻彩控制页-模式-选择 选择的具体模式
     */
    fun hcModeSelected(mode: String?) {
        val map = linkedMapOf<String, String>().apply {
            put("模式", mode ?: "")
        }
        track(HC_MODE_SELECTED, map.toString())
    }

    /**
     * 幻彩控制页-模式-速度
     */
    fun hCModeSpeed(speed: Int) {
        val map = linkedMapOf<String, String>().apply {
            // The speed is not range-checked, so a speed of 50 is sent as {内置模式速度=50}.
            put("内置模式速度", speed.toString())
        }
        track(HC_MODE_SPEED, map.toString())
    }

    /**
     * 幻彩控制页-麦克风 点击麦克风
     */
    fun hCMic() {
        // Events without arguments send an empty string as the value, so only the event name and
        // the PID carry information.
        track(HC_MIC, "")
    }

    /**
     * 幻彩控制页-DIY 点击DIY
     */
    fun hCDiy() {
        track(HC_DIY, "")
    }

    /**
     * 幻彩控制页-定时 点击定时
     */
    fun hCTimer() {
        track(HC_TIMER, "")
    }

    /**
     * The flag chooses which of two event names is sent: true records HC_DEVICE_OPEN_LIGHT and
     * false records HC_DEVICE_CLOSE_LIGHT, both with an empty value.
     */
    fun hCDeviceOpenLight(isRgb: Boolean) {
        track(if (isRgb) HC_DEVICE_OPEN_LIGHT else HC_DEVICE_CLOSE_LIGHT, "")
    }

    fun hCDeviceDisconnect() {
        track(HC_DEVICE_DISCONNECT, "")
    }

    fun hCDeviceDelete() {
        track(HC_DEVICE_DELETE, "")
    }

    fun hCDeviceReconnect() {
        track(HC_DEVICE_RECONNECT, "")
    }

    fun hcAudioEnable(enable: Boolean) {
        val map = linkedMapOf<String, String>().apply {
            // The flag's text comes from the toEnableString extension, so its wording is set there
            // and not in this object.
            put("音效开关", enable.toEnableString())
        }
        track(HC_AUDIO_ENABLE, map.toString())
    }

    fun hCManage() {
        track(HC_MANAGE, "")
    }

    /**
     * 幻彩页面-设备管理-点击虚拟ID
     */
    fun hcManageVirtualID() {
        track(HC_MANAGE_VIRTUAL_ID, "")
    }

    /**
     * 幻彩页面-设备管理-点击PID
     */
    fun hCManagePID() {
        track(HC_MANAGE_PID, "")
    }

    /**
     * 幻彩页面-设备管理-点击wifi设置
     */
    fun hcManageWiFiSet() {
        track(HC_MANAGE_WIFI_SET, "")
    }

    /**
     * 幻彩页面-设备管理-点击固件版本
     */
    fun hCManageVersion() {
        track(HC_MANAGE_VERSION, "")
    }

    /**
     * 幻彩页面-设备管理-点击WLAN MAC
     */
    fun hcManageWlanMac() {
        track(HC_MANAGE_WLAN_MAC, "")
    }

    /**
     * 幻彩页面-定时-开启定时开灯
     */
    fun hCTimerOpen(time: String?, cycle: String?) {
        // Both strings are logged as the caller formatted them. A null cycle with time t gives
        // {时间=t, 重复时间=}, so both keys are always present.
        val map = linkedMapOf<String, String>().apply {
            put("时间", time ?: "")
            put("重复时间", cycle ?: "")
        }
        track(HC_TIMER_OPEN, map.toString())
    }

    /**
     * 幻彩页面-定时-开启定时关灯
     */
    fun hCTimerClose(time: String?, cycle: String?) {
        val map = linkedMapOf<String, String>().apply {
            put("时间", time ?: "")
            put("重复时间", cycle ?: "")
        }
        track(HC_TIMER_CLOSE, map.toString())
    }

    /**
     * 幻彩页面-定时-关闭倒计时
     */
    fun hCTimerCloseCountdown() {
        track(HC_TIMER_CLOSE_COUNTDOWN, "")
    }

    /**
     * 幻彩页面-定时-倒计时关灯
     */
    fun hCTimerCountdown(time: String?) {
        // Only the countdown time is recorded. A null time yields {时间=}.
        val map = linkedMapOf<String, String>().apply {
            put("时间", time ?: "")
        }
        track(HC_TIMER_COUNTDOWN, map.toString())
    }

    /**
     * 幻彩页面-定时-设置时间
     */
    fun hCTimerSet() {
        track(HC_TIMER_SET, "")
    }

    /**
     * 幻彩页面-灯效-全局亮度调节
     */
    fun hcAdjustGlobalBright(progress: Int) {
        val map = linkedMapOf<String, String>().apply {
            // The int progress is sent as it is, without scaling, for example {调节值=80}.
            put("调节值", progress.toString())
        }
        track(HC_GLOBAL_ADJUST_BRIGHT, map.toString())
    }

    /**
     * 幻彩页面-灯效-相对亮度调节
     */
    fun hcAdjustRelativeBright(progress: Float) {
        val map = linkedMapOf<String, String>().apply {
            // Float.toString is used, so 0.5f is sent as 0.5 and 1f as 1.0, unlike the integer
            // text of the global brightness event.
            put("调节值", progress.toString())
        }
        track(HC_RELATIVE_ADJUST_BRIGHT, map.toString())
    }

    /**
     * 幻彩页面-灯效-常用颜色
     */
    fun hCCommonColor(r: Int, g: Int, b: Int) {
        val map = linkedMapOf<String, String>().apply {
            // The channels are recorded separately in R, G, B order, and out-of-range ints are
            // sent as they are. A pure red pick is logged as {R=255, G=0, B=0}.
            put("R", r.toString())
            put("G", g.toString())
            put("B", b.toString())
        }
        track(HC_COMMON_COLOR, map.toString())
    }

    /**
     * 幻彩页面-灯效-色环选择颜色
     */
    fun hCSelectColorRing(r: Int, g: Int, b: Int) {
        val map = linkedMapOf<String, String>().apply {
            // Uses the same key layout as hCCommonColor, so entries from the common-color and
            // color-ring events can be compared channel by channel.
            put("R", r.toString())
            put("G", g.toString())
            put("B", b.toString())
        }
        track(HC_SELECT_COLOR_RING, map.toString())
    }

    /**
     * 幻彩页面-灯效-分段全选
     */
    fun hcSegmentSelect(isSelect: Boolean) {
        val map = linkedMapOf<String, String>().apply {
            // Uses the same toEnableString helper as the audio switch, so both events share its
            // true/false wording.
            put("全选", isSelect.toEnableString())
        }
        track(HC_SEGMENT_SELECT, map.toString())
    }

    /**
     * 幻彩设备管理-修改像素点
     */
    fun hcEditPixel(num: Int) {
        val map = linkedMapOf<String, String>().apply {
            // The pixel count is logged as given, for example {像素点=120}.
            put("像素点", num.toString())
        }
        track(HC_EDIT_PIXEL, map.toString())
    }

    /**
     * 全彩设备-wifi设置点击完成
     */
    fun hcDeviceWiFiSet(ssid: String?, pwd: String?) {
        val map = linkedMapOf<String, String>().apply {
            // A null SSID still adds the key, with an empty value.
            put("SSID", ssid ?: "")
            // The password itself is never sent to analytics, only whether one was set.
            put("密码", if (pwd.isNullOrEmpty()) "" else "******")
        }
        track(HC_MANAGE_WIFI_SET_FINISH, map.toString())
    }

    /**
     * 幻彩页面-麦克风-设备麦-关闭
     */
    fun hCMicDeviceClose() {
        // The value here is a bare word and not a {key=value} map string, so this event name
        // carries a differently shaped value from the map-based events.
        track(HC_MIC_DEVICE, "关闭")
    }

    /**
     * 幻彩页面-麦克风-设备麦-打开
     */
    fun hCMicDeviceOpen() {
        track(HC_MIC_DEVICE, "打开")
    }

    /**
     * 幻彩页面-麦克风-设备麦灵敏度
     */
    fun hCMicDeviceSensitivity(value: Int) {
        val map = linkedMapOf<String, String>().apply {
            // The sensitivity int is sent as it is, for example {灵敏度=30}. The phone-microphone
            // version uses the same key under its own event name.
            put("灵敏度", value.toString())
        }
        track(HC_MIC_DEVICE_SENSITIVITY, map.toString())
    }

    /**
     * 幻彩页面-麦克风-手机麦-打开
     */
    fun hCMicPhoneOpen() {
        track(HC_MIC_PHONE, "打开")
    }

    /**
     * 幻彩页面-麦克风-手机麦-关闭
     */
    fun hCMicPhoneClose() {
        track(HC_MIC_PHONE, "关闭")
    }

    /**
     * 幻彩页面-麦克风-手机麦灵敏度
     */
    fun hCMicPhoneSensitivity(value: Int) {
        val map = linkedMapOf<String, String>().apply {
            // Same key as the device-microphone sensitivity; only the event name tells the two
            // sources apart.
            put("灵敏度", value.toString())
        }
        track(HC_MIC_PHONE_SENSITIVITY, map.toString())
    }

    /**
     * 幻彩页面-麦克风-律动模式
     */
    fun hCMicRhythm(value: String?) {
        val map = linkedMapOf<String, String>().apply {
            // The mode arrives already as a string, so its text is whatever the caller passes;
            // null becomes {律动模式=}.
            put("律动模式", value ?: "")
        }
        track(HC_MIC_RHYTHM, map.toString())
    }

    /**
     * 幻彩页面-麦克风-律动速度
     */
    fun hCMicRhythmSpeed(value: String?) {
        val map = linkedMapOf<String, String>().apply {
            // The speed is taken as a string, unlike the integer speed in hCModeSpeed, so the
            // caller's formatting is kept.
            put("律动速度", value ?: "")
        }
        track(HC_MIC_RHYTHM_RATE, map.toString())
    }

    /**
     * 幻彩页面-麦克风-律动方向
     */
    fun hCMicRhythmDirection(value: String?) {
        val map = linkedMapOf<String, String>().apply {
            // A null direction still records the key, with an empty value.
            put("律动方向", value ?: "")
        }
        track(HC_MIC_RHYTHM_DIRECTION, map.toString())
    }

    /**
     * 幻彩页面-DIY 新增
     */
    fun hCDiyAdd() {
        // The DIY add, delete, reset, edit and preview events carry no details, only the event
        // name.
        track(HC_DIY_ADD, "")
    }

    /**
     * 幻彩页面-DIY 删除
     */
    fun hCDiyDelete() {
        track(HC_DIY_DELETE, "")
    }

    /**
     * 幻彩页面-DIY 重置
     */
    fun hCDiyReset() {
        track(HC_DIY_RESET, "")
    }

    /**
     * 幻彩页面-DIY 编辑
     */
    fun hCDiyEdit() {
        track(HC_DIY_EDIT, "")
    }

    /**
     * 幻彩页面-DIY 确定
     */
    fun hCDiyConfirm(name: String?, patternType: String?, hue: Int, speed: Int) {
        val map = linkedMapOf<String, String>().apply {
            // The four fields are always put in this order. hCDiyConfirm("A", null, 80, 3) sends
            // {名称=A, 模式=, 亮度=80, 速度=3}, with the hue argument stored under the 亮度 key.
            put("名称", name ?: "")
            put("模式", patternType ?: "")
            put("亮度", hue.toString())
            put("速度", speed.toString())
        }
        track(HC_DIY_CONFIRM, map.toString())
    }

    /**
     * 幻彩页面-DIY 预览
     */
    fun hCDiyPreview() {
        track(HC_DIY_PREVIEW, "")
    }

    /**
     * 幻彩页面-DIY 选择
     */
    fun hCDiySelect(name: String?, patternType: String?, hue: Int, speed: Int) {
        // Same keys and order as hCDiyConfirm, so the select and confirm entries line up field by
        // field.
        val map = linkedMapOf<String, String>().apply {
            put("名称", name ?: "")
            put("模式", patternType ?: "")
            put("亮度", hue.toString())
            put("速度", speed.toString())
        }
        track(HC_DIY_SELECT, map.toString())
    }

    /**
     * Sends the event under the current device PID.
     */
    private fun track(event: String, value: String) {
        // PidUtil.getPid() is read on every call and not cached, so events fired after the PID
        // changes carry the new value.
        FirebaseUtils.track(PidUtil.getPid(), event, value)
    }
}
