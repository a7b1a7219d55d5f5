package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.fragments.MainFragment;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * On the main screen (signed in) the scan finds a device the user has not added; MainFragment shows
 * DiscoverNewDeviceDialog with it, and tapping it leads into the single-add flow (app/singleAddDevice).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class NewDeviceJobsTest extends JobsSupport {

    private static final String BULB = "A4:C1:38:00:21:01";

    // ---- a new device nearby pops up on the main screen; tapping it opens the single-add page
    @Test
    public void newDevicePopupLeadsToAdding() {
        Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        MainActivity main = startMain("new21@example.com");
        RecyclerView list = awaitPopupList(main);
        View row = AddDeviceJobsTest.rowWithText(list, "QHM-P019");

        click(row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(SingleAddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertNull("the popup stays", popup(main));
        SingleAddDeviceActivity page = launch(next);
        awaitTrue("the single-add page lists the bulb", () -> {
            Devices.advertise();
            return AddDeviceJobsTest.rowWithText(page.mBinding.addEquipRecycle, BULB) != null;
        });
    }

    /** With the find-new-device setting off (the common settings' switch) the scan still finds the device but nothing pops up. */
    @Test
    public void errors_settingOffShowsNoPopup() {
        CommonSetActivity set = launch(CommonSetActivity.class);
        click(set.mBinding.cbFindNewDevice);
        Devices.add(new Device(BULB, "QHM-P019", 1, 5).pid("P019").scanUuid("FFE0"));
        MainActivity main = startMain("new21b@example.com");
        awaitTrue("the scan finds the bulb", () -> {
            Devices.advertise();
            return BlueScanTask.INSTANCE.isInAround(BULB);
        });
        settle();
        assertNull(popup(main));
    }

    private MainActivity startMain(String email) {
        signIn(register(email, "Secret12"));
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = launch(MainActivity.class);
        awaitTrue("the device list synced", SharedPrefs::isFindNewDeviceAfterSync);
        return main;
    }

    /** The popup MainFragment shows, or null. */
    private static DialogFragment popup(MainActivity main) {
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        return (DialogFragment) home.getChildFragmentManager().findFragmentByTag("DiscoverNewDeviceDialog");
    }

    /** Waits, with the devices advertising, until the popup is shown and lists the device; returns its list. */
    private static RecyclerView awaitPopupList(MainActivity main) {
        RecyclerView[] list = new RecyclerView[1];
        awaitTrue("the popup lists the bulb", () -> {
            Devices.advertise();
            DialogFragment popup = popup(main);
            if (popup == null || popup.getDialog() == null || !popup.getDialog().isShowing()) {
                return false;
            }
            list[0] = popup.getDialog().findViewById(R.id.rv_new_device);
            return AddDeviceJobsTest.rowWithText(list[0], "QHM-P019") != null;
        });
        return list[0];
    }
}
