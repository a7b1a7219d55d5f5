// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.exception;

/** Failure: the response has no body. */
public final class NullBodyException extends HttpException {

    public NullBodyException(String message) {
        super(message);
    }
}
