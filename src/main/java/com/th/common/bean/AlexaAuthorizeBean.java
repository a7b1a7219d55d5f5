/*
 * Mutable bean for the three string values of an authorization callback, which Gson maps to and
 * from JSON.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

/**
* @Description: 授权回调
*/
public class AlexaAuthorizeBean {

    @SerializedName("alexaAppRedirectUri")
    private String alexaAppRedirectUri;
    @SerializedName("code")
    private String code;
    @SerializedName("state")
    private String state;

    public String getAlexaAppRedirectUri() {
        return alexaAppRedirectUri;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public void setAlexaAppRedirectUri(String alexaAppRedirectUri) {
        this.alexaAppRedirectUri = alexaAppRedirectUri;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }
}
