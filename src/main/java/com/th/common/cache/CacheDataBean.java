/*
 * Holds the top-level JSON object that Gson maps into six init lists and one rhythm object. Each
 * @SerializedName gives the JSON key, so the key, not the field name, must match the incoming
 * data. Getters hand back the stored references and setters replace them, with no copying or
 * checks, so callers share and can change the same lists.
 */
package com.th.common.cache;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CacheDataBean {

    /**
     * The JSON key is diyStaticInit, not diyInit; renaming the field is harmless while the
     * annotation keeps the key.
     */
    @SerializedName("diyStaticInit")
    private List<DiyInit> diyInit;

    /**
     * Each element of this JSON array must be a string or a number, since Gson reads them as
     * String; an object element fails the parse.
     */
    @SerializedName("galleryInit")
    private List<String> galleryInit;

    @SerializedName("modelClassicsInit")
    private List<ModelClassicsInit> modelClassicsInit;

    @SerializedName("modelStaticInit")
    private List<ModelInit> modelInit;

    /**
     * Gson matches keys case-sensitively, so only the capitalized PatLightInit key fills this
     * field; an absent key leaves it null.
     */
    @SerializedName("PatLightInit")
    private List<PatLightInit> patLightInit;

    @SerializedName("rhythmCurtainInit")
    private List<String> rhythmCurtainInit;

    @SerializedName("rhythmInit")
    private RhythmInit rhythmInit;

    public List<DiyInit> getDiyInit() {
        return diyInit;
    }

    public List<String> getGalleryInit() {
        return galleryInit;
    }

    public List<ModelClassicsInit> getModelClassicsInit() {
        return modelClassicsInit;
    }

    public List<ModelInit> getModelInit() {
        return modelInit;
    }

    public List<PatLightInit> getPatLightInit() {
        return patLightInit;
    }

    public List<String> getRhythmCurtainInit() {
        return rhythmCurtainInit;
    }

    public RhythmInit getRhythmInit() {
        return rhythmInit;
    }

    public void setDiyInit(List<DiyInit> diyInit) {
        this.diyInit = diyInit;
    }

    public void setGalleryInit(List<String> galleryInit) {
        this.galleryInit = galleryInit;
    }

    public void setModelClassicsInit(List<ModelClassicsInit> modelClassicsInit) {
        this.modelClassicsInit = modelClassicsInit;
    }

    public void setModelInit(List<ModelInit> modelInit) {
        this.modelInit = modelInit;
    }

    public void setPatLightInit(List<PatLightInit> patLightInit) {
        this.patLightInit = patLightInit;
    }

    public void setRhythmCurtainInit(List<String> rhythmCurtainInit) {
        this.rhythmCurtainInit = rhythmCurtainInit;
    }

    public void setRhythmInit(RhythmInit rhythmInit) {
        this.rhythmInit = rhythmInit;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration; DiyInit, ModelInit and
        // ModelClassicsInit elements print as Object's default text, since those classes define no
        // toString.
        return "CacheDataBean{" +
                ", diyInit=" + diyInit +
                ", modelInit=" + modelInit +
                ", rhythmInit=" + rhythmInit +
                ", modelClassicsInit=" + modelClassicsInit +
                ", galleryInit=" + galleryInit +
                ", rhythmCurtainInit=" + rhythmCurtainInit +
                ", patLightInit=" + patLightInit +
                '}';
    }
}
