/*
 * Posts the group's cloud id to the device-list endpoint and, on a successful reply, copies each
 * cloud device's online state onto the matching locally stored device. The matching runs in an IO
 * coroutine tied to the lifecycle owner. It loads local records for the group's device entries,
 * pairs them with cloud entries by MAC and writes the changed records back. It then posts a
 * refresh event over EventBus so that listeners can redraw the group. Failures are only printed.
 */
package com.th.group.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CloudDeviceBean
import com.th.common.bean.EquipeGroupBean
import com.th.common.http.model.HttpData
import com.th.common.request.DeviceListApi
import com.th.common.storage.DBManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GroupListRequest {

    /**
     * 获取分组设备列表，并同步本地设备的在线状态
     */
    fun getGroupList(
        lifecycleOwner: LifecycleOwner,
        groupBean: EquipeGroupBean,
    ) {
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["groupId"] = groupBean.cloudGroupId

        EasyHttp.post(lifecycleOwner)
            .api(DeviceListApi())
            .body(JsonBody(hashMap))
            .request(object : OnHttpListener<HttpData<List<CloudDeviceBean>>> {
                override fun onSucceed(result: HttpData<List<CloudDeviceBean>>?) {
                    // A null result or null data skips both the sync and the refresh event, while
                    // an empty list still leads to the event being posted.
                    result?.data?.let { data ->
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            val localDevices = mutableListOf<BlueEqui>()
                            groupBean.mBlueEqui.forEach {
                                // Entries that the database lookup returns as null are left out,
                                // so cloud devices for them find no match and are ignored.
                                val queryDevice = DBManager.get().queryDevice(it)
                                queryDevice?.let {
                                    localDevices.add(it)
                                }
                            }
                            data.forEach { cloudDevice ->
                                for (localDevice in localDevices) {
                                    if (TextUtils.equals(cloudDevice.deviceMac, localDevice.mac)) {
                                        // A deviceState of 1 marks the device online, and any
                                        // other value, such as 0 or 2, marks it offline.
                                        localDevice.wifiOnline = (cloudDevice.deviceState == 1)
                                        DBManager.get().updateDevice(localDevice)
                                        break
                                    }
                                }
                            }
                            // Posted from the IO thread once all entries are processed, whether or
                            // not any device matched.
                            EventBus.getDefault()
                                .post(BlueMessage("EVENT_REFRESH_GROUP_DEVICE"))
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }


}
