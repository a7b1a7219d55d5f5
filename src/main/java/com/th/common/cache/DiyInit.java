/*
 * Serves as the element type of CacheDataBean's diyStaticInit list: Gson fills each field from the
 * snake_case key named in its @SerializedName while parsing the parent. A key missing from the
 * JSON leaves its int at 0 and its String at null, so callers cannot tell an absent number from a
 * real zero. The class does no conversion or checking; values reach the fields only through Gson
 * or the setters.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

public class DiyInit {
    /**
     * diy_direction is read as an int while the forward, reverse, introvert and extroversion keys
     * are strings; a non-numeric value under this key makes Gson throw JsonSyntaxException instead
     * of returning the bean.
     */
    @SerializedName("diy_direction")
    private int diyDirection;
    @SerializedName("diy_extroversion")
    private String diyExtroversion;
    @SerializedName("diy_forward")
    private String diyForward;
    @SerializedName("diy_icon")
    private String diyIcon;
    /**
     * diy_id is an int key; nothing here enforces uniqueness, so duplicate ids across entries are
     * kept as given.
     */
    @SerializedName("diy_id")
    private int diyId;
    @SerializedName("diy_introvert")
    private String diyIntrovert;
    /**
     * Nine name keys differ only by suffix; each stays null when its key is absent, with no
     * fallback to another suffix.
     */
    @SerializedName("diy_name_de")
    private String diyNameDe;
    @SerializedName("diy_name_en")
    private String diyNameEn;
    @SerializedName("diy_name_es")
    private String diyNameEs;
    @SerializedName("diy_name_fr")
    private String diyNameFr;
    @SerializedName("diy_name_it")
    private String diyNameIt;
    @SerializedName("diy_name_ja")
    private String diyNameJa;
    @SerializedName("diy_name_ka")
    private String diyNameKa;
    @SerializedName("diy_name_ru")
    private String diyNameRu;
    @SerializedName("diy_name_zh")
    private String diyNameZh;
    /**
     * diy_number and diy_number_min are stored as separate ints with no check that the minimum
     * stays at or below the number; any such ordering is up to the caller.
     */
    @SerializedName("diy_number")
    private int diyNumber;
    @SerializedName("diy_number_min")
    private int diyNumberMin;
    /**
     * diy_order is kept as a String, unlike the int counts above, so comparisons on it are
     * textual: "10" sorts before "9" unless the caller parses it first.
     */
    @SerializedName("diy_order")
    private String diyOrder;
    @SerializedName("diy_reverse")
    private String diyReverse;

    public int getDiyDirection() {
        return diyDirection;
    }

    public String getDiyExtroversion() {
        return diyExtroversion;
    }

    public String getDiyForward() {
        return diyForward;
    }

    public String getDiyIcon() {
        return diyIcon;
    }

    public int getDiyId() {
        return diyId;
    }

    public String getDiyIntrovert() {
        return diyIntrovert;
    }

    public String getDiyNameDe() {
        return diyNameDe;
    }

    public String getDiyNameEn() {
        return diyNameEn;
    }

    public String getDiyNameEs() {
        return diyNameEs;
    }

    public String getDiyNameFr() {
        return diyNameFr;
    }

    public String getDiyNameIt() {
        return diyNameIt;
    }

    public String getDiyNameJa() {
        return diyNameJa;
    }

    public String getDiyNameKa() {
        return diyNameKa;
    }

    public String getDiyNameRu() {
        return diyNameRu;
    }

    public String getDiyNameZh() {
        return diyNameZh;
    }

    public int getDiyNumber() {
        return diyNumber;
    }

    public int getDiyNumberMin() {
        return diyNumberMin;
    }

    public String getDiyOrder() {
        return diyOrder;
    }

    public String getDiyReverse() {
        return diyReverse;
    }

    /**
     * Setters store values exactly as passed, with no range or null checks, so the last call wins.
     */
    public void setDiyDirection(int diyDirection) {
        this.diyDirection = diyDirection;
    }

    public void setDiyExtroversion(String diyExtroversion) {
        this.diyExtroversion = diyExtroversion;
    }

    public void setDiyForward(String diyForward) {
        this.diyForward = diyForward;
    }

    public void setDiyIcon(String diyIcon) {
        this.diyIcon = diyIcon;
    }

    public void setDiyId(int diyId) {
        this.diyId = diyId;
    }

    public void setDiyIntrovert(String diyIntrovert) {
        this.diyIntrovert = diyIntrovert;
    }

    public void setDiyNameDe(String diyNameDe) {
        this.diyNameDe = diyNameDe;
    }

    public void setDiyNameEn(String diyNameEn) {
        this.diyNameEn = diyNameEn;
    }

    public void setDiyNameEs(String diyNameEs) {
        this.diyNameEs = diyNameEs;
    }

    public void setDiyNameFr(String diyNameFr) {
        this.diyNameFr = diyNameFr;
    }

    public void setDiyNameIt(String diyNameIt) {
        this.diyNameIt = diyNameIt;
    }

    public void setDiyNameJa(String diyNameJa) {
        this.diyNameJa = diyNameJa;
    }

    public void setDiyNameKa(String diyNameKa) {
        this.diyNameKa = diyNameKa;
    }

    public void setDiyNameRu(String diyNameRu) {
        this.diyNameRu = diyNameRu;
    }

    public void setDiyNameZh(String diyNameZh) {
        this.diyNameZh = diyNameZh;
    }

    public void setDiyNumber(int diyNumber) {
        this.diyNumber = diyNumber;
    }

    public void setDiyNumberMin(int diyNumberMin) {
        this.diyNumberMin = diyNumberMin;
    }

    public void setDiyOrder(String diyOrder) {
        this.diyOrder = diyOrder;
    }

    public void setDiyReverse(String diyReverse) {
        this.diyReverse = diyReverse;
    }
}
