package com.th.automatic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.th.automatic.R;
import com.th.common.ext.ViewExtKt;
import com.th.common.utils.RouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Saving a new automation (route automatic/editAutomatic) stops with a toast while its name or its
 * time points are missing; the toast goes out through Toaster as CaiApplication set it up (centred).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class EditAutomaticSaveTest {

    @Test
    public void saveWithoutNameOrTimeShowsWhatIsMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.getInstance().routerActivity(app, "automatic/editAutomatic", new Bundle());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route started nothing", intent);
        EditAutomaticActivity screen = Robolectric.buildActivity(EditAutomaticActivity.class, intent).setup().get();
        settle();

        // No name yet: the save button (title bar's right image) only tells the user.
        tap(screen.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app.getString(R.string.name_not_null_tip), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertFalse(screen.isFinishing());

        // The user names it through the name dialog.
        ViewExtKt.setLastTime(0L);
        tap(screen.findViewById(R.id.rl_automatic_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the name dialog did not open", dialog);
        ((EditText) dialog.findViewById(com.th.common.R.id.et_name)).setText("Evening");
        tap(dialog.findViewById(com.th.common.R.id.ll_sure));
        assertEquals("Evening", ((TextView) screen.findViewById(R.id.tv_automatic_name)).getText().toString());

        // Still no time point.
        tap(screen.findViewById(com.th.common.R.id.iv_right));
        assertEquals(app.getString(R.string.tips_add_time_point), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /** Taps as a user would, after the screen's no-repeat interval has passed. */
    private static void tap(android.view.View view) throws InterruptedException {
        assertNotNull(view);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
