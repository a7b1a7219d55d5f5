/*
 * Describes one segment of a light strip: an id, a display name, a segment-info string, the
 * strip's total pixel count and a UI selection flag. All fields are set and read through plain
 * accessors with no validation.
 */
package com.th.common.bean;

/**
 * 灯带分段
 */
public class SegmentBean {

    /**
     * 主键
     */
    private Long id;

    /**
     * 名称
     */
    private String name;

    /**
     * 分段信息
     */
    private String segmentInfo;

    /**
     * 灯带总像素数
     */
    private int pixelNum;

    /**
     * 是否选中
     */
    private boolean checked;

    public SegmentBean() {
    }

    /**
     * The checked flag is not a parameter, so every bean built here starts unselected (false)
     * until setChecked is called.
     */
    public SegmentBean(Long id, String name, String segmentInfo, int pixelNum) {
        this.id = id;
        this.name = name;
        this.segmentInfo = segmentInfo;
        this.pixelNum = pixelNum;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPixelNum() {
        return pixelNum;
    }

    public String getSegmentInfo() {
        return segmentInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPixelNum(int pixelNum) {
        this.pixelNum = pixelNum;
    }

    public void setSegmentInfo(String segmentInfo) {
        this.segmentInfo = segmentInfo;
    }
}
