/*
 * Groups three Gson-mapped values: a list of FullIllusionColorBean, a GIF URL string and a nested
 * WebPackBean, each read through an @SerializedName key equal to its field name.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallInitBean {

    /**
     * The list and the nested object stay null when the JSON lacks their key, so callers need a
     * null check before use.
     */
    @SerializedName("fullIllusionColorList")
    private List<FullIllusionColorBean> fullIllusionColorList;
    @SerializedName("homeMallGifUrl")
    private String homeMallGifUrl;
    @SerializedName("homePageCacheQo")
    private WebPackBean homePageCacheQo;

    public List<FullIllusionColorBean> getFullIllusionColorList() {
        return fullIllusionColorList;
    }

    public String getHomeMallGifUrl() {
        return homeMallGifUrl;
    }

    public WebPackBean getHomePageCacheQo() {
        return homePageCacheQo;
    }

    public void setFullIllusionColorList(List<FullIllusionColorBean> fullIllusionColorList) {
        this.fullIllusionColorList = fullIllusionColorList;
    }

    public void setHomeMallGifUrl(String homeMallGifUrl) {
        this.homeMallGifUrl = homeMallGifUrl;
    }

    public void setHomePageCacheQo(WebPackBean homePageCacheQo) {
        this.homePageCacheQo = homePageCacheQo;
    }
}
