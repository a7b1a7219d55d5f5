/*
 * Groups a list of CurtainsTextBean under one id and passes the group as a Parcelable. Its parcel
 * holds the id behind a one-byte null marker, followed by the list. Each element is written and
 * read by CurtainsTextBean's own parcel code, so changing the field order in either class breaks
 * both.
 */
package com.th.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CurtainsTextHistoryBean implements Parcelable {
    public static final Creator<CurtainsTextHistoryBean> CREATOR = new Creator<CurtainsTextHistoryBean>() {
        @Override
        public CurtainsTextHistoryBean createFromParcel(Parcel in) {
            return new CurtainsTextHistoryBean(in);
        }

        @Override
        public CurtainsTextHistoryBean[] newArray(int size) {
            return new CurtainsTextHistoryBean[size];
        }
    };

    private Long id;//文本id

    private List<CurtainsTextBean> textBeans;

    public CurtainsTextHistoryBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Rebuilds each element through CurtainsTextBean.CREATOR, which must match how
        // writeTypedList writes the list in writeToParcel.
        textBeans =  in.createTypedArrayList(CurtainsTextBean.CREATOR);
    }

    public CurtainsTextHistoryBean(Long id, List<CurtainsTextBean> textBeans) {
        this.id = id;
        this.textBeans = textBeans;
    }

    public CurtainsTextHistoryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getId() {
        return id;
    }

    public List<CurtainsTextBean> getTextBeans() {
        return textBeans;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTextBeans(List<CurtainsTextBean> textBeans) {
        this.textBeans = textBeans;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Same null-marker scheme as the constructor: byte 0 when there is no id, or byte 1
        // followed by the long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeTypedList(textBeans);
    }
}
