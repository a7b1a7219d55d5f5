/*
 * Holds one device's description as read from JSON by Gson. Each field is bound to a JSON key
 * through SerializedName, and the class implements Serializable so the whole record can be passed
 * or stored as one object. Setters store values unchanged, so all normalizing happens on read.
 * Most getters return the stored value as is. The UUID getters rebuild lowercase strings, and the
 * is-methods turn the 0/1 integer flags into booleans. toString shows the raw stored fields.
 */
package com.clj.fastble.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * No constructor is declared, so a new instance starts from Java defaults: 0 for int and long
 * fields and null for strings. Every is-flag therefore reads false, and every UUID getter throws,
 * until the values are set or parsed.
 */
public class BleDeviceFilter implements Serializable {
    @SerializedName("deviceId")
    private long deviceId;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("deviceTypeName")
    private String deviceTypeName;
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * The JSON key deviceScanning fills scanUUID. The field name can change freely, but the key
     * string must keep matching the incoming JSON, or the value silently stays null.
     */
    @SerializedName("deviceScanning")
    private String scanUUID;
    /**
     * Filled from the deviceUuid key and kept in the short form that getServiceUUID expands on
     * read, for example FFE0.
     */
    @SerializedName("deviceUuid")
    private String serviceUUID;
    /**
     * The deviceWrite and deviceNotice keys feed writeUUID and notifyUUID. Both are stored short
     * and expanded on read, like serviceUUID.
     */
    @SerializedName("deviceWrite")
    private String writeUUID;
    @SerializedName("deviceNotice")
    private String notifyUUID;
    @SerializedName("deviceClass")
    private int deviceClass;
    @SerializedName("deviceClassName")
    private String deviceClassName;
    @SerializedName("deviceChip")
    private String deviceChip;
    @SerializedName("deviceMoldPid")
    private String deviceMoldPid;
    @SerializedName("deviceMoldNumber")
    private String deviceMoldNumber;
    @SerializedName("productKey")
    private String productKey;
    @SerializedName("deviceSupportSecondConfigureNetwork")
    private int deviceSupportSecondConfigureNetwork;
    @SerializedName("deviceSupportSecondOta")
    private int deviceSupportSecondOta;
    @SerializedName("deviceMoldName")
    private String deviceMoldName;
    @SerializedName("deviceMoldIcon")
    private String deviceMoldIcon;
    @SerializedName("deviceWifiBreak")
    private int deviceWifiBreak; //设备下线后是否断开wifi 0否,1是
    @SerializedName("deviceRgb")
    private int deviceRgb;//是否支持rgb顺序修改 0否,1是
    @SerializedName("deviceSupportDataCalibrate")
    private int deviceSupportDataCalibrate;//是否支持数据校准 0否,1是
    @SerializedName("deviceLineSequenceAdjustment")
    private int deviceLineSequenceAdjustment; //是否支持气氛灯彩灯-灯珠-顺序调整
    @SerializedName("devicePixelAdjustment")
    private int devicePixelAdjustment; //是否支持气氛灯彩灯-像素调整

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getScanUUID() {
        // Only lowercases the value and does not apply the base-UUID expansion the other three
        // UUID getters use, so callers get whatever length was stored. Locale.ROOT keeps case
        // mapping independent of the device locale. A null scanUUID throws NullPointerException.
        return scanUUID.toLowerCase(Locale.ROOT);
    }

    public void setScanUUID(String scanUUID) {
        this.scanUUID = scanUUID;
    }

    public String getServiceUUID() {
        // Builds the full 128-bit form by putting 0000 in front of the lowercased short value and
        // appending the Bluetooth base UUID tail. For example, stored FFE0 gives
        // 0000ffe0-0000-1000-8000-00805f9b34fb. The stored value must be the four-hex-digit short
        // form for the result to be a well-formed UUID, and a null value throws
        // NullPointerException.
        return "0000" + serviceUUID.toLowerCase(Locale.ROOT) + "-0000-1000-8000-00805f9b34fb";
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public String getWriteUUID() {
        // Uses the same expansion as getServiceUUID, so stored FFE1 becomes
        // 0000ffe1-0000-1000-8000-00805f9b34fb.
        return "0000" + writeUUID.toLowerCase(Locale.ROOT) + "-0000-1000-8000-00805f9b34fb";
    }

    public void setWriteUUID(String writeUUID) {
        this.writeUUID = writeUUID;
    }

    public String getNotifyUUID() {
        // Expanded like the service and write UUIDs, so all three results share the same prefix
        // and tail and differ only in the four short digits.
        return "0000" + notifyUUID.toLowerCase(Locale.ROOT) + "-0000-1000-8000-00805f9b34fb";
    }

    public void setNotifyUUID(String notifyUUID) {
        this.notifyUUID = notifyUUID;
    }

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

    public String getDeviceChip() {
        return deviceChip;
    }

    public void setDeviceChip(String deviceChip) {
        this.deviceChip = deviceChip;
    }

    public String getDeviceMoldPid() {
        return deviceMoldPid;
    }

    public void setDeviceMoldPid(String deviceMoldPid) {
        this.deviceMoldPid = deviceMoldPid;
    }

    public String getDeviceMoldNumber() {
        return deviceMoldNumber;
    }

    public void setDeviceMoldNumber(String deviceMoldNumber) {
        this.deviceMoldNumber = deviceMoldNumber;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public int getDeviceSupportSecondConfigureNetwork() {
        return deviceSupportSecondConfigureNetwork;
    }

    public void setDeviceSupportSecondConfigureNetwork(int deviceSupportSecondConfigureNetwork) {
        this.deviceSupportSecondConfigureNetwork = deviceSupportSecondConfigureNetwork;
    }

    public int getDeviceSupportSecondOta() {
        return deviceSupportSecondOta;
    }

    public void setDeviceSupportSecondOta(int deviceSupportSecondOta) {
        this.deviceSupportSecondOta = deviceSupportSecondOta;
    }

    public String getDeviceMoldName() {
        return deviceMoldName;
    }

    public void setDeviceMoldName(String deviceMoldName) {
        this.deviceMoldName = deviceMoldName;
    }

    public String getDeviceMoldIcon() {
        return deviceMoldIcon;
    }

    public void setDeviceMoldIcon(String deviceMoldIcon) {
        this.deviceMoldIcon = deviceMoldIcon;
    }

    public int getDeviceWifiBreak() {
        return deviceWifiBreak;
    }

    public void setDeviceWifiBreak(int deviceWifiBreak) {
        this.deviceWifiBreak = deviceWifiBreak;
    }

    public int getDeviceRgb() {
        return deviceRgb;
    }

    public void setDeviceRgb(int deviceRgb) {
        this.deviceRgb = deviceRgb;
    }

    public int getDeviceSupportDataCalibrate() {
        return deviceSupportDataCalibrate;
    }

    public void setDeviceSupportDataCalibrate(int deviceSupportDataCalibrate) {
        this.deviceSupportDataCalibrate = deviceSupportDataCalibrate;
    }

    public int getDeviceLineSequenceAdjustment() {
        return deviceLineSequenceAdjustment;
    }

    public void setDeviceLineSequenceAdjustment(int deviceLineSequenceAdjustment) {
        this.deviceLineSequenceAdjustment = deviceLineSequenceAdjustment;
    }

    public int getDevicePixelAdjustment() {
        return devicePixelAdjustment;
    }

    public void setDevicePixelAdjustment(int devicePixelAdjustment) {
        this.devicePixelAdjustment = devicePixelAdjustment;
    }

    /**
     * 设备是否支持rgb顺序修改
     *
     * @return
     */
    public boolean isSupportRgbIndex() {
        // Only exactly 1 counts as supported. Both 0, the unset default, and any other number such
        // as 2 return false.
        return deviceRgb == 1;
    }


    /**
     * 设备是否支持数据校准
     *
     * @return
     */
    public boolean isDeviceSupportDataCalibrate() {
        // Same exact-1 test, applied to deviceSupportDataCalibrate.
        return deviceSupportDataCalibrate == 1;
    }


    /**
     * 设备下线后是否断开wifi
     *
     * @return
     */
    public boolean isDeviceDisconnectActively() {
        // True only when deviceWifiBreak is 1. The method name differs from the field and getter,
        // so search by field when changing this flag.
        return deviceWifiBreak == 1;
    }

    /***
     * 是否显示气氛灯彩灯-像素调整
     * @return
     */
    public boolean isShowPixelChange(){
        // Reads devicePixelAdjustment, and only the value 1 returns true.
        return devicePixelAdjustment == 1;
    }

    /***
     * 是否显示气氛灯彩灯-灯珠-顺序调整
     * @return
     */
    public boolean isShowRGBChange(){
        // Reads deviceLineSequenceAdjustment, not deviceRgb. The RGB-order flag is read by
        // isSupportRgbIndex instead, so the two checks can disagree.
        return deviceLineSequenceAdjustment == 1;
    }

    /**
     * 是否支持配网2.0
     *
     * @return true=支持
     */
    public boolean isSupportConfigNet2_0() {
        // Only 1 means supported, so unset or unknown values fall back to the older flow.
        return deviceSupportSecondConfigureNetwork == 1;
    }

    /**
     * 是否支持固件升级2.0
     *
     * @return true=支持
     */
    public boolean isSupportSecondOta2_0() {
        // Reads deviceSupportSecondOta with the same exact-1 rule as the other flags.
        return deviceSupportSecondOta == 1;
    }

    @Override
    public String toString() {
        // Prints the stored short UUIDs rather than the expanded getter forms. It reads fields
        // directly, so null strings appear as null and never throw.
        return "BleDeviceFilter{" +
                "deviceId=" + deviceId +
                ", deviceType=" + deviceType +
                ", deviceTypeName='" + deviceTypeName + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", scanUUID='" + scanUUID + '\'' +
                ", serviceUUID='" + serviceUUID + '\'' +
                ", writeUUID='" + writeUUID + '\'' +
                ", notifyUUID='" + notifyUUID + '\'' +
                ", deviceClass=" + deviceClass +
                ", deviceClassName='" + deviceClassName + '\'' +
                ", deviceChip='" + deviceChip + '\'' +
                ", deviceMoldPid='" + deviceMoldPid + '\'' +
                ", deviceMoldNumber='" + deviceMoldNumber + '\'' +
                ", productKey='" + productKey + '\'' +
                ", deviceSupportSecondConfigureNetwork=" + deviceSupportSecondConfigureNetwork +
                ", deviceSupportSecondOta=" + deviceSupportSecondOta +
                ", deviceMoldName=" + deviceMoldName +
                ", deviceMoldIcon=" + deviceMoldIcon +
                ", deviceWifiBreak=" + deviceWifiBreak +
                ", deviceRgb=" + deviceRgb +
                ", deviceSupportDataCalibrate=" + deviceSupportDataCalibrate +
                ", deviceLineSequenceAdjustment=" + deviceLineSequenceAdjustment +
                ", devicePixelAdjustment=" + devicePixelAdjustment +
                '}';
    }
}
