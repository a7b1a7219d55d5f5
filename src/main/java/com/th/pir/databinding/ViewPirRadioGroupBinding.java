/*
 * Holds typed references to view_pir_radio_group: a LinearLayout and two text views found by id,
 * plus the ConstraintLayout root. Both inflate overloads end in bind, which searches for the three
 * children in a fixed order. It returns the holder only when all three are found and otherwise
 * throws naming the first missing id.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.pir.R;

public final class ViewPirRadioGroupBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from the view with id ll_mode_tab.
     */
    @NonNull
    public final LinearLayout modeTab;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvStart;

    public ViewPirRadioGroupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout modeTab,
            @NonNull TextView tvEnd, @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.modeTab = modeTab;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPirRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes layout params during inflation; the root is attached by hand when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ViewPirRadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pir_radio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches ll_mode_tab, then tv_end, then tv_start; for example, if tv_end and tv_start were
     * both missing, the message would name tv_end.
     */
    @NonNull
    public static ViewPirRadioGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_mode_tab;
            LinearLayout modeTab = ViewBindings.findChildViewById(rootView, id);
            if (modeTab == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // The root is cast only here, so a non-ConstraintLayout root throws ClassCastException
            // after the three lookups have passed.
            return new ViewPirRadioGroupBinding((ConstraintLayout) rootView, modeTab, tvEnd, tvStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
