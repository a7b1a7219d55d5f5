/*
 * Exception for a response that parsed but reported a failure code. It keeps the parsed HttpData,
 * so a handler can read the server's code and message, not just the exception text.
 */
package com.th.common.http.exception;

import androidx.annotation.NonNull;

import com.hjq.http.exception.HttpException;
import com.th.common.http.model.HttpData;

public final class ResultException extends HttpException {

    private final HttpData<?> mData;

    public ResultException(String msg, HttpData<?> data) {
        super(msg);
        mData = data;
    }

    public ResultException(String msg, Throwable throwable, HttpData<?> data) {
        super(msg, throwable);
        mData = data;
    }

    public @NonNull HttpData<?> getHttpData() {
        return mData;
    }
}
