/*
 * Plain holder for one colour entry of a custom full-colour effect, which QCDIYColorConvert writes
 * and reads as JSON with Gson under the keys color, colorW, type and colorIndex.
 */
package com.th.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 类功能描述:QC DIY颜色structure
 */

public class QCDIYColor {
    /**
     * Each serialized name equals its field name, so renaming one of these three fields keeps its
     * JSON key, while renaming colorIndex, which has no such annotation, would change its key.
     */
    @SerializedName("color")
    private int color;
    @SerializedName("colorW")
    private int colorW;
    @SerializedName("type")
    private int type;
    //记录选择了第几个颜色
    private int colorIndex;

    /**
     * Leaves all four values at 0.
     */
    public QCDIYColor() {
    }

    public QCDIYColor(int color, int colorW, int type, int colorIndex) {
        this.color = color;
        this.colorW = colorW;
        this.type = type;
        this.colorIndex = colorIndex;
    }

    public int getColor() {
        return color;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public int getColorW() {
        return colorW;
    }

    public int getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void setColorW(int colorW) {
        this.colorW = colorW;
    }

    public void setType(int type) {
        this.type = type;
    }
}
