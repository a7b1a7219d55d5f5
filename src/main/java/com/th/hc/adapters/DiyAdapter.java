/*
 * Shows DIY lighting modes as a grid of tiles: one "add new" tile and the saved modes, each with a
 * static or animated icon. Each bind reads the item's isAddNew and isSelected flags and sets which
 * views are visible, the icon and the name colour. A tap opens the "hc/diy" screen or, for a mode,
 * changes the single selection in the shared items list. After a selection change the whole list
 * is rebound and the OnDiyItemClickListener gets the updated list.
 */
package com.th.hc.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.interfaces.OnDiyItemClickListener;

import com.th.common.bean.DiyAddModeData;
import com.th.common.ext.ViewExtKt;
import com.th.common.utils.AppUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.ResourceUtils;
import com.th.hc.R;
import com.th.hc.databinding.AdapterSceneryBinding;

import java.io.Serializable;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class DiyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<DiyAddModeData> items;
    public OnDiyItemClickListener listener;

    public DiyAdapter(Context context, List<DiyAddModeData> items, OnDiyItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return items == null ? 0 : items.size();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        AdapterSceneryBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);

        // Item views made by onCreateViewHolder come from DataBindingUtil.inflate; a view with no
        // binding is left unbound instead of crashing.
        if (binding == null) return;

        DiyAddModeData item = items.get(position);

        // The add tile shows only the plus icon in ivEdit, so the name, GIF view and both
        // selection marks are hidden.
        if (item.isAddNew()) {
            binding.typeText.setVisibility(View.GONE);
            binding.ivEdit.setVisibility(View.VISIBLE);
            binding.ivGifType.setVisibility(View.GONE);
            binding.ivEdit.setImageResource(R.drawable.ic_add_large);
            binding.ivSelect.setVisibility(View.GONE);
            binding.ivType.setVisibility(View.GONE);
        } else {
            binding.typeText.setVisibility(View.VISIBLE);
            String path = item.getDiyIcon();
            // Only paths ending in ".gif" try the animated view; any other path goes to the static
            // image loader in ivEdit.
            if (path.endsWith(".gif")) {
                try {
                    binding.ivEdit.setVisibility(View.GONE);
                    binding.ivGifType.setVisibility(View.VISIBLE);

                    String gifPathInAssets = path.replace("file:///android_asset/", "");
                    GifDrawable gifFromAssets = new GifDrawable(AppUtils.INSTANCE.getAppContext().getAssets(), gifPathInAssets);

                    // Only the selected tile animates; the other GIF tiles show a still frame.
                    if (item.isSelected()) {
                        gifFromAssets.start();
                    } else {
                        gifFromAssets.stop();
                    }
                    binding.ivGifType.setImageDrawable(gifFromAssets);
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.ivEdit.setVisibility(View.VISIBLE);
                    binding.ivGifType.setVisibility(View.GONE);
                    ViewExtKt.loadUrl(binding.ivEdit, path);
                }
            } else {
                binding.ivEdit.setVisibility(View.VISIBLE);
                binding.ivGifType.setVisibility(View.GONE);
                ViewExtKt.loadUrl(binding.ivEdit, path);
            }
            binding.typeText.setText(item.getDiyName());
            // Selection shows two marker views and turns the name blue; the else branch must reset
            // both, because recycled views keep the state of their last item.
            if (item.isSelected()) {
                binding.ivSelect.setVisibility(View.VISIBLE);
                binding.ivType.setVisibility(View.VISIBLE);
                binding.typeText.setTextColor(ResourceUtils.getColor(R.color.color_00A3F8));//blue
            } else {
                binding.ivSelect.setVisibility(View.GONE);
                binding.ivType.setVisibility(View.GONE);
                binding.typeText.setTextColor(ResourceUtils.getColor(R.color.color_ABC4D1));
            }
        }

        // The listener is set again on each bind, so it always uses this bind's item and position.
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isAddNew()) {
                    RouterUtil.Companion.getInstance().routerActivity(viewHolder.itemView.getContext(), "hc/diy");
                } else {
                    if (item.isSelected()) {
                        FirebaseUtils.INSTANCE.getHC().hCDiyEdit();
                        Bundle bundle = new Bundle();
                        // Same route as the add tile, but it carries the tapped item under
                        // "editdiy". A tap on the mode that is already selected opens it instead
                        // of selecting it again.
                        bundle.putSerializable("editdiy", (Serializable) items.get(position));
                        RouterUtil.Companion.getInstance().routerActivity(viewHolder.itemView.getContext(), "hc/diy", bundle);
                    } else {
                        FirebaseUtils.INSTANCE.getHC().hCDiySelect(item.getEditName(), item.getDiyOrder(), item.getLight(), item.getLightspeed());
                        // Sets the flag on every item, so exactly one mode stays selected: tapping
                        // position 2 of 4 gives false, false, true, false.
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelected(i == position);
                        }
                        // The old and the new selection both need rebinding, so the whole list is
                        // refreshed before the listener reads it.
                        notifyDataSetChanged();
                        listener.onItemClick(position, viewHolder, items);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through DataBindingUtil so that getBinding in onBindViewHolder can find the
        // binding on the root view.
        AdapterSceneryBinding itemView = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_scenery, parent, false);
        return new DiyViewHolder(itemView.getRoot());
    }


    public static class DiyViewHolder extends RecyclerView.ViewHolder {

        public DiyViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }


}
