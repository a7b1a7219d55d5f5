/*
 * Builds typed references for the activity_feedback layout from its view tree. It has two EditText
 * inputs, a flexbox container, two media image views, a scroll container, several text views and a
 * nested title-bar binding. inflate turns the layout into an unattached root, adds it to a parent
 * only when asked, and then calls bind. bind checks thirteen ids in the order written, builds the
 * nested LayoutTitleBar2Binding along the way, and either returns a complete instance or throws
 * with the resource name of the first id it could not find.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBar2Binding;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Root view; bind casts to ConstraintLayout, which is a separate instance from the clDesc
     * child even though both share the type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDesc;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final EditText etTitle;

    /**
     * Only a reference to the container; nothing here adds or removes children, so any dynamic
     * content is filled in by the screen's code.
     */
    @NonNull
    public final FlexboxLayout flDevice;

    @NonNull
    public final ImageView ivAddMedia;

    /**
     * Declared as AppCompatImageView while ivAddMedia is a plain ImageView; each field type must
     * match what the layout actually creates for that id.
     */
    @NonNull
    public final AppCompatImageView ivDeleteMedia;

    /**
     * Nested binding for the child with id layout_top, built with the LayoutTitleBar2Binding
     * variant rather than the plain title-bar binding.
     */
    @NonNull
    public final LayoutTitleBar2Binding layoutTop;

    @NonNull
    public final NestedScrollView svContent;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvSelectDevice;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns all fourteen references as given; the non-null guarantee comes from bind, not from
     * this constructor.
     */
    public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDesc,
            @NonNull EditText etDesc, @NonNull EditText etTitle, @NonNull FlexboxLayout flDevice,
            @NonNull ImageView ivAddMedia, @NonNull AppCompatImageView ivDeleteMedia,
            @NonNull LayoutTitleBar2Binding layoutTop, @NonNull NestedScrollView svContent, @NonNull TextView tvDesc,
            @NonNull TextView tvDeviceType, @NonNull TextView tvSelectDevice, @NonNull TextView tvSubmit,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clDesc = clDesc;
        this.etDesc = etDesc;
        this.etTitle = etTitle;
        this.flDevice = flDevice;
        this.ivAddMedia = ivAddMedia;
        this.ivDeleteMedia = ivDeleteMedia;
        this.layoutTop = layoutTop;
        this.svContent = svContent;
        this.tvDesc = tvDesc;
        this.tvDeviceType = tvDeviceType;
        this.tvSelectDevice = tvSelectDevice;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root has no container layout params until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is off here so that inflate returns the layout root itself; with it on, the
        // parent would be returned and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The lookup order fixes which id is reported when several are missing. For example,
            // with both et_title and tv_submit absent, the break happens at et_title and tv_submit
            // is never checked.
            id = R.id.cl_desc;
            ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
            if (clDesc == null) {
                break missingId;
            }

            id = R.id.et_desc;
            EditText etDesc = ViewBindings.findChildViewById(rootView, id);
            if (etDesc == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.fl_device;
            // Each lookup's result is cast to the declared type when assigned, so a view of the
            // wrong class throws ClassCastException here instead of taking the missing-id path.
            FlexboxLayout flDevice = ViewBindings.findChildViewById(rootView, id);
            if (flDevice == null) {
                break missingId;
            }

            id = R.id.iv_add_media;
            ImageView ivAddMedia = ViewBindings.findChildViewById(rootView, id);
            if (ivAddMedia == null) {
                break missingId;
            }

            id = R.id.iv_delete_media;
            // A view that the layout sets to GONE is still found by id, so a hidden delete icon
            // does not count as missing.
            AppCompatImageView ivDeleteMedia = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteMedia == null) {
                break missingId;
            }

            id = R.id.layout_top;
            View layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            // The title-bar binding is created right after its root is found, before the later
            // lookups run.
            LayoutTitleBar2Binding binding_layoutTop = LayoutTitleBar2Binding.bind(layoutTop);

            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_select_device;
            TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDevice == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all thirteen lookups succeeded; the root cast requires a
            // ConstraintLayout.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, clDesc, etDesc, etTitle, flDevice,
                    ivAddMedia, ivDeleteMedia, binding_layoutTop, svContent, tvDesc, tvDeviceType, tvSelectDevice,
                    tvSubmit, tvTitle);
        }
        // getResourceName gives the "package:type/entry" form, so a missing sv_content yields a
        // message ending in ":id/sv_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
