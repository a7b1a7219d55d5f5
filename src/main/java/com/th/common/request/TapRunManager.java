/*
 * Manages tap-to-run tasks on a server: create, update, remove, execute, list and fetch detail,
 * each as an EasyHttp POST. Create and update build a JSONObject by hand. It holds the name and,
 * for each TapRunBody, its device code and a joined, lowercased action string. The others send
 * only the task ID, or no body at all. Every reply is a success only when its code is 1. Other
 * codes become a ResultException, and transport failures are printed and passed to the callback. A
 * lazily created singleton gives shared access; the class keeps no other state.
 */
package com.th.common.request;

import com.hjq.http.EasyHttp;
import com.hjq.http.EasyUtils;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.th.common.bean.AddTapRunBean;
import com.th.common.bean.TapRunBean;
import com.th.common.bean.TapRunBody;
import com.th.common.bean.TapToRunObjBody;
import com.th.common.http.exception.ResultException;
import com.th.common.http.model.HttpData;
import com.th.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapRunManager {
    public static volatile TapRunManager instance;

    /**
     * Uses double-checked locking with a volatile field to create the shared instance once.
     */
    public static TapRunManager getInstance() {
        if (instance == null) {
            synchronized (TapRunManager.class) {
                if (instance == null) {
                    instance = new TapRunManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null body list throws from the loop, since only JSONException is caught; an empty list
     * sends an empty tapToRunBody array.
     */
    public void addTapRun(String taprunName, List<TapRunBody> tapToRunBody, ResultCallback<AddTapRunBean> callback) {
        JSONObject taskObj = new JSONObject();
        try {
            taskObj.put("tapToRunName", taprunName);
            JSONArray jsonArray = new JSONArray();
            for (TapRunBody runBody : tapToRunBody) {
                JSONObject itemObj = new JSONObject();
                itemObj.put("tapToRunDeviceCode", runBody.getTapToRunDeviceCode());
                // The actions are joined by StringUtils.joinList with a comma separator, and the
                // whole string is lowercased with the root locale, so mixed-case action names
                // arrive in lowercase.
                itemObj.put("actions", StringUtils.joinList(runBody.getActions(), ",").toLowerCase(Locale.ROOT));
                jsonArray.put(itemObj);
            }
            taskObj.put("tapToRunBody", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        "appAddTabRun: ".concat(EasyUtils.unescapeJson(taskObj.toString()));
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new AddTapRunApi())
                .body(new JsonBody(taskObj))
                .request(new OnHttpListener<HttpData<AddTapRunBean>>() {
                    @Override
                    public void onSucceed(HttpData<AddTapRunBean> result) {
                        // Only code 1 passes the data on; any other code becomes a ResultException
                        // with the reply's message.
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
     * Only the task ID is sent; the reply's data is passed on untyped.
     */
    public void removeTapRun(long tapRunId, ResultCallback<Object> callback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("tapToRunId", tapRunId);
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new RemoveTapRunApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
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
     * Same body shape as removeTapRun, posted to the execute API instead.
     */
    public void executeTapRun(long tapRunId, ResultCallback<Object> callback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("tapToRunId", tapRunId);
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new ExecuteTapRunApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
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
     * No body is set; the request carries only the API, and the list comes back as the data of a
     * code-1 reply.
     */
    public void getTapRunList(ResultCallback<List<TapRunBean>> callback) {
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new TapRunListApi())
                .request(new OnHttpListener<HttpData<List<TapRunBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TapRunBean>> result) {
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
     * Sends the task ID and returns the parsed detail as a TapToRunObjBody.
     */
    public void getTapRunDetail(long tapRunId, ResultCallback<TapToRunObjBody> callback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("tapToRunId", tapRunId);
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new PartByTapRunIdApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<TapToRunObjBody>>() {
                    @Override
                    public void onSucceed(HttpData<TapToRunObjBody> result) {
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
     * Builds the same body as addTapRun with tapToRunId added first. The same rules apply: a null
     * list throws, and a JSONException still sends the partial body.
     */
    public void updateTapRun(long tapRunId, String taprunName, List<TapRunBody> tapToRunBody, ResultCallback<Object> callback) {
        JSONObject taskObj = new JSONObject();
        try {
            taskObj.put("tapToRunId", tapRunId);
            taskObj.put("tapToRunName", taprunName);
            JSONArray jsonArray = new JSONArray();
            for (TapRunBody runBody : tapToRunBody) {
                JSONObject itemObj = new JSONObject();
                itemObj.put("tapToRunDeviceCode", runBody.getTapToRunDeviceCode());
                // Actions are joined with a comma and lowercased, exactly as in addTapRun, so both
                // requests format actions the same way.
                itemObj.put("actions", StringUtils.joinList(runBody.getActions(), ",").toLowerCase(Locale.ROOT));
                jsonArray.put(itemObj);
            }
            taskObj.put("tapToRunBody", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new UpdateTapRunApi())
                .body(new JsonBody(taskObj))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // A code-1 reply passes its untyped data to onSuccess; any other code is a
                        // failure.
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

}
