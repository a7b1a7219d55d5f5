/*
 * Sends three kinds of device data to the server: interaction statistics, devices found in a scan
 * and devices the user owns. Each method returns early when its list is null or empty or when
 * DeviceSessionManager has no user, then builds one map per item and POSTs them as a JSON list
 * through EasyHttp. A response code of 1 counts as success; any other code or a thrown exception
 * is not retried and nothing is passed back to the caller. One shared instance is handed out by
 * getInstance.
 */
package com.th.common.utils;

import com.clj.fastble.data.BleDevice;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.DevInteractionStatisticsBean;
import com.th.common.http.model.HttpData;
import com.th.common.request.DeviceInteractionApi;
import com.th.common.request.DevicesOwnedApi;
import com.th.common.request.DevicesSearchApi;
import com.xiaojinzi.component.support.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceStatsUploader {

    /**
     * volatile lets the double-checked getInstance publish a fully built object to other threads.
     */
    public static volatile DeviceStatsUploader instance;

    public static DeviceStatsUploader getInstance() {
        if (instance == null) {
            synchronized (DeviceStatsUploader.class) {
                // The second null check, made while holding the class lock, keeps two threads that
                // both passed the first check from each creating an instance.
                if (instance == null) {
                    instance = new DeviceStatsUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 上传设备交互统计数据
     * @param list 待上传数据
     */
    public void uploadInteractionStats(List<DevInteractionStatisticsBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Uploads are tied to a signed-in user; without one the list is dropped, not queued.
        if (DeviceSessionManager.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        List<Object> items = new ArrayList<>();
        for (DevInteractionStatisticsBean bean : list) {
            Map<String, Object> item = new HashMap<>();
            // Create time is formatted through DateUtils.formatDateTime before sending; the other
            // fields go as the bean returns them.
            item.put("statsDeviceInteractionCreateTime", DateUtils.formatDateTime(bean.getCreateTime()));
            item.put("statsDeviceInteractionDevicePid", bean.getDevicePid());
            item.put("statsDeviceInteractionFailureReason", bean.getFailureReason());
            // Phone type is fixed at 2 for every record, whatever the device.
            item.put("statsDeviceInteractionPhoneType", 2);
            item.put("statsDeviceInteractionSuccess", bean.getSuccess());
            item.put("statsDeviceInteractionTime", bean.getDuration());
            item.put("statsDeviceInteractionType", bean.getType());
            item.put("statsDeviceInteractionVirtualId", bean.getVirtualId());
            // System info is merged after the per-record fields, so any key it shares with them
            // overwrites the value set above.
            item.putAll(SysUtils.Companion.getInstance().getSysInfoParams());
            items.add(item);
        }
        paramsMap.put("deviceInteractionList", items);

        // Logs the full request JSON, including the system info fields, before sending.
        LogUtil.loge("deviceInteraction====>" + new JsonBody(paramsMap));
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DeviceInteractionApi())
                .body(new JsonBody(paramsMap))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Only code 1 is success; other codes fall to the branch that builds a
                        // failure text from the server message.
                        if (result.getCode() == 1) {

                        } else {
                            StringBuilder msg = new StringBuilder("上传统计信息：");
                            msg.append("失败-> ").append(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        StringBuilder msg = new StringBuilder("上传统计信息：");
                        msg.append("异常-> ").append(e.getMessage());
                    }
                });
    }

    /**
     * 上传用户搜索到的设备
     * @param list 待上传设备
     */
    public void uploadSearchedDevices(List<BleDevice> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (DeviceSessionManager.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        List<Object> items = new ArrayList<>();
        for (BleDevice device : list) {
            Map<String, Object> item = new HashMap<>();
            item.put("deviceGroupName", device.getName());
            // Mold pid is sent only when the filter exists, but deviceType is read from the device
            // itself and is always sent.
            if (device.getFilter() != null) {
                item.put("deviceMoldPid", device.getFilter().getDeviceMoldPid());
            }
            item.put("deviceType", device.getDeviceType());
            items.add(item);
        }
        paramsMap.put("devicesList", items);
        // uuid carries the user's device group id, read again from the session after the user
        // check above.
        paramsMap.put("uuid", DeviceSessionManager.getInstance().getUser().getDeviceGroupId());

        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DevicesSearchApi())
                .body(new JsonBody(paramsMap))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 1) {

                        } else {
                            StringBuilder msg = new StringBuilder("上传用户搜索到的设备：");
                            msg.append("失败-> ").append(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        StringBuilder msg = new StringBuilder("上传用户搜索到的设备：");
                        msg.append("异常-> ").append(e.getMessage());
                    }
                });
    }

    /**
     * 上传用户拥有的设备
     * @param list 待上传设备
     */
    public void uploadOwnedDevices(List<BlueEqui> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (DeviceSessionManager.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        List<Object> items = new ArrayList<>();
        for (BlueEqui blueEqui : list) {
            Map<String, Object> item = new HashMap<>();
            item.put("deviceGroupName", blueEqui.getName());
            // Unlike the search upload, both mold pid and device type come from the filter here,
            // so a device with no filter is sent with its name only.
            if (blueEqui.getFilter() != null) {
                item.put("deviceMoldPid", blueEqui.getFilter().getDeviceMoldPid());
                item.put("deviceType", blueEqui.getFilter().getDeviceType());
            }
            items.add(item);
        }

        paramsMap.put("devicesList", items);
        paramsMap.put("uuid", DeviceSessionManager.getInstance().getUser().getDeviceGroupId());

        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DevicesOwnedApi())
                .body(new JsonBody(paramsMap))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 1) {

                        } else {
                            StringBuilder msg = new StringBuilder("上传用户拥有的设备：");
                            msg.append("失败-> ").append(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        StringBuilder msg = new StringBuilder("上传用户拥有的设备：");
                        msg.append("异常-> ").append(e.getMessage());
                    }
                });
    }
}
