/*
 * Holds typed references to view_pir_refresh: an image view and two text views found by id, plus
 * the ConstraintLayout root, which is exposed twice. Both inflate overloads end in bind, which
 * builds the holder only when every lookup succeeds. Otherwise bind throws with the name of the
 * first id it did not find.
 */
package com.th.pir.databinding;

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

import com.th.pir.R;

public final class ViewPirRefreshBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivRefresh;

    /**
     * Same object as rootView, filled by a cast in bind, not by a lookup, so it is never reported
     * missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvDefault;

    @NonNull
    public final TextView tvProgress;

    public ViewPirRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRefresh,
            @NonNull ConstraintLayout root, @NonNull TextView tvDefault, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.root = root;
        this.tvDefault = tvDefault;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPirRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand when attachToParent is true; parent
     * must then be non-null, since addView is called on it.
     */
    @NonNull
    public static ViewPirRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pir_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches iv_refresh, tv_default and tv_progress in that order; the first absent one is the
     * id reported.
     */
    @NonNull
    public static ViewPirRefreshBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_refresh;
            AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            // Cast before the two text lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException even if tv_default or tv_progress is also missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_default;
            TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new ViewPirRefreshBinding((ConstraintLayout) rootView, ivRefresh, root, tvDefault, tvProgress);
        }
        // getResourceName gives the package:type/name form of the failing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
