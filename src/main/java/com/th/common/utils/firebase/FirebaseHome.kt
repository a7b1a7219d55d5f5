/*
 * Records home-screen analytics events by passing a fixed event name and a parameter string to
 * FirebaseUtils.track. Each public method maps one home-screen action to one private constant.
 * Plain button taps send an empty parameter string. Item, group and automation methods instead
 * build a mutable map and send its toString() form. The object keeps no state of its own, so its
 * methods can be called in any order.
 */
package com.th.common.utils.firebase

import com.th.common.bean.BlueEqui
import com.th.common.ext.toEnableString

object FirebaseHome {

    /**
     * Event names sent as the first track argument; renaming any constant changes the event name
     * recorded for that action.
     */
    private const val HOME_TO_SEARCH = "首页-去搜索按钮"
    private const val HOME_TO_DEVICE = "首页-设备"
    private const val HOME_TO_GROUP = "首页-设备组"
    private const val HOME_TO_AUTOMATIC = "首页-自动化"
    private const val HOME_TO_BANNER = "首页-banner"
    private const val HOME_ITEM_CLICK = "首页--点击item"
    private const val HOME_ITEM_EDIT = "首页-item-编辑"
    private const val HOME_ITEM_DELETE = "首页-item-删除"
    private const val HOME_TO_SETUP = "首页-设置按钮"
    private const val HOME_ADD_DEVICE = "首页-添加设备按钮"

    /**
     * Group and automation event names; the circadian toggle has separate day and night names so
     * each is recorded as its own event.
     */
    private const val HOME_CLICK_AUTOMATIC = "首页-自动化-点击场景item"
    private const val HOME_CLICK_WIFI_GROUP = "首页-设备组-wifi通用组item"
    private const val HOME_CLICK_COMMON_GROUP = "首页-设备组-蓝牙通用组item"
    private const val HOME_CLICK_SAME_GROUP = "首页-设备组-同型号组item"
    private const val HOME_ADD_AUTOMATIC = "首页-自动化-场景添加按钮"
    private const val HOME_ADD_ONE_KEY = "首页-添加一键执行"
    private const val HOME_ADD_SAME_GROUP = "首页--添加同型号组按钮"
    private const val HOME_ADD_COMMON_GROUP = "首页--添加通用组按钮"
    private const val HOME_ADD_WIFI_GROUP = "首页--添加wifi通用组按钮"
    private const val HOME_ENABLE_AUTOMATIC_DAY = "首页-自动化-点击昼夜节律-早"
    private const val HOME_ENABLE_AUTOMATIC_NIGHT = "首页-自动化-点击昼夜节律-晚"

    /** 去搜索 */
    fun homeToSearch() {
        FirebaseUtils.track(HOME_TO_SEARCH, "")
    }

    /** 设备 */
    fun homeToDevice() {
        FirebaseUtils.track(HOME_TO_DEVICE, "")
    }

    /** 设备组 */
    fun homeToGroup() {
        FirebaseUtils.track(HOME_TO_GROUP, "")
    }

    /** 自动化 */
    fun homeToAutomatic() {
        FirebaseUtils.track(HOME_TO_AUTOMATIC, "")
    }

    /** banner */
    fun homeToBanner() {
        FirebaseUtils.track(HOME_TO_BANNER, "")
    }

    /** 点击item */
    fun homeItemClick(blueEqui: BlueEqui?, result: Boolean) {
        // A null device records nothing. The result flag goes in first, then PID, class and type
        // only when filter is non-null, so the recorded string has either one entry or four, in
        // that insertion order.
        blueEqui?.let {
            val map = mutableMapOf<String, String>()
            map["事件结果"] = result.toEnableString()
            it.filter?.let { dev ->
                map["具体事件-PID"] = dev.deviceMoldPid
                map["具体事件-Class"] = dev.deviceClassName
                map["具体事件-Type"] = dev.deviceTypeName
            }
            // mutableMapOf keeps insertion order, so toString() yields a string like {事件结果=...,
            // 具体事件-PID=...}; the flag text itself comes from toEnableString.
            FirebaseUtils.track(HOME_ITEM_CLICK, map.toString())
        }
    }

    /** 编辑 */
    fun homeItemEdit() {
        FirebaseUtils.track(HOME_ITEM_EDIT, "")
    }

    /** 删除 */
    fun homeItemDelete() {
        FirebaseUtils.track(HOME_ITEM_DELETE, "")
    }

    /** 设置按钮 */
    fun homeToSetup() {
        FirebaseUtils.track(HOME_TO_SETUP, "")
    }

    /** 点击设备组-蓝牙通用组item */
    fun homeClickCommonGroup(list: List<BlueEqui>?) {
        // A null list records nothing, but an empty list still records a count of 0 and an empty
        // PID string. Each element's filter.deviceMoldPid is read in list order.
        if (list == null) return
        val map = mutableMapOf<String, String>()
        val devices = mutableListOf<String>()
        list.forEach { devices.add(it.filter.deviceMoldPid) }
        map["设备组内设备数"] = list.size.toString()
        // Example: two devices with PIDs A and B give {设备组内设备数=2, 设备PID=A,B}; duplicate PIDs are
        // kept, not merged.
        map["设备PID"] = devices.joinToString(",")
        FirebaseUtils.track(HOME_CLICK_COMMON_GROUP, map.toString())
    }

    /** 点击设备组-wifi通用组item */
    fun homeClickWiFiGroup(list: List<BlueEqui>?) {
        // Builds exactly the same payload as homeClickCommonGroup; only the event name differs.
        if (list == null) return
        val map = mutableMapOf<String, String>()
        val devices = mutableListOf<String>()
        list.forEach { devices.add(it.filter.deviceMoldPid) }
        map["设备组内设备数"] = list.size.toString()
        map["设备PID"] = devices.joinToString(",")
        FirebaseUtils.track(HOME_CLICK_WIFI_GROUP, map.toString())
    }

    /** 点击设备组-同型号组item */
    fun homeClickSameGroup(size: Int, pid: String) {
        // Unlike the list-based group methods, the caller supplies the count and a single PID
        // directly, so nothing here is derived from the group members.
        val map = mutableMapOf<String, String>()
        map["设备组内设备数"] = size.toString()
        map["设备PID"] = pid
        FirebaseUtils.track(HOME_CLICK_SAME_GROUP, map.toString())
    }

    /** 自动化-添加场景 */
    fun homeAddAutomatic() {
        FirebaseUtils.track(HOME_ADD_AUTOMATIC, "")
    }

    /** 自动化-点击场景item */
    fun homeClickAutomatic(id: Long, result: Boolean) {
        // The scene id is written with Long.toString, so 42 becomes 场景ID=42, and it comes before
        // the result flag.
        val map = mutableMapOf<String, String>()
        map["场景ID"] = id.toString()
        map["事件结果"] = result.toEnableString()
        FirebaseUtils.track(HOME_CLICK_AUTOMATIC, map.toString())
    }

    /** 自动化-点击昼夜节律-早 */
    fun homeEnableAutomaticDay(time: String?, enable: Boolean, result: Boolean) {
        val map = mutableMapOf<String, String>()
        // A null time is recorded as an empty string, so the time key is always present in the
        // payload.
        map["时间"] = time?:""
        map["状态"] = enable.toEnableString()
        map["事件结果"] = result.toEnableString()
        FirebaseUtils.track(HOME_ENABLE_AUTOMATIC_DAY, map.toString())
    }

    /** 自动化-点击昼夜节律-晚 */
    fun homeEnableAutomaticNight(time: String?, enable: Boolean, result: Boolean) {
        // Builds the same payload as the day variant; only the event name separates morning from
        // evening.
        val map = mutableMapOf<String, String>()
        map["时间"] = time?:""
        map["状态"] = enable.toEnableString()
        map["事件结果"] = result.toEnableString()
        FirebaseUtils.track(HOME_ENABLE_AUTOMATIC_NIGHT, map.toString())
    }

    /** 添加设备按钮 */
    fun homeToAddDevice() {
        FirebaseUtils.track(HOME_ADD_DEVICE, "")
    }

    /** 添加一键执行 */
    fun homeAddOneKey() {
        FirebaseUtils.track(HOME_ADD_ONE_KEY, "")
    }

    /** 添加同型号组按钮 */
    fun homeAddSameGroup(content: String) {
        // content is passed through unchanged as the parameter string rather than wrapped in a
        // map.
        FirebaseUtils.track(HOME_ADD_SAME_GROUP, content)
    }

    /** 添加通用组按钮 */
    fun homeAddCommonGroup() {
        FirebaseUtils.track(HOME_ADD_COMMON_GROUP, "")
    }

    /** 添加wifi通用组按钮 */
    fun homeAddWiFiGroup() {
        FirebaseUtils.track(HOME_ADD_WIFI_GROUP, "")
    }

}
