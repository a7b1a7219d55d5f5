package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.AddDeviceJobsTest.app;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.awaitTrue;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.cloudDevices;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.launch;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.rowWithText;
import static com.project.huancaiapp.activity.AddDeviceJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.project.huancaiapp.R;
import com.project.huancaiapp.dialogs.AddEquipmentDialog;
import com.project.huancaiapp.dialogs.ConfigNetDialog;
import com.th.common.CaiApplication;
import com.th.common.dialog.EditNameDialog;
import com.th.common.storage.DBManager;
import com.th.common.utils.SharedPrefs;
import com.th.qc.activity.QCDeviceInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * Setting a device up: adding a nearby BLE light from the legacy add list, and
 * setting up Wi-Fi on a device already added, through the device stand-in and the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class DeviceSetupJobsTest {

    private static final String BULB = "A4:C1:38:00:27:01";
    private static final String LIGHT = "A4:C1:38:00:34:01";

    @Before
    public void setUp() {
        JobsSupport.resetAppState();
        AddDeviceJobsTest.startStandIns();
    }

    @After
    public void tearDown() {
        AddDeviceJobsTest.stopStandIns();
    }

    // ---- the add dialog -> the legacy list -> Add on the bulb's row -> connected, named, stored
    @Test
    public void addNearbyBleDeviceFromLegacyList() {
        Device bulb = Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        AddequipActivity list = openLegacyList();
        awaitTrue(() -> {
            Devices.advertise();
            return rowWithText(list.mBinding.addequipRecycle, BULB) != null;
        }, 60_000);
        View row = rowWithText(list.mBinding.addequipRecycle, BULB);
        assertNotNull(rowWithText(list.mBinding.addequipRecycle, "QHM-P019"));
        assertEquals(View.GONE, list.mBinding.clPlaceholder.getVisibility());

        JobsSupport.click(row.findViewById(R.id.tv_add));
        awaitTrue(() -> list.getSupportFragmentManager().findFragmentByTag("mEditNametDialog") != null);
        assertNotNull("no handshake reached the device", bulb.lastWritten(0x01));
        assertNotNull("stored on connect", DBManager.get().queryDevice(BULB));
        EditNameDialog name = (EditNameDialog) list.getSupportFragmentManager().findFragmentByTag("mEditNametDialog");
        name.binding.etName.setText("Desk lamp");
        JobsSupport.click(name.binding.llSure);
        awaitTrue(list::isFinishing);
        assertEquals("Desk lamp", DBManager.get().queryDevice(BULB).getName());
        assertNotNull("the status query reached the device", bulb.lastWritten(0x41));
    }

    /** Nothing nearby: after 10 s the list says so; Bluetooth off: Add asks to turn it on; a failed connect: a toast. */
    @Test
    public void legacyListErrors() {
        AddequipActivity list = openLegacyList();
        awaitTrue(() -> app().getString(R.string.not_search_any_device_tip).contentEquals(list.mBinding.tvSearching.getText()), 15_000);
        assertEquals(View.VISIBLE, list.mBinding.holderActionGroup.getVisibility());

        Device bulb = Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        bulb.setConnectable(false);
        awaitTrue(() -> {
            Devices.advertise();
            return rowWithText(list.mBinding.addequipRecycle, BULB) != null;
        }, 60_000);
        View add = rowWithText(list.mBinding.addequipRecycle, BULB).findViewById(R.id.tv_add);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        JobsSupport.click(add);
        assertTrue(AddDeviceJobsTest.dialogShows(app().getString(R.string.please_open_blue)));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        JobsSupport.click(add);
        awaitTrue(() -> app().getString(R.string.connect_fail_tip).equals(ShadowToast.getTextOfLatestToast()), 30_000);
        assertNull(DBManager.get().queryDevice(BULB));
    }

    // ---- the QC variant (HC differs only in its command bytes): an added Wi-Fi light's settings ->
    //      Wi-Fi setup -> the network and password typed -> the device joins, the cloud binds it to the account
    @Test
    public void setUpWifiOnAddedDevice() {
        Device light = wifiLight();
        ConfigWiFiQCActivity page = openWifiSetup(light);
        JobsSupport.assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.wifi_connect),
                app().getString(R.string.enter_wifi_information), app().getString(R.string.connect));
        JobsSupport.screenshot(page, "config-wifi");
        ConfigNetDialog dialog = submit(page, "secret12");
        awaitTrue(dialog::isSuccess, 40_000);
        // the step list gives way to the bind tip and "got it" half a second after success
        awaitTrue(() -> !dialog.getDialog().findViewById(R.id.cl_config_step).isShown());
        JobsSupport.assertOnScreen(dialog.getDialog().getWindow().getDecorView(), app().getString(R.string.device_config_success_tip),
                "The device is bound to your account and can now be controlled over Wi-Fi.", app().getString(R.string.got_it));
        JobsSupport.screenshot(dialog.getDialog().getWindow().getDecorView(), "config-net-dialog-success");
        assertEquals("home", light.getSsid());
        assertEquals("secret12", light.getPassword());
        assertTrue(light.isWifiOnline() && light.isBound());
        assertTrue(DBManager.get().queryDevice(LIGHT).isWifiConfig());
        String cloud = cloudDevices();
        assertTrue("the cloud does not list the device: " + cloud, cloud.contains("qhm-light-34"));
    }

    /** No Wi-Fi name: a hint and nothing sent; a wrong password: the failure state, the cloud binds nothing. */
    @Test
    public void wifiSetupErrors() {
        Device light = wifiLight();
        ConfigWiFiQCActivity page = openWifiSetup(light);
        page.mBinding.etName.setText("");
        JobsSupport.click(page.mBinding.tvSure);
        assertEquals(app().getString(R.string.input_wifi_name_tip), ShadowToast.getTextOfLatestToast());
        assertNull(light.lastWritten(0x84));

        ConfigNetDialog dialog = submit(page, "wrong-pass");
        awaitTrue(() -> light.lastWritten(0x8B) != null && !SharedPrefs.getBooleanValue("startWifiConfig"), 40_000);
        settle();
        assertTrue(!dialog.isSuccess() && !light.isWifiOnline() && !light.isBound());
        JobsSupport.assertOnScreen(dialog.getDialog().getWindow().getDecorView(), app().getString(R.string.device_config_fail_tip));
        JobsSupport.screenshot(dialog.getDialog().getWindow().getDecorView(), "config-net-dialog-fail");
        assertTrue(!cloudDevices().contains("qhm-light-34"));
    }

    // ---- helpers

    /** The network "home" and this password typed and confirmed; the progress dialog it opens. */
    private static ConfigNetDialog submit(ConfigWiFiQCActivity page, String password) {
        page.mBinding.etName.setText("home");
        page.mBinding.etPwd.setText(password);
        awaitTrue(() -> CaiApplication.getInstance().initDone);
        JobsSupport.click(page.mBinding.tvSure);
        ConfigNetDialog dialog = (ConfigNetDialog) page.getSupportFragmentManager().findFragmentByTag("javaClass");
        assertNotNull("no progress dialog", dialog);
        return dialog;
    }

    private static Device wifiLight() {
        return Devices.add(new Device(LIGHT, "QHM-P031", 1, 15).pid("P031").scanUuid("FFE0")
                .wifi("A4:C1:38:00:34:02", "qhm-light-34").configNet2(true));
    }

    /**
     * The group tab's add dialog and its "add device" row, routed to app/addDevice. No view in the tree shows the
     * dialog any more (the home "+" menu routes elsewhere): it is shown here over a plain host screen.
     */
    private static AddequipActivity openLegacyList() {
        FragmentActivity home = launch(new Intent(app(), FragmentActivity.class));
        new AddEquipmentDialog().show(home.getSupportFragmentManager(), "AddEquipmentDialog");
        settle();
        AddEquipmentDialog dialog = (AddEquipmentDialog) home.getSupportFragmentManager().findFragmentByTag("AddEquipmentDialog");
        JobsSupport.assertOnScreen(dialog.getDialog().getWindow().getDecorView(), app().getString(R.string.add_device),
                app().getString(R.string.add_group), app().getString(R.string.cancel));
        JobsSupport.screenshot(dialog.getDialog().getWindow().getDecorView(), "add-equipment-dialog");
        JobsSupport.click(dialog.getDialog().findViewById(R.id.addequip));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the dialog did not route to app/addDevice", next);
        assertEquals(AddequipActivity.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    /** The light added over BLE (the device list's connect), its settings page, its Wi-Fi setup row. */
    private static ConfigWiFiQCActivity openWifiSetup(Device device) {
        FirmwareJobsTest.connect(device);

        QCDeviceInfoActivity settings = launch(new Intent(app(), QCDeviceInfoActivity.class));
        JobsSupport.click(settings.mBinding.rlWifiSetting);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the settings page did not route to app/wifiConfig", next);
        ConfigWiFiQCActivity page = launch(next);
        awaitTrue(() -> device.lastWritten(0x8A) != null);
        return page;
    }
}
