/*
 * Holds typed references to the two LinearLayout rows of layout_pop_settings and its LinearLayout
 * root. Both inflate overloads end in bind, which searches for the two rows by id. It builds the
 * holder only when both are found and otherwise throws naming the first missing id.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.pir.R;

public final class LayoutPopSettingsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from the view with id llSetting.
     */
    @NonNull
    public final LinearLayout setting;

    /**
     * Bound from the view with id llTiming.
     */
    @NonNull
    public final LinearLayout timing;

    public LayoutPopSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout setting,
            @NonNull LinearLayout timing) {
        this.rootView = rootView;
        this.setting = setting;
        this.timing = timing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params during inflation; the root is added to it by
     * hand when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static LayoutPopSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pop_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * llSetting is searched before llTiming, so it is the id reported when both are absent.
     */
    @NonNull
    public static LayoutPopSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.llSetting;
            LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.llTiming;
            LinearLayout timing = ViewBindings.findChildViewById(rootView, id);
            if (timing == null) {
                break missingId;
            }

            // The root is cast only here, once both rows exist, so a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new LayoutPopSettingsBinding((LinearLayout) rootView, setting, timing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
