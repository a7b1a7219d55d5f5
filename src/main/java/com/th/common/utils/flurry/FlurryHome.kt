/*
 * Groups the home screen's event labels as private string constants and offers one function per
 * user action on the tabs, banner, add buttons, device items, groups, automation scenes and
 * one-key entry. Each function builds a fresh LinkedHashMap of string labels to string values, so
 * entries keep the order in which they were put. Functions without parameters leave their map
 * empty; the others fill it from their arguments, turning numbers into text and, for nullable
 * inputs, either returning early or storing an empty string. No state is shared between calls, so
 * they can be made in any order.
 */
package com.th.common.utils.flurry

import com.th.common.bean.BlueEqui
import com.th.common.ext.toEnableString

object FlurryHome {

    /**
     * 首页--底部Tab
     */
    private const val HOME_TO_GROUP = "首页-设备组"

    private const val HOME_TO_DEVICE = "首页-设备"

    private const val HOME_TO_AUTOMATIC = "首页-自动化"

    private const val HOME_TO_SETUP = "首页-设置按钮"

    /**
     * 首页--banner
     */
    private const val HOME_TO_BANNER = "首页-banner"

    /**
     * 首页--设备类型
     * 蓝牙通用组
     */
    private const val HOME_ADD_COMMON_GROUP = "首页--添加通用组按钮"

    private const val HOME_ADD_WIFI_GROUP = "首页--添加wifi通用组按钮"

    private const val HOME_ADD_SAME_GROUP = "首页--添加同型号组按钮"

    private const val HOME_ADD_DEVICE = "首页-添加设备按钮"

    /**
     * 首页--item
     */
    private const val HOME_ITEM_CLICK = "首页--点击item"

    private const val HOME_ITEM_DELETE = "首页-item-删除"

    private const val HOME_ITEM_EDIT = "首页-item-编辑"

    /**
     * 自动化
     */
    private const val HOME_TO_SEARCH = "首页-去搜索按钮"

    private const val HOME_ADD_AUTOMATIC = "首页-自动化-场景添加按钮"

    private const val HOME_CLICK_AUTOMATIC = "首页-自动化-点击场景item"

    private const val HOME_ENABLE_AUTOMATIC_DAY = "首页-自动化-点击昼夜节律-早"

    private const val HOME_ENABLE_AUTOMATIC_NIGHT = "首页-自动化-点击昼夜节律-晚"

    /**
     * 一键执行
     */
    private const val HOME_ADD_ONE_KEY = "首页-添加一键执行"

    /**
     * home--底部Tab
     */
    fun homeToGroup() {
        val map = LinkedHashMap<String, String>()
    }

    fun homeToDevice() {
        val map = LinkedHashMap<String, String>()
    }

    fun homeToAutomatic() {
        val map = LinkedHashMap<String, String>()
    }

    fun homeToSetup() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * home--banner
     */
    fun homeToBanner() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * home--设备类型
     */
    fun homeAddCommonGroup() {
        val map = LinkedHashMap<String, String>()
    }

    fun homeAddWiFiGroup() {
        val map = LinkedHashMap<String, String>()
    }

    fun homeAddSameGroup() {
        val map = LinkedHashMap<String, String>()
    }

    fun homeToAddDevice() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * home设备列表item 点击
     */
    fun homeItemClick(blueEqui: BlueEqui?, result: Boolean) {
        // A null device returns before any map is built.
        if (blueEqui == null) {
            return
        }
        val map = LinkedHashMap<String, String>()

        // The three device fields are added only when filter is non-null; otherwise the map holds
        // just the result entry.
        blueEqui.filter?.let {
            map["具体事件-PID"] = it.deviceMoldPid
            map["具体事件-Class"] = it.deviceClassName
            map["具体事件-Type"] = it.deviceTypeName
        }

        // The result is put last, so it follows the device fields in the map's insertion order.
        map["事件结果"] = result.toEnableString()
    }

    fun homeItemDelete() {
        val map = LinkedHashMap<String, String>()
    }

    fun homeItemEdit() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 设备组被点击
     * 蓝牙
     */
    fun homeClickCommonGroup(list: List<BlueEqui>?) {
        // A null list returns before any map is built, while an empty list still records a count
        // of "0".
        if (list == null) {
            return
        }
        val map = LinkedHashMap<String, String>()

        val pids = ArrayList<String>()
        // Collects one PID per device in list order, keeping duplicates; e.g. three devices with
        // PIDs P1, P1 and P2 give count "3" and PID text "P1,P1,P2".
        list.forEach { blueEqui ->
            pids.add(blueEqui.filter.deviceMoldPid)
        }

        map["设备组内设备数"] = list.size.toString()
        map["设备PID"] = pids.joinToString(",")
    }

    /**
     * wifi
     */
    fun homeClickWiFiGroup(list: List<BlueEqui>?) {
        // Same null handling as homeClickCommonGroup.
        if (list == null) {
            return
        }
        val map = LinkedHashMap<String, String>()

        val pids = ArrayList<String>()
        // Same steps as homeClickCommonGroup, so both maps end up with identical keys for the same
        // list.
        list.forEach { blueEqui ->
            pids.add(blueEqui.filter.deviceMoldPid)
        }

        map["设备组内设备数"] = list.size.toString()
        map["设备PID"] = pids.joinToString(",")
    }

    /**
     * 同型号组
     * 蓝牙
     */
    fun homeClickSameGroup(size: Int, pid: String) {
        // Takes the count and a single PID directly and records them without checking one against
        // the other.
        val map = LinkedHashMap<String, String>()

        map["设备组内设备数"] = size.toString()
        map["设备PID"] = pid
    }

    // ---------------------------------自动化方面-----------------------------------------
    /**
     * 自动化场景被点击
     * 执行
     */
    fun homeClickAutomatic(id: Long, result: Boolean) {
        val map = LinkedHashMap<String, String>()

        // The id is stored as decimal text, e.g. 42 becomes "42".
        map["场景ID"] = id.toString()
        map["事件结果"] = result.toEnableString()
    }

    /**
     * 搜索
     */
    fun homeToSearch() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 点击添加自动化场景
     */
    fun homeAddAutomatic() {
        val map = LinkedHashMap<String, String>()
    }

    /**
     * 昼夜节律
     */
    fun homeEnableAutomaticDay(time: String?, enable: Boolean, result: Boolean) {
        val map = LinkedHashMap<String, String>()

        // A null time is stored as an empty string, so the map always carries all three keys.
        map["时间"] = time ?: ""
        map["状态"] = enable.toEnableString()
        map["事件结果"] = result.toEnableString()
    }

    /**
     * Builds the same three keys as homeEnableAutomaticDay from its arguments.
     */
    fun homeEnableAutomaticNight(time: String?, enable: Boolean, result: Boolean) {
        val map = LinkedHashMap<String, String>()

        map["时间"] = time ?: ""
        map["状态"] = enable.toEnableString()
        map["事件结果"] = result.toEnableString()
    }

    // -------------------------------一键执行-------------------------------
    fun homeAddOneKey() {
        val map = LinkedHashMap<String, String>()
    }

}
