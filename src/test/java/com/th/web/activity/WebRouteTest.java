package com.th.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.th.common.utils.RouterUtil;
import com.th.common.utils.SetAgreementUtils;
import com.th.common.utils.SharedPrefs;
import com.th.crop.CropActivity;
import com.th.web.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Routes of the generated tables WebRouterGenerated ("web/webPage") and CropRouterGenerated ("crop/cropPage"),
 * registered by CaiApplication.initComponent (Robolectric creates the application from the manifest), taken
 * through the app's own router calls: the agreement links of SetAgreementUtils (Router.with() without a
 * caller) and RouterUtil.routerActivity(activity, path, bundle) as the DIY screens open the crop page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebRouteTest {

    @Test
    public void agreementLinkOpensWebPageWithItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View link = new View(app);

        // No URL stored yet: the user agreement of the bundled privacy.json.
        SharedPrefs.setUseUrl(app, "");
        new SetAgreementUtils.ClickUser().onClick(link);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the agreement link started nothing", intent);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String bundled = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/privacy.json")),
                StandardCharsets.UTF_8)).getString("userAgreement");
        assertEquals(bundled, intent.getStringExtra("webUrl"));

        // A privacy URL stored from the cloud's init answer wins over the bundled one.
        SharedPrefs.setPrivacyUrl(app, "http://127.0.0.1:18080/privacy.html");
        new SetAgreementUtils.ClickPrivacy().onClick(link);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/privacy.html", privacy.getStringExtra("webUrl"));

        // The page the route names starts and loads the URL it was handed.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:18080/privacy.html", shadowOf(webView).getLastLoadedUrl());

        // From a screen, with a Parcelable extra, as CurtainsDiyActivity opens the crop page.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        Bundle extras = new Bundle();
        extras.putParcelable("imgUri", picture);
        RouterUtil.getInstance().routerActivity(page, "crop/cropPage", extras);
        Intent crop = shadowOf(page).getNextStartedActivity();
        assertNotNull("the crop route started nothing", crop);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture, crop.getParcelableExtra("imgUri"));
    }
}
