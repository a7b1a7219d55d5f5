/*
 * Holds typed references to the views of the item_pir_color layout: two image views found by id
 * and the FrameLayout root. The inflate overloads end in bind, which builds the holder only when
 * both image views exist. Otherwise it throws with the name of the first missing id.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.pir.R;

public final class ItemPirColorBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView civIvRemote;

    @NonNull
    public final AppCompatImageView civIvTemp;

    /**
     * Same object as rootView, filled by a cast in bind rather than a lookup.
     */
    @NonNull
    public final FrameLayout root;

    public ItemPirColorBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView civIvRemote,
            @NonNull AppCompatImageView civIvTemp, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.civIvRemote = civIvRemote;
        this.civIvTemp = civIvTemp;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPirColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root to parent itself only when attachToParent
     * is true; in that case parent must not be null, since addView is called on it.
     */
    @NonNull
    public static ItemPirColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pir_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * civ_iv_remote is searched before civ_iv_temp, so when both are absent the message names
     * civ_iv_remote.
     */
    @NonNull
    public static ItemPirColorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.civ_iv_remote;
            AppCompatImageView civIvRemote = ViewBindings.findChildViewById(rootView, id);
            if (civIvRemote == null) {
                break missingId;
            }

            id = R.id.civ_iv_temp;
            AppCompatImageView civIvTemp = ViewBindings.findChildViewById(rootView, id);
            if (civIvTemp == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here rather than the
            // missing-view error.
            FrameLayout root = (FrameLayout) rootView;

            return new ItemPirColorBinding((FrameLayout) rootView, civIvRemote, civIvTemp, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
