/*
 * Holds one colour entry of a scene: colour type, brightness, colour value, colour temperature, a
 * remark, an optional id and the entry's position index. It is a plain Serializable value holder.
 * No setter checks its value; each field is read back exactly as it was stored.
 */
package com.th.common.bean;

import java.io.Serializable;

public class SceneColorBean implements Serializable {

    /**
     * Fixed explicitly, so Java serialization keeps accepting stored or transferred instances for
     * as long as this number and the field layout stay compatible.
     */
    private static final long serialVersionUID = 414121245L;
    /**
     * 颜色类型
     */
    private int colorType;
    /**
     * 亮度
     */
    private int bright;
    /**
     * 颜色值
     */
    private int color;
    /**
     * 色温值
     */
    private int colorTempe;
    /**
     * 备注
     */
    private String remarks;
    /**
     * Boxed so it can be null; the five-argument constructor and the empty one both leave it null,
     * and only the seven-argument constructor or setId fills it.
     */
    private Long id;
    /**
     * 当前颜色的下标
     */
    private int index;

    public SceneColorBean() {
    }

    /**
     * Leaves id null and index at 0, so two beans built here for different positions share index 0
     * until setIndex is called.
     */
    public SceneColorBean(int colorType, int bright, int color, int colorTempe, String remarks) {
        this.colorType = colorType;
        this.bright = bright;
        this.color = color;
        this.colorTempe = colorTempe;
        this.remarks = remarks;
    }

    public SceneColorBean(Long id, int colorType, int bright, int color, int colorTempe, String remarks,int index) {
        this.id = id;
        this.colorType = colorType;
        this.bright = bright;
        this.color = color;
        this.colorTempe = colorTempe;
        this.remarks = remarks;
        this.index = index;
    }

    public int getBright() {
        return this.bright;
    }

    public int getColor() {
        return this.color;
    }

    public int getColorTempe() {
        return this.colorTempe;
    }

    public int getColorType() {
        return this.colorType;
    }

    public Long getId() {
        return this.id;
    }

    public int getIndex() {
        return index;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorTempe(int colorTempe) {
        this.colorTempe = colorTempe;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // The printed prefix is BulbSceneColorBean, and index is not printed, so two entries
        // differing only in index log the same text.
        return "BulbSceneColorBean{" +
                "id=" + id +
                ", colorType=" + colorType +
                ", bright=" + bright +
                ", color=" + color +
                ", colorTempe=" + colorTempe +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
