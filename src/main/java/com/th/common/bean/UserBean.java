/*
 * Holds the signed-in user's record: id, account, user name, a numeric password field, last login
 * time, login state, device group id, and test-user and user-type flags. isLogin, isTestUser and
 * isRealUser turn the numeric codes into booleans. It is Parcelable, but only five fields travel
 * through a Parcel, so the rest return to defaults after a round trip.
 */
package com.th.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

    /**
     * Android uses this creator to rebuild UserBean objects from a Parcel, one at a time or as an
     * array of a given size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    private Long id;
    /**
     * 登录名
     */
    private String account;
    /**
     * 用户名
     */
    private String userName;
    /**
     * Stored as an int, and no constructor takes it, so it stays 0 unless setUserPwd is called.
     */
    private int userPwd;
    /**
     * 最后登录的时间
     */
    private long lastLoginTime;
    /**
     * 登录的状态
     * 1:在线
     */
    private int loginState;
    /**
     * 设备的组id
     */
    private long deviceGroupId;

    /**
     * 是否是闭门测试用户
     * 1 表示是
     */
    private int testUser;

    /**
     * 用户类型
     * 0 表示真实用户
     */
    private int userTourType;

    public UserBean() {
    }

    /**
     * userPwd is not a parameter, so beans built here start with userPwd 0.
     */
    public UserBean(Long id, String account, long lastLoginTime, int loginState, long deviceGroupId, int testUser, int userTourType, String userName) {
        this.id = id;
        this.account = account;
        this.lastLoginTime = lastLoginTime;
        this.loginState = loginState;
        this.deviceGroupId = deviceGroupId;
        this.testUser = testUser;
        this.userTourType = userTourType;
        this.userName = userName;
    }

    /**
     * Must read in the same order writeToParcel writes: id, account, lastLoginTime, loginState,
     * deviceGroupId. userName, userPwd, testUser and userTourType stay at their defaults, so a
     * parcelled user has isTestUser false and isRealUser true.
     */
    public UserBean(Parcel in) {
        this.id = in.readLong();
        this.account = in.readString();
        this.lastLoginTime = in.readLong();
        this.loginState = in.readInt();
        this.deviceGroupId = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    public String getAccount() {
        return account;
    }

    public long getDeviceGroupId() {
        return deviceGroupId;
    }

    public Long getId() {
        return id;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public int getLoginState() {
        return loginState;
    }

    public int getTestUser() {
        return testUser;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserPwd() {
        return userPwd;
    }

    public int getUserTourType() {
        return userTourType;
    }

    /**
     * Only code 1 counts as logged in; 0 or any other value returns false.
     */
    public boolean isLogin() {
        return loginState == 1;
    }

    /**
     * 是否是闭门测试用户
     *
     * @return boolean
     */
    public boolean isTestUser() {
        return testUser == 1;
    }

    /**
     * 是否是真正的用户
     *
     * @return true 不是游客
     */
    public boolean isRealUser() {
        // Example: userTourType 0 returns true, and 1 or any other value returns false.
        return userTourType == 0;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDeviceGroupId(long deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }


    public void setTestUser(int testUser) {
        this.testUser = testUser;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(int userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserTourType(int userTourType) {
        this.userTourType = userTourType;
    }

    @Override
    public String toString() {
        // Prints only account and the login fields, each wrapped in quotes even when numeric; id,
        // userName, userPwd and the user-type flags are left out.
        return "UserBean{" +
                "account='" + account + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", loginState='" + loginState + '\'' +
                ", deviceGroupId='" + deviceGroupId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong unboxes id, so id must be set before parcelling; a null id throws here.
        dest.writeLong(this.id);
        dest.writeString(this.account);
        dest.writeLong(this.lastLoginTime);
        dest.writeInt(this.loginState);
        dest.writeLong(this.deviceGroupId);
    }
}
