package com.th.common.bean;

import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.th.common.utils.BleUtils2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class PhoneListBean extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 536871008L;

    @Id
    private Long id;
    private Integer rhythmId;
    private String rhythmName;
    private String rhythmOrder;
    private Integer rhythmType;
    private String rhythmIcon;
    @Convert(converter = RhythmModelDirection.class, columnType = String.class)
    private List<RhythmModelDirectionBean> rhythmModelDirection;

    @Generated(hash = 398182005)
    public PhoneListBean(Long id, Integer rhythmId, String rhythmName,
            String rhythmOrder, Integer rhythmType, String rhythmIcon,
            List<RhythmModelDirectionBean> rhythmModelDirection) {
        this.id = id;
        this.rhythmId = rhythmId;
        this.rhythmName = rhythmName;
        this.rhythmOrder = rhythmOrder;
        this.rhythmType = rhythmType;
        this.rhythmIcon = rhythmIcon;
        this.rhythmModelDirection = rhythmModelDirection;
    }

    @Generated(hash = 679666248)
    public PhoneListBean() {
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

    @Override
    public String toString() {
        return "PhoneListBean{" +
                "id=" + id +
                ", rhythmId=" + rhythmId +
                ", rhythmName='" + rhythmName + '\'' +
                ", rhythmOrder='" + rhythmOrder + '\'' +
                ", rhythmType=" + rhythmType +
                ", rhythmIcon='" + rhythmIcon + '\'' +
                ", rhythmModelDirection=" + rhythmModelDirection +
                '}';
    }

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

    public static class RhythmModelDirection implements PropertyConverter<List<RhythmModelDirectionBean>, String> {

        @Override
        public String convertToDatabaseValue(List<RhythmModelDirectionBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.toJson(entityProperty);
            }
        }

        @Override
        public List<RhythmModelDirectionBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                List<String> testList = Arrays.asList(databaseValue.split(","));
                return BleUtils2.fromJsonList(databaseValue, RhythmModelDirectionBean.class);

            }
        }
    }
}
