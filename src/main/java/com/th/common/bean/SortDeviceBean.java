/*
 * Keeps a user's saved ordering of devices. Each entry links a position index, account, user id,
 * optional id and MAC to a wrapped BlueEqui. equals lets an entry be matched against a MAC string,
 * a BlueEqui or another entry, so a lookup can use whichever one the caller has. The nested
 * converter lets greenDAO store the BlueEqui as a JSON string column.
 */
package com.th.common.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SortDeviceBean {

    private int index;

    private String account;

    private long userId;

    private Long id;

    /**
     * Must be non-null before equals is called, since every branch past the null check calls a
     * method on it.
     */
    private BlueEqui device;

    /**
     * Kept apart from device's own MAC; equals never reads this field, so changing it does not
     * change which entries match.
     */
    private String mac;

    public SortDeviceBean(Long id, int index, String account, BlueEqui device, String mac, long userId) {
        this.id = id;
        this.index = index;
        this.account = account;
        this.device = device;
        this.mac = mac;
        this.userId = userId;
    }

    public SortDeviceBean() {
    }

    /**
     * Equal to a String matching the MAC of the wrapped device, to a BlueEqui equal to that
     * device, or to a SortDeviceBean whose device is equal to it; the mac field is not consulted.
     * device must be non-null, and any other argument type is not equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        // Example: with device MAC "AA", equals("AA") is true and equals("aa") is false, because
        // TextUtils.equals compares exactly.
        if (o instanceof String) {
            return TextUtils.equals(o.toString(), device.getMac());
        } else if (o instanceof SortDeviceBean) {
            // The other entry's device may be null; whether that matches is left to
            // BlueEqui.equals.
            return device.equals(((SortDeviceBean) o).getDevice());
        } else if (o instanceof BlueEqui) {
            BlueEqui b = (BlueEqui) o;
            return device.equals(b);
        } else {
            return false;
        }
    }

    public String getAccount() {
        return account;
    }

    public BlueEqui getDevice() {
        return device;
    }

    public Long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getMac() {
        return mac;
    }

    public long getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDevice(BlueEqui device) {
        this.device = device;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Each non-null BlueEqui is written to its column as Gson JSON and rebuilt from that JSON when
     * read. Null maps to null both ways, so an entry without a device round-trips as null.
     */
    public static class BlueEquiConverter implements PropertyConverter<BlueEqui, String> {

        @Override
        public BlueEqui convertToEntityProperty(String s) {
            if (s == null) {
                return null;
            }
            // Builds a new Gson on each call, so the converter keeps no state between conversions.
            Gson gson = new Gson();
            return gson.fromJson(s, BlueEqui.class);
        }

        @Override
        public String convertToDatabaseValue(BlueEqui b) {
            if (b == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.toJson(b);
        }
    }
}
