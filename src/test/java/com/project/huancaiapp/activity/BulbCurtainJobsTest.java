/*
 * Drives two screens the way a user reaches them and checks what they show. The first test signs
 * in, puts a P00B lamp near the phone, waits for the app to know that model, then taps the lamp's
 * tile. That opens the connect page and then the bulb page, where the test sets a timer and reads
 * the frame the lamp received. The second test opens the curtain DIY animation page directly and
 * steps through its first-visit guide. Both lean on helpers from JobsSupport and HomeJobsTest for
 * launching screens, clicking and polling.
 */
package com.project.huancaiapp.activity;

import static com.project.huancaiapp.activity.HomeJobsTest.awaitStarted;
import static com.project.huancaiapp.activity.HomeJobsTest.bleLight;
import static com.project.huancaiapp.activity.HomeJobsTest.deviceList;
import static com.project.huancaiapp.activity.HomeJobsTest.pullToRefresh;
import static com.project.huancaiapp.activity.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.bulb.activity.BulbControlActivity;
import com.th.bulb.dialog.TimingSetDialog;
import com.th.common.CaiApplication;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.common.dialog.TimeWeekSelectDialog;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.curtains.activity.CurtainsDiyAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.device.Device;
import standin.device.Devices;

/**
 * The bulb's timer, reached from the lamp's tile as a user goes, and the curtain DIY animation's first-visit
 * guide: what the screens show and what the lamp received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class BulbCurtainJobsTest extends JobsSupport {

    // ---- the bulb page's timer: a one-off timer shows "once" without the weekday rows; picking Monday makes
    //      it repeat, the weekday rows show and the lamp gets the timer with Monday's bit (bit 0)
    @Test
    public void bulbTimerOnceAndRepeat() {
        // register gives back the new account, and signIn starts the session with it before
        // anything else runs.
        signIn(register("bulb79@example.com", "Secret12"));
        // The lamp's name, QHM-P00B, is the name findFilterByName looks up below; its MAC keys the
        // bulb-page switch and the Bluetooth light.
        Device lamp = Devices.add(new Device("AA:BB:CC:00:79:0B", "QHM-P00B", 1, 9).pid("P00B"));
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = launch(MainActivity.class);
        networkAvailable();
        // Both conditions are polled together: app start-up must have finished, and the lamp's
        // model filter must be loaded. Until then the home list has no model to show the lamp
        // under.
        awaitTrue("the lamp's model", () -> CaiApplication.getInstance().initDone
                && DeviceSessionManager.getInstance().findFilterByName("QHM-P00B") != null);
        bleLight(lamp.getMac(), "P00B");
        SharedPrefs.setEnterBulbUi(lamp.getMac(), true); // the lamp's info page, "bulb page" switched on
        // The device list is fetched before the refresh so that the polling lambda keeps reading
        // this same RecyclerView while rows are rebound.
        RecyclerView list = deviceList(main);
        pullToRefresh(main);
        awaitTrue("the lamp is listed", () -> row(list, "Qc P00B") != null);
        // The tap goes to the tile's ll_equip child, which holds the click handler.
        click(row(list, "Qc P00B").findViewById(R.id.ll_equip));
        // The tile tap starts the connect page, taken from the main screen's started intents.
        ConnectDeviceActivity connect = launch(shadowOf(main).getNextStartedActivity());
        // The connect page starts the bulb page within 5000 ms; the cast fails if a different page
        // is started.
        BulbControlActivity page = (BulbControlActivity) launch(awaitStarted(connect, 5000));
        awaitTrue("connected", () -> DeviceSessionManager.getInstance().isConnectedOnline());

        // The timer dialog is shown under the tag "RemindTypeDialog", so it is looked up by that
        // tag and not by its class.
        click(page.mBinding.clTimingSet);
        TimingSetDialog timing = (TimingSetDialog) page.getSupportFragmentManager().findFragmentByTag("RemindTypeDialog");
        assertNotNull("no timer dialog", timing);
        OpenLightLayoutBinding open = timing.mBinding.openLightBinding;
        // A fresh timer is a one-off, so "once" shows and both weekday rows stay hidden until a
        // day is picked.
        awaitTrue("once", () -> open.tvOnce.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, open.llWeek.getVisibility());
        assertEquals(View.GONE, open.rlRepeat.getVisibility());

        click(open.llOpenlight);
        // The weekday picker is the timer dialog's first child fragment, so it is reached through
        // getChildFragmentManager and not through the page's manager.
        TimeWeekSelectDialog picker = (TimeWeekSelectDialog) timing.getChildFragmentManager().getFragments().get(0);
        click(picker.binding.check1);
        click(picker.binding.tvConfirm);
        // Byte 2 of the last frame written under 0x34 carries the weekdays. Monday alone is bit 0,
        // so that byte must be exactly 0x01.
        awaitTrue("the lamp got the Monday timer (week bit 0)", () -> lamp.lastWritten(0x34) != null && lamp.lastWritten(0x34)[2] == 0x01);
        assertEquals(View.GONE, open.tvOnce.getVisibility());
        assertEquals(View.VISIBLE, open.llWeek.getVisibility());
        assertEquals(View.VISIBLE, open.rlRepeat.getVisibility());
        // After confirming, the timer row shows Monday as selected, matching the byte sent to the
        // lamp.
        assertTrue(open.check1.isSelected());
    }

    // ---- the first visit of the DIY animation page guides in two steps: "Next" on the frame guide, then
    //      "I know" on the move/scale guide closes it
    @Test
    public void diyAnimationFirstGuide() {
        // No sign-in or device is needed: the page is launched straight away, and the guide
        // appears because this is the page's first visit in the test's fresh app.
        CurtainsDiyAnimActivity page = launch(CurtainsDiyAnimActivity.class);
        // The guide views are searched from the window's decor view, since they are not part of
        // the page's own binding.
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        View next = decor.findViewById(com.th.curtains.R.id.tv_next);
        assertNotNull("no Next on the frame guide", next);
        assertTrue(next.isShown());
        assertEquals(app().getString(R.string.next), ((android.widget.TextView) next).getText().toString());
        click(next);
        // After Next, tv_next can no longer be found anywhere in the window, so the frame guide
        // has been taken out of the window and not merely hidden.
        assertNull(decor.findViewById(com.th.curtains.R.id.tv_next));
        View iKnow = decor.findViewById(com.th.curtains.R.id.tv_i_know);
        assertNotNull("no scale guide", iKnow);
        assertTrue(iKnow.isShown());
        click(iKnow);
        assertNull(decor.findViewById(com.th.curtains.R.id.tv_i_know));
    }
}
