/*
 * Runs the sharing, help-centre and support-chat screens under Robolectric by tapping their views
 * and feeding their inputs, then checks both what the screens show and what the cloud holds, read
 * back through postAs with each account's token. Each test first sets up shared state in a fixed
 * order: register and sign in, store a device in the DBManager database, select it in
 * DeviceSessionManager or connect WifiDeviceManager's WebSocket, and only then route to the first
 * screen. List checks go through shown, rowTexts and rowWith, which lay a RecyclerView out at a
 * fixed size and collect the text of its visible TextViews. The expected help content comes from
 * the cloud's own help page, its stored ratings and its JSON data file, not from fixed lists.
 */
package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.huancaiapp.R;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;
import com.clj.fastble.data.BleDeviceFilter;
import com.th.assistant.activity.AssistantActivity;
import com.th.assistant.dialog.SelectDeviceDialog;
import com.th.common.bean.AssistantChatBean;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.LoginBean;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.help.activity.DescriptionActivity;
import com.th.help.activity.HelpCenterActivity;
import com.th.help.activity.SeachCenterActivity;
import com.th.share.activity.ConfirmShareActivity;
import com.th.share.activity.ShareDeviceManageActivity;
import com.th.share.activity.ShareInputAccountActivity;
import com.th.share.activity.SharedContactActivity;
import com.th.socket.activity.SocketSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.cloud.CloudServer;

/**
 * Sharing a plug from its settings, the help centre, its search and answers and the support chat
 * over the WebSocket stand-in, each from the screen that opens it, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class ShareHelpJobsTest extends JobsSupport {

    // ---- plug settings -> share -> type the friend's email -> confirm; the friend gets the invitation
    @Test
    public void shareDeviceByEmail() {
        // Both accounts exist before sharing so the friend's email belongs to an account. The
        // recent-contact list is checked empty of it first, so the later check shows the share
        // added it.
        LoginBean owner = register("owner126@example.com", "Secret12");
        LoginBean friend = register("friend126@example.com", "Secret12");
        ShareDeviceManageActivity manage = openShare(plugSettings(owner, "AA:BB:CC:01:26:01", "plug-126"));
        assertFalse(shown(manage.mBinding.rvContact).contains("friend126@example.com"));

        // This row opens the email input page; next hands back that started page so its binding
        // can be driven.
        click(manage.findViewById(R.id.rl_daybetter_account));
        ShareInputAccountActivity input = next(ShareInputAccountActivity.class);
        input.mBinding.etEmail.setText("friend126@example.com");
        click(input.mBinding.tvSure);
        ConfirmShareActivity confirm = next(ConfirmShareActivity.class);
        assertEquals("friend126@example.com", confirm.mBinding.tvUser.getText().toString());
        click(confirm.mBinding.tvSure);
        // The confirm page finishes only after the cloud answers, so it is polled, not asserted at
        // once; the input page beneath it must be finishing too.
        awaitTrue("the share is confirmed", confirm::isFinishing);
        assertTrue(input.isFinishing());

        // The share page stays open underneath and must list the friend as a recent contact
        // without being reopened.
        awaitTrue("the friend is a recent contact", () -> shown(manage.mBinding.rvContact).contains("friend126@example.com"));
        // The friend's messages, read with the friend's token, must name the owner, which shows
        // the invitation reached the other account.
        JsonObject invitations = postAs(friend.getUserToken(), "system/server/push/app/getMessages", "{\"page\":1,\"limit\":20}");
        assertTrue(invitations.toString(), invitations.toString().contains("owner126@example.com"));
    }

    // ---- plug settings -> share -> shared with: the friend is listed; stop sharing, the friend loses the plug
    @Test
    public void seeSharedWithAndStopSharing() {
        LoginBean owner = register("owner127@example.com", "Secret12");
        LoginBean friend = register("friend127@example.com", "Secret12");
        SocketSettingActivity settings = plugSettings(owner, "AA:BB:CC:01:27:01", "plug-127");
        // plugSettings selected the plug and set its cloud id, so every share request here is
        // keyed by that id.
        long deviceId = DeviceSessionManager.getInstance().getSelectedEqui().getCloudDeviceId();
        String device = "{\"deviceId\":" + deviceId + "}";
        // The share is made and accepted directly on the cloud, code 1 meaning success, so the
        // screens start from an existing share; the friend's device list then holds the plug.
        assertEquals(1, postAs(owner.getUserToken(), "device/socket/app/startShareUser",
                "{\"deviceId\":" + deviceId + ",\"shareUserMail\":\"friend127@example.com\"}").get("code").getAsInt());
        assertEquals(1, postAs(friend.getUserToken(), "device/socket/app/shareUser", device).get("code").getAsInt());
        assertTrue(postAs(friend.getUserToken(), "device/app/getDevice", "{}").toString().contains("plug-127"));

        ShareDeviceManageActivity manage = openShare(settings);
        click(manage.findViewById(R.id.rl_share_manage));
        SharedContactActivity shared = next(SharedContactActivity.class);
        RecyclerView list = shared.mBinding.rvContact;
        awaitTrue("the friend is listed", () -> shown(list).contains("friend127@example.com"));
        // The row's cancel label and the page's share title must both be on screen, not only
        // present in the tree.
        assertOnScreen(shared.getWindow().getDecorView(), "friend127@example.com", app().getString(R.string.cancel),
                app().getString(R.string.share_device));

        // Cancelling the share must empty the list on screen, on the cloud (zero share users) and
        // in the friend's device list.
        click(rowWith(list, "friend127@example.com").findViewById(R.id.tv_cancel_share));
        // The empty-list text is the not_share_any_one format filled with the stored name "Desk
        // plug"; Locale.US keeps the formatting the same whatever the default locale is.
        String none = String.format(Locale.US, app().getString(R.string.not_share_any_one), "Desk plug");
        awaitTrue("nobody is listed", () -> shown(list).contains(none));
        assertFalse(shown(list).contains("friend127@example.com"));
        assertEquals(0, postAs(owner.getUserToken(), "device/socket/app/getShareUsers", device).getAsJsonArray("data").size());
        assertFalse(postAs(friend.getUserToken(), "device/app/getDevice", "{}").toString().contains("plug-127"));
    }

    // ---- sharing stopped elsewhere; pulling the share page to refresh no longer lists the friend
    @Test
    public void recentContactGoneOnRefresh() {
        LoginBean owner = register("owner147@example.com", "Secret12");
        register("friend147@example.com", "Secret12");
        SocketSettingActivity settings = plugSettings(owner, "AA:BB:CC:01:47:01", "plug-147");
        // Only startShareUser is called, without the friend accepting, and that is enough for the
        // friend to appear as a recent contact.
        String share = "{\"deviceId\":" + DeviceSessionManager.getInstance().getSelectedEqui().getCloudDeviceId()
                + ",\"shareUserMail\":\"friend147@example.com\"}";
        assertEquals(1, postAs(owner.getUserToken(), "device/socket/app/startShareUser", share).get("code").getAsInt());
        ShareDeviceManageActivity manage = openShare(settings);
        awaitTrue("the friend is a recent contact", () -> shown(manage.mBinding.rvContact).contains("friend147@example.com"));

        // Sharing is stopped on the cloud behind the screen's back, so only a reload can drop the
        // friend; autoRefresh runs the same refresh that pulling the list does.
        assertEquals(1, postAs(owner.getUserToken(), "device/socket/app/unShareUser", share).get("code").getAsInt());
        manage.mBinding.refreshLayout.autoRefresh();
        // The negated wait passes as soon as the friend's email is no longer shown.
        awaitTrue("the friend is no longer listed", () -> !shown(manage.mBinding.rvContact).contains("friend147@example.com"));
    }

    // ---- sharing's checks: an empty email, the user's own email (nothing happens), an email no account has
    @Test
    public void errorPaths_shareToEmptyOwnOrUnknownEmail() {
        LoginBean owner = register("owner199@example.com", "Secret12");
        ShareDeviceManageActivity manage = openShare(plugSettings(owner, "AA:BB:CC:01:99:01", "plug-199"));
        click(manage.findViewById(R.id.rl_daybetter_account));
        ShareInputAccountActivity input = next(ShareInputAccountActivity.class);

        // Empty field: the page shows the email_can_not_empty toast and stays.
        click(input.mBinding.tvSure);
        assertEquals(app().getString(R.string.email_can_not_empty), ShadowToast.getTextOfLatestToast());
        input.mBinding.etEmail.setText("owner199@example.com");
        click(input.mBinding.tvSure);
        // With the account's own email no confirm page is started; getNextStartedActivity is null
        // because next already took the one earlier start.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // An email with no account passes the input page and reaches the confirm page; the refusal
        // only comes from the cloud, shown as the net_error_tip_1002 toast.
        input.mBinding.etEmail.setText("nobody199@example.com");
        click(input.mBinding.tvSure);
        ConfirmShareActivity confirm = next(ConfirmShareActivity.class);
        click(confirm.mBinding.tvSure);
        awaitTrue("the unknown email is refused",
                () -> app().getString(R.string.net_error_tip_1002).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused share keeps the confirm page open and leaves the cloud's share list empty.
        assertFalse(confirm.isFinishing());
        long deviceId = DeviceSessionManager.getInstance().getSelectedEqui().getCloudDeviceId();
        assertEquals(0, postAs(owner.getUserToken(), "device/socket/app/getShareUsers", "{\"deviceId\":" + deviceId + "}")
                .getAsJsonArray("data").size());
    }

    // ---- the help centre lists the cloud's categories and entries; a category chip and a device chip filter them
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browseHelpCentre() {
        // A stored device with these class, type and pid values gives the help centre a "Desk
        // plug" device chip.
        storedDevice("AA:BB:CC:00:56:01", "Desk plug", 39, 40, "P040");
        HelpCenterActivity centre = helpCentre();
        RecyclerView list = centre.mBinding.recyclerViewHelpList;
        String all = shown(list);
        // The whole listing is the failure message, so a failed check shows what was on screen.
        assertTrue(all, all.contains("Adding devices") && all.contains("Wi-Fi setup fails") && all.contains("How do I reset my password"));
        assertOnScreen(centre.getWindow().getDecorView(), "Desk plug", "Adding devices", "Wi-Fi setup fails",
                app().getString(R.string.feedback), app().getString(R.string.assistant));
        // The NATIVE graphics mode on this test is what lets the screenshots hold drawn pixels.
        screenshot(centre, "help-centre");

        // The "Account" category chip narrows the list to that category: the reset-password entry
        // stays and the Wi-Fi entry goes.
        click(rowWith(centre.mBinding.recyclerViewHelpClass, "Account"));
        awaitTrue("only the account entries", () -> shown(list).contains("How do I reset my password") && !shown(list).contains("Wi-Fi setup fails"));

        // The device chip switches the list to the plug's entries, headed by its name and pid
        // ("Desk plug-P040"); these hold the Wi-Fi entry but not the account entry.
        click(rowWith(centre.mBinding.recyclerViewDev, "Desk plug"));
        awaitTrue("the plug's entries", () -> shown(list).contains("Desk plug-P040") && shown(list).contains("Wi-Fi setup fails"));
        assertFalse(shown(list).contains("How do I reset my password"));

        // Opening an entry puts its problem text in the title and loads the answer into a WebView,
        // read back through html.
        click(rowWith(list, "Wi-Fi setup fails"));
        DescriptionActivity answer = next(DescriptionActivity.class);
        assertEquals("Wi-Fi setup fails", answer.mBinding.helpProblemText.getText().toString());
        awaitTrue("the answer shows", () -> html(answer).contains("2.4 GHz"));
        assertOnScreen(answer.getWindow().getDecorView(), "Wi-Fi setup fails", app().getString(R.string.yes),
                app().getString(R.string.feedback), app().getString(R.string.assistant));
        screenshot(answer, "help-answer");
    }

    // ---- search starts from the common problems (class 0) the centre got, finds an entry and opens it
    @Test
    public void searchHelp() {
        HelpCenterActivity centre = helpCentre();
        click(centre.mBinding.llSearch);
        SeachCenterActivity search = next(SeachCenterActivity.class);
        RecyclerView list = search.mBinding.recyclerViewSearch;
        // The search page starts with exactly the class-0 rows, in the cloud's order. The search
        // button stays hidden until text is typed, and the empty message is hidden too.
        assertEquals(commonProblems(), rowTexts(list));
        assertOnScreen(search.getWindow().getDecorView(), commonProblems().get(0));
        assertFalse("the search button shows once a word is typed", search.mBinding.tvSearch.isShown());
        assertFalse(search.mBinding.llEmptyMessage.isShown());

        // Typing shows the search button; each hit must hold the word regardless of case, and
        // Locale.ROOT keeps the lowercasing from depending on the default locale.
        search.mBinding.etSearch.setText("wi-fi");
        click(search.mBinding.tvSearch);
        awaitTrue("the hit", () -> rowTexts(list).contains("Wi-Fi setup fails"));
        for (String hit : rowTexts(list)) {
            assertTrue(hit, hit.toLowerCase(Locale.ROOT).contains("wi-fi"));
        }
        click(rowWith(list, "Wi-Fi setup fails"));
        DescriptionActivity answer = next(DescriptionActivity.class);
        awaitTrue("the answer shows", () -> html(answer).contains("2.4 GHz"));
    }

    // ---- an answer shows; "useful" and then "not useful" are counted on the cloud's entry
    @Test
    public void readAnswerAndRateIt() {
        // helpAnswer opens entry 4 directly with the extras a list row passes, without going
        // through the centre.
        DescriptionActivity answer = helpAnswer(4, "How do I reset my password");
        assertEquals("How do I reset my password", answer.mBinding.helpProblemText.getText().toString());
        awaitTrue("the answer shows", () -> html(answer).contains("Forgot password"));

        // Tapping "useful" shows the thank_you toast, sets the top compound drawable (index 1 of
        // left, top, right, bottom) to ic_support_on and raises the cloud's good count to 1.
        click(answer.mBinding.usefulRadioButton);
        awaitTrue("thanked", () -> app().getString(R.string.thank_you).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(R.drawable.ic_support_on, shadowOf(answer.mBinding.usefulRadioButton.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(1, rating(4, "good"));
        // Switching to "not useful" raises bad to 1 while good stays 1, so the switch adds a count
        // without taking the first one back.
        click(answer.mBinding.notUsefulRadioButton);
        awaitTrue("counted as not useful", () -> rating(4, "bad") == 1);
        assertEquals(1, rating(4, "good"));
    }

    // ---- the support chat: suggested questions, a text and its answer, the device list, a gallery photo; the chat
    //      is kept and read back on the next visit, where a suggestion opens its answer
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void supportChat() throws Exception {
        AssistantActivity chat = openChat("chat59@example.com");
        RecyclerView rows = chat.mBinding.rvChat;
        awaitTrue("suggested questions", () -> shown(rows).contains("Wi-Fi setup fails"));

        // The text goes out through tvSend and its answer comes back over the open WebSocket.
        chat.mBinding.etInput.setText("My device shows offline");
        click(chat.mBinding.tvSend);
        awaitTrue("the answer", () -> shown(rows).contains("Check that the router is on"));
        assertOnScreen(chat.getWindow().getDecorView(), app().getString(R.string.send));
        screenshot(chat, "assistant-chat");

        // The device picker is a DialogFragment, so its Dialog is found through the activity's
        // fragments, not through ShadowDialog.
        click(chat.mBinding.ivAddDevice);
        Dialog devices = dialogOf(chat, SelectDeviceDialog.class);
        RecyclerView deviceList = devices.findViewById(R.id.rv_device);
        click(rowWith(deviceList, "Desk lamp"));
        click(devices.findViewById(R.id.tv_send_device));
        // The expected reply is read from the cloud's data file, so the test follows whatever text
        // supportReply holds there.
        String reply = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/cloud.json").toPath()), "UTF-8"))
                .getAsJsonObject().get("supportReply").getAsString();
        awaitTrue("the device list and the reply", () -> shown(rows).contains("Desk lamp") && shown(rows).contains(reply));

        // png builds an 8 by 6 image, which is why the stored row's width must be 8.
        byte[] photo = png(0xFF3366CC);
        click(chat.mBinding.ivChooseImg);
        // The chooser's select-image item starts the gallery for a result; that intent is answered
        // with a content Uri to the picture file.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_img));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("chat.png", photo)));
        awaitTrue("the photo bubble", () -> photoRow(chat.mAdapter.getData()) != null);
        AssistantChatBean sent = photoRow(chat.mAdapter.getData());
        assertEquals(8, sent.getImgWidth());
        // The photo was uploaded: fetching the row's content through SettingsJobsTest.get returns
        // the same bytes.
        assertTrue(java.util.Arrays.equals(photo, SettingsJobsTest.get(sent.getContent())));

        // Next visit (a new process reads the rows from the table): the chat is back, the photo with its local file.
        close(chat);
        // Dropping the objects the DAO already holds makes the reopened chat build its rows from
        // what was stored.
        DBManager.get().getAssistantChatBeanDao().detachAll();
        AssistantActivity again = routeTo("assistant/assistant", new Bundle(), AssistantActivity.class);
        String history = shown(again.mBinding.rvChat);
        assertTrue(history, history.contains("My device shows offline") && history.contains("Check that the router is on")
                && history.contains("Desk lamp"));
        AssistantChatBean kept = photoRow(again.mAdapter.getData());
        // The photo row keeps the same local path, and the file still exists on disk.
        assertEquals(sent.getLocalImgPath(), kept.getLocalImgPath());
        assertTrue(new File(kept.getLocalImgPath()).isFile());

        // textIn finds the TextView holding exactly the suggestion, so the click lands on that
        // text rather than on the row around it.
        click(textIn(rowWith(again.mBinding.rvChat, "Wi-Fi setup fails"), "Wi-Fi setup fails"));
        DescriptionActivity answer = next(DescriptionActivity.class);
        awaitTrue("the suggestion's answer", () -> html(answer).contains("2.4 GHz"));
    }

    // ---- help and chat checks: a search without hits shows the empty state, clearing it brings the common problems
    //      back; an empty chat message is not sent
    @Test
    public void errorPaths_emptySearchAndEmptyMessage() {
        HelpCenterActivity centre = helpCentre();
        click(centre.mBinding.llSearch);
        SeachCenterActivity search = next(SeachCenterActivity.class);
        // A word with no hits shows the empty state and hides the search background.
        search.mBinding.etSearch.setText("zzz");
        click(search.mBinding.tvSearch);
        awaitTrue("the empty state", () -> search.mBinding.llEmptyMessage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.mBinding.clSearchBG.getVisibility());
        // Clearing the field, without pressing search, hides the button and the empty state and
        // brings back the common problems.
        search.mBinding.etSearch.setText("");
        assertEquals(View.GONE, search.mBinding.tvSearch.getVisibility());
        assertEquals(View.GONE, search.mBinding.llEmptyMessage.getVisibility());
        assertEquals(commonProblems(), rowTexts(search.mBinding.recyclerViewSearch));

        AssistantActivity chat = openChat("chat99@example.com");
        // The fresh chat holds a single row, the suggested questions. Sending with an empty input
        // must leave one row both on screen and in the stored history; settle lets queued work run
        // before the counts are read.
        awaitTrue("suggested questions", () -> chat.mAdapter.getData().size() == 1);
        click(chat.mBinding.tvSend);
        settle();
        assertEquals(1, chat.mAdapter.getData().size());
        assertEquals(1, DBManager.get().loadChatHistoryByUser().size());
    }

    // ---- helpers

    /** A signed-in owner's Wi-Fi plug as the home list stores it, selected as a tap on it selects it; its settings page. */
    private SocketSettingActivity plugSettings(LoginBean owner, String mac, String cloudName) {
        // SettingsJobsTest.ownedWifiDevice creates the plug on the cloud for the owner. The local
        // row then gets the same cloud name and id and is flagged as configured, online and owned,
        // and update writes these to the database.
        long deviceId = SettingsJobsTest.ownedWifiDevice(owner, mac, cloudName);
        signIn(owner);
        BlueEqui plug = storedDevice(mac, "Desk plug", 39, 40, "P040");
        plug.setCloudName(cloudName);
        plug.setCloudDeviceId(deviceId);
        plug.setWifiConfig(true);
        plug.setWifiOnline(true);
        plug.setBelongsToMe(true);
        DBManager.get().getBlueEquiDao().update(plug);
        // The plug is selected before routing, and the tests later read its cloud id from this
        // selection.
        DeviceSessionManager.getInstance().setSelectedEqui(plug);
        Bundle extras = new Bundle();
        extras.putString("firmwareVer", "");
        return routeTo("socket/setting", extras, SocketSettingActivity.class);
    }

    private ShareDeviceManageActivity openShare(SocketSettingActivity settings) {
        // Checking that the share row is visible before clicking it makes a hidden row fail here
        // rather than in a later step.
        assertEquals(View.VISIBLE, settings.mBinding.rlShareManage.getVisibility());
        click(settings.mBinding.rlShareManage);
        ShareDeviceManageActivity manage = next(ShareDeviceManageActivity.class);
        // The contact list is laid out once so its rows exist before anything reads them.
        shown(manage.mBinding.rvContact);
        assertOnScreen(manage.getWindow().getDecorView(), app().getString(R.string.share_device), app().getString(R.string.share_management));
        return manage;
    }

    /** A device used before, as the database keeps it. */
    static BlueEqui storedDevice(String mac, String name, int deviceClass, int type, String pid) {
        // The filter carries the class, type and pid stored with the device. insert writes the
        // object as it stands, so a caller that changes it afterwards must update the row, as
        // plugSettings does.
        BleDeviceFilter filter = new BleDeviceFilter();
        filter.setDeviceClass(deviceClass);
        filter.setDeviceType(type);
        filter.setDeviceMoldPid(pid);
        filter.setScanUUID("FFE0");
        BlueEqui equi = new BlueEqui();
        equi.setMac(mac);
        equi.setName(name);
        equi.setFilter(filter);
        DBManager.get().getBlueEquiDao().insert(equi);
        return equi;
    }

    private HelpCenterActivity helpCentre() {
        HelpCenterActivity centre = routeTo("help/center", new Bundle(), HelpCenterActivity.class);
        // Categories and entries arrive from the cloud separately, so the wait covers both lists.
        awaitTrue("the categories", () -> shown(centre.mBinding.recyclerViewHelpClass).contains("Adding devices")
                && shown(centre.mBinding.recyclerViewHelpList).contains("Wi-Fi setup fails"));
        return centre;
    }

    /** The answer page as a list row opens it. */
    private DescriptionActivity helpAnswer(int helpId, String problem) {
        // The entry goes in under the "HelpVoItemEntity" key as a Serializable, marked as not a
        // parent, with only its id and problem set.
        com.th.common.bean.HelpVoItemEntity entry = new com.th.common.bean.HelpVoItemEntity();
        entry.setHelpId(helpId);
        entry.setHelpProblem(problem);
        entry.setParent(false);
        Bundle extras = new Bundle();
        extras.putSerializable("HelpVoItemEntity", entry);
        return routeTo("help/description", extras, DescriptionActivity.class);
    }

    /** The rows the search page starts with: the cloud's class-0 header and its entries (none while the cloud has no class 0). */
    private static List<String> commonProblems() {
        List<String> out = new ArrayList<>();
        // The help page is read with an empty token. Only classes with helpClassId 0 add rows: the
        // class name, then each entry's problem. For example, a class 0 named X with two entries
        // gives [X, e1, e2].
        JsonObject page = postAs("", "help/multi/app/getPage", "{}").getAsJsonObject("data");
        for (JsonElement c : page.getAsJsonArray("helpListVoList")) {
            JsonObject cls = c.getAsJsonObject();
            if (cls.get("helpClassId").getAsInt() == 0) {
                out.add(cls.get("helpClassName").getAsString());
                for (JsonElement e : cls.getAsJsonArray("helpVoList")) {
                    out.add(e.getAsJsonObject().get("helpProblem").getAsString());
                }
            }
        }
        return out;
    }

    private static int rating(int helpId, String kind) {
        // The article's JSON has a good or bad key only once it has been rated, so a missing key
        // counts as 0.
        JsonObject entry = JsonParser.parseString(CloudServer.helpArticle(helpId)).getAsJsonObject();
        return entry.has(kind) ? entry.get(kind).getAsInt() : 0;
    }

    private static String html(DescriptionActivity answer) {
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = shadowOf(answer.mBinding.webView).getLastLoadDataWithBaseURL();
        // Until a page has been loaded this returns an empty string, so contains checks simply
        // fail and awaitTrue keeps polling.
        return page == null ? "" : page.data;
    }

    /** Signs a new account in, connects the WebSocket as signing in does, keeps a device, and opens the chat. */
    private AssistantActivity openChat(String email) {
        signIn(register(email, "Secret12"));
        storedDevice("AA:BB:CC:00:59:01", "Desk lamp", 1, 13, "P019");
        WifiDeviceManager.getInstance().connect();
        // The socket must be open before the chat opens, because suggestions and answers arrive
        // over it.
        awaitTrue("WebSocket open", () -> WifiDeviceManager.getInstance().isConnected());
        return routeTo("assistant/assistant", new Bundle(), AssistantActivity.class);
    }

    private static AssistantChatBean photoRow(List<?> rows) {
        for (Object row : rows) {
            // Each row is cast to AssistantChatBean, and the first with message type 1002 is
            // returned; null, meaning no such row yet, is what the photo wait polls on.
            if (((AssistantChatBean) row).getMsgType() == 1002) {
                return (AssistantChatBean) row;
            }
        }
        return null;
    }

    private static Dialog dialogOf(androidx.fragment.app.FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The fragment's Dialog is returned as the fragment holds it; when no fragment of
                // this type exists the test fails with the class name.
                return ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A picture in the app's pictures folder, as the picker hands it back (a content Uri). */
    static Uri picture(String name, byte[] bytes) throws java.io.IOException {
        // mkdirs leaves an existing folder as it is. getUriForFile throws IllegalArgumentException
        // unless the authority and folder match a FileProvider declared for the app.
        File dir = new File(app().getFilesDir(), "pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), bytes);
        return FileProvider.getUriForFile(app(), "com.project.huancaiapp.fileprovider", file);
    }

    static byte[] png(int color) {
        // An 8 by 6 ARGB bitmap is filled with one colour and saved as lossless PNG, where the
        // quality of 100 has no effect.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The texts a user sees in the list (laid out first), one per line. */
    static String shown(RecyclerView list) {
        // Laying out first binds rows for data set since the last pass; visible then appends each
        // visible text followed by a newline.
        layOut(list);
        StringBuilder out = new StringBuilder();
        visible(list, out);
        return out.toString();
    }

    /** The visible text of each row, in order. */
    static List<String> rowTexts(RecyclerView list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so rows past the 8000 px height or off a chip row's
        // width are left out; each row's text is trimmed.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            visible(list.getChildAt(i), row);
            out.add(row.toString().trim());
        }
        return out;
    }

    /** The row showing this text, scrolled to as a user scrolls (a row of chips shows a few at a time). */
    static View rowWith(RecyclerView list, String text) {
        // Each pass lays out, searches the children and then scrolls to position p, so a list of 3
        // items gets four searches, after scrolling to 0, 1 and 2. A missing adapter gives a count
        // of 0: one search, then the failure lists what was shown.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int p = 0; p <= count; p++) {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                visible(list.getChildAt(i), row);
                if (row.toString().contains(text)) {
                    return list.getChildAt(i);
                }
            }
            if (p < count) {
                list.scrollToPosition(p);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"; shown: " + shown(list));
    }

    private static TextView textIn(View view, String text) {
        // contentEquals compares the text exactly across CharSequence kinds such as spans; the
        // search is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layOut(RecyclerView list) {
        // The list is 1080 px wide exactly and at most 8000 px tall, so a long vertical list binds
        // many rows at once while a horizontal chip row still shows only a few.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
    }

    private static void visible(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with everything inside it. Buttons and edit
        // fields are TextViews too, so their text is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visible(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // ---- the device list closed by Back stays closed when the chat comes back from another screen
    @Test
    public void deviceListClosedByBackStaysClosed() {
        AssistantActivity chat = openChat("chat59b@example.com");
        click(chat.mBinding.ivAddDevice);
        Dialog devices = dialogOf(chat, SelectDeviceDialog.class);
        assertTrue(devices.isShowing());
        // Back on the Dialog closes it. The last activity controller, the chat's, is then stopped
        // and restarted as leaving for another screen would, and the list must not reappear.
        devices.onBackPressed();
        settle();
        assertFalse(devices.isShowing());
        org.robolectric.android.controller.ActivityController<?> screen = controllers.get(controllers.size() - 1);
        screen.pause().stop();
        settle();
        screen.restart().resume();
        settle();
        assertFalse("the closed device list is not shown again", devices.isShowing());
    }

    // ---- the chat opened to send a device (the device page's extras): the device goes once; back from the
    //      photo picker without a photo, it is not added, kept or sent again
    @Test
    public void sentDeviceGoesOnce() throws Exception {
        // No device is stored here; the chat gets its device only from the extras, as the device
        // page passes them.
        signIn(register("chat60@example.com", "Secret12"));
        WifiDeviceManager.getInstance().connect();
        awaitTrue("WebSocket open", () -> WifiDeviceManager.getInstance().isConnected());
        com.th.common.bean.AssistantDeviceBean lamp = new com.th.common.bean.AssistantDeviceBean();
        lamp.setDeviceName("Desk lamp");
        lamp.setDeviceMoldPid("P019");
        Bundle extras = new Bundle();
        extras.putBoolean("isSendAssistantDevice", true);
        extras.putSerializable("blueEqui", lamp);
        AssistantActivity chat = routeTo("assistant/assistant", extras, AssistantActivity.class);
        String reply = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/data/cloud.json").toPath()), "UTF-8"))
                .getAsJsonObject().get("supportReply").getAsString();
        awaitTrue("the device and the reply", () -> shown(chat.mBinding.rvChat).contains("Desk lamp")
                && shown(chat.mBinding.rvChat).contains(reply));

        click(chat.mBinding.ivChooseImg);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_img));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The chat's own controller is stopped before the cancelled result is delivered and
        // restarted after it, the order a returning picker gives.
        org.robolectric.android.controller.ActivityController<?> screen = controllers.stream().filter(c -> c.get() == chat).findFirst().get();
        screen.pause().stop();
        shadowOf(chat).receiveResult(pick, Activity.RESULT_CANCELED, null);
        screen.restart().resume();
        settle();
        // Exactly one row of type 1003 must be on screen and exactly one in the stored history, so
        // resuming after the cancelled pick neither adds the device again nor sends it again.
        assertEquals(1, chat.mAdapter.getData().stream().filter(row -> ((AssistantChatBean) row).getMsgType() == 1003).count());
        assertEquals(1, DBManager.get().loadChatHistoryByUser().stream().filter(row -> row.getMsgType() == 1003).count());
    }
}
