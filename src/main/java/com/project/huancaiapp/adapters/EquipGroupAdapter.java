/*
 * Shows a checkable list of equipment for forming a group. At most four items can be checked, and
 * once one is checked, only rows with the same device model PID stay enabled. checkedStates holds
 * one flag per equipment by position, selectedEquips holds the chosen items, and filterPid holds
 * the PID taken from the first selection. Each checkbox tap updates all three together, redraws
 * every row with notifyDataSetChanged, and passes the current selectedEquips to the listener.
 */
package com.project.huancaiapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;


import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.th.common.bean.BlueEqui;

import java.util.ArrayList;
import java.util.List;

public class EquipGroupAdapter extends RecyclerView.Adapter<EquipGroupAdapter.EquipGroupViewHolder> {
    public Context context;
    public List<BlueEqui> equips;
    public OnEquipSelectedListener listener;
    public List<BlueEqui> selectedEquips = new ArrayList<>();
    /**
     * Empty means no filter is set, so every row is enabled.
     */
    public String filterPid = "";
    /**
     * The constructor fills this with one false per equipment; it is indexed by adapter position,
     * in step with equips.
     */
    public List<Boolean> checkedStates = new ArrayList<>();
    public List<Integer> selectedPositions;

    public EquipGroupAdapter(Context context, List<BlueEqui> equips, OnEquipSelectedListener listener) {
        this.equips = equips;
        this.context = context;
        this.listener = listener;

        for (BlueEqui equip : equips) {
            checkedStates.add(false);
        }
    }

    @NonNull
    @Override
    public EquipGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_equipgroup, parent, false);
        return new EquipGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EquipGroupViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        holder.nameView.setText(equips.get(position).getName());
        BlueEqui equip = equips.get(position);
        // A row is enabled when no filter is set or when its filter's device model PID equals
        // filterPid.
        if (TextUtils.isEmpty(filterPid) || TextUtils.equals(filterPid, equip.getFilter().getDeviceMoldPid())) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.checkBox.setEnabled(true);
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.checkBox.setEnabled(false);
        }

        // Restores the stored state, because a recycled row still shows the previous row's
        // checkbox state.
        holder.checkBox.setChecked(checkedStates.get(position));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查选中项数量限制
                if (countChecked() >= 4 && holder.checkBox.isChecked()) {
                    ToastUtils.show(R.string.add_device_max);
                    holder.checkBox.setChecked(false);
                    return;
                }

                // 更新选中状态列表
                if (!holder.checkBox.isChecked()) {
                    selectedEquips.remove(equips.get(position));
                } else {
                    selectedEquips.add(equips.get(position));
                }

                // 更新选中状态
                checkedStates.set(position, holder.checkBox.isChecked());

                // 更新过滤PID
                if (TextUtils.isEmpty(filterPid)) {
                    filterPid = equip.getFilter().getDeviceMoldPid();
                } else if (selectedEquips.isEmpty()) {
                    filterPid = "";
                }

                // A full refresh so every row's enabled and grey state follows the new filterPid.
                notifyDataSetChanged();

                // 通知监听器
                listener.onSelectionChanged(selectedEquips);
            }
        });
    }

    /**
     * Counts the true flags; the click handler calls it before the current tap is written into
     * checkedStates.
     */
    public final int countChecked() {
        int count = 0;
        for (boolean isChecked : checkedStates) {
            if (isChecked) count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return equips == null ? 0 : equips.size();
    }

    public static class EquipGroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;

        public EquipGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_groupname);
            checkBox = itemView.findViewById(R.id.switch_group);
        }
    }
}
