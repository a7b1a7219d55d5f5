package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.project.huancaiapp.https.PasswordLoginApi;
import com.project.huancaiapp.https.RegisterApi;
import com.project.huancaiapp.https.RegisterCheckApi;
import com.project.huancaiapp.https.RegisterGetCodeApi;
import com.project.huancaiapp.https.TouristAddApi;
import com.project.huancaiapp.https.UserInfoApi;
import com.th.common.bean.LoginBean;
import com.th.common.bean.UserBean;
import com.th.common.bean.UserInfo;
import com.th.common.ext.ViewExtKt;
import com.th.common.http.model.HttpData;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;

/**
 * What the account job tests share: the cloud stand-in on the manifest's CHANNEL_HOST port, screens launched from
 * the intents the app starts (its routes), taps spaced as a user's are, waits for the stand-in's answers, and the
 * account requests a test sends itself (through the app's own request classes) to set up or read back the
 * stand-in's state.
 */
abstract class AccountJobsSupport {

    /** The port of the manifest's CHANNEL_HOST. */
    private static final int CLOUD_PORT = 18080;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startCloud() {
        // Another run on this machine may hold the port for a while: wait for it.
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                CloudServer.start(CLOUD_PORT);
                break;
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                sleep(1000);
            }
        }
        DeviceSessionManager.getInstance().setUser(null);
        SharedPrefs.setToken("");
    }

    @After
    public void stopCloud() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        DeviceSessionManager.getInstance().setUser(null);
        CloudServer.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            controllers.add(c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the app to start a screen of this type and launches it from that intent, as the system would;
     * screens started before it are passed over.
     */
    <T extends Activity> T next(Class<T> type) {
        List<String> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep(10);
            } else if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return launch(intent);
            } else {
                seen.add(String.valueOf(intent.getComponent()));
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not opened; opened: " + seen
                + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Destroys a finished screen, as the system does. */
    void close(Activity activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Taps a view as a user would; clicks closer than the app's no-repeat interval are spaced. */
    static void click(View view) {
        ViewExtKt.setLastTime(0L);
        assertTrue(view.performClick());
        settle();
    }

    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the user the way AccountHttpManager.handleLoginSuccess does. */
    static void store(LoginBean login) {
        SharedPrefs.setToken(login.getUserToken());
        UserBean user = new UserBean();
        user.setAccount(login.getUserTourType() == 0 ? login.getUserName() : login.getUserMailbox());
        user.setUserName(login.getUserName());
        user.setLastLoginTime(System.currentTimeMillis());
        user.setLoginState(1);
        user.setDeviceGroupId(login.getUserGroup());
        user.setUserTourType(login.getUserTourType());
        DBManager.get().getUserBeanDao().insert(user);
        DeviceSessionManager.getInstance().setUser(user);
    }

    static void registerAccount(String email, String password) {
        assertEquals(1, send(new RegisterGetCodeApi(), body("userEmail", email), new Capture<HttpData<Object>>() { }).getCode());
        HttpData<RegisterCheckApi.CheckEmail> checked = send(new RegisterCheckApi(),
                body("userEmail", email, "captchaCode", CloudServer.lastCode(email)),
                new Capture<HttpData<RegisterCheckApi.CheckEmail>>() { });
        assertEquals(1, send(new RegisterApi(), body("account", email, "uuid", checked.getData().getUuid(),
                "password", password, "passwordConfirm", password), new Capture<HttpData<LoginBean>>() { }).getCode());
    }

    static HttpData<LoginBean> passwordLogin(String email, String password) {
        return send(new PasswordLoginApi(), body("account", email, "password", password), new Capture<HttpData<LoginBean>>() { });
    }

    static LoginBean guest(String phoneId) {
        HttpData<LoginBean> answer = send(new TouristAddApi(), body("identity", phoneId, "phoneId", phoneId),
                new Capture<HttpData<LoginBean>>() { });
        assertEquals(1, answer.getCode());
        return answer.getData();
    }

    /** What the stand-in holds for the stored token (user/app/getAppUser). */
    static UserInfo cloudUser() {
        HttpData<UserInfo> answer = userInfo(SharedPrefs.getToken());
        assertEquals(1, answer.getCode());
        return answer.getData();
    }

    static HttpData<UserInfo> userInfo(String token) {
        String kept = SharedPrefs.getToken();
        SharedPrefs.setToken(token);
        try {
            return send(new UserInfoApi(), body(), new Capture<HttpData<UserInfo>>() { });
        } finally {
            SharedPrefs.setToken(kept);
        }
    }

    static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    static <T> T send(IRequestApi api, Map<String, Object> params, Capture<T> capture) {
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).body(new JsonBody(params)).request(capture);
        awaitTrue(() -> capture.done);
        if (capture.error != null) {
            throw new AssertionError("request failed: " + capture.error, capture.error);
        }
        return capture.value;
    }

    /** A listener as the app writes them; its type argument tells EasyHttp the bean to parse. */
    abstract static class Capture<T> implements OnHttpListener<T> {
        T value;
        Exception error;
        boolean done;

        @Override
        public void onSucceed(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFail(Exception e) {
            error = e;
            done = true;
        }
    }
}
