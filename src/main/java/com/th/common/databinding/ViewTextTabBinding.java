/*
 * Binds the view_text_tab layout, a ConstraintLayout holding a RecyclerView of tabs, into a holder
 * with typed fields. inflate loads the layout and passes the root to bind. bind casts the root to
 * get container, looks up the list by ID, and throws if the list is absent.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ViewTextTabBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, obtained in bind by casting the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView listTab;

    public ViewTextTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull RecyclerView listTab) {
        this.rootView = rootView;
        this.container = container;
        this.listTab = listTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTextTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the layout root itself; the optional addView below
        // attaches it.
        View root = inflater.inflate(R.layout.view_text_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTextTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before the lookup, so a root of another type throws ClassCastException before
            // id is set.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.list_tab;
            RecyclerView listTab = ViewBindings.findChildViewById(rootView, id);
            if (listTab == null) {
                break missingId;
            }

            return new ViewTextTabBinding((ConstraintLayout) rootView, container, listTab);
        }
        // list_tab is the only lookup that can break out, so this message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
