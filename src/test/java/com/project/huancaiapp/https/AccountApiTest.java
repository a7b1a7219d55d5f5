/*
 * Drives the account and group requests end to end against CloudServer, which is started once for
 * the class on the port that the manifest's CHANNEL_HOST names. The first test walks through an
 * email sign-up: it requests a code and reads it back from CloudServer, gets a wrong code rejected
 * and the real one accepted, registers, and then has one password login refused and one accepted.
 * The second test logs in as a tourist and stores that token in SharedPrefs for GroupManager's
 * requests, then adds a group and lists it. It then swaps in an unknown token and expects a 401
 * failure and an INVALID_TOKEN event. Every request is awaited through send or await, which run
 * the main looper until a callback has set its done flag.
 */
package com.project.huancaiapp.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.th.common.R;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CloudGroupBean;
import com.th.common.bean.LoginBean;
import com.th.common.http.exception.ResultException;
import com.th.common.http.model.HttpData;
import com.th.common.request.GroupManager;
import com.th.common.request.ResultCallback;
import com.th.common.utils.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudServer;

/**
 * The app's account request classes, sent as AccountHttpManager sends them (EasyHttp.post(owner).api(..)
 * .body(JsonBody).request(..)) through the EasyHttp set up by CaiApplication (HttpRequestManager: host from
 * the manifest's CHANNEL_HOST, RequestHandler, token interceptor) to the cloud stand-in, and back into
 * their beans; then the app's GroupManager with the token the login gave, and with a token the server
 * does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    /** The port of the manifest's CHANNEL_HOST. */
    private static final int CLOUD_PORT = 18080;

    /**
     * Runs once before any test, so both tests talk to one CloudServer and share whatever accounts
     * and groups it holds.
     */
    @BeforeClass
    public static void startCloud() {
        CloudServer.start(CLOUD_PORT);
    }

    @AfterClass
    public static void stopCloud() {
        CloudServer.stop();
    }

    @Test
    public void registerByEmailCodeThenPasswordLogin() {
        Application app = RuntimeEnvironment.getApplication();
        String email = "ann@example.com";

        // The trailing braces make an anonymous subclass of the abstract Capture. Its full type
        // argument, here HttpData<Object>, then stays readable at run time for EasyHttp to pick
        // the bean.
        HttpData<Object> sent = send(new RegisterGetCodeApi(), body("userEmail", email), new Capture<HttpData<Object>>() { });
        assertEquals(1, sent.getCode());
        // The code the server issued for this address; the checks below need it.
        String code = CloudServer.lastCode(email);
        assertNotNull(code);

        // Picks a code that is sure to differ from the real one: if the server issued 000000 the
        // test sends 111111, otherwise it sends 000000.
        HttpData<RegisterCheckApi.CheckEmail> wrongCode = send(new RegisterCheckApi(),
                body("userEmail", email, "captchaCode", code.equals("000000") ? "111111" : "000000"),
                new Capture<HttpData<RegisterCheckApi.CheckEmail>>() { });
        // A wrong code is not a transport failure. Because send returned, it came through
        // onSucceed, with code 1004 and RequestHandler's local text for that code.
        assertEquals(1004, wrongCode.getCode());
        assertEquals(app.getString(R.string.net_error_tip_1004), wrongCode.getMessage());

        HttpData<RegisterCheckApi.CheckEmail> checked = send(new RegisterCheckApi(),
                body("userEmail", email, "captchaCode", code), new Capture<HttpData<RegisterCheckApi.CheckEmail>>() { });
        assertEquals(1, checked.getCode());
        assertEquals(email, checked.getData().getEmail());
        // The registration below sends this uuid in place of the code.
        String uuid = checked.getData().getUuid();

        HttpData<LoginBean> registered = send(new RegisterApi(),
                body("account", email, "uuid", uuid, "password", "Secret12", "passwordConfirm", "Secret12"),
                new Capture<HttpData<LoginBean>>() { });
        assertEquals(1, registered.getCode());
        assertEquals(email, registered.getData().getUserMailbox());
        // A registered account reports tour type 0, against 1 for the tourist login in the next
        // test.
        assertEquals(0, registered.getData().getUserTourType());
        assertFalse(registered.getData().getUserToken().isEmpty());

        // A wrong password comes back as the answer with the error text RequestHandler gives its code.
        HttpData<LoginBean> refused = send(new PasswordLoginApi(), body("account", email, "password", "Secret13"),
                new Capture<HttpData<LoginBean>>() { });
        assertEquals(1003, refused.getCode());
        assertFalse(refused.isRequestSucceed());
        assertEquals(app.getString(R.string.net_error_tip_1003), refused.getMessage());
        assertNull(refused.getData());

        HttpData<LoginBean> login = send(new PasswordLoginApi(), body("account", email, "password", "Secret12"),
                new Capture<HttpData<LoginBean>>() { });
        assertEquals(1, login.getCode());
        // Logging in again returns the same group as the registration did.
        assertEquals(registered.getData().getUserGroup(), login.getData().getUserGroup());
        assertFalse(login.getData().getUserToken().isEmpty());
    }

    @Test
    public void groupRequestsCarryTheLoginTokenAndAnUnknownTokenIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        HttpData<LoginBean> guest = send(new TouristAddApi(), body("identity", "phone-1", "phoneId", "phone-1"),
                new Capture<HttpData<LoginBean>>() { });
        assertEquals(1, guest.getCode());
        assertEquals(1, guest.getData().getUserTourType());
        SharedPrefs.setToken(guest.getData().getUserToken()); // as AccountHttpManager.handleLoginSuccess does

        Result<Object> added = new Result<>();
        // GroupManager takes its token from SharedPrefs, so this add and the list below run under
        // the tourist token stored above.
        GroupManager.getInstance().addGroup("Hall", 0, added);
        // Each step waits for its Result; listing before the add has answered could miss the
        // group.
        await(added);
        assertNull(added.error);
        Result<List<CloudGroupBean>> listed = new Result<>();
        GroupManager.getInstance().getGroupList(listed);
        await(listed);
        assertNull(listed.error);
        // Exactly one group, the one just added under this token.
        assertEquals(1, listed.value.size());
        assertEquals("Hall", listed.value.get(0).getGroupName());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // An unknown token; RequestHandler answers it with a 401 failure and an INVALID_TOKEN
            // message on EventBus, which Events records.
            SharedPrefs.setToken("not-a-token");
            Result<List<CloudGroupBean>> refused = new Result<>();
            GroupManager.getInstance().getGroupList(refused);
            await(refused);
            // The failure reaches onFailed as a ResultException that still carries the parsed
            // HttpData, so its code can be checked and its message is the local 401 text.
            assertTrue(refused.error instanceof ResultException);
            assertEquals(401, ((ResultException) refused.error).getHttpData().getCode());
            assertEquals(app.getString(R.string.net_error_tip_401), refused.error.getMessage());
            assertTrue(events.types.contains("INVALID_TOKEN"));
        } finally {
            EventBus.getDefault().unregister(events);
            SharedPrefs.setToken("");
        }
    }

    // ---- helpers: wait for the callbacks the request delivers on the main looper

    private static Map<String, Object> body(Object... keysAndValues) {
        // Turns alternating keys and values into the JSON body map; body("account", a, "password",
        // p) gives two entries. A repeated key keeps its last value, an odd count throws
        // ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static <T> T send(IRequestApi api, Map<String, Object> params, Capture<T> capture) {
        // ApplicationLifecycle binds the request to the application, so it does not depend on any
        // activity being alive.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).body(new JsonBody(params)).request(capture);
        await(capture);
        // onFail becomes a test failure that keeps its cause, so callers only see answers that
        // came through onSucceed, error codes included.
        if (capture.error != null) {
            throw new AssertionError("request failed: " + capture.error, capture.error);
        }
        return capture.value;
    }

    private static void await(Done done) {
        // Gives the answer 10 s of wall-clock time before the test fails.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.isDone()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            // EasyHttp delivers its callbacks on the main looper, which Robolectric runs only when
            // told to; without this idle the done flag would never be set.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets await poll both the EasyHttp listener and the GroupManager callback.
     */
    private interface Done {
        boolean isDone();
    }

    /** A listener as the app writes them; its type argument tells EasyHttp the bean to parse. */
    private abstract static class Capture<T> implements OnHttpListener<T>, Done {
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

        @Override
        public boolean isDone() {
            return done;
        }
    }

    /**
     * The GroupManager counterpart of Capture, filled through ResultCallback's onSuccess and
     * onFailed.
     */
    private static final class Result<T> implements ResultCallback<T>, Done {
        T value;
        Exception error;
        boolean done;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailed(Exception e) {
            error = e;
            done = true;
        }

        @Override
        public boolean isDone() {
            return done;
        }
    }

    public static final class Events {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onMessage(BlueMessage message) {
            types.add(message.getType());
        }
    }
}
