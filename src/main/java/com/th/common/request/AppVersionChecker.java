/*
 * Sends a version-check request built from the app's name, type and current version to
 * AppUpdateApi. It then reports the parsed AppVersionBean, or an error, to a ResultCallback. A
 * single shared instance is created lazily, and the request is tied to EasyHttp's application
 * lifecycle rather than to a screen.
 */
package com.th.common.request;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.th.common.bean.AppVersionBean;
import com.th.common.http.exception.ResultException;
import com.th.common.http.model.HttpData;
import com.th.common.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AppVersionChecker {
    public static volatile AppVersionChecker instance;
    /**
     * This uses double-checked locking: the volatile field and the second null check inside the
     * lock ensure concurrent first calls create only one instance.
     */
    public static AppVersionChecker getInstance() {
        if (instance ==null) {
            synchronized (AppVersionChecker.class) {
                if (instance == null) {
                    instance = new AppVersionChecker();
                }
            }
        }
        return instance;
    }

    public void checkVersion(ResultCallback<Object> callback) {
        Map<String,Object> map =new HashMap<>();
        map.put("appLanguage","");
        map.put("appName","ExampleHome");
        map.put("appType",1);
        map.put("appVersion", AppUtils.INSTANCE.getAppVersionNameAsParam());

        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new AppUpdateApi()).body(new JsonBody(map)).request(new OnHttpListener<HttpData<AppVersionBean>>() {
            @Override
            public void onSucceed(HttpData<AppVersionBean> result) {
                // Only code 1 counts as success. Any other code is turned into a ResultException
                // that carries the server message and the whole result, and goes to onFailed.
                if (result.getCode()==1) {
                    callback.onSuccess(result.getData());
                }else {
                    callback.onFailed(new ResultException(result.getMessage(),result));
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                callback.onFailed(e);
            }
        });
    }

}
