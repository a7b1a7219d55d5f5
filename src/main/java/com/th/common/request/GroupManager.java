/*
 * Creates, edits, deletes and lists device groups on a server through EasyHttp JSON POST requests.
 * Each method builds a body map, posts it to its group API, and passes the outcome to a
 * ResultCallback. A reply counts as success only when its code is 1; then the data goes to
 * onSuccess. Any other code becomes a ResultException carrying the message and the whole reply,
 * and a transport failure is printed and passed on as is. A lazily created singleton gives shared
 * access; the class keeps no other state.
 */
package com.th.common.request;

import com.google.gson.JsonArray;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.th.common.bean.CloudGroupBean;
import com.th.common.http.exception.ResultException;
import com.th.common.http.model.HttpData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManager {
    public static volatile GroupManager instance;

    /**
     * Uses double-checked locking on the class, with the volatile field so other threads see a
     * complete instance.
     */
    public static GroupManager getInstance() {
        if (instance == null) {
            synchronized (GroupManager.class) {
                if (instance == null) {
                    instance = new GroupManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback must be non-null, since each listener path calls it without a check.
     */
    public void addGroup(String groupName, int groupType, ResultCallback<Object> callback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("groupName", groupName);
        // A new group always starts with an empty device list; devices are added later through
        // editGroupInfo.
        mapData.put("deviceIdList", new JsonArray());
        mapData.put("groupType", groupType);
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new GroupOperationApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Code 1 is the success marker; any other code, even with data present, is
                        // reported as a failure.
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            // The ResultException keeps the full HttpData, so a caller can read
                            // the code and message from it.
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
     * Calls addGroup with group type 0.
     */
    public void addDefaultGroup(String groupName, ResultCallback<Object> callback) {
        addGroup(groupName, 0, callback);
    }

    /**
     * Only the group ID is sent. The reply is parsed as a list of CloudGroupBean and passed on as
     * Object.
     */
    public void deleteGroup(long groupId, ResultCallback<Object> callback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("groupId", groupId);
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new GroupDeleteApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<List<CloudGroupBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CloudGroupBean>> result) {
                        "deleteGroup: ".concat("" + result.getCode());
                        if (result.getCode() == 1) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailed(new ResultException(result.getMessage(), result));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        "deleteGroup: error".concat(String.valueOf(e.getMessage()));
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Posts to the same operation API as addGroup. Here the body carries the group ID, the new
     * name and the given device ID list, and no group type.
     */
    public void editGroupInfo(long groupId, String groupName, List<Long> deviceIds, ResultCallback<Object> callback) {
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("groupId", groupId);
        mapData.put("groupName", groupName);
        mapData.put("deviceIdList", deviceIds);
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new GroupOperationApi())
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
                        "editGroupInfo: 修改组信息失败".concat(String.valueOf(e.getMessage()));
                        e.printStackTrace();
                        callback.onFailed(e);
                    }
                });
    }

    /**
     * Sends an empty JSON object as the body; the list arrives as the data of a reply with code 1.
     */
    public void getGroupList(ResultCallback<List<CloudGroupBean>> callback) {
        Map<String, Object> mapData = new HashMap<>();
        PostRequest postRequest = EasyHttp.post(ApplicationLifecycle.getInstance());
        postRequest
                .api(new GroupListApi())
                .body(new JsonBody(mapData))
                .request(new OnHttpListener<HttpData<List<CloudGroupBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CloudGroupBean>> result) {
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
