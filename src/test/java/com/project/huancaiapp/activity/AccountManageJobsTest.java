/*
 * Each test sets up what it needs through direct account requests (register, passwordLogin, guest,
 * signIn). It then walks the screens by typing into their bindings and tapping, taking each
 * following screen with next. Finally it checks both the app's session (DeviceSessionManager, the
 * stored token) and the server's view, through passwordLogin or cloudUser requests. Codes are read
 * from CloudServer.lastCode for the typed email, which gives null for an address no code was asked
 * for. An answer code of 1 marks success; 1002 and 1003 are what a deleted account and a wrong
 * password get back.
 */
package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.project.huancaiapp.R;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;
import org.robolectric.annotation.Config;
import com.project.huancaiapp.ShadowGifLibraryLoader;
import com.project.huancaiapp.ShadowMediaDrm;

/**
 * Account-management jobs driven through their screens as a user would (type into the fields, tap the
 * buttons), each next screen launched from the intent the app's route started, against the cloud stand-in:
 * register, reset a forgotten password, set or change the password while logged in, turn a guest into a full
 * account, delete the account, and the error paths the screens check (an empty or malformed email, an empty
 * or wrong code, a wrong password).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMediaDrm.class, ShadowGifLibraryLoader.class}, instrumentedPackages = "pl.droidsonroids.gif")
public class AccountManageJobsTest extends AccountJobsSupport {

    // ---- register (email -> code -> password)
    @Test
    public void registerAccount() {
        String email = "reg@example.com";
        RegisterActivity register = launch(new Intent(app(), RegisterActivity.class));
        register.mBinding.etEmail.setText(email);
        // Asking for a code on the register screen opens the code screen, and setPassword finishes
        // the registration from there.
        click(register.mBinding.tvGetCode);
        EmailCodeActivity code = next(EmailCodeActivity.class);
        setPassword(code, email, "Secret12");

        // A finished registration signs the user in as a real user and opens the main screen,
        // closing the register screen.
        next(MainActivity.class);
        assertTrue(register.isFinishing());
        assertTrue(DeviceSessionManager.getInstance().getUser().isRealUser());
        assertFalse(SharedPrefs.getToken().isEmpty());
        // The server side is checked too: a direct login request accepts the new password.
        assertEquals(1, passwordLogin(email, "Secret12").getCode());
    }

    // ---- reset a forgotten password, from the password login screen
    @Test
    public void resetForgottenPassword() {
        String email = "forget@example.com";
        register(email, "Secret12");
        // The name extra prefills the email, which the forgot-password screen carries over.
        PwdLoginActivity login = launch(new Intent(app(), PwdLoginActivity.class).putExtra("name", email));
        click(login.mBinding.tvForgetPassword);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        assertEquals(email, forget.mBinding.etEmail.getText().toString());
        // This is the code, if any, left by the earlier registration. Comparing against it shows
        // that tapping get-code issued a fresh code, so the code typed next is the current one.
        String first = CloudServer.lastCode(email);
        click(forget.mBinding.tvGetCode);
        EmailCodeActivity code = next(EmailCodeActivity.class);
        assertFalse(CloudServer.lastCode(email).equals(first));
        setPassword(code, email, "Newpass34");

        next(MainActivity.class);
        assertTrue(DeviceSessionManager.getInstance().isUserLoggedIn());
        // The old password is refused with 1003 and the new one is accepted.
        assertEquals(1003, passwordLogin(email, "Secret12").getCode());
        assertEquals(1, passwordLogin(email, "Newpass34").getCode());
    }

    // ---- set or change the password while logged in, from the settings screen
    @Test
    public void changePasswordWhileLoggedIn() {
        String email = "change@example.com";
        register(email, "Secret12");
        signIn(passwordLogin(email, "Secret12").getData());
        CommonSetActivity set = launch(new Intent(app(), CommonSetActivity.class));
        click(set.mBinding.rlPassword);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // While logged in the email field is not enabled, and the code goes to the signed-in
        // account's email.
        assertFalse(forget.mBinding.etEmail.isEnabled());
        click(forget.mBinding.tvGetCode);
        EmailCodeActivity code = next(EmailCodeActivity.class);
        // Here the password screen closes with a success toast, taking the forgot-password screen
        // with it, instead of opening the main screen as the logged-out reset does.
        ResetPwdActivity pwd = setPassword(code, email, "Changed56");
        awaitTrue(pwd::isFinishing);

        assertEquals(app().getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        assertEquals(1003, passwordLogin(email, "Secret12").getCode());
        assertEquals(1, passwordLogin(email, "Changed56").getCode());
    }

    // ---- turn a guest into a full account, from the settings screen
    @Test
    public void completeGuestAccount() {
        signIn(guest("phone-11"));
        assertFalse(DeviceSessionManager.getInstance().isTourUser());
        CommonSetActivity set = launch(new Intent(app(), CommonSetActivity.class));
        click(set.mBinding.rlPassword);
        // For a guest, the same password row opens the complete-account screen rather than the
        // forgot-password screen.
        CompleteAccountActivity complete = next(CompleteAccountActivity.class);
        assertOnScreen(complete.getWindow().getDecorView(), app().getString(R.string.complete_the_account),
                app().getString(R.string.bind_email), app().getString(R.string.share_device));
        click(complete.mBinding.rlCompleteAccount);
        BindEmailActivity bind = next(BindEmailActivity.class);
        assertOnScreen(bind.getWindow().getDecorView(), app().getString(R.string.bind_email),
                app().getString(R.string.get_email_code), app().getString(R.string.sure));
        String email = "guest@example.com";
        bindEmail(bind, email);

        // Binding the email finishes the complete-account screen and turns the session into a real
        // user whose account is that email.
        assertTrue(complete.isFinishing());
        assertTrue(DeviceSessionManager.getInstance().getUser().isRealUser());
        assertEquals(email, DeviceSessionManager.getInstance().getUser().getAccount());
        assertEquals(email, cloudUser().getUserMailbox());
        // The server now marks the user 0, where a fresh guest gets 1 (see continuesAsGuest).
        assertEquals(0, cloudUser().getUserTourType());
    }

    // ---- delete the account
    @Test
    public void deleteAccount() {
        String email = "delete@example.com";
        register(email, "Secret12");
        signIn(passwordLogin(email, "Secret12").getData());
        CommonSetActivity set = launch(new Intent(app(), CommonSetActivity.class));
        click(set.mBinding.rlDeleteUser);
        // The confirm dialog is the latest one shown, and tapping its sure button deletes the
        // account.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        click(confirm.findViewById(com.th.common.R.id.tv_sure));

        next(SelectLoginActivity.class);
        assertFalse(DeviceSessionManager.getInstance().isUserLoggedIn());
        // After the delete, the settings screen hides its delete and password rows.
        assertEquals(View.GONE, set.mBinding.rlDeleteUser.getVisibility());
        assertEquals(View.GONE, set.mBinding.rlPassword.getVisibility());
        assertEquals("", SharedPrefs.getToken());
        // The deleted account can no longer log in; the server answers 1002.
        assertEquals(1002, passwordLogin(email, "Secret12").getCode());
    }

    /** On the code screen: types the code the stand-in sent, then the new password twice on the next screen. */
    private ResetPwdActivity setPassword(EmailCodeActivity code, String email, String password) {
        // Typing the code alone moves on to the password screen; no button is tapped before it is
        // taken.
        code.mBinding.etCode.setText(CloudServer.lastCode(email));
        ResetPwdActivity pwd = next(ResetPwdActivity.class);
        pwd.mBinding.etPwd.setText(password);
        pwd.mBinding.etPwdConfirm.setText(password);
        click(pwd.mBinding.tvSure);
        // Returned so a caller can wait for this screen to finish when no main screen follows.
        return pwd;
    }

    // ---- the error paths the screens check: an empty or malformed email, a wrong code, a wrong password
    @Test
    public void errorPaths_emptyOrMalformedEmailWrongCodeWrongPassword() {
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        // With the email empty, the check fails with a toast before any code is asked for.
        click(login.mBinding.tvCodeLogin);
        assertEquals(app().getString(R.string.email_can_not_empty), ShadowToast.getTextOfLatestToast());
        login.mBinding.etEmail.setText("no-at-sign.example.com");
        click(login.mBinding.tvPwdLogin);
        assertEquals(app().getString(R.string.email_format_incorrect), ShadowToast.getTextOfLatestToast());
        // No code was requested for the malformed address.
        assertEquals(null, CloudServer.lastCode("no-at-sign.example.com"));

        String email = "err@example.com";
        RegisterActivity register = launch(new Intent(app(), RegisterActivity.class));
        register.mBinding.etEmail.setText(email);
        click(register.mBinding.tvGetCode);
        EmailCodeActivity code = next(EmailCodeActivity.class);
        // Tapping the action with no code typed only shows a tip.
        click(code.mBinding.tvAction);
        assertEquals(app().getString(R.string.verification_code_empty_tip), ShadowToast.getTextOfLatestToast());
        String right = CloudServer.lastCode(email);
        // This types any code but the right one. A right code of 482913 gets 000000, and only a
        // right code of 000000 itself gets 111111.
        code.mBinding.etCode.setText(right.equals("000000") ? "111111" : "000000");
        // The server's refusal arrives asynchronously, so the test waits for its toast; the code
        // screen then stays open.
        awaitTrue(() -> app().getString(com.th.common.R.string.net_error_tip_1004)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(code.isFinishing());

        register("pwd@example.com", "Secret12");
        PwdLoginActivity pwd = launch(new Intent(app(), PwdLoginActivity.class).putExtra("name", "pwd@example.com"));
        pwd.mBinding.etPwd.setText("Wrong999");
        // A wrong password is refused with the 1003 toast, leaving no session and no stored token.
        click(pwd.mBinding.tvPwdLogin);
        awaitTrue(() -> app().getString(com.th.common.R.string.net_error_tip_1003)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(DeviceSessionManager.getInstance().isUserLoggedIn());
        assertEquals("", SharedPrefs.getToken());
    }

}
