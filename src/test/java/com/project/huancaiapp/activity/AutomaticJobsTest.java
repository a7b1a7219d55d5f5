/*
 * Drives the automation features end to end under Robolectric. Each test registers an account,
 * often gives it a Wi-Fi light through ownedWifiDevice, signs in, and opens the main screen. It
 * then taps through the automation tab's cards, the editors and the shortcut list. It checks the
 * toasts, the records the cloud holds (read back with postAs), and what the device holds after
 * CloudServer.runAutomations runs for a chosen weekday and minute. Cloud data is created before
 * signIn and startMain, so the first load of the tab already sees it. The helpers at the end wrap
 * the repeated UI steps and rely on JobsSupport's click, next, close, awaitTrue and its list of
 * activity controllers.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.textView;
import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.project.huancaiapp.fragments.MainFragment;
import com.th.automatic.R;
import com.th.automatic.activity.AddAutomaticSceneActivity;
import com.th.automatic.activity.DeviceActionActivity;
import com.th.automatic.activity.EditAutomaticActivity;
import com.th.automatic.activity.EditMorningNightActivity;
import com.th.automatic.activity.MultiSelectWiFiDeviceActivity;
import com.th.automatic.activity.OneKeyExecutionListActivity;
import com.th.automatic.activity.SelectDeviceActivity;
import com.th.automatic.fragment.AutomaticFragment;
import com.th.common.bean.LoginBean;
import com.th.common.dialog.TimeSelectDialog;
import com.th.common.storage.DBManager;
import com.th.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.cloud.CloudServer;
import standin.device.Device;
import standin.device.Devices;

/**
 * Automations and tap-to-run, from the home screen's automation tab and its "+" menu: what the
 * cards and editors show, what the cloud stand-in stores, and what a Wi-Fi light (a QC P031 on the device stand-in,
 * reached through the cloud) receives when the automation's minute comes or the shortcut is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class AutomaticJobsTest extends JobsSupport {

    // Hex string of the frame that Device.frame builds from HEAD_IN, 0x11 and a one-byte payload
    // of 1. It is written with the same uppercase two-digit hex function as the other frames, so
    // it can be put into a posted action array next to them.
    private static final String ON = hex(Device.frame(Device.HEAD_IN, 0x11, (byte) 1));

    // ---- the tab lists the automations (days, times) with the default routines; a card's switch turns it off and on;
    //      an unsaved routine's switch opens its editor
    @Test
    public void listAndSwitchAutomations() {
        // The account and light are made before signIn, so the scene created below exists when the
        // tab first loads.
        LoginBean login = register("auto122@example.com", "Secret12");
        // The returned cloud id is what the posted scene body names as deviceId.
        long lightId = ownedWifiDevice(login, "AA:BB:CC:01:22:01", "light-122", "P031", 1, 15, "QC");
        // The light is fetched by its MAC and given status(0, 0), so the later isOn checks are
        // false until an automation has run.
        Device light = Devices.get("AA:BB:CC:01:22:01").status(0, 0);
        // An automation as the app's editor sends it: the actions as an array of frames, the device by id and name.
        String bright = hex(Device.frame(Device.HEAD_IN, 0x13, (byte) 80));
        // Creates the automation directly on the cloud, in the shape the app's editor sends, and
        // checks for code 1. smartScenesDay [1,2,3,4,5] is shown on the card as Monday to Friday,
        // and time [7,30] is shown as 07:30. The "change":1 key here differs from what the app's
        // own editor stores (see createAndEditAutomation).
        assertEquals(1, postAs(login.getUserToken(), "smart/scenes/app/create", "{\"smartScenesName\":\"Wake\",\"smartScenesEnable\":1,"
                + "\"smartScenesType\":1,\"smartScenesDay\":[1,2,3,4,5],\"smartScenesBody\":[{\"time\":[7,30],\"devices\":[{\"actions\":[\""
                + bright + "\",\"" + ON + "\"],\"deviceId\":" + lightId + ",\"deviceName\":\"light-122\",\"change\":1}]}]}").get("code").getAsInt());
        signIn(login);
        // The time format is set before the screen opens, so the card's times read as "07:30"
        // rather than a 12-hour form.
        SharedPrefs.setTimeFormat(true);
        RecyclerView cards = automations(startMain()).mBinding.rvScene;
        // The cards load asynchronously after the tab opens, so the test polls instead of reading
        // the list at once.
        awaitTrue("the card is shown", () -> textView(cards, "Wake") != null);
        View card = card(cards, "Wake");
        assertEquals("07:30", text(card, R.id.tv_time_point));
        assertEquals("Monday/Tuesday/Wednesday/Thursday/Friday", text(card, R.id.tv_time_repeat));
        assertTrue(((CheckBox) card.findViewById(R.id.cb_scene)).isChecked());
        // The default routines, not saved yet: 08:00 and 22:00 every day, off.
        assertNotNull(textView(cards, "08:00"));
        assertNotNull(textView(cards, "22:00"));
        assertFalse(((CheckBox) cards.findViewById(R.id.cb_morning)).isChecked());

        // Unchecking the card's switch sends the update to the cloud. The stored smartScenesEnable
        // then reads 0, and running Monday 07:30 leaves the light off even though day and time
        // match.
        click(card.findViewById(R.id.cb_scene));
        awaitTrue("the card is off", () -> !((CheckBox) card(cards, "Wake").findViewById(R.id.cb_scene)).isChecked());
        assertEquals(0, scenes(login).get(0).getAsJsonObject().get("smartScenesEnable").getAsInt());
        CloudServer.runAutomations(at(Calendar.MONDAY, 7, 30));
        assertFalse(light.isOn());

        // The card is looked up again instead of reusing the earlier view, because the list may
        // have rebound its items after the switch changed.
        click(card(cards, "Wake").findViewById(R.id.cb_scene));
        awaitTrue("the card is on", () -> ((CheckBox) card(cards, "Wake").findViewById(R.id.cb_scene)).isChecked());
        // Sunday is not among the stored days 1 to 5, so nothing runs. Monday 07:30 matches both
        // the day and the time, which switches the light on and leaves 80 as the last payload
        // written under the 0x13 code that the bright frame was built with.
        CloudServer.runAutomations(at(Calendar.SUNDAY, 7, 30));
        assertFalse("not on a Sunday", light.isOn());
        CloudServer.runAutomations(at(Calendar.MONDAY, 7, 30));
        assertTrue(light.isOn());
        assertArrayEquals(new byte[]{80}, light.lastWritten(0x13));

        // No good-night routine saved yet: its switch opens the routine's editor; back, the switch shows off.
        click(cards.findViewById(R.id.cb_night));
        // No good-night routine is stored, so the switch opens the editor instead of sending a
        // request.
        EditMorningNightActivity routine = next(EditMorningNightActivity.class);
        // The editor's time text ends with a space, so every comparison against tvSetTime includes
        // it.
        assertEquals("22:00 ", routine.mBinding.tvSetTime.getText().toString());
        // The editor is left without saving. finish() followed by close() tears it down, and the
        // header switch goes back to unchecked.
        routine.finish();
        close(routine);
        assertFalse(((CheckBox) cards.findViewById(R.id.cb_night)).isChecked());
    }

    // ---- a new automation (name, time, a light's action) shows as a card and runs at its minute; edited,
    //      a new time point replaces the old one
    @Test
    public void createAndEditAutomation() {
        LoginBean login = register("auto123@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:01:23:01", "light-123", "P031", 1, 15, "QC");
        Device light = Devices.get("AA:BB:CC:01:23:01").status(0, 0);
        signIn(login);
        SharedPrefs.setTimeFormat(true);
        MainActivity main = startMain();
        // Waits until the light is in the local database, so the device picker behind the editor
        // can offer it.
        awaitLights(main, "light-123");
        RecyclerView cards = automations(main).mBinding.rvScene;

        click(cards.findViewById(R.id.iv_add_scene));
        // The "add" tile starts a new EditAutomaticActivity. next returns the activity that was
        // just started.
        EditAutomaticActivity edit = next(EditAutomaticActivity.class);
        name(edit.findViewById(R.id.rl_automatic_name), "Porch");
        click(edit.findViewById(R.id.rl_add_time_action));
        // Adds a 19:45 time point whose action turns this light on at brightness 80. The row then
        // appears in the editor's list with the same trailing space as tvSetTime.
        addTimePoint(next(AddAutomaticSceneActivity.class), 19, 45, "P031_2301", 80);
        assertNotNull(textView(edit.mBinding.automaticTimeList, "19:45 "));
        // iv_right is the title bar's save button. A new automation answers with the "added"
        // toast, and an edited one answers with the "updated" toast.
        click(edit.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.tips_added_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        close(edit);

        awaitTrue("the card is shown", () -> textView(cards, "Porch") != null);
        assertEquals("19:45", text(card(cards, "Porch"), R.id.tv_time_point));
        // No days were picked in the editor, so the card shows the every-day text. Because of
        // that, running on any weekday at 19:45 triggers it.
        assertEquals(app().getString(R.string.everyday), text(card(cards, "Porch"), R.id.tv_time_repeat));
        // Reads the first device entry of the first time point of the only stored scene.
        JsonObject action = scenes(login).get(0).getAsJsonObject().getAsJsonArray("smartScenesBody").get(0).getAsJsonObject()
                .getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("light-123", action.get("deviceName").getAsString());
        // The editor stores its actions as one string in list form, holding two frames joined by
        // ", ". The last four characters of the first frame vary, so the pattern accepts any four
        // word characters there.
        assertTrue(action.get("actions").getAsString().matches("\\[A0130450\\w{4}, A0110401B121]"));
        // Unlike the scene posted in listAndSwitchAutomations, the app's editor sends a positive
        // localId and no change key.
        assertTrue(action.get("localId").getAsLong() > 0);
        assertFalse(action.has("change"));
        CloudServer.runAutomations(at(Calendar.TUESDAY, 19, 45));
        assertTrue(light.isOn());
        assertArrayEquals(new byte[]{80}, light.lastWritten(0x13));

        // Edited: a 06:00 time point that switches the light off, and the 19:45 one deleted.
        click(card(cards, "Porch"));
        // Tapping the card opens the editor on the stored scene. Its time points load
        // asynchronously.
        edit = next(EditAutomaticActivity.class);
        RecyclerView points = edit.mBinding.automaticTimeList;
        awaitTrue("the time point is loaded", () -> textView(points, "19:45 ") != null);
        assertNotNull(textView(points, "P031_2301"));
        click(edit.findViewById(R.id.rl_add_time_action));
        AddAutomaticSceneActivity point = next(AddAutomaticSceneActivity.class);
        // Picks 19:45 again with no action and confirms. The editor refuses the time that is
        // already taken and shows time_not_repeat before anything else.
        pickTime(point, point.mBinding.rlSceneTime, 19, 45);
        click(point.mBinding.tvSure);
        assertEquals(app().getString(R.string.time_not_repeat), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The same time point page is reused. Its time is reset to 06:00 and a brightness of 0
        // takes the switch-off branch of addTimePoint.
        addTimePoint(point, 6, 0, "P031_2301", 0);
        // The old point is removed through its row's delete button before saving, so the saved
        // body holds only the new one.
        click(card(points, "19:45 ").findViewById(R.id.tv_delete));
        assertNull(textView(points, "19:45 "));
        click(edit.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.tips_update_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        close(edit);
        // The card refreshes asynchronously after the update toast, so the test polls until it
        // shows 06:00.
        awaitTrue("the card shows the new time", () -> "06:00".equals(text(card(cards, "Porch"), R.id.tv_time_point)));
        JsonArray body = scenes(login).get(0).getAsJsonObject().getAsJsonArray("smartScenesBody");
        assertEquals(1, body.size());
        // A stored time point is an [hour, minute] array, here [6,0].
        assertEquals("[6,0]", body.get(0).getAsJsonObject().get("time").toString());
        CloudServer.runAutomations(at(Calendar.TUESDAY, 6, 0));
        assertFalse(light.isOn());
        // The light was switched off at 06:00. It stays off at 19:45 because that point no longer
        // exists.
        CloudServer.runAutomations(at(Calendar.TUESDAY, 19, 45));
        assertFalse("the deleted time point does not run", light.isOn());
    }

    // ---- the good-morning routine with two Wi-Fi lights switches both on at 08:00; with one removed, only the other
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void morningRoutine() {
        // NATIVE graphics mode gives the views real bounds, which the overlap check and the
        // screenshot below depend on.
        LoginBean login = register("auto124@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:01:24:01", "light-1241", "P031", 1, 15, "QC");
        ownedWifiDevice(login, "AA:BB:CC:01:24:02", "light-1242", "P031", 1, 15, "QC");
        Device first = Devices.get("AA:BB:CC:01:24:01").status(0, 0);
        Device second = Devices.get("AA:BB:CC:01:24:02").status(0, 0);
        signIn(login);
        SharedPrefs.setTimeFormat(true);
        MainActivity main = startMain();
        // Both lights must be stored locally before the multi-select picker opens, or the picker
        // would have nothing to list.
        awaitLights(main, "light-1241", "light-1242");
        RecyclerView cards = automations(main).mBinding.rvScene;

        click(cards.findViewById(R.id.rl_good_morning));
        EditMorningNightActivity routine = next(EditMorningNightActivity.class);
        // The good-morning editor opens on its default 08:00, again with a trailing space.
        assertEquals("08:00 ", routine.mBinding.tvSetTime.getText().toString());
        assertOnScreen(routine.getWindow().getDecorView(), "08:00 ", app().getString(R.string.select_device));
        // Checks the routine's on/off switch so that it is saved enabled. The add button then
        // opens the Wi-Fi multi-select picker.
        click(routine.mBinding.cbOnOff);
        click(routine.mBinding.ivAddDevice);
        MultiSelectWiFiDeviceActivity pick = next(MultiSelectWiFiDeviceActivity.class);
        click(pick.findViewById(com.th.common.R.id.iv_right)); // select all
        click(pick.mBinding.tvSure);
        close(pick);
        // Both picked lights appear as rows in the routine's device list.
        assertNotNull(textView(routine.mBinding.rvDevice, "P031_2401"));
        assertNotNull(textView(routine.mBinding.rvDevice, "P031_2402"));
        View row = card(routine.mBinding.rvDevice, "P031_2401");
        assertOnScreen(routine.getWindow().getDecorView(), "P031_2401", "P031_2402", app().getString(R.string.delete));
        // Under native layout the name's right edge must not pass the left edge of Delete. The
        // assertion message names the failure it reports.
        assertTrue("the name and Delete overlap", row.findViewById(R.id.tv_name).getRight() <= row.findViewById(R.id.tv_delete).getLeft());
        screenshot(routine, "morning-routine");
        click(routine.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.tips_added_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        close(routine);

        // After saving, the header switch turns on once the tab has reloaded the stored routine.
        awaitTrue("the routine is on", () -> ((CheckBox) cards.findViewById(R.id.cb_morning)).isChecked());
        // The stored devices keep the order in which they were picked, so index 0 is the first
        // light.
        JsonArray devices = scenes(login).get(0).getAsJsonObject().getAsJsonArray("smartScenesBody").get(0).getAsJsonObject()
                .getAsJsonArray("devices");
        assertEquals("light-1241", devices.get(0).getAsJsonObject().get("deviceName").getAsString());
        assertEquals("light-1242", devices.get(1).getAsJsonObject().get("deviceName").getAsString());
        // Wednesday 08:00 runs the routine, which switches both lights on.
        CloudServer.runAutomations(at(Calendar.WEDNESDAY, 8, 0));
        assertTrue(first.isOn());
        assertTrue(second.isOn());

        // Reopened, it shows both lights; the second is removed.
        first.status(0, 0);
        // Both lights are reset to not on, so the second run shows which lights it reached.
        // Without this reset, the second light would still be on from the first run.
        second.status(0, 0);
        click(cards.findViewById(R.id.rl_good_morning));
        routine = next(EditMorningNightActivity.class);
        RecyclerView picked = routine.mBinding.rvDevice;
        // The reopened editor loads its rows asynchronously.
        awaitTrue("both lights are shown", () -> textView(picked, "P031_2401") != null && textView(picked, "P031_2402") != null);
        click(card(picked, "P031_2402").findViewById(R.id.tv_delete));
        click(routine.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.tips_update_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        close(routine);
        // The cloud update is asynchronous, so the test polls until the body's device list has one
        // entry.
        awaitTrue("one light left", () -> scenes(login).get(0).getAsJsonObject().getAsJsonArray("smartScenesBody").get(0)
                .getAsJsonObject().getAsJsonArray("devices").size() == 1);
        CloudServer.runAutomations(at(Calendar.WEDNESDAY, 8, 0));
        assertTrue(first.isOn());
        assertFalse(second.isOn());
    }

    // ---- a stored good-morning routine whose scene body list is empty opens in its editor (no crash)
    @Test
    public void morningRoutineWithEmptyBody() {
        LoginBean login = register("auto127@example.com", "Secret12");
        // A Good Morning routine (type 0) with an empty smartScenesBody is posted directly. The
        // app's header then shows it as the saved morning routine.
        assertEquals(1, postAs(login.getUserToken(), "smart/scenes/app/create", "{\"smartScenesName\":\"Good Morning\",\"smartScenesEnable\":1,"
                + "\"smartScenesType\":0,\"smartScenesDay\":[0],\"smartScenesBody\":[]}").get("code").getAsInt());
        signIn(login);
        SharedPrefs.setTimeFormat(true);
        RecyclerView cards = automations(startMain()).mBinding.rvScene;
        awaitTrue("the routine is on", () -> ((CheckBox) cards.findViewById(R.id.cb_morning)).isChecked());

        click(cards.findViewById(R.id.rl_good_morning));
        EditMorningNightActivity routine = next(EditMorningNightActivity.class);
        // With no time point to read, the loaded editor shows 00:00 instead of the 08:00 default.
        // isFinishing() staying false shows that the screen stayed open.
        awaitTrue("the routine is loaded", () -> routine.mBinding.cbOnOff.isChecked());
        assertEquals("00:00 ", routine.mBinding.tvSetTime.getText().toString());
        assertFalse(routine.isFinishing());
    }

    // ---- a shortcut added from "+", run from the home header; edited (renamed, its action row changed to off),
    //      run again, then deleted
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapToRunShortcuts() {
        LoginBean login = register("auto125@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:01:25:01", "light-125", "P031", 1, 15, "QC");
        Device light = Devices.get("AA:BB:CC:01:25:01").status(0, 0);
        signIn(login);
        MainActivity main = startMain();
        awaitLights(main, "light-125");

        // The home screen's fragment is found by its tag. Its right header button opens the "+"
        // popup.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        click(home.mBinding.ivRight);
        // The popup is the latest one Robolectric recorded, and its list holds the menu entries.
        RecyclerView menu = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(com.project.huancaiapp.R.id.list);
        click(card(menu, app().getString(R.string.title_one_key)));
        OneKeyExecutionListActivity shortcut = next(OneKeyExecutionListActivity.class);
        RecyclerView rows = shortcut.mBinding.rvOneKey;
        assertOnScreen(shortcut.getWindow().getDecorView(), app().getString(R.string.add));
        // A shortcut that has not been stored yet has no delete button shown.
        assertFalse("a new shortcut has nothing to delete", shortcut.mBinding.tvDelete.isShown());
        // Row 0 of the shortcut list opens the name dialog, and row 1 opens the device picker.
        name(row(rows, 0).findViewById(R.id.layout), "Evening");
        click(row(rows, 1).findViewById(R.id.layout));
        click(card(next(SelectDeviceActivity.class).mBinding.rvDevice, "P031_2501").findViewById(R.id.layout));
        DeviceActionActivity action = next(DeviceActionActivity.class);
        // The action page offers on, off and brightness. The brightness value group starts hidden.
        assertOnScreen(action.getWindow().getDecorView(), app().getString(R.string.switch_on), app().getString(R.string.switch_off),
                app().getString(R.string.brightness));
        assertFalse("the brightness bar opens with its box", action.mBinding.groupBrightValue.isShown());
        screenshot(action, "automatic-action");
        // Saving without any change keeps the default action, and the row then shows the "open"
        // text.
        click(action.findViewById(com.th.common.R.id.iv_right));
        // Confirming finishes both the action page and the picker under it, and closeAll tears
        // both down.
        closeAll(action);
        assertEquals(app().getString(R.string.title_open), text(card(rows, "P031_2501"), R.id.tv_action_content));
        assertOnScreen(shortcut.getWindow().getDecorView(), "Evening", "P031_2501", app().getString(R.string.title_open));
        click(shortcut.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.tips_added_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        close(shortcut);

        // The stored shortcut is read back from the cloud. Its body names the device by the cloud
        // name given to ownedWifiDevice.
        JsonObject saved = postAs(login.getUserToken(), "smart/tapRun/list", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Evening", saved.get("tapToRunName").getAsString());
        assertEquals("light-125", saved.getAsJsonArray("tapToRunBody").get(0).getAsJsonObject().get("tapToRunDeviceCode").getAsString());
        // The shortcut also appears as a tile in the home device list. Tapping it runs the action
        // on the light asynchronously.
        RecyclerView list = deviceList(main);
        awaitTrue("the shortcut is shown", () -> textView(list, "Evening") != null);
        click(textView(list, "Evening"));
        awaitTrue("the light is on", light::isOn);

        // Edited from the tile's "more": renamed, and its row opens the action page with the stored action.
        click(card(list, "Evening").findViewById(com.project.huancaiapp.R.id.iv_more));
        // The tile's "more" button reopens the shortcut editor on the stored shortcut.
        shortcut = next(OneKeyExecutionListActivity.class);
        RecyclerView editRows = shortcut.mBinding.rvOneKey;
        awaitTrue("the row is loaded", () -> textView(editRows, "P031_2501") != null);
        name(row(editRows, 0).findViewById(R.id.layout), "Lights off");
        click(card(editRows, "P031_2501").findViewById(R.id.layout));
        action = next(DeviceActionActivity.class);
        // The stored action is loaded back into the page, so "on" is already checked.
        assertTrue(action.mBinding.cbSwitchOn.isChecked());
        click(action.mBinding.cbSwitchOff);
        click(action.findViewById(com.th.common.R.id.iv_right));
        close(action);
        assertEquals(app().getString(R.string.title_close), text(card(editRows, "P031_2501"), R.id.tv_action_content));
        // The list still holds three items after the change, so the light's row was updated rather
        // than added a second time.
        assertEquals(3, editRows.getAdapter().getItemCount());
        click(shortcut.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.tips_update_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        close(shortcut);
        awaitTrue("the tile is renamed", () -> textView(list, "Lights off") != null);
        click(textView(list, "Lights off"));
        // Running the renamed tile now switches the light off.
        awaitTrue("the light is off", () -> !light.isOn());

        click(card(list, "Lights off").findViewById(com.project.huancaiapp.R.id.iv_more));
        shortcut = next(OneKeyExecutionListActivity.class);
        // Delete asks for confirmation in a dialog found by its text. Confirming removes the
        // shortcut, both from the home list and from the cloud.
        click(shortcut.mBinding.tvDelete);
        click(dialogWith(app().getString(R.string.delete_it)).findViewById(com.th.common.R.id.tv_sure));
        close(shortcut);
        awaitTrue("the tile is gone", () -> textView(list, "Lights off") == null);
        assertEquals(0, postAs(login.getUserToken(), "smart/tapRun/list", "{}").getAsJsonArray("data").size());
    }

    // ---- the checks the editors make before they save: a time point without an action (a taken time: createAndEditAutomation), a routine
    //      without a device, a shortcut without a name or a device, and no Wi-Fi light to pick
    @Test
    public void editorChecksBeforeSaving() {
        LoginBean login = register("auto126@example.com", "Secret12");
        signIn(login);
        SharedPrefs.setTimeFormat(true);
        RecyclerView cards = automations(startMain()).mBinding.rvScene;
        // No lights exist for this account, so the test waits on the header's default time to know
        // that the tab has loaded.
        awaitTrue("the header is shown", () -> textView(cards, "08:00") != null);

        click(cards.findViewById(R.id.iv_add_scene));
        EditAutomaticActivity edit = next(EditAutomaticActivity.class);
        click(edit.findViewById(R.id.rl_add_time_action));
        AddAutomaticSceneActivity point = next(AddAutomaticSceneActivity.class);
        // Confirming a time point without an action is refused with the tips_add_action toast.
        click(point.mBinding.tvSure);
        assertEquals(app().getString(R.string.tips_add_action), String.valueOf(ShadowToast.getTextOfLatestToast()));
        click(point.mBinding.rlAddAction);
        SelectDeviceActivity select = next(SelectDeviceActivity.class);
        // With no Wi-Fi light stored, the picker shows its empty tip and hides the list.
        assertEquals(View.VISIBLE, select.mBinding.tvEmptyTips.getVisibility());
        assertEquals(View.GONE, select.mBinding.rvDevice.getVisibility());
        // Each screen is finished and closed from the top down, returning to the tab without
        // saving anything.
        select.finish();
        close(select);
        point.finish();
        close(point);
        edit.finish();
        close(edit);

        click(cards.findViewById(R.id.rl_good_night));
        EditMorningNightActivity routine = next(EditMorningNightActivity.class);
        // Saving a routine with no device is refused with a toast. The editor stays open, and no
        // scene reaches the cloud.
        click(routine.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.group_cannot_empty_tip), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(routine.isFinishing());
        routine.finish();
        close(routine);
        assertEquals(0, scenes(login).size());

        // The shortcut editor is launched with no extras, which opens it as a new shortcut.
        OneKeyExecutionListActivity shortcut = launch(OneKeyExecutionListActivity.class);
        click(shortcut.findViewById(com.th.common.R.id.iv_right));
        // The name is checked first: with no name, name_not_null_tip is shown. Once named, the
        // missing device is refused with group_cannot_empty_tip, and nothing is stored.
        assertEquals(app().getString(R.string.name_not_null_tip), String.valueOf(ShadowToast.getTextOfLatestToast()));
        name(row(shortcut.mBinding.rvOneKey, 0).findViewById(R.id.layout), "Empty");
        click(shortcut.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app().getString(R.string.group_cannot_empty_tip), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(shortcut.isFinishing());
        assertEquals(0, postAs(login.getUserToken(), "smart/tapRun/list", "{}").getAsJsonArray("data").size());
    }

    // ---- helpers

    /** The home screen's automation tab, chosen as the user does. */
    private static AutomaticFragment automations(MainActivity main) {
        // The home fragment is found by its tag and must exist before its tabs can be used.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("MainFragment");
        assertNotNull("no MainFragment", home);
        // Tab index 2 is clicked through its view, as a user would tap it. The automation fragment
        // is then looked up among the home fragment's child fragments.
        click(home.mBinding.tabLayout.getTabAt(2).view);
        AutomaticFragment automations = child(home.getChildFragmentManager(), AutomaticFragment.class);
        assertNotNull("no AutomaticFragment", automations);
        return automations;
    }

    /** The user pulls the home list down; it brings the Wi-Fi lights into the database, so the pickers offer them. */
    private static void awaitLights(MainActivity main, String... cloudNames) {
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) HomeJobsTest.equipment(main).getView()).autoRefresh();
        // The refresh started above runs asynchronously. Each name is then polled until its row
        // exists and is marked as Wi-Fi configured. The lookup is repeated inside the check
        // because the first call may return null.
        settle();
        for (String name : cloudNames) {
            awaitTrue(name + " in the database", () -> DBManager.get().queryDeviceByCloudName(name) != null
                    && DBManager.get().queryDeviceByCloudName(name).isWifiConfig());
        }
    }

    /** On the time point page: sets the time, adds the light's action (on at this brightness, or off for 0), confirms. */
    private void addTimePoint(AddAutomaticSceneActivity point, int hour, int minute, String light, int brightness) {
        // The time is set first. The action is then added through the picker and the action page.
        pickTime(point, point.mBinding.rlSceneTime, hour, minute);
        click(point.mBinding.rlAddAction);
        SelectDeviceActivity select = next(SelectDeviceActivity.class);
        click(card(select.mBinding.rvDevice, light).findViewById(R.id.layout));
        DeviceActionActivity action = next(DeviceActionActivity.class);
        // A brightness above 0 opens the brightness control and sets the bar directly to that
        // value. A brightness of 0 checks "off" instead.
        if (brightness > 0) {
            click(action.mBinding.layoutBright);
            action.mBinding.seekBarBright.setRangeProgress(brightness);
        } else {
            click(action.mBinding.cbSwitchOff);
        }
        // Saving the action finishes the action page and the picker. The new action row must then
        // show the light's label before the time point is confirmed.
        click(action.findViewById(com.th.common.R.id.iv_right));
        closeAll(action);
        assertNotNull(textView(point.mBinding.rcvAction, light));
        click(point.mBinding.tvSure);
        close(point);
    }

    /** Opens the time dialog from this row, turns the wheels to the time (24-hour) and confirms. */
    private static void pickTime(FragmentActivity screen, View row, int hour, int minute) {
        click(row);
        // The time dialog is a fragment shown on this screen's manager. The hour and the minute
        // are passed straight to the wheels as the positions to scroll to.
        TimeSelectDialog dialog = child(screen.getSupportFragmentManager(), TimeSelectDialog.class);
        assertNotNull("no time dialog", dialog);
        dialog.getBinding().pickerHour.smoothScrollTo(hour);
        dialog.getBinding().pickerMinute.smoothScrollTo(minute);
        click(dialog.getBinding().tvConfirm);
    }

    /** Names it through the name dialog that this row opens. */
    private static void name(View row, String name) {
        click(row);
        // The name dialog must be the latest one shown, so it has to be opened by this click and
        // not by an earlier one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.th.common.R.id.et_name)).setText(name);
        click(dialog.findViewById(com.th.common.R.id.ll_sure));
    }

    /** The confirmed action finished the action page and the device picker below it (stopped, it is destroyed). */
    private void closeAll(DeviceActionActivity action) {
        // The confirmed action page must already be finishing. The loop then destroys every picker
        // that is finishing but not yet destroyed, and skipping those already destroyed avoids
        // destroying a controller twice.
        assertTrue(action.isFinishing());
        close(action);
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) {
            if (c.get() instanceof SelectDeviceActivity && c.get().isFinishing() && !c.get().isDestroyed()) {
                c.destroy();
            }
        }
    }

    /** The list item that holds the shown text (climbs to the list's child). */
    private static View card(RecyclerView list, String text) {
        // Starts from the view that shows the text and climbs until its parent is the list, which
        // makes it the list's item view. A missing text fails the assertion first.
        View v = textView(list, text);
        assertNotNull("not shown: " + text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View row(RecyclerView list, int index) {
        textView(list, "");
        // Only positions whose view holder is currently bound return one. For any other index,
        // findViewHolderForAdapterPosition gives null.
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private static String text(View card, int id) {
        // The id is looked up inside the given item view only, so the same id in other rows of the
        // list is not matched.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The automations the cloud holds for this account, as the app's list reads them. */
    private static JsonArray scenes(LoginBean login) {
        // Reads page 1 with up to 20 scenes, in the form the app's list request uses. The tests
        // read only the first entries.
        return postAs(login.getUserToken(), "smart/scenes/app/page", "{\"page\":1,\"limit\":20}").getAsJsonObject("data").getAsJsonArray("list");
    }

    private static Calendar at(int day, int hour, int minute) {
        // Starts from the current time and sets only the day of the week, the hour and the minute.
        // The seconds and milliseconds are kept, and the week stays the current one. For example,
        // at(Calendar.MONDAY, 7, 30) gives Monday 07:30 of this week.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_WEEK, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            // "%02X" writes each byte as two uppercase hex digits. A negative byte is written by
            // its unsigned value, so (byte) 0xA0 gives "A0" and 0x0A gives "0A".
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    // ---- a pull to refresh that fails (the cloud out of reach) keeps the saved good-morning routine: its switch
    //      asks the cloud to turn it off instead of opening the editor with the defaults
    @Test
    public void failedRefreshKeepsRoutine() {
        LoginBean login = register("auto128@example.com", "Secret12");
        // The stored routine has an empty body, as in morningRoutineWithEmptyBody, so its switch
        // starts checked.
        assertEquals(1, postAs(login.getUserToken(), "smart/scenes/app/create", "{\"smartScenesName\":\"Good Morning\",\"smartScenesEnable\":1,"
                + "\"smartScenesType\":0,\"smartScenesDay\":[0],\"smartScenesBody\":[]}").get("code").getAsInt());
        signIn(login);
        AutomaticFragment automations = automations(startMain());
        CheckBox morning = automations.mBinding.rvScene.findViewById(R.id.cb_morning);
        awaitTrue("the routine is on", morning::isChecked);

        // Stopping the cloud makes requests fail. The toast is reset so that the wait below sees
        // only the toast caused by the failed refresh.
        CloudServer.stop();
        ShadowToast.reset();
        automations.mBinding.refreshLayout.autoRefresh();
        awaitTrue("the refresh failed", () -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        // The switch tap sends a request to the cloud, and its failure shows a toast. No editor is
        // started, and the switch stays checked because the change was not stored.
        click(morning);
        awaitTrue("the switch asked the cloud", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull("the editor opened", shadowOf(app()).getNextStartedActivity());
        assertTrue(morning.isChecked());
    }
}
