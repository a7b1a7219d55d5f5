/*
 * Checks how RequestHandler turns raw HTTP answers into what an EasyHttp listener receives. Before
 * each test a loopback HttpServer starts on a free port, CHANNEL_HOST in the app's metadata is
 * pointed at it, and HttpRequestManager is initialised again so that requests go there. Each test
 * then sets the status and body the server will return and sends SupportDeviceApi through request,
 * which waits for the listener. The test instance is itself an EventBus subscriber, so
 * INVALID_TOKEN messages end up in events.
 */
package com.th.common.http.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.clj.fastble.data.BleDeviceFilter;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.sun.net.httpserver.HttpServer;
import com.th.common.R;
import com.th.common.bean.BlueMessage;
import com.th.common.http.HttpRequestManager;
import com.th.common.request.SupportDeviceApi;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RequestHandler on answers of a loopback server, through the app's own request path (HttpRequestManager's
 * EasyHttp setup, pointed at the server by the CHANNEL_HOST setting): what a caller's listener receives.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile; request
     * sets both before each send.
     */
    private volatile int status;
    private volatile String body;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build
        // CHANNEL_HOST.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Every path gets the same answer; sendResponseHeaders needs the byte length before
            // the body is written.
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Rewrites CHANNEL_HOST in the installed package's metadata. This must happen before init
        // below, which takes the host from it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("CHANNEL_HOST", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Initialised again in every test because each test's server has a new port.
        HttpRequestManager.getInstance().init(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        // Unregisters first so that requests in other tests add nothing to this instance's events.
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onMessage(BlueMessage message) {
        events.add(message.getType());
    }

    @Test
    public void successCodeDeliversTheData() throws Exception {
        // Code 1 in the body counts as success, and the data list is parsed into BleDeviceFilter
        // beans.
        Outcome outcome = request(200, "{\"code\":1,\"message\":\"success\",\"data\":[{\"deviceClass\":39,\"deviceMoldPid\":\"P039\"}]}");
        assertNull(outcome.failure);
        assertTrue(outcome.result.isRequestSucceed());
        assertEquals(1, outcome.result.getData().size());
        assertEquals(39, outcome.result.getData().get(0).getDeviceClass());
        assertEquals("P039", outcome.result.getData().get(0).getDeviceMoldPid());
        assertFalse(events.contains("INVALID_TOKEN"));
    }

    @Test
    public void tokenCodeSignalsInvalidTokenAndGivesTheLocalMessage() throws Exception {
        // The token failure comes inside a 200 answer. The listener still gets the HttpData, but
        // with the local 401 text in place of the server's message, and INVALID_TOKEN goes out on
        // EventBus.
        Outcome outcome = request(200, "{\"code\":401,\"message\":\"token expired\",\"data\":null}");
        assertTrue(events.contains("INVALID_TOKEN"));
        assertTrue(outcome.result.isTokenFailure());
        assertEquals(app.getString(R.string.net_error_tip_401), outcome.result.getMessage());
    }

    @Test
    public void errorCodeReachesTheCallerWithItsLocalMessage() throws Exception {
        // Error codes in the body are not failures for the listener: 1002 arrives through
        // onSucceed with its code kept and its message replaced.
        Outcome outcome = request(200, "{\"code\":1002,\"message\":\"fail\",\"data\":null}");
        assertFalse(outcome.result.isRequestSucceed());
        assertEquals(1002, outcome.result.getCode());
        assertEquals(app.getString(R.string.net_error_tip_1002), outcome.result.getMessage());
        // a code without a message of its own gets the common one
        outcome = request(200, "{\"code\":9999,\"message\":\"fail\",\"data\":null}");
        assertEquals(app.getString(R.string.request_error_common_tip), outcome.result.getMessage());
        assertFalse(events.contains("INVALID_TOKEN"));
    }

    @Test
    public void httpErrorAndUnreadableBodyFail() throws Exception {
        // A 500 status fails with a ResponseException whose message is built from the status code
        // and the reason phrase, here 500 and Internal Server Error.
        Outcome outcome = request(500, "{}");
        assertNull(outcome.result);
        assertTrue(outcome.failure instanceof ResponseException);
        assertEquals(String.format(app.getString(R.string.http_response_error), 500, "Internal Server Error"),
                outcome.failure.getMessage());
        // A 200 answer whose body is not JSON fails with a DataException instead.
        outcome = request(200, "<html>not json</html>");
        assertNull(outcome.result);
        assertTrue(outcome.failure instanceof DataException);
        assertEquals(app.getString(R.string.http_data_explain_error), outcome.failure.getMessage());
    }

    /** What the listener got. */
    private static final class Outcome {
        /**
         * done is set after result or failure, so the waiting loop finds a filled outcome once it
         * sees done.
         */
        volatile boolean done;
        volatile HttpData<List<BleDeviceFilter>> result;
        volatile Exception failure;
    }

    private Outcome request(int status, String body) throws InterruptedException {
        this.status = status;
        this.body = body;
        Outcome outcome = new Outcome();
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new SupportDeviceApi())
                .request(new OnHttpListener<HttpData<List<BleDeviceFilter>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BleDeviceFilter>> result) {
                        outcome.result = result;
                        outcome.done = true;
                    }

                    @Override
                    public void onFail(Exception e) {
                        outcome.failure = e;
                        outcome.done = true;
                    }
                });
        long end = System.currentTimeMillis() + 10_000;
        // Sleeps, then runs the main looper, where EasyHttp posts the listener callbacks; the loop
        // gives up after 10 s whether or not an answer came.
        while (!outcome.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout shows up here as a failed assertion, not as a null outcome.
        assertTrue("no answer reached the listener", outcome.done);
        return outcome;
    }
}
