/*
 * Holds signal-strength thresholds and their metadata as mapped by Gson, with one getter and one
 * setter per field and no other logic.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

public class RssiRange {

    /**
     * The keys match the field names, so a key missing from the JSON leaves its int at 0 and the
     * update time at null.
     */
    @SerializedName("rssiNormalThreshold")
    private int rssiNormalThreshold;//最大阈值
    @SerializedName("rssiWeakThreshold")
    private int rssiWeakThreshold;//最小阈值
    @SerializedName("testNumber")
    private int testNumber;
    @SerializedName("thresholdId")
    private int thresholdId;
    @SerializedName("thresholdUpdateTime")
    private String thresholdUpdateTime;

    public int getRssiNormalThreshold() {
        return rssiNormalThreshold;
    }

    public int getRssiWeakThreshold() {
        return rssiWeakThreshold;
    }

    public int getTestNumber() {
        return testNumber;
    }

    public int getThresholdId() {
        return thresholdId;
    }

    /**
     * The time is kept as the raw JSON string, and nothing here parses it.
     */
    public String getThresholdUpdateTime() {
        return thresholdUpdateTime;
    }

    /**
     * The setters store values as given, and nothing here checks that the normal threshold stays
     * at or above the weak one.
     */
    public void setRssiNormalThreshold(int rssiNormalThreshold) {
        this.rssiNormalThreshold = rssiNormalThreshold;
    }

    public void setRssiWeakThreshold(int rssiWeakThreshold) {
        this.rssiWeakThreshold = rssiWeakThreshold;
    }

    public void setTestNumber(int testNumber) {
        this.testNumber = testNumber;
    }

    public void setThresholdId(int thresholdId) {
        this.thresholdId = thresholdId;
    }

    public void setThresholdUpdateTime(String thresholdUpdateTime) {
        this.thresholdUpdateTime = thresholdUpdateTime;
    }
}
