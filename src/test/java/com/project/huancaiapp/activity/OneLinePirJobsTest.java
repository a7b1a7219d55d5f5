package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.awaitStarted;
import static com.project.huancaiapp.activity.HomeJobsTest.bleLight;
import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.pullToRefresh;
import static com.project.huancaiapp.activity.HomeJobsTest.row;
import static com.project.huancaiapp.activity.HomeJobsTest.wifiDot;
import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.bulb.activity.BulbControlActivity;
import com.th.bulb.dialog.CustomMyModeDialog;
import com.th.common.bean.LoginBean;
import com.th.common.bean.Clock;
import com.th.common.dialog.TimeWeekSelectDialog;
import com.th.common.protocol.qc.model.GlobalLight;
import com.th.common.protocol.line2.model.Line2Light;
import com.th.common.storage.DBManager;
import com.th.common.storage.SceneColorBeanDao;
import com.th.common.utils.DeviceSessionManager;
import com.th.oneline.activity.Line2Activity;
import com.th.oneline.activity.Line2DeviceInfoActivity;
import com.th.oneline.activity.OneLineP01BActivity;
import com.th.oneline.activity.OneLineP02BActivity;
import com.th.oneline.activity.QCBleLine1Activity;
import com.th.pir.activity.PIRActivity;
import com.th.pir.activity.PIRDeviceInfoActivity;
import com.th.pir.activity.PIRTimeActivity;
import com.th.pir.fragment.PirMainFragment;
import com.th.pir.fragment.PirManualFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.device.Device;
import standin.device.Devices;

/**
 * The bulb, single-line and PIR lights, each opened from its tile in the device list as a user goes: what
 * the page shows once the light has been read back, and what the light received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneLinePirJobsTest extends JobsSupport {

    // ---- the bulb page shows the bulb off as read; its switch turns it on, and the page says so
    @Test
    public void bulbPower() {
        Device bulb = new Device("AA:BB:CC:00:79:17", "QHM-P017", 1, 13).pid("P017").status(0, 0);
        BulbControlActivity page = openFromList("bulb79p@example.com", bulb);
        awaitTrue("the bulb is shown off", () -> app().getString(R.string.light_is_off).contentEquals(page.mBinding.tvSwitch.getText()));
        assertEquals(View.VISIBLE, page.mBinding.groupCover.getVisibility());
        click(page.mBinding.ivSwitch);
        awaitTrue("the bulb is on", bulb::isOn);
        awaitTrue("the page says on", () -> app().getString(R.string.light_is_on).contentEquals(page.mBinding.tvSwitch.getText()));
        assertEquals(View.GONE, page.mBinding.groupCover.getVisibility());
        screenshot(page, "bulb");
    }

    // ---- a saved "my mode": the first tap plays it, a second tap opens its editor in the window; full
    //      brightness there, confirmed, reaches the bulb and is kept for the mode
    @Test
    public void editMyMode() {
        Device bulb = new Device("AA:BB:CC:00:79:18", "QHM-P017", 1, 13).pid("P017");
        BulbControlActivity page = openFromList("bulb79m@example.com", bulb);
        awaitTrue("the bulb is shown on", () -> app().getString(R.string.light_is_on).contentEquals(page.mBinding.tvSwitch.getText()));
        click(page.mBinding.rvMyMode.getLayoutManager().findViewByPosition(0));
        awaitTrue("the bulb plays the first mode (50%)", () -> bulb.status(3) == 50);
        click(page.mBinding.rvMyMode.getLayoutManager().findViewByPosition(0));
        CustomMyModeDialog editor = (CustomMyModeDialog) page.getSupportFragmentManager().findFragmentByTag("RemindTypeDialog");
        assertNotNull("no my-mode editor", editor);
        View window = editor.requireDialog().getWindow().getDecorView();
        screenshot(window, "bulb_my_mode");
        assertOnScreen(window, app().getString(R.string.cancel), app().getString(R.string.bulb_my_mode), app().getString(R.string.confirm),
                "Brightness50%", app().getString(R.string.title_color_temperature), "Color temperature50%");
        click(editor.mBinding.ivBigLightBulbOff);
        click(editor.mBinding.tvConfirm);
        awaitTrue("the bulb at full brightness", () -> bulb.status(3) == 100);
        assertEquals(100, DBManager.get().getSceneColorBeanDao().queryBuilder()
                .where(SceneColorBeanDao.Properties.Remarks.eq(bulb.getMac())).list().get(0).getBright());
    }

    // ---- the Line2 page shows the brightness and effect read from the light; an effect tap and the
    //      opening timer reach the light, and a fresh read of the clocks shows the timer on
    @Test
    public void line2Control() {
        Device light = new Device("AA:BB:CC:00:80:19", "QHM-P019", 1, 5).pid("P019").status(3, 40);
        Line2Activity page = openFromList("line80@example.com", light);
        awaitTrue("brightness read", () -> "40%".contentEquals(page.mBinding.brightText.getText()));
        assertTrue("twinkle read", page.mBinding.ivTwinkle.getConnectedState());

        click(page.mBinding.ivFade);
        awaitTrue("the light fades", () -> light.status(2) == 2);
        assertTrue(page.mBinding.ivFade.getConnectedState());
        assertFalse(page.mBinding.ivTwinkle.getConnectedState());

        click(page.mBinding.openLightBinding.llOpenlight);
        pickMondayIn(page);
        awaitTrue("the light got the Monday opening timer", () -> light.lastWritten(0x34) != null
                && light.lastWritten(0x34)[0] == 1 && light.lastWritten(0x34)[1] == 1 && light.lastWritten(0x34)[2] == 1);
        Line2Light.getInstance().setOpenClock(new Clock());
        com.th.oneline.command.Line2CommandUtil.INSTANCE.readAlarm();
        awaitTrue("the timer read back on", () -> page.mBinding.openLightBinding.openlight.isChecked()
                && page.mBinding.openLightBinding.check1.isSelected());
        assertNotNull("the mode icons show a state", page.mBinding.ivLight.getDrawable());
        screenshot(page, "line2");
    }

    // ---- a QC single-line light (type 4, not P01B) opens its own page, shows the brightness read and
    //      switches off from it
    @Test
    public void qcBleSingleLine() {
        Device light = new Device("AA:BB:CC:00:81:01", "QHM-P001", 1, 4).pid("P001").status(3, 30);
        QCBleLine1Activity page = openFromList("line81@example.com", light);
        awaitTrue("brightness read", () -> page.mBinding.seekBright.getRangeProgress() == 30);
        assertTrue(page.mBinding.lightSwitch.isChecked());
        assertFalse("\"Disconnected\" over a connected light", page.mBinding.layoutDisconnect.isShown());
        click(page.mBinding.lightSwitch);
        awaitTrue("the light is off", () -> !light.isOn());
        assertFalse(page.mBinding.lightSwitch.isChecked());
        screenshot(page, "qc_ble_line1");
    }

    // ---- the P01B page shows brightness and speed read from the light (0x70); a fade tap is echoed on
    //      0x73 and kept, and a new read of the effect (0x72) shows fade
    @Test
    public void p01bControl() {
        Device light = new Device("AA:BB:CC:00:82:1B", "QHM-P01B", 1, 4).pid("P01B").status(2, 60, 20);
        OneLineP01BActivity page = openFromList("line82@example.com", light);
        awaitTrue("brightness and speed read", () -> page.mBinding.seekBright.getRangeProgress() == 60
                && page.mBinding.seekSpeed.getRangeProgress() == 20);
        assertFalse("\"Disconnected\" over a connected light", page.mBinding.layoutDisconnect.isShown());
        click(page.mBinding.ivFade);
        awaitTrue("the light got the fade effect", () -> light.lastWritten(0x73) != null && light.lastWritten(0x73)[0] == 2);
        com.th.common.protocol.p01b.model.P01BLight.getInstance().setEffect(0);
        com.th.oneline.command.P01BCommandUtil.INSTANCE.readLightEffect();
        awaitTrue("fade read back", () -> page.mBinding.ivFade.getConnectedState() && !page.mBinding.ivLight.getConnectedState());
        click(page.mBinding.lightSwitch);
        awaitTrue("the light is off", () -> light.status(1) == 0);
        assertArrayEquals(new byte[]{0, 0, 60, 20}, light.lastWritten(0x71));
        screenshot(page, "p01b");
    }

    // ---- a P02B single-line light on Wi-Fi (through the cloud) shows the brightness it reports, and its
    //      switch turns it off
    @Test
    public void p02bOnWifi() {
        LoginBean login = register("line83@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:83:02", "light-83", "P02B", 1, 14, "QC");
        Device light = Devices.get("AA:BB:CC:00:83:02");
        light.status(3, 70);
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the light is listed online", () -> row(list, "P02B_8302") != null && wifiDot(list, "P02B_8302").getConnectedState());
        click(row(list, "P02B_8302").findViewById(R.id.ll_equip));
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        OneLineP02BActivity page = (OneLineP02BActivity) launch(awaitStarted(connect, 5000));
        awaitTrue("brightness read", () -> page.mBinding.seekBright.getRangeProgress() == 70);
        assertTrue(page.mBinding.lightSwitch.isChecked());
        click(page.mBinding.lightSwitch);
        awaitTrue("the light is off", () -> !light.isOn());
        awaitTrue("the page shows it off", () -> !page.mBinding.lightSwitch.isChecked());
        screenshot(page, "p02b");
    }

    // ---- the Line2 settings page (from the control page's title button) turns the CW channel on after
    //      the tip is confirmed; the light keeps it in its state record
    @Test
    public void line2SettingsCwSwitch() {
        Device light = new Device("AA:BB:CC:00:84:19", "QHM-P019", 1, 5).pid("P019");
        Line2Activity control = openFromList("line84@example.com", light);
        awaitTrue("state read", () -> light.lastWritten(0x10) != null);
        control.rightClick();
        Line2DeviceInfoActivity info = next(Line2DeviceInfoActivity.class);
        assertTrue(texts(info.getWindow().getDecorView()).contains("Qc P019"));
        assertFalse(info.mBinding.cwSwitch.isChecked());
        click(info.mBinding.cwSwitch);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no CW tip", tip != null && tip.isShowing());
        click(tip.findViewById(R.id.tv_sure));
        awaitTrue("the light's CW channel is on", () -> light.status(7) == 1);
        assertTrue(info.mBinding.cwSwitch.isChecked());
        screenshot(info, "line2_info");
    }

    // ---- the PIR light's mode cards follow the mode read; picking PIR mode writes it, and the manual
    //      page's switch writes the manual record the light then reads back
    @Test
    public void pirModes() {
        Device pir = new Device("AA:BB:CC:00:85:35", "QHM-P035", 3, 37).pid("P035");
        PIRActivity page = openFromList("pir85@example.com", pir);
        PirMainFragment main = (PirMainFragment) page.getSupportFragmentManager().findFragmentByTag("PirMainFragment");
        awaitTrue("manual mode read", () -> main.mBinding.modeManual.isChecked());
        assertOnScreen(page.getWindow().getDecorView(), "Manual", "PIR", "Photodiode", "Combined");
        assertEquals(View.GONE, main.mBinding.modeManual.findViewById(R.id.mode_edit).getVisibility());
        click(main.mBinding.modePir.findViewById(R.id.mode_layout));
        awaitTrue("the light is in PIR mode", () -> pir.lastWritten(0x60) != null && pir.lastWritten(0x60)[0] == 1);
        assertTrue(main.mBinding.modePir.isChecked());
        assertFalse(main.mBinding.modeManual.isChecked());

        PirManualFragment manual = manualPage(page);
        assertNotNull(manual);
        click(manual.mBinding.ivSwitch);
        awaitTrue("the manual record", () -> pir.lastWritten(0x61) != null && pir.lastWritten(0x61)[0] == 0);
        byte on = pir.lastWritten(0x61)[1];
        GlobalLight.getInstance().getPirLight().getManualMode().setSwitch(on == 1 ? 0 : 1);
        com.th.pir.command.CommandUtil.INSTANCE.readPirWorkMode();
        awaitTrue("the record read back", () -> GlobalLight.getInstance().getPirLight().getManualMode().isSwitch() == on);
        screenshot(page, "pir");
    }

    // ---- the PIR light reports a twinkle; the tips dialog shows its message and its button closes it
    @Test
    public void pirTwinkleTips() {
        Device pir = new Device("AA:BB:CC:00:85:36", "QHM-P035", 3, 37).pid("P035");
        PIRActivity page = openFromList("pir85t@example.com", pir);
        PirMainFragment main = (PirMainFragment) page.getSupportFragmentManager().findFragmentByTag("PirMainFragment");
        awaitTrue("manual mode read", () -> main.mBinding.modeManual.isChecked());
        pir.report(0x66, (byte) 1);
        String tip = app().getString(R.string.pir_photodiode_value_tips_10);
        awaitTrue("the tips dialog with its message", () -> dialogWith(tip) != null);
        android.app.Dialog tips = dialogWith(tip);
        assertOnScreen(tips.getWindow().getDecorView(), tip);
        click(tips.findViewById(R.id.tv_sure));
        awaitTrue("the tips dialog closed", () -> !tips.isShowing());
    }

    // ---- the manual page, left for the main page and opened again, still switches the light
    @Test
    public void pirManualAfterReturn() {
        Device pir = new Device("AA:BB:CC:00:85:37", "QHM-P035", 3, 37).pid("P035");
        PIRActivity page = openFromList("pir85r@example.com", pir);
        click(manualPage(page).mBinding.back);
        PirManualFragment manual = manualPage(page);
        click(manual.mBinding.ivSwitch);
        awaitTrue("switched after returning", () -> pir.lastWritten(0x61) != null);
    }

    // ---- the PIR timer page (manual page, settings menu, "timing") sets a Monday opening timer; a fresh
    //      page reads it back from the light
    @Test
    public void pirTimer() {
        Device pir = new Device("AA:BB:CC:00:86:35", "QHM-P035", 3, 37).pid("P035");
        PIRActivity page = openFromList("pir86@example.com", pir);
        PIRTimeActivity time = fromPirMenu(page, R.id.llTiming, PIRTimeActivity.class);
        awaitTrue("clocks read", () -> pir.lastWritten(0x35) != null);
        click(time.mBinding.layoutOpen.llContainer);
        pickMondayIn(time);
        awaitTrue("the light got the Monday opening timer", () -> pir.lastWritten(0x34) != null
                && pir.lastWritten(0x34)[0] == 1 && pir.lastWritten(0x34)[1] == 1 && pir.lastWritten(0x34)[2] == 1);
        assertTrue(time.mBinding.layoutOpen.openlight.isChecked());
        // the closing time may not be the opening time: a notice, and the light gets no closing timer
        click(time.mBinding.layoutClose.llRoot);
        click(timePicker(time).binding.tvConfirm);
        assertNotNull(dialogWith(app().getString(R.string.open_and_close_time_cannot_same)));
        assertEquals(1, pir.lastWritten(0x34)[0]);
        time.finish();
        close(time);
        GlobalLight.getInstance().getPirLight().setOpenClock(new Clock());
        PIRTimeActivity again = fromPirMenu(page, R.id.llTiming, PIRTimeActivity.class);
        awaitTrue("the timer read back", () -> again.mBinding.layoutOpen.openlight.isChecked()
                && again.mBinding.layoutOpen.check1.isSelected());
        screenshot(again, "pir_time");
    }

    // ---- PIR settings (manual page, settings menu): the light is switched on in manual mode; a confirmed
    //      factory restore reaches the light, whose manual record then reads back off
    @Test
    public void pirFactoryRestore() {
        Device pir = new Device("AA:BB:CC:00:87:35", "QHM-P035", 3, 37).pid("P035");
        PIRActivity page = openFromList("pir87@example.com", pir);
        click(manualPage(page).mBinding.ivSwitch);
        awaitTrue("switched on", () -> pir.lastWritten(0x61) != null && pir.lastWritten(0x61)[1] == 1);
        PIRDeviceInfoActivity info = fromPirMenu(page, R.id.llSetting, PIRDeviceInfoActivity.class);
        assertTrue(texts(info.getWindow().getDecorView()).contains("Pir P035"));
        click(info.mBinding.resetLayout);
        android.app.Dialog confirm = dialogWith(app().getString(R.string.are_you_sure_restore));
        assertNotNull("no restore confirmation", confirm);
        click(confirm.findViewById(R.id.tv_sure));
        awaitTrue("the light restored", () -> pir.lastWritten(0x63) != null);
        com.th.pir.command.CommandUtil.INSTANCE.readPirWorkMode();
        awaitTrue("manual mode, off, read back", () -> GlobalLight.getInstance().getPirLight().getMode() == 0
                && GlobalLight.getInstance().getPirLight().getManualMode().isSwitch() == 0);
        screenshot(info, "pir_info");
    }

    // ---- the single-line pages' own checks: with the light off, an effect tap sends nothing and changes no button
    @Test
    public void errorPaths_effectWhileOff() {
        Device light = new Device("AA:BB:CC:00:99:1B", "QHM-P01B", 1, 4).pid("P01B").status(1, 0);
        OneLineP01BActivity page = openFromList("line99@example.com", light);
        awaitTrue("shown off", () -> light.lastWritten(0x70) != null && !page.mBinding.lightSwitch.isChecked());
        click(page.mBinding.ivFade);
        assertEquals(null, light.lastWritten(0x73));
        assertFalse(page.mBinding.ivFade.getConnectedState());
    }

    // ---- helpers

    /** Signs a new user in, adds the Bluetooth light to the stand-in and their list, taps its tile; its control page. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openFromList(String email, Device device) {
        signIn(register(email, "Secret12"));
        Devices.add(device);
        MainActivity main = startMain();
        awaitTrue("the model", () -> DeviceSessionManager.getInstance().findFilterByName("QHM-" + device.getPid()) != null);
        String name = bleLight(device.getMac(), device.getPid()).getName();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the light is listed", () -> row(list, name) != null);
        click(row(list, name).findViewById(R.id.ll_equip));
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        T page = (T) launch(awaitStarted(connect, 5000));
        awaitTrue("connected", () -> DeviceSessionManager.getInstance().isConnectedOnline());
        settle();
        return page;
    }

    /** The manual page's settings menu, then one of its rows. */
    private <T extends Activity> T fromPirMenu(PIRActivity page, int rowId, Class<T> type) {
        click(manualPage(page).mBinding.ivSettings);
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(rowId));
        return next(type);
    }

    /** The manual page, reached with a tap on the main page's manual card when it is not shown. */
    private static PirManualFragment manualPage(PIRActivity page) {
        PirManualFragment manual = (PirManualFragment) page.getSupportFragmentManager().findFragmentByTag("PirManualFragment");
        if (manual == null || !manual.isVisible()) {
            PirMainFragment main = (PirMainFragment) page.getSupportFragmentManager().findFragmentByTag("PirMainFragment");
            click(main.mBinding.modeManual.findViewById(R.id.mode_layout));
            manual = (PirManualFragment) page.getSupportFragmentManager().findFragmentByTag("PirManualFragment");
        }
        return manual;
    }

    /** In the open time picker: Monday, confirm. */
    private static void pickMondayIn(FragmentActivity page) {
        TimeWeekSelectDialog picker = timePicker(page);
        click(picker.binding.check1);
        click(picker.binding.tvConfirm);
    }

    private static TimeWeekSelectDialog timePicker(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof TimeWeekSelectDialog && f.isAdded()) {
                return (TimeWeekSelectDialog) f;
            }
        }
        throw new AssertionError("no time picker");
    }

    // ---- the bulb page and its my-mode editor show colour-temperature pickers with the same pointer image;
    //      when the editor's picker is released, the page still draws its own
    @Test
    public void releasedEditorTempPickerLeavesThePage() {
        Device bulb = new Device("AA:BB:CC:00:79:1A", "QHM-P017", 1, 13).pid("P017");
        BulbControlActivity page = openFromList("bulb79t@example.com", bulb);
        awaitTrue("the bulb is shown on", () -> app().getString(R.string.light_is_on).contentEquals(page.mBinding.tvSwitch.getText()));
        click(page.mBinding.rbColorTempe);
        assertEquals(View.VISIBLE, page.mBinding.tempPicker.getVisibility());
        click(page.mBinding.rvMyMode.getLayoutManager().findViewByPosition(0));
        awaitTrue("the bulb plays the first mode (50%)", () -> bulb.status(3) == 50);
        click(page.mBinding.rvMyMode.getLayoutManager().findViewByPosition(0));
        CustomMyModeDialog editor = (CustomMyModeDialog) page.getSupportFragmentManager().findFragmentByTag("RemindTypeDialog");
        assertNotNull("no my-mode editor", editor);
        editor.mBinding.tempPicker.getColorGradientView().release();
        screenshot(page, "bulb_temp_picker");
    }
}
