/*
 * Gson data-binding class for a rhythm entry, whose "rhythmModel" key holds a nested list of the
 * same type, so entries can form a tree as deep as the JSON nests them. Keys mix snake_case and
 * camelCase and must match the JSON exactly; a key spelled differently is ignored and its field
 * stays null or 0. The accessors only read or replace the fields.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RhythmCacheData
{
    @SerializedName("rhythm_device_mold")
    private  String rhythmDeviceMold;
    /**
     * This key is camelCase, unlike the "rhythm_" keys around it, so sending "rhythm_icon" would
     * leave this field null.
     */
    @SerializedName("rhythmIcon")
    private  String rhythmIcon;
    @SerializedName("rhythm_id")
    private int rhythmId;
    /**
     * Self-referential list: Gson builds each element with these same mappings, so children can
     * have children. A missing key gives null rather than an empty list, so code walking the tree
     * must check for null at each level.
     */
    @SerializedName("rhythmModel")
    private List<RhythmCacheData> rhythmModel;
    /**
     * Only nine language names are mapped here; a name key for any other language in the JSON is
     * dropped, and missing ones stay null.
     */
    @SerializedName("rhythm_name_de")
    private String rhythmNameDe;
    @SerializedName("rhythm_name_en")
    private  String rhythmNameEn;
    @SerializedName("rhythm_name_es")
    private String rhythmNameEs;
    @SerializedName("rhythm_name_fr")
    private  String rhythmNameFr;
    @SerializedName("rhythm_name_it")
    private String  rhythmNameIt;
    @SerializedName("rhythm_name_ja")
    private  String  rhythmNameJa;
    @SerializedName("rhythm_name_ka")
    private  String  rhythmNameKa;
    @SerializedName("rhythm_name_ru")
    private  String  rhythmNameRu;
    @SerializedName("rhythm_name_zh")
    private  String rhythmNameZh;
    /**
     * Stored as text, so comparing it as a string orders "10" before "2".
     */
    @SerializedName("rhythm_order")
    private  String rhythmOrder;
    /**
     * Speed and type are ints: an absent key reads as 0, and a fractional or out-of-range value
     * makes Gson reject the document.
     */
    @SerializedName("rhythm_speed")
    private  int rhythmSpeed;
    @SerializedName("rhythm_type")
    private  int rhythmType;
    public String getRhythmDeviceMold()
    {
        return rhythmDeviceMold;
    }

    public String getRhythmIcon()
    {
        return rhythmIcon;
    }

    public int getRhythmId()
    {
        return rhythmId;
    }

    /**
     * Returns the field's list itself, not a copy, so adding or removing children through it
     * changes this entry.
     */
    public List<RhythmCacheData> getRhythmModel()
    {
        return rhythmModel;
    }

    public String getRhythmNameDe()
    {
        return rhythmNameDe;
    }

    public String getRhythmNameEn()
    {
        return rhythmNameEn;
    }

    public String getRhythmNameEs()
    {
        return rhythmNameEs;
    }

    public String getRhythmNameFr()
    {
        return rhythmNameFr;
    }

    public String getRhythmNameIt()
    {
        return rhythmNameIt;
    }

    public String getRhythmNameJa()
    {
        return rhythmNameJa;
    }

    public String getRhythmNameKa()
    {
        return rhythmNameKa;
    }

    public String getRhythmNameRu()
    {
        return rhythmNameRu;
    }

    public String getRhythmNameZh()
    {
        return rhythmNameZh;
    }

    public String getRhythmOrder()
    {
        return rhythmOrder;
    }

    public int getRhythmSpeed()
    {
        return rhythmSpeed;
    }

    public int getRhythmType()
    {
        return rhythmType;
    }

    public void setRhythmDeviceMold(String rhythmDeviceMold)
    {
        this.rhythmDeviceMold = rhythmDeviceMold;
    }

    public void setRhythmIcon(String rhythmIcon)
    {
        this.rhythmIcon = rhythmIcon;
    }

    public void setRhythmId(int rhythmId)
    {
        this.rhythmId = rhythmId;
    }

    /**
     * Keeps the given list reference; later changes to that list by the caller show up in this
     * entry.
     */
    public void setRhythmModel(List<RhythmCacheData> rhythmModel)
    {
        this.rhythmModel = rhythmModel;
    }

    public void setRhythmNameDe(String rhythmNameDe)
    {
        this.rhythmNameDe = rhythmNameDe;
    }

    public void setRhythmNameEn(String rhythmNameEn)
    {
        this.rhythmNameEn = rhythmNameEn;
    }

    public void setRhythmNameEs(String rhythmNameEs)
    {
        this.rhythmNameEs = rhythmNameEs;
    }

    public void setRhythmNameFr(String rhythmNameFr)
    {
        this.rhythmNameFr = rhythmNameFr;
    }

    public void setRhythmNameIt(String rhythmNameIt)
    {
        this.rhythmNameIt = rhythmNameIt;
    }

    public void setRhythmNameJa(String rhythmNameJa)
    {
        this.rhythmNameJa = rhythmNameJa;
    }

    public void setRhythmNameKa(String rhythmNameKa)
    {
        this.rhythmNameKa = rhythmNameKa;
    }

    public void setRhythmNameRu(String rhythmNameRu)
    {
        this.rhythmNameRu = rhythmNameRu;
    }

    public void setRhythmNameZh(String rhythmNameZh)
    {
        this.rhythmNameZh = rhythmNameZh;
    }

    public void setRhythmOrder(String rhythmOrder)
    {
        this.rhythmOrder = rhythmOrder;
    }

    public void setRhythmSpeed(int rhythmSpeed)
    {
        this.rhythmSpeed = rhythmSpeed;
    }

    public void setRhythmType(int rhythmType)
    {
        // Any int is stored unchecked.
        this.rhythmType = rhythmType;
    }
}
