package com.th.common.bean;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.common.storage.DBManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity()
public class EquipeGroupBean extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 536871008L;

    @Id
    private Long id;
    private String name;
    private int grouptype;
    private String mac;
    //设备的mac
    @Convert(converter = BlueEquiModel.class, columnType = String.class)
    private List<String> mBlueEqui;
    @Transient
    private boolean longClick=false;
    private long cloudGroupId;
    private String groupPid;
    //根据云端设备到的model,是否全是同一个model的设是,1005, wifi共有的群组 ，1001
    private int sameModelType;

    public EquipeGroupBean(Long id, String name, int grouptype, String mac, List<String> mBlueEqui, long cloudGroupId, String groupPid, int sameModelType) {
        this.id = id;
        this.name = name;
        this.grouptype = grouptype;
        this.mac = mac;
        this.mBlueEqui = mBlueEqui;
        this.cloudGroupId = cloudGroupId;
        this.groupPid = groupPid;
        this.sameModelType = sameModelType;
    }

    @Generated(hash = 939301152)
    public EquipeGroupBean() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj==null){
            return false;
        }
        if (obj instanceof CloudGroupBean){
            CloudGroupBean groupBean= (CloudGroupBean) obj;
            return this.getCloudGroupId() == groupBean.getGroupId();
        }else if (obj instanceof EquipeGroupBean) {
            EquipeGroupBean groupBean= (EquipeGroupBean) obj;
            return this.getName().equals(groupBean.getName());
        }
        return false;

    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public long getCloudGroupId() {
        return cloudGroupId;
    }

    public String getGroupPid() {
        return groupPid;
    }

    public int getGrouptype() {
        return this.grouptype;
    }

    public Long getId() {
        return this.id;
    }

    public List<String> getMBlueEqui() {
        return this.mBlueEqui;
    }

    public String getMac() {
        return this.mac;
    }

    public String getName() {
        return this.name;
    }

    public int getSameModelType() {
        return sameModelType;
    }

    //获取混合模型的设备类型
    public String getSameTypeGroupPid(){
        if (!mBlueEqui.isEmpty()) {
            for (String mac : mBlueEqui) {
                BlueEqui mbleDevice = DBManager.get().queryDevice(mac);
                if (mbleDevice != null&&mbleDevice.getFilter()!=null) {
                    return mbleDevice.getFilter().getDeviceMoldPid();
                }
            }
        }
        return "";
    }

    public boolean isLongClick() {
        return this.longClick;
    }

    public boolean isWiFiCommonGroup() {
        return grouptype==1001;
    }

    public boolean isWiFiSameModel() {
        return sameModelType==1005;
    }

    public void setCloudGroupId(long cloudGroupId) {
        this.cloudGroupId = cloudGroupId;
    }

    public void setGroupPid(String groupPid) {
        this.groupPid = groupPid;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }

    public void setMBlueEqui(List<String> mBlueEqui) {
        this.mBlueEqui = mBlueEqui;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSameModelType(int sameModelType) {
        this.sameModelType = sameModelType;
    }

    @Override
    public String toString() {
        return "DeviceListBean{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                "mac='" + mac + '\'' +
                "grouptype='" + grouptype + '\'' +
                "mBlueEqui='" + mBlueEqui + '\'' +
                '}';
    }
    public static class BlueEquiModel implements PropertyConverter<List<String>, String> {
        private final Gson mGson = new Gson();

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return mGson.fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            return mGson.toJson(entityProperty);
        }
    }

}
