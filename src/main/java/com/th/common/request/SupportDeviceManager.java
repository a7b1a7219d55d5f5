/*
 * Fetches the list of supported device filters from a server and keeps it on the device for later
 * use. One POST request through EasyHttp sends the device type and app version, and a listener
 * handles the reply. A lazily created singleton gives shared access; the class keeps no other
 * state.
 */
package com.th.common.request;

import com.clj.fastble.data.BleDeviceFilter;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.th.common.http.model.HttpData;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.AppUtils;
import com.th.common.utils.DeviceSessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportDeviceManager {
    public static volatile SupportDeviceManager instance;

    /**
     * Uses double-checked locking with a volatile field, so the single instance is created once,
     * even across threads.
     */
    public static SupportDeviceManager getInstance() {
        if (instance == null) {
            synchronized (SupportDeviceManager.class) {
                if (instance == null) {
                    instance = new SupportDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the device filter list in two places: as JSON through SharedPrefs and as a list in
     * DeviceSessionManager. A null or empty list, or a failed request, leaves both untouched, so
     * previously stored filters stay in use.
     */
    public void fetchSupportDevices() {
        Map<String, Object> mapData = new HashMap<>();
        // Device type is always sent as 0, together with the app version in the form AppUtils
        // gives for parameters.
        mapData.put("deviceType", 0);
        mapData.put("deviceVersion", AppUtils.INSTANCE.getAppVersionNameAsParam());
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new SupportDeviceApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<List<BleDeviceFilter>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BleDeviceFilter>> result) {
                        // The reply's code is not checked; any non-empty data list is accepted.
                        if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                            // The list is written to SharedPrefs first and then to
                            // DeviceSessionManager, using a new Gson instance for each reply.
                            SharedPrefs.setDeviceConfig(new Gson().toJson(result.getData()));
                            DeviceSessionManager.getInstance().setDeviceFilters(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

}
