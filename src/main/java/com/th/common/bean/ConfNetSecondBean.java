/*
 * Carries a device name, an auth code and two int fields for a second network configuration,
 * mapped to JSON keys with Gson's @SerializedName. It has no logic and, unlike CloudDeviceBean,
 * does not implement Serializable.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 二次配网的设备信息
 */
public class ConfNetSecondBean {
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceAuthCode")
    private String deviceAuthCode;

    /**
     * Both int fields are codes that are not checked here, and an absent JSON key leaves them at
     * 0.
     */
    @SerializedName("confNet")
    private int confNet;

    @SerializedName("resultWait")
    private int resultWait;

    public int getConfNet() {
        return confNet;
    }

    public String getDeviceAuthCode() {
        return deviceAuthCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getResultWait() {
        return resultWait;
    }

    public void setConfNet(int confNet) {
        this.confNet = confNet;
    }

    public void setDeviceAuthCode(String deviceAuthCode) {
        this.deviceAuthCode = deviceAuthCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setResultWait(int resultWait) {
        this.resultWait = resultWait;
    }
}
