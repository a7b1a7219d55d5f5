/*
 * Serializable bean describing a device with class and type codes, their names, a device name and
 * a deviceMoldPid string, mapped to JSON by Gson.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it and older serialized instances no longer deserialize.
 */
public class AssistantDeviceBean implements Serializable {

    /**
     * Keys match the field names; missing keys leave deviceClass and deviceType at 0 and the
     * strings null.
     */
    @SerializedName("deviceClass")
    private int deviceClass;
    @SerializedName("deviceClassName")
    private String deviceClassName;
    @SerializedName("deviceMoldPid")
    private String deviceMoldPid;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("deviceTypeName")
    private String deviceTypeName;

    public int getDeviceClass() {
        return deviceClass;
    }

    public void setDeviceClass(int deviceClass) {
        this.deviceClass = deviceClass;
    }

    public String getDeviceClassName() {
        return deviceClassName;
    }

    public void setDeviceClassName(String deviceClassName) {
        this.deviceClassName = deviceClassName;
    }

    public String getDeviceMoldPid() {
        return deviceMoldPid;
    }

    public void setDeviceMoldPid(String deviceMoldPid) {
        this.deviceMoldPid = deviceMoldPid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }
}
