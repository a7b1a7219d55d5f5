/*
 * Holds one song's metadata behind plain getters and setters. The class extends BaseObservable,
 * but only setTitle calls notifyChange, so bound views refresh when the title changes and not when
 * other fields are set.
 */
package com.th.common.bean;

import androidx.databinding.BaseObservable;

/**
 * 歌曲实体：本地歌曲（type 0，封面取专辑图）或带封面路径的歌曲（type 1）
 */
public class Music extends BaseObservable {

    /**
     * Boxed, so it stays null until setId is called, unlike the primitive fields, which default to
     * 0.
     */
    private Long id;
    /** 歌曲类型：0 本地，1 带封面路径 */
    private int type;
    /** 媒体库中的歌曲 id */
    private long songId;
    private String title;
    private String artist;
    private String album;
    private long albumId;
    /** 封面路径（type 1） */
    private String coverPath;
    /** 时长，毫秒 */
    private long duration;
    /** 本地路径 */
    private String path;
    private String fileName;
    /** 文件大小，字节 */
    private long fileSize;
    /** 是否是播放列表中的当前歌曲，只在内存中 */
    private transient boolean currentIndex;

    /**
     * Starts with every field at null, 0 or false until the setters fill them in.
     */
    public Music() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // notifyChange invalidates every bound property of this object, not only title, so all
        // binding expressions that read it are re-evaluated.
        notifyChange();
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        // Unlike setTitle, this setter and the other setters do not notify, so a view bound to
        // artist keeps showing the old value until something calls notifyChange.
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(boolean currentIndex) {
        this.currentIndex = currentIndex;
    }
}
