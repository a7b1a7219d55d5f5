/*
 * Lists rhythm directions with one row selected at a time. checkedStates holds one flag per
 * direction; a row click or selectOnly sets exactly one flag and redraws the whole list. Binding a
 * selected row highlights it, saves its position with SharedPrefs and posts a "direction"
 * BlueMessage carrying that position on the default EventBus. Views come from a data-binding
 * layout and are read back through DataBindingUtil.getBinding.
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

/**
 * @describe 类型的适配器
 */
public class DirectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Parallel to directions by index; its size is fixed at construction, so changing directions
     * afterwards breaks the match.
     */
    public List<Boolean> checkedStates; // 记录每个项的选择状态
    public Context context;
    public List<MusicListBean.RhythmModelDirectionBean> directions;

    public DirectionAdapter(Context context, List<MusicListBean.RhythmModelDirectionBean> directions) {
        this.context = context;
        this.directions = directions;
        this.checkedStates = new ArrayList<>();
        for (int i = 0; i < directions.size(); i++) {
            checkedStates.add(false);
        }
    }

    /**
     * Setting each flag to i == position clears all others in one pass; for position 2 of 4 the
     * flags become false, false, true, false. An out-of-range position leaves every row
     * unselected.
     */
    public void selectOnly(int position) {
        for (int i = 0; i < checkedStates.size(); i++) {
            checkedStates.set(i, i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty here.
        if (directions == null) {
            return 0;
        } else {
            return directions.size();
        }
    }

    @Override
    public void onBindViewHolder(
        @NonNull RecyclerView.ViewHolder holder,
        @SuppressLint("RecyclerView") final int position
    ) {
        // Works only because onCreateViewHolder inflated the row through DataBindingUtil; a view
        // inflated any other way would give null here.
        AdapterDirectionBinding binding = DataBindingUtil.getBinding(holder.itemView);

        binding.tvLvdong.setText(directions.get(position).getRhythmName());
        // The unselected branch also resets text color and background, so a recycled view does not
        // keep another row's highlight.
        if (checkedStates.get(position)) {
            binding.tvLvdong.setTextColor(context.getResources().getColor(R.color.color_1FAEF8));
            binding.rlGround.setBackground(context.getResources().getDrawable(R.drawable.shape_f6f6));

            // This runs on every bind of the checked row, not only on click. Each
            // notifyDataSetChanged therefore saves the position again and passes a new BlueMessage
            // to EventBus.getDefault().post.
            SharedPrefs.setDirection(context, position);

            BlueMessage bluetoothMessage = new BlueMessage();
            bluetoothMessage.setPostion(position);
            bluetoothMessage.setType("direction");
            EventBus.getDefault().post(bluetoothMessage);
        } else {
            binding.tvLvdong.setTextColor(context.getResources().getColor(R.color.color_999999));
            binding.rlGround.setBackground(null);
        }

        binding.rlGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消所有项的选择状态
                for (int i = 0; i < checkedStates.size(); i++) {
                    // Does the same as selectOnly(position), with the position captured when this
                    // row was bound.
                    checkedStates.set(i, false);
                }
                // 选中当前项的状态
                checkedStates.set(position, true);
                // 更新UI
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent,
        int viewType
    ) {
        // Inflating with DataBindingUtil stores the binding on the root view so that
        // onBindViewHolder can fetch it later.
        AdapterDirectionBinding adapterDirectionBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_direction, parent, false);
        return new DirectionViewHolder(adapterDirectionBinding.getRoot());
    }

    /**
     * Holds only the item view; the binding is read from the view on each bind.
     */
    public static class DirectionViewHolder extends RecyclerView.ViewHolder {

        public DirectionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
