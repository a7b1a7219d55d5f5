/*
 * Binds the calibration layout's views to typed fields. inflate builds the view tree from
 * R.layout.tvcolor_layout_image_calibration. bind then looks up, by id below the root, the
 * connecting-line view, ten image points, ten plain point views and a RelativeLayout. Every lookup
 * must succeed before the constructor runs, so a finished instance holds no null references. The
 * first absent id stops binding with a NullPointerException that names that id, and getRoot hands
 * back the ConstraintLayout root for the caller to show.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;
import com.th.tvcolor.widget.ConnectPointsView;

/**
 * 图片校准布局
 */
public final class TvcolorLayoutImageCalibrationBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts its argument to ConstraintLayout only after all
     * lookups have succeeded, so a root of another type fails with ClassCastException rather than
     * with the missing-id message.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The line view is the first lookup, so if its id is absent none of the point views are
     * searched for.
     */
    @NonNull
    public final ConnectPointsView connectLineView;

    @NonNull
    public final AppCompatImageView ivPoint1;

    @NonNull
    public final AppCompatImageView ivPoint10;

    @NonNull
    public final AppCompatImageView ivPoint2;

    @NonNull
    public final AppCompatImageView ivPoint3;

    @NonNull
    public final AppCompatImageView ivPoint4;

    @NonNull
    public final AppCompatImageView ivPoint5;

    @NonNull
    public final AppCompatImageView ivPoint6;

    @NonNull
    public final AppCompatImageView ivPoint7;

    @NonNull
    public final AppCompatImageView ivPoint8;

    @NonNull
    public final AppCompatImageView ivPoint9;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final View vPoint1;

    @NonNull
    public final View vPoint10;

    @NonNull
    public final View vPoint2;

    @NonNull
    public final View vPoint3;

    @NonNull
    public final View vPoint4;

    @NonNull
    public final View vPoint5;

    @NonNull
    public final View vPoint6;

    @NonNull
    public final View vPoint7;

    @NonNull
    public final View vPoint8;

    @NonNull
    public final View vPoint9;

    /**
     * Only stores the references and does no lookup or checking. Parameters are in alphabetical
     * order of field name, which puts ivPoint10 right after ivPoint1 and vPoint10 right after
     * vPoint1. All ten views of each kind share one type, so a positional call written in numeric
     * order would silently swap views.
     */
    public TvcolorLayoutImageCalibrationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConnectPointsView connectLineView, @NonNull AppCompatImageView ivPoint1,
            @NonNull AppCompatImageView ivPoint10, @NonNull AppCompatImageView ivPoint2,
            @NonNull AppCompatImageView ivPoint3, @NonNull AppCompatImageView ivPoint4,
            @NonNull AppCompatImageView ivPoint5, @NonNull AppCompatImageView ivPoint6,
            @NonNull AppCompatImageView ivPoint7, @NonNull AppCompatImageView ivPoint8,
            @NonNull AppCompatImageView ivPoint9, @NonNull RelativeLayout rlLayout,
            @NonNull View vPoint1, @NonNull View vPoint10, @NonNull View vPoint2,
            @NonNull View vPoint3, @NonNull View vPoint4, @NonNull View vPoint5,
            @NonNull View vPoint6, @NonNull View vPoint7, @NonNull View vPoint8,
            @NonNull View vPoint9) {
        this.rootView = rootView;
        this.connectLineView = connectLineView;
        this.ivPoint1 = ivPoint1;
        this.ivPoint10 = ivPoint10;
        this.ivPoint2 = ivPoint2;
        this.ivPoint3 = ivPoint3;
        this.ivPoint4 = ivPoint4;
        this.ivPoint5 = ivPoint5;
        this.ivPoint6 = ivPoint6;
        this.ivPoint7 = ivPoint7;
        this.ivPoint8 = ivPoint8;
        this.ivPoint9 = ivPoint9;
        this.rlLayout = rlLayout;
        this.vPoint1 = vPoint1;
        this.vPoint10 = vPoint10;
        this.vPoint2 = vPoint2;
        this.vPoint3 = vPoint3;
        this.vPoint4 = vPoint4;
        this.vPoint5 = vPoint5;
        this.vPoint6 = vPoint6;
        this.vPoint7 = vPoint7;
        this.vPoint8 = vPoint8;
        this.vPoint9 = vPoint9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout params are not resolved against any container, and
     * the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static TvcolorLayoutImageCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvcolorLayoutImageCalibrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, then adds the root by hand.
        // The parent is still passed so that layout params are generated for it.
        View root = inflater.inflate(R.layout.tvcolor_layout_image_calibration, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvcolorLayoutImageCalibrationBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, break leaves the
        // labeled block with id still naming the failed view, and the code after the block reports
        // it.
        int id;
        // Lookups run in field order, so only the first missing view is reported. Example: if
        // iv_point1 is found but iv_point10 is absent, the break happens at that check and the
        // exception text ends with the resource name for id/iv_point10.
        missingId: {
            id = R.id.connect_line_view;
            ConnectPointsView connectLineView = ViewBindings.findChildViewById(rootView, id);
            if (connectLineView == null) {
                break missingId;
            }

            id = R.id.iv_point1;
            AppCompatImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint1 == null) {
                break missingId;
            }

            id = R.id.iv_point10;
            AppCompatImageView ivPoint10 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint10 == null) {
                break missingId;
            }

            id = R.id.iv_point2;
            AppCompatImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint2 == null) {
                break missingId;
            }

            id = R.id.iv_point3;
            AppCompatImageView ivPoint3 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint3 == null) {
                break missingId;
            }

            id = R.id.iv_point4;
            AppCompatImageView ivPoint4 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint4 == null) {
                break missingId;
            }

            id = R.id.iv_point5;
            AppCompatImageView ivPoint5 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint5 == null) {
                break missingId;
            }

            id = R.id.iv_point6;
            AppCompatImageView ivPoint6 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint6 == null) {
                break missingId;
            }

            id = R.id.iv_point7;
            AppCompatImageView ivPoint7 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint7 == null) {
                break missingId;
            }

            id = R.id.iv_point8;
            AppCompatImageView ivPoint8 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint8 == null) {
                break missingId;
            }

            id = R.id.iv_point9;
            AppCompatImageView ivPoint9 = ViewBindings.findChildViewById(rootView, id);
            if (ivPoint9 == null) {
                break missingId;
            }

            id = R.id.rl_layout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.v_point1;
            View vPoint1 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint1 == null) {
                break missingId;
            }

            id = R.id.v_point10;
            View vPoint10 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint10 == null) {
                break missingId;
            }

            id = R.id.v_point2;
            View vPoint2 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint2 == null) {
                break missingId;
            }

            id = R.id.v_point3;
            View vPoint3 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint3 == null) {
                break missingId;
            }

            id = R.id.v_point4;
            View vPoint4 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint4 == null) {
                break missingId;
            }

            id = R.id.v_point5;
            View vPoint5 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint5 == null) {
                break missingId;
            }

            id = R.id.v_point6;
            View vPoint6 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint6 == null) {
                break missingId;
            }

            id = R.id.v_point7;
            View vPoint7 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint7 == null) {
                break missingId;
            }

            id = R.id.v_point8;
            View vPoint8 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint8 == null) {
                break missingId;
            }

            id = R.id.v_point9;
            View vPoint9 = ViewBindings.findChildViewById(rootView, id);
            if (vPoint9 == null) {
                break missingId;
            }

            // Reached only when all 22 lookups returned non-null views; the root cast happens
            // here, after them.
            return new TvcolorLayoutImageCalibrationBinding((ConstraintLayout) rootView, connectLineView,
                    ivPoint1, ivPoint10, ivPoint2, ivPoint3, ivPoint4, ivPoint5, ivPoint6, ivPoint7,
                    ivPoint8, ivPoint9, rlLayout, vPoint1, vPoint10, vPoint2, vPoint3, vPoint4,
                    vPoint5, vPoint6, vPoint7, vPoint8, vPoint9);
        }
        // getResourceName gives the full package:type/entry form, for example ending in
        // id/rl_layout, and throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
