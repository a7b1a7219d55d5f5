/*
 * Holds an item view as a RecyclerView row without looking up any children or binding any data.
 */
package com.project.huancaiapp.adapters.group;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyGroupItemHolder extends RecyclerView.ViewHolder {

    public EmptyGroupItemHolder(@NonNull View itemView) {
        super(itemView);
    }
}
