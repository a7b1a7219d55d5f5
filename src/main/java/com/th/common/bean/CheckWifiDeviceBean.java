/*
 * Holds three integer flags parsed from JSON under the keys isOwn, isType and isBind, with a
 * toString that prints all three for logging.
 */
package com.th.common.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class CheckWifiDeviceBean {


    @SerializedName("isOwn")
    private int isOwn;
    @SerializedName("isType")
    private int isType;
    @SerializedName("isBind")
    private int isBind;


    public int getIsBind() {
        return isBind;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public int getIsType() {
        return isType;
    }


    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the flags as raw integers without interpreting them.
        return "CheckWifiDeviceBean{" +
                "isBind=" + isBind +
                ", isOwn=" + isOwn +
                ", isType=" + isType +
                '}';
    }
}
