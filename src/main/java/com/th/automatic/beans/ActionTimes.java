package com.th.automatic.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One time point of an automation being edited: time is [hour, minute], executionBeans the device
 * actions run at that time.
 */
public class ActionTimes implements Serializable {

    private List<Integer> time = new ArrayList<>();
    private List<OneKeyExecutionBean> executionBeans = new ArrayList<>();

    public List<Integer> getTime() {
        return time;
    }

    public void setTime(List<Integer> time) {
        this.time = time;
    }

    public List<OneKeyExecutionBean> getExecutionBeans() {
        return executionBeans;
    }

    public void setExecutionBeans(List<OneKeyExecutionBean> executionBeans) {
        this.executionBeans = executionBeans;
    }
}
