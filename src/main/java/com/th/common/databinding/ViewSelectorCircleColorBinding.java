/*
 * Binds a layout holding six CircleColorView children to typed fields. inflate loads the
 * view_selector_circle_color layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up each required child by ID and builds a holder whose fields are final. A missing
 * child makes bind throw instead of returning a partial binding.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.CircleColorView;

public final class ViewSelectorCircleColorBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final CircleColorView circleColorView1;

    @NonNull
    public final CircleColorView circleColorView2;

    @NonNull
    public final CircleColorView circleColorView3;

    @NonNull
    public final CircleColorView circleColorView4;

    @NonNull
    public final CircleColorView circleColorView5;

    @NonNull
    public final CircleColorView circleColorView6;

    /**
     * Same object as rootView: bind takes it by casting the root rather than by searching for a
     * child.
     */
    @NonNull
    public final LinearLayoutCompat container;

    public ViewSelectorCircleColorBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CircleColorView circleColorView1, @NonNull CircleColorView circleColorView2,
            @NonNull CircleColorView circleColorView3, @NonNull CircleColorView circleColorView4,
            @NonNull CircleColorView circleColorView5, @NonNull CircleColorView circleColorView6,
            @NonNull LinearLayoutCompat container) {
        this.rootView = rootView;
        this.circleColorView1 = circleColorView1;
        this.circleColorView2 = circleColorView2;
        this.circleColorView3 = circleColorView3;
        this.circleColorView4 = circleColorView4;
        this.circleColorView5 = circleColorView5;
        this.circleColorView6 = circleColorView6;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectorCircleColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so no parent is available to supply layout
        // parameters while the root is inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectorCircleColorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach even when attachToParent is true, so the parent only shapes the
        // root's layout params and inflate returns the inflated root rather than the parent; the
        // attaching is done just below.
        View root = inflater.inflate(R.layout.view_selector_circle_color, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectorCircleColorBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the code after the labeled block can name
        // whichever child was absent.
        int id;
        // Each failed lookup breaks out of this block with id still set to that child's ID, and
        // only a full success returns from inside it. Lookups run from 1 through 6, so the first
        // missing view in that order is the one reported.
        missingId: {
            id = R.id.circleColorView1;
            CircleColorView circleColorView1 = ViewBindings.findChildViewById(rootView, id);
            if (circleColorView1 == null) {
                break missingId;
            }

            id = R.id.circleColorView2;
            CircleColorView circleColorView2 = ViewBindings.findChildViewById(rootView, id);
            if (circleColorView2 == null) {
                break missingId;
            }

            id = R.id.circleColorView3;
            CircleColorView circleColorView3 = ViewBindings.findChildViewById(rootView, id);
            if (circleColorView3 == null) {
                break missingId;
            }

            id = R.id.circleColorView4;
            CircleColorView circleColorView4 = ViewBindings.findChildViewById(rootView, id);
            if (circleColorView4 == null) {
                break missingId;
            }

            id = R.id.circleColorView5;
            CircleColorView circleColorView5 = ViewBindings.findChildViewById(rootView, id);
            if (circleColorView5 == null) {
                break missingId;
            }

            id = R.id.circleColorView6;
            CircleColorView circleColorView6 = ViewBindings.findChildViewById(rootView, id);
            if (circleColorView6 == null) {
                break missingId;
            }

            // The root itself serves as container; the cast throws ClassCastException if the
            // inflated root is not a LinearLayoutCompat.
            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            return new ViewSelectorCircleColorBinding((LinearLayoutCompat) rootView, circleColorView1,
                    circleColorView2, circleColorView3, circleColorView4, circleColorView5,
                    circleColorView6, container);
        }
        // getResourceName turns the numeric ID into its full resource name for the message; for
        // example, if only circleColorView3 is absent, views 1 and 2 are found, id ends as
        // R.id.circleColorView3, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the layout lacks a required child, so the failure
        // surfaces at bind time rather than on later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
