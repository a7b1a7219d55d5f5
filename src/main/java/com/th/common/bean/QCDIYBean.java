package com.th.common.bean;

import java.util.List;

import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 类功能描述:全彩：自定义灯效
 */

public class QCDIYBean {
    @Id
    private Long id;
    private String name;
    private String cover;//封面
    private int coverImgType;//封面第几个模板
    private List<QCDIYColor> qcdiyColorList;//颜色信息
    private int tabPosition;//标签
    private int bright;//亮度
    private int speed;//速度

    @Generated(hash = 575165528)
    public QCDIYBean(Long id, String name, String cover, int coverImgType,
                     List<QCDIYColor> qcdiyColorList, int tabPosition, int bright, int speed) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.coverImgType = coverImgType;
        this.qcdiyColorList = qcdiyColorList;
        this.tabPosition = tabPosition;
        this.bright = bright;
        this.speed = speed;
    }

    @Generated(hash = 1220020166)
    public QCDIYBean() {
    }

    public int getBright() {
        return this.bright;
    }

    public String getCover() {
        return this.cover;
    }

    public int getCoverImgType() {
        return this.coverImgType;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<QCDIYColor> getQcdiyColorList() {
        return this.qcdiyColorList;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getTabPosition() {
        return this.tabPosition;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverImgType(int coverImgType) {
        this.coverImgType = coverImgType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQcdiyColorList(List<QCDIYColor> qcdiyColorList) {
        this.qcdiyColorList = qcdiyColorList;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
