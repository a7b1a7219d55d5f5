package com.project.huancaiapp.adapters;

import com.th.common.bean.BlueEqui;

import java.util.List;

/**
 * Selection callbacks of EquipGroupAdapter: the devices currently selected for a group.
 */
public interface OnEquipSelectedListener {
    void onSelectionChanged(List<BlueEqui> list);

    void onSelectionCleared();

    void onSelectionConfirmed(List<BlueEqui> list);
}
