/*
 * Binds the view_tab_item layout, a LinearLayout root holding an icon ImageView and a TextView,
 * into a holder with typed fields. inflate loads the layout and hands its root to bind, which
 * finds both children by ID and throws, naming the first absent one.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ViewTabItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Same object as rootView, taken in bind by casting the root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView textView;

    public ViewTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
            @NonNull LinearLayout container, @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; the optional addView below does the attaching, so bind receives
        // the inflated root and not the parent.
        View root = inflater.inflate(R.layout.view_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a root of another type throws
            // ClassCastException before tv is ever searched.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tv;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ViewTabItemBinding((LinearLayout) rootView, iconView, container, textView);
        }
        // id still holds the last ID tried, which is the missing one: iv if the icon lookup
        // failed, tv otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
