/*
 * Serves as the item type of the modelList arrays inside ModelInit and ModelClassicsInit, so both
 * parents produce the same item shape from the JSON. Each item carries per-suffix names, an icon,
 * an order string and several int values read through Gson's @SerializedName keys. The class
 * converts nothing: Gson fills the fields during the parent's parse, setters overwrite them and
 * getters return them as stored.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

public class ModelList {

    /**
     * model_collect, model_fireworks, modelGif and sound_effects_flag are ints rather than
     * booleans; how a non-zero value is read is up to the caller, and a missing key yields 0.
     */
    @SerializedName("model_collect")
    private int modelCollect;

    @SerializedName("model_fireworks")
    private int modelFireworks;

    /**
     * Unlike the other keys, modelGif is camelCase; writing it as model_gif in the JSON would
     * leave this field at 0.
     */
    @SerializedName("modelGif")
    private int modelGif;

    @SerializedName("model_icon")
    private String modelIcon;

    /**
     * model_id reads as 0 when absent; nothing here checks it against other items for duplicates.
     */
    @SerializedName("model_id")
    private int modelId;

    /**
     * Each name getter returns null for a suffix whose key is missing; no fallback to another
     * suffix happens here.
     */
    @SerializedName("model_name_de")
    private String modelNameDe;

    @SerializedName("model_name_en")
    private String modelNameEn;

    @SerializedName("model_name_es")
    private String modelNameEs;

    @SerializedName("model_name_fr")
    private String modelNameFr;

    @SerializedName("model_name_it")
    private String modelNameIt;

    @SerializedName("model_name_ja")
    private String modelNameJa;

    @SerializedName("model_name_ka")
    private String modelNameKa;

    @SerializedName("model_name_ru")
    private String modelNameRu;

    @SerializedName("model_name_zh")
    private String modelNameZh;

    /**
     * model_order is a String, so sorting by it is textual: "10" comes before "2" unless it is
     * parsed first.
     */
    @SerializedName("model_order")
    private String modelOrder;

    /**
     * model_speed is kept as given with no range check; a negative or very large int passes
     * through unchanged.
     */
    @SerializedName("model_speed")
    private int modelSpeed;

    @SerializedName("sound_effects_flag")
    private int soundEffectsFlag;

    public int getModelCollect() {
        return modelCollect;
    }

    public int getModelFireworks() {
        return modelFireworks;
    }

    public int getModelGif() {
        return modelGif;
    }

    public String getModelIcon() {
        return modelIcon;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelNameDe() {
        return modelNameDe;
    }

    public String getModelNameEn() {
        return modelNameEn;
    }

    public String getModelNameEs() {
        return modelNameEs;
    }

    public String getModelNameFr() {
        return modelNameFr;
    }

    public String getModelNameIt() {
        return modelNameIt;
    }

    public String getModelNameJa() {
        return modelNameJa;
    }

    public String getModelNameKa() {
        return modelNameKa;
    }

    public String getModelNameRu() {
        return modelNameRu;
    }

    public String getModelNameZh() {
        return modelNameZh;
    }

    public String getModelOrder() {
        return modelOrder;
    }

    public int getModelSpeed() {
        return modelSpeed;
    }

    public int getSoundEffectsFlag() {
        return soundEffectsFlag;
    }

    public void setModelCollect(int modelCollect) {
        this.modelCollect = modelCollect;
    }

    public void setModelFireworks(int modelFireworks) {
        this.modelFireworks = modelFireworks;
    }

    public void setModelGif(int modelGif) {
        this.modelGif = modelGif;
    }

    public void setModelIcon(String modelIcon) {
        this.modelIcon = modelIcon;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelNameDe(String modelNameDe) {
        this.modelNameDe = modelNameDe;
    }

    public void setModelNameEn(String modelNameEn) {
        this.modelNameEn = modelNameEn;
    }

    public void setModelNameEs(String modelNameEs) {
        this.modelNameEs = modelNameEs;
    }

    public void setModelNameFr(String modelNameFr) {
        this.modelNameFr = modelNameFr;
    }

    public void setModelNameIt(String modelNameIt) {
        this.modelNameIt = modelNameIt;
    }

    public void setModelNameJa(String modelNameJa) {
        this.modelNameJa = modelNameJa;
    }

    public void setModelNameKa(String modelNameKa) {
        this.modelNameKa = modelNameKa;
    }

    public void setModelNameRu(String modelNameRu) {
        this.modelNameRu = modelNameRu;
    }

    public void setModelNameZh(String modelNameZh) {
        this.modelNameZh = modelNameZh;
    }

    public void setModelOrder(String modelOrder) {
        this.modelOrder = modelOrder;
    }

    public void setModelSpeed(int modelSpeed) {
        this.modelSpeed = modelSpeed;
    }

    public void setSoundEffectsFlag(int soundEffectsFlag) {
        this.soundEffectsFlag = soundEffectsFlag;
    }
}
