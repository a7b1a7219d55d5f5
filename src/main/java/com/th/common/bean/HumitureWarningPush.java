/*
 * Carries one temperature, humidity and battery warning: the current readings, the warning
 * thresholds, the display unit, the push type and the device name. Every value is a String,
 * including the numbers and the 0/1/2 codes, so a reader must parse them and handle null or
 * non-numeric text itself.
 */
package com.th.common.bean;

public class HumitureWarningPush {
    //0-摄氏度;1-华氏度
    private String tempDisplayType;

    //低电量预警值，单位%
    private String warnBattery;

    //电量值，单位%
    private String battery;
    private String humi;

    //温度值，单位:摄氏度
    private String temp;

    //湿度预警值，单位%
    private String warnHumi;

    //温度预警值，单位:摄氏度
    private String warnTemp;
    private String pushType;//0-全部预警推送,1-低电量预警推送，2-超标预警推送

    public String getBattery() {
        return battery;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHumi() {
        return humi;
    }

    public String getPushType() {
        return pushType;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempDisplayType() {
        return tempDisplayType;
    }

    public String getWarnBattery() {
        return warnBattery;
    }

    public String getWarnHumi() {
        return warnHumi;
    }

    public String getWarnTemp() {
        return warnTemp;
    }
    /**
     * Declared after the getters but used like the other fields; it is the one field toString
     * leaves out.
     */
    private String deviceName;

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHumi(String humi) {
        this.humi = humi;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempDisplayType(String tempDisplayType) {
        this.tempDisplayType = tempDisplayType;
    }

    public void setWarnBattery(String warnBattery) {
        this.warnBattery = warnBattery;
    }

    public void setWarnHumi(String warnHumi) {
        this.warnHumi = warnHumi;
    }

    public void setWarnTemp(String warnTemp) {
        this.warnTemp = warnTemp;
    }

    /**
     * Wraps each value in single quotes; for example temp "25" prints as temp='25', and an unset
     * field prints as temp='null'.
     */
    @Override
    public String toString() {
        return "HumitureWarningPush{"
                + "tempDisplayType='" + tempDisplayType + '\'' +
                ", warnBattery='" + warnBattery + '\'' +
                ", battery='" + battery + '\'' +
                ", humi='" + humi + '\'' +
                ", temp='" + temp + '\'' +
                ", warnHumi='" + warnHumi + '\'' +
                ", warnTemp='" + warnTemp + '\'' +
                ", pushType='" + pushType + '\'' +
                '}';
    }
}
