/*
 * Lists user-created DIY modes, each shown with an animated icon, a name and a check box. Tapping
 * the check box or the row makes that mode the only selected one in the shared list and passes the
 * list to OnDiyItemClickListener. The row tap also logs the choice through FirebaseUtils. Tapping
 * the name routes to "hc/diy" with the mode in a Bundle. The delete button removes the mode from
 * the database and from the list, then notifies DeleteListener.
 */
package com.th.tvcolor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.interfaces.OnDiyItemClickListener;

import com.bumptech.glide.Glide;
import com.th.common.bean.DiyAddModeData;
import com.th.common.storage.DBManager;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.tvcolor.R;
import com.th.tvcolor.databinding.TvcolorAdapterSceneryBinding;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DiyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Optional; it is checked for null before onDelete is called.
     */
    DeleteListener deleteListener;
    
    
    private ItemClickListener itemClickListener;
    
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    public void setOnDeleteListener(DeleteListener deleteListener1) {
        this.deleteListener = deleteListener1;
    }
    
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    Context context;
    List<DiyAddModeData> diyModes;
    /**
     * Required; it is called without a null check on every selection tap.
     */
    OnDiyItemClickListener selectionListener;
    
    /**
     * The list is kept by reference, so deletes and selection flags change the caller's list too.
     */
    public DiyAdapter(Context context, List<DiyAddModeData> diyModes, OnDiyItemClickListener selectionListener) {
        this.context = context;
        this.diyModes = diyModes;
        this.selectionListener = selectionListener;

        checkModes();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TvcolorAdapterSceneryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tvcolor_adapter_scenery, parent, false);
        return new DiyHolder(binding.getRoot());
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        
        TvcolorAdapterSceneryBinding binding = DataBindingUtil.getBinding(holder.itemView);
        

        
        // The database row is deleted using the object before it leaves the list. The whole list
        // is then refreshed, because later positions shift down by one.
        binding.shoppingtrolleryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager.get().getDiyAddModeDataDao().delete(diyModes.get(position));
                diyModes.remove(position);
                DiyAdapter.this.notifyDataSetChanged();
                
                if (deleteListener!=null){
                    deleteListener.onDelete();
                }
                
            }
        });
        
        
        // The icon loads as an animated GIF with Glide's automatic disk cache strategy.
        Glide.with(context).asGif().load(diyModes.get(position).getDiyIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.ivType);
        binding.tvType.setText(diyModes.get(position).getDiyName());
        
        //是否选中
        if (diyModes.get(position).isSelected()) {
            binding.checkScenery.setChecked(true);
        } else {
            binding.checkScenery.setChecked(false);
        }
        
        // A tap on the title opens the editor instead of selecting the mode.
        binding.tvType.setOnClickListener(v -> openEditor(position, holder, v));
        
        binding.checkScenery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with 3 modes a tap on index 1 leaves the flags false, true, false.
                for (int i = 0; i < diyModes.size(); i++) {
                    diyModes.get(i).setSelected(i == position);
                }
                DiyAdapter.this.notifyDataSetChanged();   //通知适配器更新UI
                selectionListener.onItemClick(position, holder, diyModes);
            }
        });
        
        binding.rlLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                
                DiyAddModeData diyAddModeData = diyModes.get(position);
                // Logs the edit name, order, light and lightspeed of the tapped mode before the
                // selection changes.
                FirebaseUtils.INSTANCE.getHC().hCDiySelect(diyAddModeData.getEditName(),diyAddModeData.getDiyOrder(),diyAddModeData.getLight(),diyAddModeData.getLightspeed());

                
                for (int i = 0; i < diyModes.size(); i++) {
                    diyModes.get(i).setSelected(i == position);
                }
                DiyAdapter.this.notifyDataSetChanged();   //通知适配器更新UI
                selectionListener.onItemClick(position, holder, diyModes);
                
            }
        });
        
    }


    /**
     * putSerializable passes the mode under the key "editdiy". The route uses the row view's
     * context.
     */
    private void openEditor(int position, RecyclerView.ViewHolder holder, View v) {
        FirebaseUtils.INSTANCE.getHC().hCDiyEdit();
        Bundle bundle = new Bundle();
        bundle.putSerializable("editdiy", diyModes.get(position));
        RouterUtil.Companion.getInstance().routerActivity(holder.itemView.getContext(), "hc/diy", bundle);

    }
    
    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return diyModes == null ? 0 : diyModes.size();
    }
    
    public void checkModes(){
        if (diyModes.size()>0){
        
        }
    }
    
    /**
     * Fired after a mode has been removed from both the database and the list.
     */
    public interface DeleteListener{
        void onDelete();
    }
    
    public static class DiyHolder extends RecyclerView.ViewHolder {
        public DiyHolder(View itemView) {
            super(itemView);
            
        }
    }
    
    
}
