/*
 * Maps the fields of a login JSON object through Gson. Each @SerializedName key equals its field
 * name, so the Java fields can be renamed without changing the keys that get parsed, and the
 * accessors only store and return values.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

public class LoginBean {


    @SerializedName("amazonUserId")
    private String amazonUserId;

    @SerializedName("emailFlag")
    private int emailFlag;

    /**
     * A long rather than an int, so group values beyond the int range still fit.
     */
    @SerializedName("userGroup")
    private long userGroup;

    @SerializedName("userMailbox")
    private String userMailbox;

    @SerializedName("userName")
    private String userName;

    /**
     * When Gson finds no key for a field, a String such as userToken stays null and the int and
     * long fields stay 0.
     */
    @SerializedName("userToken")
    private String userToken;

    @SerializedName("userTourType")
    private int userTourType;


    public String getAmazonUserId() {
        return amazonUserId;
    }

    public int getEmailFlag() {
        return emailFlag;
    }

    public long getUserGroup() {
        return userGroup;
    }

    public String getUserMailbox() {
        return userMailbox;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getUserTourType() {
        return userTourType;
    }

    public void setAmazonUserId(String amazonUserId) {
        this.amazonUserId = amazonUserId;
    }

    public void setEmailFlag(int emailFlag) {
        this.emailFlag = emailFlag;
    }

    public void setUserGroup(long userGroup) {
        this.userGroup = userGroup;
    }

    public void setUserMailbox(String userMailbox) {
        this.userMailbox = userMailbox;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserTourType(int userTourType) {
        this.userTourType = userTourType;
    }
}
