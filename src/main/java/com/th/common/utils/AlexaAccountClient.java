/*
 * Wraps server calls for linking and unlinking third-party accounts, each a POST through EasyHttp
 * bound to the application-wide lifecycle rather than a screen. Every call follows one path: a
 * response with code 1 hands its data to the caller's onSuccess, any other code becomes a
 * ResultException carrying the server message and the whole response, and transport errors are
 * printed and forwarded to onFailed as they are. unbind sits on top of two of these calls,
 * choosing the endpoint by account type and reducing the string reply to true.
 */
package com.th.common.utils;

import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.project.huancaiapp.https.alexa.ThirdPartyBindStateApi;
import com.th.common.bean.ThirdPartyBindStateBean;
import com.th.common.http.alexa.RedirectUrlApi;
import com.th.common.http.alexa.SubmitCodeApi;
import com.th.common.http.alexa.UnbindGoogleApi;
import com.th.common.http.alexa.UnbindSkillApi;
import com.th.common.http.exception.ResultException;
import com.th.common.http.model.HttpData;
import com.th.common.request.ResultCallback;

import java.util.HashMap;

public class AlexaAccountClient {
    /**
     * Shared instance, created by the first getInstance call and returned by later ones.
     */
    public static AlexaAccountClient instance;

    /** account link types of unbind */
    public static final int Alexa = 1;
    public static final int Google = 2;

    public static AlexaAccountClient getInstance() {
        if (instance == null) {
            synchronized (AlexaAccountClient.class) {
                instance = new AlexaAccountClient();
            }
        }
        return instance;
    }

    /**
     * Sends appType 1, the caller's urlType and androidJumpType 1 as a JSON body; on code 1 the
     * URL string from data goes to onSuccess.
     */
    public void getRedirectUrl(int urlType, final ResultCallback<String> callback) {
        HashMap<Object, Object> content = new HashMap<>();
        content.put("appType", 1);
        content.put("urlType", urlType);
        content.put("androidJumpType", 1);
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new RedirectUrlApi())
                .body(new JsonBody(content))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Code 1 is the only success code; any other code goes to onFailed even
                        // when data is present.
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Network and parsing failures land here and are passed on unwrapped,
                        // unlike server-side error codes, which are wrapped in ResultException.
                        e.printStackTrace();
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Posts with no body and delivers the decoded ThirdPartyBindStateBean on code 1.
     */
    public void queryBindState(final ResultCallback<ThirdPartyBindStateBean> callback) {
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new ThirdPartyBindStateApi())
                .request(new OnHttpListener<HttpData<ThirdPartyBindStateBean>>() {
                    @Override
                    public void onSucceed(HttpData<ThirdPartyBindStateBean> result) {
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Sends the caller's code with appType 1; the callback receives whatever string the server
     * returns in data.
     */
    public void submitCode(String code, final ResultCallback<String> callback) {
        HashMap<Object, Object> content = new HashMap<>();
        content.put("code", code);
        content.put("appType", 1);
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new SubmitCodeApi())
                .body(new JsonBody(content))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        new StringBuilder().append("onSucceed: ").append(result);
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Neither unbind endpoint sends a body; on code 1 the server's data string goes to onSuccess.
     */
    public void unbindGoogle(final ResultCallback<String> callback) {
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new UnbindGoogleApi())
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        new StringBuilder().append("onSucceed: ").append(result);
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        callback.onFailed(e);
                    }
                });
    }

    public void unbindSkill(final ResultCallback<String> callback) {
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new UnbindSkillApi())
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        new StringBuilder().append("onSucceed: ").append(result);
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Unlinks the Alexa skill or the Google Home account; onSuccess gets true when the server
     * confirms.
     */
    public void unbind(int type, final ResultCallback<Boolean> callback) {
        // Adapter that discards the server's string, reports success as true and passes failures
        // through unchanged.
        ResultCallback<String> done = new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(true);
            }

            @Override
            public void onFailed(Exception e) {
                callback.onFailed(e);
            }
        };
        // Only Google (2) selects unbindGoogle; Alexa (1) and any other value, such as 0, fall to
        // unbindSkill.
        if (type == Google) {
            unbindGoogle(done);
        } else {
            unbindSkill(done);
        }
    }
}
