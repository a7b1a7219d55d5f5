package com.th.common.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class QCSceneColorBean implements Serializable {

    private static final long serialVersionUID = 414121245L;

    @Id
    private Long id;

    private int color;
    private int colorW;
    private int type;

    /**
     * 描述备注
     */
    private String remarks;

    public QCSceneColorBean(int color, int colorW, int type) {
        this.color = color;
        this.colorW = colorW;
        this.type = type;
    }

    @Generated(hash = 1826487283)
    public QCSceneColorBean(Long id, int color, int colorW, int type,
                            String remarks) {
        this.id = id;
        this.color = color;
        this.colorW = colorW;
        this.type = type;
        this.remarks = remarks;
    }

    @Generated(hash = 2137398719)
    public QCSceneColorBean() {
    }

    /** A new bean with this one's colour, white, type and remarks and no row id, so editing it leaves this one as it is. */
    public QCSceneColorBean copyWithoutId() {
        return new QCSceneColorBean(null, color, colorW, type, remarks);
    }

    public int getColor() {
        return this.color;
    }

    public int getColorW() {
        return this.colorW;
    }

    public Long getId() {
        return this.id;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public int getType() {
        return this.type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorW(int colorW) {
        this.colorW = colorW;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "QCSceneColorBean{" +
                "id=" + id +
                ", color=" + color +
                ", colorW=" + colorW +
                ", type=" + type +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
