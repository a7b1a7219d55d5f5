/*
 * Reports the controls used on the bulb screen to analytics, tagging every event with the product
 * id from PidUtil.getPid() through the three-argument FirebaseUtils.track. Events with no details
 * send an empty string as the payload rather than an empty map. Events with values send a map's
 * toString form; for example, the color wheel gives {R=255, G=128, B=0}. Opening and closing the
 * light share one method that picks the event name from its flag. No state is kept, so each call
 * stands alone.
 */
package com.th.common.utils.firebase

import com.th.common.utils.PidUtil

object FirebaseBulb {
    private const val BULB_DEVICE_OPEN_LIGHT = "球泡新界面-开灯"
    private const val BULB_DEVICE_CLOSE_LIGHT = "球泡新界面-关灯"
    private const val BULB_ADJUST_BRIGHT = "球泡新界面-亮度调节"
    private const val BULB_COLOR_TEMPE = "球泡新界面-色温"
    private const val BULB_COLORTEMPE_OR_COLOR = "球泡新界面-色温/颜色切换"
    private const val BULB_MANAGE = "球泡新界面-设置"
    private const val BULB_SELECT_COLOR_WHEEL = "球泡新界面-取色器选择颜色"
    private const val BULB_VACATION_MODE = "球泡新界面-度假模式"
    private const val BULB_SUNRISE_SUNSET = "球泡新界面-日出日落"
    private const val BULB_MAJOR_MODE = "球泡新界面-专业模式"
    private const val BULB_TIMER = "球泡新界面-定时"
    private const val BULB_EDIT_MY_MODE = "球泡新界面-编辑我的模式"
    private const val BULB_MAJOR_MODE_ONOFF = "球泡新界面-设置-专业模式"
    private const val BULB_WIFI_DISCONNECT = "球泡新界面-WIFI断开"
    private const val BULB_BLE_DISCONNECT = "球泡新界面-蓝牙断开"


    /**
     * One call covers both switch directions: true logs the open-light event and false logs the
     * close-light event, each with an empty payload.
     */
    fun bulbDeviceOpenLight(isOpen:Boolean) {
        FirebaseUtils.track(PidUtil.getPid(), if(isOpen)BULB_DEVICE_OPEN_LIGHT else BULB_DEVICE_CLOSE_LIGHT,"")
    }

    /**
     * The brightness is logged exactly as given, so 80 produces a payload whose single entry has
     * the value 80. No range check happens here.
     */
    fun bulbAdjustBright(bright: Int) {
        val map = mutableMapOf<String, String>()
        map["调节值"] = bright.toString()
        FirebaseUtils.track(PidUtil.getPid(), BULB_ADJUST_BRIGHT,map.toString())
    }

    fun bulbColorTempe(tempe:Int) {
        val map = mutableMapOf<String, String>()
        map["调节值"] = tempe.toString()
        FirebaseUtils.track(PidUtil.getPid(), BULB_COLOR_TEMPE, map.toString())
    }

    fun bulbColorTempeOrColor(mode: String) {
        val map = mutableMapOf<String, String>()
        map["事件内容"] = mode
        FirebaseUtils.track(PidUtil.getPid(), BULB_COLORTEMPE_OR_COLOR, map.toString())
    }

    fun bulbManage() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_MANAGE, "")
    }

    fun bulbSelectColorWheel(r:Int, g:Int, b:Int) {
        val map = mutableMapOf<String, String>()
        map["R"] = r.toString()
        map["G"] = g.toString()
        map["B"] = b.toString()
        FirebaseUtils.track(PidUtil.getPid(), BULB_SELECT_COLOR_WHEEL,map.toString())
    }

    fun bulbVacationMode() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_VACATION_MODE,"")
    }

    fun bulbSunriseSunset() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_SUNRISE_SUNSET,"")
    }

    fun bulbMajorMode() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_MAJOR_MODE,"")
    }

    fun bulbTimer() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_TIMER,"")
    }

    fun bulbEditMyMode() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_EDIT_MY_MODE,"")
    }

    /**
     * The map holds Any, so the Boolean is stored as is. Its toString renders as true or false,
     * giving a payload such as {key=true}.
     */
    fun bulbMajorModeOnOff(isEnterBulbUI:Boolean){
        val map = mutableMapOf<String, Any>()
        map["是否专业模式"] = isEnterBulbUI
        FirebaseUtils.track(PidUtil.getPid(), BULB_MAJOR_MODE_ONOFF,map.toString())
    }

    fun bulbWifiDisconnect() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_WIFI_DISCONNECT,"")
    }

    fun bulbBleDisconnect() {
        FirebaseUtils.track(PidUtil.getPid(), BULB_BLE_DISCONNECT,"")
    }
}
