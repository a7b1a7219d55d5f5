/*
 * Lists rhythm direction names and highlights one chosen row. A choice, made by a tap or by
 * selectItem, is stored in SharedPrefs and published on EventBus as a BlueMessage of type
 * "direction" carrying the position. Selection flags are kept in a list that runs parallel to the
 * models and is sized once, in the constructor.
 */
package com.th.tvcolor.adapters;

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
import com.th.tvcolor.R;
import com.th.tvcolor.databinding.TvcolorItemRhythmBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向选择
 */
public class DirectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MusicListBean.RhythmModelDirectionBean> rhythmModels;
    /**
     * Sized to the model list at construction; a model list that grows later would make
     * get(position) go out of bounds.
     */
    private List<Boolean> selectedStates;

    public DirectionAdapter(Context context, List<MusicListBean.RhythmModelDirectionBean> rhythmModels) {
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
        return new DirectionHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        TvcolorItemRhythmBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.nameText.setText(rhythmModels.get(position).getRhythmName());
        // Binding only draws the row. Choosing a row by click or selectItem saves the position
        // through SharedPrefs and posts a "direction" BlueMessage once.
        if (selectedStates.get(position)) {
            // The selected row gets blue text and the f6f6 background. The else branch clears the
            // background explicitly, because recycled holders may still carry it.
            binding.nameText.setTextColor(context.getResources().getColor(R.color.color_2C85FF));
            binding.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_f6f6));
        } else {
            binding.nameText.setTextColor(context.getResources().getColor(R.color.color_3E3E3E));
            binding.itemLayout.setBackground(null);

        }
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag before setting the tapped one, then notifyDataSetChanged
                // redraws all rows so the old highlight disappears.
                for (int i = 0; i < selectedStates.size(); i++) {
                    selectedStates.set(i, false);
                }
                selectedStates.set(position, true);
                saveAndPostDirection(position);
                DirectionAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return rhythmModels == null ? 0 : rhythmModels.size();
    }

    /**
     * With 5 rows, position 2 gives flags [f, f, t, f, f] and posts 2. An out-of-range position
     * such as -1 clears every row and posts nothing.
     */
    public void selectItem(int position) {
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, i == position);
        }
        if (position >= 0 && position < selectedStates.size()) {
            saveAndPostDirection(position);
        }
        notifyDataSetChanged();
    }

    /**
     * The position is written to SharedPrefs before the event is posted, so the stored value is
     * already current when subscribers receive it.
     */
    private void saveAndPostDirection(int position) {
        SharedPrefs.setDirection(context, position);
        BlueMessage message = new BlueMessage();
        message.setPostion(position);
        message.setType("direction");
        EventBus.getDefault().post(message);
    }

    /**
     * Holds no views; binding code gets them back through DataBindingUtil.getBinding on itemView.
     */
    public static class DirectionHolder extends RecyclerView.ViewHolder {

        public DirectionHolder(View itemView) {
            super(itemView);

        }
    }

}
