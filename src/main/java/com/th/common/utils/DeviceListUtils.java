/*
 * Turns lists of BlueEqui device records into the id, MAC and name lists that requests and screens
 * need, and sends two switch-state POSTs through EasyHttp. The device-kind name pickers share one
 * pattern: a device whose filter is null is skipped, and the rest are sorted by BleDevice checks
 * on the filter's device class (HC/QC) or device type (CW). Every list helper returns a new
 * ArrayList in input order and only reads its input. Only switchDevice reports its outcome back,
 * through a RequestCallback.
 */
package com.th.common.utils;

import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;
import com.clj.fastble.data.DeviceTypeConstants;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.th.common.bean.BlueEqui;
import com.th.common.http.model.HttpData;
import com.th.common.interfaces.RequestCallback;
import com.th.common.request.BleGroupUploadDeviceStateApi;
import com.th.common.request.SwitchDeviceApi;
import com.th.common.storage.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListUtils {

    /**
     * Sends one request for the whole group, with every id under deviceIds and a single
     * deviceSwitchStatus for all of them; the listener passes nothing back, so the caller cannot
     * learn whether it worked.
     */
    public static void uploadGroupDeviceState(List<Long> deviceIds, int deviceState) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceIds", deviceIds);
        params.put("deviceSwitchStatus", deviceState);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new BleGroupUploadDeviceStateApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<Object>>() {

                    @Override
                    public void onSucceed(HttpData<Object> result) {

                        String json = new Gson().toJson(result);

                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * 根据蓝牙mac查找对应的设备
     */
    public static BlueEqui findByMac(List<BlueEqui> deviceList, String mac) {
        // TextUtils.equals counts two nulls as equal, so a null mac matches the first device whose
        // MAC is also null; the first match wins and null means none.
        for (BlueEqui blueEqui : deviceList) {
            if (TextUtils.equals(blueEqui.getMac(), mac)) {
                return blueEqui;
            }
        }
        return null;
    }

    /**
     * One id per device, keeping order and duplicates; getCloudNames and getMacs follow the same
     * mapping for names and MACs.
     */
    public static List<Long> getCloudDeviceIds(List<BlueEqui> selectList) {
        List<Long> list = new ArrayList<>();
        for (BlueEqui blueEqui : selectList) {
            list.add(blueEqui.getCloudDeviceId());
        }
        return list;
    }

    /**
     * Each MAC is looked up in the local database through DBManager, and MACs with no stored
     * device are dropped, so the result can be shorter than macList and its positions need not
     * line up with it.
     */
    public static List<Long> getCloudDeviceIdsByMac(List<String> macList) {
        List<Long> list = new ArrayList<>();
        for (String mac : macList) {
            BlueEqui blueEqui = DBManager.get().queryDevice(mac);
            if (blueEqui != null) {
                list.add(blueEqui.getCloudDeviceId());
            }
        }
        return list;
    }

    public static List<String> getCloudNames(List<BlueEqui> selectList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : selectList) {
            list.add(blueEqui.getCloudName());
        }
        return list;
    }

    /**
     * The break stops at the first match, so the list holds at most one name, or none when no
     * device has that MAC.
     */
    public static List<String> getCloudNameByMac(List<BlueEqui> deviceList, String mac) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : deviceList) {
            if (TextUtils.equals(blueEqui.getMac(), mac)) {
                list.add(blueEqui.getCloudName());
                break;
            }
        }
        return list;
    }

    public static List<String> getMacs(List<BlueEqui> selectedItems) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : selectedItems) {
            list.add(blueEqui.getMac());
        }
        return list;
    }

    /**
     * HC membership is judged by the filter's device class, while getHcCwDeviceNames judges CW
     * support by its device type.
     */
    public static List<String> getHcDeviceNames(List<BlueEqui> deviceList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : deviceList) {
            if (blueEqui.getFilter() != null) {
                if (BleDevice.isHCDevice(blueEqui.getFilter().getDeviceClass())) {
                    list.add(blueEqui.getCloudName());
                }
            }
        }
        return list;
    }

    public static List<String> getHcCwDeviceNames(List<BlueEqui> deviceList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : deviceList) {
            if (blueEqui.getFilter() != null) {
                if (BleDevice.isHCDeviceHasCW(blueEqui.getFilter().getDeviceType())) {
                    list.add(blueEqui.getCloudName());
                }
            }
        }
        return list;
    }

    public static List<String> getQcDeviceNames(List<BlueEqui> deviceList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : deviceList) {
            if (blueEqui.getFilter() != null) {
                if (BleDevice.isQCDevice(blueEqui.getFilter().getDeviceClass())) {
                    list.add(blueEqui.getCloudName());
                }
            }
        }
        return list;
    }

    public static List<String> getQcCwDeviceNames(List<BlueEqui> deviceList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : deviceList) {
            if (blueEqui.getFilter() != null) {
                if (BleDevice.isQCDeviceHasCW(blueEqui.getFilter().getDeviceType())) {
                    list.add(blueEqui.getCloudName());
                }
            }
        }
        return list;
    }

    /**
     * RGB support is read from the filter's isSupportRgbIndex flag rather than from its device
     * type; getQcNonRgbDeviceNames uses the same test negated, so together they split the QC
     * devices between them.
     */
    public static List<String> getQcRgbDeviceNames(List<BlueEqui> deviceList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui theDevice : deviceList) {
            BleDeviceFilter filter = theDevice.getFilter();
            if (filter != null) {
                if (BleDevice.isQCDevice(filter.getDeviceClass()) && filter.isSupportRgbIndex()) {
                    list.add(theDevice.getCloudName());
                }
            }
        }
        return list;
    }

    public static List<String> getQcNonRgbDeviceNames(List<BlueEqui> deviceList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui theDevice : deviceList) {
            BleDeviceFilter filter = theDevice.getFilter();
            if (filter != null) {
                if (BleDevice.isQCDevice(filter.getDeviceClass()) && !filter.isSupportRgbIndex()) {
                    list.add(theDevice.getCloudName());
                }
            }
        }
        return list;
    }

    /**
     * A device counts here only when its class passes isQCDevice and its type fails
     * isQCDeviceHasCW; both tests read the same filter.
     */
    public static List<String> getQcNonCwDeviceNames(List<BlueEqui> deviceList) {
        List<String> list = new ArrayList<>();
        for (BlueEqui blueEqui : deviceList) {
            if (blueEqui.getFilter() != null) {
                if (BleDevice.isQCDevice(blueEqui.getFilter().getDeviceClass()) && !BleDevice.isQCDeviceHasCW(blueEqui.getFilter().getDeviceType())) {
                    list.add(blueEqui.getCloudName());
                }
            }
        }
        return list;
    }

    /**
     * Null or empty input gives a new empty list. A device is dropped when its filter is null, its
     * device class is 3, or its type is a PIR device; everything else is kept in order.
     */
    public static List<BlueEqui> filterSupportedDevices(List<BlueEqui> deviceList) {
        List<BlueEqui> devices = new ArrayList<>();
        if (deviceList == null || deviceList.isEmpty()) {
            return devices;
        }
        for (BlueEqui blueEqui : deviceList) {
            if (blueEqui.getFilter() != null) {
                if (blueEqui.getFilter().getDeviceClass() == 3 ||
                        DeviceTypeConstants.isPIRDevice(blueEqui.getFilter().getDeviceType())) {
                    continue;
                }
                devices.add(blueEqui);
            }
        }
        return devices;
    }

    public static boolean isCode47(int code) {
        return code == 47;
    }

    /**
     * Posts one device's switch state. The MAC is sent under data only when it is non-empty, so
     * null and an empty string both leave that key out.
     */
    public static void switchDevice(long deviceId, String deviceMac, int switchStatus, RequestCallback<Boolean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(deviceMac)) {
            params.put("data", deviceMac);
        }
        params.put("deviceSwitchStatus", switchStatus);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new SwitchDeviceApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<Object>>() {

                    @Override
                    public void onSucceed(HttpData<Object> result) {

                        if (callback != null) {
                            // True only when a response arrived and reports success; a response
                            // that arrived but failed yields false, as does a transport failure in
                            // onFail. A null callback is allowed on both paths.
                            callback.result(result != null && result.isRequestSucceed());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (callback != null) {
                            callback.result(false);
                        }
                    }
                });
    }
}
