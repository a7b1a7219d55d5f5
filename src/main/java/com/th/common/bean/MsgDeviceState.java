package com.th.common.bean;

/**
 * State of one cloud device pushed over the WebSocket: online state or switch state, keyed by
 * the device's cloud name.
 */
public class MsgDeviceState {

    private String deviceName;

    /** 1 online, 0 offline */
    private int onlineOffline;

    /** 1 on, 0 off */
    private int onOff;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getOnlineOffline() {
        return onlineOffline;
    }

    public void setOnlineOffline(int onlineOffline) {
        this.onlineOffline = onlineOffline;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }
}
