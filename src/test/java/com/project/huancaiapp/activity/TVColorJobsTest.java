/*
 * Robolectric tests that drive the TV light's pages the way a user does and check two things: what
 * each page shows, and the bytes the light's Device last received for each command code. Every
 * test registers a user and prepares an owned, online P050 light with tvLight. openTv signs in and
 * opens that light from its home-list row, going through the connect page. The page reached
 * depends on the per-MAC first-use flag in SharedPrefs: while the flag is set it is the
 * preparation page, and openControl clears it so the control page opens instead. The inherited
 * controllers list holds the opened pages with the home page at index 0, so tests close everything
 * above it to get back home.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.awaitStarted;
import static com.project.huancaiapp.activity.HomeJobsTest.commands;
import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.pullToRefresh;
import static com.project.huancaiapp.activity.HomeJobsTest.row;
import static com.project.huancaiapp.activity.HomeJobsTest.wifiDot;
import static com.project.huancaiapp.activity.QCJobsTest.item;
import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.common.bean.LoginBean;
import com.th.common.utils.SharedPrefs;
import com.th.tvcolor.activity.CalibrationActivity;
import com.th.tvcolor.activity.CollectionActivity;
import com.th.tvcolor.activity.HardwareOTAActivity;
import com.th.tvcolor.activity.InstallDirectionActivity;
import com.th.tvcolor.activity.InstallationGuideActivity;
import com.th.tvcolor.activity.PreparationActivity;
import com.th.tvcolor.activity.TVColorInfoActivity;
import com.th.tvcolor.activity.TVColorMainActivity;
import com.th.tvcolor.fragemnts.ClassicsFragment;
import com.th.tvcolor.fragemnts.ColorFragment;
import com.th.tvcolor.fragemnts.MusicFragment;
import com.th.tvcolor.fragemnts.SceneFragment;
import com.th.tvcolor.fragemnts.SubModelFragment;
import com.th.tvcolor.fragemnts.TimerFragment;
import com.th.tvcolor.fragemnts.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import standin.device.Device;
import standin.device.Devices;

/**
 * The TV backlight's jobs and its camera module's update: a P050 TV light is opened from the device
 * list as a user goes (Bluetooth; the camera update on a Wi-Fi one), its screens are driven and what they show is
 * checked against what the light stand-in got; the camera's picture and firmware pass over HTTP between phone and
 * light.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class TVColorJobsTest extends JobsSupport {

    // ---- first use opens the preparation page; it reads the camera module's version
    @Test
    public void preparationReadsCameraVersion() {
        // Each test registers its own e-mail address, so the cloud account and the device it owns
        // are fresh for that test.
        LoginBean login = register("tv112@example.com", "Secret12");
        // camera sets the camera module version the light reports. The preparation page stores the
        // version it reads in SharedPrefs under the light's MAC, and the next line polls for it
        // there.
        Device tv = tvLight(login, "AA:BB:CC:01:12:50").camera("1.0.3");
        // The cast holds only because the first-use flag is still set for this MAC, so the connect
        // page starts the preparation page. With the flag cleared, openTv returns the control page
        // and this cast would throw.
        PreparationActivity prep = (PreparationActivity) openTv(login, tv);
        // commands(tv) is added to the failure message so that a timeout also reports what the
        // light was sent.
        awaitTrue("the camera version is read: " + commands(tv), () -> "1.0.3".equals(SharedPrefs.getCameraModuleVersion(tv.getMac())));
        // shown needs a dialog that is actually showing, not just a fragment that has been added
        // to the manager.
        awaitTrue("the camera's update is offered", () -> shown(prep, com.th.common.dialog.OtaUpdateHintDialog.class));
        assertOnScreen(prep.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.calibration_guidance),
                app().getString(com.th.tvcolor.R.string.tvcolor_start_calibration));
        screenshot(prep, "tvcolor_preparation");
    }

    // ---- two camera-version answers bring both cloud answers in one main-thread turn: one prompt opens
    @Test
    public void twoUpdateAnswersInOneTurn() {
        // Here the light reports 1.1.0. The two answers posted below carry 1.0.3 instead.
        LoginBean login = register("tv112b@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:12:51").camera("1.1.0");
        PreparationActivity prep = (PreparationActivity) openTv(login, tv);
        // Waiting for the first read to be stored makes sure the two posted answers arrive after
        // it, not mixed in with it.
        awaitTrue("the camera version is read", () -> "1.1.0".equals(SharedPrefs.getCameraModuleVersion(tv.getMac())));
        for (int i = 0; i < 2; i++) {
            // Posting directly on the default EventBus acts as if the light had answered the
            // version query twice in a row. Each answer triggers its own cloud request.
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.th.common.bean.BlueMessage("MSG_CAMERA_MODULE_VERSION", "1.0.3"));
        }
        // This is the dispatcher of the OkHttp client that EasyHttp is configured with. It counts
        // the cloud calls still running or waiting to run.
        okhttp3.Dispatcher cloud = com.hjq.http.EasyConfig.getInstance().getClient().dispatcher();
        // The loop is capped at 1000 rounds of 10 ms, about ten seconds. It ends as soon as no
        // call is running or queued, so both answers are waiting for the main thread before
        // anything runs them.
        for (int i = 0; i < 1000 && cloud.runningCallsCount() + cloud.queuedCallsCount() > 0; i++) {
            sleep(10); // the main thread waits until both answers are queued for it
        }
        // settle then lets the main thread handle both queued answers in one go, which is the case
        // the test is about.
        settle();
        // This counts dialog fragments of that class. A second prompt added in the same turn would
        // make the count 2 and fail the test.
        assertEquals(1, prep.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.th.common.dialog.OtaUpdateHintDialog).count());
        // The prompt shows the version_number text formatted with 1.1.0.
        assertNotNull(dialogWith(app().getString(com.th.common.R.string.version_number, "1.1.0")));
    }

    // ---- the installation guide (no screen opens it: by its route) leads to the preparation page
    @Test
    public void installationGuide() {
        LoginBean login = register("tv113@example.com", "Secret12");
        // Opening the light first leaves a preparation page open underneath. That page is checked
        // at the end of the test.
        PreparationActivity prep = (PreparationActivity) openTv(login, tvLight(login, "AA:BB:CC:01:13:50"));
        // The guide is started by its route path with an empty Bundle, because no page links to
        // it.
        InstallationGuideActivity guide = routeTo("colorTV/InstallationGuide", new android.os.Bundle(), InstallationGuideActivity.class);
        assertOnScreen(guide.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.installation_guide),
                app().getString(com.th.tvcolor.R.string.tvcolor_installation_guide_tip), app().getString(com.th.tvcolor.R.string.next));
        screenshot(guide, "tvcolor_installation_guide");
        // The guide's next button starts a preparation page.
        click(guide.mBinding.tvcolorTvNext);
        assertNotNull(next(PreparationActivity.class));
        // The earlier preparation page is still open, so the guide's page is opened on top of it
        // rather than replacing it.
        assertFalse(prep.isFinishing());
    }

    // ---- the install direction: the strip shows the direction while the page is open, the
    //      page shows the light's orientation and a new one reaches it
    @Test
    public void installDirection() {
        LoginBean login = register("tv114@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:14:50");
        // Status 107 holds the light's orientation. It is preset to 3 so the page has to show the
        // value read from the light instead of a default.
        tv.status(107, 3);
        PreparationActivity prep = (PreparationActivity) openTv(login, tv);
        click(prep.mBinding.tvcolorStartCalibration);
        InstallDirectionActivity direction = next(InstallDirectionActivity.class);
        // The check box for orientation 3 becomes checked only after the page has read status 107.
        awaitTrue("the light's orientation is shown", () -> direction.mBinding.cbOrientation3.isChecked());
        // The first byte of the last 0xB4 write is 1 while the page is open. The end of the test
        // expects 0 after the page closes.
        assertEquals(1, tv.lastWritten(0xB4)[0]);
        assertOnScreen(direction.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.tvcolor_orientation_0),
                app().getString(com.th.tvcolor.R.string.tvcolor_orientation_3), app().getString(com.th.tvcolor.R.string.sure));
        screenshot(direction, "tvcolor_install_direction");
        // Picking orientation 0 writes it to the light, which changes status 107.
        click(direction.mBinding.rlOrientation0);
        awaitTrue("the light's orientation", () -> tv.status(107) == 0);
        assertTrue(direction.mBinding.cbOrientation0.isChecked());
        assertFalse(direction.mBinding.cbOrientation3.isChecked());
        // finish followed by close takes the page all the way to destroyed. Only then does it send
        // the 0xB4 write that ends the effect.
        direction.finish();
        close(direction);
        awaitTrue("the direction effect ends", () -> tv.lastWritten(0xB4)[0] == 0);
    }

    // ---- camera calibration on the phone's network: the light's picture comes to the phone's server, the
    //      anchors are read and set, and calibrating ends the first use on the control page
    @Test
    public void calibrationOverTheLan() throws Exception {
        LoginBean login = register("tv115@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:15:50");
        PreparationActivity prep = (PreparationActivity) openTv(login, tv);
        // The picture's path is checked with Bluetooth connected as well as Wi-Fi.
        awaitTrue("Bluetooth too", () -> com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
        CalibrationActivity calibration = calibrationOf(prep);
        // isCanOperated turns true only once a picture has loaded into the calibration view.
        awaitTrue("the picture is shown: " + commands(tv), () -> calibration.mBinding.calibrationImg.isCanOperated());
        // The last 0xCC payload is a text address on port 8080 with path /isLAN.
        assertTrue(new String(tv.lastWritten(0xCC)).endsWith(":8080/isLAN"));
        // On the same network, the first byte of the 0xB6 write is 0. In the test off the network,
        // a cloud address follows that byte.
        assertEquals(0, tv.lastWritten(0xB6)[0]);
        // The phone saves the picture it received as uploaded_image.jpg in the app's files folder.
        // It is compared byte for byte with the picture the light sent.
        File received = new File(app().getFilesDir(), "uploaded_image.jpg");
        assertArrayEquals("the picture that passed", tv.sentPicture(), Files.readAllBytes(received.toPath()));
        // The anchor points held by the view must equal the light's anchors exactly.
        assertArrayEquals(tv.anchors(), calibration.mBinding.calibrationImg.getMPointByteArray());
        assertTrue(calibration.mBinding.tvPortraitCalibration.isEnabled());
        screenshot(calibration, "tvcolor_calibration");

        // Confirming the portrait calibration writes the anchors back to the light as 0xB9.
        click(calibration.mBinding.tvPortraitCalibration);
        assertNotNull(tv.lastWritten(0xB9));
        // The write is 40 bytes long. The next assertions show it equals the light's anchors.
        assertEquals(40, tv.lastWritten(0xB9).length);
        TVColorMainActivity main = next(TVColorMainActivity.class);
        // Calibrating clears the first-use flag. From now on, opening this light leads to the
        // control page instead of the preparation page.
        assertFalse(SharedPrefs.getSfIsFirstUsingColorTv(tv.getMac()));
        assertArrayEquals(tv.lastWritten(0xB9), tv.anchors());
        // The calibration page finishes after the control page has started.
        awaitTrue("calibration closes", calibration::isFinishing);
        assertNotNull(main);
    }

    // ---- the calibration's error paths: off the phone's network the picture goes through the cloud; a picture
    //      that does not match its MD5 (through the cloud or the phone's network) is refused with the failure prompt
    @Test
    public void calibrationOffTheLanAndWrongMd5() {
        LoginBean login = register("tv115b@example.com", "Secret12");
        // sameLan(false) puts the light off the phone's network, so the picture has to travel
        // through the cloud.
        Device tv = tvLight(login, "AA:BB:CC:01:16:50").sameLan(false);
        // This second light garbles its picture from the start. It is used in the second half of
        // the test, over whichever path its network setting gives.
        Device garbling = tvLight(login, "AA:BB:CC:01:17:50").garblePicture();
        PreparationActivity prep = (PreparationActivity) openTv(login, tv);
        awaitTrue("Bluetooth too", () -> com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
        CalibrationActivity calibration = calibrationOf(prep);
        awaitTrue("the picture comes through the cloud: " + commands(tv), () -> calibration.mBinding.calibrationImg.isCanOperated());
        // This finds the light's first answer frame whose byte 1 is 0xCC and checks that its byte
        // 3 is 0. The .get() throws if the light never answered 0xCC.
        assertEquals(0, tv.answered().stream().filter(f -> (f[1] & 0xFF) == 0xCC).findFirst().get()[3]);
        // commands(tv) lists command codes as hex text, so "B6" counts the capture requests sent
        // so far. Only one is expected.
        assertEquals("one capture: " + commands(tv), 1, java.util.Collections.frequency(commands(tv), "B6"));
        // The address is the 0xB6 payload after its first byte, read as text.
        String address = new String(tv.lastWritten(0xB6), 1, tv.lastWritten(0xB6).length - 1);
        assertTrue(address, address.endsWith("/deviceDataToApp/colorPicker/uploadPicData"));
        assertTrue(address, address.startsWith(standin.cloud.CloudServer.baseUrl()));
        tv.garblePicture(); // the user refreshes the picture; the cloud now passes a damaged one
        click(calibration.mBinding.portraitRefresh);
        String failed = app().getString(com.th.tvcolor.R.string.read_camera_image_failed);
        // The garbled picture fails the MD5 check, and the failure prompt appears once the retries
        // have run out.
        awaitTrue("the failure prompt after the cloud's picture: " + commands(tv), () -> dialogWith(failed) != null);
        assertOnScreen(dialogWith(failed).getWindow().getDecorView(), failed, app().getString(com.th.tvcolor.R.string.retry));
        // The four 0xB6 writes are: the first capture, the one from refresh, and two retries. That
        // is 1 + 1 + 2 = 4 before the prompt.
        assertEquals("two retries, then the prompt: " + commands(tv), 4, java.util.Collections.frequency(commands(tv), "B6"));
        // Pages are finished and closed from the top down to index 1, which leaves only the home
        // page at index 0.
        for (int i = controllers.size() - 1; i > 0; i--) {
            controllers.get(i).get().finish();
            close(controllers.get(i).get());
        }

        // Index 0 of controllers is the home page opened by openTv.
        MainActivity main = (MainActivity) controllers.get(0).get();
        click(row(deviceList(main), tile(garbling)).findViewById(R.id.ll_equip));
        // This repeats openTv's route, from the row to the connect page to the page it starts,
        // using the home page that is already open.
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        PreparationActivity again = (PreparationActivity) launch(awaitStarted(connect, 5000));
        awaitTrue("Bluetooth too", () -> com.clj.fastble.BleManager.getInstance().isConnected(garbling.getMac()));
        CalibrationActivity refused = calibrationOf(again);
        awaitTrue("the failure prompt", () -> dialogWith(app().getString(com.th.tvcolor.R.string.read_camera_image_failed)) != null);
        // The garbled light did send a picture, yet the page refuses it. The image stays
        // inoperable and the calibrate button stays disabled.
        assertNotNull(garbling.sentPicture());
        assertFalse(refused.mBinding.calibrationImg.isCanOperated());
        assertFalse(refused.mBinding.tvPortraitCalibration.isEnabled());
    }

    // ---- video sync: fluency, scene and sound effects reach the light; the letterbox and colour dialogs
    @Test
    public void videoSync() {
        LoginBean login = register("tv116@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:16:51");
        // The second value, 0, is set along with the on flag and the 75 seconds.
        tv.status(110, 1, 0, 75); // blank screen: on, 75 s
        TVColorMainActivity main = openControl(login, tv);
        // The fragment is looked up by tag once. The wait below then checks both that it exists
        // and that it has a view.
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("VideoFragment");
        awaitTrue("the video page", () -> video != null && video.getView() != null);
        // Any 0xB6 write… rather, any 0x12 write shows the control page has put the light into
        // video mode.
        awaitTrue("video mode", () -> tv.lastWritten(0x12) != null);
        // Each control updates its own status entry on the light: fluency 108, scene 109, sound
        // effects 116.
        click(video.mBinding.rbFluency2);
        awaitTrue("fluency", () -> tv.status(108) == 2);
        click(video.mBinding.rbScene1);
        awaitTrue("scene", () -> tv.status(109) == 1);
        click(video.mBinding.cbSoundEffects);
        // The expected value comes from the check box's state after the click, so the check passes
        // whichever way the toggle went.
        awaitTrue("sound effects", () -> tv.status(116) == (video.mBinding.cbSoundEffects.isChecked() ? 1 : 0));
        click(video.mBinding.rlRemoveBlackBorder);
        // The video page's dialogs are kept in its child fragment manager, not in the activity's
        // manager.
        com.th.tvcolor.dialogs.LetterboxAutoDetectDialog letterbox = (com.th.tvcolor.dialogs.LetterboxAutoDetectDialog)
                video.getChildFragmentManager().findFragmentByTag("LetterboxAutoDetectDialog");
        assertOnScreen(letterbox.getDialog().getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.tvcolor_remove_black_border),
                app().getString(com.th.tvcolor.R.string.sure));
        click(letterbox.getDialog().findViewById(com.th.tvcolor.R.id.cb_etterbox_auto_detect_set));
        click(letterbox.getDialog().findViewById(com.th.tvcolor.R.id.tv_sure));
        // The light's status 115 must equal the first byte of the last 0xBE write.
        awaitTrue("letterbox", () -> tv.lastWritten(0xBE) != null && tv.status(115) == tv.lastWritten(0xBE)[0]);
        click(video.mBinding.rlColorCalibration);
        Fragment colour = video.getChildFragmentManager().findFragmentByTag("ColorCalibrationDialog");
        assertOnScreen(((androidx.fragment.app.DialogFragment) colour).getDialog().getWindow().getDecorView(),
                app().getString(com.th.tvcolor.R.string.color_calibration), app().getString(com.th.tvcolor.R.string.reset));
        click(((androidx.fragment.app.DialogFragment) colour).getDialog().findViewById(com.th.tvcolor.R.id.tv_sure));
        // Confirming the colour dialog sends a 0xBD write two bytes long.
        awaitTrue("colour calibration", () -> tv.lastWritten(0xBD) != null && tv.lastWritten(0xBD).length == 2);
        click(video.mBinding.rlEmptyScreenSet);
        com.th.common.widget.time.WheelView seconds = ((androidx.fragment.app.DialogFragment) video.getChildFragmentManager()
                .findFragmentByTag("EmptyScreenSetDialog")).getDialog().findViewById(com.th.tvcolor.R.id.picker_second);
        // The seconds wheel opens on "75", the value set on the light through status 110.
        assertEquals("the blank-screen dialog opens on the light's seconds", "75", seconds.getAdapter().getItem(seconds.getCurrentItem()));
        assertOnScreen(main.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.device_control));
        // the five setting rows: each shows its label and arrow in its row, inside the window once the user scrolls to it
        com.th.tvcolor.databinding.TvcolorFragmentVideoBinding v = video.mBinding;
        // Each entry lists a row's container, then its label, then its arrow.
        View[][] rows = {{v.rlCameraCalibration, v.tvCameraCalibration, v.ivArrow0}, {v.rlColorCalibration, v.tvColorCalibration, v.ivArrow1},
                {v.rlEmptyScreenSet, v.tvEmptyScreenSet, v.ivArrow2}, {v.rlRelativeBrightness, v.tvRelativeBrightness, v.ivArrow3},
                {v.rlRemoveBlackBorder, v.tvRemoveBlackBorder, v.ivArrow4}};
        for (View[] row : rows) {
            assertWholeInWindow(main, row[0]);
            // within checks that the label and the arrow lie inside the bounds of their row.
            assertTrue(((android.widget.TextView) row[1]).getText() + " and its arrow in their row",
                    within(row[1], row[0]) && within(row[2], row[0]));
            assertOnScreen(main.getWindow().getDecorView(), String.valueOf(((android.widget.TextView) row[1]).getText()));
        }
        screenshot(main, "tvcolor_main_video");
    }

    // ---- relative brightness: all sides selected, one unselected, the others dimmed; the unselected side
    //      keeps its brightness on the light
    @Test
    public void relativeBrightnessLeavesOneSide() {
        LoginBean login = register("tv116r@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:16:53");
        TVColorMainActivity main = openControl(login, tv);
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("VideoFragment");
        awaitTrue("the video page", () -> video != null && video.getView() != null);
        click(video.mBinding.rlRelativeBrightness);
        android.app.Dialog sides = ((androidx.fragment.app.DialogFragment) video.getChildFragmentManager()
                .findFragmentByTag("RelativeBrightSetDialog")).getDialog();
        // Select all checks all four sides. Unchecking the up side then leaves three sides
        // selected.
        click(sides.findViewById(com.th.tvcolor.R.id.cb_select_all));
        click(sides.findViewById(com.th.tvcolor.R.id.cb_up));
        assertFalse(((android.widget.CheckBox) sides.findViewById(com.th.tvcolor.R.id.cb_up)).isChecked());
        for (int id : new int[]{com.th.tvcolor.R.id.cb_below, com.th.tvcolor.R.id.cb_left, com.th.tvcolor.R.id.cb_right}) {
            assertTrue("the other sides stay selected", ((android.widget.CheckBox) sides.findViewById(id)).isChecked());
        }
        // slide moves the bar to 30% of its range and returns the progress that results, which is
        // the value the light should get.
        int set = slide((android.widget.SeekBar) sides.findViewById(com.th.tvcolor.R.id.luminance_seekbar), 0.3f);
        click(sides.findViewById(com.th.tvcolor.R.id.tv_sure));
        // The wait ends only once a 0xBC write has been sent and status 104 holds the slider
        // value.
        awaitTrue("the sides' brightness: " + commands(tv), () -> tv.lastWritten(0xBC) != null && tv.status(104) == set);
        // Status 103 stays at 100, the brightness of the unselected up side. The other side
        // entries, 105 and 106, take the slider value.
        assertEquals(100, tv.status(103));
        assertEquals(set, tv.status(105));
        assertEquals(set, tv.status(106));
    }

    // ---- a static colour from the saved colours reaches the light's segments
    @Test
    public void staticColour() {
        LoginBean login = register("tv117@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:17:51");
        TVColorMainActivity main = openControl(login, tv);
        // Tab 2 opens the colour page.
        click(main.findViewById(com.th.tvcolor.R.id.rb_main_tab2));
        ColorFragment colour = (ColorFragment) main.getSupportFragmentManager().findFragmentByTag("ColorFragment");
        // The wait needs more than one saved colour, because the colour at position 1 is clicked
        // below.
        awaitTrue("the colour page", () -> colour.getView() != null && colour.mBinding.listCommonColor.getAdapter().getItemCount() > 1);
        // On on one line; the whole-strip row inside the window
        assertEquals(1, ((android.widget.TextView) main.findViewById(com.th.common.R.id.tv_switch_on)).getLineCount());
        assertOnScreen(main.getWindow().getDecorView(), app().getString(com.th.common.R.string.switch_on));
        assertWholeInWindow(main, colour.mBinding.clSegmentationSet);
        assertOnScreen(main.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.intact_set));
        // This clicks the second saved colour.
        click(item(colour.mBinding.listCommonColor, 1));
        // A 0x04 write carries the colour to the light's segments.
        awaitTrue("the light got the colour: " + commands(tv), () -> tv.lastWritten(0x04) != null);
        screenshot(main, "tvcolor_main_colour");
    }

    // ---- a scene from the cloud's modes plays on the light
    @Test
    public void scene() {
        LoginBean login = register("tv118@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:18:51");
        TVColorMainActivity main = openControl(login, tv);
        // Tab 3 opens the scene page.
        click(main.findViewById(com.th.tvcolor.R.id.rb_main_tab3));
        // subModes is called again on each poll, because the mode list may not exist yet or may
        // not be visible.
        awaitTrue("the modes", () -> subModes(main) != null && subModes(main).mBinding.rvModel.getAdapter().getItemCount() > 0);
        SubModelFragment modes = subModes(main);
        click(item(modes.mBinding.rvModel, 0));
        // Clicking the first mode sets status 1 to 1, and the mode's name, Rainbow, shows on the
        // page.
        awaitTrue("the light plays Rainbow: " + commands(tv), () -> tv.status(1) == 1);
        assertOnScreen(main.getWindow().getDecorView(), "Rainbow");
        assertNoRefreshError(main.getWindow().getDecorView());
        // the scene's name and its star on the scene's first row
        com.th.tvcolor.databinding.TvcolorItemSubModelBinding rainbow = androidx.databinding.DataBindingUtil.getBinding(modes.mBinding.rvModel.findViewHolderForAdapterPosition(0).itemView);
        assertTrue("Rainbow and its star in its first row", within(rainbow.typeText, rainbow.equipLayout) && within(rainbow.collectIcon, rainbow.equipLayout));
        screenshot(main, "tvcolor_main_scene");

        // the classics tab and the favourites (none yet) show their lists, without the refresh layout's error
        SceneFragment scene = (SceneFragment) main.getSupportFragmentManager().findFragmentByTag("SceneFragment");
        // Tab 2 of the scene page's tab layout holds the classics.
        scene.mBinding.tabLayout.getTabAt(2).select();
        awaitTrue("the classics", () -> scene.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClassicsFragment
                && f.getView() != null && ((ClassicsFragment) f).mBinding.rvClassic.getAdapter().getItemCount() > 0));
        assertNoRefreshError(main.getWindow().getDecorView());
        screenshot(main, "tvcolor_main_classics");
        // The favourites button starts the collection page.
        click(scene.mBinding.tvCollect);
        CollectionActivity favourites = next(CollectionActivity.class);
        // The text for "no favourites" comes from the app's own resources, not the tvcolor
        // module's.
        String none = app().getString(R.string.no_preset_yet);
        awaitTrue("no favourite yet", () -> texts(favourites.getWindow().getDecorView()).contains(none));
        assertOnScreen(favourites.getWindow().getDecorView(), none);
        assertNoRefreshError(favourites.getWindow().getDecorView());
    }

    // ---- music rhythm: the light's microphone, its sensitivity read back and set, a pattern's direction
    @Test
    public void musicRhythm() {
        LoginBean login = register("tv119@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:19:51");
        // Status 5 holds the microphone sensitivity. It is preset to 40 so the slider has to show
        // the value read from the light.
        tv.status(5, 40);
        TVColorMainActivity main = openControl(login, tv);
        // Recording permission is granted before the music tab opens, so the page can ask the
        // light to listen.
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        click(main.findViewById(com.th.tvcolor.R.id.rb_main_tab4));
        MusicFragment music = (MusicFragment) main.getSupportFragmentManager().findFragmentByTag("MusicFragment");
        awaitTrue("the music page", () -> music.getView() != null);
        // The first byte of the last 0x1A write is 1 once the light is listening.
        awaitTrue("the light listens: " + commands(tv), () -> tv.lastWritten(0x1A) != null && tv.lastWritten(0x1A)[0] == 1);
        assertEquals("the light's sensitivity", 40, music.mBinding.sbSensitivity.getProgress());
        // The cloud returns exactly two patterns, and the second one is clicked.
        awaitTrue("the cloud's patterns", () -> music.mBinding.recyclerView.getAdapter().getItemCount() == 2);
        click(item(music.mBinding.recyclerView, 1));
        // The second pattern's first direction sets status 1 to 0x55.
        awaitTrue("the pattern's first direction plays: " + commands(tv), () -> tv.status(1) == 0x55);
        assertOnScreen(main.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.rhythm_direction), "Rhythm 1");
        // Sliding to 70% must give more than the 40 read from the light, so the write that follows
        // is a real change.
        int set = slide(music.mBinding.sbSensitivity, 0.7f);
        assertTrue(String.valueOf(set), set > 40);
        awaitTrue("the light's sensitivity: " + commands(tv), () -> tv.status(5) == set);
        screenshot(main, "tvcolor_main_music");
    }

    // ---- a switch-on time reaches the light
    @Test
    public void timer() {
        LoginBean login = register("tv120@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:20:51");
        TVColorMainActivity main = openControl(login, tv);
        // Tab 0 opens the timer page.
        click(main.findViewById(com.th.tvcolor.R.id.rb_main_tab0));
        TimerFragment timer = (TimerFragment) main.getSupportFragmentManager().findFragmentByTag("TimerFragment");
        // A 0x35 write means the page has asked the light for its clocks.
        awaitTrue("the clocks are read", () -> timer.getView() != null && tv.lastWritten(0x35) != null);
        // the switch-on block with its time and the day names, then the switch-off block, inside the window
        assertOnScreen(main.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.turn_on),
                String.valueOf(timer.mBinding.inOpenlight.hourOnText.getText()), String.valueOf(timer.mBinding.inOpenlight.minOnText.getText()));
        // Day labels are the first three characters of the full day names. Monday opens the
        // switch-on block and Sunday closes the switch-off block.
        assertEquals(app().getString(com.th.tvcolor.R.string.monday).substring(0, 3), timer.mBinding.inOpenlight.openCheck1.getText().toString());
        assertEquals(app().getString(com.th.tvcolor.R.string.sunday).substring(0, 3), timer.mBinding.closelight.closeCheck7.getText().toString());
        assertWholeInWindow(main, timer.mBinding.closelight.getRoot());
        assertOnScreen(main.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.turn_off));
        // The switch-on block's bottom edge must not fall below the switch-off block's top edge.
        assertTrue("on above off", timer.mBinding.clOpenlight.getBottom() <= timer.mBinding.clCloselight.getTop());
        click(timer.mBinding.inOpenlight.openLightCheckBox);
        // Switching on the clock sends a 0x34 write whose first two bytes are both 1.
        awaitTrue("the switch-on clock: " + commands(tv), () -> tv.lastWritten(0x34) != null && tv.lastWritten(0x34)[0] == 1
                && tv.lastWritten(0x34)[1] == 1);
        screenshot(main, "tvcolor_main_timer");
    }

    // ---- the settings page: versions and Wi-Fi state read back, no eco/low-voltage rows on a TV light, the
    //      screen size, Wi-Fi setup, Alexa linking, the Google Home instructions and deleting the light
    @Test
    public void settings() throws Exception {
        LoginBean login = register("tv121@example.com", "Secret12");
        // The light reports 1.1.0, which the settings page must show as its hardware firmware.
        Device tv = tvLight(login, "AA:BB:CC:01:21:51").camera("1.1.0");
        TVColorMainActivity main = openControl(login, tv);
        awaitTrue("the camera version", () -> "1.1.0".equals(SharedPrefs.getCameraModuleVersion(tv.getMac())));
        awaitTrue("Bluetooth too", () -> com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
        // The title bar's right button opens the light's settings.
        click(main.findViewById(com.th.common.R.id.iv_right));
        TVColorInfoActivity info = next(TVColorInfoActivity.class);
        assertEquals("1.1.0", info.mBinding.tvHardwareFirmwareVersion.getText().toString());
        assertOnScreen(info.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.tvcolor_hardware_firmware), "1.1.0",
                app().getString(com.th.tvcolor.R.string.wifi_online));
        assertEquals(View.VISIBLE, info.mBinding.rlSetScreenSize.getVisibility());
        // eco mode and low-voltage protection are a P020 strip's: a TV light shows neither and is not asked
        assertEquals(View.GONE, info.mBinding.rlEcoMode.getVisibility());
        assertEquals(View.GONE, info.mBinding.rlLowVoltage.getVisibility());
        // lastWritten returns null for a command that was never sent. So neither 0x62 nor 0x61
        // went to this light.
        assertEquals(null, tv.lastWritten(0x62));
        assertEquals(null, tv.lastWritten(0x61));
        screenshot(info, "tvcolor_settings");
        click(info.mBinding.rlSetScreenSize);
        androidx.fragment.app.DialogFragment size = (androidx.fragment.app.DialogFragment)
                info.getSupportFragmentManager().findFragmentByTag("ScreenSizeSetDialog");
        assertNotNull(size);
        assertOnScreen(size.getDialog().getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.tvcolor_screen_size),
                app().getString(com.th.tvcolor.R.string.cancel));
        // Dismissing the screen-size dialog leaves the settings page ready for the next row.
        size.dismiss();

        click(info.mBinding.rlWifiSetting);
        ConfigWiFiHCActivity wifi = next(ConfigWiFiHCActivity.class);
        // The Wi-Fi setup page shows its network name field.
        assertEquals(View.VISIBLE, wifi.mBinding.etName.getVisibility());
        wifi.finish();
        close(wifi);

        click(info.mBinding.alexaGoogleView.findViewById(com.th.common.R.id.rlAlexa));
        // A one-element array lets the lambda below hand the started intent back out of the wait.
        android.content.Intent[] chooser = new android.content.Intent[1];
        awaitTrue("the browser is offered the cloud's Alexa link", () -> (chooser[0] = shadowOf(app()).getNextStartedActivity()) != null
                && android.content.Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        // The link sits in the chooser's wrapped EXTRA_INTENT. Its address must contain
        // alexa/app/link and have urlType set to 2.
        android.net.Uri alexa = ((android.content.Intent) chooser[0].getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getData();
        assertTrue(String.valueOf(alexa), alexa.toString().contains("alexa/app/link") && "2".equals(alexa.getQueryParameter("urlType")));

        click(info.mBinding.alexaGoogleView.findViewById(com.th.common.R.id.rlGoogle));
        // The Google row starts a page whose webUrl extra is the channel host followed by
        // help/google.html.
        String google = shadowOf(app()).getNextStartedActivity().getStringExtra("webUrl");
        assertEquals(com.th.common.utils.AppUtils.INSTANCE.getAppChannelHost() + "help/google.html", google);
        // The address is fetched for real, and the body, read as UTF-8, must mention Google Home.
        assertTrue("the cloud serves the instructions", new String(SettingsJobsTest.get(google), "UTF-8").contains("Google Home"));

        click(info.mBinding.llOver);
        // Deleting needs confirmation in the prompt that shows delete_device_tip.
        click(dialogWith(app().getString(com.th.tvcolor.R.string.delete_device_tip)).findViewById(com.th.common.R.id.tv_sure));
        awaitTrue("deleted", info::isFinishing);
        // After the delete, the cloud's device list for this user is empty and the local database
        // has no record for the MAC.
        assertTrue(SettingsJobsTest.cloudDevices().isEmpty());
        assertEquals(null, com.th.common.storage.DBManager.get().queryDevice(tv.getMac()));
        // Deleting sets the first-use flag again, so the next opening of this light leads to the
        // preparation page.
        assertTrue("its next use starts with the preparation again", SharedPrefs.getSfIsFirstUsingColorTv(tv.getMac()));
        assertFalse(com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
    }

    // ---- the start pixel: confirming the wheel as it opens keeps the light's start pixel
    @Test
    public void startPixelConfirmedAsShown() {
        LoginBean login = register("tv121b@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:21:52");
        // The saved start pixel for this MAC is 5. The wheel should open on it.
        SharedPrefs.setSfStartPixelNum(5, tv.getMac());
        TVColorMainActivity main = openControl(login, tv);
        click(main.findViewById(com.th.common.R.id.iv_right));
        TVColorInfoActivity info = next(TVColorInfoActivity.class);
        // The light reports 60 pixels. The page shows that count once it has read the light.
        String pixels = app().getString(com.th.tvcolor.R.string.number_of_pixel, 60);
        awaitTrue("the light's pixels are read", () -> pixels.contentEquals(info.mBinding.tvNumber.getText()));
        click(info.mBinding.rlStartNumber);
        androidx.fragment.app.DialogFragment wheel = (androidx.fragment.app.DialogFragment)
                info.getSupportFragmentManager().findFragmentByTag("mNumWheelDialog");
        // Confirming without turning the wheel must send the value it opened on.
        click(wheel.getDialog().findViewById(com.th.tvcolor.R.id.tv_sure));
        awaitTrue("the light got a start pixel: " + commands(tv), () -> tv.lastWritten(0x20) != null);
        // The 0x20 payload is the start pixel 5 followed by a 0 byte.
        assertArrayEquals("the start pixel shown, 5", new byte[]{5, 0}, tv.lastWritten(0x20));
        assertEquals(app().getString(com.th.tvcolor.R.string.number_of_pixel, 5), info.mBinding.tvStartNumber.getText().toString());
    }

    // ---- the camera module's update on a Wi-Fi light: the phone serves the file, the light fetches it,
    //      checks its MD5 and reports progress to done; the settings page then shows the new version
    @Test
    public void cameraModuleUpdate() throws Exception {
        LoginBean login = register("tv62@example.com", "Secret12");
        // No camera version is set here, so the light reports 1.0.0.
        Device tv = tvLight(login, "AA:BB:CC:00:62:50");
        // With the first-use flag cleared, openTv lands on the control page and the cast below
        // holds.
        SharedPrefs.setSfIsFirstUsingColorTv(false, tv.getMac());
        TVColorMainActivity main = (TVColorMainActivity) openTv(login, tv);
        awaitTrue("the camera version", () -> "1.0.0".equals(SharedPrefs.getCameraModuleVersion(tv.getMac())));
        awaitTrue("Bluetooth too", () -> com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
        click(main.findViewById(com.th.common.R.id.iv_right));
        TVColorInfoActivity info = next(TVColorInfoActivity.class);
        // The new-version mark shows once the cloud offers a camera version newer than 1.0.0.
        awaitTrue("a new camera version", () -> info.mBinding.ivHardwareNewVerTip.getVisibility() == View.VISIBLE);
        click(info.mBinding.rlHardwareFirmwareVersion);
        HardwareOTAActivity ota = next(HardwareOTAActivity.class);
        awaitTrue("update offered", () -> ota.mBinding.tvUpdate.getVisibility() == View.VISIBLE);
        // Neither the Bluetooth tip nor the Wi-Fi tip is showing, because both links are up.
        assertFalse("Bluetooth and Wi-Fi are up", ota.mBinding.tvBleNotConnTip.isShown() || ota.mBinding.tvWifiOtaTip.isShown());
        assertOnScreen(ota.getWindow().getDecorView(), app().getString(com.th.tvcolor.R.string.update_immediately));
        screenshot(ota, "tvcolor_camera_update");
        click(ota.mBinding.tvUpdate);
        // The update is done when the light reports 1.1.0 as its camera version.
        awaitTrue("updated: " + commands(tv), () -> "1.1.0".equals(tv.getCameraVersion()));
        awaitTrue("the page shows 100%", () -> "100%".contentEquals(ota.mBinding.tvPercent.getText()));
        // The phone saves the update file as hc_otaFile.bin in its files folder. The light's
        // camera image must match it byte for byte.
        File served = new File(app().getFilesDir(), "hc_otaFile.bin");
        assertArrayEquals("the file that passed", Files.readAllBytes(served.toPath()), tv.cameraImage());
        item(ota.mBinding.rvUpdateState, 0);
        assertTrue(texts(ota.mBinding.rvUpdateState).contains(app().getString(com.th.tvcolor.R.string.ota_download_successfully)));
        // The first row of the state list is bound so that its icons can be checked.
        com.th.tvcolor.databinding.TvcolorItemOtaUpdateResultBinding done = com.th.tvcolor.databinding.TvcolorItemOtaUpdateResultBinding
                .bind(item(ota.mBinding.rvUpdateState, 0));
        assertEquals("a finished step shows no progress icon", View.INVISIBLE, done.ivProgress.getVisibility());
        assertEquals("a finished step shows its done icon", View.VISIBLE, done.ivRestart.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** The user's Wi-Fi TV light (a TV light is set up on Wi-Fi before it is listed), online and bound. */
    private static Device tvLight(LoginBean login, String mac) {
        // Registers the light as owned in the cloud under the name "tv-" followed by its tile
        // name, with model P050 and type COLORTV.
        ownedWifiDevice(login, mac, "tv-" + tile(mac), "P050", 48, 50, "COLORTV");
        // This is the light's Device for the MAC, with configNet2 set to true.
        Device tv = Devices.get(mac).configNet2(true);
        // Before any page opens, the light is handed one incoming frame with command 0x89 and
        // payload byte 1.
        tv.receive(Device.frame(Device.HEAD_IN, 0x89, (byte) 1));
        return tv;
    }

    private static String tile(String mac) {
        // The tile name is built from MAC characters 12–13 and 15–16. For AA:BB:CC:01:12:50 that
        // gives P050_1250, so the MAC must be in the 17-character colon form.
        return "P050_" + mac.substring(12, 14) + mac.substring(15, 17);
    }

    private static String tile(Device tv) {
        return tile(tv.getMac());
    }

    /** The user signs in and opens the light from its tile once it is listed online: the first screen it opens. */
    private Activity openTv(LoginBean login, Device tv) {
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        // A light counts as listed only when its row exists and its Wi-Fi dot shows it connected.
        java.util.function.BooleanSupplier listed = () -> row(list, tile(tv)) != null && wifiDot(list, tile(tv)).getConnectedState();
        pullToRefresh(main);
        try {
            awaitTrue("the light is listed online", listed);
        } catch (AssertionError slowFirstStart) {
            pullToRefresh(main); // the user pulls again
            awaitTrue("the light is listed online", listed);
        }
        click(row(list, tile(tv)).findViewById(R.id.ll_equip));
        // The row click makes the home page start the connect page. awaitStarted then waits up to
        // 5000 for the page the connect page starts, and that page is returned.
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        return launch(awaitStarted(connect, 5000));
    }

    /** The light's control page (its first use is over), opened from its tile; it has read the light. */
    private TVColorMainActivity openControl(LoginBean login, Device tv) {
        // The first-use flag is cleared so that openTv ends on the control page instead of the
        // preparation page.
        SharedPrefs.setSfIsFirstUsingColorTv(false, tv.getMac());
        // The light reports camera version 1.1.0 on every control page these tests open.
        tv.camera("1.1.0");
        TVColorMainActivity main = (TVColorMainActivity) openTv(login, tv);
        // The page has read the light once a 0x10 write has been sent and its main fragment is
        // visible.
        awaitTrue("the light is read: " + commands(tv), () -> tv.lastWritten(0x10) != null
                && main.mBinding.mainFragment.getVisibility() == View.VISIBLE);
        return main;
    }

    /** From the preparation page through the install direction to the calibration page. */
    private CalibrationActivity calibrationOf(Activity prep) {
        // The argument must be a preparation page, or the cast throws.
        click(((PreparationActivity) prep).mBinding.tvcolorStartCalibration);
        InstallDirectionActivity direction = next(InstallDirectionActivity.class);
        // btnSet confirms the direction as it was read, without changing it.
        click(direction.mBinding.btnSet);
        return next(CalibrationActivity.class);
    }

    private static boolean shown(androidx.fragment.app.FragmentActivity screen, Class<?> dialog) {
        // The class passed in must be a DialogFragment subclass. A match that is not one would
        // throw at the cast.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    // Returns null while the scene page is not added, or while none of its child mode lists has a
    // view and is visible. Callers poll until a list is returned.
    private static SubModelFragment subModes(TVColorMainActivity main) {
        Fragment scene = main.getSupportFragmentManager().findFragmentByTag("SceneFragment");
        if (scene == null || !scene.isAdded()) {
            return null;
        }
        for (Fragment f : scene.getChildFragmentManager().getFragments()) {
            if (f instanceof SubModelFragment && f.getView() != null && f.isVisible()) {
                return (SubModelFragment) f;
            }
        }
        return null;
    }

    // ---- the screen-size wheel: the size the user turns to is handed to the caller on sure
    @Test
    public void screenSizeHandedOnSure() {
        LoginBean login = register("tv121s@example.com", "Secret12");
        PreparationActivity prep = (PreparationActivity) openTv(login, tvLight(login, "AA:BB:CC:01:21:52"));
        // A one-element array lets the callback below keep the bytes it is given.
        byte[][] got = new byte[1][];
        com.th.tvcolor.dialogs.ScreenSizeSetDialog size = new com.th.tvcolor.dialogs.ScreenSizeSetDialog();
        // The callback is a Kotlin function, so it returns Unit.INSTANCE.
        size.show(prep.getSupportFragmentManager(), bytes -> {
            got[0] = bytes;
            return kotlin.Unit.INSTANCE;
        });
        settle();
        // This is the size wheel in the dialog's own view, once settle has let the dialog show.
        com.th.common.widget.time.WheelView wheel = size.getDialog().findViewById(com.th.tvcolor.R.id.picker_size);
        long t = android.os.SystemClock.uptimeMillis();
        // A press at y 400, a move to y 200 and a release there, one second apart in all, drag the
        // wheel away from its first item.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 400, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_MOVE, 50, 200, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 50, 200, 0));
        settle();
        String shown = String.valueOf(wheel.getAdapter().getItem(wheel.getCurrentItem()));
        // The wheel opens on 32, so showing 32 here would mean the drag did not turn it.
        assertFalse("the wheel turned", "32".equals(shown));
        click(size.getDialog().findViewById(com.th.tvcolor.R.id.tv_sure));
        assertNotNull("the size is handed over", got[0]);
        // The first byte handed over, written as a number, must match the text the wheel shows.
        // For example, a wheel showing 43 must hand over the byte 43.
        assertEquals(shown, String.valueOf(got[0][0]));
    }

    // ---- the user leaves the preparation page by back and deletes the light on the home list: seen again, it is
    //      left alone (the page that is gone reconnects nothing)
    @Test
    public void preparationLeftDeletedLightStaysAway() {
        LoginBean login = register("tv122@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:22:50");
        PreparationActivity prep = (PreparationActivity) openTv(login, tv);
        awaitTrue("Bluetooth too", () -> com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
        // Back leaves the preparation page, and close takes it to destroyed before the light is
        // deleted.
        prep.onBackPressed();
        close(prep);
        deleteAndSeeAgain(tv);
        // Once the light is seen again, it must be neither connecting nor connected. A page that
        // was left must not reconnect it.
        assertFalse(com.clj.fastble.BleManager.getInstance().isDeviceConnecting(tv.getMac()));
        assertFalse(com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
    }

    // ---- the same after the calibration page: the user leaves it and the pages under it, and deletes the light
    @Test
    public void calibrationLeftDeletedLightStaysAway() {
        LoginBean login = register("tv123@example.com", "Secret12");
        Device tv = tvLight(login, "AA:BB:CC:01:23:50");
        PreparationActivity prep = (PreparationActivity) openTv(login, tv);
        awaitTrue("Bluetooth too", () -> com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
        CalibrationActivity calibration = calibrationOf(prep);
        // leftClick leaves the calibration page. The pages under it are then finished and closed
        // down to the home page.
        calibration.leftClick();
        for (int i = controllers.size() - 1; i > 0; i--) {
            controllers.get(i).get().finish();
            close(controllers.get(i).get());
        }
        deleteAndSeeAgain(tv);
        assertFalse(com.clj.fastble.BleManager.getInstance().isDeviceConnecting(tv.getMac()));
        assertFalse(com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
    }

    /** On the home list: long-press the light, delete it; then the phone's scan sees it again. */
    private void deleteAndSeeAgain(Device tv) {
        MainActivity main = (MainActivity) controllers.get(0).get();
        RecyclerView list = deviceList(main);
        // A long press on the row selects the light for deletion. The call must report that it
        // handled the press.
        assertTrue(row(list, tile(tv)).findViewById(R.id.ll_equip).performLongClick());
        settle();
        click(main.mBinding.rlDeleteDevice);
        click(dialogWith(app().getString(R.string.delete_select_device_tip)).findViewById(com.th.common.R.id.tv_sure));
        // The row has to disappear and the Bluetooth link has to drop before the light is
        // advertised again.
        awaitTrue("deleted", () -> row(list, tile(tv)) == null && !com.clj.fastble.BleManager.getInstance().isConnected(tv.getMac()));
        awaitTrue("the scan sees the light again", () -> {
            // The light is advertised again on every poll until the phone's scan task reports it
            // nearby.
            Devices.advertise();
            return com.th.common.utils.BlueScanTask.INSTANCE.isInAround(tv.getMac());
        });
        // settle lets whatever reacts to the new sighting run before the caller checks that
        // nothing reconnected.
        settle();
    }
}
