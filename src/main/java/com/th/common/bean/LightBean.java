/*
 * Four byte values for one light, red, green and blue plus orderLight brightness, each with a
 * plain getter and setter; HuanCaiBlueBean keeps a list of these.
 */
package com.th.common.bean;

public class LightBean {
    /**
     * Bytes are signed, so values above 127 read back negative.
     */
    private byte     orderR;
    private byte     orderG;
    private byte     orderB;
    private byte     orderLight;//亮度值

    public byte getOrderB() {
        return orderB;
    }

    public byte getOrderG() {
        return orderG;
    }

    public byte getOrderLight() {
        return orderLight;
    }

    public byte getOrderR() {
        return orderR;
    }

    public void setOrderB(byte orderB) {
        this.orderB = orderB;
    }

    public void setOrderG(byte orderG) {
        this.orderG = orderG;
    }

    public void setOrderLight(byte orderLight) {
        this.orderLight = orderLight;
    }

    public void setOrderR(byte orderR) {
        this.orderR = orderR;
    }
}
