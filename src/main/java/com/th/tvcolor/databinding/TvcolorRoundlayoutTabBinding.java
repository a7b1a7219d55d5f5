/*
 * Binds a rounded tab layout whose LinearLayout root holds a TextView with id tab_text. inflate
 * builds the tree from R.layout.tvcolor_roundlayout_tab, and bind checks that one child before
 * building the holder.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

/**
 * rootView and layout hold the same LinearLayout. tabText is the only child looked up, so the
 * missing-id path can only ever report tab_text.
 */
public final class TvcolorRoundlayoutTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tabText;

    public TvcolorRoundlayoutTabBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout, @NonNull TextView tabText) {
        this.rootView = rootView;
        this.layout = layout;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvcolorRoundlayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvcolorRoundlayoutTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true with a null parent, addView fails. When it is false, the
        // caller attaches getRoot() itself.
        View root = inflater.inflate(R.layout.tvcolor_roundlayout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvcolorRoundlayoutTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with ClassCastException, before
            // tab_text is checked.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tab_text;
            TextView tabText = ViewBindings.findChildViewById(rootView, id);
            if (tabText == null) {
                break missingId;
            }

            return new TvcolorRoundlayoutTabBinding((LinearLayout) rootView, layout, tabText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
