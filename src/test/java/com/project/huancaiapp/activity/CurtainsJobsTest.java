/*
 * Each test puts a curtain of a given model near the phone, using Devices and near. openFromList
 * then signs in, records the curtain in the database and taps its tile until the control page is
 * open. From there, openWith follows each button to the next screen. The checks read what the
 * screens show, the database rows the pages save, and what the curtain was written or assembled:
 * status and register values, transfers, last-written frames and counts of frames. Pictures come
 * from PickedMedia, which serves files made by png and gif through a content Uri that pick hands
 * to the waiting screen. The layout helpers measure lists by hand so that their rows exist for
 * clicks and lookups.
 */
package com.project.huancaiapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDeviceFilter;
import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifInfoHandle;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.CurtainsDiyAnimBean;
import com.th.common.bean.CurtainsDiyBean;
import com.th.common.dialog.SendDataDialog;
import com.th.common.ext.ViewExtKt;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.widget.GridPathView;
import com.th.crop.CropActivity;
import com.th.curtains.activity.CurtainMelody2Activity;
import com.th.curtains.activity.CurtainsActivity;
import com.th.curtains.activity.CurtainsColorActivity;
import com.th.curtains.activity.CurtainsDeviceInfoActivity;
import com.th.curtains.activity.CurtainsDiyActivity;
import com.th.curtains.activity.CurtainsDiyAnimActivity;
import com.th.curtains.activity.CurtainsDiyListActivity;
import com.th.curtains.activity.CurtainsMelodyActivity;
import com.th.curtains.activity.CurtainsModeActivity;
import com.th.curtains.activity.CurtainsTextActivity;
import com.th.curtains.activity.CurtainsTextEditActivity;
import com.th.curtains.activity.CurtainsTimeActivity;
import com.th.curtains.activity.GifFrameActivity;
import com.th.curtains.dialog.AnimFrameMenuDialog;
import com.th.curtains.dialog.AnimSpeedSetDialog;
import com.th.curtains.dialog.SortFrameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;

import standin.device.Device;
import standin.device.Devices;

/**
 * The LED curtain jobs: a curtain of a model in stubs/data/cloud.json is near the phone, the user taps it
 * in the device list, which connects it and opens the control page ProtocolManager.getControlPath names; from there
 * each screen is driven as a user would. Checked: what the screen shows and what the device stand-in holds or
 * assembled from the packets. Pictures the user picks come from a content Uri the system picker hands back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class CurtainsJobsTest extends JobsSupport {

    // Every test uses this one MAC: near adds the curtain under it, openFromList stores it in the
    // database, and the settings test checks that its row is deleted.
    private static final String MAC = "A4:C1:38:00:42:01";
    // Color.rgb sets alpha to 255, so RED is 0xFFFF0000; it can be compared with cellColour, which
    // also forces full alpha.
    private static final int RED = Color.rgb(255, 0, 0);

    // ---- the control page opened from the device list; power off and on
    @Test
    public void mainControlAndPower() {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain101@example.com", "P047");
        // The control page shows layoutContent while the curtain is on and layoutLightSwitch while
        // it is off; the test waits for the on state first.
        awaitTrue("the on state shown", () -> main.mBinding.layoutContent.getVisibility() == View.VISIBLE);
        assertEquals("Curtain P047", main.mBinding.tvDeviceName.getText().toString());
        assertTrue(main.mBinding.ivBleConnectState.getConnectedState());
        screenshot(main, "curtains-main");

        // Switching off must change both the curtain's state and the page, which swaps the content
        // for the switch-on layout.
        click(main.mBinding.ivSwitch);
        awaitTrue("the curtain is off", () -> !curtain.isOn());
        assertEquals(View.VISIBLE, main.mBinding.layoutLightSwitch.getVisibility());
        assertEquals(View.GONE, main.mBinding.layoutContent.getVisibility());
        // llOpenlight, on the off layout, turns the curtain back on.
        click(main.mBinding.llOpenlight);
        awaitTrue("the curtain is on", curtain::isOn);
        assertEquals(View.VISIBLE, main.mBinding.layoutContent.getVisibility());
    }

    // ---- a static colour from the common colours, and the brightness
    @Test
    public void staticColourAndBrightness() {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain102@example.com", "P047");
        CurtainsColorActivity colour = openWith(main.mBinding.tvColor, CurtainsColorActivity.class);
        // Opening the colour page puts the curtain into static mode: register 0x12 is written and
        // status(1) reads 0 (the gallery test sees 5 there after a gallery picture).
        awaitTrue("static mode", () -> curtain.register(0x12) != null && curtain.status(1) == 0);
        RecyclerView common = colour.mBinding.listCommonColor;
        // layout measures the list first, so its adapter and rows are ready; the adapter holds the
        // ten common colours.
        assertEquals(10, layout(common).getAdapter().getItemCount());
        click(common.getChildAt(1));
        // The tapped row is child 1, and its colour is taken from the database's scene colours at
        // the same index, so the two orders must agree.
        int chosen = DBManager.get().querySceneColor().get(1).getColor();
        // Status values 30, 31 and 32 are compared with the red, green and blue of the chosen
        // colour.
        awaitTrue("the colour is shown", () -> curtain.status(30) == Color.red(chosen) && curtain.status(31) == Color.green(chosen)
                && curtain.status(32) == Color.blue(chosen));
        screenshot(colour, "curtains-colour");

        // iv_min_progress is the bar's lowering button, so one tap must bring status(5) below 100.
        click(colour.mBinding.tsbBright.findViewById(com.th.common.R.id.iv_min_progress));
        awaitTrue("dimmed", () -> curtain.status(5) < 100);
        // The bar's text shows status(5) followed by a percent sign, so the page and the curtain
        // agree on the value.
        assertEquals(curtain.status(5) + "%", ((TextView) colour.mBinding.tsbBright.findViewById(com.th.common.R.id.tv_progress_text)).getText().toString());
    }

    // ---- the cloud gallery's classes and first page; a picture is shown by its gallery frame
    @Test
    public void galleryPictures() {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain103@example.com", "P047");
        CurtainsModeActivity mode = openWith(main.mBinding.tvMode, CurtainsModeActivity.class);
        // The mode page has three gallery fragments. The first one's first page comes from the
        // stub cloud data and holds 20 effects, starting with "Static cloud 1".
        awaitTrue("the cloud's first page", () -> mode.getFragmentList().size() == 3
                && gallery(mode, 0).getEffectList().size() == 20 && gallery(mode, 0).getEffectList().get(0).getGalleryName().equals("Static cloud 1"));
        RecyclerView effects = gallery(mode, 0).getView().findViewById(com.th.curtains.R.id.rv_effect);
        assertEquals(20, layout(effects).getAdapter().getItemCount());
        screenshot(mode, "curtains-gallery");

        // The click goes to the effect's "layout" child, which holds the row's click handler.
        click(effects.getChildAt(0).findViewById(com.th.curtains.R.id.layout));
        // After the tap the curtain reports gallery picture 0x21 in status(13), and status(1)
        // reads 5.
        awaitTrue("the device shows gallery picture 0x21", () -> curtain.status(13) == 0x21);
        assertEquals(5, curtain.status(1));
        // The tapped row shows its selection mark.
        assertEquals(View.VISIBLE, effects.getChildAt(0).findViewById(com.th.curtains.R.id.view_selected).getVisibility());
    }

    // ---- a photo imported through the crop page becomes the DIY picture on the device, and is saved
    @Test
    public void diyPictureFromPhoto() throws IOException {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain104@example.com", "P047");
        CurtainsDiyListActivity list = openWith(main.mBinding.tvDiy, CurtainsDiyListActivity.class);
        // Fragment 0 of the DIY list is the picture list; its add button opens the picture editor.
        CurtainsDiyActivity diy = openWith(fragment(list, 0).getView().findViewById(com.th.curtains.R.id.rl_add_diy), CurtainsDiyActivity.class);

        click(diy.mBinding.ivChooseImg);
        // The texture limit is fixed before the crop page exists, because the cropper reads it
        // when it loads the picture.
        noGraphicsLibrary();
        // A 40x40 red PNG is served to the editor's pending picker request.
        pick(diy, png("red.png", 40, 40, 0xFFFF0000));
        CropActivity crop = next(CropActivity.class);
        awaitTrue("the photo loaded", () -> crop.mBinding.cropImageView.getCroppedImage() != null);
        // tv_right confirms the crop and hands the picture back to the editor, which sends it to
        // the curtain.
        click(crop.findViewById(com.th.common.R.id.tv_right));
        awaitTrue("the whole picture reached the device", () -> curtain.transfer(0x0A) != null);
        // The 40x40 photo reaches the curtain as a 20x20 grid: 2 size bytes and 20*20*3 = 1200
        // colour bytes, every cell 255, 0, 0.
        assertArrayEquals(picture(20, 20, 255, 0, 0), curtain.transfer(0x0A));
        // On its first visit, the editor shows a guide over the grid; it is dismissed before the
        // grid is checked.
        View iKnow = diy.findViewById(com.th.curtains.R.id.tv_i_know);
        assertNotNull("the first-visit guide", iKnow);
        click(iKnow);
        assertInWindow(diy.mBinding.gridPathView);
        // The colour row is the first child of rvCustomColor, not the view itself.
        RecyclerView colours = (RecyclerView) diy.mBinding.rvCustomColor.getChildAt(0);
        // Each adapter position, the add and remove buttons included, must have a bound holder
        // that lies fully inside the window.
        for (int i = 0; i < colours.getAdapter().getItemCount(); i++) { // each colour, then the add/remove buttons
            assertNotNull("cell " + i + " of the colour row not shown", colours.findViewHolderForAdapterPosition(i));
            assertInWindow(colours.findViewHolderForAdapterPosition(i).itemView);
        }
        screenshot(diy, "curtains-diy");

        // The title bar's right button saves the picture to the database.
        click(diy.findViewById(com.th.common.R.id.tv_right));
        awaitTrue("saved", () -> DBManager.get().loadAllCurtainsDiyBean().size() == 1);
        List<List<Integer>> savedCells = DBManager.get().loadAllCurtainsDiyBean().get(0).getRectData();
        assertEquals("the saved picture holds every cell the curtain got", 20 * 20, savedCells.size());
        // The saved rows are [x, y, colour, selected] for all 400 cells in row order, each being
        // [x, y, RED, 1], exactly as rects builds from cells(RED).
        assertEquals(rects(cells(RED)), savedCells);
        // Closing the editor brings the list back; the saved picture then shows as its one row.
        close(diy);
        RecyclerView saved = fragment(list, 0).getView().findViewById(com.th.curtains.R.id.rv_diy);
        awaitTrue("listed", () -> layout(saved).getAdapter().getItemCount() == 1);
    }

    // ---- an animation from a GIF's frames, picked and chosen on the GIF frame page
    @Test
    @Config(shadows = ShadowGifInfoHandle.class)
    public void diyAnimationFromGif() throws IOException {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain105@example.com", "P047");
        CurtainsDiyListActivity list = openWith(main.mBinding.tvDiy, CurtainsDiyListActivity.class);
        // tab_right switches the DIY list to its animation tab, where fragment 1 holds the
        // animation list.
        click(list.mBinding.tabLayout.findViewById(com.th.common.R.id.tab_right));
        CurtainsDiyAnimActivity anim = openWith(fragment(list, 1).getView().findViewById(com.th.curtains.R.id.rl_add_diy), CurtainsDiyAnimActivity.class);
        // A new animation starts with a single frame.
        assertEquals(1, anim.getMFrameAdapter().getData().size());

        click(anim.mBinding.ivChooseImg);
        // The GIF has three solid 20x20 frames: red, green and blue. The colours are plain RGB
        // because the frames are TYPE_INT_RGB.
        pick(anim, gif("three.gif", 0xFF0000, 0x00FF00, 0x0000FF));
        GifFrameActivity frames = next(GifFrameActivity.class);
        // The GIF frame page lists each of the file's frames for choosing.
        assertEquals(3, layout(frames.mBinding.frameList).getAdapter().getItemCount());
        assertOnScreen(frames.getWindow().getDecorView(), app().getString(R.string.sure));
        assertInWindow(frames.mBinding.frameList);
        screenshot(frames, "curtains-gif-frames");
        click(frames.mBinding.sureText);
        // The three GIF frames are appended after the starting frame, so the count becomes 1 + 3 =
        // 4. Frame 1 is red and frame 3 is blue.
        awaitTrue("the GIF's frames added", () -> anim.getMFrameAdapter().getData().size() == 4);
        assertEquals(RED, cellColour(anim.getMFrameAdapter().getData().get(1), 0, 0));
        assertEquals(Color.rgb(0, 0, 255), cellColour(anim.getMFrameAdapter().getData().get(3), 19, 19));
        close(frames);
        assertInWindow(anim.mBinding.gridPathView);
        assertInWindow(anim.mBinding.rvFrame);
        screenshot(anim, "curtains-diy-anim");

        // the frame menu: copy the red frame, drag the blue one to the front, delete the (selected) red one
        List<CurtainsDiyBean> data = anim.getMFrameAdapter().getData();
        // Copying frame 1 inserts the copy right after it (index 2, red), and the title reads
        // selected position, 1-based, over the total: "2/5".
        click(longPressFrame(anim, 1).getView().findViewById(com.th.curtains.R.id.tv_copy));
        assertEquals(5, data.size());
        assertEquals(RED, cellColour(data.get(2), 7, 7));
        assertEquals("2/5", anim.mBinding.mainTop.tvTitle.getText().toString());
        CurtainsDiyBean blue = data.get(4);
        // Before the move, the list is [start, red, red copy, green, blue]; blue is index 4.
        click(longPressFrame(anim, 4).getView().findViewById(com.th.curtains.R.id.tv_sort));
        SortFrameDialog sort = shown(anim, SortFrameDialog.class);
        // After dragging blue from 4 to 0, the list is [blue, start, red, red copy, green]. The
        // selected red frame now sits at index 2, which gives "3/5".
        drag(sort.getView().findViewById(com.th.curtains.R.id.rv_frame), 4, 0);
        click(sort.getView().findViewById(com.th.curtains.R.id.tv_sure));
        assertEquals(blue, data.get(0));
        assertEquals("3/5", anim.mBinding.mainTop.tvTitle.getText().toString());
        // Deleting index 2 leaves [blue, start, red copy, green]. The title falls back to "1/4",
        // and the curtain gets the first frame, blue, as a full 20x20 picture.
        click(longPressFrame(anim, 2).getView().findViewById(com.th.curtains.R.id.tv_delete));
        assertEquals(4, data.size());
        assertEquals("1/4", anim.mBinding.mainTop.tvTitle.getText().toString());
        awaitTrue("the first frame shown on the device", () -> Arrays.equals(picture(20, 20, 0, 0, 255), curtain.transfer(0x0A)));

        // the speed sheet opens on 1.000s; a quarter along its bar (100..3000 ms, fastest on the right) is about
        // 2.275s, which the saved animation carries to the curtain when it is played from the list
        click(anim.mBinding.ivPlay);
        AnimSpeedSetDialog speed = shown(anim, AnimSpeedSetDialog.class);
        View sheet = speed.requireDialog().getWindow().getDecorView();
        assertOnScreen(sheet, app().getString(R.string.tvcolor_rhythm_speed), app().getString(R.string.sure), "1.000s");
        // quarterSpeed moves the sheet's bar and returns the milliseconds it shows, about 2275;
        // the shown text must then be on screen.
        int set = quarterSpeed(speed.requireView());
        assertOnScreen(sheet, ((TextView) speed.requireView().findViewById(com.th.common.R.id.tv_progress_text)).getText().toString());
        screenshot(sheet, "curtains-anim-speed");
        click(speed.requireView().findViewById(com.th.curtains.R.id.tv_sure));
        // Saving finishes the editor, so close returns to the list where the animation is the one
        // row.
        click(anim.findViewById(com.th.common.R.id.tv_right));
        awaitTrue("saved", anim::isFinishing);
        close(anim);
        RecyclerView animations = fragment(list, 1).getView().findViewById(com.th.curtains.R.id.rv_diy);
        awaitTrue("listed", () -> layout(animations).getAdapter().getItemCount() == 1);
        // Playing the saved animation from the list sends it as an 0x09 transfer.
        click(animations.getChildAt(0));
        awaitTrue("the animation reached the device", () -> curtain.transfer(0x09) != null);
        // Bytes 4 and 5 of the transfer hold the frame duration, little-endian; for 2275 ms they
        // are 0xE3 and 0x08.
        assertEquals(set, (curtain.transfer(0x09)[4] & 0xFF) | (curtain.transfer(0x09)[5] & 0xFF) << 8);
    }

    // ---- play a saved picture and a saved animation; an animation the device holds is not sent again
    @Test
    public void playSavedDiy() {
        Device curtain = near("P047");
        CurtainsDiyBean picture = new CurtainsDiyBean();
        picture.setWSize(20);
        picture.setHSize(20);
        // Both rows are inserted before any page opens, so the DIY list reads them when it is
        // created.
        picture.setSaveTimeIndex(1_700_000_000L);
        picture.setData(cells(RED));
        // The saved cell form is built from the same cells, keeping data and rectData in step.
        picture.setRectData(rects(picture.getData()));
        DBManager.get().getCurtainsDiyBeanDao().insert(picture);
        CurtainsDiyAnimBean animation = new CurtainsDiyAnimBean();
        animation.setWSize(20);
        animation.setHSize(20);
        animation.setFrameDuration(200);
        animation.setTimestamp(1_700_000_123L);
        animation.setFrameListData(new ArrayList<>(Arrays.asList(cells(RED), cells(Color.rgb(0, 0, 255)))));
        List<List<List<Integer>>> rectData = new ArrayList<>();
        // Each frame is stored as its own list of [x, y, colour, selected] rows, so the
        // animation's rectData has one entry per frame.
        for (List<GridPathView.ChildRectF> frame : animation.getFrameListData()) {
            rectData.add(rects(frame));
        }
        animation.setRectData(rectData);
        DBManager.get().getCurtainsDiyAnimBeanDao().insert(animation);

        CurtainsActivity main = openFromList("curtain106@example.com", "P047");
        CurtainsDiyListActivity list = openWith(main.mBinding.tvDiy, CurtainsDiyListActivity.class);
        RecyclerView pictures = fragment(list, 0).getView().findViewById(com.th.curtains.R.id.rv_diy);
        awaitTrue("the picture listed", () -> layout(pictures).getAdapter().getItemCount() == 1);
        click(pictures.getChildAt(0));
        // Played from the list, a picture arrives as an 0x08 transfer, while the editor's live
        // picture arrives as 0x0A; the contents are the same 20x20 red layout.
        awaitTrue("the picture reached the device", () -> curtain.transfer(0x08) != null);
        assertArrayEquals(picture(20, 20, 255, 0, 0), curtain.transfer(0x08));
        // The list shows a sending sheet while packets go out; the next tap waits for it to close.
        awaitTrue("the sending sheet closed", () -> !sending(list));
        screenshot(list, "curtains-diy-list");

        click(list.mBinding.tabLayout.findViewById(com.th.common.R.id.tab_right));
        RecyclerView animations = fragment(list, 1).getView().findViewById(com.th.curtains.R.id.rv_diy);
        awaitTrue("the animation listed", () -> layout(animations).getAdapter().getItemCount() == 1);
        click(animations.getChildAt(0));
        awaitTrue("the animation reached the device", () -> curtain.transfer(0x09) != null);
        byte[] sent = curtain.transfer(0x09);
        // The length is 4 leading bytes, 2 duration bytes, width, height and frame count (3), then
        // 1200 colour bytes per frame: 4 + 2 + 3 + 2400 = 2409.
        assertEquals(4 + 2 + 3 + 2 * 1200, sent.length);
        // The first four bytes are fixed. They are followed by the 200 ms duration little-endian
        // (200, 0), the 20x20 size and the count of 2 frames.
        assertArrayEquals(new byte[] {0x7B, (byte) 0xF1, 0x53, 0x65, (byte) 200, 0, 20, 20, 2}, Arrays.copyOf(sent, 9));
        // Offset 9 + 1200 is the first cell of the second frame; its red is 0 and, two bytes on,
        // its blue is 255.
        assertEquals(0, sent[9 + 1200]); // second frame blue
        assertEquals((byte) 255, sent[9 + 1200 + 2]);
        awaitTrue("the sending sheet closed", () -> !sending(list));

        // The number of 0x09 frames written so far is kept, so a second play can be checked for
        // not adding to it.
        int written = count(curtain, 0x09);
        click(animations.getChildAt(0));
        // Each play first sends an 0x1C query, so a second play brings that count to 2. The
        // curtain already holds this animation, so nothing more is transferred.
        awaitTrue("asked again", () -> count(curtain, 0x1C) == 2);
        awaitTrue("the sending sheet closed", () -> !sending(list));
        assertEquals("the device holds it: not sent again", written, count(curtain, 0x09));

        // the list's speed bar a quarter along (100..3000 ms, fastest on the right, as on the speed sheet) is about
        // 2.275s, saved on the tapped animation and sent to the curtain
        int set = quarterSpeed(fragment(list, 1).getView().findViewById(com.th.curtains.R.id.tsb_speed));
        assertEquals(set, DBManager.get().loadAllCurtainsDiyAnimBean().get(0).getFrameDuration());
        awaitTrue("the curtain got the duration", () -> curtain.register(0x1D) != null);
        // Register 0x1D carries the duration in its first two bytes, little-endian, like bytes 4
        // and 5 of the animation transfer.
        assertEquals(set, (curtain.register(0x1D)[0] & 0xFF) | (curtain.register(0x1D)[1] & 0xFF) << 8);
    }

    // ---- a scrolling text typed on the edit page is sent, kept in the history and shown
    @Test
    public void scrollingText() {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain107@example.com", "P047");
        CurtainsTextActivity text = openWith(main.mBinding.tvText, CurtainsTextActivity.class);
        CurtainsTextEditActivity edit = openWith(text.mBinding.ivAddText, CurtainsTextEditActivity.class);
        edit.mBinding.etInput.setText("Hi");
        // ivEnter puts the typed text into the preview list before it is sent.
        click(edit.mBinding.ivEnter);
        assertEquals(2, edit.mBinding.rvText.getAdapter().getItemCount());
        assertOnScreen(edit.getWindow().getDecorView(), app().getString(R.string.reset), app().getString(R.string.sure));
        assertFalse("no keyboard: no input row", edit.mBinding.rlInput.isShown());
        int[] title = new int[2];
        int[] preview = new int[2];
        edit.mBinding.mainTop.getRoot().getLocationInWindow(title);
        edit.mBinding.rvText.getLocationInWindow(preview);
        // The preview's top edge must not be above the title bar's bottom edge; both are measured
        // in window coordinates.
        assertTrue("the preview under the title bar", preview[1] >= title[1] + edit.mBinding.mainTop.getRoot().getHeight());
        assertInWindow(edit.mBinding.rvText);
        screenshot(edit, "curtains-text-edit");
        // tvSure sends the text. The page stays open until the curtain answers.
        click(edit.mBinding.tvSure);

        awaitTrue("the text reached the device", () -> curtain.transfer(0x28) != null);
        byte[] sent = curtain.transfer(0x28);
        // For "Hi", byte 0 is the character count, 2. Byte 1 begins the first character with its
        // width, 6.
        assertEquals(2, sent[0]);
        assertEquals(6, sent[1]);
        // Each character takes 16 bytes (width, 3 colour bytes, 12 rows), so "Hi" is 1 + 2 * 16 =
        // 33 bytes.
        assertEquals(1 + 2 * (4 + 12), sent.length); // per character: width, RGB, 12 rows
        awaitTrue("the edit page closed on the device's answer", edit::isFinishing);
        close(edit);
        // The sent text is saved to the database and listed in the history.
        awaitTrue("kept in the history", () -> layout(text.mBinding.rvTextHistory).getAdapter().getItemCount() == 1);
        assertEquals(1, DBManager.get().loadAllTextHistory().size());
        screenshot(text, "curtains-text");
    }

    // ---- music rhythm 1 (a model other than P022): the cloud's rhythms, colours, the device's microphone.
    //      The banner turns its page every 3 s and sends the rhythm it turns to: the checks read the rhythm shown
    @Test
    public void rhythmV1() throws IOException {
        Device curtain = near("P047");
        microphone();
        CurtainsActivity main = openFromList("curtain108@example.com", "P047");
        CurtainsMelodyActivity rhythm = openWith(main.mBinding.tvRhythm, CurtainsMelodyActivity.class);
        // The banner holds the six rhythms from the cloud list, in that list's order.
        awaitTrue("the cloud's rhythms", () -> rhythm.mBinding.bannerView.getAdapter().getItemCount() == 6);
        // the user swipes back to the first rhythm, Wave, and taps its next colour mode before the banner turns on
        ((androidx.viewpager2.widget.ViewPager2) rhythm.mBinding.bannerView.getChildAt(0)).setCurrentItem(0, false);
        // Going back to the first rhythm shows its first colour mode, Bars, and one tap on next
        // moves it to Mirror.
        assertEquals("Bars", rhythm.mBinding.tvColorMode.getText().toString());
        ViewExtKt.setLastTime(0L);
        rhythm.mBinding.ivColorNext.performClick();
        assertEquals("Mirror", rhythm.mBinding.tvColorMode.getText().toString());
        // The rhythms are read from the same stub cloud data the app receives, so the banner's
        // current position indexes this array directly.
        com.google.gson.JsonArray rhythms = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new File("stubs/data/cloud.json").toPath()), "UTF-8")).getAsJsonObject().getAsJsonArray("rhythm/multi/app/getRhythmCurtainList");
        // The expected frame is rebuilt each time it is polled from whatever the banner shows at
        // that moment. That keeps the check right even if the banner turns a page in between.
        awaitTrue("the phone's microphone, the rhythm shown in the colour mode it names",
                () -> Arrays.equals(shownRhythm(rhythm, rhythms, 0), curtain.lastWritten(0x2A)));

        // tab_right switches to the curtain's own microphone, which changes the first byte of the
        // rhythm frame from 00 to 01.
        click(rhythm.mBinding.tabLayout.findViewById(com.th.common.R.id.tab_right));
        awaitTrue("the device's microphone, the rhythm shown in the colour mode it names",
                () -> Arrays.equals(shownRhythm(rhythm, rhythms, 1), curtain.lastWritten(0x2A)));
        assertInWindow(rhythm.mBinding.bannerView);
        assertInWindow(rhythm.mBinding.tvRecord);
        screenshot(rhythm, "curtains-rhythm");
    }

    // ---- music rhythm 2, reached for a P022 curtain: the cloud's classes, a single effect
    @Test
    public void rhythmV2() {
        Device curtain = near("P022");
        microphone();
        CurtainsActivity main = openFromList("curtain109@example.com", "P022");
        CurtainMelody2Activity rhythm = openWith(main.mBinding.tvRhythm, CurtainMelody2Activity.class);
        // Bytes 1 to 3 of the last 0x2A frame read 0, 1, 0 while the first effect plays in Bars.
        awaitTrue("the first effect is played", () -> curtain.lastWritten(0x2A) != null
                && Arrays.equals(new byte[] {0, 1, 0}, Arrays.copyOfRange(curtain.lastWritten(0x2A), 1, 4)));
        // The rhythm 2 page holds four classes from the cloud.
        assertEquals(4, rhythm.mBinding.vpMic.getAdapter().getCount());
        assertTrue(texts(rhythm.getWindow().getDecorView()).contains("Wave"));
        assertEquals("Bars", rhythm.mBinding.tvColorMode.getText().toString());
        screenshot(rhythm, "curtains-rhythm2");

        click(rhythm.mBinding.ivColorNext);
        // The next colour mode, Mirror, changes byte 3 of the 0x2A frame from 0 to 1.
        awaitTrue("Mirror", () -> curtain.lastWritten(0x2A)[3] == 1);
        assertEquals("Mirror", rhythm.mBinding.tvColorMode.getText().toString());
    }

    // ---- the on-clock set on the timer page is kept by the device and read back when the page opens again
    @Test
    public void timer() {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain110@example.com", "P047");
        CurtainsTimeActivity time = openWith(main.mBinding.tvTime, CurtainsTimeActivity.class);
        // The on-clock starts switched off.
        assertFalse(time.mBinding.openLightLayout.openlight.isChecked());
        click(time.mBinding.openLightLayout.openlight);
        // Enabling the on-clock writes an 0x34 frame whose byte 1 is 1.
        awaitTrue("clock 1 enabled", () -> curtain.lastWritten(0x34) != null && curtain.lastWritten(0x34)[1] == 1);
        screenshot(time, "curtains-timer");
        // The page is finished and closed so that reopening it creates a new page that must read
        // the clock back from the curtain.
        time.finish();
        close(time);

        CurtainsTimeActivity again = openWith(main.mBinding.tvTime, CurtainsTimeActivity.class);
        awaitTrue("read back on", () -> again.mBinding.openLightLayout.openlight.isChecked());
        assertFalse(again.mBinding.closeLightLayout.closeLight.isChecked());

        // a countdown of 5 s: the curtain runs it and the page counts; switched off, the curtain drops it
        click(again.mBinding.countdownSwitch);
        com.th.common.dialog.HMSTimeSelectDialog picker = shown(again, com.th.common.dialog.HMSTimeSelectDialog.class);
        // Only the seconds wheel is moved, to 5, so the countdown is 0 h 0 min 5 s.
        picker.binding.pickerSeconds.smoothScrollTo(5);
        click(picker.binding.tvConfirm);
        awaitTrue("counting down on the curtain", () -> curtain.countdownLeft() > 0);
        // The countdown frame starts with 1 (switched on), and its last byte carries the five
        // seconds.
        assertArrayEquals(new byte[] {1, 0, 0, 5}, curtain.lastWritten(0x36));
        assertEquals(View.VISIBLE, again.mBinding.countdownLayout.getVisibility());
        // The page's text may already have counted below 5 by the time it is read, so only the
        // prefix up to the last digit is checked.
        assertTrue(again.mBinding.dumiaoText.getText().toString().startsWith("Runs in 00:00:0"));
        click(again.mBinding.countdownSwitch);
        // Switching the countdown off makes the curtain drop it, so countdownLeft reads -1, and
        // the page hides its countdown row.
        awaitTrue("cancelled on the curtain", () -> curtain.countdownLeft() == -1);
        assertEquals(View.GONE, again.mBinding.countdownLayout.getVisibility());
    }

    // ---- settings: flip, RGB order through curtains/rgbSet, the firmware offered, delete
    @Test
    public void settings() {
        Device curtain = near("P047");
        CurtainsActivity main = openFromList("curtain111@example.com", "P047");
        // iv_right in the control page's title bar opens the curtain's settings.
        CurtainsDeviceInfoActivity settings = openWith(main.findViewById(com.th.common.R.id.iv_right), CurtainsDeviceInfoActivity.class);
        assertFalse(settings.mBinding.cbFlipHorizontal.isChecked());
        click(settings.mBinding.cbFlipHorizontal);
        // Flipping horizontally sets status(35) to 1 on the curtain, and reopening the page reads
        // it back as checked.
        awaitTrue("flipped", () -> curtain.status(35) == 1);
        screenshot(settings, "curtains-settings");

        // the curtain lights red: the user sees green; then green: the user sees red
        CurtainsRGBSetActivity rgb = openWith(settings.mBinding.rlRgbSet, CurtainsRGBSetActivity.class);
        click(rgb.mBinding.llGreen);
        click(rgb.mBinding.tvNext);
        // After the first step, the curtain shows full green (status 31 = 255, status 30 = 0) for
        // the second question.
        awaitTrue("green shown", () -> curtain.status(31) == 255 && curtain.status(30) == 0);
        click(rgb.mBinding.llRed);
        click(rgb.mBinding.tvNext);
        // The user reported green for the red light and red for the green light, so the first two
        // channels swap. The stored order is 1, 0, 2, with blue kept at 2.
        awaitTrue("the order kept", () -> curtain.status(36) == 1 && curtain.status(37) == 0 && curtain.status(38) == 2);
        assertTrue(rgb.isFinishing());
        close(rgb);
        close(settings);

        CurtainsDeviceInfoActivity again = openWith(main.findViewById(com.th.common.R.id.iv_right), CurtainsDeviceInfoActivity.class);
        assertTrue("the flip read back", again.mBinding.cbFlipHorizontal.isChecked());
        // llOver asks to delete the device; the dialog is found by its tip text, and its tv_sure
        // confirms the delete.
        click(again.mBinding.llOver);
        android.app.Dialog confirm = dialogWith(app().getString(com.th.curtains.R.string.delete_device_tip));
        assertNotNull(confirm);
        click(confirm.findViewById(com.th.common.R.id.tv_sure));
        // Deleting removes the curtain's row from the database and closes the control page behind
        // the settings.
        awaitTrue("deleted", () -> DBManager.get().queryDevice(MAC) == null);
        awaitTrue("the control page closed", main::isFinishing);
    }

    // ---- bins, on a P022 curtain: a gallery picture and animation that come with a bin file, and a rhythm 2
    //      animation, are fetched from the cloud and sent (0x44 picture, 0x45 animation) before they play
    @Test
    public void binTransfers_galleryAndRhythm() throws IOException {
        Device curtain = near("P022");
        microphone();
        CurtainsActivity main = openFromList("curtain198@example.com", "P022");
        CurtainsModeActivity mode = openWith(main.mBinding.tvMode, CurtainsModeActivity.class);
        // The mode page's tabs are picked by their shown title, and "Dynamic" opens gallery
        // fragment 1.
        tap(mode.mBinding.magicIndicator, "Dynamic");
        awaitTrue("the cloud's dynamic page", () -> gallery(mode, 1).getView() != null && gallery(mode, 1).getEffectList().size() == 5
                && gallery(mode, 1).getEffectList().get(3).getGalleryName().equals("Snow picture"));
        // The effects list is laid out by hand so that rows 3 and 4 exist to be clicked.
        RecyclerView effects = layout(gallery(mode, 1).getView().findViewById(com.th.curtains.R.id.rv_effect));
        click(effects.getChildAt(3).findViewById(com.th.curtains.R.id.layout));
        awaitTrue("the snow picture's bin on the device", () -> curtain.transfer(0x44) != null);
        // An 0x44 transfer starts with four time bytes; the rest is the bin file byte for byte.
        assertArrayEquals(bin("gallery_snow.bin"), Arrays.copyOfRange(curtain.transfer(0x44), 4, curtain.transfer(0x44).length));
        awaitTrue("the sending sheet closed", () -> !sending(mode));
        // The four leading bytes are an unsigned little-endian count of seconds, which the message
        // below calls the second the bin was saved.
        long snowSecond = (curtain.transfer(0x44)[0] & 0xFFL) | (curtain.transfer(0x44)[1] & 0xFFL) << 8
                | (curtain.transfer(0x44)[2] & 0xFFL) << 16 | (curtain.transfer(0x44)[3] & 0xFFL) << 24;
        // The test waits until the clock has passed that second, so a new save would carry a later
        // value than the first one.
        awaitTrue("a second later (bins are kept by the second they were saved)", () -> System.currentTimeMillis() / 1000 > snowSecond);
        byte[] firstSnow = curtain.transfer(0x44);
        int snowPackets = count(curtain, 0x44);
        // The list is laid out again before the second tap so that row 3 is bound.
        click(layout(effects).getChildAt(3).findViewById(com.th.curtains.R.id.layout));
        awaitTrue("the snow picture sent again", () -> count(curtain, 0x44) > snowPackets && !sending(mode));
        // The whole second transfer, time bytes included, equals the first, so the saved copy is
        // sent again rather than a new one.
        assertArrayEquals("from the phone's copy, under the time it was first saved", firstSnow, curtain.transfer(0x44));
        click(layout(effects).getChildAt(4).findViewById(com.th.curtains.R.id.layout));
        awaitTrue("the rain animation's bin on the device", () -> curtain.transfer(0x45) != null);
        assertArrayEquals(bin("gallery_rain.bin"), Arrays.copyOfRange(curtain.transfer(0x45), 4, curtain.transfer(0x45).length));
        awaitTrue("the sending sheet closed", () -> !sending(mode));
        // The mode page is finished before the rhythm page opens from the control page.
        mode.finish();
        close(mode);

        CurtainMelody2Activity rhythm = openWith(main.mBinding.tvRhythm, CurtainMelody2Activity.class);
        awaitTrue("the cloud's classes", () -> rhythm.mBinding.vpMic.getAdapter() != null && rhythm.mBinding.vpMic.getAdapter().getCount() == 4);
        tap(rhythm.mBinding.indicator, "Animations");
        // inlay stays null until the Animations class page and its list exist, so the test polls
        // for it to show one animation.
        awaitTrue("the cloud's animations", () -> inlay(rhythm) != null && inlay(rhythm).getAdapter().getItemCount() == 1);
        assertNoRefreshError(rhythm.getWindow().getDecorView());
        click(layout(inlay(rhythm)).getChildAt(0));
        // The fireworks bin must arrive as an 0x45 transfer, and the rhythm frame must then play
        // it, with bytes 1 and 2 reading 2 and 7.
        awaitTrue("the fireworks bin on the device, then played", () -> curtain.transfer(0x45) != null
                && Arrays.equals(bin("rhythm_fireworks.bin"), Arrays.copyOfRange(curtain.transfer(0x45), 4, curtain.transfer(0x45).length))
                && Arrays.equals(new byte[] {2, 7}, Arrays.copyOfRange(curtain.lastWritten(0x2A), 1, 3)));
        // By now the curtain has been sent three animations' worth of data: rain, fireworks and
        // one more counted by the device.
        assertEquals(3, curtain.savedAnimations().size());
    }

    // ---- the packet path and the editors' own checks: a packet the device does not confirm stops the transfer
    //      with the sending sheet up; an empty text sends nothing; the last frame of an animation is not deleted,
    //      and the frame menu copies none past thirty
    @Test
    public void errorPaths_packetsTextFrames() {
        // This curtain, set up with withholdA3(0x28), confirms no 0x28 packet, so a text transfer
        // can send only its first packet.
        Device curtain = near("P047").withholdA3(0x28);
        CurtainsActivity main = openFromList("curtain199@example.com", "P047");
        CurtainsTextActivity text = openWith(main.mBinding.tvText, CurtainsTextActivity.class);
        CurtainsTextEditActivity edit = openWith(text.mBinding.ivAddText, CurtainsTextEditActivity.class);
        // The text is long enough to need more than one packet, so the stop after the first one
        // can be seen.
        edit.mBinding.etInput.setText("A long text of forty characters to send");
        click(edit.mBinding.ivEnter);
        click(edit.mBinding.tvSure);
        awaitTrue("the first packet went out", () -> count(curtain, 0x28) == 1);
        // Three seconds of main-looper time pass, so any delayed sending or retry on the main
        // thread would run before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        settle();
        assertEquals("no packet after an unconfirmed one", 1, count(curtain, 0x28));
        // No 0x28 transfer was completed, and the sending sheet stays up on the edit page, which
        // does not close.
        assertNull(curtain.transfer(0x28));
        assertTrue(sending(edit));
        assertFalse(edit.isFinishing());
        edit.finish();
        close(edit);

        CurtainsTextEditActivity empty = openWith(text.mBinding.ivAddText, CurtainsTextEditActivity.class);
        // With no text, Sure closes the page at once. No sheet shows and no packet goes out, so
        // the 0x28 count stays at 1.
        click(empty.mBinding.tvSure);
        assertTrue(empty.isFinishing());
        assertFalse(sending(empty));
        assertEquals(1, count(curtain, 0x28));
        close(empty);
        close(text);

        CurtainsDiyListActivity list = openWith(main.mBinding.tvDiy, CurtainsDiyListActivity.class);
        click(list.mBinding.tabLayout.findViewById(com.th.common.R.id.tab_right));
        CurtainsDiyAnimActivity anim = openWith(fragment(list, 1).getView().findViewById(com.th.curtains.R.id.rl_add_diy), CurtainsDiyAnimActivity.class);
        // The new animation has a single frame, so deleting it is refused with a toast and the
        // frame stays.
        AnimFrameMenuDialog menu = longPressFrame(anim, 0);
        click(menu.getView().findViewById(com.th.curtains.R.id.tv_delete));
        assertEquals(1, anim.getMFrameAdapter().getData().size());
        assertEquals(app().getString(com.th.curtains.R.string.min_anim_frame_tip), ShadowToast.getTextOfLatestToast());

        // The adapter's footer holds the add-frame button. Twenty-nine taps bring the starting
        // frame up to 30.
        View addFrame = anim.getMFrameAdapter().getFooterLayout().getChildAt(0);
        for (int i = 1; i < 30; i++) {
            click(addFrame);
        }
        // Older toasts are cleared so that the latest one must come from this copy.
        ShadowToast.reset();
        click(longPressFrame(anim, 0).getView().findViewById(com.th.curtains.R.id.tv_copy));
        // At thirty frames the copy is refused; the count stays at 30 and a toast says so.
        assertEquals("thirty frames at most", 30, anim.getMFrameAdapter().getData().size());
        assertEquals(app().getString(com.th.curtains.R.string.max_frame_num_tip), ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- the phone, the list, the pickers

    /** Fails unless the whole view is shown inside its window, after the window laid its views out again. */
    private static void assertInWindow(View view) {
        // assertOnScreen on the root view runs first, so the bounds below are read after the
        // window has laid out its views.
        assertOnScreen(view.getRootView());
        android.graphics.Rect window = new android.graphics.Rect();
        view.getRootView().getGlobalVisibleRect(window);
        android.graphics.Rect rect = new android.graphics.Rect();
        // isShown checks the view and each ancestor for visibility, and getGlobalVisibleRect fails
        // if no part of it is on screen.
        assertTrue(view + " not shown in " + ((View) view.getParent()).getHeight() + " px", view.isShown() && view.getGlobalVisibleRect(rect));
        // The visible rectangle must be as tall as the view itself, meaning nothing is cut off,
        // and must lie inside the window's rectangle.
        assertTrue(view + " at " + rect + " outside " + window, rect.height() == view.getHeight() && window.contains(rect));
    }

    /** A curtain of this cloud.json model, switched on near the phone. */
    private static Device near(String pid) {
        // Devices.add returns the curtain it registers, which the tests keep for reading what it
        // received. The name takes the form "QHM-" plus the model id, as the model filters use.
        return Devices.add(new Device(MAC, "QHM-" + pid, 42, 47).pid(pid));
    }

    /**
     * Signs a user in with the curtain in the device list (added over Bluetooth earlier), enters the app, taps the
     * curtain's tile and opens the page the app starts for it (through the connect page when not yet connected).
     */
    private CurtainsActivity openFromList(String email, String pid) {
        // Each caller passes its own address, so every test registers a new account.
        signIn(register(email, "Secret12"));
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity home = launch(MainActivity.class);
        networkAvailable();
        // The model filters come from the cloud, so the test waits first for start-up and then for
        // this model's filter.
        awaitTrue("network check", () -> CaiApplication.getInstance().initDone);
        awaitTrue("the model's filter", () -> filter(pid) != null);
        BleDeviceFilter filter = filter(pid);
        // The curtain is stored as if added over Bluetooth earlier: its MAC, its real name, its
        // model filter, and the model's name, which the list row shows.
        BlueEqui equi = new BlueEqui();
        equi.setMac(MAC);
        equi.setRealName("QHM-" + pid);
        equi.setFilter(filter);
        equi.setName(filter.getDeviceMoldName());
        DBManager.get().getBlueEquiDao().insert(equi);
        ((SmartRefreshLayout) HomeJobsTest.equipment(home).getView()).autoRefresh();
        settle();
        RecyclerView list = HomeJobsTest.deviceList(home);
        String name = filter.getDeviceMoldName();
        awaitTrue("listed", () -> HomeJobsTest.row(list, name) != null);
        click(HomeJobsTest.row(list, name).findViewById(R.id.ll_equip));
        // The test follows screens for up to 20 s. The connect page may come first, and the
        // control page may only start after the connection.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // getNextStartedActivity removes each intent as it is read, so every started page is
            // handled once.
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent == null) {
                // With nothing started yet, the main looper runs 100 ms and the thread sleeps 20
                // ms, letting queued work and background threads go on.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                sleep(20);
            } else if (intent.getComponent().getClassName().equals(ConnectDeviceActivity.class.getName())) {
                // The connect page is launched and the loop goes on, waiting for the page it
                // starts in turn.
                launch(intent);
            } else if (intent.getComponent().getClassName().equals(CurtainsActivity.class.getName())) {
                CurtainsActivity page = launch(intent);
                // The control page counts as open only once it shows either the on or the off
                // layout, which means the curtain's status has been read.
                awaitTrue("status read", () -> page.mBinding.layoutContent.getVisibility() == View.VISIBLE
                        || page.mBinding.layoutLightSwitch.getVisibility() == View.VISIBLE);
                return page;
            }
        }
        // If time runs out, the last toast goes into the error, as it is often the app's
        // explanation.
        throw new AssertionError("the curtain's page was not opened; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static BleDeviceFilter filter(String pid) {
        // The manager's filter list is copied before the loop, so changes to it during iteration
        // cannot disturb the loop. The method returns null until a filter with this model id is
        // loaded.
        for (BleDeviceFilter f : new ArrayList<>(DeviceSessionManager.getInstance().getDeviceFilters())) {
            if (pid.equals(f.getDeviceMoldPid())) {
                return f;
            }
        }
        return null;
    }

    /** Microphone use granted; the system binds the app's record service when the rhythm page asks for it. */
    private static void microphone() {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A real RecordService is created, and its binder is what Robolectric returns when the app
        // binds that service.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app(), com.th.common.service.RecordService.class),
                Robolectric.buildService(com.th.common.service.RecordService.class).create().get().onBind(new Intent()));
    }

    /**
     * Robolectric's device has no EGL: the crop library's probe for the largest texture fails as on a phone
     * without GL, and the library's own fallback (2048) is taken.
     */
    private static void noGraphicsLibrary() {
        try {
            java.lang.reflect.Field limit = com.canhub.cropper.BitmapUtils.class.getDeclaredField("mMaxTextureSize");
            limit.setAccessible(true);
            limit.setInt(null, 2048);
        } catch (ReflectiveOperationException e) {
            // A change in the cropper's fields fails the test with the reflection error, instead
            // of letting it go on with the probe.
            throw new AssertionError(e);
        }
    }

    /** Taps the button and returns the screen it starts. */
    private <T extends Activity> T openWith(View button, Class<T> screen) {
        click(button);
        return next(screen);
    }

    /** The system photo picker hands back the chosen file's content Uri to the picker the screen launched. */
    private static void pick(Activity screen, File file) {
        // The screen must already have started its picker for a result; pick only answers it.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker was started", request);
        // PickedMedia is registered under its authority, so the screen's content resolver can open
        // the Uri handed back.
        Robolectric.setupContentProvider(PickedMedia.class, PickedMedia.AUTHORITY);
        // The Uri carries only the file's name, and PickedMedia finds the file by that name in its
        // directory.
        Uri uri = Uri.parse("content://" + PickedMedia.AUTHORITY + "/" + file.getName());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    private static File png(String name, int w, int h, int argb) throws IOException {
        // A desktop image is drawn pixel by pixel in the given ARGB colour and written as PNG into
        // the picker's directory.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, argb);
            }
        }
        File file = new File(PickedMedia.dir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A 20x20 GIF with one solid frame per colour. */
    private static File gif(String name, int... rgbs) throws IOException {
        File file = new File(PickedMedia.dir(), name);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        // The GIF writer writes a sequence: one image per colour between prepareWriteSequence and
        // endWriteSequence, and the stream is closed after the sequence ends.
        try (javax.imageio.stream.ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int rgb : rgbs) {
                BufferedImage frame = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 20; y++) {
                    for (int x = 0; x < 20; x++) {
                        frame.setRGB(x, y, rgb);
                    }
                }
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }
        return file;
    }

    /** The picker's files: content://picker.test/name, typed by extension as the media store types them. */
    public static class PickedMedia extends ContentProvider {
        static final String AUTHORITY = "picker.test";

        static File dir() {
            // The directory sits in the app's cache and is created on demand, so png, gif and
            // openFile all resolve names against the same place.
            File dir = new File(app().getCacheDir(), "picked");
            dir.mkdirs();
            return dir;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The type is chosen from the name alone: ".gif" gives image/gif, and every other name
            // gives image/png.
            return uri.getLastPathSegment().endsWith(".gif") ? "image/gif" : "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Files are opened read-only by the Uri's last segment; a name with no file there
            // throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(dir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only getType and openFile serve the picked pictures; the other operations return
            // null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- reading the screens and the device

    private static AnimFrameMenuDialog longPressFrame(CurtainsDiyAnimActivity anim, int position) {
        RecyclerView frames = anim.mBinding.rvFrame;
        // Scrolling to the position and then laying out a strip 8000 px wide makes sure the holder
        // for that position is bound before it is looked up.
        frames.scrollToPosition(position);
        frames.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        frames.layout(0, 0, 8000, 400);
        // The long press must be handled by the frame's item view. Once the looper settles, the
        // frame menu is the added fragment returned.
        assertTrue(frames.findViewHolderForAdapterPosition(position).itemView.performLongClick());
        settle();
        return shown(anim, AnimFrameMenuDialog.class);
    }

    /** The user drags a speed bar a quarter along (100..3000 ms, fastest on the right): about 2.275s; the ms it shows. */
    private static int quarterSpeed(View bar) {
        // slide moves the bar to a quarter of its length. On a scale of 100..3000 ms with the
        // fastest on the right, that is 3000 - 0.25 * 2900 = 2275 ms.
        slide((android.widget.SeekBar) bar.findViewById(com.th.common.R.id.range_seekbar), 0.25f);
        String shown = ((TextView) bar.findViewById(com.th.common.R.id.tv_progress_text)).getText().toString();
        // The shown text, such as "2.275s", loses its "s", is read as seconds and is rounded to
        // milliseconds (2275).
        int set = Math.round(Float.parseFloat(shown.replace("s", "")) * 1000);
        // The value may be off by up to 20 ms, since the bar's steps may not land exactly on a
        // quarter.
        assertEquals(2275, set, 20);
        return set;
    }

    /** Taps the view that takes taps around the text shown (a tab title, a row). */
    private static void tap(View root, String text) {
        // The first view whose text equals the given text is found, looking depth-first in child
        // order.
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        // The search climbs from the text through its parents to the first view with a click
        // listener, which may be the text view itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View withText(View view, String text) {
        // contentEquals compares the text with any CharSequence the TextView holds, styled text
        // included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The rhythm frame (0x2A) for what the rhythm page shows when it is read: the microphone, then the class and key of
     * the rhythm on the banner (the cloud's list, in its order) and the value of the colour mode the page names.
     */
    private static byte[] shownRhythm(CurtainsMelodyActivity page, com.google.gson.JsonArray rhythms, int microphone) {
        // The cloud entry matching the banner's current page is read when the method is called, so
        // the result follows the page shown at that moment.
        com.google.gson.JsonObject shown = rhythms.get(page.mBinding.bannerView.getCurrentItem()).getAsJsonObject();
        // The hex string starts with the microphone as two digits (0 gives "00", 1 gives "01"),
        // followed by the rhythm's class value and key.
        StringBuilder hex = new StringBuilder(String.format("%02X", microphone)).append(shown.get("rhythmCurtainClassValue").getAsString())
                .append(shown.get("rhythmCurtainKey").getAsString());
        // Only the value of the colour mode whose name equals the page's shown name is appended;
        // if no name matches, nothing is added.
        for (com.google.gson.JsonElement mode : shown.getAsJsonArray("modelCurtainQos")) {
            if (mode.getAsJsonObject().get("rhythmCurtainTypeName").getAsString().contentEquals(page.mBinding.tvColorMode.getText())) {
                hex.append(mode.getAsJsonObject().get("rhythmCurtainTypeValue").getAsString());
            }
        }
        // HexUtil turns each pair of hex digits into one byte, giving the frame compared with the
        // curtain's last 0x2A write.
        return com.clj.fastble.utils.HexUtil.hexStringToBytes(hex.toString());
    }

    /** The list of rhythm 2's own animations (class 02). */
    private static RecyclerView inlay(CurtainMelody2Activity rhythm) {
        for (Fragment page : rhythm.getSupportFragmentManager().getFragments()) {
            // Only pages already added have child fragments to look through; a page not yet added
            // contributes none.
            for (Fragment f : page.isAdded() ? page.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                // The animation list is the inlay fragment whose "commandValue" argument is "02"
                // and whose view exists; until then the method returns null.
                if (f instanceof com.th.curtains.fragment.RhythmInlayImgFragment && f.getView() != null
                        && "02".equals(f.requireArguments().getString("commandValue"))) {
                    return f.getView().findViewById(com.th.curtains.R.id.rv_img);
                }
            }
        }
        return null;
    }

    private static byte[] bin(String name) {
        try {
            // Paths are relative to the working directory, the same stubs/data folder that holds
            // cloud.json.
            return java.nio.file.Files.readAllBytes(new File("stubs/data/files", name).toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The first added fragment of the type is returned; one that has already been removed
            // does not count.
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A cell of the sort sheet dragged onto another's place, as the sheet's touch helper reports a drag to the
     * adapter's move callback (GroupJobsTest drags the curtains' order the same way).
     */
    private static void drag(RecyclerView grid, int from, int to) {
        // The grid is laid out first, so that view holders exist for both positions.
        layout(grid);
        com.th.common.adapter.ItemMoveCallback move = new com.th.common.adapter.ItemMoveCallback(
                (com.th.common.adapter.BaseQuickItemMoveAdapter<?, ?>) grid.getAdapter());
        // onMove and then clearView are the calls a touch helper makes during and at the end of a
        // drag, so the adapter both reorders and finishes the move.
        move.onMove(grid, grid.findViewHolderForAdapterPosition(from), grid.findViewHolderForAdapterPosition(to));
        move.clearView(grid, grid.findViewHolderForAdapterPosition(to));
        settle();
    }

    private static com.th.curtains.fragment.CurtainsModeFragment gallery(CurtainsModeActivity mode, int index) {
        // Index 0 is the first gallery page and 1 is the Dynamic page; the cast fails if the page
        // is of another type.
        return (com.th.curtains.fragment.CurtainsModeFragment) mode.getFragmentList().get(index);
    }

    private static Fragment fragment(CurtainsDiyListActivity list, int index) {
        // Index 0 means the picture list and any other index means the animation list; the first
        // fragment of that type among the list's fragments is returned.
        Class<?> type = index == 0 ? com.th.curtains.fragment.ImgDiyListFragment.class : com.th.curtains.fragment.AnimDiyListFragment.class;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean sending(FragmentActivity screen) {
        // The sending sheet may be shown by the activity itself or by one of its fragments, so
        // both levels are searched; deeper levels are not.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendDataDialog && f.isAdded()) {
                return true;
            }
        }
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof SendDataDialog && child.isAdded()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecyclerView layout(RecyclerView list) {
        // A list measured at an exact 1080 px width and up to 8000 px height, then laid out, binds
        // its rows in a test that has not drawn the screen. The list is returned for chaining.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static int cellColour(CurtainsDiyBean frame, int x, int y) {
        for (GridPathView.ChildRectF cell : frame.getData()) {
            // The first selected cell at x, y gives the colour; an unselected cell or a missing
            // one yields 0.
            if (cell.getIndexX() == x && cell.getIndexY() == y && cell.getSelect()) {
                // Alpha is forced to full, so a colour stored as plain RGB, such as 0xFF0000 from
                // the GIF, equals Color.rgb(255, 0, 0).
                return cell.getRectColor() | 0xFF000000;
            }
        }
        return 0;
    }

    /** Frames (A0 cmd ...) of this command written to the device. */
    private static int count(Device device, int cmd) {
        int n = 0;
        for (byte[] f : device.written()) {
            // Bytes are masked with 0xFF, so values above 0x7F compare as unsigned; a frame counts
            // when it starts with Device.HEAD_IN followed by this command.
            if ((f[0] & 0xFF) == Device.HEAD_IN && (f[1] & 0xFF) == cmd) {
                n++;
            }
        }
        return n;
    }

    /** A picture as the app sends it: w, h, then RGB per cell, row by row. */
    private static byte[] picture(int w, int h, int r, int g, int b) {
        // For 20x20 this is 2 + 20 * 20 * 3 = 1202 bytes: width and height, then cell i's red,
        // green and blue at 2 + 3i.
        byte[] p = new byte[2 + w * h * 3];
        p[0] = (byte) w;
        p[1] = (byte) h;
        for (int i = 0; i < w * h; i++) {
            p[2 + i * 3] = (byte) r;
            p[3 + i * 3] = (byte) g;
            p[4 + i * 3] = (byte) b;
        }
        return p;
    }

    private static List<GridPathView.ChildRectF> cells(int colour) {
        List<GridPathView.ChildRectF> cells = new ArrayList<>();
        // The rows run y by y and, within each row, x by x, the same order in which picture writes
        // its colour bytes.
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                cells.add(new GridPathView.ChildRectF(true, false, x, y, colour));
            }
        }
        return cells;
    }

    /** The saved form of cells, as the editors store it: [x, y, colour, selected]. */
    private static List<List<Integer>> rects(List<GridPathView.ChildRectF> cells) {
        List<List<Integer>> rects = new ArrayList<>();
        for (GridPathView.ChildRectF c : cells) {
            // The selected flag is stored as 1 or 0, making each saved cell four integers.
            rects.add(Arrays.asList(c.getIndexX(), c.getIndexY(), c.getRectColor(), c.getSelect() ? 1 : 0));
        }
        return rects;
    }
}
