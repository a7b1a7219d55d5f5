/*
 * Binds the common_dialog_sign_out_set_pwd layout: a ConstraintLayout root with a cancel text, a
 * confirm text and three GravityStartOrCenterTextView texts. inflate builds the tree and hands it
 * to bind. bind looks up the five children by ID in a fixed order and returns a binding only when
 * all of them are found. Otherwise it throws, naming the first ID that was missing.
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

public final class CommonDialogSignOutSetPwdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * tvCancel and tvSure are AppCompatTextView, while the title and both descriptions use the
     * custom GravityStartOrCenterTextView.
     */
    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final GravityStartOrCenterTextView tvSetDesc;

    @NonNull
    public final GravityStartOrCenterTextView tvSetTitle;

    @NonNull
    public final GravityStartOrCenterTextView tvSkipSetDesc;

    @NonNull
    public final AppCompatTextView tvSure;

    /**
     * Assigns the fields without checks; only bind ensures that none of them is null.
     */
    public CommonDialogSignOutSetPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvCancel, @NonNull GravityStartOrCenterTextView tvSetDesc,
            @NonNull GravityStartOrCenterTextView tvSetTitle,
            @NonNull GravityStartOrCenterTextView tvSkipSetDesc, @NonNull AppCompatTextView tvSure) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvSetDesc = tvSetDesc;
        this.tvSetTitle = tvSetTitle;
        this.tvSkipSetDesc = tvSkipSetDesc;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogSignOutSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation; when attachToParent is true,
     * addView attaches the root and needs a non-null parent.
     */
    @NonNull
    public static CommonDialogSignOutSetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_dialog_sign_out_set_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only views below rootView are searched, and rootView itself must be a ConstraintLayout.
     */
    @NonNull
    public static CommonDialogSignOutSetPwdBinding bind(@NonNull View rootView) {
        // The first required child that is missing breaks out and its ID is reported below.
        int id;
        // With tv_set_title absent, for example, id stops at R.id.tv_set_title, and
        // tv_skip_set_desc and tv_sure are never searched.
        missingId: {
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_set_desc;
            GravityStartOrCenterTextView tvSetDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSetDesc == null) {
                break missingId;
            }

            id = R.id.tv_set_title;
            GravityStartOrCenterTextView tvSetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSetTitle == null) {
                break missingId;
            }

            id = R.id.tv_skip_set_desc;
            GravityStartOrCenterTextView tvSkipSetDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipSetDesc == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // The root is cast only after all five lookups have succeeded, so a root of the wrong
            // type throws ClassCastException here.
            return new CommonDialogSignOutSetPwdBinding((ConstraintLayout) rootView, tvCancel,
                    tvSetDesc, tvSetTitle, tvSkipSetDesc, tvSure);
        }
        // The name resolved from id is the full resource name of the first missing ID, and it ends
        // the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
