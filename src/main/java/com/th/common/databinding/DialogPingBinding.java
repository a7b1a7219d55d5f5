/*
 * Binds the dialog_ping layout, whose root is a LinearLayout holding three required TextViews.
 * Either inflate overload builds the tree and hands it to bind. bind looks up each child by id and
 * throws naming the first id it cannot find; otherwise it fills all four fields.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

/**
 * <p>
 *  ping测试
 * </p>
 */
public final class DialogPingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvControl;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSure;

    public DialogPingBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvControl,
            @NonNull TextView tvName, @NonNull TextView tvSure) {
        this.rootLayout = rootLayout;
        this.tvControl = tvControl;
        this.tvName = tvName;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPingBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return. id then still holds the last id tried,
        // which is the missing one.
        missingId: {
            id = R.id.tv_control;
            TextView tvControl = ViewBindings.findChildViewById(rootView, id);
            if (tvControl == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root is another type throws
            // ClassCastException here.
            return new DialogPingBinding((LinearLayout) rootView, tvControl, tvName, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent-generated layout parameters are set on the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false at inflation; addView below does the attaching, and it needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
