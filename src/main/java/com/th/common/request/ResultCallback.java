/*
 * Callback through which the request managers return parsed data or a failure.
 */
package com.th.common.request;

public interface ResultCallback<T> {
    void onSuccess(T result);
    void onFailed(Exception e);
}
