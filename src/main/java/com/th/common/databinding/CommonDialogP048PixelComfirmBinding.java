/*
 * Binds the common_dialog_p048_pixel_comfirm layout. It exposes an input field, a close image, a
 * pixel row, a title container and three text views under a ConstraintLayout root. inflate creates
 * the tree and hands it to bind, which finds each child by ID and throws, naming the first absent
 * ID, if any child cannot be found. A binding is built only when every lookup succeeds, so its
 * fields are never null when it comes from bind.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class CommonDialogP048PixelComfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as AppCompatEditText, so the view under et_input must be that class or a subclass
     * of it.
     */
    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llPixel;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * tvComfirmPixelNum and tvDesc use the custom GravityStartOrCenterTextView class, and bind
     * casts their lookups to it.
     */
    @NonNull
    public final GravityStartOrCenterTextView tvComfirmPixelNum;

    @NonNull
    public final GravityStartOrCenterTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvSure;

    /**
     * Stores the references unchecked; passing null directly bypasses the guarantee that bind
     * gives.
     */
    public CommonDialogP048PixelComfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayout llPixel, @NonNull RelativeLayout rlTitle,
            @NonNull GravityStartOrCenterTextView tvComfirmPixelNum,
            @NonNull GravityStartOrCenterTextView tvDesc, @NonNull AppCompatTextView tvSure) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivClose = ivClose;
        this.llPixel = llPixel;
        this.rlTitle = rlTitle;
        this.tvComfirmPixelNum = tvComfirmPixelNum;
        this.tvDesc = tvDesc;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogP048PixelComfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only provides layout params; attaching
     * happens through addView, and that requires a non-null parent.
     */
    @NonNull
    public static CommonDialogP048PixelComfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_dialog_p048_pixel_comfirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only below rootView; the root itself is cast to ConstraintLayout after all lookups
     * succeed.
     */
    @NonNull
    public static CommonDialogP048PixelComfirmBinding bind(@NonNull View rootView) {
        // The first required child that is missing breaks out and its ID is reported below.
        int id;
        // With ll_pixel absent, for example, id stops at R.id.ll_pixel, and rl_title,
        // tv_comfirm_pixel_num, tv_desc and tv_sure are never searched.
        missingId: {
            id = R.id.et_input;
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_pixel;
            LinearLayout llPixel = ViewBindings.findChildViewById(rootView, id);
            if (llPixel == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_comfirm_pixel_num;
            GravityStartOrCenterTextView tvComfirmPixelNum = ViewBindings.findChildViewById(rootView, id);
            if (tvComfirmPixelNum == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            GravityStartOrCenterTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new CommonDialogP048PixelComfirmBinding((ConstraintLayout) rootView, etInput,
                    ivClose, llPixel, rlTitle, tvComfirmPixelNum, tvDesc, tvSure);
        }
        // Builds the message from the name of the ID left in id, which is the first one whose
        // lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
