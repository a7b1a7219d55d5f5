/*
 * Serves as the element type of CacheDataBean's modelClassicsInit list: a titled group holding a
 * nested modelList of ModelList items plus per-suffix title strings, an icon, a mold string and an
 * int id. Gson fills the nested list during the same parse, so parsing the top-level bean also
 * builds these entries and their ModelList items. The class only stores what Gson or the setters
 * give it.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelClassicsInit {
    /**
     * modelList stays null, not empty, when the key is missing, so callers iterating it must check
     * for null first; an empty JSON array gives an empty list instead.
     */
    @SerializedName("modelList")
    private List<ModelList> modelList;
    @SerializedName("model_title_de")
    private String modelTitleDe;
    @SerializedName("model_title_en")
    private String modelTitleEn;
    @SerializedName("model_title_es")
    private String modelTitleEs;
    @SerializedName("model_title_fr")
    private String modelTitleFr;
    @SerializedName("model_title_icon")
    private String modelTitleIcon;
    /**
     * model_title_id is the only numeric field; an absent key reads as 0, which cannot be told
     * apart from a real id of 0.
     */
    @SerializedName("model_title_id")
    private int modelTitleId;
    @SerializedName("model_title_it")
    private String modelTitleIt;
    @SerializedName("model_title_ja")
    private String modelTitleJa;
    @SerializedName("model_title_ka")
    private String modelTitleKa;
    /**
     * model_title_mold is held as free text; no values are checked here.
     */
    @SerializedName("model_title_mold")
    private String modelTitleMold;
    @SerializedName("model_title_ru")
    private String modelTitleRu;
    @SerializedName("model_title_zh")
    private String modelTitleZh;

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object and in
     * the parsed tree.
     */
    public List<ModelList> getModelList() {
        return modelList;
    }

    public String getModelTitleDe() {
        return modelTitleDe;
    }

    public String getModelTitleEn() {
        return modelTitleEn;
    }

    public String getModelTitleEs() {
        return modelTitleEs;
    }

    public String getModelTitleFr() {
        return modelTitleFr;
    }

    public String getModelTitleIcon() {
        return modelTitleIcon;
    }

    public int getModelTitleId() {
        return modelTitleId;
    }

    public String getModelTitleIt() {
        return modelTitleIt;
    }

    public String getModelTitleJa() {
        return modelTitleJa;
    }

    public String getModelTitleKa() {
        return modelTitleKa;
    }

    public String getModelTitleMold() {
        return modelTitleMold;
    }

    public String getModelTitleRu() {
        return modelTitleRu;
    }

    public String getModelTitleZh() {
        return modelTitleZh;
    }

    /**
     * Replaces the list reference outright; the previous list is neither copied nor cleared.
     */
    public void setModelList(List<ModelList> modelList) {
        this.modelList = modelList;
    }

    public void setModelTitleDe(String modelTitleDe) {
        this.modelTitleDe = modelTitleDe;
    }

    public void setModelTitleEn(String modelTitleEn) {
        this.modelTitleEn = modelTitleEn;
    }

    public void setModelTitleEs(String modelTitleEs) {
        this.modelTitleEs = modelTitleEs;
    }

    public void setModelTitleFr(String modelTitleFr) {
        this.modelTitleFr = modelTitleFr;
    }

    public void setModelTitleIcon(String modelTitleIcon) {
        this.modelTitleIcon = modelTitleIcon;
    }

    public void setModelTitleId(int modelTitleId) {
        this.modelTitleId = modelTitleId;
    }

    public void setModelTitleIt(String modelTitleIt) {
        this.modelTitleIt = modelTitleIt;
    }

    public void setModelTitleJa(String modelTitleJa) {
        this.modelTitleJa = modelTitleJa;
    }

    public void setModelTitleKa(String modelTitleKa) {
        this.modelTitleKa = modelTitleKa;
    }

    public void setModelTitleMold(String modelTitleMold) {
        this.modelTitleMold = modelTitleMold;
    }

    public void setModelTitleRu(String modelTitleRu) {
        this.modelTitleRu = modelTitleRu;
    }

    public void setModelTitleZh(String modelTitleZh) {
        this.modelTitleZh = modelTitleZh;
    }

}
