/*
 * Holds typed references to the four child views of view_pir_mode (two images, a ShadowLayout and
 * a text view) and its ConstraintLayout root. Both inflate overloads end in bind, which searches
 * for the four children by id in a fixed order. The holder is built only when all four are found.
 * Otherwise bind throws with the name of the first id that matched no view.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.th.pir.R;

public final class ViewPirModeBinding implements ViewBinding {

    /**
     * Top view of the bound tree, returned by getRoot; there is no second root field here.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView modeEdit;

    @NonNull
    public final AppCompatImageView modeImg;

    @NonNull
    public final ShadowLayout modeLayout;

    @NonNull
    public final AppCompatTextView modeName;

    public ViewPirModeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView modeEdit,
            @NonNull AppCompatImageView modeImg, @NonNull ShadowLayout modeLayout,
            @NonNull AppCompatTextView modeName) {
        this.rootView = rootView;
        this.modeEdit = modeEdit;
        this.modeImg = modeImg;
        this.modeLayout = modeLayout;
        this.modeName = modeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPirModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only provides layout params, then adds the root
     * to parent when attachToParent is true; a null parent with true fails at addView.
     */
    @NonNull
    public static ViewPirModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pir_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run as mode_edit, mode_img, mode_layout, then mode_name; the first one not found
     * ends the search and is the one named.
     */
    @NonNull
    public static ViewPirModeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup so a break carries the failing id out of the block.
        missingId: {
            id = R.id.mode_edit;
            AppCompatImageView modeEdit = ViewBindings.findChildViewById(rootView, id);
            if (modeEdit == null) {
                break missingId;
            }

            id = R.id.mode_img;
            AppCompatImageView modeImg = ViewBindings.findChildViewById(rootView, id);
            if (modeImg == null) {
                break missingId;
            }

            id = R.id.mode_layout;
            ShadowLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
            if (modeLayout == null) {
                break missingId;
            }

            id = R.id.mode_name;
            AppCompatTextView modeName = ViewBindings.findChildViewById(rootView, id);
            if (modeName == null) {
                break missingId;
            }

            // The root is cast only after all four children exist, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new ViewPirModeBinding((ConstraintLayout) rootView, modeEdit, modeImg, modeLayout, modeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
