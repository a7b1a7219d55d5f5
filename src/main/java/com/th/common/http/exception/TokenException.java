/*
 * A distinct HttpException subtype, so callers can tell an expired login from other request
 * failures by its class.
 */
package com.th.common.http.exception;

import com.hjq.http.exception.HttpException;

/**
 * 登录失效（Token 过期）异常
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }

    public TokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
