/*
 * One named type and value pair with an id, built either empty or from all three values;
 * ModelCurtainConvert turns lists of these into one JSON string and back.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

public class ModelCurtain {
    private Long id;
    @SerializedName("rhythmCurtainTypeName")
    private String rhythmCurtainTypeName;
    @SerializedName("rhythmCurtainTypeValue")
    private String rhythmCurtainTypeValue;
    public ModelCurtain(Long id, String rhythmCurtainTypeName,
            String rhythmCurtainTypeValue) {
        this.id = id;
        this.rhythmCurtainTypeName = rhythmCurtainTypeName;
        this.rhythmCurtainTypeValue = rhythmCurtainTypeValue;
    }
    public ModelCurtain() {
    }
    public Long getId() {
        return this.id;
    }
    public String getRhythmCurtainTypeName() {
        return this.rhythmCurtainTypeName;
    }
    public String getRhythmCurtainTypeValue() {
        return this.rhythmCurtainTypeValue;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setRhythmCurtainTypeName(String rhythmCurtainTypeName) {
        this.rhythmCurtainTypeName = rhythmCurtainTypeName;
    }
    public void setRhythmCurtainTypeValue(String rhythmCurtainTypeValue) {
        this.rhythmCurtainTypeValue = rhythmCurtainTypeValue;
    }
    /**
     * Prints id unquoted and both strings in single quotes, so id 1 gives id=1.
     */
    @Override
    public String toString() {
        return "ModelCurtain{"
                + "id=" + id
                + ", rhythmCurtainTypeName='" + rhythmCurtainTypeName + '\'' +
                ", rhythmCurtainTypeValue='" + rhythmCurtainTypeValue + '\'' +
                '}';
    }
}
