/*
 * Binds the item_list_socket_log layout: a RelativeLayout root with three text views, tv_date,
 * tv_state and tv_time. inflate builds the tree, and bind looks the three up in that order,
 * throwing NullPointerException at the first one missing. No second field holds the root here;
 * rootLayout is the only reference to it.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

public final class ItemListSocketLogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * {@link R.id#tv_date}
     */
    @NonNull
    public final TextView tvDate;

    /**
     * {@link R.id#tv_state}
     */
    @NonNull
    public final TextView tvState;

    /**
     * {@link R.id#tv_time}
     */
    @NonNull
    public final TextView tvTime;

    /**
     * All three text parameters share a type, so passing them in another order compiles but shows
     * date, state and time in the wrong views.
     */
    public ItemListSocketLogBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView tvDate,
            @NonNull TextView tvState, @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.tvDate = tvDate;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemListSocketLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListSocketLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the item root. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_list_socket_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListSocketLogBinding bind(@NonNull View rootView) {
        // The three lookups run in a fixed order, and each reuses id so the message names the
        // right view. For example, if tv_state and tv_time are both absent, only tv_state is
        // named.
        int id = R.id.tv_date;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_state;
        TextView tvState = ViewBindings.findChildViewById(rootView, id);
        if (tvState == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only here, after all three lookups. A root that is not a RelativeLayout
        // therefore raises ClassCastException only when every child was found.
        return new ItemListSocketLogBinding((RelativeLayout) rootView, tvDate, tvState, tvTime);
    }
}
