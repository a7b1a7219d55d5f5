package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.project.huancaiapp.R;
import com.project.huancaiapp.fragments.MainFragment;
import com.project.huancaiapp.fragments.UserFragment;
import com.th.common.CaiApplication;
import com.th.common.bean.LoginBean;
import com.th.common.bean.UserBean;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.cloud.CloudServer;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * The account jobs from the start and the sign-in screens, driven as a user reaches
 * them: fields typed into, buttons tapped, each screen the app opens (through its routes) launched from the intent
 * it started, the main looper idled while the cloud stand-in answers; then what the user sees (the next screen, the
 * texts) and what the stand-in holds are checked. Register, reset/change password, guest to full account and delete
 * are in AccountManageJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class AccountJobsTest extends AccountJobsSupport {

    /** With a user stored, the splash screen opens the main screen with its three tabs. */
    @Test
    public void restoresTheStoredSessionOnStart() {
        UserBean stored = new UserBean();
        stored.setAccount("kim@example.com");
        stored.setUserName("kim");
        stored.setLoginState(1);
        stored.setLastLoginTime(System.currentTimeMillis());
        DBManager.get().getUserBeanDao().insert(stored);
        ((CaiApplication) RuntimeEnvironment.getApplication()).restoreUser();

        SplashActivity splash = launch(new Intent(app(), SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MainActivity main = next(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertShowsTabs(main);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()).isVisible());
    }

    /** The select-login screen offers the account login, which opens the login screen with its methods. */
    @Test
    public void choosesASignInMethod() {
        SelectLoginActivity select = launch(new Intent(app(), SelectLoginActivity.class));
        assertEquals(View.VISIBLE, select.mBinding.loginWithoutAccountText.getVisibility());
        click(select.mBinding.registerLoginText);
        LoginActivity login = next(LoginActivity.class);
        assertEquals(View.VISIBLE, login.mBinding.tvCodeLogin.getVisibility());
        assertEquals(View.VISIBLE, login.mBinding.tvPwdLogin.getVisibility());
        assertEquals(View.VISIBLE, login.mBinding.tvAmazonLogin.getVisibility());
        click(login.mBinding.tvRegister);
        next(RegisterActivity.class);
    }

    /** Continue as guest; the stand-in holds a guest account for this phone. */
    @Test
    public void continuesAsGuest() {
        SelectLoginActivity select = launch(new Intent(app(), SelectLoginActivity.class));
        click(select.mBinding.loginWithoutAccountText);
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip.findViewById(com.th.common.R.id.tv_continue));
        assertEquals(app().getString(R.string.please_read_offical_agreement_first), ShadowToast.getTextOfLatestToast());
        tip.findViewById(com.th.common.R.id.cbAgree).performClick();
        click(tip.findViewById(com.th.common.R.id.tv_continue));
        awaitTrue(() -> DeviceSessionManager.getInstance().isUserLoggedIn());

        MainActivity main = next(MainActivity.class);
        assertTrue(select.isFinishing());
        assertShowsTabs(main);
        assertFalse(DeviceSessionManager.getInstance().getUser().isRealUser());
        assertEquals(1, cloudUser().getUserTourType());
    }

    /** Email + code login; the code is the one the stand-in printed. */
    @Test
    public void logsInWithEmailAndCode() {
        String email = "code@example.com";
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        login.mBinding.etEmail.setText(email);
        click(login.mBinding.rlAgreement);
        click(login.mBinding.tvCodeLogin);
        awaitTrue(() -> CloudServer.lastCode(email) != null);
        EmailCodeActivity code = next(EmailCodeActivity.class);
        assertEquals(app().getString(R.string.sign_in), code.mBinding.tvAction.getText().toString());
        code.mBinding.etCode.setText(CloudServer.lastCode(email));
        awaitTrue(code::isFinishing);

        MainActivity main = next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(email, DeviceSessionManager.getInstance().getUser().getAccount());
        assertEquals(email, cloudUser().getUserMailbox());

        // Signing out without a password first suggests setting one.
        click(main.mBinding.clMy);
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getSimpleName());
        click(me.mBinding.tvSignOut);
        Dialog suggest = dialogWith(app().getString(R.string.set_password));
        assertNotNull(suggest);
        assertOnScreen(suggest.getWindow().getDecorView(), app().getString(R.string.set_password), "Sign out");
    }

    /** Email + password login. */
    @Test
    public void logsInWithEmailAndPassword() {
        String email = "pass@example.com";
        register(email, "Secret12");
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        login.mBinding.etEmail.setText(email);
        click(login.mBinding.rlAgreement);
        click(login.mBinding.tvPwdLogin);
        PwdLoginActivity pwd = next(PwdLoginActivity.class);
        pwd.mBinding.etPwd.setText("Secret12");
        click(pwd.mBinding.tvPwdLogin);
        awaitTrue(pwd::isFinishing);

        next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(DeviceSessionManager.getInstance().getUser().isRealUser());
        assertEquals(email, cloudUser().getUserMailbox());
    }

    /** Login with Amazon (through the sign-in stand-in); an Amazon user without an email is sent to bind one. */
    @Test
    public void logsInWithAmazon() {
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        click(login.mBinding.tvAmazonLogin);
        BindEmailActivity bind = next(BindEmailActivity.class);
        String amazonUserId = bind.getIntent().getStringExtra("amazonUserId");
        assertTrue(amazonUserId.startsWith("amzn1.account."));
        assertFalse(DeviceSessionManager.getInstance().isUserLoggedIn());
    }

    /** Bind an email to an Amazon account; the login completes and a later Amazon login goes straight in. */
    @Test
    public void bindsAnEmailToTheAmazonAccount() {
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        click(login.mBinding.tvAmazonLogin);
        BindEmailActivity bind = next(BindEmailActivity.class);
        String email = "amazon@example.com";
        bindEmail(bind, email);

        next(MainActivity.class);
        assertEquals(app().getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        assertEquals(email, cloudUser().getUserMailbox());
        // The Amazon grant is kept: a second Amazon login is answered with the bound account.
        DeviceSessionManager.getInstance().setUser(null);
        LoginActivity again = launch(new Intent(app(), LoginActivity.class));
        click(again.mBinding.tvAmazonLogin);
        awaitTrue(again::isFinishing);
        assertEquals(email, DeviceSessionManager.getInstance().getUser().getAccount());
    }

    /** Sign out from the "me" tab; the stand-in drops the token and the select-login screen opens. */
    @Test
    public void signsOut() {
        signIn(guest("phone-12"));
        String token = SharedPrefs.getToken();
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        click(main.mBinding.clMy);
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getSimpleName());
        assertTrue(me.isVisible());
        click(me.mBinding.tvSignOut);
        assertOnScreen(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.sign_out_tip),
                app().getString(R.string.cancel), app().getString(R.string.yes));
        click(ShadowDialog.getLatestDialog().findViewById(com.th.common.R.id.tv_sure));
        awaitTrue(() -> !DeviceSessionManager.getInstance().isUserLoggedIn());

        next(SelectLoginActivity.class);
        assertTrue(main.isFinishing());
        close(main);
        assertEquals("", SharedPrefs.getToken());
        assertEquals(401, userInfo(token).getCode());
    }

    /** A token the stand-in refuses (401) logs the user out and opens the select-login screen. */
    @Test
    public void loggedOutOnAnInvalidToken() {
        String email = "stale@example.com";
        register(email, "Secret12");
        LoginBean session = passwordLogin(email, "Secret12").getData();
        signIn(session);
        SharedPrefs.setToken(session.getUserToken() + "-revoked");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        awaitTrue(() -> !DeviceSessionManager.getInstance().isUserLoggedIn());

        next(SelectLoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", SharedPrefs.getToken());
    }

    private static void assertShowsTabs(MainActivity main) {
        assertTrue(main.mBinding.clMain.isShown());
        assertTrue(main.mBinding.clMy.isShown());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()));
    }
}
