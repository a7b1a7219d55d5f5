package com.th.common.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 类功能描述:全彩模式下所有的灯效
 */
@Entity
public class QCMode {
    @Id
    private Long id;
    /**
     * 全彩模式下灯效Id
     */
    private long fullColorId;
    /**
     * 灯效名称
     */
    private String fullColorName;
    /**
     * 顺序
     */
    private String fullColorOrder;
    /**
     * 图标
     */
    private int fullColorIcon;
    /**
     * 运行速度
     */
    private int fullColorSpeed;
    /**
     * 亮度
     */
    private int fullColorBright;
    /**
     * 灯控Id
     */
    private String pid;

    /**
     * 全彩模式下的灯效对应分组的Id
     */
    private long fullColorClassId;

    @Generated(hash = 763513113)
    public QCMode(Long id, long fullColorId, String fullColorName, String fullColorOrder, int fullColorIcon, int fullColorSpeed, int fullColorBright, String pid, long fullColorClassId) {
        this.id = id;
        this.fullColorId = fullColorId;
        this.fullColorName = fullColorName;
        this.fullColorOrder = fullColorOrder;
        this.fullColorIcon = fullColorIcon;
        this.fullColorSpeed = fullColorSpeed;
        this.fullColorBright = fullColorBright;
        this.pid = pid;
        this.fullColorClassId = fullColorClassId;
    }

    @Generated(hash = 1567145782)
    public QCMode() {
    }

    public int getFullColorBright() {
        return this.fullColorBright;
    }

    public long getFullColorClassId() {
        return this.fullColorClassId;
    }

    public int getFullColorIcon() {
        return this.fullColorIcon;
    }

    public long getFullColorId() {
        return this.fullColorId;
    }

    public String getFullColorName() {
        return this.fullColorName;
    }

    public String getFullColorOrder() {
        return this.fullColorOrder;
    }

    public int getFullColorSpeed() {
        return this.fullColorSpeed;
    }

    public Long getId() {
        return this.id;
    }

    public String getPid() {
        return this.pid;
    }

    public void setFullColorBright(int fullColorBright) {
        this.fullColorBright = fullColorBright;
    }

    public void setFullColorClassId(long fullColorClassId) {
        this.fullColorClassId = fullColorClassId;
    }

    public void setFullColorIcon(int fullColorIcon) {
        this.fullColorIcon = fullColorIcon;
    }

    public void setFullColorId(long fullColorId) {
        this.fullColorId = fullColorId;
    }

    public void setFullColorName(String fullColorName) {
        this.fullColorName = fullColorName;
    }

    public void setFullColorOrder(String fullColorOrder) {
        this.fullColorOrder = fullColorOrder;
    }

    public void setFullColorSpeed(int fullColorSpeed) {
        this.fullColorSpeed = fullColorSpeed;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
