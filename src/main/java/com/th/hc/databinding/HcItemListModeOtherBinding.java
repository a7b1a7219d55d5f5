/*
 * Binds a list-item layout whose ConstraintLayout root holds two AppCompatImageViews and a
 * TextView, exposing them as final fields. inflate builds the view and hands it to bind; bind
 * finds each child by id and throws a NullPointerException naming the first one missing. The root
 * is exposed twice, as rootView and rootLayout, which are the same object.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.hc.R;

public final class HcItemListModeOtherBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMode;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvScene;

    public HcItemListModeOtherBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivMode,
            @NonNull AppCompatImageView ivSelect,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvScene
    ) {
        this.rootView = rootView;
        this.ivMode = ivMode;
        this.ivSelect = ivSelect;
        this.rootLayout = rootLayout;
        this.tvScene = tvScene;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HcItemListModeOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HcItemListModeOtherBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Layout params come from parent, but attachment happens separately below; attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.hc_item_list_mode_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HcItemListModeOtherBinding bind(@NonNull View rootView) {
        int id;
        // A break here skips the constructor, with id left naming the view whose lookup failed.
        missingId: {
            id = R.id.iv_mode;
            AppCompatImageView ivMode = ViewBindings.findChildViewById(rootView, id);
            if (ivMode == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // rootLayout is the root itself, so it needs no lookup and cannot be missing; a root
            // of another type throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_scene;
            TextView tvScene = ViewBindings.findChildViewById(rootView, id);
            if (tvScene == null) {
                break missingId;
            }

            // Reached only after iv_mode, iv_select and tv_scene were all found.
            return new HcItemListModeOtherBinding((ConstraintLayout) rootView, ivMode, ivSelect,
                    rootLayout, tvScene);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
