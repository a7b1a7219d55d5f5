/*
 * Runs the email login screen and the Login with Amazon flow. The password tab and the code tab
 * each set a mode flag and then run loginClick. loginClick validates the email and the agreement
 * checkbox, and intentToLoginPage then starts either an account check or an email code request.
 * Results come back as BlueMessage events in onEvent, which show or hide loading, route to the
 * password or code screen, or finish on success. For Amazon, a cached token is tried first and
 * interactive authorization is the fallback; both paths end in loginByAmazon, which routes to
 * email binding.
 */
package com.project.huancaiapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.ActivityLoginBinding;
import com.project.huancaiapp.utils.AccountHttpManager;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.LoginBean;
import com.th.common.bean.UserBean;
import com.th.common.interfaces.RequestCallback;
import com.th.common.utils.KeyboardUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SetAgreementUtils;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.StringUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.DeviceSessionManager;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.support.LogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

@RouterAnno(hostAndPath = "app/login")
public class LoginActivity extends BaseBindingActivity<ActivityLoginBinding> {

    //亚马逊登录
    private RequestContext mRequestContext;
    /**
     * Chooses between the password branch and the email code branch in intentToLoginPage. Each tab
     * click sets it before calling loginClick.
     */
    private boolean loginByPwd = true;

    @Override
    public ActivityLoginBinding initViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    private void addListener() {
        //密码登录
        ViewUtils.setPerViewClick(mBinding.tvPwdLogin, view -> {
            loginByPwd = true;
            FirebaseUtils firebaseUtils = FirebaseUtils.INSTANCE;
            firebaseUtils.getLOGIN().loginTabPassword();
            // Tracking and login run only when the field's text is non-null.
            if(mBinding.etEmail.getText() != null){
                firebaseUtils.getLOGIN().loginPasswordStatusUsernameInput(mBinding.etEmail.getText().toString());
                loginClick();

            }
        });
        //验证码登录
        ViewUtils.setPerViewClick(mBinding.tvCodeLogin, view -> {
            loginByPwd = false;

            FirebaseUtils firebaseUtils = FirebaseUtils.INSTANCE;
            firebaseUtils.getLOGIN().loginTabVerify();
            if(mBinding.etEmail.getText() != null){
                firebaseUtils.getLOGIN().loginVerifyStatusUsernameInput(mBinding.etEmail.getText().toString());
                loginClick();

            }
        });
        ViewUtils.setPerViewClick(mBinding.rlAgreement, view -> mBinding.cbAgree.setChecked(!mBinding.cbAgree.isChecked()));
        //注册
        ViewUtils.setPerViewClick(mBinding.tvRegister, view -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "app/register");
        });
        //亚马逊登录
        ViewUtils.setPerViewClick(mBinding.tvAmazonLogin, view -> {
            getAmazonUserToken();
        });

        // Receives the result of an interactive authorize started by amazonAuthorizeLogin. This
        // needs mRequestContext to exist, which is why onCreate creates it before addListener
        // runs.
        mRequestContext.registerListener(new AuthorizeListener() {
            @Override
            public void onSuccess(AuthorizeResult authorizeResult) {
                LogUtil.loge("亚马逊登陆成功");
                loginByAmazon(authorizeResult.getAccessToken());

            }

            @Override
            public void onError(AuthError authError) {
                LogUtil.loge("亚马逊登陆Error=>" + authError.toString());
            }

            @Override
            public void onCancel(AuthCancellation authCancellation) {
                LogUtil.loge("亚马逊登陆Cancel=>" + authCancellation.toString());
            }
        });
    }

    private void amazonAuthorizeLogin() {
        // Starts interactive Amazon authorization with the same scopes getToken asks for. The
        // outcome is delivered to the listener registered on mRequestContext, not returned here.
        AuthorizationManager.authorize(
                new AuthorizeRequest.Builder(mRequestContext)
                        .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                        .build()
        );

    }

    /**
     * 当用户端登录授权被接受的情况下，通过getToken接口去取得相应的token
     */
    private void getAmazonUserToken() {
        try {
            // Tries a token already granted for the profile and postal code scopes. Errors and
            // empty tokens both fall back to amazonAuthorizeLogin, so the user only sees the
            // authorize page when no usable token exists.
            AuthorizationManager.getToken(LoginActivity.this, new Scope[]{
                    ProfileScope.profile(),
                    ProfileScope.postalCode()
            }, new Listener<AuthorizeResult, AuthError>() {
                /**   调用失败 */
                @Override
                public void onError(AuthError ae) {
                    //获取token失败,可能是因为还未登录，也可能是因为用户在亚马逊授权网页取消登陆，反正继续调用一下授权看看
                    amazonAuthorizeLogin();
                }

                /**   调用成功 */
                @Override
                public void onSuccess(AuthorizeResult authorizeResult) {
                    String accessToken = authorizeResult.getAccessToken();
                    LogUtil.loge("getAmazonUserToken");
                    if (!TextUtils.isEmpty(accessToken)) {
                        //拿到access_token令牌，进行个人账号登录
                        loginByAmazon(accessToken);
                    } else {
                        //那就申请登陆看看
                        amazonAuthorizeLogin();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.request_error_common_tip);
        }
    }

    private void initView() {
        mBinding.titleBar.ivLeft.setVisibility(View.GONE);
        UserBean bean = DeviceSessionManager.getInstance().getUser();
        mBinding.etEmail.requestFocus();
        // Prefills the email only for a stored user that isRealUser accepts, and puts the cursor
        // at the end of the text.
        if (bean != null && bean.isRealUser()) {
            mBinding.etEmail.setText(bean.getAccount());
            mBinding.etEmail.setSelection(bean.getAccount().length());
        }
        //设置协议的点击事件
        SetAgreementUtils.Companion.getInstance().setClickSpan(this, mBinding.tvLoginAgree);
    }

    //跳转登录页面
    private void intentToLoginPage(String name) {
        KeyboardUtils.hideSoftInput(this);  //隐藏键盘
        // The password mode checks the account first; the code mode asks for a login code instead.
        // Either reply arrives later in onEvent as EVENT_CHECK_ACCOUNT or SEND_CODE_SUCCESS.
        if (loginByPwd) {
            AccountHttpManager.getInstance().checkAccount(this, name, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            AccountHttpManager.getInstance().emailNewCode(this, name, 0);
        }
    }

    private void loginByAmazon(String access_token) {
        AccountHttpManager.getInstance().loginByAmazonToken(this, access_token, new RequestCallback<LoginBean>() {
            @Override
            public void result(@Nullable LoginBean user) {
                // Loading is dismissed and the bind-email screen opened only when a LoginBean
                // comes back; a null result does nothing here.
                if (user != null) {
                    dismissLoading();
                    Bundle bundle = new Bundle();
                    bundle.putString("amazonUserId", user.getAmazonUserId());
                    RouterUtil.Companion.getInstance().routerActivity(LoginActivity.this, "app/bindEmail", bundle);
                }
            }
        });
    }

    private void loginClick() {
        String email = "";
        if (mBinding.etEmail.getText() != null) {
            email = mBinding.etEmail.getText().toString().replace(" ", "");
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(R.string.email_can_not_empty);
            return;
        }
        if (!StringUtils.isEmail(email)) {
            ToastUtils.show(R.string.email_format_incorrect);
            return;
        }

        // If the agreement is not ticked, the login waits for the dialog. Accepting ticks the box
        // and continues with the captured email; the second callback just returns and leaves the
        // user on the screen.
        if (!mBinding.cbAgree.isChecked()) {
            // Java requires an effectively final local for capture by the anonymous class below.
            String finalEmail = email;
            SetAgreementUtils.Companion.getInstance().showAgreementDialog(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mBinding.cbAgree.setChecked(true);
                    intentToLoginPage(finalEmail);
                    return null;
                }
            }, () -> null);
            return;
        }
        intentToLoginPage(email);
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }


    @Override
    public boolean isStatusDarkMode() {
        return false;
    }

    @Override
    public int titleResId() {
        return R.string.register_login;
    }

    @Override
    public boolean finishWhileSaveInstanceState() {
        return false;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        // Must be created before addListener, which registers the authorize listener on it.
        mRequestContext = RequestContext.create(this);
        initView();
        addListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Login with Amazon SDK needs onResume forwarded so it can deliver an authorize result
        // when the user returns from the Amazon page.
        mRequestContext.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Keeps the soft keyboard from staying open when another screen, such as the password or
        // code page, takes over.
        KeyboardUtils.hideSoftInput(this);  //隐藏键盘
    }


    @Override
    public void onEvent(@NonNull BlueMessage blueMessage) {
        super.onEvent(blueMessage);
        // Dispatches on the message type string. Types not listed here are left to the base
        // class's onEvent, which runs first.
        switch (blueMessage.getType()) {
            case "EVENT_CHECK_ACCOUNT":
                Bundle bundle = new Bundle();
                // The field text is passed with spaces removed, as done in loginClick.
                bundle.putString("name", mBinding.etEmail.getText().toString().replace(" ", ""));
                RouterUtil.Companion.getInstance().routerActivity(this, "app/pwdLogin", bundle);

                break;
            case "EVENT_RESEND_CODE_LOGIN":     //重新发送验证码
                // Resends the code to the same space-stripped address that loginClick used.
                AccountHttpManager.getInstance().sendEmailCode(this, mBinding.etEmail.getText().toString().replace(" ", ""), 0);
                break;
            case "LOGIN_SUCCESS":
                dismissLoading();
                finish();
                break;
            case "HTTP_START":
                // Loading is shown or hidden only when isPaused is false, so events that arrive
                // while another screen is in front do not change this screen's loading state.
                if (!isPaused) {
                    showLoading("", true);
                }
                break;
            case "HTTP_END":
                if (!isPaused) {
                    dismissLoading();
                }
                break;
            case "SEND_CODE_SUCCESS":     //发送验证码成功，进入验证码界面
                if (!isPaused) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("name", mBinding.etEmail.getText().toString().replace(" ", ""));
                    // The code screen is opened with codeType 2 and only while isPaused is false,
                    // so a late SEND_CODE_SUCCESS does not open it from the background.
                    bundle2.putInt("codeType", 2);
                    RouterUtil.Companion.getInstance().routerActivity(this, "app/emailCode", bundle2);
                }
                break;
        }
    }

}
