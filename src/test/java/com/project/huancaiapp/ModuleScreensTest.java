/*
 * Runs once per row of screens(): the row's extras go into a Bundle, a row with a device stores it
 * and marks it selected, and the target is either routed or started as a class name. Robolectric
 * then builds and resumes the activity, the main looper is drained, the window is captured under
 * the module's name, and the visible TextView texts are gathered from the decor view tree. Every
 * expected text is matched whole against that list, each "hidden:" id must be found and not shown,
 * and the activity must not be finishing. The qualifiers fix the window at 360 by 640 dp at xhdpi,
 * that is 720 by 1280 pixels.
 */
package com.project.huancaiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.data.BleDeviceFilter;
import com.project.huancaiapp.activity.JobsSupport;
import com.th.common.bean.BlueEqui;
import com.th.common.protocol.ProtocolManager;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One screen of each module in the build, opened the way the app opens it (its route, or an Intent
 * where the module's route table is not in the build yet; a device's control screen through the
 * route ProtocolManager.getControlPath gives for the selected device): the screen's key texts must be on screen
 * (shown and inside the window), the parts named "hidden:<id>" that its code hides at first are hidden, and a PNG of it is written to target/screens/<module>.png.
 * Add one row per module as it comes into the build.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class},
        instrumentedPackages = "pl.droidsonroids.gif")
public class ModuleScreensTest {

    // The {0} pattern names each run after the row's first element, the module.
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each array follows the constructor's order: module, target, extras, device, texts; the
        // two rows built by hand set both a route and a device, so that device is stored while the
        // route is used as given.
        return Arrays.asList(
                // module, route "host/path" or activity class, string extras {key, value, ...}, texts (string ids or literals)
                row("app", "app/selectLogin", extras(),
                        R.string.app_name, R.string.register_login),
                row("automatic", "automatic/editAutomatic", extras(), com.th.automatic.R.string.automatic,
                        com.th.automatic.R.string.add_automatic_time),
                row("web", "web/webPage", extras("webUrl", "http://127.0.0.1:18080/privacy.html")), // title comes from the page
                row("crop", "crop/cropPage", extras(), com.th.crop.R.string.crop, com.th.crop.R.string.sure),
                row("logger", "com.th.logger.activity.LogListActivity", extras(), "Clear"),
                row("curtains", "curtains/curtainsDiyList", extras(), com.th.curtains.R.string.curtain_diy),
                row("qc", "qc/qcDiyCover", extras(), com.th.qc.R.string.select_cover),
                // module, the selected device's "class/type/pid" (stored, not connected; models of stubs/data/cloud.json), texts
                deviceRow("oneline", "1/4/P01B", "Light switch", "Lamp", com.th.oneline.R.string.device_control,
                        R.string.disconnected_check_device_tip, R.string.connect, "hidden:layout_sheet"),
                deviceRow("curtains-control", "42/47/P047", "Lamp", R.string.disconnected_check_device_tip, R.string.connect,
                        "hidden:layout_content", "hidden:layout_light_switch"),
                deviceRow("bulb", "1/13/P019", "Lamp", R.string.device_offline, R.string.light_is_off, R.string.brightness,
                        "hidden:tvColorTempeValue", "hidden:clShadowPickerView"),
                deviceRow("qc-control", "1/9/P00B", "Lamp", com.th.qc.R.string.device_control, "hidden:main_fragment",
                        "hidden:ivNewFirmwareVersionTip"),
                new Object[] {"qc-settings", "qc/deviceInfo", extras("equipMac", "AA:BB:CC:00:00:01", "equipName", "Lamp"), "1/9/P00B",
                        new Object[] {R.string.device_name, "Lamp", R.string.firmware_update, R.string.delete_device,
                                "hidden:iv_new_ver_tip"}},
                deviceRow("hc", "2/20/P048", "Lamp", com.th.hc.R.string.device_control, "hidden:main_fragment"),
                deviceRow("tvcolor", "48/50/P050", com.th.tvcolor.R.string.calibration_prep,
                        com.th.tvcolor.R.string.tvcolor_start_calibration),
                row("help", "help/center", extras(), com.th.help.R.string.help_center, R.string.feedback, R.string.assistant,
                        "hidden:clHelpList"),
                row("share", "share/shareDeviceManage", extras(), com.th.share.R.string.share_device, R.string.share_management,
                        "hidden:tv_last_contact"),
                row("assistant", "assistant/assistant", extras()),
                deviceRow("pir", "3/37/P035", "Manual", "PIR"),
                deviceRow("socket", "39/40/P040", "Lamp", R.string.device_offline, R.string.dingshi, R.string.countdown,
                        R.string.vacation_mode, "hidden:ll_connect_state"),
                new Object[] {"socket-settings", "socket/setting", extras("firmwareVer", "1.0.0"), "39/40/P040",
                        new Object[] {R.string.device_name, "Lamp", R.string.socket_child_lock, R.string.socket_indicator_light,
                                "hidden:iv_new_ver_tip"}},
                deviceRow("humiture", "43/45/P045", "Lamp", R.string.export_demail, R.string.temperature,
                        "hidden:tvExportData"));
    }

    // A null target makes the test ask ProtocolManager for the device's control path; a null
    // device means nothing is stored.
    private final String module;
    private final String target;
    private final String[] extras;
    private final String device;
    private final Object[] texts;

    public ModuleScreensTest(String module, String target, String[] extras, String device, Object[] texts) {
        this.module = module;
        this.target = target;
        this.extras = extras;
        this.device = device;
        this.texts = texts;
    }

    @Test
    public void screenShowsItsTexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // Extras come in key/value pairs: {"webUrl", url} becomes one string extra, and an odd
        // count would index past the end on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        String target = this.target;
        if (device != null) {
            // For "1/4/P01B" this gives class 1, type 4 and pid "P01B"; a part that is not a
            // number throws NumberFormatException.
            String[] classTypePid = device.split("/");
            BleDeviceFilter filter = new BleDeviceFilter();
            filter.setDeviceClass(Integer.parseInt(classTypePid[0]));
            filter.setDeviceType(Integer.parseInt(classTypePid[1]));
            filter.setDeviceMoldPid(classTypePid[2]);
            filter.setScanUUID("FFE0");
            BlueEqui equi = new BlueEqui();
            equi.setMac("AA:BB:CC:00:00:01");
            equi.setName("Lamp");
            equi.setFilter(filter);
            equi.setCloudName(classTypePid[2] + "AABBCC000001"); // the cloud's name of the device (the humiture page reads it)
            // The device is written to the database and made the selected one before any activity
            // is built.
            DBManager.get().getBlueEquiDao().insert(equi);
            SharedPrefs.setTempItem(0);
            DeviceSessionManager.getInstance().setSelectedEqui(equi);
            // Only a row without its own route falls back to the control path ProtocolManager
            // picks for this device.
            if (target == null) {
                target = ProtocolManager.Companion.getControlPath(equi);
            }
        }
        Intent intent;
        // A slash marks a "host/path" route; anything else is taken as a full activity class name,
        // as in the logger row.
        if (target.contains("/")) {
            RouterUtil.getInstance().routerActivity(app, target, bundle);
            // Draining the main looper lets work the router posts there run before the started
            // Intent is read from the shadow application.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("route " + target + " started nothing", intent);
        } else {
            intent = new Intent().setClassName(app, target).putExtras(bundle);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible; the
        // second idle runs what those steps post.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        JobsSupport.screenshot(decor, module);
        // This path is only used to point the failure messages at the capture.
        File png = new File("target/screens/" + module + ".png");

        List<String> onScreen = new ArrayList<>();
        collectVisibleTexts(decor, onScreen);
        System.out.println("[screens] " + module + " (" + type.getSimpleName() + "): " + onScreen);
        for (Object text : texts) {
            if (text instanceof String && ((String) text).startsWith("hidden:")) {
                String name = ((String) text).substring("hidden:".length());
                // The id name is looked up in the activity's package, so "hidden:layout_sheet"
                // checks the view with id layout_sheet.
                View part = decor.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
                assertNotNull(module + ": no view " + name, part);
                // isShown is false when the view or any of its ancestors is not VISIBLE, so hiding
                // by a parent also passes.
                assertTrue(module + ": " + name + " is shown at first (" + png + ")", !part.isShown());
                continue;
            }
            String expected = text instanceof Integer ? activity.getString((Integer) text) : (String) text;
            // contains compares whole strings, so the expected text must be a TextView's entire
            // text.
            assertTrue(module + ": \"" + expected + "\" not on screen; shown: " + onScreen + " (" + png + ")",
                    onScreen.contains(expected));
        }
        // A screen that calls finish() while starting fails here even if its texts were found.
        assertEquals(module + ": the screen closed itself", false, activity.isFinishing());
    }

    /** Texts of the TextViews that are shown and at least partly inside the window. */
    private static void collectVisibleTexts(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        // getGlobalVisibleRect is false for a view lying wholly outside the window or clipped
        // away, so off-screen texts are not collected.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectVisibleTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static Object[] row(String module, String target, String[] extras, Object... texts) {
        return new Object[] {module, target, extras, null, texts};
    }

    // Device rows have no route and no extras; the target comes from the selected device.
    private static Object[] deviceRow(String module, String deviceClassTypePid, Object... texts) {
        return new Object[] {module, null, new String[0], deviceClassTypePid, texts};
    }

    // Varargs give the array directly; with no arguments it is empty, so the extras loop does
    // nothing.
    private static String[] extras(String... keysAndValues) {
        return keysAndValues;
    }
}
