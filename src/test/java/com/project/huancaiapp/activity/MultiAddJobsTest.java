package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.project.huancaiapp.R;
import com.project.huancaiapp.utils.MultiAddManager;
import com.th.common.http.model.HttpData;
import com.th.common.storage.DBManager;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.DeviceSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * Add several devices at once on MultiAddDeviceActivity (app/multiAddDevice, opened
 * from the single-add scan page): pick the scanned devices, give the Wi-Fi network once, and each is connected,
 * provisioned (certificate burnt through CertManager) and bound in turn, against the device and cloud stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class MultiAddJobsTest extends JobsSupport {

    private static final String BULB = "A4:C1:38:00:26:01";
    private static final String STRIP = "A4:C1:38:00:31:01";
    private static final String STRIP2 = "A4:C1:38:00:32:01";

    /** Bluetooth on with its permissions, the device models the app fetched from the cloud at start, a home network. */
    @Before
    public void bluetoothOn() {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BlueScanTask.INSTANCE.initScan();
        awaitTrue("device models", () -> DeviceSessionManager.getInstance().findFilterByName("QHM-P031") != null);
        Devices.network("home", "secret12", -50);
    }
    // ---- two Wi-Fi strips and a BLE bulb added in one go
    @Test
    public void addSeveralDevicesAtOnce() {
        Device strip = strip(STRIP, "qhm-strip-31");
        Device strip2 = strip(STRIP2, "qhm-strip-32");
        Device bulb = Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        signIn(register("adder@example.com", "Secret12"));
        MultiAddDeviceActivity page = openScanned(STRIP, STRIP2, BULB);

        tap(page, STRIP);
        enterWifi(page, "secret12");
        tap(page, STRIP2); // the network is asked once: the next devices queue behind the first
        tap(page, BULB);
        awaitTrue(() -> page.getSuccessAddDevices().size() == 3 && !MultiAddManager.Companion.getInstance().isTaskRunning(), 150_000);

        for (Device d : new Device[] {strip, strip2}) {
            assertTrue("no certificate was burnt", d.hasCertificate());
            assertEquals("home", d.getSsid());
            assertEquals("secret12", d.getPassword());
            assertTrue(d.isWifiOnline() && d.isBound());
            assertTrue(DBManager.get().queryDevice(d.getMac()).getBelongsToMe());
        }
        String cloud = cloudDevices();
        assertTrue(cloud, cloud.contains("qhm-strip-31") && cloud.contains("qhm-strip-32"));
        assertNotNull("no handshake reached the bulb", bulb.lastWritten(0x01));
        assertTrue(DBManager.get().queryDevice(BULB).getBelongsToMe());
        for (BleDevice row : page.getMAdapter().getData()) {
            assertEquals(row.getMac(), 4, row.getState()); // the tick
        }
        assertTrue(page.getFailAddDevices().isEmpty());

        // Complete: the Wi-Fi devices just added are listed for naming and the Alexa / Google link
        assertEquals(View.VISIBLE, page.mBinding.tvComplete.getVisibility());
        click(page.mBinding.tvComplete);
        Dialog names = dialog(page, "MultiEditNameDialog");
        assertEquals(page.getString(R.string.link_alexa_google_now), text(names, R.id.tv_tip_title));
        assertEquals(2, ((RecyclerView) names.findViewById(R.id.rv_device)).getAdapter().getItemCount());
    }

    // ---- error paths: a device another account holds fails and is listed with its reason; a wrong Wi-Fi
    // password pauses the next device, which goes on once the user corrects it
    @Test
    public void errors_boundElsewhereAndWrongPassword() {
        Device taken = strip(STRIP, "qhm-strip-31");
        Device strip2 = strip(STRIP2, "qhm-strip-32");
        String other = register("other@example.com", "Secret12").getUserToken();
        assertEquals(1, postAs(other, "device/app/confNetSecond", "{\"deviceMAC\":\"" + STRIP.toLowerCase()
                + "\",\"deviceName\":\"qhm-strip-31\",\"devicePid\":\"P031\"}").get("code").getAsInt());
        signIn(register("adder@example.com", "Secret12"));
        MultiAddDeviceActivity page = openScanned(STRIP, STRIP2);

        tap(page, STRIP);
        enterWifi(page, "wrong-pass");
        tap(page, STRIP2);
        awaitTrue(() -> dialogWith(page.getString(R.string.wifi_pwd_error_and_change_tip)) != null, 120_000);
        assertFalse(strip2.isWifiOnline());
        assertTrue(page.getFailAddDevices().containsKey(STRIP));
        click(dialogWith(page.getString(R.string.wifi_pwd_error_and_change_tip)).findViewById(R.id.tv_sure));
        enterWifi(page, "secret12");
        awaitTrue(() -> page.getSuccessAddDevices().containsKey(STRIP2) && !MultiAddManager.Companion.getInstance().isTaskRunning(), 120_000);

        assertTrue(strip2.isWifiOnline() && strip2.isBound());
        assertEquals("secret12", strip2.getPassword());
        assertFalse(taken.isWifiOnline() || taken.isBound());
        String cloud = cloudDevices();
        assertTrue(cloud, cloud.contains("qhm-strip-32") && !cloud.contains("qhm-strip-31"));
        // the summary lists the one that failed, with the reason
        Dialog failed = dialog(page, "FailAddReasonDialog");
        String reason = page.getString(R.string.request_error_common_tip);
        assertNotNull(rowWithText(failed.findViewById(R.id.rv_fail_device), reason));
        assertEquals(reason, page.getFailAddDevices().get(STRIP).getNote());
        assertEquals(1, page.getFailAddDevices().size());
    }

    // ---- helpers

    private static Device strip(String mac, String cloudName) {
        return Devices.add(new Device(mac, "QHM-P031", 1, 15).pid("P031").scanUuid("FFE0")
                .wifi(mac.substring(0, 15) + "02", cloudName).configNet2(true).certificate(false));
    }

    /** The single-add scan page leads on to the multi-add page, which lists the devices around. */
    private MultiAddDeviceActivity openScanned(String... macs) {
        click(launch(SingleAddDeviceActivity.class).mBinding.tvMultiAdd);
        MultiAddDeviceActivity page = next(MultiAddDeviceActivity.class);
        awaitTrue(() -> {
            Devices.advertise();
            for (String mac : macs) {
                if (rowWithText(page.mBinding.addequipRecycle, mac) == null) {
                    return false;
                }
            }
            return true;
        }, 60_000);
        return page;
    }

    private static void tap(MultiAddDeviceActivity page, String mac) {
        View row = rowWithText(page.mBinding.addequipRecycle, mac);
        assertNotNull(mac + " is not listed", row);
        row.performClick();
        settle();
    }

    /** The Wi-Fi dialog: the network the devices should join and its password. */
    private static void enterWifi(MultiAddDeviceActivity page, String password) {
        Dialog wifi = dialog(page, "WiFiInfoDialog");
        ((TextView) wifi.findViewById(R.id.et_name)).setText("home");
        ((TextView) wifi.findViewById(R.id.et_pwd)).setText(password);
        click(wifi.findViewById(R.id.tv_sure));
    }

    private static Dialog dialog(MultiAddDeviceActivity page, String tag) {
        DialogFragment fragment = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", fragment);
        assertTrue(tag + " is not shown", fragment.requireDialog().isShowing());
        return fragment.requireDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String cloudDevices() {
        return String.valueOf(send(() -> "device/app/getDevice", body(), new Capture<HttpData<Object>>() { }).getData());
    }

    /** The row of a list (laid out first) that shows the text, or null. */
    private static View rowWithText(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A wait as long as a provisioning run takes. */
    private static void awaitTrue(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("not within " + millis + " ms", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }
}
