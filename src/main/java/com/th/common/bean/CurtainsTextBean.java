/*
 * Holds one text element as a list of ChildRectF cells plus a width, a color int and an isChar
 * flag, and can cross process boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * must agree field by field: the id with its null marker, the typed cell list, the flag as a byte,
 * then width and color. CurtainsTextHistoryBean nests these parcels, and CurtainsTextBeanConvert
 * stores lists of them as JSON.
 */
package com.th.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.th.common.widget.GridPathView;

import java.util.List;

public class CurtainsTextBean implements Parcelable {
    /**
     * Used by Parcel.createTypedArrayList in CurtainsTextHistoryBean to rebuild each element of a
     * nested list.
     */
    public static final Creator<CurtainsTextBean> CREATOR = new Creator<CurtainsTextBean>() {
        @Override
        public CurtainsTextBean createFromParcel(Parcel in) {
            return new CurtainsTextBean(in);
        }

        @Override
        public CurtainsTextBean[] newArray(int size) {
            return new CurtainsTextBean[size];
        }
    };
    private int width;
    private int color;
    private boolean isChar;
    private Long id;
    private List<GridPathView.ChildRectF> data;

    public CurtainsTextBean() {
    }

    public CurtainsTextBean(Parcel in) {
        // The id travels as a one-byte null marker, followed by an 8-byte long when present.
        id = in.readByte() == 0 ? null : in.readLong();
        // Cells are rebuilt with ChildRectF.CHILD_CREATOR. A list written as null by
        // writeTypedList comes back null here.
        data = in.createTypedArrayList(GridPathView.ChildRectF.CHILD_CREATOR);
        isChar = in.readByte() != 0;
        width = in.readInt();
        color = in.readInt();
    }

    public CurtainsTextBean(Long id, List<GridPathView.ChildRectF> data, boolean isChar, int width, int color) {
        this.id = id;
        this.data = data;
        this.isChar = isChar;
        this.width = width;
        this.color = color;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the null marker the constructor expects. Id 42 becomes byte 1 then long 42, and a
        // null id becomes byte 0 alone, so the reader knows whether a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // After the id, the order must stay data, isChar, width, color to match the constructor;
        // swapping any two would misread every field after them.
        dest.writeTypedList(data);
        // The boolean travels as one byte because the constructor reads it back with readByte.
        dest.writeByte((byte) (isChar ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(color);
    }

    public int getColor() {
        return color;
    }

    public List<GridPathView.ChildRectF> getData() {
        return data;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsChar() {
        return isChar;
    }

    public int getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setData(List<GridPathView.ChildRectF> data) {
        this.data = data;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsChar(boolean aChar) {
        isChar = aChar;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "CurtainsTextBean{" +
                "id=" + id +
                ", data=" + data +
                ", isChar=" + isChar +
                ", width=" + width +
                ", color=" + color +
                '}';
    }
}
