/*
 * Carries the details of one sheet: a cover URL, a title, a type and three music strings. It is a
 * Serializable holder whose fields start null and change only through setters.
 */
package com.th.common.bean;

import java.io.Serializable;

public class SheetInfo implements Serializable {

    private String coverUrl;
    /**
     * Three fixed slots rather than a list, so a sheet holds at most three music entries, and any
     * slot may be null.
     */
    private String music1;
    private String music2;
    private String music3;
    private String title;
    private String type;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMusic1() {
        return music1;
    }

    public String getMusic2() {
        return music2;
    }

    public String getMusic3() {
        return music3;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMusic1(String music1) {
        this.music1 = music1;
    }

    public void setMusic2(String music2) {
        this.music2 = music2;
    }

    public void setMusic3(String music3) {
        this.music3 = music3;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
