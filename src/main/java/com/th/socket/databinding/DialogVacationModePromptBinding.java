/*
 * Binds the dialog_vacation_mode_prompt layout. inflate builds the tree, and bind looks up three
 * text views by id. It returns an instance only when all three are found; otherwise it throws
 * NullPointerException naming the first missing id. The ConstraintLayout root is stored both as
 * rootLayout and as contentLayout, so those two fields are the same object.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

/**
 * 假期模式提示对话框
 */
public final class DialogVacationModePromptBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, because bind casts the root into both fields.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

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
     * 提示
     */
    @NonNull
    public final TextView tvVacationModeHint;

    public DialogVacationModePromptBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvVacationModeHint) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvVacationModeHint = tvVacationModeHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogVacationModePromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVacationModePromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the layout root, not parent, reaches bind. A
        // true attachToParent then adds the root with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_vacation_mode_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVacationModePromptBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout raises
            // ClassCastException even when all three text views exist.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Checked in the order tv_cancel, tv_confirm, tvVacationModeHint; only the first
            // missing one is named in the exception.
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

            id = R.id.tvVacationModeHint;
            TextView tvVacationModeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVacationModeHint == null) {
                break missingId;
            }

            return new DialogVacationModePromptBinding((ConstraintLayout) rootView, contentLayout,
                    tvCancel, tvConfirm, tvVacationModeHint);
        }
        // The id comes from getResourceName, so if tv_confirm were the first missing view the
        // message would end in id/tv_confirm.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
