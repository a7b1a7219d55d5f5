/*
 * Gallery entry that serves as both a greenDAO entity and a Gson-mapped model. Each
 * @SerializedName key equals its field name. The local id is separate from the galleryId carried
 * in the JSON and exists only for database storage.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * bin基本信息
 */
@Entity()
public class GalleryInfo {
    /**
     * A null id on insert lets greenDAO assign the row key. The JSON never fills this field
     * because there is no serialized name for it.
     */
    @Id
    private Long id;
    @SerializedName("galleryId")
    private Long galleryId;
    @SerializedName("galleryClassId")
    private Long galleryClassId;//分类id
    @SerializedName("galleryIcon")
    private String galleryIcon; //图标
    @SerializedName("galleryName")
    private String galleryName; //图库名字
    @SerializedName("galleryOrder")
    private String galleryOrder;
    /**
     * As a primitive int, this stays 0 when the JSON lacks the key or holds null. Readers cannot
     * tell "absent" apart from an explicit 0.
     */
    @SerializedName("galleryHasBin")
    private int galleryHasBin;
    @SerializedName("galleryBinUrl")
    private String galleryBinUrl;
    /**
     * Same primitive default as galleryHasBin: a missing key reads as 0.
     */
    @SerializedName("galleryBinType")
    private int galleryBinType;

    /**
     * Takes every field in declaration order, with id first. Reordering the parameters would
     * silently swap same-typed values, such as the two Long ids or the several Strings.
     */
    public GalleryInfo(Long id, Long galleryId, Long galleryClassId, String galleryIcon, String galleryName, String galleryOrder, int galleryHasBin, String galleryBinUrl, int galleryBinType) {
        this.id = id;
        this.galleryId = galleryId;
        this.galleryClassId = galleryClassId;
        this.galleryIcon = galleryIcon;
        this.galleryName = galleryName;
        this.galleryOrder = galleryOrder;
        this.galleryHasBin = galleryHasBin;
        this.galleryBinUrl = galleryBinUrl;
        this.galleryBinType = galleryBinType;
    }

    /**
     * A no-arg constructor lets Gson and greenDAO instantiate the object before setting its
     * fields.
     */
    public GalleryInfo() {
    }

    public int getGalleryBinType() {
        return galleryBinType;
    }

    public String getGalleryBinUrl() {
        return galleryBinUrl;
    }

    public Long getGalleryClassId() {
        return galleryClassId;
    }

    public int getGalleryHasBin() {
        return galleryHasBin;
    }

    public String getGalleryIcon() {
        return galleryIcon;
    }

    public Long getGalleryId() {
        return galleryId;
    }

    public String getGalleryName() {
        return galleryName;
    }

    public String getGalleryOrder() {
        return galleryOrder;
    }

    public Long getId() {
        return id;
    }

    public void setGalleryBinType(int galleryBinType) {
        this.galleryBinType = galleryBinType;
    }

    public void setGalleryBinUrl(String galleryBinUrl) {
        this.galleryBinUrl = galleryBinUrl;
    }

    public void setGalleryClassId(Long galleryClassId) {
        this.galleryClassId = galleryClassId;
    }

    public void setGalleryHasBin(int galleryHasBin) {
        this.galleryHasBin = galleryHasBin;
    }

    public void setGalleryIcon(String galleryIcon) {
        this.galleryIcon = galleryIcon;
    }

    public void setGalleryId(Long galleryId) {
        this.galleryId = galleryId;
    }

    public void setGalleryName(String galleryName) {
        this.galleryName = galleryName;
    }

    public void setGalleryOrder(String galleryOrder) {
        this.galleryOrder = galleryOrder;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // galleryHasBin, galleryBinUrl and galleryBinType are not included in this text.
        return "GalleryInfo{" +
                "id=" + id +
                ", galleryId=" + galleryId +
                ", galleryClassId=" + galleryClassId +
                ", galleryIcon='" + galleryIcon + '\'' +
                ", galleryName='" + galleryName + '\'' +
                ", galleryOrder='" + galleryOrder + '\'' +
                '}';
    }
}
