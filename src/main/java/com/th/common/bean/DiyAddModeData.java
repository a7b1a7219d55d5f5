package com.th.common.bean;

import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity()
public class DiyAddModeData extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 536871008L;
    @Id
    private Long id;
    private Integer diyId;
    private String diyName;
    private String diyIcon;
    private String diyOrder;
    private Integer diyNumber;
    @Convert(converter = DiyAddModeData.InterConverter.class, columnType = String.class)
    private List<Integer> color;
    private Integer light;
    private Integer lightspeed;
    private Byte paragraph;
    private String editName;
    @Convert(converter = DiyAddModeData.InterConverter.class, columnType = String.class)
    private List<Integer> colorIndex;

    private boolean isSelected;
    private boolean addNew;
    @Generated(hash = 700324961)
    public DiyAddModeData(Long id, Integer diyId, String diyName, String diyIcon,
            String diyOrder, Integer diyNumber, List<Integer> color, Integer light,
            Integer lightspeed, Byte paragraph, String editName,
            List<Integer> colorIndex) {
        this.id = id;
        this.diyId = diyId;
        this.diyName = diyName;
        this.diyIcon = diyIcon;
        this.diyOrder = diyOrder;
        this.diyNumber = diyNumber;
        this.color = color;
        this.light = light;
        this.lightspeed = lightspeed;
        this.paragraph = paragraph;
        this.editName = editName;
        this.colorIndex = colorIndex;
    }
    @Generated(hash = 527080344)
    public DiyAddModeData() {
    }
    public List<Integer> getColor() {
        return this.color;
    }
    public List<Integer> getColorIndex() {
        return this.colorIndex;
    }
    public String getDiyIcon() {
        return this.diyIcon;
    }
    public Integer getDiyId() {
        return this.diyId;
    }
    public String getDiyName() {
        return this.diyName;
    }
    public Integer getDiyNumber() {
        return this.diyNumber;
    }
    public String getDiyOrder() {
        return this.diyOrder;
    }
    public String getEditName() {
        return this.editName;
    }
    public Long getId() {
        return this.id;
    }
    public Integer getLight() {
        return this.light;
    }
    public Integer getLightspeed() {
        return this.lightspeed;
    }
    public Byte getParagraph() {
        return this.paragraph;
    }
    public boolean isAddNew() {
        return addNew;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddNew(boolean addNew) {
        this.addNew = addNew;
    }

    public void setColor(List<Integer> color) {
        this.color = color;
    }
    public void setColorIndex(List<Integer> colorIndex) {
        this.colorIndex = colorIndex;
    }
    public void setDiyIcon(String diyIcon) {
        this.diyIcon = diyIcon;
    }
    public void setDiyId(Integer diyId) {
        this.diyId = diyId;
    }
    public void setDiyName(String diyName) {
        this.diyName = diyName;
    }
    public void setDiyNumber(Integer diyNumber) {
        this.diyNumber = diyNumber;
    }
    public void setDiyOrder(String diyOrder) {
        this.diyOrder = diyOrder;
    }
    public void setEditName(String editName) {
        this.editName = editName;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setLight(Integer light) {
        this.light = light;
    }
    public void setLightspeed(Integer lightspeed) {
        this.lightspeed = lightspeed;
    }
    public void setParagraph(Byte paragraph) {
        this.paragraph = paragraph;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public static class InterConverter implements PropertyConverter<List<Integer>, String> {
        private final Gson mGson = new Gson();

        @Override
        public List<Integer> convertToEntityProperty(String databaseValue) {
            Type type = new TypeToken<ArrayList<Integer>>(){}.getType();
            return mGson.fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(List<Integer> entityProperty) {
            return mGson.toJson(entityProperty);
        }
    }

}
