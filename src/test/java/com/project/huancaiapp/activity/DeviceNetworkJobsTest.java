package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.AddDeviceJobsTest.app;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.awaitTrue;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.launch;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.project.huancaiapp.R;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.CloudDeviceBean;
import com.th.common.http.model.HttpData;
import com.th.common.request.ConfNetSecondApi;
import com.th.common.request.ResultCallback;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.common.dialog.PingDialog;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.hc.activity.EquipmentManagActivity;
import com.th.qc.activity.QCDeviceInfoActivity;
import com.th.socket.activity.MoreInfoActivity;
import com.th.socket.activity.SocketSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The device network jobs: a Wi-Fi light joined to the stand-in network "home",
 * connected over BLE to the device stand-in, its pages opened the way its settings page routes to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class DeviceNetworkJobsTest {

    @Before
    public void setUp() {
        AddDeviceJobsTest.startStandIns();
    }

    @After
    public void tearDown() {
        WifiDeviceManager.getInstance().disconnect(); // a process-wide session: the next test starts without it
        AddDeviceJobsTest.stopStandIns();
        // EventBus's process-wide main-thread poster waits for its queued message; Robolectric drops the main
        // looper's queue after a test, which would leave it waiting for good: run it now.
        settle();
    }

    // ---- the device's IP and Wi-Fi signal read over BLE; the IP pinged
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void networkInfoAndPing() {
        Device light = connect(wifiLight("A4:C1:38:00:36:01", "qhm-light-36"));
        QCDeviceInfoActivity settings = launch(new Intent(app(), QCDeviceInfoActivity.class));
        settings.mBinding.rlMoreDevInfo.performClick();
        settle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the settings page did not route to socket/moreInfo", next);
        MoreInfoActivity info = launch(next);
        assertEquals("P031", info.mBinding.tvPid.getText().toString());
        assertEquals(View.VISIBLE, info.mBinding.rlRssi.getVisibility());
        assertEquals("qhm-light-36", info.mBinding.tvCloudName.getText().toString());

        JobsSupport.click(info.mBinding.rlRssi);
        JobsSupport.awaitTrue("RSSI shown; device got 0x91: " + (light.lastWritten(0x91) != null),
                () -> "-50 dBm".contentEquals(info.mBinding.tvWifiRssi.getText()));
        // each row holds its label and its value
        JobsSupport.assertOnScreen(info.getWindow().getDecorView(), app().getString(R.string.more_info_pid), "P031",
                app().getString(R.string.more_info_virtual_id), "qhm-light-36", app().getString(R.string.more_info_rssi), "-50 dBm");
        assertTrue("the PID is outside its row", JobsSupport.within(info.mBinding.tvPid, info.mBinding.rlPid));
        JobsSupport.screenshot(info, "more-info");

        // The app keeps the ping row hidden (GONE); its click handler is what a shown row runs.
        JobsSupport.click(info.mBinding.rlPing);
        awaitTrue(() -> info.getSupportFragmentManager().findFragmentByTag("127.0.0.1") instanceof PingDialog);
        PingDialog ping = (PingDialog) info.getSupportFragmentManager().findFragmentByTag("127.0.0.1");
        awaitTrue(() -> ping.binding.tvControl.getText().toString().contains("from 127.0.0.1"), 15_000);
        JobsSupport.screenshot(ping.getDialog().getWindow().getDecorView(), "ping-dialog");
        assertNotNull(light.lastWritten(0x90));
    }

    // ---- the link quality test: started over BLE, ten test packets through the cloud's WebSocket
    @Test
    public void wifiLinkQuality() {
        Device light = wifiLight("A4:C1:38:00:35:01", "qhm-light-35");
        bindAndOpenSocket(light, "QC", "P031");
        connect(light);
        online(light);

        DeviceWiFiInfoActivity page = launch(new Intent(app(), DeviceWiFiInfoActivity.class));
        awaitTrue(() -> light.lastWritten(0x93) != null, 15_000);
        awaitTrue(() -> "1.00%".contentEquals(page.mBinding.tvPacketLossRate.getText()));
        JobsSupport.assertOnScreen(page.getWindow().getDecorView(), "Packet loss rate", "1.00%");
        assertEquals(1, light.lastWritten(0x92)[0]);
    }

    // ---- a Wi-Fi plug's firmware updated through the cloud from its settings page, progress over the WebSocket
    @Test
    public void wifiFirmwareUpdate() {
        Device plug = Devices.add(new Device("A4:C1:38:00:61:01", "QHM-P040", 39, 40).pid("P040").scanUuid("FFE0")
                .wifi("A4:C1:38:00:61:02", "qhm-plug-61").configNet2(true).joined("home", "secret12").firmware("1.0.0"));
        bindAndOpenSocket(plug, "SOCKET", "P040");
        SharedPrefs.setTempItem(0);
        DeviceSessionManager.getInstance().setSelectedEqui(DBManager.get().queryDevice(plug.getMac()));
        online(plug);

        // the control page opens its settings with the version it knows
        SocketSettingActivity settings = launch(new Intent(app(), SocketSettingActivity.class).putExtra("firmwareVer", "1.0.0"));
        OTAActivity ota = openFirmwarePage(settings.mBinding.rlFirmwareVersion, "1.2.0");
        ota.mBinding.tvUpdate.performClick();
        awaitTrue(() -> "100%".contentEquals(ota.mBinding.tvPercent.getText()));
        awaitTrue(() -> AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState,
                app().getString(R.string.ota_dev_rest_keep_power_on)) != null);
        assertNotNull(AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState, app().getString(R.string.ota_download_successfully)));
        assertEquals("1.2.0", plug.getFirmware());
        // the plug does not reconnect over BLE: once the wait for it runs out, the update is done, with no timeout
        awaitTrue(() -> AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState,
                app().getString(R.string.ota_upgrade_done_have_fun)) != null, 45_000);
        assertEquals(app().getString(R.string.sure), ota.mBinding.tvUpdate.getText().toString());
        assertNull(JobsSupport.dialogWith(app().getString(R.string.ota_timeout_prompt)));
    }

    // ---- firmware 2.0: the device fetches the image itself (0x52 with the second address) and reports over BLE
    @Test
    public void wifiFirmware2Update() {
        Device strip = Devices.add(new Device("A4:C1:38:00:61:11", "QHM-P053", 2, 30).pid("P053").scanUuid("FFE0")
                .wifi("A4:C1:38:00:61:12", "qhm-strip-61").configNet2(true).joined("home", "secret12").firmware("1.0.0"));
        bindAndOpenSocket(strip, "HC", "P053");
        connect(strip);
        online(strip);

        EquipmentManagActivity settings = launch(new Intent(app(), EquipmentManagActivity.class));
        OTAActivity ota = openFirmwarePage(settings.mBinding.rlFirmwareVersion, "1.2.0");
        ota.mBinding.tvUpdate.performClick();
        awaitTrue(() -> strip.lastWritten(0x52) != null);
        String url = new String(strip.lastWritten(0x52), 1, strip.lastWritten(0x52).length - 1, StandardCharsets.UTF_8);
        assertTrue(url, url.endsWith("files/fw_P053_1.2.0_wifi.bin"));
        awaitTrue(() -> "100%".contentEquals(ota.mBinding.tvPercent.getText()));
        awaitTrue(() -> AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState,
                app().getString(R.string.ota_dev_rest_keep_power_on)) != null);
        assertEquals(1, strip.lastWritten(0x55)[0]);

        // restarted into the new image; connected again, the update is done
        awaitTrue(() -> !BleManager.getInstance().isConnected(strip.getMac()));
        assertEquals("1.2.0", strip.getFirmware());
        connect(strip);
        awaitTrue(() -> AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState,
                app().getString(R.string.ota_upgrade_done_have_fun)) != null);
    }

    /** The settings page's firmware row: the update check, then the OTA page it routes to, offering the version. */
    private static OTAActivity openFirmwarePage(View row, String version) {
        JobsSupport.click(row);
        awaitTrue(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(OTAActivity.class.getName(), next.getComponent().getClassName());
        OTAActivity ota = launch(next);
        awaitTrue(() -> ota.mBinding.tvUpdate.getVisibility() == View.VISIBLE
                && app().getString(R.string.update_immediately).contentEquals(ota.mBinding.tvUpdate.getText()));
        assertEquals(app().getString(R.string.new_firmware_ver, version), ota.mBinding.tvNewVersion.getText().toString());
        return ota;
    }

    /** The device's control page subscribes to it; the app then sees it online and set up. */
    private static void online(Device device) {
        WifiDeviceManager.getInstance().subscribeDevice(device.getCloudName());
        BlueEqui selected = DeviceSessionManager.getInstance().getSelectedEqui();
        awaitTrue(() -> selected.isSubscribe() && selected.isWifiOnline() && selected.isWifiConfig());
    }

    /** The device bound to the account on the cloud, the device list synced from it, the app's WebSocket open. */
    private static void bindAndOpenSocket(Device device, String typeName, String pid) {
        JobsSupport.send(new ConfNetSecondApi(), JobsSupport.body("deviceClass", typeName, "deviceMAC", device.getMac().toLowerCase(),
                "deviceName", device.getCloudName(), "devicePid", pid, "deviceWlanMAC", device.getWlanMac().toLowerCase()),
                new JobsSupport.Capture<HttpData<Object>>() { });
        boolean[] synced = {false};
        WifiDeviceManager.getInstance().fetchDeviceList(new ResultCallback<List<CloudDeviceBean>>() {
            @Override
            public void onSuccess(List<CloudDeviceBean> result) {
                synced[0] = true;
            }

            @Override
            public void onFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        awaitTrue(() -> synced[0]);
        WifiDeviceManager.getInstance().connect();
        awaitTrue(() -> WifiDeviceManager.getInstance().isConnected());
    }

    private static Device wifiLight(String mac, String cloudName) {
        return Devices.add(new Device(mac, "QHM-P031", 1, 15).pid("P031").scanUuid("FFE0")
                .wifi(mac.substring(0, 15) + "02", cloudName).configNet2(true).joined("home", "secret12"));
    }

    private static Device connect(Device device) {
        FirmwareJobsTest.connect(device);
        return device;
    }
}
