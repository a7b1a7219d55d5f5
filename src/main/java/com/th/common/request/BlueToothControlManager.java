/*
 * Sends device control commands to a server as JSON POST requests through EasyHttp. There is one
 * method per kind of control: brightness, an rgb string and a power value. Each method checks the
 * device name, then builds a map of the device name, a control type and one value. It posts that
 * map to the same upload API and ignores the reply and any failure. A lazily created singleton
 * gives shared access, and the class holds no other state.
 */
package com.th.common.request;

import android.text.TextUtils;

import com.clj.fastble.data.BleDeviceFilter;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.th.common.http.model.HttpData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueToothControlManager {

    public static volatile BlueToothControlManager instance;

    /**
     * Uses double-checked locking, so the lock is taken only while the instance is still null; the
     * volatile field makes the fully built object visible to other threads once the reference is
     * set.
     */
    public static BlueToothControlManager getInstance() {
        if (instance == null) {
            synchronized (BlueToothControlManager.class) {
                if (instance == null) {
                    instance = new BlueToothControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param deviceName  name of device
     */

    public void controlBrightness(String deviceName, int controlType, int brightness) {
        // A null or empty device name returns at once, so no request is built or sent.
        if (TextUtils.isEmpty(deviceName)) return;
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("deviceName", deviceName);
        mapData.put("controlType", controlType);
        mapData.put("brightness", brightness);
        // The request is bound to the application-wide lifecycle, not to a screen.
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new UploadBlueToothControlApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<List<BleDeviceFilter>>>() {
                    // Both listener methods are empty, so callers get no result and no error. The
                    // reply is typed as a list of BleDeviceFilter but is discarded.
                    @Override
                    public void onSucceed(HttpData<List<BleDeviceFilter>> result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * @param deviceName  name of device
     */

    public void controlRgb(String deviceName, int controlType, String rgb) {
        if (TextUtils.isEmpty(deviceName)) return;
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("deviceName", deviceName);
        mapData.put("controlType", controlType);
        // The rgb string goes into the body as given, with no check of its content.
        mapData.put("rgb", rgb);

        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new UploadBlueToothControlApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<List<BleDeviceFilter>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BleDeviceFilter>> result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * @param deviceName  name of device
     */
    public void controlPower(String deviceName, int controlType, int on) {
        if (TextUtils.isEmpty(deviceName)) return;
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("deviceName", deviceName);
        mapData.put("controlType", controlType);
        // The power value is sent as a plain int under the key "on".
        mapData.put("on", on);
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new UploadBlueToothControlApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<List<BleDeviceFilter>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BleDeviceFilter>> result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }
}
