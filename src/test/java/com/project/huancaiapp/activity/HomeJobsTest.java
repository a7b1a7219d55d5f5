/*
 * Drives the app's home screen end to end under Robolectric. Each test registers or signs in an
 * account with helpers from JobsSupport and SettingsJobsTest, sets up devices in the Devices
 * registry and the cloud, starts MainActivity, and then taps, long-presses and refreshes as a user
 * would. Assertions compare the tiles, dialogs, started intents and notifications with the device
 * objects, the cloud's records and the local DBManager database. The row, wifiDot, textView and
 * deviceList helpers find views after forcing a layout, while awaitTrue and awaitStarted run the
 * main looper until an asynchronous result shows up. DeviceSessionManager, DBManager and EventBus
 * are reached through static accessors, so the order of setup, sign-in and activity start matters.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.SettingsJobsTest.cloudDevices;
import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDeviceFilter;
import com.project.huancaiapp.R;
import com.project.huancaiapp.fragments.EquipmentFragment;
import com.project.huancaiapp.fragments.MainFragment;
import com.project.huancaiapp.fragments.UserFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.adapter.BaseQuickItemMoveAdapter;
import com.th.common.adapter.ItemMoveCallback;
import com.th.common.bean.AppVersionBean;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.LoginBean;
import com.th.common.dialog.EditNameDialog;
import com.th.common.request.AppInitRequest;
import com.th.common.request.AppVersionChecker;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.common.widget.ConnectStateImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;
import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The home jobs: the app is entered at MainActivity with a signed-in user, its device tab
 * (MainFragment -> EquipmentFragment) is driven as a user would, and what the list shows is checked
 * against what the device stand-in and the cloud stand-in hold.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class HomeJobsTest extends JobsSupport {

    // ---- the device list shows the cloud's devices with their online state, kept live over the WebSocket
    @Test
    public void deviceListWithOnlineState() {
        // The account is signed in before startMain, so the activity opens with a user; me() also
        // gives the account one online Wi-Fi plug whose tile name comes from the email's digits.
        signIn(me("home15@example.com"));
        Device plug = Devices.get("AA:BB:CC:00:15:01");
        MainActivity main = startMain();
        // listWithPlugOnline refreshes the list and waits until the plug's Wi-Fi dot reports
        // connected; the database check that follows shows the online flag was also stored, not
        // only drawn.
        RecyclerView list = listWithPlugOnline(main, "P040_1501");
        assertTrue(DBManager.get().queryDevice("AA:BB:CC:00:15:01").isWifiOnline());
        // The tile is inside the window; the long-press bar and menu and the meter panel wait for their events.
        assertOnScreen(main.getWindow().getDecorView(), "P040_1501", app().getString(R.string.equipment));
        // The home fragment is found by its tag; isShown is false when the view or any ancestor is
        // hidden, so these checks mean the bars and panel are not visible at all.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        assertFalse(home.mBinding.clLongClickTop.isShown());
        assertFalse(home.mBinding.llHumiture.isShown());
        assertFalse(main.mBinding.llLongClickMenu.isShown());

        // No pullToRefresh follows this change, so both the tile and the stored flag must be
        // updated by a pushed update alone.
        plug.setWifiOnline(false);
        awaitTrue("the plug is shown offline", () -> !wifiDot(list, "P040_1501").getConnectedState());
        assertFalse(DBManager.get().queryDevice("AA:BB:CC:00:15:01").isWifiOnline());
    }

    // ---- tapping a light opens the control page its device class maps to (class 1, Wi-Fi line 2 type 15
    //      -> oneline/line2_control)
    @Test
    public void openControlPageByClass() {
        LoginBean login = register("home16@example.com", "Secret12");
        // Tile names in these tests are the pid, an underscore and the last two MAC groups; here
        // groups 16 and 02 give P031_1602.
        ownedWifiDevice(login, "AA:BB:CC:00:16:02", "light-16", "P031", 1, 15, "QC");
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        // The null check comes first in the &&, so wifiDot is never called on a missing row, where
        // it would throw a NullPointerException.
        awaitTrue("the light is listed online", () -> row(list, "P031_1602") != null && wifiDot(list, "P031_1602").getConnectedState());

        click(row(list, "P031_1602").findViewById(R.id.ll_equip));
        // getNextStartedActivity takes the intent off Robolectric's queue; the list opens only
        // ConnectDeviceActivity, and that page, once launched, starts the control page.
        Intent connect = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started", connect);
        assertEquals(ConnectDeviceActivity.class.getName(), connect.getComponent().getClassName());
        ConnectDeviceActivity page = launch(connect);
        // The connect page starts the control page after asynchronous connect work, so
        // awaitStarted runs its looper for up to 5000 ms instead of reading the queue once.
        Intent control = awaitStarted(page, 5000);
        assertEquals(com.th.oneline.activity.Line2Activity.class.getName(), control.getComponent().getClassName());
        // The control page works on the device held in DeviceSessionManager, so the tapped light
        // must be the selected one.
        assertEquals("AA:BB:CC:00:16:02", DeviceSessionManager.getInstance().getSelectedEqui().getMac());
    }

    // ---- a Bluetooth lamp just added; its tile opens the QC page, which reads the lamp's state and
    //      shows it (on: no disconnected or switched-off layer, the controls shown)
    @Test
    public void qcPageReadsLampState() {
        signIn(register("home16q@example.com", "Secret12"));
        // The real name passed here matches what bleLight stores for this pid ("QHM-" plus pid),
        // and findFilterByName looks the model up by that name.
        Device lamp = Devices.add(new Device("AA:BB:CC:00:16:0B", "QHM-P00B", 1, 9).pid("P00B"));
        MainActivity main = startMain();
        // The model filters load asynchronously after startMain; bleLight asserts that a filter
        // with this pid exists, so this wait has to come first.
        awaitTrue("the lamp's model", () -> DeviceSessionManager.getInstance().findFilterByName("QHM-P00B") != null);
        bleLight(lamp.getMac(), "P00B");
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        // The tile shows the model name that bleLight copied from the filter, not a name built
        // from the MAC.
        awaitTrue("the lamp is listed", () -> row(list, "Qc P00B") != null);

        click(row(list, "Qc P00B").findViewById(R.id.ll_equip));
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        com.th.qc.activity.QCActivity page = (com.th.qc.activity.QCActivity) launch(awaitStarted(connect, 5000));
        // The message string is built before the wait starts, so on a timeout it lists the command
        // byte of each frame the lamp had received at that point.
        awaitTrue("the lamp's state is read: " + commands(lamp), () -> lamp.lastWritten(0x10) != null);
        awaitTrue("the page shows the lamp on", () -> page.mBinding.mainFragment.getVisibility() == View.VISIBLE);
        // getMBinding exposes the mask view's inner layouts; both being GONE means neither the
        // disconnected layer nor the switched-off layer covers the controls.
        assertEquals(View.GONE, page.mBinding.maskDeviceState.getMBinding().layoutDisconnect.getVisibility());
        assertEquals(View.GONE, page.mBinding.maskDeviceState.getMBinding().layoutLightSwitch.getVisibility());
        assertEquals("Qc P00B", page.mBinding.tvDeviceName.getText().toString());
    }

    // ---- an offline light shows the offline page; once it is back, Retry connects and opens it
    @Test
    public void reconnectOfflineDevice() {
        LoginBean login = register("home18@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:18:02", "light-18", "P031", 1, 15, "QC");
        Device light = Devices.get("AA:BB:CC:00:18:02");
        // With both the Bluetooth link and the Wi-Fi state failing, the connect page has no way to
        // reach the light and must end on its failure state.
        light.setConnectable(false);
        light.setWifiOnline(false);
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the light is listed offline", () -> row(list, "P031_1802") != null && !wifiDot(list, "P031_1802").getConnectedState());

        click(row(list, "P031_1802").findViewById(R.id.ll_equip));
        ConnectDeviceActivity page = launch(shadowOf(main).getNextStartedActivity());
        awaitTrue("the failure page with Retry", () -> page.mBinding.tvRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mBinding.errorImage.getVisibility());
        // The failure page must not have queued any control page.
        assertNull(shadowOf(page).getNextStartedActivity());

        // the strip is back (Bluetooth and Wi-Fi): both links succeed, the control page opens once
        light.setConnectable(true);
        // Both flags are restored before Retry is clicked, so the new attempt can succeed over
        // either link.
        light.setWifiOnline(true);
        click(page.mBinding.tvRetry);
        Intent control = awaitStarted(page, 5000);
        assertEquals(com.th.oneline.activity.Line2Activity.class.getName(), control.getComponent().getClassName());
        assertTrue(light.isWifiOnline());
        // After the control page opens, this loop runs the looper for another 4 seconds of
        // simulated time (40 steps of 100 ms). Late timers or callbacks from the retry get to
        // fire, and a second queued intent would mean the control page was opened twice.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            sleep(20);
        }
        assertNull("a second control page", shadowOf(page).getNextStartedActivity());
    }

    // ---- after a failed connect the user is back on the list (the strip still selected); the strip comes
    //      back online and the cloud says so: its tile follows
    @Test
    public void tileFollowsCloudAfterFailedConnect() {
        LoginBean login = register("home18b@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:18:12", "light-18b", "P031", 1, 15, "QC");
        Device light = Devices.get("AA:BB:CC:00:18:12");
        light.setConnectable(false);
        light.setWifiOnline(false);
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the light is listed offline", () -> row(list, "P031_1812") != null && !wifiDot(list, "P031_1812").getConnectedState());
        click(row(list, "P031_1812").findViewById(R.id.ll_equip));
        ConnectDeviceActivity page = launch(shadowOf(main).getNextStartedActivity());
        awaitTrue("the failure page", () -> page.mBinding.tvRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mBinding.errorImage.getVisibility());
        // Back press, close and settle leave the user on the list with the connect page gone
        // before the light comes back online.
        page.onBackPressed();
        close(page);
        settle();

        // No refresh follows, so the tile must change from the cloud's notice alone, even though
        // the failed connect left the strip selected.
        light.setWifiOnline(true);
        awaitTrue("the tile shows the light online", () -> wifiDot(list, "P031_1812").getConnectedState());
        assertTrue(DBManager.get().queryDevice("AA:BB:CC:00:18:12").isWifiOnline());
    }

    // ---- switch the plug on and off from its tile
    @Test
    public void switchFromList() {
        signIn(me("home17@example.com"));
        Device plug = Devices.get("AA:BB:CC:00:17:01");
        RecyclerView list = listWithPlugOnline(startMain(), "P040_1701");

        // The tile is fetched again before each click because row lays the list out anew, and the
        // tile may be rebound after a status change.
        click(row(list, "P040_1701").findViewById(R.id.tvSwitchOFF));
        awaitTrue("the plug is off", () -> !plug.isOn());
        // The account owns only this plug, so index 0 of the cloud's device list is the plug.
        awaitTrue("the cloud holds off", () -> cloudDevices().get(0).getDeviceSwitchStatus() == 0);
        click(row(list, "P040_1701").findViewById(R.id.tvSwitchON));
        awaitTrue("the plug is on", plug::isOn);
        awaitTrue("the cloud holds on", () -> cloudDevices().get(0).getDeviceSwitchStatus() == 1);
        // getTextOfLatestToast may be null; String.valueOf turns that into "null", so the
        // comparison fails instead of throwing.
        awaitTrue("done toast", () -> app().getString(R.string.operation_successfully).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A switch status of 1 in the local database agrees with the cloud after the final ON
        // command.
        assertEquals(1, DBManager.get().queryDevice("AA:BB:CC:00:17:01").getSwitchStatus());
    }

    // ---- long-press to select, rename the plug, then delete it together with a Bluetooth light
    @Test
    public void renameAndDeleteSeveral() {
        signIn(me("home19@example.com"));
        MainActivity main = startMain();
        // bleLight writes the light straight into the database; only the refresh below brings it
        // into the list.
        BlueEqui light = bleLight("AA:BB:CC:00:19:09", "P019");
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("both listed", () -> row(list, "P040_1901") != null && row(list, "Qc P019") != null);

        // performLongClick returns true only when a listener handled it; the long press puts the
        // list into selection mode and shows the bottom menu.
        assertTrue(row(list, "P040_1901").findViewById(R.id.ll_equip).performLongClick());
        settle();
        assertEquals(View.VISIBLE, main.mBinding.llLongClickMenu.getVisibility());
        assertOnScreen(main.getWindow().getDecorView(), app().getString(R.string.select_all), app().getString(R.string.cancel),
                app().getString(R.string.edit_name), app().getString(R.string.delete));
        click(main.mBinding.rlEditName);
        // The rename dialog is a child fragment of EquipmentFragment with the tag
        // "editNameDialog", so it is looked up in that fragment's child manager, not the
        // activity's.
        EditNameDialog edit = (EditNameDialog) equipment(main).getChildFragmentManager().findFragmentByTag("editNameDialog");
        assertNotNull(edit);
        edit.binding.etName.setText("Desk plug");
        click(edit.binding.llSure);
        awaitTrue("renamed in the list", () -> row(list, "Desk plug") != null);
        // The cloud keeps the new name as the device's group name.
        assertEquals("Desk plug", cloudDevices().get(0).getDeviceGroupName());

        // The renamed list comes back unselected: select both; with two selected renaming is off, delete takes both.
        for (String name : new String[]{"Desk plug", "Qc P019"}) {
            assertTrue(row(list, name).findViewById(R.id.iv_select_state).isShown());
            // Selection is read from the adapter's data rather than the check view. Clicking an
            // already selected tile would deselect it, so only unselected tiles are clicked.
            if (!isSelected(list, name)) {
                click(row(list, name).findViewById(R.id.ll_equip));
            }
        }
        // With two tiles selected, renaming is disabled.
        assertFalse(main.mBinding.rlEditName.isEnabled());
        click(main.mBinding.rlDeleteDevice);
        // dialogWith finds the showing dialog that contains this text; the confirm button inside
        // it is then clicked.
        Dialog confirm = dialogWith(app().getString(R.string.delete_select_device_tip));
        assertNotNull(confirm);
        click(confirm.findViewById(com.th.common.R.id.tv_sure));
        awaitTrue("both gone", () -> row(list, "Desk plug") == null && row(list, "Qc P019") == null);
        assertTrue(cloudDevices().isEmpty());
        // Both the Bluetooth light and the Wi-Fi plug must be gone from the local database, not
        // only from the list.
        assertNull(DBManager.get().queryDevice(light.getMac()));
        assertNull(DBManager.get().queryDevice("AA:BB:CC:00:19:01"));
    }

    // ---- reorder the devices (long-press menu -> sort page), the list follows
    @Test
    public void reorder() {
        signIn(me("home20@example.com"));
        MainActivity main = startMain();
        bleLight("AA:BB:CC:00:20:09", "P019");
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("both listed", () -> row(list, "P040_2001") != null && row(list, "Qc P019") != null);
        // Taking the MACs in database order before and after the sort shows that the order the
        // sort page saves is the order that is stored.
        List<String> before = macs(DBManager.get().queryAllDevice());

        assertTrue(row(list, "P040_2001").findViewById(R.id.ll_equip).performLongClick());
        settle();
        click(main.mBinding.rlSort);
        Intent sortIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SortDeviceActivity.class.getName(), sortIntent.getComponent().getClassName());
        SortDeviceActivity sort = launch(sortIntent);
        RecyclerView grid = sort.mBinding.rvDevice;
        // The count is discarded; the call is made before view holders for positions 0 and 1 are
        // looked up below.
        SettingsJobsTest.rowCount(grid);
        // The drag the touch helper reports: first tile dropped onto the second.
        ItemMoveCallback drag = new ItemMoveCallback((BaseQuickItemMoveAdapter<?, ?>) grid.getAdapter());
        // onMove moves the first tile onto the second, and clearView ends the drag as a touch
        // helper does on release; both get the holder of position 0.
        drag.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        drag.clearView(grid, grid.findViewHolderForAdapterPosition(0));
        // tv_right is the title bar's right button; pressing it saves the order and the page
        // finishes.
        click(sort.findViewById(com.th.common.R.id.tv_right));
        assertTrue(sort.isFinishing());

        List<String> after = macs(DBManager.get().queryAllDevice());
        // With two devices, the first two stored MACs swapping places is the whole expected
        // change.
        assertEquals(before.get(1), after.get(0));
        assertEquals(before.get(0), after.get(1));
    }

    // ---- the home screen's own check: a tap on a Bluetooth-only device with Bluetooth off says "open Bluetooth"
    //      instead of connecting
    @Test
    public void errorPaths_bluetoothOff() {
        signIn(register("home99@example.com", "Secret12"));
        MainActivity main = startMain();
        bleLight("AA:BB:CC:00:99:19", "P019");
        pullToRefresh(main);
        RecyclerView list = deviceList(main);
        awaitTrue("listed", () -> row(list, "Qc P019") != null);
        // Bluetooth is turned off only after the tile is listed, so the list loads normally and
        // only the tap sees the adapter off.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(row(list, "Qc P019").findViewById(R.id.ll_equip));
        assertNotNull(dialogWith(app().getString(R.string.please_open_blue)));
        // No page is started and no device is selected, so the Bluetooth check runs before
        // anything is selected.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(DeviceSessionManager.getInstance().getSelectedEqui());
    }

    // ---- Bluetooth off: an offline Wi-Fi light's connect page ends on the offline page with Retry, not stuck
    //      "connecting"
    @Test
    public void errorPaths_bluetoothOffWifiDeviceOffline() {
        LoginBean login = register("home99w@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:99:22", "light-99w", "P031", 1, 15, "QC");
        Devices.get("AA:BB:CC:00:99:22").setWifiOnline(false);
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the light is listed offline", () -> row(list, "P031_9922") != null && !wifiDot(list, "P031_9922").getConnectedState());
        // With Bluetooth off and the Wi-Fi light offline, the connect page has no link to try and
        // must settle on the offline text.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(row(list, "P031_9922").findViewById(R.id.ll_equip));
        ConnectDeviceActivity page = launch(shadowOf(main).getNextStartedActivity());
        awaitTrue("the offline page with Retry", () -> page.mBinding.tvRetry.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.device_offline), page.mBinding.connectStateText.getText().toString());
    }

    // ---- the humiture card on home shows the meter's reading and refreshes it on a tap
    @Test
    public void humitureCard() {
        LoginBean login = register("home22@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:22:03", "meter-22", "P045", 43, 45, "HUMITURE");
        Device meter = Devices.get("AA:BB:CC:00:22:03");
        // The reading is set before sign-in so the first refresh reports it. A 235 shows as "23.5"
        // in Celsius or "74.3" in Fahrenheit (23.5 × 1.8 + 32 = 74.3), and a 48 shows as "48%".
        meter.setReading(235, 48, 90);
        signIn(login);
        MainActivity main = startMain();
        pullToRefresh(main);
        // The humiture card belongs to the parent MainFragment's view, not to EquipmentFragment's.
        View home = equipment(main).getParentFragment().getView();
        TextView temp = home.findViewById(R.id.tv_temperature);
        TextView humi = home.findViewById(R.id.tv_humidity);
        awaitTrue("the card shows the reading", () -> home.findViewById(R.id.llHumiture).isShown() && "48%".contentEquals(humi.getText()));
        // Either unit is accepted because this test does not fix the display unit; the temperature
        // text is the assertion message, so a failure shows what was drawn.
        assertTrue(temp.getText().toString(), temp.getText().toString().startsWith("23.5") || temp.getText().toString().startsWith("74.3"));

        // 251 becomes "25.1" °C or "77.2" °F (25.1 × 1.8 + 32 = 77.18); tapping the card asks for
        // a fresh reading.
        meter.setReading(251, 52, 90);
        click(home.findViewById(R.id.llHumiture));
        awaitTrue("the card shows the new reading", () -> "52%".contentEquals(humi.getText()));
        assertTrue(temp.getText().toString(), temp.getText().toString().startsWith("25.1") || temp.getText().toString().startsWith("77.2"));
    }

    // ---- a tap-to-run shortcut in the home header runs on the cloud and reaches the plug; long-press removes it
    @Test
    public void tapToRunFromHome() {
        LoginBean login = me("home25@example.com");
        signIn(login);
        Device plug = Devices.get("AA:BB:CC:00:25:01");
        plug.status(0, 0);
        // hex turns the frame into an uppercase hex string, which the shortcut body sends as the
        // actions for the plug's device code.
        String on = hex(Device.frame(Device.HEAD_IN, 0x11, (byte) 1));
        // postAs calls the cloud endpoint with the user's token, as the app would, and returns the
        // JSON reply whose code field is checked.
        assertEquals(1, postAs(login.getUserToken(), "smart/tapRun/create",
                "{\"tapToRunName\":\"Plug on\",\"tapToRunBody\":[{\"tapToRunDeviceCode\":\"plug-25\",\"actions\":\"" + on + "\"}]}")
                .get("code").getAsInt());
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        // The shortcut shows inside the device list without a refresh; textView lays the list out
        // before searching it.
        awaitTrue("the shortcut is shown", () -> textView(list, "Plug on") != null);

        click(textView(list, "Plug on"));
        awaitTrue("the plug is on", plug::isOn);
        awaitTrue("done toast", () -> app().getString(R.string.tips_execution_succeeded).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertTrue(textView(list, "Plug on").performLongClick());
        settle();
        // The long press opens a confirmation found by its delete text; tv_sure confirms it.
        click(dialogWith(app().getString(R.string.delete)).findViewById(com.th.common.R.id.tv_sure));
        awaitTrue("the shortcut is gone", () -> textView(list, "Plug on") == null);
        // An empty data array from the cloud's list endpoint shows that the removal reached the
        // cloud, not only the view.
        assertEquals(0, postAs(login.getUserToken(), "smart/tapRun/list", "{}").getAsJsonArray("data").size());
    }

    // ---- the Me tab shows the account and keeps the 12/24 h choice; its rows open their pages
    @Test
    public void accountInfoAndTimeFormat() {
        signIn(register("me46@example.com", "Secret12"));
        MainActivity main = startMain();
        click(main.mBinding.clMy);
        // Clicking clMy switches tabs; the UserFragment is then found by its tag.
        UserFragment user = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("UserFragment");
        assertNotNull(user);
        assertEquals("me46@example.com", ((TextView) user.getView().findViewById(R.id.tv_account)).getText().toString());
        assertEquals(View.VISIBLE, user.getView().findViewById(R.id.tv_sign_out).getVisibility());
        assertOnScreen(main.getWindow().getDecorView(), "me46@example.com");
        assertFalse(user.getView().findViewById(R.id.tv_new_version).isShown());
        // The rows below the window are reached by scrolling.
        ((androidx.core.widget.NestedScrollView) user.getView().findViewById(R.id.tv_sign_out).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        assertOnScreen(main.getWindow().getDecorView(), app().getString(R.string.feedback), "Sign out");

        CheckBox format = user.getView().findViewById(R.id.cb_time_format);
        // The test does not assume a starting value; it records the current one and checks that a
        // click inverts the stored preference.
        boolean was = format.isChecked();
        assertEquals(was, SharedPrefs.is24HourFormat());
        click(format);
        assertEquals(!was, SharedPrefs.is24HourFormat());
        // Back on the tab later, the box shows the stored choice.
        click(main.mBinding.clMain);
        click(main.mBinding.clMy);
        assertEquals(!was, format.isChecked());

        click(user.getView().findViewById(R.id.rl_about));
        // Each click queues one started intent, and getNextStartedActivity takes it off the queue,
        // so the next assertion sees only the common-settings page.
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(user.getView().findViewById(R.id.rl_common));
        assertEquals(CommonSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- a newer release on the cloud brings up the update prompt on the home screen
    @Test
    public void appUpdatePrompt() {
        // The release's description is the text by which the prompt dialog is later found.
        CloudServer.releaseApp("{\"appVersion\":\"99.0.0\",\"versionBullet\":1,\"appUpdate\":1,"
                + "\"appVersionIllustrate\":\"Faster device list\"}");
        signIn(register("me55@example.com", "Secret12"));
        MainActivity main = startMain();
        // The network comes back with no init data held (an app start may have fetched it before the release).
        AppInitRequest.getInstance().setDataInfo(null);
        // networkAvailable makes the app fetch the init data again, which now carries the new
        // release.
        networkAvailable();
        awaitTrue("update prompt", () -> dialogWith("Faster device list") != null);
        Dialog prompt = dialogWith("Faster device list");
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("99.0.0"));
        // Besides the dialog, the red tip dot on the tab bar is shown.
        assertEquals(View.VISIBLE, main.mBinding.ivRedTip.getVisibility());
        // tv_not_update dismisses the prompt without updating.
        click(prompt.findViewById(com.th.common.R.id.tv_not_update));
        assertFalse(prompt.isShowing());
    }

    // ---- Bluetooth off/on, Wi-Fi off and a time-zone change as the system broadcasts them
    @Test
    public void systemBroadcasts() {
        signIn(me("home133@example.com"));
        MainActivity main = startMain();
        listWithPlugOnline(main, "P040_3301");
        Seen watcher = new Seen();
        List<String> seen = watcher.types;
        // The watcher is registered only after the plug is listed, and it is unregistered in
        // finally so a failed assertion does not leave it subscribed for later tests.
        org.greenrobot.eventbus.EventBus.getDefault().register(watcher);
        try {
            app().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, android.bluetooth.BluetoothAdapter.STATE_OFF));
            // settle runs the looper so the receiver and its EventBus post complete before the
            // list is checked.
            settle();
            assertTrue(seen.contains("BLE_OFF"));
            app().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, android.bluetooth.BluetoothAdapter.STATE_ON));
            settle();
            assertTrue(seen.contains("BLE_ON"));
            app().sendBroadcast(new Intent(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, android.net.wifi.WifiManager.WIFI_STATE_DISABLED));
            settle();
            assertTrue(seen.contains("MSG_WIFI_STATE_DISABLED"));
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(watcher);
        }

        // A new time zone restarts the app: the launcher screen is started and the process ends.
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException and records the status, so the
        // test JVM keeps running. checkPermission is left empty so every other check passes,
        // including setting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            app().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            try {
                // The exception reaches this point when the exit happens while settle is running
                // the looper.
                settle();
            } catch (SecurityException expected) {
                // the app's System.exit(0)
            }
        } finally {
            // Restoring the previous manager in finally keeps later tests free of the exit trap
            // even if something else fails.
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
        // Before exiting, the restart starts SplashActivity from MainActivity.
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    // ---- a share invitation pushed while the app runs becomes a notification that opens the messages
    @Test
    public void pushNotification() {
        LoginBean owner = register("owner131@example.com", "Secret12");
        // ownedWifiDevice returns the cloud's id for the plug, which the share request below
        // names.
        long deviceId = ownedWifiDevice(owner, "AA:BB:CC:01:31:01", "plug-131");
        signIn(register("friend131@example.com", "Secret12"));
        MainActivity main = startMain();
        // The invitation arrives over the WebSocket, so the socket must be connected before the
        // owner shares.
        awaitTrue("WebSocket open", () -> WifiDeviceManager.getInstance().isConnected());

        assertEquals(1, postAs(owner.getUserToken(), "device/socket/app/startShareUser",
                "{\"deviceId\":" + deviceId + ",\"shareUserMail\":\"friend131@example.com\"}").get("code").getAsInt());
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        awaitTrue("notification posted", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app().getString(R.string.device_sharing), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The expected text is the string resource formatted with the owner's email.
        assertEquals(String.format(app().getString(R.string.share_device_with_you), "owner131@example.com"),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The message tip dot in the home header also turns visible.
        assertEquals(View.VISIBLE, equipment(main).getParentFragment().getView().findViewById(R.id.iv_msg_tip).getVisibility());

        // getSavedIntent gives the intent inside the notification's PendingIntent; the fromNotice
        // extra marks a start from a notification.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SystemMessagesActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fromNotice", false));
        SystemMessagesActivity messages = launch(open);
        awaitTrue("the invitation is listed", () -> SettingsJobsTest.rowCount(messages.mBinding.messageList) == 1);
    }

    // ---- FCM: a humiture alarm delivered by Firebase while the app is in front shows the alarm dialog
    @Test
    public void humitureAlarmByFcm() {
        LoginBean login = register("home31@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:31:03", "meter-31", "P045", 43, 45, "HUMITURE");
        signIn(login);
        MainActivity main = startMain();
        pullToRefresh(main);
        awaitTrue("the meter is stored", () -> DBManager.get().queryDeviceByCloudName("meter-31") != null);

        // The extras carry the notification title and body plus the app's data fields; deviceName
        // matches the cloud name stored for the meter, which the wait above made sure was saved.
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:131")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "Humiture alarm")
                .putExtra("gcm.notification.body", "The temperature is too high")
                .putExtra("pushType", "4").putExtra("deviceName", "meter-31")
                .putExtra("temp", "312").putExtra("humi", "40").putExtra("battery", "80")
                .putExtra("warnTemp", "1").putExtra("warnHumi", "0").putExtra("warnBattery", "0")
                .putExtra("tempDisplayType", "0");
        // Robolectric creates the service, and handleIntent is called directly with the Firebase
        // receive intent, as the messaging library would deliver it.
        com.th.common.push.MyFirebaseMessagingService service =
                org.robolectric.Robolectric.buildService(com.th.common.push.MyFirebaseMessagingService.class).create().get();
        service.handleIntent(fcm);
        settle();
        // Every fragment of the activity is checked; any HumitureRemindDialog that reports itself
        // shown makes the test pass.
        boolean shown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof com.th.common.dialog.HumitureRemindDialog && ((com.th.common.dialog.HumitureRemindDialog) f).isFragmentShowed();
        }
        assertTrue("no alarm dialog", shown);
    }

    // ---- helpers

    /** Records the types of the BlueMessages the app posts. */
    public static final class Seen {
        /**
         * A CopyOnWriteArrayList lets the test read the list while EventBus adds to it from other
         * threads.
         */
        final List<String> types = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.th.common.bean.BlueMessage m) {
            types.add(m.getType());
        }
    }

    /** The next activity this screen starts, letting its timers run for up to the given time. */
    static Intent awaitStarted(android.app.Activity from, long millis) {
        // The queue is checked before each idle, so an intent already queued is returned at once.
        // For 5000 ms the loop makes 51 checks and idles 100 ms of looper time each round, with a
        // 20 ms real sleep so other threads can run.
        for (long waited = 0; waited <= millis; waited += 100) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            sleep(20);
        }
        // The latest toast goes into the error, since the app often explains a failed start with
        // one.
        throw new AssertionError("nothing started; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** An account with one Wi-Fi plug (MAC AA:BB:CC:00:nn:01, named after the test number) that is online. */
    private static LoginBean me(String email) {
        LoginBean login = register(email, "Secret12");
        // For an email whose digits are 133, nn is "133": its last two digits give the MAC's fifth
        // group 33, and the cloud name is "plug-133". An email with fewer than two digits makes
        // substring throw.
        String nn = email.replaceAll("\\D", "");
        ownedWifiDevice(login, "AA:BB:CC:00:" + nn.substring(nn.length() - 2) + ":01", "plug-" + nn);
        return login;
    }

    /** The device tab pulled to refresh, once it shows the plug's row online. */
    private static RecyclerView listWithPlugOnline(MainActivity main, String plugRow) {
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the plug is listed online", () -> row(list, plugRow) != null && wifiDot(list, plugRow).getConnectedState());
        return list;
    }

    /** The user pulls the device list down (refresh). */
    static void pullToRefresh(MainActivity main) {
        ((SmartRefreshLayout) equipment(main).getView()).autoRefresh();
        // autoRefresh on the fragment's root SmartRefreshLayout starts the same refresh a pull
        // does; settle then runs the looper so the request and list update can finish.
        settle();
    }

    /** A Bluetooth-only light as adding it leaves it in the database (DeviceSessionManager's new-device branch). */
    static BlueEqui bleLight(String mac, String pid) {
        // If several filters share the pid, the last one wins; if none matches, assertNotNull
        // fails, so the filters must already be loaded.
        BleDeviceFilter filter = null;
        for (BleDeviceFilter f : DeviceSessionManager.getInstance().getDeviceFilters()) {
            if (pid.equals(f.getDeviceMoldPid())) {
                filter = f;
            }
        }
        assertNotNull(filter);
        BlueEqui equi = new BlueEqui();
        equi.setMac(mac);
        equi.setRealName("QHM-" + pid);
        equi.setFilter(filter);
        equi.setName(filter.getDeviceMoldName());
        equi.setNewDevice(true);
        // The light is inserted straight through the DAO; neither the list nor the cloud hears of
        // it until a refresh reads the database.
        DBManager.get().getBlueEquiDao().insert(equi);
        return equi;
    }

    // Finds MainFragment by tag and then the EquipmentFragment among its child fragments, failing
    // with a clear message if either is missing.
    static EquipmentFragment equipment(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        assertNotNull("no MainFragment", home);
        EquipmentFragment equipment = child(home.getChildFragmentManager(), EquipmentFragment.class);
        assertNotNull("no EquipmentFragment", equipment);
        return equipment;
    }

    // The device RecyclerView inside EquipmentFragment's view, found by its id.
    static RecyclerView deviceList(MainActivity main) {
        return equipment(main).getView().findViewById(R.id.mEquipment_RecycleView);
    }

    /** The tile showing this device name, or null. */
    static View row(RecyclerView list, String name) {
        // The list is measured 1080 px wide and at most 8000 px high and then laid out, so it
        // binds as many tiles as fit. Only bound children are searched, and hidden labels are
        // skipped, so a tile beyond that height returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_device_name);
            if (label != null && label.isShown() && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A shown text view with exactly this text under the view, or null (lays the list out first). */
    static TextView textView(RecyclerView list, String text) {
        // The result of row is ignored; the call is made only to lay the list out before
        // searching.
        row(list, "");
        return find(list, text);
    }

    // Searches depth-first in child order and returns the first shown TextView whose text is
    // exactly this one.
    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The commands the device received, in order. */
    static List<String> commands(Device d) {
        List<String> out = new ArrayList<>();
        for (byte[] f : d.written()) {
            // Keeps the second byte of each frame as two hex digits, or 0 for a frame of one byte
            // or fewer; a frame whose second byte is 0x10 gives "10".
            out.add(String.format("%02X", f.length > 1 ? f[1] : 0));
        }
        return out;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            // %02X formats a negative byte as unsigned, so (byte) -1 gives "FF" and every byte
            // takes exactly two characters.
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    private static boolean isSelected(RecyclerView list, String name) {
        // Reads the selection from the adapter's data by name. The first match decides, and a name
        // not found counts as unselected, so the caller then clicks it.
        for (BlueEqui e : equipmentData(list)) {
            if (name.equals(e.getName())) {
                return e.isSelect();
            }
        }
        return false;
    }

    private static List<BlueEqui> equipmentData(RecyclerView list) {
        // The list's adapter is expected to be DeviceListAdapter; its data is the BlueEqui list
        // behind the tiles.
        return ((com.project.huancaiapp.adapters.DeviceListAdapter) list.getAdapter()).getData();
    }

    static ConnectStateImageView wifiDot(RecyclerView list, String name) {
        // Assumes the row exists; with a missing row this throws a NullPointerException, which is
        // why callers check row first.
        return row(list, name).findViewById(R.id.iv_wifi_online_state);
    }

    private static List<String> macs(List<BlueEqui> devices) {
        List<String> out = new ArrayList<>();
        for (BlueEqui d : devices) {
            out.add(d.getMac());
        }
        return out;
    }

    // ---- the app's version check (AppVersionChecker) asks the cloud's update check and gets the release on offer
    @Test
    public void versionCheckerGetsTheRelease() {
        // Published without a description; only the version is checked here.
        CloudServer.releaseApp("{\"appVersion\":\"99.0.0\",\"versionBullet\":1,\"appUpdate\":1}");
        signIn(register("me56@example.com", "Secret12"));
        List<Object> got = new ArrayList<>();
        // The callback records either the result or the exception, so awaitTrue stops on either
        // answer; a failure then shows up as a ClassCastException in the cast below.
        AppVersionChecker.getInstance().checkVersion(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                got.add(result);
            }

            @Override
            public void onFailed(Exception e) {
                got.add(e);
            }
        });
        awaitTrue("version check answered", () -> !got.isEmpty());
        assertEquals("99.0.0", ((AppVersionBean) got.get(0)).getAppVersion());
    }
}
