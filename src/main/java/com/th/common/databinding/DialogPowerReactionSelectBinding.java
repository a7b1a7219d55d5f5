/*
 * Binds the dialog_power_reaction_select layout: a ConstraintLayout root and seventeen required
 * children. Image and text views make up most of them, grouped under three name suffixes, plus
 * three plain views. The inflate overloads create the tree and call bind. bind looks up every
 * child in a fixed order, stops at the first one missing and throws with its resource name. Only
 * when all seventeen are present does it pass them, in constructor order, to build a binding. As a
 * result, no field of a returned binding is null.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogPowerReactionSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, like v1 and v2, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * A plain ImageView field, unlike the three AppCompatImageView fields that follow.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Each suffix (PowerOffLights, PowerOnKeepMemory, PowerOnLights) has one AppCompatImageView,
     * one ConstraintLayout, a TextView and a second TextView ending in Tip.
     */
    @NonNull
    public final AppCompatImageView ivPowerOffLights;

    @NonNull
    public final AppCompatImageView ivPowerOnKeepMemory;

    @NonNull
    public final AppCompatImageView ivPowerOnLights;

    @NonNull
    public final ConstraintLayout rlPowerOffLights;

    @NonNull
    public final ConstraintLayout rlPowerOnKeepMemory;

    @NonNull
    public final ConstraintLayout rlPowerOnLights;

    @NonNull
    public final TextView tvPowerOffLights;

    @NonNull
    public final TextView tvPowerOffLightsTip;

    @NonNull
    public final TextView tvPowerOnKeepMemory;

    @NonNull
    public final TextView tvPowerOnKeepMemoryTip;

    @NonNull
    public final TextView tvPowerOnLights;

    @NonNull
    public final TextView tvPowerOnLightsTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    /**
     * Stores the eighteen references without checks. bind passes its lookups in exactly this
     * parameter order, so adding or reordering a view means changing both places.
     */
    public DialogPowerReactionSelectBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull View divider, @NonNull ImageView ivClose,
            @NonNull AppCompatImageView ivPowerOffLights,
            @NonNull AppCompatImageView ivPowerOnKeepMemory,
            @NonNull AppCompatImageView ivPowerOnLights,
            @NonNull ConstraintLayout rlPowerOffLights,
            @NonNull ConstraintLayout rlPowerOnKeepMemory,
            @NonNull ConstraintLayout rlPowerOnLights, @NonNull TextView tvPowerOffLights,
            @NonNull TextView tvPowerOffLightsTip, @NonNull TextView tvPowerOnKeepMemory,
            @NonNull TextView tvPowerOnKeepMemoryTip, @NonNull TextView tvPowerOnLights,
            @NonNull TextView tvPowerOnLightsTip, @NonNull TextView tvTitle, @NonNull View v1,
            @NonNull View v2) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.ivClose = ivClose;
        this.ivPowerOffLights = ivPowerOffLights;
        this.ivPowerOnKeepMemory = ivPowerOnKeepMemory;
        this.ivPowerOnLights = ivPowerOnLights;
        this.rlPowerOffLights = rlPowerOffLights;
        this.rlPowerOnKeepMemory = rlPowerOnKeepMemory;
        this.rlPowerOnLights = rlPowerOnLights;
        this.tvPowerOffLights = tvPowerOffLights;
        this.tvPowerOffLightsTip = tvPowerOffLightsTip;
        this.tvPowerOnKeepMemory = tvPowerOnKeepMemory;
        this.tvPowerOnKeepMemoryTip = tvPowerOnKeepMemoryTip;
        this.tvPowerOnLights = tvPowerOnLights;
        this.tvPowerOnLightsTip = tvPowerOnLightsTip;
        this.tvTitle = tvTitle;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPowerReactionSelectBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups run from divider to v2. Each one sets id first, so a break leaves id
        // naming the view that was not found.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPowerOffLights;
            // The declared type is enforced by the assignment: a view with this id that is not an
            // AppCompatImageView throws ClassCastException, not the missing-view exception.
            AppCompatImageView ivPowerOffLights = ViewBindings.findChildViewById(rootView, id);
            if (ivPowerOffLights == null) {
                break missingId;
            }

            id = R.id.ivPowerOnKeepMemory;
            AppCompatImageView ivPowerOnKeepMemory = ViewBindings.findChildViewById(rootView, id);
            if (ivPowerOnKeepMemory == null) {
                break missingId;
            }

            id = R.id.ivPowerOnLights;
            AppCompatImageView ivPowerOnLights = ViewBindings.findChildViewById(rootView, id);
            if (ivPowerOnLights == null) {
                break missingId;
            }

            id = R.id.rlPowerOffLights;
            ConstraintLayout rlPowerOffLights = ViewBindings.findChildViewById(rootView, id);
            if (rlPowerOffLights == null) {
                break missingId;
            }

            id = R.id.rlPowerOnKeepMemory;
            ConstraintLayout rlPowerOnKeepMemory = ViewBindings.findChildViewById(rootView, id);
            if (rlPowerOnKeepMemory == null) {
                break missingId;
            }

            id = R.id.rlPowerOnLights;
            ConstraintLayout rlPowerOnLights = ViewBindings.findChildViewById(rootView, id);
            if (rlPowerOnLights == null) {
                break missingId;
            }

            id = R.id.tvPowerOffLights;
            TextView tvPowerOffLights = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerOffLights == null) {
                break missingId;
            }

            id = R.id.tvPowerOffLightsTip;
            TextView tvPowerOffLightsTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerOffLightsTip == null) {
                break missingId;
            }

            id = R.id.tvPowerOnKeepMemory;
            TextView tvPowerOnKeepMemory = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerOnKeepMemory == null) {
                break missingId;
            }

            id = R.id.tvPowerOnKeepMemoryTip;
            TextView tvPowerOnKeepMemoryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerOnKeepMemoryTip == null) {
                break missingId;
            }

            id = R.id.tvPowerOnLights;
            TextView tvPowerOnLights = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerOnLights == null) {
                break missingId;
            }

            id = R.id.tvPowerOnLightsTip;
            TextView tvPowerOnLightsTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerOnLightsTip == null) {
                break missingId;
            }

            // This id is in snake case, while the other ids here are in camel case; the field name
            // is tvTitle either way.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root; another root type throws
            // ClassCastException.
            return new DialogPowerReactionSelectBinding((ConstraintLayout) rootView, divider,
                    ivClose, ivPowerOffLights, ivPowerOnKeepMemory, ivPowerOnLights,
                    rlPowerOffLights, rlPowerOnKeepMemory, rlPowerOnLights, tvPowerOffLights,
                    tvPowerOffLightsTip, tvPowerOnKeepMemory, tvPowerOnKeepMemoryTip, tvPowerOnLights,
                    tvPowerOnLightsTip, tvTitle, v1, v2);
        }
        // For example, if every view but tvPowerOnKeepMemory is present, id holds
        // R.id.tvPowerOnKeepMemory, and the message reads "Missing required view with ID:
        // <package>:id/tvPowerOnKeepMemory".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPowerReactionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPowerReactionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // is what bind needs. addView then attaches it when asked, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_power_reaction_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
