/*
 * Serves as the element type of CacheDataBean's modelStaticInit list: a model class with
 * per-suffix names, an int id, an int fireworks value, mold and time strings, and its own nested
 * modelList. It shares the ModelList item type with ModelClassicsInit, so a change to ModelList's
 * keys alters parsing of both groups. Values pass straight from Gson or the setters into fields
 * with no conversion.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelInit {

    @SerializedName("model_class_de")
    private String modelClassDe;

    @SerializedName("model_class_en")
    private String modelClassEn;

    @SerializedName("model_class_es")
    private String modelClassEs;

    /**
     * model_class_fireworks is an int; a JSON true or false here fails the parse, since Gson does
     * not turn booleans into ints.
     */
    @SerializedName("model_class_fireworks")
    private int modelClassFireworks;

    @SerializedName("model_class_fr")
    private String modelClassFr;

    /**
     * model_class_id reads as 0 when the key is missing, the same as a real id of 0.
     */
    @SerializedName("model_class_id")
    private int modelClassId;

    @SerializedName("model_class_it")
    private String modelClassIt;

    @SerializedName("model_class_ja")
    private String modelClassJa;

    @SerializedName("model_class_ka")
    private String modelClassKa;

    @SerializedName("model_class_mold")
    private String modelClassMold;

    @SerializedName("model_class_ru")
    private String modelClassRu;

    /**
     * model_class_time is a String, so any time value is kept as raw text; parsing it into a
     * number or date is left to the caller.
     */
    @SerializedName("model_class_time")
    private String modelClassTime;

    @SerializedName("model_class_zh")
    private String modelClassZh;

    /**
     * The key here is modelList in camelCase while every other key in this class is snake_case;
     * both must match the JSON exactly.
     */
    @SerializedName("modelList")
    private List<ModelList> modelList;

    public String getModelClassDe() {
        return modelClassDe;
    }

    public String getModelClassEn() {
        return modelClassEn;
    }

    public String getModelClassEs() {
        return modelClassEs;
    }

    public int getModelClassFireworks() {
        return modelClassFireworks;
    }

    public String getModelClassFr() {
        return modelClassFr;
    }

    public int getModelClassId() {
        return modelClassId;
    }

    public String getModelClassIt() {
        return modelClassIt;
    }

    public String getModelClassJa() {
        return modelClassJa;
    }

    public String getModelClassKa() {
        return modelClassKa;
    }

    public String getModelClassMold() {
        return modelClassMold;
    }

    public String getModelClassRu() {
        return modelClassRu;
    }

    public String getModelClassTime() {
        return modelClassTime;
    }

    public String getModelClassZh() {
        return modelClassZh;
    }

    /**
     * Returns the live list reference, which is null if the key was absent from the JSON.
     */
    public List<ModelList> getModelList() {
        return modelList;
    }

    public void setModelClassDe(String modelClassDe) {
        this.modelClassDe = modelClassDe;
    }

    public void setModelClassEn(String modelClassEn) {
        this.modelClassEn = modelClassEn;
    }

    public void setModelClassEs(String modelClassEs) {
        this.modelClassEs = modelClassEs;
    }

    public void setModelClassFireworks(int modelClassFireworks) {
        this.modelClassFireworks = modelClassFireworks;
    }

    public void setModelClassFr(String modelClassFr) {
        this.modelClassFr = modelClassFr;
    }

    public void setModelClassId(int modelClassId) {
        this.modelClassId = modelClassId;
    }

    public void setModelClassIt(String modelClassIt) {
        this.modelClassIt = modelClassIt;
    }

    public void setModelClassJa(String modelClassJa) {
        this.modelClassJa = modelClassJa;
    }

    public void setModelClassKa(String modelClassKa) {
        this.modelClassKa = modelClassKa;
    }

    public void setModelClassMold(String modelClassMold) {
        this.modelClassMold = modelClassMold;
    }

    public void setModelClassRu(String modelClassRu) {
        this.modelClassRu = modelClassRu;
    }

    public void setModelClassTime(String modelClassTime) {
        this.modelClassTime = modelClassTime;
    }

    public void setModelClassZh(String modelClassZh) {
        this.modelClassZh = modelClassZh;
    }

    /**
     * Replaces the whole list reference; the previous list is not copied or cleared.
     */
    public void setModelList(List<ModelList> modelList) {
        this.modelList = modelList;
    }
}
