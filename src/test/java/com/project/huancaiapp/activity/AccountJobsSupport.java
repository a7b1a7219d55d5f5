package com.project.huancaiapp.activity;

import static org.junit.Assert.assertEquals;

import com.project.huancaiapp.https.PasswordLoginApi;
import com.project.huancaiapp.https.TouristAddApi;
import com.project.huancaiapp.https.UserInfoApi;
import com.th.common.bean.LoginBean;
import com.th.common.bean.UserInfo;
import com.th.common.http.model.HttpData;
import com.th.common.utils.SharedPrefs;

import standin.cloud.CloudServer;

/**
 * What the account job tests share besides JobsSupport: the account requests a test sends itself (through the app's
 * own request classes) to set up or read back the stand-in's state.
 */
abstract class AccountJobsSupport extends JobsSupport {

    static HttpData<LoginBean> passwordLogin(String email, String password) {
        return send(new PasswordLoginApi(), body("account", email, "password", password), new Capture<HttpData<LoginBean>>() { });
    }

    static LoginBean guest(String phoneId) {
        HttpData<LoginBean> answer = send(new TouristAddApi(), body("identity", phoneId, "phoneId", phoneId),
                new Capture<HttpData<LoginBean>>() { });
        assertEquals(1, answer.getCode());
        return answer.getData();
    }

    /** What the stand-in holds for the stored token (user/app/getAppUser). */
    static UserInfo cloudUser() {
        HttpData<UserInfo> answer = userInfo(SharedPrefs.getToken());
        assertEquals(1, answer.getCode());
        return answer.getData();
    }

    /** On the bind-email screen: types the email, asks for a code, types the code the stand-in sent and confirms. */
    static void bindEmail(BindEmailActivity bind, String email) {
        bind.mBinding.etEmail.setText(email);
        click(bind.mBinding.tvVerificationCode);
        awaitTrue(() -> CloudServer.lastCode(email) != null);
        bind.mBinding.etCode.setText(CloudServer.lastCode(email));
        click(bind.mBinding.tvSure);
        awaitTrue(bind::isFinishing);
    }

    static HttpData<UserInfo> userInfo(String token) {
        String kept = SharedPrefs.getToken();
        SharedPrefs.setToken(token);
        try {
            return send(new UserInfoApi(), body(), new Capture<HttpData<UserInfo>>() { });
        } finally {
            SharedPrefs.setToken(kept);
        }
    }
}
