/*
 * Robolectric tests that open the "Me" and settings screens, drive their widgets through the
 * JobsSupport helpers (launch, click, settle, dialogWith, awaitTrue), and check what each screen
 * shows along with what reached SharedPrefs or CloudServer. Requests go out asynchronously, so any
 * check on server state polls with awaitTrue instead of asserting at once. The send helper uses
 * the token stored in SharedPrefs, so each test sets that token or calls signIn before it talks to
 * the cloud. The static helpers at the bottom do several jobs: bind a Wi-Fi device to an account,
 * list an account's cloud devices, force a RecyclerView to lay out so its rows can be counted or
 * fetched, download a URL, and build a small PNG.
 */
package com.project.huancaiapp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.huancaiapp.R;
import com.th.common.bean.CloudDeviceBean;
import com.th.common.bean.LoginBean;
import com.th.common.http.model.HttpData;
import com.th.common.request.ConfNetSecondApi;
import com.th.common.request.DeviceListApi;
import com.th.common.utils.AppUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;
import com.th.share.api.ShareDeviceApi;
import com.th.web.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import standin.cloud.CloudServer;
import standin.device.Device;
import standin.device.Devices;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The "Me" and settings jobs and the system messages, each screen started the way
 * its route starts it (the app/* route table is not in the build, so by explicit Intent) and driven
 * as a user would, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class SettingsJobsTest extends JobsSupport {

    // ---- turn the find-new-device popup off, read the firework-sound tip
    @Test
    public void findNewDeviceToggle() {
        CommonSetActivity set = launch(CommonSetActivity.class);
        // The section label and both row titles must appear in the window's decor view, not merely
        // exist in the binding.
        assertOnScreen(set.getWindow().getDecorView(), app().getString(R.string.label_common), set.mBinding.tvFindDeviceTitle.getText().toString(),
                set.mBinding.tvFireworkTitle.getText().toString());
        // The switch starts on in both the widget and the stored preference, and the click must
        // change the stored flag, not only the widget.
        assertTrue(set.mBinding.cbFindNewDevice.isChecked());
        assertTrue(SharedPrefs.isEnableShowFindNewDevice());
        click(set.mBinding.cbFindNewDevice);
        assertFalse(SharedPrefs.isEnableShowFindNewDevice());

        click(set.mBinding.tvFireworkTitle);
        // dialogWith returns null when no shown dialog carries the text, so this fails if tapping
        // the firework title shows no tip.
        assertNotNull(dialogWith(app().getString(R.string.firework_sound_tip)));

        // Opened again, the screen shows the stored choice.
        CommonSetActivity again = launch(CommonSetActivity.class);
        assertFalse(again.mBinding.cbFindNewDevice.isChecked());
    }

    // ---- About shows the version; the agreement and privacy links open the cloud's pages
    @Test
    public void aboutAgreementAndPrivacy() throws Exception {
        AboutActivity about = launch(AboutActivity.class);
        assertEquals(AppUtils.INSTANCE.getAppVersionName(true), about.mBinding.tvAppVersion.getText().toString());
        assertOnScreen(about.getWindow().getDecorView(), AppUtils.INSTANCE.getAppVersionName(true),
                app().getString(R.string.login_user_agreement), app().getString(R.string.login_privacy_policy));
        // The update marker's visibility follows the session manager's flag, whichever value that
        // flag has.
        assertEquals(DeviceSessionManager.getInstance().isNewVersionAvailable(), about.mBinding.tvUpdate.isShown());
        // Privacy URLs arrive from the cloud asynchronously, so the test waits until the stored
        // URL points at the server; without the wait the clicks below could carry an older URL.
        awaitTrue("privacy URLs from the cloud", () -> SharedPrefs.getPrivacyUrl().startsWith(CloudServer.baseUrl()));

        click(about.mBinding.rlAgreement);
        // getNextStartedActivity removes the recorded intent, so each click's intent is read once
        // and in order.
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(CloudServer.baseUrl() + "files/agreement.html", agreement.getStringExtra("webUrl"));

        click(about.mBinding.rlPrivacy);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(CloudServer.baseUrl() + "files/privacy.html", privacy.getStringExtra("webUrl"));
        // The same intent opens the web screen, whose WebView must have loaded exactly the extra,
        // and a direct download checks that the server really serves an HTML page there.
        WebActivity page = launch(privacy);
        WebView web = page.findViewById(com.th.web.R.id.webView);
        assertEquals(privacy.getStringExtra("webUrl"), shadowOf(web).getLastLoadedUrl());
        assertTrue(new String(get(privacy.getStringExtra("webUrl")), "UTF-8").toLowerCase().contains("<html"));
    }

    // ---- the Alexa/Google help page, opened from the help icons of the set-up success page on the one tapped (the
    //      help line opens it too), switches between the two instruction pages
    @Test
    public void alexaGoogleHelp() throws Exception {
        signIn(register("help53@example.com", "Secret12"));
        // The success page is reached through its route with an empty Bundle, as set-up would open
        // it.
        ConfigNetSuccessActivity success = routeTo("app/configNetSuccessPage", new android.os.Bundle(), ConfigNetSuccessActivity.class);
        // Both instruction URLs are the channel host plus a path kept in string resources.
        String alexa = AppUtils.INSTANCE.getAppChannelHost() + app().getString(R.string.instructions_alexa_url);
        click(success.mBinding.alexaGoogleView.findViewById(com.th.common.R.id.ivGoogleHelp));
        AlexaGoogleHelpActivity help = next(AlexaGoogleHelpActivity.class);
        WebView web = help.mBinding.webView;
        // The icon tapped picks the first tab: the Google icon opens on Google, and the Alexa icon
        // and help line below open on Alexa.
        assertTrue("opens on Google", help.mBinding.rbGoogle.isChecked());
        assertEquals(AppUtils.INSTANCE.getAppChannelHost() + app().getString(R.string.instructions_google_url), shadowOf(web).getLastLoadedUrl());
        assertTrue(new String(get(shadowOf(web).getLastLoadedUrl()), "UTF-8").contains("Google Home"));
        click(help.mBinding.rbAlexa);
        assertEquals(alexa, shadowOf(web).getLastLoadedUrl());
        assertTrue(new String(get(alexa), "UTF-8").contains("Alexa"));
        // The open help screen is finished and closed before the next tap, so the next help screen
        // checked is the one that tap starts.
        help.finish();
        close(help);

        click(success.mBinding.alexaGoogleView.findViewById(com.th.common.R.id.ivAlexaHelp));
        help = next(AlexaGoogleHelpActivity.class);
        assertTrue("opens on Alexa", help.mBinding.rbAlexa.isChecked());
        assertEquals(alexa, shadowOf(help.mBinding.webView).getLastLoadedUrl());
        help.finish();
        close(help);
        click(success.mBinding.alexaGoogleView.findViewById(com.th.common.R.id.tvHelpTip));
        assertTrue(next(AlexaGoogleHelpActivity.class).mBinding.rbAlexa.isChecked());
    }

    // ---- feedback with a photo attached (native graphics: the screen decodes the photo for its preview)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithAttachment() throws Exception {
        signIn(register("fb@example.com", "Secret12"));
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // Submit stays disabled until both title and description are filled; the error-path test
        // shows that a title alone is not enough.
        assertFalse(feedback.mBinding.tvSubmit.isEnabled());
        feedback.mBinding.etTitle.setText("Strip flickers");
        feedback.mBinding.etDesc.setText("The strip flickers at low brightness.");
        assertTrue(feedback.mBinding.tvSubmit.isEnabled());

        // The user picks a photo; the picker hands back a content Uri.
        byte[] photo = png();
        // The file must sit in a directory the app's FileProvider paths cover, or getUriForFile
        // throws IllegalArgumentException.
        File dir = new File(app().getFilesDir(), "pictures");
        dir.mkdirs();
        File file = new File(dir, "flicker.png");
        Files.write(file.toPath(), photo);
        Uri uri = FileProvider.getUriForFile(app(), "com.project.huancaiapp.fileprovider", file);
        click(feedback.mBinding.ivAddMedia);
        // The add-media tap starts an activity for result, and the test answers it with RESULT_OK
        // and the content Uri, as a picker would.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Decoding and the preview are posted work, so the looper is settled before the delete
        // icon is checked.
        settle();
        assertEquals(View.VISIBLE, feedback.mBinding.ivDeleteMedia.getVisibility());

        click(feedback.mBinding.tvSubmit);
        // Upload and save happen asynchronously, so the test polls until the server holds one
        // feedback record.
        awaitTrue("feedback stored", () -> !CloudServer.feedback().isEmpty());
        JsonObject stored = JsonParser.parseString(CloudServer.feedback().get(0)).getAsJsonObject();
        assertEquals("Strip flickers", stored.get("feedbackTitle").getAsString());
        assertEquals("The strip flickers at low brightness.", stored.get("feedbackDescribe").getAsString());
        assertEquals(1, stored.get("feedbackSrcType").getAsInt());
        // feedbackSrc holds a URL on the server, and downloading it must return the exact bytes
        // picked.
        assertArrayEquals(photo, get(stored.get("feedbackSrc").getAsString()));
        awaitTrue("thank-you dialog", () -> dialogWith(app().getString(R.string.feedback_success_tip)) != null);
    }

    // ---- read a share invitation in the system messages, agree to it, then delete it
    @Test
    public void systemMessages() {
        LoginBean owner = register("owner23@example.com", "Secret12");
        LoginBean friend = register("friend23@example.com", "Secret12");
        // The owner binds a plug, then shares it by mail under the owner's token; a code of 1 is
        // taken as success, here and in ownedWifiDevice.
        long deviceId = ownedWifiDevice(owner, "AA:BB:CC:00:23:01", "plug-23");
        SharedPrefs.setToken(owner.getUserToken());
        assertEquals(1, send(new ShareDeviceApi(), body("deviceId", deviceId, "shareUserMail", "friend23@example.com"),
                new JobsSupport.Capture<HttpData<Object>>() { }).getCode());

        signIn(friend);
        SystemMessagesActivity messages = launch(SystemMessagesActivity.class);
        RecyclerView list = messages.mBinding.messageList;
        // The message list fills asynchronously from the cloud.
        awaitTrue("the invitation is listed", () -> rowCount(list) == 1);
        View row = row(list, 0);
        assertEquals(app().getString(R.string.device_sharing), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The share line is share_device_with_you formatted with the owner's mail.
        assertEquals(String.format(app().getString(R.string.share_device_with_you), "owner23@example.com"),
                ((TextView) row.findViewById(R.id.tv_share_info)).getText().toString());
        // The list inside the refresh layout, in the window; delete and cancel wait for the edit mode.
        assertOnScreen(messages.getWindow().getDecorView(), app().getString(R.string.device_sharing), app().getString(R.string.agree));
        assertFalse(messages.mBinding.deleteText.isShown());
        assertFalse(messages.mBinding.cancelText.isShown());

        // Tapping the row's action agrees to the share; the row then reads "agreed", and the
        // device must show up in the friend's cloud list, because signIn switched the token.
        click(row.findViewById(R.id.tv_action));
        awaitTrue("agreed", () -> rowCount(list) == 1 && app().getString(R.string.agreed)
                .equals(((TextView) row(list, 0).findViewById(R.id.tv_action)).getText().toString()));
        assertTrue(cloudDevices().stream().anyMatch(d -> d.getDeviceId() == deviceId));

        // rightClick opens edit mode, in which a row's selection icon can be tapped; the only row
        // is selected, then deleted.
        messages.rightClick();
        settle();
        click(row(list, 0).findViewById(R.id.iv_select_state));
        click(messages.mBinding.deleteText);
        awaitTrue("deleted", () -> rowCount(list) == 0);
        // A fresh screen reloads from the cloud, so an empty list proves the deletion reached the
        // server and not only the adapter.
        SystemMessagesActivity reopened = launch(SystemMessagesActivity.class);
        settle();
        awaitTrue("nothing left on the cloud", () -> rowCount(reopened.mBinding.messageList) == 0);
    }

    // ---- error paths the screens check
    @Test
    public void errorPaths_emptyFeedbackAndNothingSelected() {
        signIn(register("err23@example.com", "Secret12"));
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        feedback.mBinding.etTitle.setText("Only a title");
        assertFalse(feedback.mBinding.tvSubmit.isEnabled());
        // Leaving with typed text asks first.
        feedback.onBackPressed();
        settle();
        assertNotNull(dialogWith(app().getString(R.string.feedback_not_submit_tip)));
        assertFalse(feedback.isFinishing());

        // No messages: edit mode does not open, and delete with nothing selected sends nothing.
        SystemMessagesActivity messages = launch(SystemMessagesActivity.class);
        // With no messages, rightClick leaves delete GONE.
        messages.rightClick();
        assertEquals(View.GONE, messages.mBinding.deleteText.getVisibility());
        // The unfinished form sent nothing, so the server holds no feedback.
        assertTrue(CloudServer.feedback().isEmpty());
    }

    // ---- helpers

    /** A Wi-Fi plug that joined the network, bound on the cloud to this account; returns its cloud id. */
    static long ownedWifiDevice(LoginBean owner, String mac, String cloudName) {
        // The short form supplies fixed product values to the full overload.
        return ownedWifiDevice(owner, mac, cloudName, "P040", 39, 40, "SOCKET");
    }

    static long ownedWifiDevice(LoginBean owner, String mac, String cloudName, String pid, int deviceClass, int type, String typeName) {
        // The Wi-Fi MAC keeps the first 15 characters and appends "FF": "AA:BB:CC:00:23:01" gives
        // "AA:BB:CC:00:23:FF". A MAC shorter than 15 characters makes substring throw.
        Device d = Devices.add(new Device(mac, "QHM-" + pid, deviceClass, type).pid(pid)
                .wifi(mac.substring(0, 15) + "FF", cloudName));
        d.setWifiOnline(true);
        SharedPrefs.setToken(owner.getUserToken());
        // The bind request sends both MACs lowercased and the type name as deviceClass, under the
        // owner's token set just above.
        assertEquals(1, send(new ConfNetSecondApi(), body("deviceClass", typeName, "deviceMAC", mac.toLowerCase(),
                "deviceName", cloudName, "devicePid", pid, "deviceWlanMAC", d.getWlanMac().toLowerCase()),
                new JobsSupport.Capture<HttpData<Object>>() { }).getCode());
        // The id is found by cloud name, so names must be unique within the account; the first
        // match wins.
        for (CloudDeviceBean b : cloudDevices()) {
            if (cloudName.equals(b.getDeviceName())) {
                return b.getDeviceId();
            }
        }
        throw new AssertionError("device not listed on the cloud");
    }

    static List<CloudDeviceBean> cloudDevices() {
        // An empty body lists the devices of whichever account's token is in SharedPrefs.
        return send(new DeviceListApi(), body(), new JobsSupport.Capture<HttpData<List<CloudDeviceBean>>>() { }).getData();
    }

    static int rowCount(RecyclerView list) {
        // A RecyclerView creates and binds children only during layout, so it is measured 1080
        // wide and at most 4000 tall and laid out before counting; rows beyond that height are not
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding tv_title count as rows, so other child views are skipped.
            if (list.getChildAt(i).findViewById(R.id.tv_title) != null) {
                rows++;
            }
        }
        return rows;
    }

    static View row(RecyclerView list, int index) {
        rowCount(list);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // n++ compares before it increments, so index 0 matches the first titled child.
            if (child.findViewById(R.id.tv_title) != null && n++ == index) {
                return child;
            }
        }
        throw new AssertionError("no row " + index);
    }

    static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The request is a plain GET that must return 200 before the whole body is read into
        // memory.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static byte[] png() {
        // An 8×8 bitmap filled with one color is compressed to PNG; PNG is lossless, so the
        // quality argument has no effect. The feedback test runs in native graphics mode so the
        // screen can decode this photo for its preview.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
