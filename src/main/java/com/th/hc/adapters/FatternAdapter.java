/*
 * Shows a list of rhythm names with one highlighted choice, kept in selectedFlags, a list that
 * runs parallel to musicList. A tap or selectItem sets the flags and rebinds everything. Each bind
 * of the highlighted row saves its position with SharedPrefs and posts a "fattern" BlueMessage on
 * EventBus. Those side effects run on every bind of that row, including when it scrolls back into
 * view, not only on a tap.
 */
package com.th.hc.adapters;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.bean.BlueMessage;
import com.th.common.bean.MusicListBean;
import com.th.common.utils.SharedPrefs;
import com.th.hc.R;
import com.th.hc.databinding.AdapterDirectionBinding;

import java.util.ArrayList;
import java.util.List;

public class FatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<MusicListBean> musicList;
    /**
     * Filled once in the constructor, so it matches musicList index for index only while the list
     * keeps its starting size.
     */
    public List<Boolean> selectedFlags; // 用于标记每个 item 是否被选中

    public FatternAdapter(Context context, List<MusicListBean> musicList) {
        this.context = context;
        this.musicList = musicList;
        this.selectedFlags = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            selectedFlags.add(false); // 初始化所有 item 为未选中状态
        }
    }

    // 选择某个 item 时调用
    public void selectItem(int position) {
        // 更新所有 selectedFlags
        for (int i = 0; i < selectedFlags.size(); i++) {
            // A position outside the range clears every flag, e.g. selectItem(-1) leaves no row
            // highlighted and posts nothing.
            selectedFlags.set(i, i == position);  // 选中当前位置，其他都设置为 false
        }
        notifyDataSetChanged();  // 通知数据源改变
    }

    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AdapterDirectionBinding binding = null;
        // Assumes the view came from onCreateViewHolder, where DataBindingUtil attaches the
        // binding.
        binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvLvdong.setText(musicList.get(position).getRhythmName());
        // 根据选中状态设置背景或文字颜色
        if (selectedFlags.get(position)) {
            binding.tvLvdong.setTextColor(context.getResources().getColor(R.color.color_1FAEF8));  // 选中状态颜色
            binding.rlGround.setBackground(context.getResources().getDrawable(R.drawable.shape_f6f6));
            // The saved index and the posted event tell the rest of the app about the selection;
            // listeners must cope with repeated posts of the same position.
            SharedPrefs.setFattern(context, position);
            BlueMessage blueMessage = new BlueMessage();
            blueMessage.setPostion(position);
            blueMessage.setType("fattern");
            EventBus.getDefault().post(blueMessage);
        } else {
            binding.tvLvdong.setTextColor(context.getResources().getColor(R.color.color_999999));  // 未选中状态颜色
            // Clearing the background matters for recycled views that last showed the highlighted
            // row.
            binding.rlGround.setBackground(null);
        }

        // 设置点击事件
        binding.rlGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 先清空所有标记的选择状态
                for (int i = 0; i < selectedFlags.size(); i++) {
                    // Has the same effect as selectItem(position), with the position taken at bind
                    // time; the rebind then posts the event.
                    selectedFlags.set(i, false);
                }
                // 设置当前 item 为选中状态
                selectedFlags.set(position, true);
                // 通知数据源更新
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the other direction and pattern lists.
        AdapterDirectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_direction, parent, false);
        return new FatternViewHolder(binding.getRoot());
    }

    public static class FatternViewHolder extends RecyclerView.ViewHolder {
        public FatternViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
