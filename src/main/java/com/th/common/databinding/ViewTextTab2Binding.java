/*
 * Binds the view_text_tab2 layout, a ConstraintLayout with left and right TextView tabs, into a
 * holder with typed fields. inflate loads the layout and passes the root to bind. bind casts the
 * root to get container, finds both tabs by ID, and throws, naming the first tab it cannot find.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ViewTextTab2Binding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, taken by casting the root rather than by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tabLeft;

    @NonNull
    public final TextView tabRight;

    public ViewTextTab2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull TextView tabLeft,
            @NonNull TextView tabRight) {
        this.rootView = rootView;
        this.container = container;
        this.tabLeft = tabLeft;
        this.tabRight = tabRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextTab2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTextTab2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated root is returned; adding it to parent is left to the
        // check below.
        View root = inflater.inflate(R.layout.view_text_tab2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTextTab2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before id is assigned; each break path sets id before it leaves
            // the block.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tab_left;
            TextView tabLeft = ViewBindings.findChildViewById(rootView, id);
            if (tabLeft == null) {
                break missingId;
            }

            id = R.id.tab_right;
            TextView tabRight = ViewBindings.findChildViewById(rootView, id);
            if (tabRight == null) {
                break missingId;
            }

            return new ViewTextTab2Binding((ConstraintLayout) rootView, container, tabLeft,
                    tabRight);
        }
        // Reached only through a break, so id is tab_left or tab_right, whichever lookup returned
        // null first; tab_left wins if both are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
