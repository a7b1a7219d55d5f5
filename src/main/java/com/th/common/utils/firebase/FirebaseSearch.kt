/*
 * Reports device-search results and add outcomes to analytics. Search results go through the
 * two-argument track with no pid, while an add is reported under the added device's own pid.
 */
package com.th.common.utils.firebase

import com.clj.fastble.data.BleDevice
import com.th.common.ext.toEnableString

object FirebaseSearch {
    private const val SEARCH_RESULT = "添加设备-搜索结果"
    private const val SEARCH_ADD_RESULT = "添加设备-添加"

    fun searchResult(bleDeviceList: List<BleDevice>?) {
        // A null list sends nothing. An empty list still sends "{}", because the key is added only
        // when pids exist, while two devices give "{搜索结果=pidA,pidB}".
        bleDeviceList?.let { list ->
            val mutableList = mutableListOf<String>()
            list.forEach {
                mutableList.add(it.filter.deviceMoldPid)
            }
            val map = mutableMapOf<String,String>()
            if (mutableList.isNotEmpty()) {
                map["搜索结果"] = mutableList.joinToString(",")
            }
            FirebaseUtils.track(SEARCH_RESULT, map.toString())
        }
    }

    fun searchAddResult(pid: String?, isSucc: Boolean) {
        val map = mutableMapOf<String, String>()
        map["事件内容"] = pid ?: ""
        map["事件结果"] = isSucc.toEnableString()
        FirebaseUtils.track(pid ?: "", SEARCH_ADD_RESULT, map.toString())
    }
}
