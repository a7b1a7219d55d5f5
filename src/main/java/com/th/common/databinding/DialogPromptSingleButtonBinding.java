/*
 * Binds the dialog_prompt_single_button layout: a ConstraintLayout root and three required
 * TextViews. The root reference is stored in both the root and contentLayout fields. The inflate
 * overloads build the tree and call bind. bind casts the root first, then looks up each text view
 * and throws naming the first missing id; otherwise it fills all five fields.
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

/**
 * <p>
 *  提示信息弹窗
 * </p>
 */
public final class DialogPromptSingleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same object as root, so changes made through either field affect the same layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public DialogPromptSingleButtonBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView tvConfirm,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root field; getRoot() and contentLayout are the same view.
        return root;
    }

    @NonNull
    public static DialogPromptSingleButtonBinding bind(@NonNull View rootView) {
        // The root layout also serves as the content layout.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        // The root cast above runs before any lookup, so a non-ConstraintLayout root throws
        // ClassCastException before a missing child can be reported.
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Lookup ids mix styles: tv_confirm is snake case, while tvContent and tvTitle are
            // camel case.
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // root is passed twice, once for the root field and once for contentLayout.
            return new DialogPromptSingleButtonBinding(root, root, tvConfirm, tvContent, tvTitle);
        }
        // For example, a missing tvTitle leaves id at R.id.tvTitle, and the message names
        // <package>:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPromptSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no parent-generated layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPromptSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters only. addView below attaches the view when
        // asked and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_prompt_single_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
