/*
 * Binds the dialog_prompt layout: a RelativeLayout root with six required children, including a
 * ConstraintLayout, a plain View, three TextViews and a GravityStartOrCenterTextView. Both inflate
 * overloads end in bind. bind finds each child in a fixed order and throws naming the first absent
 * id. Only a complete set of views produces a binding, so all seven fields are non-null.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class DialogPromptBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * A ConstraintLayout nested under the RelativeLayout root.
     */
    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * Typed as plain View, so any view class with id line satisfies the lookup.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final GravityStartOrCenterTextView tvTitle;

    /**
     * Parameter order must match the argument order used in bind, since every argument after the
     * first is a View subtype and several of them are TextViews.
     */
    public DialogPromptBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ConstraintLayout clTitle, @NonNull View line, @NonNull TextView tvCancel,
            @NonNull TextView tvSure, @NonNull TextView tvTip,
            @NonNull GravityStartOrCenterTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.clTitle = clTitle;
        this.line = line;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPromptBinding bind(@NonNull View rootView) {
        int id;
        // Order of checks: cl_title, line, tv_cancel, tv_sure, tv_tip, tv_title. A break leaves id
        // at the failed one.
        missingId: {
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The child with id tv_title must be a GravityStartOrCenterTextView; a view of another
            // class there throws ClassCastException at this assignment.
            GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws.
            return new DialogPromptBinding((RelativeLayout) rootView, clTitle, line, tvCancel,
                    tvSure, tvTip, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds the view itself. Passing attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
