package com.th.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity()
public class GalleryClass implements Parcelable {
    public static final Creator<GalleryClass> CREATOR = new Creator<GalleryClass>() {
        @Override
        public GalleryClass createFromParcel(Parcel source) {
            return new GalleryClass(source);
        }

        @Override
        public GalleryClass[] newArray(int size) {
            return new GalleryClass[size];
        }
    };

    @Id
    private Long id;
    @SerializedName("galleryClassId")
    private Long galleryClassId;
    @SerializedName("galleryClassName")
    private String galleryClassName;
    @SerializedName("isHasBright")
    private String isHasBright;
    @SerializedName("isHasSpeed")
    private String isHasSpeed;
    @SerializedName("isHasDirection")
    private String isHasDirection;

    public GalleryClass(Long id, Long galleryClassId, String galleryClassName, String isHasBright, String isHasSpeed, String isHasDirection) {
        this.id = id;
        this.galleryClassId = galleryClassId;
        this.galleryClassName = galleryClassName;
        this.isHasBright = isHasBright;
        this.isHasSpeed = isHasSpeed;
        this.isHasDirection = isHasDirection;
    }

    public GalleryClass(Long galleryClassId, String galleryClassName, String isHasBright, String isHasSpeed, String isHasDirection) {
        this.galleryClassId = galleryClassId;
        this.galleryClassName = galleryClassName;
        this.isHasBright = isHasBright;
        this.isHasSpeed = isHasSpeed;
        this.isHasDirection = isHasDirection;
    }

    @Generated(hash = 562049607)
    public GalleryClass() {
    }

    public GalleryClass(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            galleryClassId = null;
        } else {
            galleryClassId = in.readLong();
        }
        galleryClassName = in.readString();
        isHasBright = in.readString();
        isHasSpeed = in.readString();
        isHasDirection = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }




    public Long getGalleryClassId() {
        return galleryClassId;
    }

    public String getGalleryClassName() {
        return galleryClassName;
    }

    public Long getId() {
        return id;
    }

    public String getIsHasBright() {
        return isHasBright;
    }
    public String getIsHasDirection() {
        return isHasDirection;
    }
     public String getIsHasSpeed() {
        return isHasSpeed;
    }

    public String isHasBright() {
        return isHasBright;
    }


    public String isHasDirection() {
        return isHasDirection;
    }

    public String isHasSpeed() {
        return isHasSpeed;
    }


    public void setGalleryClassId(Long galleryClassId) {
        this.galleryClassId = galleryClassId;
    }

    public void setGalleryClassName(String galleryClassName) {
        this.galleryClassName = galleryClassName;
    }

    public void setHasBright(String hasBright) {
        isHasBright = hasBright;
    }

    public void setHasDirection(String hasDirection) {
        isHasDirection = hasDirection;
    }

    public void setHasSpeed(String hasSpeed) {
        isHasSpeed = hasSpeed;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsHasBright(String isHasBright) {
        this.isHasBright = isHasBright;
    }

    public void setIsHasDirection(String isHasDirection) {
        this.isHasDirection = isHasDirection;
    }

    public void setIsHasSpeed(String isHasSpeed) {
        this.isHasSpeed = isHasSpeed;
    }

    @Override
    public String toString() {
        return "GalleryClass{" +
                "galleryClassId=" + galleryClassId +
                ", galleryClassName='" + galleryClassName + '\'' +
                ", isHasBright=" + isHasBright +
                ", isHasSpeed=" + isHasSpeed +
                ", isHasDirection=" + isHasDirection +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // a presence byte precedes each nullable id, matching the Parcel constructor
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (galleryClassId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(galleryClassId);
        }
        dest.writeString(galleryClassName);
        dest.writeString(isHasBright);
        dest.writeString(isHasSpeed);
        dest.writeString(isHasDirection);
    }
}
