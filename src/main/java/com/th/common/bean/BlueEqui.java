/*
 * Holds the state of one Bluetooth device: raw scan data, cloud binding ids, Wi-Fi setup and
 * online flags, sensor readings kept as strings, and ownership and sharing flags. Identity rests
 * on the MAC alone, because equals and hashCode read only mac. Every device-kind check reads the
 * attached BleDeviceFilter, and isForceConfigNet combines several of them with the Wi-Fi and
 * auth-code state. CatConverter stores that filter as JSON text. Call order matters in one place:
 * setWifiConfig(true) also clears deviceResetTag.
 */
package com.th.common.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.clj.fastble.data.BleDeviceFilter;
import com.google.gson.Gson;
import com.th.common.storage.DBManager;

import java.io.Serializable;
import java.util.Arrays;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BlueEqui extends BaseObservable implements Serializable {
    /**
     * Fixes the serialization version, so serialized copies stay readable after compatible field
     * changes; changing the value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 0x20000060;
    private Long id;
    /**
     * Kept as an int, but isBluetoothControlUpload treats only the value 1 as set, so 0, 2 or
     * negative values all read as false.
     */
    private int bluetoothControlUploadFlag;
    private String name;
    private int type;
    private byte[] mScanRecord;            //扫描广播
    private int mRssi;
    private long mTimestampNanos;
    private String mac;
    /**
     * Source of every device-kind check below (isColorTV, isSocket, isHumiture and the rest);
     * while it is null all of them return false. The database holds it as JSON through
     * CatConverter.
     */
    private BleDeviceFilter filter;
    private String realName;
    /**
     * wifiRssi, longClick and select are not parameters of the full constructor, so an instance
     * built through it starts with 0 and false for them until their setters run.
     */
    private int wifiRssi;
    private boolean longClick;
    /**
     * Setting this to true through setWifiConfig also clears deviceResetTag, and isForceConfigNet
     * reads it for socket-class devices.
     */
    private boolean wifiConfig;
    private boolean wifiOnline;
    private long cloudGroupId;
    private String cloudName;
    private long cloudDeviceId;
    private String wlanMac;
    private boolean select;
    private boolean newDevice;
    private boolean share;


    private boolean subscribe;

    private int switchStatus;


    private long deviceAuthCode;
    //是否需要配网 是否为未配网设备
    private boolean deviceResetTag;
    //记录温湿度
    private String deviceHumi;
    /**
     * Readings are held as strings, not numbers, so any parsing happens in the code that reads
     * them; isTempC is a separate flag kept next to them.
     */
    private String deviceTemp;
    private String deviceBatt;
    /**
     * Read by both isTempC() and getIsTempC() and written by both setTempC and setIsTempC; each
     * pair reads or writes this one field.
     */
    private boolean isTempC;
    private boolean belongsToMe;

    //用户最近一次控制设备时间
    private long recentlyControlTime;

    //用户信息
    private String account;
    private int index;
    private boolean supportScanWiFi;
    //插座获取授权码
    private long socketBleAuthCode;

    private boolean markingDevice;

    /**
     * Assigns each parameter directly to its field. wifiConfig is not routed through
     * setWifiConfig, so a true wifiConfig here leaves deviceResetTag exactly as it was passed.
     */
    public BlueEqui(Long id, int bluetoothControlUploadFlag, String name,
                    int type, byte[] mScanRecord, int mRssi, long mTimestampNanos,
                    String mac, BleDeviceFilter filter, String realName,
                    boolean wifiConfig, boolean wifiOnline, long cloudGroupId,
                    String cloudName, long cloudDeviceId, String wlanMac,
                    boolean subscribe, boolean newDevice, boolean share,
                    int switchStatus, long deviceAuthCode, boolean deviceResetTag,
                    String deviceHumi, String deviceTemp, String deviceBatt,
                    boolean isTempC, boolean belongsToMe, long recentlyControlTime,
                    String account, int index, boolean supportScanWiFi,
                    long socketBleAuthCode, boolean markingDevice) {
        this.id = id;
        this.bluetoothControlUploadFlag = bluetoothControlUploadFlag;
        this.name = name;
        this.type = type;
        this.mScanRecord = mScanRecord;
        this.mRssi = mRssi;
        this.mTimestampNanos = mTimestampNanos;
        this.mac = mac;
        this.filter = filter;
        this.realName = realName;
        this.wifiConfig = wifiConfig;
        this.wifiOnline = wifiOnline;
        this.cloudGroupId = cloudGroupId;
        this.cloudName = cloudName;
        this.cloudDeviceId = cloudDeviceId;
        this.wlanMac = wlanMac;
        this.subscribe = subscribe;
        this.newDevice = newDevice;
        this.share = share;
        this.switchStatus = switchStatus;
        this.deviceAuthCode = deviceAuthCode;
        this.deviceResetTag = deviceResetTag;
        this.deviceHumi = deviceHumi;
        this.deviceTemp = deviceTemp;
        this.deviceBatt = deviceBatt;
        this.isTempC = isTempC;
        this.belongsToMe = belongsToMe;
        this.recentlyControlTime = recentlyControlTime;
        this.account = account;
        this.index = index;
        this.supportScanWiFi = supportScanWiFi;
        this.socketBleAuthCode = socketBleAuthCode;
        this.markingDevice = markingDevice;
    }

    /**
     * Leaves every field at its Java default: null id, mac and filter, zero numbers and false
     * flags. Every device-kind check therefore returns false until setFilter is called.
     */
    public BlueEqui() {
    }


    /**
     * Lets the database store the filter as a JSON string. Each call builds a new Gson, and null
     * passes through unchanged in both directions, so an absent filter is still absent after a
     * round trip.
     */
    public static class CatConverter implements PropertyConverter<BleDeviceFilter, String> {
        @Override
        public BleDeviceFilter convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, BleDeviceFilter.class);
        }

        @Override
        public String convertToDatabaseValue(BleDeviceFilter bleDeviceFilter) {
            if (bleDeviceFilter == null) {
                return null;
            }
            return new Gson().toJson(bleDeviceFilter);
        }
    }


    /**
     * 根据Mac地址过滤判断是否相同
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A String argument is compared with this device's MAC, so a device can be matched against
        // a bare address string.
        if (o instanceof String) {
            return TextUtils.equals(o.toString(), getMac());
        } else {
            // Any other argument is treated as a BlueEqui, and only the MACs are compared. Name,
            // cloud ids and readings are ignored, so two scan results with the same address are
            // equal, and TextUtils.equals also counts two null MACs as equal.
            BlueEqui equi = (BlueEqui) o;
            return TextUtils.equals(this.mac, equi.getMac());
        }
    }

    @Override
    public int hashCode() {
        // Hashes the MAC only, which keeps it consistent with equals; a null MAC hashes to 0.
        // Changing mac while the object is in a HashSet or is a HashMap key changes its bucket, so
        // set mac before inserting.
        return mac == null ? 0 : mac.hashCode();
    }

    public String getAccount() {
        return this.account;
    }

    public boolean getBelongsToMe() {
        return this.belongsToMe;
    }

    public int getBluetoothControlUploadFlag() {
        return this.bluetoothControlUploadFlag;
    }

    public long getCloudDeviceId() {
        return cloudDeviceId;
    }

    public long getCloudGroupId() {
        return cloudGroupId;
    }

    public String getCloudName() {
        return cloudName;
    }

    public long getDeviceAuthCode() {
        return deviceAuthCode;
    }

    public String getDeviceBatt() {
        return deviceBatt;
    }

    public String getDeviceHumi() {
        return deviceHumi;
    }

    public boolean getDeviceResetTag() {
        return deviceResetTag;
    }

    public String getDeviceTemp() {
        return deviceTemp;
    }

    public BleDeviceFilter getFilter() {
        return filter;
    }

    public Long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public boolean getIsTempC() {
        return isTempC;
    }

    public int getMRssi() {
        return mRssi;
    }

    /**
     * Returns the stored array itself, as the code shows, so writes by the caller change this
     * object's scan record; setMScanRecord likewise keeps the caller's array.
     */
    public byte[] getMScanRecord() {
        return mScanRecord;
    }

    public long getMTimestampNanos() {
        return mTimestampNanos;
    }

    public String getMac() {
        return mac;
    }

    public boolean getMarkingDevice() {
        return markingDevice;
    }

    public String getName() {
        return name;
    }

    public boolean getNewDevice() {
        return newDevice;
    }

    public String getRealName() {
        return realName;
    }

    public long getRecentlyControlTime() {
        return recentlyControlTime;
    }

    public boolean getShare() {
        return share;
    }

    public long getSocketBleAuthCode() { return socketBleAuthCode; }

    public boolean getSubscribe() {
        return subscribe;
    }

    public boolean getSupportScanWiFi() {
        return this.supportScanWiFi;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public int getType() {
        return this.type;
    }

    public boolean getWifiConfig() {
        return wifiConfig;
    }

    public boolean getWifiOnline() {
        return wifiOnline;
    }

    public int getWifiRssi() {
        return wifiRssi;
    }

    public String getWlanMac() {
        return wlanMac;
    }

    public boolean isBluetoothControlUpload() {
        return this.bluetoothControlUploadFlag == 1;
    }

    public boolean isColorTV() {
        // Like the other class checks, compares filter.getDeviceClass() with a fixed code (48
        // here) and returns false when no filter is set.
        return filter != null && filter.getDeviceClass() == 48;
    }

    public boolean isForceConfigNet() {
        // Humiture (class 43) and color TV (class 48) devices always qualify. A socket (class 39)
        // qualifies only while wifiConfig is false and socketBleAuthCode is 0. For example, such a
        // socket gives true, but after setSocketBleAuthCode(7) or setWifiConfig(true) it gives
        // false; every other class gives false.
        return isHumiture() || isColorTV() || (isSocket() && !wifiConfig && socketBleAuthCode == 0);
    }

    public boolean isHCDevice() {
        return filter != null && filter.getDeviceClass() == 2;
    }

    //是否是温度计
    public boolean isHumiture() {
        return filter != null && filter.getDeviceClass() == 43;
    }

    public boolean isLongClick() {
        return longClick;
    }

    public boolean isPIR() {
        return filter != null && filter.getDeviceClass() == 3;
    }

    public boolean isQCDevice() {
        return filter != null && filter.getDeviceClass() == 1;
    }

    public boolean isSelect() {
        return select;
    }

    //是否是Socket
    public boolean isSocket() {
        return filter != null && filter.getDeviceClass() == 39;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isSupportScanWiFi() {
        return supportScanWiFi;
    }

    public boolean isTempC() {
        return isTempC;
    }

    public boolean isWiFiBulb() {
        // Unlike the other kind checks, this reads getDeviceType() rather than getDeviceClass(),
        // so it can be true at the same time as one of the class checks.
        return filter != null && filter.getDeviceType() == 18;
    }

    public boolean isWifiConfig() {
        return wifiConfig;
    }

    public boolean isWifiDevice() {
        // A null filter returns false without consulting DBManager. Otherwise the answer comes
        // from DBManager.get().isWifiDevice(filter) on every call.
        if (filter == null) return false;
        return DBManager.get().isWifiDevice(filter);
    }

    public boolean isWifiOnline() {
        return wifiOnline;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBelongsToMe(boolean belongsToMe) {
        this.belongsToMe = belongsToMe;
    }

    public void setBluetoothControlUploadFlag(int bluetoothControlUploadFlag) {
        this.bluetoothControlUploadFlag = bluetoothControlUploadFlag;
    }

    public void setCloudDeviceId(long cloudDeviceId) {
        this.cloudDeviceId = cloudDeviceId;
    }

    public void setCloudGroupId(long cloudGroupId) {
        this.cloudGroupId = cloudGroupId;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public void setDeviceAuthCode(long deviceAuthCode) {
        this.deviceAuthCode = deviceAuthCode;
    }

    public void setDeviceBatt(String deviceBatt) {
        this.deviceBatt = deviceBatt;
    }

    public void setDeviceHumi(String deviceHumi) {
        this.deviceHumi = deviceHumi;
    }

    public void setDeviceResetTag(boolean deviceResetTag) {
        this.deviceResetTag = deviceResetTag;
    }

    public void setDeviceTemp(String deviceTemp) {
        this.deviceTemp = deviceTemp;
    }

    public void setFilter(BleDeviceFilter filter) {
        this.filter = filter;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsTempC(boolean isTempC) {
        this.isTempC = isTempC;
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }

    public void setMRssi(int mRssi) {
        this.mRssi = mRssi;
    }

    public void setMScanRecord(byte[] mScanRecord) {
        this.mScanRecord = mScanRecord;
    }

    public void setMTimestampNanos(long mTimestampNanos) {
        this.mTimestampNanos = mTimestampNanos;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMarkingDevice(boolean markingDevice) {
        this.markingDevice = markingDevice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewDevice(boolean newDevice) {
        this.newDevice = newDevice;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecentlyControlTime(long recentlyControlTime) {
        this.recentlyControlTime = recentlyControlTime;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setSocketBleAuthCode(long socketBleAuthCode) {
        this.socketBleAuthCode = socketBleAuthCode;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setSupportScanWiFi(boolean supportScanWiFi) {
        this.supportScanWiFi = supportScanWiFi;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setTempC(boolean tempC) {
        isTempC = tempC;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWifiConfig(boolean wifiConfig) {
        this.wifiConfig = wifiConfig;
        // Only true clears deviceResetTag; passing false leaves the tag as it was. Calling
        // setDeviceResetTag(true) after setWifiConfig(true) leaves both flags true, so the order
        // of these two calls decides the final tag.
        if (wifiConfig) {
            setDeviceResetTag(false);
        }
    }

    public void setWifiOnline(boolean wifiOnline) {
        this.wifiOnline = wifiOnline;
    }

    public void setWifiRssi(int wifiRssi) {
        this.wifiRssi = wifiRssi;
    }

    public void setWlanMac(String wlanMac) {
        this.wlanMac = wlanMac;
    }

    @Override
    public String toString() {
        // Prints most fields for logging, with the scan record shown byte by byte through
        // Arrays.toString. select, newDevice, share, switchStatus, deviceAuthCode, deviceResetTag,
        // recentlyControlTime, account, index, supportScanWiFi, socketBleAuthCode, markingDevice
        // and wifiRssi are not printed.
        return "BlueEqui{" +
                "id=" + id +
                ", bluetoothControlUploadFlag=" + bluetoothControlUploadFlag +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", mScanRecord=" + Arrays.toString(mScanRecord) +
                ", mRssi=" + mRssi +
                ", mTimestampNanos=" + mTimestampNanos +
                ", mac='" + mac + '\'' +
                ", filter=" + filter +
                ", realName='" + realName + '\'' +
                ", longClick=" + longClick +
                ", wifiConfig=" + wifiConfig +
                ", wifiOnline=" + wifiOnline +
                ", cloudGroupId=" + cloudGroupId +
                ", cloudName='" + cloudName + '\'' +
                ", cloudDeviceId=" + cloudDeviceId +
                ", wlanMac='" + wlanMac + '\'' +
                ", subscribe=" + subscribe +
                ", deviceHumi=" + deviceHumi +
                ", deviceTemp='" + deviceTemp + '\'' +
                ", isTempC=" + isTempC +
                ", deviceBatt=" + deviceBatt +
                ", belongsToMe=" + belongsToMe +
                '}';
    }
}
