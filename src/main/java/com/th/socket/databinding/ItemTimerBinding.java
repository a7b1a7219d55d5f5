/*
 * Binds the item_timer layout: under a ConstraintLayout root it exposes two image views, a
 * FrameLayout and two text views. inflate builds the tree and passes its root to bind. bind looks
 * up iv_select and iv_switch, casts the root, then looks up layout_right, tv_info and tv_time,
 * throwing NullPointerException with the resource name at the first one missing. rootLayout and
 * contentLayout hold the same root object.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

public final class ItemTimerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * {@link R.id#iv_select}
     */
    @NonNull
    public final AppCompatImageView ivSelect;

    /**
     * {@link R.id#iv_switch}
     */
    @NonNull
    public final AppCompatImageView ivSwitch;

    /**
     * Same object as rootLayout; bind casts the root into both fields.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * {@link R.id#layout_right}
     */
    @NonNull
    public final FrameLayout layoutRight;

    /**
     * {@link R.id#tv_info}
     */
    @NonNull
    public final TextView tvInfo;

    /**
     * {@link R.id#tv_time}
     */
    @NonNull
    public final TextView tvTime;

    /**
     * Parameters follow field order. ivSelect and ivSwitch share a type, as do tvInfo and tvTime,
     * so swapping either pair compiles but binds the wrong views.
     */
    public ItemTimerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivSelect,
            @NonNull AppCompatImageView ivSwitch, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout layoutRight, @NonNull TextView tvInfo, @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.ivSelect = ivSelect;
        this.ivSwitch = ivSwitch;
        this.contentLayout = contentLayout;
        this.layoutRight = layoutRight;
        this.tvInfo = tvInfo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the item root rather than parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimerBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id before searching, so the exception names exactly the view that
        // was not found and no later one.
        int id = R.id.iv_select;
        AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
        if (ivSelect == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_switch;
        AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
        if (ivSwitch == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast sits between the iv_switch and layout_right lookups. A missing iv_select or
        // iv_switch is reported before a wrong root type, and a wrong root type is reported before
        // a missing layout_right, tv_info or tv_time.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // The stored type is FrameLayout, so the view with id layout_right must be a FrameLayout
        // for the assignment to hold.
        id = R.id.layout_right;
        FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
        if (layoutRight == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_info;
        TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvInfo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // tv_time is the last required view; reaching past this check means all five children were
        // found.
        id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast again for rootLayout; it yields the same object already held in
        // contentLayout.
        return new ItemTimerBinding((ConstraintLayout) rootView, ivSelect, ivSwitch, contentLayout,
                layoutRight, tvInfo, tvTime);
    }
}
