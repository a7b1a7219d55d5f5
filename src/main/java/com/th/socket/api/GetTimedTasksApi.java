/*
 * Describes the request that lists timed tasks: getApi returns timed/app/getTimedTasks and
 * getBodyType sends the parameters as a form-encoded body rather than JSON.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetTimedTasksApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "timed/app/getTimedTasks";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
