/*
 * Holds direct references to the views of the dialog_time_random layout so a dialog can use them
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds each required child by id and stops at the first one that is
 * absent; otherwise it builds one instance whose fields never change. The root must be a
 * ConstraintLayout, and it is stored twice, as rootLayout and dialogLayout, so both fields refer
 * to the same view object.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

/**
 * 是否随机时间对话框
 */
public final class DialogTimeRandomBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the view getRoot returns; bind fills it with the same object
     * it puts in dialogLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivArrow1;

    @NonNull
    public final ImageView ivArrow2;

    /**
     * Not a separate child view: bind casts rootView itself into this field, so it is always the
     * same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    /**
     * 不随机时间
     */
    @NonNull
    public final LinearLayout llNotRandom;

    /**
     * 随机时间
     */
    @NonNull
    public final LinearLayout llRandom;

    /**
     * 取消
     */
    @NonNull
    public final TextView tvCancel;

    /**
     * 确定
     */
    @NonNull
    public final TextView tvConfirm;

    /**
     * 不随机时间
     */
    @NonNull
    public final TextView tvNotRandom;

    /**
     * 随机时间
     */
    @NonNull
    public final TextView tvRandom;

    /**
     * Stores the views as given, without checks. Several parameters share a type (two ImageViews,
     * two LinearLayouts, four TextViews), so swapping them compiles but binds the wrong views.
     * bind calls this only after every lookup has succeeded.
     */
    public DialogTimeRandomBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
            @NonNull ConstraintLayout dialogLayout, @NonNull LinearLayout llNotRandom,
            @NonNull LinearLayout llRandom, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvNotRandom,
            @NonNull TextView tvRandom) {
        this.rootLayout = rootLayout;
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
        this.dialogLayout = dialogLayout;
        this.llNotRandom = llNotRandom;
        this.llRandom = llRandom;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvNotRandom = tvNotRandom;
        this.tvRandom = tvRandom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTimeRandomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached to anything, and the caller must place
        // getRoot() in a dialog or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimeRandomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so inflate returns the layout root and not parent,
        // and bind gets the right view. parent is given only so the root can take layout
        // parameters from it. When attachToParent is true, parent must be non-null because addView
        // is called on it.
        View root = inflater.inflate(R.layout.dialog_time_random, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimeRandomBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's id.
        int id;
        // Lookups run in field order, starting with ivArrow1. For example, if ivArrow1 and
        // tvRandom were both absent, the exception would name only ivArrow1, because the first
        // break skips every later check.
        missingId: {
            id = R.id.ivArrow1;
            ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow1 == null) {
                break missingId;
            }

            id = R.id.ivArrow2;
            ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout. The cast
            // runs after the two arrow lookups, so a missing arrow is reported first, and a wrong
            // root type is reported before any missing view from llNotRandom onward.
            ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

            id = R.id.llNotRandom;
            LinearLayout llNotRandom = ViewBindings.findChildViewById(rootView, id);
            if (llNotRandom == null) {
                break missingId;
            }

            id = R.id.llRandom;
            LinearLayout llRandom = ViewBindings.findChildViewById(rootView, id);
            if (llRandom == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvNotRandom;
            TextView tvNotRandom = ViewBindings.findChildViewById(rootView, id);
            if (tvNotRandom == null) {
                break missingId;
            }

            id = R.id.tvRandom;
            TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
            if (tvRandom == null) {
                break missingId;
            }

            return new DialogTimeRandomBinding((ConstraintLayout) rootView, ivArrow1, ivArrow2,
                    dialogLayout, llNotRandom, llRandom, tvCancel, tvConfirm, tvNotRandom,
                    tvRandom);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message ends in, for example, id/tv_cancel.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
