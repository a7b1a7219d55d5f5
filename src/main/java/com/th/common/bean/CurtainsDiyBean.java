/*
 * Holds one saved single-frame pattern: grid width and height, a save time value, an image path, a
 * selection flag, and the cells both as integer lists in rectData and as ChildRectF objects in
 * data. It is the one-frame counterpart of CurtainsDiyAnimBean, with rectData one list level
 * shallower and no frame duration.
 */
package com.th.common.bean;

import com.th.common.widget.GridPathView;

import java.util.List;

public class CurtainsDiyBean {
    private Long id;
    private int wSize;
    private int hSize;
    private boolean select;
    private long saveTimeIndex;
    private String imgPath;
    /**
     * The constructor and setter store the caller's list reference as given, so later edits to
     * that list are visible here.
     */
    private List<List<Integer>> rectData;
    private List<GridPathView.ChildRectF> data;

    public CurtainsDiyBean() {
    }

    /**
     * Fills every field except select, which stays false, and data, which stays null until setData
     * is called.
     */
    public CurtainsDiyBean(Long id, long saveTimeIndex, int wSize, int hSize,
                           String imgPath,
                           List<List<Integer>> rectData) {
        this.id = id;
        this.saveTimeIndex = saveTimeIndex;
        this.wSize = wSize;
        this.hSize = hSize;
        this.imgPath = imgPath;
        this.rectData = rectData;
    }

    public List<GridPathView.ChildRectF> getData() {
        return data;
    }

    public int getHSize() {
        return hSize;
    }

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<List<Integer>> getRectData() {
        return rectData;
    }

    public long getSaveTimeIndex() {
        return saveTimeIndex;
    }

    public boolean getSelect() {
        return select;
    }

    public int getWSize() {
        return wSize;
    }

    public void setData(List<GridPathView.ChildRectF> data) {
        this.data = data;
    }

    public void setHSize(int hSize) {
        this.hSize = hSize;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setRectData(List<List<Integer>> rectData) {
        this.rectData = rectData;
    }

    public void setSaveTimeIndex(long saveTimeIndex) {
        this.saveTimeIndex = saveTimeIndex;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setWSize(int wSize) {
        this.wSize = wSize;
    }
}
