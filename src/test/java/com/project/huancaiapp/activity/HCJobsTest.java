/*
 * Drives the app's light-strip control screens end to end under Robolectric. Each test signs in
 * and opens a strip from the home device list, then taps, drags and picks through its pages and
 * dialogs. It then checks the widgets, and what the Device object recorded as written frames,
 * status bytes or register values. Bluetooth strips are opened by openBleStrip, which waits for
 * the cloud's model filter, calls bleLight and then openFromList; Wi-Fi strips are opened by
 * openWifiStrip, which waits for the list's online dot and passes the connect screen. Both store
 * the started MainActivity in the main field, which openFromList reads again on every reopening,
 * so every test calls one of them first.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.awaitStarted;
import static com.project.huancaiapp.activity.HomeJobsTest.bleLight;
import static com.project.huancaiapp.activity.HomeJobsTest.commands;
import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.pullToRefresh;
import static com.project.huancaiapp.activity.HomeJobsTest.row;
import static com.project.huancaiapp.activity.QCJobsTest.firstList;
import static com.project.huancaiapp.activity.QCJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.common.dialog.EditNameDialog;
import com.th.common.dialog.TimeWeekSelectDialog;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.hc.activity.EquipmentManagActivity;
import com.th.hc.activity.EquipmentMessageActivity;
import com.th.hc.databinding.FragmentLightBinding;
import com.th.hc.dialogs.NumWheelDialog;
import com.th.hc.fragemnts.LigthFragment;
import com.th.hc.fragemnts.ModelFragment;
import com.th.hc.fragemnts.SubModelFragment;
import com.th.hc.fragemnts.TimeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.device.Device;
import standin.device.Devices;

/**
 * The HC strip's jobs: a P048 strip near the phone (Bluetooth) or a P053 on Wi-Fi is opened from the device
 * list as a user goes; its pages are driven and what they show is checked against what the strip stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class HCJobsTest extends JobsSupport {

    // Home screen started by openBleStrip or openWifiStrip; openFromList reads its device list and
    // its started-activity queue, so it is null until one of those has run.
    private MainActivity main;

    // ---- the first connect asks for the P048's pixels; power, a saved colour, brightness and white reach the
    //      strip; coming back to the page, it shows what it reads from the strip
    @Test
    public void powerColourBrightnessWhite() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:63:02", "QHM-P048", 2, 20).pid("P048").firmware("1.2.0"));
        // Passing false leaves the pixel question unconfirmed, so it is asked later when the page
        // comes back.
        EquipmentMessageActivity page = openBleStrip("hc63@example.com", strip, false);
        screenshot(page, "hc-control");
        // The first tab's label text must be empty because the tabs show only icons.
        assertEquals("the tabs are icons only", "", ((android.widget.TextView) item(firstList(page.mBinding.tabLayout), 0)
                .findViewById(com.th.common.R.id.tv)).getText().toString());

        LigthFragment light = (LigthFragment) page.getSupportFragmentManager().findFragmentByTag("LigthFragment");
        FragmentLightBinding b = light.mBinding;
        // Taps the second saved colour (index 1); lastWritten(0x04) being non-null is taken as
        // proof it reached the strip.
        click(item(b.rvCommonColor, 1));
        awaitTrue("the strip shows the saved colour: " + commands(strip), () -> strip.lastWritten(0x04) != null);
        // slide returns the value the bar holds after the drag, so the strip's status byte 3 and
        // the percent label are both checked against that same number.
        int bright = slide(b.sbAbsBright, 0.4f);
        awaitTrue("the strip's brightness", () -> strip.status(3) == bright);
        assertEquals(bright + "%", b.tvBaibi.getText().toString());

        click(page.mBinding.ivSwitch);
        awaitTrue("the strip is off", () -> strip.status(0) == 0);
        // While the strip is off the page hides its main fragment; the next tap on the same switch
        // turns it back on.
        assertEquals(View.GONE, page.mBinding.mainFragment.getVisibility());
        click(page.mBinding.ivSwitch);
        awaitTrue("the strip is on", () -> strip.status(0) == 1);

        // another phone dims the strip; back on the page, the P048 asks for its pixels once, then shows the strip's state
        strip.status(3, 70);
        comeBack(page);
        Dialog pixels = dialogWith(app().getString(com.th.common.R.string.led_pixel_num_36_1_desc));
        assertNotNull("the pixel question", pixels);
        ((android.widget.EditText) pixels.findViewById(com.th.common.R.id.et_input)).setText("4");
        click(pixels.findViewById(com.th.common.R.id.tv_sure));
        awaitTrue("the strip got 4 pixels: " + commands(strip), () -> strip.lastWritten(0x02) != null);
        // The 0x02 frame carries the count low byte first: 4 becomes [4, 0].
        assertEquals("4 pixels, low byte first", "[4, 0]", java.util.Arrays.toString(strip.lastWritten(0x02)));
        // The strip holds it high byte first at status 96 and low byte at 97: 0 << 8 | 4 = 4.
        assertEquals(4, strip.status(96) << 8 | strip.status(97));
        // After the answer the per-MAC confirmation flag is set, which is what keeps the question
        // away on the next opening.
        assertTrue(SharedPrefs.isSfP048PixelConfirm(strip.getMac()));

        // the user leaves the strip and opens it again: the page shows the brightness read from the strip
        page.leftClick();
        close(page);
        EquipmentMessageActivity again = openFromList(strip);
        FragmentLightBinding shown = ((LigthFragment) again.getSupportFragmentManager().findFragmentByTag("LigthFragment")).mBinding;
        awaitTrue("the page shows the strip's brightness", () -> "70%".contentEquals(shown.tvBaibi.getText()));
        // The pixel question is absent after reopening because its flag was set above.
        assertNull("asked once", dialogWith(app().getString(com.th.common.R.string.led_pixel_num_36_1_desc)));
    }

    // ---- the cloud's mode classes; a plain mode, a firework mode with its speed (the first one with sound
    //      tells about the sounds once), a classic effect with its speed
    @Test
    public void modesAndSpeed() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:64:02", "QHM-P048", 2, 20).pid("P048"));
        // Pixels are pre-confirmed so no pixel dialog covers the mode page.
        EquipmentMessageActivity page = openBleStrip("hc64@example.com", strip, true);
        // Tab index 1 is the mode page.
        tab(page, 1);
        ModelFragment modes = (ModelFragment) page.getSupportFragmentManager().findFragmentByTag("ModelFragment");
        // Waits until three class tabs exist and the third reads Classics; the tabs come from the
        // cloud, so they appear only after a fetch.
        awaitTrue("the cloud's classes", () -> modes.mBinding.tabLayout.getTabCount() == 3
                && "Classics".contentEquals(modes.mBinding.tabLayout.getTabAt(2).getText()));
        assertEquals("Dynamic", String.valueOf(modes.mBinding.tabLayout.getTabAt(0).getText()));

        // Class id 1 belongs to the first tab; modeClass looks the fragment up by its modelClassId
        // argument, not by tab position.
        SubModelFragment dynamic = modeClass(modes, 1);
        awaitTrue("the cloud's modes", () -> dynamic.getView() != null && dynamic.mBinding.rvModel.getAdapter().getItemCount() == 4);
        assertNoRefreshError(page.getWindow().getDecorView());
        assertEquals("Rainbow", ((android.widget.TextView) item(dynamic.mBinding.rvModel, 0).findViewById(com.th.hc.R.id.tv_scene)).getText().toString());
        click(item(dynamic.mBinding.rvModel, 0));
        // Rainbow is the first item, and status byte 1 becoming 0x01 shows the strip switched to
        // it.
        awaitTrue("the strip plays Rainbow: " + commands(strip), () -> strip.status(1) == 0x01);
        // The chosen row shows its selection mark.
        assertEquals(View.VISIBLE, item(dynamic.mBinding.rvModel, 0).findViewById(com.th.hc.R.id.iv_select).getVisibility());

        modes.mBinding.tabLayout.getTabAt(1).select();
        settle();
        // The second tab holds class id 2, the festival modes.
        SubModelFragment festival = modeClass(modes, 2);
        awaitTrue("the festival modes", () -> festival.getView() != null && festival.mBinding.rvModel.getAdapter().getItemCount() == 3);
        screenshot(page, "hc-modes");
        assertEquals(View.VISIBLE, festival.mBinding.llSpeed.getVisibility());
        // The speed bar is disabled until a mode with a speed is chosen.
        assertTrue(!festival.mBinding.sbSpeed.isEnabled());
        click(item(festival.mBinding.rvModel, 1));
        // The first sound mode chosen brings up the sound tip; it must be confirmed before the
        // mode is sent.
        Dialog tip = dialogWith(app().getString(com.th.hc.R.string.hc_yh_audio_first_use_tips));
        assertNotNull("the sound tip", tip);
        click(tip.findViewById(com.th.common.R.id.tv_sure));
        // Fireworks sets status byte 1 to 0x32 and starts at speed 50 in status byte 4.
        awaitTrue("the strip plays Fireworks at 50: " + commands(strip), () -> strip.status(1) == 0x32 && strip.status(4) == 50);
        // drag measures the bar at 1000 by 60 first, so share 0.8 maps to a fixed x position.
        int speed = drag(festival.mBinding.sbSpeed, 0.8f);
        awaitTrue("the strip's speed", () -> strip.status(4) == speed);
        assertEquals(speed + "%", festival.mBinding.tvSpeed.getText().toString());
        // Confirming the tip stores SP_KEY_AUDIO_TIPS as true, so the tip is not shown again.
        assertTrue(SharedPrefs.getBooleanValueOr("SP_KEY_AUDIO_TIPS", false));

        // a plain mode switches the firework off on the strip
        modes.mBinding.tabLayout.getTabAt(0).select();
        settle();
        // The dynamic fragment obtained earlier is still attached, so its third row (index 2),
        // Meteor, can be tapped again after switching tabs.
        click(item(dynamic.mBinding.rvModel, 2));
        awaitTrue("the strip plays Meteor", () -> strip.status(1) == 0x03);

        // the classics: a group opens to its effects; one plays with its speed
        modes.mBinding.tabLayout.getTabAt(2).select();
        settle();
        // The classics tab has no modelClassId lookup here, so the fragment is found by its type
        // among the mode page's child fragments.
        com.th.hc.fragemnts.NewClassicsFragment classics = (com.th.hc.fragemnts.NewClassicsFragment) modes.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.th.hc.fragemnts.NewClassicsFragment).findFirst().get();
        awaitTrue("the cloud's classics", () -> classics.getView() != null && classics.mBinding.rvClassic.getAdapter().getItemCount() == 1);
        assertNoRefreshError(page.getWindow().getDecorView());
        View group = item(classics.mBinding.rvClassic, 0);
        assertEquals("Classics", ((android.widget.TextView) group.findViewById(com.th.hc.R.id.tv_title_name)).getText().toString());
        // A collapsed group keeps its nested effect list out of view until its title row is
        // tapped.
        assertTrue("a closed group hides its effects", !((View) group.findViewById(com.th.hc.R.id.nest_list_view)).isShown());
        click(group.findViewById(com.th.hc.R.id.cl_title));
        // Looks up the row again after the tap, because the adapter may have rebound the row view.
        ViewGroup effects = item(classics.mBinding.rvClassic, 0).findViewById(com.th.hc.R.id.nest_list_view);
        assertTrue(effects.isShown());
        assertEquals(3, effects.getChildCount());
        // The second of the three effects, Gradient RGB, sets status byte 1 to 0x42 at speed 50.
        click(effects.getChildAt(1));
        awaitTrue("the strip plays Gradient RGB at 50", () -> strip.status(1) == 0x42 && strip.status(4) == 50);
    }

    // ---- fireworks: while Fireworks runs, the strip reports its rise and its boom (0x60 01 / 02); the page plays
    //      the user's rise and boom sounds (the defaults, rise 1 and boom 5) at the mode's speed (50 plays at 0.8)
    @Test
    public void fireworkSounds() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:64:1F", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc64f@example.com", strip, true);
        // Marks the sound tip as already seen, so choosing Fireworks plays at once without the tip
        // dialog.
        SharedPrefs.setBooleanValue("SP_KEY_AUDIO_TIPS", true);
        org.robolectric.shadows.ShadowSoundPool sounds = shadowOf(firePool());
        // Clears earlier playbacks, so only sounds from this test count in the checks below.
        sounds.clearPlayed();
        tab(page, 1);
        ModelFragment modes = (ModelFragment) page.getSupportFragmentManager().findFragmentByTag("ModelFragment");
        awaitTrue("the cloud's classes", () -> modes.mBinding.tabLayout.getTabCount() == 3);
        modes.mBinding.tabLayout.getTabAt(1).select();
        settle();
        SubModelFragment festival = modeClass(modes, 2);
        awaitTrue("the festival modes", () -> festival.getView() != null && festival.mBinding.rvModel.getAdapter().getItemCount() == 3);
        // Modes with sound show a speaker icon in their row.
        assertEquals(View.VISIBLE, item(festival.mBinding.rvModel, 1).findViewById(com.th.hc.R.id.iv_speaker).getVisibility());
        click(item(festival.mBinding.rvModel, 1));
        awaitTrue("the rise and the boom: " + commands(strip), () -> sounds.wasResourcePlayed(com.th.common.R.raw.yh_audio_rise_1)
                && sounds.wasResourcePlayed(com.th.common.R.raw.yh_audio_boom_5));
        // The first rise playback must run at rate 0.8, the rate for the mode's default speed 50,
        // within 0.001.
        assertEquals(0.8f, sounds.getResourcePlaybacks(com.th.common.R.raw.yh_audio_rise_1).get(0).rate, 0.001f);
        // Only the chosen rise sound plays; the second rise sound is not played.
        assertTrue(!sounds.wasResourcePlayed(com.th.common.R.raw.yh_audio_rise_2));

        // the speaker opens the sound choice: its title, the rise and burst rows and OK in the dialog
        click(item(festival.mBinding.rvModel, 1).findViewById(com.th.hc.R.id.iv_speaker));
        // The sound-choice dialog is found by its Rise text.
        Dialog audio = dialogWith("Rise");
        assertNotNull("the sound choice", audio);
        assertOnScreen(audio.getWindow().getDecorView(), app().getString(com.th.hc.R.string.sound_effects), "Rise", "Burst",
                app().getString(com.th.hc.R.string.sure));
        screenshot(audio.getWindow().getDecorView(), "hc-fire-audio");
    }

    // ---- a Monday switch-on time reaches the strip and is read back; a switch-off at the same time is refused
    @Test
    public void timer() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:68:02", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc68@example.com", strip, true);
        tab(page, 4);
        TimeFragment time = (TimeFragment) page.getSupportFragmentManager().findFragmentByTag("TimeFragment");
        // The page reads the strip's clocks when it opens; this waits for that 0x35 frame and for
        // the fragment's view.
        awaitTrue("the clocks are read", () -> strip.lastWritten(0x35) != null && time.getView() != null);
        // switch-on above switch-off, as the page handles them; the countdown switch in its labelled row
        assertWholeInWindow(page, time.mBinding.inOpenlight.llOpenlight);
        assertOnScreen(page.getWindow().getDecorView(), app().getString(com.th.hc.R.string.turn_on));
        // The switch-on row's bottom edge must not lie below the switch-off row's top edge.
        assertTrue("on above off", time.mBinding.inOpenlight.getRoot().getBottom() <= time.mBinding.closelight.getRoot().getTop());
        assertWholeInWindow(page, time.mBinding.rlTiming);
        // within checks that both the countdown switch and its label lie inside the rlTiming row.
        assertTrue("the countdown switch and its label in one row", within(time.mBinding.switchCountdown, time.mBinding.rlTiming)
                && within(time.mBinding.tvJishi, time.mBinding.rlTiming));
        assertOnScreen(page.getWindow().getDecorView(), app().getString(com.th.hc.R.string.countdown));

        // Opening the switch-on row adds a TimeWeekSelectDialog to the fragment's child manager.
        click(time.mBinding.inOpenlight.llOpenlight);
        TimeWeekSelectDialog picker = child(time.getChildFragmentManager(), TimeWeekSelectDialog.class);
        assertNotNull("no time picker", picker);
        picker.binding.pickerMinute.smoothScrollTo(30);
        // Stores the hour the picker shows, so the switch-off below can be set to the very same
        // time.
        int hourPosition = picker.binding.pickerHour.getCurrentPosition();
        // check1 is the Monday box.
        click(picker.binding.check1);
        click(picker.binding.tvConfirm);
        // The 0x34 frame must have 1 in byte 0 and the minute 30 in byte 4.
        awaitTrue("the strip got the Monday switch-on at :30: " + commands(strip), () -> strip.lastWritten(0x34) != null
                && strip.lastWritten(0x34)[0] == 1 && strip.lastWritten(0x34)[4] == 30);

        // The same picker object is reused for switch-off, so its bindings are driven again below.
        click(time.mBinding.closelight.llCloseLight);
        picker.binding.pickerHour.smoothScrollTo(hourPosition);
        picker.binding.pickerMinute.smoothScrollTo(30);
        click(picker.binding.tvConfirm);
        // A switch-off equal to the switch-on is refused with a dialog; the last 0x34 frame still
        // has byte 0 equal to 1, so the refused time was not sent.
        assertNotNull(dialogWith(app().getString(com.th.hc.R.string.open_and_close_time_cannot_same)));
        assertEquals(1, strip.lastWritten(0x34)[0]);
        // Cancelling closes the picker with nothing sent.
        click(picker.binding.tvCancel);

        // a countdown of 1 h 30 min: the strip gets [1, 1, 30, 0] and the tab counts down
        click(time.mBinding.switchCountdown);
        // The countdown picker is a plain Dialog, so it is taken as the latest one shown.
        Dialog countdown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.th.common.widget.time.WheelView) countdown.findViewById(com.th.common.R.id.hour)).setCurrentItem(1);
        ((com.th.common.widget.time.WheelView) countdown.findViewById(com.th.common.R.id.min)).setCurrentItem(30);
        click(countdown.findViewById(com.th.common.R.id.tv_sure));
        awaitTrue("the strip's countdown: " + commands(strip), () -> strip.lastWritten(0x36) != null);
        // One hour and 30 minutes set on the wheels give the frame [1, 1, 30, 0].
        assertEquals("[1, 1, 30, 0]", java.util.Arrays.toString(strip.lastWritten(0x36)));
        awaitTrue("the tab counts down", () -> time.mBinding.dumiao.isShown()
                && time.mBinding.dumiao.getText().toString().startsWith(String.format(app().getString(com.th.hc.R.string.execute), "01:2")));

        // the user leaves the strip and opens it again: the timer tab shows the clocks read from the strip
        page.leftClick();
        close(page);
        EquipmentMessageActivity again = openFromList(strip);
        // A fresh page starts on the light tab, so the timer tab is opened again.
        tab(again, 4);
        TimeFragment reread = (TimeFragment) again.getSupportFragmentManager().findFragmentByTag("TimeFragment");
        // The reopened page must show minute 30 with the switch-on toggle checked, values it read
        // back from the strip.
        awaitTrue("the switch-on time shown", () -> reread.getView() != null && "30".contentEquals(reread.mBinding.inOpenlight.tvMinon.getText())
                && reread.mBinding.inOpenlight.openlight.isChecked());
        assertTrue(reread.mBinding.inOpenlight.check1.isSelected());
        assertTrue(!reread.mBinding.closelight.closeLight.isChecked());
        assertTrue("the countdown still runs", reread.mBinding.switchCountdown.isChecked() && reread.mBinding.dumiao.isShown());
        screenshot(again, "hc-timer");
        click(reread.mBinding.switchCountdown);
        // Turning the countdown off sends a one-byte 0x36 frame holding 0.
        awaitTrue("the strip's countdown is off", () -> strip.lastWritten(0x36).length == 1 && strip.lastWritten(0x36)[0] == 0);
        assertTrue(!reread.mBinding.dumiao.isShown());
    }

    // ---- countdown: the countdown switch is tapped and its time picker cancelled; the switch stays off and the
    //      strip gets no countdown
    @Test
    public void countdownPickerCancelled() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:68:0C", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc68c@example.com", strip, true);
        tab(page, 4);
        TimeFragment time = (TimeFragment) page.getSupportFragmentManager().findFragmentByTag("TimeFragment");
        awaitTrue("the clocks are read", () -> strip.lastWritten(0x35) != null && time.getView() != null);
        click(time.mBinding.switchCountdown);
        Dialog countdown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Cancel instead of confirm on the countdown picker.
        click(countdown.findViewById(com.th.common.R.id.tv_cancel));
        assertTrue("the countdown switch stays off", !time.mBinding.switchCountdown.isChecked());
        // No 0x36 frame was written at all.
        assertNull("no countdown reaches the strip", strip.lastWritten(0x36));
        assertTrue(!time.mBinding.dumiao.isShown());
    }

    // ---- a Bluetooth strip's settings (a P020): pixel count, eco mode, low-voltage protection and power-on behaviour
    //      reach the strip and are read back, the start pixel reaches it; rename; delete
    @Test
    public void settings() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:70:02", "QHM-P020", 2, 20).pid("P020"));
        EquipmentMessageActivity page = openBleStrip("hc70@example.com", strip, true);
        EquipmentManagActivity settings = openSettings(page);
        // Before any change the page shows the 60 pixels it read from the strip.
        awaitTrue("the strip's pixels are read", () -> settings.mBinding.tvNumber.getText().toString()
                .equals(app().getString(com.th.hc.R.string.number_of_pixel, 60)));
        screenshot(settings, "hc-settings");

        click(settings.mBinding.rlLightnum);
        com.th.hc.dialogs.LightDialog guide = (com.th.hc.dialogs.LightDialog) settings.getSupportFragmentManager().findFragmentByTag("mLightDialog");
        // The pixel guide must be confirmed before the number wheel appears.
        click(guide.getView().findViewById(com.th.common.R.id.ll_sure));
        NumWheelDialog wheel = (NumWheelDialog) settings.getSupportFragmentManager().findFragmentByTag("mNumWheelDialog");
        // Selects the wheel's entry by the index of the text 80 in its items.
        wheel.onValueSelected(wheel.items.indexOf("80"));
        click(wheel.getDialog().findViewById(com.th.common.R.id.tv_sure));
        awaitTrue("the strip got 80 pixels: " + commands(strip), () -> strip.lastWritten(0x02) != null);
        // Low byte first: 80 becomes [80, 0].
        assertEquals("80 pixels, low byte first", "[80, 0]", java.util.Arrays.toString(strip.lastWritten(0x02)));
        assertEquals(app().getString(com.th.hc.R.string.number_of_pixel, 80), settings.mBinding.tvNumber.getText().toString());

        click(settings.mBinding.rlStartNumber);
        NumWheelDialog start = (NumWheelDialog) settings.getSupportFragmentManager().findFragmentByTag("mNumWheelDialog");
        // The start-pixel wheel reuses the same fragment tag, so it is looked up again.
        start.onValueSelected(start.items.indexOf("5"));
        click(start.getDialog().findViewById(com.th.common.R.id.tv_sure));
        // The 0x20 frame carries the start pixel 5 in its first byte.
        awaitTrue("the strip starts at pixel 5", () -> strip.lastWritten(0x20) != null && strip.lastWritten(0x20)[0] == 5);
        assertEquals(app().getString(com.th.hc.R.string.number_of_pixel, 5), settings.mBinding.tvStartNumber.getText().toString());

        assertEquals(View.VISIBLE, settings.mBinding.rlEcoMode.getVisibility());
        click(settings.mBinding.cbEcoMode);
        // Eco mode is checked in register 0x62 and low-voltage protection in register 0x61, each
        // with 1 in the first byte.
        awaitTrue("eco mode on the strip", () -> strip.register(0x62) != null && strip.register(0x62)[0] == 1);
        click(settings.mBinding.cbLowVoltage);
        awaitTrue("low-voltage protection on the strip", () -> strip.register(0x61) != null && strip.register(0x61)[0] == 1);

        click(settings.mBinding.rlPowerReaction);
        androidx.fragment.app.DialogFragment power = (androidx.fragment.app.DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("PowerReactionSelectDialog");
        click(power.getDialog().findViewById(com.th.common.R.id.rlPowerOnKeepMemory));
        // Keep-memory power-on sets status byte 101 to 2.
        awaitTrue("the strip keeps its state at power-on", () -> strip.status(101) == 2);
        assertEquals(app().getString(com.th.hc.R.string.power_on_keep_memory), settings.mBinding.tvPowerReaction.getText().toString());

        // the page reads the strip again when it comes back
        close(settings);
        EquipmentManagActivity again = openSettings(page);
        awaitTrue("pixels, eco mode and low-voltage protection read back", () -> again.mBinding.cbEcoMode.isChecked()
                && again.mBinding.cbLowVoltage.isChecked() && app().getString(com.th.hc.R.string.number_of_pixel, 80).contentEquals(again.mBinding.tvNumber.getText()));
        awaitTrue("power-on read back", () -> app().getString(com.th.hc.R.string.power_on_keep_memory).contentEquals(again.mBinding.tvPowerReaction.getText()));

        click(again.mBinding.rlRightname);
        EditNameDialog name = (EditNameDialog) again.getSupportFragmentManager().findFragmentByTag("mEditNametDialog");
        name.binding.etName.setText("Desk");
        click(name.binding.llSure);
        awaitTrue("renamed", () -> "Desk".contentEquals(again.mBinding.tvName.getText()));
        // The new name is stored in the local database under the strip's MAC, not only shown on
        // screen.
        assertEquals("Desk", DBManager.get().queryDevice(strip.getMac()).getName());

        click(again.mBinding.llOver);
        click(dialogWith(app().getString(com.th.hc.R.string.delete_device_tip)).findViewById(com.th.common.R.id.tv_sure));
        // Confirming deletion finishes the settings page and removes the database row.
        awaitTrue("deleted", again::isFinishing);
        assertNull(DBManager.get().queryDevice(strip.getMac()));
    }

    // ---- on a Wi-Fi strip (a P053 near the phone, online): the settings show its Wi-Fi state and open the Wi-Fi
    //      setup; the voice assistants, unlinked on the cloud, send Google to the Google Home app and Alexa, with no
    //      Alexa app, to the browser with the cloud's link address
    @Test
    public void wifiStripWifiAndVoiceAssistants() {
        com.th.common.bean.LoginBean login = register("hc70w@example.com", "Secret12");
        // After this call the strip exists in Devices under its MAC, fetched on the next line.
        SettingsJobsTest.ownedWifiDevice(login, "AA:BB:CC:00:70:0E", "strip-70", "P053", 2, 30, "HC");
        Device strip = Devices.get("AA:BB:CC:00:70:0E");
        // The tile's name joins the pid with the last four hex digits of the MAC: 70:0E gives
        // P053_700E.
        EquipmentMessageActivity page = openWifiStrip(login, "P053_700E");
        awaitTrue("the page shows the strip on", () -> page.mBinding.mainFragment.getVisibility() == View.VISIBLE);

        EquipmentManagActivity settings = openSettings(page);
        assertEquals(View.VISIBLE, settings.mBinding.rlWifiSetting.getVisibility());
        assertEquals(app().getString(com.th.hc.R.string.wifi_online), settings.mBinding.tvWifiState.getText().toString());
        assertEquals(View.VISIBLE, settings.mBinding.alexaGoogleView.getVisibility());
        // Either the 0x79 or the 0x8A read is accepted as the page asking the strip for its name.
        awaitTrue("the cloud's name is read from the strip: " + commands(strip), () -> strip.lastWritten(0x79) != null
                || strip.lastWritten(0x8A) != null);
        screenshot(settings, "hc-settings-wifi");

        click(settings.mBinding.rlWifiSetting);
        ConfigWiFiHCActivity wifi = next(ConfigWiFiHCActivity.class);
        JobsSupport.assertOnScreen(wifi.getWindow().getDecorView(), app().getString(R.string.enter_wifi_information));
        // The Wi-Fi setup page is finished and closed so the settings page is in front again.
        wifi.finish();
        close(wifi);

        View voice = settings.mBinding.alexaGoogleView;
        // The linked mark is hidden because the assistant is not linked on the cloud.
        assertEquals(View.GONE, voice.findViewById(com.th.common.R.id.iv_google_linked).getVisibility());
        click(voice.findViewById(com.th.common.R.id.rlGoogle));
        android.content.Intent home = startedView("https://madeby.google.com/home-app/");
        // The opened address carries a deeplink query parameter that starts with the linking path.
        assertTrue(home.getData().getQueryParameter("deeplink").startsWith("setup/ha_linking?agent_id="));
        click(voice.findViewById(com.th.common.R.id.rlAlexa));
        android.content.Intent browser = startedView("alexa/app/link?user=");
        // With no app to handle the link, the browser address carries urlType 2.
        assertEquals("the browser's link", "2", browser.getData().getQueryParameter("urlType"));
    }

    /** Waits for the app to open this address (straight, or through the browser chooser); other screens are passed. */
    private static android.content.Intent startedView(String address) {
        // A one-slot array lets the polling lambda hand back the intent it found.
        android.content.Intent[] seen = new android.content.Intent[1];
        awaitTrue("a link to " + address, () -> {
            // Each poll takes the next started activity off the queue, so screens opened before
            // the wanted one are used up and passed over.
            android.content.Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && android.content.Intent.ACTION_CHOOSER.equals(i.getAction())) {
                // A chooser intent wraps the real one in EXTRA_INTENT; it is unwrapped before the
                // address check.
                i = i.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
            }
            seen[0] = i;
            // String.valueOf turns a missing data string into the text null, so contains never
            // throws.
            return i != null && String.valueOf(i.getDataString()).contains(address);
        });
        return seen[0];
    }

    // ---- the RGB order: red lights blue, green lights red; the strip gets the order [G, B, R] and the page closes;
    //      "next" with nothing chosen is refused
    @Test
    public void rgbOrder() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:71:02", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc71@example.com", strip, true);
        EquipmentManagActivity settings = openSettings(page);
        // The RGB row is shown for this P048.
        assertEquals(View.VISIBLE, settings.mBinding.rlRgbSet.getVisibility());
        click(settings.mBinding.rlRgbSet);
        HCRGBSetActivity rgb = next(HCRGBSetActivity.class);
        // Opening the RGB page lights the strip red: the first colour byte of 0x04 is 255, masked
        // with 0xFF because Java bytes are signed.
        awaitTrue("the strip shows red", () -> strip.lastWritten(0x04) != null && (strip.lastWritten(0x04)[0] & 0xFF) == 255);
        screenshot(rgb, "hc-rgb-order");

        click(rgb.mBinding.tvNext);
        // Next with no colour chosen only shows a toast.
        assertEquals(app().getString(R.string.rgb_select_tip), String.valueOf(ShadowToast.getTextOfLatestToast()));
        click(rgb.mBinding.llBlue);
        click(rgb.mBinding.tvNext);
        // Choosing blue for red moves the page on to green, and the strip's second colour byte
        // becomes 255.
        awaitTrue("the strip shows green", () -> (strip.lastWritten(0x04)[1] & 0xFF) == 255);
        // Blue is hidden after being taken, and the button now reads Complete.
        assertEquals(View.GONE, rgb.mBinding.llBlue.getVisibility());
        assertEquals(app().getString(R.string.complete), rgb.mBinding.tvNext.getText().toString());
        click(rgb.mBinding.llRed);
        click(rgb.mBinding.tvNext);
        // Status bytes 92, 93 and 94 must hold 1, 2 and 0, the stored order, before the page
        // finishes.
        awaitTrue("the strip's order", () -> strip.status(92) == 1 && strip.status(93) == 2 && strip.status(94) == 0);
        awaitTrue("the page closes", rgb::isFinishing);
    }

    // ---- error paths: the gradient with every segment chosen, a DIY effect's colour limits, the start pixel of a
    //      20-pixel strip; none reaches the strip
    @Test
    public void errorPaths_gradientColourLimitsStartPixel() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:16:02", "QHM-P048", 2, 20).pid("P048"));
        // Sets status bytes 96 and 97 to 0 and 20, a 20-pixel strip read high byte first: 0 << 8 |
        // 20 = 20.
        strip.status(96, 0, 20);
        EquipmentMessageActivity page = openBleStrip("hc16@example.com", strip, true);
        FragmentLightBinding b = ((LigthFragment) page.getSupportFragmentManager().findFragmentByTag("LigthFragment")).mBinding;
        // On the light page this switch is the gradient switch; all segments start selected, so
        // the button offers to deselect all.
        assertEquals(View.VISIBLE, b.switchCountdown.getVisibility());
        assertEquals(app().getString(com.th.hc.R.string.deselect_all), b.allCheck.getText().toString());
        click(b.switchCountdown);
        Dialog gradient = dialogWith(app().getString(com.th.hc.R.string.gradient_not_support_when_select_all));
        assertNotNull("the gradient refusal", gradient);
        click(gradient.findViewById(com.th.common.R.id.tv_sure));
        assertTrue(!b.switchCountdown.isChecked());
        // The refused gradient writes no 0x05 frame.
        assertNull(strip.lastWritten(0x05));

        tab(page, 3);
        com.th.hc.fragemnts.DiyFragment diy = (com.th.hc.fragemnts.DiyFragment) page.getSupportFragmentManager().findFragmentByTag("DiyFragment");
        awaitTrue("the add tile", () -> diy.getView() != null && item(diy.mBinding.recyclerView, 0) != null);
        click(item(diy.mBinding.recyclerView, 0));
        com.th.hc.activity.NewDynamicActivity edit = next(com.th.hc.activity.NewDynamicActivity.class);
        awaitTrue("the cloud's effect types", () -> edit.mBinding.tabLayout.getTabCount() == 4);
        RecyclerView colours = edit.mBinding.recycleNewdynamic;
        // Removes colours until one is left.
        while (colours.getAdapter().getItemCount() > 1) {
            click(edit.mBinding.ivreductionColor);
        }
        // One more removal is refused with the minimum toast and the count stays at 1.
        click(edit.mBinding.ivreductionColor);
        assertEquals(1, colours.getAdapter().getItemCount());
        assertEquals(String.format(java.util.Locale.US, app().getString(com.th.hc.R.string.min_select_color_tip), 1),
                String.valueOf(ShadowToast.getTextOfLatestToast()));
        // From one colour, seven taps reach the limit of 8; the eighth is refused with the maximum
        // toast.
        for (int i = 0; i < 8; i++) {
            click(edit.mBinding.ivaddColor);
        }
        assertEquals(8, colours.getAdapter().getItemCount());
        assertEquals(String.format(java.util.Locale.US, app().getString(com.th.hc.R.string.max_hc_diy_color_num_tip), 8),
                String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Leaves the editor without saving before closing it.
        edit.leftClick();
        close(edit);

        EquipmentManagActivity settings = openSettings(page);
        awaitTrue("20 pixels read", () -> app().getString(com.th.hc.R.string.number_of_pixel, 20).contentEquals(settings.mBinding.tvNumber.getText()));
        click(settings.mBinding.rlStartNumber);
        // On a 20-pixel strip the start-pixel row shows a tip instead of opening the wheel, and
        // nothing is sent.
        assertNotNull(dialogWith(app().getString(com.th.hc.R.string.start_pixel_20_tip)));
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("mNumWheelDialog"));
        assertNull(strip.lastWritten(0x20));
    }

    // ---- over Wi-Fi: a P053 out of Bluetooth reach, through the cloud: brightness and power reach it, and the
    //      page shows the strip's state it reads back through the cloud
    @Test
    public void wifiStripThroughCloud() {
        com.th.common.bean.LoginBean login = register("hc63w@example.com", "Secret12");
        SettingsJobsTest.ownedWifiDevice(login, "AA:BB:CC:00:63:0E", "strip-63", "P053", 2, 30, "HC");
        Device strip = Devices.get("AA:BB:CC:00:63:0E");
        // The strip cannot be reached over Bluetooth, so every read and write must go through the
        // cloud.
        strip.setConnectable(false);
        // A preset brightness of 30, so 30% on the page can only come from the strip's state read
        // through the cloud.
        strip.status(3, 30);
        EquipmentMessageActivity page = openWifiStrip(login, "P053_630E");
        FragmentLightBinding b = ((LigthFragment) page.getSupportFragmentManager().findFragmentByTag("LigthFragment")).mBinding;
        awaitTrue("the page shows the strip's brightness read through the cloud", () -> "30%".contentEquals(b.tvBaibi.getText())
                && page.mBinding.mainFragment.getVisibility() == View.VISIBLE);
        // The Wi-Fi state icon shows connected.
        assertTrue(page.mBinding.ivWifiConnectState.getConnectedState());

        int bright = slide(b.sbAbsBright, 0.6f);
        awaitTrue("the strip's brightness", () -> strip.status(3) == bright);
        click(page.mBinding.ivSwitch);
        awaitTrue("the strip is off", () -> strip.status(0) == 0);
        assertEquals(View.GONE, page.mBinding.mainFragment.getVisibility());
    }

    /** The touch-button scenes the page holds (the add tile aside). */
    private static long scenes(com.th.hc.activity.TouchButtonSetActivity buttons) {
        // Counts the entries with a non-empty title; the add tile has none, so it is left out.
        return buttons.getMAdapter().getData().stream().filter(p -> p.getPatLightTitle() != null && !p.getPatLightTitle().isEmpty()).count();
    }

    /** The sound pool the app plays its firework sounds from. */
    private static android.media.SoundPool firePool() {
        try {
            // Reads the private soundPool field of the SoundPoolUtil singleton by reflection so
            // its shadow can report what was played.
            java.lang.reflect.Field pool = com.th.common.utils.SoundPoolUtil.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            return (android.media.SoundPool) pool.get(com.th.common.utils.SoundPoolUtil.getInstance());
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** The mode page's class tab with this class id. */
    private static SubModelFragment modeClass(ModelFragment modes, int classId) {
        // Scans the mode page's child fragments for the one whose modelClassId argument matches.
        for (Fragment f : modes.getChildFragmentManager().getFragments()) {
            if (f instanceof SubModelFragment && f.getArguments().getInt("modelClassId") == classId) {
                return (SubModelFragment) f;
            }
        }
        // No matching class fragment fails the test.
        throw new AssertionError("no class " + classId);
    }

    /** Drags a seek bar's thumb to this share of its width and lets go; returns the value it then holds. */
    static int drag(com.th.common.widget.RangeSeekBar bar, float share) {
        // Fixes the bar at 1000 by 60 pixels, so the touch position depends only on share and
        // padding.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 60);
        // For example, with 20 pixels of padding on each side and share 0.8: 20 + 960 * 0.8 = 788.
        float x = bar.getPaddingLeft() + (1000 - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        long t = android.os.SystemClock.uptimeMillis();
        // Presses near the left edge at mid-height (y 30), moves to x 100 ms later, then releases
        // there.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 30, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, 30, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, 30, 0));
        // Lets posted work run before the value is read.
        settle();
        return bar.getRangeProgress();
    }

    // ---- the strip's segment colours saved as a preset ("Warm"); after another colour, the preset list sends
    //      the preset to the strip segment by segment
    @Test
    public void segmentPresets() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:69:02", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc69@example.com", strip, true);
        LigthFragment light = (LigthFragment) page.getSupportFragmentManager().findFragmentByTag("LigthFragment");
        FragmentLightBinding b = light.mBinding;
        click(item(b.rvCommonColor, 1));
        awaitTrue("the strip shows the saved colour: " + commands(strip), () -> strip.lastWritten(0x04) != null);
        // Keeps the first segment's three colour bytes, status 8 to 10, to compare later.
        int[] warm = {strip.status(8), strip.status(9), strip.status(10)};
        // Status byte 84 (8 + 19 * 4) lies 19 four-byte steps past byte 8 and holds the same first
        // colour byte, so the saved colour covers the far end too.
        assertEquals(warm[0], strip.status(8 + 19 * 4));

        click(b.ivSegmentCollect);
        // The name dialog is a child of the light fragment, looked up by its tag.
        EditNameDialog name = (EditNameDialog) light.getChildFragmentManager().findFragmentByTag("EditNameDialog");
        name.binding.etName.setText("Warm");
        click(name.binding.llSure);
        // The first save shows a one-time tip that is dismissed before continuing.
        Dialog saved = dialogWith(app().getString(com.th.hc.R.string.segment_save_success_first_tip));
        assertNotNull("the first-save tip", saved);
        click(saved.findViewById(com.th.common.R.id.tv_sure));

        click(item(b.rvCommonColor, 3));
        // Waits until a different colour has replaced at least one of the three saved bytes.
        awaitTrue("another colour", () -> strip.status(8) != warm[0] || strip.status(9) != warm[1] || strip.status(10) != warm[2]);

        click(b.ivSegmentList);
        com.th.hc.activity.SegmentActivity presets = next(com.th.hc.activity.SegmentActivity.class);
        // texts joins the list's text with line breaks, so the row reads Warm followed by a
        // newline.
        awaitTrue("the preset is listed", () -> texts(presets.mBinding.rvSegment).contains("Warm\n"));
        screenshot(presets, "hc-segments");
        click(item(presets.mBinding.rvSegment, 0));
        // Applying the preset restores bytes 8 to 10 and byte 84, and the last 0x03 frame has 20
        // in its second byte.
        awaitTrue("the strip has the preset on every segment: " + commands(strip), () -> strip.status(8) == warm[0]
                && strip.status(9) == warm[1] && strip.status(10) == warm[2] && strip.status(8 + 19 * 4) == warm[0]
                && strip.lastWritten(0x03) != null && strip.lastWritten(0x03)[1] == 20);
    }

    // ---- music rhythm from the phone's microphone (music fed to Robolectric's AudioRecord): the cloud's first
    //      phone pattern goes to the strip, then the sound levels; then from the strip's own microphone: the device tab,
    //      its first pattern and direction, the rhythm switched on, the sensitivity
    @Test
    public void phoneAndDeviceMicRhythm() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:66:02", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc66@example.com", strip, true);
        // Waits until the fetched rhythm list is stored in the database, which the mic page uses.
        awaitTrue("the cloud's rhythms are kept", () -> !DBManager.get().getDeviceListBeanDao().loadAll().isEmpty());
        tab(page, 2);
        com.th.hc.fragemnts.MicrophoneFragment mic = (com.th.hc.fragemnts.MicrophoneFragment) page.getSupportFragmentManager()
                .findFragmentByTag("MicrophoneFragment");
        awaitTrue("the mic page", () -> mic.getView() != null && mic.mBinding.tabLayout.getTabCount() == 2);
        screenshot(page, "hc-music");

        // Recording needs RECORD_AUDIO, granted before the record button is tapped.
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // the system binds the app's recording service as it starts it
        com.th.common.service.RecordService recorder = org.robolectric.Robolectric.setupService(com.th.common.service.RecordService.class);
        // Registers the service's binder, so the app's bindService to RecordService is answered
        // with this instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(new android.content.ComponentName(app(),
                com.th.common.service.RecordService.class), recorder.onBind(null));
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Sixteen-sample cycles of 8 samples at +20000 and 8 at -20000.
                    audio[offset + i] = (short) (i % 16 < 8 ? 20000 : -20000); // a loud 500 Hz tone
                }
                // Each read waits 50 ms before returning the full buffer.
                JobsSupport.sleep(50);
                return size;
            }
        });
        try {
            click(mic.mBinding.micRecord);
            awaitTrue("the strip plays Soft 1 to the phone's sound levels: " + commands(strip), () -> strip.status(1) == 0x71
                    && strip.status(88) == 1 && strip.register(0x51) != null && strip.register(0x51)[0] > 1);
            assertEquals("Soft", mic.mBinding.tvMicFattern.getText().toString());
        } finally {
            // The audio source is cleared even if the wait fails, so later tests do not get this
            // tone.
            org.robolectric.shadows.ShadowAudioRecord.clearSource();
        }

        mic.mBinding.tabLayout.getTabAt(1).select();
        settle();
        // Switching to the device tab stops the phone's microphone: status byte 88 drops to 0.
        awaitTrue("the phone's microphone stops", () -> strip.status(88) == 0);
        click(mic.mBinding.micRecord);
        // The strip's own microphone pattern Energy 1 sets status byte 1 to 0x51 and byte 88 back
        // to 1.
        awaitTrue("the strip plays Energy 1 from its microphone: " + commands(strip), () -> strip.status(1) == 0x51 && strip.status(88) == 1);
        assertEquals("Energy", mic.mBinding.tvMicFattern.getText().toString());
        assertEquals("Energy 1", mic.mBinding.tvMicDirection.getText().toString());
        int sensitivity = slide(mic.mBinding.volumeView, 0.7f);
        // The sensitivity slider value lands in status byte 5 and in the percent label.
        awaitTrue("the strip's sensitivity", () -> strip.status(5) == sensitivity);
        assertEquals(sensitivity + "%", mic.mBinding.tvBaibi.getText().toString());
    }

    // ---- a firework mode marked as a favourite (the cloud keeps it for the user); the favourites page lists it
    //      under its class and plays it on the strip
    @Test
    public void favourites() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:65:02", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc65@example.com", strip, true);
        // Marks the sound tip as seen, so tapping Fireworks later plays it without the dialog.
        SharedPrefs.setBooleanValue("SP_KEY_AUDIO_TIPS", true);
        tab(page, 1);
        ModelFragment modes = (ModelFragment) page.getSupportFragmentManager().findFragmentByTag("ModelFragment");
        awaitTrue("the cloud's classes", () -> modes.mBinding.tabLayout.getTabCount() == 3);
        modes.mBinding.tabLayout.getTabAt(1).select();
        settle();
        SubModelFragment festival = modeClass(modes, 2);
        awaitTrue("the festival modes", () -> festival.getView() != null && festival.mBinding.rvModel.getAdapter().getItemCount() == 3);
        View heart = item(festival.mBinding.rvModel, 1).findViewById(com.th.hc.R.id.iv_collect);
        // The heart starts unselected and becomes selected once the cloud has accepted the
        // favourite.
        assertTrue(!heart.isSelected());
        click(heart);
        awaitTrue("a favourite", () -> item(festival.mBinding.rvModel, 1).findViewById(com.th.hc.R.id.iv_collect).isSelected());

        click(modes.mBinding.ivCollect);
        com.th.hc.activity.CollectionActivity favourites = next(com.th.hc.activity.CollectionActivity.class);
        // Waits until the favourites page has a class fragment with a view.
        awaitTrue("the favourites' class", () -> favourites.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.th.hc.fragemnts.CollectionSubModeFragment && f.getView() != null));
        com.th.hc.fragemnts.CollectionSubModeFragment list = (com.th.hc.fragemnts.CollectionSubModeFragment) favourites
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.th.hc.fragemnts.CollectionSubModeFragment).findFirst().get();
        awaitTrue("Fireworks is a favourite", () -> list.mBinding.rvCollection.getAdapter().getItemCount() == 1);
        screenshot(favourites, "hc-favourites");
        assertNoRefreshError(favourites.getWindow().getDecorView());
        click(item(list.mBinding.rvCollection, 0));
        // A tap in the favourites list plays Fireworks, status byte 1 equal to 0x32.
        awaitTrue("the strip plays Fireworks: " + commands(strip), () -> strip.status(1) == 0x32);

        // the user takes Fireworks off the favourites: the heart clears there and on the mode page; the cloud drops it
        click(item(list.mBinding.rvCollection, 0).findViewById(com.th.hc.R.id.iv_collect));
        awaitTrue("no longer a favourite", () -> !item(list.mBinding.rvCollection, 0).findViewById(com.th.hc.R.id.iv_collect).isSelected());
        favourites.finish();
        close(favourites);
        // After the favourites page closes, the mode page's row loses its heart as well.
        awaitTrue("the mode page's heart clears", () -> !item(festival.mBinding.rvModel, 1).findViewById(com.th.hc.R.id.iv_collect).isSelected());
        click(modes.mBinding.ivCollect);
        com.th.hc.activity.CollectionActivity emptied = next(com.th.hc.activity.CollectionActivity.class);
        // The reopened favourites page shows the no-collection text.
        awaitTrue("the cloud lists no favourite", () -> emptied.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.th.hc.fragemnts.CollectionSubModeFragment && f.getView() != null).findFirst()
                .map(f -> texts(f.getView()).contains(app().getString(com.th.hc.R.string.no_collection))).orElse(false));
    }

    // ---- a new DIY effect: the cloud's effect types, a name, one colour less, a bundled cover; the preview plays
    //      it on the strip (0x06 parameters, 0x07 colours); saved, the DIY tab lists it and a tap plays it again
    @Test
    @Config(shadows = com.project.huancaiapp.ShadowGifInfoHandle.class)
    public void diyEffectWithCover() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:67:02", "QHM-P048", 2, 20).pid("P048"));
        EquipmentMessageActivity page = openBleStrip("hc67@example.com", strip, true);
        tab(page, 3);
        com.th.hc.fragemnts.DiyFragment diy = (com.th.hc.fragemnts.DiyFragment) page.getSupportFragmentManager().findFragmentByTag("DiyFragment");
        awaitTrue("the add tile", () -> diy.getView() != null && item(diy.mBinding.recyclerView, 0) != null);
        click(item(diy.mBinding.recyclerView, 0));
        com.th.hc.activity.NewDynamicActivity edit = next(com.th.hc.activity.NewDynamicActivity.class);
        awaitTrue("the cloud's effect types", () -> edit.mBinding.tabLayout.getTabCount() == 4);
        assertOnScreen(edit.getWindow().getDecorView(), "Preview", app().getString(com.th.hc.R.string.save));
        View picker = null;
        // Of the four colour pickers, the last visible one is kept for the layout check.
        for (int id : new int[] {com.th.common.R.id.picker_wheel, com.th.common.R.id.picker_sector, com.th.common.R.id.picker_ring, com.th.common.R.id.picker_grid}) {
            if (edit.mBinding.colorGroupView.findViewById(id).getVisibility() == View.VISIBLE) {
                picker = edit.mBinding.colorGroupView.findViewById(id);
            }
        }
        assertWholeInWindow(edit, picker);
        // Effect type tab 1 is the type sent as 0x62, the Flow effect named in the check below.
        edit.mBinding.tabLayout.getTabAt(1).select();
        settle();

        click(edit.mBinding.rlName);
        EditNameDialog name = (EditNameDialog) edit.getSupportFragmentManager().findFragmentByTag("mEditNametDialog");
        name.binding.etName.setText("Party");
        click(name.binding.llSure);
        assertEquals("Party", edit.mBinding.tvName.getText().toString());
        // Stores the colour count to check that one removal takes away exactly one.
        int colours = edit.mBinding.recycleNewdynamic.getAdapter().getItemCount();
        click(edit.mBinding.ivreductionColor);
        assertEquals(colours - 1, edit.mBinding.recycleNewdynamic.getAdapter().getItemCount());

        click(edit.mBinding.tvPreview);
        // The preview writes 0x06 with 0x62 in its first byte, writes 0x07, and sets status byte 1
        // to 0x62.
        awaitTrue("the strip plays the Flow effect: " + commands(strip), () -> strip.lastWritten(0x06) != null
                && strip.lastWritten(0x06)[0] == 0x62 && strip.lastWritten(0x07) != null && strip.status(1) == 0x62);
        // Length of the colour frame, checked against the saved colours after saving.
        int sent = strip.lastWritten(0x07).length;

        click(edit.mBinding.rlCover);
        com.th.qc.activity.SelectCoverActivity cover = next(com.th.qc.activity.SelectCoverActivity.class);
        // Picks the third bundled cover (index 2).
        click(item(cover.mBinding.rvCover, 2));
        click(cover.mBinding.tvSave);
        awaitTrue("cover chosen", cover::isFinishing);
        close(cover);
        screenshot(edit, "hc-diy");
        click(edit.mBinding.tvSave);
        awaitTrue("saved", edit::isFinishing);
        close(edit);
        // The saved effect is the first in the database's HC DIY list.
        com.th.common.bean.DiyAddModeData saved = DBManager.get().getAllHCDIYList().get(0);
        assertEquals("Party", saved.getEditName());
        assertTrue(saved.getDiyIcon(), saved.getDiyIcon().contains("cover"));
        assertEquals("62", saved.getDiyOrder());
        // One byte plus four per colour: with 2 colours the 0x07 frame is 1 + 2 * 4 = 9 bytes
        // long.
        assertEquals("the strip got every colour with its index", 1 + saved.getColor().size() * 4, sent);

        tab(page, 0);
        // Puts the strip in another mode, so the later replay shows up as status byte 1 returning
        // to 0x62.
        strip.status(1, 0xC8);
        tab(page, 3);
        awaitTrue("the DIY tab lists it", () -> texts(diy.mBinding.recyclerView).contains("Party"));
        click(item(diy.mBinding.recyclerView, 0));
        awaitTrue("the strip plays it again", () -> strip.status(1) == 0x62);
    }

    // ---- a P074's touch buttons: the cloud's three scenes; a fourth (a colour from the grid; saving with no
    //      colour is refused); a fifth, the user's DIY effect, whose cover goes to the cloud; saving sends each button to the
    //      strip (0x0A, one after the other) and keeps them on the cloud
    @Test
    public void touchButtonScenes() {
        Device strip = Devices.add(new Device("AA:BB:CC:00:72:02", "QHM-P074", 2, 20).pid("P074"));
        EquipmentMessageActivity page = openBleStrip("hc72@example.com", strip, true);
        EquipmentManagActivity settings = openSettings(page);
        assertEquals(View.VISIBLE, settings.mBinding.rlTouchButtonSet.getVisibility());
        click(settings.mBinding.rlTouchButtonSet);
        com.th.hc.activity.TouchButtonSetActivity buttons = next(com.th.hc.activity.TouchButtonSetActivity.class);
        // Waits for the cloud scene Warm white, then settles so all three scenes are bound.
        awaitTrue("the cloud's scenes", () -> buttons.getMAdapter().getData().stream().anyMatch(p -> "Warm white".equals(p.getPatLightTitle())));
        settle();
        assertEquals("the cloud's three scenes", 3, scenes(buttons));
        screenshot(buttons, "hc-touch-buttons");

        // Index 3, right after the three scenes, is the add tile.
        click(item(buttons.mBinding.rvButtonScene, 3).findViewById(com.th.hc.R.id.item_layout));
        com.th.hc.activity.TouchButtonSceneSelActivity scene = next(com.th.hc.activity.TouchButtonSceneSelActivity.class);
        assertTrue("the colour tab is checked", ((android.widget.CompoundButton) scene.mBinding.colorTypeTab
                .findViewById(com.th.common.R.id.tv_colorful_light)).isChecked());
        assertWholeInWindow(scene, scene.mBinding.pickerWheel);
        assertOnScreen(scene.getWindow().getDecorView(), app().getString(com.th.hc.R.string.save));
        // Saving with no colour is refused with a toast; choosing the grid picker supplies a
        // colour.
        click(scene.mBinding.tvSave);
        assertEquals(app().getString(com.th.hc.R.string.select_color), String.valueOf(ShadowToast.getTextOfLatestToast()));
        click(scene.mBinding.ivPickerGrid);
        screenshot(scene, "hc-touch-button-scene");
        click(scene.mBinding.tvSave);
        awaitTrue("the scene is kept", scene::isFinishing);
        close(scene);
        assertEquals("four scenes", 4, scenes(buttons));

        // a fifth: the user's DIY effect (Flow, 0x62, with a bundled cover); the strip previews it; saving uploads the
        // cover to the cloud, and the scene shows the cloud's copy
        com.th.common.bean.DiyAddModeData party = new com.th.common.bean.DiyAddModeData();
        party.setDiyName("Party");
        party.setEditName("Party");
        party.setDiyOrder("62");
        party.setDiyIcon("file:///android_asset/cover/cover_03.png");
        party.setColor(java.util.Arrays.asList(0xFF0000, 0x0000FF));
        party.setColorIndex(java.util.Arrays.asList(1, 2));
        party.setLight(100);
        party.setLightspeed(50);
        party.setParagraph((byte) 1);
        DBManager.get().getDiyAddModeDataDao().insert(party);
        settle();
        int addTile = 0;
        // Finds the add tile by its isAdd flag, since the list has grown.
        while (!buttons.getMAdapter().getData().get(addTile).getIsAdd()) {
            addTile++;
        }
        click(item(buttons.mBinding.rvButtonScene, addTile).findViewById(com.th.hc.R.id.item_layout));
        com.th.hc.activity.TouchButtonSceneSelActivity diyScene = next(com.th.hc.activity.TouchButtonSceneSelActivity.class);
        click(diyScene.mBinding.colorTypeTab.findViewById(com.th.common.R.id.tv_diy));
        click(diyScene.mBinding.tvSave);
        // Saving the DIY tab with nothing chosen is refused with a toast.
        assertEquals(app().getString(com.th.hc.R.string.select_diy), String.valueOf(ShadowToast.getTextOfLatestToast()));
        click(item(diyScene.mBinding.rvDIY, 0));
        awaitTrue("the strip previews Party: " + commands(strip), () -> strip.status(1) == 0x62);
        click(diyScene.mBinding.tvSave);
        awaitTrue("the cover is uploaded", diyScene::isFinishing);
        close(diyScene);
        java.util.List<com.th.common.bean.PatLightBean> listed = buttons.getMAdapter().getData();
        int diyAt = listed.stream().map(com.th.common.bean.PatLightBean::getPatLightTitle).collect(java.util.stream.Collectors.toList()).indexOf("Party");
        assertTrue("the DIY scene is listed", diyAt >= 0);
        com.th.common.bean.PatLightBean diy = listed.get(diyAt);
        // The icon address the scene holds must serve the same bytes as the bundled cover;
        // try-with-resources closes both streams.
        try (java.io.InputStream cloudCopy = new java.net.URL(diy.getPatLightIcon()).openStream();
             java.io.InputStream bundled = app().getAssets().open("cover/cover_03.png")) {
            assertTrue("the cloud holds the cover: " + diy.getPatLightIcon(), java.util.Arrays.equals(bundled.readAllBytes(), cloudCopy.readAllBytes()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }

        click(buttons.mBinding.tvSave);
        // Five 0x0A frames are written, and the last one's first two bytes are both 5.
        awaitTrue("the strip got five buttons: " + commands(strip), () -> QCJobsTest.count(strip, 0x0A) == 5
                && strip.lastWritten(0x0A)[0] == 5 && strip.lastWritten(0x0A)[1] == 5);
        String diyButton = null;
        // Keeps the last frame whose byte 1 is 0x0A and byte 5 is 0xB4; its bytes 3 up to the last
        // two are turned into text.
        for (byte[] f : strip.written()) {
            if (f.length > 5 && (f[1] & 0xFF) == 0x0A && (f[5] & 0xFF) == 0xB4) {
                diyButton = java.util.Arrays.toString(java.util.Arrays.copyOfRange(f, 3, f.length - 2));
            }
        }
        // Java bytes are signed: 0xB4 reads as -76, 0x62 as 98 and 0xFF as -1.
        assertEquals("the DIY button: B4, the Flow effect, speed 50, direction 1, 2 colours with their index",
                "[5, 5, -76, 98, 50, 1, 0, 8, -1, 0, 0, 1, 0, 0, -1, 2, 0]", diyButton);
        // The toast text confirms the cloud save.
        awaitTrue("the cloud keeps them", () -> app().getString(com.th.hc.R.string.successfully_saved)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the cloud lists the five scenes; with no copy on the phone (another phone), the page reopened shows them from the cloud
        com.google.gson.JsonArray kept = postAs(SharedPrefs.getToken(), "model/multi/app/getPatLight",
                "{\"patLightPid\":\"P074\",\"patLightMac\":\"" + strip.getMac() + "\"}").getAsJsonArray("data");
        // The cloud itself must list five scenes, one titled Party.
        assertEquals("the cloud's scenes: " + kept, 5, kept.size());
        assertTrue(kept.toString().contains("\"patLightTitle\":\"Party\""));
        buttons.finish();
        close(buttons);
        // Clearing the phone's stored scenes makes the reopened page rely on the cloud's copy.
        DBManager.get().clearAllPatLight();
        click(settings.mBinding.rlTouchButtonSet);
        com.th.hc.activity.TouchButtonSetActivity again = next(com.th.hc.activity.TouchButtonSetActivity.class);
        awaitTrue("the cloud's five scenes", () -> scenes(again) == 5
                && again.getMAdapter().getData().stream().anyMatch(p -> "Party".equals(p.getPatLightTitle())));
    }

    /** A signed-in user's Bluetooth strip, opened from its tile; the page has read the strip's state. */
    private EquipmentMessageActivity openBleStrip(String email, Device strip, boolean pixelsConfirmed) {
        // Every strip test registers a fresh account, so cloud data from other tests does not mix
        // in.
        signIn(register(email, "Secret12"));
        if (pixelsConfirmed) {
            // Setting the flag here skips the P048 pixel question on opening.
            SharedPrefs.setSfP048PixelConfirm(strip.getMac());
        }
        main = startMain();
        // Waits until the filter for the strip's name has device class 2, not the bundled entry.
        awaitTrue("the cloud's strip model (the bundled list has another P048)", () -> DeviceSessionManager.getInstance()
                .findFilterByName(strip.getName()) != null && DeviceSessionManager.getInstance().findFilterByName(strip.getName()).getDeviceClass() == 2);
        bleLight(strip.getMac(), strip.getPid());
        // openFromList needs the main field set just above.
        return openFromList(strip);
    }

    /** The user taps the strip's tile on the home list. */
    /** The account's Wi-Fi strip opened from the home list once the list shows it online. */
    private EquipmentMessageActivity openWifiStrip(com.th.common.bean.LoginBean login, String name) {
        signIn(login);
        main = startMain();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the strip is listed online", () -> row(list, name) != null && HomeJobsTest.wifiDot(list, name).getConnectedState());
        click(row(list, name).findViewById(R.id.ll_equip));
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        return (EquipmentMessageActivity) launch(awaitStarted(connect, 5000));
    }

    // Opens the strip from its home tile and returns once the page has read the strip; the tile is
    // named Hc plus the pid, for example Hc P048.
    private EquipmentMessageActivity openFromList(Device strip) {
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        String tile = "Hc " + strip.getPid();
        awaitTrue("the strip is listed", () -> row(list, tile) != null);
        // Counts the 0x10 frames so far; the page is ready only after at least one more.
        int reads = QCJobsTest.count(strip, 0x10);
        // Drains the started-activity queue so the intent read after the click is the tap's own.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started before are passed over
        }
        click(row(list, tile).findViewById(R.id.ll_equip));
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        // When the strip is not connected yet, the tap opens the connect screen, which starts the
        // page within 5000 ms.
        if (next.getComponent().getClassName().equals(ConnectDeviceActivity.class.getName())) {
            next = awaitStarted(launch(next), 5000); // not connected yet: the connect screen first
        }
        EquipmentMessageActivity page = launch(next);
        // A fresh 0x10 read and the visible main fragment together mean the page shows the strip
        // on.
        awaitTrue("the page shows the strip on: " + commands(strip), () -> QCJobsTest.count(strip, 0x10) > reads
                && page.mBinding.mainFragment.getVisibility() == View.VISIBLE);
        return page;
    }

    /** The user opens the strip's settings page from its page's top-right button. */
    private EquipmentManagActivity openSettings(EquipmentMessageActivity page) {
        click(page.findViewById(com.th.common.R.id.iv_right));
        return next(EquipmentManagActivity.class);
    }

    /** Taps the control page's tab at this position (light, mode, music, DIY, timer). */
    private static void tab(EquipmentMessageActivity page, int position) {
        // Tab positions: 0 light, 1 mode, 2 music, 3 DIY, 4 timer.
        click(item(firstList(page.mBinding.tabLayout), position));
    }

    /** The user leaves the page (home button) and comes back to it. */
    private void comeBack(Activity page) {
        // Only the controller holding this activity is moved; a page with no controller is left as
        // it is.
        for (ActivityController<?> c : controllers) {
            if (c.get() == page) {
                c.pause().stop();
                settle();
                // Restarting after stop runs the restart and resume path, so the page reads the
                // strip again as on a real return.
                c.restart().resume();
                settle();
            }
        }
    }
}
