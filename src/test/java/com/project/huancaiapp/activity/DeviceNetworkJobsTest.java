package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.AddDeviceJobsTest.app;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.awaitTrue;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.launch;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import com.th.qc.activity.QCDeviceInfoActivity;
import com.th.socket.activity.MoreInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The device network jobs (shared/survey/jobs.md §3 C/G): a Wi-Fi light joined to the stand-in network "home",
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

    // ---- job 36: the device's IP and Wi-Fi signal read over BLE; the IP pinged
    @Test
    public void job36_networkInfoAndPing() {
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

        // The app keeps the ping row hidden (GONE); its click handler is what a shown row runs.
        JobsSupport.click(info.mBinding.rlPing);
        awaitTrue(() -> info.getSupportFragmentManager().findFragmentByTag("127.0.0.1") instanceof PingDialog);
        PingDialog ping = (PingDialog) info.getSupportFragmentManager().findFragmentByTag("127.0.0.1");
        awaitTrue(() -> ping.binding.tvControl.getText().toString().contains("from 127.0.0.1"), 15_000);
        assertNotNull(light.lastWritten(0x90));
    }

    // ---- job 35: the link quality test: started over BLE, ten test packets through the cloud's WebSocket
    @Test
    public void job35_wifiLinkQuality() {
        Device light = wifiLight("A4:C1:38:00:35:01", "qhm-light-35");
        bindAndOpenSocket(light, "QC", "P031");
        connect(light);
        // the control page subscribes to the device it opens
        WifiDeviceManager.getInstance().subscribeDevice(light.getCloudName());
        BlueEqui selected = DeviceSessionManager.getInstance().getSelectedEqui();
        awaitTrue(() -> selected.isSubscribe() && selected.isWifiOnline() && selected.isWifiConfig());

        DeviceWiFiInfoActivity page = launch(new Intent(app(), DeviceWiFiInfoActivity.class));
        awaitTrue(() -> light.lastWritten(0x93) != null, 15_000);
        awaitTrue(() -> "1.00%".contentEquals(page.mBinding.tvPacketLossRate.getText()));
        assertEquals(1, light.lastWritten(0x92)[0]);
    }

    // ---- job 61: a Wi-Fi meter's firmware updated through the cloud, progress over the WebSocket
    @Test
    public void job61_wifiFirmwareUpdate() {
        Device meter = Devices.add(new Device("A4:C1:38:00:61:01", "QHM-P045", 43, 45).pid("P045")
                .wifi("A4:C1:38:00:61:02", "qhm-meter-61").firmware("1.0.0"));
        meter.setWifiOnline(true);
        bindAndOpenSocket(meter, "HUMITURE", "P045");
        SharedPrefs.setTempItem(0);
        DeviceSessionManager.getInstance().setSelectedEqui(DBManager.get().queryDevice(meter.getMac()));

        OTAActivity ota = launch(new Intent(app(), OTAActivity.class).putExtra("firmwareVer", "1.0.0"));
        awaitTrue(() -> ota.mBinding.tvUpdate.getVisibility() == View.VISIBLE
                && app().getString(R.string.update_immediately).contentEquals(ota.mBinding.tvUpdate.getText()));
        assertEquals(app().getString(R.string.new_firmware_ver, "1.1.0"), ota.mBinding.tvNewVersion.getText().toString());

        ota.mBinding.tvUpdate.performClick();
        awaitTrue(() -> "100%".contentEquals(ota.mBinding.tvPercent.getText()));
        awaitTrue(() -> AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState,
                app().getString(R.string.ota_dev_rest_keep_power_on)) != null);
        assertNotNull(AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState, app().getString(R.string.ota_download_successfully)));
        assertEquals("1.1.0", meter.getFirmware());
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
