/*
 * Holds one socket log record from JSON: a numeric log content, the socket id and an upload-time
 * string. It also has three display fields that a list screen can fill in: a device date, whether
 * to show the date, and a formatted time string.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

public class SocketLogBean {

    @SerializedName("logContent")
    private int logContent;
    @SerializedName("logSocketId")
    private int logSocketId;
    @SerializedName("logUploadTime")
    private String logUploadTime;

    /**
     * These three fields have no SerializedName, but Gson still maps them by field name, so JSON
     * keys named deviceDate, showDate or timeString would fill them. showDate starts false.
     */
    private String deviceDate;
    private boolean showDate;

    private String timeString;

    public String getDeviceDate() {
        return deviceDate;
    }

    public int getLogContent() {
        return logContent;
    }

    public int getLogSocketId() {
        return logSocketId;
    }

    public String getLogUploadTime() {
        return logUploadTime;
    }

    public String getTimeString() {
        return timeString;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setDeviceDate(String deviceDate) {
        this.deviceDate = deviceDate;
    }

    public void setLogContent(int logContent) {
        this.logContent = logContent;
    }

    public void setLogSocketId(int logSocketId) {
        this.logSocketId = logSocketId;
    }

    public void setLogUploadTime(String logUploadTime) {
        this.logUploadTime = logUploadTime;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
