/*
 * Binds the dialog_progress_loading layout: a RelativeLayout root with a single required TextView
 * child. The inflate overloads create the tree and pass the root to bind. bind returns a binding
 * holding both views, or throws naming the missing id.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

/**
 * <p>
 *  加载中弹窗
 * </p>
 */
public final class DialogProgressLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvProgress;

    public DialogProgressLoadingBinding(@NonNull RelativeLayout rootLayout,
            @NonNull TextView tvProgress) {
        this.rootLayout = rootLayout;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogProgressLoadingBinding bind(@NonNull View rootView) {
        // With only one child to find, the check throws directly instead of using a labeled block.
        int id = R.id.tv_progress;
        TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
            // For example, if tv_progress is absent, the message ends with
            // <package>:id/tv_progress.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast expects a RelativeLayout root and throws ClassCastException for any other type.
        return new DialogProgressLoadingBinding((RelativeLayout) rootView, tvProgress);
    }

    @NonNull
    public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens through addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_progress_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
