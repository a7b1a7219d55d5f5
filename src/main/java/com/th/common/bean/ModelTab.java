/*
 * Mutable holder for one model class record: a nullable Long id, an int class id, a name, a time
 * kept as unparsed text, an int fireworks value and a pid string. It is filled either all at once
 * through the six-argument constructor or field by field through the no-argument constructor and
 * setters, and no method validates or converts any value.
 */
package com.th.common.bean;

public class ModelTab {
    private Long id;
    private int modelClassId;
    private String modelClassName;
    private String modelClassTime;
    private int modelClassFireworks;

    /**
     * Takes pid last even though the field is declared after the constructors; it assigns every
     * field, including id, which may be null.
     */
    public ModelTab(Long id, int modelClassId, String modelClassName, String modelClassTime, int modelClassFireworks, String pid) {
        this.id = id;
        this.modelClassId = modelClassId;
        this.modelClassName = modelClassName;
        this.modelClassTime = modelClassTime;
        this.modelClassFireworks = modelClassFireworks;
        this.pid = pid;
    }

    /**
     * Leaves id and pid null, both ints at 0 and the strings null until the setters run.
     */
    public ModelTab() {
    }

    /**
     * Declared below the constructors but with no initializer, so the value the six-argument
     * constructor assigns is the one that stays.
     */
    private String pid;

    public Long getId() {
        return this.id;
    }

    public int getModelClassFireworks() {
        return this.modelClassFireworks;
    }

    public int getModelClassId() {
        return this.modelClassId;
    }

    public String getModelClassName() {
        return this.modelClassName;
    }

    public String getModelClassTime() {
        return this.modelClassTime;
    }

    public String getPid() {
        return this.pid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModelClassFireworks(int modelClassFireworks) {
        this.modelClassFireworks = modelClassFireworks;
    }

    public void setModelClassId(int modelClassId) {
        this.modelClassId = modelClassId;
    }

    public void setModelClassName(String modelClassName) {
        this.modelClassName = modelClassName;
    }

    public void setModelClassTime(String modelClassTime) {
        this.modelClassTime = modelClassTime;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
