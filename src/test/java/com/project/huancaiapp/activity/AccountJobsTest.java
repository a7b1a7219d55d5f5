package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.common.CaiApplication;
import com.th.common.bean.UserBean;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.cloud.CloudServer;

/**
 * The account jobs (shared/survey/jobs.md §3 A), driven from their screens as a user reaches them:
 * fields typed into, buttons tapped, the main looper idled while the cloud stand-in answers; then what the
 * user sees (the next screen, the texts) and what the stand-in holds are checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class AccountJobsTest {

    /** The port of the manifest's CHANNEL_HOST. */
    private static final int CLOUD_PORT = 18080;

    @Before
    public void startCloud() {
        CloudServer.start(CLOUD_PORT);
        DeviceSessionManager.getInstance().setUser(null);
    }

    @After
    public void stopCloud() {
        CloudServer.stop();
    }

    /** Job 1: with a user stored, the splash screen opens the main screen. */
    @Test
    public void restoresTheStoredSessionOnStart() throws Exception {
        UserBean stored = new UserBean();
        stored.setAccount("kim@example.com");
        stored.setUserName("kim");
        stored.setLoginState(1);
        stored.setLastLoginTime(System.currentTimeMillis());
        DBManager.get().getUserBeanDao().insert(stored);
        ((CaiApplication) RuntimeEnvironment.getApplication()).restoreUser();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Runs the main looper's due work, then lets the stand-in's answers (on real sockets) arrive and run. */
    private static void settle(Duration delay) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(delay);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was opened", next);
        return next;
    }
}
