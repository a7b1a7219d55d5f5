/*
 * Robolectric tests that drive the smart plug's screens from start to finish. Each test signs in a
 * new user, registers a plug Device and opens the main screen. It then reaches the plug's page
 * through openPlug and taps through its sub-screens. Bluetooth plugs come from nearPlug and Wi-Fi
 * plugs from wifiPlug, and both set status slot 0 to 0 before the main screen starts, so each test
 * begins with the plug off. Results are checked on the views and also on the Device's status slots
 * and last written payloads. Most settings are reopened to show they were read back from the plug.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.awaitStarted;
import static com.project.huancaiapp.activity.HomeJobsTest.bleLight;
import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.pullToRefresh;
import static com.project.huancaiapp.activity.HomeJobsTest.row;
import static com.project.huancaiapp.activity.HomeJobsTest.wifiDot;
import static com.project.huancaiapp.activity.SettingsJobsTest.cloudDevices;
import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.LoginBean;
import com.th.common.dialog.OutageMemoryDialog;
import com.th.common.dialog.TimerTimeSelectDialog;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.socket.activity.LoopTaskActivity;
import com.th.socket.activity.SocketControlActivity;
import com.th.socket.activity.SocketCountdownActivity;
import com.th.socket.activity.SocketCountingDownActivity;
import com.th.socket.activity.SocketLogActivity;
import com.th.socket.activity.SocketSettingActivity;
import com.th.socket.activity.SocketTimerActivity;
import com.th.socket.activity.SocketTimerSetActivity;
import com.th.socket.activity.SunriseSunsetActivity;
import com.th.socket.activity.VacationModeActivity;
import com.th.socket.dialog.AddTimerDialog;
import com.th.socket.dialog.RepeatJobTimeSelectDialog;
import com.th.socket.dialog.SunriseSunsetSwitchDialog;
import com.th.socket.dialog.VacationModePromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.device.Device;
import standin.device.Devices;

/**
 * The smart plug's jobs, each from the device list to the plug's page (socket/control) and on to its
 * screen: a plug near the phone over Bluetooth, and a Wi-Fi plug through the cloud. Each test checks what the screen
 * shows after it read the plug back and what the plug stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class SocketJobsTest extends JobsSupport {

    // ---- the switch on the plug's page turns it on and off; the page shows what the plug reports
    @Test
    public void switchPlugOverBluetooth() {
        // The user is new and the plug starts off, so the page must first read that back as
        // switch_is_off.
        Device plug = nearPlug("socket88@example.com", "AA:BB:CC:00:88:0B");
        SocketControlActivity page = openPlug("Socket P040");
        assertEquals(app().getString(R.string.switch_is_off), page.mBinding.tvSwitch.getText().toString());

        // switchIcon turns the plug on here and socketIcon turns it off below. Each change is
        // awaited on the Device and then on the label, because both arrive after the click
        // returns.
        click(page.mBinding.switchIcon);
        awaitTrue("the plug is on", plug::isOn);
        awaitTrue("the page shows it on", () -> app().getString(R.string.switch_is_on).contentEquals(page.mBinding.tvSwitch.getText()));
        // The local database row for the plug's MAC must also hold switch status 1 after the
        // switch-on.
        assertEquals(1, DBManager.get().queryDevice(plug.getMac()).getSwitchStatus());

        click(page.mBinding.socketIcon);
        awaitTrue("the plug is off", () -> !plug.isOn());
        awaitTrue("the page shows it off", () -> app().getString(R.string.switch_is_off).contentEquals(page.mBinding.tvSwitch.getText()));
    }

    // ---- a Wi-Fi plug out of Bluetooth range: the switch goes through the cloud, which keeps the state
    @Test
    public void switchWifiPlugThroughCloud() {
        // wifiPlug keeps this plug out of Bluetooth reach, and the check below confirms no
        // Bluetooth link to its MAC exists, so the switch has to travel through the cloud.
        Device plug = wifiPlug("socket88w@example.com", "AA:BB:CC:00:88:01");
        SocketControlActivity page = openPlug("P040_8801");
        assertFalse(BleManager.getInstance().isConnected(plug.getMac()));

        click(page.mBinding.switchIcon);
        awaitTrue("the plug is on", plug::isOn);
        awaitTrue("the page shows it on", () -> app().getString(R.string.switch_is_on).contentEquals(page.mBinding.tvSwitch.getText()));
        // The user registered here owns just this plug, so the cloud's first device record is the
        // one that must carry switch status 1.
        awaitTrue("the cloud keeps it on", () -> cloudDevices().get(0).getDeviceSwitchStatus() == 1);
    }

    // ---- a 10-minute countdown to switch on starts, reopens running with the time the plug has left, and is
    //      cancelled
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countdownSetShownAndCancelled() {
        Device plug = nearPlug("socket89@example.com", "AA:BB:CC:00:89:0B");
        SocketControlActivity page = openPlug("Socket P040");
        // The countdown screen opens on the switch_on action, with Start disabled before any time
        // is picked.
        SocketCountdownActivity set = open(page.mBinding.countdownLayout, SocketCountdownActivity.class);
        assertEquals(app().getString(R.string.switch_on), set.mBinding.tvState.getText().toString());
        assertFalse(set.mBinding.tvStart.isEnabled());
        assertOnScreen(set.getWindow().getDecorView(), app().getString(R.string.switch_on), app().getString(R.string.socket_common_countdown),
                "10min", app().getString(R.string.socket_add_common_countdown), app().getString(R.string.start));
        // Saves a capture named socket-countdown; the test's NATIVE graphics mode lets Robolectric
        // render real pixels for it.
        screenshot(set, "socket-countdown");

        click(rows(set.mBinding.listTime).get(1)); // the first common time, 0:10
        click(set.mBinding.tvStart);
        SocketCountingDownActivity running = next(SocketCountingDownActivity.class);
        // The plug's last payload under 0x36 must equal these five bytes, and status slot 5
        // becomes 1 while the countdown runs; the cancel below returns slot 5 to 0.
        assertArrayEquals(new byte[]{1, 0, 10, 0, 1}, plug.lastWritten(0x36));
        assertEquals(1, plug.status(5));
        assertEquals(app().getString(R.string.to_switch_on), running.mBinding.tvStateInfo.getText().toString());
        assertOnScreen(running.getWindow().getDecorView(), app().getString(R.string.to_switch_on), app().getString(R.string.cancel));
        close(running);
        close(set);

        // With a countdown active, the same row now opens the running screen, not the setup
        // screen. Its intent carries max 600, which is 10 minutes in seconds, and progress, the
        // seconds left. The range 560 to 600 allows up to 40 seconds to pass between starting and
        // reopening.
        SocketCountingDownActivity again = open(page.mBinding.countdownLayout, SocketCountingDownActivity.class);
        assertEquals(600, again.getIntent().getIntExtra("max", 0));
        int left = again.getIntent().getIntExtra("progress", 0);
        assertTrue("time left " + left, left > 560 && left <= 600);

        // Cancelling returns to the setup screen, clears slot 5 and shows the cancel-success
        // toast.
        click(again.mBinding.tvCancel);
        next(SocketCountdownActivity.class);
        assertEquals(0, plug.status(5));
        assertEquals(app().getString(R.string.sokcet_countdown_cancel_success), ShadowToast.getTextOfLatestToast());
    }

    // ---- a timer is added, listed from the plug, edited, switched off (kept on the plug) and deleted
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timersAddEditEnableDelete() {
        Device plug = nearPlug("socket90@example.com", "AA:BB:CC:00:90:0B");
        SocketControlActivity page = openPlug("Socket P040");
        // Opening the list sends a read to the plug under 0x35; that write is awaited so the empty
        // state is checked only after the read went out.
        SocketTimerActivity timers = open(page.mBinding.timeSwitchLayout, SocketTimerActivity.class);
        awaitTrue("the timers are read", () -> plug.lastWritten(0x35) != null);
        assertEquals(View.VISIBLE, timers.mBinding.layoutEmpty.getVisibility());
        assertOnScreen(timers.getWindow().getDecorView(), app().getString(R.string.no_data_obtained));
        // The delete button stays hidden outside selection mode.
        assertFalse(timers.mBinding.tvDelete.isShown());

        click(timers.mBinding.layoutAddTimer);
        // Picking the first row opens the timer set page, whose repeat defaults to once and which
        // hides the open-time remove control.
        click(rows(fragment(timers, AddTimerDialog.class).getBinding().list).get(0)); // switch on
        SocketTimerSetActivity add = next(SocketTimerSetActivity.class);
        assertOnScreen(add.getWindow().getDecorView(), app().getString(R.string.socket_open_time), app().getString(R.string.repeat),
                app().getString(R.string.once));
        assertFalse(add.mBinding.tvOpenRemove.isShown());
        // Picks 7:30 and saves with the title bar's right button. The set page's own finish is
        // awaited, then it is closed so the list can be checked.
        pickTime(add, add.mBinding.layoutOpen, 7, 30);
        click(add.mBinding.titleBar.tvRight);
        awaitTrue("saved", add::isFinishing);
        close(add);
        awaitTrue("listed", () -> timers.mBinding.layoutList.getVisibility() == View.VISIBLE);
        // Status slot 4 follows the number of timers on the plug: 1 here, 16 in the full-list
        // test, and 0 after deletion.
        assertEquals(1, plug.status(4));
        // Each timer row shows its time in tv_time, and its action and repeat joined by " | " in
        // tv_info.
        assertEquals("07:30", text(rows(timers.mBinding.listTimer).get(0), R.id.tv_time));
        assertEquals(app().getString(R.string.switch_on) + " | " + app().getString(R.string.once),
                text(rows(timers.mBinding.listTimer).get(0), R.id.tv_info));
        assertOnScreen(timers.getWindow().getDecorView(), "07:30");
        assertFalse(timers.mBinding.layoutEmpty.isShown());
        screenshot(timers, "socket-timers");

        // Tapping a row edits that timer. The set page opens with the saved 07:30, and saving 8:15
        // must replace it, leaving one row rather than adding a second.
        click(rows(timers.mBinding.listTimer).get(0));
        SocketTimerSetActivity edit = next(SocketTimerSetActivity.class);
        assertEquals("07:30", edit.mBinding.tvOpen.getText().toString());
        pickTime(edit, edit.mBinding.layoutOpen, 8, 15);
        click(edit.mBinding.titleBar.tvRight);
        awaitTrue("saved", edit::isFinishing);
        close(edit);
        awaitTrue("edited", () -> "08:15".equals(text(rows(timers.mBinding.listTimer).get(0), R.id.tv_time)));
        assertEquals(1, timers.mBinding.listTimer.getAdapter().getItemCount());

        // The row's right-hand area switches the timer off; the plug receives the two-byte payload
        // 0, 0 under 0x30.
        click(rows(timers.mBinding.listTimer).get(0).findViewById(R.id.layout_right));
        awaitTrue("the plug got the switch-off", () -> plug.lastWritten(0x30) != null);
        assertArrayEquals(new byte[]{0, 0}, plug.lastWritten(0x30));
        // The list is finished and closed, then reopened, so the switched-off state must come from
        // reading the plug. It shows as the switch_off drawable, matched by the resource id it was
        // created from.
        timers.finish();
        close(timers);
        SocketTimerActivity reread = open(page.mBinding.timeSwitchLayout, SocketTimerActivity.class);
        awaitTrue("read back switched off", () -> reread.mBinding.listTimer.getAdapter().getItemCount() == 1
                && shadowOf(((ImageView) rows(reread.mBinding.listTimer).get(0).findViewById(R.id.iv_switch)).getDrawable())
                .getCreatedFromResId() == com.th.socket.R.drawable.switch_off);

        // A long press and then a tap select the row. Delete asks for confirmation in a dialog
        // whose tv_sure button confirms it.
        assertTrue(rows(reread.mBinding.listTimer).get(0).performLongClick());
        click(rows(reread.mBinding.listTimer).get(0));
        assertOnScreen(reread.getWindow().getDecorView(), app().getString(R.string.delete));
        click(reread.mBinding.tvDelete);
        click(dialogWith(app().getString(R.string.delete)).findViewById(R.id.tv_sure));
        awaitTrue("the list is empty", () -> reread.mBinding.layoutEmpty.getVisibility() == View.VISIBLE);
        // After deletion slot 4 is back to 0, and the last 0x33 payload is the single byte 0.
        assertEquals(0, plug.status(4));
        assertArrayEquals(new byte[]{0}, plug.lastWritten(0x33));
    }

    // ---- turned: the timer's time dialog is shown again when its screen is rebuilt (e.g. rotated)
    @Test
    public void timeDialogShownAgainAfterRotation() {
        Device plug = nearPlug("socket90r@example.com", "AA:BB:CC:00:90:0F");
        SocketControlActivity page = openPlug("Socket P040");
        SocketTimerActivity timers = open(page.mBinding.timeSwitchLayout, SocketTimerActivity.class);
        awaitTrue("the timers are read", () -> plug.lastWritten(0x35) != null);
        click(timers.mBinding.layoutAddTimer);
        click(rows(fragment(timers, AddTimerDialog.class).getBinding().list).get(0)); // switch on
        SocketTimerSetActivity add = next(SocketTimerSetActivity.class);
        click(add.mBinding.layoutOpen);
        fragment(add, TimerTimeSelectDialog.class);
        // The last controller is the timer set page, the top screen. recreate rebuilds it as a
        // rotation would, and settle lets the rebuild finish before the dialog is looked up.
        ActivityController<?> screen = controllers.get(controllers.size() - 1);
        screen.recreate();
        settle();
        // The dialog is looked up on the rebuilt activity from screen.get(), not on add, whose
        // fragment manager belonged to the destroyed instance.
        TimerTimeSelectDialog dialog = fragment((SocketTimerSetActivity) screen.get(), TimerTimeSelectDialog.class);
        awaitTrue("the time dialog is shown again", () -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertTrue(dialog.getBinding().pickerHour.isShown());
    }

    // ---- a loop task (Monday, 5 minutes off) is saved, shown on the plug's page and read back
    @Test
    public void loopTaskSavedAndReadBack() {
        Device plug = nearPlug("socket91@example.com", "AA:BB:CC:00:91:0B");
        SocketControlActivity page = openPlug("Socket P040");
        LoopTaskActivity loop = open(page.mBinding.repeatJobLayout, LoopTaskActivity.class);
        // The loop screen reads the plug's task on open, seen as the 0x2E write. While the task is
        // off, closeCoverGroup covers the settings, and checking cbRepeatState uncovers them.
        awaitTrue("the loop task is read", () -> plug.lastWritten(0x2E) != null);
        assertFalse(loop.mBinding.cbRepeatState.isChecked());
        assertOnScreen(loop.getWindow().getDecorView(), app().getString(R.string.recurring_task), app().getString(R.string.start_time),
                app().getString(R.string.monday), app().getString(R.string.sunday));
        assertTrue("the settings are covered while the task is off", loop.mBinding.closeCoverGroup.isShown());

        click(loop.mBinding.cbRepeatState);
        assertFalse(loop.mBinding.closeCoverGroup.isShown());
        // Selects Monday, then sets start 8:00, end 20:00 and a closing duration of 0 hours 5
        // minutes through the picker dialog. The duration text is kept so it can be compared after
        // reopening.
        click(loop.mBinding.tvWeek1);
        pick(loop, loop.mBinding.rlStartTime, 8, 0);
        pick(loop, loop.mBinding.rlEndTime, 20, 0);
        pick(loop, loop.mBinding.rlClosingDuration, 0, 5);
        String shown = loop.mBinding.tvClosingDuration.getText().toString();
        click(loop.mBinding.titleBar.tvRight);
        awaitTrue("saved", loop::isFinishing);
        // Arrays.copyOf keeps the first 10 bytes of the last 0x2F payload, so any later bytes go
        // unchecked, and a shorter payload would be padded with zeros and fail. Slot 6 becomes 1
        // once a loop task is on.
        assertArrayEquals(new byte[]{8, 0, 20, 0, 0, 1, 0, 5, 0, 1}, java.util.Arrays.copyOf(plug.lastWritten(0x2F), 10));
        assertEquals(1, plug.status(6));
        close(loop);
        // Back on the plug's page, the repeat-job icon must switch to ic_repeat_job_on, compared
        // by the resource id the drawable came from.
        awaitTrue("the page shows a loop task", () -> shadowOf(page.mBinding.repeatJobIcon.getDrawable()).getCreatedFromResId()
                == com.th.socket.R.drawable.ic_repeat_job_on);

        LoopTaskActivity again = open(page.mBinding.repeatJobLayout, LoopTaskActivity.class);
        // The reopened screen must read the task back: checked, the same duration text, end 20:00,
        // and Monday selected while Tuesday is not.
        awaitTrue("read back", () -> again.mBinding.cbRepeatState.isChecked());
        assertEquals(shown, again.mBinding.tvClosingDuration.getText().toString());
        assertEquals("20:00", again.mBinding.tvEndTime.getText().toString());
        assertTrue(again.mBinding.tvWeek1.isSelected());
        assertFalse(again.mBinding.tvWeek2.isSelected());
    }

    // ---- sunrise/sunset on, switching on at sunset; the plug gets the place and the setting, and reads back
    @Test
    public void sunriseSunsetSavedAndReadBack() {
        Device plug = nearPlug("socket92@example.com", "AA:BB:CC:00:92:0B");
        SocketControlActivity page = openPlug("Socket P040");
        SunriseSunsetActivity sun = open(page.mBinding.rlSunriseSunset, SunriseSunsetActivity.class);
        // Opening sunrise/sunset both reads the setting (0x3B) and sends the plug its place
        // (0x83); both writes are awaited before the screen is checked.
        awaitTrue("read", () -> plug.lastWritten(0x3B) != null);
        awaitTrue("the plug got its place", () -> plug.lastWritten(0x83) != null);
        assertOnScreen(sun.getWindow().getDecorView(), app().getString(R.string.sunrise_and_sunset), app().getString(R.string.sunrise),
                app().getString(R.string.sunset));
        assertTrue("the settings are covered while it is off", sun.mBinding.closeCover.isShown());

        click(sun.mBinding.cbRepeatState);
        assertFalse(sun.mBinding.closeCover.isShown());
        // The sunset row opens SunriseSunsetSwitchDialog, where llOpen chooses switching on and
        // tvConfirm applies it. The row reads turn_on before saving, and saving sets slot 18 to 1.
        click(sun.mBinding.rlSunsetState);
        SunriseSunsetSwitchDialog action = fragment(sun, SunriseSunsetSwitchDialog.class);
        click(action.getBinding().llOpen);
        click(action.getBinding().tvConfirm);
        assertEquals(app().getString(R.string.turn_on), sun.mBinding.tvSunsetState.getText().toString());
        click(sun.mBinding.titleBar.tvRight);
        awaitTrue("saved", sun::isFinishing);
        assertEquals(1, plug.status(18));
        close(sun);

        SunriseSunsetActivity again = open(page.mBinding.rlSunriseSunset, SunriseSunsetActivity.class);
        awaitTrue("read back", () -> again.mBinding.cbRepeatState.isChecked());
        assertEquals(app().getString(R.string.turn_on), again.mBinding.tvSunsetState.getText().toString());
    }

    // ---- vacation mode on: the plug's page locks the timer rows, and the mode reads back
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vacationModeOnAndReadBack() {
        Device plug = nearPlug("socket93@example.com", "AA:BB:CC:00:93:0B");
        SocketControlActivity page = openPlug("Socket P040");
        VacationModeActivity vacation = open(page.mBinding.vacationModeLayout, VacationModeActivity.class);
        awaitTrue("read", () -> plug.lastWritten(0x3A) != null);
        // The mode label is taken from the screen as loaded rather than written into the test, and
        // is reused to check that it survives the round trip.
        String mode = vacation.mBinding.modeTypeText.getText().toString();
        assertOnScreen(vacation.getWindow().getDecorView(), app().getString(R.string.vacation_mode), mode);
        assertTrue("the settings are covered while the mode is off", vacation.mBinding.closeCover.isShown());
        screenshot(vacation, "socket-vacation");

        // Switching vacation mode on first shows VacationModePromptDialog, and the cover is gone
        // once its confirm is tapped.
        click(vacation.mBinding.repeatStateCheckBox);
        click(fragment(vacation, VacationModePromptDialog.class).getBinding().tvConfirm);
        assertFalse(vacation.mBinding.closeCover.isShown());
        click(vacation.mBinding.titleBar.tvRight);
        awaitTrue("saved", vacation::isFinishing);
        // Saving sets slot 17 to 1, after which the plug's page makes the timer and countdown rows
        // unclickable.
        assertEquals(1, plug.status(17));
        close(vacation);
        awaitTrue("the page locks the timer rows", () -> !page.mBinding.timeSwitchLayout.isClickable());
        assertFalse(page.mBinding.countdownLayout.isClickable());

        VacationModeActivity again = open(page.mBinding.vacationModeLayout, VacationModeActivity.class);
        awaitTrue("read back", () -> again.mBinding.repeatStateCheckBox.isChecked());
        assertEquals(mode, again.mBinding.modeTypeText.getText().toString());
    }

    // ---- the usage log lists the plug's switches, newest first
    @Test
    public void usageLogListsSwitches() {
        Device plug = nearPlug("socket94@example.com", "AA:BB:CC:00:94:0B");
        SocketControlActivity page = openPlug("Socket P040");
        // Switching on and then off produces the two log entries; the log is reached from the
        // settings page.
        click(page.mBinding.switchIcon);
        awaitTrue("on", plug::isOn);
        click(page.mBinding.switchIcon);
        awaitTrue("off", () -> !plug.isOn());

        SocketSettingActivity settings = open(page.mBinding.titleBar.ivRight, SocketSettingActivity.class);
        click(settings.mBinding.rlLog);
        SocketLogActivity log = next(SocketLogActivity.class);
        awaitTrue("two entries", () -> logStates(log).size() == 2);
        // Newest first means the switch-off is listed above the switch-on. The last 0x68 payload,
        // the single byte 0, is what the log screen wrote to the plug.
        assertEquals(List.of(app().getString(R.string.turn_off), app().getString(R.string.turn_on)), logStates(log));
        assertArrayEquals(new byte[]{0}, plug.lastWritten(0x68));
    }

    // ---- child lock, indicator lamp, network-state lamp and power-outage memory are set on the plug and read
    //      back on the settings page
    @Test
    public void settingsSetAndReadBack() {
        Device plug = nearPlug("socket95@example.com", "AA:BB:CC:00:95:0B");
        SocketControlActivity page = openPlug("Socket P040");
        SocketSettingActivity settings = open(page.mBinding.titleBar.ivRight, SocketSettingActivity.class);
        // Child lock starts unchecked, and once it is clicked slot 1 must become 1.
        assertFalse(settings.mBinding.cbChildLock.isChecked());

        click(settings.mBinding.cbChildLock);
        awaitTrue("child lock on", () -> plug.status(1) == 1);
        click(settings.mBinding.cbPilotLamp);
        // The lamps' starting states are not asserted, so each checkbox is read after its click.
        // The matching slot, 3 or 7, must then be 1 when checked and 0 when not.
        boolean lamp = settings.mBinding.cbPilotLamp.isChecked();
        awaitTrue("indicator lamp", () -> plug.status(3) == (lamp ? 1 : 0));
        click(settings.mBinding.cbWifiStatePilotLamp);
        boolean netLamp = settings.mBinding.cbWifiStatePilotLamp.isChecked();
        awaitTrue("network-state lamp", () -> plug.status(7) == (netLamp ? 1 : 0));
        // In OutageMemoryDialog, rl_memory picks the memory option and tv_confirm applies it; slot
        // 2 then holds 2 and the row shows the memory label.
        click(settings.mBinding.rlMemory);
        android.app.Dialog memory = fragment(settings, OutageMemoryDialog.class).getDialog();
        click(memory.findViewById(R.id.rl_memory));
        click(memory.findViewById(R.id.tv_confirm));
        awaitTrue("power-outage memory", () -> plug.status(2) == 2);
        assertEquals(app().getString(R.string.memory), settings.mBinding.tvMemory.getText().toString());
        // The settings page is finished and closed. The wait below lasts until the page has
        // written to the plug again and the shared SocketDevice instance reports the child lock
        // on, so the reopened settings show the read-back values.
        settings.finish();
        close(settings);

        awaitTrue("the page read the plug again", () -> plug.written().size() > 0 && com.th.common.protocol.socket.model.SocketDevice
                .getInstance().getChildLock());
        SocketSettingActivity again = open(page.mBinding.titleBar.ivRight, SocketSettingActivity.class);
        assertTrue(again.mBinding.cbChildLock.isChecked());
        assertEquals(lamp, again.mBinding.cbPilotLamp.isChecked());
        assertEquals(netLamp, again.mBinding.cbWifiStatePilotLamp.isChecked());
        assertEquals(app().getString(R.string.memory), again.mBinding.tvMemory.getText().toString());
    }

    // ---- for a Wi-Fi plug: the child lock goes to the plug through the cloud
    @Test
    public void wifiPlugChildLockThroughCloud() {
        // Same child-lock step as over Bluetooth, but the status must reach a plug that has no
        // Bluetooth connection.
        Device plug = wifiPlug("socket95w@example.com", "AA:BB:CC:00:95:01");
        SocketControlActivity page = openPlug("P040_9501");
        SocketSettingActivity settings = open(page.mBinding.titleBar.ivRight, SocketSettingActivity.class);
        click(settings.mBinding.cbChildLock);
        awaitTrue("child lock on", () -> plug.status(1) == 1);
        assertFalse(BleManager.getInstance().isConnected(plug.getMac()));
    }

    // ---- the timer list's checks: a full list (16 timers) adds none, and deleting with nothing selected sends nothing
    @Test
    public void timerListFullAndEmptySelection() {
        Device plug = nearPlug("socket90e@example.com", "AA:BB:CC:00:90:0E");
        // Before the page opens, sixteen frames are fed to the plug with head HEAD_IN and code
        // 0x34, each carrying its own id, so the plug holds sixteen timers when the list reads
        // them.
        for (int id = 0; id < 16; id++) {
            plug.receive(Device.frame(Device.HEAD_IN, 0x34, (byte) id, (byte) 7, (byte) id, (byte) 0, (byte) 0, (byte) 1, (byte) 0,
                    (byte) 0, (byte) 0, (byte) 0));
        }
        SocketControlActivity page = openPlug("Socket P040");
        SocketTimerActivity timers = open(page.mBinding.timeSwitchLayout, SocketTimerActivity.class);
        awaitTrue("16 timers listed", () -> timers.mBinding.listTimer.getAdapter().getItemCount() == 16);

        // With 16 timers listed, the add row only shows the socket_max_timer_8_tips toast and
        // opens no add dialog.
        click(timers.mBinding.layoutAddTimer);
        assertEquals(app().getString(R.string.socket_max_timer_8_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(fragmentShown(timers, AddTimerDialog.class));

        // A long press alone leaves nothing selected, so Delete shows the unselected tip. Nothing
        // is written under 0x33, and all 16 timers remain.
        assertTrue(rows(timers.mBinding.listTimer).get(0).performLongClick());
        click(timers.mBinding.tvDelete);
        assertEquals(app().getString(R.string.socket_time_unselect_tips), ShadowToast.getTextOfLatestToast());
        assertNull(plug.lastWritten(0x33));
        assertEquals(16, plug.status(4));
    }

    // ---- helpers

    /** A signed-in user with a Bluetooth-only plug near the phone, switched off, added to the device list. */
    private Device nearPlug(String email, String mac) {
        // Registers and signs in the user, then adds a Device with model name QHM-P040 and pid
        // P040. Its auth code is the same one later written into the database row, so the two
        // match.
        signIn(register(email, "Secret12"));
        Device plug = Devices.add(new Device(mac, "QHM-P040", 39, 40).pid("P040").bleAuthCode(0x5A5A0001L));
        // Slot 0 holds the switch state; 0 starts the plug off.
        plug.status(0, 0);
        startMain();
        // Waits until the session manager knows the QHM-P040 model, then stores the plug's
        // BlueEqui row, built by bleLight, in the database.
        awaitTrue("the plug's model", () -> DeviceSessionManager.getInstance().findFilterByName("QHM-P040") != null);
        BlueEqui added = bleLight(mac, "P040");
        added.setSocketBleAuthCode(0x5A5A0001L); // the code adding a Bluetooth-only plug leaves (0x69)
        DBManager.get().updateDevice(added);
        return plug;
    }

    /** A signed-in user whose Wi-Fi plug is online on the cloud and out of Bluetooth range, switched off. */
    private Device wifiPlug(String email, String mac) {
        // The plug is attached to the new account before sign-in. Its name is built from MAC
        // characters 12 and 13, so AA:BB:CC:00:88:01 gives plug-88.
        LoginBean login = register(email, "Secret12");
        ownedWifiDevice(login, mac, "plug-" + mac.substring(12, 14));
        signIn(login);
        // The Device is looked up by MAC. Turning off advertising and connections keeps it out of
        // Bluetooth reach, so only the cloud path remains.
        Device plug = Devices.get(mac);
        plug.setAdvertising(false);
        plug.setConnectable(false);
        plug.status(0, 0);
        startMain();
        return plug;
    }

    /** Taps the plug's tile in the device list and waits for its page to show the plug online. */
    private SocketControlActivity openPlug(String tile) {
        // The main screen is the first controller, and pull-to-refresh reloads its list. The wait
        // lasts until the tile is listed; a tile whose name does not start with Socket must also
        // show its status dot as connected.
        MainActivity main = (MainActivity) controllers.get(0).get();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the plug is listed", () -> row(list, tile) != null
                && (tile.startsWith("Socket") || wifiDot(list, tile).getConnectedState()));
        // Tapping ll_equip starts the connect screen, which in turn starts the plug's page;
        // awaitStarted waits up to 5000 for that second start.
        click(row(list, tile).findViewById(R.id.ll_equip));
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        SocketControlActivity page = (SocketControlActivity) launch(awaitStarted(connect, 5000));
        // The page is returned only once the session is online and the connection-state area is
        // visible.
        awaitTrue("the page shows the plug", () -> DeviceSessionManager.getInstance().isConnectedOnline()
                && page.mBinding.connectStateLayout.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Taps this row of the plug's page and waits for the screen it opens. */
    private <T extends Activity> T open(View row, Class<T> type) {
        click(row);
        return next(type);
    }

    /** Picks a time in the timer set page's time dialog and confirms it. */
    private static void pickTime(SocketTimerSetActivity page, View row, int hour, int minute) {
        click(row);
        TimerTimeSelectDialog dialog = fragment(page, TimerTimeSelectDialog.class);
        // The hour and minute go in as the pickers' current item indexes before confirming.
        dialog.getBinding().pickerHour.setCurrentItem(hour);
        dialog.getBinding().pickerMinute.setCurrentItem(minute);
        click(dialog.getBinding().tvConfirm);
    }

    /** Picks hours and minutes in the loop task's time dialog and confirms them. */
    private static void pick(LoopTaskActivity page, View row, int hour, int minute) {
        click(row);
        RepeatJobTimeSelectDialog dialog = fragment(page, RepeatJobTimeSelectDialog.class);
        dialog.getBinding().pickerHour.setCurrentItem(hour);
        dialog.getBinding().pickerMinute.setCurrentItem(minute);
        click(dialog.getBinding().tvConfirm);
    }

    // Finds the shown fragment of this type in the activity's support fragment manager and fails
    // with "no <name> shown" when there is none. The activity must be an AppCompatActivity or the
    // cast throws.
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        T found = child(((AppCompatActivity) activity).getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", found);
        return found;
    }

    // The non-failing form, used to check that a dialog did not open.
    private static boolean fragmentShown(Activity activity, Class<? extends Fragment> type) {
        return child(((AppCompatActivity) activity).getSupportFragmentManager(), type) != null;
    }

    /** The list's rows, laid out. */
    private static List<View> rows(RecyclerView list) {
        // Measures the list at exactly 1080 wide and at most 8000 tall and lays it out, so the
        // RecyclerView has child views for its rows; only rows that fit in that height become
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    // The text of the TextView with this id inside a row. It throws if the row has no such view,
    // since getText then runs on null.
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The on/off words of the log's entries, top first. */
    private static List<String> logStates(SocketLogActivity log) {
        // Rows with no tv_state view are skipped, so only the log's entries count toward the
        // expected list.
        List<String> out = new ArrayList<>();
        for (View row : rows(log.mBinding.rvLog)) {
            TextView state = row.findViewById(R.id.tv_state);
            if (state != null) {
                out.add(state.getText().toString());
            }
        }
        return out;
    }
}
