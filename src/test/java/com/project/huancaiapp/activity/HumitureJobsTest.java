/*
 * Drives the app's temperature and humidity meter screens under Robolectric, as a user would tap
 * them, and checks what they show against the in-process Devices and CloudServer. Each test first
 * calls meter(), which registers an account, binds a Wi-Fi meter to it, signs in and records the
 * login and model in fields. openFromList() then launches MainActivity and taps that meter's tile,
 * and later pages are reached with next(). The settings() and history() helpers post to the cloud
 * with the stored token, so they need meter() to have run first. tenths, everyThird and plotted
 * turn cloud values and chart series into one comparable comma-joined text.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.equipment;
import static com.project.huancaiapp.activity.HomeJobsTest.row;
import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.CaiApplication;
import com.th.common.bean.LoginBean;
import com.th.common.dialog.HumitureRemindDialog;
import com.th.common.dialog.SelectTimeDialog;
import com.th.common.utils.CFConvertUtil;
import com.th.common.utils.DeviceSessionManager;
import com.th.humiture.activity.AddEmailActivity;
import com.th.humiture.activity.ExportEmailActivity;
import com.th.humiture.activity.HumitureActivity;
import com.th.humiture.activity.HumitureDataActivity;
import com.th.humiture.activity.HumitureSettingsActivity;
import com.th.humiture.dialog.ContentTipsDialog;
import com.th.humiture.dialog.SelectScaleDialog;
import com.th.humiture.dialog.SetUploadFrequencyDialog;
import com.th.tvcolor.dialogs.SetBatteryRemindDialog;
import com.th.tvcolor.dialogs.SetInterpDialog;
import com.th.tvcolor.dialogs.SetTempRemindDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.cloud.CloudServer;
import standin.cloud.HumitureHistory;
import standin.device.Device;
import standin.device.Devices;

/**
 * The temperature/humidity meter jobs: a Wi-Fi meter (class 43, model P045) bound on the cloud stand-in is
 * opened from the device list, and its pages are driven as a user would; the screen is checked against what the
 * device stand-in advertises and what the cloud stand-in holds or computed from the meter's dated readings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class HumitureJobsTest extends JobsSupport {

    // Set by meter(); its user token authorises every settings(), history() and postAs call, so it
    // must be filled before those helpers run.
    private LoginBean login;
    // Model of the current meter, set by meter() and read by openFromList() to build the tile key,
    // e.g. "P045" with nn "96" gives "P045_9603".
    private String pid;

    // CFConvertUtil.INSTANCE is one shared object, so the unit is reset before each test;
    // otherwise liveReadingFastDataAndUnit's switch to °F would carry into later tests that expect
    // Celsius text such as "23.5".
    @Before
    public void celsius() {
        CFConvertUtil.INSTANCE.setTemperatureUnit(true);
    }

    // ---- live temperature, humidity and battery; a fast sample; °F
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveReadingFastDataAndUnit() {
        // Readings are given in tenths of a degree: 235 is shown as "23.5", 48 as humidity "48"
        // and 90 as battery " 90%".
        Device meter = meter("meter96@example.com", "96");
        meter.setReading(235, 48, 90);
        String lastDay = "{\"deviceName\":\"meter-96\",\"current\":1}";
        String before = history("day", lastDay).get("temps").getAsString();
        HumitureActivity page = openFromList("96");
        // first use: the upload frequency is asked in a dialog; 5 minutes chosen
        SetUploadFrequencyDialog first = dialog(page, SetUploadFrequencyDialog.class);
        String minutes = app().getString(R.string.minute_lowercase);
        // The dialog offers 5 minutes, 30 minutes and 1 hour, and each is built from a number plus
        // the localised unit string.
        assertOnScreen(first.getDialog().getWindow().getDecorView(), "5" + minutes, "30" + minutes, "1" + app().getString(R.string.hour_lowercase),
                app().getString(R.string.set_upload_frequency_tip), app().getString(R.string.cancel), app().getString(R.string.confirm));
        assertNotNull("on a panel", panel(first.mBinding.tvTip));
        // Equal screen tops mean the two buttons sit on one row.
        assertEquals("Cancel and Confirm side by side", top(first.mBinding.tvCancel), top(first.mBinding.tvConfirm));
        screenshot(first.getDialog().getWindow().getDecorView(), "humiture-upload-frequency");
        click(first.mBinding.rb5Minutes);
        click(first.mBinding.tvConfirm);
        // Choosing 5 minutes is saved on the cloud as collect mode 2 with value 5; both are read
        // afresh on each poll.
        awaitTrue("every 5 minutes", () -> settings("96").get("deviceCollectMode").getAsInt() == 2
                && settings("96").get("deviceCollectModeValue").getAsInt() == 5);
        awaitTrue("the reading is shown", () -> "23.5".contentEquals(page.mBinding.tvTemperature.getText()));
        assertEquals("48", page.mBinding.tvHumidity.getText().toString());
        assertTrue(page.mBinding.tvBattery.getText().toString(), page.mBinding.tvBattery.getText().toString().endsWith(" 90%"));

        // the last day scrolls in 5-minute values; at a 15-minute scale the chart holds every third of the cloud's,
        // as the cloud answered before or after the page asked (whichever side of a 5-minute mark the page asked on)
        awaitTrue("the last day's chart", () -> plotted(page.mBinding.lineChartTemperature, 0).split(",").length == 289);
        click(page.mBinding.tvTempScale);
        click(dialog(page, SelectScaleDialog.class).binding.rl15min);
        String shown = plotted(page.mBinding.lineChartTemperature, 0);
        // At a 15-minute scale the page keeps index 0, 3, 6 and so on; from 289 values that is 97
        // points, compared with either of the two cloud answers.
        assertTrue(shown, shown.equals(everyThird(before)) || shown.equals(everyThird(history("day", lastDay).get("temps").getAsString())));

        // The device changes its reading before the refresh tap, so the new value can only come
        // from the sample that the refresh asks for.
        meter.setReading(251, 52, 80);
        click(page.mBinding.llRefresh);
        awaitTrue("the fast sample is shown", () -> "25.1".contentEquals(page.mBinding.tvTemperature.getText()));
        assertEquals("52", page.mBinding.tvHumidity.getText().toString());

        click(page.mBinding.rbF);
        // 25.1 °C × 9/5 + 32 = 77.18, shown rounded to one decimal as "77.2".
        awaitTrue("°F", () -> "77.2".contentEquals(page.mBinding.tvTemperature.getText()));
        // The cloud keeps the display type as 1 after the switch, while "temp" stays the raw
        // Celsius tenths (251), so conversion happens only for display.
        assertEquals(1, settings("96").get("deviceTempDisplayType").getAsInt());
        assertEquals(251, settings("96").get("temp").getAsInt());
    }

    // ---- day, month and year charts drawn from what the cloud computed out of the meter's dated readings
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void historyCharts() {
        meter("meter97@example.com", "97").setReading(301, 62, 90);
        HumitureActivity control = openFromList("97");
        click(control.mBinding.tvTempScale);
        SelectScaleDialog scale = dialog(control, SelectScaleDialog.class);
        assertOnScreen(scale.getDialog().getWindow().getDecorView(), app().getString(R.string.chart_interval_title),
                app().getString(R.string.chart_interval_tip), "15min", app().getString(R.string.cancel));
        screenshot(scale.getDialog().getWindow().getDecorView(), "humiture-scale");
        click(scale.binding.tvCancel);
        // After Cancel the fragment is no longer attached, so the scale dialog really closed.
        assertFalse(scale.isAdded());
        click(control.mBinding.tvMoreData);
        HumitureDataActivity page = next(HumitureDataActivity.class);
        // The date is formatted with Locale.US so the "yyyy-MM-dd" digits match what the cloud
        // expects, whatever the device locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        JsonObject day = history("day", "{\"deviceName\":\"meter-97\",\"time\":\"" + today + "\",\"current\":4}");
        // Both sides are rendered by the same one-decimal US formatting, and gaps become "null" on
        // both, so a plain text compare works.
        awaitTrue("today's chart", () -> tenths(day.get("temps").getAsString()).equals(plotted(page.mBinding.lineChartTemperature, 0)));
        // the last 24 hours hold the meter's logged readings besides the live one
        assertTrue(count(history("day", "{\"deviceName\":\"meter-97\",\"current\":1}").get("temps").getAsString()) > 5);
        assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.humiture_day), app().getString(R.string.humiture_year),
                app().getString(R.string.temperature), app().getString(R.string.humiture_highest));
        // The day view draws a single line, so the lowest-temperature legend stays hidden.
        assertFalse("a day has no lowest", page.mBinding.tvTemperatureMin.isShown());
        assertFalse("nothing exported yet", page.mBinding.tvExportData.isShown());
        screenshot(page, "humiture-history");

        // The first 7 characters of today ("yyyy-MM") name this month.
        JsonObject month = history("month", "{\"deviceName\":\"meter-97\",\"time\":\"" + today.substring(0, 7) + "\",\"current\":1}");
        click(page.mBinding.rbTabMonth);
        // In the month view series 1 holds the minima and series 0 the maxima; the page is polled
        // until series 1 matches the cloud's tempsMin.
        awaitTrue("the month's chart", () -> tenths(month.get("tempsMin").getAsString()).equals(plotted(page.mBinding.lineChartTemperature, 1)));
        assertEquals(tenths(month.get("tempsMax").getAsString()), plotted(page.mBinding.lineChartTemperature, 0));
        // Unlike the day view, month and year show the lowest legend.
        assertTrue(page.mBinding.tvTemperatureMin.isShown());
        assertTrue(plotted(page.mBinding.lineChartTemperature, 0).contains("30.1"));

        // The first 4 characters of today give the year.
        JsonObject year = history("year", "{\"deviceName\":\"meter-97\",\"time\":\"" + today.substring(0, 4) + "\",\"current\":1}");
        click(page.mBinding.rbTabYear);
        awaitTrue("the year's chart", () -> tenths(year.get("tempsMin").getAsString()).equals(plotted(page.mBinding.lineChartTemperature, 1)));
        assertEquals(tenths(year.get("tempsMax").getAsString()), plotted(page.mBinding.lineChartTemperature, 0));
        assertTrue(plotted(page.mBinding.lineChartHumidity, 0).contains("62.0"));
    }

    // ---- an alarm set on the settings page, then raised by a reading above it; the home-page switch
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void alarmAndHomePageSwitch() {
        Device meter = meter("meter98@example.com", "98");
        meter.setReading(220, 45, 90);
        // A second meter, meter-98b, is bound to the same account and put on the home page, so
        // that choosing meter-98 for home later must take the place from it.
        ownedWifiDevice(login, "AA:BB:CC:01:98:13", "meter-98b", "P045", 43, 45, "HUMITURE");
        // confirm 1 with display 1 asks the cloud to show meter-98b on the home page.
        postAs(login.getUserToken(), "sensor/humiture/app/settings/homepage/display", "{\"deviceName\":\"meter-98b\",\"confirm\":1,\"display\":1}");
        HumitureActivity control = openFromList("98");
        click(control.findViewById(R.id.iv_right));
        HumitureSettingsActivity page = next(HumitureSettingsActivity.class);
        // The reminder row shows the on-remind text only once the page has loaded the settings, so
        // it serves as the load signal.
        awaitTrue("the settings are read", () -> app().getString(R.string.on_remind).contentEquals(page.mBinding.tvTempReminder.getText()));
        assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.device_name), app().getString(R.string.firmware_update),
                app().getString(R.string.share_device));
        screenshot(page, "humiture-settings");

        click(page.mBinding.rlTempReminder);
        View remind = root(dialog(page, SetTempRemindDialog.class));
        assertOnScreen(remind, app().getString(R.string.set_is_reminder_threshold), app().getString(R.string.temperature),
                app().getString(R.string.on_remind), app().getString(R.string.max_tempe_reminder), app().getString(R.string.sure));
        // While the reminder is off, vCover1 is visible over the threshold controls.
        assertTrue("off: the cover lies over the threshold", remind.findViewById(R.id.vCover1).isShown());
        // The range rows stay hidden in single-threshold mode.
        assertFalse("one threshold: no range rows", remind.findViewById(R.id.rl_temp_high_remind).isShown());
        screenshot(remind, "humiture-temp-remind");
        click(remind.findViewById(R.id.cb_temp_reminder));
        assertFalse("on: no cover", remind.findViewById(R.id.vCover1).isShown());
        // cb_temp_high selects the upper threshold; each of the three taps on iv_temp_Add raises
        // it one step.
        click(remind.findViewById(R.id.cb_temp_high));
        for (int i = 0; i < 3; i++) {
            click(remind.findViewById(R.id.iv_temp_Add));
        }
        click(remind.findViewById(R.id.tv_sure));
        awaitTrue("the alarm is on", () -> settings("98").get("deviceTempWarn").getAsInt() == 1);
        int threshold = settings("98").get("deviceTempWarnValue").getAsInt();
        // The threshold is stored in tenths and the taps move it by whole degrees, so it is
        // positive and a multiple of 10.
        assertTrue("raised by the taps: " + threshold, threshold > 0 && threshold % 10 == 0);
        // The row shows whole degrees: a stored 250 would read "> 25" plus the Celsius unit
        // string.
        awaitTrue("the threshold is shown", () -> page.mBinding.tvTempReminder.getText().toString()
                .endsWith("> " + threshold / 10 + app().getString(R.string.unit_temperature_c)));

        // the meter reads above the threshold: the alarm comes as Firebase delivers it
        meter.setReading(312, 40, 80);
        JsonObject now = settings("98");
        assertTrue(now.get("temp").getAsInt() > now.get("deviceTempWarnValue").getAsInt());
        // The intent carries the extras of a Firebase data message: pushType 4, the device name,
        // the cloud's own temp and humi strings, and warnTemp 1 flagging the temperature.
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:98").putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "Humiture alarm").putExtra("gcm.notification.body", "Temperature too high")
                .putExtra("pushType", "4").putExtra("deviceName", "meter-98")
                .putExtra("temp", now.get("temp").getAsString()).putExtra("humi", now.get("humi").getAsString())
                .putExtra("battery", "80").putExtra("warnTemp", "1").putExtra("warnHumi", "0").putExtra("warnBattery", "0")
                .putExtra("tempDisplayType", now.get("deviceTempDisplayType").getAsString());
        // The messaging service is built and handleIntent called on it directly, so the message is
        // processed as if delivered; settle() lets the posted UI work run.
        org.robolectric.Robolectric.buildService(com.th.common.push.MyFirebaseMessagingService.class).create().get().handleIntent(fcm);
        settle();
        HumitureRemindDialog alarm = dialog(page, HumitureRemindDialog.class);
        // The alarm shows the pushed values: temp 312 as "31.2", humidity 40.
        assertOnScreen(root(alarm), app().getString(R.string.friendly_reminder), "31.2", "40", app().getString(R.string.sure));
        View card = panel(alarm.getDialog().findViewById(R.id.tv_push_device_name));
        // The card's top and bottom must both lie strictly inside the dialog's root, so the alarm
        // is a panel over the page rather than filling it.
        assertTrue("a panel amid the page", top(card) > top(root(alarm)) && top(card) + card.getHeight() < top(root(alarm)) + root(alarm).getHeight());
        screenshot(root(alarm), "humiture-alarm");
        alarm.dismiss();
        settle();

        // another meter is on the home page: cancelling the prompt (back) leaves the switch off, confirming moves it here
        CheckBox home = page.mBinding.cbShowAtMain;
        click(home);
        // Back on the prompt dismisses it without confirming.
        dialog(page, ContentTipsDialog.class).getDialog().onBackPressed();
        settle();
        assertFalse(home.isChecked());
        // The cloud flag stays 0, and the checkbox is reverted, so cancelling changes nothing.
        assertEquals(0, settings("98").get("deviceHomeDisplay").getAsInt());
        click(home);
        click(root(dialog(page, ContentTipsDialog.class)).findViewById(R.id.tv_confirm));
        awaitTrue("shown on home", () -> settings("98").get("deviceHomeDisplay").getAsInt() == 1);
        // Only one meter is on the home page at a time: confirming for meter-98 clears meter-98b's
        // flag.
        assertEquals(0, settings("98b").get("deviceHomeDisplay").getAsInt());
        awaitTrue(home::isChecked);
    }

    // ---- on a model that supports calibration (P075): the battery alarm and the calibration are set on the
    //      settings page; the newer firmware listed for the model is offered and confirmed
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void batteryAlarmCalibrationAndFirmware() {
        // P075 is the model for which the battery and calibration rows are expected.
        meter("meter95@example.com", "95", "P075").setReading(220, 45, 90);
        HumitureActivity control = openFromList("95");
        click(control.findViewById(R.id.iv_right));
        HumitureSettingsActivity page = next(HumitureSettingsActivity.class);
        // The firmware badge appears once the settings and the firmware listing are read, so it is
        // used as the load signal.
        awaitTrue("the settings are read", () -> page.mBinding.ivFirmwareNew.isShown());
        assertTrue("the battery alarm row", page.mBinding.rlBatteryReminder.isShown());
        assertTrue("the calibration row", page.mBinding.clCalibration.isShown());
        // 45 shows as "45.0%" on this model, one decimal place, unlike the plain "48" on P045.
        assertEquals("this model reads humidity in tenths", "45.0%", page.mBinding.tvCurrentHumi.getText().toString());

        click(page.mBinding.rlBatteryReminder);
        View battery = root(dialog(page, SetBatteryRemindDialog.class));
        assertOnScreen(battery, app().getString(R.string.battery_level), app().getString(R.string.on_remind), app().getString(R.string.sure));
        screenshot(battery, "humiture-battery-remind");
        click(battery.findViewById(R.id.cb_battery_reminder));
        click(battery.findViewById(R.id.iv_battery_Add));
        click(battery.findViewById(R.id.tv_sure));
        // The field name is spelt as the cloud returns it; the check passes only once the toggle
        // was saved as 1.
        awaitTrue("the battery alarm is saved", () -> settings("95").get("deviceBaerttyWarn").getAsInt() == 1);
        // The threshold is read from the cloud on each poll, so the test holds whatever step
        // iv_battery_Add applied.
        awaitTrue("its threshold is shown", () -> page.mBinding.tvBatteryReminder.getText().toString()
                .contains(settings("95").get("deviceBaerttyWarnValue").getAsString() + "%"));

        click(page.mBinding.clCalibration);
        View calibration = root(dialog(page, SetInterpDialog.class));
        // The dialog shows the current reading: 220 tenths as "22.0" plus the Celsius unit and 45
        // as "45.0%".
        assertOnScreen(calibration, app().getString(R.string.calibration_instructions), "22.0" + app().getString(R.string.unit_temperature_c), "45.0%");
        View humidityUp = calibration.findViewById(R.id.ivCalibrationHumidityAdd);
        // The plus button gets a raw press and release instead of click(); idling the main looper
        // between them runs whatever the press posts before the release arrives.
        humidityUp.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        humidityUp.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        click(calibration.findViewById(R.id.tv_sure));
        // One step raises the stored humidity offset by 1, which is shown as "0.1%", so the offset
        // is in tenths of a percent.
        awaitTrue("the humidity offset is saved", () -> settings("95").get("deviceHumiDifference").getAsInt() == 1);
        awaitTrue("and shown", () -> "0.1%".contentEquals(page.mBinding.tvCalibrationHumi.getText()));
        // The meter page adds the offset: 45.0 + 0.1 = "45.1".
        awaitTrue("the meter page reads with the offset", () -> "45.1".contentEquals(control.mBinding.tvHumidity.getText()));

        assertTrue("newer firmware is listed", page.mBinding.ivFirmwareNew.isShown());
        click(page.mBinding.rlFirmwareVersion);
        click(dialogWith(app().getString(R.string.there_new_version_update)).findViewById(R.id.tv_sure));
        // Confirming the update clears firmwareRedDot on the cloud to 0.
        awaitTrue("the update is confirmed", () -> settings("95").get("firmwareRedDot").getAsInt() == 0);
    }

    // ---- export a month range to the account's own mailbox; a second export within a minute is refused
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportByEmail() {
        meter("meter99@example.com", "99").setReading(240, 50, 90);
        HumitureActivity control = openFromList("99");
        click(control.mBinding.llExportData);
        ExportEmailActivity page = next(ExportEmailActivity.class);
        assertOnScreen(page.getWindow().getDecorView(), app().getString(R.string.scheduled_export), app().getString(R.string.start_time),
                app().getString(R.string.end_time), app().getString(R.string.export_demail));
        assertFalse("no other address yet", page.mBinding.vLine.isShown());
        screenshot(page, "humiture-export");
        // Both rows confirm the month the picker offers first, this month, so the range covers the
        // current month.
        pickMonth(page, page.mBinding.rlStartTime);
        pickMonth(page, page.mBinding.rlEndTime);
        // cbAccountEmail makes the account's own address the recipient; without it the export is
        // refused (see exportAddressAndRecipientErrors).
        click(page.mBinding.cbAccountEmail);
        click(page.mBinding.llExportData);
        // HumitureHistory.exports() records each export request's body as JSON text; exactly one
        // must arrive.
        awaitTrue("exported", () -> HumitureHistory.exports().size() == 1);
        assertEquals(app().getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        JsonObject sent = JsonParser.parseString(HumitureHistory.exports().get(0)).getAsJsonObject();
        assertEquals("[\"meter99@example.com\"]", sent.get("receiverEmails").toString());
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().getTime());
        // The range starts at the first day of this month at midnight and ends on a day at
        // 23:59:59.
        assertEquals(month + "-01 00:00:00", sent.get("from").getAsString());
        assertTrue(sent.get("till").getAsString().endsWith(" 23:59:59"));
        assertTrue(sent.get("rows").getAsInt() >= 1);

        click(page.mBinding.llExportData);
        // The tip is formatted with "§" as its argument and cut there, leaving the fixed text
        // before the wait value, so the check does not depend on how long the wait is.
        String later = app().getString(R.string.export_data_after_tip, "§").split("§")[0];
        awaitTrue("refused for now", () -> openDialogTexts().contains(later));
        // The refused second request adds nothing to the recorded exports.
        assertEquals(1, HumitureHistory.exports().size());
    }

    // ---- add an export address and verify it with the mailed code (codeType 8); it is listed and chosen
    @Test
    public void addAndVerifyExportAddress() {
        meter("meter100@example.com", "00");
        ExportEmailActivity export = openExport("00");
        click(export.mBinding.ivAddEmail);
        AddEmailActivity add = next(AddEmailActivity.class);
        add.mBinding.etEmail.setText("lab100@example.com");
        click(add.mBinding.llNext);
        EmailCodeActivity code = next(EmailCodeActivity.class);
        // The code the cloud last mailed to that address is typed; no submit tap follows, so
        // entering the text alone leads to verification once settle() runs.
        code.mBinding.etCode.setText(CloudServer.lastCode("lab100@example.com"));
        settle();
        awaitTrue("verified", () -> code.isFinishing());
        // The cloud's verified list holds the new address after the code is accepted.
        assertEquals("[\"lab100@example.com\"]", postAs(login.getUserToken(), "sensor/humiture/v2.0/app/export/email/verifyed/list", "{}")
                .get("data").toString());
        assertEquals(1, export.getMAddedEmailList().size());
        assertEquals("lab100@example.com", export.getMAddedEmailList().get(0).getEmail());
        // Back on the export page the new address is listed once and already selected.
        assertTrue(export.getMAddedEmailList().get(0).getSelect());
    }

    // ---- the checks the export and its addresses rest on: an empty or malformed address, the account's own, a wrong code, no recipient
    @Test
    public void exportAddressAndRecipientErrors() {
        meter("meter101@example.com", "01");
        ExportEmailActivity export = openExport("01");
        click(export.mBinding.tvAddOtherEmail);
        AddEmailActivity add = next(AddEmailActivity.class);
        // An empty field is refused with a toast before any request.
        click(add.mBinding.llNext);
        assertEquals(app().getString(R.string.email_can_not_empty), ShadowToast.getTextOfLatestToast());
        // Without a dot after "@" the address is rejected as malformed.
        add.mBinding.etEmail.setText("lab101@example");
        click(add.mBinding.llNext);
        assertEquals(app().getString(R.string.email_format_incorrect), ShadowToast.getTextOfLatestToast());
        add.mBinding.etEmail.setText("meter101@example.com");
        click(add.mBinding.llNext);
        // The account's own address cannot be added as an extra export address; a dialog says so.
        assertNotNull(dialogWith(app().getString(R.string.export_email_can_not_same)));
        // No code was mailed to the malformed address.
        assertEquals(null, CloudServer.lastCode("lab101@example"));

        add.mBinding.etEmail.setText("lab101@example.com");
        click(add.mBinding.llNext);
        EmailCodeActivity code = next(EmailCodeActivity.class);
        String right = CloudServer.lastCode("lab101@example.com");
        // The typed code is made to differ from the mailed one: "111111" if the mailed code is
        // "000000", otherwise "000000".
        code.mBinding.etCode.setText(right.equals("000000") ? "111111" : "000000");
        settle();
        awaitTrue("refused", () -> app().getString(R.string.request_error_common_tip).equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the code page stays open and the verified list stays empty.
        assertFalse(code.isFinishing());
        assertEquals("[]", postAs(login.getUserToken(), "sensor/humiture/v2.0/app/export/email/verifyed/list", "{}").get("data").toString());
        close(code);
        close(add);

        pickMonth(export, export.mBinding.rlStartTime);
        pickMonth(export, export.mBinding.rlEndTime);
        // With no address chosen and none verified, the export is refused with a toast and nothing
        // is recorded.
        click(export.mBinding.llExportData);
        assertEquals(app().getString(R.string.please_select_receiving_email), ShadowToast.getTextOfLatestToast());
        assertTrue(HumitureHistory.exports().isEmpty());
    }

    // ---- helpers

    /** An account with one online Wi-Fi meter (MAC AA:BB:CC:00:nn:03, cloud name meter-nn), signed in. */
    private Device meter(String email, String nn) {
        // Uses P045 as the default model.
        return meter(email, nn, "P045");
    }

    /** The same with a meter of this model. */
    private Device meter(String email, String nn, String model) {
        // pid and login are kept in fields for the later helpers, so this must run before
        // openFromList, settings or history.
        pid = model;
        login = register(email, "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:" + nn + ":03", "meter-" + nn, pid, 43, 45, "HUMITURE");
        signIn(login);
        return Devices.get("AA:BB:CC:00:" + nn + ":03");
    }

    /** The app entered at home; the meter's tile tapped in the device list opens its page. */
    private HumitureActivity openFromList(String nn) {
        // Bluetooth and notification permissions are granted and the adapter enabled before
        // launch, so the home page opens without permission or Bluetooth prompts.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = launch(MainActivity.class);
        networkAvailable();
        // The list is refreshed only after app init and the device filters are ready.
        awaitTrue("network check", () -> CaiApplication.getInstance().initDone);
        awaitTrue("device filters", () -> !DeviceSessionManager.getInstance().hasNoFilters());
        ((SmartRefreshLayout) equipment(main).getView()).autoRefresh();
        settle();
        // The tile key is model, underscore, nn and "03", e.g. "P045_9603".
        String tile = pid + "_" + nn + "03";
        awaitTrue("the meter is listed", () -> row(deviceList(main), tile) != null);
        click(row(deviceList(main), tile).findViewById(R.id.ll_equip));
        return next(HumitureActivity.class);
    }

    private ExportEmailActivity openExport(String nn) {
        // Opens the meter page from the device list, then taps its export entry.
        click(openFromList(nn).mBinding.llExportData);
        return next(ExportEmailActivity.class);
    }

    /** Opens the month picker of a time row and confirms the month it offers (this month). */
    private static void pickMonth(ExportEmailActivity page, View timeRow) {
        // Needs the page's SelectTimeDialog to open on the tap; dialog() waits for it.
        click(timeRow);
        click(root(dialog(page, SelectTimeDialog.class)).findViewById(R.id.tv_confirm));
    }

    /** The dialog of this type the page shows, once it shows it. */
    private static <T extends DialogFragment> T dialog(FragmentActivity page, Class<T> type) {
        // Matches are gathered inside the poll; it returns true once any fragment of the type is
        // found.
        List<T> shown = new java.util.ArrayList<>();
        awaitTrue(type.getSimpleName() + " shown", () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                // && binds before ||, so a fragment counts if it has a view, or if its dialog
                // exists and is showing.
                if (type.isInstance(f) && (f.getView() != null || ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())) {
                    shown.add(type.cast(f));
                }
            }
            return !shown.isEmpty();
        });
        // With several matches the first one the fragment manager lists is returned.
        return shown.get(0);
    }

    /** What a dialog shows (its fragment view, or the content of a dialog it builds itself). */
    private static View root(DialogFragment dialog) {
        // Fragments that inflate their own view return it; otherwise the dialog window's decor
        // view holds the content.
        return dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
    }

    /** The panel a dialog's view stands on: the nearest view up to the window's content that draws a background, or null. */
    private static View panel(View view) {
        // The walk climbs parents from the given view and stops at the window's content view or a
        // null parent; the first view with a background is returned.
        for (View v = view; v != null && v.getId() != android.R.id.content; v = (View) v.getParent()) {
            if (v.getBackground() != null) {
                return v;
            }
        }
        return null;
    }

    // Screen y coordinate of the view's top edge, used to compare rows and containment.
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    // Joins the text of every dialog still showing, including ones not tied to a fragment, so a
    // tip can be found by its words.
    private static String openDialogTexts() {
        StringBuilder out = new StringBuilder();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                out.append(texts(d.getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** The meter's settings and last reading as the cloud holds them. */
    private JsonObject settings(String nn) {
        return postAs(login.getUserToken(), "sensor/humiture/app/settings/data", "{\"deviceName\":\"meter-" + nn + "\"}")
                .getAsJsonObject("data");
    }

    // span selects day, month or year; body carries the device name and, when given, the date or
    // month or year and a "current" value.
    private JsonObject history(String span, String body) {
        return postAs(login.getUserToken(), "sensor/humiture/app/history/" + span, body).getAsJsonObject("data");
    }

    // Counts values that are not -1280, the marker tenths renders as "null"; e.g. "-1280,235,240"
    // gives 2.
    private static int count(String values) {
        int n = 0;
        for (String v : values.split(",")) {
            n += Integer.parseInt(v) == -1280 ? 0 : 1;
        }
        return n;
    }

    /** The cloud's values in tenths of a degree as the chart plots them: degrees, "null" where there is no reading. */
    private static String tenths(String values) {
        StringBuilder out = new StringBuilder();
        for (String v : values.split(",")) {
            int x = Integer.parseInt(v);
            out.append(out.length() == 0 ? "" : ",").append(x == -1280 ? "null" : String.format(Locale.US, "%.1f", x / 10f));
        }
        return out.toString();
    }

    /** Every third of these values, in degrees. */
    private static String everyThird(String values) {
        // Takes indices 0, 3, 6 and so on from the raw tenths, then converts them; "1,2,3,4" keeps
        // "1" and "4" and gives "0.1,0.4".
        String[] all = values.split(",");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < all.length; i += 3) {
            out.append(i == 0 ? "" : ",").append(all[i]);
        }
        return tenths(out.toString());
    }

    /** The points a chart draws in one of its lines. */
    private static String plotted(AAChartView chart, int line) {
        // Returns empty text while the chart has no options or series, or fewer series than asked,
        // so awaitTrue polls keep failing instead of throwing.
        if (chart.getAaOptions() == null || chart.getAaOptions().getSeries() == null || chart.getAaOptions().getSeries().length <= line) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (Object x : ((AASeriesElement) chart.getAaOptions().getSeries()[line]).getData()) {
            // Numbers get one decimal in Locale.US; other entries are appended as they are, and a
            // null entry prints "null", matching tenths.
            out.append(out.length() == 0 ? "" : ",").append(x instanceof Number ? String.format(Locale.US, "%.1f", ((Number) x).floatValue()) : x);
        }
        return out.toString();
    }
}
