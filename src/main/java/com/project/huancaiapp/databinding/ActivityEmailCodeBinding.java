/*
 * Holds typed references to the views of the activity_email_code layout and builds them from a
 * view tree. Both inflate overloads create the tree unattached, optionally add it to a parent, and
 * then call bind. bind finds each required child by id, wraps the included title bar in its own
 * binding, and passes everything to the constructor. All fields are final and set once, and bind
 * throws a NullPointerException naming the first absent id, so a caller gets either a complete
 * binding or none.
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
import com.th.common.widget.SplitEditText;

public final class ActivityEmailCodeBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to ConstraintLayout without a check, so
     * any other root type throws ClassCastException there.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SplitEditText etCode;

    /**
     * Not a view of its own but the nested binding built from the child with id layout_top, so the
     * title bar's children are reached through it.
     */
    @NonNull
    public final LayoutTitleBarBinding layoutTitleBar;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvCodeTypeDesc;

    @NonNull
    public final TextView tvCodeValidTip;

    @NonNull
    public final TextView tvCountTime;

    @NonNull
    public final TextView tvEmailCodeTip;

    public ActivityEmailCodeBinding(@NonNull ConstraintLayout rootView, @NonNull SplitEditText etCode,
            @NonNull LayoutTitleBarBinding layoutTitleBar, @NonNull View line, @NonNull TextView tvAction,
            @NonNull TextView tvAppName, @NonNull TextView tvCodeTypeDesc, @NonNull TextView tvCodeValidTip,
            @NonNull TextView tvCountTime, @NonNull TextView tvEmailCodeTip) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.layoutTitleBar = layoutTitleBar;
        this.line = line;
        this.tvAction = tvAction;
        this.tvAppName = tvAppName;
        this.tvCodeTypeDesc = tvCodeTypeDesc;
        this.tvCodeValidTip = tvCodeValidTip;
        this.tvCountTime = tvCountTime;
        this.tvEmailCodeTip = tvEmailCodeTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached until the caller adds it.
     */
    @NonNull
    public static ActivityEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is forced off so that inflate returns the layout's own root rather than the
        // parent; parent then only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_email_code, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailCodeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // id is set before each lookup so that, when a break fires, it still holds the id that
            // just failed.
            id = R.id.et_code;
            SplitEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.layout_top;
            View layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            // The nested title-bar binding is built as soon as its root is found, before the
            // remaining lookups run.
            LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_code_type_desc;
            TextView tvCodeTypeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeTypeDesc == null) {
                break missingId;
            }

            id = R.id.tv_code_valid_tip;
            TextView tvCodeValidTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeValidTip == null) {
                break missingId;
            }

            id = R.id.tv_count_time;
            TextView tvCountTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCountTime == null) {
                break missingId;
            }

            id = R.id.tv_email_code_tip;
            TextView tvEmailCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailCodeTip == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view, which makes the non-null field
            // contract true for the new object.
            return new ActivityEmailCodeBinding((ConstraintLayout) rootView, etCode, binding_layoutTop, line, tvAction,
                    tvAppName, tvCodeTypeDesc, tvCodeValidTip, tvCountTime, tvEmailCodeTip);
        }
        // getResourceName returns the full "package:type/entry" name. For example, if
        // tv_count_time is absent while every earlier id resolves, the break leaves id as
        // R.id.tv_count_time and the message ends in ":id/tv_count_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
