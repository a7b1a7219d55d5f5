/*
 * Drives two image-crop flows and the log viewer through their real screens. For the cover picker
 * and the curtain DIY board, the test answers each screen's picker request with a one-colour PNG
 * served as a content Uri. It confirms the crop page and then reads the resulting bitmap or board
 * cells. For the logs, it writes files through LogUploader and CalibrateLogUploader, then opens
 * them from common settings. It reads one, copies it and deletes it from the list, and it also
 * copies a page whose file is already gone. The helpers logFile and read find and read the written
 * files; pick and cropAndConfirm must run in that order after a screen has started its picker.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.ShareHelpJobsTest.picture;
import static com.project.huancaiapp.activity.ShareHelpJobsTest.rowWith;
import static com.project.huancaiapp.activity.ShareHelpJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.common.utils.logger.CalibrateLogUploader;
import com.th.common.utils.logger.LogUploader;
import com.th.crop.CropActivity;
import com.th.curtains.activity.CurtainsDiyActivity;
import com.th.logger.activity.LogInfoActivity;
import com.th.logger.activity.LogListActivity;
import com.th.qc.activity.SelectCoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Cropping a picked picture for qc's cover and the curtain DIY board, and the log viewer opened from the
 * common settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class CropLogJobsTest extends JobsSupport {

    // ---- pick a picture, crop it, confirm: the cover picker shows the oval crop, the curtain board its pixels
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropForCoverAndCurtainDiy() throws Exception {
        // The cropper asks the phone's GPU driver (EGL) once for its largest texture; Robolectric's device has none:
        // it is given the answer a phone without one gets (the cropper's own fallback).
        java.lang.reflect.Field maxTexture = Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize");
        // The field is private and static, so access is opened first and setInt takes null as its
        // instance.
        maxTexture.setAccessible(true);
        // With the largest texture fixed at 2048, the cropper skips its own probe; this must
        // happen before any crop page is opened.
        maxTexture.setInt(null, 2048);
        // The cover picker is reached through the router path "qc/qcDiyCover", the same route the
        // app uses.
        SelectCoverActivity cover = routeTo("qc/qcDiyCover", new Bundle(), SelectCoverActivity.class);
        // Tapping the cover starts the system picker for a result; pick answers that pending
        // request.
        click(cover.mBinding.rlCover);
        pick(cover, 0xFF3366CC);
        cropAndConfirm();
        Bitmap cropped = cover.getCropBmp();
        assertNotNull("no crop came back", cropped);
        // The picked picture is 80x40, yet the crop must come back square. A difference of one
        // pixel is allowed for rounding, and the message shows the actual width and height.
        assertTrue(cropped.getWidth() + "x" + cropped.getHeight(), Math.abs(cropped.getWidth() - cropped.getHeight()) <= 1);
        // The picture has one colour, so the centre pixel must equal it exactly in ARGB
        // (0xFF3366CC).
        assertEquals(0xFF3366CC, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
        assertEquals(View.VISIBLE, cover.mBinding.ivCoverStroke.getVisibility());
        // The cover view must show the very bitmap the screen returns from getCropBmp, not a copy,
        // because assertEquals on bitmaps compares the objects.
        assertEquals(cropped, ((BitmapDrawable) cover.mBinding.ivCover.getDrawable()).getBitmap());

        // The second flow starts fresh on the curtain board, so its picker request is the only
        // pending one when pick runs.
        CurtainsDiyActivity diy = routeTo("curtains/curtainsDiy", new Bundle(), CurtainsDiyActivity.class);
        click(diy.mBinding.ivChooseImg);
        pick(diy, 0xFFCC3300);
        cropAndConfirm();
        // The board is filled after the crop page returns, so the first cell is polled. The cell
        // at [19][19] is then checked once, so colour must reach both ends of the grid.
        awaitTrue("the board shows the picture", () -> diy.mBinding.gridPathView.getRectList()[0][0].getRectColor() == 0xFFCC3300);
        assertEquals(0xFFCC3300, diy.mBinding.gridPathView.getRectList()[19][19].getRectColor());
    }

    // ---- common settings -> log row: the files the loggers wrote are listed; one is read, copied and deleted
    @Test
    public void viewCopyAndDeleteLogFiles() throws Exception {
        String mac = "AA:BB:CC:01:30:01";
        // initLogger creates a file in filesDir whose name starts with "lamp130_", so the test can
        // find it by that prefix.
        LogUploader.getInstance().initLogger(0, mac, "lamp130", "P019");
        File dir = app().getFilesDir();
        awaitTrue("the log file is made", () -> logFile(dir, "lamp130_") != null);
        LogUploader.getInstance().logStep(mac, "scan started");
        // The calibration logger writes under filesDir/calibrate, using the "meter130_" prefix.
        CalibrateLogUploader.getInstance().initLogger("meter130");
        CalibrateLogUploader.getInstance().logStep("calibrated");
        File log = logFile(dir, "lamp130_");
        // Both loggers may write after their calls return, so the test polls until both the device
        // line and the calibration line are in their files.
        awaitTrue("both loggers wrote", () -> read(log).contains("scan started")
                && logFile(new File(dir, "calibrate"), "meter130_") != null && read(logFile(new File(dir, "calibrate"), "meter130_")).contains("calibrated"));

        CommonSetActivity settings = launch(CommonSetActivity.class);
        click(settings.mBinding.rlLog);
        LogListActivity list = next(LogListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // shown collects the texts in the rows, so the check passes when either file name appears
        // in any row.
        awaitTrue("both files listed", () -> shown(rows).contains(log.getName()) && shown(rows).contains("meter130_"));
        // Besides the file names, the list must show its "Clear" action.
        assertOnScreen(list.getWindow().getDecorView(), "Clear", log.getName());

        // The row's layout_item holds the click that opens the viewer for that file.
        click(rowWith(rows, log.getName()).findViewById(R.id.layout_item));
        LogInfoActivity info = next(LogInfoActivity.class);
        // The viewer shows the whole file's text unchanged.
        assertEquals(read(log), ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
        assertOnScreen(info.getWindow().getDecorView(), "Copy", read(log));
        click(info.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = app().getSystemService(ClipboardManager.class);
        // Copy puts the same text into the first item of the clipboard's primary clip.
        assertEquals(read(log), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The viewer is finished and closed, so the list is back in front for the long press.
        info.finish();
        close(info);

        // A long press on the row must be handled; it raises a confirmation dialog once the looper
        // settles.
        assertTrue(rowWith(rows, log.getName()).findViewById(R.id.layout_item).performLongClick());
        settle();
        // The positive button confirms the delete. After that, the file is removed from disk and
        // its row disappears, while the calibration file's row stays.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(log.exists());
        assertFalse(shown(rows).contains(log.getName()));
        assertTrue(shown(rows).contains("meter130_"));
    }

    // ---- the shown log is removed meanwhile (as after its upload): Copy leaves the page and its text as they are
    @Test
    public void copyAfterTheLogIsRemoved() {
        // A MAC and log name used by no other test, so the "lamp132_" prefix matches only this
        // test's file.
        String mac = "AA:BB:CC:01:30:02";
        LogUploader.getInstance().initLogger(0, mac, "lamp132", "P019");
        File dir = app().getFilesDir();
        awaitTrue("the log file is made", () -> logFile(dir, "lamp132_") != null);
        LogUploader.getInstance().logStep(mac, "scan started");
        File log = logFile(dir, "lamp132_");
        awaitTrue("logged", () -> read(log).contains("scan started"));
        // The text is read before the file is deleted, because read returns "" once the file is
        // gone.
        String text = read(log);
        // The viewer is opened straight away with the file's absolute path in the "path" extra.
        LogInfoActivity info = launch(new Intent(app(), LogInfoActivity.class).putExtra("path", log.getAbsolutePath()));
        // The file is removed while the viewer is open, as the exists check confirms.
        LogUploader.getInstance().deleteLogFile(mac);
        assertFalse(log.exists());
        // Copy with the file gone must neither close the page nor change the text it shows.
        click(info.findViewById(R.id.tv_copy));
        assertFalse(info.isFinishing());
        assertEquals(text, ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
    }

    /** The user picks a one-colour picture; the picker hands back its content Uri. */
    private static void pick(Activity screen, int color) throws Exception {
        // The picture is deliberately not square (80x40), so the square result proves the cropper
        // cut it.
        Bitmap b = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The screen's pending picker request is taken; if the screen started none, this is null
        // and the next line throws.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The file name includes the colour in hex, for example "pickff3366cc.png", so the two
        // picks in one test get different Uris.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(picture("pick" + Integer.toHexString(color) + ".png", png.toByteArray())));
        // settle lets the screen handle the result and start the crop page before cropAndConfirm
        // looks for it.
        settle();
    }

    /** The crop page opened for the picture: once it shows the picture, the user confirms. */
    private void cropAndConfirm() {
        // The crop page is the next screen started after the pick.
        CropActivity crop = next(CropActivity.class);
        // getCroppedImage stays null until the picture has loaded into the crop view, so
        // confirming earlier would crop nothing.
        awaitTrue("the picture is in the crop box", () -> crop.mBinding.cropImageView.getCroppedImage() != null);
        // tv_right is the confirm button. The page must finish at once and hand the crop back to
        // the screen that asked.
        click(crop.findViewById(R.id.tv_right));
        assertTrue(crop.isFinishing());
        close(crop);
    }

    private static File logFile(File dir, String prefix) {
        // listFiles returns null if the directory does not exist, and the order of matches is not
        // defined, so the first match is taken.
        File[] files = dir.listFiles((d, name) -> name.startsWith(prefix));
        // null (no directory or no match yet) lets awaitTrue keep polling until the logger has
        // made the file.
        return files == null || files.length == 0 ? null : files[0];
    }

    private static String read(File file) {
        try {
            // The bytes are decoded as UTF-8, the charset the texts are compared in.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // An unreadable or deleted file reads as "", so a contains check on it fails instead
            // of throwing.
            return "";
        }
    }
}
