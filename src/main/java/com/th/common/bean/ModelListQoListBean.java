/*
 * Holds one mode category: an id, a class id, a name and a time, plus its list of ModelQosBean
 * entries. The nested converter ModelListQo lets greenDAO keep that list in one String column by
 * writing Gson JSON and reading it back through BleUtils2.fromJsonList. The class and its entries
 * implement Serializable, so a whole category with its list can go through Java serialization, and
 * the fixed serialVersionUID keeps stored streams readable while the fields stay compatible.
 */
package com.th.common.bean;

import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.th.common.utils.BleUtils2;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ModelListQoListBean extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 536871008L;
    private Long id;
    /**
     * A boxed Integer, so it can be null, unlike the int flags in ModelQosBean.
     */
    private Integer modelClassId;
    private String modelClassName;
    private String modelClassTime;

    private List<ModelQosBean> modelQos;
    public ModelListQoListBean(Long id, Integer modelClassId, String modelClassName,
                               String modelClassTime, List<ModelQosBean> modelQos) {
        this.id = id;
        this.modelClassId = modelClassId;
        this.modelClassName = modelClassName;
        this.modelClassTime = modelClassTime;
        this.modelQos = modelQos;
    }
    public ModelListQoListBean() {
    }
    public Long getId() {
        return this.id;
    }
    public Integer getModelClassId() {
        return this.modelClassId;
    }
    public String getModelClassName() {
        return this.modelClassName;
    }
    public String getModelClassTime() {
        return this.modelClassTime;
    }
    public List<ModelQosBean> getModelQos() {
        return this.modelQos;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setModelClassId(Integer modelClassId) {
        this.modelClassId = modelClassId;
    }
    public void setModelClassName(String modelClassName) {
        this.modelClassName = modelClassName;
    }
    public void setModelClassTime(String modelClassTime) {
        this.modelClassTime = modelClassTime;
    }
    public void setModelQos(List<ModelQosBean> modelQos) {
        this.modelQos = modelQos;
    }
    @Override
    public String toString() {
        // Appends fields with no separator between them, so id 1 and modelClassId 2 print as
        // id='1'modelClassId='2'; modelQos prints through List.toString, and ModelQosBean has no
        // toString of its own, so each entry shows as its class name and hash.
        return "ModelListQoListBean{" +
                "id='" + id + '\'' +
                "modelClassId='" + modelClassId + '\'' +
                "modelClassName='" + modelClassName + '\'' +
                "modelClassTime='" + modelClassTime + '\'' +
                "modelQos='" + modelQos + '\'' +
                '}';
    }

    public static class ModelListQo implements PropertyConverter<List<ModelQosBean>, String> {
        @Override
        public String convertToDatabaseValue(List<ModelQosBean> list) {
            // A null list becomes a null column rather than Gson's text for null, and
            // convertToEntityProperty maps a null column back to null, so null survives the round
            // trip.
            if (list == null) {
                return null;
            }
            return new Gson().toJson(list);
        }

        @Override
        public List<ModelQosBean> convertToEntityProperty(String list) {
            if (list == null) {
                return null;
            }

            return BleUtils2.fromJsonList(list, ModelQosBean.class);
        }
    }

    /**
     * Static, so Gson can build entries without an outer ModelListQoListBean; Serializable because
     * the outer bean holds a list of these.
     */
    public static class ModelQosBean implements Serializable {


        @SerializedName("modelFireworks")
        private int modelFireworks;

        @SerializedName("modelGif")
        private int modelGif;

        @SerializedName("modelIcon")
        private String modelIcon;

        /**
         * A boxed Integer, so a missing modelId stays null, while the int fields modelFireworks
         * and modelGif default to 0.
         */
        @SerializedName("modelId")
        private Integer modelId;

        @SerializedName("modelName")
        private String modelName;

        @SerializedName("modelOrder")
        private String modelOrder;

        public int getModelFireworks() {
            return modelFireworks;
        }

        public int getModelGif() {
            return modelGif;
        }

        public String getModelIcon() {
            return modelIcon;
        }

        public Integer getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelOrder() {
            return modelOrder;
        }

        public void setModelFireworks(int modelFireworks) {
            this.modelFireworks = modelFireworks;
        }

        public void setModelGif(int modelGif) {
            this.modelGif = modelGif;
        }

        public void setModelIcon(String modelIcon) {
            this.modelIcon = modelIcon;
        }

        public void setModelId(Integer modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setModelOrder(String modelOrder) {
            this.modelOrder = modelOrder;
        }
    }
}
