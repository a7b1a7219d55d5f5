/*
 * Binds layout_question, which has the ivArrow image view and the tvQuestion text view under a
 * RelativeLayout root. The inflate overloads create the views and call bind, which resolves both
 * IDs in order and fails on the first one that is missing. The resulting holder exposes the root
 * and both children as final fields.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;

public final class LayoutQuestionBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final TextView tvQuestion;

    /**
     * Stores the arguments as given; validation happens only in bind.
     */
    public LayoutQuestionBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivArrow, @NonNull TextView tvQuestion) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent informs layout params while attachToRoot stays false. The addView call then
     * attaches the view only if attachToParent is true.
     */
    @NonNull
    public static LayoutQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuestionBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // If neither iv_arrow nor tv_question exists, only iv_arrow is looked up, and it is
            // the one named in the error.
            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            // Requires a RelativeLayout root, otherwise the cast throws ClassCastException.
            return new LayoutQuestionBinding((RelativeLayout) rootView, ivArrow, tvQuestion);
        }
        // Resolves the last tried ID to its package:id/name form, for example
        // package:id/tv_question.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
