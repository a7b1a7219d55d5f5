package com.project.huancaiapp.adapters.group;

/**
 * One section of the group list: its type (1001..1006) and header title.
 */
public class GroupSection {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
