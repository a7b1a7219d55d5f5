/*
 * Binds the common_dialog_rgb_input layout: an RGBInputView and three text views under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds the four
 * children by ID in order and throws on the first one that is absent.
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
import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.common.widget.RGBInputView;

public final class CommonDialogRgbInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the custom RGBInputView; bind casts the picker_rgb lookup to it.
     */
    @NonNull
    public final RGBInputView pickerRgb;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final GravityStartOrCenterTextView tvSetRgb;

    @NonNull
    public final AppCompatTextView tvSure;

    public CommonDialogRgbInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull RGBInputView pickerRgb, @NonNull AppCompatTextView tvCancel,
            @NonNull GravityStartOrCenterTextView tvSetRgb, @NonNull AppCompatTextView tvSure) {
        this.rootView = rootView;
        this.pickerRgb = pickerRgb;
        this.tvCancel = tvCancel;
        this.tvSetRgb = tvSetRgb;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogRgbInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done with addView after inflation, so a true attachToParent with a null parent
     * throws there.
     */
    @NonNull
    public static CommonDialogRgbInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_dialog_rgb_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, and its children are searched, not rootView itself.
     */
    @NonNull
    public static CommonDialogRgbInputBinding bind(@NonNull View rootView) {
        // The first required child that is missing breaks out and its ID is reported below.
        int id;
        // If tv_set_rgb is absent, for example, id ends as R.id.tv_set_rgb and tv_sure is never
        // looked up.
        missingId: {
            id = R.id.picker_rgb;
            RGBInputView pickerRgb = ViewBindings.findChildViewById(rootView, id);
            if (pickerRgb == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_set_rgb;
            GravityStartOrCenterTextView tvSetRgb = ViewBindings.findChildViewById(rootView, id);
            if (tvSetRgb == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The root cast runs only once all four children have been found.
            return new CommonDialogRgbInputBinding((ConstraintLayout) rootView, pickerRgb,
                    tvCancel, tvSetRgb, tvSure);
        }
        // The ID left in id is the one that failed, and its full resource name goes into the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
