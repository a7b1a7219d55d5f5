/*
 * Records events from the socket device screens, each tagged with the value PidUtil.getPid()
 * returns at the moment of the call, through the three-argument FirebaseUtils.track overload.
 * Toggle-style methods turn a Boolean or Byte into a fixed Chinese label under the content key and
 * send the map's toString form. Tap-style methods send only the event name with empty content.
 * Because the pid is read on every call, an event is attributed to whichever pid PidUtil reports
 * at that time, not to the pid of the screen that started the action.
 */
package com.th.common.utils.firebase

import com.th.common.utils.PidUtil

object FirebaseSocket {
    /**
     * 插座设备-关闭
     */
    private const val SOCKET_DEVICE_CLOSE = "插座设备-关闭"

    /**
     * 插座设备-打开
     */
    private const val SOCKET_DEVICE_OPEN = "插座设备-打开"

    /**
     * 插座设备-断开连接
     */
    private const val SOCKET_DEVICE_DISCONNECT = "插座设备-断开连接"

    /**
     * 插座控制页-日出日落
     */
    private const val SOCKET_SUNRISE_SUNSET = "插座控制页-日出日落"

    /**
     * 插座控制页-度假模式
     */
    private const val SOCKET_VACATION_MODE = "插座控制页-度假模式"

    /**
     * 插座控制页-定时
     */
    private const val SOCKET_TIMER = "插座控制页-定时"

    /**
     * 插座控制页-循环任务
     */
    private const val SOCKET_LOOP_TASK = "插座控制页-循环任务"

    /**
     * 插座控制页-循环任务-禁用循环任务
     */
    private const val SOCKET_DISABLE_LOOP_TASK = "插座控制页-循环任务-禁用循环任务"

    /**
     * 插座控制页-循环任务-设置循环任务
     */
    private const val SOCKET_SET_LOOP_TASK = "插座控制页-循环任务-设置循环任务"

    /**
     * 插座控制页-倒计时
     */
    private const val SOCKET_COUNTDOWN = "插座控制页-倒计时"

    /**
     * 插座控制页-设置
     */
    private const val SOCKET_SET = "插座控制页-设置"

    /**
     * 插座控制页-设置-分享管理
     */
    private const val SOCKET_SHARE_MANAGE = "插座控制页-设置-分享管理"

    /**
     * 插座控制页-设置-更多信息
     */
    private const val SOCKET_MORE_INFO = "插座控制页-设置-更多信息"

    /**
     * 插座控制页-设置-删除设备
     */
    private const val SOCKET_DELET_DEVICE = "插座控制页-设置-删除设备"

    /**
     * 插座控制页-设置-点击固件版本
     */
    private const val SOCKET_MANAGE_VERSION = "插座控制页-设置-点击固件版本"

    /**
     * 插座控制页-设置-设备名称
     */
    private const val SOCKET_DEV_NAME = "插座控制页-设置-设备名称"

    /**
     * 插座控制页-设置-指示灯
     */
    private const val SOCKET_PILOT_LAMP = "插座控制页-设置-指示灯"

    /**
     * 插座控制页-设置-童锁
     */
    private const val SOCKET_CHILD_LOCK = "插座控制页-设置-童锁"

    /**
     * 插座控制页-设置-日志
     */
    private const val SOCKET_LOG = "插座控制页-设置-日志"


    /**
     * 插座控制页-设置-断电记忆
     */
    private const val SOCKET_POWER_OFF_MEMORY = "插座控制页-设置-断电记忆"

    /**
     * 插座控制页-设置-点击wifi设置
     */
    private const val SOCKET_WIFI_SET = "插座控制页-设置-点击wifi设置"

    /**
     * 插座控制页-设置-网络状态指示灯
     */
    private const val SOCKET_WIFI_STATE_PILOT_LAMP = "插座控制页-设置-网络状态指示灯"

    /**
     * One method covers both directions by choosing the event name rather than the content, so on
     * and off appear as separate events whose content is always empty.
     */
    fun qcDeviceOpenLight(isOpen: Boolean) {
        FirebaseUtils.track(
            PidUtil.getPid(),
            if (isOpen) SOCKET_DEVICE_OPEN else SOCKET_DEVICE_CLOSE, ""
        )
    }

    fun socketWifiStatePilotLamp(isChecked: Boolean) {
        val map = LinkedHashMap<String, String>()
        // The Boolean becomes one of two fixed labels: true gives the open label and false the
        // close label. This is the same mapping used by the child lock and indicator lamp methods.
        map["事件内容"] = if (isChecked) "打开" else "关闭"
        FirebaseUtils.track(
            PidUtil.getPid(),
            SOCKET_WIFI_STATE_PILOT_LAMP, map.toString()
        )
    }

    fun socketWiFiSet() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_WIFI_SET, "")
    }

    /**
     * The Byte is compared after toInt, so any value other than 1 or 2 falls to the last branch.
     */
    fun socketPowerOffMemory(data: Byte) {
        val map = LinkedHashMap<String, String>()
        // 1 maps to the enabled label and 2 to the memory label. Every other value maps to the off
        // label, including 0, negative bytes and unexpected codes: data=3 logs the same as data=0.
        if (data.toInt() == 1) {
            map["事件内容"] = "开启"
        } else if (data.toInt() == 2) {
            map["事件内容"] = "记忆"
        } else {
            map["事件内容"] = "关闭"
        }
        // The pid goes in ITEM_ID, and the rendered map, such as {key=label}, goes in CONTENT.
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_POWER_OFF_MEMORY, map.toString())
    }

    /**
     * Logs the switch's new checked state with no other detail.
     */
    fun socketChildLock(isChecked: Boolean) {
        val map = LinkedHashMap<String, String>()
        map["事件内容"] = if (isChecked) "打开" else "关闭"
        FirebaseUtils.track(
            PidUtil.getPid(),
            SOCKET_CHILD_LOCK, map.toString()
        )
    }

    /**
     * Uses the same open or close labels as the network status lamp, but sends them under a
     * different event name.
     */
    fun socketPilotLamp(isChecked: Boolean) {
        val map = LinkedHashMap<String, String>()
        map["事件内容"] = if (isChecked) "打开" else "关闭"
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_PILOT_LAMP, map.toString())
    }

    /**
     * From here on, each method logs a fixed event name with empty content and differs from the
     * others only in its constant.
     */
    fun socketDevName() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_DEV_NAME, "")
    }

    fun socketManageVersion() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_MANAGE_VERSION, "")
    }

    fun socketMoreInfo() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_MORE_INFO, "")
    }

    fun socketDeletDevice() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_DELET_DEVICE, "")
    }

    fun socketShareManage() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_SHARE_MANAGE, "")
    }

    fun socketSunriseSunset() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_SUNRISE_SUNSET, "")
    }

    fun socketVacationMode() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_VACATION_MODE, "")
    }

    fun socketTimer() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_TIMER, "")
    }

    fun socketLoopTask() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_LOOP_TASK, "")
    }

    /**
     * Disabling and setting a loop task are separate events from opening the loop task page, so
     * one user flow can produce two events.
     */
    fun socketDisableLoopTask() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_DISABLE_LOOP_TASK, "")
    }

    fun socketSetLoopTask() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_SET_LOOP_TASK, "")
    }

    fun socketCountdown() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_COUNTDOWN, "")
    }

    fun socketSet() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_SET, "")
    }

    fun socketLog() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_LOG, "")
    }

    /**
     * The disconnect event carries only the pid, with no reason attached.
     */
    fun socketDeviceDisconnect() {
        FirebaseUtils.track(PidUtil.getPid(), SOCKET_DEVICE_DISCONNECT, "")
    }


}
