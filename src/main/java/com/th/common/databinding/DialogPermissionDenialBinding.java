/*
 * Binds the views of the dialog_permission_denial layout, which has a ConstraintLayout root and
 * three required text views. Callers either use an inflate overload, which always ends in bind, or
 * pass an already inflated root to bind. bind looks up each child, throws if one is absent, and
 * passes the found views to the constructor. Because of that, every field of a returned binding is
 * set.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

/**
 * <p>
 *  权限拒绝弹窗
 * </p>
 */
public final class DialogPermissionDenialBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the child with id tv, not tv_text, so the field name and the id name differ.
     */
    @NonNull
    public final AppCompatTextView tvText;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvSure;

    public DialogPermissionDenialBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView tvText, @NonNull AppCompatTextView tvCancel,
            @NonNull AppCompatTextView tvSure) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPermissionDenialBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the id that was not
        // found, so the one throw below can name it. Reaching the return means all three children
        // were found.
        missingId: {
            id = R.id.tv;
            AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; any other root type throws
            // ClassCastException here instead of the NullPointerException below.
            return new DialogPermissionDenialBinding((ConstraintLayout) rootView, tv, tvCancel,
                    tvSure);
        }
        // getResourceName returns a package:type/entry string. For example, a missing tv_sure
        // gives "Missing required view with ID: <package>:id/tv_sure".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPermissionDenialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionDenialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the parent only supplies layout parameters for the
        // root; the view is then added by hand. Passing attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_permission_denial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
