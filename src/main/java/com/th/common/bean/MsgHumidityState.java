/*
 * Mutable holder for one reading tied to a named device: integer temperature and humidity, a time
 * string, a display-type code and a battery value, with a toString for logging. All fields start
 * at 0 or null and change only through the setters, and nothing converts units or checks ranges.
 */
package com.th.common.bean;

public class MsgHumidityState {
    private int temp;

    private int humi;

    private String time;

    private String deviceName;

    /**
     * An int code with no meaning given in this class; whatever reads it decides how it affects
     * display.
     */
    private int deviceTempDisplayType;

    private int battery;

    public int getBattery() {
        return battery;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceTempDisplayType() {
        return deviceTempDisplayType;
    }

    public int getHumi() {
        return humi;
    }

    public int getTemp() {
        return temp;
    }

    public String getTime() {
        return time;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceTempDisplayType(int deviceTempDisplayType) {
        this.deviceTempDisplayType = deviceTempDisplayType;
    }

    public void setHumi(int humi) {
        this.humi = humi;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Prints time in single quotes but deviceName bare, and lists battery before the display type,
     * which is not the field order.
     */
    @Override
    public String toString() {
        return "MsgHumidityState{" +
                "temp=" + temp +
                ", humi=" + humi +
                ", time='" + time + '\'' +
                ", battery=" + battery +
                ", deviceTempDisplayType=" + deviceTempDisplayType +
                ", deviceName=" + deviceName +
                '}';
    }
}
