/*
 * Carries a message string together with loosely typed payload slots: value, arg and other. Both
 * constructors set the message, and the second also sets value. The arg, other and authCode slots
 * can only be filled afterwards through their setters or, apart from authCode, by direct field
 * access.
 */
package com.th.common.bean;

public class EventBusMessage {
    private String authCode;
    public Object value;
    public Object arg;
    public String message;
    public Object other;
    public EventBusMessage(String msg){
        message=msg;
    }
    public EventBusMessage(String msg, Object value){
        message=msg;
        this.value=value;
    }
    public Object getArg() {
        return arg;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getMessage() {
        return this.message;
    }

    public Object getOther() {
        return other;
    }

    public Object getValue() {
        return this.value;
    }

    public void setArg(Object arg) {
        this.arg = arg;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // arg and authCode are left out of this text, so a log line shows only value, message and
        // other.
        return "EventBusMessage{" +
                "value=" + value +
                ", message='" + message + '\'' +
                ", other=" + other +
                '}';
    }
}
