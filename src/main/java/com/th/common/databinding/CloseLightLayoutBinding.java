/*
 * Gives typed access to the views of the close_light_layout layout so callers do not have to look
 * each one up by ID. The inflate overloads inflate the layout and then pass the root to bind;
 * callers that already hold an inflated tree can call bind directly. bind finds every required
 * child in a fixed order and builds the binding only when all of them are present. If one is
 * absent, it throws an exception naming the first ID that was not found. The fields are final, so
 * a binding stays tied to the one tree it was built from.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class CloseLightLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind sets it to the same object as llRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * closeCheck1 to closeCheck7 each come from their own ID, closecheck1 to closecheck7, and bind
     * treats every one of them as required.
     */
    @NonNull
    public final TextView closeCheck1;

    @NonNull
    public final TextView closeCheck2;

    @NonNull
    public final TextView closeCheck3;

    @NonNull
    public final TextView closeCheck4;

    @NonNull
    public final TextView closeCheck5;

    @NonNull
    public final TextView closeCheck6;

    @NonNull
    public final TextView closeCheck7;

    @NonNull
    public final CheckBox closeLight;

    /**
     * Not found by ID: bind casts the root view itself, so llRoot and rootView always refer to the
     * same LinearLayout and llRoot can never be reported missing.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout llCloseLight;

    @NonNull
    public final LinearLayout llWeek;

    @NonNull
    public final RelativeLayout rlRepeat;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvHourOn;

    @NonNull
    public final TextView tvMinOn;

    @NonNull
    public final TextView tvOnce;

    @NonNull
    public final TextView tvTimeFormatOff;

    public CloseLightLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView closeCheck1,
            @NonNull TextView closeCheck2, @NonNull TextView closeCheck3, @NonNull TextView closeCheck4,
            @NonNull TextView closeCheck5, @NonNull TextView closeCheck6, @NonNull TextView closeCheck7,
            @NonNull CheckBox closeLight, @NonNull LinearLayout llRoot, @NonNull LinearLayout llCloseLight,
            @NonNull LinearLayout llWeek, @NonNull RelativeLayout rlRepeat, @NonNull TextView tvClose,
            @NonNull TextView tvHourOn, @NonNull TextView tvMinOn, @NonNull TextView tvOnce,
            @NonNull TextView tvTimeFormatOff) {
        this.rootView = rootView;
        this.closeCheck1 = closeCheck1;
        this.closeCheck2 = closeCheck2;
        this.closeCheck3 = closeCheck3;
        this.closeCheck4 = closeCheck4;
        this.closeCheck5 = closeCheck5;
        this.closeCheck6 = closeCheck6;
        this.closeCheck7 = closeCheck7;
        this.closeLight = closeLight;
        this.llRoot = llRoot;
        this.llCloseLight = llCloseLight;
        this.llWeek = llWeek;
        this.rlRepeat = rlRepeat;
        this.tvClose = tvClose;
        this.tvHourOn = tvHourOn;
        this.tvMinOn = tvMinOn;
        this.tvOnce = tvOnce;
        this.tvTimeFormatOff = tvTimeFormatOff;
    }

    /**
     * Returns the same LinearLayout on every call; this is the view to place in a container when
     * the binding was made without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout root's own layout_ attributes cannot be turned into layout
     * params, and the root comes back detached.
     */
    @NonNull
    public static CloseLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater, but the attach flag passed there is always false, so the
     * parent only supplies layout params and attaching is done afterwards by addView. When
     * attachToParent is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static CloseLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.close_light_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a tree that lacks a required ID throws only after its
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Each lookup searches the views below rootView, not rootView itself, and yields null when no
     * view has the ID; rootView must be the LinearLayout root of this layout.
     */
    @NonNull
    public static CloseLightLayoutBinding bind(@NonNull View rootView) {
        // The first required child that is missing breaks out and its ID is reported below.
        int id;
        // id always holds the ID of the lookup just tried, so a break leaves it on the one that
        // failed. For example, if closecheck1 to closecheck7 are found but closelight is not, id
        // ends as R.id.closelight, and none of the later IDs are looked up.
        missingId: {
            id = R.id.closecheck1;
            TextView closeCheck1 = ViewBindings.findChildViewById(rootView, id);
            if (closeCheck1 == null) {
                break missingId;
            }

            id = R.id.closecheck2;
            TextView closeCheck2 = ViewBindings.findChildViewById(rootView, id);
            if (closeCheck2 == null) {
                break missingId;
            }

            id = R.id.closecheck3;
            TextView closeCheck3 = ViewBindings.findChildViewById(rootView, id);
            if (closeCheck3 == null) {
                break missingId;
            }

            id = R.id.closecheck4;
            TextView closeCheck4 = ViewBindings.findChildViewById(rootView, id);
            if (closeCheck4 == null) {
                break missingId;
            }

            id = R.id.closecheck5;
            TextView closeCheck5 = ViewBindings.findChildViewById(rootView, id);
            if (closeCheck5 == null) {
                break missingId;
            }

            id = R.id.closecheck6;
            TextView closeCheck6 = ViewBindings.findChildViewById(rootView, id);
            if (closeCheck6 == null) {
                break missingId;
            }

            id = R.id.closecheck7;
            TextView closeCheck7 = ViewBindings.findChildViewById(rootView, id);
            if (closeCheck7 == null) {
                break missingId;
            }

            id = R.id.closelight;
            // The lookup result is typed by this assignment, so a view of another class under
            // closelight throws ClassCastException here rather than the missing-view error.
            CheckBox closeLight = ViewBindings.findChildViewById(rootView, id);
            if (closeLight == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, and this
            // happens before ll_closelight is checked.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.ll_closelight;
            LinearLayout llCloseLight = ViewBindings.findChildViewById(rootView, id);
            if (llCloseLight == null) {
                break missingId;
            }

            id = R.id.ll_week;
            LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
            if (llWeek == null) {
                break missingId;
            }

            id = R.id.rl_repeat;
            RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
            if (rlRepeat == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_houron;
            TextView tvHourOn = ViewBindings.findChildViewById(rootView, id);
            if (tvHourOn == null) {
                break missingId;
            }

            id = R.id.tv_minon;
            TextView tvMinOn = ViewBindings.findChildViewById(rootView, id);
            if (tvMinOn == null) {
                break missingId;
            }

            id = R.id.tv_once;
            TextView tvOnce = ViewBindings.findChildViewById(rootView, id);
            if (tvOnce == null) {
                break missingId;
            }

            id = R.id.tv_time_format_off;
            TextView tvTimeFormatOff = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeFormatOff == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as llRoot.
            return new CloseLightLayoutBinding(llRoot, closeCheck1, closeCheck2,
                    closeCheck3, closeCheck4, closeCheck5, closeCheck6, closeCheck7, closeLight,
                    llRoot, llCloseLight, llWeek, rlRepeat, tvClose, tvHourOn, tvMinOn, tvOnce,
                    tvTimeFormatOff);
        }
        // getResourceName yields the full "package:type/entry" name, so the message identifies the
        // exact ID that was absent.
        String resourceName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so it passes unchanged through both inflate overloads
        // to their callers.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
