package com.project.huancaiapp.utils;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.activity.MainActivity;
import com.project.huancaiapp.https.CheckAccountApi;
import com.project.huancaiapp.https.DeleteAccountApi;
import com.project.huancaiapp.https.EmailAmazonBingApi;
import com.project.huancaiapp.https.EmailCodeLoginApi;
import com.project.huancaiapp.https.EmailNewCodeApi;
import com.project.huancaiapp.https.EmailTouristApi;
import com.project.huancaiapp.https.ForgetPwdCheckCodeApi;
import com.project.huancaiapp.https.ForgetPwdGetCodeApi;
import com.project.huancaiapp.https.ForgetPwdResetPwdApi;
import com.project.huancaiapp.https.GoogleAuthApi;
import com.project.huancaiapp.https.LoginByAmazonApi;
import com.project.huancaiapp.https.MallDayBetterUpdApi;
import com.project.huancaiapp.https.PasswordLoginApi;
import com.project.huancaiapp.https.RegisterApi;
import com.project.huancaiapp.https.RegisterCheckApi;
import com.project.huancaiapp.https.RegisterGetCodeApi;
import com.project.huancaiapp.https.ResetPwdStep1Api;
import com.project.huancaiapp.https.ResetPwdStep2Api;
import com.project.huancaiapp.https.SendEmailCodeApi;
import com.project.huancaiapp.https.SignOutApi;
import com.project.huancaiapp.https.TouristBindApi;
import com.project.huancaiapp.https.UpdateFCMTokenApi;
import com.project.huancaiapp.https.UserInfoApi;
import com.th.common.CaiApplication;
import com.th.common.bean.AlexaAuthorizeBean;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.LoginBean;
import com.th.common.bean.UserBean;
import com.th.common.bean.UserInfo;
import com.th.common.http.alexa.AlexaAppAuthorizeUrlApi;
import com.th.common.http.model.HttpData;
import com.th.common.http.model.RequestHandler;
import com.th.common.interfaces.RequestCallback;
import com.th.common.storage.DBManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.xiaojinzi.component.support.Action;
import com.xiaojinzi.component.support.LogUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Has no per-instance state, only the shared singleton reference, so each method starts an
 * independent request; nothing here orders, queues or cancels overlapping calls, and each listener
 * acts only on its own reply.
 */
public class AccountHttpManager {

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check in getInstance
     * also sees a fully constructed object rather than one still being built.
     */
    public static volatile AccountHttpManager instance;

    /**
     * Double-checked locking: the outer null check lets calls after the first skip the lock, and
     * the inner check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AccountHttpManager getInstance() {
        if (instance == null) {
            synchronized (AccountHttpManager.class) {
                if (instance == null) {
                    instance = new AccountHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads the FCM token stored in SharedPrefs and always ends by posting MSG_LOGIN_FINISH,
     * whether the token is empty, the server rejects it, accepts it or the request fails, so a
     * listener waiting on that event is not left hanging.
     */
    public void updateFcmToken(LifecycleOwner activity) {

        String mFcmToken = SharedPrefs.getFcmToken();
        LogUtil.loge("updateFcmToken==fcmToken==>" + mFcmToken);

        // With an empty stored token no request is sent at all; the finish event is still posted
        // so the waiting flow moves on.
        if (mFcmToken.isEmpty()) {
            EventBus.getDefault().post(new BlueMessage("MSG_LOGIN_FINISH"));
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("fcmToken", mFcmToken);
        LogUtil.loge("updateFcmToken====>" + new JsonBody(params));
        EasyHttp.post(activity).api(new UpdateFCMTokenApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {
            // Only calls the default onStart; this request posts no HTTP_START, so a progress
            // indicator driven by that event is not shown for it.
            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
            }

            // MSG_LOGIN_FINISH is posted before the code is checked, so it goes out for both
            // accepted and rejected replies; the code then only decides whether analytics records
            // success (code 1) or failure.
            @Override
            public void onSucceed(HttpData<Object> result) {
                int resultBeanCode = result.getCode();
                EventBus.getDefault().post(new BlueMessage("MSG_LOGIN_FINISH"));
                if (resultBeanCode != 1) {
                    FirebaseUtils.INSTANCE.getSETUP().setUpdateFcmToken(false, RequestHandler.getFailString(resultBeanCode));
                    return;
                } else {
                    FirebaseUtils.INSTANCE.getSETUP().setUpdateFcmToken(true, RequestHandler.getFailString(resultBeanCode));
                }
            }

            // A transport failure shows the network error text and still posts MSG_LOGIN_FINISH,
            // matching the other exits of this method.
            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
                EventBus.getDefault().post(new BlueMessage("MSG_LOGIN_FINISH"));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
            }


        });
    }


    /**
     * Posts the five Alexa authorization parameters unchanged and hands the returned
     * AlexaAuthorizeBean to the callback only when the code is 1; on a rejected code or a network
     * failure the callback is never called, so the caller must not wait on it for those cases.
     */
    public void alexaAppAuthorize(LifecycleOwner activity, String clientId, String redirectUri,
                                  String responseType, String scope, String state, RequestCallback<AlexaAuthorizeBean> callback
    ) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("redirectUri", redirectUri);
        params.put("responseType", responseType);
        params.put("scope", scope);
        params.put("state", state);
        LogUtil.loge("alexaAppAuthorize==>" + new JsonBody(params));
        EasyHttp.post(activity).api(new AlexaAppAuthorizeUrlApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<AlexaAuthorizeBean>>() {
                    // No onStart or onEnd overrides here, so no HTTP_START or HTTP_END events are
                    // posted for this request.
                    @Override
                    public void onSucceed(HttpData<AlexaAuthorizeBean> result) {
                        int resultBeanCode = result.getCode();
                        if (resultBeanCode != 1) {
                            ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                        } else {
                            callback.result(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(RequestHandler.getNetErrorMessage(e));
                    }
                });

    }


    /**
     * amazon 登录
     *
     * @param activity
     * @param amazonUserId
     * @param amazonEmail
     * @param code
     */
    public void loginByAmazon(LifecycleOwner activity, String amazonUserId, String amazonEmail, String code) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("amazonUserId", amazonUserId);
        params.put("email", amazonEmail);
        params.put("code", code);

        // Brackets the request with HTTP_START and HTTP_END so a shared loading indicator can show
        // and hide; HTTP_END comes from onEnd, which runs after either onSucceed or onFail.
        EasyHttp.post(activity)
                .api(new LoginByAmazonApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<LoginBean>>() {

                    @Override
                    public void onStart(Call call) {
                        OnHttpListener.super.onStart(call);
                        EventBus.getDefault().post(new BlueMessage("HTTP_START"));
                    }

                    // A code of 1 means the reply is a full login and goes through
                    // handleLoginSuccess; any other code only shows the mapped failure text and
                    // leaves token, user and session unchanged.
                    @Override
                    public void onSucceed(HttpData<LoginBean> result) {
                        int resultBeanCode = result.getCode();
                        if (resultBeanCode != 1) {
                            ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                        } else {
                            handleLoginSuccess(result.getData());
                        }
                    }

                    // Shows the fixed network-error string resource rather than a message derived
                    // from the exception, unlike most other methods here.
                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(R.string.http_network_error);
                    }

                    @Override
                    public void onEnd(Call call) {
                        OnHttpListener.super.onEnd(call);
                        EventBus.getDefault().post(new BlueMessage("HTTP_END"));
                    }
                });

    }

    /**
     * 检测账号
     *
     * @param activity
     * @param account
     * @param type
     */
    public void checkAccount(LifecycleOwner activity, String account, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account.trim());
        params.put("type", type);
        EasyHttp.post(activity).api(new CheckAccountApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<Object> result) {
                int resultBeanCode = result.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("EVENT_CHECK_ACCOUNT"));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }


    /**
     * Turns a successful LoginBean into a logged-in session: stores the token, creates or updates
     * the matching UserBean row, makes it the session user, and then runs the post-login steps
     * (LOGIN_SUCCESS event, possible EVENT_PUSH_DISMISS_MSG_TIP event, mallDayBetterUpdate, Wi-Fi
     * connect). If MainActivity has not been created yet, those steps run in the Action after
     * routing to a screen; otherwise they run at once.
     */
    public void handleLoginSuccess(LoginBean loginBean) {
        // The token is saved first, before the user row is touched or any screen is opened.
        SharedPrefs.setToken(loginBean.getUserToken());
        // The stored user is looked up by the login's user group value through queryUserByAccount;
        // a null result means no row exists yet, so one is inserted, otherwise the found row is
        // updated.
        UserBean userBean = DBManager.get().queryUserByAccount(loginBean.getUserGroup());
        if (userBean == null) {
            userBean = new UserBean();
            // For user tour type 0 the account field takes the user name; for any other tour type
            // it takes the mailbox value. The user name field gets the user name in both cases, so
            // for tour type 0 account and user name end up equal.
            if (loginBean.getUserTourType() == 0) {
                userBean.setAccount(loginBean.getUserName());
                userBean.setUserName(loginBean.getUserName());
            } else {
                userBean.setAccount(loginBean.getUserMailbox());
                userBean.setUserName(loginBean.getUserName());
            }
            // Both branches set the same fields (login time in milliseconds, login state 1, group
            // id, tour type); they differ only in insert versus update.
            userBean.setLastLoginTime(System.currentTimeMillis());
            userBean.setLoginState(1);
            userBean.setDeviceGroupId(loginBean.getUserGroup());
            userBean.setUserTourType(loginBean.getUserTourType());
            DBManager.get().getUserBeanDao().insert(userBean);
        } else {
            if (loginBean.getUserTourType() == 0) {
                userBean.setAccount(loginBean.getUserName());
                userBean.setUserName(loginBean.getUserName());
            } else {
                userBean.setAccount(loginBean.getUserMailbox());
                userBean.setUserName(loginBean.getUserName());
            }
            userBean.setLastLoginTime(System.currentTimeMillis());
            userBean.setLoginState(1);
            userBean.setDeviceGroupId(loginBean.getUserGroup());
            userBean.setUserTourType(loginBean.getUserTourType());
            DBManager.get().getUserBeanDao().update(userBean);
        }
        // The session user is set before the navigation decision, so screens opened below already
        // see the new user.
        DeviceSessionManager.getInstance().setUser(userBean);

        // Captured here so the deferred Action can compare the session's group id against the
        // group this login wrote, even though it runs later.
        long groupId = userBean.getDeviceGroupId();

        // Navigation happens only when MainActivity is not alive yet; when it is, the post-login
        // steps run directly in the else branch without opening any screen.
        if (!CaiApplication.getInstance().isActivityCreated(MainActivity.class)) {
            // When the session reports shaking and holds device attributes, every attribute is
            // copied into a Bundle as a string and the Alexa authorization screen is opened with
            // it; otherwise the main screen is opened with no extras.
            if (DeviceSessionManager.getInstance().isShaking() && !DeviceSessionManager.getInstance().deviceAttributes.isEmpty()) {
                Bundle bundle = new Bundle();
                for (String key : DeviceSessionManager.getInstance().deviceAttributes.keySet()) {
                    bundle.putString(key, DeviceSessionManager.getInstance().deviceAttributes.get(key));
                }
                RouterUtil.Companion.getInstance().routerActivityWithAction(CaiApplication.getInstance().getCurrentActivity(),
                        "app/AlexaAuthorize", bundle,
                        null, new Action() {
                            // Runs after the route to the Alexa authorization screen; the steps
                            // match the other two branches so the login finishes the same way
                            // whichever path is taken.
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new BlueMessage("LOGIN_SUCCESS"));
                                // EVENT_PUSH_DISMISS_MSG_TIP is posted when there is no session
                                // user or the session's device group id differs from the group id
                                // captured for this login.
                                if (DeviceSessionManager.getInstance().getUser() == null || (DeviceSessionManager.getInstance().getUser() != null && DeviceSessionManager.getInstance()
                                        .getDeviceGroupId() != groupId)) {
                                    EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_DISMISS_MSG_TIP"));
                                }
                                // Qualified with the outer class because the call sits inside the
                                // anonymous Action.
                                AccountHttpManager.this.mallDayBetterUpdate();
                                WifiDeviceManager.getInstance().connect();
                            }
                        });
            } else {
                RouterUtil.Companion.getInstance().routerActivityWithAction(CaiApplication.getInstance().getCurrentActivity(), "app/main", null, new Action() {
                    // Same post-login steps as the Alexa branch, run after routing to the main
                    // screen.
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BlueMessage("LOGIN_SUCCESS"));
                        if (DeviceSessionManager.getInstance().getUser() == null || (DeviceSessionManager.getInstance().getUser() != null && DeviceSessionManager.getInstance()
                                .getDeviceGroupId() != groupId)) {
                            EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_DISMISS_MSG_TIP"));
                        }
                        AccountHttpManager.this.mallDayBetterUpdate();
                        WifiDeviceManager.getInstance().connect();
                    }
                });
            }
        } else {
            // MainActivity already exists, so the post-login steps run immediately in the calling
            // thread with no navigation.
            EventBus.getDefault().post(new BlueMessage("LOGIN_SUCCESS"));
            if (DeviceSessionManager.getInstance().getUser() == null || (DeviceSessionManager.getInstance().getUser() != null && DeviceSessionManager.getInstance().getDeviceGroupId() != groupId)) {
                EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_DISMISS_MSG_TIP"));
            }
            mallDayBetterUpdate();
            WifiDeviceManager.getInstance().connect();
        }
    }

    /**
     * Deletes the account on the server and, only on code 1, tears down local state; a rejected
     * code shows the failure and logs it to analytics, while a network failure only shows a toast.
     */
    public void deleteAccount(LifecycleOwner activity) {
        EasyHttp.post(activity).api(new DeleteAccountApi()).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            // On success the local teardown order is: drop the time format preference, delete the
            // current user row, clear the session user, announce DELETE_ACCOUNT, cancel and
            // disconnect all connections, disconnect Wi-Fi, blank the token and clear stored Wi-Fi
            // devices.
            @Override
            public void onSucceed(HttpData<Object> result) {
                int resultBeanCode = result.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                    FirebaseUtils.INSTANCE.getSETUP().setupWrittenOff(false, RequestHandler.getFailString(resultBeanCode));
                } else {
                    SharedPrefs.removeTimeFormat();
                    // The session user is read before setUser(null) so the delete call still has
                    // the row to remove.
                    UserBean userBean = DeviceSessionManager.getInstance().getUser();
                    DBManager.get().getUserBeanDao().delete(userBean);
                    DeviceSessionManager.getInstance().setUser(null);
                    EventBus.getDefault().post(new BlueMessage("DELETE_ACCOUNT"));
                    ConnectManager.Companion.getInstance().cancelAllAndDisconnectAll();
                    WifiDeviceManager.getInstance().disconnect();
                    SharedPrefs.setToken("");
                    DBManager.get().clearWifiDevice();
                    FirebaseUtils.INSTANCE.getSETUP().setupWrittenOff(true, RequestHandler.getFailString(resultBeanCode));
                }
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }
        });

    }

    /**
     * Logs in with an email and verification code; the code is trimmed but the email is sent as
     * given. Successful replies become a full login through handleLoginSuccess, and both outcomes
     * are reported to the login-verify analytics event.
     */
    public void emailCodeLogin(LifecycleOwner activity, String userEmail, String captchaCode) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("account", userEmail);
        params.put("code", captchaCode.trim());
        EasyHttp.post(activity).api(new EmailCodeLoginApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<LoginBean>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<LoginBean> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                    FirebaseUtils.INSTANCE.getLOGIN().loginVerifyEvent(false, RequestHandler.getFailString(resultBeanCode));
                } else {
                    // handleLoginSuccess runs before the analytics call, so the session is already
                    // set up when the success event is recorded.
                    handleLoginSuccess(responseBean.getData());
                    FirebaseUtils.INSTANCE.getLOGIN().loginVerifyEvent(true, "");
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }

    /**
     * Finishes a forgotten-password reset by sending the account, the uuid, and both password
     * fields unchanged; the server compares them, not this method. A code of 1 returns a LoginBean
     * and logs the user in at once through handleLoginSuccess.
     */
    public void forgetPwdResetPassword(LifecycleOwner activity, String account, String uuid, String pwd, String newPwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("uuid", uuid);
        params.put("password", pwd);
        params.put("passwordConfirm", newPwd);
        EasyHttp.post(activity).api(new ForgetPwdResetPwdApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<LoginBean>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<LoginBean> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    handleLoginSuccess(responseBean.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }

    /**
     * Checks the code sent for a forgotten password; the code is trimmed, the email is not. On
     * success the returned CheckEmail data travels inside the EVENT_FORGET_PWD_CHECK_CODE event,
     * so the listening screen must read it from the message.
     */
    public void forgetPwdCheckCode(LifecycleOwner activity, String userEmail, String captchaCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail);
        params.put("captchaCode", captchaCode.trim());
        EasyHttp.post(activity).api(new ForgetPwdCheckCodeApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<ForgetPwdCheckCodeApi.CheckEmail>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<ForgetPwdCheckCodeApi.CheckEmail> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("EVENT_FORGET_PWD_CHECK_CODE", responseBean.getData()));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }

    /**
     * Asks the server to email a reset code to the trimmed address; success is signalled only by
     * EVENT_FORGET_PWD_SEND_CODE_SUCCESS, the same event emailAmazonBing and emailTourist post.
     */
    public void forgetPwdGetCode(LifecycleOwner activity, String userEmail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail.trim());
        EasyHttp.post(activity).api(new ForgetPwdGetCodeApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<Object> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("EVENT_FORGET_PWD_SEND_CODE_SUCCESS"));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });
    }

    /**
     * The callback is called in every settled case: with the AlexaAuthorizeBean on code 1, and
     * with null on a rejected code or a network failure, so callers must handle null.
     */
    public void googleAuth(LifecycleOwner activity, RequestCallback<AlexaAuthorizeBean> callback) {
        EasyHttp.post(activity).api(new GoogleAuthApi())
                .request(new OnHttpListener<HttpData<AlexaAuthorizeBean>>() {

                    // A rejected code shows the server's own message from the reply instead of the
                    // mapped failure text used elsewhere.
                    @Override
                    public void onSucceed(HttpData<AlexaAuthorizeBean> responseBean) {
                        int resultBeanCode = responseBean.getCode();
                        if (resultBeanCode != 1) {
                            ToastUtils.show(responseBean.getMessage());
                            callback.result(null);
                        } else {
                            callback.result(responseBean.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(R.string.request_error_common_tip);
                        callback.result(null);
                    }

                    // Posts HTTP_END, while onStart is not overridden, so no HTTP_START is sent
                    // for this request.
                    @Override
                    public void onEnd(Call call) {
                        OnHttpListener.super.onEnd(call);
                        EventBus.getDefault().post(new BlueMessage("HTTP_END"));
                    }

                });

    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo() {
        // This request is bound to the application lifecycle rather than a screen, so it still
        // completes if the calling screen closes. A current user must already be set in
        // DeviceSessionManager, because its fields are overwritten in place.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new UserInfoApi())
                .request(new OnHttpListener<HttpData<UserInfo>>() {
                    @Override
                    public void onSucceed(HttpData<UserInfo> response) {
                        // A null reply or reply data leaves the stored user untouched; the result
                        // code is not checked, only whether data is present.
                        if (response != null && response.getData() != null) {
                            UserInfo userInfo = response.getData();
                            long group = userInfo.getUserGroup();
                            // The session's UserBean is changed in place with the server's group,
                            // mailbox, test flag, tour type, name and password, then written to
                            // the database and set again as the session user.
                            UserBean userBean = DeviceSessionManager.getInstance().getUser();
                            userBean.setDeviceGroupId(group);
                            userBean.setAccount(userInfo.getUserMailbox());
                            userBean.setTestUser(userInfo.getTestUser());
                            userBean.setUserTourType(userInfo.getUserTourType());
                            userBean.setUserName(userInfo.getUserName());
                            userBean.setUserPwd(userInfo.getUserPwd());
                            DBManager.get().getUserBeanDao().update(userBean);
                            DeviceSessionManager.getInstance().setUser(userBean);
                            // Wi-Fi devices are connected again after the refresh so the
                            // connection uses the updated group id.
                            WifiDeviceManager.getInstance().connect();
                        }
                    }

                    // A failed refresh only prints the stack trace; no toast, event or analytics
                    // call is made.
                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Verifies an email and code pair (code trimmed, email not) and, on code 1, passes the
     * CheckEmail data inside the IS_EMAIL_PWD event.
     */
    public void resetPwdStep1(LifecycleOwner activity, String userEmail, String captchaCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", userEmail);
        params.put("code", captchaCode.trim());
        EasyHttp.post(activity).api(new ResetPwdStep1Api()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<ResetPwdStep1Api.CheckEmail>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<ResetPwdStep1Api.CheckEmail> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("IS_EMAIL_PWD", responseBean.getData()));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });
    }


    /**
     * Uses the same LoginByAmazonApi as loginByAmazon, but sends only the Amazon token. The
     * callback is called only on code 1 with an emailFlag other than 1, and is never called on a
     * rejected code or a network failure.
     */
    public void loginByAmazonToken(LifecycleOwner activity, String amazonToken,RequestCallback<LoginBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("amazonToken", amazonToken );
        EasyHttp.post(activity).api(new LoginByAmazonApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<LoginBean>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<LoginBean> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    // Example: emailFlag 1 means the reply is a full login and goes through
                    // handleLoginSuccess; emailFlag 0 leaves token and session untouched and hands
                    // the LoginBean to the caller to finish the flow.
                    if (responseBean.getData().getEmailFlag()==1){
                        handleLoginSuccess(responseBean.getData());
                    }else{
                        callback.result(responseBean.getData());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(R.string.http_network_error);
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }

        });

    }

    /**
     * Posts an empty JSON object bound to the application lifecycle rather than a screen, so it
     * still completes if the screen that triggered the login closes. The result is used only for
     * the analytics event; code 1 counts as success.
     */
    public void mallDayBetterUpdate(){
        HashMap<String, Object> params = new HashMap<>();
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new MallDayBetterUpdApi()).body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> response) {
                        int resultBeanCode = response.getCode();
                        if (resultBeanCode != 1) {
                            FirebaseUtils.INSTANCE.getLOGIN().mallDayBetterUpd(false, RequestHandler.getFailString(resultBeanCode));
                        } else {
                            FirebaseUtils.INSTANCE.getLOGIN().mallDayBetterUpd(true, RequestHandler.getFailString(resultBeanCode));
                        }
                    }

                    // A network failure is ignored on purpose here: no toast, no event and no
                    // analytics record.
                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }


    /**
     * Despite its name, the code argument is trimmed and sent under the password key, while the
     * account is sent as given. Code 1 logs in through handleLoginSuccess; both success and
     * failure codes are reported to the login-password analytics event.
     */
    public void passwordLogin(LifecycleOwner activity, String account, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", code.trim());
        EasyHttp.post(activity).api(new PasswordLoginApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<LoginBean>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<LoginBean> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                    FirebaseUtils.INSTANCE.getLOGIN().loginPasswordEvent(false, RequestHandler.getFailString(resultBeanCode));
                } else {
                    handleLoginSuccess(responseBean.getData());
                    FirebaseUtils.INSTANCE.getLOGIN().loginPasswordEvent(true, "");
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }

    /**
     * Registers with the account, the uuid and both password fields sent unchanged; a code of 1
     * returns a LoginBean that immediately becomes a logged-in session through handleLoginSuccess.
     */
    public void register(LifecycleOwner activity, String account, String uuid, String pwd, String confirmPwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("uuid", uuid);
        params.put("password", pwd);
        params.put("passwordConfirm", confirmPwd);
        EasyHttp.post(activity).api(new RegisterApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<LoginBean>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<LoginBean> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    handleLoginSuccess(responseBean.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }


    /**
     * Verifies a registration code (trimmed) for the email (not trimmed); on code 1 the CheckEmail
     * data travels in the EVENT_REGISTER_CHECK_CODE event.
     */
    public void registerCheckCode(LifecycleOwner activity, String userEmail, String captchaCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail);
        params.put("captchaCode", captchaCode.trim());
        EasyHttp.post(activity).api(new RegisterCheckApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<RegisterCheckApi.CheckEmail>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<RegisterCheckApi.CheckEmail> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("EVENT_REGISTER_CHECK_CODE", responseBean.getData()));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }


    /**
     * The email is sent untrimmed here. A rejected code opens a dialog on the current activity
     * instead of a toast, so the message stays until the user dismisses it; success posts
     * EVENT_REGISTER_EMAIL.
     */
    public void registerGetCode(LifecycleOwner activity, String userEmail) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail);
        EasyHttp.post(activity).api(new RegisterGetCodeApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<Object> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("EVENT_REGISTER_EMAIL"));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }

    /**
     * The code argument is sent as newPwd and confirmPwd as confirmPwd, with email and uuid
     * unchanged; the reply is read as ResetPwdStep1Api.CheckEmail and passed on in the RESET_PWD
     * event.
     */
    public void resetPwdStep2(LifecycleOwner activity, String email, String uuid, String code, String confirmPwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("uuid", uuid);
        params.put("newPwd", code);
        params.put("confirmPwd", confirmPwd);
        EasyHttp.post(activity).api(new ResetPwdStep2Api()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<ResetPwdStep1Api.CheckEmail>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<ResetPwdStep1Api.CheckEmail> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("RESET_PWD", responseBean.getData()));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }

    /**
     * Sends a verification code to the trimmed email with the given account type. Success posts
     * SEND_CODE_SUCCESS, and both outcomes feed the loginSendVerifyCode analytics event;
     * emailNewCode follows the same pattern with a different API.
     */
    public void sendEmailCode(LifecycleOwner activity, String userEmail, int accountType) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail.trim());
        params.put("accountType", accountType);
        EasyHttp.post(activity).api(new SendEmailCodeApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<Object> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                    FirebaseUtils.INSTANCE.getLOGIN().loginSendVerifyCode(false, RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("SEND_CODE_SUCCESS"));
                    FirebaseUtils.INSTANCE.getLOGIN().loginSendVerifyCode(true, "");
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });

    }


    /**
     * Sends the trimmed email to the email-binding API; rejected codes open a dialog on the
     * current activity. Success posts EVENT_FORGET_PWD_SEND_CODE_SUCCESS, the same event as
     * forgetPwdGetCode and emailTourist, so a listener cannot tell from the event name alone which
     * request succeeded.
     */
    public void emailAmazonBing(LifecycleOwner activity, String userEmail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail.trim());
        EasyHttp.post(activity).api(new EmailAmazonBingApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<Object> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("EVENT_FORGET_PWD_SEND_CODE_SUCCESS"));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });
    }

    /**
     * Identical in body, events and analytics to sendEmailCode; only the API called differs, so
     * listeners see the same SEND_CODE_SUCCESS event for both.
     */
    public void emailNewCode(LifecycleOwner activity, String userEmail, int accountType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail.trim());
        params.put("accountType", accountType);
        EasyHttp.post(activity).api(new EmailNewCodeApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<Object> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                    FirebaseUtils.INSTANCE.getLOGIN().loginSendVerifyCode(false, RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("SEND_CODE_SUCCESS"));
                    FirebaseUtils.INSTANCE.getLOGIN().loginSendVerifyCode(true, "");
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });
    }

    /**
     * Sends the trimmed email to the tourist-email API; failure handling and the success event
     * match emailAmazonBing.
     */
    public void emailTourist(LifecycleOwner activity, String userEmail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userEmail", userEmail.trim());
        EasyHttp.post(activity).api(new EmailTouristApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<Object>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<Object> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    DialogUtils.INSTANCE.showKnowDialog(CaiApplication.getInstance().getCurrentActivity(), RequestHandler.getFailString(resultBeanCode));
                } else {
                    EventBus.getDefault().post(new BlueMessage("EVENT_FORGET_PWD_SEND_CODE_SUCCESS"));
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(RequestHandler.getNetErrorMessage(e));
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));
            }
        });
    }

    /**
     * Signs out on the server first and clears local data only after code 1. The callback receives
     * true only in that case and is never called with false; a rejected code or a network failure
     * only shows a toast.
     */
    public void signOut(LifecycleOwner activity, boolean clearLocalData, RequestCallback<Boolean> callback) {
        EasyHttp.post(activity).api(new SignOutApi())
                .request(new OnHttpListener<HttpData<Object>>() {

                    @Override
                    public void onStart(Call call) {
                        OnHttpListener.super.onStart(call);
                        EventBus.getDefault().post(new BlueMessage("HTTP_START"));
                    }

                    @Override
                    public void onSucceed(HttpData<Object> responseBean) {
                        int resultBeanCode = responseBean.getCode();
                        if (resultBeanCode != 1) {
                            ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                            FirebaseUtils.INSTANCE.getSETUP().setupLoginOut(false, RequestHandler.getFailString(resultBeanCode));
                        } else {
                            // The clearLocalData flag is passed straight to DBManager.userSignOut,
                            // which decides how much local data to remove; this happens before the
                            // callback so the caller sees the signed-out state.
                            DBManager.get().userSignOut(clearLocalData);
                            callback.result(true);
                            FirebaseUtils.INSTANCE.getSETUP().setupLoginOut(true, RequestHandler.getFailString(resultBeanCode));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.show(RequestHandler.getNetErrorMessage(e));
                    }

                    @Override
                    public void onEnd(Call call) {
                        OnHttpListener.super.onEnd(call);
                        EventBus.getDefault().post(new BlueMessage("HTTP_END"));
                    }

                });
    }


    /**
     * Binds the current tourist to an email and code, both sent untrimmed. A code of 1 returns a
     * LoginBean that replaces the session through handleLoginSuccess, and a network failure shows
     * the generic request error tip instead of a message derived from the exception.
     */
    public void touristBind(LifecycleOwner activity, String email, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        EasyHttp.post(activity).api(new TouristBindApi()).body(new JsonBody(params)).request(new OnHttpListener<HttpData<LoginBean>>() {

            @Override
            public void onStart(Call call) {
                OnHttpListener.super.onStart(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_START"));
            }

            @Override
            public void onSucceed(HttpData<LoginBean> responseBean) {
                int resultBeanCode = responseBean.getCode();
                if (resultBeanCode != 1) {
                    ToastUtils.show(RequestHandler.getFailString(resultBeanCode));
                } else {
                    handleLoginSuccess(responseBean.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(R.string.request_error_common_tip);
            }

            @Override
            public void onEnd(Call call) {
                OnHttpListener.super.onEnd(call);
                EventBus.getDefault().post(new BlueMessage("HTTP_END"));

            }
        });

    }

}
