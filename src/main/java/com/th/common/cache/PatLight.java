/*
 * Gson data-binding class for one light pattern entry: each field is filled by reflection from the
 * JSON key named in its @SerializedName annotation, and the accessors only read or replace those
 * values. A key missing from the JSON leaves its field at the Java default, which is null for the
 * String fields and 0 for the int fields. Titles come as one independent string per language key,
 * so any language can be present or absent on its own. Nothing here checks, converts or links one
 * field to another.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

/**
 * The class has no explicit constructor, so Gson builds it through the implicit no-argument one
 * and then writes the fields directly without calling the setters. Logic put in a setter therefore
 * does not run during deserialization.
 */
public class PatLight
{
    /**
     * Declared as String, so a JSON number or boolean under this key is still accepted; Gson turns
     * it into its text, for example 3 becomes "3".
     */
    @SerializedName("pat_light_mode")
    private String patLightMode;
    /**
     * This holds JSON text as a plain string and is never parsed by this class, so a caller that
     * needs the colour data must parse it itself. The JSON value under this key must be a string
     * or primitive; a nested object or array here cannot be read into a String and makes Gson
     * reject the document.
     */
    @SerializedName("pat_light_color_json")
    private String patLightColorJson;
    /**
     * Both the small and big class keys are strings, while "pat_light_class" below is an int, so
     * only that one key must hold a number.
     */
    @SerializedName("pat_light_small_class")
    private String patLightSmallClass;
    @SerializedName("pat_light_big_class")
    private String patLightBigClass;
    /**
     * An int field cannot be null: a missing "pat_light_class" and an explicit 0 both read back as
     * 0, so the two cases cannot be told apart after parsing.
     */
    @SerializedName("pat_light_class")
    private int patLightClass;
    /**
     * Kept as text, as is the cool white value below; no numeric range is enforced on either.
     */
    @SerializedName("pat_light_warm_white")
    private String patLightWarmWhite;
    @SerializedName("pat_light_color")
    private String patLightColor;
    /**
     * Stored as text, so if entries are ordered by comparing this value as a string, "10" comes
     * before "9"; it has to be parsed to a number for numeric order.
     */
    @SerializedName("pat_light_sort")
    private String patLightSort;
    @SerializedName("pat_light_diy_class")
    private String patLightDiyClass;
    /**
     * Missing in the JSON reads as 0, which matches a real index of 0.
     */
    @SerializedName("pat_light_index")
    private int patLightIndex;
    @SerializedName("pat_light_cool_white")
    private String patLightCoolWhite;
    /**
     * Gson reads this int from a JSON number or a numeric string, so both 4 and "4" give 4, while
     * a fractional value such as 2.5 or a number beyond the int range makes the whole parse fail.
     */
    @SerializedName("pat_light_speed")
    private int patLightSpeed;
    /**
     * Same int rules as the speed: absent becomes 0 and a non-integer value fails the parse.
     */
    @SerializedName("pat_light_direction")
    private int patLightDirection;
    @SerializedName("pat_light_icon")
    private String patLightIcon;
    /**
     * Start of the per-language titles: each language key maps to its own field, and any language
     * the JSON omits stays null.
     */
    @SerializedName("pat_light_title_zh")
    private String patLightTitleZh;
    /**
     * Three further keys extend the "pat_light_title_zh" prefix; each is a separate field, so a
     * value under one of them is not copied into the plain "zh" title or the reverse.
     */
    @SerializedName("pat_light_title_zh_rhk")
    private String patLightTitleZhRhk;
    @SerializedName("pat_light_title_zh_rmo")
    private String patLightTitleZhRmo;
    @SerializedName("pat_light_title_zh_rtw")
    private String patLightTitleZhRtw;
    @SerializedName("pat_light_title_nl")
    private String patLightTitleNl;
    @SerializedName("pat_light_title_en")
    private String patLightTitleEn;
    @SerializedName("pat_light_title_fr")
    private String patLightTitleFr;
    @SerializedName("pat_light_title_de")
    private String patLightTitleDe;
    @SerializedName("pat_light_title_ja")
    private String patLightTitleJa;
    @SerializedName("pat_light_title_ru")
    private String patLightTitleRu;
    @SerializedName("pat_light_title_iw")
    private String patLightTitleIw;
    @SerializedName("pat_light_title_ar")
    private String patLightTitleAr;
    @SerializedName("pat_light_title_tr")
    private String patLightTitleTr;
    @SerializedName("pat_light_title_pt")
    private String patLightTitlePt;
    @SerializedName("pat_light_title_es")
    private String patLightTitleEs;
    @SerializedName("pat_light_title_fi")
    private String patLightTitleFi;
    @SerializedName("pat_light_title_sv")
    private String patLightTitleSv;
    @SerializedName("pat_light_title_da")
    private String patLightTitleDa;
    @SerializedName("pat_light_title_cs")
    private String patLightTitleCs;
    @SerializedName("pat_light_title_hu")
    private String patLightTitleHu;
    @SerializedName("pat_light_title_pl")
    private String patLightTitlePl;
    @SerializedName("pat_light_title_lt")
    private String patLightTitleLt;
    @SerializedName("pat_light_title_nn")
    private String patLightTitleNn;
    @SerializedName("pat_light_title_ka")
    private String patLightTitleKa;
    @SerializedName("pat_light_title_el")
    private String patLightTitleEl;
    @SerializedName("pat_light_title_ro")
    private String patLightTitleRo;
    @SerializedName("pat_light_title_uk")
    private String patLightTitleUk;
    @SerializedName("pat_light_title_it")
    private String patLightTitleIt;
    @SerializedName("pat_light_title_ko")
    private String patLightTitleKo;

    /**
     * Every getter in this class returns its field exactly as Gson or a setter left it, with no
     * default substituted, so callers must expect null for absent strings.
     */
    public String getPatLightBigClass()
    {
        return patLightBigClass;
    }

    /**
     * Returns 0 both when the key was 0 and when it was absent.
     */
    public int getPatLightClass()
    {
        return patLightClass;
    }

    public String getPatLightColor()
    {
        return patLightColor;
    }

    /**
     * Returns the raw JSON text unparsed; an absent key gives null, not an empty JSON document.
     */
    public String getPatLightColorJson()
    {
        return patLightColorJson;
    }

    public String getPatLightCoolWhite()
    {
        return patLightCoolWhite;
    }

    public int getPatLightDirection()
    {
        return patLightDirection;
    }

    public String getPatLightDiyClass()
    {
        return patLightDiyClass;
    }

    public String getPatLightIcon()
    {
        return patLightIcon;
    }

    public int getPatLightIndex()
    {
        return patLightIndex;
    }

    public String getPatLightMode()
    {
        return patLightMode;
    }

    public String getPatLightSmallClass()
    {
        return patLightSmallClass;
    }

    /**
     * Returns the text form; numeric ordering needs an explicit parse by the caller.
     */
    public String getPatLightSort()
    {
        return patLightSort;
    }

    public int getPatLightSpeed()
    {
        return patLightSpeed;
    }

    /**
     * Title getters do no language fallback: if only the English title was sent, this and the
     * other language getters return null.
     */
    public String getPatLightTitleAr()
    {
        return patLightTitleAr;
    }

    public String getPatLightTitleCs()
    {
        return patLightTitleCs;
    }

    public String getPatLightTitleDa()
    {
        return patLightTitleDa;
    }

    public String getPatLightTitleDe()
    {
        return patLightTitleDe;
    }

    public String getPatLightTitleEl()
    {
        return patLightTitleEl;
    }

    public String getPatLightTitleEn()
    {
        return patLightTitleEn;
    }

    public String getPatLightTitleEs()
    {
        return patLightTitleEs;
    }

    public String getPatLightTitleFi()
    {
        return patLightTitleFi;
    }

    public String getPatLightTitleFr()
    {
        return patLightTitleFr;
    }

    public String getPatLightTitleHu()
    {
        return patLightTitleHu;
    }

    public String getPatLightTitleIt()
    {
        return patLightTitleIt;
    }

    public String getPatLightTitleIw()
    {
        return patLightTitleIw;
    }

    public String getPatLightTitleJa()
    {
        return patLightTitleJa;
    }

    public String getPatLightTitleKa()
    {
        return patLightTitleKa;
    }

    public String getPatLightTitleKo()
    {
        return patLightTitleKo;
    }

    public String getPatLightTitleLt()
    {
        return patLightTitleLt;
    }

    public String getPatLightTitleNl()
    {
        return patLightTitleNl;
    }

    public String getPatLightTitleNn()
    {
        return patLightTitleNn;
    }

    public String getPatLightTitlePl()
    {
        return patLightTitlePl;
    }

    public String getPatLightTitlePt()
    {
        return patLightTitlePt;
    }

    public String getPatLightTitleRo()
    {
        return patLightTitleRo;
    }

    public String getPatLightTitleRu()
    {
        return patLightTitleRu;
    }

    public String getPatLightTitleSv()
    {
        return patLightTitleSv;
    }

    public String getPatLightTitleTr()
    {
        return patLightTitleTr;
    }

    public String getPatLightTitleUk()
    {
        return patLightTitleUk;
    }

    /**
     * Reads only the "pat_light_title_zh" key; the three zh variant fields are returned by their
     * own getters.
     */
    public String getPatLightTitleZh()
    {
        return patLightTitleZh;
    }

    public String getPatLightTitleZhRhk()
    {
        return patLightTitleZhRhk;
    }

    public String getPatLightTitleZhRmo()
    {
        return patLightTitleZhRmo;
    }

    public String getPatLightTitleZhRtw()
    {
        return patLightTitleZhRtw;
    }

    public String getPatLightWarmWhite()
    {
        return patLightWarmWhite;
    }

    /**
     * Setters store the argument without checks, so null and empty strings are accepted; with
     * Gson's default settings a null field is left out when the object is written back to JSON.
     */
    public void setPatLightBigClass(String patLightBigClass)
    {
        this.patLightBigClass = patLightBigClass;
    }

    /**
     * Any int is accepted, including negatives; nothing limits the range.
     */
    public void setPatLightClass(int patLightClass)
    {
        this.patLightClass = patLightClass;
    }

    public void setPatLightColor(String patLightColor)
    {
        this.patLightColor = patLightColor;
    }

    /**
     * The text is not checked to be valid JSON, and when this object is serialized it is written
     * as one quoted string rather than as nested JSON.
     */
    public void setPatLightColorJson(String patLightColorJson)
    {
        this.patLightColorJson = patLightColorJson;
    }

    public void setPatLightCoolWhite(String patLightCoolWhite)
    {
        this.patLightCoolWhite = patLightCoolWhite;
    }

    public void setPatLightDirection(int patLightDirection)
    {
        this.patLightDirection = patLightDirection;
    }

    public void setPatLightDiyClass(String patLightDiyClass)
    {
        this.patLightDiyClass = patLightDiyClass;
    }

    public void setPatLightIcon(String patLightIcon)
    {
        this.patLightIcon = patLightIcon;
    }

    public void setPatLightIndex(int patLightIndex)
    {
        this.patLightIndex = patLightIndex;
    }

    public void setPatLightMode(String patLightMode)
    {
        this.patLightMode = patLightMode;
    }

    public void setPatLightSmallClass(String patLightSmallClass)
    {
        this.patLightSmallClass = patLightSmallClass;
    }

    public void setPatLightSort(String patLightSort)
    {
        this.patLightSort = patLightSort;
    }

    public void setPatLightSpeed(int patLightSpeed)
    {
        this.patLightSpeed = patLightSpeed;
    }

    /**
     * Title setters replace only the one language they name; the other languages keep their
     * values.
     */
    public void setPatLightTitleAr(String patLightTitleAr)
    {
        this.patLightTitleAr = patLightTitleAr;
    }

    public void setPatLightTitleCs(String patLightTitleCs)
    {
        this.patLightTitleCs = patLightTitleCs;
    }

    public void setPatLightTitleDa(String patLightTitleDa)
    {
        this.patLightTitleDa = patLightTitleDa;
    }

    public void setPatLightTitleDe(String patLightTitleDe)
    {
        this.patLightTitleDe = patLightTitleDe;
    }

    public void setPatLightTitleEl(String patLightTitleEl)
    {
        this.patLightTitleEl = patLightTitleEl;
    }

    public void setPatLightTitleEn(String patLightTitleEn)
    {
        this.patLightTitleEn = patLightTitleEn;
    }

    public void setPatLightTitleEs(String patLightTitleEs)
    {
        this.patLightTitleEs = patLightTitleEs;
    }

    public void setPatLightTitleFi(String patLightTitleFi)
    {
        this.patLightTitleFi = patLightTitleFi;
    }

    public void setPatLightTitleFr(String patLightTitleFr)
    {
        this.patLightTitleFr = patLightTitleFr;
    }

    public void setPatLightTitleHu(String patLightTitleHu)
    {
        this.patLightTitleHu = patLightTitleHu;
    }

    public void setPatLightTitleIt(String patLightTitleIt)
    {
        this.patLightTitleIt = patLightTitleIt;
    }

    public void setPatLightTitleIw(String patLightTitleIw)
    {
        this.patLightTitleIw = patLightTitleIw;
    }

    public void setPatLightTitleJa(String patLightTitleJa)
    {
        this.patLightTitleJa = patLightTitleJa;
    }

    public void setPatLightTitleKa(String patLightTitleKa)
    {
        this.patLightTitleKa = patLightTitleKa;
    }

    public void setPatLightTitleKo(String patLightTitleKo)
    {
        this.patLightTitleKo = patLightTitleKo;
    }

    public void setPatLightTitleLt(String patLightTitleLt)
    {
        this.patLightTitleLt = patLightTitleLt;
    }

    public void setPatLightTitleNl(String patLightTitleNl)
    {
        this.patLightTitleNl = patLightTitleNl;
    }

    public void setPatLightTitleNn(String patLightTitleNn)
    {
        this.patLightTitleNn = patLightTitleNn;
    }

    public void setPatLightTitlePl(String patLightTitlePl)
    {
        this.patLightTitlePl = patLightTitlePl;
    }

    public void setPatLightTitlePt(String patLightTitlePt)
    {
        this.patLightTitlePt = patLightTitlePt;
    }

    public void setPatLightTitleRo(String patLightTitleRo)
    {
        this.patLightTitleRo = patLightTitleRo;
    }

    public void setPatLightTitleRu(String patLightTitleRu)
    {
        this.patLightTitleRu = patLightTitleRu;
    }

    public void setPatLightTitleSv(String patLightTitleSv)
    {
        this.patLightTitleSv = patLightTitleSv;
    }

    public void setPatLightTitleTr(String patLightTitleTr)
    {
        this.patLightTitleTr = patLightTitleTr;
    }

    public void setPatLightTitleUk(String patLightTitleUk)
    {
        this.patLightTitleUk = patLightTitleUk;
    }

    public void setPatLightTitleZh(String patLightTitleZh)
    {
        this.patLightTitleZh = patLightTitleZh;
    }

    public void setPatLightTitleZhRhk(String patLightTitleZhRhk)
    {
        this.patLightTitleZhRhk = patLightTitleZhRhk;
    }

    public void setPatLightTitleZhRmo(String patLightTitleZhRmo)
    {
        this.patLightTitleZhRmo = patLightTitleZhRmo;
    }

    public void setPatLightTitleZhRtw(String patLightTitleZhRtw)
    {
        this.patLightTitleZhRtw = patLightTitleZhRtw;
    }

    /**
     * Like the other setters, this overwrites the previous value with no merge.
     */
    public void setPatLightWarmWhite(String patLightWarmWhite)
    {
        this.patLightWarmWhite = patLightWarmWhite;
    }
}
