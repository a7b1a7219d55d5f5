/*
 * Gives typed access to a ConstraintLayout-rooted layout holding a ColorField and an
 * AppCompatImageView. inflate builds the tree from item_common_colors and hands it to bind, which
 * finds both children by id and fails with a NullPointerException naming the first one it cannot
 * find. The root is stored twice, as rootView and rootLayout, which are one object.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.ColorField;
import com.th.hc.R;

public final class ItemCommonColorsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The view with id circleView must be a ColorField for the assignment in bind to succeed.
     */
    @NonNull
    public final ColorField circleView;

    @NonNull
    public final AppCompatImageView ivBgWhite;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemCommonColorsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ColorField circleView,
            @NonNull AppCompatImageView ivBgWhite,
            @NonNull ConstraintLayout rootLayout
    ) {
        this.rootView = rootView;
        this.circleView = circleView;
        this.ivBgWhite = ivBgWhite;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonColorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonColorsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Params come from parent and attachment is manual; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.item_common_colors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonColorsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // circleView is checked before iv_bg_white, so if both are missing only circleView is
            // reported.
            id = R.id.circleView;
            ColorField circleView = ViewBindings.findChildViewById(rootView, id);
            if (circleView == null) {
                break missingId;
            }

            id = R.id.iv_bg_white;
            AppCompatImageView ivBgWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivBgWhite == null) {
                break missingId;
            }

            // Cast after the lookups, so a root of the wrong type surfaces only once both children
            // were found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ItemCommonColorsBinding((ConstraintLayout) rootView, circleView, ivBgWhite,
                    rootLayout);
        }
        // Reached only by a break, with id set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
