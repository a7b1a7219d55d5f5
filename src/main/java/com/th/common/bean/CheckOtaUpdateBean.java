/*
 * Holds a firmware update check result parsed from JSON: version, type, update mode code, remark
 * and an enable flag. The boolean helpers turn the integer codes into yes/no answers for callers.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckOtaUpdateBean implements Serializable {


    @SerializedName("otaVersion")
    private String otaVersion;
    /**
     * Has no SerializedName, but Gson still maps it by its field name, so the JSON key is otaType
     * as well.
     */
    private int otaType;
    @SerializedName("otaUpdateType")
    private int otaUpdateType;
    @SerializedName("otaUpdateRemark")
    private String otaUpdateRemark;
    @SerializedName("updateEnable")
    private int updateEnable;

    public int getOtaType() {
        return otaType;
    }

    public String getOtaUpdateRemark() {
        return otaUpdateRemark;
    }

    public int getOtaUpdateType() {
        return otaUpdateType;
    }

    public int getOtaUpdateTypeValue() {
        // Maps the mode code to 0 or 1: codes 1 and 2 give 0, and every other code, including 3
        // and an unset 0, gives 1.
        return otaUpdateType == 1 || otaUpdateType == 2 ? 0 : 1;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public int getUpdateEnable() {
        return updateEnable;
    }

    public boolean isUpdateEnable() {
        return updateEnable == 1;
    }

    /**
     * Each of these three checks matches exactly one mode code (3, 2 or 1), so at most one of them
     * is true, and an unset code 0 makes all three false.
     */
    public boolean isUpdateEnforcement() {
        return otaUpdateType == 3;
    }

    public boolean isUpdateNotPopUps() {
        return otaUpdateType == 2;
    }

    public boolean isUpdatePopUps() {
        return otaUpdateType == 1;
    }

    public void setOtaType(int otaType) {
        this.otaType = otaType;
    }

    public void setOtaUpdateRemark(String otaUpdateRemark) {
        this.otaUpdateRemark = otaUpdateRemark;
    }

    public void setOtaUpdateType(int otaUpdateType) {
        this.otaUpdateType = otaUpdateType;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public void setUpdateEnable(int updateEnable) {
        this.updateEnable = updateEnable;
    }
}
