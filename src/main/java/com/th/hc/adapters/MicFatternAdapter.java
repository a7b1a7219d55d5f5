/*
 * Lists rhythm patterns for the microphone mode from phoneList, using each entry's rhythm name.
 * Selection is a parallel list of booleans where at most one is true, changed by selectItem or a
 * tap, after which all rows rebind. Binding the highlighted row posts a "micfattern" BlueMessage
 * with its position on EventBus; that post is how the chosen pattern leaves this adapter.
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

import com.th.common.bean.AppModelBean;
import com.th.common.bean.BlueMessage;
import com.th.hc.R;
import com.th.hc.databinding.AdapterDirectionBinding;

import java.util.ArrayList;
import java.util.List;

public class MicFatternAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<AppModelBean.DataBean.PhoneListBean> phoneList;
    /**
     * Indexes follow phoneList as it was at construction time.
     */
    public List<Boolean> selectedFlags;

    public MicFatternAdapter(Context context, List<AppModelBean.DataBean.PhoneListBean> phoneList) {
        this.context = context;
        this.phoneList = phoneList;
        this.selectedFlags = new ArrayList<>();
        for (int i = 0; i < phoneList.size(); i++) {
            selectedFlags.add(false); // 初始化所有 item 为未选中状态
        }
    }

    // 选择某个 item 时调用
    public void selectItem(int position) {
        // 更新所有 selectedFlags
        for (int i = 0; i < selectedFlags.size(); i++) {
            // Passing a position with no row, e.g. phoneList.size(), unselects everything.
            selectedFlags.set(i, i == position);  // 选中当前位置，其他都设置为 false
        }
        notifyDataSetChanged();  // 通知数据源改变
    }
    @Override
    public int getItemCount() {
        return phoneList == null ? 0 : phoneList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // The binding is assumed to exist, which holds for views created in onCreateViewHolder.
        AdapterDirectionBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        binding.tvLvdong.setText(phoneList.get(position).getRhythmName());
        if (selectedFlags.get(position)) {
            binding.rlGround.setBackground(context.getResources().getDrawable(R.drawable.shape_f6f6));
            binding.tvLvdong.setTextColor(context.getResources().getColor(R.color.color_1FAEF8));  // 选中状态颜色
            BlueMessage blueMessage = new BlueMessage();
            blueMessage.setPostion(position);
            blueMessage.setType("micfattern");
            // Runs on any rebind of the selected row, not just the tap that chose it.
            EventBus.getDefault().post(blueMessage);
        } else {
            binding.tvLvdong.setTextColor(context.getResources().getColor(R.color.color_999999));  // 未选中状态颜色
            binding.rlGround.setBackground(null);
        }

        binding.rlGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先清空所有标记的选择状态
                for (int i = 0; i < selectedFlags.size(); i++) {
                    // A tap resets every flag before marking its own row, so two rows are never
                    // highlighted together.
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
        // Same layout as the other direction and pattern adapters, so binding fields match.
        AdapterDirectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_direction, parent, false);
        return new MicFatternViewHolder(binding.getRoot());
    }

    public static class MicFatternViewHolder extends RecyclerView.ViewHolder {
        public MicFatternViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
