/*
 * Wraps a LinearLayout layout that holds a single ImageView, giving typed references to both.
 * inflate creates the view from imagelayout_tab and passes it to bind; bind casts the root, finds
 * the image by id, and throws a NullPointerException naming tab_item_image if it is absent.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.hc.R;

public final class ImagelayoutTabBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView tabItemImage;

    public ImagelayoutTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView tabItemImage
    ) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tabItemImage = tabItemImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagelayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagelayoutTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so layout params follow parent; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.imagelayout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagelayoutTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rootLayout is the root cast, the same object as rootView; a root of another type
            // throws ClassCastException here, before any lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tab_item_image;
            ImageView tabItemImage = ViewBindings.findChildViewById(rootView, id);
            if (tabItemImage == null) {
                break missingId;
            }

            return new ImagelayoutTabBinding((LinearLayout) rootView, rootLayout, tabItemImage);
        }
        // id holds tab_item_image here, since that is the only lookup that can break out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
