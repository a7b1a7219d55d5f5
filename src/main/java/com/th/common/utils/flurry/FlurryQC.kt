/*
 * Prepares event names and per-event parameter maps for the full-color light control screens, with
 * one public method per user action such as a mode pick, a color choice, a microphone or timer
 * change, or a device-management tap. The methods are stateless and independent: most create a new
 * map on each call, so there is no shared state and no required call order. Maps use string keys
 * and string values. Numbers become decimal text, and null strings become empty text.
 */
package com.th.common.utils.flurry

import java.util.LinkedHashMap

@Suppress("UNUSED")
object FlurryQC {

    /**
     * Event names are hyphen-joined paths of screen, section and action, for example control page,
     * mode, scene mode selection; keep that shape when adding one.
     */
    private const val QC_SCENE_MODE_SELECT = "全彩控制页-模式-场景模式选择"
    private const val QC_SCENE_MODE_CUSTOM_CLOSE = "全彩控制页-模式-场景模式自定义关闭"
    private const val QC_SCENE_MODE_CUSTOM_RESET = "全彩控制页-模式-场景模式自定义重置"
    private const val QC_SCENE_MODE_CUSTOM = "全彩控制页-模式-场景模式自定义"
    private const val QC_BUILTIN_MODE_SELECT = "全彩控制页-模式-内置模式选择"
    private const val QC_BUILTIN_MODE_SPEED = "全彩控制页-模式-内置模式速度"
    private const val QC_BUILTIN_MODE_BRIGHT = "全彩控制页-模式-内置模式亮度"
    private const val QC_SELECT_COLOR_PICKER = "全彩控制页-灯效-选择色环"

    private const val QC_DEVICE_RECONNECT = "全彩设备-点击重新连接"
    private const val QC_DEVICE_DISCONNECT = "全彩设备-断开连接"
    private const val QC_DEVICE_PHONE_SENSITIVITY = "全彩控制页-麦克风-设备麦灵敏度"
    private const val QC_DEVICE_OPEN_LIGHT = "全彩设备-开灯"
    private const val QC_DEVICE_CLOSE_LIGHT = "全彩设备-关灯"
    private const val QC_TAB_SCENE_MODE = "全彩控制页-模式-场景模式"
    private const val QC_TAB_BUILTIN_MODE = "全彩控制页-模式-内置模式"
    private const val QC_TIMER = "全彩控制页-定时"
    private const val QC_MIC = "全彩控制页-麦克风"
    private const val QC_MANAGE = "全彩设备管理"
    private const val QC_ADJUST_BRIGHT = "全彩控制页-灯效-亮度调节"
    private const val QC_MANAGE_VIRTUAL_ID = "全彩设备管理-点击虚拟ID"
    private const val QC_MANAGE_PID = "全彩设备管理-点击PID"
    private const val QC_MANAGE_VERSION = "全彩设备管理-点击固件版本"
    private const val QC_MANAGE_WLAN_MAC = "全彩设备管理-点击WLAN MAC"
    private const val QC_MANAGE_WIFI_SET = "全彩设备管理-点击wifi设置"
    private const val QC_MANAGE_WIFI_SET_FINISH = "全彩设备-wifi设置点击完成"
    private const val QC_MIC_PHONE_SENSITIVITY = "全彩控制页-麦克风-手机麦灵敏度"
    private const val QC_MIC_DEVICE = "全彩控制页-麦克风-设备麦"
    private const val QC_MIC_PHONE = "全彩控制页-麦克风-手机麦"
    private const val QC_MIC_RHYTHM = "全彩控制页-麦克风-律动模式"
    private const val QC_SELECT_COLOR_WHEEL = "全彩控制页-灯效-色轮选择颜色"
    private const val QC_SELECT_COLOR_RING = "全彩控制页-灯效-色环选择颜色"
    private const val QC_SELECT_COLOR_WHITE = "全彩控制页-灯效-冷暖白选择"
    private const val QC_COMMON_COLOR = "全彩控制页-灯效-常用颜色"

    //定时
    private const val QC_TIMER_OPEN = "全彩控制页-定时-开启定时开灯"
    private const val QC_TIMER_CLOSE = "全彩控制页-定时-开启定时关灯"
    private const val QC_TIMER_SET = "全彩控制页-定时-设置时间"

    /**
     * 麦克风-设备麦打开
     */
    fun qcMicDeviceOpen() {
        // The map is insertion-ordered, so any keys added later keep the order they were put in;
        // this action adds no keys.
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 麦克风-设备麦关闭
     */
    fun qcMicDeviceClose() {
    }

    /**
     * 麦克风-设备麦灵敏度
     * @param sensitivity Int
     */
    fun qcMicDeviceSensitivity(sensitivity: Int) {
        // Sensitivity is stored as its decimal text, for example 75 becomes "75". There is no
        // range check, so -5 is stored as "-5".
        val map: MutableMap<String, String> = LinkedHashMap()
        map["灵敏度"] = sensitivity.toString()
    }

    /**
     * 麦克风-手机麦打开
     */
    fun qcMicPhoneOpen() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 麦克风-手机麦关闭
     */
    fun qcMicPhoneClose() {
    }

    /**
     * 麦克风-手机麦灵敏度
     * @param sensitivity Int
     */
    fun qcMicPhoneSensitivity(sensitivity: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["灵敏度"] = sensitivity.toString()
    }

    /**
     *  麦克风-律动模式
     * @param mode String
     */
    fun qcMicRhythm(mode: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // A null mode is stored as an empty string rather than left out, so the key is always
        // present.
        map["律动模式"] = mode ?: ""
    }

    /**
     * 模式-场景模式选择
     */
    fun qcSceneModeSelect(mode: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // A null scene name gets the same empty-string fallback. It goes under the generic
        // event-content key, which the custom and built-in mode methods also use.
        map["事件内容"] = mode ?: ""
    }

    /**
     * 模式-场景模式自定义关闭
     */
    fun qcSceneModeCustomClose() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 模式-场景模式自定义重置
     */
    fun qcSceneModeCustomReset() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 模式-场景模式自定义
     */
    fun qcSceneModeCustom(mode: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["事件内容"] = mode ?: ""
    }

    /**
     * 内置模式-模式-内置模式选择
     */
    fun qcBuiltinModeSelect(mode: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["事件内容"] = mode ?: ""
    }

    /**
     * 内置模式-模式-内置模式速度
     */
    fun qcBuiltinModeSpeed(speed: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Speed is stored as plain decimal text with no bounds applied.
        map["内置模式速度"] = speed.toString()
    }

    /**
     * 内置模式-模式-内置模式亮度
     */
    fun qcBuiltinModeBright(bright: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["内置模式亮度"] = bright.toString()
    }

    /**
     * 灯效-选择色环
     */
    fun qcSelectColoPicker(type: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Maps the picker index to its label. 0, 1 and 2 each have a name, and any other value,
        // such as 3 or -1, falls to the unknown label instead of throwing.
        val name = when (type) {
            0 -> "色饼"
            1 -> "色环"
            2 -> "冷暖白"
            else -> "未知"
        }
        map["色环名称"] = name
    }

    /**
     * 设备-点击重新连接
     */
    fun qcDeviceReconnect() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 设备-断开连接
     */
    fun qcDeviceDisconnect() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     *
     * 设备-点击开灯
     */
    fun qcDeviceOpenLight(open: Boolean) {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 选择色轮
     */
    fun qcSelectColorWheel(r: Int, g: Int, b: Int) {
        // mutableMapOf is also insertion-ordered in the standard library, so R, G and B keep that
        // order. For example, (255, 128, 0) gives R="255", G="128", B="0".
        val map: MutableMap<String, String> = mutableMapOf()
        map["R"] = "${r}"
        map["G"] = "${g}"
        map["B"] = "${b}"
    }

    /**
     * 选择色环
     */
    fun qcSelectColorRing(r: Int, g: Int, b: Int) {
        val map: MutableMap<String, String> = mutableMapOf()
        map["R"] = "${r}"
        map["G"] = "${g}"
        map["B"] = "${b}"
    }

    /**
     * 选择冷暖白
     */
    fun qcSelectColorWhite(white: Int) {
        val map: MutableMap<String, String> = mutableMapOf()
        // The single white value is stored as decimal text under its own key.
        map["white"] = "${white}"
    }

    /**
     * 常用颜色
     */
    fun qcCommonColor(r: Int, g: Int, b: Int) {
        val map: MutableMap<String, String> = mutableMapOf()
        map["R"] = "${r}"
        map["G"] = "${g}"
        map["B"] = "${b}"
    }

    /**
     *  模式-场景模式
     */
    fun qcTabSceneMode() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     *  模式-内置模式
     */
    fun qcTabBuiltinMode() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     *  定时
     */
    fun qcTimer() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     *  定时-开启定时开灯
     */
    fun qcTimerOpen(time: String?, repeat: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // Both timer strings fall back to empty text when null. The open and close variants build
        // identical maps and differ only in which method is called.
        map["时间"] = time ?: ""
        map["重复时间"] = repeat ?: ""
    }

    /**
     * 定时-开启定时关灯
     */
    fun qcTimerClose(time: String?, repeat: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["时间"] = time ?: ""
        map["重复时间"] = repeat ?: ""
    }

    /**
     * 定时-设置时间
     */
    fun qcTimerSet() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     *  全彩设备管理
     */
    fun qcManage() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     *  亮度调节
     */
    fun qcAdjustBright(bright: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The adjusted brightness is stored as decimal text, for example 40 becomes "40".
        map["调节值"] = bright.toString()
    }

    /**
     * 全彩设备管理-点击虚拟ID
     */
    fun qcManageVirtualID() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 全彩设备管理-点击PID
     */
    fun qcManagePID() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 全彩设备管理-点击固件版本
     */
    fun qcManageVersion() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 全彩设备管理-点击WLAN MAC
     */
    fun qcManageWlanMac() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 全彩设备管理-点击wifi设置
     */
    fun qcManageWiFiSet() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }

    /**
     * 全彩设备-wifi设置点击完成
     * @param ssid
     * @param pwd
     */
    fun qcDeviceWiFiSet(ssid: String?, pwd: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // SSID and password go in as given, with null becoming empty text. The password is held in
        // plain form in the map.
        map["SSID"] = ssid ?: ""
        map["密码"] = pwd ?: ""
    }

    /**
     * 麦克风
     */
    fun qcMic() {
        val map: MutableMap<String, String> = LinkedHashMap()
    }
}
