/*
 * Shows the classic-mode models as rows, each with a check box, a title and a segmented seek bar
 * with a percent label. At most one row is selected at a time. Tapping the check box or the row
 * clears the old row, marks the new one, rebinds both rows and sends a command through
 * TVColorCommandUtil. The command is the model's order bytes plus the row's current percent. Only
 * the selected row's bar is enabled, and its changes resend the command. Per-row state lives in
 * lists indexed like models, so resetItems must run again whenever the models change size.
 */
package com.th.tvcolor.adapters;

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
import com.th.tvcolor.R;
import com.th.tvcolor.command.TVColorCommandUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 经典模式
 */
public class ClassicAdapter extends RecyclerView.Adapter<ClassicAdapter.ClassicHolder> {

    private final Context context;
    /**
     * Stored by reference, not copied; index i here matches index i in checkedStates and
     * seekValues.
     */
    private final List<ModelListQoListBean.ModelQosBean> models; // 类型数据
    /**
     * One flag per model. All start false, and the click handlers clear the old flag before
     * setting a new one, so at most one is true.
     */
    private final List<Boolean> checkedStates; // 选中状态
    /**
     * Maps row position to percent; resetItems puts 50 for every position.
     */
    private final HashMap<Integer, Integer> seekValues; // 滑动的百分比值

    /**
     * -1 means nothing is selected; the handlers check for >= 0 before clearing an old row.
     */
    private int selectedPosition = -1; // 选中的位置

    /**
     * The constructor sizes the state lists to the models through resetItems; binding a position
     * past that size would throw IndexOutOfBoundsException.
     */
    public ClassicAdapter(Context context, List<ModelListQoListBean.ModelQosBean> models) {
        this.context = context;
        this.models = models;
        this.checkedStates = new ArrayList<>();
        this.seekValues = new HashMap<>();

        // 初始化选中状态和百分比值
        resetItems();
    }

    @NonNull
    @Override
    public ClassicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tvcolor_adapter_classic, parent, false);
        return new ClassicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassicHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 选中图标
        if (checkedStates.get(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // CheckBox 点击事件
        holder.checkBox.setOnClickListener(v -> {
            // The old row is cleared and rebound first so that its seek bar becomes disabled and
            // only one box stays checked.
            if (selectedPosition >= 0) {
                checkedStates.set(selectedPosition, false);
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            checkedStates.set(position, true);
            notifyItemChanged(position);
            // The command is sent after the state update, so sendOrder reads this row's current
            // seek value.
            sendOrder(position);
        });
        // 获取当前位置的值
        Integer value = seekValues.get(position);
        // A missing key falls back to 50, the same default resetItems stores.
        if (value != null) {
            holder.speedBar.setCurrent(value);
            holder.percentView.setText(value + "%");
        } else {
            holder.speedBar.setCurrent(50);
            holder.percentView.setText("50%");
        }
        // 根据 checkedStates 控制 SeekBar 的状态
        holder.speedBar.setEnabled(checkedStates.get(position));
        // 控制滑动事件监听器
        if (!checkedStates.get(position)) {
            // Holders are recycled, so a listener left from an earlier selected binding would keep
            // writing into seekValues for that old position; clearing it prevents this.
            holder.speedBar.setOnChangeListener(null);  // 禁用滑动事件
            holder.speedBar.setActionUpPropagate(false);
        } else {
            holder.speedBar.setActionUpPropagate(true);
            holder.speedBar.setOnChangeListener(new LineSegmentSeekBar.OnChangeListener() {
                @Override
                public void onProgressChanged(int count, boolean always) {
                    // The percent is stored before anything else so that a rebind or a later
                    // sendOrder shows and sends the new value.
                    seekValues.put(position, count);
                    holder.percentView.setText(count + "%");
                    // Only updates flagged always resend the command; other progress changes just
                    // update the label.
                    if (checkedStates.get(position) && always) {
                        sendOrder(position);
                    }
                }
            });
        }
        // 类型标题
        holder.titleView.setText(models.get(position).getModelName());
        // 整行点击事件
        holder.equipLayout.setOnClickListener(v -> {
            if (selectedPosition >= 0) {
                checkedStates.set(selectedPosition, false);
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            checkedStates.set(position, true);
            sendOrder(position);
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * 重置选中状态和百分比值
     */
    public void resetItems() {
        // Clears everything and drops the selection, so no row stays checked after a reset.
        checkedStates.clear();
        seekValues.clear();
        selectedPosition = -1;
        // For example, three models give checkedStates [false, false, false] and seekValues {0:50,
        // 1:50, 2:50}.
        for (int i = 0, size = models.size(); i < size; i++) {
            checkedStates.add(false);
            seekValues.put(i, 50);
        }
    }

    // 发送指令
    private void sendOrder(int position) {
        Integer value = seekValues.get(position);
        // 如果位置没有值，使用默认值 50
        int lightValue = (value != null) ? value : 50;
        // The model's hex order string is decoded to bytes and one byte of percent is appended;
        // for example, order "A1" with value 75 gives 0xA1, 0x4B. The cast keeps only the low 8
        // bits.
        byte[] byten = BluetoothByteUtils.concatBytes(HexUtil.hexStringToBytes(models.get(position).getModelOrder()), (byte) (lightValue));
        TVColorCommandUtil.INSTANCE.sendStringOrder(byten, true);
    }

    /**
     * Looks up the row's views once per inflated row so that binding can reuse them.
     */
    public static class ClassicHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout equipLayout;
        TextView percentView;
        CheckBox checkBox;
        LineSegmentSeekBar speedBar;

        public ClassicHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_type);//标题
            equipLayout = itemView.findViewById(R.id.ll_equip);//条目布局
            percentView = itemView.findViewById(R.id.tv_baibi);//百分比
            checkBox = itemView.findViewById(R.id.check_scenery);//选择按钮
            speedBar = itemView.findViewById(R.id.sb_speed);//滑动
        }
    }
}
