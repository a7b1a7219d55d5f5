package com.th.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.th.common.storage.DBManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application is created by Robolectric and its onCreate runs to its last step. */
@RunWith(RobolectricTestRunner.class)
public class CaiApplicationTest {

    @Test
    public void onCreateRunsToItsEnd() throws InterruptedException {
        CaiApplication app = (CaiApplication) RuntimeEnvironment.getApplication();
        // the work onCreate started (background loads that finish on the main thread) ends without a crash
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertSame(app, CaiApplication.getInstance());
        // set early (database, HTTP config) and late (font, web view) in onCreate
        assertNotNull(DBManager.get().getDaoSession());
        assertNotNull(EasyConfig.getInstance().getHandler());
        assertNotNull(app.typeface);
        assertNotNull(app.activityCallbacks);
    }
}
