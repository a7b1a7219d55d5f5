/*
 * Holds one titled group of ModelItem entries with its title id, name, icon, pid and an expend
 * flag, and gives the group value equality. equals and hashCode read the same five properties
 * through the getters, so two groups with the same content match even when their ids differ. The
 * expend flag is left out of both, so toggling it never changes a group's hash.
 */
package com.th.common.bean;

import java.util.List;
import java.util.Objects;

/**
 * 新经典
 */
public class NewClassicBean {
    private Long id;
    private int modelTitleId;
    private String modelTitleName;
    private String modelTitleIcon;
    private String pid;
    /**
     * Not set by the six-argument constructor, so it starts false.
     */
    private boolean expend;
    private List<ModelItem> modelClassicsAppQoList;

    /**
     * Stores the given list reference without copying it.
     */
    public NewClassicBean(Long id, int modelTitleId, String modelTitleName, String modelTitleIcon, String pid, List<ModelItem> modelClassicsAppQoList) {
        this.id = id;
        this.modelTitleId = modelTitleId;
        this.modelTitleName = modelTitleName;
        this.modelTitleIcon = modelTitleIcon;
        this.pid = pid;
        this.modelClassicsAppQoList = modelClassicsAppQoList;
    }

    public NewClassicBean() {
    }

    public Long getId() {
        return this.id;
    }

    public List<ModelItem> getModelClassicsAppQoList() {
        return this.modelClassicsAppQoList;
    }

    public String getModelTitleIcon() {
        return this.modelTitleIcon;
    }

    public int getModelTitleId() {
        return this.modelTitleId;
    }

    public String getModelTitleName() {
        return this.modelTitleName;
    }

    public String getPid() {
        return this.pid;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModelClassicsAppQoList(List<ModelItem> modelClassicsAppQoList) {
        this.modelClassicsAppQoList = modelClassicsAppQoList;
    }

    public void setModelTitleIcon(String modelTitleIcon) {
        this.modelTitleIcon = modelTitleIcon;
    }

    public void setModelTitleId(int modelTitleId) {
        this.modelTitleId = modelTitleId;
    }

    public void setModelTitleName(String modelTitleName) {
        this.modelTitleName = modelTitleName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isExpend() {
        return expend;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewClassicBean)) return false;
        NewClassicBean that = (NewClassicBean) o;
        // A negated OR chain, so any one differing property makes it false; the lists are compared
        // element by element through ModelItem.equals, and null equals null. Example: same title
        // id 3 and name but icons a and b gives false.
        return !(getModelTitleId() != that.getModelTitleId() || !Objects.equals(getModelTitleName(), that.getModelTitleName()) || !Objects.equals(getModelTitleIcon(), that.getModelTitleIcon()) || !Objects.equals(getPid(), that.getPid()) || !Objects.equals(getModelClassicsAppQoList(), that.getModelClassicsAppQoList()));
    }

    @Override
    public int hashCode() {
        // Hashes the same five values equals compares, so equal beans share a hash; changing any
        // of them while the bean sits in a HashSet leaves it under the old hash.
        return Objects.hash(getModelTitleId(), getModelTitleName(), getModelTitleIcon(), getPid(), getModelClassicsAppQoList());
    }
}
