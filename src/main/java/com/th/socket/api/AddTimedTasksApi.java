/*
 * Describes the request that adds timed tasks for the com.hjq.http client: the path is
 * timed/app/addTimedTasks, with parameters sent as a form body.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddTimedTasksApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "timed/app/addTimedTasks";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
