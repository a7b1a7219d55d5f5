package com.project.huancaiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.project.huancaiapp.activity.EmailCodeActivity;
import com.project.huancaiapp.activity.LoginActivity;
import com.project.huancaiapp.activity.SelectLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Locale;

import standin.cloud.CloudServer;

/**
 * Starts the app the way Android does, with Robolectric as the host: the cloud stand-in is started
 * on the port the manifest's CHANNEL_HOST names, Robolectric creates the Application the manifest
 * names, the MAIN/LAUNCHER activity is launched, its timer is run, and each activity it starts is
 * followed. The activity reached is printed with the texts on screen, and a PNG of it is written to
 * target/start/. With -Dstart.login=guest (or =an email address) it then signs in on the select-login
 * screen as a user would and reports the screen reached after the login the same way.
 * Run: mvn test -Dtest=StartApp [-Dstart.login=guest]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class},
        instrumentedPackages = "pl.droidsonroids.gif")
public class StartApp {

    /** The port of the manifest's CHANNEL_HOST (http://127.0.0.1:18080/). */
    private static final int CLOUD_PORT = 18080;
    /** The splash screen waits this long before it opens the next screen. */
    private static final Duration SPLASH_DELAY = Duration.ofMillis(1000);

    @BeforeClass
    public static void startCloud() {
        CloudServer.start(CLOUD_PORT);
    }

    @AfterClass
    public static void stopCloud() {
        CloudServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        Activity activity = launch(launch);
        settle(SPLASH_DELAY);
        activity = follow(activity);
        report(activity);
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty() && activity instanceof SelectLoginActivity) {
            activity = follow(signIn((SelectLoginActivity) activity, login));
            report(activity);
        }
    }

    /** Follows each activity the current one starts, as the system would. */
    private static Activity follow(Activity activity) throws Exception {
        for (int hops = 0; hops < 10; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = launch(next);
            settle(Duration.ZERO);
        }
        return activity;
    }

    /**
     * Signs in on the select-login screen as a user would: "guest" continues without an account (the agreement
     * ticked); an email address goes to the login screen, asks for a code and types the one the cloud stand-in
     * printed. Returns the last screen used; the screens the app opens after it are followed by the caller.
     */
    private static Activity signIn(SelectLoginActivity select, String login) throws Exception {
        System.out.println("[start] signing in: " + login);
        if (login.equals("guest")) {
            tap(select.mBinding.loginWithoutAccountText);
            Dialog tip = ShadowDialog.getLatestDialog();
            ((CompoundButton) tip.findViewById(com.th.common.R.id.cbAgree)).setChecked(true);
            tap(tip.findViewById(com.th.common.R.id.tv_continue));
            return select;
        }
        tap(select.mBinding.registerLoginText);
        LoginActivity page = (LoginActivity) follow(select);
        page.mBinding.etEmail.setText(login);
        tap(page.mBinding.rlAgreement);
        tap(page.mBinding.tvCodeLogin);
        EmailCodeActivity code = (EmailCodeActivity) follow(page);
        code.mBinding.etCode.setText(CloudServer.lastCode(login.trim().toLowerCase(Locale.ROOT)));
        settle(Duration.ZERO);
        return code;
    }

    private static void tap(View view) throws InterruptedException {
        view.performClick();
        settle(Duration.ZERO);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[start] launching " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the main looper run its due and delayed work, then gives the answers of the cloud
     * stand-in (on real sockets) a moment to arrive and run.
     */
    private static void settle(Duration delay) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(delay);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void report(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("[start] reached " + activity.getClass().getName());
        System.out.print(texts);

        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.append("  \"").append(text).append("\"\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
