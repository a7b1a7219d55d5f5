/*
 * Mutable pair of a version string and a boxed state value, the same two types as
 * AppModelBean.DataBean's versionNumber and modelState.
 */
package com.th.common.bean;

public class AppModelSQL {
       private String versionNumber;
       private Integer modelState;

    public AppModelSQL(String versionNumber, Integer modelState) {
        this.versionNumber = versionNumber;
        this.modelState = modelState;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public  AppModelSQL(){

    }


    public Integer getModelState() {
        return modelState;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setModelState(Integer modelState) {
        this.modelState = modelState;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
