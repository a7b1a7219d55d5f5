/*
 * Describes the request that deletes timed tasks: getApi returns timed/app/delTimedTasks and
 * getBodyType sends the parameters as a JSON body, unlike the form-based add.
 */
package com.th.socket.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class DelTimedTasksApi implements IRequestApi, IRequestType {

    @NonNull
    @Override
    public String getApi() {
        return "timed/app/delTimedTasks";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
