/*
 * Holds one system push message from JSON: content, id, status, time and type. It also has two UI
 * flags, set by display code: whether to show a date header and whether the message is selected.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

public class SystemMessageBean {

    /**
     * Keys equal the field names; pushStatus and pushType are kept as raw ints with no range
     * check.
     */
    @SerializedName("pushContent")
    private String pushContent;
    @SerializedName("pushId")
    private int pushId;
    @SerializedName("pushStatus")
    private int pushStatus;
    @SerializedName("pushTime")
    private String pushTime;
    @SerializedName("pushType")
    private int pushType;

    /**
     * 是否显示日期
     */
    public boolean showDate;

    /**
     * 是否选中
     */
    private boolean select;

    public String getPushContent() {
        return pushContent;
    }

    public int getPushId() {
        return pushId;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getPushType() {
        return pushType;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * showDate is public, so it can also be written directly. Like select, it has no
     * SerializedName, so Gson maps it by field name, and both start false.
     */
    public boolean isShowDate() {
        return showDate;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }
}
