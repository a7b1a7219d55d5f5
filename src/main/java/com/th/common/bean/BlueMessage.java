/*
 * Carries one message as a type string plus a loosely typed payload: either value or the pair
 * arg1/arg2, together with optional mode, name, time and numeric fields. The constructor used
 * decides which payload slots are filled, and receivers cast the Object slots back themselves.
 */
package com.th.common.bean;

public class BlueMessage {
    private String type;
    private String mode;
    private long Datatime;
    /**
     * Typed as Object, so the reader must cast it to whatever type the sender stored; a mismatched
     * cast fails only at runtime.
     */
    private Object value;
    private String name;
    private int paragraph;
    private int pushType;
    private int postion;
    private Object arg1;
    private Object arg2;


    public BlueMessage() {
    }

    public BlueMessage(String type) {
        this.type = type;
    }

    /**
     * Fills only value; arg1 and arg2 stay null.
     */
    public BlueMessage(String type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Fills arg1 and arg2 but leaves value null, so a receiver must read the slots that match the
     * constructor the sender used.
     */
    public BlueMessage(String type, Object arg1, Object arg2) {
        this.type = type;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    public Object getArg1() {
        return arg1;
    }

    public Object getArg2() {
        return arg2;
    }

    public long getDatatime() {
        return Datatime;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getParagraph() {
        return paragraph;
    }

    public int getPostion() {
        return postion;
    }

    public int getPushType() {
        return pushType;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setArg1(Object arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(Object arg2) {
        this.arg2 = arg2;
    }

    public void setDatatime(long datatime) {
        Datatime = datatime;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
