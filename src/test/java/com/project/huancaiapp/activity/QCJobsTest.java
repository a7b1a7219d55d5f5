/*
 * Drives the QC colour lamp's pages as a user would, under Robolectric. Each test opens a lamp's
 * control page from its device-list tile through the connecting screen, then taps, slides, scrolls
 * pickers and switches tabs. Results are checked on two sides: what the lamp Device recorded
 * (numbered status slots, last written or registered command payloads, counts of written frames
 * per command byte) and what the page, local database, cloud list, preferences, dialogs or toasts
 * show. Conditions that depend on lamp traffic or later page updates go through awaitTrue, while
 * settle runs pending work after synchronous steps. Helpers at the end find fragments, dialogs and
 * lists, lay RecyclerViews out so their items exist, and count frames.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.awaitStarted;
import static com.project.huancaiapp.activity.HomeJobsTest.bleLight;
import static com.project.huancaiapp.activity.HomeJobsTest.commands;
import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.pullToRefresh;
import static com.project.huancaiapp.activity.HomeJobsTest.row;
import static com.project.huancaiapp.activity.HomeJobsTest.wifiDot;
import static com.project.huancaiapp.activity.SettingsJobsTest.cloudDevices;
import static com.project.huancaiapp.activity.SettingsJobsTest.ownedWifiDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.common.dialog.ColorEditSelectDialog;
import com.th.common.dialog.EditNameDialog;
import com.th.common.dialog.TimeWeekSelectDialog;
import com.th.common.bean.LoginBean;
import com.th.common.protocol.qc.model.GlobalLight;
import com.th.common.service.RecordService;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.qc.activity.QCActivity;
import com.th.qc.activity.QCDeviceInfoActivity;
import com.th.qc.databinding.FragmentQcLightBinding;
import com.th.qc.fragment.LightFragment;
import com.th.qc.fragment.ModeBuiltinFragment;
import com.th.qc.fragment.ModeFragment;
import com.th.qc.fragment.ModeSceneFragment;
import com.th.qc.fragment.TimeFragment;
import com.th.qc.activity.SelectCoverActivity;
import com.th.socket.activity.SunriseSunsetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import standin.device.Device;
import standin.device.Devices;

/**
 * The QC full-colour light's jobs: a type-18 lamp (P01C, cold/warm white) is opened from the device list as
 * a user goes; its pages are driven and what they show is checked against what the lamp stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class QCJobsTest extends JobsSupport {

    // ---- the five pickers, a saved colour (a second tap edits it), brightness and white reach the lamp;
    //      coming back to the page, it shows what it reads from the lamp
    @Test
    public void colourBrightnessWhiteSavedColours() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:73:0C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc73@example.com", lamp);
        // Fragment 0 of the page is the light tab, and its binding gives direct access to the
        // pickers, sliders and saved-colour list used below.
        LightFragment light = (LightFragment) page.getFragmentList().get(0);
        FragmentQcLightBinding b = light.mBinding;

        // icons[i] pairs with pickers[i]: after tapping icon i, exactly picker i must be VISIBLE
        // and the other three INVISIBLE rather than GONE, checked for all sixteen pairs.
        View[] icons = {b.pickerRingIcon, b.ivPickerSector, b.ivPickerGrid, b.pickerWheelIcon};
        View[] pickers = {b.pickerRing, b.pickerSector, b.pickerGrid, b.pickerWheel};
        for (int i = 0; i < icons.length; i++) {
            click(icons[i]);
            for (int j = 0; j < pickers.length; j++) {
                assertEquals("picker " + j + " after icon " + i, i == j ? View.VISIBLE : View.INVISIBLE, pickers[j].getVisibility());
            }
        }

        RecyclerView saved = b.listCommonColor;
        // The first tap on saved colour 1 plays it: the lamp's slot 1 must read 1 and slots 6, 7
        // and 8 must read 255, 155 and 0. commands(lamp) is in the message, so a timeout shows the
        // traffic the lamp saw.
        click(item(saved, 1));
        awaitTrue("the lamp shows the saved orange: " + commands(lamp), () -> lamp.status(1) == 1
                && lamp.status(6) == 255 && lamp.status(7) == 155 && lamp.status(8) == 0);
        // Once the colour is playing, the item shows its edit icon, and a second tap on the same
        // item opens the colour editor instead of sending again. The editor is cancelled, so the
        // lamp keeps the orange.
        assertEquals(View.VISIBLE, item(saved, 1).findViewById(com.th.common.R.id.iv_edit).getVisibility());
        click(item(saved, 1));
        awaitTrue("the colour editor", () -> editor(light) != null);
        click(editor(light).getDialog().findViewById(com.th.common.R.id.tv_cancel));

        // slide returns the value the bar ended on, so the lamp's slot 3 and the percent label are
        // compared with that number and not with a fixed one.
        int bright = slide(b.sbBright, 0.4f);
        awaitTrue("the lamp's brightness", () -> lamp.status(3) == bright);
        assertEquals(bright + "%", b.tvBright.getText().toString());

        // The white ring replaces the RGB controls (rgbGroup GONE). The lamp must leave colour
        // mode, with slot 1 becoming 0, and must have received command 0x20.
        click(b.pickerRingWhiteIcon);
        assertEquals(View.VISIBLE, b.pickerRingWhite.getVisibility());
        assertEquals(View.GONE, b.rgbGroup.getVisibility());
        awaitTrue("the lamp in white", () -> lamp.status(1) == 0 && lamp.lastWritten(0x20) != null);

        // another phone dims the lamp; back on the page, it shows the lamp's state
        lamp.status(3, 70);
        // Only the lamp's slot 3 was changed, so the page still holds the slid brightness. The 70%
        // seen after comeBack can only come from a fresh read on restart, and the white picker
        // must still be the one shown.
        comeBack(page);
        awaitTrue("the page shows the lamp's brightness", () -> "70%".contentEquals(b.tvBright.getText()));
        assertEquals(70, b.sbBright.getCurrent());
        assertEquals(View.VISIBLE, b.pickerRingWhite.getVisibility());
        screenshot(page, "qc-light");
    }

    // ---- the cloud's built-in modes and scenes; a mode with its speed and brightness, a scene
    @Test
    public void builtinModesAndScenes() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:74:0C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc74@example.com", lamp);
        // The mode tab is opened only after the cloud's three mode classes for P01C are in the
        // database, and the mode page is then expected to hold three sub-pages.
        awaitTrue("the cloud's mode classes", () -> DBManager.get().loadQCClassByPid("P01C").size() == 3);
        click(page.findViewById(com.th.common.R.id.tab_mode));
        ModeFragment mode = (ModeFragment) page.getFragmentList().get(1);
        awaitTrue("the mode page", () -> mode.isAdded() && mode.getView() != null);
        assertEquals(3, mode.getFragmentList().size());
        RecyclerView tabs = firstList(mode.mBinding.tabLayout);
        // The expected string has a newline after each tab title, the last one included.
        assertEquals("Built-in\nScenes\nDIY\n", texts(tabs));

        // Tab 1 is Scenes. Sunset sits at scene position 1, and playing it must set the lamp's
        // slot 1 to 0xC1 and show that item's selection mark.
        click(item(tabs, 1));
        ModeSceneFragment scenes = (ModeSceneFragment) mode.getFragmentList().get(1);
        awaitTrue("the cloud's scenes", () -> scenes.getView() != null && scenes.getSceneList().size() == 3);
        awaitTrue(() -> "Sunset".contentEquals(((android.widget.TextView) item(scenes.mBinding.listScene, 1)
                .findViewById(com.th.qc.R.id.tv_scene)).getText()));
        click(item(scenes.mBinding.listScene, 1));
        awaitTrue("the lamp plays Sunset", () -> lamp.status(1) == 0xC1);
        assertEquals(View.VISIBLE, item(scenes.mBinding.listScene, 1).findViewById(com.th.qc.R.id.iv_select).getVisibility());
        screenshot(page, "qc-mode-scenes");

        click(item(tabs, 0));
        ModeBuiltinFragment builtin = (ModeBuiltinFragment) mode.getFragmentList().get(0);
        awaitTrue("the cloud's modes", () -> builtin.getModes().size() >= 3 && "Rainbow".equals(builtin.getModes().get(0).getTitle())
                && "Color jump".equals(builtin.getModes().get(1).getTitle()));
        // Scrolling the mode picker to position 1 selects Color jump without a tap. Slot 1
        // becoming 3 shows the mode was sent, and this mode shows the speed bar.
        builtin.mBinding.pickerMode.smoothScrollTo(1);
        awaitTrue("the lamp plays Color jump", () -> lamp.status(1) == 3);
        assertEquals(View.VISIBLE, builtin.mBinding.layoutSpeed.getVisibility());
        int speed = slide(builtin.mBinding.sbSpeed, 0.3f);
        awaitTrue("the lamp's speed", () -> lamp.status(4) == speed);
        int bright = slide(builtin.mBinding.sbBright, 0.6f);
        awaitTrue("the lamp's brightness", () -> lamp.status(3) == bright);

        // After comeBack the picker must be back on position 1 and the speed label must match the
        // slid speed, so the built-in page restores both from what it reads.
        comeBack(page);
        awaitTrue("the page reads the lamp's mode", () -> builtin.mBinding.pickerMode.getCurrentPosition() == 1
                && (speed + "%").contentEquals(builtin.mBinding.tvSpeed.getText()));
        assertEquals(bright + "%", builtin.mBinding.tvBright.getText().toString());
        screenshot(page, "qc-mode-builtin");
    }

    // ---- a colour of a new DIY scene changed, then back: the page asks before the change is lost
    @Test
    public void changedColourAsksBeforeLeaving() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:75:1C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc75b@example.com", lamp);
        com.th.qc.fragment.ModeDIYListFragment diyList = diyScenes(page);
        // Position 0 of the DIY list is the add tile, so this tap opens the editor for a new
        // scene.
        click(item(diyList.mBinding.rvQcDiy, 0));
        com.th.qc.activity.QCDIYActivity diy = next(com.th.qc.activity.QCDIYActivity.class);

        // the selected (blue) colour becomes the colour wheel's
        click(diy.mBinding.colorGroupView.findViewById(com.th.common.R.id.iv_picker_wheel));
        // onBackPressed is called directly. settle lets the confirmation show before the test
        // checks that the activity stayed open.
        diy.onBackPressed();
        settle();
        assertNotNull("left without asking", dialogWith(app().getString(R.string.edit_not_saved)));
        assertFalse(diy.isFinishing());
    }

    // ---- a new DIY scene: an empty name is refused, colours up to eight (a ninth is refused), a bundled
    //      cover, an effect; saved, the lamp puts the scene together from its 0xA3 packets and the list shows it
    @Test
    public void customSceneWithCover() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:75:0C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc75@example.com", lamp);
        com.th.qc.fragment.ModeDIYListFragment diyList = diyScenes(page);
        click(item(diyList.mBinding.rvQcDiy, 0));
        com.th.qc.activity.QCDIYActivity diy = next(com.th.qc.activity.QCDIYActivity.class);

        click(diy.mBinding.rlName);
        EditNameDialog name = (EditNameDialog) diy.getSupportFragmentManager().findFragmentByTag("EditNameDialog");
        // A single space counts as an empty name: the dialog must stay added. The real name below
        // closes it and appears on the name row.
        name.binding.etName.setText(" ");
        click(name.binding.llSure);
        assertTrue("an empty name closed the dialog", name.isAdded());
        name.binding.etName.setText("Evening");
        click(name.binding.llSure);
        assertEquals("Evening", diy.mBinding.tvName.getText().toString());

        RecyclerView colours = diy.mBinding.listColor;
        assertEquals(5, colours.getAdapter().getItemCount()); // red, green, blue, add, remove
        // The add tile stays second from the end, so count - 2 hits it each time. Five taps take
        // the three starting colours to eight, and the list to ten items.
        for (int i = 0; i < 5; i++) {
            click(item(colours, colours.getAdapter().getItemCount() - 2));
        }
        assertEquals(10, colours.getAdapter().getItemCount());
        // With eight colours, position 8 is the add tile again. Tapping it must leave ten items
        // and raise the maximum-colours toast.
        click(item(colours, 8));
        assertEquals("a ninth colour", 10, colours.getAdapter().getItemCount());
        assertEquals(app().getString(R.string.max_support_color_num_tip), String.valueOf(ShadowToast.getTextOfLatestToast()));

        click(diy.mBinding.rlCover);
        SelectCoverActivity cover = next(SelectCoverActivity.class);
        // Cover position 2 is the third bundled cover, which the saved bean later names
        // cover_03.png. requestLayout and settle let the selection redraw before the screenshot.
        click(item(cover.mBinding.rvCover, 2));
        cover.mBinding.rvCover.requestLayout();
        settle();
        screenshot(cover, "qc-diy-cover");
        click(cover.mBinding.tvSave);
        awaitTrue("cover chosen", cover::isFinishing);
        close(cover);
        diy.mBinding.tabEffect.getTabAt(1).select();
        settle();
        screenshot(diy, "qc-diy");

        // Brightness and speed are read from the bars just before saving, because scene bytes 2
        // and 3 must equal them.
        int bright = diy.mBinding.sbBright.getCurrent();
        int speed = diy.mBinding.sbSpeed.getCurrent();
        click(diy.mBinding.tvConfirm);
        awaitTrue("saved", diy::isFinishing);
        close(diy);
        // get(0) has to be the scene just saved, so this check relies on no other DIY scene being
        // stored at this point.
        com.th.common.bean.QCDIYBean saved = DBManager.get().queryAllDIYBeanWithoutStrobe().get(0);
        assertEquals("Evening", saved.getName());
        assertEquals(8, saved.getQcdiyColorList().size());
        assertTrue(saved.getCover().endsWith("cover_03.png"));
        // the scene the lamp put together from its 0xA3 packets: DIY mode, effect tab 1, the page's brightness and
        // speed, then the eight colours
        byte[] scene = lamp.customScene();
        assertNotNull("no scene on the lamp: " + commands(lamp), scene);
        assertEquals(0xC2, scene[0] & 0xFF);
        assertEquals(0xC2, scene[1] & 0xFF);
        assertEquals(bright, scene[2]);
        assertEquals(speed, scene[3]);
        // Eight colours after a 4-byte header give 36 bytes with 4 bytes per colour; any other
        // length is read as 5 bytes per colour. For example, with a stride of 5, colour 1's red,
        // green and blue sit at 9, 10 and 11.
        int stride = scene.length == 4 + 8 * 4 ? 4 : 5;
        for (int i = 0; i < 8; i++) {
            com.th.common.bean.QCDIYColor c = saved.getQcdiyColorList().get(i);
            // The lamp's bytes are masked to 0..255 before being compared with each stored
            // colour's channels, in list order.
            assertEquals("colour " + i, android.graphics.Color.red(c.getColor()), scene[4 + i * stride] & 0xFF);
            assertEquals("colour " + i, android.graphics.Color.green(c.getColor()), scene[5 + i * stride] & 0xFF);
            assertEquals("colour " + i, android.graphics.Color.blue(c.getColor()), scene[6 + i * stride] & 0xFF);
        }
        // The first colour is still the starting red. The alpha byte is masked off before
        // comparing.
        assertEquals(0xFF0000, saved.getQcdiyColorList().get(0).getColor() & 0xFFFFFF);
        assertEquals(0xC2, lamp.status(1));
        awaitTrue("the list shows the scene", () -> texts(diyList.mBinding.rvQcDiy).contains("Evening"));
        screenshot(page, "qc-mode-diy");
    }

    // ---- music rhythm from the lamp's own microphone: the device tab, the rhythm switched on, the
    //      sensitivity, the pattern list; the lamp keeps the rhythm on
    @Test
    public void deviceMicRhythm() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:76:0C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc76@example.com", lamp);
        click(page.findViewById(com.th.common.R.id.tab_music));
        // Fragment 2 is the music tab. Its microphone page is a child fragment tagged MicFragment,
        // which exists only once the tab's view has been created.
        Fragment music = page.getFragmentList().get(2);
        awaitTrue("the mic page", () -> music.getView() != null
                && music.getChildFragmentManager().findFragmentByTag("MicFragment") != null);
        com.th.qc.fragment.MicFragment mic = (com.th.qc.fragment.MicFragment) music.getChildFragmentManager().findFragmentByTag("MicFragment");
        awaitTrue("phone and lamp microphones", () -> mic.mBinding.tabLayout.getTabCount() == 2);

        // Tab 1 is the lamp's own microphone and sets the lamp's slot 1 to 0xA0. phoneMicRhythm
        // uses tab 0, which sets 0xA1.
        mic.mBinding.tabLayout.getTabAt(1).select();
        settle();
        awaitTrue("the lamp listens to its microphone", () -> lamp.status(1) == 0xA0);
        // The record button's state flips at once, while the lamp's register 0x21 byte 0 becoming
        // 1 has to be awaited.
        click(mic.mBinding.micRecord);
        assertTrue(mic.mBinding.micRecord.getRecordState());
        awaitTrue("rhythm on", () -> lamp.register(0x21) != null && lamp.register(0x21)[0] == 1);
        int sensitivity = slide(mic.mBinding.sbSensitivity, 0.7f);
        awaitTrue("the lamp's sensitivity", () -> lamp.status(5) == sensitivity);
        // The pattern row opens MicModelDialog as a child of the microphone page. The sensitivity
        // label keeps the slid value.
        click(mic.mBinding.llPattern);
        assertNotNull(mic.getChildFragmentManager().findFragmentByTag("MicModelDialog"));
        assertEquals(sensitivity + "%", mic.mBinding.tvSensitivity.getText().toString());
        screenshot(page, "qc-music-mic");
    }

    // ---- music rhythm from the phone's microphone: recording on, the sound it hears sets the lamp's rhythm
    //      brightness and the dial, the recording notice shows; off again
    @Test
    public void phoneMicRhythm() {
        // Without RECORD_AUDIO granted the phone-microphone path would not start recording.
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Every read fills the buffer with the constant sample 1000. It then sleeps size / 8 ms to
        // pace the reads at 8000 samples a second; for example, 1024 samples take 128 ms.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                java.util.Arrays.fill(buffer, offset, offset + size, (short) 1000);
                sleep(size / 8); // 8000 samples a second
                return size;
            }
        });
        // RecordService is built by Robolectric, and its binder is registered for that component
        // name, so the app's bind to RecordService reaches this instance. Its foreground
        // notification is then checked.
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), RecordService.class),
                service.get().onBind(null));
        Device lamp = Devices.add(new Device("AA:BB:CC:00:76:1C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc76p@example.com", lamp);
        click(page.findViewById(com.th.common.R.id.tab_music));
        com.th.qc.fragment.MicFragment mic = (com.th.qc.fragment.MicFragment) page.getFragmentList().get(2)
                .getChildFragmentManager().findFragmentByTag("MicFragment");
        mic.mBinding.tabLayout.getTabAt(0).select();
        awaitTrue("the lamp listens to the phone", () -> lamp.status(1) == 0xA1);

        click(mic.mBinding.micRecord);
        awaitTrue("rhythm on", () -> lamp.register(0x21) != null && lamp.register(0x21)[0] == 1);
        awaitTrue("the lamp follows the sound", () -> lamp.lastWritten(0x51) != null);
        // The level the lamp got on 0x51 must lie in 1..100, and the dial must show the same
        // number.
        int level = lamp.lastWritten(0x51)[0];
        assertTrue(level > 0 && level <= 100);
        awaitTrue("the dial shows it", () -> mic.mBinding.seekbar.getChange() == level);
        awaitTrue("the recording notice", () -> shadowOf(service.get()).getLastForegroundNotification() != null);
        assertEquals(app().getString(R.string.phonesold), String.valueOf(shadowOf(service.get())
                .getLastForegroundNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        screenshot(page, "qc-music-phone");

        // A second tap switches rhythm off. Register 0x21 must return to 0, the dial must read 0
        // and the service must leave the foreground.
        click(mic.mBinding.micRecord);
        awaitTrue("rhythm off", () -> lamp.register(0x21)[0] == 0);
        assertEquals(0, mic.mBinding.seekbar.getChange());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    // ---- songs: the songs tab lists the phone's music (MediaStore rows; a non-music row left out); a tapped
    //      song plays and the lamp's rhythm goes on, the play button pauses it and the rhythm goes off
    @Test
    public void songsRhythm() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider answers every query to the "media" authority. Each row holds ten values,
        // and the second value is 1 for the two songs and 0 for the ringtone, which the list
        // leaves out.
        ShadowContentResolver.registerProviderInternal("media", new MediaRows(
                new Object[]{1L, 1, "Evening song", "The Lamps", "Light", 0L, "/music/evening.mp3", "evening.mp3", 40_000L, 180_000L},
                new Object[]{2L, 0, "Ringtone", "Phone", "Tones", 0L, "/music/ring.mp3", "ring.mp3", 40_000L, 20_000L},
                new Object[]{3L, 1, "Morning song", "The Lamps", "Light", 0L, "/music/morning.mp3", "morning.mp3", 40_000L, 120_000L}));
        // Only evening.mp3 gets media info, 180000 ms long. It is the song tapped below, so the
        // player can prepare it, and its length shows as 03:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/evening.mp3"), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Device lamp = Devices.add(new Device("AA:BB:CC:00:76:2C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc76s@example.com", lamp);
        click(page.findViewById(com.th.common.R.id.tab_music));
        com.th.qc.fragment.MusicFragment music = (com.th.qc.fragment.MusicFragment) page.getFragmentList().get(2);
        // The music tab's own tab list has two entries, and index 0 opens SongsFragment as a
        // child.
        awaitTrue("the songs and microphone tabs", () -> music.getView() != null && firstList(music.mBinding.tabLayout).getAdapter().getItemCount() == 2);
        click(item(firstList(music.mBinding.tabLayout), 0));
        awaitTrue("the songs page", () -> music.getChildFragmentManager().findFragmentByTag("SongsFragment") != null);
        com.th.qc.fragment.SongsFragment songs = (com.th.qc.fragment.SongsFragment) music.getChildFragmentManager().findFragmentByTag("SongsFragment");
        // Two of the three rows reach the list, and the count label is formatted with 2.
        awaitTrue("the phone's songs", () -> songs.getView() != null && songs.mBinding.listSongs.getAdapter().getItemCount() == 2);
        assertEquals(String.format(app().getString(R.string.play_list), 2), songs.mBinding.tvSongCount.getText().toString());
        // Laying out item 1 attaches both rows before texts reads the list.
        item(songs.mBinding.listSongs, 1);
        assertEquals("Evening song\nMorning song\n", texts(songs.mBinding.listSongs));

        click(item(songs.mBinding.listSongs, 0));
        awaitTrue("playing, the lamp's rhythm on", () -> songs.mBinding.ivPlay.isSelected()
                && lamp.register(0x21) != null && lamp.register(0x21)[0] == 1);
        assertEquals("Evening song", songs.mBinding.tvSongName.getText().toString());
        assertEquals("The Lamps", songs.mBinding.tvSongSinger.getText().toString());
        assertEquals("03:00", songs.mBinding.tvCountTime.getText().toString());
        screenshot(page, "qc-music-songs");

        // The play button toggles: selected while playing, deselected on pause, with register 0x21
        // returning to 0.
        click(songs.mBinding.ivPlay);
        awaitTrue("paused, the rhythm off", () -> !songs.mBinding.ivPlay.isSelected() && lamp.register(0x21)[0] == 0);
    }

    /** The phone's media store: these rows, in the columns asked for. */
    static class MediaRows extends android.content.ContentProvider {
        /**
         * Rows are returned as given for every query, whatever the uri, selection, arguments or
         * sort order.
         */
        private final Object[][] rows;

        MediaRows(Object[]... rows) {
            this.rows = rows;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            // MatrixCursor.addRow throws when a row's length differs from the number of columns
            // requested, so only a query for exactly ten columns in the matching order succeeds.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The provider is read-only: onCreate reports success, and getType, insert, delete and
         * update change nothing and return null or 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    // ---- a repeating switch-on time reaches the lamp and is read back; a switch-off at the same time is refused
    @Test
    public void alarmAndTimer() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:77:0C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc77@example.com", lamp);
        click(page.findViewById(com.th.common.R.id.tab_time));
        TimeFragment time = (TimeFragment) page.getFragmentList().get(3);
        // Opening the timer tab (fragment 3) makes the page read the lamp's clocks with command
        // 0x35. The test waits for that read before editing.
        awaitTrue("the clocks are read", () -> lamp.lastWritten(0x35) != null);

        click(time.mBinding.inOpenLight.llOpenlight);
        // The picker is a child fragment of the timer page. The switch-off steps below reuse this
        // same instance after its row is tapped.
        TimeWeekSelectDialog picker = child(time.getChildFragmentManager(), TimeWeekSelectDialog.class);
        assertNotNull("no time picker", picker);
        // Only the minute is set, to 30. The hour's position is kept so the switch-off can be set
        // to exactly the same time.
        picker.binding.pickerMinute.smoothScrollTo(30);
        int hourPosition = picker.binding.pickerHour.getCurrentPosition();
        click(picker.binding.check1);
        click(picker.binding.tvConfirm);
        // The last 0x34 frame must have bytes 0, 1 and 2 equal to 1, and byte 4 equal to the
        // picked minute 30.
        awaitTrue("the lamp got the Monday switch-on at :30", () -> lamp.lastWritten(0x34) != null
                && lamp.lastWritten(0x34)[0] == 1 && lamp.lastWritten(0x34)[1] == 1 && lamp.lastWritten(0x34)[2] == 1
                && lamp.lastWritten(0x34)[4] == 30);

        // the switch-off at the same time: refused, the lamp gets nothing
        click(time.mBinding.closeLight.llCloseLight);
        // The same hour and minute 30 make the switch-off equal to the switch-on. The refusal
        // dialog must show, and the last 0x34 frame must still start with 1, so no switch-off went
        // out.
        picker.binding.pickerHour.smoothScrollTo(hourPosition);
        picker.binding.pickerMinute.smoothScrollTo(30);
        click(picker.binding.tvConfirm);
        assertNotNull(dialogWith(app().getString(com.th.qc.R.string.open_and_close_time_cannot_same)));
        assertEquals(1, lamp.lastWritten(0x34)[0]);

        // back on the timer tab, the page reads the clocks from the lamp
        int reads = count(lamp, 0x35);
        click(picker.binding.tvCancel);
        click(page.findViewById(com.th.common.R.id.tab_light));
        click(page.findViewById(com.th.common.R.id.tab_time));
        awaitTrue("read again", () -> count(lamp, 0x35) > reads);
        awaitTrue("the switch-on time shown", () -> "30".contentEquals(time.mBinding.inOpenLight.tvMinon.getText())
                && time.mBinding.inOpenLight.openlight.isChecked());
        // Only Monday (check1) is selected, and the week row is visible for the repeating time.
        assertTrue(time.mBinding.inOpenLight.check1.isSelected());
        assertFalse(time.mBinding.inOpenLight.check2.isSelected());
        assertEquals(View.VISIBLE, time.mBinding.inOpenLight.llWeek.getVisibility());
        screenshot(page, "qc-time");
    }

    // ---- the times the lamp already holds are shown, and showing them sends nothing back to the lamp
    @Test
    public void heldClocksShownNotSentBack() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:77:1C", "QHM-P01C", 1, 18).pid("P01C"));
        // Two 0x34 frames reach the lamp before the page opens, with first bytes 1 and 2. The page
        // must show both clock switches on.
        lamp.receive(Device.frame(Device.HEAD_IN, 0x34, (byte) 1, (byte) 1, (byte) 1, (byte) 7, (byte) 30, (byte) 0, (byte) 1));
        lamp.receive(Device.frame(Device.HEAD_IN, 0x34, (byte) 2, (byte) 1, (byte) 1, (byte) 22, (byte) 0, (byte) 0, (byte) 0));
        QCActivity page = openBleLamp("qc77b@example.com", lamp);
        click(page.findViewById(com.th.common.R.id.tab_time));
        TimeFragment time = (TimeFragment) page.getFragmentList().get(3);
        awaitTrue("both clocks shown on", () -> time.mBinding.inOpenLight.openlight.isChecked()
                && time.mBinding.closeLight.closeLight.isChecked());

        // After a second read the 0x34 count must still be the two frames fed in above, so showing
        // the held clocks wrote nothing back.
        int reads = count(lamp, 0x35);
        click(page.findViewById(com.th.common.R.id.tab_light));
        click(page.findViewById(com.th.common.R.id.tab_time));
        awaitTrue("read again", () -> count(lamp, 0x35) > reads);
        assertEquals("clocks written back: " + commands(lamp), 2, count(lamp, 0x34));
    }

    // ---- a Wi-Fi lamp's settings: an empty name is refused, a new one goes to the cloud; sunrise/sunset on
    //      (the lamp's flag read back), the bulb page switch, delete
    @Test
    public void settings() {
        LoginBean login = register("qc78@example.com", "Secret12");
        ownedWifiDevice(login, "AA:BB:CC:00:78:0C", "light-78", "P01C", 1, 18, "QC");
        Device lamp = Devices.get("AA:BB:CC:00:78:0C");
        // The app binds a lamp only in its Wi-Fi setup (1.0 for P01C), which stops where the cloud answers 1032:
        // the bind it would send, here by hand
        lamp.receive(Device.frame(Device.HEAD_IN, 0x08, (byte) 1));
        signIn(login);
        MainActivity main = startMain();
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        // The tile's name matches the pid plus the MAC's last two bytes. Its Wi-Fi dot must show
        // the lamp online before it is tapped.
        awaitTrue("the lamp is listed online", () -> row(list, "P01C_780C") != null && wifiDot(list, "P01C_780C").getConnectedState());
        click(row(list, "P01C_780C").findViewById(R.id.ll_equip));
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        QCActivity page = (QCActivity) launch(awaitStarted(connect, 5000));
        // isSupportHolidayMode turning true is the sign the page has read the lamp's state.
        awaitTrue("the lamp's state is read", () -> GlobalLight.Companion.getInstance().isSupportHolidayMode());

        click(page.findViewById(com.th.common.R.id.iv_right));
        QCDeviceInfoActivity settings = next(QCDeviceInfoActivity.class);
        // All four settings sections must be visible for this Wi-Fi P01C lamp.
        assertEquals(View.VISIBLE, settings.mBinding.clBulbNewUI.getVisibility());
        assertEquals(View.VISIBLE, settings.mBinding.rlSunriseSunset.getVisibility());
        assertEquals(View.VISIBLE, settings.mBinding.rlVacationMode.getVisibility());
        assertEquals(View.VISIBLE, settings.mBinding.rlWifiSetting.getVisibility());
        screenshot(settings, "qc-settings");

        click(settings.mBinding.rlRightname);
        // The name dialog is found by its tag exactly as spelled here.
        EditNameDialog name = (EditNameDialog) settings.getSupportFragmentManager().findFragmentByTag("mEditNametDialog");
        name.binding.etName.setText("   ");
        click(name.binding.llSure);
        // Spaces alone are refused: the dialog stays added, and the row keeps the tile name
        // P01C_780C.
        assertTrue("an empty name closed the dialog", name.isAdded());
        assertEquals("P01C_780C", settings.mBinding.name.getText().toString());
        name.binding.etName.setText("Porch");
        click(name.binding.llSure);
        // A new name must reach the cloud's device group and the local device record, as well as
        // the row.
        awaitTrue("renamed", () -> "Porch".contentEquals(settings.mBinding.name.getText()));
        assertEquals("Porch", cloudDevices().get(0).getDeviceGroupName());
        assertEquals("Porch", DBManager.get().queryDevice(lamp.getMac()).getName());

        click(settings.mBinding.rlSunriseSunset);
        SunriseSunsetActivity sun = next(SunriseSunsetActivity.class);
        // The sunrise/sunset page first reads the lamp's setting (0x3B). Ticking repeat and saving
        // must write 1 as byte 0 of 0x39 and close the page.
        awaitTrue("the lamp's setting is read", () -> lamp.lastWritten(0x3B) != null);
        click(sun.mBinding.cbRepeatState);
        click(sun.mBinding.titleBar.tvRight);
        awaitTrue("saved on the lamp", sun::isFinishing);
        assertEquals(1, lamp.lastWritten(0x39)[0]);
        close(sun);
        // Back on settings, the icon must be created from ic_sunrisesunset_on.
        awaitTrue("the settings page shows sunrise/sunset on", () -> shadowOf(settings.mBinding.ivSunriseSunset.getDrawable())
                .getCreatedFromResId() == com.th.qc.R.drawable.ic_sunrisesunset_on);

        // The bulb-page switch is stored per MAC in SharedPrefs, and deleting the device clears it
        // again.
        click(settings.mBinding.cbMajorModeOnOff);
        assertTrue(settings.mBinding.cbMajorModeOnOff.isChecked());
        assertTrue(SharedPrefs.getEnterBulbUi(lamp.getMac()));

        // A confirmed delete must empty the cloud list, remove the local record, clear the
        // bulb-page flag and show the success toast.
        click(settings.mBinding.llOver);
        Dialog confirm = dialogWith(app().getString(com.th.qc.R.string.delete_device_tip));
        assertNotNull(confirm);
        click(confirm.findViewById(com.th.common.R.id.tv_sure));
        awaitTrue("deleted", settings::isFinishing);
        assertTrue(cloudDevices().isEmpty());
        assertNull(DBManager.get().queryDevice(lamp.getMac()));
        assertFalse(SharedPrefs.getEnterBulbUi(lamp.getMac()));
        assertEquals(app().getString(com.th.qc.R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    /** A signed-in user's Bluetooth lamp, opened from its tile; the page has read the lamp's state. */
    private QCActivity openBleLamp(String email, Device lamp) {
        signIn(register(email, "Secret12"));
        MainActivity main = startMain();
        // The list can show the lamp only once its model filter, found by the lamp's name, is
        // known.
        awaitTrue("the lamp's model", () -> DeviceSessionManager.getInstance().findFilterByName(lamp.getName()) != null);
        bleLight(lamp.getMac(), lamp.getPid());
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        // Bluetooth tiles are named "Qc " plus the pid, for example "Qc P01C".
        String tile = "Qc " + lamp.getPid();
        awaitTrue("the lamp is listed", () -> row(list, tile) != null);
        click(row(list, tile).findViewById(R.id.ll_equip));
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        QCActivity page = (QCActivity) launch(awaitStarted(connect, 5000));
        // The page counts as ready once the lamp has seen command 0x10 and the main fragment is
        // visible.
        awaitTrue("the page shows the lamp on: " + commands(lamp), () -> lamp.lastWritten(0x10) != null
                && page.mBinding.mainFragment.getVisibility() == View.VISIBLE);
        return page;
    }

    /** The lamp page's mode tab, on its DIY list (of a P01C lamp), once the list shows its add tile. */
    private static com.th.qc.fragment.ModeDIYListFragment diyScenes(QCActivity page) {
        // Waits for the cloud's three mode classes, opens the mode tab and then its third tab,
        // DIY. It returns once position 0, the add tile, has been laid out.
        awaitTrue("the cloud's mode classes", () -> DBManager.get().loadQCClassByPid("P01C").size() == 3);
        click(page.findViewById(com.th.common.R.id.tab_mode));
        ModeFragment mode = (ModeFragment) page.getFragmentList().get(1);
        awaitTrue("the mode page", () -> mode.getView() != null);
        click(item(firstList(mode.mBinding.tabLayout), 2));
        com.th.qc.fragment.ModeDIYListFragment diyList = (com.th.qc.fragment.ModeDIYListFragment) mode.getFragmentList().get(2);
        awaitTrue("the add tile", () -> diyList.getView() != null && item(diyList.mBinding.rvQcDiy, 0) != null);
        return diyList;
    }

    /** The user leaves the page (home button) and comes back to it. */
    private void comeBack(Activity page) {
        // Only the controller whose activity is this page is cycled: pause and stop, then restart
        // and resume, with settle after each half so pending work runs in order. A page with no
        // controller is left as it is.
        for (ActivityController<?> c : controllers) {
            if (c.get() == page) {
                c.pause().stop();
                settle();
                c.restart().resume();
                settle();
            }
        }
    }

    /** The list's item at this position, laid out. */
    static View item(RecyclerView list, int position) {
        // The list is measured exactly 1080 wide and at most 4000 tall, then laid out so its
        // layout manager attaches views. A position outside that area still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    // Depth-first, in child order: it returns the view itself if it is a RecyclerView, else the
    // first one found among its descendants, or null. Tab layouts here hold their tabs in such a
    // list.
    static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    // Returns a ColorEditSelectDialog among the light page's child fragments only while its dialog
    // is showing, and null otherwise, so awaitTrue can wait for it.
    private static ColorEditSelectDialog editor(Fragment light) {
        for (Fragment f : light.getChildFragmentManager().getFragments()) {
            if (f instanceof ColorEditSelectDialog && ((ColorEditSelectDialog) f).getDialog() != null
                    && ((ColorEditSelectDialog) f).getDialog().isShowing()) {
                return (ColorEditSelectDialog) f;
            }
        }
        return null;
    }

    // Counts written frames whose second byte is cmd. Frames shorter than two bytes are skipped.
    // The mask lets codes above 0x7F match: a byte 0xA3 is -93 signed but 163 masked.
    static int count(Device d, int cmd) {
        int n = 0;
        for (byte[] f : d.written()) {
            if (f.length > 1 && (f[1] & 0xFF) == cmd) {
                n++;
            }
        }
        return n;
    }

    // ---- the colour target: a tapped cell's colour reaches the lamp; a tap in the target's centre hole, off
    //      every cell, keeps it, and the lamp gets it again when the user comes back to the target
    @Test
    public void colourTargetKeepsPickOffTheCells() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:7A:0C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc7a@example.com", lamp);
        FragmentQcLightBinding b = ((LightFragment) page.getFragmentList().get(0)).mBinding;
        click(b.ivPickerSector);
        View target = b.pickerSector;
        float ring = target.getWidth() / 12f; // ring j spans (j + 1) to (j + 2) of these, less 10 px, from the centre
        // If the view were 1080 px wide, ring would be 90 px and ring 2 would span 260 to 350 px
        // from the centre. The tap 305 px left of centre, at x = 235, hits its middle.
        tapAtPoint(target, target.getWidth() / 2f - (3.5f * ring - 10), target.getHeight() / 2f); // middle ring, left: #66FF66
        awaitTrue("the lamp in the tapped green: " + commands(lamp), () -> lamp.status(6) == 0x66 && lamp.status(7) == 0xFF && lamp.status(8) == 0x66);
        // A tap in the centre hole hits no cell. Switching to the ring picker and back must send
        // the target's colour on 0x15 again, and it must still be the green.
        tapAtPoint(target, target.getWidth() / 2f, target.getHeight() / 2f);
        click(b.pickerRingIcon);
        int sent = count(lamp, 0x15);
        click(b.ivPickerSector);
        awaitTrue("the target's colour sent again", () -> count(lamp, 0x15) > sent);
        awaitTrue("the lamp in the green again: " + commands(lamp), () -> lamp.status(6) == 0x66 && lamp.status(7) == 0xFF && lamp.status(8) == 0x66);
    }

    // ---- the colour ring: a tap on the ring's left side (hue 180) reaches the lamp, and the ring's centre shows it
    @Test
    public void colourRingCentreShowsThePick() {
        Device lamp = Devices.add(new Device("AA:BB:CC:00:7B:0C", "QHM-P01C", 1, 18).pid("P01C"));
        QCActivity page = openBleLamp("qc7b@example.com", lamp);
        FragmentQcLightBinding b = ((LightFragment) page.getFragmentList().get(0)).mBinding;
        click(b.pickerRingIcon);
        com.th.common.widget.HSVRingColorView ring = b.pickerRing;
        // The tap lands ringRadius left of the centre, on the ring itself, where the hue is 180.
        // The lamp must get 0, 255, 255.
        tapAtPoint(ring, ring.centerX - ring.ringRadius, ring.centerY);
        awaitTrue("the lamp in cyan: " + commands(lamp), () -> lamp.status(6) == 0 && lamp.status(7) == 0xFF && lamp.status(8) == 0xFF);
        screenshot(page, "qc-ring");
        // The ring is drawn into a fresh ARGB_8888 bitmap, and its centre pixel must equal
        // Color.CYAN. The hex value of the pixel is the failure message.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        ring.draw(new android.graphics.Canvas(shot));
        assertEquals(Integer.toHexString(shot.getPixel(ring.centerX, ring.centerY)), android.graphics.Color.CYAN, shot.getPixel(ring.centerX, ring.centerY));
    }

    /** A finger's tap at (x, y) on the view. */
    private static void tapAtPoint(View view, float x, float y) {
        // Down and up share one point, with the up 100 ms after the down. settle then runs
        // whatever the tap posted.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }
}
