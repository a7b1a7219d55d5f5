/*
 * Receives a message pushed over a WebSocket: a device name, a MAC and a nested desired block.
 * That block carries a data string, a log id, a time string and a numeric type. Gson fills both
 * classes by their JSON keys, and callers read the payload through getDesired.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用于接收webSocket 发送过来的 消息
 */
public class WebSocketMessageBean {

    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("mac")
    private String mac;
    /**
     * Null when the JSON has no desired object, so callers must check it before reading the nested
     * fields.
     */
    @SerializedName("desired")
    private DataInfo desired;

    public DataInfo getDesired() {
        return desired;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public void setDesired(DataInfo desired) {
        this.desired = desired;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Holds the payload of a desired block; data stays a raw string and is not parsed here.
     */
    public static class DataInfo {

        @SerializedName("data")
        private String data;
        @SerializedName("logId")
        private String logId;
        @SerializedName("time")
        private String time;
        /**
         * The type code is a primitive int, so a missing type key reads as 0.
         */
        @SerializedName("type")
        private int type;

        public String getData() {
            return data;
        }

        public String getLogId() {
            return logId;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
