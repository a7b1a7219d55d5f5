/*
 * Sets up the EasyHttp library for the whole app when init runs. It builds a plain OkHttpClient,
 * points requests at the host that AppUtils gives for the app channel, and installs RequestHandler
 * to turn responses and failures into results or typed exceptions. An interceptor adds auth, app
 * version and platform headers to each request, and a fixed languageType header is added through
 * EasyConfig. getInstance hands out one shared manager, and init installs all of this through
 * EasyConfig.into().
 */
package com.th.common.http;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.th.common.http.model.RequestHandler;
import com.th.common.http.server.HostServer;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.AppUtils;

import okhttp3.OkHttpClient;

public class HttpRequestManager {

    private HttpRequestManager() {
    }

    private static HttpRequestManager manager;

    /**
     * The check and creation both sit inside a lock on the class, so two threads calling at the
     * same moment cannot each create a manager.
     */
    public static HttpRequestManager getInstance() {
        synchronized (HttpRequestManager.class) {
            if (manager == null) {
                manager = new HttpRequestManager();
            }
            return manager;
        }
    }

    public void init(Application application) {
        // The host, like the languageType header, is read once here, so later changes to either
        // take effect only if init runs again.
        String host = AppUtils.INSTANCE.getAppChannelHost();
        EasyConfig.with(new OkHttpClient.Builder()
                        .build())
                .setLogEnabled(false)
                .setServer(new HostServer(host))
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求参数拦截器
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams params, @NonNull HttpHeaders headers) {
                        // The interceptor runs per request, so the token is read fresh each time
                        // and a login after init is picked up without a re-init.
                        String token = SharedPrefs.getToken();
                        // A null or empty token leaves the Authorization header out entirely
                        // rather than sending it blank.
                        if (!TextUtils.isEmpty(token)) {
                            headers.put("Authorization", token);
                        }
                        headers.put("appVersion", AppUtils.INSTANCE.getAppVersionNameAsParam());
                        headers.put("systemModel", "Android");
                    }
                })
                // 设置请求重试机制 （重试次数和重试时间）
                .setRetryCount(1)
                .setRetryTime(2000)//2s后重试
                .addHeader("languageType",AppUtils.INSTANCE.getHttpApiLanguageParam())
                .into();
    }
}
