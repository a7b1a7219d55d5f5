package com.th.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 类功能描述:全彩模式下所有分组的灯效
 */
@Entity
public class QCModeClass {
    @Id
    private Long id;
    /**
     * 全彩模式下灯效分组Id
     */
    private long fullColorClassId;
    /**
     * 灯效分组
     */
    private String fullColorClassName;
    /**
     * 图标
     */
    private int fullColorClassIcon;
    /**
     * 灯控Id
     */
    private String pid;

    @Generated(hash = 1565450812)
    public QCModeClass(Long id, long fullColorClassId, String fullColorClassName, int fullColorClassIcon, String pid) {
        this.id = id;
        this.fullColorClassId = fullColorClassId;
        this.fullColorClassName = fullColorClassName;
        this.fullColorClassIcon = fullColorClassIcon;
        this.pid = pid;
    }

    @Generated(hash = 1490278937)
    public QCModeClass() {
    }

    public int getFullColorClassIcon() {
        return this.fullColorClassIcon;
    }

    public long getFullColorClassId() {
        return this.fullColorClassId;
    }

    public String getFullColorClassName() {
        return this.fullColorClassName;
    }

    public Long getId() {
        return this.id;
    }

    public String getPid() {
        return this.pid;
    }

    public void setFullColorClassIcon(int fullColorClassIcon) {
        this.fullColorClassIcon = fullColorClassIcon;
    }

    public void setFullColorClassId(long fullColorClassId) {
        this.fullColorClassId = fullColorClassId;
    }

    public void setFullColorClassName(String fullColorClassName) {
        this.fullColorClassName = fullColorClassName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "QCModeClass{" +
                "id=" + id +
                ", fullColorClassId=" + fullColorClassId +
                ", fullColorClassName='" + fullColorClassName + '\'' +
                ", fullColorClassIcon=" + fullColorClassIcon +
                ", pid='" + pid + '\'' +
                '}';
    }
}
