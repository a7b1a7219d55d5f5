package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.JobsSupport.assertOnScreen;
import static com.project.huancaiapp.activity.JobsSupport.body;
import static com.project.huancaiapp.activity.JobsSupport.screenshot;
import static com.project.huancaiapp.activity.JobsSupport.register;
import static com.project.huancaiapp.activity.JobsSupport.send;
import static com.project.huancaiapp.activity.JobsSupport.signIn;
import static com.project.huancaiapp.activity.JobsSupport.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.utils.SingleAddManager;
import com.project.huancaiapp.R;
import com.th.analyses.AnalysesUtil;
import com.th.common.CaiApplication;
import com.th.common.dialog.EditNameDialog;
import com.th.common.bean.BlueEqui;
import com.th.common.http.model.HttpData;
import com.th.common.storage.DBManager;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.WifiScanUtil;
import com.th.common.protocol.ProtocolManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The add-device jobs driven through their screens as a user goes: the scan list,
 * the BLE connect page, the Wi-Fi list, the password page, the progress page and the success page, against the
 * device stand-in (over the FastBle stand-in) and the cloud stand-in. The app/* routes are not in the build yet
 * (AppRouterGenerated is left out): where a screen routes on, the test checks the route it asked for and opens
 * that screen by Intent with the extras the route carries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class AddDeviceJobsTest {

    private static final String BULB = "A4:C1:38:00:26:01";
    private static final String STRIP = "A4:C1:38:00:31:01";
    static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        startStandIns();
    }

    /** A fresh app state, the cloud stand-in, Bluetooth on with its permissions, the cloud's device models, a signed-in user. */
    static void startStandIns() {
        JobsSupport.resetAppState();
        JobsSupport.startCloud();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BlueScanTask.INSTANCE.initScan(); // the scan task outlives a test: give it this test's adapter
        // the device models the app fetched from the cloud at start
        awaitTrue(() -> DeviceSessionManager.getInstance().findFilterByName("QHM-P031") != null);
        Devices.network("home", "secret12", -50);
        login("adder@example.com");
    }

    @After
    public void tearDown() {
        stopStandIns();
    }

    static void stopStandIns() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        JobsSupport.resetAppState();
        SingleAddManager.Companion.getInstance().setMBleDevice(null);
        controllers.clear();
        CloudServer.stop();
    }

    // ---- add one device (scan, pick, connect)
    @Test
    public void addOneDevice() {
        Device bulb = Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        SingleAddDeviceActivity page = launch(new Intent(app(), SingleAddDeviceActivity.class));
        // Searching at first: the help actions wait for an empty scan.
        assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.searching));
        assertFalse(page.mBinding.tvHelpCenter.isShown());
        awaitTrue(() -> {
            Devices.advertise();
            return rowWithText(page.mBinding.addEquipRecycle, BULB) != null;
        }, 60_000);
        assertNotNull(rowWithText(page.mBinding.addEquipRecycle, "QHM-P019"));
        assertOnScreen(page.getWindow().getDecorView(), BULB, app().getString(R.string.complete));

        tapRouting(rowWithText(page.mBinding.addEquipRecycle, BULB), "app/bleConnectPage");
        assertEquals(BULB, SingleAddManager.Companion.getInstance().getMBleDevice().getMac());

        BleConnectActivity connect = launch(new Intent(app(), BleConnectActivity.class));
        // Connecting: the tip under the device, the failure prompts, Retry and Feedback hidden
        assertOnScreen(connect.getWindow().getDecorView(), app().getString(R.string.ble_connect_device_tips));
        assertFalse(connect.mBinding.clConnectPrompt.isShown() || connect.mBinding.tvRetry.isShown()
                || connect.mBinding.tvFeedback.isShown() || connect.mBinding.imgError.isShown());
        screenshot(connect, "ble-connect");
        awaitTrue(() -> DeviceSessionManager.getInstance().getSelectedEqui() != null
                && BULB.equals(DeviceSessionManager.getInstance().getSelectedEqui().getMac()));
        BlueEqui added = DBManager.get().queryDevice(BULB);
        assertNotNull("the connect stored no device", added);
        assertEquals("P019", added.getFilter().getDeviceMoldPid());
        assertNotNull("no handshake reached the device", bulb.lastWritten(0x01));
        // a BLE device goes on to its control page
        String control = ProtocolManager.Companion.getControlPath(added);
        awaitTrue(() -> routed(control));
        assertEquals(View.GONE, connect.mBinding.tvRetry.getVisibility());
    }

    // ---- choose the network, enter the password, provision over BLE (certificate burnt through
    // CertManager on the way); the cloud binds it
    @Test
    public void provisionWifiDevice() {
        Device strip = wifiStrip();
        ConfigNetProgressActivity progress = provision(strip, "secret12");
        awaitTrue(progress::isFinishing, 40_000);
        assertTrue(routed("app/configNetSuccessPage"));
        assertTrue("no certificate was burnt", strip.hasCertificate());
        assertEquals("home", strip.getSsid());
        assertEquals("secret12", strip.getPassword());
        assertTrue(strip.isWifiOnline());
        assertTrue(strip.isBound());
        BlueEqui stored = DBManager.get().queryDevice(STRIP);
        assertTrue(stored.getBelongsToMe());
        assertEquals(strip.getCloudName(), stored.getCloudName());
        String cloud = cloudDevices();
        assertTrue("the cloud does not list the device: " + cloud, cloud.contains(strip.getCloudName()));
        assertTrue("the cloud has another Wi-Fi MAC: " + cloud, cloud.contains(strip.getWlanMac().toLowerCase()));
    }

    // ---- finish setup, name the device
    @Test
    public void nameTheNewDevice() {
        ConfigNetProgressActivity progress = provision(wifiStrip(), "secret12");
        awaitTrue(() -> routed("app/configNetSuccessPage"), 40_000);
        ConfigNetSuccessActivity success = launch(new Intent(app(), ConfigNetSuccessActivity.class));
        assertOnScreen(success.getWindow().getDecorView(), app().getString(R.string.link),
                DBManager.get().queryDevice(STRIP).getName(), app().getString(R.string.complete));
        screenshot(success, "config-net-success");
        success.mBinding.deviceNameLayout.performClick();
        settle();
        EditNameDialog dialog = (EditNameDialog) success.getSupportFragmentManager().findFragmentByTag("EditNameDialog");
        dialog.binding.etName.setText("Desk strip");
        dialog.binding.llSure.performClick();
        awaitTrue(() -> "Desk strip".equals(DBManager.get().queryDevice(STRIP).getName()));
        assertEquals("Desk strip", success.mBinding.deviceNameText.getText().toString());
        assertTrue(cloudDevices().contains("Desk strip"));
    }

    // ---- a wrong Wi-Fi password ends on the failure page, which tells why and goes back to the password
    @Test
    public void failedSetupShowsTheReason() {
        Device strip = wifiStrip();
        ConfigNetProgressActivity progress = provision(strip, "wrong-pass");
        awaitTrue(() -> routed("app/configNetFailPage"), 40_000);
        assertTrue(!strip.isWifiOnline() && !strip.isBound());
        assertTrue(!cloudDevices().contains(strip.getCloudName()));

        int code = AnalysesUtil.INSTANCE.configCode(R.string.wifi_password_error); // the code the route carries
        ConfigNetFailActivity fail = launch(new Intent(app(), ConfigNetFailActivity.class).putExtra("configFailCode", code));
        assertEquals(app().getString(R.string.wifi_password_error), fail.mBinding.tvFailReason.getText().toString());
        assertEquals(View.VISIBLE, fail.mBinding.flWebContainer.getVisibility());
        assertOnScreen(fail.getWindow().getDecorView(), app().getString(R.string.device_config_fail_tip),
                app().getString(R.string.wifi_password_error), app().getString(R.string.retry), app().getString(R.string.skip));
        screenshot(fail, "config-net-fail");
        fail.mBinding.tvRetry.performClick();
        settle();
        assertTrue(fail.isFinishing());
        assertTrue("the progress page stays", progress.isFinishing());
    }

    // ---- error paths the add-device screens check

    /** Bluetooth off: the scan page asks to turn it on; the connect page shows the failure state, nothing connects. */
    @Test
    public void errors_noBluetooth() {
        Device bulb = Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        launch(new Intent(app(), SingleAddDeviceActivity.class));
        assertTrue(dialogShows(app().getString(R.string.please_open_blue)));

        SingleAddManager.Companion.getInstance().setMBleDevice(DeviceSessionManager.getInstance().toBleDevice(equiOf(bulb)));
        BleConnectActivity connect = launch(new Intent(app(), BleConnectActivity.class));
        awaitTrue(() -> app().getString(R.string.connect_fail_tips).contentEquals(connect.mBinding.tvConnectState.getText()));
        assertEquals(View.VISIBLE, connect.mBinding.tvRetry.getVisibility());
        assertOnScreen(connect.getWindow().getDecorView(), app().getString(R.string.connect_fail_tips),
                app().getString(R.string.connect_device_fail_tips_4), app().getString(R.string.retry), app().getString(R.string.feedback));
        assertFalse(connect.mBinding.tvGoodEnglish.isShown() || connect.mBinding.ivConnectDevice.isShown());
        screenshot(connect, "ble-connect-failed");
        assertTrue(bulb.written().isEmpty());
    }

    /** A device that does not answer the connect: one automatic retry, then the failure state with Retry. */
    @Test
    public void errors_connectTimeout() {
        Device bulb = Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        bulb.setConnectable(false);
        SingleAddManager.Companion.getInstance().setMBleDevice(DeviceSessionManager.getInstance().toBleDevice(equiOf(bulb)));
        BleConnectActivity connect = launch(new Intent(app(), BleConnectActivity.class));
        awaitTrue(() -> app().getString(R.string.connect_fail_tips).contentEquals(connect.mBinding.tvConnectState.getText()), 30_000);
        assertEquals(View.VISIBLE, connect.mBinding.tvRetry.getVisibility());
        assertEquals(null, DBManager.get().queryDevice(BULB));

        bulb.setConnectable(true); // the user taps Retry once the device is back
        connect.mBinding.tvRetry.performClick();
        awaitTrue(() -> DBManager.get().queryDevice(BULB) != null);
    }

    /** A device another account has bound: the cloud refuses, setup ends on the failure page, the binding stays. */
    @Test
    public void errors_deviceBoundToAnotherAccount() {
        Device strip = wifiStrip();
        login("other@example.com");
        JobsSupport.Capture<HttpData<Object>> taken = new JobsSupport.Capture<HttpData<Object>>() { };
        send(() -> "device/app/confNetSecond", body("deviceMAC", STRIP.toLowerCase(), "deviceName", strip.getCloudName(),
                "devicePid", "P031"), taken);
        assertEquals(1, taken.value.getCode());
        login("adder2@example.com");

        provision(strip, "secret12");
        awaitTrue(() -> routed("app/configNetFailPage"), 40_000);
        assertTrue(!strip.isWifiOnline());
        assertTrue(!cloudDevices().contains(strip.getCloudName()));
    }

    // ---- a Bluetooth lamp just added opens its QC page, which reads the lamp's state and shows it on
    @Test
    public void addedLampPageReadsState() {
        Device lamp = Devices.add(new Device("A4:C1:38:00:73:01", "QHM-P00B", 1, 9).pid("P00B").scanUuid("FFE0"));
        SingleAddDeviceActivity page = launch(new Intent(app(), SingleAddDeviceActivity.class));
        awaitTrue(() -> {
            Devices.advertise();
            return rowWithText(page.mBinding.addEquipRecycle, lamp.getMac()) != null;
        }, 60_000);
        tapRouting(rowWithText(page.mBinding.addEquipRecycle, lamp.getMac()), "app/bleConnectPage");
        launch(new Intent(app(), BleConnectActivity.class));
        Intent[] opened = new Intent[1];
        awaitTrue(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(com.th.qc.activity.QCActivity.class.getName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        com.th.qc.activity.QCActivity control = launch(opened[0]);
        JobsSupport.awaitTrue("the lamp's state is read: " + HomeJobsTest.commands(lamp), () -> lamp.lastWritten(0x10) != null);
        awaitTrue(() -> control.mBinding.mainFragment.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, control.mBinding.maskDeviceState.getMBinding().layoutDisconnect.getVisibility());
        assertEquals(View.GONE, control.mBinding.maskDeviceState.getMBinding().layoutLightSwitch.getVisibility());
    }

    // ---- a strip whose advertisement lacks the "scans Wi-Fi" flag: the network list asks the strip
    //      for nothing and lists the phone's own scan
    @Test
    public void networkListWithoutDeviceScan() {
        Device strip = wifiStrip();
        connectForSetup(strip);
        awaitTrue(() -> routed("app/WiFiList"));
        boolean scansWifi = DeviceSessionManager.getInstance().getSelectedEqui().isSupportScanWiFi();
        assertTrue(!scansWifi);
        WiFiListActivity list = launch(new Intent(app(), WiFiListActivity.class)
                .putExtra("fromBleConnectPage", true).putExtra("supportScanSSID", scansWifi));
        android.net.wifi.ScanResult home = new android.net.wifi.ScanResult();
        home.SSID = "home";
        home.BSSID = "a4:c1:38:99:00:01";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        home.level = -50;
        home.frequency = 2437;
        shadowOf(WifiScanUtil.getInstance().mWifiManager).setScanResults(java.util.Collections.singletonList(home));
        WifiScanUtil.getInstance().scanReceiver.onReceive(app(), new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        awaitTrue(() -> rowWithText(list.mBinding.wifiList, "home") != null);
        assertTrue(!list.isFinishing());
        assertNull(strip.lastWritten(0x99));
    }

    // ---- helpers

    private static Device wifiStrip() {
        return Devices.add(new Device(STRIP, "QHM-P031", 1, 15).pid("P031").scanUuid("FFE0")
                .wifi("A4:C1:38:00:31:02", "qhm-strip-31").configNet2(true).certificate(false));
    }

    /** Up to the progress page: connect, pick the network the device sees, enter the password. */
    private ConfigNetProgressActivity provision(Device strip, String password) {
        connectForSetup(strip);
        WiFiListActivity list = launch(new Intent(app(), WiFiListActivity.class)
                .putExtra("fromBleConnectPage", true).putExtra("supportScanSSID", true));
        // the phone's own Wi-Fi scan finishes (nothing of its own found): the system's broadcast, handed to the
        // receiver the app registered (Robolectric's broadcast delivery needs guava's failureaccess, not on
        // the test class path)
        shadowOf(WifiScanUtil.getInstance().mWifiManager).setScanResults(new ArrayList<>());
        WifiScanUtil.getInstance().scanReceiver.onReceive(app(), new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                .putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        awaitTrue(() -> rowWithText(list.mBinding.wifiList, "home") != null);
        assertOnScreen(list.getWindow().getDecorView(), app().getString(R.string.wifi_list), "home", app().getString(R.string.skip));
        assertFalse(list.mBinding.titleBarBinding.ivLeft.isShown());
        screenshot(list, "wifi-list");
        assertNotNull(strip.lastWritten(0x99));
        tapRouting(rowWithText(list.mBinding.wifiList, "home"), "app/wifiInfoSet");

        WiFiInfoSetActivity info = launch(new Intent(app(), WiFiInfoSetActivity.class));
        assertEquals("home", info.mBinding.nameEdit.getText().toString());
        assertOnScreen(info.getWindow().getDecorView(), app().getString(R.string.enter_wifi_password), app().getString(R.string.next));
        assertFalse(info.mBinding.ivChangeWifi.isShown());
        screenshot(info, "wifi-info-set");
        info.mBinding.pwdEdit.setText(password);
        // the page's network check (the warning bar) has found the cloud
        awaitTrue(() -> CaiApplication.getInstance().initDone);
        tapRouting(info.mBinding.tvSure, "app/configProgressPage");
        ConfigNetProgressActivity progress = launch(new Intent(app(), ConfigNetProgressActivity.class));
        assertOnScreen(progress.getWindow().getDecorView(), app().getString(R.string.wifi_connect),
                app().getString(R.string.device_config_time_tip), app().getString(R.string.progress_connect_device));
        screenshot(progress, "config-net-progress");
        return progress;
    }

    /** The scan list and the connect page, up to the handshake. */
    private void connectForSetup(Device device) {
        SingleAddDeviceActivity page = launch(new Intent(app(), SingleAddDeviceActivity.class));
        awaitTrue(() -> {
            Devices.advertise();
            return rowWithText(page.mBinding.addEquipRecycle, device.getMac()) != null;
        }, 60_000); // the scan task starts at most 5 scans in 30 s: a later start waits for the window
        tapRouting(rowWithText(page.mBinding.addEquipRecycle, device.getMac()), "app/bleConnectPage");
        launch(new Intent(app(), BleConnectActivity.class));
        awaitTrue(() -> DeviceSessionManager.getInstance().getSelectedEqui() != null
                && device.getMac().equals(DeviceSessionManager.getInstance().getSelectedEqui().getMac()));
    }

    private static BlueEqui equiOf(Device device) {
        BlueEqui equi = new BlueEqui();
        equi.setMac(device.getMac());
        equi.setName(device.getName());
        equi.setFilter(DeviceSessionManager.getInstance().findFilterByName(device.getName()));
        equi.setMRssi(device.getRssi());
        return equi;
    }

    /** Whether a dialog on screen shows the text. */
    static boolean dialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }

    static String cloudDevices() {
        JobsSupport.Capture<HttpData<Object>> c = new JobsSupport.Capture<HttpData<Object>>() { };
        send(() -> "device/app/getDevice", body(), c);
        return String.valueOf(c.value.getData());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T launch(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) classOf(intent);
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        settle();
        return c.get();
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a view that routes on: with the app route table in the build the next screen is started; until
     * then the router reports the missing route. Either way the route asked for is checked.
     */
    static void tapRouting(View view, String route) {
        assertNotNull("nothing to tap for " + route, view);
        try {
            view.performClick();
            settle();
        } catch (IllegalStateException noRoute) {
            assertTrue(noRoute.getMessage(), String.valueOf(noRoute.getMessage()).endsWith(route));
            return;
        }
        assertNotNull("the tap did not route to " + route, shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Whether the app routed to the page: started it, or (route table not in the build) the router logged
     * the route it could not find.
     */
    static boolean routed(String route) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (String.valueOf(item.msg).contains(" " + route + " ") || (item.throwable != null
                    && String.valueOf(item.throwable.getMessage()).endsWith("://" + route))) {
                return true;
            }
        }
        return shadowOf(app()).peekNextStartedActivity() != null;
    }

    /** The row of a list (laid out first) that shows the text, or null. */
    static View rowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    static void awaitTrue(BooleanSupplier condition) {
        awaitTrue(condition, 15_000);
    }

    static void awaitTrue(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }

    /** Registers, then stores the user the way AccountHttpManager.handleLoginSuccess does. */
    static void login(String email) {
        signIn(register(email, "Secret12"));
    }

}
