/*
 * Holds one device record exchanged as JSON with Gson, each field bound to a fixed key by
 * @SerializedName, and exposes it through plain getters and setters with no checks or conversion.
 * Temperature, humidity and battery are kept as text. Flags, type codes and state are ints, and
 * ids are longs. When a key is missing from the JSON, Gson leaves an int or long field at 0 and a
 * string field at null, so a 0 cannot be told apart from an absent value. Implementing
 * Serializable lets the whole record travel through Java serialization.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudDeviceBean implements Serializable {

    /**
     * Stored as an opaque string; nothing here checks its form or length.
     */
    @SerializedName("deviceAuthCode")
    private String deviceAuthCode;
    @SerializedName("deviceClass")
    private String deviceClass;
    /**
     * Held as text rather than a number, so a value like "45.5" stays exactly as received. Any
     * numeric parsing, and handling of a parse failure, is left to the caller.
     */
    @SerializedName("deviceHumi")
    private String deviceHumi;
    @SerializedName("deviceSwitchStatus")
    private int deviceSwitchStatus;
    @SerializedName("deviceSubclass")
    private int deviceSubclass;
    @SerializedName("deviceMoldPid")
    private String deviceMoldPid;
    /**
     * Kept as text like deviceHumi; deviceTempDisplayType is stored beside it but never applied to
     * it in this class.
     */
    @SerializedName("deviceTemp")
    private String deviceTemp;
    @SerializedName("deviceTempDisplayType")
    private int deviceTempDisplayType;
    @SerializedName("deviceAlexa")
    private int deviceAlexa;
    /**
     * Both MAC values are plain strings with no normalization, so comparing them needs the same
     * case and separators on both sides.
     */
    @SerializedName("deviceWlanMac")
    private String deviceWlanMac;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("deviceMac")
    private String deviceMac;
    @SerializedName("bluetoothControlUploadFlag")
    private int bluetoothControlUploadFlag;
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * The Java name differs from the JSON key: this field is read from and written to
     * "deviceAndroidName". Changing the annotation changes the wire format, while
     * getDeviceRealName and setDeviceRealName keep their names.
     */
    @SerializedName("deviceAndroidName")
    private String deviceRealName;
    /**
     * Battery is kept as text in the same way as temperature and humidity.
     */
    @SerializedName("deviceBatt")
    private String deviceBatt;
    @SerializedName("deviceShare")
    private int deviceShare;
    /**
     * Held as a long, while CloudGroupBean keeps member ids as strings, so matching a device to a
     * group needs a conversion between the two forms.
     */
    @SerializedName("deviceId")
    private long deviceId;
    @SerializedName("deviceGoogle")
    private int deviceGoogle;
    @SerializedName("deviceState")
    private int deviceState;
    /**
     * The three group fields are copied flat onto the device record; nothing here keeps them in
     * step with a CloudGroupBean that has the same groupId.
     */
    @SerializedName("deviceGroupId")
    private long deviceGroupId;
    @SerializedName("deviceGroupName")
    private String deviceGroupName;
    @SerializedName("deviceGroupGroup")
    private long deviceGroupGroup;

    public int getBluetoothControlUploadFlag() {
        return bluetoothControlUploadFlag;
    }

    public int getDeviceAlexa() {
        return deviceAlexa;
    }

    public String getDeviceAuthCode() {
        return deviceAuthCode;
    }

    public String getDeviceBatt() {
        return deviceBatt;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public int getDeviceGoogle() {
        return deviceGoogle;
    }

    public long getDeviceGroupGroup() {
        return deviceGroupGroup;
    }

    public long getDeviceGroupId() {
        return deviceGroupId;
    }

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public String getDeviceHumi() {
        return deviceHumi;
    }

    public long getDeviceId() {
        return deviceId;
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

    public String getDeviceRealName() {
        return deviceRealName;
    }

    public int getDeviceShare() {
        return deviceShare;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getDeviceSubclass() {
        return deviceSubclass;
    }

    public int getDeviceSwitchStatus() {
        return deviceSwitchStatus;
    }

    public String getDeviceTemp() {
        return deviceTemp;
    }

    public int getDeviceTempDisplayType() {
        return deviceTempDisplayType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceWlanMac() {
        return deviceWlanMac;
    }

    public void setBluetoothControlUploadFlag(int bluetoothControlUploadFlag) {
        this.bluetoothControlUploadFlag = bluetoothControlUploadFlag;
    }

    public void setDeviceAlexa(int deviceAlexa) {
        this.deviceAlexa = deviceAlexa;
    }

    public void setDeviceAuthCode(String deviceAuthCode) {
        this.deviceAuthCode = deviceAuthCode;
    }

    public void setDeviceBatt(String deviceBatt) {
        this.deviceBatt = deviceBatt;
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }

    public void setDeviceGoogle(int deviceGoogle) {
        this.deviceGoogle = deviceGoogle;
    }

    public void setDeviceGroupGroup(long deviceGroupGroup) {
        this.deviceGroupGroup = deviceGroupGroup;
    }

    public void setDeviceGroupId(long deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

    public void setDeviceHumi(String deviceHumi) {
        this.deviceHumi = deviceHumi;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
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

    /**
     * Sets the value that Gson writes under the "deviceAndroidName" key.
     */
    public void setDeviceRealName(String deviceRealName) {
        this.deviceRealName = deviceRealName;
    }

    public void setDeviceShare(int deviceShare) {
        this.deviceShare = deviceShare;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setDeviceSubclass(int deviceSubclass) {
        this.deviceSubclass = deviceSubclass;
    }

    public void setDeviceSwitchStatus(int deviceSwitchStatus) {
        this.deviceSwitchStatus = deviceSwitchStatus;
    }

    public void setDeviceTemp(String deviceTemp) {
        this.deviceTemp = deviceTemp;
    }

    public void setDeviceTempDisplayType(int deviceTempDisplayType) {
        this.deviceTempDisplayType = deviceTempDisplayType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceWlanMac(String deviceWlanMac) {
        this.deviceWlanMac = deviceWlanMac;
    }
}
