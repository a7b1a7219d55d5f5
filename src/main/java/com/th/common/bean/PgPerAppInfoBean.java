/*
 * Mutable holder for app build and update details: build version strings, build icon, name,
 * description, file key and size, links, app key, force-update versions and two flags. Each value
 * is plain text or a boolean set through setters with no checks, so parsing version numbers or
 * file sizes and deciding what the flags mean is left to the caller.
 */
package com.th.common.bean;

public class PgPerAppInfoBean {

    /**
     * The three build version fields are kept separately as strings, and the class never compares
     * them with each other or with the force-update versions.
     */
    private String buildVersion;
    private String buildKey;
    private String buildBuildVersion;

    private String buildIcon;
    private String buildName;
    private String buildVersionNo;
    private String buildDescription;
    private String buildFileKey;
    /**
     * The size is text, so no arithmetic or unit handling happens here.
     */
    private String buildFileSize;
    /**
     * Named appURl with that exact casing; anything that maps by field name has to use the same
     * spelling.
     */
    private String appURl;
    private String downloadURL;
    private String appKey;
    /**
     * The force-update version and number are strings, and no method checks them against
     * buildVersion or buildVersionNo.
     */
    private String forceUpdateVersion;
    private String forceUpdateVersionNo;
    /**
     * Both flags are false on a new bean until set, so an unfilled bean reads as needing no forced
     * update and having no new version.
     */
    private boolean needForceUpdate;
    private boolean buildHaveNewVersion;
    private String buildUpdateDescription;

    public String getAppKey() {
        return appKey;
    }

    public String getAppURl() {
        return appURl;
    }

    public String getBuildBuildVersion() {
        return buildBuildVersion;
    }

    public String getBuildDescription() {
        return buildDescription;
    }

    public String getBuildFileKey() {
        return buildFileKey;
    }

    public String getBuildFileSize() {
        return buildFileSize;
    }

    /**
     * Uses the get prefix rather than is for a boolean, as getNeedForceUpdate does.
     */
    public boolean getBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public String getBuildIcon() {
        return buildIcon;
    }

    public String getBuildKey() {
        return buildKey;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildVersionNo() {
        return buildVersionNo;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getForceUpdateVersion() {
        return forceUpdateVersion;
    }

    public String getForceUpdateVersionNo() {
        return forceUpdateVersionNo;
    }

    public boolean getNeedForceUpdate() {
        return needForceUpdate;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppURl(String appURl) {
        this.appURl = appURl;
    }

    public void setBuildBuildVersion(String buildBuildVersion) {
        this.buildBuildVersion = buildBuildVersion;
    }

    public void setBuildDescription(String buildDescription) {
        this.buildDescription = buildDescription;
    }

    public void setBuildFileKey(String buildFileKey) {
        this.buildFileKey = buildFileKey;
    }

    public void setBuildFileSize(String buildFileSize) {
        this.buildFileSize = buildFileSize;
    }

    public void setBuildHaveNewVersion(boolean buildHaveNewVersion) {
        this.buildHaveNewVersion = buildHaveNewVersion;
    }

    public void setBuildIcon(String buildIcon) {
        this.buildIcon = buildIcon;
    }

    public void setBuildKey(String buildKey) {
        this.buildKey = buildKey;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setBuildUpdateDescription(String buildUpdateDescription) {
        this.buildUpdateDescription = buildUpdateDescription;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public void setBuildVersionNo(String buildVersionNo) {
        this.buildVersionNo = buildVersionNo;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setForceUpdateVersion(String forceUpdateVersion) {
        this.forceUpdateVersion = forceUpdateVersion;
    }

    public void setForceUpdateVersionNo(String forceUpdateVersionNo) {
        this.forceUpdateVersionNo = forceUpdateVersionNo;
    }

    public void setNeedForceUpdate(boolean needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }
}
