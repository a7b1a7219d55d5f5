/*
 * Sends analytics events for creating, editing, running and deleting one-key-execution entries,
 * mostly through FirebaseUtils.track with a LinkedHashMap rendered as "{key=value}" or with an
 * empty string. Entries are identified by their numeric ID, turned into decimal text. Device
 * selection reports whether any device was chosen and, if so, the chosen cloud device IDs. The
 * object holds no state, so calls are independent.
 */
package com.th.common.utils.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.th.common.bean.BlueEqui
import com.th.common.ext.toEnableString

object FirebaseOneKey {

    //直接上报到 Firebase Analytics 的 screen_view 事件
    private fun track(eventName: String, content: String) {
        val analytics: FirebaseAnalytics = Firebase.analytics
        // Every call logs under the fixed event name "screen_view", and the given event name goes
        // into the item_name parameter instead.
        analytics.logEvent("screen_view", Bundle().apply {
            putString("item_name", eventName)
            putString("content", content)
        })
    }

    //一键执行-执行
    private const val ONE_KEY_EXECUTE = "一键执行-执行"

    fun oneKeyExecute(id:Long) {

        val params = LinkedHashMap<String, String>()
        params["一键执行ID"] = id.toString()

        FirebaseUtils.track(ONE_KEY_EXECUTE, params.toString())
    }

    //一键执行-编辑
    private const val ONE_KEY_EDIT = "一键执行-编辑"

    fun oneKeyEdit(id:Long) {

        val params = LinkedHashMap<String, String>()
        params["一键执行ID"] = id.toString()

        FirebaseUtils.track(ONE_KEY_EDIT, params.toString())
    }

    //一键执行-删除
    private const val ONE_KEY_DELETE = "一键执行-删除"

    fun oneKeyDelete() {
        FirebaseUtils.track(ONE_KEY_DELETE, "")
    }

    //一键执行-删除取消
    private const val ONE_KEY_DELETE_CANCEL = "一键执行-删除取消"

    fun oneKeyDeleteCancel() {
        FirebaseUtils.track(ONE_KEY_DELETE_CANCEL, "")
    }

    //一键执行-添加确定
    private const val ONE_KEY_CONFIRM = "一键执行-添加确定"

    fun oneKeyConfirm(id:Long) {
        val params = LinkedHashMap<String, String>()
        params["一键执行ID"] = id.toString()

        FirebaseUtils.track(ONE_KEY_CONFIRM, params.toString())
    }

    //一键执行- 选择设备
    private const val ONE_KEY_SELECT_DEVICE = "一键执行- 选择设备"

    fun oneKeySelectDevice(list: List<BlueEqui>?) {

        // A null list sends nothing at all, while an empty list still sends an event with a false
        // result and no content entry.
        list?:return

        val params = LinkedHashMap<String, String>()
        params["事件结果"] = list.isNotEmpty().toEnableString()
        if (list.isNotEmpty()) {
            val listNamePreset = mutableListOf<Long>()
            list.forEach {
                listNamePreset.add(it.cloudDeviceId)
            }
            // Cloud device IDs are joined with commas in list order; for example, devices with IDs
            // 12 and 34 give "12,34".
            params["事件内容"] = listNamePreset.joinToString(",")
        }
        FirebaseUtils.track(ONE_KEY_SELECT_DEVICE, params.toString())
    }

    //一键执行- 自定义名称编辑确定
    private const val ONE_KEY_EDIT_NAME = "一键执行- 自定义名称编辑确定"

    fun oneKeyEditName(name: String?) {

        val params = LinkedHashMap<String, String>()
        params["编辑名称"] = name?: ""

        FirebaseUtils.track(ONE_KEY_EDIT_NAME, params.toString())
    }

    //一键执行- 自定义名称编辑取消按钮
    private const val ONE_KEY_EDIT_NAME_CANCEL = "一键执行- 自定义名称编辑取消按钮"

    fun oneKeyEditNameCancel() {
        FirebaseUtils.track(ONE_KEY_EDIT_NAME_CANCEL, "")
    }
}
