/*
 * Gives typed references to the views of the dialog_select_scale layout so callers need not look
 * each one up by id. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which finds every required
 * child by id, stops at the first one that is missing, and otherwise hands all of them to the
 * constructor. The resulting object holds only those references and the root, which getRoot
 * returns.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.humiture.R;

public final class DialogSelectScaleBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; bind casts it to LinearLayout, so a root of any other type
     * fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iv15min;

    @NonNull
    public final AppCompatImageView iv1h;

    @NonNull
    public final AppCompatImageView iv30min;

    @NonNull
    public final AppCompatImageView iv5min;

    @NonNull
    public final AppCompatImageView iv6h;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root rather than by
     * an id lookup, so it can never be the missing view.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout rl15min;

    @NonNull
    public final ConstraintLayout rl1h;

    @NonNull
    public final ConstraintLayout rl30min;

    @NonNull
    public final ConstraintLayout rl5min;

    @NonNull
    public final ConstraintLayout rl6h;

    @NonNull
    public final TextView tv15min;

    @NonNull
    public final TextView tv1h;

    @NonNull
    public final TextView tv30min;

    @NonNull
    public final TextView tv5min;

    @NonNull
    public final TextView tv6h;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    public DialogSelectScaleBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iv15min, @NonNull AppCompatImageView iv1h,
            @NonNull AppCompatImageView iv30min, @NonNull AppCompatImageView iv5min,
            @NonNull AppCompatImageView iv6h, @NonNull LinearLayout linearLayout,
            @NonNull ConstraintLayout rl15min, @NonNull ConstraintLayout rl1h,
            @NonNull ConstraintLayout rl30min, @NonNull ConstraintLayout rl5min,
            @NonNull ConstraintLayout rl6h, @NonNull TextView tv15min, @NonNull TextView tv1h,
            @NonNull TextView tv30min, @NonNull TextView tv5min, @NonNull TextView tv6h,
            @NonNull TextView tvCancel, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iv15min = iv15min;
        this.iv1h = iv1h;
        this.iv30min = iv30min;
        this.iv5min = iv5min;
        this.iv6h = iv6h;
        this.linearLayout = linearLayout;
        this.rl15min = rl15min;
        this.rl1h = rl1h;
        this.rl30min = rl30min;
        this.rl5min = rl5min;
        this.rl6h = rl6h;
        this.tv15min = tv15min;
        this.tv1h = tv1h;
        this.tv30min = tv30min;
        this.tv5min = tv5min;
        this.tv6h = tv6h;
        this.tvCancel = tvCancel;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root on every call, typed as LinearLayout rather than the plain View the
     * interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached root with no parent, so layout parameters in the root element of the
     * layout cannot be resolved against a parent.
     */
    @NonNull
    public static DialogSelectScaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly to add the
     * new view.
     */
    @NonNull
    public static DialogSelectScaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; the parent is used only to build layout
        // parameters, and any attachment happens in the next step.
        View root = inflater.inflate(R.layout.dialog_select_scale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectScaleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Before each lookup, id is set to the id about to be searched, so a break leaves it
        // naming that view; lookups run in this fixed order, so when several views are missing
        // only the first is reported.
        missingId: {
            id = R.id.iv15min;
            AppCompatImageView iv15min = ViewBindings.findChildViewById(rootView, id);
            if (iv15min == null) {
                break missingId;
            }

            id = R.id.iv1h;
            AppCompatImageView iv1h = ViewBindings.findChildViewById(rootView, id);
            if (iv1h == null) {
                break missingId;
            }

            id = R.id.iv30min;
            AppCompatImageView iv30min = ViewBindings.findChildViewById(rootView, id);
            if (iv30min == null) {
                break missingId;
            }

            id = R.id.iv5min;
            AppCompatImageView iv5min = ViewBindings.findChildViewById(rootView, id);
            if (iv5min == null) {
                break missingId;
            }

            id = R.id.iv6h;
            AppCompatImageView iv6h = ViewBindings.findChildViewById(rootView, id);
            if (iv6h == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException, not the NullPointerException below, when
            // the root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.rl15min;
            ConstraintLayout rl15min = ViewBindings.findChildViewById(rootView, id);
            if (rl15min == null) {
                break missingId;
            }

            id = R.id.rl1h;
            ConstraintLayout rl1h = ViewBindings.findChildViewById(rootView, id);
            if (rl1h == null) {
                break missingId;
            }

            id = R.id.rl30min;
            ConstraintLayout rl30min = ViewBindings.findChildViewById(rootView, id);
            if (rl30min == null) {
                break missingId;
            }

            id = R.id.rl5min;
            ConstraintLayout rl5min = ViewBindings.findChildViewById(rootView, id);
            if (rl5min == null) {
                break missingId;
            }

            id = R.id.rl6h;
            ConstraintLayout rl6h = ViewBindings.findChildViewById(rootView, id);
            if (rl6h == null) {
                break missingId;
            }

            id = R.id.tv_15min;
            TextView tv15min = ViewBindings.findChildViewById(rootView, id);
            if (tv15min == null) {
                break missingId;
            }

            id = R.id.tv_1h;
            TextView tv1h = ViewBindings.findChildViewById(rootView, id);
            if (tv1h == null) {
                break missingId;
            }

            id = R.id.tv_30min;
            TextView tv30min = ViewBindings.findChildViewById(rootView, id);
            if (tv30min == null) {
                break missingId;
            }

            id = R.id.tv_5min;
            TextView tv5min = ViewBindings.findChildViewById(rootView, id);
            if (tv5min == null) {
                break missingId;
            }

            id = R.id.tv_6h;
            TextView tv6h = ViewBindings.findChildViewById(rootView, id);
            if (tv6h == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned a view; a view found under an id but
            // of another class fails at its assignment with a ClassCastException.
            return new DialogSelectScaleBinding((LinearLayout) rootView, iv15min, iv1h, iv30min,
                    iv5min, iv6h, linearLayout, rl15min, rl1h, rl30min, rl5min, rl6h, tv15min, tv1h,
                    tv30min, tv5min, tv6h, tvCancel, tvTip, tvTitle);
        }
        // getResourceName returns the full name in package:type/entry form; for example, if only
        // tv_tip is absent, the message ends in com.th.humiture:id/tv_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
