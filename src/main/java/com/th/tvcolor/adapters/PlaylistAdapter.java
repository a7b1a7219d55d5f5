/*
 * Shows a list of Music items in a RecyclerView and colors the title of the item whose
 * current-index flag is set differently from the rest. Tapping a row first marks that row as the
 * only current item through updateCurrentIndex, which redraws the whole list. It then forwards the
 * position and holder to the item-click listener given at construction. Rows are data-binding
 * layouts: onCreateViewHolder inflates the binding and onBindViewHolder fetches it back from the
 * item view.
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

import com.th.common.interfaces.OnRecyclerViewItemClickListener;
import com.th.common.bean.Music;
import com.th.tvcolor.R;
import com.th.tvcolor.databinding.TvcolorViewHolderMusicBinding;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The list is held by reference, so updateCurrentIndex changes the caller's Music objects in
     * place.
     */
    public List<Music> musicList;
    public Context context;
    public OnRecyclerViewItemClickListener actionListener;

    public boolean editable;


    public PlaylistAdapter(Context context, List<Music> musicList, OnRecyclerViewItemClickListener actionListener) {
        this.context = context;
        this.musicList = musicList;
        this.actionListener = actionListener;
    }

    /**
     * Sets the current flag on the item at position and clears it on every other item; a position
     * outside 0..size-1 clears all flags. For example, position 2 in a 4-item list gives false,
     * false, true, false.
     */
    public void updateCurrentIndex(int position) {

        int i = 0, count = musicList.size();

        for (; i < count; i++) {
            musicList.get(i).setCurrentIndex(i == position);
        }

        // Refreshes the whole list because the old current row is not remembered, and at least two
        // rows may change color.
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private boolean isNotLast(int position) {
        return position != musicList.size() - 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return musicList == null ? 0 : musicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Works because onCreateViewHolder inflated the row through DataBindingUtil, which
        // attaches the binding to the root view.
        TvcolorViewHolderMusicBinding binding = DataBindingUtil.getBinding(holder.itemView);

        Music music = musicList.get(position);

        binding.setMusic(music);

        // Both branches set a color because a recycled row may still carry the color of the row it
        // showed before.
        if (music.isCurrentIndex()){
            binding.titleText.setTextColor(context.getResources().getColor(R.color.color_009FF0));
        }else{
            binding.titleText.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        binding.layout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and the flags are updated before the
                // listener is told.
                updateCurrentIndex(position);
                actionListener.onItemClick(position, holder);
            }
        });

        // Applies the music variable at once so the row is not drawn with the previous item's
        // data.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TvcolorViewHolderMusicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tvcolor_view_holder_music, parent, false);
        return new PlaylistViewHolder(binding.getRoot());
    }

    public MoreClickListener moreClickListener;


    /**
     * Replaces any earlier listener.
     */
    public void setOnMoreClickListener(MoreClickListener listener) {

        this.moreClickListener = listener;

    }

    /**
     * Holds only the root view; the binding is recovered from itemView with
     * DataBindingUtil.getBinding.
     */
    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
