/*
 * Holds one rhythm entry with its id, name, order, type, icon and a list of direction entries, and
 * gives greenDAO a converter so that list fits in a single string column. On write the converter
 * turns the list into JSON with Gson, and on read it hands the stored text to
 * BleUtils2.fromJsonList with the element class; null passes through untouched both ways. The bean
 * and its nested entry class are Serializable, so a whole MusicListBean can be written with Java
 * serialization.
 */
package com.th.common.bean;

import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.th.common.utils.BleUtils2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MusicListBean extends BaseObservable implements Serializable {
    /**
     * Set explicitly so Java serialization does not derive a version id from the class shape;
     * changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 536871008;

    private Integer rhythmId;

    /**
     * This is the type the RhythmModelDirection converter below maps to and from one string.
     */
    private List<RhythmModelDirectionBean> rhythmModelDirection;

    private String rhythmIcon;

    private String rhythmName;

    private String rhythmOrder;

    private Integer rhythmType;

    private Long id;

    /**
     * Keeps the list reference as given, so later changes to the caller's list show through this
     * bean.
     */
    public MusicListBean(Long id, Integer rhythmId,
                         String rhythmName, String rhythmOrder,
                         Integer rhythmType, String rhythmIcon, List<RhythmModelDirectionBean> rhythmModelDirection) {
        this.id = id;
        this.rhythmId = rhythmId;
        this.rhythmName = rhythmName;
        this.rhythmOrder = rhythmOrder;
        this.rhythmType = rhythmType;
        this.rhythmIcon = rhythmIcon;
        this.rhythmModelDirection = rhythmModelDirection;
    }

    public MusicListBean() {
    }

    public Long getId() {
        return this.id;
    }

    public String getRhythmIcon() {
        return this.rhythmIcon;
    }

    public Integer getRhythmId() {
        return this.rhythmId;
    }

    public List<RhythmModelDirectionBean> getRhythmModelDirection() {
        return this.rhythmModelDirection;
    }

    public String getRhythmName() {
        return this.rhythmName;
    }

    public String getRhythmOrder() {
        return this.rhythmOrder;
    }

    public Integer getRhythmType() {
        return this.rhythmType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRhythmIcon(String rhythmIcon) {
        this.rhythmIcon = rhythmIcon;
    }

    public void setRhythmId(Integer rhythmId) {
        this.rhythmId = rhythmId;
    }

    public void setRhythmModelDirection(List<RhythmModelDirectionBean> rhythmModelDirection) {
        this.rhythmModelDirection = rhythmModelDirection;
    }

    public void setRhythmName(String rhythmName) {
        this.rhythmName = rhythmName;
    }

    public void setRhythmOrder(String rhythmOrder) {
        this.rhythmOrder = rhythmOrder;
    }

    public void setRhythmType(Integer rhythmType) {
        this.rhythmType = rhythmType;
    }

    /**
     * Serializable because the outer bean holds a list of these; a non-serializable element would
     * make serializing a MusicListBean throw.
     */
    public static class RhythmModelDirectionBean implements Serializable {
        private Integer rhythmId;
        private String rhythmName;
        private String rhythmOrder;
        private Integer rhythmType;

        public Integer getRhythmId() {
            return this.rhythmId;
        }

        public String getRhythmName() {
            return this.rhythmName;
        }

        public String getRhythmOrder() {
            return this.rhythmOrder;
        }

        public Integer getRhythmType() {
            return this.rhythmType;
        }

        public void setRhythmId(Integer rhythmId) {
            this.rhythmId = rhythmId;
        }

        public void setRhythmName(String rhythmName) {
            this.rhythmName = rhythmName;
        }

        public void setRhythmOrder(String rhythmOrder) {
            this.rhythmOrder = rhythmOrder;
        }

        public void setRhythmType(Integer rhythmType) {
            this.rhythmType = rhythmType;
        }
    }

    @Override
    public String toString() {
        return "MusicListBean{" +
                "id=" + id +
                ", rhythmId=" + rhythmId +
                ", rhythmName='" + rhythmName + '\'' +
                ", rhythmOrder='" + rhythmOrder + '\'' +
                ", rhythmType=" + rhythmType +
                ", rhythmIcon='" + rhythmIcon + '\'' +
                ", rhythmModelDirection=" + rhythmModelDirection +
                '}';
    }

    /**
     * greenDAO converter between the direction list and its database string: JSON out through
     * Gson, parsed back on read, with null mapping to null in both directions.
     */
    public static class RhythmModelDirection implements PropertyConverter<List<RhythmModelDirectionBean>, String> {
        @Override
        public List<RhythmModelDirectionBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                List<String> users = Arrays.asList(databaseValue.split(","));
                // Hands the whole stored string, together with the element class, to
                // BleUtils2.fromJsonList; that text is the JSON convertToDatabaseValue produced.
                return BleUtils2.fromJsonList(databaseValue, RhythmModelDirectionBean.class);
            }
        }

        @Override
        public String convertToDatabaseValue(List<RhythmModelDirectionBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                // A new Gson is built on each call; an empty list becomes [] and each element is
                // written with its four fields, with null fields left out by Gson's default.
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
