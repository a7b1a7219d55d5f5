/*
 * Lists scanned BLE devices by name and MAC, each with an add button. The button shows as added,
 * greyed and disabled when DBManager reports the MAC as added and the device's reset tag is not
 * set; otherwise it is enabled. Tapping an enabled button hands the device at that position to the
 * listener's onDeviceAdd. Rows are inflated through data binding, and onBindViewHolder fetches the
 * binding back from the item view instead of keeping it in the holder.
 */
package com.project.huancaiapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.AdapterAddequipBinding;
import com.th.common.storage.DBManager;

import java.util.List;

public class AddequipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the list object the caller passed in, so callers that change it must notify the
     * adapter themselves.
     */
    public final List<BleDevice> devices;
    public final Context context;
    /**
     * May be null; taps are ignored until a listener is set.
     */
    public OnDeviceClickListener listener;

    public AddequipAdapter(Context context, List<BleDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds only the item view; the binding is looked up with DataBindingUtil.getBinding on each
     * bind.
     */
    public static class AddequipViewHolder extends RecyclerView.ViewHolder {
        public AddequipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterAddequipBinding bind = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_addequip,
                parent,
                false
        );
        return new AddequipViewHolder(bind.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Null when the item view did not come from data binding; the row is then left as it is.
        AdapterAddequipBinding bind = DataBindingUtil.getBinding(holder.itemView);
        if (bind != null) {
            BleDevice device = devices.get(position);
            String name = device.getName();
            String mac = device.getMac();
            bind.bleNameText.setText(name);
            bind.macText.setText(mac);
            // 检查设备是否已被添加，并设置UI
            if (DBManager.get().isAddedDevice(device.getMac()) && !device.isDeviceResetTag()) {
                bind.tvAdd.setText(context.getString(R.string.added));
                bind.tvAdd.setTextColor(context.getResources().getColor(R.color.color_999999));
                bind.tvAdd.setEnabled(false);
            } else {
                bind.tvAdd.setText(context.getString(R.string.add));
                bind.tvAdd.setTextColor(context.getResources().getColor(R.color.color_00A3F8));
                bind.tvAdd.setEnabled(true);

                // 只为未添加的设备设置点击监听器
                bind.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after binding still
                        // receives the event.
                        if (listener != null) {
                            listener.onDeviceAdd(devices.get(position));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null device list counts as zero rows.
        return devices == null ? 0 : devices.size();
    }

    /**
     * Of these callbacks, this adapter only calls onDeviceAdd.
     */
    public interface OnDeviceClickListener {
        void onDeviceSelected(BleDevice device);
        void onDeviceAdd(BleDevice device);
        void onDeviceDetail(BleDevice device);
    }
}
