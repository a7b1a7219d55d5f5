/*
 * Holds a response's code, message and payload. The two checks compare code with 1 and with 401,
 * and getMessage prefers a locally set errorMsg over the server's message.
 */
package com.th.common.http.model;

/**
 * 统一接口数据结构：{code, message, data}，code == 1 表示成功
 */
public class HttpData<T> {

    /** 请求成功的返回码 */
    public static final int CODE_SUCCESS = 1;
    /** 登录失效的返回码 */
    public static final int CODE_TOKEN_INVALID = 401;

    /** 返回码 */
    private int code;
    /** 提示语 */
    private String message;
    /** 数据 */
    private T data;

    /** 按返回码得到的本地提示语（由 RequestHandler 设置） */
    private transient String errorMsg;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        // errorMsg wins only when non-empty; otherwise the server message is returned, which may
        // itself be null.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            return errorMsg;
        }
        return message;
    }

    public T getData() {
        return data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 是否请求成功
     */
    public boolean isRequestSucceed() {
        return code == CODE_SUCCESS;
    }

    /**
     * 是否 Token 失效
     */
    public boolean isTokenFailure() {
        return code == CODE_TOKEN_INVALID;
    }
}
