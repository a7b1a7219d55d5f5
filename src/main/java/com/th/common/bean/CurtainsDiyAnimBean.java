/*
 * Holds one saved animated pattern: a frame duration, grid width and height, a timestamp, an image
 * path, a selection flag, and per-frame data kept in two forms. rectData holds the frames as
 * integer lists and frameListData holds them as ChildRectF lists. The seven-argument constructor
 * fills the stored fields but leaves select false and frameListData null, so callers set those
 * afterwards. A constructor taking a Parcel rebuilds only part of the state.
 */
package com.th.common.bean;

import android.os.Parcel;

import com.th.common.widget.GridPathView;

import java.util.List;

public class CurtainsDiyAnimBean {
    private long frameDuration;

    private int wSize;
    private int hSize;
    private long timestamp;
    private boolean select;

    private Long id;
    private String imgPath;
    /**
     * One inner list of ChildRectF per frame; it is filled only through setFrameListData.
     */
    private List<List<GridPathView.ChildRectF>> frameListData;
    /**
     * Three levels deep: a list per frame, holding integer lists, holding the integers themselves.
     * CurtainsDiyBean keeps the same data for a single frame, one level shallower.
     */
    private List<List<List<Integer>>> rectData;

    public CurtainsDiyAnimBean() {
    }

    /**
     * Reads a marker byte, then the id as a long only when that byte is nonzero, then a select
     * byte, the frame duration and the image path, in exactly this order. Whatever writes the
     * parcel must emit the same sequence. For example, byte 1, long 7, byte 0, long 100 and
     * "a.png" give id 7, select false and duration 100. wSize, hSize, timestamp, frameListData and
     * rectData are not read, so they stay at 0 or null.
     */
    public CurtainsDiyAnimBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Any nonzero byte counts as selected.
        select = in.readByte() != 0;
        frameDuration = in.readLong();
        imgPath = in.readString();
    }

    public CurtainsDiyAnimBean(Long id, long frameDuration, int wSize, int hSize,
                               long timestamp, String imgPath,
                               List<List<List<Integer>>> rectData) {
        this.id = id;
        this.frameDuration = frameDuration;
        this.wSize = wSize;
        this.hSize = hSize;
        this.timestamp = timestamp;
        this.imgPath = imgPath;
        this.rectData = rectData;
    }


    public long getFrameDuration() {
        return frameDuration;
    }

    public List<List<GridPathView.ChildRectF>> getFrameListData() {
        return frameListData;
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

    public List<List<List<Integer>>> getRectData() {
        return rectData;
    }

    public boolean getSelect() {
        return select;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWSize() {
        return wSize;
    }

    public void setFrameDuration(long frameDuration) {
        this.frameDuration = frameDuration;
    }

    public void setFrameListData(List<List<GridPathView.ChildRectF>> frameListData) {
        this.frameListData = frameListData;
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

    public void setRectData(List<List<List<Integer>>> rectData) {
        this.rectData = rectData;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWSize(int wSize) {
        this.wSize = wSize;
    }
}
