/*
 * Checks a server for app and device firmware updates and downloads a firmware file. The two
 * app-level checks post language, version and pid, then hand the parsed reply to a ResultCallback.
 * The reply is a success only when its code is 1. The two device checks strip a "v" from the
 * version and post it with the device ID. They announce the outcome as a BlueMessage on the
 * default EventBus rather than through a callback. The download writes to one fixed file in the
 * app's files directory and reports progress through an OnDownloadListener. It can be cancelled
 * when a given lifecycle owner is destroyed.
 */
package com.th.common.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CheckOtaUpdateBean;
import com.th.common.bean.DownloadProgress;
import com.th.common.http.exception.ResultException;
import com.th.common.http.model.HttpData;
import com.th.common.utils.AppUtils;
import com.th.common.utils.DownloadFileUtil;
import com.th.common.utils.PidUtil;
import com.xiaojinzi.component.support.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.rxjava3.core.Observer;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

public class OtaManager {
    public static volatile OtaManager instance;

    /**
     * Uses double-checked locking with a volatile field for a lazily created shared instance.
     */
    public static OtaManager getInstance() {
        if (instance == null) {
            synchronized (OtaManager.class) {
                if (instance == null) {
                    instance = new OtaManager();
                }
            }
        }
        return instance;
    }

    /**
     * The caller supplies the request API, so the same body can be sent to different update
     * endpoints.
     */
    public void checkOtaUpdate(String version, IRequestApi IRequestApi, ResultCallback<CheckOtaUpdateBean> callback) {
        Map<String, Object> mapData = new HashMap<>();
        // The body holds the app language parameter, the version being checked and the pid from
        // PidUtil.
        mapData.put("appLanguage", AppUtils.INSTANCE.getHttpApiLanguageParam());
        mapData.put("otaVersion", version);
        mapData.put("pid", PidUtil.INSTANCE.getPid());
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(IRequestApi)
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<CheckOtaUpdateBean>>() {
                    @Override
                    public void onSucceed(HttpData<CheckOtaUpdateBean> result) {
                        // Only code 1 passes the data on; any other code becomes a ResultException
                        // with the reply's message.
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFailed(e);
                        e.printStackTrace();

                    }
                });
    }

    /**
     * Sends the same body as checkOtaUpdate, but always to CheckOtaUpdateApi.
     */
    public void queryOtaUpdate(String version, ResultCallback<CheckOtaUpdateBean> callback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("appLanguage", AppUtils.INSTANCE.getHttpApiLanguageParam());
        mapData.put("otaVersion", version);
        mapData.put("pid", PidUtil.INSTANCE.getPid());
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new CheckOtaUpdateApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<CheckOtaUpdateBean>>() {
                    @Override
                    public void onSucceed(HttpData<CheckOtaUpdateBean> result) {
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFailed(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Every download targets the same file name, so a new download replaces the previous file, and
     * two downloads at once would write to the same path.
     */
    @SuppressLint("CheckResult")
    public void downloadOtaFile(LifecycleOwner owner, String url, String fromName, OnDownloadListener callback) {
        File firmwareFile = new File(CaiApplication.getInstance().getFilesDir(), "hc_otaFile.bin");
        // Any old file is deleted first; the result of the delete is not checked.
        if (firmwareFile.exists()) {
            firmwareFile.delete();
        }
        // onStart fires before the download begins, with the target file.
        callback.onStart(firmwareFile);
        DownloadFileUtil.INSTANCE.downloadFile(url,firmwareFile.getAbsolutePath())
                .subscribeWith(new Observer<DownloadProgress>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // With a null owner no observer is added, so the download runs until it
                        // ends or fails.
                        if (owner != null) {
                            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                                @Override
                                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                    // When the owner is destroyed, the download subscription is
                                    // disposed and this observer removes itself, so it runs only
                                    // once.
                                    if (event == Lifecycle.Event.ON_DESTROY) {
                                        d.dispose();
                                        source.getLifecycle().removeObserver(this);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(@NonNull DownloadProgress downloadProgress) {
                        callback.onProgress(downloadProgress.getFile(), downloadProgress.getProgress());
                        // Completion is signalled only when a progress value of exactly 100
                        // arrives. If the stream never reports 100, onComplete is never called; if
                        // it reports 100 twice, onComplete is called twice.
                        if (downloadProgress.getProgress() == 100) {
                            callback.onComplete(downloadProgress.getFile());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                            // The Throwable is wrapped in an Exception and reported against the
                            // target file created above.
                            callback.onError(firmwareFile, new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void checkHardwareOta(BlueEqui blueEqui, String version) {
        // The version is lowercased and every "v" removed, so "V1.2.3" becomes "1.2.3". A version
        // without "v" keeps its case, and a null version throws here.
        if (version.toLowerCase(Locale.ROOT).contains("v")) {
            version = version.toLowerCase(Locale.ROOT).replace("v", "");
        }

        Map<String, Object> mapData = new HashMap<>();
        // Without equipment or its filter, otaDevice is sent as 0.
        if (blueEqui == null || blueEqui.getFilter() == null) {
            mapData.put("otaDevice", 0);
        } else {
            mapData.put("otaDevice", blueEqui.getFilter().getDeviceId());
        }
        mapData.put("otaNumber", version);
        // Logs the JSON body before the request is sent.
        LogUtil.loge("getHardwareOTA==>" + new JsonBody(mapData));
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new HardwareOTAApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<HardwareOTAApi.OTABean>>() {
                    @Override
                    public void onSucceed(HttpData<HardwareOTAApi.OTABean> result) {
                        // A reply with data and a non-empty otaSrc posts
                        // MSG_NEW_HARDWARE_FIRMWARE_VERSION with the data. Anything else, whatever
                        // the code, posts the no-update message.
                        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getOtaSrc())) {
                            EventBus.getDefault().post(new BlueMessage("MSG_NEW_HARDWARE_FIRMWARE_VERSION", result.getData()));
                        } else {
                            EventBus.getDefault().post(new BlueMessage("MSG_NO_NEW_HARDWARE_FIRMWARE_VERSION"));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request is only printed; no event is posted, so listeners hear
                        // nothing.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Same flow as checkHardwareOta, but it posts to OTAApi and uses the NEW_FIRMWARE_VERSION and
     * FIRMWARE_NO_NEW_VERSION messages.
     */
    public void checkDeviceOta(BlueEqui blueEqui, String version) {
        if (version.toLowerCase(Locale.ROOT).contains("v")) {
            version = version.toLowerCase(Locale.ROOT).replace("v", "");
        }
        Map<String, Object> mapData = new HashMap<>();
        if (blueEqui == null || blueEqui.getFilter() == null) {
            mapData.put("otaDevice", 0);
        } else {
            mapData.put("otaDevice", blueEqui.getFilter().getDeviceId());
        }
        mapData.put("otaNumber", version);
        LogUtil.loge("getOTA==>" + new JsonBody(mapData));
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new OTAApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<OTAApi.OTABean>>() {
                    @Override
                    public void onSucceed(HttpData<OTAApi.OTABean> result) {
                        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getOtaSrc())) {
                            EventBus.getDefault().post(new BlueMessage("NEW_FIRMWARE_VERSION", result.getData()));
                        } else {
                            EventBus.getDefault().post(new BlueMessage("FIRMWARE_NO_NEW_VERSION"));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

}
