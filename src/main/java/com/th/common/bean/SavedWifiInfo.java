package com.th.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SavedWifiInfo {

    @Id
    private Long id;
    /**
     * wifi名称
     */
    private String ssid;
    /**
     * Wifi密码
     */
    private String pwd;
    private String authMode;
    /**
     * 最近一次配网是否成功
     */
    private boolean configSuccess;
    /**
     * 创建/最近使用的时间
     */
    private long createOrUseTime;
    /**
     * 账号（即手机号）
     */
    private String account;
    /**
     * 路由器的MAC地址
     */
    private String bssid;
    /**
     * 账号对应的服务器Id
     */
    private long userId;

    @Generated(hash = 797364810)
    public SavedWifiInfo(Long id, String ssid, String pwd, String authMode, boolean configSuccess, long createOrUseTime, String account,
                         String bssid, long userId) {
        this.id = id;
        this.ssid = ssid;
        this.pwd = pwd;
        this.authMode = authMode;
        this.configSuccess = configSuccess;
        this.createOrUseTime = createOrUseTime;
        this.account = account;
        this.bssid = bssid;
        this.userId = userId;
    }

    @Generated(hash = 1181176130)
    public SavedWifiInfo() {
    }

    public String getAccount() {
        return this.account;
    }

    public String getAuthMode() {
        return this.authMode;
    }

    public String getBssid() {
        return this.bssid;
    }

    public boolean getConfigSuccess() {
        return this.configSuccess;
    }

    public long getCreateOrUseTime() {
        return this.createOrUseTime;
    }

    public Long getId() {
        return this.id;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getSsid() {
        return this.ssid;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setConfigSuccess(boolean configSuccess) {
        this.configSuccess = configSuccess;
    }

    public void setCreateOrUseTime(long createOrUseTime) {
        this.createOrUseTime = createOrUseTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
