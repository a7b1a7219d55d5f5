/*
 * Mutable holder for one device state update: a control type code, an on flag kept as an int, a
 * brightness value, an rgb string and the target device name, plus two checks that read those
 * values.
 */
package com.th.common.bean;

public class MsgSyncAlexaDevStateBean {
    private int controlType;

    private int on;

    private int brightness;

    private String rgb;

    private String deviceName;

    public int getBrightness() {
        return brightness;
    }

    public int getControlType() {
        return controlType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getOn() {
        return on;
    }

    public String getRgb() {
        return rgb;
    }

    /**
     * Case-sensitive match against this bean's name; deviceName must be set before calling, and a
     * null argument just yields false.
     */
    public boolean isCurrentDevice(String deviceName) {
        return this.deviceName.equals(deviceName);
    }

    /**
     * True only when on is exactly 1, so 0, 2 or -1 all read as off.
     */
    public boolean isSwitch() {
        return on == 1;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    @Override
    public String toString() {
        return "MsgSyncAlexaDevStateBean{" +
                "controlType=" + controlType +
                ", on=" + on +
                ", brightness=" + brightness +
                ", rgb=" + rgb +
                ", deviceName=" + deviceName +
                '}';
    }
}
