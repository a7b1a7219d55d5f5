/*
 * Describes one timer entry: a sequence number, an hour and minute, the days of the week it
 * applies to, and three flags. The flags say whether the timer is enabled, whether it turns the
 * device on or off, and whether it runs once or repeats. The class only stores values and checks
 * none of them.
 */
package com.th.common.bean;

import com.th.common.utils.TimeUtil;

import java.io.Serializable;

public class Timer implements Serializable {

    /**
     * 序号
     */
    private int num;
    /**
     * 小时
     */
    private int hour;
    /**
     * 分钟
     */
    private int minute;
    /**
     * 一周的数据
     */
    private TimeUtil.DayOfWeek[] dayofweek;
    /**
     * 是否打开
     */
    private boolean isOpen;
    /**
     * 打开或者关闭
     */
    private boolean onoff;
    /**
     * 是否是执行一次还是循环
     */
    private boolean isOnlyOnce;

    public Timer() {
    }

    /**
     * hour and minute are stored unchecked, so a value such as 25 or 61 is kept as given. The days
     * array is stored by reference.
     */
    public Timer(int num, int hour, int minute, TimeUtil.DayOfWeek[] dayofweek, boolean isOpen, boolean onoff, boolean isOnlyOnce) {
        this.num = num;
        this.hour = hour;
        this.minute = minute;
        this.dayofweek = dayofweek;
        this.isOpen = isOpen;
        this.onoff = onoff;
        this.isOnlyOnce = isOnlyOnce;
    }

    /**
     * Returns the stored array itself, so writing into it changes this Timer's days too.
     */
    public TimeUtil.DayOfWeek[] getDayofweek() {
        return dayofweek;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getNum() {
        return num;
    }

    public boolean isOnlyOnce() {
        return isOnlyOnce;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setDayofweek(TimeUtil.DayOfWeek[] dayofweek) {
        this.dayofweek = dayofweek;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Writes the isOnlyOnce field; the parameter name lacks the "is" prefix, so the bean pair is
     * isOnlyOnce/setOnlyOnce.
     */
    public void setOnlyOnce(boolean onlyOnce) {
        isOnlyOnce = onlyOnce;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }


}
