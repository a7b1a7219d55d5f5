/*
 * Binds the item_countdown_switch layout: a ConstraintLayout root with one required text view, id
 * tv, exposed as label. inflate builds the tree and passes its root to bind. bind casts the root,
 * looks up tv, and either returns the binding or throws NullPointerException naming the id.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

public final class ItemCountdownSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout; both come from the one cast of the root in bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * {@link R.id#tv}
     */
    @NonNull
    public final TextView label;

    public ItemCountdownSwitchBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCountdownSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountdownSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the item root rather than parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_countdown_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountdownSwitchBinding bind(@NonNull View rootView) {
        // The cast comes first, so a root that is not a ConstraintLayout fails with
        // ClassCastException before tv is looked up.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        int id = R.id.tv;
        // Only tv is required; if it is missing, the message carries the name getResourceName
        // gives that id.
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new ItemCountdownSwitchBinding((ConstraintLayout) rootView, contentLayout, label);
    }
}
