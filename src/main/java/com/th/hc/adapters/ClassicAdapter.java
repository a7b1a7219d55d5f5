/*
 * Shows one row per model with a checkbox, a name, a segmented seek bar and a percent label, and
 * lets only one row be selected at a time. checkedStates and progressMap are keyed by row position
 * and must line up with models, which resetStates ensures. Selecting a row, by its checkbox or by
 * its layout, clears the previous selection, marks the new row, and sends that row's command.
 * Moving the bar on the selected row stores the new percent and sends the command again.
 * sendPositionOrder builds each command from the model's hex string followed by one byte holding
 * the stored percent.
 */
package com.th.hc.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.utils.HexUtil;
import com.th.common.bean.ModelListQoListBean;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.hc.R;
import com.th.hc.command.HCCommandUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 经典的适配器
 */
public class ClassicAdapter extends RecyclerView.Adapter<ClassicAdapter.ClassicHolder> {
    public final Context context;
    public final List<ModelListQoListBean.ModelQosBean> models;

    /**
     * Holds one entry per model, at the same index; onBindViewHolder reads it by position, so it
     * must be at least as long as models.
     */
    public final List<Boolean> checkedStates; // 选择状态列表
    /**
     * Maps row position to the last percent; a missing entry is read as 50.
     */
    public final HashMap<Integer, Integer> progressMap; // 存储进度的Map

    /**
     * Index of the one selected row, or -1 when none is selected; only the click handlers change
     * it.
     */
    public int selectedPosition = -1;

    public ClassicAdapter(Context context, List<ModelListQoListBean.ModelQosBean> models) {
        this.context = context;
        this.models = models;
        checkedStates = new ArrayList<>();
        progressMap = new HashMap<>();
        // Must run before the first bind so checkedStates has an entry for each position;
        // otherwise checkedStates.get throws IndexOutOfBoundsException.
        resetStates();
    }

    @NonNull
    @Override
    public ClassicHolder onCreateViewHolder(
        @NonNull ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_classic, parent, false);
        return new ClassicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassicHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (checkedStates.get(position)) {
            holder.getCheckBox().setChecked(true);
        } else {
            holder.getCheckBox().setChecked(false);
        }

        holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消选择上一个位置的状态
                if (selectedPosition >= 0) {
                    // Unchecks the previous row and redraws it, so that its seek bar is disabled
                    // and its listener is removed on rebind.
                    checkedStates.set(selectedPosition, false);
                    notifyItemChanged(selectedPosition);
                }

                selectedPosition = position;
                checkedStates.set(position, true);
                notifyItemChanged(position);

                // 发送指令
                sendPositionOrder(position);
            }
        });

        // Without an entry the bar and label show 50, the same default that resetStates stores.
        Integer progressValue = progressMap.get(position); // 获取当前位置的进度值
        if (progressValue != null) {
            holder.getSeekBar().setCurrent(progressValue); // 设置进度条的进度值
            holder.getPercentText().setText(progressValue + "%");
        } else {
            holder.getSeekBar().setCurrent(50); // 默认进度值
            holder.getPercentText().setText(50 + "%");
        }
        holder.getSeekBar().setEnabled(checkedStates.get(position));
        // An unselected row drops its listener, so a recycled view cannot write progress under a
        // stale position or send a command.
        if (!checkedStates.get(position)) {
            holder.getSeekBar().setOnChangeListener(null);
            holder.getSeekBar().setActionUpPropagate(false);
        }else {
            holder.getSeekBar().setActionUpPropagate(true);
            holder.getSeekBar().setOnChangeListener(new LineSegmentSeekBar.OnChangeListener() {
                @Override
                public void onProgressChanged(
                    int progress,
                    boolean fromUser
                ) {
                    progressMap.put(position, progress);
                    holder.getPercentText().setText(progress + "%");
                    // 发送指令
                    if (checkedStates.get(position) && fromUser) {
                        sendPositionOrder(position);
                    }
                }
            });
        }
        holder.getTypeText().setText(models.get(position).getModelName());
        holder.getEquipLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消选择上一个位置的状态
                if (selectedPosition >= 0) {
                    checkedStates.set(selectedPosition, false);
                    notifyItemChanged(selectedPosition);
                }

                selectedPosition = position;
                checkedStates.set(position, true);
                // Unlike the checkbox handler, this sends the command before redrawing the row;
                // both paths send once per click.
                sendPositionOrder(position);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class ClassicHolder extends RecyclerView.ViewHolder {
        public TextView percentText;
        public CheckBox checkBox;
        public TextView typeText;
        public LineSegmentSeekBar speedBar;
        public RelativeLayout equipLayout;

        public ClassicHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.tv_type);
            equipLayout = view.findViewById(R.id.ll_equip);
            percentText = view.findViewById(R.id.tv_baibi);
            checkBox = view.findViewById(R.id.check_scenery);
            speedBar = view.findViewById(R.id.sb_speed);
        }

        public TextView getPercentText() {
            return percentText;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getTypeText() {
            return typeText;
        }

        public LineSegmentSeekBar getSeekBar() {
            return speedBar;
        }

        public RelativeLayout getEquipLayout() {
            return equipLayout;
        }
    }

    /**
     * Also clears the selection flags and sets every row to 50, but leaves selectedPosition
     * unchanged; call it again after models changes size.
     */
    public void resetStates() {
        checkedStates.clear();
        progressMap.clear();
        int itemCount = models.size();
        for (int i = 0; i < itemCount; i++) {
            checkedStates.add(false);
            progressMap.put(i, 50); // 设置默认进度值
        }
    }

    /**
     * @describe 发送指令
     */
    public final void sendPositionOrder(int position) {
        Integer progressValue = progressMap.get(position); // 获取当前位置的进度值
        if (progressValue == null) {
            progressValue = 50;
        }
        // The model's hex command string becomes the leading bytes of the command.
        byte[] order = HexUtil.hexStringToBytes(models.get(position).getModelOrder());

        // byteValue keeps only the low 8 bits, so a percent of 75 is appended as 0x4B.
        byte[] bytes = BluetoothByteUtils.appendByte(order, progressValue.byteValue());

        HCCommandUtil.INSTANCE.sendStringOrder(bytes, true);
    }
}
