/*
 * Describes one socket device as Gson reads it from JSON: names, class, group, MAC addresses,
 * version, state, sharing, and countdown and task settings. Each field is mapped by an explicit
 * JSON key and exposed through plain getters and setters. toString prints every field for logging.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

public class SocketInfoBean {

    /**
     * Each key here equals its field name, so the mapping matches Gson's default. The annotations
     * keep the JSON keys fixed even if a field is renamed.
     */
    @SerializedName("deviceAndroidName")
    private String deviceAndroidName;
    @SerializedName("deviceClass")
    private String deviceClass;
    /**
     * The countdown is carried as a string, while the countdown time and end time below are longs;
     * a missing numeric key leaves that field at 0.
     */
    @SerializedName("deviceCountdown")
    private String deviceCountdown;
    @SerializedName("deviceCountdownClass")
    private int deviceCountdownClass;
    @SerializedName("deviceCountdownEndTime")
    private long deviceCountdownEndTime;
    @SerializedName("deviceCountdownTime")
    private long deviceCountdownTime;
    @SerializedName("deviceCountdownType")
    private int deviceCountdownType;
    @SerializedName("deviceGroupName")
    private String deviceGroupName;
    /**
     * A primitive int, so a device whose JSON lacks deviceId cannot be told apart from one whose
     * id is 0.
     */
    @SerializedName("deviceId")
    private int deviceId;
    @SerializedName("deviceLoopTaskType")
    private int deviceLoopTaskType;
    /**
     * deviceMac and deviceWlanMac are separate keys and are never compared or derived from each
     * other here.
     */
    @SerializedName("deviceMac")
    private String deviceMac;
    @SerializedName("deviceMoldPid")
    private String deviceMoldPid;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceShare")
    private int deviceShare;
    /**
     * Numeric state codes are stored as received, with no range check, so any int the server sends
     * is kept.
     */
    @SerializedName("deviceState")
    private int deviceState;
    @SerializedName("deviceTimedTaskType")
    private int deviceTimedTaskType;
    @SerializedName("deviceVersion")
    private String deviceVersion;
    @SerializedName("deviceWlanMac")
    private String deviceWlanMac;

    public String getDeviceAndroidName() {
        return deviceAndroidName;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public String getDeviceCountdown() {
        return deviceCountdown;
    }

    public int getDeviceCountdownClass() {
        return deviceCountdownClass;
    }

    public long getDeviceCountdownEndTime() {
        return deviceCountdownEndTime;
    }

    public long getDeviceCountdownTime() {
        return deviceCountdownTime;
    }

    public int getDeviceCountdownType() {
        return deviceCountdownType;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getDeviceLoopTaskType() {
        return deviceLoopTaskType;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceMoldPid() {
        return deviceMoldPid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceShare() {
        return deviceShare;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getDeviceTimedTaskType() {
        return deviceTimedTaskType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getDeviceWlanMac() {
        return deviceWlanMac;
    }

    public void setDeviceAndroidName(String deviceAndroidName) {
        this.deviceAndroidName = deviceAndroidName;
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }

    public void setDeviceCountdown(String deviceCountdown) {
        this.deviceCountdown = deviceCountdown;
    }

    public void setDeviceCountdownClass(int deviceCountdownClass) {
        this.deviceCountdownClass = deviceCountdownClass;
    }

    public void setDeviceCountdownEndTime(long deviceCountdownEndTime) {
        this.deviceCountdownEndTime = deviceCountdownEndTime;
    }

    public void setDeviceCountdownTime(long deviceCountdownTime) {
        this.deviceCountdownTime = deviceCountdownTime;
    }

    public void setDeviceCountdownType(int deviceCountdownType) {
        this.deviceCountdownType = deviceCountdownType;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLoopTaskType(int deviceLoopTaskType) {
        this.deviceLoopTaskType = deviceLoopTaskType;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceMoldPid(String deviceMoldPid) {
        this.deviceMoldPid = deviceMoldPid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceShare(int deviceShare) {
        this.deviceShare = deviceShare;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setDeviceTimedTaskType(int deviceTimedTaskType) {
        this.deviceTimedTaskType = deviceTimedTaskType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceWlanMac(String deviceWlanMac) {
        this.deviceWlanMac = deviceWlanMac;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null deviceName
        // prints as deviceName='null', the same text as the literal string "null".
        return "SocketInfoBean{" +
                "deviceAndroidName='" + deviceAndroidName + '\'' +
                ", deviceClass='" + deviceClass + '\'' +
                ", deviceCountdown='" + deviceCountdown + '\'' +
                ", deviceCountdownClass=" + deviceCountdownClass +
                ", deviceCountdownEndTime=" + deviceCountdownEndTime +
                ", deviceCountdownTime=" + deviceCountdownTime +
                ", deviceCountdownType=" + deviceCountdownType +
                ", deviceGroupName='" + deviceGroupName + '\'' +
                ", deviceId=" + deviceId +
                ", deviceLoopTaskType=" + deviceLoopTaskType +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceMoldPid='" + deviceMoldPid + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceShare=" + deviceShare +
                ", deviceState=" + deviceState +
                ", deviceTimedTaskType=" + deviceTimedTaskType +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", deviceWlanMac='" + deviceWlanMac + '\'' +
                '}';
    }
}
