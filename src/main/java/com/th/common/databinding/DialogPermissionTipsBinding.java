/*
 * Binds the dialog_permission_tips layout: a ConstraintLayout root holding one AppCompatImageView
 * and two AppCompatTextViews. Both inflate overloads end in bind. bind checks each required child
 * in a fixed order and stops at the first one missing, throwing with that child's resource name.
 * Otherwise it builds a binding whose fields all hold the found views.
 */
package com.th.common.databinding;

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

import com.th.common.R;

/**
 * <p>
 *  权限说明弹窗
 * </p>
 */
public final class DialogPermissionTipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the child with id iv.
     */
    @NonNull
    public final AppCompatImageView icon;

    /**
     * Filled from id tv; subtext below is filled from id tv2, so field and id names do not match.
     */
    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView subtext;

    public DialogPermissionTipsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text,
            @NonNull AppCompatTextView subtext) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.text = text;
        this.subtext = subtext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPermissionTipsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it names the view that was not found.
        // For example, if iv and tv exist but tv2 does not, the exception names tv2.
        missingId: {
            id = R.id.iv;
            AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv2;
            AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails with ClassCastException if the layout's
            // root has another type.
            return new DialogPermissionTipsBinding((ConstraintLayout) rootView, iv, tv, tv2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are not generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps bind working on the inflated
        // root itself. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_permission_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
