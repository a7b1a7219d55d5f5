/*
 * Drives the group features end to end through the real screens under Robolectric and checks each
 * result in up to three places: the local EquipeGroupBean rows (via group), the cloud's answers
 * (via postAs and cloudGroups), and the frames the Device objects registered in Devices report
 * through lastWritten. Each test registers a new user and signs in before startMain. The
 * overridden startMain then waits for the cloud's device models, and groupsTab selects the groups
 * tab and waits for its sections. Devices and local group rows are created before openGroup,
 * because the tab reads them when it lists groups. Rows are found by the text they show after
 * layout forces the list to create its child views.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.project.huancaiapp.fragments.EquipmentgroupFragment;
import com.project.huancaiapp.fragments.MainFragment;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.LoginBean;
import com.th.common.dialog.AddGroupDialog;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.group.activity.CommonControlActivity;
import com.th.group.activity.CurtainGroupActivity;
import com.th.group.activity.CurtainDeviceManageActivity;
import com.th.group.activity.CurtainDeviceSortActivity;
import com.clj.fastble.data.BleDeviceFilter;
import com.th.group.activity.DeviceManageActivity;
import com.th.group.activity.SameModelControlActivity;
import com.th.common.adapter.BaseQuickItemMoveAdapter;
import com.th.common.adapter.ItemMoveCallback;
import com.th.common.dialog.EditNameDialog;
import com.th.curtains.activity.CurtainGroupSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.device.Device;
import standin.device.Devices;

/**
 * The group jobs: the app is entered at MainActivity with a signed-in user, the groups tab
 * (MainFragment -> EquipmentgroupFragment) is driven as a user would, and what the screens show is checked against
 * the database, the frames each member's device stand-in received and the groups the cloud stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class GroupJobsTest extends JobsSupport {

    // MACs of the two Wi-Fi lights that several tests register. Their last two bytes also appear
    // in the labels P031_3701 and P053_3702 that editMembers looks up.
    private static final String QC = "AA:BB:CC:00:37:01", HC = "AA:BB:CC:00:37:02";

    // ---- "+" on the Wi-Fi section -> name -> the cloud holds the group, a row with its id, its screen opens;
    //      a Bluetooth group stays local
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createGroups() {
        // The session must exist before startMain, so the home screen opens signed in and the
        // groups tab can sync with the cloud for this user.
        LoginBean login = register("group37@example.com", "Secret12");
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = groupsTab(main);

        // addGroup taps the Wi-Fi section's add control and saves the typed name. Creating a group
        // lands on CommonControlActivity, which next returns.
        addGroup(list, R.string.group_wifi_common, "Living");
        CommonControlActivity wifi = next(CommonControlActivity.class);
        assertEquals("Living", wifi.mBinding.tvDeviceName.getText().toString());
        assertOnScreen(wifi.getWindow().getDecorView(), "Living", app().getString(R.string.select_color));
        // isShown is false here because a new group has no members to list.
        assertFalse("an empty group lists no members", wifi.mBinding.manageDeviceList.isShown());
        screenshot(wifi, "group-common");
        JsonArray cloud = cloudGroups(login);
        assertEquals(1, cloud.size());
        assertEquals("Living", cloud.get(0).getAsJsonObject().get("groupName").getAsString());
        EquipeGroupBean row = group("Living");
        // A Wi-Fi common group is stored with grouptype 1001, and its cloudGroupId is the groupId
        // the cloud assigned. That id links the local row to the cloud entry.
        assertEquals(1001, row.getGrouptype());
        assertEquals(cloud.get(0).getAsJsonObject().get("groupId").getAsLong(), row.getCloudGroupId());
        close(wifi);

        addGroup(list, R.string.group_bluetooth_common, "Desk");
        next(CommonControlActivity.class);
        // A Bluetooth common group is stored with grouptype 1002 and cloudGroupId 0. The cloud
        // still holds one group, so this group was not uploaded.
        assertEquals(1002, group("Desk").getGrouptype());
        assertEquals(0, group("Desk").getCloudGroupId());
        assertEquals(1, cloudGroups(login).size());
        // awaitTrue polls because the list refreshes after the group screens close, not at once.
        awaitTrue("both listed", () -> groupRow(list, "Living") != null && groupRow(list, "Desk") != null);
    }

    // ---- the tab lists the cloud's groups (made on another phone) with their members, drops a group the
    //      cloud no longer has, and keeps the local Bluetooth groups
    @Test
    public void listGroups() {
        LoginBean login = register("group38@example.com", "Secret12");
        // ownedWifiDevice returns the cloud device id that addGroup's deviceIdList expects. The
        // group is made on the cloud before this phone signs in, as another phone would make it.
        long light = ownedWifiDevice(login, QC, "light-38", "P031", 1, 15, "QC");
        assertEquals(1, postAs(login.getUserToken(), "group/app/addGroup",
                "{\"groupName\":\"Hall\",\"groupType\":0,\"deviceIdList\":[" + light + "]}").get("code").getAsInt());
        signIn(login);
        // "Gone" points at cloud id 999, which the cloud's list lacks, so the sync must drop it.
        // "Desk" is Bluetooth (1002, cloud id 0) and must survive the sync.
        localGroup("Gone", 1001, 999, new ArrayList<>());
        localGroup("Desk", 1002, 0, new ArrayList<>());
        MainActivity main = startMain();
        RecyclerView list = groupsTab(main);

        awaitTrue("the cloud group is listed", () -> groupRow(list, "Hall") != null);
        // The expected count text is the group_device_count resource formatted with the String
        // "1", so the row's label must match that format exactly.
        assertEquals(app().getString(R.string.group_device_count, "1"),
                ((TextView) groupRow(list, "Hall").findViewById(R.id.tv_device_count)).getText().toString());
        // The cloud member id is mapped back to its MAC in the local row.
        assertEquals(Arrays.asList(QC), group("Hall").getMBlueEqui());
        assertNotNull(groupRow(list, "Desk"));
        assertNull(groupRow(list, "Gone"));
        assertNull(group("Gone"));
    }

    // ---- the Wi-Fi group's screen -> device manage -> tick both lights -> save: the cloud group holds their
    //      ids (and device/app/getDevice with the group's id answers just them), the row their MACs, the screen lists them
    @Test
    public void editMembers() {
        LoginBean login = register("group39@example.com", "Secret12");
        long qc = ownedWifiDevice(login, QC, "light-39", "P031", 1, 15, "QC");
        long hc = ownedWifiDevice(login, HC, "strip-39", "P053", 2, 30, "HC");
        // Third device, registered with the shorter form of ownedWifiDevice. It shows as P040_3903
        // and must not be offered as a member.
        ownedWifiDevice(login, "AA:BB:CC:00:39:03", "plug-39");
        JsonObject made = postAs(login.getUserToken(), "group/app/addGroup", "{\"groupName\":\"Hall\",\"groupType\":0,\"deviceIdList\":[]}");
        // addGroup answers the new group's id in "data". It is used below to ask the cloud which
        // devices belong to the group.
        long groupId = made.get("data").getAsLong();
        signIn(login);
        CommonControlActivity control = openGroup(startMain(), "Hall", CommonControlActivity.class);
        assertEquals(View.VISIBLE, control.mBinding.layoutEmptyDevice.getVisibility());

        click(control.mBinding.ivAddDevice);
        DeviceManageActivity manage = next(DeviceManageActivity.class);
        RecyclerView rows = manage.mBinding.listDeviceManage;
        assertNull("the plug is not offered", selectRow(rows, "P040_3903"));
        assertOnScreen(manage.getWindow().getDecorView(), "P031_3701", "P053_3702", app().getString(R.string.save));
        assertFalse(manage.mBinding.layoutEmptyDevice.isShown());
        click(selectRow(rows, "P031_3701"));
        click(selectRow(rows, "P053_3702"));
        // llAddDynamic saves the ticks. The screen finishes only after saving, so the test waits
        // for isFinishing before reading results.
        click(manage.mBinding.llAddDynamic);
        awaitTrue("saved", manage::isFinishing);
        close(manage);

        JsonArray ids = cloudGroups(login).get(0).getAsJsonObject().getAsJsonArray("deviceIdList");
        assertEquals(2, ids.size());
        // The cloud answers ids as JSON strings, hence the quotes. Searching the array's text
        // checks both ids without depending on their order.
        assertTrue(ids.toString(), ids.toString().contains("\"" + qc + "\"") && ids.toString().contains("\"" + hc + "\""));
        // MACs are stored in the order the rows were ticked: QC, then HC.
        assertEquals(Arrays.asList(QC, HC), group("Hall").getMBlueEqui());
        // Filtering device/app/getDevice by the group's id yields 2 of the user's 3 devices, so
        // the plug is excluded.
        assertEquals(2, postAs(login.getUserToken(), "device/app/getDevice", "{\"groupId\":" + groupId + "}").getAsJsonArray("data").size());
        awaitTrue("the screen lists both", () -> control.mBinding.manageDeviceList.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, control.mBinding.manageDeviceList.getVisibility());
    }

    // ---- a group's "more" -> delete -> yes: gone from the list, the database and the cloud
    @Test
    public void deleteGroup() {
        LoginBean login = register("group40@example.com", "Secret12");
        // The Wi-Fi group exists only on the cloud at first and reaches the tab through the sync.
        // "Desk" exists only locally.
        postAs(login.getUserToken(), "group/app/addGroup", "{\"groupName\":\"Hall\",\"groupType\":0,\"deviceIdList\":[]}");
        signIn(login);
        localGroup("Desk", 1002, 0, new ArrayList<>());
        MainActivity main = startMain();
        RecyclerView list = groupsTab(main);
        awaitTrue("listed", () -> groupRow(list, "Hall") != null);

        // delete taps the row's "more", then the delete entry, then the confirmation.
        delete(list, "Hall");
        awaitTrue("the Wi-Fi group is gone", () -> groupRow(list, "Hall") == null);
        // A Wi-Fi group must also leave the cloud. For the Bluetooth group below, only the local
        // row can be checked.
        assertEquals(0, cloudGroups(login).size());
        assertNull(group("Hall"));

        delete(list, "Desk");
        awaitTrue("the Bluetooth group is gone", () -> groupRow(list, "Desk") == null);
        assertNull(group("Desk"));
    }

    // ---- a Wi-Fi group of a QC light and an HC strip: on/off and a colour swatch reach both over the
    //      WebSocket, each in its own frame format
    @Test
    public void controlMixedGroup() {
        LoginBean login = register("group41@example.com", "Secret12");
        long qc = ownedWifiDevice(login, QC, "light-41", "P031", 1, 15, "QC");
        long hc = ownedWifiDevice(login, HC, "strip-41", "P053", 2, 30, "HC");
        postAs(login.getUserToken(), "group/app/addGroup", "{\"groupName\":\"Hall\",\"groupType\":0,\"deviceIdList\":[" + qc + "," + hc + "]}");
        // Devices.get returns the objects that record frames for each MAC. lastWritten(command) is
        // read here as the payload of the latest frame with that command byte, or null before any
        // arrives.
        Device light = Devices.get(QC), strip = Devices.get(HC);
        signIn(login);
        CommonControlActivity control = openGroup(startMain(), "Hall", CommonControlActivity.class);
        awaitTrue("both members listed", () -> control.mBinding.manageDeviceList.getAdapter().getItemCount() == 2);
        // Switching is tested only after DeviceSessionManager holds both members, so the group
        // commands have subscribed targets.
        awaitTrue("subscribed", () -> DeviceSessionManager.getInstance().equipList.size() == 2);

        offAndOn(control.mBinding.groupSwitch, light, strip);

        RecyclerView swatches = control.mBinding.commonColorList;
        layout(swatches);
        click(swatches.getChildAt(0)); // the first swatch: red
        awaitTrue("the QC light got red (0x15)", () -> light.lastWritten(0x15) != null);
        // Java bytes are signed, so a 0xFF red channel reads back as -1. The strip's second byte,
        // green, is 0.
        assertEquals(-1, light.lastWritten(0x15)[0]);
        awaitTrue("the HC strip got red (0x04)", () -> strip.lastWritten(0x04) != null);
        assertEquals(-1, strip.lastWritten(0x04)[0]);
        assertEquals(0, strip.lastWritten(0x04)[1]);
    }

    // ---- a curtain group of two curtains (and a member whose row is gone): opening it connects both, gives
    //      each its splicing index (0x25 total, index) and the header switch turns both off and on (0x11)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void controlCurtainGroup() {
        // The extra MAC :09 has no device row. The group row therefore holds three MACs, but only
        // two curtains can connect.
        CurtainGroupActivity page = openCurtainGroup("group43@example.com", "AA:BB:CC:00:43", "AA:BB:CC:00:43:09");
        Device left = Devices.get("AA:BB:CC:00:43:01"), right = Devices.get("AA:BB:CC:00:43:02");
        // The 0x25 payload is {total, index}. Total is 3 here because the row holds three MACs,
        // while the two-member groups below give 2. The left and right curtains get indexes 1 and
        // 2 in row order.
        awaitTrue("splicing indexes", () -> Arrays.equals(new byte[]{3, 1}, left.lastWritten(0x25))
                && Arrays.equals(new byte[]{3, 2}, right.lastWritten(0x25)));
        // The adapter lists only MACs that have a device row, so the :09 member is missing.
        assertEquals("the member without a row is left out", 2, page.mBinding.listManageDevice.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.mBinding.mainFragment.getVisibility());
        assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.device_manage));
        assertFalse(page.mBinding.layoutEmptyDevice.isShown());
        ((View) page.mBinding.mainFragment.getParent().getParent()).scrollTo(0, page.mBinding.mainFragment.getBottom()); // the user scrolls down
        assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.curtain_color), app().getString(R.string.curtain_mode),
                app().getString(R.string.curtain_text), app().getString(R.string.curtain_rhythm), app().getString(R.string.curtain_timing),
                app().getString(R.string.curtain_diy), app().getString(R.string.setting));
        screenshot(page, "group-curtains");

        offAndOn(page.mBinding.groupHeader, left, right);
    }

    // ---- a Bluetooth same-model group of two bulbs opens the bulb's own pages (QC light, mode, music) and
    //      its header switch reaches both bulbs
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void controlSameModelGroup() {
        signIn(register("group42@example.com", "Secret12"));
        MainActivity main = startMain();
        Device one = bulb("AA:BB:CC:00:42:01", "Bulb one"), two = bulb("AA:BB:CC:00:42:02", "Bulb two");
        // localGroup inserts the row before sameModelType is set, so the update is what stores
        // 1004. With 1003 and 1004 the tab opens SameModelControlActivity.
        EquipeGroupBean pair = localGroup("Pair", 1003, 0, Arrays.asList(one.getMac(), two.getMac()));
        pair.setSameModelType(1004);
        DBManager.get().getEquipeGroupBeanDao().update(pair);
        SameModelControlActivity page = openGroup(main, "Pair", SameModelControlActivity.class);
        awaitConnected(one, two);
        assertEquals(View.VISIBLE, page.mBinding.magicIndicator.getVisibility());
        // The QC page counts only if a LightFragment from the qc package is both attached and
        // visible.
        boolean qcPage = false;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            qcPage |= f instanceof com.th.qc.fragment.LightFragment && f.isVisible();
        }
        assertTrue("the QC light page is shown", qcPage);
        assertOnScreen(page.getWindow().getDecorView(), "Pair", "Bulb one", "Bulb two", app().getString(R.string.device_manage));
        assertFalse(page.mBinding.line12FunctionView.isShown());
        screenshot(page, "group-same-model");

        offAndOn(page.mBinding.groupHeader, one, two);
    }

    // ---- the curtain group's settings -> sort: dragging the first curtain onto the second stores the new
    //      order and gives each curtain its new place (0x25), after both were put in index mode (0x12 05 04)
    @Test
    public void sortCurtainGroup() {
        CurtainGroupSettingActivity settings = curtainSettings(openCurtainGroup("group44@example.com", "AA:BB:CC:00:44"));
        Device left = Devices.get("AA:BB:CC:00:44:01"), right = Devices.get("AA:BB:CC:00:44:02");
        click(settings.mBinding.rlSort);
        CurtainDeviceSortActivity sort = next(CurtainDeviceSortActivity.class);
        // Opening the sort screen first sends both curtains a 0x12 frame starting 05 04, before
        // any drag happens.
        awaitTrue("index mode", () -> isFrame(left.lastWritten(0x12), 5, 4) && isFrame(right.lastWritten(0x12), 5, 4));
        RecyclerView rows = sort.mBinding.deviceList;
        layout(rows);
        // The callback wraps the screen's own adapter and is called directly. onMove moves
        // position 0 onto 1, and clearView ends the drag as a released touch would.
        ItemMoveCallback drag = new ItemMoveCallback((BaseQuickItemMoveAdapter<?, ?>) rows.getAdapter());
        drag.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        drag.clearView(rows, rows.findViewHolderForAdapterPosition(0));

        // After the swap the row stores right then left. The curtains then get places {2,1}
        // (right) and {2,2} (left).
        assertEquals(Arrays.asList(right.getMac(), left.getMac()), group("Wall").getMBlueEqui());
        awaitTrue("new places", () -> Arrays.equals(new byte[]{2, 2}, left.lastWritten(0x25))
                && Arrays.equals(new byte[]{2, 1}, right.lastWritten(0x25)));
    }

    // ---- an empty curtain group -> add devices -> the scan lists the nearby curtains -> pick two -> save:
    //      the row holds them in the picked order, the group page lists them and each got its place (0x25); one
    //      pick alone is refused
    @Test
    public void manageCurtainMembers() {
        signIn(register("group441@example.com", "Secret12"));
        MainActivity main = startMain();
        // The P022 curtain model must be known from the cloud before the nearby curtains are
        // created and scanned.
        awaitTrue("the cloud's curtain models", () -> DeviceSessionManager.getInstance().findFilterByName("QHM-P022") != null);
        Device first = curtain("AA:BB:CC:04:41:01", "P022"), second = curtain("AA:BB:CC:04:41:02", "P022");
        // A third curtain is only listed and never picked, which is why the scan waits for three
        // rows.
        curtain("AA:BB:CC:04:41:03", "P022");
        localGroup("Wall", 1006, 0, new ArrayList<>());
        CurtainGroupActivity page = openGroup(main, "Wall", CurtainGroupActivity.class);
        assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.add_device));
        assertFalse("an empty group lists no members", page.mBinding.listManageDevice.isShown());
        click(page.mBinding.layoutEmptyDevice);
        CurtainDeviceManageActivity manage = next(CurtainDeviceManageActivity.class);
        RecyclerView rows = manage.mBinding.deviceList;
        // advertise runs on each poll so the scan keeps seeing the curtains until all three rows
        // appear.
        awaitTrue("the nearby curtains are listed", () -> {
            Devices.advertise();
            return rows.getAdapter().getItemCount() == 3;
        });
        layout(rows);
        // The second curtain is picked first. Confirming with one pick shows the min2_max4 toast
        // and keeps the screen open.
        click(curtainRow(rows, second.getMac()));
        assertOnScreen(manage.getWindow().getDecorView(), app().getString(R.string.sure));
        click(manage.mBinding.tvSure);
        assertEquals(app().getString(com.th.group.R.string.select_device_min2_max4_select), ShadowToast.getTextOfLatestToast());
        assertFalse(manage.isFinishing());
        click(curtainRow(rows, first.getMac()));
        click(manage.mBinding.tvSure);
        assertTrue(manage.isFinishing());
        close(manage);

        // The row keeps the pick order, second then first, so second gets index 1 and first index
        // 2 out of 2.
        assertEquals(Arrays.asList(second.getMac(), first.getMac()), group("Wall").getMBlueEqui());
        awaitConnected(first, second);
        awaitTrue("places", () -> Arrays.equals(new byte[]{2, 1}, second.lastWritten(0x25))
                && Arrays.equals(new byte[]{2, 2}, first.lastWritten(0x25)));
        assertEquals(2, page.mBinding.listManageDevice.getAdapter().getItemCount());
    }

    // ---- the curtain group's settings: rename, horizontal flip (0x1E), RGB order (0x22) to both curtains,
    //      then delete
    @Test
    public void curtainGroupSettings() {
        CurtainGroupSettingActivity settings = curtainSettings(openCurtainGroup("group45@example.com", "AA:BB:CC:00:45"));
        Device left = Devices.get("AA:BB:CC:00:45:01"), right = Devices.get("AA:BB:CC:00:45:02");

        click(settings.mBinding.rlRightname);
        // The rename dialog is found by its fragment tag in the settings screen's manager.
        EditNameDialog name = (EditNameDialog) settings.getSupportFragmentManager().findFragmentByTag("EditNameDialog");
        name.binding.etName.setText("Window");
        click(name.binding.llSure);
        // contentEquals compares against the CharSequence the TextView holds. The database row
        // must carry the new name too.
        awaitTrue("renamed", () -> "Window".contentEquals(settings.mBinding.tvName.getText()));
        assertNotNull(group("Window"));

        click(settings.mBinding.cbFlipHorizontal);
        // A horizontal flip sends a 0x1E frame starting with 1 to each curtain.
        awaitTrue("both flipped", () -> isFrame(left.lastWritten(0x1E), 1) && isFrame(right.lastWritten(0x1E), 1));

        click(settings.mBinding.rlRgbSet);
        CurtainsRGBSetActivity rgb = next(CurtainsRGBSetActivity.class);
        // Opening the RGB screen sends both curtains the red test colour. Picking red and tapping
        // next moves on to green. Picking green and tapping next sends the 3-byte 0x22 order and
        // finishes the screen.
        awaitTrue("red test colour", () -> isFrame(left.lastWritten(0x15), 0xFF, 0, 0) && isFrame(right.lastWritten(0x15), 0xFF, 0, 0));
        click(rgb.mBinding.llRed);
        click(rgb.mBinding.tvNext);
        awaitTrue("green test colour", () -> isFrame(left.lastWritten(0x15), 0, 0xFF, 0) && isFrame(right.lastWritten(0x15), 0, 0xFF, 0));
        click(rgb.mBinding.llGreen);
        click(rgb.mBinding.tvNext);
        awaitTrue("RGB order sent", () -> left.lastWritten(0x22) != null && right.lastWritten(0x22) != null);
        assertEquals(3, left.lastWritten(0x22).length);
        assertTrue(rgb.isFinishing());
        close(rgb);

        // llOver deletes the group after the delete_group_tip confirmation. The settings screen
        // then finishes and the row is removed.
        click(settings.mBinding.llOver);
        click(dialogWith(app().getString(R.string.delete_group_tip)).findViewById(com.th.common.R.id.tv_sure));
        assertTrue(settings.isFinishing());
        assertNull(group("Window"));
    }

    // ---- the rules the member screen checks: sockets and meters are not offered, a fifth Bluetooth member is
    //      refused, a same-model group greys out other models
    @Test
    public void errors_memberRules() {
        signIn(register("group99@example.com", "Secret12"));
        MainActivity main = startMain();
        // Five bulbs are made so that ticking all five exceeds what the member screen accepts.
        for (int i = 1; i <= 5; i++) {
            bulb("AA:BB:CC:00:99:0" + i, "Bulb " + i);
        }
        // Strip (P031), Plug (P040) and Meter (P045) are stored as Bluetooth lights and renamed,
        // so their rows can be found by name.
        named(HomeJobsTest.bleLight("AA:BB:CC:00:99:06", "P031"), "Strip");
        named(HomeJobsTest.bleLight("AA:BB:CC:00:99:07", "P040"), "Plug");
        named(HomeJobsTest.bleLight("AA:BB:CC:00:99:08", "P045"), "Meter");
        localGroup("Desk", 1002, 0, new ArrayList<>());
        EquipeGroupBean pair = localGroup("Pair", 1003, 0, new ArrayList<>());
        pair.setSameModelType(1004);
        DBManager.get().getEquipeGroupBeanDao().update(pair);

        CommonControlActivity desk = openGroup(main, "Desk", CommonControlActivity.class);
        click(desk.mBinding.ivAddDevice);
        DeviceManageActivity manage = next(DeviceManageActivity.class);
        RecyclerView rows = manage.mBinding.listDeviceManage;
        // The plug and the meter get no row in the member list at all.
        assertNull(selectRow(rows, "Plug"));
        assertNull(selectRow(rows, "Meter"));
        for (int i = 1; i <= 5; i++) {
            click(selectRow(rows, "Bulb " + i));
        }
        // The fifth tick is refused with add_device_max. Saving then stores four MACs, without the
        // fifth bulb.
        assertEquals(app().getString(R.string.add_device_max), ShadowToast.getTextOfLatestToast());
        click(manage.mBinding.llAddDynamic);
        assertEquals(4, group("Desk").getMBlueEqui().size());
        assertFalse(group("Desk").getMBlueEqui().contains("AA:BB:CC:00:99:05"));
        close(manage);
        close(desk);

        SameModelControlActivity same = openGroup(main, "Pair", SameModelControlActivity.class);
        click(same.mBinding.ivAddDevice);
        DeviceManageActivity sameManage = next(DeviceManageActivity.class);
        RecyclerView sameRows = sameManage.mBinding.listDeviceManage;
        // Before any pick, the Strip is selectable. Once Bulb 1 (P00B) is ticked, the Strip (P031)
        // is disabled, while Bulb 2 of the same model stays enabled.
        assertTrue(selectRow(sameRows, "Strip").isEnabled());
        click(selectRow(sameRows, "Bulb 1"));
        assertFalse("another model is greyed out", selectRow(sameRows, "Strip").isEnabled());
        assertTrue(selectRow(sameRows, "Bulb 2").isEnabled());
    }

    // ---- helpers

    private static boolean isFrame(byte[] data, int... values) {
        // Returns true when data begins with values byte by byte. Masking with 0xFF compares bytes
        // as unsigned, so 0xFF matches 255 rather than -1. Example: {5,4,7} against (5,4) is true,
        // {5} is false, and null (no frame yet) is false, so awaitTrue keeps polling.
        if (data == null || data.length < values.length) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            if ((data[i] & 0xFF) != values[i]) {
                return false;
            }
        }
        return true;
    }

    /** The header's off then on (0x11) reaches both members. */
    private static void offAndOn(View header, Device one, Device two) {
        // tv_right sends off and tv_left sends on. Waiting for 0 before checking for 1 proves both
        // commands went out, because a single older frame cannot pass both checks.
        click(header.findViewById(com.th.common.R.id.tv_right));
        awaitTrue("both got off", () -> isFrame(one.lastWritten(0x11), 0) && isFrame(two.lastWritten(0x11), 0));
        click(header.findViewById(com.th.common.R.id.tv_left));
        awaitTrue("both got on", () -> isFrame(one.lastWritten(0x11), 1) && isFrame(two.lastWritten(0x11), 1));
    }

    /** A curtain light nearby, stored as adding it over Bluetooth leaves it. */
    private static Device curtain(String mac) {
        // Curtains default to pid P047. manageCurtainMembers passes P022.
        return curtain(mac, "P047");
    }

    private static Device curtain(String mac, String pid) {
        // bleLight stores the device row. Devices.add then registers the advertised device, named
        // "QHM-" plus the pid, with scan UUID FFE0.
        HomeJobsTest.bleLight(mac, pid);
        return Devices.add(new Device(mac, "QHM-" + pid, 42, 47).pid(pid).scanUuid("FFE0"));
    }

    /** The member screen's row of this curtain. */
    private static View curtainRow(RecyclerView rows, String mac) {
        // The row is found through the adapter's data by MAC, then its view holder.
        // findViewHolderForAdapterPosition gives null for rows not laid out, so callers run
        // layout(rows) first. An absent MAC fails the test with an AssertionError.
        List<com.th.group.bean.SelectDeviceBean> data = ((com.th.group.adapter.CurtainDeviceAdapter) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (mac.equals(data.get(i).getDevice().getMac())) {
                return rows.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for " + mac);
    }

    /** A QC bulb nearby, stored under this name. */
    private static Device bulb(String mac, String name) {
        // The advertised name QHM-P00B is the model that startMain waits for the cloud to supply.
        named(HomeJobsTest.bleLight(mac, "P00B"), name);
        return Devices.add(new Device(mac, "QHM-P00B", 1, 9).pid("P00B").scanUuid("FFE0"));
    }

    private static void named(BlueEqui equi, String name) {
        // The row is already stored by bleLight, so the rename needs an update rather than an
        // insert.
        equi.setName(name);
        DBManager.get().getBlueEquiDao().update(equi);
    }

    private static EquipeGroupBean localGroup(String name, int type, long cloudId, List<String> macs) {
        // The MACs are copied into a new ArrayList, so a fixed-size Arrays.asList argument is
        // never what gets stored. The returned bean is the inserted one, which callers can change
        // and update.
        EquipeGroupBean g = new EquipeGroupBean();
        g.setName(name);
        g.setGrouptype(type);
        g.setCloudGroupId(cloudId);
        g.setMBlueEqui(new ArrayList<>(macs));
        DBManager.get().getEquipeGroupBeanDao().insert(g);
        return g;
    }

    /**
     * A new user signed in with the curtains prefix:01 and prefix:02 nearby; their curtain group "Wall" (and these MACs),
     * opened from the list with both curtains connected.
     */
    private CurtainGroupActivity openCurtainGroup(String email, String prefix, String... more) {
        // Sign-in, main screen, curtains, group row, then open: the row must exist before the tab
        // lists it. Extra MACs go after the two curtains, so they take the later positions.
        signIn(register(email, "Secret12"));
        MainActivity main = startMain();
        Device left = curtain(prefix + ":01"), right = curtain(prefix + ":02");
        List<String> macs = new ArrayList<>(Arrays.asList(left.getMac(), right.getMac()));
        macs.addAll(Arrays.asList(more));
        localGroup("Wall", 1006, 0, macs);
        CurtainGroupActivity page = openGroup(main, "Wall", CurtainGroupActivity.class);
        // Returns only after both curtains are connected, so every caller starts from connected
        // members.
        awaitConnected(left, right);
        return page;
    }

    /** The curtain group's settings, opened from its control area. */
    private CurtainGroupSettingActivity curtainSettings(CurtainGroupActivity page) {
        // The control area is the fragment in main_fragment. Its tv_setting opens the group
        // settings screen.
        Fragment controls = page.getSupportFragmentManager().findFragmentById(com.th.group.R.id.main_fragment);
        click(controls.getView().findViewById(com.th.curtains.R.id.tv_setting));
        return next(CurtainGroupSettingActivity.class);
    }

    /** The members are seen by the scan and connected (each got the second handshake). */
    private static void awaitConnected(Device... members) {
        // A member counts as connected when BleManager reports it connected and it has received a
        // 0x01 frame. advertise runs on every poll so the scan can find members it has not seen
        // yet.
        awaitTrue("members connected", () -> {
            Devices.advertise();
            for (Device d : members) {
                if (!BleManager.getInstance().isConnected(d.getMac()) || d.lastWritten(0x01) == null) {
                    return false;
                }
            }
            return true;
        });
        // settle lets work queued by the connection finish before the test goes on.
        settle();
    }

    static EquipeGroupBean group(String name) {
        // Linear scan over all rows, returning the first with exactly this name. Null when none
        // matches, which the tests use to prove a deletion.
        for (EquipeGroupBean g : DBManager.get().getEquipeGroupBeanDao().loadAll()) {
            if (name.equals(g.getName())) {
                return g;
            }
        }
        return null;
    }

    static JsonArray cloudGroups(LoginBean login) {
        // Asks the cloud, with this user's token, for its group list and returns the "data" array.
        return postAs(login.getUserToken(), "group/app/groupListNew", "{}").getAsJsonArray("data");
    }

    /** The groups tab of the home screen, chosen as a user taps it; the list once the cloud sync ran. */
    static RecyclerView groupsTab(MainActivity main) {
        // Tab 1 of MainFragment's tab layout is the groups tab. Selecting it runs the same code as
        // a tap.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        ((MainFragment) home).mBinding.tabLayout.getTabAt(1).select();
        settle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof EquipmentgroupFragment) {
                RecyclerView list = f.getView().findViewById(R.id.mEqugrop_recycleView);
                // The curtain section's header shows once the list has built its sections, so the
                // list is returned only then.
                awaitTrue("the group sections", () -> header(list, R.string.group_curtain) >= 0);
                return list;
            }
        }
        throw new AssertionError("no EquipmentgroupFragment");
    }

    /** Opens a listed group with a tap, as a user does, and returns the screen it opens. */
    <T extends android.app.Activity> T openGroup(MainActivity main, String name, Class<T> screen) {
        // Re-selects the tab on each call, so it still works after earlier group screens were
        // closed.
        RecyclerView list = groupsTab(main);
        awaitTrue(name + " listed", () -> groupRow(list, name) != null);
        click(groupRow(list, name));
        return next(screen);
    }

    /** The section's add control (its "+" once it holds groups, else its empty card), then the name typed and saved. */
    static void addGroup(RecyclerView list, int section, String name) {
        layout(list);
        // header returns a child index, not an adapter position. The empty card used below is the
        // child right after that header.
        int at = header(list, section);
        View add = list.getChildAt(at).findViewById(R.id.iv_add);
        // A visible "+" means the section already holds groups. Otherwise the empty card is
        // tapped.
        click(add.getVisibility() == View.VISIBLE ? add : list.getChildAt(at + 1));
        AddGroupDialog dialog = null;
        // The name dialog lives in the groups tab's child manager. If more than one is found, the
        // last one wins.
        for (Fragment f : FragmentsOf.groups(list)) {
            if (f instanceof AddGroupDialog) {
                dialog = (AddGroupDialog) f;
            }
        }
        assertNotNull("no name dialog", dialog);
        dialog.binding.etName.setText(name);
        click(dialog.binding.llSure);
    }

    /** The row's "more" -> delete -> yes. */
    static void delete(RecyclerView list, String name) {
        click(groupRow(list, name).findViewById(R.id.ll_delect));
        click(dialogWith(app().getString(R.string.delete)).findViewById(com.th.common.R.id.tv_delete));
        click(dialogWith(app().getString(R.string.delete_group_tip)).findViewById(com.th.common.R.id.tv_sure));
    }

    private static int header(RecyclerView list, int title) {
        // Returns the index of the laid-out child whose tv_group_type shows this title, or -1 when
        // none does.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_group_type);
            if (t != null && app().getString(title).contentEquals(t.getText())) {
                return i;
            }
        }
        return -1;
    }

    static View groupRow(RecyclerView list, String name) {
        // Null when no laid-out child shows this name. The tests use that to wait for a row to
        // disappear.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_myCommunitAdd);
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The device manage row showing this name, or null. */
    static View selectRow(RecyclerView rows, String name) {
        // Matches on the group module's tv_name, which both the common and the same-model member
        // screens use.
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(com.th.group.R.id.tv_name);
            if (t != null && name.contentEquals(t.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        // Width is exactly 1080 and height at most 8000. RecyclerView creates views only for rows
        // inside that area, so lookups see those rows and none beyond.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
    }

    /** The fragments of the groups tab (its dialogs are shown in its child manager). */
    private static final class FragmentsOf {
        static List<Fragment> groups(RecyclerView list) {
            return androidx.fragment.app.FragmentManager.findFragment(list).getChildFragmentManager().getFragments();
        }
    }

    /** The home screen as JobsSupport starts it, once the cloud's device models have replaced the bundled ones. */
    @Override
    MainActivity startMain() {
        // The inherited startMain opens the screen. Waiting for the cloud models makes P00B bulbs
        // recognisable in every test.
        MainActivity main = super.startMain();
        // th_dev_cfg.json lacks P00B
        awaitTrue("device models", () -> DeviceSessionManager.getInstance().findFilterByName("QHM-P00B") != null);
        return main;
    }

    // ---- the curtain group's horizontal flip, turned on and the settings left, shows on when they open again
    @Test
    public void curtainGroupFlipKept() {
        // Settings are closed with finish and close, then reopened from the same group page. The
        // checkbox must come back ticked.
        CurtainGroupActivity page = openCurtainGroup("group46@example.com", "AA:BB:CC:00:46");
        CurtainGroupSettingActivity settings = curtainSettings(page);
        click(settings.mBinding.cbFlipHorizontal);
        awaitTrue("flipped", () -> isFrame(Devices.get("AA:BB:CC:00:46:01").lastWritten(0x1E), 1));
        settings.finish();
        close(settings);
        assertTrue(curtainSettings(page).mBinding.cbFlipHorizontal.isChecked());
    }

    // ---- the same for a same-model group of two curtains, whose settings hold only the flip and RGB
    @Test
    public void sameModelCurtainFlipKept() {
        signIn(register("group47@example.com", "Secret12"));
        MainActivity main = startMain();
        Device left = curtain("AA:BB:CC:00:47:01"), right = curtain("AA:BB:CC:00:47:02");
        EquipeGroupBean pair = localGroup("Pair", 1003, 0, Arrays.asList(left.getMac(), right.getMac()));
        pair.setSameModelType(1004);
        DBManager.get().getEquipeGroupBeanDao().update(pair);
        SameModelControlActivity page = openGroup(main, "Pair", SameModelControlActivity.class);
        awaitConnected(left, right);
        // The setting view is taken from the page once and tapped twice. The second opening must
        // show the flip still ticked.
        View setting = page.findViewById(com.th.curtains.R.id.tv_setting);
        click(setting);
        com.th.curtains.activity.CurtainSameGroupSettingActivity settings = next(com.th.curtains.activity.CurtainSameGroupSettingActivity.class);
        click(settings.mBinding.cbFlipHorizontal);
        awaitTrue("flipped", () -> isFrame(left.lastWritten(0x1E), 1));
        settings.finish();
        close(settings);
        click(setting);
        assertTrue(next(com.th.curtains.activity.CurtainSameGroupSettingActivity.class).mBinding.cbFlipHorizontal.isChecked());
    }
}
