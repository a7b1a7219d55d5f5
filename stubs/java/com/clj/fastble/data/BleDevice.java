// Stand-in for the fork's BleDevice: a scanned/connected BLE device plus the app's extra members
// (its device model filter, protocol parser, Wi-Fi MAC, provisioning progress shown in lists) and
// the device-family checks, written from the tree's callers.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.protocol.IProtocol;

import java.util.ArrayList;
import java.util.List;

public class BleDevice {

    /** errorType of a device whose router password was wrong */
    public static final int ERROR_WIFI_PWD = 1001;
    /** errorType of a device that had no Wi-Fi name/password to use */
    public static final int ERROR_WIFI_EMPTY = 1002;

    private final BluetoothDevice device;
    private byte[] scanRecord;
    private int rssi;
    private long timestampNanos;
    private String name;

    private BleDeviceFilter filter;
    private IProtocol protocol;
    private String wlanMac;
    private boolean deviceResetTag;
    private ArrayList<Boolean> bitValueInByte;
    private int arg1;
    private int wifiRssi;

    // provisioning progress of the device's row in the add-device lists
    private int state;
    private int progress;
    private int horizontalProgress;
    private int configStep;
    private int configStepState;
    private int errorType;
    private String note;
    private int noteStrResId;
    private boolean startAnimation;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos, String name) {
        this(device, rssi, scanRecord, timestampNanos);
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        if (name != null) return name;
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /** The key BlueScanTask files scanned devices under: the MAC. */
    public String getKey() {
        return getMac();
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /** The device type of the model this scanned device matched (0 before a match). */
    public int getDeviceType() {
        return filter != null ? filter.getDeviceType() : 0;
    }

    public BleDeviceFilter getFilter() {
        return filter;
    }

    public void setFilter(BleDeviceFilter filter) {
        this.filter = filter;
    }

    public IProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(IProtocol protocol) {
        this.protocol = protocol;
    }

    public String getWlanMac() {
        return wlanMac;
    }

    public void setWlanMac(String wlanMac) {
        this.wlanMac = wlanMac;
    }

    public boolean getDeviceResetTag() {
        return deviceResetTag;
    }

    public boolean isDeviceResetTag() {
        return deviceResetTag;
    }

    public void setDeviceResetTag(boolean deviceResetTag) {
        this.deviceResetTag = deviceResetTag;
    }

    /** Advertised flag byte split into bits, lowest first (BleDataUtils.splitBitsAsBoolean). */
    public ArrayList<Boolean> getBitValueInByte() {
        return bitValueInByte;
    }

    public void setBitValueInByte(ArrayList<Boolean> bitValueInByte) {
        this.bitValueInByte = bitValueInByte;
    }

    /** Advertised connection-type byte that follows the Wi-Fi MAC. */
    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getWifiRssi() {
        return wifiRssi;
    }

    public void setWifiRssi(int wifiRssi) {
        this.wifiRssi = wifiRssi;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getHorizontalProgress() {
        return horizontalProgress;
    }

    public void setHorizontalProgress(int horizontalProgress) {
        this.horizontalProgress = horizontalProgress;
    }

    public int getConfigStep() {
        return configStep;
    }

    public void setConfigStep(int configStep) {
        this.configStep = configStep;
    }

    public int getConfigStepState() {
        return configStepState;
    }

    public void setConfigStepState(int configStepState) {
        this.configStepState = configStepState;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getNoteStrResId() {
        return noteStrResId;
    }

    public void setNoteStrResId(int noteStrResId) {
        this.noteStrResId = noteStrResId;
    }

    public boolean isStartAnimation() {
        return startAnimation;
    }

    public void setStartAnimation(boolean startAnimation) {
        this.startAnimation = startAnimation;
    }

    public boolean isWifiPwdError() {
        return errorType == ERROR_WIFI_PWD;
    }

    public boolean isWifiEmpty() {
        return errorType == ERROR_WIFI_EMPTY;
    }

    public boolean isSocket() {
        return filter != null && filter.getDeviceClass() == DeviceTypeConstants.DEVICE_TYPE_SOCKET;
    }

    public boolean isHumiture() {
        return filter != null && filter.getDeviceClass() == DeviceTypeConstants.DEVICE_TYPE_HUMITURE;
    }

    /** Humiture meters, TV lights and plugs can only be used after Wi-Fi provisioning. */
    public boolean isForceConfigNet() {
        return isHumiture() || isSocket()
                || filter != null && filter.getDeviceClass() == DeviceTypeConstants.DEVICE_TYPE_COLOR_TV;
    }

    /** Whether a device with the same MAC is already in the list. */
    public boolean isInList(List<BleDevice> list) {
        if (list == null || getMac() == null) return false;
        for (BleDevice d : list) {
            if (d != null && getMac().equals(d.getMac())) return true;
        }
        return false;
    }

    // ---- device families (deviceClass / deviceType numbers of DeviceTypeConstants)

    public static boolean isQCDevice(int deviceClass) {
        return deviceClass == DeviceTypeConstants.DEVICE_TYPE_QC;
    }

    public static boolean isHCDevice(int deviceClass) {
        return deviceClass == DeviceTypeConstants.DEVICE_TYPE_HC;
    }

    /** Fifth-generation QC models drive cold/warm white as well. */
    public static boolean isQCDeviceHasCW(int deviceType) {
        return deviceType == DeviceTypeConstants.DEVICE_QC_TYPE_LINE_5
                || deviceType == DeviceTypeConstants.DEVICE_QC_TYPE_BULB_5
                || deviceType == DeviceTypeConstants.DEVICE_QC_TYPE_WIFI_5
                || deviceType == DeviceTypeConstants.DEVICE_QC_TYPE_WIFI_5_STRIP;
    }

    /** Fifth-generation HC models drive cold/warm white as well. */
    public static boolean isHCDeviceHasCW(int deviceType) {
        return deviceType == DeviceTypeConstants.DEVICE_HC_TYPE_LINE_5
                || deviceType == DeviceTypeConstants.DEVICE_HC_TYPE_BULB_5
                || deviceType == DeviceTypeConstants.DEVICE_HC_TYPE_WIFI_5;
    }

    /** QC line controller, fourth generation. */
    public static boolean isQC4Line(int deviceType) {
        return deviceType == DeviceTypeConstants.DEVICE_QC_TYPE_LINE_4;
    }

    /** QC BLE line controller, first generation. */
    public static boolean isQCBleOneLine(BleDeviceFilter filter) {
        return isQC(filter, DeviceTypeConstants.DEVICE_QC_TYPE_LINE_1);
    }

    /** QC Wi-Fi controller, first generation. */
    public static boolean isQCWiFiOneLine(BleDeviceFilter filter) {
        return isQC(filter, DeviceTypeConstants.DEVICE_QC_TYPE_WIFI_1);
    }

    /** QC BLE line controller, second generation. */
    public static boolean isQCBleLine2(BleDeviceFilter filter) {
        return isQC(filter, DeviceTypeConstants.DEVICE_QC_TYPE_LINE_2);
    }

    /** QC Wi-Fi controller, second generation. */
    public static boolean isQCWiFiLine2(BleDeviceFilter filter) {
        return isQC(filter, DeviceTypeConstants.DEVICE_QC_TYPE_WIFI_2);
    }

    /**
     * A QC fifth-generation bulb, or a QC device whose bulb page was entered before, opens the
     * bulb page when it is not controlled as part of a group.
     */
    public static boolean isQCBulbLine5(BleDeviceFilter filter, boolean enteredBulbUi, boolean notInGroup) {
        return filter != null && isQCDevice(filter.getDeviceClass()) && notInGroup
                && (filter.getDeviceType() == DeviceTypeConstants.DEVICE_QC_TYPE_BULB_5 || enteredBulbUi);
    }

    private static boolean isQC(BleDeviceFilter filter, int deviceType) {
        return filter != null && isQCDevice(filter.getDeviceClass()) && filter.getDeviceType() == deviceType;
    }

    @Override
    public String toString() {
        return "BleDevice{" + getName() + ", " + getMac() + ", rssi=" + rssi + "}";
    }
}
