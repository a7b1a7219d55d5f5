/*
 * Lists the rhythm direction names for the mic mode and highlights the selected row. A tap or
 * selectItem only updates the flags and refreshes the list. The DirectionSelectionListener is
 * called from onBindViewHolder whenever the selected row is bound, so a single choice can be
 * reported again on any later rebind, such as another refresh or scrolling back.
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

import com.th.common.bean.AppModelBean;
import com.th.tvcolor.R;
import com.th.tvcolor.databinding.TvcolorItemRhythmBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MicDirectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean> rhythmModels;
    private final List<Boolean> selectedStates;
    /**
     * Must be set before any selected row is bound, because it is called without a null check.
     */
    private DirectionSelectionListener selectionListener;


    public MicDirectionAdapter(Context context, List<AppModelBean.DataBean.PhoneListBean.RhythmModelDirectionBean> rhythmModels) {
        this.context = context;
        this.rhythmModels = rhythmModels;
        selectedStates = new ArrayList<>();
        for (int i = 0; i < rhythmModels.size(); i++) {
            selectedStates.add(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TvcolorItemRhythmBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tvcolor_item_rhythm, parent, false);
        return new MicDirectionHolder(binding.getRoot());
    }

    public void setSelectionListener(DirectionSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TvcolorItemRhythmBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // getBinding returns null for a view that was not inflated through data binding; such a
        // row is left unbound.
        if (binding != null) {
            binding.nameText.setText(rhythmModels.get(position).getRhythmName());
            if (selectedStates.get(position)) {
                binding.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_f6f6));
                binding.nameText.setTextColor(context.getResources().getColor(R.color.color_2C85FF));
                // Fires during binding, not during the click. Each rebind of the selected row
                // reports the same position again.
                selectionListener.onDirectionSelected(position);
            } else {
                binding.itemLayout.setBackground(null);
                binding.nameText.setTextColor(context.getResources().getColor(R.color.color_3E3E3E));
            }
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View v) {
                    // Clears every flag before the tapped row is set, which keeps a single
                    // selection; the callback follows when the rows rebind.
                    Collections.fill(selectedStates, false);
                    selectedStates.set(position, true);
                    MicDirectionAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rhythmModels == null ? 0 : rhythmModels.size();
    }

    /**
     * Any position outside the list clears every row, so no row is bound as selected and no
     * callback fires.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void selectItem(int position) {
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, i == position);
        }
        notifyDataSetChanged();
    }

    public static class MicDirectionHolder extends RecyclerView.ViewHolder {
        public MicDirectionHolder(View itemView) {
            super(itemView);
        }
    }

    public interface DirectionSelectionListener {
        void onDirectionSelected(int position);
    }

}
