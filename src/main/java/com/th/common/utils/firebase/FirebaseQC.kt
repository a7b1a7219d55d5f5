/*
 * Reports full-colour light device usage events to analytics through FirebaseUtils.track, tagging
 * each one with the pid returned by PidUtil.getPid() at call time. Each public method does one of
 * two things. Some send a fixed event name with empty or short plain-text content. Others build a
 * string map of their parameters and send the map's toString() form as content. The object holds
 * no mutable state, so its methods can be called in any order and from any screen.
 */
package com.th.common.utils.firebase

import com.th.common.utils.PidUtil

object FirebaseQC {

    /**
     * Each constant is passed unchanged as the event name argument of track, and several methods
     * reuse one constant, differing only in the content they send.
     */
    private const val QC_DEVICE_DISCONNECT = "全彩设备-断开连接"
    private const val QC_DEVICE_RECONNECT = "全彩设备-点击重新连接"

    private const val QC_DEVICE_OPEN_LIGHT = "全彩设备-开灯"
    private const val QC_DEVICE_CLOSE_LIGHT = "全彩设备-关灯"


    //全彩设备管理
    private const val QC_MANAGE = "全彩设备管理"
    private const val QC_MANAGE_WLAN_MAC = "全彩设备管理-点击WLAN MAC"
    private const val QC_MANAGE_PID = "全彩设备管理-点击PID"
    private const val QC_MANAGE_VIRTUAL_ID = "全彩设备管理-点击虚拟ID"
    private const val QC_MANAGE_VERSION = "全彩设备管理-点击固件版本"
    private const val QC_MANAGE_WIFI_SET = "全彩设备管理-点击wifi设置"

    //全彩控制页
    private const val QC_DEVICE_PHONE_SENSITIVITY = "全彩控制页-麦克风-设备麦灵敏度"
    private const val QC_ADJUST_BRIGHT = "全彩控制页-灯效-亮度调节"
    private const val QC_COMMON_COLOR = "全彩控制页-灯效-常用颜色"
    private const val QC_SELECT_COLOR_WHITE = "全彩控制页-灯效-冷暖白选择"
    private const val QC_SELECT_COLOR_WHEEL = "全彩控制页-灯效-色饼选择颜色"
    private const val QC_SELECT_COLOR_RING = "全彩控制页-灯效-色环选择颜色"
    private const val QC_SELECT_COLOR_PICKER = "全彩控制页-灯效-选择色环"
    private const val QC_BUILTIN_MODE_SPEED = "全彩控制页-模式-内置模式速度"
    private const val QC_BUILTIN_MODE_BRIGHT = "全彩控制页-模式-内置模式亮度"
    private const val QC_BUILTIN_MODE_SELECT = "全彩控制页-模式-内置模式选择"
    private const val QC_SCENE_MODE_SELECT = "全彩控制页-模式-场景模式选择"
    private const val QC_SCENE_MODE_CUSTOM = "全彩控制页-模式-场景模式自定义"
    private const val QC_SCENE_MODE_CUSTOM_CLOSE = "全彩控制页-模式-场景模式自定义关闭"
    private const val QC_SCENE_MODE_CUSTOM_RESET = "全彩控制页-模式-场景模式自定义重置"
    private const val QC_TAB_BUILTIN_MODE = "全彩控制页-模式-内置模式"
    private const val QC_TAB_SCENE_MODE = "全彩控制页-模式-场景模式"
    private const val QC_TIMER = "全彩控制页-定时"
    private const val QC_TIMER_SET = "全彩控制页-定时-设置时间"
    private const val QC_TIMER_OPEN = "全彩控制页-定时-开启定时开灯"
    private const val QC_TIMER_CLOSE = "全彩控制页-定时-开启定时关灯"
    private const val QC_MIC = "全彩控制页-麦克风"
    private const val QC_MIC_DEVICE = "全彩控制页-麦克风-设备麦"
    private const val QC_MIC_PHONE = "全彩控制页-麦克风-手机麦"
    private const val QC_MIC_PHONE_SENSITIVITY = "全彩控制页-麦克风-手机麦灵敏度"
    private const val QC_MIC_RHYTHM = "全彩控制页-麦克风-律动模式"

    fun qcDeviceDisconnect() {
        FirebaseUtils.track(PidUtil.getPid(), QC_DEVICE_DISCONNECT, "")
    }

    fun qcDeviceReconnect() {
        FirebaseUtils.track(PidUtil.getPid(), QC_DEVICE_RECONNECT, "")
    }

    /**
     * True reports the light-on event and false the light-off event, both with empty content.
     */
    fun qcDeviceOpenLight(b: Boolean) {
        FirebaseUtils.track(PidUtil.getPid(), if (b) QC_DEVICE_OPEN_LIGHT else QC_DEVICE_CLOSE_LIGHT, "")
    }


    fun qcManage() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MANAGE, "")
    }

    /*
     * wifi设置界面设置完成时上报事件   SSid，wifi密码不上报明文
     * */
    fun qcDeviceWiFiSet(ssid: String?, pwd: String?) {
        // The password itself is never sent: null or empty becomes an empty value and anything
        // else becomes "***", so only whether one was entered shows. A null SSID becomes an empty
        // string. With ssid "Home" and any password, the content is "{SSID=Home, 密码=***}", because
        // mutableMapOf keeps insertion order.
        val map = mutableMapOf<String, String>()
        map["SSID"] = ssid ?: ""
        map["密码"] = if (pwd.isNullOrEmpty()) "" else "***"
        // The event name is an inline literal rather than one of the constants above, and it is
        // distinct from QC_MANAGE_WIFI_SET, which is sent with no payload.
        FirebaseUtils.track(PidUtil.getPid(), "全彩设备-wifi设置点击完成",map.toString())
    }

    fun qcManageWlanMac() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MANAGE_WLAN_MAC, "")
    }

    fun qcManagePID() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MANAGE_PID, "")
    }

    fun qcManageVirtualID() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MANAGE_VIRTUAL_ID, "")
    }

    fun qcManageVersion() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MANAGE_VERSION, "")
    }

    fun qcManageWiFiSet() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MANAGE_WIFI_SET, "")
    }


    fun qcAdjustBright(bright: Int) {
        val map = mutableMapOf<String, String>()
        // The value is sent without range checks, so 80 gives the content "{调节值=80}".
        map["调节值"] = bright.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_ADJUST_BRIGHT, map.toString())
    }

    fun qcSelectColoPicker(type: Int) {
        val map = mutableMapOf<String, String>()
        // Maps picker indexes 0 to 4 to their labels, and any other value, including negatives,
        // becomes "未知". For example, type 3 yields "{色环名称=扇形}".
        map["色环名称"] = when (type) {
            0 -> "色饼"
            1 -> "色环"
            2 -> "冷暖白"
            3 -> "扇形"
            4 -> "网格"
            else -> "未知"
        }
        FirebaseUtils.track(PidUtil.getPid(), QC_SELECT_COLOR_PICKER, map.toString())
    }

    fun qcSelectColorWhite(white: Int) {
        val map = mutableMapOf<String, String>()
        map["white"] = white.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_SELECT_COLOR_WHITE, map.toString())
    }

    /**
     * The wheel, ring and common-colour methods build the same R, G, B payload and differ only in
     * event name. Channels are not range-checked, so (255, 128, 0) gives "{R=255, G=128, B=0}".
     */
    fun qcSelectColorWheel(r: Int, g: Int, b: Int) {
        val map = mutableMapOf<String, String>()
        map["R"] = r.toString()
        map["G"] = g.toString()
        map["B"] = b.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_SELECT_COLOR_WHEEL, map.toString())
    }

    fun qcSelectColorRing(r: Int, g: Int, b: Int) {
        val map = mutableMapOf<String, String>()
        map["R"] = r.toString()
        map["G"] = g.toString()
        map["B"] = b.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_SELECT_COLOR_RING, map.toString())
    }

    fun qcCommonColor(r: Int, g: Int, b: Int) {
        val map = mutableMapOf<String, String>()
        map["R"] = r.toString()
        map["G"] = g.toString()
        map["B"] = b.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_COMMON_COLOR, map.toString())
    }

    fun qcTabBuiltinMode() {
        FirebaseUtils.track(PidUtil.getPid(), QC_TAB_BUILTIN_MODE, "")
    }

    fun qcTabSceneMode() {
        FirebaseUtils.track(PidUtil.getPid(), QC_TAB_SCENE_MODE, "")
    }

    /**
     * 内置模式选择，参数：name
     */
    fun qcBuiltinModeSelect(name: String?) {
        val map = mutableMapOf<String, String>()
        // A null name still adds the key with an empty value, giving "{事件内容=}". The scene select
        // and scene custom methods below follow the same pattern.
        map["事件内容"] = name ?: ""
        FirebaseUtils.track(PidUtil.getPid(), QC_BUILTIN_MODE_SELECT, map.toString())
    }

    fun qcSceneModeSelect(name: String?) {
        val map = mutableMapOf<String, String>()
        map["事件内容"] = name ?: ""
        FirebaseUtils.track(PidUtil.getPid(), QC_SCENE_MODE_SELECT, map.toString())
    }

    fun qcSceneModeCustom(name: String?) {
        val map = mutableMapOf<String, String>()
        map["事件内容"] = name ?: ""
        FirebaseUtils.track(PidUtil.getPid(), QC_SCENE_MODE_CUSTOM, map.toString())
    }


    fun qcSceneModeCustomClose() {
        FirebaseUtils.track(PidUtil.getPid(), QC_SCENE_MODE_CUSTOM_CLOSE, "")
    }

    fun qcSceneModeCustomReset() {
        FirebaseUtils.track(PidUtil.getPid(), QC_SCENE_MODE_CUSTOM_RESET, "")
    }

    /**
     * 内置模式速度调节，参数：speed
     */
    fun qcBuiltinModeSpeed(speed: Int) {
        val map = mutableMapOf<String, String>()
        map["内置模式速度"] = speed.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_BUILTIN_MODE_SPEED, map.toString())
    }

    /**
     * 内置模式亮度调节，参数：brightness
     */
    fun qcBuiltinModeBright(brightness: Int) {
        val map = mutableMapOf<String, String>()
        map["内置模式亮度"] = brightness.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_BUILTIN_MODE_BRIGHT, map.toString())
    }


    fun qcTimer() {
        FirebaseUtils.track(PidUtil.getPid(), QC_TIMER, "")
    }

    fun qcTimerSet() {
        FirebaseUtils.track(PidUtil.getPid(), QC_TIMER_SET, "")
    }

    /**
     * 开启定时开灯， 参数：time，timesRepeat
     */
    fun qcTimerOpen(time: String?, timesRepeat: String?) {
        // Both strings pass through exactly as the caller formatted them. Nulls become empty
        // strings, so the key set never changes, and the all-null case gives "{时间=, 重复时间=}".
        val map = mutableMapOf<String, String>()
        map["时间"] = time ?: ""
        map["重复时间"] = timesRepeat ?: ""
        FirebaseUtils.track(PidUtil.getPid(), QC_TIMER_OPEN, map.toString())
    }

    /**
     * 开启定时关灯，参数：time,timesRepeat
     */
    fun qcTimerClose(time: String?, timesRepeat: String?) {
        val map = mutableMapOf<String, String>()
        map["时间"] = time ?: ""
        map["重复时间"] = timesRepeat ?: ""
        FirebaseUtils.track(PidUtil.getPid(), QC_TIMER_CLOSE, map.toString())
    }

    fun qcMic() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MIC, "")
    }

    /**
     * 设备麦打开
     */
    fun qcMicDeviceOpen() {
        // Open and close share the QC_MIC_DEVICE event and are told apart only by a plain content
        // string rather than a map. The phone-mic pair below works the same way with QC_MIC_PHONE.
        FirebaseUtils.track(PidUtil.getPid(), QC_MIC_DEVICE, "打开")
    }

    fun qcMicDeviceClose() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MIC_DEVICE, "关闭")
    }

    fun qcMicDeviceSensitivity(sensitivity: Int) {
        val map = mutableMapOf<String, String>()
        map["灵敏度"] = sensitivity.toString()
        // Uses the device-mic sensitivity event held in QC_DEVICE_PHONE_SENSITIVITY. The payload
        // key is the same as in the phone-mic variant below, so only the event name separates the
        // two.
        FirebaseUtils.track(PidUtil.getPid(), QC_DEVICE_PHONE_SENSITIVITY, map.toString())
    }


    fun qcMicPhoneOpen() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MIC_PHONE, "打开" )
    }

    fun qcMicPhoneClose() {
        FirebaseUtils.track(PidUtil.getPid(), QC_MIC_PHONE, "关闭")
    }

    fun qcMicPhoneSensitivity(sensitivity: Int) {
        val map = mutableMapOf<String, String>()
        map["灵敏度"] = sensitivity.toString()
        FirebaseUtils.track(PidUtil.getPid(), QC_MIC_PHONE_SENSITIVITY, map.toString())
    }


    fun qcMicRhythm(rhythm: String?) {
        val map = mutableMapOf<String, String>()
        // A null rhythm still reports the event, with the content "{律动模式=}".
        map["律动模式"] = rhythm ?: ""
        FirebaseUtils.track(PidUtil.getPid(), QC_MIC_RHYTHM, map.toString())
    }
}
