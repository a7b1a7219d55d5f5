/*
 * Holds one rhythm entry: an id, rhythm id, name, order string, type and icon, plus a list of
 * RhythmModelDirectionBean items that each repeat the rhythm fields. It extends BaseObservable for
 * data binding and is Serializable. The nested RhythmModel converter lets greenDAO keep the
 * direction list in one text column as JSON, writing it with Gson and reading it through
 * BleUtils2.fromJsonList.
 */
package com.th.common.bean;

import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.th.common.utils.BleUtils2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DeviceListBean extends BaseObservable implements Serializable {
    /**
     * Fixed explicitly so Java serialization uses this id instead of one computed from the class
     * shape, which keeps serialized forms readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 536871008;

    private Long id;
    /**
     * These boxed Integer fields can be null, unlike the int fields of the cloud beans, so
     * unboxing one without a null check throws NullPointerException.
     */
    private Integer rhythmId;
    private String rhythmName;
    private String rhythmOrder;
    private Integer rhythmType;
    private String rhythmIcon;


    /**
     * The constructor and setter store the caller's list reference without copying it.
     */
    private List<RhythmModelDirectionBean> rhythmModelDirection;

    public DeviceListBean(Long id, Integer rhythmId, String rhythmName, String rhythmOrder,
                          Integer rhythmType, String rhythmIcon, List<RhythmModelDirectionBean> rhythmModelDirection) {
        this.id = id;
        this.rhythmId = rhythmId;
        this.rhythmName = rhythmName;
        this.rhythmOrder = rhythmOrder;
        this.rhythmType = rhythmType;
        this.rhythmIcon = rhythmIcon;
        this.rhythmModelDirection = rhythmModelDirection;
    }

    public DeviceListBean() {
    }

    public Long getId() {
        return id;
    }

    public String getRhythmIcon() {
        return rhythmIcon;
    }

    public Integer getRhythmId() {
        return rhythmId;
    }

    public List<RhythmModelDirectionBean> getRhythmModelDirection() {
        return rhythmModelDirection;
    }

    public String getRhythmName() {
        return rhythmName;
    }

    public String getRhythmOrder() {
        return rhythmOrder;
    }

    public Integer getRhythmType() {
        return rhythmType;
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
     * Prints each field and the direction list through the list's own toString.
     * RhythmModelDirectionBean does not override toString, so its items print as class name and
     * hash.
     */
    @Override
    public String toString() {
        return "DeviceListBean{" +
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
     * Carries the same four rhythm fields as the outer class, without id or icon. It is
     * Serializable so the outer list can be serialized along with the outer object.
     */
    public static class RhythmModelDirectionBean implements Serializable {
        private Integer rhythmId;
        private String rhythmName;
        private String rhythmOrder;
        private Integer rhythmType;

        public Integer getRhythmId() {
            return rhythmId;
        }

        public String getRhythmName() {
            return rhythmName;
        }

        public String getRhythmOrder() {
            return rhythmOrder;
        }

        public Integer getRhythmType() {
            return rhythmType;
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

    /**
     * Converts the direction list to and from a single JSON string for greenDAO, and null maps to
     * null in both directions.
     */
    public static class RhythmModel implements PropertyConverter<List<RhythmModelDirectionBean>, String> {

        @Override
        public String convertToDatabaseValue(List<RhythmModelDirectionBean> entityProperty) {
            // Skipping Gson for null stores a real null instead of the text "null" that Gson would
            // produce.
            if (entityProperty == null) {
                return null;
            } else {
                // Gson uses the field names as keys and omits null fields. For example, one item
                // with rhythmId 3 and rhythmName "x" becomes [{"rhythmId":3,"rhythmName":"x"}].
                return new Gson().toJson(entityProperty);
            }
        }

        @Override
        public List<RhythmModelDirectionBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                String[] split = databaseValue.split(",");
                List<String> strings = Arrays.asList(split);
                // The whole stored string goes to BleUtils2.fromJsonList along with the element
                // class, so that helper must read the same JSON that convertToDatabaseValue
                // writes.
                return BleUtils2.fromJsonList(databaseValue, RhythmModelDirectionBean.class);
            }
        }

    }
}
