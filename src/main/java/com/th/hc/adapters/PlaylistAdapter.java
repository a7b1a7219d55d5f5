/*
 * Shows a playlist of Music items through data binding and highlights the current track. The
 * selection is stored on the Music objects with setCurrentIndex, so it stays with the items when
 * they are passed around. A tap updates the selection and rebinds, then reports the position to
 * the OnRecyclerViewItemClickListener.
 */
package com.th.hc.adapters;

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
import com.th.hc.R;
import com.th.hc.databinding.ViewHolderMusicBinding;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Music> musicList;
    public OnRecyclerViewItemClickListener callback;
    public OnMoreClickListener onMoreClickListener;
    public boolean enabled;

    public PlaylistAdapter(Context context, List<Music> musicList, OnRecyclerViewItemClickListener callback) {
        this.context = context;
        this.musicList = musicList;
        this.callback = callback;
    }

    // 选择某个 item 时调用
    public void selectItem(int position) {
        for (int i = 0; i < musicList.size(); i++) {
            // Every track is written, so only the one at the position stays current; a position of
            // -1 clears the highlight on all of them.
            musicList.get(i).setCurrentIndex(i == position);  // 选中当前位置，其他都设置为 false
        }
        notifyDataSetChanged();
    }
    public final boolean isNotLast(int position) {
        // False only for the last index, e.g. with 5 tracks isNotLast(4) is false and isNotLast(3)
        // is true.
        return position != musicList.size() - 1;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolderMusicBinding binding = (ViewHolderMusicBinding) DataBindingUtil.getBinding(holder.itemView);
        Music music = musicList.get(position);
        // The bound layout fills its fields from the Music object; the title colour is then set by
        // hand from isCurrentIndex.
        binding.setMusic(music);
        if (music.isCurrentIndex()) {
            binding.tvTitle.setTextColor(context.getResources().getColor(R.color.color_009FF0));
        } else {
            binding.tvTitle.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // The selection is updated before the callback runs, so the callback already sees
                // the new current track.
                selectItem(position);
                callback.onItemClick(position, holder);
            }
        });
        // Applies the pending binding at once, so the row shows this track's data in this pass and
        // not on the next frame, when a recycled view could briefly show an old track.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through DataBindingUtil so that getBinding in onBindViewHolder finds the
        // binding.
        ViewHolderMusicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_holder_music, parent, false);
        return new PlaylistViewHolder(binding.getRoot());
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
