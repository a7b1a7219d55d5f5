// Stand-in for zhpan BannerViewPager's page holder: a RecyclerView holder with view lookup and text setting.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
    }
}
