package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.huancaiapp.R;
import com.project.huancaiapp.dialogs.RecommendDialog;
import com.project.huancaiapp.fragments.MallFragment;
import com.project.huancaiapp.fragments.UserFragment;
import com.project.huancaiapp.https.alexa.ThirdPartyBindStateApi;
import com.th.common.CaiApplication;
import com.th.common.bean.LoginBean;
import com.th.common.bean.ThirdPartyBindStateBean;
import com.th.common.http.model.HttpData;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.web.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;
import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The voice-assistant and mall jobs and the usage reports, each started where the app starts it:
 * the Me tab of MainActivity, the deep links the manifest's DeepLinkActivity filters take (resolved through the
 * package manager, as the system does), the add-device scan. The outside apps (Alexa, Google Home, a browser) are
 * not here: each flow is checked up to the intent the app sends and from the deep link it receives back; the cloud
 * stand-in's link state and the reports it holds are read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class VoiceMallJobsTest extends AccountJobsSupport {

    private static final String LINK_HOST = "https://app.glowfield.example/";

    // ---- link Alexa app-to-app from the Me tab (the Alexa app answers with a code), then unlink it
    @Test
    public void linkAndUnlinkAlexa() {
        signIn("alexa50@example.com");
        PackageInfo alexaApp = new PackageInfo();
        alexaApp.packageName = "com.amazon.dee.app";
        alexaApp.setLongVersionCode(900_000_000L);
        shadowOf(app().getPackageManager()).installPackage(alexaApp);
        MainActivity main = startMain("US");
        UserFragment me = meTab(main);
        assertEquals(View.GONE, me.getView().findViewById(com.th.common.R.id.iv_alexa_linked).getVisibility());

        click(me.getView().findViewById(com.th.common.R.id.rlAlexa));
        recommendYes(me);
        Intent toAlexa = awaitView("alexa/app/link");
        assertEquals("com.amazon.dee.app.ui.main.DeeplinkActivity", toAlexa.getComponent().getClassName());
        assertEquals("1", toAlexa.getData().getQueryParameter("urlType"));

        // The Alexa app returns to the app's link with the code.
        DeepLinkActivity back = launch(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_HOST + "alexa?code=amzn-50"))));
        awaitTrue(back::isFinishing);
        close(back);
        awaitTrue(() -> dialogWith(app().getString(R.string.bind_success_not_have_wifi_dev_prompt)) != null);
        assertEquals(1.0, bindState().getAlexaBingStatus(), 0);
        click(main.mBinding.clMain);
        click(main.mBinding.clMy);
        awaitTrue(() -> me.getView().findViewById(com.th.common.R.id.iv_alexa_linked).getVisibility() == View.VISIBLE);

        click(me.getView().findViewById(com.th.common.R.id.rlAlexa));
        Dialog confirm = dialogWith(app().getString(R.string.third_party_unbind_alexa_tips));
        assertNotNull(confirm);
        click(confirm.findViewById(R.id.tv_sure));
        awaitTrue(() -> me.getView().findViewById(com.th.common.R.id.iv_alexa_linked).getVisibility() == View.GONE);
        assertEquals(app().getString(R.string.unbound_sucess), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(0.0, bindState().getAlexaBingStatus(), 0);
    }

    // ---- Alexa asks the app to approve skill account linking; the app answers Alexa with the cloud's code
    @Test
    public void approveAlexaSkillLinking() {
        signIn("alexa51@example.com");
        DeepLinkActivity link = launch(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_HOST
                + "alexa/authorize?client_id=skill-51&response_type=code&state=st51&scope=profile"
                + "&redirect_uri=" + Uri.encode("https://alexa.example/return")))));
        AlexaAuthorizeActivity page = next(AlexaAuthorizeActivity.class);
        assertTrue(link.isFinishing());
        assertEquals("skill-51", page.getClientId());
        JobsSupport.assertOnScreen(page.getWindow().getDecorView(), page.getString(R.string.app_name),
                page.getString(R.string.link), page.getString(R.string.cancel));

        click(page.mBinding.tvAcceptLinking);
        Intent toAlexa = awaitView("https://alexa.example/return");
        assertEquals("st51", toAlexa.getData().getQueryParameter("state"));
        assertFalse(String.valueOf(toAlexa.getData().getQueryParameter("code")).isEmpty());
        assertTrue(page.isFinishing());
        assertEquals(1.0, bindState().getAlexaBingStatus(), 0);
    }

    // ---- Google Home's app-flip approved (the code goes back as the result); unlink from the Me tab,
    //      then link again, which opens the Google Home app
    @Test
    public void googleAppFlipUnlinkAndLink() {
        signIn("google52@example.com");
        DeepLinkActivity flip = launch(resolved(new Intent("INTENT_ACTION_FROM_GOOGLE_HOME")
                .putExtra("CLIENT_ID", "google-52").putExtra("SCOPE", new String[]{"profile"})));
        GoogleHomeAuthActivity auth = next(GoogleHomeAuthActivity.class);
        assertEquals("google-52", auth.getIntent().getStringExtra("CLIENT_ID"));
        JobsSupport.assertOnScreen(auth.getWindow().getDecorView(), auth.getString(R.string.app_name),
                auth.getString(R.string.link), auth.getString(R.string.cancel));
        click(auth.mBinding.acceptLinkingText);
        awaitTrue(flip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(flip).getResultCode());
        assertNotNull(shadowOf(flip).getResultIntent().getStringExtra("AUTHORIZATION_CODE"));
        assertEquals(1.0, bindState().getGoogleBingStatus(), 0);
        close(auth);
        close(flip);

        MainActivity main = startMain("US");
        UserFragment me = meTab(main);
        View linked = me.getView().findViewById(com.th.common.R.id.iv_google_linked);
        awaitTrue(() -> linked.getVisibility() == View.VISIBLE);
        click(me.getView().findViewById(com.th.common.R.id.rlGoogle));
        click(dialogWith(app().getString(R.string.third_party_unbind_google_tips)).findViewById(R.id.tv_sure));
        awaitTrue(() -> linked.getVisibility() == View.GONE);
        assertEquals(0.0, bindState().getGoogleBingStatus(), 0);

        click(me.getView().findViewById(com.th.common.R.id.rlGoogle));
        recommendYes(me);
        Intent home = awaitView("https://madeby.google.com/home-app/");
        assertTrue(home.getData().getQueryParameter("deeplink").startsWith("setup/ha_linking?agent_id="));
    }

    // ---- the mall tab (a mall country) shows the bundled mall page; the first visit is counted once;
    //      the Me tab's "my orders" opens the mall's order page with the user's token
    @Test
    public void mallTab() {
        signIn("mall54@example.com");
        MainActivity main = startMain("CA");
        assertEquals(View.VISIBLE, main.mBinding.clMall.getVisibility());
        click(main.mBinding.clMall);
        MallFragment mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("MallFragment");
        assertTrue(mall.isVisible());
        WebView web = CaiApplication.getInstance().getWebView();
        assertSame(mall.getView().findViewById(R.id.webview_container), web.getParent());
        assertEquals("file:///android_asset/mall/web/index.html", shadowOf(web).getLastLoadedUrl());
        awaitTrue(() -> reports("mall/multi/app/addViewLogHomepage").size() == 1);
        click(main.mBinding.clMain);
        click(main.mBinding.clMall);
        settle();
        assertEquals(1, reports("mall/multi/app/addViewLogHomepage").size());

        UserFragment me = meTab(main);
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.llMallModule).getVisibility());
        click(me.getView().findViewById(R.id.tvMyOrder));
        Intent orders = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("file:///android_asset/mall/web/index.html#/order?app=1&token=" + SharedPrefs.getToken(),
                orders.getStringExtra("webUrl"));

        // the order page pays: its script calls the bridge's PayPalLink, the PayPal page opens over it
        WebViewActivity page = launch(orders);
        WebView pageWeb = page.mBinding.webView;
        assertEquals(orders.getStringExtra("webUrl"), shadowOf(pageWeb).getLastLoadedUrl());
        Object bridge = shadowOf(pageWeb).getJavascriptInterface("jsBridge");
        try {
            java.lang.reflect.Method payPalLink = bridge.getClass().getMethod("PayPalLink", String.class);
            payPalLink.setAccessible(true); // the page's script reaches it whatever the bridge class's visibility
            payPalLink.invoke(bridge, "https://www.paypal.example/checkout?token=54");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError("the order page's bridge has no PayPalLink", e);
        }
        settle();
        com.th.web.dialog.PayPalLinkDialog pay = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            pay = f instanceof com.th.web.dialog.PayPalLinkDialog ? (com.th.web.dialog.PayPalLinkDialog) f : pay;
        }
        assertNotNull("no PayPal page", pay);
        assertTrue(pay.isFragmentShowed());
        assertEquals("https://www.paypal.example/checkout?token=54", shadowOf((WebView) pay.getView()).getLastLoadedUrl());
    }

    // ---- a Wi-Fi strip found by the scan that can't be connected: the failed setup is reported with its
    //      step log file, and closing the scan page reports what was found
    @Test
    public void usageReports() {
        signIn("stats132@example.com");
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BlueScanTask.INSTANCE.initScan();
        awaitTrue(() -> DeviceSessionManager.getInstance().findFilterByName("QHM-P031") != null);
        Device strip = Devices.add(new Device("AA:BB:CC:01:32:01", "QHM-P031", 1, 15).pid("P031").scanUuid("FFE0")
                .wifi("A4:C1:38:01:32:02", "qhm-strip-132").configNet2(true));
        strip.setConnectable(false);

        SingleAddDeviceActivity scan = launch(new Intent(app(), SingleAddDeviceActivity.class));
        RecyclerView list = scan.mBinding.addEquipRecycle;
        awaitTrue(() -> {
            Devices.advertise();
            return AddDeviceJobsTest.rowWithText(list, strip.getMac()) != null;
        });
        click(AddDeviceJobsTest.rowWithText(list, strip.getMac()));
        launch(new Intent(app(), BleConnectActivity.class));
        long end = System.currentTimeMillis() + 30_000;
        while (reports("stats/file/addConfignetLog").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            sleep(20);
        }
        JsonObject setup = reports("stats/device/app/deviceInteraction").get(0)
                .getAsJsonArray("deviceInteractionList").get(0).getAsJsonObject();
        assertEquals(2, setup.get("statsDeviceInteractionSuccess").getAsInt());
        assertEquals(100, setup.get("errorCode").getAsInt());
        assertEquals("P031", setup.get("statsDeviceInteractionDevicePid").getAsString());
        JsonObject log = reports("stats/file/addConfignetLog").get(0);
        assertTrue(fetch(log.get("file").getAsString()).contains("单添加连接动画页面，蓝牙连接失败，再重试一次"));

        close(scan);
        awaitTrue(() -> !reports("stats/device/app/devicesSearch").isEmpty());
        JsonObject searched = reports("stats/device/app/devicesSearch").get(0);
        assertEquals("QHM-P031", searched.getAsJsonArray("devicesList").get(0).getAsJsonObject().get("deviceGroupName").getAsString());
    }

    // ---- error paths the code checks: an Alexa return without a code fails the link (and is reported); a skill
    //      link while signed out is kept and the start screen opened; a declined app-flip answers Google with the
    //      user's refusal; no mall outside the mall countries; without an Alexa app the link opens in a browser; a guest
    //      is sent to complete the account before approving a skill link
    @Test
    public void errorPaths_linksAndMallRegion() {
        signIn("errors@example.com");
        DeepLinkActivity noCode = launch(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_HOST + "alexa?error=access_denied"))));
        assertTrue(noCode.isFinishing());
        awaitTrue(() -> !reports("stats/log/add/addGeneralLog").isEmpty());
        assertTrue(reports("stats/log/add/addGeneralLog").get(0).toString().contains("error=access_denied"));
        assertEquals(0.0, bindState().getAlexaBingStatus(), 0);

        DeepLinkActivity flip = launch(resolved(new Intent("INTENT_ACTION_FROM_GOOGLE_HOME").putExtra("CLIENT_ID", "g")));
        GoogleHomeAuthActivity auth = next(GoogleHomeAuthActivity.class);
        click(auth.mBinding.declineLinkingText);
        awaitTrue(flip::isFinishing);
        assertEquals(-2, shadowOf(flip).getResultCode());
        assertEquals(13, shadowOf(flip).getResultIntent().getIntExtra("ERROR_CODE", 0));
        assertEquals(0.0, bindState().getGoogleBingStatus(), 0);
        close(auth);
        close(flip);
        close(noCode);

        MainActivity main = startMain("DE");
        assertEquals(View.GONE, main.mBinding.clMall.getVisibility());
        UserFragment me = meTab(main);
        assertEquals(View.GONE, me.getView().findViewById(R.id.llMallModule).getVisibility());
        // No Alexa app that links app-to-app (and no mall to recommend): the link opens in a browser the user picks.
        click(me.getView().findViewById(com.th.common.R.id.rlAlexa));
        Intent chooser = awaitStarted("a browser chooser", i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(browser.getDataString().contains("alexa/app/link"));
        assertEquals("2", browser.getData().getQueryParameter("urlType"));
        close(main);

        DeviceSessionManager.getInstance().setUser(null);
        DeepLinkActivity signedOut = launch(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_HOST
                + "alexa/authorize?client_id=skill&response_type=code&state=s&scope=profile&redirect_uri=https%3A%2F%2Fa.example"))));
        awaitStarted("the start screen", i -> i.getComponent() != null
                && SplashActivity.class.getName().equals(i.getComponent().getClassName()));
        assertTrue(signedOut.isFinishing());
        assertTrue(DeviceSessionManager.getInstance().isShaking());
        assertEquals("skill", DeviceSessionManager.getInstance().deviceAttributes.get("client_id"));

        // A guest approving a skill link is sent to complete the account first; nothing is linked.
        signIn(guest("phone-errors"));
        launch(resolved(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_HOST
                + "alexa/authorize?client_id=skill&response_type=code&state=s&scope=profile&redirect_uri=https%3A%2F%2Fa.example"))));
        click(next(AlexaAuthorizeActivity.class).mBinding.tvAcceptLinking);
        awaitStarted("completing the account", i -> i.getComponent() != null
                && CompleteAccountActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals(0.0, bindState().getAlexaBingStatus(), 0);
    }

    // ---- helpers

    private static void signIn(String email) {
        register(email, "Secret12");
        HttpData<LoginBean> login = passwordLogin(email, "Secret12");
        assertEquals(1, login.getCode());
        signIn(login.getData());
    }

    /** The app's main screen for a user in this country (saved from location; decides the mall tab). */
    private MainActivity startMain(String country) {
        SharedPrefs.setStringValue("sfLocationCountryCode", country);
        CaiApplication.getInstance().initShowMall();
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        networkAvailable();
        return main;
    }

    private static UserFragment meTab(MainActivity main) {
        click(main.mBinding.clMy);
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("UserFragment");
        assertNotNull(me);
        return me;
    }

    /** In a mall country the app recommends the mall before linking: the user goes on. */
    private static void recommendYes(UserFragment me) {
        awaitTrue(() -> me.getParentFragmentManager().findFragmentByTag("RecommendDialog") != null);
        RecommendDialog recommend = (RecommendDialog) me.getParentFragmentManager().findFragmentByTag("RecommendDialog");
        settle();
        click(recommend.getDialog().findViewById(R.id.tvYes));
    }

    /** The activity the system picks for an implicit intent, by the manifest's intent filters. */
    private static Intent resolved(Intent intent) {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes " + intent, info);
        assertEquals(app().getPackageName(), info.activityInfo.packageName);
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Waits for the app to open a link (a view intent whose address holds this text). */
    private static Intent awaitView(String address) {
        return awaitStarted("a link to " + address,
                i -> Intent.ACTION_VIEW.equals(i.getAction()) && String.valueOf(i.getDataString()).contains(address));
    }

    /** Waits for the app to start an activity the intent of which matches; other screens are passed. */
    private static Intent awaitStarted(String what, java.util.function.Predicate<Intent> wanted) {
        List<String> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                sleep(10);
            } else if (wanted.test(intent)) {
                return intent;
            } else {
                seen.add(intent.toString());
            }
        }
        throw new AssertionError(what + " was not opened; opened: " + seen + "; last toast: "
                + ShadowToast.getTextOfLatestToast());
    }

    /** What the cloud holds for the signed-in user's links (the request the app's screens send). */
    private static ThirdPartyBindStateBean bindState() {
        HttpData<ThirdPartyBindStateBean> answer = send(new ThirdPartyBindStateApi(), body(),
                new Capture<HttpData<ThirdPartyBindStateBean>>() { });
        assertEquals(1, answer.getCode());
        return answer.getData();
    }

    /** The reports the cloud holds that came in on this path. */
    private static List<JsonObject> reports(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (String s : CloudServer.stats()) {
            JsonObject o = JsonParser.parseString(s).getAsJsonObject();
            if (path.equals(o.get("path").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
