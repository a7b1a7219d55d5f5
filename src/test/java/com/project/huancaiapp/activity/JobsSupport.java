package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.project.huancaiapp.https.RegisterApi;
import com.project.huancaiapp.https.RegisterCheckApi;
import com.project.huancaiapp.https.RegisterGetCodeApi;
import com.th.common.CaiApplication;
import com.th.common.bean.LoginBean;
import com.th.common.bean.UserBean;
import com.th.common.ext.ViewExtKt;
import com.th.common.http.model.HttpData;
import com.th.common.storage.DBManager;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.WifiScanUtil;
import com.th.common.utils.wifi.WifiDeviceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.device.Devices;

/**
 * What the job tests share: the cloud stand-in, screens started as the app starts them, taps, waits. A test class
 * that extends it starts each test from a fresh app state with the cloud stand-in up.
 */
public class JobsSupport {

    /** The port of the manifest's CHANNEL_HOST. */
    static final int CLOUD_PORT = 18080;
    final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Another run on this machine may hold the port for a while: wait for it. */
    static void startCloud() {
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                CloudServer.start(CLOUD_PORT);
                return;
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                sleep(1000);
            }
        }
    }

    /**
     * Puts back the process-wide state a fresh process starts with: the scan task's limiter and scanner (for this
     * test's adapter), the BLE connections, the provisioning flag, the Wi-Fi session, the selected and connected
     * device, the user, the app update on offer, the event bus, the stand-in devices.
     */
    static void resetAppState() {
        BlueScanTask.INSTANCE.cancelTask();
        try {
            java.lang.reflect.Method resetScanCounter = BlueScanTask.class.getDeclaredMethod("resetScanCounter");
            resetScanCounter.setAccessible(true);
            resetScanCounter.invoke(BlueScanTask.INSTANCE);
            // The bus keeps its subscribers, and its main-thread poster stays "active" when the looper reset
            // dropped its message: every later main-thread event would wait for ever.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BlueScanTask.INSTANCE.initScan();
        ConnectManager.getInstance().logoutAndClear();
        SharedPrefs.setTempItem(-1);
        WifiDeviceManager.getInstance().disconnect();
        WifiDeviceManager.getInstance().release();
        WifiDeviceManager.instance = new WifiDeviceManager();
        DeviceSessionManager.getInstance().setSelectedEqui(null);
        DeviceSessionManager.getInstance().setConnectedDevice(null);
        DeviceSessionManager.getInstance().setUser(null);
        DeviceSessionManager.getInstance().setNewVersionAvailable(false);
        DeviceSessionManager.getInstance().setUpdateInfo(null);
        Devices.clear();
        WifiScanUtil.instance = null;
        // Screens just closed sent the app to the background: its scan stop, 6 s on, must not reach the next test.
        if (CaiApplication.getInstance().activityCallbacks.timeoutSubscription != null) {
            CaiApplication.getInstance().activityCallbacks.timeoutSubscription.dispose();
        }
        try {
            // FileProvider keeps the files folder of the first test that used it; each test has its own.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        resetAppState();
        startCloud();
    }

    @After
    public void tearDown() {
        close();
    }

    void close() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        resetAppState();
        SharedPrefs.setToken("");
        CloudServer.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The screen underneath goes to the background, as when the system opens a new full-screen activity.
            for (ActivityController<?> below : controllers) {
                if (below.get() instanceof androidx.lifecycle.LifecycleOwner && ((androidx.lifecycle.LifecycleOwner) below.get())
                        .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    below.pause().stop();
                }
            }
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            controllers.add(c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(app(), type));
    }

    /** Opens a screen by its route with these extras, as the app's callers do. */
    <T extends Activity> T routeTo(String route, android.os.Bundle extras, Class<T> type) {
        com.th.common.utils.RouterUtil.getInstance().routerActivity(app(), route, extras);
        return next(type);
    }

    /**
     * Enters the app at its home screen with the permissions a user grants on first start (nearby devices and
     * notifications; location is left to the user, as Android 12+ needs it for neither).
     */
    MainActivity startMain() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = launch(MainActivity.class);
        networkAvailable();
        awaitTrue("network check", () -> CaiApplication.getInstance().initDone);
        awaitTrue("device filters", () -> !DeviceSessionManager.getInstance().hasNoFilters());
        return main;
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

    /** Destroys a finished screen, as the system does; the screen below it comes back to the front. */
    void close(Activity activity) {
        ActivityController<?> below = null;
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
            } else if (!c.get().isFinishing() && !c.get().isDestroyed()) {
                below = c;
            }
        }
        if (below != null && below.get() instanceof androidx.lifecycle.LifecycleOwner && !((androidx.lifecycle.LifecycleOwner) below.get())
                .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            below.restart().resume();
            settle();
        }
    }

    /** Taps a view as a user would (something takes the tap); taps closer than the app's no-repeat intervals are spaced. */
    static void click(View view) {
        ViewExtKt.setLastTime(0L);
        // ClickThrottle drops a view's second tap within 500 ms of real time; a test's taps come faster than a hand's.
        try {
            java.lang.reflect.Field lastClick = com.th.common.utils.ClickThrottle.class.getDeclaredField("LAST_CLICK");
            lastClick.setAccessible(true);
            ((java.util.Map<?, ?>) lastClick.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("disabled: " + view, view.isEnabled());
        assertTrue("nothing takes a tap on " + view, view.performClick() || view instanceof android.widget.CompoundButton);
        settle();
    }

    /** Runs what the screens posted, with the clock moving on (animations, short delays). */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    /**
     * The system reports the Wi-Fi network to the callbacks the app registered: lost, then back and validated
     * (CheckNetUtil is a process-wide object that keeps an earlier test's "available"; only a change is posted).
     */
    static void networkAvailable() {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        android.net.Network wifi = ShadowNetwork.newInstance(100);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(wifi);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(wifi, caps);
        }
        settle();
    }

    /** The showing dialog whose views hold this text, or null. */
    static android.app.Dialog dialogWith(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** The first fragment of this type that this manager holds (a screen's, or a fragment's children), or null. */
    static <T> T child(androidx.fragment.app.FragmentManager fragments, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Fails unless each text stands in a shown text view whose whole height lies inside the window of this view (an activity's
     * or a dialog's decor), after the window laid its views out again as the system does.
     */
    static void assertOnScreen(View decor, String... texts) {
        forceLayout(decor);
        decor.requestLayout();
        settle();
        android.graphics.Rect window = new android.graphics.Rect();
        decor.getGlobalVisibleRect(window);
        List<String> shown = new ArrayList<>();
        shownTexts(decor, window, shown);
        for (String text : texts) {
            assertTrue("\"" + text + "\" not on screen; shown: " + shown, shown.contains(text));
        }
    }

    /** The user scrolls the screen until this view is in sight; fails unless the whole view then shows inside the window. */
    static void assertWholeInWindow(Activity screen, View view) {
        assertOnScreen(screen.getWindow().getDecorView()); // laid out again as the system does
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        android.graphics.Rect window = new android.graphics.Rect();
        android.graphics.Rect shown = new android.graphics.Rect();
        screen.getWindow().getDecorView().getGlobalVisibleRect(window);
        assertTrue(view + " is not shown", view.isShown() && view.getGlobalVisibleRect(shown));
        assertTrue(view + " is cut: " + shown + " in the window " + window, shown.width() == view.getWidth()
                && shown.height() == view.getHeight() && window.contains(shown));
    }

    /** Whether the view lies within the box on screen (a label or an arrow in its row). */
    static boolean within(View view, View box) {
        int[] v = new int[2];
        int[] b = new int[2];
        view.getLocationOnScreen(v);
        box.getLocationOnScreen(b);
        return v[0] >= b[0] && v[1] >= b[1] && v[0] + view.getWidth() <= b[0] + box.getWidth() && v[1] + view.getHeight() <= b[1] + box.getHeight();
    }

    /** The user drags the bar's thumb to this share of its width and lets go; returns the value it shows. */
    static int slide(android.widget.SeekBar bar, float share) {
        int width = bar.getWidth();
        if (width == 0) {
            width = 1010;
            bar.layout(0, 0, width, 60);
        }
        float x = bar.getPaddingLeft() + (width - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 30, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, 30, 0));
        settle();
        return bar.getProgress();
    }

    /** Drags a segment bar's thumb to this share of its width and lets go; returns the value it shows. */
    static int slide(com.th.common.widget.LineSegmentSeekBar bar, float share) {
        bar.layout(0, 0, 1010, 60);
        float x = 1000 * share;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 30, 0));
        sleep(200);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_MOVE, x, 30, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, 30, 0));
        settle();
        return bar.getCurrent();
    }

    /** Fails if a pull-to-refresh layout in this window shows its error for a missing list ("The content view ... is empty"). */
    static void assertNoRefreshError(View decor) {
        String error = decor.getResources().getString(com.project.huancaiapp.R.string.srl_content_empty);
        assertTrue("the refresh layout's error is shown", !texts(decor).contains(error));
    }

    /** A test that measured a list on its own left it at that size: every view is measured and laid out again. */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                forceLayout(group.getChildAt(i));
            }
        }
    }

    private static void shownTexts(View view, android.graphics.Rect window, List<String> out) {
        android.graphics.Rect rect = new android.graphics.Rect();
        if (view instanceof android.widget.TextView && view.isShown() && view.getGlobalVisibleRect(rect)
                && rect.height() == view.getHeight() && window.contains(rect)) {
            out.add(String.valueOf(((android.widget.TextView) view).getText()));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownTexts(group.getChildAt(i), window, out);
            }
        }
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static void awaitTrue(BooleanSupplier condition) {
        awaitTrue("condition", condition);
    }

    static void awaitTrue(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(what + ": not within 10 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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

    /** Registers an email account on the cloud and returns its login. */
    static LoginBean register(String email, String password) {
        assertEquals(1, send(new RegisterGetCodeApi(), body("userEmail", email), new Capture<HttpData<Object>>() { }).getCode());
        HttpData<RegisterCheckApi.CheckEmail> checked = send(new RegisterCheckApi(),
                body("userEmail", email, "captchaCode", CloudServer.lastCode(email)),
                new Capture<HttpData<RegisterCheckApi.CheckEmail>>() { });
        HttpData<LoginBean> login = send(new RegisterApi(), body("account", email, "uuid", checked.getData().getUuid(),
                "password", password, "passwordConfirm", password), new Capture<HttpData<LoginBean>>() { });
        assertEquals(1, login.getCode());
        return login.getData();
    }

    /** Signs the user in the way AccountHttpManager.handleLoginSuccess stores a login. */
    static UserBean signIn(LoginBean login) {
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
        return user;
    }

    static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** One request with the token stored now (the app's interceptor adds it). */
    static <T> T send(IRequestApi api, Map<String, Object> params, Capture<T> capture) {
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).body(new JsonBody(params)).request(capture);
        awaitTrue("answer to " + api.getApi(), () -> capture.done);
        if (capture.error != null) {
            throw new AssertionError("request failed: " + capture.error, capture.error);
        }
        return capture.value;
    }

    /** A request another account's app sends (its own token), straight to the cloud; returns the answer {code, message, data}. */
    static com.google.gson.JsonObject postAs(String token, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(CloudServer.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", token);
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String answer = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A listener as the app writes them; its type argument tells EasyHttp the bean to parse. */
    abstract static class Capture<T> implements OnHttpListener<T> {
        T value;
        Exception error;
        volatile boolean done;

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

    /** A PNG of the screen under target/screens/<name>.png. */
    static void screenshot(Activity screen, String name) {
        screenshot(screen.getWindow().getDecorView(), name);
    }

    /** A PNG of a window (an activity's or a dialog's decor) under target/screens/<name>.png. */
    public static void screenshot(View decor, String name) {
        int width = decor.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getResources().getDisplayMetrics().heightPixels;
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
