/*
 * Records one share of a socket with another user: a numeric share status, a share-time string and
 * that user's mail address. Fields start as 0 or null and are only set through setters.
 */
package com.th.common.bean;

public class SocketShareContact {

    private int shareStatus;
    private String shareTime;
    private String shareUserMail;

    public int getShareStatus() {
        return shareStatus;
    }

    public String getShareTime() {
        return shareTime;
    }

    public String getShareUserMail() {
        return shareUserMail;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public void setShareUserMail(String shareUserMail) {
        this.shareUserMail = shareUserMail;
    }
}
