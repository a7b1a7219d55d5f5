/*
 * Binds the activity_addequip layout's list, placeholder area, loading image, search bar, toolbar
 * and text views to final fields. The two inflate overloads funnel into bind. bind checks each
 * required child in a fixed order, binds the included toolbar through its own binding class, and
 * either returns a complete binding or throws naming the first child it could not find. Each
 * successful bind constructs a new object.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

/**
 * Every field is final and non-null once built through bind, so callers may use any view without
 * null checks.
 */
public final class ActivityAddequipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView addequipRecycle;

    @NonNull
    public final ConstraintLayout clPlaceholder;

    @NonNull
    public final Group holderActionGroup;

    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final LayoutTitleBarBinding layoutToolbar;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final AppCompatTextView tvAssistant;

    @NonNull
    public final AppCompatTextView tvFeedback;

    @NonNull
    public final AppCompatTextView tvHelpCenter;

    @NonNull
    public final AppCompatTextView tvSearching;

    /**
     * The constructor performs no checks; passing views by hand bypasses the null checks that bind
     * enforces.
     */
    public ActivityAddequipBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView addequipRecycle, @NonNull ConstraintLayout clPlaceholder,
            @NonNull Group holderActionGroup, @NonNull AppCompatImageView ivLoading,
            @NonNull LayoutTitleBarBinding layoutToolbar, @NonNull LinearLayout llSearch,
            @NonNull AppCompatTextView tvAssistant, @NonNull AppCompatTextView tvFeedback,
            @NonNull AppCompatTextView tvHelpCenter, @NonNull AppCompatTextView tvSearching) {
        this.rootView = rootView;
        this.addequipRecycle = addequipRecycle;
        this.clPlaceholder = clPlaceholder;
        this.holderActionGroup = holderActionGroup;
        this.ivLoading = ivLoading;
        this.layoutToolbar = layoutToolbar;
        this.llSearch = llSearch;
        this.tvAssistant = tvAssistant;
        this.tvFeedback = tvFeedback;
        this.tvHelpCenter = tvHelpCenter;
        this.tvSearching = tvSearching;
    }

    /**
     * Returns the same RelativeLayout that was inflated or passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddequipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddequipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent only informs layout params, and the root
        // is added to it below when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_addequip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddequipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Lookups run in declaration order and stop at the first null, so if both cl_placeholder
        // and iv_loading were missing the message names cl_placeholder only.
        missingId: {
            id = R.id.addequip_recycle;
            RecyclerView addequipRecycle = ViewBindings.findChildViewById(rootView, id);
            if (addequipRecycle == null) {
                break missingId;
            }

            id = R.id.cl_placeholder;
            ConstraintLayout clPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (clPlaceholder == null) {
                break missingId;
            }

            id = R.id.holder_action_group;
            Group holderActionGroup = ViewBindings.findChildViewById(rootView, id);
            if (holderActionGroup == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // The toolbar include is checked as a plain View first, then handed to
            // LayoutTitleBarBinding.bind to build the nested binding from it.
            LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.tv_assistant;
            AppCompatTextView tvAssistant = ViewBindings.findChildViewById(rootView, id);
            if (tvAssistant == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_help_center;
            AppCompatTextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpCenter == null) {
                break missingId;
            }

            id = R.id.tv_searching;
            AppCompatTextView tvSearching = ViewBindings.findChildViewById(rootView, id);
            if (tvSearching == null) {
                break missingId;
            }

            // Reached only when all ten children exist; the cast assumes the layout root is a
            // RelativeLayout.
            return new ActivityAddequipBinding((RelativeLayout) rootView, addequipRecycle,
                    clPlaceholder, holderActionGroup, ivLoading, binding_layoutToolbar, llSearch,
                    tvAssistant, tvFeedback, tvHelpCenter, tvSearching);
        }
        // The resource name is resolved only on failure, turning the numeric id into its full name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
