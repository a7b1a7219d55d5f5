package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.AddDeviceJobsTest.app;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.awaitTrue;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.launch;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDeviceFilter;
import com.project.huancaiapp.R;
import com.th.common.bean.BlueEqui;
import com.th.common.storage.DBManager;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.qc.activity.QCActivity;
import com.th.qc.activity.QCDeviceInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The firmware jobs on the OTA screen: it asks the cloud stand-in whether the
 * device's firmware is current, downloads the image from the URL the cloud returns and sends it over BLE through
 * OTAManager to the device stand-in, which checks length, CRC32 and byte sum. The device settings pages that
 * route to app/ota are in the feature modules; the screen is opened with the firmware version they pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class FirmwareJobsTest {

    private static final String MAC = "A4:C1:38:00:60:01";

    @Before
    public void setUp() {
        AddDeviceJobsTest.startStandIns();
    }

    @After
    public void tearDown() {
        AddDeviceJobsTest.stopStandIns();
    }

    // ---- BLE OTA from the device's settings page, which then reads the new version from the device
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bleFirmwareUpdate() throws Exception {
        Device light = Devices.add(new Device(MAC, "QHM-P00B", 1, 9).pid("P00B").scanUuid("FFE0").firmware("1.0.0"));
        connect(light);
        // the control page reads the version from the device; its settings page shows it and offers the update
        launch(new Intent(app(), QCActivity.class));
        awaitTrue(() -> "1.0.0".equals(SharedPrefs.getFirmwareVersion(MAC)));
        QCDeviceInfoActivity settings = launch(new Intent(app(), QCDeviceInfoActivity.class));
        assertEquals("1.0.0", settings.mBinding.tvFirmwareVersion.getText().toString());
        JobsSupport.click(settings.mBinding.rlFirmwareVersion);
        awaitTrue(() -> shadowOf(app()).peekNextStartedActivity() != null);
        OTAActivity ota = launch(shadowOf(app()).getNextStartedActivity());
        awaitTrue(() -> ota.mBinding.tvUpdate.getVisibility() == View.VISIBLE
                && app().getString(R.string.update_immediately).contentEquals(ota.mBinding.tvUpdate.getText()));
        assertEquals(String.format(app().getString(R.string.new_firmware_ver, "1.2.0")), ota.mBinding.tvNewVersion.getText().toString());
        JobsSupport.assertOnScreen(ota.getWindow().getDecorView(), ota.mBinding.tvCurrentVersion.getText().toString(),
                String.format(app().getString(R.string.new_firmware_ver, "1.2.0")), app().getString(R.string.update_immediately));
        assertTrue(!ota.mBinding.rlUpdate.isShown() && !ota.mBinding.tvBleNotConnTip.isShown());
        JobsSupport.screenshot(ota, "ota");

        ota.mBinding.tvUpdate.performClick();
        awaitTrue(() -> "100%".contentEquals(ota.mBinding.tvPercent.getText()), 30_000);
        settle();

        byte[] image = Files.readAllBytes(new File(app().getFilesDir(), "hc_otaFile.bin").toPath());
        assertTrue(new String(image, "UTF-8").startsWith("stand-in firmware image fw_P00B_1.2.0.bin"));
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] verdict = null;
        for (byte[] f : light.written()) {
            if ((f[0] & 0xFF) == 0xB2) {
                received.write(f, 2, f.length - 2);
            }
        }
        for (byte[] f : light.answered()) {
            if ((f[1] & 0xFF) == 0xB3) {
                verdict = f;
            }
        }
        assertArrayEquals("the device got another image", image, received.toByteArray());
        assertNotNull("no end-of-image answer", verdict);
        assertEquals("the device refused the image", 1, verdict[3]);

        // the device restarts into the new image; connected again, the update is done, the control page reads
        // the new version from the device and the settings page shows it
        awaitTrue(() -> !BleManager.getInstance().isConnected(light.getMac()));
        connect(light);
        awaitTrue(() -> AddDeviceJobsTest.rowWithText(ota.mBinding.rvUpdateState,
                app().getString(R.string.ota_upgrade_done_have_fun)) != null);
        awaitTrue(() -> "1.2.0".equals(SharedPrefs.getFirmwareVersion(MAC)));
        QCDeviceInfoActivity again = launch(new Intent(app(), QCDeviceInfoActivity.class));
        assertEquals("1.2.0", again.mBinding.tvFirmwareVersion.getText().toString());
    }

    /** The device list's connect (ConnectManager.clickConnect), then the device selected as its pages select it. */
    static void connect(Device device) {
        BleDeviceFilter filter = DeviceSessionManager.getInstance().findFilterByName(device.getName());
        BlueEqui equi = new BlueEqui();
        equi.setMac(device.getMac());
        equi.setFilter(filter);
        equi.setMRssi(device.getRssi());
        int handshakes = handshakes(device);
        ConnectManager.getInstance().clickConnect(equi);
        // connected once the device has got the second handshake (0x01)
        awaitTrue(() -> DBManager.get().queryDevice(device.getMac()) != null && handshakes(device) > handshakes);
        SharedPrefs.setTempItem(0);
        DeviceSessionManager.getInstance().setSelectedEqui(DBManager.get().queryDevice(device.getMac()));
    }

    private static int handshakes(Device device) {
        int n = 0;
        for (byte[] f : device.written()) {
            if ((f[0] & 0xFF) == Device.HEAD_IN && f[1] == 0x01) {
                n++;
            }
        }
        return n;
    }
}
