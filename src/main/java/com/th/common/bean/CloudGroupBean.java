/*
 * Holds one group read from JSON with Gson: its id, name, time string, type code and the list of
 * member device ids. Besides plain accessors, it overrides equals so a group can be matched
 * against an EquipeGroupBean by id. toString prints every field.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CloudGroupBean implements Serializable {
    @SerializedName("groupId")
    private long groupId;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("groupTime")
    private String groupTime;
    /**
     * Member ids are strings, not longs. The getter returns this same list reference, so a
     * caller's edits to it show up in this bean.
     */
    @SerializedName("deviceIdList")
    private List<String> deviceIdList;
    @SerializedName("groupType")
    private int groupType;

    /**
     * Matches an EquipeGroupBean whose getCloudGroupId() equals groupId; for example, a group with
     * id 12 equals any EquipeGroupBean reporting cloud id 12. Every other argument, including
     * another CloudGroupBean, falls back to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EquipeGroupBean) {
            return ((EquipeGroupBean) obj).getCloudGroupId() == getGroupId();
        }
        return super.equals(obj);
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupTime() {
        return groupTime;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setDeviceIdList(List<String> deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public String toString() {
        return "CloudGroupBean{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupTime='" + groupTime + '\'' +
                ", deviceIdList=" + deviceIdList +
                ", groupType=" + groupType +
                '}';
    }
}
