/*
 * Binds the item_repeat_option layout, exposing the iv_select image and the text view with id tv,
 * named text, under a ConstraintLayout root. inflate builds the tree, and bind looks up iv_select,
 * casts the root and looks up tv, in that order. It throws NullPointerException with the resource
 * name at the first missing view. rootLayout and contentLayout hold the same root object.
 */
package com.th.socket.databinding;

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

import com.th.socket.R;

public final class ItemRepeatOptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * {@link R.id#iv_select}
     */
    @NonNull
    public final AppCompatImageView ivSelect;

    /**
     * {@link R.id#tv}
     */
    @NonNull
    public final TextView text;

    /**
     * Parameter order differs from field order: ivSelect is second and contentLayout third. A
     * direct caller must pass the views in this sequence.
     */
    public ItemRepeatOptionBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView ivSelect, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.ivSelect = ivSelect;
        this.contentLayout = contentLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRepeatOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRepeatOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the item root. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_repeat_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRepeatOptionBinding bind(@NonNull View rootView) {
        // iv_select is checked before the root cast. A missing iv_select is therefore reported
        // even if the root type is also wrong; a wrong root type surfaces only once iv_select
        // exists.
        int id = R.id.iv_select;
        AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
        if (ivSelect == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // Reassigning id makes the exception below name tv rather than iv_select.
        id = R.id.tv;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast a second time here; it yields the same object already held in
        // contentLayout.
        return new ItemRepeatOptionBinding((ConstraintLayout) rootView, ivSelect, contentLayout, text);
    }
}
