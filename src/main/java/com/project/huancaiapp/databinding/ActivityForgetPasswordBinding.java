/*
 * Binds the activity_forget_password layout, whose root is a ConstraintLayout, to typed final
 * fields. These include a ClearEditText for input and a nested title-bar binding. The inflate
 * overloads build the view tree unattached, add it to a parent only on request, and pass it to
 * bind. bind resolves six ids in sequence and either constructs the binding or throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the custom ClearEditText, so the view under et_email in the layout must be of that
     * class or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ClearEditText etEmail;

    /**
     * Wraps the child with id layout_top; the field name and the id differ, so searching the
     * layout for "layoutTitleBar" finds nothing.
     */
    @NonNull
    public final LayoutTitleBarBinding layoutTitleBar;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGetCode;

    /**
     * Stores each reference unchecked; only instances built by bind have every field non-null.
     */
    public ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText etEmail,
            @NonNull LayoutTitleBarBinding layoutTitleBar, @NonNull View line, @NonNull TextView tvAppName,
            @NonNull TextView tvDesc, @NonNull TextView tvGetCode) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.layoutTitleBar = layoutTitleBar;
        this.line = line;
        this.tvAppName = tvAppName;
        this.tvDesc = tvDesc;
        this.tvGetCode = tvGetCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root gets no container layout params and is not added
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachment off keeps the return value as the layout root, which is the
        // view bind expects to search.
        View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Assigning id before the lookup is what lets the code after the block report which
            // view was absent.
            id = R.id.et_email;
            ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.layout_top;
            View layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            // The nested binding is built from the found root immediately, before line and the
            // text views are checked.
            LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the layout root to be
            // a ConstraintLayout.
            return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, etEmail, binding_layoutTop, line,
                    tvAppName, tvDesc, tvGetCode);
        }
        // For example, if tv_get_code alone is missing, the five earlier lookups pass, id is left
        // as R.id.tv_get_code, and the message ends in ":id/tv_get_code".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
