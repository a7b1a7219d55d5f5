package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class RhythmCurtain {
    @Id
    private Long id;
    @SerializedName("rhythmCurtainId")
    private Long rhythmCurtainId;//节律帘子Id

    @SerializedName("rhythmCurtainName")
    private String rhythmCurtainName;//节律名称

    @SerializedName("rhythmCurtainKey")
    private String rhythmCurtainKey;//节奏标识

    @SerializedName("rhythmCurtainIcon")
    private String rhythmCurtainIcon;//图标

    @SerializedName("rhythmCurtainType")
    private String rhythmCurtainType;//由那些节律模式组成

    @SerializedName("rhythmCurtainClass")
    private String rhythmCurtainClass;//节律分类

    @SerializedName("rhythmCurtainClassName")
    private String rhythmCurtainClassName;//节奏名称

    @SerializedName("rhythmCurtainClassValue")
    private String rhythmCurtainClassValue;


    @SerializedName("rhythmCurtainClassHasBin")
    private int rhythmCurtainClassHasBin;//是否有固件

    @SerializedName("rhythmCurtainBinUrl")
    private String rhythmCurtainBinUrl;//给了一个链接

    @Transient
    private List<ModelCurtain> modelCurtainQos;//模块灯带

    @Generated(hash = 1068748366)
    public RhythmCurtain(Long id, Long rhythmCurtainId, String rhythmCurtainName,
                     String rhythmCurtainKey, String rhythmCurtainIcon,
                     String rhythmCurtainType, String rhythmCurtainClass,
                     String rhythmCurtainClassName, String rhythmCurtainClassValue,
                     int rhythmCurtainClassHasBin, String rhythmCurtainBinUrl,
                     List<ModelCurtain> modelCurtainQos) {
        this.id = id;
        this.rhythmCurtainId = rhythmCurtainId;
        this.rhythmCurtainName = rhythmCurtainName;
        this.rhythmCurtainKey = rhythmCurtainKey;
        this.rhythmCurtainIcon = rhythmCurtainIcon;
        this.rhythmCurtainType = rhythmCurtainType;
        this.rhythmCurtainClass = rhythmCurtainClass;
        this.rhythmCurtainClassName = rhythmCurtainClassName;
        this.rhythmCurtainClassValue = rhythmCurtainClassValue;
        this.rhythmCurtainClassHasBin = rhythmCurtainClassHasBin;
        this.rhythmCurtainBinUrl = rhythmCurtainBinUrl;
        this.modelCurtainQos = modelCurtainQos;
    }

    @Generated(hash = 345016992)
    public RhythmCurtain() {
    }

    public Long getId() {
        return this.id;
    }

    public List<ModelCurtain> getModelCurtainQos() {
        return this.modelCurtainQos;
    }

    public String getRhythmCurtainBinUrl() {
        return this.rhythmCurtainBinUrl;
    }

    public String getRhythmCurtainClass() {
        return this.rhythmCurtainClass;
    }

    public int getRhythmCurtainClassHasBin() {
        return this.rhythmCurtainClassHasBin;
    }

    public String getRhythmCurtainClassName() {
        return this.rhythmCurtainClassName;
    }

    public String getRhythmCurtainClassValue() {
        return this.rhythmCurtainClassValue;
    }

    public String getRhythmCurtainIcon() {
        return this.rhythmCurtainIcon;
    }

    public Long getRhythmCurtainId() {
        return this.rhythmCurtainId;
    }

    public String getRhythmCurtainKey() {
        return this.rhythmCurtainKey;
    }

    public String getRhythmCurtainName() {
        return this.rhythmCurtainName;
    }

    public String getRhythmCurtainType() {
        return this.rhythmCurtainType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModelCurtainQos(List<ModelCurtain> modelCurtainQos) {
        this.modelCurtainQos = modelCurtainQos;
    }

    public void setRhythmCurtainBinUrl(String rhythmCurtainBinUrl) {
        this.rhythmCurtainBinUrl = rhythmCurtainBinUrl;
    }

    public void setRhythmCurtainClass(String rhythmCurtainClass) {
        this.rhythmCurtainClass = rhythmCurtainClass;
    }

    public void setRhythmCurtainClassHasBin(int rhythmCurtainClassHasBin) {
        this.rhythmCurtainClassHasBin = rhythmCurtainClassHasBin;
    }

    public void setRhythmCurtainClassName(String rhythmCurtainClassName) {
        this.rhythmCurtainClassName = rhythmCurtainClassName;
    }

    public void setRhythmCurtainClassValue(String rhythmCurtainClassValue) {
        this.rhythmCurtainClassValue = rhythmCurtainClassValue;
    }

    public void setRhythmCurtainIcon(String rhythmCurtainIcon) {
        this.rhythmCurtainIcon = rhythmCurtainIcon;
    }

    public void setRhythmCurtainId(Long rhythmCurtainId) {
        this.rhythmCurtainId = rhythmCurtainId;
    }

    public void setRhythmCurtainKey(String rhythmCurtainKey) {
        this.rhythmCurtainKey = rhythmCurtainKey;
    }

    public void setRhythmCurtainName(String rhythmCurtainName) {
        this.rhythmCurtainName = rhythmCurtainName;
    }

    public void setRhythmCurtainType(String rhythmCurtainType) {
        this.rhythmCurtainType = rhythmCurtainType;
    }

    @Override
    public String toString() {
        return "RhythmCurtain{" +
                "id=" + id +
                ", rhythmCurtainId=" + rhythmCurtainId +
                ", rhythmCurtainName='" + rhythmCurtainName + '\'' +
                ", rhythmCurtainKey='" + rhythmCurtainKey + '\'' +
                ", rhythmCurtainIcon='" + rhythmCurtainIcon + '\'' +
                ", rhythmCurtainType='" + rhythmCurtainType + '\'' +
                ", rhythmCurtainClass='" + rhythmCurtainClass + '\'' +
                ", rhythmCurtainClassName='" + rhythmCurtainClassName + '\'' +
                ", rhythmCurtainClassValue='" + rhythmCurtainClassValue + '\'' +
                ", modelCurtainQos=" + modelCurtainQos +
                '}';
    }
}
