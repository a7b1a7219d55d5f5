/*
 * Binds the views of the activity_about layout to typed fields. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an existing root to bind. bind looks up every required
 * child, wraps the included toolbar in its own binding, and throws if any child is absent.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivRedTip;

    @NonNull
    public final LayoutTitleBarBinding layoutToolbar;

    @NonNull
    public final RelativeLayout rlAgreement;

    @NonNull
    public final RelativeLayout rlPrivacy;

    @NonNull
    public final RelativeLayout rlVersionInfo;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Stores the views as given; bind reaches this only after checking each one for null.
     */
    public ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivRedTip,
            @NonNull LayoutTitleBarBinding layoutToolbar, @NonNull RelativeLayout rlAgreement,
            @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlVersionInfo,
            @NonNull TextView tvAppVersion, @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.ivRedTip = ivRedTip;
        this.layoutToolbar = layoutToolbar;
        this.rlAgreement = rlAgreement;
        this.rlPrivacy = rlPrivacy;
        this.rlVersionInfo = rlVersionInfo;
        this.tvAppVersion = tvAppVersion;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and then added by hand, so parent still supplies
     * layout params while attachToParent decides the adding; attachToParent true with a null
     * parent would throw on addView.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labelled block, skipping the constructor and
        // falling through to the throw below with id still holding the missing view's resource id.
        missingId: {
            id = R.id.iv_red_tip;
            AppCompatImageView ivRedTip = ViewBindings.findChildViewById(rootView, id);
            if (ivRedTip == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // The toolbar is an included layout, so its root view is bound with the title bar's
            // own binding instead of being stored as a plain View.
            LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

            id = R.id.rl_agreement;
            RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
            if (rlAgreement == null) {
                break missingId;
            }

            id = R.id.rl_privacy;
            RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (rlPrivacy == null) {
                break missingId;
            }

            id = R.id.rl_version_info;
            RelativeLayout rlVersionInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlVersionInfo == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; a different root type
            // would throw ClassCastException here.
            return new ActivityAboutBinding((LinearLayout) rootView, ivRedTip, binding_layoutToolbar,
                    rlAgreement, rlPrivacy, rlVersionInfo, tvAppVersion, tvUpdate);
        }
        // getResourceName yields package:type/entry, so a missing tv_update gives a message ending
        // in "com.project.huancaiapp:id/tv_update".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
