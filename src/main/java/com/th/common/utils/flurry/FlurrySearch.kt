/*
 * Builds parameter maps for the add-device flow. One map covers the devices found by a scan, keyed
 * by their product ids, and the other covers the outcome of adding one device. Both methods are
 * stateless and independent of each other.
 */
package com.th.common.utils.flurry

import com.clj.fastble.data.BleDevice
import com.th.common.ext.toEnableString
import java.util.LinkedHashMap

@Suppress("UNUSED")
object FlurrySearch {

    private const val SEARCH_ADD_RESULT = "添加设备-添加"
    private const val SEARCH_RESULT = "添加设备-搜索结果"

    /**
     * 搜索结果
     */
    fun searchResult(list: List<BleDevice>?) {
        // A null list returns before any map is made, while an empty list produces an empty map.
        if (list == null) return
        val pidList = mutableListOf<String>()
        list.forEach {
            val pid: String = it.filter.deviceMoldPid
            pidList.add(pid)
        }
        val map: MutableMap<String, String> = LinkedHashMap()
        if (pidList.isNotEmpty()) {
            // Ids are joined in list order with commas, and duplicates are kept. For example, ids
            // A, B, A give "A,B,A".
            val pidString = pidList.joinToString(",")
            map["搜索结果"] = pidString
        }
    }

    /**
     * 添加结果
     */
    fun searchAddResult(pid: String?, result: Boolean) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["事件内容"] = pid ?: ""
        // The success flag is converted through toEnableString, alongside the id or empty text.
        map["事件结果"] = result.toEnableString()
    }
}
