/*
 * Represents one mode entry for a list adapter: the fields describe the mode, and getItemType
 * picks one of two row types from modelFireworks. equals and hashCode compare the same twelve
 * fields and leave out modelId and select, so two items with different modelId still compare equal
 * when the rest match. Toggling select never changes equality or the hash, but changing a compared
 * field such as modelCollect does, so an item should not be changed while it sits in a hash set or
 * serves as a map key.
 */
package com.th.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

/**
 * 用途：wifi 模式类型
 */

public class ModelItem implements MultiItemEntity {
    /**
     * A boxed Long compared with Objects.equals, so two null ids count as equal.
     */
    private Long id;
    /**
     * 表示会产生烟花 1 产生 0 不产生
     */
    private int modelFireworks;
    /**
     * 支持GIF图片 1 支持 0 不支持
     */
    private int modelGif;
    /**
     * 模式图标Icon
     */
    private String modelIcon;
    /**
     * The only field besides select that equals and hashCode ignore.
     */
    private int modelId;
    /**
     * 模式 名字
     */
    private String modelName;
    /**
     * 模式 命令
     */
    private String modelOrder;
    /**
     * 支持速度 1 支持 0 不支持
     */
    private int modelSpeed;
    /**
     * 模式自带音效 1 支持 0 不支持
     */
    private int soundEffectsFlag;
    /**
     * 当前是属于哪一个父类标签 这个字段传什么，底下子也传什么、同时更新自己栏目调用API
     */
    private int parentClassId;
    /**
     * 服务器版本
     */
    private String serviceVersion;
    /**
     * 0 不是收藏 1是已收藏
     */
    private int modelCollect;
    private String pid;

    /**
     * The full constructor does not set it, so it starts false on every newly built item.
     */
    private boolean select;
    /**
     * Takes every field except select, in declaration order.
     */
    public ModelItem(Long id, int modelFireworks, int modelGif, String modelIcon,
                     int modelId, String modelName, String modelOrder, int modelSpeed,
                     int soundEffectsFlag, int parentClassId, String serviceVersion,
                     int modelCollect, String pid) {
        this.id = id;
        this.modelFireworks = modelFireworks;
        this.modelGif = modelGif;
        this.modelIcon = modelIcon;
        this.modelId = modelId;
        this.modelName = modelName;
        this.modelOrder = modelOrder;
        this.modelSpeed = modelSpeed;
        this.soundEffectsFlag = soundEffectsFlag;
        this.parentClassId = parentClassId;
        this.serviceVersion = serviceVersion;
        this.modelCollect = modelCollect;
        this.pid = pid;
    }

    public ModelItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses instanceof rather than a class check, so a subclass instance can equal a ModelItem.
        if (!(o instanceof ModelItem))
            return false;
        ModelItem modelItem = (ModelItem) o;
        // Primitive flags are compared with == first, then object fields with Objects.equals,
        // which treats null on both sides as equal and null on one side as unequal.
        return getModelFireworks() == modelItem.getModelFireworks() &&
                getModelGif() == modelItem.getModelGif() &&
                getModelSpeed() == modelItem.getModelSpeed() &&
                getSoundEffectsFlag() == modelItem.getSoundEffectsFlag() &&
                getParentClassId() == modelItem.getParentClassId() &&
                getModelCollect() == modelItem.getModelCollect() &&
                Objects.equals(getId(), modelItem.getId()) &&
                Objects.equals(getModelIcon(), modelItem.getModelIcon()) &&
                Objects.equals(getModelName(), modelItem.getModelName()) &&
                Objects.equals(getModelOrder(), modelItem.getModelOrder()) &&
                Objects.equals(getServiceVersion(), modelItem.getServiceVersion()) &&
                Objects.equals(getPid(), modelItem.getPid());
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Any value other than 1, such as 0, gives type 1, so only modelFireworks == 1 selects type 2.
     */
    @Override
    public int getItemType() {
        // 产生烟花的模式使用多行条目
        if (modelFireworks == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public int getModelCollect() {
        return this.modelCollect;
    }

    public int getModelFireworks() {
        return this.modelFireworks;
    }

    public int getModelGif() {
        return this.modelGif;
    }

    public String getModelIcon() {
        return this.modelIcon;
    }

    public int getModelId() {
        return this.modelId;
    }

    public String getModelName() {
        return this.modelName;
    }

    public String getModelOrder() {
        return this.modelOrder;
    }

    public int getModelSpeed() {
        return this.modelSpeed;
    }

    public int getParentClassId() {
        return this.parentClassId;
    }

    public String getPid() {
        return pid;
    }

    public String getServiceVersion() {
        return this.serviceVersion;
    }

    public int getSoundEffectsFlag() {
        return this.soundEffectsFlag;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal items always get equal hash codes.
        return Objects.hash(getId(), getModelFireworks(), getModelGif(), getModelIcon(), getModelName(),
                getModelOrder(), getModelSpeed(), getSoundEffectsFlag(), getParentClassId(),
                getServiceVersion(), getModelCollect(), getPid());
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModelCollect(int modelCollect) {
        this.modelCollect = modelCollect;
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

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelOrder(String modelOrder) {
        this.modelOrder = modelOrder;
    }

    public void setModelSpeed(int modelSpeed) {
        this.modelSpeed = modelSpeed;
    }

    public void setParentClassId(int parentClassId) {
        this.parentClassId = parentClassId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public void setSoundEffectsFlag(int soundEffectsFlag) {
        this.soundEffectsFlag = soundEffectsFlag;
    }
}
