/*
 * Holds one device interaction record: a device pid, an int type, a virtual id, a success int, a
 * failure reason, a duration and a creation time. It has only plain accessors, with no JSON key
 * annotations and no Serializable, so any reflective mapper sees the Java field names as they are.
 */
package com.th.common.bean;

public class DevInteractionStatisticsBean {
    private String devicePid;
    private int type;
    private String virtualId;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are not rejected here.
     */
    private int success;
    private String failureReason;
    private int duration;
    /**
     * A long whose unit and epoch are set by whoever fills it; nothing here converts it.
     */
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getDevicePid() {
        return devicePid;
    }

    public int getDuration() {
        return duration;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public int getSuccess() {
        return success;
    }

    public int getType() {
        return type;
    }

    public String getVirtualId() {
        return virtualId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }
}
