/*
 * Binds the view_temp_arc layout into typed fields under a LinearLayout root: an ArcSeekBar, five
 * QcSelectView selectors, a LinearLayout for the cold percent row and a value TextView. inflate
 * loads the layout, optionally adds it to a parent itself, then calls bind. bind resolves each
 * child by ID in a fixed order and builds a holder whose fields are final. Any absent child stops
 * binding with an exception that names that ID.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.ArcSeekBar;
import com.th.common.widget.QcSelectView;

public final class ViewTempArcBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up under the ID arc_ring_white, so the field name and the layout ID differ; renaming
     * either side means keeping bind in step.
     */
    @NonNull
    public final ArcSeekBar arcSeekBar;

    @NonNull
    public final QcSelectView ivCold;

    @NonNull
    public final QcSelectView ivCold25;

    @NonNull
    public final QcSelectView ivCold50;

    @NonNull
    public final QcSelectView ivWarm;

    @NonNull
    public final QcSelectView ivWarm75;

    /**
     * Same object as rootView; bind obtains it by casting the root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout coldPercentLayout;

    @NonNull
    public final TextView valueText;

    public ViewTempArcBinding(@NonNull LinearLayout rootView, @NonNull ArcSeekBar arcSeekBar,
            @NonNull QcSelectView ivCold, @NonNull QcSelectView ivCold25,
            @NonNull QcSelectView ivCold50, @NonNull QcSelectView ivWarm,
            @NonNull QcSelectView ivWarm75, @NonNull LinearLayout container,
            @NonNull LinearLayout coldPercentLayout, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.arcSeekBar = arcSeekBar;
        this.ivCold = ivCold;
        this.ivCold25 = ivCold25;
        this.ivCold50 = ivCold50;
        this.ivWarm = ivWarm;
        this.ivWarm75 = ivWarm75;
        this.container = container;
        this.coldPercentLayout = coldPercentLayout;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTempArcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTempArcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the layout's own root; the parent, when given, only
        // supplies layout params until addView runs below.
        View root = inflater.inflate(R.layout.view_temp_arc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTempArcBinding bind(@NonNull View rootView) {
        int id;
        // The block exits on the first null lookup, leaving id set to that view's ID. The order is
        // arc, cold, cold25, cold50, warm, warm75, cold percent row, value text.
        missingId: {
            id = R.id.arc_ring_white;
            ArcSeekBar arcSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (arcSeekBar == null) {
                break missingId;
            }

            id = R.id.iv_cold;
            QcSelectView ivCold = ViewBindings.findChildViewById(rootView, id);
            if (ivCold == null) {
                break missingId;
            }

            id = R.id.iv_cold25;
            QcSelectView ivCold25 = ViewBindings.findChildViewById(rootView, id);
            if (ivCold25 == null) {
                break missingId;
            }

            id = R.id.iv_cold50;
            QcSelectView ivCold50 = ViewBindings.findChildViewById(rootView, id);
            if (ivCold50 == null) {
                break missingId;
            }

            id = R.id.iv_warm;
            QcSelectView ivWarm = ViewBindings.findChildViewById(rootView, id);
            if (ivWarm == null) {
                break missingId;
            }

            id = R.id.iv_warm75;
            QcSelectView ivWarm75 = ViewBindings.findChildViewById(rootView, id);
            if (ivWarm75 == null) {
                break missingId;
            }

            // This cast runs only after the six earlier lookups succeed, so a root of the wrong
            // type is caught late and throws ClassCastException rather than the missing-view
            // error.
            LinearLayout container = (LinearLayout) rootView;

            // Unlike container, this row is a descendant found by ID, not the root itself.
            id = R.id.ll_cold_percent;
            LinearLayout coldPercentLayout = ViewBindings.findChildViewById(rootView, id);
            if (coldPercentLayout == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new ViewTempArcBinding((LinearLayout) rootView, arcSeekBar, ivCold, ivCold25,
                    ivCold50, ivWarm, ivWarm75, container, coldPercentLayout, valueText);
        }
        // Example: if only tv_value is absent, every earlier lookup succeeds, id ends as
        // R.id.tv_value, and the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
