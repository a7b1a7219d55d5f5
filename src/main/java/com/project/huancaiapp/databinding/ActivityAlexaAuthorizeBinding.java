/*
 * Binds a constraint-layout screen of a logo, a nested title bar, a plain View named line and six
 * text views to typed fields. The inflate overloads build the view tree and hand it to bind. bind
 * requires every child to be present, wraps the layout_top include in its own binding, and returns
 * a new instance or throws naming the missing id.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityAlexaAuthorizeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final LayoutTitleBarBinding layoutTop;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvAcceptLinking;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvDeclineLinking;

    @NonNull
    public final TextView tvLinkPrompt;

    /**
     * The constructor's parameters follow the order in which bind finds the views, and every
     * argument is expected to be non-null.
     */
    public ActivityAlexaAuthorizeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivLogo, @NonNull LayoutTitleBarBinding layoutTop,
            @NonNull View line, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tvAcceptLinking, @NonNull TextView tvAppName,
            @NonNull TextView tvDeclineLinking, @NonNull TextView tvLinkPrompt) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.layoutTop = layoutTop;
        this.line = line;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvAcceptLinking = tvAcceptLinking;
        this.tvAppName = tvAppName;
        this.tvDeclineLinking = tvDeclineLinking;
        this.tvLinkPrompt = tvLinkPrompt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlexaAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlexaAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params; the
        // optional addView then attaches it, and a true flag with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_alexa_authorize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlexaAuthorizeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The labelled block lets each missing view cost a single break instead of repeating the
        // throw; only a complete set reaches the return.
        missingId: {
            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.layout_top;
            View layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            // layout_top is an included layout, so its root is bound via LayoutTitleBarBinding
            // rather than kept as a View.
            LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

            id = R.id.line;
            // line is looked up as a plain View, so any view type carrying that id satisfies the
            // check.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // These ids mix camelCase and snake_case, and the lookups must use them exactly as
            // declared, e.g. R.id.tvAcceptLinking but R.id.tv_app_name.
            id = R.id.tvAcceptLinking;
            TextView tvAcceptLinking = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptLinking == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tvDeclineLinking;
            TextView tvDeclineLinking = ViewBindings.findChildViewById(rootView, id);
            if (tvDeclineLinking == null) {
                break missingId;
            }

            id = R.id.tvLinkPrompt;
            TextView tvLinkPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkPrompt == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; the root plus nine checked children are
            // passed in.
            return new ActivityAlexaAuthorizeBinding((ConstraintLayout) rootView, ivLogo,
                    binding_layoutTop, line, tv1, tv2, tvAcceptLinking, tvAppName,
                    tvDeclineLinking, tvLinkPrompt);
        }
        // Only the first missing id is reported, because the block is left as soon as one lookup
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
