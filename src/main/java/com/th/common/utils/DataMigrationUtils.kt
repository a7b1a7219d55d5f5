/*
 * Moves the logged-in user's local data between two identifiers: the account string and the
 * numeric deviceGroupId. dataMigration runs on an IO coroutine in the application lifecycle scope.
 * When a user is logged in and the two identifiers differ, it renames account-bearing keys in the
 * "SAVE" SharedPreferences and stamps userId onto database rows found by account.
 * updateDataAfterBindMailbox goes the other way, writing the account onto rows already linked by
 * userId. Both methods return at once and give the caller no signal when the work finishes.
 */
package com.th.common.utils

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.th.common.bean.UserBean
import com.th.common.storage.AssistantChatBeanDao
import com.th.common.storage.DBManager
import com.th.common.storage.SavedWifiInfoDao
import com.th.common.storage.SortDeviceBeanDao
import com.xiaojinzi.component.support.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 数据迁移：账号与用户ID(deviceGroupId)不一致时，
 * 将SP和数据库中以账号为标识的数据改为以用户ID为标识
 */
object DataMigrationUtils {

    private const val TAG = "DataMigrationUtils"

    fun dataMigration(context: Context) {
        ApplicationLifecycle.getInstance().lifecycleScope.launch(Dispatchers.IO) {
            if (DeviceSessionManager.getInstance().isUserLoggedIn) {
                // Exceptions are only printed, and a failure in the SharedPreferences step skips
                // the database step.
                try {
                    val user = DeviceSessionManager.getInstance().getUser()
                    migrationSp(context, user)//SharedPreferences迁移
                    migrationDB(DeviceSessionManager.getInstance().getUser())//数据库迁移
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun migrationSp(context: Context, userBean: UserBean) {//迁移名为 "SAVE" 的sp中包含账号的key
        // Does nothing when the account equals the id text, for example account "1001" with
        // deviceGroupId 1001, since no key would change.
        if (!TextUtils.equals(userBean.account, userBean.deviceGroupId.toString())) {
            val sp = context.getSharedPreferences("SAVE", Context.MODE_PRIVATE)
            val editor = sp.edit()
            val newMap = mutableMapOf<String, Any>()//暂存替换key后的数据，之后与编辑器一起apply
            val all = sp.all
            for (entry in all.entries) {
                val key = entry.key
                // This is a substring match, and every occurrence is replaced: with account "abc"
                // and id 42, key "abc_sort" becomes "42_sort".
                if (key.contains(userBean.account)) {
                    val newKey = key.replace(userBean.account, userBean.deviceGroupId.toString())
                    LogUtil.log(TAG, "SP旧数据---key=${entry.key},value=${entry.value}\n新key=${newKey}")
                    // Assumes no stored value is null; a null value throws and ends the migration.
                    newMap[newKey] = entry.value!!
                    // Removals and the later puts go into the same editor, so they are all written
                    // by one apply.
                    editor.remove(key)
                }
            }
            // Only String, Int, Boolean, Float and Long values are written back under the new key;
            // values of any other type are not.
            for (entry in newMap.entries) {
                val key = entry.key
                val value = entry.value
                if (value is String) {
                    editor.putString(key, value)
                } else if (value is Int) {
                    editor.putInt(key, value)
                } else if (value is Boolean) {
                    editor.putBoolean(key, value)
                } else if (value is Float) {
                    editor.putFloat(key, value)
                } else if (value is Long) {
                    editor.putLong(key, value)
                }
            }
            editor.apply()
        }
    }

    private fun migrationDB(userBean: UserBean) {
        if (!TextUtils.equals(userBean.account, userBean.deviceGroupId.toString())) {
            //设备列表排序
            val list =
                DBManager.get().getSortDeviceBeanDao().queryBuilder().where(SortDeviceBeanDao.Properties.Account.eq(userBean.account)).list()
            val newList = DBManager.get().getSortDeviceBeanDao().queryBuilder().where(SortDeviceBeanDao.Properties.UserId.eq(userBean.deviceGroupId)).list()
            // Rows are migrated only when some exist under the account and none yet exist under
            // the userId, so running this again after a successful migration changes nothing.
            if (list.isNotEmpty() && newList.isEmpty()) {
                LogUtil.log(TAG, "-----关联设备列表排序------")
                for (child in list) {
                    child.userId = userBean.deviceGroupId
                }
                // updateInTx writes the whole list in one transaction.
                DBManager.get().sortDeviceBeanDao.updateInTx(list)
            }

            //人工助理聊天记录
            val chatList =
                DBManager.get().getAssistantChatBeanDao().queryBuilder().where(AssistantChatBeanDao.Properties.UserName.eq(userBean.account)).list()
            val newChatList = DBManager.get().getAssistantChatBeanDao().queryBuilder().where(AssistantChatBeanDao.Properties.UserId.eq(userBean.deviceGroupId)).list()
            // Uses the same once-only guard as the sort list, but chat rows are matched by
            // userName rather than account.
            if (chatList.isNotEmpty() && newChatList.isEmpty()) {
                LogUtil.log(TAG, "-----关联人工助理聊天记录------")
                for (child in chatList) {
                    child.userId = userBean.deviceGroupId
                }
                DBManager.get().assistantChatBeanDao.updateInTx(chatList)
            }

            //保存的WiFi信息
            val wifiList =
                DBManager.get().getSavedWifiInfoDao().queryBuilder().where(SavedWifiInfoDao.Properties.Account.eq(userBean.account)).list()
            val newWifiList = DBManager.get().getSavedWifiInfoDao().queryBuilder().where(SavedWifiInfoDao.Properties.UserId.eq(userBean.deviceGroupId)).list()
            // Uses the same once-only guard for saved Wi-Fi rows, which are matched by account.
            if (wifiList.isNotEmpty() && newWifiList.isEmpty()) {
                LogUtil.log(TAG, "-----关联保存的WiFi信息------")
                for (child in wifiList) {
                    child.userId = userBean.deviceGroupId
                }
                DBManager.get().savedWifiInfoDao.updateInTx(wifiList)
            }
        }
    }


    /**
     * 绑定邮箱后，将用户ID对应的本地数据重新关联到账号
     */
    fun updateDataAfterBindMailbox(userBean: UserBean) {
        // Unlike dataMigration, this coroutine has no login check and no try/catch.
        ApplicationLifecycle.getInstance().lifecycleScope.launch(Dispatchers.IO) {
            val account = userBean.account
            val deviceGroupNickName = userBean.deviceGroupId.toString()

            //设备列表排序
            val list = DBManager.get().getSortDeviceBeanDao().queryBuilder().where(SortDeviceBeanDao.Properties.UserId.eq(userBean.deviceGroupId)).list()
            if (list.isNotEmpty()) {
                for (child in list) {
                    // Rows are written back even when the account equals the id text, in which
                    // case they are left unchanged.
                    if (!TextUtils.equals(account, deviceGroupNickName)) child.account = account
                }
                DBManager.get().sortDeviceBeanDao.updateInTx(list)
            }

            //人工助理聊天记录
            val list1 = DBManager.get().getAssistantChatBeanDao().queryBuilder().where(AssistantChatBeanDao.Properties.UserId.eq(userBean.deviceGroupId)).list()
            if (list1.isNotEmpty()) {
                for (child in list1) {
                    if (!TextUtils.equals(account, deviceGroupNickName)) child.userName = account
                }
                DBManager.get().assistantChatBeanDao.updateInTx(list1)
            }

            //保存的WiFi信息
            val list2 = DBManager.get().getSavedWifiInfoDao().queryBuilder().where(SavedWifiInfoDao.Properties.UserId.eq(userBean.deviceGroupId)).list()
            if (list2.isNotEmpty()) {
                for (child in list2) {
                    // Unlike the two lists above, the account is set here without comparing it to
                    // the id text.
                    child.account = account
                }
                DBManager.get().savedWifiInfoDao.updateInTx(list2)
            }
        }
    }
}
