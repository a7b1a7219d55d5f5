/*
 * Binds item_list_device_select, a RelativeLayout root holding the ivSelect image view and the
 * tvDeviceName text view. inflate builds the tree, and bind resolves both IDs in that order and
 * returns a holder with final references. A missing ID makes bind throw before any holder is
 * built.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;

public final class ItemListDeviceSelectBinding implements ViewBinding {
    /**
     * Same instance as the view given to bind; getRoot returns this field.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * Accepts the views directly and does not check them against the layout.
     */
    public ItemListDeviceSelectBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivSelect, @NonNull TextView tvDeviceName) {
        this.root = root;
        this.ivSelect = ivSelect;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemListDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent with attachToRoot false applies the parent's layout params. The
     * view is then added to the parent only when attachToParent is true.
     */
    @NonNull
    public static ItemListDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_device_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListDeviceSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // If iv_select is present but tv_device_name is not, id is R.id.tv_device_name when
            // the block exits, and that name appears in the message.
            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a RelativeLayout.
            return new ItemListDeviceSelectBinding((RelativeLayout) rootView, ivSelect,
                    tvDeviceName);
        }
        // Maps the failing ID back to its package:id/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
