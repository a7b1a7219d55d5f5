package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.project.huancaiapp.https.ForgetPwdCheckCodeApi;
import com.project.huancaiapp.https.PasswordLoginApi;
import com.project.huancaiapp.https.RegisterApi;
import com.project.huancaiapp.https.RegisterCheckApi;
import com.project.huancaiapp.https.RegisterGetCodeApi;
import com.project.huancaiapp.https.ResetPwdStep1Api;
import com.project.huancaiapp.https.TouristAddApi;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.LoginBean;
import com.th.common.bean.UserBean;
import com.th.common.ext.ViewExtKt;
import com.th.common.http.model.HttpData;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;

/**
 * Account-management jobs driven through their screens as a user would (type into the fields, tap the
 * buttons) against the cloud stand-in: register, reset a forgotten password, set or change the password
 * while logged in, turn a guest into a full account, delete the account, and the error paths the screens
 * check (an empty email, an empty or wrong code, a wrong password). The app/* routes are not in the build
 * (AppRouterGenerated is left out), so where a screen routes on, the next screen is opened with the extras
 * that screen puts in its bundle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class AccountManageJobsTest {

    private static final int CLOUD_PORT = 18080;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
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
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        DeviceSessionManager.getInstance().setUser(null);
        CloudServer.stop();
    }

    // ---- job 8: register (email -> code -> password)
    @Test
    public void job08_register() {
        String email = "reg@example.com";
        RegisterActivity register = launch(new Intent(app(), RegisterActivity.class));
        register.mBinding.etEmail.setText(email);
        click(register.mBinding.tvGetCode);
        awaitTrue(() -> CloudServer.lastCode(email) != null);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            EmailCodeActivity code = launch(new Intent(app(), EmailCodeActivity.class)
                    .putExtra("name", email).putExtra("codeType", 1));
            code.mBinding.etCode.setText(CloudServer.lastCode(email));
            awaitTrue(() -> events.value("EVENT_REGISTER_CHECK_CODE") != null);
            RegisterCheckApi.CheckEmail checked = (RegisterCheckApi.CheckEmail) events.value("EVENT_REGISTER_CHECK_CODE");
            ResetPwdActivity pwd = launch(new Intent(app(), ResetPwdActivity.class).putExtra("account", checked.getEmail())
                    .putExtra("codeUUid", checked.getUuid()).putExtra("pwdType", 2));
            pwd.mBinding.etPwd.setText("Secret12");
            pwd.mBinding.etPwdConfirm.setText("Secret12");
            click(pwd.mBinding.tvSure);
            awaitTrue(() -> DeviceSessionManager.getInstance().isUserLoggedIn());
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertTrue(DeviceSessionManager.getInstance().isTourUser());
        assertFalse(SharedPrefs.getToken().isEmpty());
        assertEquals(1, passwordLogin(email, "Secret12").getCode());
    }

    // ---- job 9: reset a forgotten password
    @Test
    public void job09_resetForgottenPassword() {
        String email = "forget@example.com";
        registerAccount(email, "Secret12");
        ForgetPasswordActivity forget = launch(new Intent(app(), ForgetPasswordActivity.class)
                .putExtra("name", email).putExtra("pwdType", 3));
        String first = CloudServer.lastCode(email);
        click(forget.mBinding.tvGetCode);
        awaitTrue(() -> CloudServer.lastCode(email) != null && !CloudServer.lastCode(email).equals(first));

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            EmailCodeActivity code = launch(new Intent(app(), EmailCodeActivity.class)
                    .putExtra("name", email).putExtra("codeType", 4));
            code.mBinding.etCode.setText(CloudServer.lastCode(email));
            awaitTrue(() -> events.value("EVENT_FORGET_PWD_CHECK_CODE") != null);
            ForgetPwdCheckCodeApi.CheckEmail checked = (ForgetPwdCheckCodeApi.CheckEmail) events.value("EVENT_FORGET_PWD_CHECK_CODE");
            ResetPwdActivity pwd = launch(new Intent(app(), ResetPwdActivity.class).putExtra("account", checked.getEmail())
                    .putExtra("codeUUid", checked.getUuid()).putExtra("pwdType", 3));
            pwd.mBinding.etPwd.setText("Newpass34");
            pwd.mBinding.etPwdConfirm.setText("Newpass34");
            click(pwd.mBinding.tvSure);
            awaitTrue(() -> DeviceSessionManager.getInstance().isUserLoggedIn());
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(1003, passwordLogin(email, "Secret12").getCode());
        assertEquals(1, passwordLogin(email, "Newpass34").getCode());
    }

    // ---- job 10: set or change the password while logged in
    // The app/* routes are not in the build (AppRouterGenerated is left out), so each next screen is
    // opened with the extras its caller puts in the route's bundle.
    @Test
    public void job10_changePasswordWhileLoggedIn() {
        String email = "change@example.com";
        registerAccount(email, "Secret12");
        store(passwordLogin(email, "Secret12").getData());
        String account = DeviceSessionManager.getInstance().getUser().getAccount();
        ForgetPasswordActivity forget = launch(new Intent(app(), ForgetPasswordActivity.class).putExtra("name", account));
        assertFalse(forget.mBinding.etEmail.isEnabled());
        click(forget.mBinding.tvGetCode);
        awaitTrue(() -> CloudServer.lastCode(account) != null);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            EmailCodeActivity code = launch(new Intent(app(), EmailCodeActivity.class)
                    .putExtra("name", account).putExtra("codeType", 3));
            code.mBinding.etCode.setText(CloudServer.lastCode(account));
            awaitTrue(() -> events.value("IS_EMAIL_PWD") != null);
            ResetPwdStep1Api.CheckEmail checked = (ResetPwdStep1Api.CheckEmail) events.value("IS_EMAIL_PWD");
            ResetPwdActivity pwd = launch(new Intent(app(), ResetPwdActivity.class)
                    .putExtra("account", checked.getEmail()).putExtra("codeUUid", checked.getUuid()));
            pwd.mBinding.etPwd.setText("Changed56");
            pwd.mBinding.etPwdConfirm.setText("Changed56");
            click(pwd.mBinding.tvSure);
            awaitTrue(pwd::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(app().getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1003, passwordLogin(email, "Secret12").getCode());
        assertEquals(1, passwordLogin(email, "Changed56").getCode());
    }

    // ---- job 11: turn a guest into a full account
    @Test
    public void job11_completeGuestAccount() {
        store(guest("phone-11"));
        assertFalse(DeviceSessionManager.getInstance().isTourUser());
        BindEmailActivity bind = launch(new Intent(app(), BindEmailActivity.class).putExtra("completeAccount", true));
        String email = "guest@example.com";
        bind.mBinding.etEmail.setText(email);
        click(bind.mBinding.tvVerificationCode);
        awaitTrue(() -> CloudServer.lastCode(email) != null);
        bind.mBinding.etCode.setText(CloudServer.lastCode(email));
        click(bind.mBinding.tvSure);
        awaitTrue(() -> DeviceSessionManager.getInstance().isTourUser());

        assertEquals(email, DeviceSessionManager.getInstance().getUser().getAccount());
        assertTrue(send(new RegisterGetCodeApi(), body("userEmail", email), new Capture<HttpData<Object>>() { }).getCode() != 1);
    }

    // ---- job 13: delete the account
    @Test
    public void job13_deleteAccount() {
        String email = "delete@example.com";
        registerAccount(email, "Secret12");
        store(passwordLogin(email, "Secret12").getData());
        CommonSetActivity set = launch(new Intent(app(), CommonSetActivity.class));
        click(set.mBinding.rlDeleteUser);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        click(confirm.findViewById(com.th.common.R.id.tv_sure));
        awaitTrue(() -> !DeviceSessionManager.getInstance().isUserLoggedIn());

        assertEquals(View.GONE, set.mBinding.rlDeleteUser.getVisibility());
        assertEquals(View.GONE, set.mBinding.rlPassword.getVisibility());
        assertEquals("", SharedPrefs.getToken());
        assertTrue(passwordLogin(email, "Secret12").getCode() != 1);
    }

    // ---- the error paths the screens check: an empty email, a wrong code, a wrong password
    @Test
    public void errorPaths_emptyEmailWrongCodeWrongPassword() {
        ForgetPasswordActivity forget = launch(new Intent(app(), ForgetPasswordActivity.class).putExtra("pwdType", 3));
        click(forget.mBinding.tvGetCode);
        assertEquals(app().getString(R.string.email_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, CloudServer.lastCode(""));

        String email = "err@example.com";
        assertEquals(1, send(new RegisterGetCodeApi(), body("userEmail", email), new Capture<HttpData<Object>>() { }).getCode());
        EmailCodeActivity code = launch(new Intent(app(), EmailCodeActivity.class).putExtra("name", email).putExtra("codeType", 1));
        click(code.mBinding.tvAction);
        assertEquals(app().getString(R.string.verification_code_empty_tip), ShadowToast.getTextOfLatestToast());
        String right = CloudServer.lastCode(email);
        code.mBinding.etCode.setText(right.equals("000000") ? "111111" : "000000");
        awaitTrue(() -> app().getString(com.th.common.R.string.net_error_tip_1004)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        registerAccount("pwd@example.com", "Secret12");
        PwdLoginActivity login = launch(new Intent(app(), PwdLoginActivity.class).putExtra("name", "pwd@example.com"));
        login.mBinding.etPwd.setText("Wrong999");
        click(login.mBinding.tvPwdLogin);
        awaitTrue(() -> app().getString(com.th.common.R.string.net_error_tip_1003)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(DeviceSessionManager.getInstance().isUserLoggedIn());
        assertEquals("", SharedPrefs.getToken());
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T launch(Intent intent) {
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

    /** Taps a view as a user would; clicks closer than the app's no-repeat interval are spaced. */
    private static void click(View view) {
        ViewExtKt.setLastTime(0L);
        assertTrue(view.performClick());
        settle();
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the user the way AccountHttpManager.handleLoginSuccess does. */
    private static void store(LoginBean login) {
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

    private static void registerAccount(String email, String password) {
        assertEquals(1, send(new RegisterGetCodeApi(), body("userEmail", email), new Capture<HttpData<Object>>() { }).getCode());
        HttpData<RegisterCheckApi.CheckEmail> checked = send(new RegisterCheckApi(),
                body("userEmail", email, "captchaCode", CloudServer.lastCode(email)),
                new Capture<HttpData<RegisterCheckApi.CheckEmail>>() { });
        assertEquals(1, send(new RegisterApi(), body("account", email, "uuid", checked.getData().getUuid(),
                "password", password, "passwordConfirm", password), new Capture<HttpData<LoginBean>>() { }).getCode());
    }

    private static HttpData<LoginBean> passwordLogin(String email, String password) {
        return send(new PasswordLoginApi(), body("account", email, "password", password), new Capture<HttpData<LoginBean>>() { });
    }

    private static LoginBean guest(String phoneId) {
        HttpData<LoginBean> answer = send(new TouristAddApi(), body("identity", phoneId, "phoneId", phoneId),
                new Capture<HttpData<LoginBean>>() { });
        assertEquals(1, answer.getCode());
        return answer.getData();
    }

    private static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static <T> T send(IRequestApi api, Map<String, Object> params, Capture<T> capture) {
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).body(new JsonBody(params)).request(capture);
        awaitTrue(() -> capture.done);
        if (capture.error != null) {
            throw new AssertionError("request failed: " + capture.error, capture.error);
        }
        return capture.value;
    }

    /** Records the values of the BlueMessages the screens post. */
    public static final class Events {
        final Map<String, Object> values = new HashMap<>();

        @Subscribe
        public void onMessage(BlueMessage message) {
            if (message.getValue() != null) {
                values.put(message.getType(), message.getValue());
            }
        }

        Object value(String type) {
            return values.get(type);
        }
    }

    /** A listener as the app writes them; its type argument tells EasyHttp the bean to parse. */
    private abstract static class Capture<T> implements OnHttpListener<T> {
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
