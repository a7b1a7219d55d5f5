/*
 * Lists scene models, each with a GIF icon, a name and a check box, and keeps at most one row
 * checked. checkStates holds one boolean per model; the constructor builds it and resetCheckStates
 * rebuilds it. selectedPosition remembers the checked row, with -1 meaning none. Clicking a row's
 * check box or its llEquip layout unchecks the previous row, checks the clicked one and rebinds
 * both rows. It also sends the model's hex order string, as bytes, through the shared
 * DeviceSessionManager.
 */
package com.th.tvcolor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.clj.fastble.utils.HexUtil;
import com.th.common.bean.ModelListQoListBean;
import com.th.common.utils.DeviceSessionManager;
import com.th.tvcolor.R;
import com.th.tvcolor.databinding.TvcolorAdapterSceneryBinding;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SceneryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<ModelListQoListBean.ModelQosBean> models;
    /**
     * -1 means no row is selected; otherwise this is the index whose checkStates entry is true.
     */
    public int selectedPosition = -1;
    /**
     * Indexed like models and must match its size, because onBindViewHolder reads it by position.
     */
    public List<Boolean> checkStates;

    public SceneryAdapter(Context context, List<ModelListQoListBean.ModelQosBean> modelQos) {
        this.context = context;
        models = modelQos;

        // 初始化 checkStates 列表，默认值为 false
        checkStates = new ArrayList<>();
        for (int i = 0; i < modelQos.size(); i++) {
            checkStates.add(false);
        }
    }

    /**
     * Rebuilds checkStates as all false at the current size of models.
     */
    public void resetCheckStates() {
        checkStates.clear();
        for (int i = 0; i < models.size(); i++) {
            checkStates.add(false);
        }
    }

    public final void sendModelOrder(int position) {
        new StringBuilder().append("getModelOrder===").append(models.get(position).getModelOrder());
        // Converts the model's hex order text to bytes and passes them to the session singleton
        // for sending.
        byte[] bytes = HexUtil.hexStringToBytes(models.get(position).getModelOrder());
        DeviceSessionManager.getInstance().sendData(bytes);
    }

    @Override
    public int getItemCount() {
        // A null model list counts as empty.
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The binding was attached by DataBindingUtil.inflate in onCreateViewHolder.
        TvcolorAdapterSceneryBinding binding = DataBindingUtil.getBinding(holder.itemView);

        // 设置 CheckBox 的状态
        if (checkStates.get(position)) {
            // The state is set in both branches because a recycled row may still show the check of
            // the row it held before.
            binding.checkScenery.setChecked(true);
        } else {
            binding.checkScenery.setChecked(false);
        }

        // 设置 CheckBox 的点击事件
        binding.checkScenery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消之前选中的项
                if (selectedPosition >= 0) {
                    // The old row's entry is cleared before the new one is set. When the same row
                    // is clicked again, its entry goes false and then true, so it stays checked.
                    checkStates.set(selectedPosition, false);
                    notifyItemChanged(selectedPosition);
                }

                // 更新新的选中项
                selectedPosition = position;
                // Example: clicking row 3 after row 1 makes entry 1 false and entry 3 true,
                // rebinds rows 1 and 3, then sends row 3's order.
                checkStates.set(position, true);
                notifyItemChanged(position);
                sendModelOrder(position);
            }
        });

        // Loads the icon as an animated GIF, with Glide's automatic disk caching, into ivType.
        Glide.with(context).asGif().load(models.get(position).getModelIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.ivType);
        binding.tvType.setText(models.get(position).getModelName());
        // Clears any compound drawables so a recycled text view shows only text.
        binding.tvType.setCompoundDrawables(null, null, null, null);
        // The whole llEquip layout runs the same selection steps as the check box, but it sends
        // the order before rebinding the row.
        binding.llEquip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消之前选中的项
                if (selectedPosition >= 0) {
                    checkStates.set(selectedPosition, false);
                    notifyItemChanged(selectedPosition);
                }

                // 更新新的选中项
                selectedPosition = position;
                checkStates.set(position, true);
                sendModelOrder(position);
                notifyItemChanged(position);
            }
        });

        // Applies the bound values at once so the recycled row does not flash stale content.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TvcolorAdapterSceneryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tvcolor_adapter_scenery, parent, false);
        return new SceneryViewHolder(binding.getRoot());
    }

    public static class SceneryViewHolder extends RecyclerView.ViewHolder {

        public SceneryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
