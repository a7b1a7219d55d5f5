/*
 * Binds one equipment group row, writing its name and device count into a binding the caller
 * passes in and resetting the icon background and text colours.
 */
package com.project.huancaiapp.adapters.group;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.AdapterEquipmentGroupBinding;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.utils.AppUtils;

import java.util.Locale;

public class GroupItemHolder extends RecyclerView.ViewHolder {
    public GroupItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(AdapterEquipmentGroupBinding itemGroupBinding, EquipeGroupBean addGroupList) {
        itemGroupBinding.tvMyCommunitAdd.setText(addGroupList.getName());
        // Locale.US keeps the formatted count in ASCII digits whatever the device locale; a group
        // with 3 devices fills the string's placeholder with "3".
        itemGroupBinding.tvDeviceCount.setText(String.format(Locale.US, AppUtils.INSTANCE.getString(R.string.group_device_count), addGroupList.getMBlueEqui().size()));
        itemGroupBinding.ivMyCommunityAdd.setBackgroundResource(R.drawable.liget);
        itemGroupBinding.tvMyCommunitAdd.setTextColor(itemView.getContext().getResources().getColor(R.color.black));
        itemGroupBinding.tvDeviceCount.setTextColor(itemView.getContext().getResources().getColor(R.color.black));

    }
}
