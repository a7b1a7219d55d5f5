package com.th.common.bean;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class QCColorBean implements Serializable {
    private static final long serialVersionUID = 536321008L;

    @Id
    private Long id;

    private int R;
    private int G;
    private int B;
    private int W;
    private int temp;
    private String remarks;

    @Generated(hash = 1364409106)
    public QCColorBean(Long id, int R, int G, int B, int W, int temp,
                       String remarks) {
        this.id = id;
        this.R = R;
        this.G = G;
        this.B = B;
        this.W = W;
        this.temp = temp;
        this.remarks = remarks;
    }

    @Generated(hash = 1211500439)
    public QCColorBean() {
    }

    public int getB() {
        return this.B;
    }

    public int getG() {
        return this.G;
    }

    public Long getId() {
        return this.id;
    }

    public int getR() {
        return this.R;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public int getTemp() {
        return this.temp;
    }

    public int getW() {
        return this.W;
    }

    public void setB(int B) {
        this.B = B;
    }

    public void setG(int G) {
        this.G = G;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setR(int R) {
        this.R = R;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setW(int W) {
        this.W = W;
    }

    @Override
    public String toString() {
        return "QCColorBean{" +
                "id=" + id +
                ", R=" + R +
                ", G=" + G +
                ", B=" + B +
                ", W=" + W +
                ", temp=" + temp +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
