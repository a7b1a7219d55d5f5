/*
 * Holds direct references to the four image views of one list-item layout under a ConstraintLayout
 * root. Callers either inflate the layout, which then delegates to bind, or call bind on a view
 * that already exists. bind looks up each child by id and builds the holder only when every one is
 * found; a missing child stops the lookup at that id and raises a NullPointerException naming it.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.hc.R;

public final class HcItemListModeFireBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCollect;

    @NonNull
    public final ImageView ivGif;

    @NonNull
    public final ImageView ivSelectFrame;

    @NonNull
    public final ImageView ivSpeaker;

    public HcItemListModeFireBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCollect,
            @NonNull ImageView ivGif,
            @NonNull ImageView ivSelectFrame,
            @NonNull ImageView ivSpeaker
    ) {
        this.rootView = rootView;
        this.ivCollect = ivCollect;
        this.ivGif = ivGif;
        this.ivSelectFrame = ivSelectFrame;
        this.ivSpeaker = ivSpeaker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HcItemListModeFireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HcItemListModeFireBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater derive layout params from it while attachment stays
        // off; the view is added by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.hc_item_list_mode_fire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HcItemListModeFireBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each break leaves id holding the first id that was not found. Lookups
        // run collect, gif, select frame, speaker, so if both iv_gif and iv_speaker are absent the
        // message names iv_gif.
        missingId: {
            id = R.id.iv_collect;
            AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.iv_gif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.iv_select_frame;
            ImageView ivSelectFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectFrame == null) {
                break missingId;
            }

            id = R.id.iv_speaker;
            ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeaker == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new HcItemListModeFireBinding((ConstraintLayout) rootView, ivCollect, ivGif,
                    ivSelectFrame, ivSpeaker);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
