/*
 * Mutable bean of app version details: strings for name, upload time, version, description and
 * Android URL, and five int values. It has only constructors, getters and setters and does no
 * validation.
 */
package com.th.common.bean;

public class AppVersionBean {

    private String appName;

    /**
     * The int fields here are primitives, so a bean built with the no-arg constructor reads 0 for
     * each and cannot mark a value as missing.
     */
    private int appType;

    private int appUpdate;

    /**
     * Upload time and version are kept as plain text; nothing here parses or compares them.
     */
    private String appUploadTime;

    private String appVersion;

    private String appVersionIllustrate;

    private int versionBullet;

    private int versionEnvironment;

    private int versionSame;

    /**
     * Download page of the Android build.
     */
    private String appAndroidUrl;

    /**
     * Leaves every String null and every int 0.
     */
    public  AppVersionBean(){

    }

    /**
     * Sets all fields except appAndroidUrl, which stays null until setAppAndroidUrl is called.
     */
    public AppVersionBean(String appName, int appType, int appUpdate, String appUploadTime, String appVersion, String appVersionIllustrate, int versionBullet, int versionEnvironment, int versionSame) {
        this.appName = appName;
        this.appType = appType;
        this.appUpdate = appUpdate;
        this.appUploadTime = appUploadTime;
        this.appVersion = appVersion;
        this.appVersionIllustrate = appVersionIllustrate;
        this.versionBullet = versionBullet;
        this.versionEnvironment = versionEnvironment;
        this.versionSame = versionSame;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppType() {
        return appType;
    }

    public int getAppUpdate() {
        return appUpdate;
    }

    public String getAppUploadTime() {
        return appUploadTime;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionIllustrate() {
        return appVersionIllustrate;
    }

    public int getVersionBullet() {
        return versionBullet;
    }

    public int getVersionEnvironment() {
        return versionEnvironment;
    }

    public int getVersionSame() {
        return versionSame;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppUpdate(int appUpdate) {
        this.appUpdate = appUpdate;
    }

    public void setAppUploadTime(String appUploadTime) {
        this.appUploadTime = appUploadTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionIllustrate(String appVersionIllustrate) {
        this.appVersionIllustrate = appVersionIllustrate;
    }

    public void setVersionBullet(int versionBullet) {
        this.versionBullet = versionBullet;
    }

    public void setVersionEnvironment(int versionEnvironment) {
        this.versionEnvironment = versionEnvironment;
    }

    public void setVersionSame(int versionSame) {
        this.versionSame = versionSame;
    }

    /**
     * Null unless setAppAndroidUrl ran, including after the nine-argument constructor.
     */
    public String getAppAndroidUrl() {
        return appAndroidUrl;
    }

    public void setAppAndroidUrl(String appAndroidUrl) {
        this.appAndroidUrl = appAndroidUrl;
    }
}
